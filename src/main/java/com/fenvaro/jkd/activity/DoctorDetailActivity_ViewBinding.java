/*
 * Connects DoctorDetailActivity's annotated view fields and its onClick handler to the views of a
 * layout, and later undoes that connection. The constructor looks up each id under a source view,
 * checks and casts its type and writes it into the activity's field. The back, follow and sign-up
 * views also get click listeners that forward to target.onClick. unbind may run once: it clears
 * every field and listener, and a second call throws.
 */
package com.fenvaro.jkd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.utils.RoundImageView;

public class DoctorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private DoctorDetailActivity target;

  /**
   * The three click views are kept so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View viewToolbarBack;

  private View viewAddGuanzhu;

  private View viewQianyue;

  @UiThread
  public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target) {
    // With no source view given, lookups search the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorDetailActivity_ViewBinding(final DoctorDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is missing or the
    // view has a different type.
    target.mImageTeamTouxiang = Utils.findRequiredViewAsType(source, R.id.image_team_touxiang, "field 'mImageTeamTouxiang'", RoundImageView.class);
    target.mTvZhicheng = Utils.findRequiredViewAsType(source, R.id.tv_zhicheng, "field 'mTvZhicheng'", TextView.class);
    target.mTvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'mTvTeamName'", TextView.class);
    target.mMainFlTitle = Utils.findRequiredViewAsType(source, R.id.main_fl_title, "field 'mMainFlTitle'", RelativeLayout.class);
    // Clickable views are found and cast in two steps so the untyped view can also be stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_back, "field 'mTvToolbarBack' and method 'onClick'");
    target.mTvToolbarBack = Utils.castView(view, R.id.tv_toolbar_back, "field 'mTvToolbarBack'", ImageView.class);
    viewToolbarBack = view;
    // The debouncing listener drops taps that follow one another too quickly, so one quick double
    // tap triggers a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SegmentTabLayout.class);
    target.mRvContractList = Utils.findRequiredViewAsType(source, R.id.rv_contract_list, "field 'mRvContractList'", RecyclerView.class);
    target.mRvListType = Utils.findRequiredViewAsType(source, R.id.rv_list_type, "field 'mRvListType'", RecyclerView.class);
    target.mTvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'mTvDoctorName'", TextView.class);
    target.mTvShanchang = Utils.findRequiredViewAsType(source, R.id.tv_shanchang, "field 'mTvShanchang'", TextView.class);
    target.mTvShanchangContent = Utils.findRequiredViewAsType(source, R.id.tv_shanchang_content, "field 'mTvShanchangContent'", TextView.class);
    target.mTvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'mTvJianjie'", TextView.class);
    target.mTvJianjieContent = Utils.findRequiredViewAsType(source, R.id.tv_jianjie_content, "field 'mTvJianjieContent'", TextView.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_guanzhu, "field 'mTvAddGuanzhu' and method 'onClick'");
    target.mTvAddGuanzhu = Utils.castView(view, R.id.tv_add_guanzhu, "field 'mTvAddGuanzhu'", TextView.class);
    viewAddGuanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qianyue, "field 'mTvQianyue' and method 'onClick'");
    target.mTvQianyue = Utils.castView(view, R.id.tv_qianyue, "field 'mTvQianyue'", TextView.class);
    viewQianyue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvDoctorList = Utils.findRequiredViewAsType(source, R.id.rv_doctor_list, "field 'rvDoctorList'", RecyclerView.class);
    target.mllQianYue = Utils.findRequiredViewAsType(source, R.id.ll_qianyue, "field 'mllQianYue'", LinearLayout.class);
    target.mLlType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    target.mLlNestBottom = Utils.findRequiredViewAsType(source, R.id.ll_nest_bottom, "field 'mLlNestBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorDetailActivity target = this.target;
    // Calling unbind a second time fails at once instead of reaching listeners that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views; any use of them after
    // unbind sees null.
    target.mImageTeamTouxiang = null;
    target.mTvZhicheng = null;
    target.mTvTeamName = null;
    target.mMainFlTitle = null;
    target.mTvToolbarBack = null;
    target.mTabLayout = null;
    target.mRvContractList = null;
    target.mRvListType = null;
    target.mTvDoctorName = null;
    target.mTvShanchang = null;
    target.mTvShanchangContent = null;
    target.mTvJianjie = null;
    target.mTvJianjieContent = null;
    target.mTvSelect = null;
    target.mTvAddGuanzhu = null;
    target.mTvQianyue = null;
    target.rvDoctorList = null;
    target.mllQianYue = null;
    target.mLlType = null;
    target.mLlNestBottom = null;

    // Removing each listener ends the view's reference to the anonymous listener, which holds the
    // activity.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewAddGuanzhu.setOnClickListener(null);
    viewAddGuanzhu = null;
    viewQianyue.setOnClickListener(null);
    viewQianyue = null;
  }
}
