/*
 * Shows the "my" tab as a web page in a ProgressWebView, loaded with the customer id. Each page
 * title the page reports updates the header, and the back icon is shown only when there is page
 * history to return to. Both the hardware back key and the icon step back through that history.
 * onDestroy stops and tears down the web view.
 */
package com.fenvaro.jkd.fragment;

import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseNoveFragment;
import com.fenvaro.jkd.common.AppConfig;
import com.fenvaro.jkd.view.ProgressWebView;
import com.yanzhenjie.sofia.StatusView;

public class MineFragment extends BaseNoveFragment {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.img_callback)
    ImageView img_callback;

    @BindView(R.id.pw_webView)
    ProgressWebView webView;
    @BindView(R.id.status_view)
    StatusView mStatusView;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        mStatusView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));
        // The customer id is concatenated into the query string as-is.
        String link = "http://api.example/html/tab-my/tab-my.html?customerId="+ AppConfig.getCustomerId()+ "&source=android";
        if (link.startsWith("http://") || link.startsWith("https://")) {
            webView.loadUrl(link);
        } else {
            webView.loadData(link, "text/html; charset=UTF-8", null);
        }
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key steps back in page history first, once per press (on key down). On
                // the first page, it falls through to the host's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Title callbacks can arrive after unbinding has set tv_title to null, hence the
                // check.
                if (title != null && tv_title!=null) tv_title.setText("" + title);
                if (webView != null) {
                    // The icon's visibility is recomputed on every title, so it hides again after
                    // stepping back to the first page.
                    if (!webView.canGoBack()) {
                        img_callback.setVisibility(View.INVISIBLE);
                    } else {
                        img_callback.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        img_callback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first page a tap does nothing.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * Stops loading, clears history and cache, and loads a blank page before destroy. pauseTimers
     * pauses JavaScript timers for every WebView in the process, not just this one. Nulling the
     * field afterwards makes the title callback's null check skip further work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView!=null){
            webView.stopLoading();
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.pauseTimers();
            webView.destroy();
            webView = null;
        }
    }
}
