/*
 * Shows the current merchant's turnover figures and lets the merchant request a withdrawal. The
 * merchant id is read from shared preferences in initParams and is used by both network calls.
 * getMoney fetches the totals with a GET request, and setValue writes them into the bound text
 * views. The withdraw button validates the typed amount and stores it in money before calling
 * withDraw. On success withDraw clears the input and calls getMoney again, so the shown totals are
 * reloaded. The detail button opens MerchantMoneyListActivity.
 */
package com.syvania.caixiansong.module.merchant;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.MerchantMoney;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantMoneyActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_business_all_income)
    TextView mTvBusinessAllIncome;
    @BindView(R.id.tv_turnover_outgo)
    TextView mTvTurnoverOutgo;
    @BindView(R.id.tv_business_order_not_settle)
    TextView mTvBusinessOrderNotSettle;
    @BindView(R.id.tv_business_sure_income)
    TextView mTvBusinessSureIncome;
    @BindView(R.id.tv_business_withdraw_ing)
    TextView mTvBusinessWithdrawIng;
    @BindView(R.id.et_tixian)
    EditText mEtTiXian;
    @BindView(R.id.tv_withdraw)
    TextView mTvWithdraw;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.include_head)
    RelativeLayout mIncludeHead;
    /**
     * Assigned in initViews and used by every toast, including the ones shown from the network
     * callbacks.
     */
    private Context mContext;

    /**
     * Holds an empty string when no merchant id is stored, since that is the default passed to
     * SPUtil.get; both requests then send an empty merchant_id.
     */
    private String merchant_id;
    /**
     * Holds the raw text of the last validated withdrawal amount. withDraw reads this field rather
     * than the input box, so onWithDrawClick must set it first.
     */
    private String money;

    @Override
    public void initParams(Bundle params) {
        merchant_id = (String) SPUtil.get(this, "sp_current_merchant_id", "");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_merchant_money;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("我的营业额");
        int color = Color.parseColor("#FF7428");
        mIncludeHead.setBackgroundColor(color);
    }

    @Override
    public void doBusiness(Context mContext) {
        //开始联网
        //商家金额信息
        getMoney();
    }

    private void getMoney() {
        // The merchant id is appended to the query string as it is, without encoding.
        String url = "http://app.example/client-api/merchant-money?merchant_id=" + merchant_id;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // optInt returns 0 when "code" is missing or not numeric, and only 0
                            // takes the success branch; any other value shows the server's "msg"
                            // text.
                            int code = object.optInt("code");
                            if (code == 0) {
                                JSONObject content = object.optJSONObject("content");
                                Gson gson = new Gson();
                                // Gson maps the fields of the "content" object onto a
                                // MerchantMoney instance.
                                MerchantMoney merchantMoney = gson.fromJson(content.toString(), MerchantMoney.class);
                                setValue(merchantMoney);
                            } else {
                                ToastUtil.showShort(mContext, object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not valid JSON shows the same network-error toast as
                            // a failed request.
                            ToastUtil.showShort(mContext, "网络错误");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtil.showShort(mContext, "网络错误");
                    }
                });
        // The request goes onto the queue held by the application object, which the other merchant
        // screens also use.
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(stringRequest);
    }

    private void setValue(MerchantMoney merchantMoney) {
        // turnover_outgo is passed to setText as returned, without the two-decimal formatting used
        // for the other four values.
        mTvTurnoverOutgo.setText(merchantMoney.getTurnover_outgo());
        // The pattern always shows exactly two decimals, so 12.5 becomes "12.50" and 3 becomes
        // "3.00".
        DecimalFormat df = new DecimalFormat("0.00");
        mTvBusinessAllIncome.setText(df.format(merchantMoney.getBusiness_all_income()));
        mTvBusinessOrderNotSettle.setText(df.format(merchantMoney.getBusiness_order_not_settle()));
        mTvBusinessSureIncome.setText(df.format(merchantMoney.getBusiness_sure_income()));
        mTvBusinessWithdrawIng.setText(df.format(merchantMoney.getBusiness_withdraw_ing()));
    }

    @OnClick(R.id.tv_withdraw)
    void onWithDrawClick() {
        //提现
        money = mEtTiXian.getText().toString();
        // Empty input is rejected before any parsing is attempted.
        if (TextUtils.isEmpty(money)) {
            ToastUtil.showShort(mContext, "提现金额不能为空");
        } else {
            try {
                // Only whole numbers parse. "5" passes and reaches withDraw, "1" fails the minimum
                // check, and "2.5" or "abc" throw and show the invalid-amount toast. A value of 2
                // is accepted.
                int tiXian = Integer.valueOf(money);
                if (tiXian < 2) {
                    ToastUtil.showShort(mContext, "请输入大于2元的金额");
                    return;
                }
            } catch (Exception e) {
                ToastUtil.showShort(mContext, "请输入有效金额");
                return;
            }
            // Reached only after the text parsed as an integer of at least 2, with money still
            // holding that same text.
            withDraw();
        }
    }

    private void withDraw() {
        String url = "https://app.example/client-api/merchant-withdraw";
        CustomRequest customRequest = new CustomRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.optInt("code");
                            if (code == 0) {
                                // On success the input is cleared and the totals are fetched
                                // again, so the screen shows the server's figures after the
                                // request.
                                ToastUtil.showShort(mContext, "申请成功,等待审核");
                                mEtTiXian.setText("");
                                getMoney();
                            } else {
                                ToastUtil.showShort(mContext, object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showShort(mContext, "网络错误");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtil.showShort(mContext, "网络错误");
                    }
                }
        );
        // The amount is sent as the typed text, not as the parsed integer, so "05" is sent as
        // "05".
        customRequest.setParam("merchant_id", merchant_id);
        customRequest.setParam("money", money);
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(customRequest);
    }

    @OnClick(R.id.tv_detail)
    void onDetailClick() {
        //点击查看明细
        startActivity(MerchantMoneyListActivity.class);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

}
