/*
 * Finds each of the booking form's views by id in a root view and stores it in the matching field
 * of ProjectYuYueActivity, then clears them all again on unbind. It attaches no listeners, because
 * the activity sets its own in initListener. The one-argument constructor uses the window's decor
 * view as the root, so the content view must already be set when it runs.
 */
package com.fenvaro.jkd.activity.liliaoyuyue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class ProjectYuYueActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind relies on null to detect a second call.
   */
  private ProjectYuYueActivity target;

  @UiThread
  public ProjectYuYueActivity_ViewBinding(ProjectYuYueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectYuYueActivity_ViewBinding(ProjectYuYueActivity target, View source) {
    this.target = target;

    // Each lookup raises an error naming the field if the id is missing from the layout or the
    // view has another class. The layout and the fields must therefore agree.
    target.imgCallback = Utils.findRequiredViewAsType(source, R.id.img_callback, "field 'imgCallback'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.tvMedition = Utils.findRequiredViewAsType(source, R.id.tv_medition, "field 'tvMedition'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.rlStartTime = Utils.findRequiredViewAsType(source, R.id.rl_start_time, "field 'rlStartTime'", RelativeLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llYuyue = Utils.findRequiredViewAsType(source, R.id.ll_yuyue, "field 'llYuyue'", LinearLayout.class);
    target.tvLiliaoName = Utils.findRequiredViewAsType(source, R.id.tv_liliao_name, "field 'tvLiliaoName'", TextView.class);
    target.tvMeditication = Utils.findRequiredViewAsType(source, R.id.tv_meditication, "field 'tvMeditication'", TextView.class);
    target.llMedication = Utils.findRequiredViewAsType(source, R.id.ll_medication, "field 'llMedication'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectYuYueActivity target = this.target;
    // Calling unbind twice throws. this.target is cleared before the fields, so any later call
    // trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view tree. Any use of these
    // fields after unbind gives a NullPointerException.
    target.imgCallback = null;
    target.tvTitle = null;
    target.iconBack = null;
    target.tvSave = null;
    target.tvName = null;
    target.llName = null;
    target.tvTime = null;
    target.rlTime = null;
    target.tvMedition = null;
    target.tvStartTime = null;
    target.rlStartTime = null;
    target.tvEndTime = null;
    target.llYuyue = null;
    target.tvLiliaoName = null;
    target.tvMeditication = null;
    target.llMedication = null;
  }
}
