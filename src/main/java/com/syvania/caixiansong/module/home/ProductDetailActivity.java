/*
 * Shows one merchant's product: getDetail fetches its detail and comments, and setValue fills the
 * banner, texts and price and stores the favourite flag, type and quantity that the click handlers
 * read later. The ids from initParams must be set before doBusiness runs, because each request
 * combines them with the user id read through SPUtil. The header option icon toggles the favourite
 * mark through addCollection or cancelCollection. Adding to the cart either sends the stored
 * quantity plus one (type 1) or opens an option dialog (type 2). A successful add calls getDetail
 * again to reload the page.
 */
package com.syvania.caixiansong.module.home;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.google.gson.reflect.TypeToken;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.adapter.ProductCommentAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.ProductComment;
import com.syvania.caixiansong.entity.ProductDetail;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.utils.common.Utils;
import com.syvania.caixiansong.widget.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zzhoujay.richtext.RichText;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing BGABanner.Adapter lets the banner call fillBannerItem for each image URL passed to
 * setData in setValue.
 */
public class ProductDetailActivity extends RxAppCompatBaseActivity implements BGABanner.Adapter {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.banner)
    BGABanner mBanner;
    @BindView(R.id.tv_add_cart)
    TextView mTvAddCart;
    @BindView(R.id.lv_comments)
    ListViewForScrollView mLvComments;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_product_description)
    TextView mTvProductDescription;
    @BindView(R.id.tv_sales)
    TextView mTvSales;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_detail_description)
    TextView mTvDetailDescription;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Set to the activity in initViews; the toasts, the dialog and the tag inflation in the
     * callbacks all use it.
     */
    private Context mContext;

    /**
     * Read from the launch bundle and sent with every request, as GET query values or as request
     * params.
     */
    private String product_id, merchant_id;
    /**
     * Wraps mProductComments; getDetail clears and refills that same list and then notifies this
     * adapter, so the list object must never be replaced.
     */
    private ProductCommentAdapter mCommentProductAdapter;
    private List<ProductComment> mProductComments;

    /**
     * Last product passed to setValue; it stays null until a detail response with code 0 has
     * arrived, which onAddCartClick checks first.
     */
    private ProductDetail mProduct;

    /**
     * True while the header icon shows the product as marked; set from is_mark in setValue and
     * flipped only after a successful add or cancel reply, and onCollectionClick picks the request
     * from it.
     */
    private boolean isCollection;

    /**
     * Option value picked in the weight dialog; it is cleared each time the dialog opens and after
     * confirming, and while it is empty confirmation is refused.
     */
    private String option_value_id = "";
    /**
     * Favourite flag from the detail content, defaulting to "0" when the key is absent; only "1"
     * counts as marked.
     */
    private String is_mark;
    /**
     * Product type from the detail: 1 adds to the cart directly, 2 opens the option dialog, and
     * any other value makes the cart button do nothing.
     */
    private int type;
    /**
     * Quantity from the detail; for type 1 it is incremented and sent as the new quantity, so a
     * stored 2 sends 3, and the reload after success replaces it with the server's value.
     */
    private int product_count;

    @Override
    public void initParams(Bundle params) {
        // getString has no default here, so a missing extra leaves the field null and it is
        // concatenated as the text null into the query strings.
        product_id = params.getString("intent_product_id");
        merchant_id = params.getString("intent_merchant_id");
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_product_detail;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("商品详情");
        // The adapter keeps this exact list, which is why getDetail later empties and refills it
        // in place.
        mProductComments = new ArrayList<>();
        mCommentProductAdapter = new ProductCommentAdapter(this, mProductComments);
        mLvComments.setAdapter(mCommentProductAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        // First load of the product; addCart triggers the same load again after each successful
        // add.
        getDetail();
    }

    /**
     * Sends a GET with product, merchant and user ids; on code 0 it reads is_mark, converts
     * product_detail with Gson, replaces the comments and passes the product to setValue. Any
     * other code leaves the views as they were.
     */
    private void getDetail() {
        // When nothing is stored under sp_user_id an empty string is used, so the request is still
        // sent with an empty user_id.
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");

        String url = "http://api.shop.example/client-api/product-detail?product_id=" + product_id + "&merchant_id=" + merchant_id + "&user_id=" + user_id;

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        is_mark = content.optString("is_mark", "0");
                        JSONObject product_detail = content.getJSONObject("product_detail");
                        Gson product_gson = new Gson();
                        // This local shadows the field of the same name; the field itself is
                        // assigned only inside setValue.
                        ProductDetail mProduct = product_gson.fromJson(product_detail.toString(), ProductDetail.class);
                        // getJSONObject and getJSONArray throw when their key is missing, which
                        // jumps to the catch below and leaves the views and comment list
                        // untouched.
                        JSONArray comment_list = content.getJSONArray("comment_list");

                        // the detail is reloaded after adding to the cart, so drop the previous comments
                        mProductComments.clear();
                        // An empty array shows the empty-comments text instead of list rows; the
                        // list has already been cleared above either way.
                        if (comment_list != null && comment_list.length() > 0) {
                            mTvEmpty.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            // The TypeToken keeps the element type so Gson builds ProductComment
                            // objects instead of generic maps.
                            ArrayList<ProductComment> productCommentArrayList = gson.fromJson(comment_list.toString(), new TypeToken<List<ProductComment>>() {
                            }.getType());
                            mProductComments.addAll(productCommentArrayList);
                        }else {
                            mTvEmpty.setVisibility(View.VISIBLE);
                        }
                        setValue(mProduct);
                    }
                    // Runs for every parsed response, including codes other than 0, so the list is
                    // redrawn from whatever it holds.
                    mCommentProductAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only shows a toast; fields and views keep their previous
                // values.
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    /**
     * Copies the parsed product into the views and into the fields that the click handlers read.
     * It must run after is_mark has been set, because the header icon is chosen from it.
     */
    private void setValue(ProductDetail mProduct) {
        this.mProduct = mProduct;
        // Only non-empty banner paths become URLs, each prefixed with the API host, so the banner
        // gets between zero and three images.
        List<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(mProduct.getBanner1())) {
            urls.add("http://api.shop.example/" + mProduct.getBanner1());
        }
        if (!TextUtils.isEmpty(mProduct.getBanner2())) {
            urls.add("http://api.shop.example/" + mProduct.getBanner2());
        }
        if (!TextUtils.isEmpty(mProduct.getBanner3())) {
            urls.add("http://api.shop.example/" + mProduct.getBanner3());
        }

        // The adapter is set before setData so that the banner can call fillBannerItem for every
        // URL it lays out.
        mBanner.setAdapter(this);
        mBanner.setData(urls, null);

        // Both branches make the option icon visible, so the favourite toggle can be used only
        // after a detail has been shown.
        if (is_mark.equals("1")) {
            isCollection = true;
            mIvHeaderOption.setImageResource(R.drawable.ic_collected);
        } else {
            isCollection = false;
            mIvHeaderOption.setImageResource(R.drawable.ic_collect);
        }
        mIvHeaderOption.setVisibility(View.VISIBLE);

        mTvProductName.setText(mProduct.getName());
        mTvProductDescription.setText(mProduct.getBrief_description());
        // The description is treated as HTML and rendered by RichText into the detail text view.
        RichText.fromHtml(mProduct.getDescription()).into(mTvDetailDescription);
        mTvSales.setText("月销" + mProduct.getSales() + "笔");
        Float unit_price = mProduct.getUnit_price();
        // Price and weight both get two decimals: a unit price of 12.5 and a weight of 0.5 show as
        // ¥12.50/0.50kg.
        DecimalFormat df = new DecimalFormat("0.00");
        Float unit_weight = mProduct.getUnit_weight();
        mTvPrice.setText("¥" + df.format(unit_price) + "/" + df.format(unit_weight) + "kg");

        type = mProduct.getType();
        product_count = mProduct.getQuantity();
    }


    @OnClick(R.id.iv_header_option)
    void onCollectionClick() {
        if (isCollection) {
            cancelCollection();
        } else {
            addCollection();
        }
    }

    @OnClick(R.id.tv_add_cart)
    void onAddCartClick() {
        if (mProduct == null) {
            ToastUtil.showShort(mContext, "获取不到该产品");
        } else {
            if (type == 1) {
                // The incremented count stays even if the add fails; after a successful add the
                // reload resets it from the server's quantity.
                product_count++;
                addCart(product_id, String.valueOf(product_count), "");
            } else if (type == 2) {
                // Only the first option group is offered in the dialog.
                showWeightDialog(mProduct.getOption().get(0));

            }
        }
    }



    /**
     * Builds a dialog two thirds of the window width listing the option's values as tags, with a
     * count field and minus and plus buttons. Tapping a tag stores its option_value_id and asks
     * queryCount to put that value's cart quantity into the count field. Confirm passes the count
     * and the option value to addCart.
     */
    private void showWeightDialog(final ProductDetail.OptionBean mOption) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        option_value_id = "";
        // The window is set up only after show(); if getWindow returns null the dialog appears
        // without any of the controls below.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            // Example: a window width of 1080 gives a 720-pixel-wide dialog, while its height
            // wraps the content.
            int width = Utils.getWindowWidth(this) * 2 / 3;
            // The transparent background leaves only the inflated layout's own background visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);

            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_add_cart);
            ImageView iv_cart_reduce = (ImageView) window.findViewById(R.id.iv_cart_reduce);
            final TextView cart_num = (TextView) window.findViewById(R.id.cart_num);
            ImageView iv_cart_plus = (ImageView) window.findViewById(R.id.iv_cart_plus);
            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            TagFlowLayout mTagFlowLayout = (TagFlowLayout) window.findViewById(R.id.id_flowlayout);

            // Each value becomes a tag view inflated from item_mflowlayout and showing the value's
            // text.
            TagAdapter<ProductDetail.OptionBean.ValuesBean> mTagAdapter = new TagAdapter<ProductDetail.OptionBean.ValuesBean>(mOption.getValues()) {
                @Override
                public View getView(FlowLayout parent, int position, ProductDetail.OptionBean.ValuesBean valuesBean) {
                    TextView mTvTag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_mflowlayout, null);
                    mTvTag.setText(valuesBean.getValue());
                    return mTvTag;
                }

            };
            mTagFlowLayout.setAdapter(mTagAdapter);
            mTagFlowLayout.getSelectedList();
            mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The tag position indexes the same values list that was given to the adapter,
                    // so it maps straight to the tapped value.
                    option_value_id = mOption.getValues().get(position).getOption_value_id();

                    //查询库存
                    queryCount(option_value_id, cart_num);
                    return true;
                }
            });

            iv_cart_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The count is parsed from the text shown; the minus button stops at 1, so
                    // tapping at 1 changes nothing.
                    int count = Integer.valueOf(cart_num.getText().toString());
                    if (count > 1) {
                        cart_num.setText(String.valueOf(count - 1));
                    }
                }
            });
            iv_cart_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int count = Integer.valueOf(cart_num.getText().toString());
                    // The limit is checked before adding: 10 becomes 11, and from 11 on only the
                    // toast appears.
                    if (count > 10) {
                        ToastUtil.showShort(mContext, "超过最大可选数量");
                    } else {
                        cart_num.setText(String.valueOf(count + 1));
                    }
                }
            });

            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tag must be tapped in this opening of the dialog, because option_value_id
                    // was cleared when it opened.
                    if (TextUtils.isEmpty(option_value_id)) {
                        ToastUtil.showShort(mContext, "请选择产品规格");
                    } else {
                        addCart(product_id, cart_num.getText().toString(), option_value_id);
                        alertDialog.dismiss();
                        //再次点击时需要重新加载
                        option_value_id = "";
                    }
                }
            });

        }
    }


    /**
     * Sends user, merchant, product, quantity and option value through CustomRequest with an empty
     * discount_id; type 1 calls pass an empty option value. Code 0 shows a toast and reloads the
     * detail, and any other code shows the server's msg.
     */
    private void addCart(String product_id, String quantity, String option_value_id) {
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");

        String url = "http://api.shop.example/client-api/cart-add";

        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "加入购物车成功");
                        // The reload refreshes product_count and the comments, so the next type 1
                        // add starts from the server's quantity.
                        getDetail();
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });

        request.setParam("user_id", user_id);
        request.setParam("merchant_id", merchant_id);
        request.setParam("product_id", product_id);
        request.setParam("quantity", quantity);
        request.setParam("option_value_id", option_value_id);
        request.setParam("discount_id", "");
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);

    }

    /**
     * Sends the mark request for this user, merchant and product; only a reply with code 0 sets
     * isCollection and switches to the marked icon, so the state follows the server rather than
     * the tap.
     */
    private void addCollection() {
        String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
        String url = "http://api.shop.example/client-api/my-mark-add";

        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        isCollection = true;
                        ToastUtil.showShort(mContext, "收藏成功");
                        mIvHeaderOption.setImageResource(R.drawable.ic_collected);
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        request.setParam("user_id", user_id);
        request.setParam("merchant_id", merchant_id);
        request.setParam("product_id", product_id);
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    /**
     * Sends the cancel request with the same three params as addCollection; a reply with code 0
     * clears isCollection and restores the unmarked icon.
     */
    private void cancelCollection() {
        String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
        String url = "http://api.shop.example/client-api/my-mark-cancel";

        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        isCollection = false;
                        ToastUtil.showShort(mContext, "取消收藏");
                        mIvHeaderOption.setImageResource(R.drawable.ic_collect);
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });

        request.setParam("user_id", user_id);
        request.setParam("merchant_id", merchant_id);
        request.setParam("product_id", product_id);
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        // Closing only finishes the activity; responses still in flight may call back afterwards.
        finish();
    }


    @Override
    public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
        Glide.with(getApplicationContext())
                .load(model)
                .placeholder(R.drawable.img_default_avatar)
                .into((ImageView) itemView);
    }

    /**
     * Asks for the cart quantity of the chosen option value and writes it into tv_count, the
     * dialog's count field. The parameters travel in the URL query although the method is POST,
     * with an empty discount_id.
     */
    private void queryCount(String option_value_id, final TextView tv_count) {
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");


        String url = "http://api.shop.example/client-api/product-quantity" +
                "?user_id=" + user_id +
                "&merchant_id=" + merchant_id +
                "&product_id=" + product_id +
                "&option_value_id=" + option_value_id +
                "&discount_id=";

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    // content is read before the code check but is used only when the code is 0.
                    JSONObject content = jsonObject.optJSONObject("content");
                    if (code == 0) {
                        String quantity = content.optString("quantity");
                        // A reported "0" shows "1", so the field never starts below the minus
                        // button's floor; "3" is shown as 3.
                        if (quantity.equals("0")) {
                            tv_count.setText("1");
                        } else {
                            tv_count.setText(quantity);
                        }
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }
}
