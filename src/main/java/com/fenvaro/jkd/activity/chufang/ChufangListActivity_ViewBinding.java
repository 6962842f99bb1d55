/*
 * Wires ChufangListActivity to its layout: the constructor fills the title, list and swipe-refresh
 * fields and routes clicks on the back image to the activity's onClick, and unbind clears all of
 * them. The one-argument constructor searches the window's decor view, so it needs the content
 * view to be set already. Each binding may be unbound once; a second unbind throws.
 */
package com.fenvaro.jkd.activity.chufang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class ChufangListActivity_ViewBinding implements Unbinder {
  private ChufangListActivity target;

  /**
   * Kept only so unbind can remove the click listener, since the activity holds no field for this
   * view.
   */
  private View imgCallbackView;

  @UiThread
  public ChufangListActivity_ViewBinding(ChufangListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChufangListActivity_ViewBinding(final ChufangListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvCfLiet = Utils.findRequiredViewAsType(source, R.id.rv_cf_liet, "field 'mRvCfLiet'", RecyclerView.class);
    target.mSwipRefresh = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'mSwipRefresh'", SwipeRefreshLayout.class);
    // Required lookup: a layout without img_callback fails here instead of leaving a null view.
    view = Utils.findRequiredView(source, R.id.img_callback, "method 'onClick'");
    imgCallbackView = view;
    // Butter Knife's debouncing wrapper filters rapid repeat taps before forwarding the click to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChufangListActivity target = this.target;
    // Guards against a second unbind, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvCfLiet = null;
    target.mSwipRefresh = null;

    imgCallbackView.setOnClickListener(null);
    imgCallbackView = null;
  }
}
