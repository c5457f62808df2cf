/*
 * Plain data object for a dispatch task-center summary: a user's profile, location, vehicle and
 * contact text, plus order counts and money totals for all time, the month and the day. The
 * accessors read and write fields with no checks, and no value is derived from the others.
 */
package com.syvania.caixiansong.entity;

/**
 * 配送任务中心
 * 
 * 
 */
public class DispatchCenter {
	private String user_id;
	private String name;
	private int grade;
	private String type;
	private int receive_status;
	/**
	 * Coordinates are strings here, unlike DispatchExpress, which uses doubles, so they need
	 * parsing before any numeric use.
	 */
	private String latitude;
	private String longitude;
	private String avatar;
	/**
	 * The order counts are independent ints; nothing here keeps the all-time count at or above the
	 * monthly or daily one.
	 */
	private int order_num_all;
	private int order_num_month;
	private int order_num_day;
	/**
	 * delivered_count and confirmed_count are also plain ints, with no link to the order totals.
	 */
	private int delivered_count;
	private int confirmed_count;
	/**
	 * all_money and month_money are floats, while day_money below is an int.
	 */
	private float all_money;
	private float month_money;
	private int day_money;
	/**
	 * status and receive_status are separate ints that default to 0, and their codes are not
	 * interpreted here.
	 */
	private int status;
	private String car_number;
	private String car_type;
	private String contract_tel;

	public String getContract_tel() {
		return contract_tel;
	}

	public void setContract_tel(String contract_tel) {
		this.contract_tel = contract_tel;
	}

	public String getCar_type() {
		return car_type;
	}

	public void setCar_type(String car_type) {
		this.car_type = car_type;
	}

	public String getCar_number() {
		return car_number;
	}

	public void setCar_number(String car_number) {
		this.car_number = car_number;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setReceive_status(int receive_status) {
		this.receive_status = receive_status;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setOrder_num_all(int order_num_all) {
		this.order_num_all = order_num_all;
	}

	public void setOrder_num_month(int order_num_month) {
		this.order_num_month = order_num_month;
	}

	public void setAll_money(float all_money) {
		this.all_money = all_money;
	}

	public void setMonth_money(float month_money) {
		this.month_money = month_money;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getName() {
		return name;
	}

	public int getGrade() {
		return grade;
	}

	public String getType() {
		return type;
	}

	public int getReceive_status() {
		return receive_status;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getOrder_num_all() {
		return order_num_all;
	}

	public int getOrder_num_month() {
		return order_num_month;
	}

	public float getAll_money() {
		return all_money;
	}

	public float getMonth_money() {
		return month_money;
	}

	public void setConfirmed_count(int confirmed_count) {
		this.confirmed_count = confirmed_count;
	}

	public void setDelivered_count(int delivered_count) {
		this.delivered_count = delivered_count;
	}

	public int getConfirmed_count() {
		return confirmed_count;
	}

	public int getDelivered_count() {
		return delivered_count;
	}

	public void setOrder_num_day(int order_num_day) {
		this.order_num_day = order_num_day;
	}

	public void setDay_money(int day_money) {
		this.day_money = day_money;
	}

	public int getOrder_num_day() {
		return order_num_day;
	}

	public int getDay_money() {
		return day_money;
	}

}
