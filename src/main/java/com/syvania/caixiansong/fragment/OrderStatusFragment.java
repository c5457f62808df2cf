/*
 * Shows one order's history entries and the delivery person's route on an AMap map.
 * finishCreateView sets up the map, reads the order id from the arguments and binds an empty list
 * to the adapter. doBusiness then sends two independent Volley GET requests through the
 * application's shared queue. One response fills the history list; the other collects position
 * points and draws them as a polyline, or hides the map when there are none. The MapView lifecycle
 * calls are forwarded from the fragment, and a static instance is handed out by getInstance and
 * cleared in destroyBusiness.
 */
package com.syvania.caixiansong.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.adapter.OrderHistoryAdapter;
import com.syvania.caixiansong.base.RxLazyFragment;
import com.syvania.caixiansong.entity.DispatchPosition;
import com.syvania.caixiansong.entity.OrderHistory;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderStatusFragment extends RxLazyFragment {

    /**
     * Shared instance returned by getInstance; destroyBusiness resets it to null only when it
     * still points at the instance being destroyed.
     */
    private static OrderStatusFragment sOrderStatusFragment = null;
    @BindView(R.id.mapView)
    MapView mMapView;
    private AMap mAMap;

    private String order_id;

    /**
     * Accumulates every point received for the order; drawLine reads the whole list each time it
     * runs.
     */
    private List<DispatchPosition> mDispatchPositions;
    @BindView(R.id.lv_order_history)
    ListViewForScrollView mLvOrderHistory;
    private OrderHistoryAdapter mOrderHistoryAdapter;
    private List<OrderHistory> mOrderHistories;


    /**
     * Creates the instance on the first call and returns that same object until destroyBusiness
     * clears it, after which the next call builds a new one.
     */
    public static Fragment getInstance() {
        if (sOrderStatusFragment == null) {
            synchronized (OrderStatusFragment.class) {
                if (sOrderStatusFragment == null)
                    sOrderStatusFragment = new OrderStatusFragment();
            }
        }
        return sOrderStatusFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order_status;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // MapView needs onCreate before getMap is used in initMap, and it also needs the saved
        // state passed through.
        mMapView.onCreate(state);
        initMap();

        mDispatchPositions = new ArrayList<>();

        // Arguments holding "intent_order_id" must be set before the view is created, because both
        // request URLs are built from this value.
        order_id = getArguments().getString("intent_order_id");

        mOrderHistories = new ArrayList<>();
        mOrderHistoryAdapter = new OrderHistoryAdapter(getActivity(), mOrderHistories);
        mLvOrderHistory.setAdapter(mOrderHistoryAdapter);

    }

    private void initMap() {
        // Setup runs once per map object; destroyBusiness resets mAMap to null, so a recreated
        // view configures its map again.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.getUiSettings().setRotateGesturesEnabled(false);
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            setUpMap();
        }
    }

    private void setUpMap() {
        //绘制定位蓝点 并定位到当前地址
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_marker));//设置定位标志图标
        // A fully transparent stroke and fill hide the accuracy circle, so only the custom icon
        // marks the location.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        mAMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
        // 将地图缩放到14级
        CameraUpdate cu;
        cu = CameraUpdateFactory.zoomTo(14);

        mAMap.animateCamera(cu);
    }

    @Override
    protected void doBusiness() {
        // The two requests run independently and their responses can arrive in either order.
        getOrderHistory();
        getPosition();

    }

    private void getOrderHistory() {
        String url = "http://shop-api.example/client-api/order-history" +  "?order_id=" + order_id;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code");
                            // A code of 0 means success. Any other code shows the server's "msg"
                            // as a toast.
                            if (code == 0) {
                                JSONArray list = jsonObject.optJSONObject("content").optJSONArray("list");

                                if (list != null && list.length() > 0) {
                                    Gson product_gson = new Gson();
                                    // Gson maps each element of content.list to an OrderHistory,
                                    // and the results are appended to the list the adapter already
                                    // holds.
                                    ArrayList<OrderHistory> orderHistoryArrayList = product_gson.fromJson(list.toString(), new TypeToken<List<OrderHistory>>() {
                                    }.getType());
                                    mOrderHistories.addAll(orderHistoryArrayList);

                                }
                            }
                            else {
                                ToastUtil.showShort(getActivity(), jsonObject.optString("msg"));
                            }
                            // Runs after both the success and the error-code branches, so the list
                            // view refreshes either way.
                            mOrderHistoryAdapter.notifyDataSetChanged();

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
        //加入应用的请求队列
        CaiXianSongApp application = (CaiXianSongApp) getActivity().getApplication();
        application.getRequestQueue().add(request);
    }

    private void getPosition() {
        // Falls back to an empty string when no user id is stored, which gives "user_id=" in the
        // query.
        String user_id = (String) SPUtil.get(getActivity(), "sp_user_id", "");
        String url = "http://shop-api.example/client-api/deliveryman-position" + "?user_id=" + user_id + "&order_id=" + order_id;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // destroyBusiness sets mAMap to null, so a response that arrives after the
                        // fragment is torn down is dropped here.
                        if (mAMap == null)
                            return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                JSONArray list = jsonObject.optJSONObject("content").optJSONArray("list");
                                if (list != null && list.length() > 0) {
                                    Gson gson = new Gson();
                                    ArrayList<DispatchPosition> dispatchPositionArrayList = gson.fromJson(list.toString(), new TypeToken<List<DispatchPosition>>() {
                                    }.getType());
                                    mDispatchPositions.addAll(dispatchPositionArrayList);
                                    drawLine();
                                }
                                else {
                                    // With no points for the order, or a non-zero code below, the
                                    // map view is removed from the layout. A network error leaves
                                    // it visible.
                                    mMapView.setVisibility(View.GONE);
                                }
                            }
                            else {
                                mMapView.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        //加入应用的请求队列
        CaiXianSongApp application = (CaiXianSongApp) getActivity().getApplication();
        application.getRequestQueue().add(request);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView keeps its own state, which is saved into the fragment's bundle so onCreate can
        // restore it.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void destroyBusiness() {
        // The MapView is destroyed first; clearing mAMap afterwards makes pending position
        // responses return early.
        mMapView.onDestroy();
        mAMap = null;
        synchronized (OrderStatusFragment.class) {
            if (sOrderStatusFragment == this)
                sOrderStatusFragment = null;
        }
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

    private void drawLine() {
        PolylineOptions options = new PolylineOptions();
        options.width(20);
        List<LatLng> mLatLngs = new ArrayList<>();
        for (int i = 0; i < mDispatchPositions.size(); i++) {
            LatLng latLng = new LatLng(mDispatchPositions.get(i).getLatitude(), mDispatchPositions.get(i).getLongitude());
            mLatLngs.add(latLng);
        }
        options.addAll(mLatLngs);
        mAMap.addPolyline(options).setColor(Color.parseColor("#5EC263"));
        if (mLatLngs.size() > 0)
            mAMap.animateCamera(CameraUpdateFactory
                    .newLatLngZoom(mLatLngs.get(0), 14), 1000, null);

    }

}
