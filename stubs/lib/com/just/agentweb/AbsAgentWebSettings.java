// Stand-in for AgentWeb 4.x (com.just.agentweb.AbsAgentWebSettings): applies AgentWeb's default WebView settings
// (JavaScript on, for the JS interfaces) and exposes the WebSettings.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings implements IAgentWebSettings<WebSettings> {

    private final WebSettings mWebSettings;

    protected AbsAgentWebSettings(WebView webView) {
        mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
    }

    @Override
    public WebSettings getWebSettings() {
        return mWebSettings;
    }
}
