/*
 * Plain data object for one shopping-cart item: ids, status, quantity, price, options, demand and
 * product details. Most values are strings, but weight is a float and type an int, so those two
 * read as 0 rather than null when never set. The accessors store and return values unchanged.
 */
package com.syvania.caixiansong.entity;

/**
 * 购物车商品
 * 
 * 
 */
public class CartProduct {
	private String cart_id;
	private String user_id;
	private String merchant_id;
	private String status;
	/**
	 * Quantity and price are text, so any total must be parsed and computed by the caller; this
	 * class computes nothing.
	 */
	private String quantity;
	/**
	 * Weight is a float, unlike unit_weight, which stays a string.
	 */
	private float weight;
	private String price;
	/**
	 * The options are kept as one string and are not parsed into a list here.
	 */
	private String option_value_id_list;
	private String demand;
	private String name;
	private String logo;
	/**
	 * Type is an int whose codes this class does not interpret.
	 */
	private int type;
	private String product_id;
	/**
	 * unit_price and unit_weight sit beside price and weight, but the class does nothing to keep
	 * them consistent.
	 */
	private String unit_price;
	private String unit_weight;
	private String brief_description;

	public void setCart_id(String cart_id) {
		this.cart_id = cart_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setMerchant_id(String merchant_id) {
		this.merchant_id = merchant_id;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setOption_value_id_list(String option_value_id_list) {
		this.option_value_id_list = option_value_id_list;
	}

	public void setDemand(String demand) {
		this.demand = demand;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setUnit_price(String unit_price) {
		this.unit_price = unit_price;
	}

	public void setUnit_weight(String unit_weight) {
		this.unit_weight = unit_weight;
	}

	public void setBrief_description(String brief_description) {
		this.brief_description = brief_description;
	}

	public String getCart_id() {
		return cart_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getMerchant_id() {
		return merchant_id;
	}

	public String getStatus() {
		return status;
	}

	public String getQuantity() {
		return quantity;
	}

	public float getWeight() {
		return weight;
	}

	public String getPrice() {
		return price;
	}

	public String getOption_value_id_list() {
		return option_value_id_list;
	}

	public String getDemand() {
		return demand;
	}

	public String getName() {
		return name;
	}

	public String getLogo() {
		return logo;
	}

	public int getType() {
		return type;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getUnit_price() {
		return unit_price;
	}

	public String getUnit_weight() {
		return unit_weight;
	}

	public String getBrief_description() {
		return brief_description;
	}

}
