/*
 * Holds one order as a mutable set of values: trade identifiers and status, payment and delivery
 * amounts, the courier, the receiver and sender contact and location, timing, counts, the
 * merchant, and a list of product lines held as nested ProductListBean objects. Every setter
 * assigns its argument to the matching field unchanged, and every getter returns that field
 * unchanged, so nothing is validated, parsed, converted or copied here. A field that was never set
 * keeps its Java default: null for strings, objects and the list, 0 for ints and 0.0 for weight.
 * The order-level totals and the lines in product_list are stored independently, so nothing here
 * keeps them consistent with each other.
 */
package com.syvania.caixiansong.entity;

import java.util.List;

public class OrderDetail {

    /**
     * order_id and trade_no are plain strings with no format check, so an empty or null identifier
     * is stored exactly as given.
     */
    private String order_id;
    private String trade_no;
    /**
     * Held as an int, so an instance whose status was never set reads 0, and code reading it
     * cannot tell that apart from an explicit 0; the meaning of each number is not defined in this
     * class.
     */
    private int trade_status;
    /**
     * Money is kept as text rather than as a number, here and in delivery_money, so any sum or
     * comparison needs the caller to parse it first; a null or non-numeric string fails that
     * parse.
     */
    private String trade_money;
    /**
     * Like trade_status, this is an int that defaults to 0 when unset, and no range is enforced on
     * it.
     */
    private int trade_pay_type;
    private String delivery_user_id;
    /**
     * deliveryman_name and deliveryman_phone are declared as Object rather than String, so any
     * value type (or null) can be stored; a reader must check the type or call toString before
     * treating them as text, and toString on null throws.
     */
    private Object deliveryman_name;
    private Object deliveryman_phone;
    private String delivery_money;
    /**
     * The receiver's name, phone and address parts are independent strings; setting the detail
     * line does not fill in or check the city, area or street.
     */
    private String receiver_name;
    private String receiver_phone;
    private String receiver_addr_detail;
    private String receiver_addr_city;
    private String receiver_addr_area;
    private String receiver_addr_street;
    /**
     * Receiver and sender coordinates are strings here, while OutMerchant, UserExpress and
     * UserExpressDetail keep coordinates as double, so copying between them needs
     * Double.parseDouble, which throws on null or non-numeric text.
     */
    private String receiver_addr_latitude;
    private String receiver_addr_longitude;
    private String sender_name;
    private String sender_phone;
    private String sender_addr_detail;
    private String sender_addr_latitude;
    private String sender_addr_longitude;
    /**
     * added_time and delivery_expect_time are free text with no enforced format, so comparing or
     * sorting them as times is left to the caller.
     */
    private String added_time;
    private String delivery_expect_time;
    /**
     * Order-level comment flag; each ProductListBean has its own is_comment, and setting one never
     * changes the other.
     */
    private int is_comment;
    /**
     * quantity and weight are order totals kept apart from each line's sum_quantity and sum_weight
     * strings; nothing recomputes them from product_list, and they stay 0 and 0.0 until set.
     */
    private int quantity;
    private double weight;
    private String merchant_id;
    private String merchant_name;
    /**
     * The list reference is kept exactly as passed in, so later changes to that list, made by
     * whoever passed it or by whoever got it from getProduct_list, change this order's lines too;
     * it is null until set.
     */
    private List<ProductListBean> product_list;

    public String getReceiver_addr_city() {
        return receiver_addr_city;
    }

    public void setReceiver_addr_city(String receiver_addr_city) {
        this.receiver_addr_city = receiver_addr_city;
    }

    public String getReceiver_addr_area() {
        return receiver_addr_area;
    }

    public void setReceiver_addr_area(String receiver_addr_area) {
        this.receiver_addr_area = receiver_addr_area;
    }

    public String getReceiver_addr_street() {
        return receiver_addr_street;
    }

    public void setReceiver_addr_street(String receiver_addr_street) {
        this.receiver_addr_street = receiver_addr_street;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public void setTrade_status(int trade_status) {
        this.trade_status = trade_status;
    }

    public void setTrade_money(String trade_money) {
        this.trade_money = trade_money;
    }

    public void setTrade_pay_type(int trade_pay_type) {
        this.trade_pay_type = trade_pay_type;
    }

    public void setDelivery_user_id(String delivery_user_id) {
        this.delivery_user_id = delivery_user_id;
    }

    /**
     * Accepts any object, so a number or a nested structure is stored as readily as a string.
     */
    public void setDeliveryman_name(Object deliveryman_name) {
        this.deliveryman_name = deliveryman_name;
    }

    public void setDeliveryman_phone(Object deliveryman_phone) {
        this.deliveryman_phone = deliveryman_phone;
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

    public void setReceiver_addr_detail(String receiver_addr_detail) {
        this.receiver_addr_detail = receiver_addr_detail;
    }

    public void setReceiver_addr_latitude(String receiver_addr_latitude) {
        this.receiver_addr_latitude = receiver_addr_latitude;
    }

    public void setReceiver_addr_longitude(String receiver_addr_longitude) {
        this.receiver_addr_longitude = receiver_addr_longitude;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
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

    public void setSender_addr_latitude(String sender_addr_latitude) {
        this.sender_addr_latitude = sender_addr_latitude;
    }

    public void setSender_addr_longitude(String sender_addr_longitude) {
        this.sender_addr_longitude = sender_addr_longitude;
    }

    public void setAdded_time(String added_time) {
        this.added_time = added_time;
    }

    public void setDelivery_expect_time(String delivery_expect_time) {
        this.delivery_expect_time = delivery_expect_time;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Stores the caller's list itself rather than a copy, sharing it as described on the field.
     */
    public void setProduct_list(List<ProductListBean> product_list) {
        this.product_list = product_list;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public int getTrade_status() {
        return trade_status;
    }

    public String getTrade_money() {
        return trade_money;
    }

    public int getTrade_pay_type() {
        return trade_pay_type;
    }

    public String getDelivery_user_id() {
        return delivery_user_id;
    }

    /**
     * Returns the stored Object unchanged; callers cast or convert it, as this class imposes no
     * type.
     */
    public Object getDeliveryman_name() {
        return deliveryman_name;
    }

    public Object getDeliveryman_phone() {
        return deliveryman_phone;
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

    public String getReceiver_addr_detail() {
        return receiver_addr_detail;
    }

    public String getReceiver_addr_latitude() {
        return receiver_addr_latitude;
    }

    public String getReceiver_addr_longitude() {
        return receiver_addr_longitude;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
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

    public String getSender_addr_latitude() {
        return sender_addr_latitude;
    }

    public String getSender_addr_longitude() {
        return sender_addr_longitude;
    }

    public String getAdded_time() {
        return added_time;
    }

    public String getDelivery_expect_time() {
        return delivery_expect_time;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getWeight() {
        return weight;
    }

    /**
     * Returns the same list instance that was set, or null if none was, so callers iterating it
     * need a null check.
     */
    public List<ProductListBean> getProduct_list() {
        return product_list;
    }

    /**
     * One product line of the order; being a static nested class, it can be created without an
     * OrderDetail and holds no reference back to its order.
     */
    public static class ProductListBean {

        /**
         * order_product_id names this line within the order, and product_id names the product it
         * refers to; both are unchecked strings.
         */
        private String order_product_id;
        private String product_id;
        private String name;
        private String logo;
        /**
         * Unit price and weight, like the sum_ fields below, are text, so arithmetic needs
         * parsing, and nothing checks that sum_money or sum_weight equal the unit value times
         * sum_quantity.
         */
        private String unit_price;
        private String unit_weight;
        /**
         * Typed as Object, so although the name ends in list, any value (or null) can be stored,
         * and readers must check what they actually received.
         */
        private Object option_value_id_list;
        /**
         * discount_id and coupon_id are null on a line where they were never set, which is the
         * only way this class marks no discount or no coupon.
         */
        private String discount_id;
        private String coupon_id;
        private String sum_quantity;
        private String sum_weight;
        private String sum_money;
        /**
         * Returned and refunded amounts are text totals that are stored as given; nothing here
         * adds to them or compares them with sum_money.
         */
        private String accumulated_return;
        private String accumulated_refund;
        /**
         * This flag is a String while is_comment just below is an int, so the two are tested
         * differently: by string comparison here and by numeric comparison there.
         */
        private String is_allow_return;
        private String brief_description;
        /**
         * Per-line comment flag, separate from the order-level one; it defaults to 0 when unset.
         */
        private int is_comment;

        public void setOrder_product_id(String order_product_id) {
            this.order_product_id = order_product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public void setUnit_weight(String unit_weight) {
            this.unit_weight = unit_weight;
        }

        /**
         * Takes any Object, matching the field's type, with no check of its contents.
         */
        public void setOption_value_id_list(Object option_value_id_list) {
            this.option_value_id_list = option_value_id_list;
        }

        public void setDiscount_id(String discount_id) {
            this.discount_id = discount_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public void setSum_quantity(String sum_quantity) {
            this.sum_quantity = sum_quantity;
        }

        public void setSum_weight(String sum_weight) {
            this.sum_weight = sum_weight;
        }

        public void setSum_money(String sum_money) {
            this.sum_money = sum_money;
        }

        public void setAccumulated_return(String accumulated_return) {
            this.accumulated_return = accumulated_return;
        }

        public void setAccumulated_refund(String accumulated_refund) {
            this.accumulated_refund = accumulated_refund;
        }

        public void setIs_allow_return(String is_allow_return) {
            this.is_allow_return = is_allow_return;
        }

        public void setBrief_description(String brief_description) {
            this.brief_description = brief_description;
        }

        public void setIs_comment(int is_comment) {
            this.is_comment = is_comment;
        }

        public String getOrder_product_id() {
            return order_product_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public String getUnit_weight() {
            return unit_weight;
        }

        /**
         * Returns the stored Object as is; the caller decides how to read it.
         */
        public Object getOption_value_id_list() {
            return option_value_id_list;
        }

        public String getDiscount_id() {
            return discount_id;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getSum_quantity() {
            return sum_quantity;
        }

        public String getSum_weight() {
            return sum_weight;
        }

        public String getSum_money() {
            return sum_money;
        }

        public String getAccumulated_return() {
            return accumulated_return;
        }

        public String getAccumulated_refund() {
            return accumulated_refund;
        }

        public String getIs_allow_return() {
            return is_allow_return;
        }

        public String getBrief_description() {
            return brief_description;
        }

        public int getIs_comment() {
            return is_comment;
        }
    }
}
