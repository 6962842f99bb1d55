/*
 * Wires PharmacyListActivity to its layout by looking up five required views by id and storing
 * them in the activity's fields. unbind nulls each one, which is why the activity's network
 * callbacks check mSwipRefresh for null. The one-argument constructor searches the window's decor
 * view, so the content view must already be set. A missing or wrongly typed view makes
 * construction fail, not leave a null field.
 */
package com.fenvaro.jkd.activity.chufang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class PharmacyListActivity_ViewBinding implements Unbinder {
  private PharmacyListActivity target;

  @UiThread
  public PharmacyListActivity_ViewBinding(PharmacyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PharmacyListActivity_ViewBinding(PharmacyListActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mImgCallback = Utils.findRequiredViewAsType(source, R.id.img_callback, "field 'mImgCallback'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRvYdList = Utils.findRequiredViewAsType(source, R.id.rv_yd_list, "field 'mRvYdList'", RecyclerView.class);
    target.mSwipRefresh = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'mSwipRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PharmacyListActivity target = this.target;
    // Only the first unbind succeeds; target is cleared right after, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mImgCallback = null;
    target.mTvRight = null;
    target.mRvYdList = null;
    target.mSwipRefresh = null;
  }
}
