/*
 * Binds the six views of the password-reset screen to the activity's fields by id, and sets them
 * back to null when unbinding.
 */
package com.fenvaro.jkd.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class ForgetPassWord_ViewBinding implements Unbinder {
  private ForgetPassWord target;

  /**
   * Takes the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public ForgetPassWord_ViewBinding(ForgetPassWord target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassWord_ViewBinding(ForgetPassWord target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted field name appears in that error.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mBtCode = Utils.findRequiredViewAsType(source, R.id.bt_code, "field 'mBtCode'", TextView.class);
    target.mEtYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'mEtYzm'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtPasswordT = Utils.findRequiredViewAsType(source, R.id.et_password_t, "field 'mEtPasswordT'", EditText.class);
    target.mBtRegist = Utils.findRequiredViewAsType(source, R.id.bt_regist, "field 'mBtRegist'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassWord target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the countdown callbacks in the activity skip their view updates.
    target.mEtPhone = null;
    target.mBtCode = null;
    target.mEtYzm = null;
    target.mEtPassword = null;
    target.mEtPasswordT = null;
    target.mBtRegist = null;
  }
}
