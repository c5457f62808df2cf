/*
 * Shows the current merchant's orders for one status in a pull-to-refresh list. The status comes
 * from the launch params and sets both the header title and the status query parameter. getOrders
 * fetches the whole list for that status and replaces the contents of mMerchantOrders, which the
 * adapter shares. Each outcome of a request (success, error code, unparsable body or network
 * failure) closes the refresh header when isRefresh is set, then clears the flag. getOrders is
 * public, so code holding this activity, such as the adapter it is passed to, can trigger a
 * reload.
 */
package com.syvania.caixiansong.module.merchant;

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
import com.syvania.caixiansong.adapter.MerchantOrderAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.MerchantOrder;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MerchantOrderActivity extends RxAppCompatBaseActivity {
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_merchant_orders)
    CustomListView mLvMerchantOrders;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    private Context mContext;
    /**
     * The same object as mContext, kept with its concrete type so it can be handed to the adapter.
     */
    private MerchantOrderActivity mMerchantOrderActivity;
    /**
     * Values 1 to 4 each pick a title. Any other value leaves the title unset but is still sent as
     * the status filter.
     */
    private int status;
    private List<MerchantOrder> mMerchantOrders;
    private MerchantOrderAdapter mMerchantOrderAdapter;
    private boolean isRefresh = false;
    private String merchant_id;

    @Override
    public void initParams(Bundle params) {
        merchant_id = (String) SPUtil.get(this, "sp_current_merchant_id", "");
        // getInt returns 0 when the key is absent, so such a launch requests status=0 and sets no
        // title.
        status = params.getInt("intent_merchant_order_status");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_merchant_order;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        mMerchantOrderActivity = this;
        mIvHeaderBack.setVisibility(View.VISIBLE);
        // For example, status 3 gives the screen the in-delivery title and requests status=3.
        if (status == 1) mTvHeaderTitle.setText("待确认订单");
        else if (status == 2) mTvHeaderTitle.setText("备货中订单");
        else if (status == 3) mTvHeaderTitle.setText("送货中订单");
        else if (status == 4) mTvHeaderTitle.setText("已完成订单");

        // The adapter holds this same list, so it must be cleared and refilled rather than
        // replaced.
        mMerchantOrders = new ArrayList<>();
        mLvMerchantOrders.setInterFaceListerner(new CustomListView.NextPageInterFace() {
            @Override
            public void getNextPage() {

            }
        });
        // A pull marks the request as a refresh, so its response closes the header.
        mLvMerchantOrders.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //重新获取订单
                isRefresh = true;
                getOrders();
            }
        });
        // The adapter receives this activity as well as the list.
        mMerchantOrderAdapter = new MerchantOrderAdapter(mContext, mMerchantOrders, mMerchantOrderActivity);
        mLvMerchantOrders.setAdapter(mMerchantOrderAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        //开始联网
        //获取订单
        getOrders();
    }

    public void getOrders() {
        // Both the merchant id and the status go into the query string, so each status screen
        // fetches only its own orders.
        String url = "http://app.example/client-api/merchant-order-list?merchant_id=" + merchant_id + "&status=" + status;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.optInt("code");
                            if (code == 0) {
                                // Old orders are dropped only on code 0, before the new array is
                                // read.
                                mMerchantOrders.clear();
                                if (isRefresh) {
                                    mLvMerchantOrders.onRefreshComplete();
                                }
                                isRefresh = false;
                                JSONObject content = object.optJSONObject("content");
                                JSONArray list = content.optJSONArray("list");
                                // An absent or empty "list" shows the empty view and leaves the
                                // list cleared.
                                if (list != null && list.length() > 0) {
                                    mTvEmpty.setVisibility(View.GONE);
                                    Gson gson = new Gson();
                                    // The TypeToken carries the element type, so Gson builds
                                    // MerchantOrder objects.
                                    ArrayList<MerchantOrder> merchantOrderArrayList = gson.fromJson(list.toString(), new TypeToken<List<MerchantOrder>>() {
                                    }.getType());
                                    mMerchantOrders.addAll(merchantOrderArrayList);
                                } else {
                                    mTvEmpty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // An error code keeps the previous orders and shows the server's
                                // "msg" text.
                                if (isRefresh) mLvMerchantOrders.onRefreshComplete();
                                isRefresh = false;
                                ToastUtil.showShort(mContext, object.optString("msg"));
                            }
                            // Called for both success and error codes, so the list view matches
                            // mMerchantOrders.
                            mMerchantOrderAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unlike the money detail list, an unparsable body here also closes
                            // the header and shows a network-error toast.
                            if (isRefresh) mLvMerchantOrders.onRefreshComplete();
                            isRefresh = false;
                            ToastUtil.showShort(mContext, "网络错误");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure keeps the previous orders and closes the header if the
                        // request came from a pull.
                        if (isRefresh) mLvMerchantOrders.onRefreshComplete();
                        isRefresh = false;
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
