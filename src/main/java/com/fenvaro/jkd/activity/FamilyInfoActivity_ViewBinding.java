/*
 * ButterKnife binding for FamilyInfoActivity: the constructor looks up thirteen views by id and
 * stores each in the matching activity field, and unbind sets those fields back to null. No
 * listeners are attached, so unbinding only clears references. Each binding can be unbound once; a
 * second call throws.
 */
package com.fenvaro.jkd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.utils.RoundImageView;

public class FamilyInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private FamilyInfoActivity target;

  @UiThread
  public FamilyInfoActivity_ViewBinding(FamilyInfoActivity target) {
    // Uses the decor view, the root of the activity's window, as the search root, so any view from
    // the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyInfoActivity_ViewBinding(FamilyInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class; the quoted field text names the field in that message.
    target.imageTeamTouxiang = Utils.findRequiredViewAsType(source, R.id.image_team_touxiang, "field 'imageTeamTouxiang'", RoundImageView.class);
    target.tvZhicheng = Utils.findRequiredViewAsType(source, R.id.tv_zhicheng, "field 'tvZhicheng'", TextView.class);
    target.mainFlTitle = Utils.findRequiredViewAsType(source, R.id.main_fl_title, "field 'mainFlTitle'", RelativeLayout.class);
    target.tvToolbarBack = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_back, "field 'tvToolbarBack'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.baseInfo = Utils.findRequiredViewAsType(source, R.id.base_info, "field 'baseInfo'", RelativeLayout.class);
    target.healthFile = Utils.findRequiredViewAsType(source, R.id.health_file, "field 'healthFile'", RelativeLayout.class);
    target.historyIllness = Utils.findRequiredViewAsType(source, R.id.history_illness, "field 'historyIllness'", RelativeLayout.class);
    target.familyHistory = Utils.findRequiredViewAsType(source, R.id.family_history, "field 'familyHistory'", RelativeLayout.class);
    target.lifeStyle = Utils.findRequiredViewAsType(source, R.id.life_style, "field 'lifeStyle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and clears the field before nulling the views, so any later call
    // hits the null check and throws.
    FamilyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTeamTouxiang = null;
    target.tvZhicheng = null;
    target.mainFlTitle = null;
    target.tvToolbarBack = null;
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.baseInfo = null;
    target.healthFile = null;
    target.historyIllness = null;
    target.familyHistory = null;
    target.lifeStyle = null;
  }
}
