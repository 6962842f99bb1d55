/*
 * Shows the interaction tab as a web page opened for the current customer, reusing the
 * fragment_mine layout. initView wires up the hardware back key and the header back arrow. It also
 * sets a chrome client that copies each page title into the header and shows the arrow only while
 * the WebView has history. initData loads the page, and onDestroy tears the WebView down.
 */
package com.fenvaro.jkd.fragment;

import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.common.AppConfig;
import com.fenvaro.jkd.fragment.base.BaseMainFragment;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.view.ProgressWebView;

/**
 * 第四个标签「互动」：按当前用户打开的网页（ApiUrl.SHANGCHENG），标题栏和返回键跟随网页历史，同 MineFragment。
 */
public class ShopFragment extends BaseMainFragment {

    private ProgressWebView webView;
    private TextView tvTitle;
    private ImageView imgCallback;

    public static ShopFragment newInstance() {
        return new ShopFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        View view = getView();
        tvTitle = view.findViewById(R.id.tv_title);
        imgCallback = view.findViewById(R.id.img_callback);
        webView = view.findViewById(R.id.pw_webView);
        view.findViewById(R.id.status_view).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        tvTitle.setText(R.string.hudong);
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only while the page has history; otherwise returning false lets
                // the host handle the key.
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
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
                if (title != null && tvTitle != null) tvTitle.setText(title);
                if (webView != null) {
                    // Rechecked on every title change so the arrow follows navigation; INVISIBLE
                    // keeps its space in the header so the title does not shift.
                    imgCallback.setVisibility(webView.canGoBack() ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
        imgCallback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The customer id is appended directly after ApiUrl.SHANGCHENG, followed by
        // "&source=android".
        webView.loadUrl(ApiUrl.SHANGCHENG + AppConfig.getCustomerId() + "&source=android");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            // Nulling the field makes the null check in the title callback skip work after
            // destruction.
            webView = null;
        }
    }
}
