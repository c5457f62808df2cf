/*
 * The logging calls d and json accept a message and discard it, so nothing is logged.
 */
package com.syvania.caixiansong.utils.common;

/**
 * <b>标签描述</b>：工具类,日志管理,不输出任何日志<br />
 *
 */
public class LUtil {

    public static void d(Object message) {
    }

    public static void json(String message) {
    }
}
