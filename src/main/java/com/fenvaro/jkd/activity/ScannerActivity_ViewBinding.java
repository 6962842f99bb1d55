/*
 * Connects ScannerActivity's three @BindView fields to views found by id and clears them again on
 * unbind. The one-argument constructor searches from the activity's decor view.
 * findRequiredViewAsType throws if an id is missing or the view has the wrong type, so layout
 * changes must keep these ids. Calling unbind a second time throws IllegalStateException.
 */
package com.fenvaro.jkd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mylhyl.zxing.scanner.ScannerView;
import com.fenvaro.jkd.R;

public class ScannerActivity_ViewBinding implements Unbinder {
  private ScannerActivity target;

  @UiThread
  public ScannerActivity_ViewBinding(ScannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScannerActivity_ViewBinding(ScannerActivity target, View source) {
    this.target = target;

    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'mScannerView'", ScannerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mImgCallback = Utils.findRequiredViewAsType(source, R.id.img_callback, "field 'mImgCallback'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScannerActivity target = this.target;
    // target is nulled only after this check, so a second unbind call always reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScannerView = null;
    target.mTvTitle = null;
    target.mImgCallback = null;
  }
}
