/*
 * Connects ProjectIntroduceActivity's six view fields to views found by id and clears them again.
 * The one-argument constructor searches the activity's decor view, and each lookup throws if the
 * id is missing or has the wrong type. No listeners are set here; the activity sets its own click
 * listeners in initListener.
 */
package com.fenvaro.jkd.activity.liliaoyuyue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class ProjectIntroduceActivity_ViewBinding implements Unbinder {
  private ProjectIntroduceActivity target;

  /**
   * Uses the window's decor view as the root to search, so every id must be in the activity's
   * content.
   */
  @UiThread
  public ProjectIntroduceActivity_ViewBinding(ProjectIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectIntroduceActivity_ViewBinding(ProjectIntroduceActivity target, View source) {
    this.target = target;

    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'imageIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivProject = Utils.findRequiredViewAsType(source, R.id.image_project_induce, "field 'ivProject'", ImageView.class);
    target.tvProjectTese = Utils.findRequiredViewAsType(source, R.id.tv_project_tese, "field 'tvProjectTese'", TextView.class);
    target.llYuYue = Utils.findRequiredViewAsType(source, R.id.ll_yuyue, "field 'llYuYue'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectIntroduceActivity target = this.target;
    // unbind may run only once; after it, every bound field of the activity is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivProject = null;
    target.tvProjectTese = null;
    target.llYuYue = null;
  }
}
