/*
 * Takes a recharge amount and starts payment by WeChat or Alipay. Both pay buttons send the user
 * id from preferences and the typed amount to the recharge endpoint. When it answers with code 0
 * and a non-empty order_id, that id is handed to toWxPay or toAliPay. toWxPay fetches prepay JSON
 * and passes it to WeChat.pay, while toAliPay fetches order info and opens AliPayActivity with it.
 * Any failing step ends in a toast.
 */
package com.syvania.caixiansong.module.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.syvania.caixiansong.module.home.AliPayActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.wxapi.WeChat;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_wx_pay)
    TextView mTvWxPay;
    @BindView(R.id.tv_ali_pay)
    TextView mTvAliPay;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    private Context mContext;
    private String money;

    @Override
    public void initParams(Bundle params) {
        mContext = this;
        // Stores this screen's name under sp_from_activity; nothing in this class reads it back.
        SPUtil.put(mContext,"sp_from_activity","RechargeActivity");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("充值");
    }

    @Override
    public void doBusiness(Context context) {

    }

    @OnClick(R.id.tv_wx_pay)
    void onWxPayClick() {
        // Any non-empty text is sent as the amount string; only emptiness is checked here.
        money = mEtMoney.getText().toString();
        if (TextUtils.isEmpty(money)) {
            ToastUtil.showShort(mContext, "请输入充值金额");
        } else {
            // The empty-string default makes a missing user id come back as "" rather than null.
            String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
            String url = "http://api.shop.example/client-api/recharge";
            CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // optInt gives 0 for a missing code, so such a reply takes the success
                        // branch.
                        int code = jsonObject.optInt("code");
                        if (code == 0) {
                            JSONObject json = jsonObject.optJSONObject("content");
                            String order_id = json.optString("order_id");
                            // A successful reply with an empty order_id stops the flow without any
                            // message.
                            if (!TextUtils.isEmpty(order_id)) {
                                toWxPay(order_id);
                            }
                        } else {
                            // Non-zero codes get a fixed failure toast; the server's msg field is
                            // not shown.
                            ToastUtil.showShort(mContext, "充值失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showShort(mContext, "充值失败");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    ToastUtil.showShort(mContext, "网络错误");
                }
            });
            request.setParam("user_id", user_id);
            request.setParam("money", money);
            // The shared request queue lives on the application object, so every screen adds to
            // the same queue.
            CaiXianSongApp application = (CaiXianSongApp) getApplication();
            application.getRequestQueue().add(request);
        }
    }

    @OnClick(R.id.tv_ali_pay)
    void onAliPayClick() {
        // Makes the same recharge call as the WeChat path; only the follow-up payment step
        // differs.
        money = mEtMoney.getText().toString();
        String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
        if (TextUtils.isEmpty(money)) {
            ToastUtil.showShort(mContext, "请输入充值金额");
        } else {
            String url = "http://api.shop.example/client-api/recharge";
            CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.optInt("code");
                        if (code == 0) {
                            JSONObject json = jsonObject.optJSONObject("content");
                            String order_id = json.optString("order_id");
                            if (!TextUtils.isEmpty(order_id)) {
                                toAliPay(order_id);
                            }
                        } else {
                            ToastUtil.showShort(mContext, "充值失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showShort(mContext, "充值失败");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    ToastUtil.showShort(mContext, "网络错误");
                }
            });
            request.setParam("user_id", user_id);
            request.setParam("money", money);
            CaiXianSongApp application = (CaiXianSongApp) getApplication();
            application.getRequestQueue().add(request);
        }
    }

    /**
     * 微信支付
     */
    private void toWxPay(String order_id) {
        // The order id is appended as given, so the prepay endpoint receives exactly the value the
        // recharge endpoint returned.
        final String url = "http://api.shop.example/client-api/wxpay-prepay" + "?order_id=" + order_id;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject json;
                try {
                    // The catch takes any Exception, so a failure inside WeChat.pay ends in the
                    // payment-failed toast just like bad JSON does.
                    json = new JSONObject(response);
                    // 微信支付代码
                    WeChat.pay(mContext, json);

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, "支付失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(stringRequest);
    }

    /**
     * 支付宝支付
     */
    private void toAliPay(final String order_id) {
        // order_id is declared final so the anonymous listener below can capture it for the
        // bundle.
        final String url = "http://api.shop.example/client-api/alipay-prepay2" + "?order_id=" + order_id;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The response is not parsed here. AliPayActivity receives it raw as order_info,
                // together with the order id.
                Bundle mBundle = new Bundle();
                mBundle.putString("intent_order_id", order_id);
                mBundle.putString("order_info", response);
                // This two-argument startActivity taking a Class is not the framework overload, so
                // it comes from the base activity.
                startActivity(AliPayActivity.class, mBundle);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(stringRequest);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }
}
