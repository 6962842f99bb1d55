/*
 * Encrypts and decrypts strings with Triple DES in CBC mode with PKCS5 padding, carrying the
 * ciphertext as Base64 text through Base64Util. getSecretKey derives the key string that encode
 * and decode both take. Decoding recovers the text only with the same key used for encoding, since
 * both share one fixed IV.
 */
package com.fenvaro.jkd.retrofit.encryption;

import android.text.TextUtils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DES3 {
    private static final String encoding = "utf-8";
    private static final String iv = "01234567";

    /**
     * 获取密钥
     */
    public static String getSecretKey(String tag) {
        String key;
        // Keeps the first eight characters of the tag and appends "key", so tag "abcdefghij" gives
        // "abcdefghkey". A null, empty or shorter tag falls back to a fixed prefix instead.
        if (!TextUtils.isEmpty(tag) && tag.length() >= 8)
            key = tag.substring(0, 8) + "key";
        else key = "12345678" + "key";

        return key;
    }

    /**
     * DES3 加密
     */
    public static String encode(String plain, String key) {
        try {
            // The key's bytes in the platform default charset become the DESede key material. Any
            // failure here or in the cipher is caught below, printed, and returned as null.
            DESedeKeySpec dks = new DESedeKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey securekey = keyFactory.generateSecret(dks);

            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, securekey, new IvParameterSpec(iv.getBytes()));
            byte[] cipherText = cipher.doFinal(plain.getBytes(encoding));
            return Base64Util.encode(cipherText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * DES3 解密
     */
    public static String decode(String cipherText, String key) {
        try {
            DESedeKeySpec dks = new DESedeKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey securekey = keyFactory.generateSecret(dks);

            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, securekey, new IvParameterSpec(iv.getBytes()));
            // Reverses encode: Base64 text back to bytes, then decryption and UTF-8 decoding.
            // Input that fails to decrypt makes the method return null.
            byte[] byteMi = Base64Util.decode(cipherText);
            byte[] byteMing = cipher.doFinal(byteMi);
            return new String(byteMing, encoding);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
