// Stand-in for AgentWeb 4.x (com.just.agentweb.AgentWeb): builds a WebView inside the given parent view,
// loads the URL, and gives access to its settings, its JavaScript interfaces and the WebView itself.
package com.just.agentweb;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class AgentWeb {

    private final WebCreator mWebCreator;
    private final IAgentWebSettings mAgentWebSettings;
    private final JsInterfaceHolder mJsInterfaceHolder;

    AgentWeb(AgentBuilder builder) {
        Activity activity = builder.activity;
        // The WebView goes straight into the parent with a plain WebViewClient and no
        // WebChromeClient, unlike the library, which wraps it in its own frame layout and installs
        // its own clients.
        WebView webView = new WebView(activity);
        webView.setWebViewClient(new WebViewClient());
        builder.parent.addView(webView, builder.layoutParams);
        mWebCreator = new WebCreator(webView);
        mAgentWebSettings = new AgentWebSettingsImpl(webView);
        mJsInterfaceHolder = new JsInterfaceHolder(webView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    public IAgentWebSettings getAgentWebSettings() {
        return mAgentWebSettings;
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    AgentWeb go(String url) {
        mWebCreator.getWebView().loadUrl(url);
        return this;
    }

    /** AgentWeb.with(activity) → setAgentWebParent → IndicatorBuilder. */
    public static final class AgentBuilder {
        final Activity activity;
        android.view.ViewGroup parent;
        android.view.ViewGroup.LayoutParams layoutParams;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(android.view.ViewGroup v, android.view.ViewGroup.LayoutParams lp) {
            this.parent = v;
            this.layoutParams = lp;
            return new IndicatorBuilder(this);
        }
    }

    /** The page-load progress indicator: closeIndicator() builds the page without one. */
    public static class IndicatorBuilder {
        private final AgentBuilder builder;

        IndicatorBuilder(AgentBuilder builder) {
            this.builder = builder;
        }

        /**
         * Only this choice exists here; the library's IndicatorBuilder also offers
         * useDefaultIndicator and custom indicators.
         */
        public CommonBuilder closeIndicator() {
            return new CommonBuilder(builder);
        }
    }

    public static class CommonBuilder {
        private final AgentBuilder builder;

        CommonBuilder(AgentBuilder builder) {
            this.builder = builder;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(builder));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /** The WebView and its settings are already set up when the AgentWeb is created. */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            return agentWeb.go(url);
        }
    }
}
