/*
 * Data holder for one line of a delivery worker's income, with a getter and setter per field.
 */
package com.syvania.caixiansong.entity;

/**
 * 配送员收入明细（deliveryman-money-list 的 list）
 */
public class DispatchMoneyDetail {

    private String trade_no;
    private String added_time;
    /**
     * 1 产品订单，3 飞送订单
     */
    private int trade_type;
    /**
     * The amount is a string; it must be parsed before summing several lines.
     */
    private String delivery_money;

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getAdded_time() {
        return added_time;
    }

    public void setAdded_time(String added_time) {
        this.added_time = added_time;
    }

    public int getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(int trade_type) {
        this.trade_type = trade_type;
    }

    public String getDelivery_money() {
        return delivery_money;
    }

    public void setDelivery_money(String delivery_money) {
        this.delivery_money = delivery_money;
    }
}
