/*
 * Connects OrderShouHuoFragment's two view fields to views looked up by id, as required views of
 * the given types, in a source view, and later releases them. The constructor fills mRecyclerView
 * and swipRefresh. unbind nulls both fields and the stored target, so a second unbind throws
 * IllegalStateException.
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

public class OrderShouHuoFragment_ViewBinding implements Unbinder {
    private OrderShouHuoFragment target;

    @UiThread
    public OrderShouHuoFragment_ViewBinding(OrderShouHuoFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
        target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderShouHuoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.swipRefresh = null;
    }
}
