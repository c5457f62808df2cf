/*
 * Runs turn-by-turn GPS driving navigation from the device's current position to a single
 * destination passed in the start bundle. doBusiness starts a high-accuracy location request. The
 * first successful fix stops further updates, stores the start point, and creates the navigation
 * instance with this activity as listener. Navigation then flows through callbacks: readiness
 * triggers route calculation from mStartList to mEndList, and a computed route starts GPS
 * guidance. The map view is forwarded each lifecycle event, and onDestroy releases both the
 * location client and the navigation instance.
 */
package com.syvania.caixiansong.module.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.NaviLatLng;
import com.amap.api.navi.enums.NaviType;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.utils.common.LUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航：从配送员当前位置驾车导航到指定地点
 */
public class NaviActivity extends RxAppCompatBaseActivity implements AMapNaviListener {

    // 驾车路径规划策略：默认
    private static final int DRIVING_DEFAULT = 0;

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.navi_view)
    AMapNaviView mNaviView;

    private Context mContext;
    private AMapNavi mAMapNavi;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption;

    /**
     * Taken from the bundle in initParams. Bundle.getDouble returns 0.0 for a missing key, so an
     * absent destination becomes latitude 0, longitude 0.
     */
    private double addr_latitude;    //终点纬度
    private double addr_longitude;   //终点经度
    /**
     * Each list holds at most one point here: mStartList is cleared before each fix is added, and
     * mEndList gets one entry in initViews.
     */
    private List<NaviLatLng> mStartList = new ArrayList<>();
    private List<NaviLatLng> mEndList = new ArrayList<>();

    @Override
    public void initParams(Bundle params) {
        mContext = this;
        // initParams reads these keys directly from params, so the activity must be started with a
        // bundle.
        addr_latitude = params.getDouble("addr_latitude");
        addr_longitude = params.getDouble("addr_longitude");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_navi;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("导航");
        // The navigation view must receive onCreate before the other lifecycle calls forwarded
        // below.
        mNaviView.onCreate(savedInstanceState);
        // The destination is added once per activity instance. A recreated activity builds a fresh
        // list, so no duplicates build up.
        mEndList.add(new NaviLatLng(addr_latitude, addr_longitude));
    }

    @Override
    public void doBusiness(Context mContext) {
        startLocation();
    }

    /**
     * 定位到配送员当前位置后初始化导航
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // Only a non-null fix with error code 0 is used. Any other result is logged, and
            // updates stay running at the set interval.
            if (loc != null && loc.getErrorCode() == 0) {
                // Updates stop after the first good fix, so the route start is fixed and later
                // movement does not change it.
                locationClient.stopLocation();
                mStartList.clear();
                mStartList.add(new NaviLatLng(loc.getLatitude(), loc.getLongitude()));
                // The null check keeps a repeated fix from adding this activity as a listener a
                // second time.
                if (mAMapNavi == null) {
                    mAMapNavi = AMapNavi.getInstance(getApplicationContext());
                    mAMapNavi.addAMapNaviListener(NaviActivity.this);
                }
            } else {
                LUtil.d("定位失败");
            }
        }
    };

    private void startLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(locationListener);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The interval is 10000 ms, so after a failed fix the next attempt comes about 10 seconds
        // later.
        locationOption.setInterval(10000);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    public void onInitNaviSuccess() {
        // The route is driving only, with no via-points (null) and strategy 0. It uses the start
        // point stored by the location callback.
        mAMapNavi.calculateDriveRoute(mStartList, mEndList, null, DRIVING_DEFAULT);
    }

    @Override
    public void onCalculateRouteSuccess() {
        // Guidance begins automatically once a route exists, using real GPS rather than simulated
        // movement.
        mAMapNavi.startNavi(NaviType.GPS);
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        // Only a toast is shown on failure; there is no retry, so the user must leave and reopen
        // the screen to try again.
        ToastUtil.showShort(mContext, "路线规划失败");
    }

    @Override
    public void onStartNavi(int naviType) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The navigation view is resumed and paused together with the activity so that rendering
        // and sensors follow its visibility.
        mNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mNaviView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mNaviView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Both the location client and the navigation instance are released only if they were
        // created. mAMapNavi stays null when no fix ever arrived.
        super.onDestroy();
        mNaviView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        if (mAMapNavi != null) {
            // Navigation is stopped and this listener removed before destroy, so no callback
            // reaches a finished activity.
            mAMapNavi.stopNavi();
            mAMapNavi.removeAMapNaviListener(this);
            mAMapNavi.destroy();
            mAMapNavi = null;
        }
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }
}
