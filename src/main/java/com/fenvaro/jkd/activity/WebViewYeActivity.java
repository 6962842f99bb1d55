/*
 * Displays the page from the "url" extra under the title from the "title" extra, keeping every
 * link inside the same view and handing downloads to whatever app can open them. initView
 * configures and loads the view only when the url is non-empty, while initData always sets the
 * listeners. For an intent whose "message" extra reads true, initData also reports the message
 * named by the "id" extra as read. The save text stays invisible but keeps its space in the
 * toolbar.
 */
package com.fenvaro.jkd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.BaseRespT;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.ProgressWebView;
import com.fenvaro.jkd.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class WebViewYeActivity extends BaseNoveActivity {

    @BindView(R.id.webview_huayandan)
    ProgressWebView webviewCommon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    private String url;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_monitor_webview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");
        tvSave.setVisibility(View.INVISIBLE);
        // A null or empty url skips both the settings and the load, leaving a blank page; the back
        // icon and the listeners set in initData still work.
        if (url  != null && !url.equals("")) {
            webviewCommon.getSettings().setJavaScriptEnabled(true);
            webviewCommon.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webviewCommon.getSettings().setAllowFileAccess(false);
            webviewCommon.getSettings().setUseWideViewPort(true);
            webviewCommon.getSettings().setLoadWithOverviewMode(true);
            webviewCommon.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webviewCommon.getSettings().setBlockNetworkImage(false);
            //下面代码设置访问webview的缓存
            webviewCommon.getSettings().setDomStorageEnabled(true);
            webviewCommon.getSettings().setDatabaseEnabled(true);
            // Before KitKat the database location has to be set explicitly, here to the app's
            // databases directory; later versions ignore this path.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                String dir = webviewCommon.getContext().getPackageName();
                webviewCommon.getSettings().setDatabasePath("/data/data/" + dir + "/databases/");
            }
            webviewCommon.loadUrl(url);
        }
    }

    @Override
    protected void initData() {
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webviewCommon.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 使用当前WebView处理跳转
                return true;//true表示此事件在此处被处理
            }
        });
        webviewCommon.setDownloadListener(new DownloadListener() {

            // Any download is passed on as an ACTION_VIEW intent for the raw URL; if no installed
            // app can handle it, startActivity throws.
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });


         // Boolean.parseBoolean is true only for "true" in any letter case, so any other value
         // skips the request. The request posts the id, isRead 1 and the saved token to
         // SYSTEM_MESSAGE_ED, and the reply is only logged.
         if (!StringUtil.isEmpty(getIntent().getStringExtra("message")) && Boolean.parseBoolean(getIntent().getStringExtra("message"))) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("id", getIntent().getStringExtra("id"));
             params.put("isRead", "1");
             params.put("access_token", PrefUtils.getString(this, "token", ""));
            Type type = new TypeToken<BaseRespT>() {
            }.getType();
            HttpRequest.execute(new MyObserver<BaseRespT>(this) {

                @Override
                public void onNext(BaseRespT t) {
                    super.onNext(t);
                    if (t.isSuccess()) {
                        Log.e("<<<<<<<", String.valueOf(t.getRespMsg()));
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    Log.e("<<<<<<", String.valueOf(t.getMessage()));
                }
            }, ApiUrl.SYSTEM_MESSAGE_ED, params, type);
        }

    }

    /**
     * Only drops the view reference; the WebView itself is not destroyed here.
     */
    @Override
    protected void onDestroy() {
        webviewCommon = null;
        super.onDestroy();
    }

}
