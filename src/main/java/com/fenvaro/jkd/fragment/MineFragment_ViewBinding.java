/*
 * Links MineFragment's four annotated fields to views in its layout. The constructor looks up each
 * required view by id and casts it to the field's type, and unbind nulls them all. No click
 * listeners are attached here; MineFragment sets its own in initView.
 */
package com.fenvaro.jkd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.view.ProgressWebView;
import com.yanzhenjie.sofia.StatusView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the stated type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.pw_webView, "field 'webView'", ProgressWebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_callback = Utils.findRequiredViewAsType(source, R.id.img_callback, "field 'img_callback'", ImageView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", StatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws rather than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tv_title = null;
    target.img_callback = null;
    target.mStatusView = null;
  }
}
