package com.fenvaro.jkd.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 从身份证号取出生日期、年龄和性别。
 * 18 位：第 7-14 位是 yyyyMMdd，第 17 位奇数为男 "M"、偶数为女 "F"；
 * 15 位：第 7-12 位是 yyMMdd（19xx 年），末位定性别。
 * Called on every keystroke: never throws, and always returns the keys "birthday", "age" and
 * "sexCode" ("" when the number is incomplete or its date is not a real date).
 */
public class BirthdaySexyUtil {

    public static Map<String, String> getBirAgeSex(String idCardNo) {
        Map<String, String> map = new HashMap<>();
        map.put("birthday", "");
        map.put("age", "");
        map.put("sexCode", "");
        if (idCardNo == null) {
            return map;
        }
        String id = idCardNo.trim();
        String birth;
        char sexDigit;
        if (id.length() == 18 && id.substring(0, 17).matches("\\d{17}") && id.substring(17).matches("[0-9xX]")) {
            birth = id.substring(6, 14);
            sexDigit = id.charAt(16);
        } else if (id.length() == 15 && id.matches("\\d{15}")) {
            birth = "19" + id.substring(6, 12);
            sexDigit = id.charAt(14);
        } else {
            return map;
        }
        SimpleDateFormat in = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        in.setLenient(false);
        Date date;
        try {
            date = in.parse(birth);
        } catch (ParseException e) {
            return map;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(date);
        Calendar now = Calendar.getInstance();
        if (born.after(now)) {
            return map;
        }
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // One year less while this year's birthday is still to come.
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        map.put("birthday", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
        map.put("age", String.valueOf(age));
        map.put("sexCode", (sexDigit - '0') % 2 == 1 ? "M" : "F");
        return map;
    }
}
