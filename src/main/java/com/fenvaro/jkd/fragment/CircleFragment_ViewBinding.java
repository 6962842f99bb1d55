/*
 * ButterKnife binding for CircleFragment: the constructor looks up four required views by id in
 * the source view, namely the title, back icon, save text and list, and assigns them to the
 * fragment's fields. unbind nulls all four fields and clears its own target, so a binding can be
 * released only once. A second call throws IllegalStateException instead of clearing again.
 */
package com.fenvaro.jkd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class CircleFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null.
   */
  private CircleFragment target;

  @UiThread
  public CircleFragment_ViewBinding(CircleFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, naming the field in
    // the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails at the check above.
    this.target = null;

    target.tvTitle = null;
    target.iconBack = null;
    target.tvSave = null;
    target.recyclerView = null;
  }
}
