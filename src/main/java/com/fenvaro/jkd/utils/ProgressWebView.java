package com.fenvaro.jkd.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same view as com.fenvaro.jkd.view.ProgressWebView, under the name WebViewYeActivity uses.
 */
public class ProgressWebView extends com.fenvaro.jkd.view.ProgressWebView {

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
