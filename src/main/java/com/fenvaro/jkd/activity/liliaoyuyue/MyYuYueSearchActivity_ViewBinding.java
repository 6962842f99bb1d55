/*
 * Connects MyYuYueSearchActivity's view fields to views found by id and releases them again. The
 * one-argument constructor searches the activity's decor view; each lookup throws if the id is
 * missing or the view has the wrong type, naming the field in the message. The back icon also gets
 * a click listener that forwards to the activity's onClick. unbind may run only once: it clears
 * the back icon's listener and nulls every bound field, which is why the activity's network
 * callbacks check swipRefresh for null.
 */
package com.fenvaro.jkd.activity.liliaoyuyue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class MyYuYueSearchActivity_ViewBinding implements Unbinder {
  private MyYuYueSearchActivity target;

  /**
   * Kept separately so unbind can still remove the listener after target.iconBack has been nulled.
   */
  private View iconBackView;

  @UiThread
  public MyYuYueSearchActivity_ViewBinding(MyYuYueSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyYuYueSearchActivity_ViewBinding(final MyYuYueSearchActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the method, so an error for a missing view reports
    // both uses of this id.
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onClick'");
    target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
    iconBackView = view;
    // DebouncingOnClickListener drops quick repeat clicks, so a double tap on back calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyYuYueSearchActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iconBack = null;
    target.tvSave = null;
    target.etSearch = null;
    target.imageSearch = null;
    target.rlSearch = null;
    target.recyclerView = null;
    target.swipRefresh = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
