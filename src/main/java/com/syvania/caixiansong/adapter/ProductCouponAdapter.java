/*
 * Feeds a list of MyCoupon entries into a list widget, one row per coupon, and marks one row as
 * selected. When getView is given a recycled row, it reuses the ViewHolder kept in that row's tag.
 * It then rewrites every field, so nothing from the previous coupon carries over. The selected
 * index is fixed at construction and compared against each row position.
 */
package com.syvania.caixiansong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.MyCoupon;
import com.syvania.caixiansong.widget.CouponView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ProductCouponAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyCoupon> mMyCoupons;
    /**
     * Row index whose check icon is shown; a value outside 0..size-1 shows the icon on no row.
     */
    private int mPosition;

    /**
     * sdf reads the full timestamp the entities hold, and sd writes back only the day part, so the
     * time of day is dropped from the shown text.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public ProductCouponAdapter(Context context, List<MyCoupon> myCoupons, int position) {
        mContext = context;
        mMyCoupons = myCoupons;
        mPosition = position;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflating with a null parent skips the list's layout params. The tag keeps the
            // holder so later recycled rows skip the view lookups.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_product_coupon_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mTvCouponTitle.setText(mMyCoupons.get(i).getTitle());
        int type = mMyCoupons.get(i).getType();
        Float discount = mMyCoupons.get(i).getDiscount();
        DecimalFormat df = new DecimalFormat("0.00");
        // Type 1 shows a money amount and type 2 a weight, both with two decimals: 5 gives "¥5.00"
        // and 2.5 gives "2.50kg". Any other type clears the text.
        if(type == 1){
            holder.mTvCouponWeight.setText("¥" + df.format(discount));
        }else if(type == 2){
            holder.mTvCouponWeight.setText(df.format(discount) + "kg");
        }else{
            holder.mTvCouponWeight.setText("");
        }
        holder.mTvCouponDescription.setText(mMyCoupons.get(i).getDescription());
        String begin_date = mMyCoupons.get(i).getValidity_begin();
        String end_date = mMyCoupons.get(i).getValidity_end();
        String validity_date = "有限期：";
        // Begin and end are appended to one string in turn, so a parse failure keeps whatever was
        // appended before it. A bad begin date leaves only the label; a bad end date leaves the
        // label, the begin date and the separator.
        try {
            validity_date += sd.format(sdf.parse(begin_date));
            validity_date += "至";
            validity_date += sd.format(sdf.parse(end_date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.mTvCouponDate.setText(validity_date);
        // Visibility is set in both branches because a recycled row may still show the icon from
        // its previous position.
        if(mPosition == i){
            holder.mIvCouponSelected.setVisibility(View.VISIBLE);
        }else{
            holder.mIvCouponSelected.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holds a row's views once ButterKnife.bind has filled them, so getView can reach them without
     * searching the view tree again.
     */
    static class ViewHolder {
        @BindView(R.id.tv_coupon_weight)
        TextView mTvCouponWeight;
        @BindView(R.id.tv_coupon_title)
        TextView mTvCouponTitle;
        @BindView(R.id.tv_coupon_description)
        TextView mTvCouponDescription;
        @BindView(R.id.tv_coupon_date)
        TextView mTvCouponDate;
        @BindView(R.id.couponView)
        CouponView mCouponView;
        @BindView(R.id.iv_coupon_selected)
        ImageView mIvCouponSelected;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
