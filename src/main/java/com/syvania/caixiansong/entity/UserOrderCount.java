/*
 * Empty class with no fields or methods, so it holds no data.
 */
package com.syvania.caixiansong.entity;

public class UserOrderCount {
}
