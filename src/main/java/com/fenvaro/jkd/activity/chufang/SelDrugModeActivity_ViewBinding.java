/*
 * Wires SelDrugModeActivity to its layout: one required lookup of tv_ydzq both fills mTvYdzq and
 * attaches a debounced listener that calls the activity's onClick. unbind clears the field,
 * removes the listener and drops the kept view. The one-argument constructor searches the window's
 * decor view.
 */
package com.fenvaro.jkd.activity.chufang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class SelDrugModeActivity_ViewBinding implements Unbinder {
  private SelDrugModeActivity target;

  private View tvYdzqView;

  @UiThread
  public SelDrugModeActivity_ViewBinding(SelDrugModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelDrugModeActivity_ViewBinding(final SelDrugModeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ydzq, "field 'mTvYdzq' and method 'onClick'");
    // castView checks that the view already found is a TextView rather than looking it up again.
    target.mTvYdzq = Utils.castView(view, R.id.tv_ydzq, "field 'mTvYdzq'", TextView.class);
    tvYdzqView = view;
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
    SelDrugModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvYdzq = null;

    // Removes the listener so the view no longer calls into the released activity.
    tvYdzqView.setOnClickListener(null);
    tvYdzqView = null;
  }
}
