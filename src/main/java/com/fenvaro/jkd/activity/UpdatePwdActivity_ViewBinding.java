/*
 * Binds UpdatePwdActivity's nine view fields and routes clicks on the submit button, the SMS
 * button and the back icon to onViewClicked. Each of the three clickable views gets a
 * DebouncingOnClickListener, which ignores a fast repeat click. The views are kept in the numbered
 * fields so unbind can remove those listeners. The one-argument constructor searches from the
 * decor view. Any missing id or wrong view type throws during binding.
 */
package com.fenvaro.jkd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  /**
   * These three fields hold the clickable views only so that unbind can detach their listeners
   * later; each is set once in the constructor.
   */
  private View view2131820987;

  private View view2131820956;

  private View view2131820808;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    target.etPhonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'etPhonenum'", EditText.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    // One lookup serves two jobs: the view is cast into the tvRegister field and also receives the
    // click listener, so the error text names both uses.
    view = Utils.findRequiredView(source, R.id.tv_updatepwd_submit, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_updatepwd_submit, "field 'tvRegister'", TextView.class);
    view2131820987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sms, "field 'tvSms' and method 'onViewClicked'");
    target.tvSms = Utils.castView(view, R.id.tv_sms, "field 'tvSms'", TextView.class);
    view2131820956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passWord = Utils.findRequiredViewAsType(source, R.id.passWord, "field 'passWord'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    // The back icon has no field; it is looked up only to attach the click listener, so it is
    // stored just in the last numbered field.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
    view2131820808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // Nulling target after this check makes a repeated unbind fail loudly instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhonenum = null;
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.tvRegister = null;
    target.tvSms = null;
    target.passWord = null;
    target.tvTitle = null;
    target.tvSave = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity, and nulling the
    // fields afterwards releases the views themselves.
    view2131820987.setOnClickListener(null);
    view2131820987 = null;
    view2131820956.setOnClickListener(null);
    view2131820956 = null;
    view2131820808.setOnClickListener(null);
    view2131820808 = null;
  }
}
