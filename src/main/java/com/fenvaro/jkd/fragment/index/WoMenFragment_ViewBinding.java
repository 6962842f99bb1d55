/*
 * Fills WoMenFragment's three view fields from the inflated root view and sets them back to null
 * on unbind, which is why the fragment checks those fields for null in late callbacks.
 */
package com.fenvaro.jkd.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class WoMenFragment_ViewBinding implements Unbinder {
  private WoMenFragment target;

  @UiThread
  public WoMenFragment_ViewBinding(WoMenFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has a
    // different type.
    target.mRvHealthNews = Utils.findRequiredViewAsType(source, R.id.rv_health_news, "field 'mRvHealthNews'", RecyclerView.class);
    target.mTvBottomView = Utils.findRequiredViewAsType(source, R.id.tv_bottom_view, "field 'mTvBottomView'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoMenFragment target = this.target;
    // this.target is cleared just below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHealthNews = null;
    target.mTvBottomView = null;
    target.mSwipeRefreshLayout = null;
  }
}
