/*
 * Shows a web page or raw HTML from the "url" extra in a ProgressWebView, under a title bar whose
 * right-hand text button changes role. initView sets the button's first role from the "tvRight" or
 * "Share" extras. initData then configures the view and loads the page, and the page callbacks
 * keep the title and the button in step as the user navigates. The click handler reads the
 * button's current text to choose between opening AddDataActivity, starting a share, or showing a
 * pickup dialog, so that text is the state the loader, the callbacks and the handler share.
 * onDestroy wipes cookies and tears the view down.
 */
package com.fenvaro.jkd.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.longsh.optionframelibrary.OptionBottomDialog;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.HealthyDataBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.LogUtils;
import com.fenvaro.jkd.utils.ToastUtils;
import com.fenvaro.jkd.view.ActionSheet;
import com.fenvaro.jkd.view.ProgressWebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewActivity extends BaseNoveActivity {

    @BindView(R.id.img_callback)
    ImageView mImgCallback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.pw_webView)
    ProgressWebView mPwWebView;
    /**
     * url holds the page address or HTML from the intent. title is the share description, replaced
     * by the fetched article title when one arrives. currentUrl is only set together with the "添加"
     * text, so the add branch can read it. param is the article id that getH5Title sends.
     */
    private String url, title= "健康咨询", currentUrl, param;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The "tvRight" extra wins over "Share". With neither extra, the button keeps its layout
        // state until initWebView may switch it to "添加". In share mode the title fetch starts
        // here, so a fetched title can replace the default description before a share is opened.
        if(getIntent().getBooleanExtra("tvRight", false)) {
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText("取药");
        }else if(getIntent().getBooleanExtra("Share", false)){
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText("分享");
            mTvTitle.setText("热门医典");
            param = getIntent().getStringExtra("param");
            getH5Title();
        }
        // One listener serves every role and dispatches on the button's trimmed text at click
        // time. Any text other than "添加" or "分享", such as "取药", falls through to the pickup
        // dialog.
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("添加".equals(mTvRight.getText().toString().trim())){
                    // Picks the AddDataActivity flag from the page that set "添加"; for example, a
                    // currentUrl containing test-xt.html sends flag "xuetang". A URL matching none
                    // of the three opens nothing.
                    if(currentUrl.contains("test-xy.html")){// 血压
                        startActivity(new Intent(WebViewActivity.this, AddDataActivity.class).putExtra("flag", "xueya"));
                    }else if(currentUrl.contains("test-xt.html")) {// 血糖
                        startActivity(new Intent(WebViewActivity.this, AddDataActivity.class).putExtra("flag", "xuetang"));
                    }else if(currentUrl.contains("test-xuezhi.html")) {// 血脂
                        startActivity(new Intent(WebViewActivity.this, AddDataActivity.class).putExtra("flag", "xuezhi"));
                    }
                }else if("分享".equals(mTvRight.getText().toString().trim())) {
                    // Sharing continues in onRequestPermissionsResult once the user answers this
                    // request; below API 23 there is nothing to ask, so it continues at once.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        ActivityCompat.requestPermissions(WebViewActivity.this, mPermissionList, 123);
                    } else {
                        onRequestPermissionsResult(123, new String[0], new int[0]);
                    }
                }else{
                    // The dialog lists a single in-store pickup and payment option; choosing
                    // position 0 dismisses it and opens DrugStoreListActivity.
                    List<String> optionList = new ArrayList<>();
                    optionList.add("到店自取、到店支付");
                    OptionBottomDialog optionBottomDialog = new OptionBottomDialog(WebViewActivity.this, optionList);
                    optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            optionBottomDialog.dismiss();
                            if(0 == position){
                                startActivity(new Intent(WebViewActivity.this,DrugStoreListActivity.class));
                            }else if(1 == position){
                                ToastUtils.showShort("该模块正在开发中");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens the share panel whatever the request code and grant results are, so sharing proceeds
     * even when permissions are refused; below API 23 it is also called directly with empty
     * arrays. The shared link is url, with a fixed headline, the app logo as thumbnail and title
     * as description, offered for the two WEIXIN targets. The outcome is reported through
     * shareListener.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UMImage thumb = new UMImage(WebViewActivity.this, R.drawable.yidian_logo_two);
        UMWeb web = new UMWeb(url);
        web.setTitle("壹点问诊APP");//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(title);//描述
        new ShareAction(WebViewActivity.this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();
    }

    private void showBottomDialog(){
        String[] buttonTitles = new String[2];
        buttonTitles[0] = "微信";
        buttonTitles[1] = "QQ";

        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setTag("分享类型")
                .setOtherButtonTitles(buttonTitles)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // 获取系统剪贴板
                        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // 设置内容到剪贴板
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", url));
                        Intent intent;
                        if(1 ==index){
                            intent =  getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                        }else{
                             intent =  getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                        }
                        Intent app = new  Intent(Intent.ACTION_MAIN);
                        app.addCategory(Intent.CATEGORY_LAUNCHER);
                        app.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        app.setComponent(intent.getComponent());
                        startActivity(app);
                    }
                })
                .setCancelButtonTitle(android.R.string.cancel)
                .show();
    }

    /**
     * Reads the page address before building the view; a failure anywhere in setup is only logged
     * and the activity stays open.
     */
    @Override
    protected void initData() {
        try {
            url = getIntent().getStringExtra("url");
            LogUtils.e("url"+ url);
            initWebView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initWebView() {
        WebSettings webSettings = mPwWebView.getSettings();
        // Clearing cache and history first, together with LOAD_NO_CACHE, makes each opening fetch
        // fresh content and start with no history to go back to.
        mPwWebView.clearCache(true);
        mPwWebView.clearHistory();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不缓存
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets HTTPS pages load some HTTP sub-resources on API 21 and above, where WebView
            // otherwise blocks mixed content.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setUseWideViewPort(true);
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {

                // A start page whose address contains one of the three health-record addresses
                // turns the button into "添加" and stores the page for the click handler.
                if (url.contains(ApiUrl.BLOODPRESSURE) || url.contains(ApiUrl.BLOODSUGAR) || url.contains(ApiUrl.BLOODFAT)) {
                    currentUrl = url;
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("添加");
                }
                mPwWebView.loadUrl(url);
            } else {
                mPwWebView.loadData(url, "text/html; charset=UTF-8", null);
            }

            // The back key steps back through page history and consumes the event while history
            // exists; returning false otherwise lets the activity handle back and close.
            mPwWebView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (mPwWebView.canGoBack()) {
                            mPwWebView.goBack();
                            return true;
                        }
                    }
                    return false;
                }
            });

            mPwWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String pageTitle) {
                    super.onReceivedTitle(view, pageTitle);
                    // Uses the page's title, or the app name when the title is empty.
                    try {
                        if (!TextUtils.isEmpty(pageTitle)) {
                            mTvTitle.setText("" + pageTitle);
                        } else {
                            mTvTitle.setText(getString(R.string.app_name));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // When the loaded page is one fixed tab page address, the view steps straight
                    // back off it.
                    if("http://api.app.example/html/tab-my/tab-my.html".equals(mPwWebView.getUrl()))
                        mPwWebView.goBack();

                }
            });

            mPwWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if ((ApiUrl.BLOODPRESSURE.contains(url) || ApiUrl.BLOODSUGAR.contains(url) || ApiUrl.BLOODFAT.contains(url))
                            && !"fromMyFamilyActivity".equals(getIntent().getStringExtra("source"))) {
                        currentUrl = url;
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("添加");
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }

                // Once loading ends, the view's title replaces whatever onReceivedTitle set, and
                // the right button is hidden on the ApiUrl.SEEALL page.
                @Override
                public void onPageFinished(WebView view, String pageUrl) {
                    mTvTitle.setText(view.getTitle());
                    if(ApiUrl.SEEALL.equals(mPwWebView.getUrl())){
                        mTvRight.setVisibility(View.GONE);
                    }
                }
            });

            // The title-bar back arrow mirrors the back key but finishes the activity once there
            // is no history left.
            mImgCallback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPwWebView.canGoBack()) {
                        mPwWebView.goBack();
                    } else {
                        finish();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the article id as newid to HEALTHY_DETAILS_URL. Only a successful reply with at least
     * one info item replaces title, using the first item's title; otherwise the default
     * description stays.
     */
    private void getH5Title() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("newid", param);
        Type type = new TypeToken<HealthyDataBean>() {
        }.getType();
        HttpRequest.execute(new MyObserver<HealthyDataBean>(this) {
            @Override
            public void onNext(HealthyDataBean t) {
                super.onNext(t);
                if (t.isSuccess() && t.getInfor() != null && !t.getInfor().isEmpty()) {
                    title = t.getInfor().get(0).getTitle();
                }
            }

        }, ApiUrl.HEALTHY_DETAILS_URL, params, type);
    }

    /**
     * Reloads the current page each time the activity comes back from being stopped, fetching it
     * again under LOAD_NO_CACHE.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mPwWebView.reload();
    }

    /**
     * Removes every cookie held by the app's WebViews, not only this page's. It then detaches both
     * clients and disables JavaScript before destroying the view, so no late page event reaches
     * callbacks that touch the views. The null check skips teardown when the view was never bound
     * or is already cleared.
     */
    @Override
    protected void onDestroy() {
        if (mPwWebView != null) {
            LogUtils.e("webview清除缓存啦");
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();

            mPwWebView.setWebChromeClient(null);
            mPwWebView.setWebViewClient(null);
            mPwWebView.getSettings().setJavaScriptEnabled(false);
            mPwWebView.clearCache(true);
            mPwWebView.destroy();

            mPwWebView = null;
        }
        super.onDestroy();
    }



    //分享的回调
    private UMShareListener shareListener = new UMShareListener() {
        // Share outcomes only produce a long toast, and onStart does nothing; the error toast
        // appends the throwable's message.
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(WebViewActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(WebViewActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(WebViewActivity.this, "取消分享", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

}
