/*
 * Wires WebViewActivity's four view fields to their layout views and clears them again. The
 * one-argument constructor searches the activity's decor view. Each lookup fails with the quoted
 * field description when a view is missing or has the wrong type.
 */
package com.fenvaro.jkd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.view.ProgressWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.mImgCallback = Utils.findRequiredViewAsType(source, R.id.img_callback, "field 'mImgCallback'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mPwWebView = Utils.findRequiredViewAsType(source, R.id.pw_webView, "field 'mPwWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because the target reference is dropped before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCallback = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mPwWebView = null;
  }
}
