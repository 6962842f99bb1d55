/*
 * Loads a per-user web page into the ll_content container and lets that page's script signal the
 * app. initData appends the stored loginId to ApiUrl.JIANG_KANG, opens the result through
 * AgentWeb, exposes an AndroidInterfaceForJS to the script, turns on DOM storage and keeps the
 * created WebView. Calls from the script to callAndroid become CicleMessage events on the default
 * EventBus, so the activity keeps no state about them.
 */
package com.fenvaro.jkd.fragment.health;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.event.CicleMessage;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.utils.PrefUtils;

import org.greenrobot.eventbus.EventBus;

public class HealthActivity extends BaseNoveActivity {

    @BindView(R.id.ll_content)
    LinearLayout mLinearLayout;

    private AgentWeb mAgentWeb;
    private WebView mWebView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.include_layout_main_health;
    }

    @Override
    protected void initData() {
        // With no stored loginId the default empty string is appended, so the URL is the base
        // alone.
        String url = ApiUrl.JIANG_KANG + PrefUtils.getString(this, "loginId", "");
        // The web view fills ll_content in both directions.
        mAgentWeb = AgentWeb.with(HealthActivity.this).
                setAgentWebParent(mLinearLayout, new LinearLayout.
                        LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).
                closeIndicator().
                createAgentWeb().
                ready().
                go(url);
        // Page script reaches this object as android.callAndroid(...); only methods marked
        // @JavascriptInterface are visible to it.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterfaceForJS( mAgentWeb, this));
        // The cast holds only while AgentWeb returns an AbsAgentWebSettings; any other settings
        // type throws ClassCastException here.
        AbsAgentWebSettings webSettings = (AbsAgentWebSettings)mAgentWeb.getAgentWebSettings();
        // WebView leaves DOM storage off by default, so without this the page cannot use
        // localStorage or sessionStorage.
        webSettings.getWebSettings().setDomStorageEnabled(true);
        mWebView = mAgentWeb.getWebCreator().getWebView();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    public class AndroidInterfaceForJS {

        private AgentWeb agent;
        private Context  context;
        public AndroidInterfaceForJS(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        // Called from the page's JavaScript; posts the inverted flag as a CicleMessage
        @JavascriptInterface
        public void callAndroid(String s){
            // parseBoolean is true only for "true" in any letter case, and null or any other text
            // is false. So "TRUE" posts CicleMessage(false) and "yes" posts CicleMessage(true).
            // The call runs on WebView's bridge thread, not the main thread.
            if (Boolean.parseBoolean(s)) {
                EventBus.getDefault().post(new CicleMessage(false));
            } else {
                EventBus.getDefault().post(new CicleMessage(true));
            }

        }
    }

}
