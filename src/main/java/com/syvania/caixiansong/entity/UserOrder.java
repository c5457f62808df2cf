/*
 * Plain data holder for one order: its ids, status, money total, up to three product image
 * references and an item count, each exposed through a getter and a setter with no checks.
 */
package com.syvania.caixiansong.entity;

public class UserOrder {

    private String order_id;
    private String trade_no;
    /**
     * Primitive int, so an order whose status was never set reads as 0.
     */
    private int trade_status;
    /**
     * Stored as float, so amounts such as 0.1 are approximate, and summing many of them can drift
     * by small fractions.
     */
    private float trade_money;
    /**
     * Three fixed image slots; any slot that is never set stays null.
     */
    private String product_img1;
    private String  product_img2;
    private String   product_img3;
    private int       product_count;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public void setTrade_status(int trade_status) {
        this.trade_status = trade_status;
    }

    public void setTrade_money(float trade_money) {
        this.trade_money = trade_money;
    }

    public void setProduct_img1(String product_img1) {
        this.product_img1 = product_img1;
    }

    public void setProduct_img2(String product_img2) {
        this.product_img2 = product_img2;
    }

    public void setProduct_img3(String product_img3) {
        this.product_img3 = product_img3;
    }

    public void setProduct_count(int product_count) {
        this.product_count = product_count;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public int getTrade_status() {
        return trade_status;
    }

    public float getTrade_money() {
        return trade_money;
    }

    public String getProduct_img1() {
        return product_img1;
    }

    public String getProduct_img2() {
        return product_img2;
    }

    public String getProduct_img3() {
        return product_img3;
    }

    public int getProduct_count() {
        return product_count;
    }
}
