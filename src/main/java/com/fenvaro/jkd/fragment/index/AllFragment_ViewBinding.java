/*
 * Looks up the news RecyclerView, the bottom TextView and the SwipeRefreshLayout in the fragment's
 * view and stores them in AllFragment's fields. unbind sets all three to null, which is why the
 * fragment's response callback checks for null.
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

public class AllFragment_ViewBinding implements Unbinder {
  private AllFragment target;

  @UiThread
  public AllFragment_ViewBinding(AllFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source view or has another view type.
    target.mRvHealthNews = Utils.findRequiredViewAsType(source, R.id.rv_health_news, "field 'mRvHealthNews'", RecyclerView.class);
    target.mTvBottomView = Utils.findRequiredViewAsType(source, R.id.tv_bottom_view, "field 'mTvBottomView'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHealthNews = null;
    target.mTvBottomView = null;
    target.mSwipeRefreshLayout = null;
  }
}
