/*
 * ButterKnife binding for IllNessHistoryActivity: the constructor looks up every bound view by id
 * into the activity's fields. For the four ids named in the @OnClick annotation it also installs a
 * listener that forwards to the activity's onClick. Those four views are kept in fields of this
 * class, so unbind can detach their listeners after nulling the activity fields. Each binding can
 * be unbound once; a second call throws.
 */
package com.fenvaro.jkd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class IllNessHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the state check in unbind relies on it.
   */
  private IllNessHistoryActivity target;

  /**
   * The four clicked views, kept here only so unbind can remove their listeners: view2131820808
   * holds icon_back, view2131820769 tv_save, view2131820849 tv_above and view2131820850 tv_next.
   */
  private View view2131820808;

  private View view2131820769;

  private View view2131820849;

  private View view2131820850;

  @UiThread
  public IllNessHistoryActivity_ViewBinding(IllNessHistoryActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IllNessHistoryActivity_ViewBinding(final IllNessHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView and castView run as two steps because the same view is needed both for the
    // typed field and for attaching the listener; the quoted text names the field and method in
    // the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onClick'");
    target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
    view2131820808 = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // re-enable posted after the previous click through any such listener, so a quick double tap
    // on next does not start WriteMedicineActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131820769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one call.
    target.idFlowlayout1 = Utils.findRequiredViewAsType(source, R.id.id_flowlayout1, "field 'idFlowlayout1'", TagFlowLayout.class);
    target.idFlowlayout2 = Utils.findRequiredViewAsType(source, R.id.id_flowlayout2, "field 'idFlowlayout2'", TagFlowLayout.class);
    target.idFlowlayout3 = Utils.findRequiredViewAsType(source, R.id.id_flowlayout3, "field 'idFlowlayout3'", TagFlowLayout.class);
    target.idFlowlayout4 = Utils.findRequiredViewAsType(source, R.id.id_flowlayout4, "field 'idFlowlayout4'", TagFlowLayout.class);
    target.idFlowlayout5 = Utils.findRequiredViewAsType(source, R.id.id_flowlayout5, "field 'idFlowlayout5'", TagFlowLayout.class);
    target.idFlowlayout6 = Utils.findRequiredViewAsType(source, R.id.id_flowlayout6, "field 'idFlowlayout6'", TagFlowLayout.class);
    target.etIllness = Utils.findRequiredViewAsType(source, R.id.et_illness, "field 'etIllness'", EditText.class);
    target.idFlowlayout7 = Utils.findRequiredViewAsType(source, R.id.id_flowlayout7, "field 'idFlowlayout7'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_above, "field 'tvAbove' and method 'onClick'");
    target.tvAbove = Utils.castView(view, R.id.tv_above, "field 'tvAbove'", TextView.class);
    view2131820849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131820850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Step header views used by initStep.
    target.mIvOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'mIvOne'", ImageView.class);
    target.mIvTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'mIvTwo'", ImageView.class);
    target.mIvThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'mIvThree'", ImageView.class);
    target.mTvJbxx = Utils.findRequiredViewAsType(source, R.id.tv_jbxx, "field 'mTvJbxx'", TextView.class);
    target.mTvJbs = Utils.findRequiredViewAsType(source, R.id.tv_jbs, "field 'mTvJbs'", TextView.class);
    target.mTvYaowu = Utils.findRequiredViewAsType(source, R.id.tv_yaowu, "field 'mTvYaowu'", TextView.class);
    target.mIvJtOne = Utils.findRequiredViewAsType(source, R.id.iv_jt_one, "field 'mIvJtOne'", ImageView.class);
    target.mIvJtTwo = Utils.findRequiredViewAsType(source, R.id.iv_jt_two, "field 'mIvJtTwo'", ImageView.class);
    target.mIvJtThree = Utils.findRequiredViewAsType(source, R.id.iv_jt_three, "field 'mIvJtThree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target first, so a second unbind fails the null check with
    // IllegalStateException.
    IllNessHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iconBack = null;
    target.tvSave = null;
    target.idFlowlayout1 = null;
    target.idFlowlayout2 = null;
    target.idFlowlayout3 = null;
    target.idFlowlayout4 = null;
    target.idFlowlayout5 = null;
    target.idFlowlayout6 = null;
    target.etIllness = null;
    target.idFlowlayout7 = null;
    target.tvAbove = null;
    target.tvNext = null;
    target.mIvOne = null;
    target.mIvTwo = null;
    target.mIvThree = null;
    target.mTvJbxx = null;
    target.mTvJbs = null;
    target.mTvYaowu = null;
    target.mIvJtOne = null;
    target.mIvJtTwo = null;
    target.mIvJtThree = null;

    // Removing each listener drops the reference these views hold to the activity through the
    // listener's captured target.
    view2131820808.setOnClickListener(null);
    view2131820808 = null;
    view2131820769.setOnClickListener(null);
    view2131820769 = null;
    view2131820849.setOnClickListener(null);
    view2131820849 = null;
    view2131820850.setOnClickListener(null);
    view2131820850 = null;
  }
}
