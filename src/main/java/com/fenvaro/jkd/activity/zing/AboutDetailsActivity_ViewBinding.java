/*
 * Assigns AboutDetailsActivity's five bound view fields by looking up each id in a root view, and
 * sets them to null again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. A second unbind call throws, because the first one has already cleared
 * target.
 */
package com.fenvaro.jkd.activity.zing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class AboutDetailsActivity_ViewBinding implements Unbinder {
  private AboutDetailsActivity target;

  @UiThread
  public AboutDetailsActivity_ViewBinding(AboutDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutDetailsActivity_ViewBinding(AboutDetailsActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws an exception that names the field in the
    // quoted text.
    target.imgCallback = Utils.findRequiredViewAsType(source, R.id.img_callback, "field 'imgCallback'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvUsType = Utils.findRequiredViewAsType(source, R.id.tv_us_type, "field 'tvUsType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the check above reject any repeated unbind.
    this.target = null;

    target.imgCallback = null;
    target.tvTitle = null;
    target.iconBack = null;
    target.tvSave = null;
    target.tvUsType = null;
  }
}
