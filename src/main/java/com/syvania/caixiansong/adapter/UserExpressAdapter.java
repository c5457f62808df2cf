/*
 * Supplies the rows of a list of a user's express orders and lets the user pay for or cancel an
 * order from its row. getView fills a recycled ViewHolder from the UserExpress at the given
 * position and uses the order's trade status to choose which action buttons show. A cancel tap
 * first fetches the order detail to learn any fee, then shows a confirm dialog. Confirming posts a
 * cancel request and, on success, asks the owning UserExpressActivity to reload its orders. Both
 * requests go through the application's shared Volley queue and report failures as toasts.
 */
package com.syvania.caixiansong.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.UserExpress;
import com.syvania.caixiansong.module.home.OrderPayActivity;
import com.syvania.caixiansong.module.mine.UserExpressActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.utils.common.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserExpressAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list is stored by reference, so changes the caller makes to it change what this
     * adapter returns.
     */
    private List<UserExpress> mUserExpresses;
    /**
     * Kept apart from the context because it is needed to measure the dialog width and to reload
     * the orders after a cancel succeeds.
     */
    private UserExpressActivity mUserExpressActivity;

    public UserExpressAdapter(Context context, List<UserExpress> user_express, UserExpressActivity userExpressActivity) {
        mContext = context;
        mUserExpresses = user_express;
        mUserExpressActivity = userExpressActivity;
    }

    @Override
    public int getCount() {
        return mUserExpresses.size();
    }

    @Override
    public Object getItem(int position) {
        return mUserExpresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids shift whenever items are added or removed
        // ahead of a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is inflated and bound only for a new row. A recycled row carries its holder in
        // its tag, which saves repeating fifteen view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_express_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mTvExpressNo.setText("订单编号：" + mUserExpresses.get(position).getTrade_no());
        holder.mTvAddTime.setText(mUserExpresses.get(position).getAdded_time());
        holder.mTvSendName.setText(mUserExpresses.get(position).getSender_name());
        // The address is the province, city, area, street and detail joined in that order with no
        // separators between them.
        holder.mTvSendAddress.setText(mUserExpresses.get(position).getSender_addr_province() + mUserExpresses.get(position).getSender_addr_city()
                + mUserExpresses.get(position).getSender_addr_area() + mUserExpresses.get(position).getSender_addr_street()
                + mUserExpresses.get(position).getSender_addr_detail());
        holder.mTvSendPhone.setText(mUserExpresses.get(position).getSender_phone());
        holder.mTvReceiveName.setText(mUserExpresses.get(position).getReceiver_name());
        holder.mTvReceiveAddress.setText(mUserExpresses.get(position).getReceiver_addr_province() + mUserExpresses.get(position).getReceiver_addr_city()
                + mUserExpresses.get(position).getReceiver_addr_area() + mUserExpresses.get(position).getReceiver_addr_street()
                + mUserExpresses.get(position).getReceiver_addr_detail());
        holder.mTvReceivePhone.setText(mUserExpresses.get(position).getReceiver_phone());
        // Every branch sets visibility explicitly, because a recycled row may still show the state
        // left by the order it displayed before. The icon hides when the receiver phone is null or
        // empty.
        if (TextUtils.isEmpty(mUserExpresses.get(position).getReceiver_phone())) {
            holder.mIvReceiverPhone.setVisibility(View.GONE);
        } else {
            holder.mIvReceiverPhone.setVisibility(View.VISIBLE);
        }
        // A null or empty expected delivery time falls back to a fixed waiting text instead of
        // leaving the field blank.
        holder.mTvGetDate.setText(TextUtils.isEmpty(mUserExpresses.get(position).getDelivery_expect_time())? "等待取件" : mUserExpresses.get(position).getDelivery_expect_time());
        holder.mTvExpressAmount.setText("¥" + mUserExpresses.get(position).getDelivery_money());

        String trade_status = mUserExpresses.get(position).getTrade_status();
        // The trade status selects the actions. Status "0" shows pay and the alternate cancel
        // button. Status "1" or "2" shows only the standard cancel button. Any other value hides
        // all three buttons. Both cancel buttons lead to the same getExpressDetail flow.
        if (trade_status.equals("0")) {// 待付款
            holder.mTvExpressPay.setVisibility(View.VISIBLE);
            holder.mTvExpressNewCancel.setVisibility(View.VISIBLE);
            holder.mTVExpressCancel.setVisibility(View.GONE);
            // Listeners are set again on every bind so that the captured position matches the
            // order now shown, not the one this view was first built for.
            holder.mTvExpressPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OrderPayActivity.class);
                    Bundle mBundle = new Bundle();
                    // OrderPayActivity receives the order id, the calling screen's name and the
                    // amount. The amount has the same ¥ prefix as the amount shown in the row.
                    mBundle.putString("intent_order_id", mUserExpresses.get(position).getOrder_id());
                    mBundle.putString("from_activity", "UserExpressActivity");
                    mBundle.putString("order_money", "¥" + mUserExpresses.get(position).getDelivery_money());
                    intent.putExtras(mBundle);
                    mContext.startActivity(intent);
                }
            });
            holder.mTvExpressNewCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getExpressDetail(mUserExpresses.get(position).getOrder_id());
                }
            });
        } else if (trade_status.equals("1")||trade_status.equals("2")) {
            holder.mTvExpressPay.setVisibility(View.GONE);
            holder.mTVExpressCancel.setVisibility(View.VISIBLE);
            holder.mTVExpressCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getExpressDetail(mUserExpresses.get(position).getOrder_id());
                }
            });
            holder.mTvExpressNewCancel.setVisibility(View.GONE);
        }else{
            holder.mTvExpressPay.setVisibility(View.GONE);
            holder.mTVExpressCancel.setVisibility(View.GONE);
            holder.mTvExpressNewCancel.setVisibility(View.GONE);
        }
        holder.mTvWeight.setText("物品重量："+mUserExpresses.get(position).getWeight()+"公斤");
        return convertView;
    }

    /**
     * 通过网络请求获取具体订单的详细信息，然后显示取消订单对话框
     */
    private void getExpressDetail(final String order_id) {
        // The order id is appended directly to the query string of a plain GET.
        String url = "http://app-server.example/client-api/express-order-detail?order_id=" + order_id;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    // Only code 0 leads to the dialog. Any other code shows the server's msg text
                    // as a toast.
                    if (code == 0) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        // optString returns an empty string when deduct_money is absent, and
                        // showCancelDialog treats that as no fee.
                        String deduct_money = content.optString("deduct_money");
                        showCancelDialog(order_id, deduct_money);
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A response body that is not valid JSON is only logged, and the user sees no
                    // message.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        // Volley delivers both listeners on the main thread, so they can show toasts and dialogs
        // directly.
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        RequestQueue requestQueue = application.getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * 显示“取消订单对话框”
     *
     * @param order_id 要取消的订单ID
     */
    private void showCancelDialog(final String order_id, String deduct_money) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        // show() comes first so that the AlertDialog has built its window. The custom layout set
        // afterwards then replaces the default dialog content.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            // The width is two thirds of the width returned by Utils.getWindowWidth, using integer
            // arithmetic. For example, 1080 gives 720, and 1000 gives 2000/3 = 666.
            int width = Utils.getWindowWidth(mUserExpressActivity) * 2 / 3;
            // The transparent background removes the default dialog frame so that only the custom
            // layout's own background shows.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);
            final TextView tv_content = (TextView) window.findViewById(R.id.double_check_content);
            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            // The check compares text, not numbers. For example, "5" adds the fee note, while
            // null, "" or exactly "0" give the plain question.
            if (!TextUtils.isEmpty(deduct_money) && !deduct_money.equals("0")) {
                tv_content.setText("确认取消订单吗?(该订单收取" + deduct_money + "元超时费)");
            } else {
                tv_content.setText("确认取消订单吗?");
            }
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancelOrder only queues the request, so the dialog closes at once and the
                    // result arrives later as a toast.
                    cancelOrder(order_id);
                    alertDialog.dismiss();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * 网络请求，取消订单
     *
     * @param order_id 要取消的订单id
     */
    private void cancelOrder(final String order_id) {
        // The user id is read from shared preferences under sp_user_id, with an empty string as
        // the default when none is saved.
        String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
        String url = "http://app-server.example/client-api/order-cancel";
        CustomRequest customRequest = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    // On success the owning activity's getExpressOrder is called. That is the only
                    // route by which these rows update after a cancel.
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "取消订单成功");
                        // 取消成功之后刷新界面数据
                        mUserExpressActivity.getExpressOrder();
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        // Both parameters are set before the request is added to the queue, which is the step that
        // sends it.
        customRequest.setParam("order_id", order_id);
        customRequest.setParam("user_id", user_id);
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        RequestQueue requestQueue = application.getRequestQueue();
        requestQueue.add(customRequest);
    }

    static class ViewHolder {
        @BindView(R.id.tv_express_no)
        TextView mTvExpressNo;
        @BindView(R.id.tv_add_time)
        TextView mTvAddTime;
        @BindView(R.id.tv_send_name)
        TextView mTvSendName;
        @BindView(R.id.tv_send_address)
        TextView mTvSendAddress;
        @BindView(R.id.tv_send_phone)
        TextView mTvSendPhone;
        @BindView(R.id.tv_receive_name)
        TextView mTvReceiveName;
        @BindView(R.id.tv_receive_address)
        TextView mTvReceiveAddress;
        @BindView(R.id.tv_receive_phone)
        TextView mTvReceivePhone;
        @BindView(R.id.tv_get_date)
        TextView mTvGetDate;
        @BindView(R.id.tv_express_amount)
        TextView mTvExpressAmount;
        @BindView(R.id.tv_express_pay)
        TextView mTvExpressPay;
        @BindView(R.id.tv_express_cancel)
        TextView mTVExpressCancel;
        @BindView(R.id.iv_receiver_phone)
        ImageView mIvReceiverPhone;
        @BindView(R.id.tv_express_new_cancel)
        TextView mTvExpressNewCancel;
        @BindView(R.id.tv_weight)
        TextView mTvWeight;

        ViewHolder(View view) {
            // The Unbinder returned by bind is not kept, so these views are never unbound
            // explicitly.
            ButterKnife.bind(this, view);
        }
    }
}
