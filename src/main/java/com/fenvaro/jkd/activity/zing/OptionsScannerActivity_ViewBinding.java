/*
 * Assigns OptionsScannerActivity's three bound views (scanner, title and back icon) by id from a
 * root view, by default the window's decor view. unbind sets them to null again and works once
 * only; a later call throws because target is already null.
 */
package com.fenvaro.jkd.activity.zing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mylhyl.zxing.scanner.ScannerView;
import com.fenvaro.jkd.R;

public class OptionsScannerActivity_ViewBinding implements Unbinder {
  private OptionsScannerActivity target;

  @UiThread
  public OptionsScannerActivity_ViewBinding(OptionsScannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OptionsScannerActivity_ViewBinding(OptionsScannerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class. The quoted
    // text names the field in that error.
    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'mScannerView'", ScannerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mImgCallback = Utils.findRequiredViewAsType(source, R.id.img_callback, "field 'mImgCallback'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionsScannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the check above refuse a second unbind.
    this.target = null;

    target.mScannerView = null;
    target.mTvTitle = null;
    target.mImgCallback = null;
  }
}
