// Stand-in for mylhyl Android-Zxing (com.mylhyl.zxing.scanner.ScannerView): the camera is a device, so the frame
// comes from the image file named by the system property "scanner.image". Each onResume() (and
// restartPreviewAfterDelay) takes one frame, shows it as the preview, decodes it with ZXing core (only the format
// set by setScanMode, e.g. "QR_CODE") and, when a code is found, calls onScannerCompletion with the real Result and
// its ParsedResult (ResultParser.parseResult). onPause() stops scanning. May be called from any thread; the work
// runs on the main thread.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class ScannerView extends FrameLayout {

    /** System property naming the image file that stands for the camera. */
    private static final String IMAGE_PROPERTY = "scanner.image";
    private static final String TAG = "ScannerView";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ImageView preview;
    private OnScannerCompletionListener listener;
    private BarcodeFormat scanFormat;
    private volatile boolean resumed;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (resumed) {
                scanFrame();
            }
        }
    };

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    /** A BarcodeFormat name such as "QR_CODE"; an unknown name scans every format. */
    public void setScanMode(String scanMode) {
        try {
            scanFormat = BarcodeFormat.valueOf(scanMode);
        } catch (Exception e) {
            scanFormat = null;
        }
    }

    public void onResume() {
        resumed = true;
        mainHandler.removeCallbacks(scan);
        mainHandler.post(scan);
    }

    public void onPause() {
        resumed = false;
        mainHandler.removeCallbacks(scan);
    }

    public void restartPreviewAfterDelay(long delayMS) {
        mainHandler.removeCallbacks(scan);
        mainHandler.postDelayed(scan, delayMS);
    }

    private void scanFrame() {
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path == null || !new File(path).isFile()) {
            Log.i(TAG, "no camera frame: set -D" + IMAGE_PROPERTY + "=<image file>");
            return;
        }
        Bitmap frame = decodeFile(path, null);
        if (frame == null) {
            Log.w(TAG, "cannot read image " + path);
            return;
        }
        preview.setImageBitmap(frame);
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (scanFormat != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(scanFormat));
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (NotFoundException e) {
            Log.i(TAG, "no code in " + path);
            return;
        }
        ParsedResult parsedResult = ResultParser.parseResult(result);
        // one result per start: the next frame is taken only after restartPreviewAfterDelay or onResume
        if (listener != null) {
            listener.onScannerCompletion(result, parsedResult, frame);
        }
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
