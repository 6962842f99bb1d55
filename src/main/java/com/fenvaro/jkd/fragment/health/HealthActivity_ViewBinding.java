/*
 * Looks up the ll_content LinearLayout in the activity's views, stores it in
 * HealthActivity.mLinearLayout, and sets that field back to null on unbind.
 */
package com.fenvaro.jkd.fragment.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class HealthActivity_ViewBinding implements Unbinder {
  private HealthActivity target;

  @UiThread
  public HealthActivity_ViewBinding(HealthActivity target) {
    // Searches the whole window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthActivity_ViewBinding(HealthActivity target, View source) {
    this.target = target;

    // Throws if ll_content is missing or is not a LinearLayout.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthActivity target = this.target;
    // A second unbind on the same object throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
  }
}
