/*
 * Data holder for one collected merchant, with a getter and setter per field. It carries identity,
 * logo and name, an integer score, opening hours as two unparsed strings, and the address split
 * from province down to a detail line, so callers join the parts themselves when they need one
 * address string.
 */
package com.syvania.caixiansong.entity;

/**
 * 收藏的商户（my-mark?type=2 的 list）
 */
public class CollectionM {

    private String merchant_id;
    private String name;
    private String logo;
    /**
     * Kept as an int, so any fractional rating from the server cannot be stored here.
     */
    private int score;
    /**
     * Start and end of opening hours are plain strings; nothing here checks their format or
     * compares them.
     */
    private String business_hours_begin;
    private String business_hours_end;
    /**
     * The five address fields run from coarsest to finest: province, city, area, street, detail.
     */
    private String addr_province;
    private String addr_city;
    private String addr_area;
    private String addr_street;
    private String addr_detail;

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getBusiness_hours_begin() {
        return business_hours_begin;
    }

    public void setBusiness_hours_begin(String business_hours_begin) {
        this.business_hours_begin = business_hours_begin;
    }

    public String getBusiness_hours_end() {
        return business_hours_end;
    }

    public void setBusiness_hours_end(String business_hours_end) {
        this.business_hours_end = business_hours_end;
    }

    public String getAddr_province() {
        return addr_province;
    }

    public void setAddr_province(String addr_province) {
        this.addr_province = addr_province;
    }

    public String getAddr_city() {
        return addr_city;
    }

    public void setAddr_city(String addr_city) {
        this.addr_city = addr_city;
    }

    public String getAddr_area() {
        return addr_area;
    }

    public void setAddr_area(String addr_area) {
        this.addr_area = addr_area;
    }

    public String getAddr_street() {
        return addr_street;
    }

    public void setAddr_street(String addr_street) {
        this.addr_street = addr_street;
    }

    public String getAddr_detail() {
        return addr_detail;
    }

    public void setAddr_detail(String addr_detail) {
        this.addr_detail = addr_detail;
    }
}
