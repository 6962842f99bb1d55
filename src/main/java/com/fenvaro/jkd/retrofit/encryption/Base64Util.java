/*
 * A thin wrapper over android.util.Base64 using NO_WRAP, so encoded text contains no line breaks.
 */
package com.fenvaro.jkd.retrofit.encryption;

import android.util.Base64;

public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.NO_WRAP);
    }
}
