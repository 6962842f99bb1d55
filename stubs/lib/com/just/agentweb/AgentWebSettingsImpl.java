// Stand-in for AgentWeb 4.x (com.just.agentweb.AgentWebSettingsImpl): the default settings of AgentWeb's WebView.
package com.just.agentweb;

import android.webkit.WebView;

public class AgentWebSettingsImpl extends AbsAgentWebSettings {

    AgentWebSettingsImpl(WebView webView) {
        super(webView);
    }
}
