/*
 * Static helpers: the MD5 hex string of a text, HTML parsing on both sides of API 24, and one
 * app-wide progress dialog. That dialog is kept in a static field; showProgressDialog replaces it,
 * and cancelProgressDialog closes it on the main thread.
 */
package com.fenvaro.jkd.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;

import com.fenvaro.jkd.dialog.NovaProgressDialog;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LUtils {
    private static NovaProgressDialog sProgressDialog;

    /**
     * 密码加密：UTF-8 字节的 MD5，32 位小写十六进制（服务器按此比对）。null 按空串处理。
     */
    public static String getMd5Value(String s) {
        if (s == null) {
            s = "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Each byte is split into its high and low nibble. Masking with 0xF turns negative
                // bytes into 0 to f: -1 (0xFF) gives "ff" and 0x0A gives "0a". The leading zero is
                // kept, so the result is always 32 characters.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("deprecation")
    public static CharSequence setHtmlText(String html) {
        // FROM_HTML_MODE_LEGACY gives the same result as the one-argument call used on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /**
     * One dialog at a time: a new call closes the one still showing.
     */
    public static void showProgressDialog(Context context, String message) {
        if (sProgressDialog != null) {
            // Cancels the previous dialog before the field is overwritten; otherwise it could no
            // longer be closed.
            sProgressDialog.cancel();
        }
        sProgressDialog = new NovaProgressDialog(context);
        sProgressDialog.setText(message);
    }

    /**
     * Safe to call from any thread and when no dialog is showing.
     */
    public static void cancelProgressDialog() {
        // Off the main thread, the method posts itself to the main looper and returns at once. The
        // posted call then takes the branch below.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    cancelProgressDialog();
                }
            });
            return;
        }
        if (sProgressDialog != null) {
            sProgressDialog.cancel();
            sProgressDialog = null;
        }
    }
}
