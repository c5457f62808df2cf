/*
 * Shows the details of one order: the order id comes from the fragment arguments, and each time
 * the fragment resumes a Volley GET fetches that order. The JSON response is parsed with Gson into
 * an OrderDetail, which then fills the bound views and a new product list adapter. setValue also
 * stores the merchant id and the two phone numbers, so the call popup and the comment screen only
 * have data after a successful response. Two lookup helpers turn the numeric status and pay-type
 * codes into the Chinese labels shown on screen.
 */
package com.syvania.caixiansong.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.adapter.OrderProductAdapter;
import com.syvania.caixiansong.base.RxLazyFragment;
import com.syvania.caixiansong.entity.OrderDetail;
import com.syvania.caixiansong.module.order.AddMerchantCommitActivity;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.widget.ListViewForScrollView;
import com.syvania.caixiansong.widget.TakePhonePopWin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailFragment extends RxLazyFragment {
    @BindView(R.id.tv_trade_no)
    TextView mTvTradeNo;
    @BindView(R.id.tv_trade_status)
    TextView mTvTradeStatus;
    @BindView(R.id.tv_sender_name)
    TextView mTvSenderName;
    @BindView(R.id.tv_delivery_money)
    TextView mTvDeliveryMoney;
    @BindView(R.id.lv_order_products)
    ListViewForScrollView mLvOrderProducts;
    @BindView(R.id.tv_order_sum)
    TextView mTvOrderSum;
    @BindView(R.id.tv_count_weight)
    TextView mTvCountWeight;
    @BindView(R.id.layout_call_phone)
    LinearLayout mLayoutCallPhone;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_order_added_time)
    TextView mTvOrderAddedTime;
    @BindView(R.id.tv_trade_pay_type)
    TextView mTvTradePayType;
    @BindView(R.id.tv_receiver_addr_detail)
    TextView mTvReceiverAddrDetail;
    @BindView(R.id.tv_deliveryman_name)
    TextView mTvDeliverymanName;
    @BindView(R.id.tv_merchant_commit)
    TextView mTvMerchantCommit;
    @BindView(R.id.tv_dispatch_type)
    TextView mTvDispatchType;
    @BindView(R.id.layout_detail)
    ScrollView mLayoutDetail;
    @BindView(R.id.layout_dispatch_service)
    LinearLayout mLayoutDispatchService;

    private static OrderDetailFragment sOrderDetailFragment = null;
    /**
     * Read from the arguments in finishCreateView, then used in the request URL, passed to the
     * product adapter and forwarded to the comment activity.
     */
    private String order_id;
    private OrderProductAdapter mOrderProductAdapter;
    private List<OrderDetail.ProductListBean> mProductListBeen;
    /**
     * Stay null until setValue runs after the first successful response; a null dispatch_phone
     * hides the deliveryman button in the call popup.
     */
    private String dispatch_phone, merchant_phone, merchant_id;

    /**
     * 创建新实例
     */
    public static Fragment getInstance()  {

        // No arguments are attached here, so the caller must set a Bundle holding
        // "intent_order_id" before finishCreateView reads it.
        return new OrderDetailFragment();
    }


    @Override
    public int getLayoutResId() {

        return R.layout.fragment_order_detail;
    }

    @Override
    public void finishCreateView(Bundle state) {
        order_id = getArguments().getString("intent_order_id");
        mProductListBeen = new ArrayList<>();
    }

    @OnClick(R.id.layout_call_phone)
    void onCallClick() {
        // A new popup is built on every click, so its labels always reflect the latest phone
        // numbers stored by setValue.
        TakePhonePopWin takePhonePopWin = new TakePhonePopWin(getActivity(),onClickListener);

        takePhonePopWin.btn_merchant_phone.setText("商家电话："+merchant_phone);
        // The deliveryman button is shown only when the last response carried a deliveryman phone.
        if(dispatch_phone!=null){
            takePhonePopWin.btn_dispatch_phone.setVisibility(View.VISIBLE);
            takePhonePopWin.btn_dispatch_phone.setText("配送员电话："+dispatch_phone);
        }else{
            takePhonePopWin.btn_dispatch_phone.setVisibility(View.GONE);
        }
        takePhonePopWin.showAtLocation(mLayoutDetail, Gravity.CENTER,0,0);
    }
    @Override
    public void onResume() {

        super.onResume();
        // Fetching on every resume refreshes the screen after returning from another activity,
        // such as the comment screen, so setValue can re-check is_comment and hide the comment
        // button.
        getOrderDetail();
    }

    @Override
    protected void doBusiness() {

    }
    /**
     * One listener serves both popup buttons and chooses the action by the clicked view's id.
     */
    private View.OnClickListener  onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()){
                case R.id.btn_merchant_phone:
                    callPhone(merchant_phone);
                    break;
                case R.id.btn_dispatch_phone:
                    // The null check is repeated here because this listener does not depend on the
                    // button having been hidden.
                    if(dispatch_phone!=null) {
                        callPhone(dispatch_phone);
                    }else{
                        ToastUtil.showShort(getActivity(),"暂无配送员电话");
                    }
                    break;

            }

        }
    };

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    private void callPhone(String phone) {

        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    private void getOrderDetail() {

        // The user id comes from shared preferences and falls back to "" when none is stored.
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");
        String url = "http://shop.example/client-api/my-order-detail?user_id=" + user_id + "&order_id=" + order_id;

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    // Only code 0 is handled; any other code leaves the views showing whatever
                    // they showed before.
                    if (code == 0) {
                        // The previous product list is cleared before the reference is replaced
                        // with the newly parsed list.
                        if (mProductListBeen != null) {
                            mProductListBeen.clear();
                        }
                        JSONObject content = jsonObject.optJSONObject("content");
                        Gson product_gson = new Gson();
                        // The "content" object is turned back into a string so Gson can map it
                        // onto OrderDetail.
                        OrderDetail mOrderDetail = product_gson.fromJson(content.toString(), OrderDetail.class);
                        mProductListBeen = mOrderDetail.getProduct_list();
                        // A new adapter is built for each response and receives the trade status,
                        // merchant id and order id along with the products.
                        if (mProductListBeen != null) {
                            mOrderProductAdapter = new OrderProductAdapter(getActivity(), mProductListBeen,mOrderDetail.getTrade_status(),mOrderDetail.getMerchant_id(),order_id);
                            mLvOrderProducts.setAdapter(mOrderProductAdapter);
                        }

                        setValue(mOrderDetail);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                ToastUtil.showShort(getActivity(), "网络错误");
            }
        });
        // The request goes onto the app-wide queue; Volley delivers the listeners on the main
        // thread, so they can update views directly.
        CaiXianSongApp application = (CaiXianSongApp) getActivity().getApplication();
        application.getRequestQueue().add(request);

    }

    /**
     * Copies every display field from the parsed order into the views and keeps the ids and phone
     * numbers the click handlers need.
     */
    private void setValue(OrderDetail mOrderDetail) {
        merchant_id = mOrderDetail.getMerchant_id();
        mTvTradeNo.setText("订单编号:"+mOrderDetail.getTrade_no());
        mTvOrderNo.setText(mOrderDetail.getTrade_no());
        mTvTradeStatus.setText(getOrderStatus(mOrderDetail.getTrade_status()));
        mTvSenderName.setText(mOrderDetail.getSender_name());
        mTvDeliveryMoney.setText("¥" + mOrderDetail.getDelivery_money());
        // The address parts are joined with no separator, in the order city, area, street, then
        // detail.
        mTvReceiverAddrDetail.setText(mOrderDetail.getReceiver_addr_city() + mOrderDetail.getReceiver_addr_area() + mOrderDetail.getReceiver_addr_street() + mOrderDetail.getReceiver_addr_detail());
        mTvOrderAddedTime.setText(mOrderDetail.getAdded_time());
        mTvTradePayType.setText(getPayType(mOrderDetail.getTrade_pay_type()));
        // For example, quantity 3 and weight 1.5 give "共3件商品，约1.5kg".
        mTvCountWeight.setText("共" + mOrderDetail.getQuantity() + "件商品，约" + mOrderDetail.getWeight() + "kg");
        mTvOrderSum.setText("¥" + mOrderDetail.getTrade_money());
        merchant_phone = mOrderDetail.getSender_phone();
        dispatch_phone = (String) mOrderDetail.getDeliveryman_phone();
        // The comment button is visible only when the status is 4 and the order has not been
        // commented on; an is_comment of 1 hides it again.
        if(mOrderDetail.getTrade_status() == 4){
            mTvMerchantCommit.setVisibility(View.VISIBLE);
            if(mOrderDetail.getIs_comment() == 1) {
                mTvMerchantCommit.setVisibility(View.GONE);
            }
        }else{
            mTvMerchantCommit.setVisibility(View.GONE);
        }
            // A delivery user id of "0" means the merchant delivers. The text is shown only for
            // status 3 or 4; any other status, for example 2, hides the whole dispatch section.
            if(mOrderDetail.getDelivery_user_id().equals("0")) {
                {

                    if (mOrderDetail.getTrade_status() > 2 && mOrderDetail.getTrade_status() < 5) {//商家自配
                        mTvDispatchType.setText("由商家提供配送服务");
                    } else {
                        mLayoutDispatchService.setVisibility(View.GONE);
                    }
                }
            }else if (Integer.valueOf(mOrderDetail.getDelivery_user_id()) > 0) {
                // A positive delivery user id names the deliveryman; a negative id leaves the
                // dispatch text as it was.
                mTvDispatchType.setText("由" + mOrderDetail.getDeliveryman_name() + "提供配送服务");
            }
    }

    @Override
    protected void destroyBusiness() {

    }


    /**
     * Maps codes 0 to 6 to labels; any other value gives an empty string.
     */
    private String getOrderStatus(int status) {

        String order_status = "";
        if (status == 0) {
            order_status = "待支付";
        } else if (status == 1) {
            order_status = "已支付";
        } else if (status == 2) {
            order_status = "待接单";
        } else if (status == 3) {
            order_status = "已发货";
        } else if (status == 4) {
            order_status = "已完成";
        } else if (status == 5) {
            order_status = "已取消";
        } else if (status == 6) {
            order_status = "已关闭";
        }
        return order_status;
    }


    /**
     * Codes 1 to 3 map to a payment method; 0 and every other value read as "未支付".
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

    /**
     * Opens the comment screen with the merchant id and order id that setValue and
     * finishCreateView stored.
     */
    @OnClick(R.id.tv_merchant_commit)
    void onCommitClick(){//商家评论

        Intent intent = new Intent(getActivity(), AddMerchantCommitActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("intent_merchant_id",merchant_id);
        mBundle.putString("intent_order_id",order_id);
        intent.putExtras(mBundle);
        startActivity(intent);
    }
}
