/*
 * Connects FamilyDoctorSignActivity's six view fields to views found by id under a root view, and
 * routes clicks on icon_back and tv_save to the activity's onClick(View). The clickable views are
 * also kept in iconBackView and tvSaveView so unbind can remove their listeners. Each lookup is
 * required, so a missing id or a view of the wrong class fails when binding. unbind nulls the
 * target first, so calling it a second time throws IllegalStateException instead of repeating the
 * cleanup.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class FamilyDoctorSignActivity_ViewBinding implements Unbinder {
  private FamilyDoctorSignActivity target;

  /**
   * Held only so unbind can detach this view's click listener.
   */
  private View iconBackView;

  private View tvSaveView;

  @UiThread
  public FamilyDoctorSignActivity_ViewBinding(FamilyDoctorSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyDoctorSignActivity_ViewBinding(final FamilyDoctorSignActivity target, View source) {
    this.target = target;

    View view;
    target.imgCallback = Utils.findRequiredViewAsType(source, R.id.img_callback, "field 'imgCallback'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Found once and used for both the iconBack field and its click listener.
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onClick'");
    target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
    iconBackView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped view is passed on, and the activity's switch on its id decides what happens.
        target.onClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyDoctorSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated unbind hits the check above.
    this.target = null;

    target.imgCallback = null;
    target.tvTitle = null;
    target.iconBack = null;
    target.tvSave = null;
    target.recyclerView = null;
    target.swipRefresh = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
