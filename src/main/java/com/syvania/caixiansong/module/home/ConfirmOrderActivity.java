/*
 * Settles one merchant's cart. It loads the cart items, the merchant's delivery fee, the user's
 * addresses and the user's unused coupons in four independent requests, shows them, and submits
 * the order before handing over to OrderPayActivity. Each response writes shared fields such as
 * order_money_all, deliver_fee, address_id, mMyCoupons and coupon_position. Every response that
 * affects money ends in setMoney, which totals whatever has arrived so far, so the responses may
 * come in any order. The address can be changed through AddressActivity and the coupon through a
 * bottom popup; submitting posts the merchant, address, coupon, remark and delivery date.
 */
package com.syvania.caixiansong.module.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.syvania.caixiansong.adapter.CartProductAdapter;
import com.syvania.caixiansong.adapter.ProductCouponAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.CartProduct;
import com.syvania.caixiansong.entity.MyCoupon;
import com.syvania.caixiansong.entity.UserAddress;
import com.syvania.caixiansong.module.mine.AddressActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.widget.ListViewForScrollView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单：一个商户购物车的结算
 */
public class ConfirmOrderActivity extends RxAppCompatBaseActivity {

    /**
     * Request code for the address picker; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_ADDRESS = 1;

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_submit_order)
    TextView mTvSubmitOrder;
    @BindView(R.id.tv_address_name)
    TextView mTvAddressName;
    @BindView(R.id.tv_address_address)
    TextView mTvAddressAddress;
    @BindView(R.id.tv_address_phone)
    TextView mTvAddressPhone;
    @BindView(R.id.tv_dispatch_date)
    TextView mTvDispatchDate;
    @BindView(R.id.lv_products)
    ListViewForScrollView mLvProducts;
    @BindView(R.id.tv_order_sum)
    TextView mTvOrderSum;
    @BindView(R.id.tv_count_weight)
    TextView mTvCountWeight;
    @BindView(R.id.tv_should_pay)
    TextView mTvShouldPay;
    @BindView(R.id.layout_choose_address)
    RelativeLayout mLayoutChooseAddress;
    @BindView(R.id.layout_address)
    RelativeLayout mLayoutAddress;
    @BindView(R.id.tv_choose_address)
    TextView mTvChooseAddress;
    @BindView(R.id.tv_delivery_money)
    TextView mTvDeliveryMoney;
    @BindView(R.id.et_order_remark)
    EditText mEtOrderRemark;
    @BindView(R.id.tv_choose_coupon)
    TextView mTvChooseCoupon;
    @BindView(R.id.main_view)
    RelativeLayout mMainView;

    /**
     * Static handle to the live screen, set in initParams and cleared in onDestroy so it does not
     * hold a destroyed activity.
     */
    public static ConfirmOrderActivity instance;

    private Context mContext;
    private String merchant_id;
    private String user_id;
    /**
     * Id of the shown address, or empty. setAddress rewrites it, and submit refuses an empty
     * value.
     */
    private String address_id = "";            //收货地址id
    /**
     * Today's date as yyyy-MM-dd, sent as delivery_expect_time.
     */
    private String delivery_date;              //配送日期

    /**
     * Filled in place from the cart response, and read by setMoney and by the submit check.
     */
    private List<CartProduct> mCartProducts;
    private CartProductAdapter mCartProductAdapter;
    private List<MyCoupon> mMyCoupons;
    /**
     * Index into mMyCoupons, or -1 for none. Every coupon reload resets it to -1, so it cannot
     * point past the new list.
     */
    private int coupon_position = -1;          //选中的优惠券

    /**
     * Goods total taken from the server as is; setMoney does not recompute it from the item rows.
     */
    private double order_money_all;            //商品金额
    private double deliver_fee;                //配送费

    /**
     * Two-decimal format for money and kg; for example, 12.5 shows as 12.50.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Rebuilt on each coupon tap, and kept so the item click handler and onDestroy can dismiss it.
     */
    private PopupWindow mCouponPopupWindow;

    @Override
    public void initParams(Bundle params) {
        mContext = this;
        instance = this;
        // Every request on this screen is scoped to this merchant.
        merchant_id = params.getString("intent_merchant_id");
        user_id = (String) SPUtil.get(this, "sp_user_id", "");
        address_id = (String) SPUtil.get(this, "sp_user_default_address_id", "");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("确认订单");

        // The delivery date is the device's current date; nothing on this screen changes it.
        delivery_date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        mTvDispatchDate.setText(delivery_date);

        mCartProducts = new ArrayList<>();
        mCartProductAdapter = new CartProductAdapter(mContext, mCartProducts);
        mLvProducts.setAdapter(mCartProductAdapter);

        mMyCoupons = new ArrayList<>();
        // Shows the choose-address prompt and zero totals until the responses arrive.
        setAddress(null);
        setMoney();
    }

    @Override
    public void doBusiness(Context mContext) {
        // The four requests are independent and may answer in any order. Each redraws its own
        // part, and the totals come from setMoney.
        getCartProduct();
        getDeliverFee();
        getAddress();
        getCoupons();
    }

    /**
     * 购物车商品
     */
    private void getCartProduct() {
        String url = "http://api.example/client-api/cart-list?user_id=" + user_id + "&merchant_id=" + merchant_id;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        // Only code 0 replaces the items; order_money_all becomes the goods total,
                        // or 0 when absent.
                        mCartProducts.clear();
                        JSONObject content = jsonObject.optJSONObject("content");
                        order_money_all = content.optDouble("order_money_all", 0.00);
                        JSONArray product = content.optJSONArray("product");
                        // With no products the list stays empty, and submit later refuses with a
                        // cart-empty toast.
                        if (product != null && product.length() > 0) {
                            Gson gson = new Gson();
                            ArrayList<CartProduct> cartProductArrayList = gson.fromJson(product.toString(), new TypeToken<List<CartProduct>>() {
                            }.getType());
                            mCartProducts.addAll(cartProductArrayList);
                        }
                        mCartProductAdapter.notifyDataSetChanged();
                        // Totals are recomputed because the item count, the weight and any
                        // weighed-item coupon deduction depend on these rows.
                        setMoney();
                    } else {
                        // Non-zero codes toast the server's msg and change nothing else.
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; items and totals keep their previous values.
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
     * 商户配送费
     */
    private void getDeliverFee() {
        String url = "http://api.example/client-api/merchant-info?merchant_id=" + merchant_id;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        // A missing fee counts as 0, which leaves the payable amount as goods
                        // minus coupon.
                        deliver_fee = content.optDouble("deliver_fee", 0.00);
                        setMoney();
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
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    /**
     * 收货地址：选中的地址，没有时取默认地址
     */
    private void getAddress() {
        String url = "http://api.example/client-api/my-address-list?user_id=" + user_id;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        JSONArray list = jsonObject.optJSONObject("content").optJSONArray("list");
                        UserAddress address = null;
                        if (list != null && list.length() > 0) {
                            Gson gson = new Gson();
                            ArrayList<UserAddress> addressArrayList = gson.fromJson(list.toString(), new TypeToken<List<UserAddress>>() {
                            }.getType());
                            // First pass picks the address whose id equals address_id. The loop
                            // never breaks, so with duplicate ids the last match wins.
                            for (UserAddress userAddress : addressArrayList) {
                                if (userAddress.getUser_address_id().equals(address_id)) {
                                    address = userAddress;
                                }
                            }
                            // Fallback is the last address with status 1. If there is none,
                            // address stays null and the choose prompt shows.
                            if (address == null) {
                                for (UserAddress userAddress : addressArrayList) {
                                    if (userAddress.getStatus() == 1) {
                                        address = userAddress;
                                    }
                                }
                            }
                        }
                        // Also reached when the list is empty, which clears address_id and shows
                        // the prompt.
                        setAddress(address);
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
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    /**
     * Keeps address_id in step with what is shown: null clears it and swaps the address card for
     * the choose prompt.
     */
    private void setAddress(UserAddress address) {
        if (address == null) {
            address_id = "";
            mLayoutAddress.setVisibility(View.GONE);
            mTvChooseAddress.setVisibility(View.VISIBLE);
        } else {
            address_id = address.getUser_address_id();
            mTvAddressName.setText(address.getName());
            mTvAddressPhone.setText(address.getPhone());
            // The parts are joined with no separator.
            mTvAddressAddress.setText(address.getAddr_province() + address.getAddr_city() + address.getAddr_area()
                    + address.getAddr_street() + address.getAddr_detail());
            mLayoutAddress.setVisibility(View.VISIBLE);
            mTvChooseAddress.setVisibility(View.GONE);
        }
    }

    /**
     * 我的优惠券（未使用的）
     */
    private void getCoupons() {
        String url = "http://api.example/client-api/my-coupon?user_id=" + user_id;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        mMyCoupons.clear();
                        JSONArray list = jsonObject.optJSONObject("content").optJSONArray("list");
                        if (list != null && list.length() > 0) {
                            Gson gson = new Gson();
                            ArrayList<MyCoupon> couponArrayList = gson.fromJson(list.toString(), new TypeToken<List<MyCoupon>>() {
                            }.getType());
                            for (MyCoupon myCoupon : couponArrayList) {
                                // Only status-0 coupons are kept as usable.
                                if (myCoupon.getStatus() == 0) {
                                    mMyCoupons.add(myCoupon);
                                }
                            }
                        }
                        // The old index means nothing in the reloaded list, so the choice is
                        // dropped and the label and totals are redrawn.
                        coupon_position = -1;
                        setCoupon();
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
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    /**
     * Labels the coupon row from coupon_position, then refreshes the totals.
     */
    private void setCoupon() {
        if (coupon_position >= 0) {
            MyCoupon myCoupon = mMyCoupons.get(coupon_position);
            // Type 1 reads as a money discount, so a discount of 10 shows the title then -¥10.00.
            // Any other type reads as kilograms, so 2 shows the title then 2.00kg.
            if (myCoupon.getType() == 1) {
                mTvChooseCoupon.setText(myCoupon.getTitle() + " -¥" + df.format(myCoupon.getDiscount()));
            } else {
                mTvChooseCoupon.setText(myCoupon.getTitle() + " " + df.format(myCoupon.getDiscount()) + "kg");
            }
        } else if (mMyCoupons.size() > 0) {
            // With none chosen, it shows how many are usable, for example 3张可用.
            mTvChooseCoupon.setText(mMyCoupons.size() + "张可用");
        } else {
            mTvChooseCoupon.setText("暂无可用");
        }
        setMoney();
    }

    /**
     * Recomputes count, weight, goods, fee and payable amount from the current fields. It can run
     * with partial data, since each part not yet loaded is 0 or an empty list.
     */
    private void setMoney() {
        int count = 0;
        float weight = 0;
        for (CartProduct cartProduct : mCartProducts) {
            // Quantity is a string parsed as an integer, so each one must be a whole-number
            // string.
            count += Integer.valueOf(cartProduct.getQuantity());
            weight += cartProduct.getWeight();
        }
        String count_weight = "共" + count + "件";
        // Weight appears only when positive; for example, 3 items weighing 1.5 kg read 共3件 1.50kg.
        if (weight > 0) {
            count_weight += " " + df.format(weight) + "kg";
        }
        mTvCountWeight.setText(count_weight);
        mTvOrderSum.setText("¥" + df.format(order_money_all));
        mTvDeliveryMoney.setText("¥" + df.format(deliver_fee));
        // Payable before coupons is goods plus delivery, for example 50.00 + 5.00 = 55.00.
        double should_pay = order_money_all + deliver_fee;
        if (coupon_position >= 0 && mMyCoupons.get(coupon_position).getType() == 1) {
            // A money coupon subtracts its face value: 55.00 − 10.00 = 45.00.
            should_pay -= mMyCoupons.get(coupon_position).getDiscount();
        } else if (coupon_position >= 0) {
            // 称重券：按单价抵扣称重商品的重量，依次扣到券的公斤数用完（与结算的规则相同）
            double kg = mMyCoupons.get(coupon_position).getDiscount();
            for (CartProduct cartProduct : mCartProducts) {
                // A blank unit weight counts as 0, which the check below then skips.
                double unit_weight = TextUtils.isEmpty(cartProduct.getUnit_weight()) ? 0 : Double.valueOf(cartProduct.getUnit_weight());
                // Only type-2 items with a positive unit weight consume kilograms, in cart order,
                // until the coupon's kg run out.
                if (cartProduct.getType() == 2 && kg > 0 && unit_weight > 0) {
                    double use = Math.min(kg, cartProduct.getWeight());
                    // Deducts use × unit_price ÷ unit_weight. For example, a 2 kg coupon on a 1.5
                    // kg item priced 6 per 0.5 kg uses 1.5, deducts 18.00 and leaves 0.5 kg for
                    // the next weighed item.
                    should_pay -= use * Double.valueOf(cartProduct.getUnit_price()) / unit_weight;
                    kg -= use;
                }
            }
        }
        // Clamped so a coupon worth more than the order shows 0.00, not a negative amount.
        if (should_pay < 0) {
            should_pay = 0;
        }
        mTvShouldPay.setText("¥" + df.format(should_pay));
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.layout_choose_address)
    void onAddressClick() {
        Intent intent = new Intent(mContext, AddressActivity.class);
        intent.putExtra("from_activity", 1);
        // The picked address id comes back in onActivityResult.
        startActivityForResult(intent, REQUEST_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent changes nothing.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && data != null) {
            address_id = data.getStringExtra("intent_address_id");
            // Refetching lets getAddress look up the new id in the list and redraw the card.
            getAddress();
        }
    }

    @OnClick(R.id.tv_choose_coupon)
    void onCouponClick() {
        // No popup opens when no coupon is usable.
        if (mMyCoupons.size() == 0) {
            ToastUtil.showShort(mContext, "暂无可用优惠券");
            return;
        }
        ListView listView = new ListView(mContext);
        listView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        // The adapter gets the index that was chosen when the popup opens.
        listView.setAdapter(new ProductCouponAdapter(mContext, mMyCoupons, coupon_position));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // 再次点选中的优惠券则不使用
                coupon_position = coupon_position == position ? -1 : position;
                setCoupon();
                // The label and total are updated before the popup closes.
                mCouponPopupWindow.dismiss();
            }
        });
        // A new focusable popup is built each time, anchored to the bottom of the main view. The
        // background drawable together with outside-touchable lets taps outside dismiss it.
        mCouponPopupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mCouponPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F5F5F5")));
        mCouponPopupWindow.setOutsideTouchable(true);
        mCouponPopupWindow.showAtLocation(mMainView, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.tv_submit_order)
    void onSubmitClick() {
        // Checked locally before any request: items must have loaded and an address must be set.
        if (mCartProducts.size() == 0) {
            ToastUtil.showShort(mContext, "购物车中没有商品");
            return;
        }
        if (TextUtils.isEmpty(address_id)) {
            ToastUtil.showShort(mContext, "请选择收货地址");
            return;
        }
        // No coupon is sent as an empty coupon_id.
        String coupon_id = coupon_position >= 0 ? mMyCoupons.get(coupon_position).getCoupon_id() : "";
        String url = "http://api.example/client-api/order-settlement";
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        String order_id = content.optString("order_id");//订单编号
                        String money = content.optString("money");    //订单金额
                        // A success without an order id is reported as not found. With one,
                        // OrderPayActivity opens with the id and the amount prefixed by ¥.
                        if (!TextUtils.isEmpty(order_id)) {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("intent_order_id", order_id);
                            mBundle.putString("order_money", "¥" + money);
                            mBundle.putString("from_activity", "ConfirmOrderActivity");
                            startActivity(OrderPayActivity.class, mBundle);
                        } else {
                            ToastUtil.showShort(mContext, "找不到该订单");
                        }
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // Unparseable replies are only logged; the user stays on this screen.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        // Form fields for the settlement: memo is the remark as typed, possibly empty, and
        // delivery_expect_time is today's date.
        request.setParam("user_id", user_id);
        request.setParam("merchant_id", merchant_id);
        request.setParam("user_address_id", address_id);
        request.setParam("coupon_id", coupon_id);
        request.setParam("memo", mEtOrderRemark.getText().toString());
        request.setParam("delivery_expect_time", delivery_date);
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup still showing is dismissed before the window goes away, and the static handle is
        // then cleared.
        if (mCouponPopupWindow != null && mCouponPopupWindow.isShowing()) {
            mCouponPopupWindow.dismiss();
        }
        instance = null;
    }
}
