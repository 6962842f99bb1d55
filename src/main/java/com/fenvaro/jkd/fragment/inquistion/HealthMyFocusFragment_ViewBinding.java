/*
 * Connects HealthMyFocusFragment to its layout. The constructor finds the rv_follow list and the
 * swipRefresh layout in the given root view, assigns them to the fragment's fields, and fails if
 * either is missing or has the wrong type. unbind clears those fields and drops the fragment.
 */
package com.fenvaro.jkd.fragment.inquistion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class HealthMyFocusFragment_ViewBinding implements Unbinder {
  private HealthMyFocusFragment target;

  @UiThread
  public HealthMyFocusFragment_ViewBinding(HealthMyFocusFragment target, View source) {
    this.target = target;

    target.mRvFollow = Utils.findRequiredViewAsType(source, R.id.rv_follow, "field 'mRvFollow'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthMyFocusFragment target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFollow = null;
    target.mSwipeRefreshLayout = null;
  }
}
