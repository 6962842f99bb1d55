/*
 * Connects SearchDoctorActivity's annotated fields to views found by id under a root view, and
 * routes clicks on four of them to its onClick through debouncing listeners. The four clickable
 * views are kept so that unbind can detach their listeners after nulling every bound field. unbind
 * reads and nulls target first, so a second call throws IllegalStateException.
 */
package com.fenvaro.jkd.activity.quickwenzhen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class SearchDoctorActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which checks it to detect a repeated call.
   */
  private SearchDoctorActivity target;

  /**
   * Each of these four fields holds one clickable view so unbind can remove its listener. The
   * constructor sets them in the order back, search, picker, type.
   */
  private View view2131820808;

  private View view2131820853;

  private View view2131820964;

  private View view2131820966;

  @UiThread
  public SearchDoctorActivity_ViewBinding(SearchDoctorActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDoctorActivity_ViewBinding(final SearchDoctorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // under source or the view is of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onClick'");
    target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
    view2131820808 = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_search, "field 'imageSearch' and method 'onClick'");
    target.imageSearch = Utils.castView(view, R.id.image_search, "field 'imageSearch'", LinearLayout.class);
    view2131820853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.tvKeshi = Utils.findRequiredViewAsType(source, R.id.tv_keshi, "field 'tvKeshi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_keshi, "field 'llKeshi' and method 'onClick'");
    target.llKeshi = Utils.castView(view, R.id.ll_keshi, "field 'llKeshi'", LinearLayout.class);
    view2131820964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMyType = Utils.findRequiredViewAsType(source, R.id.tv_my_type, "field 'tvMyType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onClick'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    view2131820966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
    // mView is stored as a plain View, with no cast.
    target.mView = Utils.findRequiredView(source, R.id.id_view, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDoctorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iconBack = null;
    target.tvSave = null;
    target.etSearch = null;
    target.imageSearch = null;
    target.rlSearch = null;
    target.tvKeshi = null;
    target.llKeshi = null;
    target.tvMyType = null;
    target.llType = null;
    target.recyclerView = null;
    target.swipRefresh = null;
    target.mView = null;

    view2131820808.setOnClickListener(null);
    view2131820808 = null;
    view2131820853.setOnClickListener(null);
    view2131820853 = null;
    view2131820964.setOnClickListener(null);
    view2131820964 = null;
    view2131820966.setOnClickListener(null);
    view2131820966 = null;
  }
}
