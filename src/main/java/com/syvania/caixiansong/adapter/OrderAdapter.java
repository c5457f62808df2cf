/*
 * Shows a user's orders as list rows and lets an unpaid order be cancelled from its row. getView
 * fills a row from the UserOrder at that position: order number, status text, the unpaid action
 * bar, up to three product images, the formatted total, and a click handler that opens
 * UserOrderDetailActivity with the order id. Cancelling posts to the server through the
 * application's Volley request queue. On success the order id is recorded in mCancelledOrderIds
 * and the list is redrawn; from then on getView shows that order as status 5, whatever its own
 * data says.
 */
package com.syvania.caixiansong.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.UserOrder;
import com.syvania.caixiansong.module.order.UserOrderDetailActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderAdapter extends BaseAdapter {

    private Context mContext;
    private List<UserOrder> mUserOrders;
    /**
     * Order ids cancelled through this adapter. They are kept for the adapter's lifetime and
     * checked on every getView, so a cancellation shows without reloading the orders.
     */
    private Set<String> mCancelledOrderIds = new HashSet<String>();

    public OrderAdapter(Context context, List<UserOrder> userOrders) {
        mContext = context;
        mUserOrders = userOrders;
    }

    @Override
    public int getCount() {
        return mUserOrders.size();
    }

    @Override
    public Object getItem(int position) {
        return mUserOrders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_list, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.mTvOrderNo.setText("订单编号:" + mUserOrders.get(i).getTrade_no());
        int order_status = mUserOrders.get(i).getTrade_status();
        // A local cancellation overrides the stored status. For example, an order still stored as
        // 0 shows as cancelled, and its unpaid bar is hidden.
        if (mCancelledOrderIds.contains(mUserOrders.get(i).getOrder_id())) {
            order_status = 5;
        }
        mHolder.mTvOrderStatus.setText(setOrderStatus(order_status));
        setVisibleLayout(i, order_status, mHolder);
        setImages(mHolder, mUserOrders.get(i));

        //设置订单总价格
        Float order_price = mUserOrders.get(i).getTrade_money();
        //设置数字大小
        DecimalFormat df = new DecimalFormat("0.00");
        // The total is built as HTML: a grey label, a larger red amount with the currency sign,
        // and a lighter shipping note.
        Spanned spanned = Html.fromHtml("<font color='#333333'>合计</font><big><font color='#FF2B3C'> ¥" + df.format(order_price) + " </font></big><font color='#999999'>(含运费)</font>");
        mHolder.mTvOrderPrice.setText(spanned);

        // The listener is replaced on every bind. It reads the list at click time, so it opens
        // whatever order sits at position i when the row is tapped.
        mHolder.mLayoutClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("intent_order_id", mUserOrders.get(i).getOrder_id());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * 设置订单状态
     *
     * @param status
     */
    private String setOrderStatus(int status) {

        // Maps status codes to labels: 0 awaiting payment, 1 paid, 2 awaiting acceptance, 3
        // shipped, 4 completed, 5 cancelled, 6 closed. Any other code gives an empty string.
        String order_status = "";
        if (status == 0) {
            order_status = "待支付";
        } else if (status == 1) {
            order_status = "已支付";
        } else if (status == 2) {
            order_status = "待接单";
        } else if (status == 3) {
            order_status = "已发货";
        } else if (status == 4) {
            order_status = "已完成";
        } else if (status == 5) {
            order_status = "已取消";
        } else if (status == 6) {
            order_status = "已关闭";
        }
        return order_status;
    }

    /**
     * 设置视图是否可见
     *
     * @param status
     * @param mHolder
     */
    private void setVisibleLayout(final int i, int status, ViewHolder mHolder) {
        // Only status 0, or a code outside 1 to 6, shows the unpaid bar with its cancel button;
        // codes 1 to 6 all hide it.
        if (status == 1) {
            //已支付
            mHolder.mLayoutOrderNoPay.setVisibility(View.GONE);
        } else if (status == 2) {
            //待接单
            mHolder.mLayoutOrderNoPay.setVisibility(View.GONE);
        } else if (status == 3) {
            //已发货
            mHolder.mLayoutOrderNoPay.setVisibility(View.GONE);
        } else if (status == 4) {
            //已完成
            mHolder.mLayoutOrderNoPay.setVisibility(View.GONE);
        } else if (status == 5) {
            //已取消
            mHolder.mLayoutOrderNoPay.setVisibility(View.GONE);
        } else if (status == 6) {
            //已关闭
            mHolder.mLayoutOrderNoPay.setVisibility(View.GONE);
        } else {
            // The cancel listener is attached only when the bar is shown. It captures position i
            // and looks up the order id at tap time.
            mHolder.mLayoutOrderNoPay.setVisibility(View.VISIBLE);
            //取消订单
            mHolder.mTvCancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelOrder(mUserOrders.get(i).getOrder_id());
                }
            });
        }
    }

    /**
     * 设置订单商品图片
     *
     * @param mHolder
     * @param mUserOrder
     */
    private void setImages(ViewHolder mHolder, UserOrder mUserOrder) {
        // Each of the three image slots is shown only when its path is non-empty;
        // TextUtils.isEmpty treats null as empty. A shown slot loads the server prefix plus the
        // stored path, with the default image visible while it loads. Otherwise the slot is
        // hidden, so an order with one image shows a single slot.
        if (!TextUtils.isEmpty(mUserOrder.getProduct_img1())) {
            mHolder.mIvPro1.setVisibility(View.VISIBLE);
            Glide.with(mContext).load("http://server.example/" + mUserOrder.getProduct_img1())
                    .placeholder(R.drawable.img_default_avatar).into(mHolder.mIvPro1);
        } else {
            mHolder.mIvPro1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mUserOrder.getProduct_img2())) {
            mHolder.mIvPro2.setVisibility(View.VISIBLE);
            Glide.with(mContext).load("http://server.example/" + mUserOrder.getProduct_img2())
                    .placeholder(R.drawable.img_default_avatar).into(mHolder.mIvPro2);
        } else {
            mHolder.mIvPro2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mUserOrder.getProduct_img3())) {
            mHolder.mIvPro3.setVisibility(View.VISIBLE);
            Glide.with(mContext).load("http://server.example/" + mUserOrder.getProduct_img3())
                    .placeholder(R.drawable.img_default_avatar).into(mHolder.mIvPro3);
        } else {
            mHolder.mIvPro3.setVisibility(View.GONE);
        }

    }

    /**
     * 取消订单
     */
    private void cancelOrder(final String order_id) {
        // The user id is read from shared preferences under sp_user_id, with an empty string
        // passed as the fallback value.
        String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
        String url = "http://server.example/client-api/order-cancel";
        // The body is parsed as JSON. Code 0 counts as success; any other code shows the server's
        // msg; a body that is not JSON is only logged.
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "取消订单成功");
                        // Recording the id and then calling notifyDataSetChanged redraws the rows,
                        // so getView now shows this order as status 5.
                        mCancelledOrderIds.add(order_id);
                        notifyDataSetChanged();
                    }else{
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network or HTTP failure shows a generic network error and leaves the order
                // state unchanged.
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        // Both values are sent as request parameters. Once the request is added to the shared
        // queue, it runs in the background, and Volley calls the listeners back on the main
        // thread, so they can update toasts and the adapter directly.
        request.setParam("order_id", order_id);
        request.setParam("user_id", user_id);
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        RequestQueue requestQueue = application.getRequestQueue();
        requestQueue.add(request);
    }

    /**
     * Holds one order row's views so getView does not search for them on every call.
     * ButterKnife.bind fills the annotated fields from the view passed to the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.layout_click)
        LinearLayout mLayoutClick;
        @BindView(R.id.tv_order_no)
        TextView mTvOrderNo;
        @BindView(R.id.tv_order_status)
        TextView mTvOrderStatus;
        @BindView(R.id.iv_pro1)
        ImageView mIvPro1;
        @BindView(R.id.iv_pro2)
        ImageView mIvPro2;
        @BindView(R.id.iv_pro3)
        ImageView mIvPro3;
        @BindView(R.id.tv_pro_counts)
        TextView mTvProCounts;
        @BindView(R.id.layout_order_no_pay)
        RelativeLayout mLayoutOrderNoPay;
        @BindView(R.id.tv_cancel_order)
        TextView mTvCancelOrder;
        @BindView(R.id.tv_order_no_pay)
        TextView mTvOrderNoPay;
        @BindView(R.id.tv_order_price)
        TextView mTvOrderPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
