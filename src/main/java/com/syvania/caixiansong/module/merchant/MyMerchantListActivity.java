/*
 * Shows the merchants that belong to the logged-in user and opens a merchant's page when a row is
 * tapped. getMerchant builds a GET request from the user id in shared preferences. It runs from
 * doBusiness and again on pull to refresh, and isRefresh tells the response handlers to end the
 * refresh animation. On code 0 the list is replaced by content.list, and the apply button is
 * visible only when that list is missing or empty.
 */
package com.syvania.caixiansong.module.merchant;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.adapter.MyMerchantAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.MyMerchant;
import com.syvania.caixiansong.module.common.MerchantActivity;
import com.syvania.caixiansong.module.common.MerchantApplyActivity;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMerchantListActivity extends RxAppCompatBaseActivity {

    /**
     * Overwritten on each initViews and never reset in this class.
     */
    public static MyMerchantListActivity instance;

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_merchants)
    CustomListView mLvMerchants;
    @BindView(R.id.tv_apply_merchant)
    TextView mTvApplyMerchant;

    private Context mContext;
    private List<MyMerchant> mMerchants;
    private MyMerchantAdapter mMyMerchantAdapter;
    /**
     * True only between a pull to refresh and the next response or error, so the first load never
     * calls onRefreshComplete.
     */
    private boolean isRefresh = false;

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_merchant_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        mContext = this;
        instance = this;
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("选择我的商户");
        mMerchants = new ArrayList<>();
        mMyMerchantAdapter = new MyMerchantAdapter(this, mMerchants);
        mLvMerchants.setInterFaceListerner(new CustomListView.NextPageInterFace() {
            @Override
            public void getNextPage() {

            }
        });
        mLvMerchants.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getMerchant();
            }
        });

        mLvMerchants.setAdapter(mMyMerchantAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {

        getMerchant();
    }

    private void getMerchant() {
        // Read on every call, so a refresh picks up whatever user id is stored at that moment.
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");

        String url = "http://shop-api.example/client-api/my-merchant-list?" +
                "user_id=" + user_id;

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Handled before parsing so the refresh indicator ends even when the body cannot
                // be parsed.
                if (isRefresh) {
                    mLvMerchants.onRefreshComplete();
                }
                isRefresh = false;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        // Cleared and refilled rather than appended, so a refresh does not
                        // duplicate rows.
                        mMerchants.clear();
                        JSONArray list = jsonObject.optJSONObject("content").optJSONArray("list");
                        if (list != null && list.length() > 0) {
                            // Hidden when at least one merchant is returned and shown when the
                            // list is missing or empty, giving the user a way to apply.
                            mTvApplyMerchant.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            ArrayList<MyMerchant> marketArrayList = gson.fromJson(list.toString(), new TypeToken<List<MyMerchant>>() {
                            }.getType());
                            mMerchants.addAll(marketArrayList);
                        } else {
                            mTvApplyMerchant.setVisibility(View.VISIBLE);
                        }
                        // A non-zero code skips this whole block, leaving the list and the apply
                        // button unchanged with no toast.
                        mMyMerchantAdapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (isRefresh) {
                    mLvMerchants.onRefreshComplete();
                }
                isRefresh = false;
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    @OnItemClick(R.id.lv_merchants)
    void onMerchantClick(int position) {

        // The row position is one ahead of the data index, so tapping position 1 opens
        // mMerchants.get(0).
        MyMerchant merchant = mMerchants.get(position - 1);
        Bundle bundle = new Bundle();
        bundle.putString("intent_merchant_id", merchant.getMerchant_id());
        // The merchant id goes into the extras under the key intent_merchant_id.
        startActivity(MerchantActivity.class, bundle);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_apply_merchant)
    void onApplyClick() {
        startActivity(MerchantApplyActivity.class);
    }
}
