// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector): opens the system picture picker for a
// result, turns the picked pictures into LocalMedia (copied into the app's cache as files, compressed when asked),
// and shows a picture full-screen for preview.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static WeakReference<Activity> lastActivity;
    private final WeakReference<Activity> mActivity;

    private PictureSelector(Activity activity) {
        mActivity = new WeakReference<>(activity);
        lastActivity = mActivity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        // the app only opens images (PictureMimeType.ofImage())
        return new PictureSelectionModel(this, PictureSelectionConfig.getCleanInstance());
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        // for the preview: keeps the options of the last picker
        return new PictureSelectionModel(this, PictureSelectionConfig.getInstance()).themeStyle(themeStyleId);
    }

    Activity getActivity() {
        return mActivity.get();
    }

    /**
     * The pictures picked in the system picker (the result Intent's data or clip data), after the ones already
     * selected (selectionMedia), at most maxSelectNum.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        List<LocalMedia> result = new ArrayList<>();
        if (config.selectionMode == PictureConfig.MULTIPLE && config.maxSelectNum > 1) {
            result.addAll(config.selectionMedias);
        }
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        Activity activity = lastActivity == null ? null : lastActivity.get();
        if (activity == null) {
            return result;
        }
        for (Uri uri : uris) {
            if (uri == null || result.size() >= Math.max(1, config.maxSelectNum)) {
                break;
            }
            LocalMedia media = toLocalMedia(activity, uri, config);
            if (media != null) {
                result.add(media);
            }
        }
        return result;
    }

    private static LocalMedia toLocalMedia(Activity activity, Uri uri, PictureSelectionConfig config) {
        ContentResolver resolver = activity.getContentResolver();
        String type = resolver.getType(uri);
        String path;
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            File dir = new File(activity.getCacheDir(), "PictureSelector");
            dir.mkdirs();
            File out = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + "." + (ext == null ? "jpg" : ext));
            try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
                if (in == null) {
                    return null;
                }
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    os.write(buf, 0, n);
                }
            } catch (Exception e) {
                return null;
            }
            path = out.getAbsolutePath();
        }
        if (type == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(path);
            type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
            if (type == null) {
                type = "image/jpeg";
            }
        }
        LocalMedia media = new LocalMedia(path, type);
        if (config.isCompress && type.startsWith("image")) {
            compress(activity, media, config);
        }
        return media;
    }

    /** Re-encodes a picture larger than minimumCompressSize KB as a JPEG of at most 1280 px on its long side. */
    private static void compress(Activity activity, LocalMedia media, PictureSelectionConfig config) {
        File src = new File(media.getPath());
        if (src.length() <= config.minimumCompressSize * 1024L) {
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decodeFile(src.getAbsolutePath(), bounds);
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        if (longSide <= 0) {
            return;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (longSide / (opts.inSampleSize * 2) >= 1280) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = decodeFile(src.getAbsolutePath(), opts);
        if (bitmap == null) {
            return;
        }
        File dir = new File(activity.getCacheDir(), "PictureSelector");
        dir.mkdirs();
        File out = new File(dir, "compress_" + System.currentTimeMillis() + "_" + src.getName() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (Exception e) {
            return;
        } finally {
            bitmap.recycle();
        }
        media.setCompressPath(out.getAbsolutePath());
        media.setCompressed(true);
    }

    /** BitmapFactory.decodeStream over a FileInputStream (the file is read as a plain stream). */
    private static Bitmap decodeFile(String path, BitmapFactory.Options opts) {
        try (java.io.FileInputStream in = new java.io.FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, opts);
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
