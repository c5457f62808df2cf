/*
 * Data holder for one platform coupon, with a getter and setter per field and field names kept in
 * the server's snake_case form.
 */
package com.syvania.caixiansong.entity;

/**
 * 平台优惠券（coupon-all-list 的 coupon_list）
 */
public class AllCoupon {

    private String coupon_id;
    private String title;
    /**
     * 1 金额，2 重量
     */
    private int type;
    /**
     * Its meaning follows type: a money amount when type is 1, a weight when it is 2.
     */
    private float quantity;
    /**
     * 需为 JSON 的 true/false
     */
    private boolean is_received;
    /**
     * Free text shown as is; nothing here parses it.
     */
    private String description;
    /**
     * Both validity bounds are kept as unparsed strings, so any date comparison is left to
     * callers.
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public boolean isIs_received() {
        return is_received;
    }

    public void setIs_received(boolean is_received) {
        this.is_received = is_received;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
