/*
 * Shows one platform product fetched by id and lets the current merchant add it to their own goods
 * with a price they type. initParams takes the merchant id from shared preferences and the product
 * id from the launch bundle, and doBusiness sends the detail GET request. A success response is
 * parsed into a ProductDetail and handed to setValue, which fills the banner, with the activity as
 * its adapter, and the text views. The confirm click checks the price and posts merchant id,
 * product id, price and a fixed weight. The screen closes on success; otherwise the server's msg
 * is shown.
 */
package com.syvania.caixiansong.module.merchant;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.ProductDetail;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BGABanner.Adapter so that fillBannerItem draws every banner page from the URL list
 * that setValue builds.
 */
public class PlatformProductActivity extends RxAppCompatBaseActivity implements BGABanner.Adapter {

    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.banner)
    BGABanner mBanner;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_product_description)
    TextView mTvProductDescription;
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.et_product_price)
    EditText mEtProductPrice;
    @BindView(R.id.tv_producting_area)
    TextView mTvProductingArea;

    /**
     * Set in initViews and used by the toasts in the network callbacks.
     */
    private Context mContext;
    private String merchant_id;
    private String product_id;
    /**
     * Holds the price field's text from the moment of the confirm click; addProduct reads it from
     * here rather than taking it as an argument.
     */
    private String unit_price;

    @Override
    public void initParams(Bundle params) {
        // Falls back to an empty string when no merchant id is stored, and that empty value is
        // then posted as is.
        this.merchant_id = (String) SPUtil.get(this, "sp_current_merchant_id", "");
        // The same product id is used for the detail query and for the add request.
        this.product_id = params.getString("intent_product_id");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_platform_product;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        this.mContext = this;

        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("产品详情");
    }

    @Override
    public void doBusiness(Context mContext) {
        getProductDetail();
    }

    private void getProductDetail() {

        // The product id is appended to the query string without encoding.
        String url = "http://shop-api.example/client-api/platform-product-detail?product_id=" + product_id;

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optInt yields 0 when "code" is absent, so a reply without a code is
                            // handled as success.
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                JSONObject content = jsonObject.optJSONObject("content");

                                Gson gson = new Gson();
                                ProductDetail mProduct = gson.fromJson(content.toString(), ProductDetail.class);

                                // Replies with a non-zero code are ignored here and leave the
                                // views empty.
                                setValue(mProduct);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });

        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    /**
     * Builds the banner list from up to three image paths, skipping empty ones. For example,
     * banner1 "a.jpg", banner2 "" and banner3 "c.jpg" give two URLs, each prefixed with the server
     * base.
     */
    private void setValue(ProductDetail mProduct) {
        List<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(mProduct.getBanner1())) {
            urls.add("http://shop-api.example/" + mProduct.getBanner1());
        }
        if (!TextUtils.isEmpty(mProduct.getBanner2())) {
            urls.add("http://shop-api.example/" + mProduct.getBanner2());
        }
        if (!TextUtils.isEmpty(mProduct.getBanner3())) {
            urls.add("http://shop-api.example/" + mProduct.getBanner3());
        }
        // The adapter is set before the data so that each page is filled through fillBannerItem.
        mBanner.setAdapter(this);
        // The second argument is null, so the pages get no tip texts.
        mBanner.setData(urls, null);
        mTvProductName.setText(mProduct.getName());
        // An empty description or producing area is replaced by fixed fallback text.
        mTvProductDescription.setText(TextUtils.isEmpty(mProduct.getBrief_description()) ? "暂无描述" : mProduct.getBrief_description());
        mTvProductingArea.setText(TextUtils.isEmpty(mProduct.getProducting_area()) ? "未知" : mProduct.getProducting_area());
    }

    @OnClick(R.id.tv_confirm)
    void onConfirmClick() {
        unit_price = mEtProductPrice.getText().toString();
        // Only emptiness is checked. Any non-empty text is sent as the unit price unchanged.
        if (TextUtils.isEmpty(unit_price)) {
            ToastUtil.showShort(mContext, "请输入产品价格");
        } else {
            addProduct(product_id);
        }
    }

    /**
     * The parameter has the same name as the field and receives the field's value from
     * onConfirmClick.
     */
    private void addProduct(String product_id) {

        String url = "http://shop-api.example/client-api/merchant-product-add";

        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "添加成功");
                        finish();
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });

        request.setParam("merchant_id", merchant_id);
        request.setParam("product_id", product_id);
        request.setParam("unit_price", unit_price);
        // Every product added from this screen is posted with the same fixed unit weight of "0.5".
        request.setParam("unit_weight", "0.5");

        // Takes the request queue from the application singleton instead of casting
        // getApplication() as getProductDetail does.
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

    @Override
    public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
        Glide
                .with(getApplicationContext())
                .load(model)
                .placeholder(R.drawable.img_default_avatar)
                .into((ImageView) itemView);
    }
}
