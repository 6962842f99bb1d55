/*
 * Fills WenZhenHistoryActivity's view fields by resource id and clears them again on unbind, after
 * which the activity's null checks on swipRefresh take effect.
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

public class WenZhenHistoryActivity_ViewBinding implements Unbinder {
  private WenZhenHistoryActivity target;

  @UiThread
  public WenZhenHistoryActivity_ViewBinding(WenZhenHistoryActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WenZhenHistoryActivity_ViewBinding(WenZhenHistoryActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has a different type, and the field
    // description is used in the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tabLayoutSign = Utils.findRequiredViewAsType(source, R.id.tab_layout_sign, "field 'tabLayoutSign'", SegmentTabLayout.class);
    target.rvListSign = Utils.findRequiredViewAsType(source, R.id.rv_list_sign, "field 'rvListSign'", RecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding works only once; a second call throws IllegalStateException because the target has
    // already been cleared.
    WenZhenHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iconBack = null;
    target.tvSave = null;
    target.tabLayoutSign = null;
    target.rvListSign = null;
    target.swipRefresh = null;
  }
}
