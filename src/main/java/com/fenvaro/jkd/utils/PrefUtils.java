/*
 * Reads and writes string values in the private preferences file "config".
 */
package com.fenvaro.jkd.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置工具：所有调用者共用一个私有文件，值跨启动保存（自动登录在启动时读取）。
 */
public class PrefUtils {
    private static final String PREF_NAME = "config";

    private static SharedPreferences getPrefs(Context context) {
        // Going through the application context keeps the preferences independent of any Activity.
        // Every call with the same name gets the same file.
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        // defValue is returned when the key has never been written.
        return getPrefs(context).getString(key, defValue);
    }

    /**
     * Also called from worker threads; apply() writes the file in the background.
     */
    public static void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }
}
