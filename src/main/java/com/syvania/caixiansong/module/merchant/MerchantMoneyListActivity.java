/*
 * Lists the current merchant's turnover detail records in a pull-to-refresh list. initViews binds
 * an adapter to mMoneyDetails. getDetail is called from doBusiness and from the refresh listener;
 * it fetches the whole list and replaces the contents of mMoneyDetails in place, then
 * notifyDataSetChanged lets the adapter see the change. isRefresh records whether the running
 * request came from a pull, so that only a pull closes the refresh header.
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
import com.syvania.caixiansong.adapter.MerchantMoneyAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.MoneyDetail;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MerchantMoneyListActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_money_list)
    CustomListView mLvMoneyList;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    private Context mContext;

    /**
     * The adapter holds this same list, so it must be cleared and refilled rather than reassigned,
     * or the adapter would keep showing the old entries.
     */
    private List<MoneyDetail> mMoneyDetails;

    private MerchantMoneyAdapter mMerchantMoneyAdapter;
    /**
     * True only between a pull-to-refresh and the response or error that ends it; the first load
     * from doBusiness leaves it false.
     */
    private boolean isRefresh = false;
    private String merchant_id;

    @Override
    public void initParams(Bundle params) {
        // Defaults to an empty string when no merchant id is stored.
        merchant_id = (String) SPUtil.get(this, "sp_current_merchant_id", "");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_merchant_money_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("我的营业额明细");
        mMoneyDetails = new ArrayList<>();
        mMerchantMoneyAdapter = new MerchantMoneyAdapter(mContext, mMoneyDetails);
        mLvMoneyList.setAdapter(mMerchantMoneyAdapter);
        mLvMoneyList.setInterFaceListerner(new CustomListView.NextPageInterFace() {
            @Override
            public void getNextPage() {

            }
        });
        // A pull sets isRefresh before the request starts, so the response handler knows to close
        // the refresh header.
        mLvMoneyList.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //重新获取数据
                isRefresh = true;
                getDetail();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        //开始联网
        //获取营业额明细
        getDetail();
    }

    private void getDetail() {
        String url = "http://app.example/client-api/merchant-money-list?merchant_id=" + merchant_id;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The header is closed before parsing, so it also closes when the body
                        // turns out not to be JSON.
                        if (isRefresh) {
                            mLvMoneyList.onRefreshComplete();
                        }
                        isRefresh = false;
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.optInt("code");
                            if (code == 0) {
                                // Old entries are dropped only when code is 0. With any other code
                                // the previous list stays on screen and the server's message is
                                // shown.
                                mMoneyDetails.clear();
                                JSONObject content = object.optJSONObject("content");
                                JSONArray list = content.optJSONArray("list");
                                // A missing or empty "list" array shows the empty view and leaves
                                // mMoneyDetails empty, as with {"code":0,"content":{"list":[]}}.
                                if (list != null && list.length() > 0) {
                                    mTvEmpty.setVisibility(View.GONE);
                                    Gson gson = new Gson();
                                    // The TypeToken keeps the List<MoneyDetail> element type, so
                                    // Gson builds MoneyDetail objects.
                                    ArrayList<MoneyDetail> moneyDetailArrayList = gson.fromJson(list.toString(), new TypeToken<List<MoneyDetail>>() {
                                    }.getType());
                                    mMoneyDetails.addAll(moneyDetailArrayList);
                                } else {
                                    mTvEmpty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ToastUtil.showShort(mContext, object.optString("msg"));
                            }
                            // Runs for both success and error codes, so the adapter always
                            // reflects the current contents of the list.
                            mMerchantMoneyAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            // A body that is not JSON is only logged; no toast appears and the
                            // list is left as it was.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error path closes the header in the same way as the success path, so
                        // a failed pull does not leave the list stuck in its refreshing state.
                        if (isRefresh) {
                            mLvMoneyList.onRefreshComplete();
                        }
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
