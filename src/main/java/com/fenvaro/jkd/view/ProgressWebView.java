/*
 * Overlays a thin horizontal progress bar on a WebView and drives it from a private chrome client
 * installed at construction. setWebChromeClient is overridden to store the caller's client rather
 * than replace the internal one. The internal client therefore keeps updating the bar and forwards
 * progress and title events to the stored client.
 */
package com.fenvaro.jkd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 带顶部细进度条的 WebView。进度条由内部的 WebChromeClient 更新，加载到 100 时隐藏；
 * a caller's own WebChromeClient (set with setWebChromeClient, may be null) still gets
 * onProgressChanged and onReceivedTitle.
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {
    private final ProgressBar mProgressBar;
    /**
     * Only onProgressChanged and onReceivedTitle are forwarded to this client; its other callbacks
     * are never called.
     */
    private WebChromeClient mClient;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3dp in pixels, truncated; for example, density 3.0 gives 9 px.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        addView(mProgressBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        // Uses super because the overridden setter would only store this client in mClient and
        // never install it.
        super.setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        mClient = client;
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any later value below 100, as on the next page load, shows
            // it again.
            if (newProgress >= 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
            if (mClient != null) {
                mClient.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (mClient != null) {
                mClient.onReceivedTitle(view, title);
            }
        }
    }
}
