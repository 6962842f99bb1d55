/*
 * Connects MainFragment's two FrameLayout fields to the views with ids fl_tab_container and
 * fl_bottom in the inflated layout, and clears them again on unbind. It holds the fragment only
 * between those two calls.
 */
package com.fenvaro.jkd.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a FrameLayout; the quoted field name goes
    // into the error message.
    target.flTabContainer = Utils.findRequiredViewAsType(source, R.id.fl_tab_container, "field 'flTabContainer'", FrameLayout.class);
    target.mFlBoottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'mFlBoottom'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTabContainer = null;
    target.mFlBoottom = null;
  }
}
