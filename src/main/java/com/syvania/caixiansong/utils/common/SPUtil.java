/*
 * Stores and reads values in one private SharedPreferences file, choosing the typed setter or
 * getter from the runtime class of the value or default passed in. A key must be read with a
 * default of the type it was saved with: a value saved with put(ctx, key, 5) needs an Integer
 * default in get.
 */
package com.syvania.caixiansong.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具：按值的类型存取
 */
public class SPUtil {

    private static final String FILE_NAME = "caixiansong_sp";

    private static SharedPreferences getSp(Context context) {
        // Every method works on this one file, private to the app.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，按 value 的类型（String、Integer、Boolean、Float、Long）存入，其他类型存其字符串
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its toString(); a null value passes null to putString,
            // which removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * 读取数据，按默认值的类型取出，没有时返回默认值
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getSp(context);
        if (defaultValue instanceof String) {
            // Reading a key stored under another type makes SharedPreferences throw
            // ClassCastException.
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default, or one of another class, reads the key as a String and returns null when
        // it is absent.
        return sp.getString(key, null);
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        // Removes every key in this file, not just keys set through put.
        getSp(context).edit().clear().apply();
    }
}
