/*
 * Shows a rider's referral-reward entries in a pull-to-refresh list. initParams reads the stored
 * user id, initViews puts an adapter over a shared list and registers a refresh listener, and
 * doBusiness starts the first load through getDetail. getDetail sends a GET request carrying the
 * user id through the application's Volley queue. On success it replaces the list's contents with
 * the parsed "log" array and notifies the adapter, showing or hiding the empty text. The isRefresh
 * flag marks a load started by pull-to-refresh, so the list's refresh indicator is closed when
 * either the response or the error arrives.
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
import com.syvania.caixiansong.adapter.DispatchRewardAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.DispatchRewardDetail;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 骑手
 * 推荐奖励明细
 */
public class DispatchRewardListActivity extends RxAppCompatBaseActivity {


    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_reward_list)
    CustomListView mLvRewardList;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private Context mContext;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * shows new data only after notifyDataSetChanged.
     */
    private List<DispatchRewardDetail> mDispatchRewardDetails;
    private DispatchRewardAdapter mDispatchRewardAdapter;
    private String user_id;  //用户id
    /**
     * Set by the refresh listener and cleared again by both response paths of getDetail.
     */
    private boolean isRefresh = false;   //是否下拉刷新

    /**
     *  初始化参数
     *
     * @param params
     */
    @Override
    public void initParams(Bundle params) {
        mContext = this;
        // Falls back to an empty string when no user id is stored, and that value goes into the
        // request URL as it is.
        user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
    }

    /**
     *  设置布局文件
     *
     * @return
     */
    @Override
    public int setLayoutId() {
        return R.layout.activity_dispatch_reward_list;
    }

    /**
     *  初始化控件
     *
     * @param savedInstanceState
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("推荐奖励明细");

        mDispatchRewardDetails = new ArrayList<>();
        mDispatchRewardAdapter = new DispatchRewardAdapter(mContext, mDispatchRewardDetails);
        mLvRewardList.setAdapter(mDispatchRewardAdapter);

        // Pull-to-refresh reloads the whole list through getDetail instead of adding to it.
        mLvRewardList.setonRefreshListener(new CustomListView.OnRefreshListener() { //刷新
            @Override
            public void onRefresh() {
                isRefresh = true;
                getDetail();
            }
        });

        mLvRewardList.setInterFaceListerner(new CustomListView.NextPageInterFace() { //加载更多

            @Override
            public void getNextPage() {
            }
        });
    }

    /**
     *  处理业务逻辑
     *
     * @param mContext
     */
    @Override
    public void doBusiness(Context mContext) {
        getDetail();
    }

    /**
     * 获取推荐奖励明细
     * 此接口用于获得某一个骑手 (deliverymen) 的推荐奖励明细
     * 属于GET类型
     */
    private void getDetail() {
        String url = "http://api.example/client-api/deliverymen-reward-log?user_id=" + user_id;

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Only loads started by a refresh need the indicator closed; the first
                        // load from doBusiness runs with isRefresh still false.
                        if (isRefresh) {
                            mLvRewardList.onRefreshComplete(); //刷新完成
                        }
                        isRefresh = false;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code");
                            // Code 0 means success; any other code shows the server's msg and
                            // leaves the current list as it was.
                            if (code == 0) {
                                // Cleared before parsing so a refresh replaces the old entries
                                // instead of duplicating them; for example, three entries followed
                                // by a reply with an empty log leave zero rows and show the empty
                                // text.
                                mDispatchRewardDetails.clear();
                                JSONObject contentObject = jsonObject.optJSONObject("content");
                                JSONArray array = contentObject.optJSONArray("log");
                                if (array != null && array.length() > 0) {
                                    mTvEmpty.setVisibility(View.GONE);
                                    Gson gson = new Gson();
                                    // Gson maps each element of the array to a
                                    // DispatchRewardDetail using the generic list type captured by
                                    // the TypeToken.
                                    ArrayList<DispatchRewardDetail> dispatchRewardDetailArrayList = gson.fromJson(array.toString(),
                                            new TypeToken<List<DispatchRewardDetail>>() {
                                            }.getType());
                                    mDispatchRewardDetails.addAll(dispatchRewardDetailArrayList);
                                } else {
                                    mTvEmpty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                String message = jsonObject.optString("msg");
                                ToastUtil.showShort(mContext, message);
                            }
                            // Runs after both the success and the server-error branches, so the
                            // adapter always reflects the list as it now stands.
                            mDispatchRewardAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            // Only a body that is not valid JSON lands here, because the opt calls
                            // above return defaults instead of throwing.
                            e.printStackTrace();
                            ToastUtil.showShort(mContext, "数据解析错误");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error path also resets isRefresh, so a later load that was not started by a
                // refresh does not close the indicator.
                if (isRefresh) {
                    mLvRewardList.onRefreshComplete(); //刷新完成
                }
                isRefresh = false;
                ToastUtil.showShort(mContext, "网络错误");
            }
        });

        // Requests go through the application's Volley queue, which delivers responses on the main
        // thread where these views are changed.
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }


}
