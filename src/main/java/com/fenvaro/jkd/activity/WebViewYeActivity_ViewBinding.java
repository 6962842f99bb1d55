/*
 * Binds WebViewYeActivity's five fields, including the toolbar and the ProgressWebView from the
 * utils package, to their layout ids, and clears them on unbind. findRequiredViewAsType fails with
 * the quoted field description when an id is missing or holds another view type. The one-argument
 * constructor searches the whole decor view.
 */
package com.fenvaro.jkd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.utils.ProgressWebView;

public class WebViewYeActivity_ViewBinding implements Unbinder {
  private WebViewYeActivity target;

  @UiThread
  public WebViewYeActivity_ViewBinding(WebViewYeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewYeActivity_ViewBinding(WebViewYeActivity target, View source) {
    this.target = target;

    target.webviewCommon = Utils.findRequiredViewAsType(source, R.id.webview_huayandan, "field 'webviewCommon'", ProgressWebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewYeActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewCommon = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.iconBack = null;
    target.tvSave = null;
  }
}
