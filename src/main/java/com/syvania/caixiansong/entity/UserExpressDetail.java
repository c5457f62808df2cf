/*
 * Holds what is needed to follow one delivery in progress: the trade status, the courier id, the
 * sender and receiver coordinates, and a nested DeliveryDetailEntity with the courier's avatar,
 * name, phone, vehicle, grade, order count and current position. The outer object and the nested
 * one are plain mutable holders whose setters store values and whose getters return them
 * unchanged. delivery_detail stays null until setDelivery_detail is called, so callers must check
 * it before reading any courier field.
 */
package com.syvania.caixiansong.entity;

public class UserExpressDetail {

    /**
     * An int that reads 0 when unset; this class gives no meaning to particular values.
     */
    private int trade_status;
    /**
     * The courier id is kept only on the outer object; DeliveryDetailEntity has no id field, so
     * nothing checks that the nested details belong to this same courier.
     */
    private String delivery_user_id;
    /**
     * Holds the reference it was given without copying, so changes made through another reference
     * to the same DeliveryDetailEntity show up here.
     */
    private DeliveryDetailEntity delivery_detail;
    /**
     * Sender and receiver positions are doubles defaulting to 0.0, so a point that was never set
     * reads as 0,0.
     */
    private double receiver_addr_latitude;
    private double receiver_addr_longitude;
    private double sender_addr_latitude;
    private double sender_addr_longitude;

    public int getTrade_status() {
        return trade_status;
    }

    public void setTrade_status(int trade_status) {
        this.trade_status = trade_status;
    }

    public double getReceiver_addr_latitude() {
        return receiver_addr_latitude;
    }

    public void setReceiver_addr_latitude(double receiver_addr_latitude) {
        this.receiver_addr_latitude = receiver_addr_latitude;
    }

    public double getReceiver_addr_longitude() {
        return receiver_addr_longitude;
    }

    public void setReceiver_addr_longitude(double receiver_addr_longitude) {
        this.receiver_addr_longitude = receiver_addr_longitude;
    }

    public double getSender_addr_latitude() {
        return sender_addr_latitude;
    }

    public void setSender_addr_latitude(double sender_addr_latitude) {
        this.sender_addr_latitude = sender_addr_latitude;
    }

    public double getSender_addr_longitude() {
        return sender_addr_longitude;
    }

    public void setSender_addr_longitude(double sender_addr_longitude) {
        this.sender_addr_longitude = sender_addr_longitude;
    }

    public String getDelivery_user_id() {
        return delivery_user_id;
    }

    public void setDelivery_user_id(String delivery_user_id) {
        this.delivery_user_id = delivery_user_id;
    }

    public DeliveryDetailEntity getDelivery_detail() {
        return delivery_detail;
    }

    /**
     * Stores the given object as is, and null is accepted, which clears the courier details.
     */
    public void setDelivery_detail(DeliveryDetailEntity delivery_detail) {
        this.delivery_detail = delivery_detail;
    }

    /**
     * A static nested class, so it can be built and filled on its own before being attached with
     * setDelivery_detail.
     */
    public static class DeliveryDetailEntity {

        private String delivery_user_avatar;
        private String delivery_user_name;
        private String delivery_user_car_number;
        /**
         * Grade and order count are ints that read 0 when unset; no range is enforced on either.
         */
        private int delivery_user_grade;
        private String delivery_user_phone;
        private String delivery_user_car_type;
        private int delivery_user_order_count;
        private String delivery_user_car_color;
        /**
         * The courier's own position, kept apart from the sender and receiver coordinates on the
         * outer object; both values default to 0.0 until set.
         */
        private double delivery_user_latitude;
        private double delivery_user_longitude;

        public String getDelivery_user_car_color() {
            return delivery_user_car_color;
        }

        public void setDelivery_user_car_color(String delivery_user_car_color) {
            this.delivery_user_car_color = delivery_user_car_color;
        }

        public double getDelivery_user_latitude() {
            return delivery_user_latitude;
        }

        public void setDelivery_user_latitude(double delivery_user_latitude) {
            this.delivery_user_latitude = delivery_user_latitude;
        }

        public double getDelivery_user_longitude() {
            return delivery_user_longitude;
        }

        public void setDelivery_user_longitude(double delivery_user_longitude) {
            this.delivery_user_longitude = delivery_user_longitude;
        }

        public String getDelivery_user_avatar() {
            return delivery_user_avatar;
        }

        public void setDelivery_user_avatar(String delivery_user_avatar) {
            this.delivery_user_avatar = delivery_user_avatar;
        }

        public String getDelivery_user_name() {
            return delivery_user_name;
        }

        public void setDelivery_user_name(String delivery_user_name) {
            this.delivery_user_name = delivery_user_name;
        }

        public String getDelivery_user_car_number() {
            return delivery_user_car_number;
        }

        public void setDelivery_user_car_number(String delivery_user_car_number) {
            this.delivery_user_car_number = delivery_user_car_number;
        }

        public int getDelivery_user_grade() {
            return delivery_user_grade;
        }

        public void setDelivery_user_grade(int delivery_user_grade) {
            this.delivery_user_grade = delivery_user_grade;
        }

        public String getDelivery_user_phone() {
            return delivery_user_phone;
        }

        public void setDelivery_user_phone(String delivery_user_phone) {
            this.delivery_user_phone = delivery_user_phone;
        }

        public String getDelivery_user_car_type() {
            return delivery_user_car_type;
        }

        public void setDelivery_user_car_type(String delivery_user_car_type) {
            this.delivery_user_car_type = delivery_user_car_type;
        }

        public int getDelivery_user_order_count() {
            return delivery_user_order_count;
        }

        public void setDelivery_user_order_count(int delivery_user_order_count) {
            this.delivery_user_order_count = delivery_user_order_count;
        }
    }
}
