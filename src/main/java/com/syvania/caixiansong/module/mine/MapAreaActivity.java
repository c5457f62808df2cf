/*
 * Lets the user pick an address on an AMap map. The activity is its own location source: the first
 * successful fix moves the camera there, stores the city code, pins a marker at the screen centre
 * and searches for nearby POIs of a fixed category. Each time the camera stops, the point under
 * the pin drives a new search within 5000 m, while a typed keyword searches the whole city without
 * a bound. Results fill the list, and tapping one returns province, city, district, title and
 * coordinates to the caller. The query field and isFirst flag tie these callbacks together.
 */
package com.syvania.caixiansong.module.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.adapter.PoiSearchAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.utils.common.KeyBoardUtil;
import com.syvania.caixiansong.utils.common.LUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图定位以及服务点的查询
 */
public class MapAreaActivity extends RxAppCompatBaseActivity implements LocationSource,
        AMapLocationListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.lv_pois)
    ListView mLvPoi;


    /**
     * Set once in initViews and nulled in onDestroy. The null check there keeps setUpMap to a
     * single run.
     */
    private AMap aMap;
    /**
     * Given by the map in activate and nulled in deactivate. onLocationChanged forwards fixes only
     * while this is set.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;

    /**
     * Stays null until the first fix, and the camera-change callback skips searching until then.
     */
    Marker screenMarker = null;
    PoiSearchAdapter poiSearchAdapter;
    /**
     * Backs the adapter currently in the list. onPoiClick indexes it by row position, so it must
     * always be the same list the adapter was built from.
     */
    private List<PoiItem> poiItems;
    /**
     * Null until the first fix, so a keyword search made before then passes a null city.
     */
    private String cityCode;
    /**
     * The most recent query. onPoiSearched compares each result against it, so replies to older
     * searches are dropped.
     */
    private PoiSearch.Query query;

    private Context mContext;

    /**
     * True until the first successful fix. It gates the one-time recentre, city lookup, first
     * search and marker placement, and onDestroy sets it back to true.
     */
    private boolean isFirst = true;

    /**
     * 重写地图管理的生命周期方法
     */
    @Override
    public void onResume() {
        super.onResume();
        // MapView needs each activity lifecycle call passed on to it.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        // The location client is stopped and destroyed on every pause. Because mLocationClient is
        // then null, a later activate builds a fresh one.
        deactivate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        aMap = null;
        isFirst = true;
    }


    /**
     * 初始化 Bundle
     *
     * @param params
     */
    @Override
    public void initParams(Bundle params) {

    }

    /**
     * 返回整型变量，它是 setContentView 的参数
     *
     * @return
     */
    @Override
    public int setLayoutId() {
        return R.layout.activity_map_area;
    }

    /**
     * 初始化视图
     *
     * @param savedInstanceState
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        // Must run before getMap and before any other MapView call, with the saved state passed
        // through.
        mMapView.onCreate(savedInstanceState);
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mMapView.setVisibility(View.VISIBLE);
        mIvSearch.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("选择详细地址");
        if (aMap == null) {
            aMap = mMapView.getMap();
            setUpMap();
        }
    }

    private void setUpMap() {
        //初始化定位样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(0));
        // Both colours are fully transparent, which hides the accuracy circle's outline and fill.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeWidth(1);
        aMap.setMyLocationStyle(myLocationStyle);
        // Registering this activity as the source is what makes the map call activate and
        // deactivate on it.
        aMap.setLocationSource(this);
        // 展示自身定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // 显示自身定位蓝点
        aMap.setMyLocationEnabled(true);
        // 设置地图放大缩小级别
        CameraUpdate cu = CameraUpdateFactory.zoomTo(16);
        aMap.animateCamera(cu);
        //触发获取周边兴趣点信息
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition postion) {
                // The marker is pinned to screen pixels, so after the camera moves its position is
                // the map point now under the screen centre. That point is used as the search
                // centre.
                if (screenMarker != null) {
                    LatLng latLng = screenMarker.getPosition();
                    LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                    //获取附近兴趣点数据并把数据显示在listview之中
                    doSearchQuery("", latLonPoint, cityCode, true);
                }
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 停止定位并销毁定位客户端
     */
    @Override
    public void deactivate() {
        mListener = null;
        // The null check lets deactivate run safely when activate never created a client, or when
        // a previous call already destroyed it.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            // Only error code 0 is treated as a fix. Other codes are only logged with their info
            // text.
            if (amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);
                // Later fixes only update the location dot. The camera, city code, search and
                // marker are handled on the first fix alone.
                if (isFirst) {
                    isFirst = false;
                    //当前的位置信息
                    LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    //将地图移动到当前位置
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16), 1000, null);
                    // This same fix point seeds the first search, before any camera-change search
                    // can run, since screenMarker is still null at this step.
                    LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                    //获取当前的城市编码
                    cityCode = amapLocation.getCityCode();
                    //获取附近兴趣点数据并把数据显示在listView之中
                    doSearchQuery("", latLonPoint, cityCode, true);
                    //在屏幕中心添加Marker
                    addMarkerInScreenCenter();
                }
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                LUtil.d(errText);
            }
        }
    }

    /**
     * addMarkerInScreenCenter()方法
     * 在屏幕中心添加一个Marker
     */
    private void addMarkerInScreenCenter() {
        // The camera target projects to the centre of the map view, so the pin is placed at the
        // screen centre in pixels and stays there as the map moves.
        LatLng latLng = aMap.getCameraPosition().target;
        LUtil.d(latLng.latitude + "==" + latLng.longitude);
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        screenMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_datouzhen)));
        //设置Marker在屏幕上，不跟随地图移动
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
    }


    @OnClick(R.id.iv_search)
    void onSearchClick() {
        String keywords = mEtSearch.getText().toString();
        // Blank input stops here without searching or closing the keyboard.
        if (TextUtils.isEmpty(keywords)) {
            ToastUtil.showShort(mContext, "请输入搜索条件");
        } else {
            // lp is null, so no bound is set and the search covers the city code instead, which is
            // null before the first fix.
            doSearchQuery(keywords, null, cityCode, false);
            //关闭软键盘
            KeyBoardUtil.closeKeyboard(mEtSearch, mContext);
        }
    }

    /**
     * PoiSearchAPI接口请求兴趣点数据
     *
     * @param keywords
     * @param lp
     * @param city
     * @param hasType  (hasType为false表示根据输入来进行搜索)
     */
    protected void doSearchQuery(String keywords, LatLonPoint lp, String city, boolean hasType) {
        // With hasType true the keywords argument is ignored and only the fixed category is
        // searched. With false, the keywords are searched with no category.
        if (hasType) {
            query = new PoiSearch.Query("", "商务住宅", city);
        } else {
            query = new PoiSearch.Query(keywords, "", city);
        }
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        // Only the first page, up to 20 items, is ever requested.
        query.setPageNum(0);//设置查询页码
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        //设置搜索边界
        if (lp != null) {
            // The bound is a 5000 m radius around lp. Keyword searches pass null and skip it.
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));
        }
        poiSearch.searchPOIAsyn();//异步搜索
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Any other result code is ignored, so the list keeps its previous contents.
        if (rCode == 1000) {
            // Replies to a query that has since been replaced are dropped, so a slow earlier
            // search cannot overwrite newer results.
            if (result.getQuery().equals(query)) {// 是否是同一条
                poiItems = result.getPois();// 取得第一页的POIitem数据，页数从数字0开始
                if (poiItems != null && poiItems.size() > 0) {
                    poiSearchAdapter = new PoiSearchAdapter(getApplicationContext(), poiItems);
                    mLvPoi.setAdapter(poiSearchAdapter);
                } else {
                    // On no results, an empty adapter replaces the old rows so stale entries
                    // cannot be tapped, and then a toast is shown.
                    if (poiItems == null) {
                        poiItems = new ArrayList<>();
                    } else {
                        poiItems.clear();
                    }
                    poiSearchAdapter = new PoiSearchAdapter(getApplicationContext(), poiItems);
                    mLvPoi.setAdapter(poiSearchAdapter);
                    poiSearchAdapter.notifyDataSetChanged();
                    ToastUtil.showShort(mContext, "没有找到相关数据");
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @OnItemClick(R.id.lv_pois)
    void onPoiClick(int position) {
        // position indexes poiItems directly, which holds only because the adapter was built from
        // this same list.
        String addr_province = poiItems.get(position).getProvinceName();
        String addr_city = poiItems.get(position).getCityName();
        String addr_area = poiItems.get(position).getAdName();
        String addr_street = poiItems.get(position).getTitle();
        double addr_latitude = poiItems.get(position).getLatLonPoint().getLatitude();
        double addr_longitude = poiItems.get(position).getLatLonPoint().getLongitude();
        LUtil.d(addr_province + addr_city + addr_area + addr_street + addr_latitude + addr_longitude);
        Intent mIntent = new Intent();
        mIntent.putExtra("addr_province", addr_province);
        mIntent.putExtra("addr_city", addr_city);
        mIntent.putExtra("addr_area", addr_area);
        mIntent.putExtra("addr_street", addr_street);
        mIntent.putExtra("addr_latitude", addr_latitude);
        mIntent.putExtra("addr_longitude", addr_longitude);
        // 设置结果，并进行传送
        this.setResult(-1, mIntent);
        finish();
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // An existing client is kept, so a repeat activate only swaps the listener and doesn't
        // start a second client.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationClient.setLocationOption(locationOption);
            //启动定位
            mLocationClient.startLocation();
        }
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }
}
