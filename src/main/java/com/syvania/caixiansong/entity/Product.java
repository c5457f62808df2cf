/*
 * A data holder for one product row in a list reply. It carries the display text, sales, unit
 * price and weight, how the product enters the cart, the quantity already in the cart, and nested
 * option groups whose values pair an id with a value string. It has only getters and setters, with
 * no checks and no derived values.
 */
package com.syvania.caixiansong.entity;

import java.util.List;

/**
 * 商品列表项（product-list 的 product_list）
 */
public class Product {

    private String product_id;
    private String logo;
    private String name;
    private String brief_description;
    /**
     * sales is a String while price and weight are floats, so it can be shown as received but must
     * be parsed before any arithmetic.
     */
    private String sales;
    /**
     * unit_price and unit_weight are float, so a value such as 0.1 is stored only approximately.
     * Format them to a fixed number of decimals before showing them or multiplying by quantity.
     */
    private float unit_price;
    private float unit_weight;
    /**
     * 1 直接加入购物车，2 选择规格
     */
    private int type;
    /**
     * 购物车中的数量
     */
    private int quantity;
    /**
     * This is null when the reply has no options key. Each OptionsBean is one option group, and
     * its values list holds the choices in that group.
     */
    private List<OptionsBean> options;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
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

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public float getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(float unit_price) {
        this.unit_price = unit_price;
    }

    public float getUnit_weight() {
        return unit_weight;
    }

    public void setUnit_weight(float unit_weight) {
        this.unit_weight = unit_weight;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    /**
     * An option group is just a list of values. It has no name or id of its own, so groups can
     * only be told apart by their position in options.
     */
    public static class OptionsBean {
        private List<ValuesBean> values;

        public List<ValuesBean> getValues() {
            return values;
        }

        public void setValues(List<ValuesBean> values) {
            this.values = values;
        }

        /**
         * A single choice. option_value_id is the identifier for it and value is its text.
         */
        public static class ValuesBean {
            private String option_value_id;
            private String value;

            public String getOption_value_id() {
                return option_value_id;
            }

            public void setOption_value_id(String option_value_id) {
                this.option_value_id = option_value_id;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
