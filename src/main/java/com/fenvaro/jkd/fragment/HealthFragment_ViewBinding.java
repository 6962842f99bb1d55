/*
 * Connects HealthFragment to its layout. The constructor looks up eleven views by id and stores
 * them in the fragment's fields, then puts a click listener on eight other views. Each of these
 * listeners forwards the clicked view to the fragment's onClick, which switches on the id. Each
 * listener is a DebouncingOnClickListener, so a quick burst of taps is filtered before doClick
 * runs. unbind undoes all of this in one pass and may be called only once.
 */
package com.fenvaro.jkd.fragment;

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

/**
 * Keeps the fragment and the eight click views, so unbind can still reach them after construction.
 */
public class HealthFragment_ViewBinding implements Unbinder {
  private HealthFragment target;

  /**
   * This and the seven view fields below are kept only so that unbind can remove their listeners.
   */
  private View view2131821471;

  private View view2131821460;

  private View view2131821463;

  private View view2131821468;

  private View view2131821474;

  private View view2131821435;

  private View view2131821434;

  private View view2131821432;

  /**
   * Must run on the UI thread. findRequiredViewAsType and findRequiredView throw, naming the field
   * or method, if an id is missing from source or has the wrong type, so the layout and these ids
   * must stay in step.
   */
  @UiThread
  public HealthFragment_ViewBinding(final HealthFragment target, View source) {
    this.target = target;

    // Reused for each click target in turn; the copy into its own field is what unbind relies on
    // later.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mImgCallback = Utils.findRequiredViewAsType(source, R.id.img_callback, "field 'mImgCallback'", ImageView.class);
    target.mTvTolic = Utils.findRequiredViewAsType(source, R.id.tv_tolic, "field 'mTvTolic'", TextView.class);
    target.mTvXuetang = Utils.findRequiredViewAsType(source, R.id.tv_xuetang, "field 'mTvXuetang'", TextView.class);
    target.mTvXuetangValue = Utils.findRequiredViewAsType(source, R.id.tv_xuetang_value, "field 'mTvXuetangValue'", TextView.class);
    target.mTvXz = Utils.findRequiredViewAsType(source, R.id.tv_xz, "field 'mTvXz'", TextView.class);
    target.mTvXzValue = Utils.findRequiredViewAsType(source, R.id.tv_xz_value, "field 'mTvXzValue'", TextView.class);
    target.mTvXns = Utils.findRequiredViewAsType(source, R.id.tv_xns, "field 'mTvXns'", TextView.class);
    target.mTvXnsValue = Utils.findRequiredViewAsType(source, R.id.tv_xns_value, "field 'mTvXnsValue'", TextView.class);
    target.mSwipRefresh = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'mSwipRefresh'", SwipeRefreshLayout.class);
    target.mRvCfLiet = Utils.findRequiredViewAsType(source, R.id.rv_cf_liet, "field 'mRvCfLiet'", RecyclerView.class);
    // Each listener from here down captures the final target, so the view holds a reference to the
    // fragment until unbind removes the listener.
    view = Utils.findRequiredView(source, R.id.rl_seeall, "method 'onClick'");
    view2131821471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bloodpressure, "method 'onClick'");
    view2131821460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bloodsugar, "method 'onClick'");
    view2131821463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bloodfat, "method 'onClick'");
    view2131821468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serum_uric_acid, "method 'onClick'");
    view2131821474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zice, "method 'onClick'");
    view2131821435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fenxi, "method 'onClick'");
    view2131821434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_all_list, "method 'onClick'");
    view2131821432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthFragment target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a later call is caught by the check above even if
    // the steps below fail.
    this.target = null;

    // From here on, HealthFragment's bound view fields read null; its network callbacks guard
    // against this.
    target.mTvTitle = null;
    target.mImgCallback = null;
    target.mTvTolic = null;
    target.mTvXuetang = null;
    target.mTvXuetangValue = null;
    target.mTvXz = null;
    target.mTvXzValue = null;
    target.mTvXns = null;
    target.mTvXnsValue = null;
    target.mSwipRefresh = null;
    target.mRvCfLiet = null;

    // Removing the listener breaks the view's link to the fragment through the captured target,
    // and clearing the field then drops the view itself.
    view2131821471.setOnClickListener(null);
    view2131821471 = null;
    view2131821460.setOnClickListener(null);
    view2131821460 = null;
    view2131821463.setOnClickListener(null);
    view2131821463 = null;
    view2131821468.setOnClickListener(null);
    view2131821468 = null;
    view2131821474.setOnClickListener(null);
    view2131821474 = null;
    view2131821435.setOnClickListener(null);
    view2131821435 = null;
    view2131821434.setOnClickListener(null);
    view2131821434 = null;
    view2131821432.setOnClickListener(null);
    view2131821432 = null;
  }
}
