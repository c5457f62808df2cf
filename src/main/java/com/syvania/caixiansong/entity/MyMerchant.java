/*
 * Data holder for one shop the user owns, with a getter and setter per field. It holds two
 * separate states: business_status says whether the shop is open or resting, while status gives
 * its review result. The address is split from province down to a detail line, and hours and
 * monthly sales stay unparsed strings.
 */
package com.syvania.caixiansong.entity;

/**
 * 我的店铺（my-merchant-list 的 list）
 */
public class MyMerchant {

    private String merchant_id;
    private String logo;
    private String name;
    /**
     * An int, as in the other merchant classes.
     */
    private int score;
    /**
     * Opening hours as plain strings, unrelated to business_status, which is a separate flag.
     */
    private String business_hours_begin;
    private String business_hours_end;
    /**
     * A string, so parse it before comparing or summing.
     */
    private String month_sale_num;
    /**
     * 0 营业中，1 休息中
     */
    private int business_status;
    /**
     * Address parts run from coarsest to finest, the same way as in the collected-merchant class.
     */
    private String addr_province;
    private String addr_city;
    private String addr_area;
    private String addr_street;
    private String addr_detail;
    /**
     * 0 审核中，1 已通过，2 未通过
     */
    private int status;
    /**
     * 1 已认证
     */
    private int is_renzheng;

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getMonth_sale_num() {
        return month_sale_num;
    }

    public void setMonth_sale_num(String month_sale_num) {
        this.month_sale_num = month_sale_num;
    }

    public int getBusiness_status() {
        return business_status;
    }

    public void setBusiness_status(int business_status) {
        this.business_status = business_status;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_renzheng() {
        return is_renzheng;
    }

    public void setIs_renzheng(int is_renzheng) {
        this.is_renzheng = is_renzheng;
    }
}
