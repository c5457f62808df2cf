/*
 * Carries one current delivery order: merchant and trade identifiers, money, receiver and sender
 * addresses with coordinates, the time it was added, a product list and a status code. Every
 * member is a private field paired with a plain getter and setter, and nothing is computed,
 * validated or converted. Almost every value, including amounts and coordinates, is held as a
 * String, so callers parse them before doing arithmetic or map work; only trade_status is an int.
 * Each product line is a ProductListEntity held in product_list, which stays null until
 * setProduct_list is called.
 */
package com.syvania.caixiansong.entity;

import java.util.List;

/* 功能描述：当前订单
 */
public class DispatchOrder {
    /**
     * trade_money : 193.80
     * delivery_expect_time : 114.00
     * delivery_money : 4.00
     * sender_addr_latitude : 0.000000
     * sender_addr_longitude : 0.000000
     * added_time : 2018-03-04 09:08
     * product_list : [{"product_id":"3","product_name":"平遥牛肉 1斤","option_value_id":{},"product_num":"1.00","product_money":"45.00","option_value":{},"brief_description":"","product_weight":"0","is_allow_return":"0"}]
     */

    private String order_id;
    private String merchant_id;
    private String merchant_name;
    private String trade_no;
    /**
     * Order total kept as decimal text. It is never parsed here, so it can be any string the
     * source supplied.
     */
    private String trade_money;
    /**
     * Kept as a string in the same decimal form as the money fields. This class does not interpret
     * or convert it.
     */
    private String delivery_expect_time;
    private String delivery_money;// 配送费
    private String receiver_name;
    private String receiver_phone;
    private String receiver_addr_province;
    private String receiver_addr_city;
    private String receiver_addr_area;
    private String receiver_addr_detail;
    private String receiver_addr_street;
    /**
     * Coordinates are stored as text in two separate fields. A caller must parse both, for example
     * with Double.parseDouble, which throws NumberFormatException on empty or non-numeric text.
     */
    private String receiver_addr_latitude;
    private String receiver_addr_longitude;
    private String sender_name;
    private String sender_phone;
    private String sender_addr_province;
    private String sender_addr_city;
    private String sender_addr_area;
    private String sender_addr_street;
    private String sender_addr_detail;
    /**
     * Sender coordinates use the same string form as the receiver ones and need the same parsing.
     */
    private String sender_addr_latitude;
    private String sender_addr_longitude;
    /**
     * Time text is stored as received and never parsed, so sorting or comparing orders by it is
     * plain string comparison unless the caller converts it.
     */
    private String added_time;
    /**
     * Product lines of the order. This is null until setProduct_list is called, and the list
     * reference is stored as passed, so later changes to that list show through getProduct_list.
     */
    private List<ProductListEntity> product_list;

    // 商品数量
    private String quantity;
    //0 取消配送 10 订单已接取 20 配送已送达
    private int trade_status;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public void setTrade_money(String trade_money) {
        this.trade_money = trade_money;
    }

    public void setDelivery_expect_time(String delivery_expect_time) {
        this.delivery_expect_time = delivery_expect_time;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * Sets quantity independently of product_list. Nothing here sums the product_num entries, so
     * the two can disagree if they are set separately.
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Primitive int, so an order whose status was never set reads as 0, the same value the field
     * comment gives for a cancelled delivery.
     */
    public int getTrade_status() {
        return trade_status;
    }

    /**
     * Stores any int without checking it against the three codes listed at the field.
     */
    public void setTrade_status(int trade_status) {
        this.trade_status = trade_status;
    }

    public void setDelivery_money(String delivery_money) {
        this.delivery_money = delivery_money;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

    public void setReceiver_addr_province(String receiver_addr_province) {
        this.receiver_addr_province = receiver_addr_province;
    }

    public void setReceiver_addr_city(String receiver_addr_city) {
        this.receiver_addr_city = receiver_addr_city;
    }

    public void setReceiver_addr_area(String receiver_addr_area) {
        this.receiver_addr_area = receiver_addr_area;
    }

    public void setReceiver_addr_detail(String receiver_addr_detail) {
        this.receiver_addr_detail = receiver_addr_detail;
    }

    public void setReceiver_addr_street(String receiver_addr_street) {
        this.receiver_addr_street = receiver_addr_street;
    }

    public void setReceiver_addr_latitude(String receiver_addr_latitude) {
        this.receiver_addr_latitude = receiver_addr_latitude;
    }

    public void setReceiver_addr_longitude(String receiver_addr_longitude) {
        this.receiver_addr_longitude = receiver_addr_longitude;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public void setSender_phone(String sender_phone) {
        this.sender_phone = sender_phone;
    }

    public void setSender_addr_province(String sender_addr_province) {
        this.sender_addr_province = sender_addr_province;
    }

    public void setSender_addr_city(String sender_addr_city) {
        this.sender_addr_city = sender_addr_city;
    }

    public void setSender_addr_area(String sender_addr_area) {
        this.sender_addr_area = sender_addr_area;
    }

    public void setSender_addr_street(String sender_addr_street) {
        this.sender_addr_street = sender_addr_street;
    }

    public void setSender_addr_detail(String sender_addr_detail) {
        this.sender_addr_detail = sender_addr_detail;
    }

    public void setSender_addr_latitude(String sender_addr_latitude) {
        this.sender_addr_latitude = sender_addr_latitude;
    }

    public void setSender_addr_longitude(String sender_addr_longitude) {
        this.sender_addr_longitude = sender_addr_longitude;
    }

    public void setAdded_time(String added_time) {
        this.added_time = added_time;
    }

    /**
     * Keeps the caller's list object itself, not a copy.
     */
    public void setProduct_list(List<ProductListEntity> product_list) {
        this.product_list = product_list;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public String getTrade_money() {
        return trade_money;
    }

    public String getDelivery_expect_time() {
        return delivery_expect_time;
    }

    public String getDelivery_money() {
        return delivery_money;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public String getReceiver_addr_province() {
        return receiver_addr_province;
    }

    public String getReceiver_addr_city() {
        return receiver_addr_city;
    }

    public String getReceiver_addr_area() {
        return receiver_addr_area;
    }

    public String getReceiver_addr_detail() {
        return receiver_addr_detail;
    }

    public String getReceiver_addr_street() {
        return receiver_addr_street;
    }

    public String getReceiver_addr_latitude() {
        return receiver_addr_latitude;
    }

    public String getReceiver_addr_longitude() {
        return receiver_addr_longitude;
    }

    public String getSender_name() {
        return sender_name;
    }

    public String getSender_phone() {
        return sender_phone;
    }

    public String getSender_addr_province() {
        return sender_addr_province;
    }

    public String getSender_addr_city() {
        return sender_addr_city;
    }

    public String getSender_addr_area() {
        return sender_addr_area;
    }

    public String getSender_addr_street() {
        return sender_addr_street;
    }

    public String getSender_addr_detail() {
        return sender_addr_detail;
    }

    public String getSender_addr_latitude() {
        return sender_addr_latitude;
    }

    public String getSender_addr_longitude() {
        return sender_addr_longitude;
    }

    public String getAdded_time() {
        return added_time;
    }

    /**
     * Returns the same list instance held in the field, or null if none was set. Changes made
     * through it alter this order.
     */
    public List<ProductListEntity> getProduct_list() {
        return product_list;
    }

    /**
     * One product line within an order; it is static, so it can be built without an enclosing
     * DispatchOrder. Amounts, quantity and weight are strings, so totals across lines need parsing
     * first.
     */
    public static class ProductListEntity {
        /**
         * product_id : 3
         * product_name : 平遥牛肉 1斤
         * option_value_id : {}
         * product_num : 1.00
         * product_money : 45.00
         * option_value : {}
         * brief_description :
         * product_weight : 0
         * is_allow_return : 0
         */

        private String product_id;
        private String product_name;
        /**
         * Declared as Object rather than String, so it can hold whatever value is assigned, such
         * as the empty object shown in the sample. Callers must check the runtime type before
         * casting.
         */
        private Object option_value_id;
        private String product_logo;
        private String product_num;
        private String product_money;
        /**
         * Same Object typing as option_value_id, with the same need to check the type before use.
         */
        private Object option_value;
        private String brief_description;
        private String product_weight;
        /**
         * Flag kept as text. Compare it as a string or parse it, since no boolean view is offered.
         */
        private String is_allow_return;

        public void setBrief_description(String brief_description) {
            this.brief_description = brief_description;
        }

        public void setIs_allow_return(String is_allow_return) {
            this.is_allow_return = is_allow_return;
        }

        /**
         * Accepts any object, including null; nothing constrains the type stored.
         */
        public void setOption_value_id(Object option_value_id) {
            this.option_value_id = option_value_id;
        }

        public void setOption_value(Object option_value) {
            this.option_value = option_value;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setProduct_logo(String product_logo) {
            this.product_logo = product_logo;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setProduct_num(String product_num) {
            this.product_num = product_num;
        }

        public void setProduct_money(String product_money) {
            this.product_money = product_money;
        }

        public void setProduct_weight(String product_weight) {
            this.product_weight = product_weight;
        }

        public String getBrief_description() {
            return brief_description;
        }

        public String getIs_allow_return() {
            return is_allow_return;
        }

        public Object getOption_value_id() {
            return option_value_id;
        }

        public Object getOption_value() {
            return option_value;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_logo() {
            return product_logo;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_num() {
            return product_num;
        }

        /**
         * Price of this line as text. The class does not multiply it by product_num, so any line
         * total is for the caller to compute.
         */
        public String getProduct_money() {
            return product_money;
        }

        public String getProduct_weight() {
            return product_weight;
        }
    }
}
