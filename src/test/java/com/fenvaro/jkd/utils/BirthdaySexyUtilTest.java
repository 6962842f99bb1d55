/*
 * Checks how getBirAgeSex reads ID numbers: 18-digit and 15-digit ones (taken as 19xx) give a
 * yyyy-MM-dd birthday and a sex code, and each malformed input gives empty strings instead of
 * throwing.
 */
package com.fenvaro.jkd.utils;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

public class BirthdaySexyUtilTest {

    @Test
    public void eighteenDigitNumberGivesBirthdayAndSexFromTheSeventeenthDigit() {
        // The 17th character is 3, which is odd, so M. In the next number it is 2, which is even,
        // so F, and the surrounding spaces are ignored.
        Map<String, String> male = BirthdaySexyUtil.getBirAgeSex("11010119900307123X");
        assertEquals("1990-03-07", male.get("birthday"));
        assertEquals("M", male.get("sexCode"));
        Map<String, String> female = BirthdaySexyUtil.getBirAgeSex(" 110101198512310022 ");
        assertEquals("1985-12-31", female.get("birthday"));
        assertEquals("F", female.get("sexCode"));
    }

    @Test
    public void fifteenDigitNumberIsNineteenHundredsWithSexFromTheLastDigit() {
        // The date 900307 becomes 1990-03-07; the last digit, 4, is even, so F.
        Map<String, String> map = BirthdaySexyUtil.getBirAgeSex("110101900307124");
        assertEquals("1990-03-07", map.get("birthday"));
        assertEquals("F", map.get("sexCode"));
    }

    @Test
    public void incompleteOrInvalidNumbersGiveEmptyValuesWithoutThrowing() {
        String[] bad = {null, "", "1101011990", "110101199013071234", "11010119900230123X", "11010119900307123A", "abcdefghijklmnopqr"};
        for (String id : bad) {
            Map<String, String> map = BirthdaySexyUtil.getBirAgeSex(id);
            assertEquals(id, "", map.get("birthday"));
            assertEquals(id, "", map.get("sexCode"));
            assertEquals(id, "", map.get("age"));
        }
    }
}
