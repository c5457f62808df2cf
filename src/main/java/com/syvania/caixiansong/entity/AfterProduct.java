/*
 * Holds one product line of an after-sale record as a plain data object with no behaviour of its
 * own. Order, product and merchant keys, quantities, weights, money totals and a copy of product
 * details are all kept as strings; only status is numeric. Each setter stores its argument
 * unchanged and each getter returns it, so nothing is validated or parsed here.
 */
package com.syvania.caixiansong.entity;

/**
 * 商家售后的商品
 * 
 * 
 */
public class AfterProduct {
	/**
	 * This id is kept separately from order_id and product_id below; the class never relates the
	 * three.
	 */
	private String order_product_id;
	private String user_id;
	private String merchant_id;
	private String order_id;
	private String product_id;
	/**
	 * The option values are held in one string, and any splitting into separate ids is left to the
	 * caller.
	 */
	private String option_value_id_list;
	private String discount_id;
	private String coupon_id;
	/**
	 * The sum_ totals are text, so comparing or adding them needs parsing first; null means the
	 * value was never set.
	 */
	private String sum_quantity;
	private String sum_weight;
	private String sum_money;
	/**
	 * The accumulated return and refund totals are text as well, with no numeric check and no link
	 * to the sum_ fields.
	 */
	private String accumulated_return;
	private String accumulated_refund;
	/**
	 * The time is text, not a date type, so its format is whatever the setter received.
	 */
	private String added_time;
	/**
	 * The product_ fields keep the product's name, logo, type, price, weight, description,
	 * merchant name and phone alongside the line itself.
	 */
	private String product_name;
	private String product_logo;
	private String product_type;
	private String product_unit_price;
	private String product_unit_weight;
	private String product_brief_description;
	private String product_merchant_name;
	private String product_phone;
	/**
	 * This is the only int field. It is 0 until setStatus is called, and its codes are not
	 * interpreted in this class.
	 */
	private int status;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setOrder_product_id(String order_product_id) {
		this.order_product_id = order_product_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setMerchant_id(String merchant_id) {
		this.merchant_id = merchant_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setOption_value_id_list(String option_value_id_list) {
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

	public void setAdded_time(String added_time) {
		this.added_time = added_time;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public void setProduct_logo(String product_logo) {
		this.product_logo = product_logo;
	}

	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}

	public void setProduct_unit_price(String product_unit_price) {
		this.product_unit_price = product_unit_price;
	}

	public void setProduct_unit_weight(String product_unit_weight) {
		this.product_unit_weight = product_unit_weight;
	}

	public void setProduct_brief_description(String product_brief_description) {
		this.product_brief_description = product_brief_description;
	}

	public void setProduct_merchant_name(String product_merchant_name) {
		this.product_merchant_name = product_merchant_name;
	}

	public void setProduct_phone(String product_phone) {
		this.product_phone = product_phone;
	}

	/**
	 * The getters below return the same values the setters stored, or null for any field never
	 * set.
	 */
	public String getOrder_product_id() {
		return order_product_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getMerchant_id() {
		return merchant_id;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getOption_value_id_list() {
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

	public String getAdded_time() {
		return added_time;
	}

	public String getProduct_name() {
		return product_name;
	}

	public String getProduct_logo() {
		return product_logo;
	}

	public String getProduct_type() {
		return product_type;
	}

	public String getProduct_unit_price() {
		return product_unit_price;
	}

	public String getProduct_unit_weight() {
		return product_unit_weight;
	}

	public String getProduct_brief_description() {
		return product_brief_description;
	}

	public String getProduct_merchant_name() {
		return product_merchant_name;
	}

	public String getProduct_phone() {
		return product_phone;
	}

}
