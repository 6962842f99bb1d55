/*
 * Looks up each annotated view of AddDataActivity in a given root view and stores it in the
 * matching field, then clears those fields again on unbind. The one-argument constructor uses the
 * activity window's decor view as the root, so it needs the content view to be set already. Each
 * lookup goes through ButterKnife's Utils, which throws an exception naming the field when a
 * required view is missing. The three group containers are fetched as plain View with no type
 * cast.
 */
package com.fenvaro.jkd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class AddDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. It is set in the constructor and nulled by unbind,
   * which also marks the binding as used up.
   */
  private AddDataActivity target;

  @UiThread
  public AddDataActivity_ViewBinding(AddDataActivity target) {
    // Delegates with the decor view, so lookups search the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDataActivity_ViewBinding(AddDataActivity target, View source) {
    this.target = target;

    // Each string argument is the text used in the error when the id is not found or has the wrong
    // type; it names the field being filled.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvMeasureTimePressure = Utils.findRequiredViewAsType(source, R.id.tv_measure_time_pressure, "field 'tvMeasureTimePressure'", TextView.class);
    // These three use findRequiredView, which returns a plain View with no cast, matching their
    // View field type.
    target.BloodPressure = Utils.findRequiredView(source, R.id.blood_pressure, "field 'BloodPressure'");
    target.BloodSugar = Utils.findRequiredView(source, R.id.blood_sugar, "field 'BloodSugar'");
    target.BloodFat = Utils.findRequiredView(source, R.id.blood_fat, "field 'BloodFat'");
    target.etSystolicPressure = Utils.findRequiredViewAsType(source, R.id.et_systolic_pressure, "field 'etSystolicPressure'", EditText.class);
    target.et_diastolic_pressure = Utils.findRequiredViewAsType(source, R.id.et_diastolic_pressure, "field 'et_diastolic_pressure'", EditText.class);
    target.et_mean_pressure = Utils.findRequiredViewAsType(source, R.id.et_mean_pressure, "field 'et_mean_pressure'", EditText.class);
    target.et_pulse_rate = Utils.findRequiredViewAsType(source, R.id.et_pulse_rate, "field 'et_pulse_rate'", EditText.class);
    target.et_blood_sugar = Utils.findRequiredViewAsType(source, R.id.et_blood_sugar, "field 'et_blood_sugar'", EditText.class);
    target.sugarType = Utils.findRequiredViewAsType(source, R.id.sugar_type, "field 'sugarType'", TextView.class);
    target.tvMeasureTimeSugar = Utils.findRequiredViewAsType(source, R.id.tv_measure_time_sugar, "field 'tvMeasureTimeSugar'", TextView.class);
    target.tvMeasureTimeFat = Utils.findRequiredViewAsType(source, R.id.tv_measure_time_fat, "field 'tvMeasureTimeFat'", TextView.class);
    target.et_triglyceride = Utils.findRequiredViewAsType(source, R.id.et_triglyceride, "field 'et_triglyceride'", EditText.class);
    target.et_cholesterol = Utils.findRequiredViewAsType(source, R.id.et_cholesterol, "field 'et_cholesterol'", EditText.class);
    target.et_high_density_lipoprotein = Utils.findRequiredViewAsType(source, R.id.et_high_density_lipoprotein, "field 'et_high_density_lipoprotein'", EditText.class);
    target.et_low_density_lipoprotein = Utils.findRequiredViewAsType(source, R.id.et_low_density_lipoprotein, "field 'et_low_density_lipoprotein'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDataActivity target = this.target;
    // target is read and cleared before anything else, so a second unbind throws
    // IllegalStateException instead of writing nulls into an activity no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor bound, dropping the activity's references to the
    // views; any later use of them gives a NullPointerException.
    target.tvTitle = null;
    target.iconBack = null;
    target.tvSave = null;
    target.tvMeasureTimePressure = null;
    target.BloodPressure = null;
    target.BloodSugar = null;
    target.BloodFat = null;
    target.etSystolicPressure = null;
    target.et_diastolic_pressure = null;
    target.et_mean_pressure = null;
    target.et_pulse_rate = null;
    target.et_blood_sugar = null;
    target.sugarType = null;
    target.tvMeasureTimeSugar = null;
    target.tvMeasureTimeFat = null;
    target.et_triglyceride = null;
    target.et_cholesterol = null;
    target.et_high_density_lipoprotein = null;
    target.et_low_density_lipoprotein = null;
  }
}
