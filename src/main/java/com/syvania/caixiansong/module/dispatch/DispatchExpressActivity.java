/*
 * Shows a delivery person's express orders for one status, loads them from the server with a
 * Volley GET, and renders them in a pull-to-refresh list through DispatchExpressAdapter.
 * initParams reads the user id and status before initViews sets the title, adapter and listeners.
 * getOrders then runs on every onResume and on each pull-down refresh. The order list, the adapter
 * and the isRefresh flag are shared between the UI callbacks and the response listeners. Tapping
 * an order opens DispatchExpressDetailActivity with the order id and both address coordinates.
 */
package com.syvania.caixiansong.module.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.adapter.DispatchExpressAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.DispatchExpress;
import com.syvania.caixiansong.utils.common.LUtil;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DispatchExpressActivity extends RxAppCompatBaseActivity {
	@BindView(R.id.iv_header_back)
	ImageView mIvHeaderBack;
	@BindView(R.id.tv_header_title)
	TextView  mTvHeaderTitle;
	@BindView(R.id.lv_express)
	CustomListView mLvExpress;
	@BindView(R.id.tv_empty)
	TextView mTvEmpty;

	private Context  mContext;
	private DispatchExpressActivity  mDispatchExpressActivity;
	private List<DispatchExpress> mDispatchExpresses;
	private DispatchExpressAdapter mDispatchExpressAdapter;
	/**
	 * Status code from the launching bundle; it picks the header title and is sent as trade_status
	 * in the list request.
	 */
	private int    order_status;
	private String user_id;
	/**
	 * True only while a pull-down refresh is pending, so the response or error callback knows to
	 * call onRefreshComplete; both callbacks reset it to false.
	 */
	private boolean isRefresh = false;

	@Override
	public void initParams(Bundle params) {
		// Falls back to an empty string when no user id is stored, and that value goes into the
		// query string unchanged.
		user_id = (String) SPUtil.get(this, "sp_user_id", "");
		order_status = params.getInt("intent_dispatch_order_status");
	}

	@Override
	public int setLayoutId() {
		return R.layout.activity_dispatch_express;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		mContext = this;
		mDispatchExpressActivity = this;
		mIvHeaderBack.setVisibility(View.VISIBLE);

		// Only statuses 1, 3 and 4 have titles; any other value leaves the header text from the
		// layout.
		if(order_status == 1) {
			mTvHeaderTitle.setText("新订单");
		}
		else if(order_status == 3) {
			mTvHeaderTitle.setText("服务中订单");
		}
		else if(order_status == 4) {
			mTvHeaderTitle.setText("已完成订单");
		}
		// The adapter holds this same list instance, so getOrders clears and refills it in place;
		// replacing it would leave notifyDataSetChanged showing stale rows.
		mDispatchExpresses = new ArrayList<>();
		mDispatchExpressAdapter = new DispatchExpressAdapter(mContext,mDispatchExpresses,mDispatchExpressActivity);
		mLvExpress.setAdapter(mDispatchExpressAdapter);

		// Paging does nothing here; each request fetches the whole list for the status.
		mLvExpress.setInterFaceListerner(new CustomListView.NextPageInterFace() {
			@Override
			public void getNextPage() {
			}
		});

		mLvExpress.setonRefreshListener(new  CustomListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				isRefresh = true;
				getOrders();
			}
		});
		mLvExpress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// position 0 is the list header
				DispatchExpress mdDispatchExpress = mDispatchExpresses.get(i-1);
				Bundle    mBundle = new Bundle();
				mBundle.putString("intent_order_id",mdDispatchExpress.getOrder_id());
				mBundle.putDouble("sender_addr_latitude",mdDispatchExpress.getSender_addr_latitude());
				mBundle.putDouble("sender_addr_longitude",mdDispatchExpress.getSender_addr_longitude());

				mBundle.putDouble("receiver_addr_latitude",mdDispatchExpress.getReceiver_addr_latitude());
				mBundle.putDouble("receiver_addr_longitude",mdDispatchExpress.getReceiver_addr_longitude());

				startActivity(DispatchExpressDetailActivity.class, mBundle);
			}
		});


	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads every time the screen becomes visible, so returning from the detail screen shows
		// any status changes made there.
		getOrders();
	}

	@Override
	public void doBusiness(Context mContext) {

	}

	public void getOrders() {
		String url = "http://api.delivery.example/client-api/deliveryman-express-order-list?user_id="+user_id+"&trade_status="+order_status;
		LUtil.d("配送员飞送单列表:"+url);
		StringRequest request = new StringRequest(Request.Method.GET,url, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				if(isRefresh) {
					mLvExpress.onRefreshComplete();
				}
				isRefresh = false;
				try {
					JSONObject jsonObject = new JSONObject(s);
					int code = jsonObject.optInt("code");
					if(code == 0) {
						// The list is cleared only when code is 0, so a server error keeps the
						// previous rows on screen while its msg is shown.
						mDispatchExpresses.clear();
						JSONObject mContent = jsonObject.optJSONObject("content");
						JSONArray list = mContent.optJSONArray("list");
						// A missing or empty list shows the empty-state text; otherwise Gson maps
						// the JSON array into DispatchExpress objects that are appended to the
						// shared list.
						if(list!=null && list.length()>0){
							mTvEmpty.setVisibility(View.GONE);
							Gson gson = new Gson();
							List<DispatchExpress> dispatchExpressArrayList = gson.fromJson(list.toString(), new TypeToken<ArrayList<DispatchExpress>>() {}.getType());
							mDispatchExpresses.addAll(dispatchExpressArrayList);
						}
						else{
							mTvEmpty.setVisibility(View.VISIBLE);
						}
						mDispatchExpressAdapter.notifyDataSetChanged();
					}
					else{
						ToastUtil.showShort(mContext,jsonObject.optString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// A network failure ends the refresh spinner just as a success does, so the list
				// does not stay in the refreshing state.
				if(isRefresh) {
					mLvExpress.onRefreshComplete();
				}
				isRefresh = false;
				ToastUtil.showShort(mContext,"网络错误");
			}
		});
		CaiXianSongApp application = (CaiXianSongApp) getApplication();
		application.getRequestQueue().add(request);
	}

	@OnClick(R.id.iv_header_back)
	void onBackClick() {
		finish();
	}
}
