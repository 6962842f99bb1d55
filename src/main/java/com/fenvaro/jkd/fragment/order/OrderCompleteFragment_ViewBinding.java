/*
 * Fills OrderCompleteFragment's mRecyclerView and mSwipeRefreshLayout from the rv_list and
 * swipRefresh views of its layout, the same ids OrderAllFragment uses. On unbind it drops the
 * fragment and nulls both fields.
 */
package com.fenvaro.jkd.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class OrderCompleteFragment_ViewBinding implements Unbinder {
  private OrderCompleteFragment target;

  @UiThread
  public OrderCompleteFragment_ViewBinding(OrderCompleteFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the layout lacks the id or the view has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCompleteFragment target = this.target;
    // unbind can run only once; after target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
