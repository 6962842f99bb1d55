/*
 * Binds the seven views of the login screen to the activity's fields by id, and sets them back to
 * null on unbind.
 */
package com.fenvaro.jkd.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.fenvaro.jkd.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
  private NewLoginActivity target;

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view has another type, and names the field in
    // the message. mViewPager must be a ViewPager and mTablayout a CommonTabLayout.
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.mTvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'mTvBottom'", TextView.class);
    target.mTvRegist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'mTvRegist'", TextView.class);
    target.mIvLoginJt = Utils.findRequiredViewAsType(source, R.id.iv_login_jt, "field 'mIvLoginJt'", ImageView.class);
    target.mIvRegistJt = Utils.findRequiredViewAsType(source, R.id.iv_regist_jt, "field 'mIvRegistJt'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTablayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLoginActivity target = this.target;
    // Guards against a second unbind, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field; listeners that read a view after this would get null.
    target.mTvLogin = null;
    target.mTvBottom = null;
    target.mTvRegist = null;
    target.mIvLoginJt = null;
    target.mIvRegistJt = null;
    target.mViewPager = null;
    target.mTablayout = null;
  }
}
