/*
 * Loads an image into an ImageView. The view first shows a flat placeholder colour, then a new
 * thread fetches or decodes the bitmap and posts it back to the main thread. The public loaders
 * differ only in which of two placeholder colours they use. sWanted records the latest url per
 * view, so a late result for an older url is dropped. A failed or undecodable load leaves the
 * placeholder in place.
 */
package com.fenvaro.jkd.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.fenvaro.jkd.retrofit.ApiUrl;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 图片加载：http(s) 地址在后台线程下载，本地路径直接解码，空地址显示占位色块。
 * A path that is neither a URL nor an existing file is taken as relative to the avatar base
 * (ApiUrl.MYINFO_UPDATE_IMAGE). A view that has been given another url meanwhile keeps that one.
 */
public class LoadImageUtil {
    /**
     * ARGB colours painted while loading or when no url is given.
     */
    private static final int HEAD_PLACEHOLDER = 0xFFDDDDDD;
    private static final int IMAGE_PLACEHOLDER = 0xFFEEEEEE;
    /** The url each view was last asked to show (touched on the main thread only). */
    private static final Map<ImageView, String> sWanted = new WeakHashMap<>();

    public static void loadDoctorHead(Context context, String url, ImageView imageView) {
        load(url, imageView, HEAD_PLACEHOLDER);
    }

    public static void loadPersonalHead(Context context, String url, ImageView imageView) {
        load(url, imageView, HEAD_PLACEHOLDER);
    }

    public static void loadTeamHead(Context context, String url, ImageView imageView) {
        load(url, imageView, HEAD_PLACEHOLDER);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(url, imageView, IMAGE_PLACEHOLDER);
    }

    public static void loadDrugStore(Context context, String url, ImageView imageView) {
        load(url, imageView, IMAGE_PLACEHOLDER);
    }

    public static void loadFindImage(Context context, String url, ImageView imageView) {
        load(url, imageView, IMAGE_PLACEHOLDER);
    }

    private static void load(final String url, final ImageView imageView, int placeholder) {
        if (imageView == null) {
            return;
        }
        // Recorded before the empty-url check, so an empty url also cancels a pending load for
        // this view.
        sWanted.put(imageView, url);
        imageView.setImageDrawable(new ColorDrawable(placeholder));
        if (url == null || url.trim().length() == 0) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        // Starts one thread per call with no pool or cache, so the same url is fetched again on
        // every call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The url is trimmed for decoding, but the untrimmed url is what gets compared
                // with sWanted below.
                final Bitmap bitmap = decode(url.trim());
                if (bitmap == null) {
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Recycled list rows may have been bound to another url meanwhile.
                        if (url.equals(sWanted.get(imageView))) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
    }

    private static Bitmap decode(String url) {
        // A non-URL path that exists on disk is decoded directly. Otherwise one leading slash is
        // dropped and the avatar base is prepended, e.g. "/img/a.png" becomes base + "img/a.png".
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            if (new File(url).exists()) {
                return BitmapFactory.decodeFile(url);
            }
            url = ApiUrl.MYINFO_UPDATE_IMAGE + (url.startsWith("/") ? url.substring(1) : url);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // 15-second limits apply to connecting and to each read, so a stalled server does not
            // hold the thread indefinitely.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200 yields null and keeps the placeholder. decodeStream also
            // returns null for data it cannot decode.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            LogUtils.e("图片加载失败 " + url + " " + e);
            return null;
        } finally {
            // Runs whether or not the download succeeded.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
