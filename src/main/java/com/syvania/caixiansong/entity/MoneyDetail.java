/*
 * Records one money entry with amount, status, trade number, type and time, all held as strings
 * and passed through unchanged by its accessors, so any numeric or date handling is left to
 * callers; unset fields read as null.
 */
package com.syvania.caixiansong.entity;

public class MoneyDetail {

    private String money;
    private String status;
    private String trade_no;
    private String type;
    private String added_time;

    public void setMoney(String money) {
        this.money = money;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAdded_time(String added_time) {
        this.added_time = added_time;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    public String getAdded_time() {
        return added_time;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public String getType() {
        return type;
    }
}
