// Stand-in for the AMap location SDK's AMapLocation: a Location with the city, city code, address and error code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private String cityCode = "";
    private String city = "";
    private String address = "";
    /**
     * Never set, so every fix reports 0 (success); the SDK gives a nonzero code when locating
     * fails.
     */
    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getCityCode() {
        return cityCode;
    }

    void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
