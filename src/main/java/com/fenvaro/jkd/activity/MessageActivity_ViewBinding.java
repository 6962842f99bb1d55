/*
 * Connects MessageActivity's six annotated view fields to views found by id under a layout root,
 * and clears them again. The one-argument constructor uses the activity window's decor view as
 * that root. Each lookup throws if the id is missing or the view has the wrong type.
 */
package com.fenvaro.jkd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.fenvaro.jkd.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception raised when its view cannot be found or
    // cast.
    target.tabLayoutSign = Utils.findRequiredViewAsType(source, R.id.tab_layout_sign, "field 'tabLayoutSign'", SegmentTabLayout.class);
    target.rvListSign = Utils.findRequiredViewAsType(source, R.id.rv_list_sign, "field 'rvListSign'", RecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // The target reference serves as the bound flag: null means unbind already ran, so a second
    // call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutSign = null;
    target.rvListSign = null;
    target.swipRefresh = null;
    target.tvTitle = null;
    target.iconBack = null;
    target.tvSave = null;
  }
}
