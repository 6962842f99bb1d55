/*
 * Shows toasts through the application context. show() drops empty text and moves calls made on
 * other threads to the main looper. showNow() cancels the previous toast held in sToast before
 * showing the new one.
 */
package com.fenvaro.jkd.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvaro.jkd.common.MyApplication;

/**
 * 吐司工具：用应用的 context；在工作线程（如 OkHttp 回调）调用时转到主线程显示。
 * A new toast replaces the one still showing.
 */
public class ToastUtils {
    private static Toast sToast;

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        // The resource string is resolved on the calling thread, before any thread switch.
        show(MyApplication.getContext().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        // Both null and "" are dropped here, before any posting.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text, duration);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showNow(text, duration);
                }
            });
        }
    }

    private static void showNow(CharSequence text, int duration) {
        Context context = MyApplication.getContext();
        // Returns quietly if the application context is not available yet.
        if (context == null) {
            return;
        }
        if (sToast != null) {
            // Only the last toast is tracked; cancelling it keeps toasts from queuing up.
            sToast.cancel();
        }
        sToast = Toast.makeText(context, text, duration);
        sToast.show();
    }
}
