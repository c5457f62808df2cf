/*
 * Builds one row per Merchant for a list widget, showing logo, name, a row of star icons, opening
 * hours, monthly sales, open or resting status, and area. getView recycles rows through a
 * ViewHolder kept in the view's tag. A reused row still shows the previous merchant, so each bound
 * view is overwritten on every call, including clearing the stars and the status text. The two
 * date formats are fields shared by all calls: one parses the stored hours, and the other prints
 * them shorter.
 */
package com.syvania.caixiansong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.Merchant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 名称：商家适配器
 */

public class MerchantAdapter extends BaseAdapter {

    /**
     * Parses stored times such as 08:30:00, which sd below prints as 08:30.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    private SimpleDateFormat sd = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private List<Merchant> mMerchants;
    private Context mContext;

    public MerchantAdapter(Context context, List<Merchant> merchants) {
        this.mContext = context;
        this.mMerchants = merchants;
    }

    @Override
    public int getCount() {
        return mMerchants.size();
    }

    @Override
    public Object getItem(int position) {
        return mMerchants.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflating with a null parent ignores layout_ attributes on the item layout's root, and the
     * annotation silences the lint warning about that.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The logo value is appended to a fixed base address, and Glide loads the result into the
        // reused image view.
        Glide.with(mContext).load("http://img.example/" + mMerchants.get(position).getLogo()).into(viewHolder.iv_shop_logo);

        viewHolder.tv_shop_title.setText(mMerchants.get(position).getName());

        // A score of 3 gives three stars of 30x30 pixels, and a zero or negative score leaves the
        // row empty. All stars share one LayoutParams object.
        int levelCount = mMerchants.get(position).getScore();
        LinearLayout.LayoutParams LP_FW = new LinearLayout.LayoutParams(30, 30);
        LP_FW.gravity = Gravity.CENTER_VERTICAL;
        // This is needed because a recycled row still holds the previous merchant's stars, which
        // would otherwise pile up.
        viewHolder.layout_stars.removeAllViews();
        ImageView iv;
        //评分星星，每分一颗
        for (int i = 0; i < levelCount; i++) {
            iv = new ImageView(mContext);
            iv.setImageResource(R.drawable.ic_rating_star);
            iv.setLayoutParams(LP_FW);
            viewHolder.layout_stars.addView(iv);
        }

        //营业时间
        String business = "";
        // For a begin of 08:30:00 and an end of 22:00:00 the text becomes 08:30-22:00. A parse
        // failure skips the remaining steps, so a bad begin leaves an empty string and a bad end
        // leaves 08:30-.
        try {
            business += sd.format(sdf.parse(mMerchants.get(position).getBusiness_hours_begin()));
            business += "-";
            business += sd.format(sdf.parse(mMerchants.get(position).getBusiness_hours_end()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        viewHolder.tv_business_hours.setText(business);
        viewHolder.tv_sale_count.setText("月销" + mMerchants.get(position).getMonth_sale_num() + "笔");
        //店铺状态
        int status = mMerchants.get(position).getStatus();
        // Codes other than 0 and 1 get empty text so that a reused row does not keep an old
        // status.
        if (status == 0) viewHolder.tv_business_status.setText("营业中");
        else if (status == 1) viewHolder.tv_business_status.setText("休息中");
        else viewHolder.tv_business_status.setText("");

        viewHolder.tv_shop_address.setText(mMerchants.get(position).getArea());

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.iv_shop_logo)         ImageView iv_shop_logo;
        @BindView(R.id.tv_shop_title)        TextView tv_shop_title;
        @BindView(R.id.layout_stars)         LinearLayout layout_stars;
        @BindView(R.id.layout_authentication_status) LinearLayout layout_authentication_status;
        @BindView(R.id.tv_business_hours)    TextView tv_business_hours;
        @BindView(R.id.tv_sale_count)        TextView tv_sale_count;
        @BindView(R.id.tv_shop_describe)     TextView tv_shop_describe;
        @BindView(R.id.tv_shop_address)      TextView tv_shop_address;
        @BindView(R.id.tv_business_status)   TextView tv_business_status;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
