/*
 * This is the second step of an express order, where the user enters receiver details and places
 * the order. Sender and receiver address parts, their coordinates, the distance and a price all
 * arrive in the start Bundle through initParams. initViews shows the price and the formatted
 * distance, and click handlers open date and weight pickers and switch between two item panels.
 * onPayClick combines the stored fields with the current text of the input views into a POST-style
 * request. On a success code with an order ID, it opens OrderPayActivity, finishes this screen and
 * sends an action_clear_address broadcast. The static instance exposes the live activity to other
 * code until onDestroy.
 */
package com.syvania.caixiansong.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.KeyBoardUtil;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.widget.TakeDatePopWin;
import com.syvania.caixiansong.widget.TakeWeightPopWin;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressSecondActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    private Context mContext;

    @BindView(R.id.layout_express_second)
    RelativeLayout mLayoutExpressSecond;
    @BindView(R.id.tv_express_weight)
    TextView mTvExpressWeight;
    @BindView(R.id.tv_book)
    TextView mTvBook;
    @BindView(R.id.tv_goods)
    TextView mTvGoods;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.et_receive_name)
    EditText mEtReceiveName;
    @BindView(R.id.et_receive_phone)
    EditText mEtReceivePhone;
    @BindView(R.id.et_receive_detail)
    EditText mEtReceiveDetail;
    @BindView(R.id.et_receive_time)
    EditText mEtReceiveTime;
    @BindView(R.id.iv_img_express)
    ImageView mIvImgExpress;
    @BindView(R.id.layout_wupin)
    LinearLayout mLayoutWupin;

    /**
     * Set to the newest activity in initParams and cleared in onDestroy only when it still points
     * at this one.
     */
    public static ExpressSecondActivity instance;

    private String sender_addr_province;    //寄件人省份
    private String sender_addr_city;        //寄件人市
    private String sender_addr_area;        //寄件人区
    private String sender_addr_street;      //寄件人街道
    private double send_latitude;           //寄件人纬度
    private double send_longitude;          //寄件人经度


    /**
     * Receiver address parts start as empty strings and are overwritten in initParams, where
     * missing keys also fall back to an empty string.
     */
    private String addr_province = "";
    private String addr_city = "";
    private String addr_area = "";
    private String addr_street = "";
    private double addr_latitude;           //收件人纬度
    private double addr_longitude;          //收件人经度

    /**
     * distance and money come straight from the Bundle. distance is shown through formatDistance
     * and sent as a string, while money is only displayed here.
     */
    private int distance;
    private String money;

    @BindView(R.id.tv_pay)
    TextView mTvPay;

    @Override
    public void initParams(Bundle params) {
        mContext = this;
        instance = this;
        sender_addr_province = params.getString("sender_addr_province","");
        sender_addr_city = params.getString("sender_addr_city","");
        sender_addr_area = params.getString("sender_addr_area","");
        sender_addr_street = params.getString("sender_addr_street","");
        send_latitude = params.getDouble("sender_addr_latitude",0.0);
        send_longitude = params.getDouble("sender_addr_longitude",0.0);

        addr_province = params.getString("addr_province","");
        addr_city = params.getString("addr_city","");
        addr_area = params.getString("addr_area","");
        addr_street = params.getString("addr_street","");
        addr_latitude = params.getDouble("addr_latitude",0.0);
        addr_longitude = params.getDouble("addr_longitude",0.0);

        distance = params.getInt("distance");
        money = params.getString("money");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_express_second;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("填写详细信息");

        mTvMoney.setText(money);
        mTvDistance.setText(formatDistance(distance));
    }

    /**
     * Values under 1000 keep the integer and a metre suffix. Others are divided as a double, so
     * 1500 gives "1.5km", 2000 gives "2.0km" and 999 gives "999m".
     */
    private String formatDistance(int distance) {
        double dou_distance = (double) distance;
        if (dou_distance < 1000){
            return distance + "m";
        }else {
            return dou_distance / 1000 + "km";
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick(R.id.et_receive_time)
    void onTimeClick(){
        // The receive-time field opens a picker rather than typing, so the keyboard is closed
        // before the date popup is shown over the main layout, and the popup writes into
        // mEtReceiveTime.
        KeyBoardUtil.closeKeyboard(mEtReceiveTime, mContext);
        TakeDatePopWin takeDatePopWin = new TakeDatePopWin(mContext, mEtReceiveTime);
        takeDatePopWin.showAtLocation(mLayoutExpressSecond, Gravity.CENTER, 0, 0);
    }

    @OnClick(R.id.tv_pay)
    void onPayClick(){
        String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
        String url = "https://api.example/client-api/express-order-add";

        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.optInt("code");
                    // Only code 0 is treated as success. Any other code shows the server's msg
                    // text, and a body that is not JSON is caught and reported with the same toast
                    // as a network error.
                    if (code == 0){
                        JSONObject content = jsonObject.optJSONObject("content");
                        String order_id = content.optString("order_id");//订单编号
                        String money = content.optString("money"); //订单金额
                        if (!TextUtils.isEmpty(order_id)) {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("intent_order_id", order_id);
                            mBundle.putString("order_money", "\u00A5" + money);
                            mBundle.putString("from_activity", "ExpressSecondActivity");
                            // The pay screen is started before this one finishes. The broadcast
                            // goes out last, and it uses a plain Intent with only an action.
                            startActivity(OrderPayActivity.class, mBundle);
                            finish();
                            sendBroadcast(new Intent("action_clear_address"));
                        } else {
                            ToastUtil.showShort(mContext, "找不到该订单");
                        }
                    }else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, "网络错误");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });

        // Fields are read from the views at click time, so the weight is whatever text the weight
        // popup last set, and the receive time is whatever the date popup wrote. Both sender
        // detail and memo are always sent empty.
        request.setParam("user_id",user_id);
        request.setParam("user_address_id","");

        request.setParam("sender_addr_province",sender_addr_province);
        request.setParam("sender_addr_city", sender_addr_city);
        request.setParam("sender_addr_area",sender_addr_area);
        request.setParam("sender_addr_street",sender_addr_street);
        request.setParam("sender_addr_detail","");
        request.setParam("sender_addr_latitude",String.valueOf(send_latitude));
        request.setParam("sender_addr_longitude",String.valueOf(send_longitude));

        request.setParam("receiver_name",mEtReceiveName.getText().toString());
        request.setParam("receiver_phone",mEtReceivePhone.getText().toString());
        request.setParam("receiver_addr_province",addr_province);
        request.setParam("receiver_addr_city",addr_city);
        request.setParam("receiver_addr_area",addr_area);
        request.setParam("receiver_addr_street",addr_street);
        request.setParam("receiver_addr_detail",mEtReceiveDetail.getText().toString());
        request.setParam("receiver_addr_latitude",String.valueOf(addr_latitude));
        request.setParam("receiver_addr_longitude",String.valueOf(addr_longitude));

        request.setParam("weight",mTvExpressWeight.getText().toString());
        request.setParam("distance",String.valueOf(distance));
        request.setParam("memo","");
        request.setParam("delivery_expect_time",mEtReceiveTime.getText().toString());

        // The request runs asynchronously on the application's shared queue, and its listeners
        // report back to this activity.
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);
    }

    /**
     * Tracks which of the two panels tv_goods last chose. It starts false, so the first tv_goods
     * click shows the items layout.
     */
    private boolean isGood = false;

    @OnClick({R.id.tv_express_weight, R.id.tv_book, R.id.tv_goods})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_express_weight:
                TakeWeightPopWin takeWeightPopWin = new TakeWeightPopWin(mContext, mTvExpressWeight);
                takeWeightPopWin.showAtLocation(mLayoutExpressSecond, Gravity.CENTER, 0, 0);
                break;
            // tv_book always resets to the image panel and clears isGood, whatever the current
            // state.
            case R.id.tv_book:
                isGood = false;
                mIvImgExpress.setVisibility(View.VISIBLE);
                mLayoutWupin.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_goods:
                // tv_goods toggles: a first click shows mLayoutWupin and hides the image, and a
                // second click on it switches back.
                if (isGood){
                    isGood = false;
                    mIvImgExpress.setVisibility(View.VISIBLE);
                    mLayoutWupin.setVisibility(View.INVISIBLE);
                }else {
                    isGood = true;
                    mIvImgExpress.setVisibility(View.INVISIBLE);
                    mLayoutWupin.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick(){
        finish();
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a destroyed older activity from clearing a reference that a
        // newer instance has already replaced.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
