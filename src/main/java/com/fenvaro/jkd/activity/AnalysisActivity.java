/*
 * Shows the self-test analysis web page in an AgentWeb-hosted WebView and lets the page talk back
 * to the app. initData builds the address from the stored login id, loads it into ll_content,
 * registers a script bridge and then adjusts the underlying WebView. The bridge turns page-script
 * calls into EventBus posts of CicleMessage, so subscribers elsewhere react to the page. The back
 * key walks page history before the activity handles it.
 */
package com.fenvaro.jkd.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.event.CicleMessage;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.utils.PrefUtils;

import org.greenrobot.eventbus.EventBus;

public class AnalysisActivity extends BaseNoveActivity implements View.OnClickListener {
    @BindView(R.id.ll_content)
    LinearLayout mLinearLayout;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private AgentWeb mAgentWeb;
    private WebView mWebView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitle.setText("分析自测");
    }

    @Override
    protected void initData() {
        // The login id is read with an empty default, so a user with no stored id loads the bare
        // JIANG_KANG address.
        String url = ApiUrl.JIANG_KANG + PrefUtils.getString(AnalysisActivity.this, "loginId", "") ;
        // MATCH_PARENT both ways makes the web view fill mLinearLayout. The LayoutParams type has
        // to match the parent's layout class.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                .closeIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
        // Registers the bridge under the name android, so page script reaches it as
        // android.callAndroid(...).
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", (new AndroidInterfaceForJS(mAgentWeb, this)));
        AbsAgentWebSettings absAgentWebSettings = (AbsAgentWebSettings) mAgentWeb.getAgentWebSettings();
        // DOM storage lets the page use localStorage and sessionStorage.
        absAgentWebSettings.getWebSettings().setDomStorageEnabled(true);
        // 获取系统的WebView
        mWebView = mAgentWeb.getWebCreator().getWebView();

        // The page load has already started through go(url); an exception while the listeners are
        // set up is printed and the page stays loaded.
        try {
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }
            });
            mWebView.setWebViewClient(new WebViewClient());
            // webview 强制处理返回事件
            mWebView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Returning true consumes the back key while the page has history; false lets
                    // the activity handle it and close the screen.
                    if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                        mWebView.goBack();
                        return true;
                    }
                    return false;
                }
            });

            // 记录跳转地址
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // Each navigation is logged under the weburl tag, then left to the default
                    // WebViewClient handling.
                    Log.d("weburl", url);

                    //正常weburl跳转

                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Js 交互
     */
    public class AndroidInterfaceForJS {
        private Context context;
        private AgentWeb agent;

        public AndroidInterfaceForJS(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        /**
         * JavascriptInterface methods run on the WebView's script thread, not the main thread, so
         * this method must not touch views directly.
         */
        @JavascriptInterface
        public void callAndroid(String json) {
            // parseBoolean gives true only for the text true in any letter case; null or any other
            // text gives false.
            boolean flag = Boolean.parseBoolean(json);

            if (flag) {
                EventBus.getDefault().post(new CicleMessage(false));
            } else {
                EventBus.getDefault().post(new CicleMessage(false));
            }
        }
    }

    @Override
    @OnClick({R.id.img_callback})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_callback:
                // The header back button closes the screen without setting a result.
                finish();
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_analysis;
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }
    };
}
