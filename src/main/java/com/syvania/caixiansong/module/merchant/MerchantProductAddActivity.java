/*
 * Lets a merchant browse platform products by tag, with a tag list beside a product list, both
 * filled from one GET request to the platform-product-list endpoint. The merchant id comes from
 * shared preferences in initParams. The selected tag id is set when a tag row is tapped.
 * getPlatformProduct runs on every onResume and after each tag tap. Its response fills the tag
 * list only while that list is still empty, and replaces the product list when the server reports
 * code 0.
 */
package com.syvania.caixiansong.module.merchant;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.syvania.caixiansong.adapter.MerchantCategoryAdapter;
import com.syvania.caixiansong.adapter.PlatformProductAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.PlatformProduct;
import com.syvania.caixiansong.entity.Tag;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MerchantProductAddActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_tags)
    ListView mLvTags;
    @BindView(R.id.lv_products)
    ListView mLvProducts;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private Context mContext;
    /**
     * Self reference so the anonymous Volley listener can hand the activity to
     * PlatformProductAdapter.
     */
    private MerchantProductAddActivity mMerchantProductAddActivity;
    private MerchantCategoryAdapter mMerchantCategoryAdapter;
    private List<Tag> mTags;
    /**
     * Index of the selected tag row; it starts at 0, which is also the value
     * MerchantCategoryAdapter receives when it is built.
     */
    private int position;
    private List<PlatformProduct> mPlatformProducts;
    private PlatformProductAdapter mPlatformProductAdapter;
    /**
     * tag_id stays null until a tag row is tapped; merchant_id holds the value stored under
     * sp_current_merchant_id, or an empty string if none is stored.
     */
    private String tag_id, merchant_id;

    @Override
    public void initParams(Bundle params) {
        merchant_id = (String) SPUtil.get(this, "sp_current_merchant_id", "");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_merchant_product_add;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        mMerchantProductAddActivity = this;
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("添加产品");
        mTags = new ArrayList<>();
        mPlatformProducts = new ArrayList<>();
        mMerchantCategoryAdapter = new MerchantCategoryAdapter(mContext, mTags, position);
        mLvTags.setAdapter(mMerchantCategoryAdapter);
        mLvTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The qualified assignment is needed because the listener parameter named position
                // hides the field of the same name.
                MerchantProductAddActivity.this.position = position;
                MerchantProductAddActivity.this.tag_id = mTags.get(position).getTag_id();
                mMerchantCategoryAdapter.changeSelected(MerchantProductAddActivity.this.position);
                // Reloads products for the new tag; the tags themselves are not parsed again
                // because mTags is no longer empty.
                getPlatformProduct();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity comes to the foreground, so products are reloaded after
        // returning from another screen.
        getPlatformProduct();
    }

    public void getPlatformProduct() {
        // String concatenation writes a null tag_id as the text null, which is what a load before
        // any tag tap sends.
        String url = "http://shop-api.example/client-api/platform-product-list?" +
                "merchant_id=" + merchant_id + "&tag_id=" + tag_id;

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        // Products are cleared only when the code is 0, so a non-zero code keeps
                        // the previous list on screen.
                        mPlatformProducts.clear();
                        JSONObject content = jsonObject.optJSONObject("content");
                        JSONArray tag_list = content.optJSONArray("tag_list");
                        JSONArray product_list = content.optJSONArray("product_list");
                        // Tags are parsed once: after the first successful response fills mTags,
                        // later responses skip this block even when they carry a tag_list.
                        if (mTags.size() == 0 && tag_list != null && tag_list.length() > 0) {
                            Gson gson = new Gson();
                            ArrayList<Tag> tagArrayList = gson.fromJson(tag_list.toString(), new TypeToken<List<Tag>>() {
                            }.getType());
                            mTags.addAll(tagArrayList);
                            mMerchantCategoryAdapter.notifyDataSetChanged();
                        }
                        if (product_list != null && product_list.length() > 0) {
                            mTvEmpty.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            ArrayList<PlatformProduct> platformProductArrayList = gson.fromJson(product_list.toString(), new TypeToken<List<PlatformProduct>>() {
                            }.getType());
                            mPlatformProducts.addAll(platformProductArrayList);
                        } else {
                            // A missing or empty product_list shows the empty hint and leaves
                            // mPlatformProducts cleared.
                            mTvEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }

                    // A new adapter is built and set after every parsed response, including the
                    // non-zero code path, rather than notifying the existing one.
                    mPlatformProductAdapter = new PlatformProductAdapter(mContext, mPlatformProducts, mMerchantProductAddActivity);
                    mLvProducts.setAdapter(mPlatformProductAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that cannot be parsed skips the adapter rebuild, so the product list
                    // keeps its old adapter.
                    ToastUtil.showShort(mContext, "数据解析失败");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        // The request goes onto the application's shared Volley queue, and the listeners run later
        // on the main thread.
        application.getRequestQueue().add(request);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

}
