/*
 * Shows a merchant's products in a pull-to-refresh list, reloading them from the server each time
 * the fragment resumes and whenever the user pulls down. finishCreateView reads the status
 * argument and the current merchant id, creates the list and adapter, and sets up the refresh
 * listener. getProducts sends a Volley GET through the app's shared queue and, when the server
 * returns code 0, replaces the contents of the list the adapter shows. isRefresh is set only by
 * the pull-down path and tells both response callbacks to close the list's refresh indicator.
 * getProducts uses the fields that finishCreateView sets, so it must not run before it.
 */
package com.syvania.caixiansong.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.adapter.MerchantProductAdapter;
import com.syvania.caixiansong.base.RxLazyFragment;
import com.syvania.caixiansong.entity.MerchantProduct;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品列表
 */
public class MerchantProductFragment extends RxLazyFragment {
    /**
     * One shared instance, which getInstance returns until the fragment is destroyed; then it is
     * let go, with the adapter that holds the old activity.
     */
    public static MerchantProductFragment sMerchantProductFragment = null;
    /**
     * Filled in by MerchantProductFragment_ViewBinding from the fragment's layout.
     */
    @BindView(R.id.lv_products)
    CustomListView mLvProducts;
    private MerchantProductAdapter mMerchantProductAdapter;
    /**
     * getProducts clears and refills this same object, which is the one passed to the adapter, and
     * then notifies the adapter.
     */
    private List<MerchantProduct> mMerchantProducts;
    /**
     * Read from the "status" argument and sent as the status query parameter. merchant_id is read
     * from the stored current merchant, with "" as the default when none is saved.
     */
    private String status;
    private String merchant_id;
    /**
     * true only between a pull-down and the response or error that answers it.
     */
    private boolean isRefresh = false;


    /**
     * Returns the shared instance and creates it on the first call. The second null check, inside
     * the lock, stops two threads that both saw null from each creating an instance.
     */
    public static Fragment getInstance() {
        if (sMerchantProductFragment == null) {
            synchronized (MerchantProductFragment.class) {
                if (sMerchantProductFragment == null) {
                    sMerchantProductFragment = new MerchantProductFragment();
                }
            }
        }
        return sMerchantProductFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_merchant_product;
    }

    @Override
    public void finishCreateView(Bundle state) {
        status = getArguments().getString("status");
        merchant_id = (String) SPUtil.get(getActivity(), "sp_current_merchant_id", "");
        mMerchantProducts = new ArrayList<>();
        mMerchantProductAdapter = new MerchantProductAdapter(getActivity(), mMerchantProducts, this);
        mLvProducts.setAdapter(mMerchantProductAdapter);

        mLvProducts.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before the request is sent, so that its callback knows to close the refresh
                // indicator.
                isRefresh = true;
                getProducts();
            }
        });
        mLvProducts.setInterFaceListerner(new CustomListView.NextPageInterFace() {
            @Override
            public void getNextPage() {

            }
        });
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list matches the server each time the fragment comes
        // back to the front.
        getProducts();
    }

    /**
     * 获取商品数据
     */
    public void getProducts() {
        // merchant_id and status are appended as query parameters without encoding.
        String url = "http://backend.example/client-api/merchant-product-list?merchant_id=" + merchant_id + "&status=" + status;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    // The indicator is closed before the code is checked, so a refresh also ends
                    // when the server returns a non-zero code.
                    if (isRefresh) {
                        mLvProducts.onRefreshComplete();
                    }
                    isRefresh = false;
                    // Only code 0 changes the list. Any other code leaves the earlier items
                    // showing and gives the user no message.
                    if (code == 0) {
                        // The list is cleared before it is refilled, so a response with an empty
                        // or missing product_list empties it: for example, 3 items shown become 0
                        // after notifyDataSetChanged.
                        mMerchantProducts.clear();
                        JSONObject content = jsonObject.optJSONObject("content");
                        JSONArray product_list = content.optJSONArray("product_list");
                        if (product_list != null && product_list.length() > 0) {
                            Gson gson = new Gson();
                            // A TypeToken keeps the element type that erasure would lose, so Gson
                            // builds MerchantProduct objects rather than maps.
                            ArrayList<MerchantProduct> merchantProductArrayList = gson.fromJson(product_list.toString(), new TypeToken<List<MerchantProduct>>() {
                            }.getType());
                            mMerchantProducts.addAll(merchantProductArrayList);
                        }
                        mMerchantProductAdapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the list is left unchanged.
                if (isRefresh) {
                    mLvProducts.onRefreshComplete();
                }
                isRefresh = false;
                ToastUtil.showShort(getActivity(), "网络错误");
            }
        });
        // The request goes on the app-wide queue. Volley delivers responses on the main thread, so
        // the callbacks can update the views directly.
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        RequestQueue requestQueue = application.getRequestQueue();
        requestQueue.add(request);
    }


    @Override
    protected void destroyBusiness() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field is cleared only if it still points to this instance, so destroying an
        // older instance does not drop a newer one.
        if (sMerchantProductFragment == this) {
            sMerchantProductFragment = null;
        }
    }


}
