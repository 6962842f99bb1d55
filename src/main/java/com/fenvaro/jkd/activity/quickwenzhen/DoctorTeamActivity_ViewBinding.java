/*
 * Binds DoctorTeamActivity's annotated view fields by id from a source view and routes back-icon
 * clicks to its onClick; unbind undoes both. The one-argument constructor uses the window's decor
 * view as the source, so it must run after the content view is set. Each required lookup throws
 * when the id is missing or the view has another type. unbind may run only once, since the second
 * call finds target cleared and throws IllegalStateException.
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

import com.fenvaro.jkd.R;

public class DoctorTeamActivity_ViewBinding implements Unbinder {
  private DoctorTeamActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View iconBackView;

  @UiThread
  public DoctorTeamActivity_ViewBinding(DoctorTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorTeamActivity_ViewBinding(final DoctorTeamActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onClick'");
    target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
    iconBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's callbacks see swipRefresh as null and skip their view updates.
    target.tvTitle = null;
    target.iconBack = null;
    target.tvSave = null;
    target.recyclerView = null;
    target.swipRefresh = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
