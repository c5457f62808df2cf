/*
 * Data holder for one saved address search. The seven-argument constructor fills the place data,
 * while id and date stay 0 until set, for example when a row is read back from the local table.
 * The no-argument constructor lets a reader build an empty object and fill it field by field.
 */
package com.syvania.caixiansong.entity;

/**
 * 地址搜索历史（本地数据库 history 表的一行）
 */
public class HistoryObject {

    private int id;
    private String title;
    private String snippet;
    /**
     * A long, so it can hold a millisecond timestamp; 0 means it was never set.
     */
    private long date;
    private String province;
    private String city;
    private String area;
    private double latitude;
    private double longitude;

    public HistoryObject() {
    }

    /**
     * Leaves id and date at 0, so a caller saving the object must set the date itself.
     */
    public HistoryObject(String title, String snippet, String province, String city, String area,
                         double latitude, double longitude) {
        this.title = title;
        this.snippet = snippet;
        this.province = province;
        this.city = city;
        this.area = area;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
