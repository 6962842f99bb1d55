/*
 * Connects SelectFamilyActivity's annotated view fields to the views in its layout and sends
 * clicks on the back, add and search views to its onClick. The constructor looks up every view
 * under a root view and assigns it to the matching field, and it keeps its own reference to the
 * three clickable views. unbind later nulls the activity's fields and removes those listeners, and
 * it may run only once per binding.
 */
package com.fenvaro.jkd.activity.liliaoyuyue;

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

public class SelectFamilyActivity_ViewBinding implements Unbinder {
  private SelectFamilyActivity target;

  private View iconBackView;

  private View tvSaveView;

  private View imageSearchView;

  @UiThread
  public SelectFamilyActivity_ViewBinding(SelectFamilyActivity target) {
    // When only the activity is given, lookups start from the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectFamilyActivity_ViewBinding(final SelectFamilyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.imgCallback = Utils.findRequiredViewAsType(source, R.id.img_callback, "field 'imgCallback'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is found once and then cast separately, because it backs both a field and the
    // onClick method.
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onClick'");
    target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
    iconBackView = view;
    // DebouncingOnClickListener drops clicks that arrive right after a previous one, so a quick
    // double tap yields a single onClick call.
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
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_search, "field 'imageAearch' and method 'onClick'");
    target.imageAearch = Utils.castView(view, R.id.image_search, "field 'imageAearch'", LinearLayout.class);
    imageSearchView = view;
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
    SelectFamilyActivity target = this.target;
    // A second unbind fails here instead of clearing fields of an activity it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCallback = null;
    target.tvTitle = null;
    target.iconBack = null;
    target.tvSave = null;
    target.recyclerView = null;
    target.llTianjia = null;
    target.etSearch = null;
    target.imageAearch = null;

    // The listeners are removed so the views stop holding anonymous classes that refer to the
    // activity.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    imageSearchView.setOnClickListener(null);
    imageSearchView = null;
  }
}
