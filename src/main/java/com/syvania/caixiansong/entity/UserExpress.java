/*
 * Carries one delivery request as flat, mutable values: order and user identifiers, trade number,
 * status and pay type, expected time and fee, the assigned courier's id, name and phone, full
 * receiver and sender addresses with coordinates, creation time and weight. Setters store their
 * arguments unchanged and getters return them unchanged, with no validation or conversion.
 * Compared with OrderDetail, trade_status, trade_pay_type and weight are strings here and the
 * coordinates are doubles, so moving values between the two classes needs explicit parsing or
 * formatting.
 */
package com.syvania.caixiansong.entity;

public class UserExpress {

    private String order_id;
    private String user_id;
    private String trade_no;
    /**
     * Status and pay type are text here but int in OrderDetail and UserExpressDetail;
     * Integer.parseInt is needed to compare them, and it throws NumberFormatException on null or
     * non-numeric text.
     */
    private String trade_status;
    private String trade_pay_type;
    private String delivery_expect_time;
    private String delivery_money;
    /**
     * The courier's id, name and phone are typed String here, unlike the Object-typed deliveryman
     * fields in OrderDetail, so they can be used as text without a cast.
     */
    private String delivery_user_id;
    private String delivery_user_name;
    private String delivery_user_phone;
    private String receiver_name;
    private String receiver_phone;
    /**
     * Both addresses carry a province, which OrderDetail does not store, so that value is lost
     * when copying this address into an OrderDetail.
     */
    private String receiver_addr_province;
    private String receiver_addr_city;
    private String receiver_addr_area;
    private String receiver_addr_detail;
    /**
     * The receiver's street is an Object while sender_addr_street is a String, so readers must
     * check the type of this one before using it as text.
     */
    private Object receiver_addr_street;
    /**
     * All four coordinates are doubles defaulting to 0.0; an address whose position was never set
     * therefore reads as 0,0 and cannot be told apart from a real point there.
     */
    private double receiver_addr_latitude;
    private double receiver_addr_longitude;
    private String sender_name;
    private String sender_phone;
    private String sender_addr_province;
    private String sender_addr_city;
    private String sender_addr_area;
    private String sender_addr_street;
    private String sender_addr_detail;
    private double sender_addr_latitude;
    private double sender_addr_longitude;
    private String added_time;
    /**
     * Weight is text here but a double in OrderDetail; converting it needs Double.parseDouble,
     * which throws on null or malformed text.
     */
    private String weight;

    /**
     * Weight accessors pass values straight through like all the others, even though they are
     * declared before the rest.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public void setTrade_status(String trade_status) {
        this.trade_status = trade_status;
    }

    public void setTrade_pay_type(String trade_pay_type) {
        this.trade_pay_type = trade_pay_type;
    }

    public void setDelivery_expect_time(String delivery_expect_time) {
        this.delivery_expect_time = delivery_expect_time;
    }

    public void setDelivery_money(String delivery_money) {
        this.delivery_money = delivery_money;
    }

    public void setDelivery_user_id(String delivery_user_id) {
        this.delivery_user_id = delivery_user_id;
    }

    public void setDelivery_user_name(String delivery_user_name) {
        this.delivery_user_name = delivery_user_name;
    }

    public void setDelivery_user_phone(String delivery_user_phone) {
        this.delivery_user_phone = delivery_user_phone;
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

    /**
     * Accepts any object for the receiver street, matching the field's Object type.
     */
    public void setReceiver_addr_street(Object receiver_addr_street) {
        this.receiver_addr_street = receiver_addr_street;
    }

    public void setReceiver_addr_latitude(double receiver_addr_latitude) {
        this.receiver_addr_latitude = receiver_addr_latitude;
    }

    public void setReceiver_addr_longitude(double receiver_addr_longitude) {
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

    public void setSender_addr_latitude(double sender_addr_latitude) {
        this.sender_addr_latitude = sender_addr_latitude;
    }

    public void setSender_addr_longitude(double sender_addr_longitude) {
        this.sender_addr_longitude = sender_addr_longitude;
    }

    public void setAdded_time(String added_time) {
        this.added_time = added_time;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public String getTrade_status() {
        return trade_status;
    }

    public String getTrade_pay_type() {
        return trade_pay_type;
    }

    public String getDelivery_expect_time() {
        return delivery_expect_time;
    }

    public String getDelivery_money() {
        return delivery_money;
    }

    public String getDelivery_user_id() {
        return delivery_user_id;
    }

    public String getDelivery_user_name() {
        return delivery_user_name;
    }

    public String getDelivery_user_phone() {
        return delivery_user_phone;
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

    /**
     * Returns an Object, unlike getSender_addr_street below, which returns a String.
     */
    public Object getReceiver_addr_street() {
        return receiver_addr_street;
    }

    public double getReceiver_addr_latitude() {
        return receiver_addr_latitude;
    }

    public double getReceiver_addr_longitude() {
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

    public double getSender_addr_latitude() {
        return sender_addr_latitude;
    }

    public double getSender_addr_longitude() {
        return sender_addr_longitude;
    }

    public String getAdded_time() {
        return added_time;
    }
}
