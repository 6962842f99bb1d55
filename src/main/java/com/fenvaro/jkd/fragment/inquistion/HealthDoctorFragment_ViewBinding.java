/*
 * Binds HealthDoctorFragment's seven view fields from the root view and routes clicks on
 * tv_doctor, tv_team and ll_type to the fragment's onClick. unbind sets those fields to null and
 * removes the three click listeners.
 */
package com.fenvaro.jkd.fragment.inquistion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class HealthDoctorFragment_ViewBinding implements Unbinder {
  private HealthDoctorFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields are already null.
   */
  private View tvDoctorClickView;
  private View tvTeamClickView;
  private View llTypeClickView;

  @UiThread
  public HealthDoctorFragment_ViewBinding(final HealthDoctorFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails with a message naming both the field and the onClick method if the id is
    // missing, and castView fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_doctor, "field 'mTvDoctor' and method 'onClick'");
    target.mTvDoctor = Utils.castView(view, R.id.tv_doctor, "field 'mTvDoctor'", TextView.class);
    tvDoctorClickView = view;
    // Butter Knife's debouncing listener ignores further clicks until it re-enables itself, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team, "field 'mTvTeam' and method 'onClick'");
    target.mTvTeam = Utils.castView(view, R.id.tv_team, "field 'mTvTeam'", TextView.class);
    tvTeamClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMyGz = Utils.findRequiredViewAsType(source, R.id.tv_my_type, "field 'mTvMyGz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'mLlType' and method 'onClick'");
    target.mLlType = Utils.castView(view, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    llTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvDoctorList = Utils.findRequiredViewAsType(source, R.id.rv_doctor_list, "field 'mRvDoctorList'", RecyclerView.class);
    // Bound as a plain View, so no cast is needed.
    target.mView = Utils.findRequiredView(source, R.id.id_view, "field 'mView'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthDoctorFragment target = this.target;
    // this.target is cleared next, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDoctor = null;
    target.mTvTeam = null;
    target.mTvMyGz = null;
    target.mLlType = null;
    target.mRvDoctorList = null;
    target.mView = null;
    target.mSwipeRefreshLayout = null;

    // Listeners are removed through the saved references, since the fragment's matching fields
    // were set to null above.
    tvDoctorClickView.setOnClickListener(null);
    tvDoctorClickView = null;
    tvTeamClickView.setOnClickListener(null);
    tvTeamClickView = null;
    llTypeClickView.setOnClickListener(null);
    llTypeClickView = null;
  }
}
