/*
 * Lists the return products of the merchant whose id is saved in shared preferences. The base
 * activity's hooks split the setup: initParams keeps the context, initViews shows the back arrow,
 * sets the title and attaches an adapter over an empty list, and doBusiness starts the request.
 * getBacks fetches the list with Volley and refills that same list in place before notifying the
 * adapter. It relies on initViews having run before the response arrives, since the handler uses
 * the list and adapter that initViews creates.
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
import com.syvania.caixiansong.adapter.SaleAfterAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.AfterProduct;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MerchantGoodBackActivity extends RxAppCompatBaseActivity {

    /**
     * These fields are filled in by ButterKnife from the layout and stay null until that binding
     * has run.
     */
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_backs)
    CustomListView mLvBacks;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private Context mContext;

    /**
     * The response handler clears and refills this list in place and then notifies the adapter it
     * was handed to.
     */
    private List<AfterProduct> mAfterProducts;
    private SaleAfterAdapter mSaleAfterAdapter;

    @Override
    public void initParams(Bundle params) {
        mContext = this;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_merchant_good_back;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("\u9000\u8d27\u4ea7\u54c1");
        mAfterProducts = new ArrayList<>();
        mSaleAfterAdapter = new SaleAfterAdapter(mContext, mAfterProducts, null);
        mLvBacks.setAdapter(mSaleAfterAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        getBacks();
    }

    /**
     * 当前店铺的退货产品
     */
    private void getBacks() {
        // The default is an empty string, so when no merchant id is saved the request still goes
        // out, with an empty merchant_id.
        String merchant_id = (String) SPUtil.get(this, "sp_current_merchant_id", "");
        String url = "http://app.example/client-api/merchant-return-list?merchant_id=" + merchant_id;
        // Volley delivers both callbacks on the main thread by default, which is why they update
        // views directly.
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    // Only code 0 counts as success. Any other code shows the server's msg in a
                    // toast and leaves the list and the empty view as they were.
                    if (code == 0) {
                        // The list is cleared before the check on list. A successful reply with a
                        // missing or empty list therefore empties the screen and shows the empty
                        // text.
                        mAfterProducts.clear();
                        JSONArray list = jsonObject.optJSONObject("content").optJSONArray("list");
                        if (list != null && list.length() > 0) {
                            mTvEmpty.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the element type at runtime.
                            // Without it, Gson could not build AfterProduct objects for the
                            // elements of the list.
                            ArrayList<AfterProduct> products = gson.fromJson(list.toString(), new TypeToken<ArrayList<AfterProduct>>() {
                            }.getType());
                            mAfterProducts.addAll(products);
                        } else {
                            mTvEmpty.setVisibility(View.VISIBLE);
                        }
                        mSaleAfterAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, "网络错误");
                    // After unreadable JSON, the empty text follows whatever the list still holds,
                    // so data from an earlier load stays visible.
                    mTvEmpty.setVisibility(mAfterProducts.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed request only shows a toast. The list and the empty view keep their
                // previous state.
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        // The cast assumes the application object is a CaiXianSongApp. That object supplies the
        // queue the request is added to.
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }
}
