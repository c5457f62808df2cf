// Stand-in for the AMap location SDK's AMapLocationListener: receives the stand-in client's location.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
