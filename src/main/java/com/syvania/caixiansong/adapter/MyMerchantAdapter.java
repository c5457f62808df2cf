/*
 * Shows a list of merchants as shop rows, one MyMerchant per position. getView reuses a recycled
 * row when the list passes one in, taking its holder from the view tag; otherwise it inflates
 * item_shop_list and binds a new holder. It then writes the row's fields from the merchant at that
 * position: logo, name, stars, opening hours, monthly sales, open status, address, review status
 * and certification badge. The adapter keeps the caller's list reference as given, so later
 * changes to that list appear once the adapter is notified.
 */
package com.syvania.caixiansong.adapter;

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
import com.syvania.caixiansong.entity.MyMerchant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MyMerchantAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyMerchant> mMerchants;
    /**
     * Parses the server's HH:mm:ss times. The sd formatter below prints them again as HH:mm, so
     * 09:30:00 becomes 09:30.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    private SimpleDateFormat sd = new SimpleDateFormat("HH:mm", Locale.CHINA);

    public MyMerchantAdapter(Context context, List<MyMerchant> merchants) {
        mContext = context;
        mMerchants = merchants;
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
        // The id is just the position, so an id does not stay with a merchant when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A null convertView means there is no recycled row. The holder is stored as the tag so
        // that a later reuse skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_list, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        //load shop logo
        Glide.with(mContext).load("http://server.example/" + mMerchants.get(position).getLogo()).into(mHolder.iv_shop_logo);
        mHolder.tv_shop_title.setText(mMerchants.get(position).getName());

        //set stars for score
        int score = mMerchants.get(position).getScore();
        // Each star is 30 by 30 pixels and centred vertically in the star strip.
        LinearLayout.LayoutParams LP_FW = new LinearLayout.LayoutParams(30, 30);
        LP_FW.gravity = Gravity.CENTER_VERTICAL;
        // A recycled row still holds the previous merchant's stars, so they are removed before one
        // star is added per point. A score of 3 gives three stars; zero or less gives none.
        mHolder.layout_stars.removeAllViews();
        for (int i = 0; i < score; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(R.drawable.ic_rating_star);
            imageView.setLayoutParams(LP_FW);
            mHolder.layout_stars.addView(imageView);
        }

        //set business hours
        String business_hours = "";
        // If a time fails to parse, the text keeps only what was appended before the failure. That
        // is an empty string when the start fails, or for example 09:30- when only the end fails.
        try {
            business_hours += sd.format(sdf.parse(mMerchants.get(position).getBusiness_hours_begin()));
            business_hours += "-";
            business_hours += sd.format(sdf.parse(mMerchants.get(position).getBusiness_hours_end()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mHolder.tv_business_hours.setText(business_hours);

        mHolder.tv_sale_count.setText("月销"+mMerchants.get(position).getMonth_sale_num()+"笔");

        // Status 0 shows the open label with the open background, and 1 shows the resting label
        // with the closed background. Any other value leaves the view as it was last set.
        int business_status = mMerchants.get(position).getBusiness_status();
        if(business_status == 0){
            mHolder.tv_business_status.setText("营业中");
            mHolder.tv_business_status.setBackgroundResource(R.drawable.shape_open_bg);
        }else if(business_status == 1){
            mHolder.tv_business_status.setText("休息中");
            mHolder.tv_business_status.setBackgroundResource(R.drawable.shape_close_bg);
        }

        // The address is the province, city, area, street and detail strings joined with no
        // separator between them.
        mHolder.tv_shop_address.setText(mMerchants.get(position).getAddr_province()+mMerchants.get(position).getAddr_city()+
        mMerchants.get(position).getAddr_area()+mMerchants.get(position).getAddr_street()+mMerchants.get(position).getAddr_detail());

        // Review status 0 shows pending, 1 approved and 2 rejected. Any other value leaves the
        // previous text.
        int status = mMerchants.get(position).getStatus();
        if(status == 0){
            mHolder.mTvMerchantStatus.setText("待审核");
        }else if(status == 1){
            mHolder.mTvMerchantStatus.setText("已通过");
        }else if(status == 2){
            mHolder.mTvMerchantStatus.setText("已拒绝");
        }

        // The certification badge is visible only when the flag is exactly 1 and is hidden for
        // every other value, so a reused row never keeps an earlier badge.
        if(mMerchants.get(position).getIs_renzheng() == 1){
            mHolder.layout_authentication_status.setVisibility(View.VISIBLE);
        }else{
            mHolder.layout_authentication_status.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds one row's views so getView does not search for them on every call. ButterKnife.bind
     * fills the annotated fields from the view passed to the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.iv_shop_logo)
        ImageView iv_shop_logo;
        @BindView(R.id.tv_shop_title)
        TextView tv_shop_title;
        @BindView(R.id.layout_stars)
        LinearLayout layout_stars;
        @BindView(R.id.layout_authentication_status)
        LinearLayout layout_authentication_status;
        @BindView(R.id.tv_business_hours)
        TextView tv_business_hours;
        @BindView(R.id.tv_sale_count)
        TextView tv_sale_count;
        @BindView(R.id.tv_shop_describe)
        TextView tv_shop_describe;
        @BindView(R.id.tv_shop_address)
        TextView tv_shop_address;
        @BindView(R.id.tv_business_status)
        TextView tv_business_status;

        @BindView(R.id.tv_merchant_status)
        TextView mTvMerchantStatus;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
