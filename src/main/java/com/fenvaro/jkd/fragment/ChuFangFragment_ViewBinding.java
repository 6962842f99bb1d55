/*
 * ButterKnife binding for ChuFangFragment: the constructor looks up the two required views by id
 * in the source view and assigns them to the fragment's fields. unbind clears those fields and may
 * run only once per binding.
 */
package com.fenvaro.jkd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class ChuFangFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private ChuFangFragment target;

  @UiThread
  public ChuFangFragment_ViewBinding(ChuFangFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted field name goes into
    // that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChuFangFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any further unbind hits the exception above.
    this.target = null;

    target.recyclerView = null;
    target.swipRefresh = null;
  }
}
