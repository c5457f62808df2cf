/*
 * Lets the user pick a detailed address from nearby points of interest or from saved history, and
 * returns it to the caller as result extras. initViews starts an AMap location client; the first
 * successful fix stores the city code and runs a typed POI search within 5000 m of that point, and
 * each edit of the search box runs a keyword search in the same city. onPoiSearched shows only the
 * reply to the query currently held in the query field. Picking a POI saves it through
 * HistoryManager before finishing, and the history tab reloads saved entries from that same
 * manager.
 */
package com.syvania.caixiansong.module.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.adapter.HistoryAdapter;
import com.syvania.caixiansong.adapter.PoiSearchAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.db.HistoryManager;
import com.syvania.caixiansong.entity.HistoryObject;
import com.syvania.caixiansong.utils.common.LUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Package com.syvania.caixiansong.module.mine
 */

public class MapPoiAreaActivity extends RxAppCompatBaseActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_pois)
    ListView mLvPoi;
    @BindView(R.id.lv_history)
    ListView mLvHistory;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_nearby_address)
    TextView mTvNearbyAddress;
    @BindView(R.id.tv_history_address)
    TextView mTvHistoryAddress;
    @BindView(R.id.layout_address)
    LinearLayout mLayoutAddress;

    /**
     * Set in initViews and used for toasts shown from the search and location callbacks.
     */
    private Context mContext;

    /**
     * The most recent query; onPoiSearched compares each reply's query with it, so replies to
     * older searches, such as earlier keystrokes, are dropped.
     */
    private PoiSearch.Query query;
    /**
     * Filled by the first successful location fix; until then keyword searches pass null as the
     * city.
     */
    private String cityCode;

    /**
     * Items behind the POI list; onPoiClick indexes into it by list position, so it must stay the
     * same list the current adapter shows.
     */
    private List<PoiItem> poiItems;
    PoiSearchAdapter poiSearchAdapter;

    private HistoryManager historyManager;
    /**
     * Backs the history list; row clicks index into it, so it is replaced together with the
     * adapter whenever the history tab is opened.
     */
    private List<HistoryObject> historyObjects;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    /**
     * Lets only the first successful fix start the nearby search; later fixes reported at the 10 s
     * interval pass through without searching.
     */
    private boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client so no fix is delivered to a destroyed activity.
        destroyLocation();
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_map_area;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("选择详细地址");
        mLayoutAddress.setVisibility(View.VISIBLE);

        // The fix arrives asynchronously, so the nearby list stays empty until the location
        // listener runs.
        startLocation();

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change replaces query and starts a new keyword search with no center
                // or radius, limited only by cityCode.
                doSearchQuery(mEtSearch.getText().toString(), null, cityCode, false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        historyManager = new HistoryManager(getApplicationContext());
        historyObjects = new ArrayList<>();
        // History rows return their stored fields directly and, unlike onPoiClick, do not add the
        // entry to history again.
        mLvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String addr_province = historyObjects.get(position).getProvince();
                String addr_city = historyObjects.get(position).getCity();
                String addr_area = historyObjects.get(position).getArea();
                String addr_street = historyObjects.get(position).getTitle();
                double addr_latitude = historyObjects.get(position).getLatitude();
                double addr_longitude = historyObjects.get(position).getLongitude();
                //跳转
                Intent mIntent = new Intent();
                mIntent.putExtra("addr_province", addr_province);
                mIntent.putExtra("addr_city", addr_city);
                mIntent.putExtra("addr_area", addr_area);
                mIntent.putExtra("addr_street", addr_street);
                mIntent.putExtra("addr_latitude", addr_latitude);
                mIntent.putExtra("addr_longitude", addr_longitude);
                // -1 is the value of Activity.RESULT_OK; the caller reads the six addr_* extras,
                // with latitude and longitude as doubles.
                setResult(-1, mIntent);
                finish();
            }
        });
    }

    /**
     * Builds a fresh client and option, replacing the option created with the field; startLocation
     * must apply the option before starting the client.
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(10 * 1000);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    //声明AMapLocationListener监听器，处理定位结果
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // Error code 0 marks a usable fix; a null location or any other code is only logged,
            // and isFirst stays true so a later fix can still run the search.
            if (loc != null && loc.getErrorCode() == 0) {
                if (isFirst) {
                    isFirst = false;
                    double latitude = loc.getLatitude();
                    double longitude = loc.getLongitude();
                    cityCode = loc.getCityCode();
                    LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                    // Empty keywords with hasType true ask for the fixed POI type around this
                    // point.
                    doSearchQuery("", latLonPoint, cityCode, true);
                }
            } else {
                LUtil.d("定位失败");
            }
        }
    };

    //开启定位功能
    private void startLocation() {
        initLocation();
        // The option is applied before startLocation so the first request already uses the
        // high-accuracy mode and interval.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    //销毁定位功能
    private void destroyLocation() {
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            if (null != locationClient) {
                locationClient.stopLocation();
            }
            // Clearing both fields makes a second call a no-op.
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(String keywords, LatLonPoint lp, String city, boolean hasType) {
        // hasType picks a type-only query for the nearby list or a keyword-only query for typed
        // text.
        if (hasType) {
            query = new PoiSearch.Query("", "商务住宅", city);
        } else {
            query = new PoiSearch.Query(keywords, "", city);
        }
        // Only the first page of at most 20 items is requested; no later pages are ever loaded.
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        //设置搜索中心点以及搜索半径
        if (lp != null) {
            // 5000 is the radius in metres around lp, and true asks for results sorted by
            // distance; keyword searches pass no lp and get no bound.
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));
        }
        // The reply arrives later in onPoiSearched on this activity.
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only code 1000 is handled; any other code leaves the list as it was and shows no
        // message.
        if (rCode == 1000) {
            // A slow reply for older text fails this check because each keystroke made a newer
            // query.
            if (result.getQuery().equals(query)) {// 是否是同一条
                poiItems = result.getPois();
                if (poiItems != null && poiItems.size() > 0) {
                    poiSearchAdapter = new PoiSearchAdapter(getApplicationContext(), poiItems);
                    mLvPoi.setAdapter(poiSearchAdapter);
                } else {
                    // An empty or missing result still installs an empty adapter, so rows from the
                    // previous search vanish and clicks cannot reach old items.
                    if (poiItems == null) {
                        poiItems = new ArrayList<>();
                    }
                    poiItems.clear();
                    poiSearchAdapter = new PoiSearchAdapter(getApplicationContext(), poiItems);
                    mLvPoi.setAdapter(poiSearchAdapter);
                    poiSearchAdapter.notifyDataSetChanged();
                    ToastUtil.showShort(mContext, "没有找到相关数据");
                }
            }
        }
    }

    @OnItemClick(R.id.lv_pois)
    void onPoiClick(int position) {
        // position comes from the POI list, whose adapter was built on poiItems, so the index
        // matches.
        String addr_province = poiItems.get(position).getProvinceName();
        String addr_city = poiItems.get(position).getCityName();
        String addr_area = poiItems.get(position).getAdName();
        String addr_street = poiItems.get(position).getTitle();
        double addr_latitude = poiItems.get(position).getLatLonPoint().getLatitude();
        double addr_longitude = poiItems.get(position).getLatLonPoint().getLongitude();

        //添加到本地数据库
        HistoryObject historyObject = new HistoryObject(
                addr_street,
                poiItems.get(position).getSnippet(),
                addr_province,
                addr_city,
                addr_area,
                addr_latitude,
                addr_longitude);
        // Saved before finishing so this pick appears under the history tab on a later visit.
        historyManager.addHistory(historyObject);

        //跳转
        Intent mIntent = new Intent();
        mIntent.putExtra("addr_province", addr_province);
        mIntent.putExtra("addr_city", addr_city);
        mIntent.putExtra("addr_area", addr_area);
        mIntent.putExtra("addr_street", addr_street);
        mIntent.putExtra("addr_latitude", addr_latitude);
        mIntent.putExtra("addr_longitude", addr_longitude);
        setResult(-1, mIntent);
        finish();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

    @OnClick({R.id.tv_nearby_address, R.id.tv_history_address})
    public void onClick(View view) {
        switch (view.getId()) {
            // The nearby tab only switches visibility and colours; the POI list keeps its last
            // results.
            case R.id.tv_nearby_address:
                mTvNearbyAddress.setTextColor(Color.parseColor("#333333"));
                mTvHistoryAddress.setTextColor(Color.parseColor("#666666"));
                mLvPoi.setVisibility(View.VISIBLE);
                mLvHistory.setVisibility(View.GONE);
                break;
            case R.id.tv_history_address:
                mTvNearbyAddress.setTextColor(Color.parseColor("#666666"));
                mTvHistoryAddress.setTextColor(Color.parseColor("#333333"));
                mLvPoi.setVisibility(View.GONE);
                mLvHistory.setVisibility(View.VISIBLE);
                historyObjects.clear();
                // Reloads every saved entry on each switch to this tab, so picks added meanwhile
                // appear; the new list replaces the field so row clicks index the data shown.
                historyObjects = historyManager.searchAll();
                HistoryAdapter historyAdapter = new HistoryAdapter(getApplicationContext(), historyObjects);
                mLvHistory.setAdapter(historyAdapter);
                break;
        }
    }
}
