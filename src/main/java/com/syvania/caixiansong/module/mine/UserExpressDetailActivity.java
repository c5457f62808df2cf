/*
 * Shows one delivery order on a map: the sender and receiver points get start and end markers, a
 * driving route between them is requested from AMap route search, and the order's delivery person
 * is polled every three seconds. initParams must run before initViews, because the map-loaded
 * callback and the route query both read the four coordinates it stores. Each poll response is
 * mapped with Gson and passed to setValue, which sets the cancel and complaint buttons by trade
 * status, moves a car marker, and fills the delivery-person panel and star row. Cancelling takes
 * two requests: the order detail is fetched again to read a deduction amount, a confirmation
 * dialog shows it, and only confirming posts the cancel request. The timer and the broadcast
 * receiver are released in onDestroy, and the static instance is cleared there and on the two
 * finish paths.
 */
package com.syvania.caixiansong.module.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.UserExpressDetail;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.Distribution;
import com.syvania.caixiansong.utils.common.LUtil;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.utils.common.Utils;
import com.syvania.caixiansong.utils.map.DrivingRouteOverlay;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own route-search listener; only the driving callback does work, since only a drive
 * query is issued, and the bus, walk and ride callbacks are left empty.
 */
public class UserExpressDetailActivity extends RxAppCompatBaseActivity implements RouteSearch.OnRouteSearchListener {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;

    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.tv_express_cancel)
    TextView mTvExpressCancel;
    @BindView(R.id.tv_express_tousu)
    TextView mTvExpressTousu;
    @BindView(R.id.iv_dispatch_logo)
    CircleImageView mIvDispatchLogo;
    @BindView(R.id.tv_dispatch_name)
    TextView mTvDispatchName;
    @BindView(R.id.tv_dispatch_car_color)
    TextView mTvDispatchCarColor;
    @BindView(R.id.tv_dispatch_car_num)
    TextView mTvDispatchCarNum;
    @BindView(R.id.tv_dispatch_car_type)
    TextView mTvDispatchCarType;
    @BindView(R.id.tv_dispatch_sales)
    TextView mTvDispatchSales;
    @BindView(R.id.iv_dispatch_phone)
    ImageView mIvDispatchPhone;
    private Context mContext;
    /**
     * Order id from the launch bundle; both detail requests and the cancel post send it.
     */
    private String order_id;
    /**
     * The four coordinates are read once in initParams and never change; the markers, map centre,
     * distance check and route query all use them.
     */
    private double receiver_addr_latitude;
    private double receiver_addr_longitude;
    private double sender_addr_latitude;
    private double sender_addr_longitude;
    private RouteSearch routeSearch;
    /**
     * Holds the last non-empty phone number from a poll; a later poll with an empty number hides
     * the phone icon but keeps this value.
     */
    private String dispatch_phone;
    /**
     * Points at the live activity from initParams until onDestroy, a back click or a successful
     * cancel clears it.
     */
    public static UserExpressDetailActivity instance = null;
    private Timer timer;
    /**
     * Created with the activity, so it is never null; it is registered in initViews and
     * unregistered in onDestroy.
     */
    ClearBroadcastReceiver mClearBroadcastReceiver = new ClearBroadcastReceiver();
    @BindView(R.id.layout_dispatch_info)
    LinearLayout mLayoutDispatchInfo;
    @BindView(R.id.layout_stars)
    LinearLayout mLayoutStars;

    /**
     * AMap's MapView needs the host's lifecycle calls forwarded to it; these overrides and the
     * onCreate call in initViews do that.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Nulling the map handle makes the null checks in setValue and onDriveRouteSearched skip
        // map work for responses that arrive after destruction.
        if (aMap != null) {
            aMap = null;
        }

        if (mClearBroadcastReceiver != null) {
            unregisterReceiver(mClearBroadcastReceiver);
        }
        instance = null;
        // Cancels polling so no further detail requests are queued after the screen is gone.
        stopTimer();
    }

    @Override
    public void initParams(Bundle params) {
        mContext = this;
        instance = this;
        // Bundle.getDouble returns 0.0 for a missing key, so an absent coordinate puts that point
        // at latitude or longitude zero.
        order_id = params.getString("intent_order_id");
        receiver_addr_latitude = params.getDouble("receiver_addr_latitude");
        receiver_addr_longitude = params.getDouble("receiver_addr_longitude");
        sender_addr_latitude = params.getDouble("sender_addr_latitude");
        sender_addr_longitude = params.getDouble("sender_addr_longitude");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_user_express_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("飞送订单详情");

        // Must run before getMap so the map view exists, and gets the saved state so the map can
        // restore itself.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Markers and camera moves wait for this callback, which fires once the map has loaded.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                LatLng latLng1 = new LatLng(receiver_addr_latitude, receiver_addr_longitude);
                LatLng latLng2 = new LatLng(sender_addr_latitude, sender_addr_longitude);
                LUtil.d(receiver_addr_latitude + ";" + receiver_addr_longitude + ";" + sender_addr_latitude + ";" + sender_addr_longitude);
                // Plain average of the two points, e.g. latitudes 30.0 and 30.2 give 30.1; it is
                // used only as the camera target.
                LatLng centerLatLng = new LatLng((receiver_addr_latitude + sender_addr_latitude) / 2, (receiver_addr_longitude + sender_addr_longitude) / 2);

                Distribution pointA = new Distribution(sender_addr_latitude, sender_addr_longitude);
                Distribution pointB = new Distribution(receiver_addr_latitude, receiver_addr_longitude);
                double distance = Distribution.getDistance(pointA, pointB);
                LUtil.d(distance);
                // The camera is moved here only when the points are under 1000 apart, which always
                // yields zoom 16; longer distances are left to the zoomToSpan call made after the
                // route is drawn.
                if (distance < 1000) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, getZoomByDistance(distance)), 1000, null);
                }

                addMarker();
                UiSettings  mUiSettings = aMap.getUiSettings();
                // 更改地图缩放按钮位置
                mUiSettings.setZoomPosition(1);
                // 缩放控件显示
                mUiSettings.setZoomControlsEnabled(true);
                // 定位按钮显示
                mUiSettings.setMyLocationButtonEnabled(true);
                // 旋转手势控制
                mUiSettings.setRotateGesturesEnabled(false);
            }
        });

        // Starts listening for the clear-cancel broadcast; onDestroy unregisters it.
        registerReceiver();

        // 搜索路线
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        LatLonPoint mStartPoint = new LatLonPoint(sender_addr_latitude, sender_addr_longitude);
        LatLonPoint mEndPoint = new LatLonPoint(receiver_addr_latitude, receiver_addr_longitude);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示路径计算的模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        // Runs asynchronously; the result arrives in onDriveRouteSearched on this activity.
        routeSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * Maps a distance to a zoom level by doubling bands: below 1000 gives 16, and each band up to
     * 32000 drops one level, e.g. 5000 falls in the 4000 to 8000 band and gives 13; above 32000
     * gives 10.
     */
    private int getZoomByDistance(double distance) {
        int zoom = 15;
        if (distance < 1000) {
            zoom = 16;
        } else if (distance < 2000) {
            zoom = 15;
        } else if (distance < 4000) {
            zoom = 14;
        } else if (distance < 8000) {
            zoom = 13;
        } else if (distance < 16000) {
            zoom = 12;
        } else if (distance < 32000) {
            zoom = 11;
        } else if (distance > 32000) {
            zoom = 10;
        }
        return zoom;
    }

    /**
     * Obtained once in initViews and nulled in onDestroy.
     */
    private AMap aMap;
    /**
     * The car marker from the latest poll, kept so the next poll can remove it before adding a new
     * one.
     */
    private Marker mDispatchMarker;

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_clear_cancel");
        registerReceiver(mClearBroadcastReceiver, filter);
    }


    @Override
    public void onBusRouteSearched(BusRouteResult result, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Draws only when the search returned code 1000 and the map still exists; any other
        // outcome leaves just the two end markers.
        if (errorCode == 1000 && aMap != null) {
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                // Only the first returned path is drawn.
                DrivePath drivePath = result.getPaths().get(0);
                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                        mContext, aMap, drivePath,
                        result.getStartPos(),
                        result.getTargetPos(), null);
                drivingRouteOverlay.setIsColorfulline(false);
                drivingRouteOverlay.setNodeIconVisibility(false);
                drivingRouteOverlay.setThroughPointIconVisibility(false);
                // A new overlay is built on each callback; it is cleared before its lines are
                // added.
                drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay.addToMap();
                drivingRouteOverlay.zoomToSpan();
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * Adds the fixed end markers, ic_zhong at the receiver and ic_qi at the sender; unlike the car
     * marker these are never removed.
     */
    private void addMarker() {
        Bitmap bMap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_zhong);
        LatLng latLng = new LatLng(receiver_addr_latitude, receiver_addr_longitude);
        aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(bMap))
                .draggable(false));
        Bitmap bMap1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_qi);
        LatLng latLng1 = new LatLng(sender_addr_latitude, sender_addr_longitude);
        aMap.addMarker(new MarkerOptions()
                .position(latLng1)
                .icon(BitmapDescriptorFactory.fromBitmap(bMap1))
                .draggable(false));
    }

    /**
     * Starts polling: the initial delay of 3000 - 3000 is zero, so the first fetch runs at once,
     * then every 3000 ms on the Timer's own background thread.
     */
    @Override
    public void doBusiness(Context activity) {
        timetask = new TimerTask() {
            @Override
            public void run() {
                getExpressDetail();
            }
        };
        timer = new Timer();
        // 每3s获取骑手状态信息
        timer.schedule(timetask, 3000 - 3000, 3000);
    }

    private TimerTask timetask = null;

    /**
     * Cancelling the Timer stops future runs; both fields are nulled so a second call does
     * nothing.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timetask != null) {
            timetask.cancel();
            timetask = null;
        }
    }

    /**
     * Only builds and enqueues a Volley request, so it can be called from the timer thread; Volley
     * delivers the listener callbacks on the main thread by default, which lets setValue update
     * views.
     */
    private void getExpressDetail() {
        String url = "http://cx.example/client-api/express-order-detail" + "?order_id=" + order_id;
        Logger.d("getExpressDetail:" + url);
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    // Code 0 maps the content object to UserExpressDetail; any other code shows
                    // the server's msg as a toast and leaves the screen as it was.
                    if (code == 0) {
                        JSONObject jsonObjectContent = jsonObject.optJSONObject("content");
                        Gson gson = new Gson();
                        UserExpressDetail expressDetail = gson.fromJson(jsonObjectContent.toString(), UserExpressDetail.class);
                        setValue(expressDetail);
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
                ToastUtil.showShort(mContext, "网络错误" + volleyError.getMessage());
            }
        });
        // Uses the app-wide request queue held by the application object.
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        RequestQueue requestQueue = application.getRequestQueue();
        requestQueue.add(mStringRequest);
    }

    /**
     * Applies one poll result to the screen; it runs on every poll, so each view it touches is
     * reset rather than added to.
     */
    private void setValue(UserExpressDetail expressDetail) {
        UserExpressDetail.DeliveryDetailEntity  mDeliveryDetailEntity = expressDetail.getDelivery_detail();
        int orderStatus = expressDetail.getTrade_status();
        // Status 2 shows cancel and hides complaint, status 5 the reverse; any other status leaves
        // both buttons as the previous poll set them.
        if (orderStatus == 2) {
            mTvExpressCancel.setVisibility(View.VISIBLE);
            mTvExpressTousu.setVisibility(View.GONE);
        } else if (orderStatus == 5) {
            mTvExpressTousu.setVisibility(View.VISIBLE);
            mTvExpressCancel.setVisibility(View.GONE);
        }
        if (mDeliveryDetailEntity != null) {
            mTvDispatchCarColor.setText(mDeliveryDetailEntity.getDelivery_user_car_color());
            // The car marker is refreshed only for status 2 or 3 while the map exists; for other
            // statuses the last marker stays where it was.
            if((orderStatus == 2 || orderStatus == 3) && aMap != null){ // 阶段有骑手信息
                if (mDispatchMarker != null) {
                    mDispatchMarker.remove();
                }
                addDispatchMarker(mDeliveryDetailEntity.getDelivery_user_latitude(),mDeliveryDetailEntity.getDelivery_user_longitude());
            }
            mLayoutDispatchInfo.setVisibility(View.VISIBLE);
            mTvDispatchName.setText(mDeliveryDetailEntity.getDelivery_user_name() + "师傅");
            mTvDispatchCarNum.setText(mDeliveryDetailEntity.getDelivery_user_car_number());
            mTvDispatchCarType.setText(mDeliveryDetailEntity.getDelivery_user_car_type());
            Glide.with(getApplicationContext())
                    .load("http://cx.example/" + mDeliveryDetailEntity.getDelivery_user_avatar())
                    .error(R.drawable.img_default_avatar)
                    .into(mIvDispatchLogo);
            // Order count with a suffix, e.g. 12 becomes "12单".
            String saleString = mDeliveryDetailEntity.getDelivery_user_order_count() + "单";
            mTvDispatchSales.setText(saleString);
            // 电话
            if (!TextUtils.isEmpty(mDeliveryDetailEntity.getDelivery_user_phone())) {
                dispatch_phone = mDeliveryDetailEntity.getDelivery_user_phone();
                mIvDispatchPhone.setVisibility(View.VISIBLE);
            } else {
                mIvDispatchPhone.setVisibility(View.GONE);
            }
            // 等级
            mLayoutStars.removeAllViews();
            // Each star is 30 by 30 pixels and vertically centred; the same params object is
            // shared by every star.
            LinearLayout.LayoutParams LP_FW = new LinearLayout.LayoutParams( 30,30);
            LP_FW.gravity = Gravity.CENTER_VERTICAL;
            // Grade g gives g coloured stars followed by 5 - g grey ones, e.g. grade 3 gives 3
            // coloured and 2 grey; a grade above 5 gives only coloured stars and no grey ones.
            for (int i = 0; i < mDeliveryDetailEntity.getDelivery_user_grade(); i++) {
                ImageView ivStar = new ImageView(this);
                ivStar.setImageResource(R.drawable.ic_rating_star);
                ivStar.setLayoutParams(LP_FW);
                mLayoutStars.addView(ivStar);
            }
            // 灰色的
            for (int i = 0; i < 5 - mDeliveryDetailEntity.getDelivery_user_grade(); i++) {
                ImageView ivStar = new ImageView(this);
                ivStar.setImageResource(R.drawable.ic_rating_star_gray);
                ivStar.setLayoutParams(LP_FW);
                mLayoutStars.addView(ivStar);
            }
        } else {
            // Without delivery details the whole delivery-person panel is hidden.
            mLayoutDispatchInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the new marker in mDispatchMarker so the next poll can remove it.
     */
    private void addDispatchMarker(double latitude, double longitude) {
        Bitmap bMap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_car);
        LatLng latLng = new LatLng(latitude, longitude);
        mDispatchMarker = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(bMap))
                .draggable(false));
    }

    /**
     * Confirming opens the dialler through ACTION_DIAL with dispatch_phone filled in; that action
     * shows the number but does not place the call.
     */
    @OnClick(R.id.iv_dispatch_phone)
    void onPhoneClick() {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        // The dialog is shown before its window content is replaced, since AlertDialog installs
        // its own layout when first shown and would overwrite an earlier setContentView.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            // Two thirds of the window width, e.g. 1080 gives 720.
            int windowWidth = Utils.getWindowWidth(UserExpressDetailActivity.this) * 2 / 3;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);
            TextView tv_content = (TextView) window.findViewById(R.id.double_check_content);
            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            tv_content.setText("确认拨打电话吗？");
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + dispatch_phone);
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

    @OnClick({R.id.tv_express_cancel})
    void onOrderClick(View v) {
        switch (v.getId()) {
            case R.id.tv_express_cancel:
                getExpressDetail(order_id);
                break;
        }
    }

    /**
     * Overload of the polling fetch used for cancelling: it reads only deduct_money from the
     * content and passes it to the confirmation dialog, so the fee shown is the one current at
     * click time.
     */
    private void getExpressDetail(final String order_id) {
        String url = "http://cx.example/client-api/express-order-detail" + "?order_id=" + order_id;
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        JSONObject jsonObjectContent = jsonObject.optJSONObject("content");
                        String deduct_money = jsonObjectContent.optString("deduct_money");
                        showCancelDialog(order_id, deduct_money);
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
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        RequestQueue requestQueue = application.getRequestQueue();
        requestQueue.add(mStringRequest);
    }

    private void showCancelDialog(final String order_id, String deduct_money) {
        final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            int windowWidth = Utils.getWindowWidth(UserExpressDetailActivity.this) * 2 / 3;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);
            TextView tv_content = (TextView) window.findViewById(R.id.double_check_content);
            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            // No fee text when deduct_money is empty or exactly "0"; any other string, such as
            // "0.0", is shown as a fee.
            if (TextUtils.isEmpty(deduct_money) || deduct_money.equals("0")) {
                tv_content.setText("确认取消订单吗?");
            } else {
                tv_content.setText("确认取消订单吗?(该订单收取" + deduct_money + "元超时费)");
            }
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel request is sent before the dialog closes; the screen itself
                    // closes only if the server answers code 0.
                    cancelOrder(order_id);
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

    /**
     * Posts order_id and the stored user_id; if no user id was saved, the empty default is sent.
     */
    private void cancelOrder(final String order_id) {
        String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
        String url = "http://cx.example/client-api/order-cancel";
        CustomRequest request = new CustomRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                ToastUtil.showShort(mContext, "取消订单成功");
                                // On success the activity finishes and clears instance at once
                                // instead of waiting for onDestroy.
                                finish();
                                instance = null;
                            } else {
                                ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                ,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtil.showShort(mContext, "网络错误");
                    }
                });
        request.setParam("order_id", order_id);
        request.setParam("user_id", user_id);
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        RequestQueue requestQueue = application.getRequestQueue();
        requestQueue.add(request);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        // Clears instance at once as well, matching the successful-cancel path.
        finish();
        instance = null;
    }

    // 取消订单清除广播
    class ClearBroadcastReceiver extends BroadcastReceiver {

        /**
         * Hides the cancel button when the clear-cancel action arrives; a later poll with status 2
         * can make it visible again.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action_clear_cancel")) {
                mTvExpressCancel.setVisibility(View.GONE);
            } else if (intent.getAction().equals("action_order_finish")) {
            }
        }
    }


}
