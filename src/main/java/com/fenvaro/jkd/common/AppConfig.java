/*
 * Stores the customer id in a private SharedPreferences file through one static setter and getter;
 * the getter returns null until the setter has run.
 */
package com.fenvaro.jkd.common;

import android.content.Context;
import android.content.SharedPreferences;

public class AppConfig {

    private static String NOVE = "nove";
    private static String CUSTOMERID = "customerId";

    /**
     * Built when the class first loads, so the application instance must already exist by the
     * first call.
     */
    private static SharedPreferences preferences =
            MyApplication.getInstance().getSharedPreferences(NOVE, Context.MODE_PRIVATE);

    public static void setCustomerId(String customerId) {
        preferences.edit().putString(CUSTOMERID, customerId).apply();
    }

    public static String getCustomerId() {
        return preferences.getString(CUSTOMERID, null);
    }
}
