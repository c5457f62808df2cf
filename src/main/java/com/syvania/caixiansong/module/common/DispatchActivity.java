/*
 * Shows a delivery person's dashboard. On every resume it fetches the delivery center record from
 * the backend and fills counts, earnings, rating stars, vehicle details and avatar from it. The
 * same reply starts or stops periodic location reporting according to the returned order-taking
 * status; while the client runs, fixes flow from the listener through uploadLatLng to the backend.
 * A toggle dialog posts a status change, and the reply again starts or stops tracking. The fields
 * user_id, contract_phone and receive_status and the location client pair are shared between the
 * network callbacks, click handlers and lifecycle methods.
 */
package com.syvania.caixiansong.module.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.DispatchCenter;
import com.syvania.caixiansong.module.discovery.UserMessageActivity;
import com.syvania.caixiansong.module.dispatch.DispatchExpressActivity;
import com.syvania.caixiansong.module.dispatch.DispatchMoneyActivity;
import com.syvania.caixiansong.module.dispatch.DispatchOrderActivity;
import com.syvania.caixiansong.module.dispatch.DispatchRewardActivity;
import com.syvania.caixiansong.module.dispatch.MyDevelopActivity;
import com.syvania.caixiansong.module.mine.ProposalActivity;
import com.syvania.caixiansong.module.mine.QrcodeActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.EncodingUtils;
import com.syvania.caixiansong.utils.common.LUtil;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.utils.common.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class DispatchActivity extends RxAppCompatBaseActivity {
    @BindView(R.id.layout_my_peisong)
    LinearLayout mLayoutMyPeisong;
    @BindView(R.id.layout_dispatch_message)
    RelativeLayout mLayoutDispatchMessage;
    @BindView(R.id.layout_turnover)
    RelativeLayout mLayoutTurnover;
    @BindView(R.id.layout_reward_rule)
    RelativeLayout mLayoutRewardRule;
    @BindView(R.id.layout_custom_tel)
    RelativeLayout mLayoutCustomTel;
    @BindView(R.id.layout_open_status)
    RelativeLayout mLayoutOpenStatus;
    @BindView(R.id.layout_express_wait)
    RelativeLayout mLayoutExpressWait;
    @BindView(R.id.layout_express_delivered)
    RelativeLayout mLayoutExpressDelivered;
    @BindView(R.id.layout_dispatch_learn)
    LinearLayout mLayoutDispatchLearn;
    @BindView(R.id.layout_my_feisong)
    LinearLayout mLayoutMyFeisong;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.layout_stars)
    LinearLayout mLayoutStars;
    @BindView(R.id.iv_merchant_logo)
    CircleImageView mIvMerchantLogo;
    @BindView(R.id.layout_reward)
    RelativeLayout mLayoutReward;
    @BindView(R.id.layout_order_wait)
    RelativeLayout mLayoutOrderWait;
    @BindView(R.id.layout_order_delivered)
    RelativeLayout mLayoutOrderDelivered;
    @BindView(R.id.layout_order_finish)
    RelativeLayout mLayoutOrderFinish;
    @BindView(R.id.layout_express_finish)
    RelativeLayout mLayoutExpressFinish;
    @BindView(R.id.tv_car_type)
    TextView mTvCarType;
    @BindView(R.id.tv_car_number)
    TextView mTvCarNumber;
    @BindView(R.id.business_income)
    TextView mBusinessIncome;
    @BindView(R.id.order_num_all)
    TextView mOrderNumAll;
    @BindView(R.id.order_num_day)
    TextView mOrderNumDay;
    @BindView(R.id.order_num_month)
    TextView mOrderNumMonth;
    @BindView(R.id.tv_contract_phone)
    TextView mTvContractPhone;
    @BindView(R.id.tv_feisong_daijiedan_count)
    TextView mTvFeisongDaijiedanCount;
    @BindView(R.id.tv_feisong_peisongzhong_count)
    TextView mTvFeisongPeisongzhongCount;
    @BindView(R.id.tv_my_express_text)
    TextView mTvMyExpressText;
    @BindView(R.id.tv_my_order_text)
    TextView mTvMyOrderText;
    @BindView(R.id.tv_open_status)
    TextView mTvOpenStatus;
    @BindView(R.id.tv_peisong_daijiedan_count)
    TextView mTvPeisongDaijiedanCount;
    @BindView(R.id.tv_peisong_peisongzhong_count)
    TextView mTvPeisongPeisongzhongCount;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;

    private Context mContext;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime;
    /**
     * Null whenever no client exists; setValue and stopLocation use this null check to decide
     * whether tracking was set up.
     */
    private AMapLocationClient locationClient = null;
    private String user_id;
    /**
     * Mirrors the toggle's checked state, true meaning orders are being taken; onOpenClick reads
     * it to choose the dialog question.
     */
    private boolean receive_status;
    /**
     * Starts empty, so onOpenClick does nothing until setValue has stored the phone from the
     * server.
     */
    private String contract_phone = "";
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // An error code of 0 marks a usable fix; a null location or any other code is only
            // logged. Fixes are uploaded only when a user id was loaded in initViews.
            if (null != loc && loc.getErrorCode() == 0) {
                double lat = loc.getLatitude();
                double lng = loc.getLongitude();

                if(!TextUtils.isEmpty(user_id)) {
                    uploadLatLng(lat, lng);
                }

            } else {
                LUtil.d("定位失败");
            }
        }
    };
    @BindView(R.id.tv_month_money)
    TextView mTvMonthMoney;
    @BindView(R.id.tv_day_money)
    TextView mTvDayMoney;
    @BindView(R.id.tv_back_user)
    TextView mTvBackUser;
    @BindView(R.id.tb_open_status)
    ToggleButton mTbOpenStatus;

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the dashboard each time the screen returns to the foreground, so changes made
        // on the screens opened from here show up.
        getDispatch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client so it no longer delivers fixes after the activity is gone.
        destroyLocation();
    }

    @Override
    public void initParams(Bundle params) {
        // Records role 3 in preferences; onUserClick writes 1 before returning to MainActivity.
        SPUtil.put(this, "sp_user_role", 3);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_dispatch;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        // Closes the existing main screen so that only this dashboard remains after the switch.
        if(MainActivity.instance != null) {
            MainActivity.instance.finish();
        }
        // Read once here; getDispatch and updateStatus use this cached value.
        user_id = (String) SPUtil.get(this, "sp_user_id", "");
        // Encodes a 200 by 200 QR bitmap of the backend registration address with this user id as
        // the reference parameter; an empty id yields an empty reference.
        Bitmap bitmap = EncodingUtils.generateQRCode("http://app-backend.example/client/register?reference=" + user_id,
                200, 200, null);
        mIvQrCode.setImageBitmap(bitmap);
    }

    private void initLocation() {
        // The previous client is destroyed first, so repeated calls never leave two clients
        // sending fixes.
        destroyLocation();
        //初始化client
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        // High accuracy mode with a 10000 ms interval asks for a fix about every 10 seconds. The
        // option is only applied to the client later, in startLocation.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置发送定位请求的时间间隔
        locationOption.setInterval(10000);
    }

    private void uploadLatLng(double lat, double lng) {
        // Re-reads the id from preferences on each upload instead of relying on the field.
        user_id = (String) SPUtil.get(this, "sp_user_id", "");
        String url = "https://app-backend.example/client-api/deliveryman-coordinate-edit";
        // Fire-and-forget: both listeners are empty, so a failed upload is dropped and the next
        // fix simply sends again.
        CustomRequest request = new CustomRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        request.setParam("user_id",user_id);
        request.setParam("latitude", String.valueOf(lat));
        request.setParam("longitude", String.valueOf(lng));
        // Every coordinate pair goes out with type "1" and the stored device token.
        request.setParam("type", "1");
        request.setParam("token", (String) SPUtil.get(mContext, "sp_device_token", ""));
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    public void getDispatch() {
        // A GET request keyed only by the cached user id; its reply drives everything in setValue.
        String url = "http://app-backend.example/client-api/deliveryman-center?user_id=" + user_id;
        StringRequest request = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code");
                            // Code 0 means success: the content object is mapped into
                            // DispatchCenter by Gson and rendered. Otherwise the server's msg text
                            // is toasted.
                            if(code == 0) {
                                JSONObject content = jsonObject.optJSONObject("content");
                                Gson gson = new Gson();
                                DispatchCenter dispatchCenter = gson.fromJson(content.toString(), DispatchCenter.class);
                                setValue(dispatchCenter);
                            } else {
                                ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not valid JSON gets a generic toast instead of
                            // crashing the callback.
                            ToastUtil.showShort(mContext, "数据错误");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Transport failures leave the previously shown values on screen and only
                        // toast.
                        ToastUtil.showShort(mContext, "网络错误");
                    }
                }
        );
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    private void setValue(DispatchCenter dispatchCenter) {
        // Stored for onOpenClick's guard and for the text and dial number in onCallClick.
        contract_phone = dispatchCenter.getContract_tel();
        mTvContractPhone.setText(contract_phone);

        // Type "1" shows the feisong block and hides the peisong block; any other type does the
        // reverse. In either block a badge is shown only when its count is above zero: 3 shows
        // "3", while 0 hides the badge.
        if(dispatchCenter.getType().equals("1")) {
            mLayoutMyPeisong.setVisibility(View.GONE);
            mLayoutMyFeisong.setVisibility(View.VISIBLE);
            if(dispatchCenter.getConfirmed_count() > 0) {
                mTvFeisongDaijiedanCount.setVisibility(View.VISIBLE);
                mTvFeisongDaijiedanCount.setText(String.valueOf(dispatchCenter.getConfirmed_count()));
            } else {
                mTvFeisongDaijiedanCount.setVisibility(View.GONE);
            }
            if(dispatchCenter.getDelivered_count() > 0) {
                mTvFeisongPeisongzhongCount.setVisibility(View.VISIBLE);
                mTvFeisongPeisongzhongCount.setText(String.valueOf(dispatchCenter.getDelivered_count()));
            } else {
                mTvFeisongPeisongzhongCount.setVisibility(View.GONE);
            }
        } else {
            mLayoutMyFeisong.setVisibility(View.GONE);
            mLayoutMyPeisong.setVisibility(View.VISIBLE);
            if(dispatchCenter.getConfirmed_count() > 0) {
                mTvPeisongDaijiedanCount.setVisibility(View.VISIBLE);
                mTvPeisongDaijiedanCount.setText(String.valueOf(dispatchCenter.getConfirmed_count()));
            } else {
                mTvPeisongDaijiedanCount.setVisibility(View.GONE);
            }
            if(dispatchCenter.getDelivered_count() > 0) {
                mTvPeisongPeisongzhongCount.setVisibility(View.VISIBLE);
                mTvPeisongPeisongzhongCount.setText(String.valueOf(dispatchCenter.getDelivered_count()));
            } else {
                mTvPeisongPeisongzhongCount.setVisibility(View.GONE);
            }
        }

        // An empty or null avatar uses the default drawable. Otherwise the relative path is
        // prefixed with the backend host, and Glide falls back to the same drawable on a load
        // error.
        if(TextUtils.isEmpty(dispatchCenter.getAvatar())) {
            mIvMerchantLogo.setImageResource(R.drawable.img_dispatch_head);
        } else {
            Glide.with(getApplicationContext()).load("http://app-backend.example/" + dispatchCenter.getAvatar())
                    .error(R.drawable.img_dispatch_head).into(mIvMerchantLogo);
        }
        // The star row is rebuilt from scratch because onResume calls this repeatedly; without
        // removeAllViews the stars would pile up.
        mLayoutStars.removeAllViews();
        LinearLayout.LayoutParams LP_FW = new LinearLayout.LayoutParams(
                30, 30);
        LP_FW.gravity = Gravity.CENTER_VERTICAL;
        // Draws grade filled stars, then 5 minus grade gray ones, each 30 by 30 pixels and
        // centered vertically. Grade 3 gives three filled and two gray; a grade above 5 adds no
        // gray stars.
        for (int i = 0; i < dispatchCenter.getGrade(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.ic_rating_star);
            imageView.setLayoutParams(LP_FW);
            mLayoutStars.addView(imageView);
        }
        for (int j = 0; j < 5 - dispatchCenter.getGrade(); j++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.ic_rating_star_gray);
            imageView.setLayoutParams(LP_FW);
            mLayoutStars.addView(imageView);
        }
        mTvCarType.setText(dispatchCenter.getCar_type());
        mTvCarNumber.setText(dispatchCenter.getCar_number());
        mTvUserName.setText(dispatchCenter.getName());
        // The "0.00" pattern always prints two decimals, so 12.5 becomes "¥12.50" and 0 becomes
        // "¥0.00".
        DecimalFormat df = new DecimalFormat("0.00");
        mTvMonthMoney.setText("¥" + df.format(dispatchCenter.getMonth_money()));
        mBusinessIncome.setText("¥" + df.format(dispatchCenter.getAll_money()));
        mTvDayMoney.setText("¥" + df.format(dispatchCenter.getDay_money()));
        mOrderNumAll.setText(String.valueOf(dispatchCenter.getOrder_num_all()));
        mOrderNumMonth.setText(String.valueOf(dispatchCenter.getOrder_num_month()));
        mOrderNumDay.setText(String.valueOf(dispatchCenter.getOrder_num_day()));

        // receive_status为1表示不接单
        if(dispatchCenter.getReceive_status() == 1) {
            receive_status = false;
            stopLocation();
        } else {
            receive_status = true;
            // A client is created only when none exists, so the repeated refresh from onResume
            // does not rebuild a running client.
            if(locationClient == null) {
                startLocation();
            }
        }
        // Set after the branch so the toggle matches receive_status.
        mTbOpenStatus.setChecked(receive_status);
    }

    @OnClick({R.id.layout_order_wait, R.id.layout_order_delivered, R.id.layout_order_finish})
    public void onOrderClick(View view) {
        // Each row opens the same order list with a different value under
        // intent_dispatch_order_status.
        Bundle mBundle = new Bundle();
        switch (view.getId()) {
            case R.id.layout_order_wait:
                mBundle.putInt("intent_dispatch_order_status", 2);
                startActivity(DispatchOrderActivity.class, mBundle);
                break;
            case R.id.layout_order_delivered:
                mBundle.putInt("intent_dispatch_order_status", 3);
                startActivity(DispatchOrderActivity.class, mBundle);
                break;
            case R.id.layout_order_finish:
                mBundle.putInt("intent_dispatch_order_status", 4);
                startActivity(DispatchOrderActivity.class, mBundle);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.layout_express_wait, R.id.layout_express_delivered, R.id.layout_express_finish})
    public void onExpressClick(View view) {
        // Same pattern as onOrderClick, but it opens the express list with its own set of status
        // values.
        Bundle mBundle = new Bundle();
        switch (view.getId()) {
            case R.id.layout_express_wait:
                mBundle.putInt("intent_dispatch_order_status", 1);
                startActivity(DispatchExpressActivity.class, mBundle);
                break;
            case R.id.layout_express_delivered:
                mBundle.putInt("intent_dispatch_order_status", 3);
                startActivity(DispatchExpressActivity.class, mBundle);
                break;
            case R.id.layout_express_finish:
                mBundle.putInt("intent_dispatch_order_status", 4);
                startActivity(DispatchExpressActivity.class, mBundle);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.layout_open_status)
    void onOpenClick() {
        // Without a loaded contact phone the toggle dialog is not offered, so it stays unavailable
        // until setValue has run.
        if(TextUtils.isEmpty(contract_phone)) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        // The dialog is shown before its window is touched; setting the custom layout earlier
        // would be overwritten when AlertDialog installs its own content on show.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            int windowWidth = Utils.getWindowWidth(this);
            // The dialog width is two thirds of the screen width, multiplied before dividing: a
            // 1080 pixel screen gives 720.
            int width = windowWidth * 2 / 3;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);
            TextView tv_content = (TextView) window.findViewById(R.id.double_check_content);
            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            // The question asks about switching to the opposite of the current state.
            if(receive_status) {
                tv_content.setText("确认不接单吗？");
            } else {
                tv_content.setText("确认开始接单吗？");
            }
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle is not changed here; it only changes when the server reply
                    // arrives in updateStatus.
                    updateStatus();
                    alertDialog.dismiss();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }
    }

    private void updateStatus() {
        String url = "http://app-backend.example/client-api/deliveryman-receive-status-edit";
        // The request carries only the user id. The new state is taken from receive_status in the
        // reply rather than computed locally.
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        int status = content.optInt("receive_status");
                        // Status 1 stops tracking. Any other value calls startLocation, which
                        // rebuilds the client through initLocation even if one already exists.
                        if(status == 1) {
                            mTbOpenStatus.setChecked(false);
                            receive_status = false;
                            stopLocation();
                        } else {
                            mTbOpenStatus.setChecked(true);
                            receive_status = true;
                            startLocation();
                        }
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // Parse errors are only logged, leaving the toggle and receive_status
                    // unchanged.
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
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    @OnClick(R.id.layout_turnover)
    void onTurnClick() {
        startActivity(DispatchMoneyActivity.class);
    }

    @OnClick(R.id.layout_reward)
    void onRewardClick() {
        startActivity(DispatchRewardActivity.class);
    }

    @OnClick(R.id.rl_my_develop)
    void onMyDevelopClick() {
        startActivity(MyDevelopActivity.class);
    }

    @OnClick(R.id.tv_back_user)
    void onUserClick() {
        // Resets the role to 1 and finishes this screen, so pressing back from the main screen
        // does not return here.
        SPUtil.put(mContext, "sp_user_role", 1);
        startActivity(MainActivity.class);
        finish();
    }

    @OnClick(R.id.layout_reward_rule)
    void onRuleClick() {
        Bundle bundle = new Bundle();
        // ProtocolActivity receives protocol_type 5 as its only extra.
        bundle.putInt("protocol_type", 5);
        startActivity(ProtocolActivity.class, bundle);
    }

    @OnClick(R.id.layout_dispatch_message)
    void onMessageClick() {
        Bundle mBundle = new Bundle();
        // ProposalActivity receives the category string as its only extra.
        mBundle.putString("category","司机");
        startActivity(ProposalActivity.class,mBundle);
    }

    @OnClick(R.id.iv_qr_code)
    void onQrClick() {
        startActivity(QrcodeActivity.class);
    }

    @OnClick(R.id.layout_dispatch_learn)
    void onLearningClick() {
        Bundle mBundle = new Bundle();
        // UserMessageActivity is opened with type "4" passed as a string extra.
        mBundle.putString("type","4");
        startActivity(UserMessageActivity.class,mBundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Implements double-back exit. A press more than 2000 ms after the last toast shows the
        // toast again and stamps exitTime; a second press within 2000 ms finishes the activity.
        // Example: toast at t, a press at t+1500 finishes, while a press at t+2500 toasts again.
        // Returning true consumes the key, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.showShort(this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startLocation() {
        // Order matters: initLocation creates the client and option, and the option must be
        // applied before starting.
        initLocation();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    private void stopLocation() {
        // Stops updates but keeps the client, so locationClient stays non-null afterwards.
        if(locationClient != null) {
            // 停止定位
            locationClient.stopLocation();
        }
    }

    private void destroyLocation() {
        if (null != locationClient) {
            // 销毁定位客户端
            locationClient.onDestroy();
            locationClient = null;
            // Both fields are cleared so the null checks elsewhere see no client; the next
            // initLocation builds fresh ones.
            locationOption = null;
        }
    }

    @OnClick(R.id.layout_custom_tel)
    void onCallClick() {
        // Uses the support-library AlertDialog with the same custom two-button layout, sizing and
        // show-first order as onOpenClick.
        final android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(this).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            int windowWidth = Utils.getWindowWidth(this);
            int width = windowWidth * 2 / 3;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);
            TextView tv_content = (TextView) window.findViewById(R.id.double_check_content);
            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            // Shows the number stored by the last setValue, which is empty text before the first
            // load.
            tv_content.setText("确认拨打：" + contract_phone + "吗？");
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + contract_phone);
                    intent.setData(data);
                    startActivity(intent);
                    alertDialog.dismiss();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }
    }
}
