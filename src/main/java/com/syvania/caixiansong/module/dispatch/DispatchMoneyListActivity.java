/*
 * Shows the stored delivery man's delivery-fee records as a list, loaded with one Volley GET
 * request and reloaded by pull-to-refresh. initParams reads the user id, initViews binds the
 * adapter to mDispatchMoneyDetails, and doBusiness runs the first load. getDetail clears and
 * refills that same list, then notifies the adapter. The isRefresh flag is shared between the
 * refresh listener and the response callbacks. Because of it, onRefreshComplete is called only for
 * loads that started from a pull, never for the first load.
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
import com.syvania.caixiansong.adapter.DispatchMoneyAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.DispatchMoneyDetail;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配送费用明细
 */

public class DispatchMoneyListActivity extends RxAppCompatBaseActivity{

    /**
     * The activity itself, kept for the preferences lookup, the adapter and the toasts.
     */
    private Context mContext;

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_money_list)
    CustomListView mLvMoneyList;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Set to true only by the pull-to-refresh listener. Every path in the response handlers that
     * completes the refresh sets it back to false.
     */
    private boolean isRefresh = false;
    private String user_id;
    /**
     * The same list instance is handed to the adapter, so it must be cleared and refilled in
     * place, never reassigned.
     */
    private List<DispatchMoneyDetail> mDispatchMoneyDetails;
    private DispatchMoneyAdapter mDispatchMoneyAdapter;

    @Override
    public void initParams(Bundle params) {
        mContext = this;
        // The cast assumes the value stored under sp_user_id is a String.
        user_id = (String) SPUtil.get(mContext, "sp_user_id","");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_dispatch_money_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("配送费明细");

        // The list must exist before the adapter is built, because the adapter keeps this exact
        // instance.
        mDispatchMoneyDetails = new ArrayList<>();
        mDispatchMoneyAdapter = new DispatchMoneyAdapter(mContext,mDispatchMoneyDetails);
        mLvMoneyList.setAdapter(mDispatchMoneyAdapter);
        mLvMoneyList.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Mark this load as pull-triggered so the response can stop the refresh indicator.
                isRefresh = true;
                getDetail();
            }
        });

        //上拉加载不需要
        mLvMoneyList.setInterFaceListerner(new CustomListView.NextPageInterFace() {
            @Override
            public void getNextPage() {

            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // The first load runs with isRefresh still false, so no refresh indicator is completed for
        // it.
        getDetail();
    }

    private void getDetail() {
        // The query carries only user_id with no page parameter, so each call fetches the whole
        // list.
        String url = "http://api.example/client-api/deliveryman-money-list?user_id=" + user_id;
        StringRequest request = new StringRequest(Request.Method.GET,url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optInt returns 0 when "code" is absent, so a reply without a code
                            // takes the success branch.
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                // Clearing first makes a reload replace the rows instead of
                                // appending to them. This happens only on success, so a nonzero
                                // code keeps the old rows.
                                mDispatchMoneyDetails.clear();
                                if (isRefresh) {
                                    mLvMoneyList.onRefreshComplete();
                                }
                                isRefresh = false;
                                JSONArray list = jsonObject.optJSONObject("content").optJSONArray("list");
                                // A missing list and an empty list both show the empty view over
                                // an already cleared list.
                                if (list != null && list.length() > 0) {
                                    mTvEmpty.setVisibility(View.GONE);
                                    Gson gson = new Gson();
                                    // The TypeToken passes the full generic type, so Gson builds
                                    // DispatchMoneyDetail objects rather than generic maps.
                                    List<DispatchMoneyDetail> dispatchMoneyDetailArrayList = gson.fromJson(list.toString(), new TypeToken<List<DispatchMoneyDetail>>(){}.getType());
                                    mDispatchMoneyDetails.addAll(dispatchMoneyDetailArrayList);
                                } else {
                                    mTvEmpty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                            }
                            // Runs after both the success branch and the nonzero-code branch, so
                            // the view always reflects the current list.
                            mDispatchMoneyAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed body also ends a pull-to-refresh, so the indicator does
                            // not stay spinning.
                            if (isRefresh) {
                                mLvMoneyList.onRefreshComplete();
                            }
                            isRefresh = false;
                            ToastUtil.showShort(mContext, "数据解析错误");
                        }
                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext,"网络错误");
                if (isRefresh) {
                    mLvMoneyList.onRefreshComplete();
                }
                isRefresh = false;
            }
        });
        // Requests go through the queue held by the application, so the cast needs CaiXianSongApp
        // to be the app's Application class.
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
