/*
 * Shows the signed-in user's express orders for one trade status, loaded from a web endpoint into
 * a pull-to-refresh list. The status comes from the launch bundle and sets both the header title
 * and the request's query. The list is fetched on every resume and on each pull-down. A successful
 * response refills the shared list and redraws it through the adapter. Tapping a row opens a
 * detail screen with that order's id and the sender and receiver coordinates.
 */
package com.syvania.caixiansong.module.mine;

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
import com.syvania.caixiansong.adapter.UserExpressAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.UserExpress;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的快递单
 */
public class UserExpressActivity extends RxAppCompatBaseActivity {

    /**
     * Static handle to the running instance, set in initViews and also passed to the adapter;
     * onDestroy nulls it only while it still points here, so an older instance being destroyed
     * cannot clear a newer one.
     */
    public static UserExpressActivity mUserExpressActivity;

    private Context mContext;

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_express)
    CustomListView mLvExpress;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Backing list shared with the adapter; responses clear and refill it in place rather than
     * replacing it, so the adapter keeps working on the same object.
     */
    private List<UserExpress> mUserExpresses;

    private UserExpressAdapter mUserExpressAdapter;
    private int status;
    /**
     * True only while a pull-down request is pending, so the refresh indicator is closed only for
     * requests that the pull started; it is reset after a code-0 response or after an error.
     */
    private boolean isRefresh = false;

    @Override
    public void initParams(Bundle params) {
        // Bundle.getInt yields 0 when the key is absent, which selects the first title.
        status = params.getInt("intent_order_status");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_user_express;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        mUserExpressActivity = this;
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText(getOrderStatus(status));
        mUserExpresses = new ArrayList<>();
        mUserExpressAdapter = new UserExpressAdapter(mContext, mUserExpresses, mUserExpressActivity);
        mLvExpress.setAdapter(mUserExpressAdapter);
        mLvExpress.setInterFaceListerner(new CustomListView.NextPageInterFace() {
            @Override
            public void getNextPage() {

            }
        });
        mLvExpress.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getExpressOrder();
            }
        });
        mLvExpress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions run one ahead of the data indexes, so tapping position 1 opens the
                // order at index 0 of mUserExpresses.
                UserExpress mUserExpress = mUserExpresses.get(position - 1);
                Bundle mBundle = new Bundle();
                mBundle.putString("intent_order_id", mUserExpress.getOrder_id());
                mBundle.putDouble("receiver_addr_latitude", mUserExpress.getReceiver_addr_latitude());
                mBundle.putDouble("receiver_addr_longitude", mUserExpress.getReceiver_addr_longitude());
                mBundle.putDouble("sender_addr_latitude", mUserExpress.getSender_addr_latitude());
                mBundle.putDouble("sender_addr_longitude", mUserExpress.getSender_addr_longitude());
                startActivity(UserExpressDetailActivity.class, mBundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here, rather than once at start, reloads the list on first display and again
        // after returning from the detail screen.
        getExpressOrder();
    }

    @Override
    protected void onDestroy() {
        if (mUserExpressActivity == this) {
            mUserExpressActivity = null;
        }
        super.onDestroy();
    }

    private String getOrderStatus(int status) {
        // Status 2 and any value not listed here fall through to the last, generic title; for
        // example, status 4 gets the fourth title.
        return status == 0 ? "待付款" :
                (status == 1 ? "待接单" :
                        (status == 3 ? "行程中" :
                                (status == 4 ? "已完成" :
                                        (status == 5 ? "已取消" : "我的飞送"))));
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

    /**
     * 获取快递单
     */
    public void getExpressOrder() {

        // Reads the user id from shared preferences, or an empty string when none is stored; the
        // id and status are joined into the query string without encoding.
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");
        final String url = "http://api.example/client-api/my-express-order-list?user_id=" + user_id + "&trade_status=" + status;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    // Only code 0 touches the rows. Other codes leave the old rows in place,
                    // though the adapter is still notified.
                    if (code == 0) {
                        mUserExpresses.clear();
                        if (isRefresh) {
                            mLvExpress.onRefreshComplete();
                        }
                        isRefresh = false;
                        JSONObject content = jsonObject.optJSONObject("content");
                        JSONArray list = content.optJSONArray("list");
                        if (list != null && list.length() > 0) {
                            mTvEmpty.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            // The TypeToken keeps the generic element type, so Gson builds
                            // UserExpress objects from the array's JSON text.
                            ArrayList<UserExpress> userExpressArrayList = gson.fromJson(list.toString(), new TypeToken<List<UserExpress>>(){}.getType());
                            mUserExpresses.addAll(userExpressArrayList);
                        } else {
                            mTvEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    mUserExpressAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network failure the current rows stay as they were; only a toast is shown.
                ToastUtil.showShort(mContext, "网络错误");
                if (isRefresh) {
                    mLvExpress.onRefreshComplete();
                }
                isRefresh = false;
            }
        });

        CaiXianSongApp app = (CaiXianSongApp) getApplication();
        // Volley runs the request off the main thread and delivers both callbacks on the main
        // thread, so they can update views directly.
        app.getRequestQueue().add(request);
    }

}
