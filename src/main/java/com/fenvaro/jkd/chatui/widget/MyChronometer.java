/*
 * A Chronometer whose window-visibility callback is forced to visible, so the base class never
 * sees the window as hidden; the three constructors only pass their arguments through to
 * Chronometer.
 */
package com.fenvaro.jkd.chatui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

public class MyChronometer extends Chronometer {
    public MyChronometer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyChronometer(Context context) {
        super(context);
    }

    // Always report the window as visible so the chronometer keeps running
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Whatever value arrives, GONE or INVISIBLE included, is replaced before super sees it.
        visibility = Chronometer.VISIBLE;
        super.onWindowVisibilityChanged(visibility);
    }
}
