/*
 * Wraps a single int flag, is_collection, which is 0 until set.
 */
package com.syvania.caixiansong.entity;

public class Collection {
	private int is_collection;

	public int getIs_collection() {
		return is_collection;
	}

	public void setIs_collection(int is_collection) {
		this.is_collection = is_collection;
	}
}
