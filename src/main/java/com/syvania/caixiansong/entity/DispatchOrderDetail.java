/*
 * Carries the detail view of one order: identifiers, trade type, status and payment type, total,
 * receiver and sender names, phones, addresses and coordinates, time added, and product lines.
 * Each field has a plain getter and setter, and none of them compute or check anything. Its shape
 * is close to DispatchOrder but not identical: here trade_status is a String while trade_type and
 * trade_pay_type are ints, and its nested ProductListEntity types the two option fields as String
 * instead of Object. The two classes share no code, so a change to one does not reach the other.
 */
package com.syvania.caixiansong.entity;

import java.util.List;

/* 功能描述：当前订单带出的详情页
 */
public class DispatchOrderDetail {
    /**
     * trade_type : 2
     * trade_status : 0
     * trade_money : 68.90
     * added_time : 2018-03-08 11:01
     * trade_pay_type : 1
     * product_list : [{"product_id":"9","product_name":"美味火锅 黄牛肉现 切5斤/盒","option_value_id":{},"product_num":"1.00","product_money":"59.90","option_value":{},"brief_description":"","product_weight":"0","is_allow_return":"0"}]
     */

    private String order_id;
    private String trade_no;
    private String merchant_id;
    /**
     * Primitive int, so it reads 0 when never set. The code attaches no meaning to any value.
     */
    private int trade_type;
    /**
     * Unlike in DispatchOrder, the status is text here, so comparisons must use string equality,
     * not numeric checks.
     */
    private String trade_status;
    /**
     * Total amount as decimal text; it is not parsed or checked here.
     */
    private String trade_money;
    private String receiver_name;
    private String receiver_phone;
    private String receiver_addr_province;
    private String receiver_addr_city;
    private String receiver_addr_area;
    private String receiver_addr_detail;
    private String receiver_addr_street;
    /**
     * Receiver coordinates as separate strings. Parse each one, and handle empty or non-numeric
     * text, before any numeric use.
     */
    private String receiver_addr_latitude;
    private String receiver_addr_longitude;
    /**
     * Stored as the received text, not converted to a date type.
     */
    private String added_time;
    /**
     * Primitive int like trade_type, defaulting to 0 if never set. No value is interpreted in this
     * class.
     */
    private int trade_pay_type;
    private String sender_name;
    private String sender_phone;
    private String sender_addr_province;
    private String sender_addr_city;
    private String sender_addr_area;
    private String sender_addr_street;
    private String sender_addr_detail;
    private String sender_addr_latitude;
    private String sender_addr_longitude;
    /**
     * Product lines. This is null until setProduct_list is called, and the list object given is
     * kept as is.
     */
    private List<ProductListEntity> product_list;

    // 商品数量
    private String quantity;

    public String getQuantity() {
        return quantity;
    }

    /**
     * Sets the count independently of product_list. Nothing here derives it from the product_num
     * values.
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setTrade_type(int trade_type) {
        this.trade_type = trade_type;
    }

    /**
     * Takes any string; there is no check against a set of status values.
     */
    public void setTrade_status(String trade_status) {
        this.trade_status = trade_status;
    }

    public void setTrade_money(String trade_money) {
        this.trade_money = trade_money;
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

    public void setAdded_time(String added_time) {
        this.added_time = added_time;
    }

    public void setTrade_pay_type(int trade_pay_type) {
        this.trade_pay_type = trade_pay_type;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public void setSender_phone(String sender_phone) {
        this.sender_phone = sender_phone;
    }

    public void setSender_addr_detail(String sender_addr_detail) {
        this.sender_addr_detail = sender_addr_detail;
    }

    /**
     * Stores the caller's list reference, so later edits to that list are visible through
     * getProduct_list.
     */
    public void setProduct_list(List<ProductListEntity> product_list) {
        this.product_list = product_list;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public int getTrade_type() {
        return trade_type;
    }

    public String getTrade_status() {
        return trade_status;
    }

    public String getTrade_money() {
        return trade_money;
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

    public String getAdded_time() {
        return added_time;
    }

    public int getTrade_pay_type() {
        return trade_pay_type;
    }

    public String getSender_name() {
        return sender_name;
    }

    public String getSender_phone() {
        return sender_phone;
    }

    public String getSender_addr_detail() {
        return sender_addr_detail;
    }

    public List<ProductListEntity> getProduct_list() {
        return product_list;
    }

    /**
     * Sender address parts and coordinates use plain string setters like the receiver ones.
     * Nothing keeps the sender and receiver fields consistent with each other.
     */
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

    /**
     * Coordinates arrive as strings and are kept as strings, so a caller must parse them before
     * plotting.
     */
    public void setSender_addr_latitude(String sender_addr_latitude) {
        this.sender_addr_latitude = sender_addr_latitude;
    }

    public void setSender_addr_longitude(String sender_addr_longitude) {
        this.sender_addr_longitude = sender_addr_longitude;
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

    public String getSender_addr_latitude() {
        return sender_addr_latitude;
    }

    public String getSender_addr_longitude() {
        return sender_addr_longitude;
    }

    /**
     * Product line type distinct from DispatchOrder.ProductListEntity, so the two cannot be
     * assigned to each other even though their field names match.
     */
    public static class ProductListEntity {
        /**
         * product_id : 9
         * product_name : 美味火锅 黄牛肉现 切5斤/盒
         * option_value_id : {}
         * product_num : 1.00
         * product_money : 59.90
         * option_value : {}
         * brief_description :
         * product_weight : 0
         * is_allow_return : 0
         */

        private String product_id;
        private String product_name;
        /**
         * Typed String here, whereas DispatchOrder's product line uses Object for the same key.
         */
        private String option_value_id;
        private String product_logo;
        /**
         * Quantity as decimal text. Multiply it by product_money only after parsing both.
         */
        private String product_num;
        private String product_money;
        /**
         * A String like option_value_id, so it holds only text values.
         */
        private String option_value;
        private String brief_description;
        /**
         * Weight kept as text, with no unit conversion here.
         */
        private String product_weight;
        /**
         * Return flag as text; no boolean getter is provided.
         */
        private String is_allow_return;

        public void setBrief_description(String brief_description) {
            this.brief_description = brief_description;
        }

        public void setIs_allow_return(String is_allow_return) {
            this.is_allow_return = is_allow_return;
        }

        public void setOption_value_id(String option_value_id) {
            this.option_value_id = option_value_id;
        }

        public void setOption_value(String option_value) {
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
            // Stores the price string without validation, so an empty or non-numeric value is
            // accepted.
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

        public String getOption_value_id() {
            return option_value_id;
        }

        public String getOption_value() {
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

        public String getProduct_money() {
            return product_money;
        }

        public String getProduct_weight() {
            return product_weight;
        }
    }
}
