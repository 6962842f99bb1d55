// 替身（宿主）：代替设备屏幕，把 Activity 的窗口画进 Bitmap，存成 PNG（target/screenshots 下）。
package com.fenvaro.jkd.host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** 截屏：需要 @GraphicsMode(NATIVE) 才画出真实像素。 */
public final class Screenshots {
    private Screenshots() {}

    public static File capture(Activity activity, String name, int width, int height) throws IOException {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshots.dir", "target/screenshots"));
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("截屏：" + out.getAbsolutePath() + "（" + out.length() + " 字节）");
        return out;
    }
}
