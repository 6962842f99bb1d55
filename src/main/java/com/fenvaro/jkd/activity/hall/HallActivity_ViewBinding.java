/*
 * Connects HallActivity's view fields and click handler to the views of its window, and undoes
 * that in unbind. The constructor looks up each required view by id and fails if one is absent or
 * has the wrong type. Clicks on tv_right and img_callback are routed to HallActivity.onClick
 * through debouncing listeners. Both views are kept so unbind can remove their listeners after
 * clearing the activity's fields.
 */
package com.fenvaro.jkd.activity.hall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class HallActivity_ViewBinding implements Unbinder {
  private HallActivity target;

  private View view2131820832;

  private View view2131820823;

  @UiThread
  public HallActivity_ViewBinding(HallActivity target) {
    // The window's decor view is the root under which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HallActivity_ViewBinding(final HallActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view2131820832 = view;
    // The debouncing listener drops further clicks until the main thread re-enables it. It passes
    // the clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_callback, "method 'onClick'");
    view2131820823 = view;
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
    HallActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvTitle = null;
    target.mTvRight = null;

    view2131820832.setOnClickListener(null);
    view2131820832 = null;
    view2131820823.setOnClickListener(null);
    view2131820823 = null;
  }
}
