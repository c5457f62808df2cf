/*
 * Shows one merchant's storefront: a header with logo, hours, rating and favourite state; a
 * product list that can be searched, filtered by tag and sorted; and a cart bar with item count
 * and total. Every reload goes through getMerchantAndProducts, which queues a GET on the app's
 * shared Volley queue. On a zero code it refills the shared mProducts list, fills the tag list
 * once, and updates the header via setValue. Cart additions go through addCart, either straight
 * from a list row or through the option dialog, and update the cart bar from the server's totals.
 * The merchant id comes from initParams and is sent with each request.
 */
package com.syvania.caixiansong.module.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.adapter.TagAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.MerchantInfo;
import com.syvania.caixiansong.entity.Product;
import com.syvania.caixiansong.entity.Tag;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.KeyBoardUtil;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.utils.common.Utils;
import com.syvania.caixiansong.widget.SlideTopScrollView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to the scroll view so that onScroll can pin the tab row once the header has scrolled
 * away.
 */
public class ProductListActivity extends RxAppCompatBaseActivity implements SlideTopScrollView.OnScrollListener{
    @BindView(R.id.layout_top1)
    LinearLayout layout_top1;
    @BindView(R.id.layout_top2)
    LinearLayout layout_top2;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.layout_bg)
    RelativeLayout layout_bg;
    @BindView(R.id.layout_stars)
    LinearLayout layout_stars;
    @BindView(R.id.mSlideTopScrollView)
    SlideTopScrollView mSlideTopScrollView;
    @BindView(R.id.lv_products)
    ListView lv_products;
    @BindView(R.id.tv_shop_title)
    TextView mTvShopTitle;
    @BindView(R.id.iv_shop_logo)
    ImageView mIvShopLogo;
    @BindView(R.id.tv_business_hours)
    TextView mTvBusinessHours;
    @BindView(R.id.tv_cart_count)
    TextView mTvCartCount;
    @BindView(R.id.et_product_name)
    EditText mEtProductName;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.iv_cart_selected)
    ImageView mIvCartSelected;
    @BindView(R.id.tv_cart_money)
    TextView mTvCartMoney;
    @BindView(R.id.tv_go_buy)
    TextView mTvGoBuy;
    @BindView(R.id.tv_deliver_starting_price)
    TextView mTvDeliverStartingPrice;
    @BindView(R.id.tv_deliver_fee)
    TextView mTvDeliverFee;
    @BindView(R.id.layout_by_tag)
    RelativeLayout mLayoutByTag;
    @BindView(R.id.layout_by_sale)
    RelativeLayout mLayoutBySale;
    @BindView(R.id.iv_sale_arrow)
    ImageView mIvSaleArrow;
    @BindView(R.id.layout_by_price)
    RelativeLayout mLayoutByPrice;
    @BindView(R.id.iv_price_arrow)
    ImageView mIvPriceArrow;
    @BindView(R.id.iv_to_detail)
    ImageView mIvToDetail;
    @BindView(R.id.layout_authentication_status)
    LinearLayout mLayoutAuthenticationStatus;
    @BindView(R.id.tv_sort1)
    TextView mTvSort1;
    @BindView(R.id.tv_sort2)
    TextView mTvSort2;
    @BindView(R.id.tv_sort3)
    TextView mTvSort3;
    @BindView(R.id.layout_head)
    LinearLayout mLayoutHead;
    /**
     * Set to this activity in initViews. The request callbacks and dialogs use it for toasts and
     * inflation.
     */
    private Context mContext;
    /**
     * Shared by reference with ProductAdapter, so clearing and refilling it here is what the list
     * shows after notifyDataSetChanged.
     */
    private List<Product> mProducts;
    /**
     * Filled only on the first successful load that returns tags. The popup's TagAdapter holds
     * this same list.
     */
    private List<Tag> mTags;
    private ProductAdapter mProductAdapter;
    private String merchant_id;
    private boolean isCollection;
    /**
     * Pixel bottom of the header background, captured in onWindowFocusChanged. Scroll offsets at
     * or beyond it pin the tab row.
     */
    private int searchLayoutTop;
    /**
     * Server times arrive as hours:minutes:seconds and are reprinted without seconds, e.g.
     * 08:30:00 becomes 08:30.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    private SimpleDateFormat sd = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private PopupWindow mPopupWindow;
    private TagAdapter mTagAdapter;
    /**
     * Sort direction toggles. Sales starts true, so its first click asks for ascending; price
     * starts false, so its first click asks for descending.
     */
    private boolean isSaleDesc=true;
    private boolean isPriceDesc=false;
    /**
     * Cart totals from the last product-list response; setValue turns them into the badge and
     * money text.
     */
    private String quantity_count="0";
    private double money_all=0;
    /**
     * Index of the chosen tag in the popup; it is -1 until one is picked.
     */
    private int position=-1;
    /**
     * Spec id and its text picked in the option dialog. addCart sends demand as a parameter, and
     * both are reset when the dialog opens and when it closes.
     */
    private String option_value_id="";
    private String demand="";
    /**
     * Merchant coordinates set in setValue and passed on to the order confirmation screen.
     */
    private double addr_latitude;
    private double addr_longitude;

    /**
     * Reloads on every resume, so returning from the cart or detail screens refreshes counts and
     * totals. The request carries no name, tag or sort.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getMerchantAndProducts("","","");
    }

    @Override
    public void initParams(Bundle params) {
        // The caller must put the merchant id under this key; every request below sends it.
        merchant_id = params.getString("intent_merchant_id");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // mContext and both lists must exist before initPop, which hands mTags and mContext to the
        // TagAdapter.
        mContext = this;
        mSlideTopScrollView.setOnScrollListener(this);
        mProducts = new ArrayList<>();
        mTags=new ArrayList<>();
        mProductAdapter = new ProductAdapter(this, mProducts);
        lv_products.setAdapter(mProductAdapter);
        initPop();
    }

    /**
     * Builds the tag dropdown once. Picking a row marks it selected, reloads products for that tag
     * only, and closes the popup.
     */
    private void initPop() {
        View view= LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_tag,null);
        // Fixed at 200 px wide and as tall as its content.
        mPopupWindow=new PopupWindow(view,200, WindowManager.LayoutParams.WRAP_CONTENT);
        ListView mListView=(ListView)view.findViewById(R.id.lv_pop_tag);
        mTagAdapter=new TagAdapter(mContext,mTags,position);
        mListView.setAdapter(mTagAdapter);
        // Focusable and outside-touchable with a background drawable, so a tap outside dismisses
        // the popup.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                position=i;
                mTagAdapter.changeSelected(position);
                String tag_id=mTags.get(i).getTag_id();
                getMerchantAndProducts("",tag_id,"");
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Queues a GET for the merchant, product list, tags and cart totals. Empty arguments leave a
     * filter off, and callers pass only one of name, tag or sort at a time. Volley delivers the
     * response on the main thread, so the list and views are touched directly.
     */
    private void getMerchantAndProducts(String product_name,String tag_id,String sort) {
        // Empty string when no user id is stored; the request still goes out.
        final String user_id=(String) SPUtil.get(getApplicationContext(),"sp_user_id","");
        String encodedName=product_name;
        // The name is URL-encoded so spaces and non-ASCII text survive in the query. UTF-8 is a
        // charset Java must support, so the catch does not run in practice.
        try {
            encodedName=URLEncoder.encode(product_name,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url="http://cx.example/client-api/product-list?user_id=" + user_id + "&merchant_id="+merchant_id+"&product_name="+encodedName+"&tag_id="+tag_id+"&sort="+sort;
        StringRequest request=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    int code=jsonObject.optInt("code");
                    // Only a zero code replaces the data; any other code leaves the previous
                    // products on screen.
                    if (code == 0) {
                        // Cleared before parsing so that a filter matching nothing shows an empty
                        // list.
                        mProducts.clear();
                        JSONObject content=jsonObject.optJSONObject("content");
                        JSONObject merchant_info=content.optJSONObject("merchant_info");
                        JSONArray product_list=content.optJSONArray("product_list");
                        JSONArray tag_list=content.optJSONArray("product_tag_list");
                        // Totals are read before setValue, which uses them for the cart bar.
                        // Missing keys count as 0.
                        quantity_count=content.optString("quantity_count","0");
                        money_all= Double.valueOf(content.optString("money_all","0"));
                        if (merchant_info != null) {
                            Gson merchant_gson=new Gson();
                            MerchantInfo merchantInfo = merchant_gson.fromJson(merchant_info.toString(), MerchantInfo.class);
                            setValue(merchantInfo);
                        }
                        if (product_list != null && product_list.length() > 0) {
                            Gson product_gson=new Gson();
                            ArrayList<Product> productArrayList = product_gson.fromJson(product_list.toString(), new TypeToken<List<Product>>(){}.getType());
                            mProducts.addAll(productArrayList);
                        }
                        // Tags load only while the list is empty, so tag-filtered reloads keep the
                        // full tag set in the popup.
                        if (mTags.size()==0) {
                            if (tag_list != null && tag_list.length() > 0) {
                                Gson tag_gson=new Gson();
                                ArrayList<Tag> tagArrayList = tag_gson.fromJson(tag_list.toString(), new TypeToken<List<Tag>>(){}.getType());
                                mTags.addAll(tagArrayList);
                            }
                            mTagAdapter.notifyDataSetChanged();
                        }
                    }
                    // Runs for every parsable response, refreshing rows even when the code was
                    // non-zero.
                    mProductAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any Volley failure, including timeouts and HTTP errors, only shows a toast; the
                // list keeps its data.
                ToastUtil.showShort(mContext,"网络错误");
            }
        });
        CaiXianSongApp application=(CaiXianSongApp)getApplication();
        application.getRequestQueue().add(request);
    }

    /**
     * Fills the header and cart bar from one merchant record.
     */
    private void setValue(MerchantInfo merchantInfo) {
        addr_latitude=merchantInfo.getAddr_latitude();
        addr_longitude=merchantInfo.getAddr_longitude();
        // The logo field is a relative path joined to the server root.
        Glide.with(getApplicationContext()).load("http://cx.example/" + merchantInfo.getLogo()).into(mIvShopLogo);
        mTvShopTitle.setText(merchantInfo.getName());
        String business_hours = "";
        // If either time fails to parse, the text keeps what was built so far, e.g. '08:30 - '
        // when only the end time is bad.
        try {
            business_hours = business_hours + sd.format(sdf.parse(merchantInfo.getBusiness_hours_begin()));
            business_hours = business_hours + " - ";
            business_hours = business_hours + sd.format(sdf.parse(merchantInfo.getBusiness_hours_end()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mTvBusinessHours.setText(business_hours);
        // Stars are rebuilt from scratch on every load so reloads do not stack them; a score of 4
        // adds four 30×30 stars.
        layout_stars.removeAllViews();
        LinearLayout.LayoutParams LP_FW = new LinearLayout.LayoutParams(30, 30);
        LP_FW.gravity = Gravity.CENTER_VERTICAL;
        for (int i = 0; i < merchantInfo.getScore(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.ic_rating_star);
            imageView.setLayoutParams(LP_FW);
            layout_stars.addView(imageView);
        }
        // An is_mark of 1 means favourited; isCollection decides what the next tap on the heart
        // does.
        if (merchantInfo.getIs_mark() == 1) {
            iv_collect.setImageResource(R.drawable.ic_collected);
            isCollection = true;
        } else {
            iv_collect.setImageResource(R.drawable.ic_collect);
            isCollection = false;
        }
        if (merchantInfo.getAuthent_status() == 1) {
            mLayoutAuthenticationStatus.setVisibility(View.VISIBLE);
        } else {
            mLayoutAuthenticationStatus.setVisibility(View.GONE);
        }
        // The badge is hidden at 0, shows the number up to 99, and shows '99+' above that, e.g.
        // 150 shows 99+.
        if (Integer.valueOf(quantity_count)> 0) {
            mTvCartCount.setVisibility(View.VISIBLE);
            if (Integer.valueOf(quantity_count) > 99) {
                mTvCartCount.setText("99+");
            } else {
                mTvCartCount.setText(quantity_count);
            }
        } else if (quantity_count.equals("0")) {
            mTvCartCount.setVisibility(View.GONE);
        }
        // Money always shows two decimals, e.g. 23.5 becomes ¥23.50. onConfirmClick relies on this
        // exact format to detect an empty cart.
        DecimalFormat df=new DecimalFormat("0.00");
        mTvCartMoney.setText("¥"+df.format(money_all));
        // The starting price is shown with no decimals.
        DecimalFormat df1=new DecimalFormat("0");
        mTvDeliverStartingPrice.setText("¥"+df1.format(merchantInfo.getDeliver_starting_price())+"起送");
    }

    /**
     * Layout is complete once the window has focus, so the header's bottom is read here rather
     * than in initViews, where it would still be 0.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            searchLayoutTop = layout_bg.getBottom();
        }
    }



    /**
     * Moves the tab row between its in-page slot and the fixed top slot. The parent check avoids
     * re-adding on every scroll event. The row is removed first because a view can have only one
     * parent.
     */
    @Override
    public void onScroll(int scrollY) {
        if (scrollY >= searchLayoutTop) {
            if (ll_tab.getParent() != layout_top2) {
                layout_top1.removeView(ll_tab);
                layout_top2.addView(ll_tab);
            }
        } else {
            if (ll_tab.getParent() != layout_top1) {
                layout_top2.removeView(ll_tab);
                layout_top1.addView(ll_tab);
            }
        }
    }

    /**
     * Each tap adds or removes the favourite depending on isCollection.
     */
    @OnClick(R.id.iv_collect)
    void onCollectClick() {
        if (!isCollection) {
            addCollection();
        } else {
            cancelCollection();
        }
    }

    /**
     * Adds the merchant to the user's favourites. The icon and flag change only after the server
     * returns code 0; otherwise the server's msg is shown.
     */
    private void addCollection() {
        final String user_id=(String)SPUtil.get(mContext,"sp_user_id","");
        String url="http://cx.example/client-api/my-mark-add";
        CustomRequest request=new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    int code =jsonObject.optInt("code");
                    if (code == 0) {
                        ToastUtil.showShort(mContext,"收藏成功");
                        iv_collect.setImageResource(R.drawable.ic_collected);
                        isCollection = true;
                    } else {
                        ToastUtil.showShort(mContext,jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext,"网络错误");
            }
        });
        request.setParam("user_id", user_id);
        request.setParam("merchant_id", merchant_id);
        CaiXianSongApp application=(CaiXianSongApp)getApplication();
        application.getRequestQueue().add(request);
    }

    /**
     * Mirror of addCollection that removes the favourite.
     */
    private void cancelCollection() {
        String user_id=(String)SPUtil.get(mContext,"sp_user_id","");
        String url="http://cx.example/client-api/my-mark-cancel";
        CustomRequest request=new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        ToastUtil.showShort(mContext,"取消收藏");
                        iv_collect.setImageResource(R.drawable.ic_collect);
                        isCollection = false;
                    } else {
                        ToastUtil.showShort(mContext,jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext,"网络错误");
            }
        });
        request.setParam("user_id", user_id);
        request.setParam("merchant_id", merchant_id);
        CaiXianSongApp application=(CaiXianSongApp)getApplication();
        application.getRequestQueue().add(request);
    }

    /**
     * Opens the detail screen for the tapped product, passing its id and the merchant id.
     */
    @OnItemClick(R.id.lv_products)
    void onProductItem(int position) {
        Product mProduct=mProducts.get(position);
        Bundle bundle=new Bundle();
        bundle.putString("intent_product_id", mProduct.getProduct_id());
        bundle.putString("intent_merchant_id", merchant_id);
        startActivity(ProductDetailActivity.class, bundle);
    }

    @OnClick(R.id.iv_back)
    void onFinish() {
        finish();
    }

    /**
     * Toggles the tag dropdown below the tag button, offset 10 px right and 5 px down.
     */
    @OnClick(R.id.layout_by_tag)
    void onTagClick(View view) {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAsDropDown(view,10,5);
        }
    }

    /**
     * Highlights the sales header, resets the price arrow and flips the sales order. The request
     * carries no name or tag, so sorting drops earlier filters.
     */
    @OnClick(R.id.layout_by_sale)
    void onSalesClick() {
        mTvSort2.setTextColor(Color.parseColor("#ff2b3c"));
        mTvSort3.setTextColor(Color.parseColor("#333333"));
        mIvPriceArrow.setImageResource(R.drawable.ic_title_arrow);
        if (isSaleDesc) {
            mIvSaleArrow.setImageResource(R.drawable.ic_title_arrow_up);
            getMerchantAndProducts("","","sales_asc");
            isSaleDesc=false;
        } else {
            mIvSaleArrow.setImageResource(R.drawable.ic_title_arrow_down);
            getMerchantAndProducts("","","sales_desc");
            isSaleDesc = true;
        }
    }

    /**
     * Works like onSalesClick, but for price; the first tap sorts by price descending.
     */
    @OnClick(R.id.layout_by_price)
    void onPriceClick() {
        mTvSort3.setTextColor(Color.parseColor("#ff2b3c"));
        mTvSort2.setTextColor(Color.parseColor("#333333"));
        mIvSaleArrow.setImageResource(R.drawable.ic_title_arrow);
        if (isPriceDesc) {
            mIvPriceArrow.setImageResource(R.drawable.ic_title_arrow_up);
            getMerchantAndProducts("","","price_asc");
            isPriceDesc=false;
        } else {
            mIvPriceArrow.setImageResource(R.drawable.ic_title_arrow_down);
            getMerchantAndProducts("","","price_desc");
            isPriceDesc=true;
        }
    }

    /**
     * Searches by the typed name, then clears the field and hides the keyboard. An empty field
     * reloads everything.
     */
    @OnClick(R.id.iv_search)
    void onSearchClick() {
        String keywords=mEtProductName.getText().toString();
        getMerchantAndProducts(keywords,"","");
        mEtProductName.setText("");
        KeyBoardUtil.closeKeyboard(mEtProductName,mContext);
    }

    @OnClick(R.id.layout_right)
    void onCartClick() {
        Bundle mBundle=new Bundle();
        mBundle.putString("intent_merchant_id",merchant_id);
        startActivity(CartActivity.class,mBundle);
    }

    /**
     * An empty cart is detected from the money text, which setValue and UpdateBottom format with
     * two decimals, so zero shows exactly ¥0.00. Otherwise the merchant id and coordinates go to
     * order confirmation.
     */
    @OnClick(R.id.tv_go_buy)
    void onConfirmClick() {
        if (mTvCartMoney.getText().toString().equals("¥0.00")) {
            ToastUtil.showShort(mContext,"请选择商品");
        } else {
            Bundle mBundle=new Bundle();
            mBundle.putString("intent_merchant_id",merchant_id);
            mBundle.putDouble("send_latitude",addr_latitude);
            mBundle.putDouble("send_longitude",addr_longitude);
            startActivity(ConfirmOrderActivity.class,mBundle);
        }
    }

    /**
     * Sends one cart addition with quantity as given. demand comes from the field set by the
     * option dialog, not from a parameter, so it must be read before the dialog's dismiss clears
     * it. On code 0 the bottom bar is updated from the server's all_quantity and all_money.
     */
    private void addCart(String product_id, String quantity,String option_value_id) {
        String user_id=(String) SPUtil.get(getApplicationContext(),"sp_user_id","");
        String url="http://cx.example/client-api/cart-add";
        CustomRequest request=new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    int code=jsonObject.optInt("code");
                    if (code == 0) {
                        ToastUtil.showShort(mContext,"加入购物车成功");
                        JSONObject content=jsonObject.optJSONObject("content");
                        String all_quantity=content.optString("all_quantity");
                        double all_money=content.optDouble("all_money");
                        UpdateBottom(all_quantity,all_money);
                    } else {
                        ToastUtil.showShort(mContext,jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext,"网络错误");
            }
        });
        request.setParam("user_id",user_id);
        request.setParam("merchant_id",merchant_id);
        request.setParam("product_id",product_id);
        request.setParam("quantity",quantity);
        request.setParam("option_value_id",option_value_id);
        request.setParam("demand",demand);
        // Discount is always sent empty here.
        request.setParam("discount_id","");
        CaiXianSongApp application=(CaiXianSongApp)getApplication();
        application.getRequestQueue().add(request);
    }

    /**
     * Shows the add-to-cart dialog for a product with options, offering only the option group
     * passed in.
     */
    private void showDialog(final Product mProduct, final Product.OptionsBean mOption) {
        final AlertDialog alertDialog=new AlertDialog.Builder(mContext).create();
        // Clears any spec left over from an earlier dialog, so confirm requires a fresh pick.
        option_value_id="";
        demand="";
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                option_value_id="";
                demand="";
            }
        });
        // The custom layout and size are applied after show(), once the dialog has built its
        // window.
        alertDialog.show();
        Window window=alertDialog.getWindow();
        if (window != null) {
            // Two thirds of the window width, e.g. 1080 px gives 720 px.
            int width = Utils.getWindowWidth(this) * 2/3;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_add_cart);
            ImageView iv_cart_reduce=(ImageView)window.findViewById(R.id.iv_cart_reduce);
            final TextView cart_num=(TextView)window.findViewById(R.id.cart_num);
            ImageView iv_cart_plus = (ImageView) window.findViewById(R.id.iv_cart_plus);
            TextView tv_confirm=(TextView)window.findViewById(R.id.tv_confirm);
            TagFlowLayout mTagFlowLayout=(TagFlowLayout)window.findViewById(R.id.id_flowlayout);
            com.zhy.view.flowlayout.TagAdapter<Product.OptionsBean.ValuesBean> mTagAdapter=new com.zhy.view.flowlayout.TagAdapter<Product.OptionsBean.ValuesBean>(mOption.getValues()) {
                @Override
                public View getView(FlowLayout flowLayout, int i, Product.OptionsBean.ValuesBean valuesBean) {
                    TextView mTvTag=(TextView)LayoutInflater.from(mContext).inflate(R.layout.item_mflowlayout,null);
                    mTvTag.setText(valuesBean.getValue());
                    return mTvTag;
                }
            };
            mTagFlowLayout.setAdapter(mTagAdapter);
            mTagFlowLayout.getSelectedList();
            mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                    option_value_id=mOption.getValues().get(i).getOption_value_id();
                    demand=mOption.getValues().get(i).getValue();
                    return true;
                }
            });
            // Quantity starts at 1 each time the dialog opens.
            cart_num.setText("1");
            iv_cart_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int count=Integer.valueOf(cart_num.getText().toString());
                    // The count never goes below 1.
                    if (count > 1) {
                        cart_num.setText(String.valueOf(count-1));
                    }
                }
            });
            iv_cart_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int count=Integer.valueOf(cart_num.getText().toString());
                    // Increments while the count is 10 or less, so the highest value reached is
                    // 11.
                    if (count > 10) {
                        ToastUtil.showShort(mContext,"超过最大可选数量");
                    } else {
                        cart_num.setText(String.valueOf(count + 1));
                    }
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A spec must be chosen. addCart runs before dismiss, so it still sees the
                    // chosen demand when building its parameters.
                    if (TextUtils.isEmpty(option_value_id)) {
                        ToastUtil.showShort(mContext,"请选择产品规格");
                    } else {
                        addCart(mProduct.getProduct_id(),cart_num.getText().toString(),option_value_id);
                        alertDialog.dismiss();
                        option_value_id="";
                    }
                }
            });
        }
    }

    /**
     * Applies server cart totals to the bottom bar. The badge is shown for a positive count and
     * set to the raw number, without the 99+ cap used in setValue.
     */
    private void UpdateBottom(String cart_num,double cart_money) {
        if (Integer.valueOf(cart_num)> 0) {
            mTvCartCount.setVisibility(View.VISIBLE);
        }
        mTvCartCount.setText(cart_num);
        DecimalFormat df=new DecimalFormat("0.00");
        mTvCartMoney.setText("¥"+df.format(cart_money));
    }

    @OnClick(R.id.iv_to_detail)
    void onDetailClick() {
        Bundle mBundle=new Bundle();
        mBundle.putString("intent_merchant_id",merchant_id);
        startActivity(MerchantInfoActivity.class,mBundle);
    }

    /**
     * Adapter over the activity's product list, with one row per product.
     */
    public class ProductAdapter extends BaseAdapter {
        private Context mContext;
        private List<Product> mProducts;

        public ProductAdapter(Context context, List<Product> mProducts) {
            this.mContext = context;
            this.mProducts = mProducts;
        }

        @Override
        public int getCount() {
            return mProducts.size();
        }

        @Override
        public Object getItem(int i) {
            return mProducts.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Item ids are just positions.
            return i;
        }

        /**
         * Reuses rows through the holder stored in the view tag. Click listeners are set again on
         * every bind because a recycled row may have shown another product. The final i ties each
         * listener to this row's position.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final ViewHolder holder1;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_product_list, null);
                holder1 = new ViewHolder(view);
                view.setTag(holder1);
            } else {
                holder1 = (ViewHolder) view.getTag();
            }
            Glide.with(getApplicationContext()).load("http://cx.example/"+mProducts.get(i).getLogo()).into(holder1.mIvProLogo);
            holder1.mTvProName.setText(mProducts.get(i).getName());
            // Falls back to placeholder text when the brief description is null or empty.
            holder1.mTvProDescribe.setText(TextUtils.isEmpty(mProducts.get(i).getBrief_description()) ? "暂无描述" : mProducts.get(i).getBrief_description());
            holder1.mTvProSaleCount.setText("月销"+mProducts.get(i).getSales() +"笔");
            Float unit_price=mProducts.get(i).getUnit_price();
            // Price and weight share two-decimal formatting, e.g. 12.5 and 0.5 give ¥12.50 and
            // /0.50kg.
            DecimalFormat df=new DecimalFormat("0.00");
            holder1.mTvProPrice.setText("¥"+df.format(unit_price));
            Float unit_weight=mProducts.get(i).getUnit_weight();
            holder1.mTvProWeight.setText("/"+df.format(unit_weight)+"kg");
            // Type 1 products add straight from the row; type 2 products need an option chosen in
            // the dialog.
            final int type=mProducts.get(i).getType();
            holder1.mCartNum.setText(""+mProducts.get(i).getQuantity());
            if (type == 1) {
                holder1.mLayoutAddCart.setVisibility(View.VISIBLE);
                holder1.mIvCartPlus.setVisibility(View.GONE);
                holder1.mLayoutAddCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The new quantity is the row's shown count plus one, treating empty text
                        // as 0, e.g. 2 sends 3. The shown count is then bumped locally without
                        // waiting for the server.
                        int count=Integer.valueOf(TextUtils.isEmpty(holder1.mCartNum.getText().toString()) ? "0" : holder1.mCartNum.getText().toString()) + 1;
                        addCart(mProducts.get(i).getProduct_id(),String.valueOf(count),"");
                        holder1.mCartNum.setText(""+(Integer.valueOf(holder1.mCartNum.getText().toString())+1));
                    }
                });
                holder1.mIvCartPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int count=Integer.valueOf(mTvCartCount.getText().toString()) + 1;
                        mTvCartCount.setText(String.valueOf(count));
                        addCart(mProducts.get(i).getProduct_id(),String.valueOf(count),"");
                    }
                });
            } else if (type == 2) {
                holder1.mLayoutAddCart.setVisibility(View.GONE);
                holder1.mIvCartPlus.setVisibility(View.VISIBLE);
                holder1.mIvCartPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the first option group is offered; a product without options just
                        // gets a toast.
                        if (mProducts.get(i).getOptions() != null && mProducts.get(i).getOptions().size()>0) {
                            Product.OptionsBean mOption=mProducts.get(i).getOptions().get(0);
                            showDialog(mProducts.get(i),mOption);
                        } else {
                            ToastUtil.showShort(mContext,"该商品没有规格");
                        }
                    }
                });
            }
            return view;
        }

        /**
         * Holds one row's views, bound by ButterKnife from the row layout when the row is first
         * inflated.
         */
        class ViewHolder {
            @BindView(R.id.iv_pro_logo)
            ImageView mIvProLogo;
            @BindView(R.id.tv_pro_name)
            TextView mTvProName;
            @BindView(R.id.tv_pro_describe)
            TextView mTvProDescribe;
            @BindView(R.id.tv_pro_sale_count)
            TextView mTvProSaleCount;
            @BindView(R.id.tv_pro_price)
            TextView mTvProPrice;
            @BindView(R.id.tv_pro_weight)
            TextView mTvProWeight;
            @BindView(R.id.layout_add_cart)
            LinearLayout mLayoutAddCart;
            @BindView(R.id.iv_cart_plus)
            ImageView mIvCartPlus;
            @BindView(R.id.cart_num)
            TextView mCartNum;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
