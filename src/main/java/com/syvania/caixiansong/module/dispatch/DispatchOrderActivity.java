/*
 * Lists the stored delivery man's orders for a single trade status, chosen by the caller, and
 * reloads them by pull-to-refresh. initParams reads the user id and the status. initViews uses the
 * status to set the title and binds the adapter to mDispatchOrders. doBusiness then runs the first
 * getOrders. getOrders sends the status as trade_status, then clears and refills the shared list
 * before notifying the adapter. The isRefresh flag makes sure onRefreshComplete is called only for
 * pull-triggered loads.
 */
package com.syvania.caixiansong.module.dispatch;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.adapter.DispatchOrderAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.DispatchOrder;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配送订单 . 待接单订单、送货中订单、已完成订单
 */

public class DispatchOrderActivity extends RxAppCompatBaseActivity{

    /**
     * The activity itself, used for the preferences lookup, the adapter and the toasts.
     */
    private Context mContext;

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_orders)
    CustomListView mLvOrders;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * True only between a pull-to-refresh and the end of its response handling. The first load
     * leaves it false.
     */
    private boolean isRefresh = false;
    private String user_id;
    /**
     * Trade status code. It picks the title and is sent as trade_status on every request.
     */
    private int status;
    /**
     * The adapter holds this same instance, so getOrders refills it in place and never replaces
     * it.
     */
    private List<DispatchOrder> mDispatchOrders;
    private DispatchOrderAdapter mDispatchOrderAdapter;

    @Override
    public void initParams(Bundle params) {
        mContext = this;
        // The cast assumes the value stored under sp_user_id is a String.
        user_id = (String) SPUtil.get(mContext, "sp_user_id","");

        // Bundle.getInt gives 0 when the key is absent. That value matches none of the titles
        // below but is still sent as trade_status.
        status = params.getInt("intent_dispatch_order_status");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_dispatch_order;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        // Statuses 2, 3 and 4 map to the pending, delivering and completed titles. Any other value
        // leaves the layout's own title text in place.
        if (status == 2) {
            mTvHeaderTitle.setText("待接单订单");
        } else if (status == 3) {
            mTvHeaderTitle.setText("送货中订单");
        } else if (status == 4) {
            mTvHeaderTitle.setText("已完成订单");
        }
        //上拉加载不需要
        mLvOrders.setInterFaceListerner(new CustomListView.NextPageInterFace() {
            @Override
            public void getNextPage() {

            }
        });
        mLvOrders.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Flag the load as pull-triggered before fetching, so the callbacks know to
                // complete the refresh.
                isRefresh = true;
                getOrders();
            }
        });
        mDispatchOrders = new ArrayList<>();
        // Unlike the fee list, this adapter also receives the activity itself.
        mDispatchOrderAdapter = new DispatchOrderAdapter(mContext, mDispatchOrders, this);
        mLvOrders.setAdapter(mDispatchOrderAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The first fetch for this status, with isRefresh still false.
        getOrders();
    }

    /**
     * Public, and safe to call again: each call replaces the list contents with the server's
     * current orders for this status.
     */
    public void getOrders() {
        // Each call fetches all orders for the user and status, with no page parameter.
        String url = "http://api.example/client-api/deliveryman-order-list?user_id=" + user_id + "&trade_status=" + status;
        StringRequest request = new StringRequest(Request.Method.GET,url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optInt yields 0 when "code" is missing, so such a reply is handled
                            // as success.
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                // Cleared only on success, so a nonzero code leaves the previous
                                // rows on screen.
                                mDispatchOrders.clear();
                                if (isRefresh) {
                                    mLvOrders.onRefreshComplete();
                                }
                                isRefresh = false;
                                JSONArray list = jsonObject.optJSONObject("content").optJSONArray("list");
                                // A null list and an empty list both show the empty view.
                                if (list != null && list.length() > 0) {
                                    mTvEmpty.setVisibility(View.GONE);
                                    Gson gson = new Gson();
                                    // The TypeToken keeps the element type, so Gson builds a List
                                    // of DispatchOrder.
                                    List<DispatchOrder> dispatchOrderArrayList = gson.fromJson(list.toString(), new TypeToken<List<DispatchOrder>>(){}.getType());
                                    mDispatchOrders.addAll(dispatchOrderArrayList);
                                } else {
                                    mTvEmpty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                            }
                            // Notifies after both the success and the nonzero-code branches.
                            mDispatchOrderAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (isRefresh) {
                                mLvOrders.onRefreshComplete();
                            }
                            isRefresh = false;
                            // A parse failure shows the same toast as a network failure, so the
                            // two cannot be told apart on screen.
                            ToastUtil.showShort(mContext,"网络错误");
                        }
                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (isRefresh) {
                    mLvOrders.onRefreshComplete();
                }
                isRefresh = false;
                ToastUtil.showShort(mContext,"网络错误");
            }
        });
        // The request goes through the application's shared queue, so the cast needs
        // CaiXianSongApp as the Application class.
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    //clickevent
    @OnClick({R.id.iv_header_back})
    void onBackClick()
    {
        finish();
    }
}
