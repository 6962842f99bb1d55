/*
 * Connects WriteBaseInfoActivity to its layout. The constructor finds each bound id under the
 * source view, casts it, and stores it in the matching activity field. It also gives the five
 * clickable views a DebouncingOnClickListener that forwards to the activity's single onClick.
 * References to those five views are kept in fields so that unbind can detach their listeners
 * after clearing every activity field. unbind may run only once per binding.
 */
package com.fenvaro.jkd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class WriteBaseInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind clears it and also uses it to detect a second call.
   */
  private WriteBaseInfoActivity target;

  /**
   * Holds the icon_back view once its listener is set, so unbind can remove that listener; the
   * four fields below do the same for tv_save, rl_sex, rl_address and rl_next, as the assignments
   * in the constructor show.
   */
  private View view2131820808;

  private View view2131820769;

  private View view2131820994;

  private View view2131821002;

  private View view2131820998;

  @UiThread
  public WriteBaseInfoActivity_ViewBinding(WriteBaseInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteBaseInfoActivity_ViewBinding(final WriteBaseInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if the id is absent, and castView throws if the view is not of the
    // requested type; the description string names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onClick'");
    target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
    view2131820808 = view;
    // The debouncing listener ignores further clicks until a re-enable step, posted to the main
    // thread by the accepted click, has run. It then calls onClick, which switches on the view id.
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
    // Views that have no click handler are found and cast in a single call.
    target.tvBaseName = Utils.findRequiredViewAsType(source, R.id.tv_base_name, "field 'tvBaseName'", TextView.class);
    target.tvBaseSex = Utils.findRequiredViewAsType(source, R.id.tv_base_sex, "field 'tvBaseSex'", TextView.class);
    target.tvBaseAge = Utils.findRequiredViewAsType(source, R.id.tv_base_age, "field 'tvBaseAge'", TextView.class);
    target.tvBasePhone = Utils.findRequiredViewAsType(source, R.id.tv_base_phone, "field 'tvBasePhone'", EditText.class);
    target.tvBaseAddress = Utils.findRequiredViewAsType(source, R.id.tv_base_address, "field 'tvBaseAddress'", TextView.class);
    target.tvBaseIllness = Utils.findRequiredViewAsType(source, R.id.tv_base_illness, "field 'tvBaseIllness'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onClick'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    view2131820994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    view2131820998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_next, "field 'rlNext' and method 'onClick'");
    target.rlNext = Utils.castView(view, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
    view2131821002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'mIvOne'", ImageView.class);
    target.mIvTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'mIvTwo'", ImageView.class);
    target.mIvThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'mIvThree'", ImageView.class);
    target.mTvJbxx = Utils.findRequiredViewAsType(source, R.id.tv_jbxx, "field 'mTvJbxx'", TextView.class);
    target.mTvJbs = Utils.findRequiredViewAsType(source, R.id.tv_jbs, "field 'mTvJbs'", TextView.class);
    target.mTvYaowu = Utils.findRequiredViewAsType(source, R.id.tv_yaowu, "field 'mTvYaowu'", TextView.class);
    target.mIvJtOne = Utils.findRequiredViewAsType(source, R.id.iv_jt_one, "field 'mIvJtOne'", ImageView.class);
    target.mIvJtTwo = Utils.findRequiredViewAsType(source, R.id.iv_jt_two, "field 'mIvJtTwo'", ImageView.class);
    target.mIvJtThree = Utils.findRequiredViewAsType(source, R.id.iv_jt_three, "field 'mIvJtThree'", ImageView.class);
    target.mZhengzhuang = Utils.findRequiredViewAsType(source, R.id.zhengzhuang, "field 'mZhengzhuang'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteBaseInfoActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the activity no longer holds its views.
    target.tvTitle = null;
    target.iconBack = null;
    target.tvSave = null;
    target.tvBaseName = null;
    target.tvBaseSex = null;
    target.tvBaseAge = null;
    target.tvBasePhone = null;
    target.tvBaseAddress = null;
    target.tvBaseIllness = null;
    target.rlSex = null;
    target.rlAddress = null;
    target.rlNext = null;
    target.mIvOne = null;
    target.mIvTwo = null;
    target.mIvThree = null;
    target.mTvJbxx = null;
    target.mTvJbs = null;
    target.mTvYaowu = null;
    target.mIvJtOne = null;
    target.mIvJtTwo = null;
    target.mIvJtThree = null;
    target.mZhengzhuang = null;

    // Listeners are removed through the saved references, because the activity fields above are
    // already null and cannot reach the views.
    view2131820808.setOnClickListener(null);
    view2131820808 = null;
    view2131820769.setOnClickListener(null);
    view2131820769 = null;
    view2131820994.setOnClickListener(null);
    view2131820994 = null;
    view2131820998.setOnClickListener(null);
    view2131820998 = null;
    view2131821002.setOnClickListener(null);
    view2131821002 = null;
  }
}
