/*
 * Adds n days, weeks of 7 days, months or years to the date part of a string and formats the
 * result as "yyyy-MM-dd". Null, short or invalid input gives "".
 */
package com.fenvaro.jkd.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 签约到期日期：在开始日期上加 n 日/周/月/年，返回 "yyyy-MM-dd"。
 * The date may carry a time part ("yyyy-MM-dd HH:mm:ss"); bad input gives "".
 */
public class DateCalculateUtil {

    public static String dayDate(String date, int n) {
        return add(date, Calendar.DAY_OF_MONTH, n);
    }

    public static String weekDate(String date, int n) {
        return add(date, Calendar.WEEK_OF_YEAR, n);
    }

    public static String monthDate(String date, int n) {
        return add(date, Calendar.MONTH, n);
    }

    public static String yearDate(String date, int n) {
        return add(date, Calendar.YEAR, n);
    }

    private static String add(String date, int field, int n) {
        // Strings shorter than 10 characters are rejected here, so substring(0, 10) cannot fail.
        if (date == null || date.trim().length() < 10) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Strict parsing rejects impossible dates such as "2023-02-30" instead of rolling them
        // over.
        format.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date.trim().substring(0, 10)));
            // Calendar.add clamps to the month end, e.g. monthDate("2024-01-31", 1) gives
            // "2024-02-29". A negative n goes back.
            calendar.add(field, n);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return "";
        }
    }
}
