/*
 * Connects a PayPersonalActivity to its layout. The constructor finds each required view under the
 * given root, stores it in the activity's fields, and attaches click handlers that all lead to the
 * activity's single onClick(View). unbind() reverses this: it nulls those fields and detaches the
 * handlers so the views stop calling into the activity. The constructor only works after the
 * activity's content view is set, and unbind may run once per binding.
 */
package com.fenvaro.jkd.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PayPersonalActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private PayPersonalActivity target;

  /**
   * Click-bound views are kept here, apart from the activity's fields, so unbind can remove their
   * listeners even for rows the activity holds no field for.
   */
  private View iconBackClick;

  private View rlPayClick;

  private View rlZhifubaoClick;

  private View rlWeixinClick;

  private View rlYinhangkaClick;

  @UiThread
  public PayPersonalActivity_ViewBinding(PayPersonalActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's current view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPersonalActivity_ViewBinding(final PayPersonalActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The quoted text only feeds the message of the exception thrown when the id is missing or the
    // view has the wrong type. It does not affect the lookup.
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onClick'");
    target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
    iconBackClick = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.idFlowlayout0 = Utils.findRequiredViewAsType(source, R.id.id_flowlayout0, "field 'idFlowlayout0'", TagFlowLayout.class);
    target.idFlowlayout1 = Utils.findRequiredViewAsType(source, R.id.id_flowlayout1, "field 'idFlowlayout1'", TagFlowLayout.class);
    target.tvOutTime = Utils.findRequiredViewAsType(source, R.id.tv_out_time, "field 'tvOutTime'", TextView.class);
    target.tvAllPay = Utils.findRequiredViewAsType(source, R.id.tv_all_pay, "field 'tvAllPay'", TextView.class);
    target.iconXuanzhong1 = Utils.findRequiredViewAsType(source, R.id.icon_xuanzhong1, "field 'iconXuanzhong1'", ImageView.class);
    target.iconXuanzhong2 = Utils.findRequiredViewAsType(source, R.id.icon_xuanzhong2, "field 'iconXuanzhong2'", ImageView.class);
    target.iconXuanzhong3 = Utils.findRequiredViewAsType(source, R.id.icon_xuanzhong3, "field 'iconXuanzhong3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay, "field 'rlPay' and method 'onClick'");
    target.rlPay = Utils.castView(view, R.id.rl_pay, "field 'rlPay'", TextView.class);
    rlPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.shipinAsk = Utils.findRequiredViewAsType(source, R.id.shipin_ask, "field 'shipinAsk'", TextView.class);
    // The three payment-method rows are looked up only to receive clicks. The activity gets no
    // field for them and must tell them apart by view id inside onClick.
    view = Utils.findRequiredView(source, R.id.rl_zhifubao, "method 'onClick'");
    rlZhifubaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weixin, "method 'onClick'");
    rlWeixinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yinhangka, "method 'onClick'");
    rlYinhangkaClick = view;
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
    PayPersonalActivity target = this.target;
    // A second unbind fails here instead of touching listeners that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iconBack = null;
    target.tvSave = null;
    target.idFlowlayout0 = null;
    target.idFlowlayout1 = null;
    target.tvOutTime = null;
    target.tvAllPay = null;
    target.iconXuanzhong1 = null;
    target.iconXuanzhong2 = null;
    target.iconXuanzhong3 = null;
    target.rlPay = null;
    target.tvName = null;
    target.price = null;
    target.shipinAsk = null;

    // Listeners are removed through the view references this binding kept, because the activity
    // holds no field for three of these five views.
    iconBackClick.setOnClickListener(null);
    iconBackClick = null;
    rlPayClick.setOnClickListener(null);
    rlPayClick = null;
    rlZhifubaoClick.setOnClickListener(null);
    rlZhifubaoClick = null;
    rlWeixinClick.setOnClickListener(null);
    rlWeixinClick = null;
    rlYinhangkaClick.setOnClickListener(null);
    rlYinhangkaClick = null;
  }
}
