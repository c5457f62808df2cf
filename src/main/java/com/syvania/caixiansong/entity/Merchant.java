/*
 * Data holder for one merchant list item, with a getter and setter per field. Opening hours and
 * monthly sales count are kept as strings, while score and status are ints whose meanings the
 * field comments give.
 */
package com.syvania.caixiansong.entity;

/**
 * 商户列表项
 */
public class Merchant {

    private String merchant_id;
    private String logo;
    private String name;
    /**
     * 每分一颗星
     */
    private int score;
    /**
     * Opening hours stay unparsed strings; the status field, not these times, tells whether the
     * shop is open.
     */
    private String business_hours_begin;
    private String business_hours_end;
    /**
     * A string, so it must be parsed before any numeric sort.
     */
    private String month_sale_num;
    /**
     * 0 营业中，1 休息中
     */
    private int status;
    /**
     * A single area string, unlike the split address fields in the other merchant classes.
     */
    private String area;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
