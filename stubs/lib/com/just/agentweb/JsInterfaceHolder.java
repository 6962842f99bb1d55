// Stand-in for AgentWeb 4.x (com.just.agentweb.JsInterfaceHolder): adds Java objects to the page's JavaScript.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.webkit.WebView;

public class JsInterfaceHolder {

    private final WebView webView;

    JsInterfaceHolder(WebView webView) {
        this.webView = webView;
    }

    @SuppressLint("JavascriptInterface")
    public JsInterfaceHolder addJavaObject(String k, Object v) {
        webView.addJavascriptInterface(v, k);
        return this;
    }
}
