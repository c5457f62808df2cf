/*
 * Shows a message as a short-duration toast on the given context.
 */
package com.syvania.caixiansong.utils.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具
 */
public class ToastUtil {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
