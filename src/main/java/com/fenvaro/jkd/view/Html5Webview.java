/*
 * Sets up the progress-bar WebView for mobile pages: JavaScript and DOM storage on, with pages
 * laid out at their viewport width and zoomed out to fit the screen.
 */
package com.fenvaro.jkd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

/**
 * 适配 H5 页面的 WebView：带进度条，默认打开 JavaScript、DOM 存储并按页面宽度缩放。
 */
public class Html5Webview extends ProgressWebView {

    public Html5Webview(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
