/*
 * Thin wrappers over android.util.Log: e() uses the fixed tag "jkd", a() logs at ASSERT priority,
 * and i() at INFO, the last two under the caller's tag.
 */
package com.fenvaro.jkd.utils;

import android.util.Log;

/**
 * 日志工具，null 消息记为 "null"。
 */
public class LogUtils {
    private static final String TAG = "jkd";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void a(String tag, String msg) {
        Log.println(Log.ASSERT, tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
