package com.raldaro.shoppingguide.util.common;

import android.util.Log;

/**
 * 日志工具：所有日志使用同一个 tag，方便过滤。
 */
public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void verbose(String msg) {
        Log.v(TAG, msg);
    }
}
