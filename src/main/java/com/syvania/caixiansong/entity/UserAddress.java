/*
 * A data holder for one saved delivery address. It holds the contact name and phone, the address
 * split into province, city, area, street and detail, its coordinates, a memo and a default flag.
 * It implements Serializable, so a whole address can travel as one extra in an Intent or Bundle.
 */
package com.syvania.caixiansong.entity;

import java.io.Serializable;

/**
 * 收货地址（my-address-list 的 list）
 */
public class UserAddress implements Serializable {

    /**
     * Every field is a String or a primitive, so default Java serialization covers the whole
     * object with no custom code.
     */
    private String user_address_id;
    private String name;
    private String phone;
    /**
     * The address is stored in separate parts, each possibly null. A caller building a one-line
     * address must join the parts and handle missing ones.
     */
    private String addr_province;
    private String addr_city;
    private String addr_area;
    private String addr_street;
    private String addr_detail;
    /**
     * Latitude and longitude are doubles that default to 0.0 when unset. That value cannot be told
     * apart from a real zero coordinate, so check that the reply supplied them before drawing or
     * measuring distance.
     */
    private double addr_latitude;
    private double addr_longitude;
    private String memo;
    /**
     * 1 默认地址
     */
    private int status;

    public String getUser_address_id() {
        return user_address_id;
    }

    public void setUser_address_id(String user_address_id) {
        this.user_address_id = user_address_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddr_province() {
        return addr_province;
    }

    public void setAddr_province(String addr_province) {
        this.addr_province = addr_province;
    }

    public String getAddr_city() {
        return addr_city;
    }

    public void setAddr_city(String addr_city) {
        this.addr_city = addr_city;
    }

    public String getAddr_area() {
        return addr_area;
    }

    public void setAddr_area(String addr_area) {
        this.addr_area = addr_area;
    }

    public String getAddr_street() {
        return addr_street;
    }

    public void setAddr_street(String addr_street) {
        this.addr_street = addr_street;
    }

    public String getAddr_detail() {
        return addr_detail;
    }

    public void setAddr_detail(String addr_detail) {
        this.addr_detail = addr_detail;
    }

    public double getAddr_latitude() {
        return addr_latitude;
    }

    public void setAddr_latitude(double addr_latitude) {
        this.addr_latitude = addr_latitude;
    }

    public double getAddr_longitude() {
        return addr_longitude;
    }

    public void setAddr_longitude(double addr_longitude) {
        this.addr_longitude = addr_longitude;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * status defaults to 0 when unset, so an address read without this key is not treated as the
     * default address.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
