/*
 * Connects CityActivity's three list fields and its close and save buttons to views in the
 * activity layout, and undoes that on unbind. Both buttons forward to the same onClick, which
 * tells them apart by view id; unbind clears the fields, detaches both listeners and may run only
 * once.
 */
package com.fenvaro.jkd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  private View view2131820767;

  private View view2131820769;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    // The decor view root requires the content view to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(final CityActivity target, View source) {
    this.target = target;

    View view;
    target.mProvince = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'mProvince'", RecyclerView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'mCity'", RecyclerView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'mArea'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    view2131820767 = view;
    // A click that lands before the main thread's next queued task runs is dropped, which keeps a
    // double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view2131820769 = view;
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
    CityActivity target = this.target;
    // Fails on a second call, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProvince = null;
    target.mCity = null;
    target.mArea = null;

    view2131820767.setOnClickListener(null);
    view2131820767 = null;
    view2131820769.setOnClickListener(null);
    view2131820769 = null;
  }
}
