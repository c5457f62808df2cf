/*
 * Shows a delivery person's delivery-fee balances and lets them request a withdrawal. doBusiness
 * fetches the figures with a GET, Gson maps the content object into DispatchMoney, and setValue
 * writes the figures as two-decimal text and reads the withdrawal rules. Tapping withdraw checks
 * the entered amount against the minimum kept from the last response and stores it in money;
 * withDraw then posts the user id and amount and reloads the balances after success. The detail
 * link opens DispatchMoneyListActivity.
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
import com.syvania.caixiansong.entity.DispatchMoney;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class DispatchMoneyActivity extends RxAppCompatBaseActivity {
	@BindView(R.id.include_head)
	RelativeLayout mIncludeHead;
	@BindView(R.id.iv_header_back)
	ImageView mIvHeaderBack;
	@BindView(R.id.tv_detail)
	TextView mTvDetail;
	@BindView(R.id.tv_header_title)
	TextView mTvHeaderTitle;
	@BindView(R.id.tv_turnover_outgo)
	TextView mTvTurnoverOutgo;
	@BindView(R.id.tv_business_all_income)
	TextView mTvBusinessAllIncome;
	@BindView(R.id.tv_business_order_not_settle)
	TextView mTvBusinessOrderNotSettle;
	@BindView(R.id.tv_business_sure_income)
	TextView mTvBusinessSureIncome;
	@BindView(R.id.tv_business_withdraw_ing)
	TextView mTvBusinessWithdrawIng;
	@BindView(R.id.et_tixian)
	EditText mEtTiXian;
	@BindView(R.id.tv_withdraw_text)
	TextView mTvWithDrawText;
	@BindView(R.id.tv_withdraw)
	TextView mTvWithdraw;


	private Context mContext;
	private String user_id;
	/**
	 * Minimum withdrawal amount as text. It stays "0" until a response carries a withdrawal
	 * config, so before the first load any non-negative whole number passes the check.
	 */
	String withdrawmoney_min = "0";
	/**
	 * Set by onWithDrawClick and read by withDraw when it builds the request, so it must be
	 * assigned before withDraw runs.
	 */
	private String money;

	@Override
	public void initParams(Bundle params) {
		user_id = (String) SPUtil.get(this, "sp_user_id", "");
	}

	@Override
	public int setLayoutId() {
		return R.layout.activity_dispatch_money;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		mContext = this;
		mIvHeaderBack.setVisibility(View.VISIBLE);
		mTvHeaderTitle.setText("配送费管理");
		int color = Color.parseColor("#FF7428");
		mIncludeHead.setBackgroundColor(color);
	}

	@Override
	public void doBusiness(Context mContext) {
		getMoney();
	}

	/**
	 * Any code other than 0 shows the server's msg and leaves the displayed figures unchanged.
	 */
	private void getMoney() {
		String url = "http://api.delivery.example/client-api/deliveryman-money?user_id=" + user_id;
		StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					int code = jsonObject.optInt("code");
					if(code == 0) {
						JSONObject content = jsonObject.optJSONObject("content");
						Gson           gson = new Gson();
						DispatchMoney  dispatchMoney = gson.fromJson(content.toString(), DispatchMoney.class);
						setValue(dispatchMoney);
					}
					else {
						ToastUtil.showShort(mContext,jsonObject.optString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				ToastUtil.showShort(mContext,"网络错误");
			}
		});
		CaiXianSongApp application = (CaiXianSongApp) getApplication();
		application.getRequestQueue().add(request);
	}


	private void setValue(DispatchMoney dispatchMoney) {
		// The pattern "0.00" always prints two decimals and at least one integer digit; for
		// example, 12.5 becomes "12.50" and 0.456 becomes "0.46".
		DecimalFormat df = new DecimalFormat("0.00");
		mTvTurnoverOutgo.setText(df.format(dispatchMoney.getDelivery_money_out()));
		mTvBusinessAllIncome.setText(df.format(dispatchMoney.getDelivery_money_all()));
		mTvBusinessOrderNotSettle.setText(df.format(dispatchMoney.getDelivery_money_new()));

		mTvBusinessSureIncome.setText(df.format(dispatchMoney.getWithdraw_money_can()));
		mTvBusinessWithdrawIng.setText(df.format(dispatchMoney.getWithdraw_money_new()));

		DispatchMoney.WithdrawmoneyConfigEntity mWithdrawmoneyConfigEntity = dispatchMoney.getWithdrawmoney_config();
		// Without a config, the note keeps its current text and the hint uses the previous
		// minimum.
		if(mWithdrawmoneyConfigEntity!=null) {
			withdrawmoney_min = mWithdrawmoneyConfigEntity.getWithdrawmoney_min();
			String withdrawday = mWithdrawmoneyConfigEntity.getWithdrawday();
			// For example, a minimum of "50" and a withdrawday of "3" produce a note saying 50
			// yuan is required and that withdrawals open on day three of each week.
			mTvWithDrawText.setText("说明：满"+withdrawmoney_min+"元可提现，每周"+getWeekDay(withdrawday)+"可提现");
		}
		mEtTiXian.setHint("请输入大于"+withdrawmoney_min+"元的提现金额");
	}


	private String getWeekDay(String day) {
		// Maps "1" through "6" to the matching weekday numerals and "7" to the character used for
		// Sunday; any other value yields an empty string.
		return day.equals("1")?"一":day.equals("2")?"二":day.equals("3")?"三":day.equals("4")?"四":day.equals("5")?"五":day.equals("6")?"六":day.equals("7")?"日":"";
	}

	@OnClick(R.id.tv_withdraw)
	void onWithDrawClick() {
		money = mEtTiXian.getText().toString();
		if(TextUtils.isEmpty(money)){
			ToastUtil.showShort(mContext,"提现金额不能为空");
		}
		else{
			try {
				// Integer.valueOf accepts only whole numbers, so input such as "12.5", or a
				// non-integer minimum, throws and lands in the catch, which shows the
				// invalid-amount message.
				int iMoney = Integer.valueOf(money);
				int iDrawMin = Integer.valueOf(withdrawmoney_min);
				// With a minimum of "50", the input "30" is rejected and "50" passes, because only
				// strictly smaller values stop here.
				if(iMoney<iDrawMin){
					ToastUtil.showShort(mContext,"请输入大于"+withdrawmoney_min+"元的金额");
					return;
				}
			}
			catch (Exception e){
				ToastUtil.showShort(mContext,"请输入有效金额");
				return;
			}
			// Reached only after both values parse and the amount meets the minimum.
			withDraw();
		}
	}

	private void withDraw() {
		String url = "https://api.delivery.example/client-api/deliveryman-withdraw";
		CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					int code = jsonObject.optInt("code");
					if(code == 0) {
						ToastUtil.showShort(mContext,"申请成功,等待审核");
						// Clearing the input and calling getMoney reloads the displayed figures
						// from the server after the request is accepted.
						mEtTiXian.setText("");
						getMoney();
					}
					else {
						ToastUtil.showShort(mContext,jsonObject.optString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				ToastUtil.showShort(mContext,"网络错误");
			}
		});
		// The parameters are set on the CustomRequest, and money holds the exact text the user
		// typed; for example, "050" is sent unchanged even though it parsed as 50.
		request.setParam("user_id",user_id);
		request.setParam("money",money);
		CaiXianSongApp application = (CaiXianSongApp) getApplication();
		application.getRequestQueue().add(request);
	}


	@OnClick(R.id.tv_detail)
	void onDetailClick() {
		startActivity(DispatchMoneyListActivity.class);
	}

	@OnClick(R.id.iv_header_back)
	void onBackClick() {
		finish();
	}
}
