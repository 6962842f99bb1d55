// Stand-in for Sofia (com.yanzhenjie.sofia.Bar): colours the activity's status bar.
package com.yanzhenjie.sofia;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class Bar {

    private final Activity activity;

    Bar(Activity activity) {
        this.activity = activity;
    }

    public Bar statusBarBackground(int statusBarColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        return this;
    }
}
