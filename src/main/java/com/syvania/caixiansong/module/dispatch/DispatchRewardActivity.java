/*
 * Shows a delivery person's referral reward balances and lets them request a withdrawal. getMoney
 * fetches the reward summary for the user id stored in shared preferences, and setValue formats
 * the five amounts to two decimals and sets the withdrawal rule text and minimum. onWithDrawClick
 * checks the typed amount against that minimum before withDraw sends it with the user id. A
 * successful withdrawal clears the input and calls getMoney again to refresh the figures, so
 * withdrawmoney_min and money are state shared between these steps.
 */
package com.syvania.caixiansong.module.dispatch;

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
import com.syvania.caixiansong.entity.DispatchReward;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功    能：配送员端-推荐奖励
 */

public class DispatchRewardActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.include_head)
    RelativeLayout mIncludeHead;
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_business_sure_income)
    TextView mTvBusinessSureIncome;
    @BindView(R.id.tv_business_order_not_settle)
    TextView mTvBusinessOrderNotSettle;
    @BindView(R.id.tv_business_withdraw_ing)
    TextView mTvBusinessWithdrawIng;
    @BindView(R.id.tv_business_all_income)
    TextView mTvBusinessAllIncome;
    @BindView(R.id.tv_turnover_outgo)
    TextView mTvTurnoverOutgo;
    @BindView(R.id.et_tixian)
    EditText mEtTiXian;
    @BindView(R.id.tv_withdraw_text)
    TextView mTvWithDrawText;
    @BindView(R.id.tv_withdraw)
    TextView mTvWithdraw;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    private String user_id;
    /**
     * Set in initViews and used by every toast, including those in the network callbacks.
     */
    private Context mContext;
    /**
     * Starts at "0", so a withdrawal attempted before the summary arrives accepts any whole number
     * of zero or more.
     */
    String withdrawmoney_min = "0";

    @Override
    public void initParams(Bundle params) {
        user_id = (String) SPUtil.get(this, "sp_user_id", "");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_dispatch_reward;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("推荐奖励");
        int color_orange = Color.parseColor("#FF7428");
        mIncludeHead.setBackgroundColor(color_orange);
    }

    @Override
    public void doBusiness(Context mContext) {
        getMoney();
    }

    private void getMoney() {
        String url = "http://app-server.example/client-api/deliverymen-reward?user_id=" + user_id;
        StringRequest mStringRequest = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            // A missing "code" reads as 0 and is taken as success.
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                JSONObject content = jsonObject.optJSONObject("content");
                                Gson mGson = new Gson();
                                DispatchReward dispatchReward = mGson.fromJson(content.toString(), DispatchReward.class);
                                setValue(dispatchReward);
                            } else {
                                ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtil.showShort(mContext, "网络错误");
                    }
                }
        );
        CaiXianSongApp mApplication = (CaiXianSongApp) getApplication();
        mApplication.getRequestQueue().add(mStringRequest);
    }

    private void setValue(DispatchReward dispatchReward) {
        // The "0.00" pattern always prints two decimals; e.g. 12.5 becomes "12.50" and 3 becomes
        // "3.00".
        DecimalFormat df = new DecimalFormat("0.00");
        mTvBusinessAllIncome.setText(df.format(dispatchReward.getReward_all()));
        mTvTurnoverOutgo.setText(df.format(dispatchReward.getReward_outgo()));
        mTvBusinessOrderNotSettle.setText(df.format(dispatchReward.getReward_settlementing()));
        mTvBusinessSureIncome.setText(df.format(dispatchReward.getReward_can()));
        mTvBusinessWithdrawIng.setText(df.format(dispatchReward.getReward_checking()));
        DispatchReward.WithdrawmoneyConfigEntity withdrawmoney_config = dispatchReward.getWithdrawmoney_config();
        // Without a config object the minimum keeps its previous value, initially "0", and the
        // explanation text is left as it was.
        if (withdrawmoney_config != null) {
            withdrawmoney_min = withdrawmoney_config.getWithdrawmoney_min();
            String withdrawday = withdrawmoney_config.getWithdrawday();
            // For example, minimum "50" and withdrawday "3" produce a note that withdrawal is
            // allowed from 50 yuan, on Wednesdays.
            mTvWithDrawText.setText("说明：满" + withdrawmoney_min + "元可提现，" + "每周" + getWeekDay(withdrawday) + "可提现");
        }
        mEtTiXian.setHint("请输入大于" + withdrawmoney_min + "元的提现金额");
    }

    /**
     * Maps "1" to "7" to the Chinese weekday characters, Monday to Sunday; any other string
     * returns an empty string, which leaves a gap in the sentence.
     */
    private String getWeekDay(String day) {
        String day_of_week = "";
        if (day.equals("1")) {
            day_of_week = "一";
        } else if (day.equals("2")) {
            day_of_week = "二";
        } else if (day.equals("3")) {
            day_of_week = "三";
        } else if (day.equals("4")) {
            day_of_week = "四";
        } else if (day.equals("5")) {
            day_of_week = "五";
        } else if (day.equals("6")) {
            day_of_week = "六";
        } else if (day.equals("7")) {
            day_of_week = "日";
        }
        return day_of_week;
    }

    /**
     * Kept as a field because onWithDrawClick fills it and withDraw later reads it to send the
     * request.
     */
    private String money;

    @OnClick(R.id.tv_withdraw)
    void onWithDrawClick() {
        money = mEtTiXian.getText().toString();
        if (TextUtils.isEmpty(money)) {
            ToastUtil.showShort(mContext, "提现金额不能为空");
            return;
        } else {
            try {
                // Both strings must parse as whole numbers. E.g. "100" against minimum "50" passes
                // and "49" is rejected, while an amount equal to the minimum also passes. Input
                // such as "10.5", or a decimal minimum such as "50.00", throws and falls into the
                // catch below.
                if (Integer.valueOf(money) < Integer.valueOf(withdrawmoney_min)){
                    ToastUtil.showShort(mContext, "请输入大于" + withdrawmoney_min + "元的金额");
                    return;
                }
            } catch (Exception e) {
                ToastUtil.showShort(mContext, "请输入有效金额");
                return;
            }
        }
        // Reached only when the amount is non-empty and not below the minimum.
        withDraw();
    }

    private void withDraw() {
        // Unlike the two GET lookups, the withdrawal goes through CustomRequest with its
        // parameters set below.
        String url = "https://app-server.example/client-api/deliverymen-reward-withdraw";
        CustomRequest mStringRequest = new CustomRequest(
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                ToastUtil.showShort(mContext, "申请成功,等待审核");
                                // On success the input is cleared and the summary is fetched again
                                // so the balances reflect the new application.
                                mEtTiXian.setText("");
                                getMoney();
                            } else {
                                ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtil.showShort(mContext, "网络错误");
                    }
                }
        );
        // Both parameters are set before the request is queued, so they are included when it is
        // sent.
        mStringRequest.setParam("user_id", user_id);
        mStringRequest.setParam("money", money);
        CaiXianSongApp mApplication = (CaiXianSongApp) getApplication();
        mApplication.getRequestQueue().add(mStringRequest);
    }

    @OnClick(R.id.tv_detail)
    void onDetailClick() {
        startActivity(DispatchRewardListActivity.class);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }
}
