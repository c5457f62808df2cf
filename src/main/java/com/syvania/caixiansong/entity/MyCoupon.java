/*
 * Data holder for one coupon owned by the user, with a getter and setter per field.
 */
package com.syvania.caixiansong.entity;

/**
 * 我的优惠券（my-coupon 的 list）
 */
public class MyCoupon {

    private String coupon_id;
    private String title;
    private String description;
    /**
     * 1 金额，2 重量
     */
    private int type;
    /**
     * Read together with type: an amount when type is 1, a weight when it is 2.
     */
    private float discount;
    /**
     * 0 未使用，1 已使用
     */
    private int status;
    /**
     * Validity bounds are unparsed strings, so whether a coupon has expired is decided elsewhere,
     * separately from status.
     */
    private String validity_begin;
    private String validity_end;

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getValidity_begin() {
        return validity_begin;
    }

    public void setValidity_begin(String validity_begin) {
        this.validity_begin = validity_begin;
    }

    public String getValidity_end() {
        return validity_end;
    }

    public void setValidity_end(String validity_end) {
        this.validity_end = validity_end;
    }
}
