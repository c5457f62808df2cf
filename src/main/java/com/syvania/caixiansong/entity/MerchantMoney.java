/*
 * Carries a merchant's money summary: two turnover totals as strings and four business amounts as
 * floats, each read and written by plain accessors with no checks or conversion.
 */
package com.syvania.caixiansong.entity;

public class MerchantMoney {

    /**
     * Turnover values stay as text, unlike the float amounts below, so comparing the two kinds
     * needs parsing first.
     */
    private String turnover_income;
    private String turnover_outgo;
    /**
     * A float keeps about seven significant digits: 123456.78f is stored as 123456.78125, and
     * integers above 16777216 cannot all be represented, so sums or displays of these amounts can
     * show such rounding.
     */
    private float business_all_income;
    private float business_order_not_settle;
    private float business_sure_income;
    private float business_withdraw_ing;

    public void setTurnover_income(String turnover_income) {
        this.turnover_income = turnover_income;
    }

    public void setTurnover_outgo(String turnover_outgo) {
        this.turnover_outgo = turnover_outgo;
    }

    public void setBusiness_withdraw_ing(float business_withdraw_ing) {
        this.business_withdraw_ing = business_withdraw_ing;
    }

    public void setBusiness_order_not_settle(float business_order_not_settle) {
        this.business_order_not_settle = business_order_not_settle;
    }

    public void setBusiness_all_income(float business_all_income) {
        this.business_all_income = business_all_income;
    }

    public void setBusiness_sure_income(float business_sure_income) {
        this.business_sure_income = business_sure_income;
    }

    public String getTurnover_income() {
        return turnover_income;
    }

    public String getTurnover_outgo() {
        return turnover_outgo;
    }

    public float getBusiness_withdraw_ing() {
        return business_withdraw_ing;
    }

    public float getBusiness_order_not_settle() {
        return business_order_not_settle;
    }

    public float getBusiness_all_income() {
        return business_all_income;
    }

    public float getBusiness_sure_income() {
        return business_sure_income;
    }
}
