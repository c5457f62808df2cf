/*
 * Shows the signed-in user's after-sales items in a pull-to-refresh list. Each onResume and each
 * pull calls getList, which fetches my-after-sales for the user id in preferences. On success it
 * refills mAfterProducts in place and notifies the adapter, or shows the empty label when the list
 * is absent or empty. isRefresh marks a pull in progress so the reply, success or error, can end
 * the list's refresh state. A non-zero code, an unparsable body or a network error leaves the
 * previous items and only shows a toast.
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

public class SaleAfterActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.lv_products)
    CustomListView mLvProducts;
    private Context mContext;
    /**
     * Same object as mContext, kept with its concrete type so the adapter receives the activity
     * itself.
     */
    private SaleAfterActivity mSaleAfterActivity;
    private List<AfterProduct> mAfterProducts;
    private SaleAfterAdapter mSaleAfterAdapter;
    /**
     * True only between a pull-to-refresh and the reply that answers it; both listeners reset it
     * to false.
     */
    private boolean isRefresh = false;

    @Override
    public void initParams(Bundle params) {
        mContext = this;
        mSaleAfterActivity = this;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_balance;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("我的售后");
        mLvProducts.setInterFaceListerner(new CustomListView.NextPageInterFace() {
            @Override
            public void getNextPage() {

            }
        });
        mLvProducts.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getList();
            }
        });
        // Created once and afterwards only cleared and refilled, never replaced, so the reference
        // passed to the adapter stays the one getList updates.
        mAfterProducts = new ArrayList<>();
        mSaleAfterAdapter = new SaleAfterAdapter(mContext, mAfterProducts, mSaleAfterActivity);
        mLvProducts.setAdapter(mSaleAfterAdapter);
    }

    @Override
    public void doBusiness(Context context) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list every time the screen comes back to the foreground,
        // including when it is first shown.
        getList();
    }

    public void getList() {
        // The empty default means a missing user id is sent as an empty user_id query value.
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");
        String url = "http://api.shop.example/client-api/my-after-sales" + "?user_id=" + user_id;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The refresh indicator is ended before parsing, so it stops even when the body
                // turns out to be bad.
                if (isRefresh) {
                    mLvProducts.onRefreshComplete();
                }
                isRefresh = false;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        // Cleared only after a code of 0, so a failing reply keeps what was shown.
                        mAfterProducts.clear();
                        // Items come from content.list. An absent or empty array takes the
                        // empty-label branch below.
                        JSONArray array = jsonObject.optJSONObject("content").optJSONArray("list");
                        if (array != null && array.length() > 0) {
                            mTvEmpty.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            // The TypeToken keeps AfterProduct as the element type at runtime, so
                            // Gson builds AfterProduct objects instead of generic maps.
                            ArrayList<AfterProduct> products = gson.fromJson(array.toString(), new TypeToken<ArrayList<AfterProduct>>() {
                            }.getType());
                            mAfterProducts.addAll(products);
                        } else {
                            mTvEmpty.setVisibility(View.VISIBLE);
                        }
                        // Runs in both branches, so an empty reply also removes the rows shown
                        // before.
                        mSaleAfterAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showShort(mContext, "获取失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, "获取失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (isRefresh) {
                    mLvProducts.onRefreshComplete();
                }
                isRefresh = false;
                // The list contents are untouched here, so the last loaded items stay visible
                // after a network error.
                ToastUtil.showShort(mContext, "网络错误");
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
