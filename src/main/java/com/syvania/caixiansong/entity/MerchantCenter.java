/*
 * Holds merchant-center and home-page figures for one merchant: name, logo, business status,
 * income and order counts, then turnover, order-taking status and counts per order state. All
 * members are plain fields with getters and setters, and toString is the only method that builds
 * anything. Most values are strings; business_status and order_num_all are ints.
 */
package com.syvania.caixiansong.entity;

/* 功能描述：首页赏金数据，商家中心数据
 */
public class MerchantCenter {
    /**
     * name : 商家名称
     * logo : 商家logo
     * business_status : 商家营业状态（1正常营业，2休息中）
     * business_income : 经营收入
     * order_num_all : 总单数
     * month_money : 月营业总额
     * order_num_month : 月单数
     * turnover_income : 经营收入
     * status : 接单状态
     * weighing_count : 称重单
     * paid_count : 待支付
     * confirmed_count : 已确定
     * delivered_count : 已派送
     */

    private String name;
    private String logo;
    /**
     * Primitive int that defaults to 0, a value outside the 1 and 2 listed in the class comment,
     * so an unset status can be told apart.
     */
    private int business_status;
    private String business_income;
    /**
     * The total order count is an int, yet order_num_month is a String, so the two need different
     * handling when compared or summed.
     */
    private int order_num_all;
    private String month_money;
    private String order_num_month;

    private String turnover_income;
    /**
     * Order-taking status as text, separate from the int business_status; nothing here links the
     * two.
     */
    private String status;
    /**
     * The per-state counts are strings, so parse them before adding or comparing.
     */
    private String weighing_count;
    private String paid_count;
    private String confirmed_count;
    private String delivered_count;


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

    public int getBusiness_status() {
        return business_status;
    }

    /**
     * Accepts any int; no check restricts it to the values named in the class comment.
     */
    public void setBusiness_status(int business_status) {
        this.business_status = business_status;
    }

    public String getBusiness_income() {
        return business_income;
    }

    public void setBusiness_income(String business_income) {
        this.business_income = business_income;
    }

    public int getOrder_num_all() {
        return order_num_all;
    }

    public void setOrder_num_all(int order_num_all) {
        this.order_num_all = order_num_all;
    }

    public String getMonth_money() {
        return month_money;
    }

    public void setMonth_money(String month_money) {
        this.month_money = month_money;
    }

    public String getOrder_num_month() {
        return order_num_month;
    }

    public void setOrder_num_month(String order_num_month) {
        this.order_num_month = order_num_month;
    }

    @Override
    public String toString() {
        // Builds one line of text from the first seven fields only. turnover_income, status and
        // the four counts are left out, so output from it never shows them.
        return "MerchantCenter{" +
                "name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", business_status='" + business_status + '\'' +
                ", business_income='" + business_income + '\'' +
                ", order_num_all=" + order_num_all +
                ", month_money='" + month_money + '\'' +
                ", order_num_month='" + order_num_month + '\'' +
                '}';
    }

    public void setTurnover_income(String turnover_income) {
        this.turnover_income = turnover_income;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWeighing_count(String weighing_count) {
        this.weighing_count = weighing_count;
    }

    public void setPaid_count(String paid_count) {
        this.paid_count = paid_count;
    }

    public void setConfirmed_count(String confirmed_count) {
        this.confirmed_count = confirmed_count;
    }

    public void setDelivered_count(String delivered_count) {
        this.delivered_count = delivered_count;
    }

    public String getTurnover_income() {
        return turnover_income;
    }

    public String getStatus() {
        return status;
    }

    public String getWeighing_count() {
        return weighing_count;
    }

    public String getPaid_count() {
        return paid_count;
    }

    public String getConfirmed_count() {
        return confirmed_count;
    }

    public String getDelivered_count() {
        return delivered_count;
    }
}
