/*
 * A data holder for one product line waiting to be weighed. It holds the cart line id, buyer
 * nickname, product logo, name and short text, the buyer's demand, and the weight, quantity and
 * price.
 */
package com.syvania.caixiansong.entity;

/**
 * 待称重商品（merchant-weight-list 的 list）
 */
public class WeightProduct {

    /**
     * Items are keyed by cart_id, not by a product id, so two cart lines for the same product stay
     * separate entries.
     */
    private String cart_id;
    private String nickname;
    private String logo;
    private String name;
    private String brief_description;
    private String demand;
    /**
     * The weight, quantity and price are Strings here, unlike the float and int fields of Product.
     * Code that computes with them must parse first, and Float.parseFloat throws on null or
     * non-numeric text.
     */
    private String unit_weight;
    private String quantity;
    private String unit_price;

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getBrief_description() {
        return brief_description;
    }

    public void setBrief_description(String brief_description) {
        this.brief_description = brief_description;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public String getUnit_weight() {
        return unit_weight;
    }

    public void setUnit_weight(String unit_weight) {
        this.unit_weight = unit_weight;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }
}
