/*
 * Connects a MyFamilyActivity to the views of its layout and clears that link again. The
 * constructor finds each view by id under a root view and stores it in the activity's fields. For
 * the back icon, save text and search bar it also installs a click listener that hands the clicked
 * view to the activity's onClick. unbind may run once after binding: it nulls every field it set
 * and removes the three listeners.
 */
package com.fenvaro.jkd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;

public class MyFamilyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a second unbind call is
   * detected.
   */
  private MyFamilyActivity target;

  /**
   * Each clickable view is kept in its own field only so unbind can remove its listener.
   */
  private View iconBackView;

  private View tvSaveView;

  private View imageSearchView;

  @UiThread
  public MyFamilyActivity_ViewBinding(MyFamilyActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFamilyActivity_ViewBinding(final MyFamilyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes the lookup throw, naming the field in the
    // message, so a layout mismatch fails at bind time.
    target.imgCallback = Utils.findRequiredViewAsType(source, R.id.img_callback, "field 'imgCallback'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onClick'");
    target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
    iconBackView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llTianjia = Utils.findRequiredViewAsType(source, R.id.ll_tianjia, "field 'llTianjia'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.image_search, "field 'imageAearch' and method 'onClick'");
    target.imageAearch = Utils.castView(view, R.id.image_search, "field 'imageAearch'", LinearLayout.class);
    imageSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFamilyActivity target = this.target;
    // Guards against a second unbind, which would otherwise run with a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCallback = null;
    target.tvTitle = null;
    target.iconBack = null;
    target.tvSave = null;
    target.recyclerView = null;
    target.llTianjia = null;
    target.imageAearch = null;
    target.etSearch = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    imageSearchView.setOnClickListener(null);
    imageSearchView = null;
  }
}
