/*
 * Shows a user's coupons in a list, one recycled row per coupon, with the amount, title,
 * description, validity period and a used or unused look. Each getView reads the coupon at the
 * given position and formats its values with the shared date formats and a two-decimal number
 * format. Nothing here changes the list or handles clicks.
 */
package com.syvania.caixiansong.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.MyCoupon;
import com.syvania.caixiansong.widget.CouponCircle;
import com.syvania.caixiansong.widget.CouponView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MyCouponAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Parses the server's full timestamp, while sd below keeps only the date; both are reused for
     * every row instead of being created per bind.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private List<MyCoupon> mMyCoupons;


    public MyCouponAdapter(Context context, List<MyCoupon> myCoupons) {
        mContext = context;
        mMyCoupons = myCoupons;
    }

    @Override
    public int getCount() {
        return mMyCoupons.size();
    }

    @Override
    public Object getItem(int i) {
        return mMyCoupons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_coupon_title.setText(mMyCoupons.get(i).getTitle());

        int type = mMyCoupons.get(i).getType();
        Float discount = mMyCoupons.get(i).getDiscount();

        // The format always gives two decimals: a discount of 5 becomes 5.00, so type 1 reads
        // ¥5.00 and type 2 reads 5.00kg. Any other type sets no text here.
        DecimalFormat df = new DecimalFormat("0.00");

        if (type==1){
            holder.tv_coupon_weight.setText("¥"+df.format(discount));
        }else if (type==2){

            holder.tv_coupon_weight.setText(df.format(discount)+"kg");
        }

        int status = mMyCoupons.get(i).getStatus();
        // Status 0 draws the coupon in dark gray (51,51,51) and status 1 in lighter gray
        // (102,102,102), each with its own circle drawable and status text; other statuses change
        // none of these views.
        if (status==0){
            holder.mCouponView.setPainColr(Color.rgb(51,51,51));
            holder.mCouponCircle.setBackgroundResource(R.drawable.shape_coupon_black);

            holder.tv_coupon_title.setTextColor(Color.rgb(51,51,51));
            holder.tv_coupon_weight.setTextColor(Color.rgb(51,51,51));

            holder.tv_coupon_status.setText("未使用");
        }else if (status==1){
            holder.mCouponView.setPainColr(Color.rgb(102,102,102));
            holder.mCouponCircle.setBackgroundResource(R.drawable.shape_coupon_gray);

            holder.tv_coupon_status.setText("已使用");
            holder.tv_coupon_title.setTextColor(Color.rgb(102,102,102));
            holder.tv_coupon_weight.setTextColor(Color.rgb(102,102,102));
        }

        holder.tv_coupon_description.setText(mMyCoupons.get(i).getDescription());

        String begin_date = mMyCoupons.get(i).getValidity_begin();
        String end_date = mMyCoupons.get(i).getValidity_end();
        // Each date is parsed from yyyy-MM-dd HH:mm:ss and reprinted as yyyy-MM-dd between the
        // prefix and the separator. If parsing fails, the text keeps only what was built before
        // the failure; for example, a bad end date leaves the prefix, the start date and the
        // separator.
        String validity_date = "有限期：";
        try {
            validity_date=validity_date+sd.format(sdf.parse(begin_date));
            validity_date=validity_date+"至";
            validity_date=validity_date+sd.format(sdf.parse(end_date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tv_coupon_date.setText(validity_date);



        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_coupon_weight)
        TextView tv_coupon_weight;
        @BindView(R.id.tv_coupon_title)
        TextView tv_coupon_title;
        @BindView(R.id.tv_coupon_description)
        TextView tv_coupon_description;
        @BindView(R.id.tv_coupon_date)
        TextView tv_coupon_date;
        @BindView(R.id.tv_coupon_status)
        TextView tv_coupon_status;
        @BindView(R.id.cc_circle)
        CouponCircle mCouponCircle;
        @BindView(R.id.couponView)
        CouponView mCouponView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
