/*
 * Connects MenFragment's three view fields to the views with matching ids in an inflated layout,
 * and clears them again on unbind.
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

public class MenFragment_ViewBinding implements Unbinder {
  private MenFragment target;

  @UiThread
  public MenFragment_ViewBinding(MenFragment target, View source) {
    this.target = target;

    target.mRvHealthNews = Utils.findRequiredViewAsType(source, R.id.rv_health_news, "field 'mRvHealthNews'", RecyclerView.class);
    target.mTvBottomView = Utils.findRequiredViewAsType(source, R.id.tv_bottom_view, "field 'mTvBottomView'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHealthNews = null;
    target.mTvBottomView = null;
    target.mSwipeRefreshLayout = null;
  }
}
