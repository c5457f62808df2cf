/*
 * Shows the user's balance, passed in when the screen is opened, above a list of balance journal
 * entries loaded from the server. initParams stores the balance text, and initViews shows it,
 * wires the adapter to the shared mBalances list and registers a pull-to-refresh listener.
 * doBusiness starts the first load. getBalanceDetail queues a GET request; its handlers replace
 * the list contents, notify the adapter and use the isRefresh flag to end the refresh indicator
 * only when a pull started the load.
 */
package com.syvania.caixiansong.module.mine;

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
import com.syvania.caixiansong.adapter.BalanceAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.Balance;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BalanceDetailActivity extends RxAppCompatBaseActivity {
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_detail)
    CustomListView mLvDetail;
    @BindView(R.id.tv_my_balance)
    TextView mTvMyBalance;
    /**
     * Raw balance text from the launch bundle under key "balance"; it is shown as given and never
     * parsed.
     */
    private String balance;
    private Context mContext;
    /**
     * The same list instance is handed to the adapter, so responses change it in place and then
     * call notifyDataSetChanged instead of swapping lists.
     */
    private List<Balance> mBalances;
    private BalanceAdapter mBalanceAdapter;
    /**
     * True only while a pull-to-refresh load is in flight, so that only that load calls
     * onRefreshComplete on the list.
     */
    private boolean isRefresh = false;

    @Override
    public void initParams(Bundle params) {
        balance=params.getString("balance");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_balance_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext=this;
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("余额明细");
        mBalances=new ArrayList<>();
        mBalanceAdapter=new BalanceAdapter(this,mBalances);
        mLvDetail.setAdapter(mBalanceAdapter);
        // balance must already have been read by initParams for this to show the passed value.
        mTvMyBalance.setText(balance);
        mLvDetail.setInterFaceListerner(new CustomListView.NextPageInterFace() {
            @Override
            public void getNextPage() {
            }
        });
        mLvDetail.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before the request goes out so the response or error handler knows a pull
                // started it.
                isRefresh = true;
                getBalanceDetail();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // First load: isRefresh is still false, so no refresh completion is sent.
        getBalanceDetail();
    }

    private void getBalanceDetail() {
        // With no stored id the default "" is used, and the request still goes out with an empty
        // user_id.
        String user_id= (String) SPUtil.get(getApplicationContext(), "sp_user_id","");
        String url="http://backend.example/client-api/my-money-journal?user_id="+user_id+"&account=1";
        StringRequest request=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    int code=jsonObject.optInt("code");
                    // Code 0 is success; any other code shows the server's msg and leaves the list
                    // as it was.
                    if (code== 0){
                        // Each success replaces the whole list rather than appending; for example,
                        // 3 shown entries followed by a refresh returning 2 leaves 2.
                        mBalances.clear();
                        if (isRefresh) {
                            mLvDetail.onRefreshComplete();
                        }
                        isRefresh = false;
                        JSONArray data=jsonObject.optJSONArray("content");
                        Gson gson=new Gson();
                        // Gson turns the content array into Balance objects through a TypeToken,
                        // because the generic list type is lost at runtime.
                        ArrayList<Balance> list=gson.fromJson(data.toString(), new TypeToken<List<Balance>>(){}.getType());
                        mBalances.addAll(list);
                    }else {
                        if (isRefresh) {
                            mLvDetail.onRefreshComplete();
                        }
                        isRefresh = false;
                        ToastUtil.showShort(mContext,jsonObject.optString("msg"));
                    }
                    // Runs on both branches; on a non-zero code the list is unchanged, so the view
                    // just redraws the same entries.
                    mBalanceAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged, with the list, adapter and
                    // isRefresh left untouched.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (isRefresh) {
                    mLvDetail.onRefreshComplete();
                }
                isRefresh = false;
                // Covers transport failures; the server message is not available here, so a fixed
                // "network error" toast is shown.
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        CaiXianSongApp application= (CaiXianSongApp) getApplication();
        // The request goes onto the application-wide Volley queue, which delivers both callbacks
        // on the main thread, so they may touch views directly.
        application.getRequestQueue().add(request);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick(){
        finish();
    }

}
