/*
 * Connects OrderPaymentFragment's two annotated fields to views in its inflated layout and
 * detaches them again. The constructor looks up rv_list and swipRefresh as required views of the
 * expected types, and unbind nulls both fields along with the stored target.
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

public class OrderPaymentFragment_ViewBinding implements Unbinder {
  private OrderPaymentFragment target;

  @UiThread
  public OrderPaymentFragment_ViewBinding(OrderPaymentFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPaymentFragment target = this.target;
    // Because target is nulled below, a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipRefresh = null;
  }
}
