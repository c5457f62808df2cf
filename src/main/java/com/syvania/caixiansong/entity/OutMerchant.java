/*
 * Describes one merchant: id, name, logo, status values, business hours, address parts,
 * coordinates and a distance. Each setter assigns its argument unchanged and each getter returns
 * it, with no checks and no derived values; in particular, distance is a stored number and is not
 * computed here from the coordinates.
 */
package com.syvania.caixiansong.entity;

public class OutMerchant {

    private String merchant_id;
    private String name;
    private String logo;
    /**
     * status and business_status are two separate strings; setting one does not update the other,
     * and neither is worked out from the business hours.
     */
    private String status;
    /**
     * Opening and closing times are kept as text, so deciding whether the merchant is open at a
     * given moment requires the caller to parse both values.
     */
    private String business_hours_begin;
    private String business_hours_end;
    private String business_status;
    private String addr_province;
    private String addr_city;
    private String addr_area;
    private String addr_detail;
    /**
     * Coordinates are doubles that default to 0.0, so a merchant whose location was never set
     * reads as the point 0,0 rather than as empty.
     */
    private double addr_latitude;
    private double addr_longitude;
    /**
     * Stored as an int, so a fractional distance must be rounded or truncated before setDistance;
     * it reads 0 when unset.
     */
    private int distance;

    public void setAddr_latitude(double addr_latitude) {
        this.addr_latitude = addr_latitude;
    }

    public void setAddr_longitude(double addr_longitude) {
        this.addr_longitude = addr_longitude;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBusiness_hours_begin(String business_hours_begin) {
        this.business_hours_begin = business_hours_begin;
    }

    public void setBusiness_hours_end(String business_hours_end) {
        this.business_hours_end = business_hours_end;
    }

    public void setBusiness_status(String business_status) {
        this.business_status = business_status;
    }

    public void setAddr_province(String addr_province) {
        this.addr_province = addr_province;
    }

    public void setAddr_city(String addr_city) {
        this.addr_city = addr_city;
    }

    public void setAddr_area(String addr_area) {
        this.addr_area = addr_area;
    }

    public void setAddr_detail(String addr_detail) {
        this.addr_detail = addr_detail;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public double getAddr_latitude() {
        return addr_latitude;
    }

    public double getAddr_longitude() {
        return addr_longitude;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getStatus() {
        return status;
    }

    public String getBusiness_hours_begin() {
        return business_hours_begin;
    }

    public String getBusiness_hours_end() {
        return business_hours_end;
    }

    public String getBusiness_status() {
        return business_status;
    }

    public String getAddr_province() {
        return addr_province;
    }

    public String getAddr_city() {
        return addr_city;
    }

    public String getAddr_area() {
        return addr_area;
    }

    public String getAddr_detail() {
        return addr_detail;
    }

    public int getDistance() {
        return distance;
    }
}
