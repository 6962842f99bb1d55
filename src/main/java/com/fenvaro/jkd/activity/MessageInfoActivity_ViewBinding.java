/*
 * Binds MessageInfoActivity's text and image fields by id under a layout root and wires the back
 * icon to the activity's onClicked handler. The back icon's view is also kept in iconBackView, so
 * unbind can remove its listener as well as null every field. unbind clears the target reference
 * first, so only one call succeeds and a second one throws IllegalStateException.
 */
package com.fenvaro.jkd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class MessageInfoActivity_ViewBinding implements Unbinder {
  private MessageInfoActivity target;

  private View iconBackView;

  @UiThread
  public MessageInfoActivity_ViewBinding(MessageInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageInfoActivity_ViewBinding(final MessageInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up as a plain View first, so the same instance can be cast into the iconBack field
    // and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onClicked'");
    target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
    iconBackView = view;
    // DebouncingOnClickListener passes a click on through doClick and drops rapid repeat taps, so
    // onClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessageTitle = null;
    target.tvDate = null;
    target.tvContent = null;
    target.tvTitle = null;
    target.iconBack = null;
    target.tvSave = null;

    // Removing the listener drops the anonymous listener's reference to the activity, along with
    // the view reference kept for this step.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
