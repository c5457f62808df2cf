/*
 * Holds one comment together with details of the merchant it belongs to, as a mutable bean whose
 * accessors read and write private fields directly with no checks or conversion. Every value is
 * kept as a String, including score, time and business hours, so callers parse before comparing or
 * computing, and unset fields read as null.
 */
package com.syvania.caixiansong.entity;

public class MerchantComment {

    private String comment_id;
    private String content;
    /**
     * Score is text here but an int in MerchantInfo, so moving it across needs Integer.parseInt,
     * which throws NumberFormatException on null, empty or non-integer text such as "4.5".
     */
    private String score;
    /**
     * Kept as received, so sorting comments by this string follows time order only if every value
     * uses one fixed-width format.
     */
    private String added_time;
    private String merchant_id;
    private String logo;
    private String name;
    private String addr_province;
    private String addr_city;
    private String addr_area;
    private String addr_street;
    private String addr_detail;
    /**
     * Begin and end are independent strings with nothing checking that begin comes first, so a
     * span past midnight must be handled by the reader.
     */
    private String business_hours_begin;
    private String business_hours_end;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAdded_time() {
        return added_time;
    }

    public void setAdded_time(String added_time) {
        this.added_time = added_time;
    }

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
}
