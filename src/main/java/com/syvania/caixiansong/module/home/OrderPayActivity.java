/*
 * Lets the user pay for one order by Alipay, WeChat or account balance, then moves on according to
 * the screen that opened it. initParams reads the order id, the amount text and the origin screen
 * from the launch bundle, and registers a receiver for "action_alipay_dialog". A click starts one
 * Volley request on the application's queue. After a successful balance payment, the two express
 * origins get a blocking wait dialog, which also fetches the order's cancel_time and passes it to
 * TimerService through mHandler; the other listed origins open the order detail screen.
 */
package com.syvania.caixiansong.module.home;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.module.order.UserOrderDetailActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.service.TimerService;
import com.syvania.caixiansong.utils.common.LUtil;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.utils.common.Utils;
import com.syvania.caixiansong.wxapi.WeChat;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayActivity extends RxAppCompatBaseActivity {
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.layout_payment_alipay)
    LinearLayout mLayoutPaymentAlipay;
    @BindView(R.id.layout_payment_wechat)
    LinearLayout mLayoutPaymentWechat;
    @BindView(R.id.layout_payment_balance)
    LinearLayout mLayoutPaymentBalance;
    @BindView(R.id.tv_pop_money)
    TextView mTvPopMoney;

    /**
     * Holds this activity so the anonymous listeners can show toasts and write preferences without
     * qualifying the outer instance.
     */
    private Context mContext;
    private String order_id;
    private String order_money;
    /**
     * Static handle to the live instance, set in initParams and cleared in onDestroy, by the back
     * button, by the wait dialog's confirm button and by two of the success branches.
     */
    public static OrderPayActivity mOrderPayActivity;
    /**
     * Created with the activity, registered in initParams and unregistered in onDestroy;
     * registering and unregistering must stay paired, because Android throws
     * IllegalArgumentException when unregistering a receiver that is not registered.
     */
    private ThirdBroadCastReceiver mReceiver = new ThirdBroadCastReceiver();
    /**
     * Filled by getExpressDetail, 0 when the response has no cancel_time, and read by mHandler
     * when it starts TimerService.
     */
    private int cancel_time;
    /**
     * Chooses the branch taken after a successful balance payment; five screen names are matched,
     * and any other value leaves the user on this screen after the success toast.
     */
    private String from_activity;

    @Override
    public void initParams(Bundle params) {
        mContext = this;
        mOrderPayActivity = this;
        // A missing id becomes an empty string, and a missing amount displays as "¥0.00".
        order_id = params.getString("intent_order_id", "");
        order_money = params.getString("order_money", "¥0.00");
        from_activity = params.getString("from_activity");
        // Also stored under sp_from_activity, so the origin outlives this instance's fields.
        SPUtil.put(mContext, "sp_from_activity", from_activity);
        // 注册支付宝弹窗广播
        initAlipayBroadcast();
    }

    /**
     * 注册支付宝弹窗广播
     */
    private void initAlipayBroadcast() {
        // The receiver reacts only to this action; it expects an intent_order_id extra, which it
        // passes to showWaitDialog.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_alipay_dialog");
        registerReceiver(mReceiver, filter);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("订单支付");
        // Shows the amount text exactly as it was passed in, with no formatting here.
        mTvPopMoney.setText(order_money);
    }

    /**
     * Left empty: requests start only from the click handlers.
     */
    @Override
    public void doBusiness(Context mContext) {

    }


    @OnClick({R.id.layout_payment_alipay, R.id.layout_payment_wechat, R.id.layout_payment_balance})
    public void onClick(View view) {
        // Each payment row maps to one method; balance payment sends pay_type 1, the only type
        // value this activity uses.
        switch (view.getId()) {
            case R.id.layout_payment_alipay: // 支付宝支付
                payForAlipay();
                break;
            case R.id.layout_payment_wechat: // 微信支付
                wxPay();
                break;
            case R.id.layout_payment_balance: // 余额支付
                orderPay(order_id, 1);
                break;
        }
    }

    private void payForAlipay() {
        String url = "http://api.example/client-api/alipay-prepay2?order_id=" + order_id;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The response body goes unparsed to AliPayActivity as order_info, together with
                // the order id; the wait dialog for this path comes back through the broadcast
                // receiver.
                Bundle mBundle = new Bundle();
                mBundle.putString("intent_order_id", order_id);
                mBundle.putString("order_info", s);
                startActivity(AliPayActivity.class, mBundle);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only transport or HTTP failures land here; no retry is queued.
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    /**
     * 订单支付     // type=1 余额支付
     */
    private void orderPay(final String order_id, int pay_type) {
        // Balance payment endpoint; its order_id and pay_type parameters are attached below,
        // before the request is queued.
        String url = "http://api.example/client-api/order-pay";
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    // Code 0 means paid; any other code shows the server's msg text, and the user
                    // stays on this screen.
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "支付成功");
                        Bundle mBundle = new Bundle();
                        mBundle.putString("intent_order_id", order_id);

                        // The express origins keep this screen open under the wait dialog, while
                        // the order origins open the detail screen and finish this one.
                        if (from_activity.equals("ExpressSecondActivity")) {
                            showWaitDialog(order_id);
                        } else if (from_activity.equals("ConfirmOrderActivity")) {
                            // Also closes the confirm screen when its static instance still
                            // exists, so it is not left under the detail screen.
                            if (ConfirmOrderActivity.instance != null) {
                                ConfirmOrderActivity.instance.finish();
                            }
                            startActivity(UserOrderDetailActivity.class, mBundle);
                            finish();
                            mOrderPayActivity = null;
                        } else if (from_activity.equals("OrderFragment")) {
                            startActivity(UserOrderDetailActivity.class, mBundle);
                            finish();
                            mOrderPayActivity.finish();
                        } else if (from_activity.equals("UserOrderActivity")) {
                            startActivity(UserOrderDetailActivity.class, mBundle);
                            finish();
                            mOrderPayActivity = null;
                        } else if (from_activity.equals("UserExpressActivity")) {
                            showWaitDialog(order_id);
                        }
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, "支付结果未知，请查看订单");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        request.setParam("order_id", order_id);
        request.setParam("pay_type", String.valueOf(pay_type));
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    /**
     * Clears the static handle as well, so it does not keep pointing at a finished activity.
     */
    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
        mOrderPayActivity = null;
    }


    /**
     * 微信支付
     */
    void wxPay() {
        String url = "http://api.example/client-api/wxpay-prepay?order_id=" + order_id;
        // Saved under current_order_id before the request, so the id is stored whether or not the
        // prepay call succeeds.
        SPUtil.put(mContext, "current_order_id", order_id);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // Parse errors and any exception from WeChat.pay both end in the same retry
                    // toast.
                    JSONObject json = new JSONObject(s);
                    WeChat.pay(mContext, json);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, "支付失败，请重试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }


    ///////////////////////////////////////  等待 dialog  ////////////////////////////////////////////////
    private void showWaitDialog(final String order_id) {
        // The parameter is only stored under sp_user_order_id; getExpressDetail builds its URL
        // from the field order_id instead.
        SPUtil.put(mContext, "sp_user_order_id", order_id);
        getExpressDetail();
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // show() runs before the window is styled so that the dialog's window exists and
        // setContentView replaces its content with dialog_wait; the width is two thirds of the
        // screen width, so 1080 pixels gives 720.
        alertDialog.show();
        // Back presses and outside touches are ignored, so the confirm button is the only way out,
        // and it also finishes this activity.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        Window window = alertDialog.getWindow();
        if (window != null) {
            int width = Utils.getWindowWidth(this) * 2 / 3;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_wait);

            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    finish();
                    mOrderPayActivity = null;
                }
            });
        }
    }

    /**
     * Built during field initialisation on the main thread, so the handler posts to the main
     * looper; every message, whatever its what value, starts TimerService with the current
     * cancel_time.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Intent intent = new Intent(mContext, TimerService.class);
            intent.putExtra("cancel_time", cancel_time);
            startService(intent);
        }
    };


    private void getExpressDetail() {
        String url = "http://api.example/client-api/express-order-detail?order_id=" + order_id;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        // Defaults to 0 when content lacks cancel_time; the value is set before
                        // the message is sent, so the handler reads the fresh value.
                        cancel_time = content.optInt("cancel_time", 0);
                        // Sending through mHandler defers the service start to a later pass of the
                        // main loop.
                        mHandler.sendEmptyMessage(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mOrderPayActivity = null;
        // Pairs the registration made in initParams.
        if (mReceiver != null)
            unregisterReceiver(mReceiver);
    }

    class ThirdBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Filters on the action string again, then reads intent_order_id from the extras.
            if (intent.getAction().equals("action_alipay_dialog")) {
                String order_id = intent.getExtras().getString("intent_order_id");
                LUtil.d("ThirdBroadCastReceiver:" + order_id);
                // Lets the Alipay flow show the same wait dialog as the express branches of a
                // balance payment.
                showWaitDialog(order_id);
            }
        }
    }
}
