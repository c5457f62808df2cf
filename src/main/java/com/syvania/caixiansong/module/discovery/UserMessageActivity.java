/*
 * Shows the signed-in user's messages of one kind, chosen by the "type" string in the launch
 * bundle, and opens a tapped message either as an article or as a web page. initParams stores
 * type, initViews uses it for the title and attaches the adapter to the shared mUserMsg list, and
 * doBusiness makes the first fetch through getMessage. A pull-to-refresh calls getMessage again
 * with isRefresh set, and the Volley callbacks replace the list contents, show or hide the empty
 * label, and end the refresh indicator. Because initViews reads type, initParams must run before
 * it.
 */
package com.syvania.caixiansong.module.discovery;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.syvania.caixiansong.adapter.UserMsgAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.UserMsg;
import com.syvania.caixiansong.module.common.TextViewActivity;
import com.syvania.caixiansong.module.common.WebViewActivity;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserMessageActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_message)
    CustomListView mLvMessage;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Renders mUserMsg; getMessage changes that list in place and then calls notifyDataSetChanged
     * on this adapter.
     */
    private UserMsgAdapter mUserMsgAdapter;

    private String type;
    /**
     * The same list object is handed to the adapter and read by the click handler, so it is
     * cleared and refilled, never replaced.
     */
    private List<UserMsg> mUserMsg;
    /**
     * True only between a pull-to-refresh and the answer to its request, telling either callback
     * to end the refresh indicator; both callbacks reset it to false.
     */
    private boolean isRefresh = false;

    @Override
    public void initParams(Bundle params) {
        // Falls back to "", so type is never null for the equals checks in initViews or for the
        // request URL.
        type = params.getString("type", "");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        mIvHeaderBack.setVisibility(View.VISIBLE);

        // Only "3" and "4" set a title; any other value leaves the header title as the layout
        // defines it.
        if (type.equals("3")) {
            mTvHeaderTitle.setText("最新消息");
        } else if (type.equals("4")) {
            mTvHeaderTitle.setText("司机之家");
        }

        mUserMsg = new ArrayList<>();
        mUserMsgAdapter = new UserMsgAdapter(this, mUserMsg);
        mLvMessage.setAdapter(mUserMsgAdapter);
        mLvMessage.setInterFaceListerner(new CustomListView.NextPageInterFace() {
            @Override
            public void getNextPage() {
            }
        });

        mLvMessage.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getMessage();
            }
        });

        mLvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position is one past the data index: position 1 reads mUserMsg.get(0).
                String href = mUserMsg.get(i - 1).getHref();
                Bundle bundle = new Bundle();
                // A null or empty href opens the article screen by article_id; otherwise the href
                // is opened as a web page. Both screens get the title.
                if (TextUtils.isEmpty(href)) {
                    bundle.putString("article_id", mUserMsg.get(i - 1).getArticle_id());
                    bundle.putString("title", mUserMsg.get(i-1).getTitle());
                    startActivity(TextViewActivity.class,bundle);
                } else {
                    bundle.putString("url", href);
                    bundle.putString("title", mUserMsg.get(i-1).getTitle());
                    startActivity(WebViewActivity.class,bundle);
                }
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // First load; later loads come only from pull-to-refresh.
        getMessage();
    }

    public void getMessage(){

        // Stored user id, or "" when none has been saved, in which case the query carries an empty
        // user_id.
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id","");

        String url = "http://app-server.example/client-api/my-article?user_id="+user_id+"&type="+type;

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The indicator is ended before parsing so it stops even when the body is not
                // valid JSON.
                if(isRefresh){
                    mLvMessage.onRefreshComplete();
                }
                isRefresh = false;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    // A code other than 0 leaves the current items untouched; the adapter is still
                    // notified below.
                    if (code == 0){
                        // Clearing first makes a refresh replace the items instead of appending
                        // them a second time.
                        mUserMsg.clear();
                        JSONArray mJsonArray = jsonObject.optJSONObject("content").optJSONArray("list");
                        if (mJsonArray.length() == 0){
                            mTvEmpty.setVisibility(View.VISIBLE);
                        }else {
                            mTvEmpty.setVisibility(View.GONE);
                            Gson mGson = new Gson();
                            // Gson maps each element of the "list" array onto a UserMsg by field
                            // name.
                            ArrayList<UserMsg> msgArrayList = mGson.fromJson(
                                    mJsonArray.toString(),
                                    new TypeToken<List<UserMsg>>() {}.getType());
                            mUserMsg.addAll(msgArrayList);
                        }
                    }
                    mUserMsgAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if(isRefresh){
                    mLvMessage.onRefreshComplete();
                }
                isRefresh = false;
                // On a network or server error the items already shown stay; the empty label
                // appears only when there are none.
                if (mUserMsg.isEmpty()){
                    mTvEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        // Volley runs the request off the main thread and delivers both callbacks on the main
        // thread, where the views may be touched.
        application.getRequestQueue().add(request);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }
}
