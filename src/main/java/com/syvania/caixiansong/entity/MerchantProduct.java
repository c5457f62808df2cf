/*
 * Describes one product a merchant lists: id, name, logo, type, short description, production
 * area, unit price and unit weight as text, and an int status; accessors pass values through
 * unchanged with no checks.
 */
package com.syvania.caixiansong.entity;

public class MerchantProduct {

    private String product_id;
    /**
     * Primitive status starts at 0, so 0 cannot be told apart from a status that was never set.
     */
    private int status;
    /**
     * Price and weight are text, so multiplying by a quantity needs parsing: new
     * BigDecimal("3.50") multiplied by 4 gives 14.00, while null or non-numeric text throws.
     */
    private String unit_price;
    private String unit_weight;
    private String name;
    private String logo;
    private String type;
    private String brief_description;
    private String producting_area;

    public String getBrief_description() {
        return brief_description;
    }

    public void setBrief_description(String brief_description) {
        this.brief_description = brief_description;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public void setUnit_weight(String unit_weight) {
        this.unit_weight = unit_weight;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setProducting_area(String producting_area) {
        this.producting_area = producting_area;
    }

    public String getProduct_id() {
        return product_id;
    }

    public int getStatus() {
        return status;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public String getUnit_weight() {
        return unit_weight;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getType() {
        return type;
    }

    public String getProducting_area() {
        return producting_area;
    }
}
