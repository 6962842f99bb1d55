/*
 * Connects HealthSignFragment to its layout. The constructor finds rv_list_sign and
 * tab_layout_sign in the root view, assigns them to the fragment's fields, and fails when a view
 * is missing or has the wrong type. unbind sets those fields to null and drops the fragment
 * reference.
 */
package com.fenvaro.jkd.fragment.inquistion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.fenvaro.jkd.R;

public class HealthSignFragment_ViewBinding implements Unbinder {
  private HealthSignFragment target;

  @UiThread
  public HealthSignFragment_ViewBinding(HealthSignFragment target, View source) {
    this.target = target;

    target.mRvListSign = Utils.findRequiredViewAsType(source, R.id.rv_list_sign, "field 'mRvListSign'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_sign, "field 'mTabLayout'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthSignFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvListSign = null;
    target.mTabLayout = null;
  }
}
