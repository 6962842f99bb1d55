// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectionModel): the picker's options
// (chained) and forResult, which opens the system picker (ACTION_GET_CONTENT) for a result; openExternalPreview
// shows a chosen picture full-screen. The app only picks images. Camera capture, the grid look, the minimum count
// and the image format are accepted; the system picker decides those.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final PictureSelectionConfig config;

    PictureSelectionModel(PictureSelector selector, PictureSelectionConfig config) {
        this.selector = selector;
        this.config = config;
    }

    /**
     * This setter and every other one that only returns this are ignored, while the library
     * applies each to its own picker screen.
     */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        config.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String outputCameraPath) {
        return this;
    }

    public PictureSelectionModel imageFormat(String suffixType) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        config.selectionMedias = selectionMedia == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selectionMedia);
        return this;
    }

    /**
     * The flag is only recorded, and nothing in this class compresses, while the library
     * compresses picked images before returning them.
     */
    public PictureSelectionModel compress(boolean isCompress) {
        config.isCompress = isCompress;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        config.minimumCompressSize = size;
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        // The system picker replaces the library's own gallery screen, so no count limit is
        // enforced, whereas the library stops selection at maxSelectNum.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Here the room left decides only whether several may be picked: with maxSelectNum 9 and 7
        // already selected, 2 remain, so multiple picks are allowed, and with 8 selected only one.
        int room = config.maxSelectNum - (config.selectionMode == PictureConfig.MULTIPLE ? config.selectionMedias.size() : 0);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.selectionMode == PictureConfig.MULTIPLE && room > 1);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.e("PictureSelector", "no picture picker on this device", e);
        }
    }

    /** Shows medias[position] full-screen; a tap shows the next one, and closes after the last. */
    public void openExternalPreview(final int position, final List<LocalMedia> medias) {
        Activity activity = selector.getActivity();
        if (activity == null || medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        // A tap-through dialog replaces the library's swipeable preview screen, with no way back
        // to an earlier picture.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        final ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView index = new TextView(activity);
        index.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.addView(index, lp);
        final int[] current = {position};
        final Runnable show = new Runnable() {
            @Override
            public void run() {
                LocalMedia m = medias.get(current[0]);
                String path = m.isCompressed() ? m.getCompressPath() : m.getPath();
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                decodeFile(path, bounds);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = 1;
                while (Math.max(bounds.outWidth, bounds.outHeight) / (opts.inSampleSize * 2) >= 2048) {
                    opts.inSampleSize *= 2;
                }
                image.setImageBitmap(decodeFile(path, opts));
                index.setText((current[0] + 1) + "/" + medias.size());
            }
        };
        show.run();
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current[0] + 1 < medias.size()) {
                    current[0]++;
                    show.run();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(root);
        dialog.show();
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
