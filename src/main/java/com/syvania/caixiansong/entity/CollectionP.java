/*
 * Data holder for one collected product, with a getter and setter per field. Both the product and
 * its merchant id are kept, and price, weight and sales are stored as strings, so callers must
 * parse them before doing any arithmetic.
 */
package com.syvania.caixiansong.entity;

/**
 * 收藏的商品（my-mark?type=1 的 list）
 */
public class CollectionP {

    private String product_id;
    private String merchant_id;
    private String name;
    private String logo;
    private String brief_description;
    /**
     * A string, not a number, so totals or comparisons need parsing first.
     */
    private String unit_price;
    private String unit_weight;
    private String sales;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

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

    public String getBrief_description() {
        return brief_description;
    }

    public void setBrief_description(String brief_description) {
        this.brief_description = brief_description;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getUnit_weight() {
        return unit_weight;
    }

    public void setUnit_weight(String unit_weight) {
        this.unit_weight = unit_weight;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }
}
