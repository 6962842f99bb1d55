/*
 * Connects AnalysisActivity's annotated fields and click handler to views in its layout, and
 * undoes that on unbind. The constructor fills the fields and sets a listener on img_callback that
 * forwards to onClick; unbind clears both and may run only once.
 */
package com.fenvaro.jkd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class AnalysisActivity_ViewBinding implements Unbinder {
  private AnalysisActivity target;

  private View view2131820823;

  @UiThread
  public AnalysisActivity_ViewBinding(AnalysisActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalysisActivity_ViewBinding(final AnalysisActivity target, View source) {
    this.target = target;

    View view;
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLinearLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_callback, "method 'onClick'");
    view2131820823 = view;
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
    AnalysisActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mTvTitle = null;

    view2131820823.setOnClickListener(null);
    view2131820823 = null;
  }
}
