/*
 * Connects DrugStoreListActivity's five view fields to views found by id under a root view, and
 * empties them again in unbind. The one-argument constructor uses the window's decor view as that
 * root. Each lookup is required, so a missing id or a view of the wrong class fails at bind time.
 * unbind nulls its own target first, so a second call throws IllegalStateException. Once unbind
 * has run, the activity's view fields are null, which is what the swipRefresh null checks in its
 * network callbacks test for.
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

import com.fenvaro.jkd.R;

public class DrugStoreListActivity_ViewBinding implements Unbinder {
  private DrugStoreListActivity target;

  @UiThread
  public DrugStoreListActivity_ViewBinding(DrugStoreListActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugStoreListActivity_ViewBinding(DrugStoreListActivity target, View source) {
    this.target = target;

    target.imgCallback = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'imgCallback'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugStoreListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references; late callbacks must check for null before
    // using them.
    target.imgCallback = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.swipRefresh = null;
    target.tvSave = null;
  }
}
