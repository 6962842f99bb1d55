/*
 * Connects HallDetailActivity's bound view fields to views in its window and sends clicks on the
 * back icon to its onClick, and unbind undoes both. Each lookup fails if the id is missing or the
 * view has another type. The back icon view is kept so unbind can detach its listener after the
 * activity's fields are set to null.
 */
package com.fenvaro.jkd.activity.hall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class HallDetailActivity_ViewBinding implements Unbinder {
  private HallDetailActivity target;

  private View view2131820823;

  @UiThread
  public HallDetailActivity_ViewBinding(HallDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HallDetailActivity_ViewBinding(final HallDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'mRvCommentList'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_callback, "field 'mImgCallback' and method 'onClick'");
    target.mImgCallback = Utils.castView(view, R.id.img_callback, "field 'mImgCallback'", ImageView.class);
    view2131820823 = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HallDetailActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommentList = null;
    target.mTvTitle = null;
    target.mImgCallback = null;
    target.mLlContent = null;

    view2131820823.setOnClickListener(null);
    view2131820823 = null;
  }
}
