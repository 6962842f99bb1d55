// Stand-in for BigImageViewer (com.github.piasy.biv.view.BigImageView): shows a (possibly large) picture
// fitted to the view, loaded through BigImageViewer's ImageLoader; double tap zooms in 2x / back.
package com.github.piasy.biv.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.ImageLoader;

import java.io.File;

public class BigImageView extends FrameLayout {

    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private Uri currentUri;

    public BigImageView(Context context) {
        this(context, null);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = imageView.getScaleX() > 1f ? 1f : 2f;
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public void showImage(final Uri uri) {
        currentUri = uri;
        BigImageViewer.imageLoader().loadImage(uri, new ImageLoader.Callback() {
            @Override
            public void onSuccess(File image) {
                if (uri.equals(currentUri)) {
                    imageView.setImageBitmap(decode(image));
                }
            }

            @Override
            public void onFail(Exception error) {
            }
        });
    }

    private Bitmap decode(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decodeFile(file.getAbsolutePath(), bounds);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (opts.inSampleSize * 2) >= 2048) {
            opts.inSampleSize *= 2;
        }
        return decodeFile(file.getAbsolutePath(), opts);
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
