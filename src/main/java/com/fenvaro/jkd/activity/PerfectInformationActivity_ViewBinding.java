/*
 * Binds the views of a PerfectInformationActivity layout to that activity's fields and sends
 * clicks on four of those views (back image, date row, submit and city) to the activity's onClick.
 * The constructor does all lookups and listener wiring at once, and unbind undoes both. Each
 * instance serves one target, so unbind must be called once, after which the instance is spent.
 */
package com.fenvaro.jkd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class PerfectInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here is how unbind detects a second call and
   * throws.
   */
  private PerfectInformationActivity target;

  /**
   * Kept only so unbind can detach the click listeners from the four clickable views.
   */
  private View imgCallbackView;
  private View tvWrithDataView;
  private View tvSubmitView;
  private View tvCityView;

  @UiThread
  public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target) {
    // Using the window's decor view as the root means every id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInformationActivity_ViewBinding(final PerfectInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted description goes into that
    // error so the failing field and method can be named.
    view = Utils.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = Utils.castView(view, R.id.img_callback, "field 'imgCallback'", ImageView.class);
    imgCallbackView = view;
    // ButterKnife's debouncing listener passes one click through, then ignores further clicks on
    // any such listener until the main thread handles its next message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookup and cast in one call; a view of the wrong class fails with the same kind of described
    // error as a missing one.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWriteName = Utils.findRequiredViewAsType(source, R.id.tv_write_name, "field 'tvWriteName'", EditText.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.tvWriteCard = Utils.findRequiredViewAsType(source, R.id.tv_write_card, "field 'tvWriteCard'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.maleRb = Utils.findRequiredViewAsType(source, R.id.male_rb, "field 'maleRb'", RadioButton.class);
    target.famaleRb = Utils.findRequiredViewAsType(source, R.id.famale_rb, "field 'famaleRb'", RadioButton.class);
    target.sexRg = Utils.findRequiredViewAsType(source, R.id.sex_rg, "field 'sexRg'", RadioGroup.class);
    target.tvBirthData = Utils.findRequiredViewAsType(source, R.id.tv_birth_data, "field 'tvBirthData'", TextView.class);
    // Same pattern as the back image: look up, cast, remember the view for unbind, then route its
    // clicks to onClick.
    view = Utils.findRequiredView(source, R.id.tv_writh_data, "field 'tvWrithData' and method 'onClick'");
    target.tvWrithData = Utils.castView(view, R.id.tv_writh_data, "field 'tvWrithData'", TextView.class);
    tvWrithDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWrithHeight = Utils.findRequiredViewAsType(source, R.id.tv_writh_height, "field 'tvWrithHeight'", TextView.class);
    target.sbHeight = Utils.findRequiredViewAsType(source, R.id.sb_height, "field 'sbHeight'", SeekBar.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvWrithWeight = Utils.findRequiredViewAsType(source, R.id.tv_writh_weight, "field 'tvWrithWeight'", TextView.class);
    target.sbWeight = Utils.findRequiredViewAsType(source, R.id.sb_weight, "field 'sbWeight'", SeekBar.class);
    target.tvWaistline = Utils.findRequiredViewAsType(source, R.id.tv_waistline, "field 'tvWaistline'", TextView.class);
    target.tvWrithWaistline = Utils.findRequiredViewAsType(source, R.id.tv_writh_waistline, "field 'tvWrithWaistline'", TextView.class);
    target.sbWaistline = Utils.findRequiredViewAsType(source, R.id.sb_waistline, "field 'sbWaistline'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The city row is wired last, so a missing tv_city id fails only after all earlier fields have
    // been assigned.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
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
    PerfectInformationActivity target = this.target;
    // The guard makes a second unbind fail loudly instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as spent before any field is touched.
    this.target = null;

    // Nulling every bound field lets the activity stop holding views after unbind.
    target.imgCallback = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvName = null;
    target.tvWriteName = null;
    target.tvCard = null;
    target.tvWriteCard = null;
    target.tvSex = null;
    target.maleRb = null;
    target.famaleRb = null;
    target.sexRg = null;
    target.tvBirthData = null;
    target.tvWrithData = null;
    target.tvHeight = null;
    target.tvWrithHeight = null;
    target.sbHeight = null;
    target.tvWeight = null;
    target.tvWrithWeight = null;
    target.sbWeight = null;
    target.tvWaistline = null;
    target.tvWrithWaistline = null;
    target.sbWaistline = null;
    target.tvSubmit = null;
    target.tvCity = null;

    // Removing the listeners matters because each anonymous listener captures target and would
    // otherwise keep the activity reachable from the view.
    imgCallbackView.setOnClickListener(null);
    imgCallbackView = null;
    tvWrithDataView.setOnClickListener(null);
    tvWrithDataView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
  }
}
