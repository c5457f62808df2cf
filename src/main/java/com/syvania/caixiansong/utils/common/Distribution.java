/*
 * Holds one latitude/longitude pair in degrees and computes the great-circle distance between two
 * such points with the haversine formula, scaled to metres by a fixed earth radius.
 */
package com.syvania.caixiansong.utils.common;

/**
 * 经纬度点及两点间距离（米）
 */
public class Distribution {

    private static final double EARTH_RADIUS = 6378137.0;

    private double latitude;
    private double longitude;

    public Distribution(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * 两点间的球面距离，单位米
     */
    public static double getDistance(Distribution start, Distribution end) {
        double lat1 = Math.toRadians(start.latitude);
        double lat2 = Math.toRadians(end.latitude);
        double a = lat1 - lat2;
        double b = Math.toRadians(start.longitude) - Math.toRadians(end.longitude);
        // s is the central angle in radians; e.g. two equator points 0.001 rad of longitude apart
        // give s = 0.001, i.e. 6378.137 m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }
}
