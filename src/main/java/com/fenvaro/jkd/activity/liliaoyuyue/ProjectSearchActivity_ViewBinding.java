/*
 * Looks up the search screen's title, back icon, save text, search box, search icon, search bar,
 * list and pull-to-refresh views in a root view and stores each one in the matching field of
 * ProjectSearchActivity. It also forwards back-icon clicks to the activity's onClick. The
 * one-argument constructor uses the window's decor view as the root. unbind releases those
 * references and the click listener, and it may run only once per binding.
 */
package com.fenvaro.jkd.activity.liliaoyuyue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class ProjectSearchActivity_ViewBinding implements Unbinder {
  private ProjectSearchActivity target;

  /**
   * Kept apart from target.iconBack so that unbind can still remove the listener after that field
   * has been cleared.
   */
  private View iconBackView;

  @UiThread
  public ProjectSearchActivity_ViewBinding(ProjectSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectSearchActivity_ViewBinding(final ProjectSearchActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is fetched as a plain View first because it serves both the field and the click
    // listener. The description string names both, and it appears in the error raised when the id
    // is absent.
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onClick'");
    target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
    iconBackView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread has
    // finished with the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectSearchActivity target = this.target;
    // A second unbind fails here instead of doing nothing. Clearing this.target first marks the
    // binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iconBack = null;
    target.tvSave = null;
    target.etSearch = null;
    target.imageSearch = null;
    target.rlSearch = null;
    target.recyclerView = null;
    target.swipRefresh = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
