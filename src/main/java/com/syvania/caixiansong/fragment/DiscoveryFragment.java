/*
 * Shows the discovery screen: a header, a latest-message count label, and rows that open other
 * screens. The count is fetched from the backend each time the fragment resumes. The Volley
 * callback stores it in my_msg_num and posts to mHandler, which writes the label. Most rows start
 * their activity directly. The dispatch-apply row first asks the backend for the user's
 * application status, and setValue picks the target screen from that status.
 */
package com.syvania.caixiansong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxLazyFragment;
import com.syvania.caixiansong.module.common.DispatchActivity;
import com.syvania.caixiansong.module.common.DispatchApplyActivity;
import com.syvania.caixiansong.module.common.MerchantApplyActivity;
import com.syvania.caixiansong.module.discovery.AllCouponActivity;
import com.syvania.caixiansong.module.discovery.MyMessageActivity;
import com.syvania.caixiansong.module.discovery.SalesActivity;
import com.syvania.caixiansong.module.discovery.UserMessageActivity;
import com.syvania.caixiansong.module.dispatch.DispatchStatusActivity;
import com.syvania.caixiansong.utils.common.SPUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoveryFragment extends RxLazyFragment {
    /**
     * Shared instance returned by getInstance. Once created, it is reused for as long as the class
     * stays loaded.
     */
    private static DiscoveryFragment fragment = null;
    /**
     * Count text from the last successful message-count response. The network callback writes it,
     * and mHandler reads it when updating the label.
     */
    private String my_msg_num;
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.layout_my_article)
    RelativeLayout mLayoutMyArticle;
    @BindView(R.id.layout_conpon)
    RelativeLayout mLayoutConpon;
    @BindView(R.id.layout_activity)
    RelativeLayout mLayoutActivity;
    @BindView(R.id.layout_apply_merchant)
    RelativeLayout mLayoutApplyMerchant;
    @BindView(R.id.layout_apply_dispatch)
    RelativeLayout mLayoutApplyDispatch;
    @BindView(R.id.layout_my_message)
    RelativeLayout mLayoutMyMessage;
    @BindView(R.id.tv_my_message)
    TextView mTvMyMessage;
    /**
     * Handler bound to the looper of the thread that constructed the fragment. Its message carries
     * no data; handleMessage reads my_msg_num when it runs.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The binding's unbind sets this field to null, so a response that arrives after the
            // view is torn down is ignored here instead of failing.
            if (mTvMyMessage != null) {
                mTvMyMessage.setText("最新消息（" + my_msg_num + "）");
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume keeps the count current after the user comes back from
        // another screen, such as the message list.
        getMessageCount();
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists, so later calls
     * return the same object without synchronizing.
     */
    public static Fragment getInstance() {
        if (fragment == null) {
            synchronized (DiscoveryFragment.class) {
                if (fragment == null) {
                    fragment = new DiscoveryFragment();
                }
            }
        }
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_discovery;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The shared header layout has a back arrow; this screen hides it and sets its own title.
        mIvHeaderBack.setVisibility(View.GONE);
        mTvHeaderTitle.setText("发现");


    }

    @Override
    protected void doBusiness() {

    }

    /**
     * 获取最新消息数目
     */
    private void getMessageCount() {
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");
        // The user id from preferences goes straight into the query string, and type=3 selects the
        // message category that is counted.
        String url = "http://backend.example/client-api/my-article?user_id=" + user_id + "&type=3";
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    // Only code 0 updates the label; any other code leaves the previous text. A
                    // missing count field falls back to "0", so the label reads the latest-message
                    // title with "0" in parentheses.
                    if (code == 0) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        my_msg_num = content.optString("count", "0");
                        // The label is updated through the handler rather than directly, and it
                        // picks up whatever value my_msg_num holds at that moment.
                        mHandler.sendEmptyMessage(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        // Unlike getStatus, this reaches the request queue through the hosting activity, so it
        // needs the fragment to be attached when it is called.
        CaiXianSongApp application = (CaiXianSongApp) getActivity().getApplication();
        application.getRequestQueue().add(request);
    }

    @Override
    protected void destroyBusiness() {

    }

    @OnClick(R.id.layout_my_article)
    void onArticleClick() {
        //查看我的文章
        Intent intent = new Intent(getActivity(), UserMessageActivity.class);
        Bundle bundle = new Bundle();
        // Passes the same type "3" used by the message-count query, as a string extra. The empty
        // bundle adds nothing to the intent.
        intent.putExtra("type", "3");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.layout_my_message)
    void onMsgClick() {
        //我的消息
        Intent intent = new Intent(getActivity(), MyMessageActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_conpon)
    void onCouponClick() {
        //所有优惠券
        Intent intent = new Intent(getActivity(), AllCouponActivity.class);
        startActivity(intent);

    }

    @OnClick(R.id.layout_activity)
    void onSalesClick() {
        //查看所有活动
        Intent intent = new Intent(getActivity(), SalesActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_apply_merchant)
    void onMerchantClick() {
        //申请成为商家
        Intent intent = new Intent(getActivity(), MerchantApplyActivity.class);
        startActivity(intent);

    }

    @OnClick(R.id.layout_apply_dispatch)
    void onDispatchClick() {
        //申请成为配送员
        getStatus();

    }

    /**
     * 获取申请进度
     */
    private void getStatus() {
        String user_id = (String) SPUtil.get(getActivity(), "sp_user_id", "");
        String url = "http://backend.example/client-api/is-apply?user_id=" + user_id;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    // isAdded guards the later startActivity call, which needs the fragment to be
                    // attached when the response comes back.
                    if (code == 0 && isAdded()) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        // optInt yields 0 when the field is missing or not numeric, so such a
                        // response is handled the same as status 0.
                        int deliveryman_status = content.optInt("deliveryman_status");
                        setValue(deliveryman_status);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        // Uses the application singleton's queue, so it does not depend on getActivity at send
        // time.
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);

    }

    /**
     * Maps the status to a screen. Status 0 and 2 both open the status page with "status" set to
     * that value, 1 opens the dispatcher page, and any other value (for example 3 or -1) opens the
     * application form.
     */
    private void setValue(int dispatch_status) {
        Intent intent_dispatch = new Intent();
        Bundle bundle_dispatch = new Bundle();
        if (dispatch_status == 0) {
            //跳转状态页面
            bundle_dispatch.putInt("status", 0);
            intent_dispatch.setClass(getSupportActivity(), DispatchStatusActivity.class);
        } else if (dispatch_status == 1) {
            //配送员页面
            intent_dispatch.setClass(getSupportActivity(), DispatchActivity.class);
        } else if (dispatch_status == 2) {
            //跳转状态页面
            bundle_dispatch.putInt("status", 2);
            intent_dispatch.setClass(getSupportActivity(), DispatchStatusActivity.class);

        } else {
            //跳转申请页面
            intent_dispatch.setClass(getSupportActivity(), DispatchApplyActivity.class);

        }
        // The bundle is attached in every branch. It is empty for the dispatcher and application
        // pages, which get no extras.
        intent_dispatch.putExtras(bundle_dispatch);
        startActivity(intent_dispatch);
    }
}
