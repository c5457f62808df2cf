/*
 * Shows the user's balance and opens the recharge and balance detail screens. doBusiness requests
 * the account for the user id stored through SPUtil via the application's Volley queue; when the
 * reply's code is 0 its outgo is subtracted from its income and shown with two decimals after a ¥
 * sign. The detail screen receives whatever text the balance view shows at the moment of the
 * click, so it sees the layout's initial text if the request has not finished.
 */
package com.syvania.caixiansong.module.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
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
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package com.syvania.caixiansong.module.mine
 */

public class MyBalanceActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;

    /**
     * Set in initViews and used for toasts from the request callbacks.
     */
    private Context mContext;

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_sale_after;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;

        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("我的余额");
    }

    @Override
    public void doBusiness(Context mContext) {
        // Runs the balance request; the views it fills are already bound by then.
        getBalance();
    }

    private void getBalance() {
        // An empty string is used when no user id is stored, and it is still sent.
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");
        String url = "http://service.example/client-api/my-account?user_id=" + user_id;
        //发起请求
        Request<String> stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt yields 0 when code is absent, so such a reply is treated the same as
                    // code 0.
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        double cash_income = content.optDouble("cash_income");
                        double cash_outgo = content.optDouble("cash_outgo");
                        // Other codes leave the balance text as it is and show no message.
                        setValue(cash_income, cash_outgo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, "数据解析错误");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        // The queue sends the request asynchronously; Volley delivers both callbacks on the main
        // thread, so they may update views.
        application.getRequestQueue().add(stringRequest);
    }

    private void setValue(double cash_income, double cash_outgo) {
        // Example: income 150.5 and outgo 20.25 give 130.25, shown as ¥130.25; the "0.00" pattern
        // keeps two decimals, so 5 becomes ¥5.00.
        double balance = cash_income - cash_outgo;
        DecimalFormat df = new DecimalFormat("0.00");
        String str_balance = "\u00A5" + df.format(balance);
        mTvBalance.setText(str_balance);
    }

    @OnClick(R.id.tv_recharge)
    void onRechargeClick(){
        startActivity(RechargeActivity.class);
    }

    @OnClick(R.id.tv_detail)
    void onDetailClick(){
        Bundle mBundle = new Bundle();
        // Passes the displayed text, currency sign included, rather than the numeric balance.
        mBundle.putString("balance",mTvBalance.getText().toString());
        startActivity(BalanceDetailActivity.class,mBundle);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }
}
