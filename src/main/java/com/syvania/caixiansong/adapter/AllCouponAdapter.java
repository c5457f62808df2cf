/*
 * Shows the available coupons in a list and lets the user claim those not yet received. getView
 * resets the row's colours, formats the amount by coupon type, shortens the validity timestamps to
 * dates, and attaches a claim listener only to unreceived coupons. Claiming sends the user id and
 * coupon id. On a success code the adapter sets the coupon's received flag itself and redraws, so
 * the row changes state without a reload.
 */
package com.syvania.caixiansong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.AllCoupon;
import com.syvania.caixiansong.module.discovery.AllCouponActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.widget.CouponCircle;
import com.syvania.caixiansong.widget.CouponView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AllCouponAdapter extends BaseAdapter {
    private Context mContext;
    private List<AllCoupon> mAllCoupons;
    /**
     * Parses the full timestamps; sd below reformats them as dates only, and the two are always
     * used together when building the validity text.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * The request queue for claiming a coupon is taken from this activity's Application.
     */
    private AllCouponActivity mCouponActivity;

    public AllCouponAdapter(Context context, List<AllCoupon> allCoupons,AllCouponActivity mAllCouponActivity) {
        this.mContext = context;
        this.mAllCoupons = allCoupons;
        this.mCouponActivity=mAllCouponActivity;
    }

    @Override
    public int getCount() {
        return mAllCoupons.size();
    }

    @Override
    public Object getItem(int i) {
        return mAllCoupons.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it is not stable when the list changes.
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_coupon_title.setText(mAllCoupons.get(i).getTitle());
        // 1: 金额，2: 重量
        int type = mAllCoupons.get(i).getType();
        Float quantity = mAllCoupons.get(i).getQuantity();
        // Always two decimals: type 1 with quantity 5 shows ¥5.00, and type 2 with quantity 1.5
        // shows 1.50kg.
        DecimalFormat df = new DecimalFormat("0.00");
        // These colours are set on every bind, so a reused row starts from the same dark grey
        // look.
        holder.mCouponView.setPainColr(Color.rgb(51, 51, 51));
        holder.mCouponCircle.setBackgroundResource(R.drawable.shape_coupon_black);
        holder.tv_coupon_title.setTextColor(Color.rgb(51, 51, 51));
        holder.tv_coupon_weight.setTextColor(Color.rgb(51, 51, 51));

        if (type == 1) {
            holder.tv_coupon_weight.setText("¥" + df.format(quantity));
        } else if (type == 2) {
            holder.tv_coupon_weight.setText(df.format(quantity) + "kg");
        }
        boolean is_received = mAllCoupons.get(i).isIs_received();
        if (is_received) {
            holder.tv_coupon_status.setText("已领取");
            // 复用的视图可能带有其他优惠券的点击事件
            holder.tv_coupon_status.setOnClickListener(null);
        } else {
            holder.tv_coupon_status.setText("领取");
            holder.tv_coupon_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The coupon is read at click time from the position this row was bound to.
                    receiveCoupon(mAllCoupons.get(i));
                }
            });
        }

        holder.tv_coupon_description.setText(mAllCoupons.get(i).getDescription());
        String begin_date = mAllCoupons.get(i).getValidity_begin();
        String end_date = mAllCoupons.get(i).getValidity_end();
        String str = "有限期：";
        try {
            // A timestamp in yyyy-MM-dd HH:mm:ss form keeps only its yyyy-MM-dd part. If a parse
            // fails, the text keeps whatever was added before the failure, so a bad end date
            // leaves the begin date and the separator with no end date.
            str += sd.format(sdf.parse(begin_date));
            str += "至";
            str += sd.format(sdf.parse(end_date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tv_coupon_date.setText(str);

        return view;
    }
    /**
     * Asks the server to give this coupon to the stored user. The server's msg is always shown,
     * and only code 0 marks the coupon received and redraws the list.
     */
    private void receiveCoupon(final AllCoupon coupon) {
        String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
        String url = "http://api.shop.example/client-api/coupon-receive";
        CustomRequest customRequest = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optInt gives 0 when code is missing, so a response without a code is treated
                    // as success.
                    int code = jsonObject.optInt("code");
                    ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    if (code==0){
                        // Only this AllCoupon object changes. The next getView reads the flag from
                        // it and shows the received text with no listener.
                        coupon.setIs_received(true);
                        notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        customRequest.setParam("user_id", user_id);
        customRequest.setParam("coupon_id", coupon.getCoupon_id());
        // The Application is cast to CaiXianSongApp, so the app must run with that class or this
        // throws ClassCastException.
        CaiXianSongApp caiXianSongApp = (CaiXianSongApp) mCouponActivity.getApplication();
        caiXianSongApp.getRequestQueue().add(customRequest);
    }

    /**
     * Holds one row's views. ButterKnife.bind finds them once when the row is inflated, and they
     * are reused while the row is recycled.
     */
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
