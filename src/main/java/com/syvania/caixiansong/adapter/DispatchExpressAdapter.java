/*
 * Feeds a list of dispatch express orders into a ListView and lets the courier act on each one.
 * getView fills a recycled row from the order at its position and, based on the trade status,
 * shows an accept button, a confirm-arrival button or neither. Each button opens a two-choice
 * dialog, and confirming posts the order id and the stored user id to the server through the app's
 * shared Volley queue. A successful accept opens the detail screen with the sender and receiver
 * coordinates, while a successful arrival calls back into the owning activity.
 */
package com.syvania.caixiansong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.DispatchExpress;
import com.syvania.caixiansong.module.dispatch.DispatchExpressActivity;
import com.syvania.caixiansong.module.dispatch.DispatchExpressDetailActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.utils.common.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DispatchExpressAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied, so the caller's list is the adapter's data.
     */
    private List<DispatchExpress> mDispatchExpresses;
    /**
     * Used as the dialog context and for the window width, and its getOrders is called after an
     * arrival is confirmed.
     */
    private DispatchExpressActivity mDispatchExpressActivity;

    public DispatchExpressAdapter(Context context, List<DispatchExpress> dispatchExpresses, DispatchExpressActivity dispatchExpressActivity) {
        mContext = context;
        mDispatchExpresses = dispatchExpresses;
        mDispatchExpressActivity = dispatchExpressActivity;
    }

    @Override
    public int getCount() {
        return mDispatchExpresses.size();
    }

    @Override
    public Object getItem(int position) {
        return mDispatchExpresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so an id follows the position rather than the order.
        return position;
    }

    /**
     * Fills one row from the order at position and wires its buttons to the dialogs below.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled row is given, and the holder is kept as the
        // row's tag. This avoids looking up the twelve views again each time a row scrolls into
        // view.
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dispatch_express_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is written on each call, because a recycled row still shows the values of
        // the order it held before.
        holder.mTvExpressNo.setText("订单编号：" + mDispatchExpresses.get(position).getTrade_no());
        holder.mTvAddTime.setText(mDispatchExpresses.get(position).getAdded_time());
        holder.mTvSendName.setText(mDispatchExpresses.get(position).getSender_name());
        // Address parts are joined with no separator, so province, city, area, street and detail
        // run together into one string. A null part would appear as the text null.
        holder.mTvSendAddress.setText(mDispatchExpresses.get(position).getSender_addr_province() +
                mDispatchExpresses.get(position).getSender_addr_city() + mDispatchExpresses.get(position).getSender_addr_area() +
                mDispatchExpresses.get(position).getSender_addr_street() + mDispatchExpresses.get(position).getSender_addr_detail());
        holder.mTvSendPhone.setText(mDispatchExpresses.get(position).getSender_phone());
        holder.mTvReceiveName.setText(mDispatchExpresses.get(position).getReceiver_name());
        holder.mTvReceiveAddress.setText(mDispatchExpresses.get(position).getReceiver_addr_province() +
                mDispatchExpresses.get(position).getReceiver_addr_city() + mDispatchExpresses.get(position).getReceiver_addr_area() +
                mDispatchExpresses.get(position).getReceiver_addr_street() + mDispatchExpresses.get(position).getReceiver_addr_detail());
        holder.mTvReceivePhone.setText(mDispatchExpresses.get(position).getReceiver_phone());
        // Delivery money is shown after a yuan sign exactly as the getter returns it, with no
        // formatting.
        holder.mTvExpressAmount.setText("¥" + mDispatchExpresses.get(position).getDelivery_money());
        // Status 1 shows only the accept button, 3 shows only the confirm-arrival button, and 4
        // shows neither. Any other value leaves both buttons and their listeners as the recycled
        // row last had them.
        int status = mDispatchExpresses.get(position).getTrade_status();
        if(status == 1) {
            // 待接单
            holder.mTvReceiveExpress.setVisibility(View.VISIBLE);
            holder.mTvConfirmArrive.setVisibility(View.GONE);
            // The listener reads the list at click time through the captured position, so it acts
            // on whatever order sits at that index when tapped.
            holder.mTvReceiveExpress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReceiveDialog(mDispatchExpresses.get(position).getOrder_id(), mDispatchExpresses.get(position));
                }
            });
        } else if(status == 3) {
            // 配送中
            holder.mTvReceiveExpress.setVisibility(View.GONE);
            holder.mTvConfirmArrive.setVisibility(View.VISIBLE);
            holder.mTvConfirmArrive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOkDialog(mDispatchExpresses.get(position).getOrder_id());
                }
            });
        } else if(status == 4) {
            // 已送达
            holder.mTvReceiveExpress.setVisibility(View.GONE);
            holder.mTvConfirmArrive.setVisibility(View.GONE);
        }
        // The sender phone text always opens a dial prompt. The receiver phone icon only has its
        // visibility set here.
        holder.mTvSendPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallDialog(mDispatchExpresses.get(position).getSender_phone());
            }
        });
        // TextUtils.isEmpty is true for both null and an empty string, so the icon is hidden in
        // either case.
        if(TextUtils.isEmpty(mDispatchExpresses.get(position).getReceiver_phone())) {
            holder.mIvReceiverPhone.setVisibility(View.GONE);
        } else {
            holder.mIvReceiverPhone.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Holds the row views that ButterKnife looks up once, and is reused through the row tag.
     */
    static class ViewHolder {
        @BindView(R.id.tv_express_no)
        TextView mTvExpressNo;
        @BindView(R.id.tv_add_time)
        TextView mTvAddTime;
        @BindView(R.id.tv_send_name)
        TextView mTvSendName;
        @BindView(R.id.tv_send_phone)
        TextView mTvSendPhone;
        @BindView(R.id.tv_send_address)
        TextView mTvSendAddress;
        @BindView(R.id.tv_receive_name)
        TextView mTvReceiveName;
        @BindView(R.id.tv_receive_phone)
        TextView mTvReceivePhone;
        @BindView(R.id.tv_receive_address)
        TextView mTvReceiveAddress;
        @BindView(R.id.tv_express_amount)
        TextView mTvExpressAmount;
        @BindView(R.id.tv_confirm_arrive)
        TextView mTvConfirmArrive;
        @BindView(R.id.tv_receive_express)
        TextView mTvReceiveExpress;
        @BindView(R.id.iv_receiver_phone)
        ImageView mIvReceiverPhone;

        /**
         * Fills the annotated fields from the row view by id.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 拨打电话提示框
     *
     * @param phone 手机号
     */
    private void showCallDialog(final String phone) {
        // The dialog is shown before its window is touched, so the layout set below replaces the
        // content the dialog puts in place when shown.
        final AlertDialog alertDialog = new AlertDialog.Builder(mDispatchExpressActivity).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            // The dialog takes two thirds of the window width; for example, 1080 pixels gives 1080
            // * 2 / 3 = 720. Its height wraps the layout.
            int width = Utils.getWindowWidth(mDispatchExpressActivity) * 2 / 3;
            // A transparent window background lets the layout draw its own background.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);
            TextView tv_content = (TextView) window.findViewById(R.id.double_check_content);
            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            tv_content.setText("确认拨打：" + phone + "吗？");
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    mContext.startActivity(intent);
                    alertDialog.dismiss();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * 接单
     *
     * @param order_id 订单id
     * @param mDispatchExpress 订单
     */
    private void showReceiveDialog(final String order_id, final DispatchExpress mDispatchExpress) {
        // Uses the same dialog steps as the call prompt, here asking the courier to accept the
        // order.
        final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            int width = Utils.getWindowWidth(mDispatchExpressActivity) * 2 / 3;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);
            TextView tv_content = (TextView) window.findViewById(R.id.double_check_content);
            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            tv_content.setText("确认接受该订单吗？");
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The request is only queued here. Its result arrives later in the listeners
                    // inside receive, after the dialog is gone.
                    receive(order_id, mDispatchExpress);
                    alertDialog.dismiss();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * 接单
     *
     * @param order_id 订单id
     * @param mDispatchExpress 订单
     */
    private void receive(final String order_id, final DispatchExpress mDispatchExpress) {
        // The user id is read through SPUtil under the key sp_user_id, with an empty string as the
        // default.
        String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
        String url = "http://server.example/client-api/delivery-confirm-express-order";
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 when code is absent, so a reply without a code takes the
                    // success branch.
                    int code = jsonObject.optInt("code");
                    if(code == 0) {
                        ToastUtil.showShort(mContext, "已接单");
                        // 跳转到 接单地址详情 页面
                        Intent intent = new Intent(mContext, DispatchExpressDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("intent_order_id", order_id);
                        bundle.putDouble("receiver_addr_latitude", mDispatchExpress.getReceiver_addr_latitude());
                        bundle.putDouble("receiver_addr_longitude", mDispatchExpress.getReceiver_addr_longitude());
                        bundle.putDouble("sender_addr_latitude", mDispatchExpress.getSender_addr_latitude());
                        bundle.putDouble("sender_addr_longitude", mDispatchExpress.getSender_addr_longitude());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else {
                        // Any nonzero code shows the server's msg text as a toast.
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is only logged, and the user sees no message.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, such as a timeout or an HTTP error status, shows one generic
                // network error toast.
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        // order_id and user_id are the only parameters sent.
        request.setParam("order_id", order_id);
        request.setParam("user_id", user_id);
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        // Adding the request to the app-wide queue sends it off the main thread. Volley delivers
        // the listeners back on the main thread, where toasts and startActivity can run.
        application.getRequestQueue().add(request);
    }

    /**
     * 确认到达
     *
     * @param order_id 订单id
     */
    private void showOkDialog(final String order_id) {
        // Asks the courier to confirm that the parcel was delivered before confirmArrive is
        // called.
        final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            int width = Utils.getWindowWidth(mDispatchExpressActivity) * 2 / 3;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);
            TextView tv_content = (TextView) window.findViewById(R.id.double_check_content);
            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            tv_content.setText("确认快件已送达吗？");
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    confirmArrive(order_id);
                    alertDialog.dismiss();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * 确认到达
     *
     * @param order_id 订单id
     */
    private void confirmArrive(String order_id) {
        // Follows the same steps as receive, but posts to the finish endpoint.
        String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
        String url = "http://server.example/client-api/delivery-finish-express-order";
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    if(code == 0) {
                        ToastUtil.showShort(mContext, "确认送达");
                        // On success the adapter does not change the item itself. It calls the
                        // activity's getOrders instead.
                        mDispatchExpressActivity.getOrders();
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
        request.setParam("order_id", order_id);
        request.setParam("user_id", user_id);
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);
    }

}
