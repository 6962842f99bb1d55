/*
 * Round-trips Chinese text and digits through DES3.encode and decode, and checks that the reversed
 * key does not recover the text.
 */
package com.fenvaro.jkd.retrofit.encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DES3Test {
    /**
     * 24 ASCII characters make 24 bytes, the length of a three-key triple-DES key.
     */
    private static final String KEY = "abcdefghijklmnopqrstuvwx";

    @Test
    public void encodeThenDecodeGivesTheTextBackOnlyWithTheSameKey() {
        String cipher = DES3.encode("张三 13800000000", KEY);
        assertNotNull(cipher);
        assertNotEquals("张三 13800000000", cipher);
        assertEquals("张三 13800000000", DES3.decode(cipher, KEY));
        assertNotEquals("张三 13800000000", DES3.decode(cipher, "xwvutsrqponmlkjihgfedcba"));
    }
}
