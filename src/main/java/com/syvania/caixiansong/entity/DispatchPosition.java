/*
 * Data holder for one position point of a delivery worker, as latitude and longitude in doubles.
 */
package com.syvania.caixiansong.entity;

/**
 * 配送员位置点（deliveryman-position 的 list）
 */
public class DispatchPosition {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
