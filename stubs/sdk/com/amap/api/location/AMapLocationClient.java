// Stand-in for the AMap location SDK's AMapLocationClient: startLocation() posts a fix to the listener on the main looper, then again at the option's interval until stopLocation(); the fix comes from the system property "amap.location" = "lat,lng,cityCode,cityName[,address]" (default: Hangzhou, 30.2741,120.1551,0571,杭州市).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    /** The system property that says where the device stands. */
    private static final String PROPERTY = "amap.location";

    private static final String[] DEFAULT = {"30.2741", "120.1551", "0571", "杭州市", "浙江省杭州市拱墅区武林广场"};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, option.interval);
            if (listener != null) {
                listener.onLocationChanged(currentLocation());
            }
        }
    };

    /**
     * The context is ignored here; the SDK uses it to reach the device's location services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        handler.removeCallbacks(deliver);
        listener = null;
    }

    /**
     * Each fix built here has error code 0 and comes from the property, not the device; the SDK
     * reports failed fixes with nonzero codes.
     */
    private static AMapLocation currentLocation() {
        String[] fields = DEFAULT.clone();
        String setting = System.getProperty(PROPERTY, "");
        String[] given = setting.split(",", -1);
        for (int i = 0; i < given.length && i < fields.length; i++) {
            if (given[i].trim().length() > 0) {
                fields[i] = given[i].trim();
            }
        }
        if (given.length > 3 && given.length < 5) {
            fields[4] = fields[3];
        }
        AMapLocation location = new AMapLocation("amap");
        location.setLatitude(Double.parseDouble(fields[0]));
        location.setLongitude(Double.parseDouble(fields[1]));
        location.setTime(System.currentTimeMillis());
        location.setCityCode(fields[2]);
        location.setCity(fields[3]);
        location.setAddress(fields[4]);
        return location;
    }
}
