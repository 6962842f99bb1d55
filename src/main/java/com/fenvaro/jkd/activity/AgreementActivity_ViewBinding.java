/*
 * Fills the six view fields of AgreementActivity by id from a root view, which defaults to the
 * window's decor view, and nulls them again on unbind. Every lookup is type-checked and throws an
 * exception naming the field if the view is absent.
 */
package com.fenvaro.jkd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    this.target = target;

    // Lookup order only affects which missing id is reported first.
    target.imgCallback = Utils.findRequiredViewAsType(source, R.id.img_callback, "field 'imgCallback'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvAgreementType = Utils.findRequiredViewAsType(source, R.id.tv_agreement_type, "field 'tvAgreementType'", TextView.class);
    target.tvAgreementDetails = Utils.findRequiredViewAsType(source, R.id.tv_agreement_details, "field 'tvAgreementDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases all six view references; the activity must not touch these fields after unbind.
    target.imgCallback = null;
    target.tvTitle = null;
    target.iconBack = null;
    target.tvSave = null;
    target.tvAgreementType = null;
    target.tvAgreementDetails = null;
  }
}
