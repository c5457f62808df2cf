// Stand-in for the AMap navigation SDK's AMapNaviListener: the few navigation events the stand-in AMapNavi reports.
package com.amap.api.navi;

public interface AMapNaviListener {

    void onInitNaviSuccess();

    void onCalculateRouteSuccess();

    void onCalculateRouteFailure(int errorCode);

    void onStartNavi(int naviType);
}
