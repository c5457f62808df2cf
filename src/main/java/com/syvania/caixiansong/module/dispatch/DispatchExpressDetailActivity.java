/*
 * Shows a dispatcher one express order: a map with start and end markers and the driving route
 * between them, the ordering user's avatar, name and phone, both addresses, the price, and
 * status-dependent actions. initViews sets up the map, draws markers from the intent coordinates
 * and starts an async route search, while doBusiness fetches the order detail. setValue fills the
 * views and shows the navigation and action panels only for trade status 2 or 3. Cancel, start,
 * finish and calling the user ask for confirmation first. Start, finish and the arrival reminder
 * reload the detail on success, while a successful cancel or a user-cancel broadcast closes the
 * screen.
 */
package com.syvania.caixiansong.module.dispatch;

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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.DispatchExpressDetail;
import com.syvania.caixiansong.module.common.NaviActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.utils.common.Utils;
import com.syvania.caixiansong.utils.map.DrivingRouteOverlay;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配送员 飞送订单详情：路线、下单用户、导航、取消 / 开始 / 送达
 */
public class DispatchExpressDetailActivity extends RxAppCompatBaseActivity implements RouteSearch.OnRouteSearchListener {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.iv_user_logo)
    CircleImageView mIvUserLogo;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    /**
     * Despite the mTv prefix, this is the phone icon, an ImageView. setValue hides it when the
     * order has no phone number.
     */
    @BindView(R.id.iv_user_phone)
    ImageView mTvUserPhone;
    @BindView(R.id.tv_go_end)
    TextView mTvGoEnd;
    @BindView(R.id.tv_go_start)
    TextView mTvGoStart;
    @BindView(R.id.tv_cancel_order)
    TextView mTvCancelOrder;
    @BindView(R.id.tv_start_order)
    TextView mTvStartOrder;
    @BindView(R.id.tv_finish_order)
    TextView mTvFinishOrder;
    @BindView(R.id.layout_navi)
    LinearLayout mLayoutNavi;
    @BindView(R.id.layout_receiver_order)
    LinearLayout mLayoutReceiverOrder;
    @BindView(R.id.layout_dispatch_info)
    RelativeLayout mLayoutDispatchInfo;
    @BindView(R.id.tv_arrive_warm)
    TextView mTvArriveWarm;
    @BindView(R.id.tv_start_location)
    TextView mTvStartLocation;
    @BindView(R.id.tv_end_location)
    TextView mTvEndLocation;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.layout_operate)
    LinearLayout mLayoutOperate;

    private Context mContext;
    private AMap aMap;
    private RouteSearch routeSearch;
    /**
     * Set from the intent in initParams. Every request sends it together with user_id.
     */
    private String order_id;
    private String user_id;
    /**
     * Filled by setValue from the server response. It stays null until the detail request
     * succeeds, and the dial action builds its tel: URI from it.
     */
    private String user_phone;
    /**
     * The four coordinates come from the start bundle, not from the server. Markers, route search
     * and navigation targets all use them, so they must be passed in by the caller.
     */
    private double sender_addr_latitude;
    private double sender_addr_longitude;
    private double receiver_addr_latitude;
    private double receiver_addr_longitude;

    /**
     * Created with the activity, registered in initViews and unregistered in onDestroy. That
     * pairing must be kept, or onDestroy's unregister throws.
     */
    private UserCancelReceiver mUserCancelReceiver = new UserCancelReceiver();

    @Override
    public void initParams(Bundle params) {
        mContext = this;
        order_id = params.getString("intent_order_id");
        sender_addr_latitude = params.getDouble("sender_addr_latitude");
        sender_addr_longitude = params.getDouble("sender_addr_longitude");
        receiver_addr_latitude = params.getDouble("receiver_addr_latitude");
        receiver_addr_longitude = params.getDouble("receiver_addr_longitude");
        // Read with an empty-string fallback. It is sent with the order id on every request.
        user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_dispatch_express_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("飞送订单详情");
        // Both panels start hidden and only setValue reveals them, so nothing can be tapped before
        // the order status is known.
        mLayoutNavi.setVisibility(View.GONE);
        mLayoutOperate.setVisibility(View.GONE);

        mMapView.onCreate(savedInstanceState);
        // The map is fetched only after mMapView.onCreate, which must come first.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        // Markers use the intent coordinates, so they appear before and independently of the
        // detail response.
        addMarker();

        // Registered for the user-cancel action, so this screen closes even while the dispatcher
        // is viewing it.
        registerReceiver(mUserCancelReceiver, new IntentFilter("action_user_cancel"));

        // 搜索路线
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        LatLonPoint mStartPoint = new LatLonPoint(sender_addr_latitude, sender_addr_longitude);
        LatLonPoint mEndPoint = new LatLonPoint(receiver_addr_latitude, receiver_addr_longitude);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        // A driving query with the default strategy, no via-points, no avoid areas and an empty
        // avoid-road string.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, "");
        // The result arrives later in onDriveRouteSearched and is independent of the detail
        // request started in doBusiness.
        routeSearch.calculateDriveRouteAsyn(query);
    }

    @Override
    public void doBusiness(Context mContext) {
        getExpressDetail();
    }

    private void addMarker() {
        Bitmap bMap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_qi);
        aMap.addMarker(new MarkerOptions()
                .position(new LatLng(sender_addr_latitude, sender_addr_longitude))
                .icon(BitmapDescriptorFactory.fromBitmap(bMap))
                .draggable(false));
        Bitmap bMap1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_zhong);
        aMap.addMarker(new MarkerOptions()
                .position(new LatLng(receiver_addr_latitude, receiver_addr_longitude))
                .icon(BitmapDescriptorFactory.fromBitmap(bMap1))
                .draggable(false));
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // aMap is set to null in onDestroy, so a route result that arrives after the screen closes
        // is ignored here.
        if (aMap == null) {
            return;
        }
        // Only code 1000 with at least one path draws a route, always the first path. Any other
        // outcome leaves just the two markers, with no message.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                DrivePath drivePath = result.getPaths().get(0);
                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                        mContext, aMap, drivePath,
                        result.getStartPos(),
                        result.getTargetPos(), null);
                // The route is drawn as a plain line without step, node or via-point icons, so the
                // start and end markers added earlier remain the only point icons.
                drivingRouteOverlay.setIsColorfulline(false);
                drivingRouteOverlay.setNodeIconVisibility(false);
                drivingRouteOverlay.setThroughPointIconVisibility(false);
                // Any earlier drawing by this overlay is removed before adding, then the camera
                // zooms so the whole route fits on screen.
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
     * 订单详情
     */
    private void getExpressDetail() {
        // Both ids go into the query string of a GET. The same method is called again after each
        // successful order operation to refresh the screen.
        String url = "http://api.delivery.example/client-api/delivery-express-order-detail?order_id=" + order_id
                + "&user_id=" + user_id;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Code 0 means success. Any other code shows the server's msg text and leaves
                    // the current views as they are.
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        Gson gson = new Gson();
                        // Gson maps the content object onto DispatchExpressDetail by field name,
                        // and setValue then fills every view from it.
                        DispatchExpressDetail expressDetail = gson.fromJson(content.toString(), DispatchExpressDetail.class);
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
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        // This request uses getApplication cast to CaiXianSongApp, while orderOperate and
        // cancelOrder use CaiXianSongApp.getInstance; each adds to getRequestQueue.
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    private void setValue(DispatchExpressDetail expressDetail) {
        // The avatar path from the response is appended to the base host. A failed load shows the
        // default avatar image.
        Glide.with(getApplicationContext())
                .load("http://api.delivery.example/" + expressDetail.getAvatar())
                .error(R.drawable.img_default_avatar)
                .into(mIvUserLogo);
        mTvUserName.setText(expressDetail.getNickname());
        user_phone = expressDetail.getPhone();
        // Hiding the icon when there is no phone number is the only guard on the dial action,
        // which is reachable only by tapping this icon.
        mTvUserPhone.setVisibility(TextUtils.isEmpty(user_phone) ? View.GONE : View.VISIBLE);
        // The address parts are joined with no separator, in the order city, area, street, detail.
        mTvStartLocation.setText(expressDetail.getSender_addr_city() + expressDetail.getSender_addr_area()
                + expressDetail.getSender_addr_street() + expressDetail.getSender_addr_detail());
        mTvEndLocation.setText(expressDetail.getReceiver_addr_city() + expressDetail.getReceiver_addr_area()
                + expressDetail.getReceiver_addr_street() + expressDetail.getReceiver_addr_detail());
        // The price is prefixed with the currency sign and shown exactly as the server sends it,
        // with no formatting.
        mTvPrice.setText("¥" + expressDetail.getTrade_money());

        // Status 2 shows navigation and actions with the reminder, cancel and start row, but hides
        // finish. Status 3 hides that row and shows finish. Any other status hides both panels, so
        // a reload after finishing removes the actions.
        int trade_status = expressDetail.getTrade_status();
        if (trade_status == 2) {
            // 已接单：到达提醒、取消、开始行程
            mLayoutNavi.setVisibility(View.VISIBLE);
            mLayoutOperate.setVisibility(View.VISIBLE);
            mLayoutReceiverOrder.setVisibility(View.VISIBLE);
            mTvFinishOrder.setVisibility(View.GONE);
        } else if (trade_status == 3) {
            // 行程中：确认送达
            mLayoutNavi.setVisibility(View.VISIBLE);
            mLayoutOperate.setVisibility(View.VISIBLE);
            mLayoutReceiverOrder.setVisibility(View.GONE);
            mTvFinishOrder.setVisibility(View.VISIBLE);
        } else {
            mLayoutNavi.setVisibility(View.GONE);
            mLayoutOperate.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_user_phone, R.id.tv_go_end, R.id.tv_go_start, R.id.tv_cancel_order, R.id.tv_start_order,
            R.id.tv_finish_order, R.id.tv_arrive_warm})
    public void onClick(View view) {
        // The two navigation buttons and the arrival reminder act at once. Calling, cancelling,
        // starting and finishing go through showDialog with the view id, which decides the action
        // on confirm.
        switch (view.getId()) {
            case R.id.iv_user_phone:
                showDialog("确认拨打电话吗？", view.getId());
                break;
            case R.id.tv_go_start:
                startNavi(sender_addr_latitude, sender_addr_longitude);
                break;
            case R.id.tv_go_end:
                startNavi(receiver_addr_latitude, receiver_addr_longitude);
                break;
            case R.id.tv_cancel_order:
                showDialog("确认取消订单吗？", view.getId());
                break;
            case R.id.tv_start_order:
                showDialog("确认已取件，开始行程吗？", view.getId());
                break;
            case R.id.tv_finish_order:
                showDialog("确认快件已送达吗？", view.getId());
                break;
            case R.id.tv_arrive_warm:
                orderOperate("http://api.delivery.example/client-api/delivery-arrive-express-order", "已提醒用户");
                break;
        }
    }

    /**
     * The bundle keys must match the ones NaviActivity reads in initParams. The destination passed
     * here is the sender or receiver coordinate from the intent.
     */
    private void startNavi(double latitude, double longitude) {
        Bundle mBundle = new Bundle();
        mBundle.putDouble("addr_latitude", latitude);
        mBundle.putDouble("addr_longitude", longitude);
        startActivity(NaviActivity.class, mBundle);
    }

    private void showDialog(String content, final int id) {
        // The custom layout is set after show(), so it replaces the content the dialog builds when
        // first shown instead of being overwritten by it.
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            // The dialog is two thirds of the window width, using integer division; a 1080-pixel
            // window gives 1080 * 2 / 3 = 720.
            int windowWidth = Utils.getWindowWidth(DispatchExpressDetailActivity.this) * 2 / 3;
            // The transparent window background lets the custom layout's own background and shape
            // show without a default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);
            TextView tv_content = (TextView) window.findViewById(R.id.double_check_content);
            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            tv_content.setText(content);
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    // The id passed to showDialog selects the action after confirmation. Dialing
                    // uses ACTION_DIAL, which opens the dialer with the number filled in but does
                    // not place the call.
                    switch (id) {
                        case R.id.iv_user_phone:
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + user_phone));
                            startActivity(intent);
                            break;
                        case R.id.tv_cancel_order:
                            cancelOrder();
                            break;
                        case R.id.tv_start_order:
                            orderOperate("http://api.delivery.example/client-api/delivery-start-express-order", "行程已开始");
                            break;
                        case R.id.tv_finish_order:
                            orderOperate("http://api.delivery.example/client-api/delivery-finish-express-order", "确认送达");
                            break;
                    }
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
     * 到达提醒 / 开始行程 / 确认送达，成功后刷新详情
     */
    private void orderOperate(String url, final String message) {
        // Unlike the detail request, this passes order_id and user_id as request params. The same
        // callback serves the reminder, start and finish actions, with only the URL and success
        // message differing.
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        ToastUtil.showShort(mContext, message);
                        // Reloading the detail on success makes setValue redraw the panels for the
                        // new trade status; for example, after a successful start, a status-3
                        // response leaves only finish shown.
                        getExpressDetail();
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
        request.setParam("order_id", order_id);
        request.setParam("user_id", user_id);
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);
    }

    /**
     * 配送员取消订单
     */
    private void cancelOrder() {
        String url = "http://api.delivery.example/client-api/delivery-cancel-express-order";
        // Same params and error handling as orderOperate, but success closes the screen instead of
        // reloading the detail.
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "取消订单成功");
                        // The screen finishes only on code 0; on any other code the dispatcher
                        // stays here and sees the server's msg text.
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
        request.setParam("order_id", order_id);
        request.setParam("user_id", user_id);
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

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
        // Clearing aMap makes a route result that arrives later return early in
        // onDriveRouteSearched.
        aMap = null;
        // This unregister matches the registerReceiver call in initViews, so the receiver does not
        // outlive the activity.
        unregisterReceiver(mUserCancelReceiver);
    }

    // 用户取消订单后关闭
    class UserCancelReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again, although the receiver is registered only for
            // action_user_cancel. The toast is shown before finishing so the dispatcher sees why
            // the screen closed.
            if ("action_user_cancel".equals(intent.getAction())) {
                ToastUtil.showShort(mContext, "用户已取消订单");
                finish();
            }
        }
    }
}
