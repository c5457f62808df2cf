/*
 * A data holder for one product's detail page, filled from either of the two replies named in the
 * class comment. It has three fixed banner slots instead of a list, the short and full
 * descriptions, sales, price and weight, an integer type, the cart quantity, an origin field and
 * the option groups. It has only getters and setters, with no validation.
 */
package com.syvania.caixiansong.entity;

import java.util.List;

/**
 * 商品详情（product-detail 的 product_detail，platform-product-detail 的 content）
 */
public class ProductDetail {

    /**
     * There are exactly three banner slots. If a detail has fewer images, the unused slots stay
     * null, and a caller showing banners must skip nulls rather than assume all three exist.
     */
    private String banner1;
    private String banner2;
    private String banner3;
    private String name;
    private String brief_description;
    private String description;
    private String sales;
    private float unit_price;
    private float unit_weight;
    /**
     * type is a plain int and is 0 when the reply omits it.
     */
    private int type;
    /**
     * 购物车中的数量
     */
    private int quantity;
    /**
     * This is a String and stays null when the key is missing.
     */
    private String producting_area;
    /**
     * 键名为 option（商品列表中为 options）
     */
    private List<OptionBean> option;

    public String getBanner1() {
        return banner1;
    }

    public void setBanner1(String banner1) {
        this.banner1 = banner1;
    }

    public String getBanner2() {
        return banner2;
    }

    public void setBanner2(String banner2) {
        this.banner2 = banner2;
    }

    public String getBanner3() {
        return banner3;
    }

    public void setBanner3(String banner3) {
        this.banner3 = banner3;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    /**
     * Like Product, price and weight are floats here, so values are approximate and need
     * formatting before display.
     */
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

    public String getProducting_area() {
        return producting_area;
    }

    public void setProducting_area(String producting_area) {
        this.producting_area = producting_area;
    }

    public List<OptionBean> getOption() {
        return option;
    }

    public void setOption(List<OptionBean> option) {
        this.option = option;
    }

    /**
     * This mirrors Product.OptionsBean field for field but is a separate class. Values from a list
     * row and from a detail page cannot be passed to each other without copying.
     */
    public static class OptionBean {
        private List<ValuesBean> values;

        public List<ValuesBean> getValues() {
            return values;
        }

        public void setValues(List<ValuesBean> values) {
            this.values = values;
        }

        /**
         * A single option choice: option_value_id identifies it and value is its text.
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
