/*
 * Shows one merchant's shopping cart in a swipeable list and keeps it in step with the server.
 * initViews creates mCartProducts and gives that same list instance to SwipeAdapter, so
 * getCartProduct refills it in place and only has to notify the adapter. Each row can raise or
 * lower its quantity or delete its item from the row's right-hand area. Those actions send
 * cart-edit or cart-delete requests, and a success reloads the whole list and total. The checkout
 * button opens ConfirmOrderActivity with the merchant id.
 */
package com.syvania.caixiansong.module.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.CartProduct;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.widget.SwipeListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_products)
    SwipeListView mSwipeListView;
    @BindView(R.id.tv_cart_money)
    TextView mTvCartMoney;
    @BindView(R.id.tv_go_buy)
    TextView mTvGoBuy;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Shared with mSwipeAdapter by reference. Assigning a new list here instead of clearing and
     * refilling it would leave the adapter showing old rows.
     */
    private List<CartProduct> mCartProducts;
    private SwipeAdapter mSwipeAdapter;
    private Context mContext;
    /**
     * Merchant whose cart is shown: a query parameter on the list request, a form parameter on
     * edits, and forwarded to the confirm screen.
     */
    private String merchant_id;

    @Override
    public void initParams(Bundle params) {
        merchant_id = params.getString("intent_merchant_id");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("购物车");
        mCartProducts = new ArrayList<>();
        // The list's right-view width is read once here and applied to every row's right layout in
        // getView.
        mSwipeAdapter = new SwipeAdapter(mContext, mCartProducts, mSwipeListView.getRightViewWidth());
        mSwipeListView.setAdapter(mSwipeAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        getCartProduct();
    }

    /**
     * Loads the cart for the user id stored in shared preferences and this merchant. On code 0 the
     * list is cleared and refilled from content.product, and the empty label shows when no
     * products came back. The total comes from order_money_all. Any other code leaves the old rows
     * in place; the adapter is notified in both cases.
     */
    private void getCartProduct() {
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");
        final String url = "http://shop-api.example/client-api/cart-list?user_id=" + user_id + "&merchant_id=" + merchant_id;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        mCartProducts.clear();
                        JSONObject content = jsonObject.optJSONObject("content");
                        // With the 0.00 fallback, a missing or non-numeric total is shown as
                        // ¥0.00.
                        double order_money_all = content.optDouble("order_money_all", 0.00);
                        JSONArray product = content.optJSONArray("product");
                        // Gson runs only when the array has items; with an empty or missing array
                        // the list stays cleared and the empty label is shown.
                        if (product != null && product.length() > 0) {
                            Gson gson = new Gson();
                            ArrayList<CartProduct> cartProductArrayList = gson.fromJson(product.toString(), new TypeToken<List<CartProduct>>() {
                            }.getType());
                            mCartProducts.addAll(cartProductArrayList);

                            mTvEmpty.setVisibility(View.GONE);
                        } else {
                            mTvEmpty.setVisibility(View.VISIBLE);
                        }
                        setValue(order_money_all);
                    }
                    mSwipeAdapter.notifyDataSetChanged();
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
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    /**
     * Formats with exactly two decimals, e.g. 12.5 becomes "¥12.50", and also sets the checkout
     * button's text.
     */
    private void setValue(double order_money_all) {
        DecimalFormat df = new DecimalFormat("0.00");
        String money = "¥" + df.format(order_money_all);
        mTvCartMoney.setText(money);
        mTvGoBuy.setText("去结算");
    }

    @OnClick(R.id.tv_go_buy)
    void onBuyClick() {
        Bundle mBundle = new Bundle();
        mBundle.putString("intent_merchant_id", merchant_id);
        startActivity(ConfirmOrderActivity.class, mBundle);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

    /**
     * Adapter over the activity's cart list, holding the same List reference rather than a copy.
     * Each row shows product data and wires its quantity and delete controls to the outer
     * activity's editCart and delCart.
     */
    public class SwipeAdapter extends BaseAdapter {

        private Context mContext;
        private List<CartProduct> mCartProducts;
        private int mRightWidth = 0;

        public SwipeAdapter(Context mContext, List<CartProduct> list, int rightWidth) {
            this.mContext = mContext;
            this.mCartProducts = list;
            this.mRightWidth = rightWidth;
        }


        @Override
        public int getCount() {
            return mCartProducts.size();
        }

        @Override
        public Object getItem(int position) {

            return mCartProducts.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_cart_swipe_list, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            //重置mItemLeft的宽高
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(-1, -1);
            holder.mLayoutItemLeft.setLayoutParams(lp1);
            //设置right宽度
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth, -1);
            Glide.with(getApplicationContext())
                    .load("http://shop-api.example/" + mCartProducts.get(i).getLogo())
                    .placeholder(R.drawable.img_default_avatar)
                    .into(holder.mIvProLogo);
            holder.mTvProName.setText(mCartProducts.get(i).getName());
            holder.mCartNum.setText(mCartProducts.get(i).getQuantity());
            holder.mTvProPrice.setText("¥" + mCartProducts.get(i).getUnit_price());
            holder.mTvProDescribe.setText(TextUtils.isEmpty(mCartProducts.get(i).getDemand()) ? "" : mCartProducts.get(i).getDemand());
            holder.mLayoutItemRight.setLayoutParams(lp2);
            holder.mItemRightTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Captures position i, so the delete applies to whatever product is at i in
                    // the list when the click happens.
                    delCart(mCartProducts.get(i).getCart_id());
                }
            });

            final ViewHolder holder1 = holder;
            // The reduce button shows only for quantities above 1; e.g. "3" shows it and "1" hides
            // it, so a freshly bound row cannot go below 1.
            if (Integer.valueOf(mCartProducts.get(i).getQuantity()) > 1) {
                holder.mIvCartReduce.setVisibility(View.VISIBLE);
            } else {
                holder.mIvCartReduce.setVisibility(View.INVISIBLE);
            }
            holder.mTvProDescribe.setText(TextUtils.isEmpty(mCartProducts.get(i).getBrief_description()) ? "暂无描述" : mCartProducts.get(i).getBrief_description());
            holder.mIvCartPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder1.mIvCartReduce.setVisibility(View.VISIBLE);
                    // The count is read back from the row's text rather than the list. It is
                    // capped at 99: 98 becomes 99, while 99 stays 99 and is still sent to
                    // editCart.
                    int count = Integer.valueOf(holder1.mCartNum.getText().toString());
                    if (count < 99) {
                        holder1.mCartNum.setText(String.valueOf(count + 1));
                    }
                    editCart(mCartProducts.get(i).getCart_id(), holder1.mCartNum.getText().toString());
                }
            });
            holder.mIvCartReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // At 1 the button is hidden and editCart is sent 1 unchanged; above 1 the
                    // count drops by one, e.g. 2 becomes 1.
                    int count = Integer.valueOf(holder1.mCartNum.getText().toString());
                    if (count == 1) {
                        holder1.mIvCartReduce.setVisibility(View.INVISIBLE);
                    } else if (count > 1) {
                        holder1.mCartNum.setText(String.valueOf(count - 1));
                    }
                    editCart(mCartProducts.get(i).getCart_id(), holder1.mCartNum.getText().toString());
                }
            });
            return view;
        }

        /**
         * Holds one row's views. ButterKnife fills these package-visible fields through the
         * generated binding class.
         */
        class ViewHolder {
            @BindView(R.id.layout_item_left)
            RelativeLayout mLayoutItemLeft;
            @BindView(R.id.layout_item_right)
            RelativeLayout mLayoutItemRight;
            @BindView(R.id.iv_pro_logo)
            CircleImageView mIvProLogo;
            @BindView(R.id.tv_pro_name)
            TextView mTvProName;
            @BindView(R.id.tv_chengzhong)
            TextView mTvChengZhong;
            @BindView(R.id.tv_pro_describe)
            TextView mTvProDescribe;
            @BindView(R.id.tv_pro_price)
            TextView mTvProPrice;
            @BindView(R.id.cart_num)
            TextView mCartNum;
            @BindView(R.id.item_right_txt)
            TextView mItemRightTxt;
            @BindView(R.id.iv_cart_plus)
            ImageView mIvCartPlus;
            @BindView(R.id.iv_cart_reduce)
            ImageView mIvCartReduce;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }

    }

    /**
     * Sends the user id and cart_id to the cart-delete endpoint. On code 0 it shows a toast and
     * reloads through getCartProduct, which refreshes both the rows and the total. Any other code
     * shows nothing.
     */
    private void delCart(final String cart_id) {
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");
        String url = "http://shop-api.example/client-api/cart-delete";
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    final int code = jsonObject.optInt("code");
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "删除成功");
                        getCartProduct();
                    }
                    mSwipeAdapter.notifyDataSetChanged();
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
        request.setParam("user_id", user_id);
        request.setParam("cart_id", cart_id);
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    /**
     * Sends the new quantity as text, together with the user, merchant and cart ids. On code 0 the
     * total from content.money_all is shown at once and the full list is then reloaded. Otherwise
     * the server's msg is shown as a toast, and the row keeps the quantity already written into
     * it.
     */
    private void editCart(final String cart_id, String quantity) {
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");
        String url = "http://shop-api.example/client-api/cart-edit";
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        double money_all = content.optDouble("money_all");
                        setValue(money_all);
                        getCartProduct();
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
        request.setParam("user_id", user_id);
        request.setParam("merchant_id", merchant_id);
        request.setParam("quantity", quantity);
        request.setParam("cart_id", cart_id);
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }
}
