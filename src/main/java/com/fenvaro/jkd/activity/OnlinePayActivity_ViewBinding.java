/*
 * Connects OnlinePayActivity's view fields to the views in its layout and clears them again later.
 * The constructor looks up each of the 16 ids under the source view and stores the view in the
 * matching field of the target. unbind releases the target and nulls every field, and it may run
 * only once per binding.
 */
package com.fenvaro.jkd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class OnlinePayActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private OnlinePayActivity target;

  @UiThread
  public OnlinePayActivity_ViewBinding(OnlinePayActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlinePayActivity_ViewBinding(OnlinePayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.imgCallback = Utils.findRequiredViewAsType(source, R.id.img_callback, "field 'imgCallback'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvChufagnAddress = Utils.findRequiredViewAsType(source, R.id.tv_chufagn_address, "field 'tvChufagnAddress'", TextView.class);
    target.iconXuanzhong1 = Utils.findRequiredViewAsType(source, R.id.icon_xuanzhong1, "field 'iconXuanzhong1'", ImageView.class);
    target.rlZhifubao = Utils.findRequiredViewAsType(source, R.id.rl_zhifubao, "field 'rlZhifubao'", RelativeLayout.class);
    target.tvChufangName = Utils.findRequiredViewAsType(source, R.id.tv_chufang_name, "field 'tvChufangName'", TextView.class);
    target.tvChufangPhone = Utils.findRequiredViewAsType(source, R.id.tv_chufang_phone, "field 'tvChufangPhone'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvZhengzhuang = Utils.findRequiredViewAsType(source, R.id.tv_zhengzhuang, "field 'tvZhengzhuang'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.iconXuanzhong2 = Utils.findRequiredViewAsType(source, R.id.icon_xuanzhong2, "field 'iconXuanzhong2'", ImageView.class);
    target.rlWeixin = Utils.findRequiredViewAsType(source, R.id.rl_weixin, "field 'rlWeixin'", RelativeLayout.class);
    target.llPayRoot = Utils.findRequiredViewAsType(source, R.id.ll_pay_root, "field 'llPayRoot'", LinearLayout.class);
    // The view with id rl_pay must be a TextView in the layout for this lookup to succeed.
    target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rlPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinePayActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbinding is done.
    target.imgCallback = null;
    target.tvTitle = null;
    target.tvChufagnAddress = null;
    target.iconXuanzhong1 = null;
    target.rlZhifubao = null;
    target.tvChufangName = null;
    target.tvChufangPhone = null;
    target.tvDoctorName = null;
    target.tvNumber = null;
    target.tvTime = null;
    target.tvZhengzhuang = null;
    target.tvPrice = null;
    target.iconXuanzhong2 = null;
    target.rlWeixin = null;
    target.llPayRoot = null;
    target.rlPay = null;
  }
}
