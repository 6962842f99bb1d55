// Stand-in for BigImageViewer's Glide loader (com.github.piasy.biv.gilde.GlideImageLoader; Glide is not used):
// downloads http(s) images into the app's cache (one file per URL, reused), reads file/content URIs directly,
// on a worker thread, and answers on the main thread.
package com.github.piasy.biv.gilde;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.github.piasy.biv.loader.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GlideImageLoader implements ImageLoader {

    private final Context mAppContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    private GlideImageLoader(Context appContext) {
        mAppContext = appContext;
    }

    public static GlideImageLoader with(Context appContext) {
        return new GlideImageLoader(appContext.getApplicationContext());
    }

    @Override
    public void loadImage(final Uri uri, final Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = fetch(uri);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(file);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(e);
                        }
                    });
                }
            }
        });
    }

    private File fetch(Uri uri) throws Exception {
        String scheme = uri.getScheme();
        if ("file".equals(scheme) || scheme == null) {
            return new File(uri.getPath());
        }
        File dir = new File(mAppContext.getCacheDir(), "big_image_viewer");
        dir.mkdirs();
        File out = new File(dir, Integer.toHexString(uri.toString().hashCode()));
        if (out.isFile() && out.length() > 0) {
            return out;
        }
        File tmp = new File(dir, out.getName() + ".part");
        InputStream in;
        HttpURLConnection conn = null;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode() + " for " + uri);
            }
            in = conn.getInputStream();
        } else {
            in = mAppContext.getContentResolver().openInputStream(uri);
        }
        try (InputStream is = in; OutputStream os = new FileOutputStream(tmp)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (!tmp.renameTo(out)) {
            throw new java.io.IOException("cannot store " + out);
        }
        return out;
    }
}
