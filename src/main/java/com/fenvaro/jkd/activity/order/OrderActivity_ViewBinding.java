/*
 * Binds OrderActivity's @BindView fields to views found under a source view, and routes clicks on
 * icon_back to the activity's onClick. The constructor assigns each field by view ID and type.
 * unbind nulls those fields and removes the click listener, and it can run only once.
 */
package com.fenvaro.jkd.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View iconBackView;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is missing from the source or the view has the
    // wrong type; the quoted text names the field in that error.
    target.mImgCallback = Utils.findRequiredViewAsType(source, R.id.img_callback, "field 'mImgCallback'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'mIconBack' and method 'onClick'");
    target.mIconBack = Utils.castView(view, R.id.icon_back, "field 'mIconBack'", ImageView.class);
    // The view is kept so that unbind can detach its listener later.
    iconBackView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so rapid taps on back reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCallback = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mIconBack = null;
    target.mTvSave = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
