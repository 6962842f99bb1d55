package com.fenvaro.jkd.utils;

import java.util.regex.Pattern;

public class StringUtil {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * null, "" and text of only blanks all count as empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * 校验手机号：11位，以1开头，第二位3-9。
     */
    public static boolean checkPhoneNo(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }
}
