/*
 * Lets the user pick a car body color from eleven fixed entries and returns the chosen color name
 * to the calling activity. initViews sets the header and calls initColors, which fills the list,
 * attaches ColorAdapter and installs the click handler. A tap puts the name under "carColor", sets
 * RESULT_OK and finishes; the back button finishes without setting a result, so the caller
 * receives RESULT_CANCELED. ColorAdapter draws each ColorObject as a swatch with its label and
 * reuses row views through a ViewHolder kept in the view tag.
 */
package com.syvania.caixiansong.module.dispatch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.ColorObject;

import java.util.ArrayList;
import java.util.List;

public class CarColorActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_colors)
    ListView mLvColors;

    /**
     * Shared with ColorAdapter, so a click position indexes this list directly. initColors appends
     * to it, so calling it twice would list every color twice.
     */
    private List<ColorObject> colors = new ArrayList<>();

    /**
     * Needs no launch parameters.
     */
    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_car_color;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("选择车体的颜色");

        initColors();
    }

    private void initColors() {
        // Each entry pairs a swatch drawable with the display name; only the name is returned to
        // the caller.
        colors.add(new ColorObject(R.drawable.shape_color_bg_black, "黑色"));
        colors.add(new ColorObject(R.drawable.shape_color_bg_gray, "银色"));
        colors.add(new ColorObject(R.drawable.shape_color_bg_white, "白色"));
        colors.add(new ColorObject(R.drawable.shape_color_bg_red, "红色"));
        colors.add(new ColorObject(R.drawable.shape_color_bg_gold, "金色"));
        colors.add(new ColorObject(R.drawable.shape_color_bg_blue, "蓝色"));
        colors.add(new ColorObject(R.drawable.shape_color_bg_brown, "棕色"));
        colors.add(new ColorObject(R.drawable.shape_color_bg_purple, "紫色"));
        colors.add(new ColorObject(R.drawable.shape_color_bg_green, "绿色"));
        colors.add(new ColorObject(R.drawable.shape_color_bg_pink, "粉色"));
        colors.add(new ColorObject(R.drawable.shape_color_bg_yellow, "黄色"));

        ColorAdapter mColorAdapter = new ColorAdapter(this,colors);
        mLvColors.setAdapter(mColorAdapter);

        mLvColors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // The plain ListView has no header rows, so position i is the color index:
                // position 0 returns "黑色".
                intent.putExtra("carColor",colors.get(i).getValue());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    /**
     * Nothing to load; all data is built in initViews.
     */
    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

    class ColorAdapter extends BaseAdapter{

        private List<ColorObject> colors;
        private Context mContext;

        public ColorAdapter(Context mContext,List<ColorObject> colors){
            this.mContext = mContext;
            this.colors = colors;
        }
        @Override
        public int getCount() {
            return colors.size();
        }

        @Override
        public Object getItem(int i) {
            return colors.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as its id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A row is inflated and bound only when no recycled view is offered; otherwise its
            // holder is read back from the tag.
            if (view == null){
                view = LayoutInflater.from(mContext).inflate(R.layout.item_color_list,null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            }else {
                holder = (ViewHolder) view.getTag();
            }
            // Both values are set on every call because a recycled row still shows the color and
            // name of the row it last held.
            holder.mViewColor.setBackgroundResource(colors.get(i).getColor());
            holder.mTvColorValue.setText(colors.get(i).getValue());
            return view;
        }

        /**
         * Its fields are filled by CarColorActivity$ColorAdapter$ViewHolder_ViewBinding through
         * ButterKnife.bind.
         */
        class ViewHolder {
            @BindView(R.id.view_color)
            View mViewColor;
            @BindView(R.id.tv_color_value)
            TextView mTvColorValue;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
