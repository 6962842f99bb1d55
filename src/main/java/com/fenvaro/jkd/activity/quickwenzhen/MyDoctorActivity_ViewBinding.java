/*
 * Binds MyDoctorActivity's annotated view fields to the views with matching ids and routes
 * back-icon clicks to its onClick through a debouncing listener. unbind reverses this: it nulls
 * every bound field and detaches the click listener, and it can run only once.
 */
package com.fenvaro.jkd.activity.quickwenzhen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.fenvaro.jkd.R;

public class MyDoctorActivity_ViewBinding implements Unbinder {
  private MyDoctorActivity target;

  private View iconBackView;

  @UiThread
  public MyDoctorActivity_ViewBinding(MyDoctorActivity target) {
    // With no root view given, the activity window's decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDoctorActivity_ViewBinding(final MyDoctorActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when no view with that id is found, or when the view has the
    // wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click handler. The view is kept in iconBackView so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onClick'");
    target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tabLayoutSign = Utils.findRequiredViewAsType(source, R.id.tab_layout_sign, "field 'tabLayoutSign'", SegmentTabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDoctorActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iconBack = null;
    target.tvSave = null;
    target.tabLayoutSign = null;
    target.recyclerView = null;
    target.swipRefresh = null;

    // Removing the listener ends the view's reference to the activity through the click callback.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
