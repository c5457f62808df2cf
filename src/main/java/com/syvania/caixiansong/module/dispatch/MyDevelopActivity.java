/*
 * Shows the rider's lower-level members, with a total count and a bottom bar that opens the invite
 * QR code screen. initParams reads the user id from shared preferences, initViews creates the list
 * and adapter, and doBusiness starts the first load. Pull-to-refresh reruns the same load.
 * getDevelops clears and refills mDevelops in place, never replacing it, then notifies the
 * adapter. The isRefresh flag links a refresh gesture to the response that ends it.
 */
package com.syvania.caixiansong.module.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.syvania.caixiansong.adapter.MyDevelopAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.Develop;
import com.syvania.caixiansong.module.mine.QrcodeActivity;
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
 * 我的发展（下级会员）
 */
public class MyDevelopActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_develops)
    CustomListView mLvDevelops;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.tv_count)
    TextView mTvCount;

    private Context mContext;
    private List<Develop> mDevelops;
    private MyDevelopAdapter mMyDevelopAdapter;
    /**
     * Empty when no id is saved; the request still goes out, with an empty user_id.
     */
    private String user_id;  //用户id
    /**
     * Set only by pull-to-refresh. The first load leaves it false, so its response does not call
     * onRefreshComplete.
     */
    private boolean isRefresh = false;   //是否下拉刷新

    @Override
    public void initParams(Bundle params) {
        mContext = this;
        user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_develop;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("我的发展");

        mDevelops = new ArrayList<>();
        mMyDevelopAdapter = new MyDevelopAdapter(mContext, mDevelops);
        mLvDevelops.setAdapter(mMyDevelopAdapter);

        mLvDevelops.setonRefreshListener(new CustomListView.OnRefreshListener() { //刷新
            @Override
            public void onRefresh() {
                isRefresh = true;
                getDevelops();
            }
        });

        // The URL carries no page parameter, so there is no further page for this callback to
        // request.
        mLvDevelops.setInterFaceListerner(new CustomListView.NextPageInterFace() { //加载更多
            @Override
            public void getNextPage() {
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        getDevelops();
    }

    /**
     * 获取下级会员
     */
    private void getDevelops() {
        String url = "http://api.example/client-api/my-lower-list?user_id=" + user_id;

        // Volley runs both listeners on the main thread, so they update views directly.
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (isRefresh) {
                            mLvDevelops.onRefreshComplete(); //刷新完成
                        }
                        // Reset on every response, so a later plain load never closes a refresh
                        // that is not running.
                        isRefresh = false;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code");
                            // Only code 0 clears and refills the list; any other code keeps the
                            // old rows and toasts the server's msg.
                            if (code == 0) {
                                mDevelops.clear();
                                JSONObject contentObject = jsonObject.optJSONObject("content");
                                JSONArray array = contentObject.optJSONArray("list");
                                // A missing or empty list shows the empty label and leaves
                                // mDevelops cleared.
                                if (array != null && array.length() > 0) {
                                    mTvEmpty.setVisibility(View.GONE);
                                    Gson gson = new Gson();
                                    ArrayList<Develop> developArrayList = gson.fromJson(array.toString(),
                                            new TypeToken<List<Develop>>() {
                                            }.getType());
                                    mDevelops.addAll(developArrayList);
                                } else {
                                    mTvEmpty.setVisibility(View.VISIBLE);
                                }
                                // Falls back to the parsed row count when the server sends no
                                // count; for example, 3 rows and no count field show 共发展3人.
                                mTvCount.setText("共发展" + contentObject.optInt("count", mDevelops.size()) + "人");
                            } else {
                                ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                            }
                            mMyDevelopAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showShort(mContext, "数据解析错误");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Failures also end a running refresh, so the header does not stay open.
                if (isRefresh) {
                    mLvDevelops.onRefreshComplete(); //刷新完成
                }
                isRefresh = false;
                ToastUtil.showShort(mContext, "网络错误");
            }
        });

        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        // All requests go through the application-wide Volley queue.
        application.getRequestQueue().add(request);
    }

    @OnClick(R.id.layout_bottom)
    void onQrClick() {
        //邀请二维码
        startActivity(QrcodeActivity.class);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }
}
