/*
 * Links HomeNoveFragment's annotated fields to views in its layout. The constructor looks up each
 * required view by id and casts it, then routes clicks on the scan icon to the fragment's onClick.
 * unbind undoes all of this once, nulling every field and detaching the listener.
 */
package com.fenvaro.jkd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class HomeNoveFragment_ViewBinding implements Unbinder {
  private HomeNoveFragment target;

  private View imgCallbackView;

  @UiThread
  public HomeNoveFragment_ViewBinding(final HomeNoveFragment target, View source) {
    this.target = target;

    View view;
    // A required view that is absent from the layout fails here with a message naming both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.img_callback, "field 'mImgCallback' and method 'onClick'");
    target.mImgCallback = Utils.castView(view, R.id.img_callback, "field 'mImgCallback'", ImageView.class);
    imgCallbackView = view;
    // The debouncing listener drops a second click that lands before the first is handled, so a
    // double tap does not open the scanner twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHealthNumber = Utils.findRequiredViewAsType(source, R.id.tv_health_number, "field 'mTvHealthNumber'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mView = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mView'");
    target.mTvBottomView = Utils.findRequiredViewAsType(source, R.id.tv_bottom_view, "field 'mTvBottomView'", TextView.class);
    target.mIndexTabLayout = Utils.findRequiredViewAsType(source, R.id.index_tab_layout, "field 'mIndexTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.indexpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNoveFragment target = this.target;
    // A second unbind throws rather than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCallback = null;
    target.mTvHealthNumber = null;
    target.mToolbar = null;
    target.mNestedScrollView = null;
    target.mView = null;
    target.mTvBottomView = null;
    target.mIndexTabLayout = null;
    target.mViewPager = null;

    // Removes the listener, which holds the fragment, so the view no longer keeps the fragment
    // reachable after unbinding.
    imgCallbackView.setOnClickListener(null);
    imgCallbackView = null;
  }
}
