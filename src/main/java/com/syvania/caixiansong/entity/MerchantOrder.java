/*
 * Represents one order: who placed it and with which merchant, its payment trade fields and
 * status, totals for quantity, money and weight, the buyer's nickname and phone, and a list of
 * ProductInfoEntity lines describing each item. Accessors read and write fields directly, so unset
 * objects stay null and unset numbers stay 0. ProductInfoEntity is a static nested class, so item
 * lines can be built on their own and then passed in as a list.
 */
package com.syvania.caixiansong.entity;

import java.util.List;

public class MerchantOrder {

    private String order_id;
    private String user_id;
    private String merchant_id;
    private String trade_type;
    private String trade_no;
    /**
     * A primitive int, so 0 is both the starting value and a possible status that was set on
     * purpose.
     */
    private int trade_status;
    private String added_time;
    /**
     * Quantity is an int count while weight is text; nothing ties quantity_num to the size of
     * product_info or to the per-line product_num values, so these can differ when set separately.
     */
    private int quantity_num;
    /**
     * A float total: 19.99f is stored as 19.989999771118164, so a sum of parsed product_money
     * values may not equal this figure exactly.
     */
    private float money_num;
    private String weight_num;
    private String nickname;
    private String user_phone;
    private List<ProductInfoEntity> product_info;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public void setTrade_status(int trade_status) {
        this.trade_status = trade_status;
    }

    public void setAdded_time(String added_time) {
        this.added_time = added_time;
    }

    public void setQuantity_num(int quantity_num) {
        this.quantity_num = quantity_num;
    }

    public void setMoney_num(float money_num) {
        this.money_num = money_num;
    }

    public void setWeight_num(String weight_num) {
        this.weight_num = weight_num;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list are visible through
     * getProduct_info; a null list stays null.
     */
    public void setProduct_info(List<ProductInfoEntity> product_info) {
        this.product_info = product_info;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public int getTrade_status() {
        return trade_status;
    }

    public String getAdded_time() {
        return added_time;
    }

    public int getQuantity_num() {
        return quantity_num;
    }

    public float getMoney_num() {
        return money_num;
    }

    public String getWeight_num() {
        return weight_num;
    }

    public List<ProductInfoEntity> getProduct_info() {
        return product_info;
    }

    /**
     * Per-item snapshot within an order, holding count, money and weight as strings and the return
     * flag as a string rather than a boolean, so callers parse or compare text before using them.
     */
    public static class ProductInfoEntity {

        private String product_id;
        private String product_name;
        private String product_logo;
        private String product_num;
        private String product_money;
        private String product_weight;
        /**
         * option_value and option_value_id are typed Object and accept any value, including null,
         * so readers must check the runtime type before casting.
         */
        private Object option_value;
        private String brief_description;
        private Object option_value_id;
        private String is_allow_return;

        public void setBrief_description(String brief_description) {
            this.brief_description = brief_description;
        }

        public void setIs_allow_return(String is_allow_return) {
            this.is_allow_return = is_allow_return;
        }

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

        public String getProduct_money() {
            return product_money;
        }

        public String getProduct_weight() {
            return product_weight;
        }

    }


}
