/*
 * Binds the time-slot screen's title, back icon, save text and list from a root view into the
 * fields of ProjectYuYueTimeActivity. unbind clears them again and may be called only once.
 */
package com.fenvaro.jkd.activity.liliaoyuyue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class ProjectYuYueTimeActivity_ViewBinding implements Unbinder {
  private ProjectYuYueTimeActivity target;

  @UiThread
  public ProjectYuYueTimeActivity_ViewBinding(ProjectYuYueTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectYuYueTimeActivity_ViewBinding(ProjectYuYueTimeActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    // The lookup fails with an error naming recyclerView if the layout lacks that id or the view
    // is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectYuYueTimeActivity target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iconBack = null;
    target.tvSave = null;
    target.recyclerView = null;
  }
}
