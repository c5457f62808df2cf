/*
 * Plain holder for one balance entry: account, income, outgo, remaining amount, memo and time, all
 * kept as strings without validation, so any arithmetic needs parsing first.
 */
package com.syvania.caixiansong.entity;

public class Balance {
	private String user_id;
	private String account;
	private String income;// 收入
	private String outgo;// 支出
	/**
	 * The remaining amount is stored as given; nothing here checks it against income and outgo.
	 */
	private String remain;// 余额
	private String memo;// 备注
	/**
	 * The time is text, not a date type, so its format is whatever the setter received.
	 */
	private String added_time;// 添加时间

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public void setOutgo(String outgo) {
		this.outgo = outgo;
	}

	public void setRemain(String remain) {
		this.remain = remain;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getAccount() {
		return account;
	}

	public String getIncome() {
		return income;
	}

	public String getOutgo() {
		return outgo;
	}

	public String getRemain() {
		return remain;
	}

	public String getMemo() {
		return memo;
	}

	public String getAdded_time() {
		return added_time;
	}

	public void setAdded_time(String added_time) {
		this.added_time = added_time;
	}
}
