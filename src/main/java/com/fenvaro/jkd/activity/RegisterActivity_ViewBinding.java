/*
 * Binds RegisterActivity's fields by looking up each id in a source view, and sends clicks on the
 * SMS, register and login views to the activity's single onClick through debouncing listeners. The
 * one-argument constructor searches the window's decor view. Three View fields keep the clickable
 * views so unbind can remove their listeners; unbind also nulls every bound field and throws if
 * called a second time.
 */
package com.fenvaro.jkd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private RegisterActivity target;

  /**
   * This field and the next two keep the three clickable views for unbind.
   */
  private View view2131820956;

  private View view2131820854;

  private View view2131820863;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the decor view, so the activity's content must already be set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    target.userNameContainer = Utils.findRequiredViewAsType(source, R.id.userNameContainer, "field 'userNameContainer'", TextInputLayout.class);
    target.passWord = Utils.findRequiredViewAsType(source, R.id.passWord, "field 'passWord'", EditText.class);
    target.passWordContainer = Utils.findRequiredViewAsType(source, R.id.passWordContainer, "field 'passWordContainer'", TextInputLayout.class);
    // Fetched untyped first so the same view can be cast into the field and also receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_sms, "field 'tv_sms' and method 'onClick'");
    target.tv_sms = Utils.castView(view, R.id.tv_sms, "field 'tv_sms'", TextView.class);
    view2131820956 = view;
    // All three listeners drop rapid repeat clicks and call the same onClick, which branches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.passWordContainer2 = Utils.findRequiredViewAsType(source, R.id.passWordContainer2, "field 'passWordContainer2'", FrameLayout.class);
    target.et_passWorld = Utils.findRequiredViewAsType(source, R.id.et_passWorld, "field 'et_passWorld'", EditText.class);
    target.tllPassworld = Utils.findRequiredViewAsType(source, R.id.tll_passworld, "field 'tllPassworld'", TextInputLayout.class);
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    target.tv_agreement_context = Utils.findRequiredViewAsType(source, R.id.tv_agreement_context, "field 'tv_agreement_context'", TextView.class);
    target.lnAgreement = Utils.findRequiredViewAsType(source, R.id.ln_agreement, "field 'lnAgreement'", LinearLayout.class);
    // The register view is bound the same way as tv_sms, with both its field and its click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131820854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131820863 = view;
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
    RegisterActivity target = this.target;
    // A repeated unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.userName = null;
    target.userNameContainer = null;
    target.passWord = null;
    target.passWordContainer = null;
    target.tv_sms = null;
    target.passWordContainer2 = null;
    target.et_passWorld = null;
    target.tllPassworld = null;
    target.et_pass = null;
    target.cb_agreement = null;
    target.tv_agreement_context = null;
    target.lnAgreement = null;
    target.tvRegister = null;
    target.tvLogin = null;

    // Each listener is removed so the views no longer hold the anonymous listeners that reference
    // the activity.
    view2131820956.setOnClickListener(null);
    view2131820956 = null;
    view2131820854.setOnClickListener(null);
    view2131820854 = null;
    view2131820863.setOnClickListener(null);
    view2131820863 = null;
  }
}
