/*
 * Plain data object for a delivery's detail: the rider's id, nickname, phone and avatar, the trade
 * status, the sender and receiver address parts without province or coordinates, and the fee. The
 * accessors only store and return values.
 */
package com.syvania.caixiansong.entity;

public class DispatchExpressDetail {
	/**
	 * The rider fields are held as given and are never derived from other fields.
	 */
	private String delivery_user_id;// 骑手id
	private String nickname;// 骑手昵称
	private String phone;// 骑手手机号
	private String avatar;// 骑手头像
	/**
	 * This int defaults to 0 and has the same name as in DispatchExpress; its codes are not
	 * interpreted here.
	 */
	private int trade_status;
	/**
	 * Unlike DispatchExpress there is no province and no latitude or longitude, so this object
	 * alone gives no map position.
	 */
	private String sender_addr_city;// 发货城市
	private String sender_addr_area;// 发货区
	private String sender_addr_street;// 发货街道
	private String sender_addr_detail;// 发货详细地址
	private String receiver_addr_city;// 收货城市
	private String receiver_addr_area;// 收货区
	private String receiver_addr_street;// 收货街道
	private String receiver_addr_detail;// 收货详细地址
	/**
	 * The fee is named trade_money here, where DispatchExpress calls it delivery_money; both are
	 * strings that need parsing before use.
	 */
	private String trade_money;// 配送费

	public String getSender_addr_city() {
		return sender_addr_city;
	}

	public void setSender_addr_city(String sender_addr_city) {
		this.sender_addr_city = sender_addr_city;
	}

	public String getSender_addr_area() {
		return sender_addr_area;
	}

	public void setSender_addr_area(String sender_addr_area) {
		this.sender_addr_area = sender_addr_area;
	}

	public String getSender_addr_street() {
		return sender_addr_street;
	}

	public void setSender_addr_street(String sender_addr_street) {
		this.sender_addr_street = sender_addr_street;
	}

	public String getSender_addr_detail() {
		return sender_addr_detail;
	}

	public void setSender_addr_detail(String sender_addr_detail) {
		this.sender_addr_detail = sender_addr_detail;
	}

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

	public String getReceiver_addr_detail() {
		return receiver_addr_detail;
	}

	public void setReceiver_addr_detail(String receiver_addr_detail) {
		this.receiver_addr_detail = receiver_addr_detail;
	}

	public String getTrade_money() {
		return trade_money;
	}

	public void setTrade_money(String trade_money) {
		this.trade_money = trade_money;
	}

	public String getDelivery_user_id() {
		return delivery_user_id;
	}

	public void setDelivery_user_id(String delivery_user_id) {
		this.delivery_user_id = delivery_user_id;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * The avatar is stored as text, and what it refers to is not checked.
	 */
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setTrade_status(int trade_status) {
		this.trade_status = trade_status;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhone() {
		return phone;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getTrade_status() {
		return trade_status;
	}

}
