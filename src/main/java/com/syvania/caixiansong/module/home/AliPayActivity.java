/*
 * Runs an Alipay SDK payment for one order, then decides where the user goes next based on which
 * screen started the payment. initParams reads the order id and order string from the launch
 * bundle, and reads the originating-screen tag from shared preferences. doBusiness passes the
 * order string to toPay, which calls PayTask.payV2 on a new background thread. The result map
 * comes back through mHandler as a message tagged SDK_PAY_FLAG. Its status then chooses the toast
 * and whether to close other payment screens, broadcast the order id or open the order detail
 * screen. payForAlipay can fetch an order string from the server and feed it into the same toPay
 * path.
 */
package com.syvania.caixiansong.module.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.orhanobut.logger.Logger;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.module.order.UserOrderDetailActivity;
import com.syvania.caixiansong.utils.alipay.PayResult;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;

import java.util.Map;

public class AliPayActivity extends RxAppCompatBaseActivity {

    /**
     * Tags the SDK result message for mHandler; any other what value falls to the default branch
     * and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    private Context mContext;
    private String order_id;
    /**
     * Name of the screen that launched the payment, read in initParams. The handler compares it
     * against fixed screen names; when it matches none, only the toast appears and this activity
     * stays open.
     */
    private String from_activity;
    /**
     * Handed unchanged to payV2 by doBusiness.
     */
    private String order_info;

    /**
     * Created while the activity is constructed, so it is bound to that thread's Looper. This lets
     * handleMessage show toasts and call finish after the background pay thread posts its result.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the Map that toPay received from payV2; toPay is the only sender
                    // of SDK_PAY_FLAG here, which is what the unchecked cast relies on.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    Logger.d(resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                        // Carries the order id to UserOrderDetailActivity for the branches that
                        // open it.
                        Bundle mBundle = new Bundle();
                        mBundle.putString("intent_order_id", order_id);
                        // A recharge payment only closes this screen; nothing else is opened or
                        // notified.
                        if (from_activity.equals("RechargeActivity")) {
                            finish();
                        } else if (from_activity.equals("ExpressSecondActivity")) {
                            // Express screens are not navigated to. They receive an
                            // "action_alipay_dialog" broadcast carrying the order id, and any
                            // receiver registered for that action handles the success.
                            Intent intent = new Intent("action_alipay_dialog");
                            intent.putExtra("intent_order_id", order_id);
                            sendBroadcast(intent);
                            finish();
                        } else if (from_activity.equals("ConfirmOrderActivity")) {
                            // The confirm and order-pay screens are reached through static
                            // references and finished before the detail screen opens, so Back from
                            // the detail does not return to them. The null checks cover screens
                            // that are already gone.
                            if (ConfirmOrderActivity.instance != null) {
                                ConfirmOrderActivity.instance.finish();
                            }
                            if (OrderPayActivity.mOrderPayActivity != null) {
                                OrderPayActivity.mOrderPayActivity.finish();
                            }
                            startActivity(UserOrderDetailActivity.class, mBundle);
                            finish();
                        } else if (from_activity.equals("OrderFragment")) {
                            if (OrderPayActivity.mOrderPayActivity != null) {
                                OrderPayActivity.mOrderPayActivity.finish();
                            }
                            startActivity(UserOrderDetailActivity.class, mBundle);
                            finish();
                        } else if (from_activity.equals("UserOrderActivity")) {
                            if (OrderPayActivity.mOrderPayActivity != null) {
                                OrderPayActivity.mOrderPayActivity.finish();
                            }
                            startActivity(UserOrderDetailActivity.class, mBundle);
                            finish();
                        } else if (from_activity.equals("UserExpressActivity")) {
                            Intent intent = new Intent("action_alipay_dialog");
                            intent.putExtra("intent_order_id", order_id);
                            sendBroadcast(intent);
                            finish();
                        }

                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败
                            Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                            Bundle mBundle = new Bundle();
                            mBundle.putString("intent_order_id", order_id);
                            // On failure the order screens still close the payment screens and
                            // open the order detail, just as on success. Express screens close
                            // without sending the broadcast.
                            if (from_activity.equals("RechargeActivity")) {
                                finish();
                            } else if (from_activity.equals("ExpressSecondActivity")) {
                                finish();
                            } else if (from_activity.equals("ConfirmOrderActivity")) {
                                if (ConfirmOrderActivity.instance != null) {
                                    ConfirmOrderActivity.instance.finish();
                                }
                                if (OrderPayActivity.mOrderPayActivity != null) {
                                    OrderPayActivity.mOrderPayActivity.finish();
                                }
                                startActivity(UserOrderDetailActivity.class, mBundle);
                                finish();
                            } else if (from_activity.equals("OrderFragment")) {
                                if (OrderPayActivity.mOrderPayActivity != null) {
                                    OrderPayActivity.mOrderPayActivity.finish();
                                }
                                startActivity(UserOrderDetailActivity.class, mBundle);
                                finish();
                            } else if (from_activity.equals("UserOrderActivity")) {
                                if (OrderPayActivity.mOrderPayActivity != null) {
                                    OrderPayActivity.mOrderPayActivity.finish();
                                }
                                startActivity(UserOrderDetailActivity.class, mBundle);
                                finish();
                            } else if (from_activity.equals("UserExpressActivity")) {
                                finish();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initParams(Bundle params) {
        mContext = this;
        order_id = params.getString("intent_order_id");
        from_activity = (String) SPUtil.get(mContext, "sp_from_activity", "");
        order_info = params.getString("order_info");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_ali_pay;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness(Context mContext) {
        toPay(order_info);
    }

    /**
     * Gets an order string with a GET to the prepay endpoint for order_id and passes the raw
     * response body straight to toPay. On a network error only a toast appears and payment never
     * starts.
     */
    private void payForAlipay() {
        final String url = "http://shop-api.example/client-api/alipay-prepay2?order_id=" + order_id;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                toPay(s);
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

    /**
     * payV2 blocks until the user leaves the SDK screen, so it runs on a fresh Thread for every
     * call instead of the main thread. If the SDK throws, the exception is only printed and no
     * message is sent, so no result toast appears and the screen stays open.
     */
    private void toPay(final String order_info) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    PayTask alipay = new PayTask(AliPayActivity.this);
                    Map<String, String> result = alipay.payV2(order_info, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // Hands the result to the main-thread handler, since handleMessage updates UI
                    // and finishes activities.
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // 在后台线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }
}
