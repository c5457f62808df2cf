/*
 * Lists the current merchant's products that wait to be weighed. The merchant id is read from
 * shared preferences in initParams, and doBusiness sends one GET request to the
 * merchant-weight-list endpoint. On code 0 the items under content.list are parsed with Gson and
 * appended to the list that WeightAdapter already displays. The empty hint appears when that array
 * is missing or empty, while network errors and non-zero codes each show a toast.
 */
package com.syvania.caixiansong.module.merchant;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.syvania.caixiansong.adapter.WeightAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.WeightProduct;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MerchantWeightListActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_weight)
    ListView mLvWeight;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private Context mContext;
    /**
     * The same list object is handed to WeightAdapter, so appending to it and calling
     * notifyDataSetChanged updates the screen without a new adapter.
     */
    private List<WeightProduct> mWeightProducts;
    private WeightAdapter mWeightAdapter;
    private String merchant_id;

    @Override
    public void initParams(Bundle params) {
        merchant_id = (String) SPUtil.get(this,"sp_current_merchant_id","");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_merchant_weight_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("待称重列表");
        mWeightProducts = new ArrayList<>();
        mWeightAdapter = new WeightAdapter(mContext,mWeightProducts,this);
        mLvWeight.setAdapter(mWeightAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The only place getWeightList is called, so the list is not reloaded on resume.
        getWeightList();
    }

    private void getWeightList() {
        String url = "http://shop-api.example/client-api/merchant-weight-list?"+
                "merchant_id="+merchant_id;

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code==0){
                        JSONArray list = jsonObject.optJSONObject("content").optJSONArray("list");
                        if (list !=null && list.length()>0){
                            mTvEmpty.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            ArrayList<WeightProduct> weightProductArrayList = gson.fromJson(list.toString(),new TypeToken<List<WeightProduct>>(){}.getType());
                            // Items are appended rather than replacing earlier contents; the list
                            // starts empty because getWeightList runs only from doBusiness.
                            mWeightProducts.addAll(weightProductArrayList);
                        }else {
                            mTvEmpty.setVisibility(View.VISIBLE);
                        }
                    }else {
                        ToastUtil.showShort(mContext,jsonObject.optString("msg"));
                    }
                    // Runs for every parsed response, including the non-zero code path where the
                    // list is unchanged.
                    mWeightAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // A body that cannot be parsed is only logged, with no toast and no change to
                    // the empty hint.
                    e.printStackTrace();
                }

            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext,"网络错误");
            }
        });
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }
}
