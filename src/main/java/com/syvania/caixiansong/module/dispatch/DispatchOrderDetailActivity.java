/*
 * Shows a delivery person's view of one order: sender and receiver details, totals, order number,
 * time, payment type and the product rows. initParams stores the order id, and doBusiness calls
 * getDetail, which sends a GET with that id and the saved user id. The JSON envelope is checked
 * for a zero code, its "content" object is mapped by Gson onto DispatchOrderDetail, and setValue
 * fills the views and attaches DispatchOrderDetailAdapter for the products. Server messages, parse
 * errors and network errors only show a toast, and the views keep their layout values.
 */
package com.syvania.caixiansong.module.dispatch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.DispatchOrderDetail;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.widget.ListViewForScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功    能：配送员端-订单详情
 */

public class DispatchOrderDetailActivity extends RxAppCompatBaseActivity {
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_merchant_name)
    TextView mTvMerchantName;
    @BindView(R.id.tv_merchant_address)
    TextView mTvMerchantAddress;
    @BindView(R.id.tv_merchant_phone)
    TextView mTvMerchantPhone;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_address)
    TextView mTvUserAddress;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.lv_products)
    ListViewForScrollView mLvProducts;
    @BindView(R.id.tv_order_count)
    TextView mTvOrderCount;
    @BindView(R.id.tv_order_money)
    TextView mTvOrderMoney;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_order_added_time)
    TextView mTvOrderAddedTime;
    @BindView(R.id.tv_trade_pay_type)
    TextView mTvTradePayType;

    /**
     * Comes from the "intent_order_id" extra; if the extra is absent this is null and string
     * concatenation puts the text "null" into the request URL.
     */
    private String order_id;
    /**
     * Holds the activity itself; getDetail, the toasts and the adapter read this field, while
     * doBusiness ignores its own same-named parameter.
     */
    private Context mContext;

    @Override
    public void initParams(Bundle params) {
        mContext = this;
        order_id = params.getString("intent_order_id");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_dispatch_order_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("订单详情");
    }

    @Override
    public void doBusiness(Context mContext) {
        getDetail();
    }

    private void getDetail() {
        // The user id saved in shared preferences, or an empty string if none is stored; the
        // request is still sent when it is empty.
        String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
        String url = "http://app-server.example/client-api/deliveryman-order-info?order_id=" + order_id
                + "&user_id=" + user_id;
        // Volley delivers both listeners on the main thread, so the callbacks below may update
        // views directly.
        StringRequest mStringRequest = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            // optInt yields 0 when "code" is missing or not numeric, so an
                            // envelope without a code takes the success branch.
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                // Gson maps the content fields by name onto DispatchOrderDetail,
                                // and setValue then reads them through the getters.
                                JSONObject content = jsonObject.optJSONObject("content");
                                Gson mGson = new Gson();
                                DispatchOrderDetail mDispatchOrderDetail = mGson.fromJson(content.toString(),
                                        DispatchOrderDetail.class);
                                setValue(mDispatchOrderDetail);
                            } else {
                                ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showShort(mContext, "数据解析错误");
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtil.showShort(mContext, "网络错误");
                    }
                }
        );
        // The request joins the single queue held by the application object instead of a queue
        // created per screen.
        CaiXianSongApp mApplication = (CaiXianSongApp) getApplication();
        mApplication.getRequestQueue().add(mStringRequest);
    }

    private void setValue(DispatchOrderDetail mDispatchOrderDetail) {
        mTvMerchantName.setText(mDispatchOrderDetail.getSender_name());
        // The four address parts are joined with no separator; e.g. city "A", area "B", street
        // "C", detail "D" are shown as "ABCD". A null part appears as the text "null".
        mTvMerchantAddress.setText(mDispatchOrderDetail.getSender_addr_city() +
                mDispatchOrderDetail.getSender_addr_area() +
                mDispatchOrderDetail.getSender_addr_street() +
                mDispatchOrderDetail.getSender_addr_detail());
        mTvMerchantPhone.setText(mDispatchOrderDetail.getSender_phone());

        mTvUserName.setText(mDispatchOrderDetail.getReceiver_name());
        mTvUserAddress.setText(mDispatchOrderDetail.getReceiver_addr_city() +
                mDispatchOrderDetail.getReceiver_addr_area() +
                mDispatchOrderDetail.getReceiver_addr_street() +
                mDispatchOrderDetail.getReceiver_addr_detail());
        mTvUserPhone.setText(mDispatchOrderDetail.getReceiver_phone());

        // The quantity is set on the order count view exactly as the getter returns it, with no
        // prefix or unit.
        mTvOrderCount.setText(mDispatchOrderDetail.getQuantity());
        mTvOrderMoney.setText("¥" + mDispatchOrderDetail.getTrade_money());
        mTvOrderNo.setText(mDispatchOrderDetail.getTrade_no());
        mTvOrderAddedTime.setText(mDispatchOrderDetail.getAdded_time());
        // The numeric payment type code becomes a readable label; see getPayType.
        mTvTradePayType.setText(getPayType(mDispatchOrderDetail.getTrade_pay_type()));

        // The adapter is attached only when the product list is non-null and non-empty; otherwise
        // the list view keeps the adapter it already has, which is none on first load.
        if (mDispatchOrderDetail.getProduct_list() != null && mDispatchOrderDetail.getProduct_list().size() > 0) {
            DispatchOrderDetailAdapter mDispatchOrderDetailAdapter =
                    new DispatchOrderDetailAdapter(mContext,
                            mDispatchOrderDetail.getProduct_list());
            mLvProducts.setAdapter(mDispatchOrderDetailAdapter);
        }
    }

    /**
     * Maps 1 to balance payment, 2 to Alipay and 3 to WeChat Pay; any other value, including 0 and
     * negatives, keeps the default unpaid label. For example, 2 returns the Alipay label.
     */
    private String getPayType(int trade_pay_type) {
        String pay_type = "未支付";
        if (trade_pay_type == 1) {
            pay_type = "余额支付";
        } else if (trade_pay_type == 2) {
            pay_type = "支付宝支付";
        } else if (trade_pay_type == 3) {
            pay_type = "微信支付";
        }
        return pay_type;
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

    /**
     * List adapter over the order's product entries. It keeps the list reference it is given, so
     * getCount and getView read that same list.
     */
    class DispatchOrderDetailAdapter extends BaseAdapter {

        private Context mContext;
        private List<DispatchOrderDetail.ProductListEntity> mProductListEntities;

        DispatchOrderDetailAdapter(Context context, List<DispatchOrderDetail.ProductListEntity> productListEntities) {
            mContext = context;
            mProductListEntities = productListEntities;
        }

        @Override
        public int getCount() {
            return mProductListEntities.size();
        }

        @Override
        public Object getItem(int i) {
            return mProductListEntities.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Positions double as ids, so ids are stable only while the list is not reordered.
            return i;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder mViewHolder;
            if (view == null) {
                // Inflated without a parent, which the SuppressLint annotation on this method
                // acknowledges.
                view = LayoutInflater.from(mContext).inflate(R.layout.item_order_product_list, null);
                mViewHolder = new ViewHolder(view);
                view.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) view.getTag();
            }

            // The product logo path is appended to the server base URL, and Glide loads it
            // asynchronously into the row's round image view.
            Glide.with(mContext).load("http://app-server.example/" +
                    mProductListEntities.get(i).getProduct_logo())
                    .into(mViewHolder.mIvProLogo);
            mViewHolder.mTvProName.setText(mProductListEntities.get(i).getProduct_name());
            // An empty or null brief description is replaced by a "no description" placeholder.
            mViewHolder.mTvProDescribe.setText(TextUtils.isEmpty(mProductListEntities.get(i).getBrief_description()) ? "暂无描述" : mProductListEntities.get(i).getBrief_description());
            mViewHolder.mTvProPrice.setText("¥" + mProductListEntities.get(i).getProduct_money());
            // Count is prefixed with "×" and weight is suffixed with "kg"; e.g. num 3 and weight
            // 0.5 appear as "×3" and "0.5kg".
            mViewHolder.mTvProCount.setText("×" + mProductListEntities.get(i).getProduct_num());
            mViewHolder.mTvProWeight.setText(mProductListEntities.get(i).getProduct_weight() + "kg");
            return view;
        }

        /**
         * Holds the row's six child views; its constructor binds them once through Butter Knife so
         * getView does not repeat findViewById for each row.
         */
        class ViewHolder {
            @BindView(R.id.iv_pro_logo)
            CircleImageView mIvProLogo;
            @BindView(R.id.tv_pro_name)
            TextView mTvProName;
            @BindView(R.id.tv_pro_describe)
            TextView mTvProDescribe;
            @BindView(R.id.tv_pro_weight)
            TextView mTvProWeight;
            @BindView(R.id.tv_pro_price)
            TextView mTvProPrice;
            @BindView(R.id.tv_pro_count)
            TextView mTvProCount;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
