/*
 * Binds QuickWenZhenActivity's title, back icon, save text and RecyclerView fields by id and sends
 * back-icon clicks to its onClick through a debouncing listener. unbind clears those fields and
 * the listener, and it throws if called twice.
 */
package com.fenvaro.jkd.activity.quickwenzhen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class QuickWenZhenActivity_ViewBinding implements Unbinder {
  private QuickWenZhenActivity target;

  private View iconBackView;

  @UiThread
  public QuickWenZhenActivity_ViewBinding(QuickWenZhenActivity target) {
    // The decor view of the activity's window serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickWenZhenActivity_ViewBinding(final QuickWenZhenActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back icon's view is looked up once for both the field and the click, and kept so unbind
    // can detach it.
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onClick'");
    target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickWenZhenActivity target = this.target;
    // target becomes null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iconBack = null;
    target.tvSave = null;
    target.recyclerView = null;

    // Detaching the listener drops the click callback's reference to the activity.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
