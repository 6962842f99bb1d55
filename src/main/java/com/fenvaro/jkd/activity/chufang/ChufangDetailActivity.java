/*
 * Shows one prescription in an embedded web view and offers a header action to collect the
 * medicine. initView reads the intent extras and sets up the header action. With no listId the
 * action opens a bottom popup leading to the pharmacy list. With a listId it checks the review
 * state and the dispensing state, and on confirmation it opens ChufangPrescriptionActivity.
 * initData loads the "url" extra either as a web address or as inline HTML. onDestroy clears all
 * cookies and tears down the web view.
 */
package com.fenvaro.jkd.activity.chufang;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.chufang.ChufangBean;
import com.fenvaro.jkd.bean.chufang.ChufangqianBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.LogUtils;
import com.fenvaro.jkd.view.CommonPopupWindow;
import com.fenvaro.jkd.view.Html5Webview;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChufangDetailActivity extends BaseNoveActivity {

    private static final String TAG = "ChufangDetailActivity";

    /**
     * Holds either an http(s) address or raw HTML; initWebView picks the loading method by its
     * prefix.
     */
    private String url;
    @BindView(R.id.img_callback)
    ImageView mImgCallback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.pw_webView)
    Html5Webview mPwWebView;
    @BindView(R.id.view_bottom)
    View mViewBottom;
    private List<ChufangBean.InforListBean> mList;
    /**
     * Kept so that a tap while the popup is already showing does not build a second one.
     */
    private CommonPopupWindow popupWindow;
    private String prescriptionId;
    /**
     * The listId extra with its first five characters removed; a null value here selects the
     * pharmacy-popup branch of the header action.
     */
    private String listid;
    private String dispensary;
    private String yemianId;
    private String reviewState;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_chufang_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitle.setText(R.string.dzcf);
        mTvRight.setText("前往取药");
        mTvRight.setTextSize(16);
        mTvRight.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        listid = intent.getStringExtra("listId");
        if (listid != null) {
            // For example, "ABCDE12345" becomes "12345"; the extra must be at least five
            // characters long or substring throws.
            listid = listid.substring(5, listid.length());
        }
        dispensary = intent.getStringExtra("dispensary");
        yemianId = intent.getStringExtra("yemianId");
        reviewState = intent.getStringExtra("reviewState");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // A null listid means the screen was not opened with a list id, so the user is sent
              // to choose a pharmacy instead of collecting directly.
              if (listid==null){
                  showUpPop(mViewBottom);
              }else {
                  // A review state of "0" blocks collection with a dialog whose only button just
                  // dismisses it.
                  if (reviewState.equals("0")) {
                      new AlertDialog.Builder(ChufangDetailActivity.this).setTitle("该处方未审核，不能取药").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialogInterface, int i) {

                          }
                      }).create().show();
                  } else {
                      Log.d("ddddddddd", dispensary);
                      // A dispensary value of "1" means the medicine was already collected, so
                      // only an informational dialog is shown.
                      if (dispensary.equals("1")) {
                          new AlertDialog.Builder(ChufangDetailActivity.this).setTitle("您已取过此药").setPositiveButton("确定",
                                  new DialogInterface.OnClickListener() {

                                      @Override
                                      public void onClick(DialogInterface dialogInterface, int i) {

                                      }
                                  }).create().show();
                      } else {
                          // Only after confirmation does it start the prescription screen, passing
                          // yemianId and the trimmed listid as serialNumber.
                          new AlertDialog.Builder(ChufangDetailActivity.this).setTitle("确定要取药吗？").setPositiveButton("确定",
                                  new DialogInterface.OnClickListener() {

                                      @Override
                                      public void onClick(DialogInterface dialogInterface, int i) {
                                          startActivity(new Intent(ChufangDetailActivity.this, ChufangPrescriptionActivity.class).putExtra("yemianId", yemianId).putExtra("serialNumber", listid));
                                      }
                                  }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                              @Override
                              public void onClick(DialogInterface dialogInterface, int i) {

                              }
                          }).create().show();
                      }
                  }
              }
            }
        });
    }

    /**
     * Posts prescriptionId to the save endpoint; both callbacks only defer to MyObserver's default
     * handling.
     */
    private void saveData() {
        Map<String, String> params = new HashMap<>();
        params.put("prescriptionId", prescriptionId);

        HttpRequest.execute(new MyObserver<ChufangqianBean>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onNext(ChufangqianBean bean) {
                super.onNext(bean);

            }
        }, ApiUrl.CHUFANGSAVE, params, new TypeToken<ChufangqianBean>() {
        }.getType());

    }

    @Override
    protected void initData() {
        // Any exception while reading the url or setting up the web view is printed and swallowed,
        // which leaves the page empty.
        try {
            url = getIntent().getStringExtra("url");
            LogUtils.e("url" + url);
            initWebView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initWebView() {
        // Clearing the cache and history and turning caching off makes each open fetch the page
        // again; JavaScript and DOM storage are enabled for the page's scripts.
        mPwWebView.clearCache(true);
        mPwWebView.clearHistory();
        mPwWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mPwWebView.getSettings().setJavaScriptEnabled(true);
        mPwWebView.getSettings().setDomStorageEnabled(true);
        try {
            // A null url throws here, and the catch below also skips the key and back-icon
            // listeners set after this line.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                mPwWebView.loadUrl(url);
            } else {
                // A string without an http(s) prefix is rendered as an HTML document itself.
                mPwWebView.loadData(url, "text/html; charset=UTF-8", null);
            }
            mPwWebView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Back first walks back through the web history; returning false lets the
                    // activity handle Back normally once there is no history left.
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && mPwWebView.canGoBack()) {  //表示按返回键 时的操作
                        mPwWebView.goBack(); //后退
                        return true;    //已处理
                    }
                    return false;
                }
            });
            mImgCallback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The header back icon follows the same rule as the Back key: go back in the
                    // web view while possible, else close the screen.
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
     * The popup is created and shown only when none is showing. The y offset of minus (popup
     * height plus anchor height) lifts it from below the anchor to above it. For example, a
     * 300-pixel popup and a 50-pixel anchor give -350.
     */
    public void showUpPop(View view) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.layout_drug_modle)
                    .setAnimationStyle(R.style.AnimDownUpPop)
                    .setBackGroundLevel(0.6f)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            TextView tvYDZQ = (TextView) view.findViewById(R.id.tv_ydzq);
                            tvYDZQ.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The popup is dismissed before the pharmacy list is launched,
                                    // so it is not left open behind the new screen.
                                    popupWindow.dismiss();
                                    startActivity(new Intent(ChufangDetailActivity.this, PharmacyListActivity.class));
                                }
                            });
                        }
                    }).create();

            popupWindow.showAsDropDown(view, 0, -(popupWindow.getHeight() + view.getMeasuredHeight()));
        }
    }

    @Override
    protected void onDestroy() {
        // The null check is needed because the field is nulled after destroy.
        if (mPwWebView != null) {
            LogUtils.e("webview清除缓存啦");
            //清除Cookies
            CookieSyncManager.createInstance(this);  //Create a singleton CookieSyncManager within a context
            // CookieManager is a process-wide singleton, so this clears cookies for every web view
            // in the app.
            CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
            cookieManager.removeAllCookie();// Removes all cookies.
            CookieSyncManager.getInstance().sync(); // forces sync manager to sync now
            // Clients and JavaScript are detached before destroy so no callback reaches this
            // activity afterwards.
            mPwWebView.setWebChromeClient(null);
            mPwWebView.setWebViewClient(null);
            mPwWebView.getSettings().setJavaScriptEnabled(false);
            mPwWebView.clearCache(true);
            mPwWebView.destroy();
            mPwWebView = null;
        }
        super.onDestroy();
    }
}
