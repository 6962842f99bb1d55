/*
 * Binds DoctorTeamDetailActivity's annotated view fields by id from a source view and forwards
 * back-icon clicks to its onClick; unbind reverses this. The one-argument constructor looks views
 * up under the window's decor view, so the content view must already be set. Each required lookup
 * throws if the id is absent or the view has an unexpected type. unbind clears target first, so a
 * second call throws IllegalStateException.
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

public class DoctorTeamDetailActivity_ViewBinding implements Unbinder {
  private DoctorTeamDetailActivity target;

  /**
   * Held so unbind can remove the listener it set on this view.
   */
  private View iconBackView;

  @UiThread
  public DoctorTeamDetailActivity_ViewBinding(DoctorTeamDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorTeamDetailActivity_ViewBinding(final DoctorTeamDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onClick'");
    target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
    iconBackView = view;
    // The debouncing listener ignores quick repeat taps, so one double tap finishes the screen
    // once.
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
    DoctorTeamDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling swipRefresh makes the activity's network callbacks skip their view updates.
    target.tvTitle = null;
    target.iconBack = null;
    target.tvSave = null;
    target.recyclerView = null;
    target.swipRefresh = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
