/*
 * Wires ChufangPrescriptionActivity to its layout by looking up four required views by id and
 * storing them in the activity's fields; unbind sets those fields back to null. No click listeners
 * are attached here; the activity sets its own on the back image. The one-argument constructor
 * searches the window's decor view, so the content view must already be set.
 */
package com.fenvaro.jkd.activity.chufang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class ChufangPrescriptionActivity_ViewBinding implements Unbinder {
  private ChufangPrescriptionActivity target;

  @UiThread
  public ChufangPrescriptionActivity_ViewBinding(ChufangPrescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChufangPrescriptionActivity_ViewBinding(ChufangPrescriptionActivity target,
      View source) {
    this.target = target;

    target.mImgCallback = Utils.findRequiredViewAsType(source, R.id.img_callback, "field 'mImgCallback'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChufangPrescriptionActivity target = this.target;
    // Only the first unbind succeeds; any later call throws because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCallback = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mLinearLayout = null;
  }
}
