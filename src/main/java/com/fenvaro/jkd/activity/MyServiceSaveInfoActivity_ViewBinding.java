/*
 * Connects a MyServiceSaveInfoActivity to the views of its layout and clears that link again. The
 * constructor finds each view by id under a root and assigns it to the activity's fields. The back
 * icon, family row and confirm button get click listeners that pass the clicked view to the
 * activity's onClick, whose switch on the id chooses finish, the family picker or the upload.
 * unbind may run once after binding: it nulls the fields and removes those listeners.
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

public class MyServiceSaveInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null marks bindings already cleared.
   */
  private MyServiceSaveInfoActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View iconBackView;

  private View llNameView;

  private View llQuerenView;

  @UiThread
  public MyServiceSaveInfoActivity_ViewBinding(MyServiceSaveInfoActivity target) {
    // The decor view as root lets lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyServiceSaveInfoActivity_ViewBinding(final MyServiceSaveInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws at bind time, with the field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onClick'");
    target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
    iconBackView = view;
    // Debouncing drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener; the activity only hides it.
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onClick'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", RelativeLayout.class);
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvFindImgList = Utils.findRequiredViewAsType(source, R.id.rv_find_img_list, "field 'rvFindImgList'", RecyclerView.class);
    target.ivFindAdd = Utils.findRequiredViewAsType(source, R.id.iv_find_add, "field 'ivFindAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_queren, "field 'llQueren' and method 'onClick'");
    target.llQueren = Utils.castView(view, R.id.ll_queren, "field 'llQueren'", LinearLayout.class);
    llQuerenView = view;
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
    MyServiceSaveInfoActivity target = this.target;
    // Prevents a second unbind from running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iconBack = null;
    target.tvSave = null;
    target.tvName = null;
    target.llName = null;
    target.etContent = null;
    target.rvFindImgList = null;
    target.ivFindAdd = null;
    target.llQueren = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llQuerenView.setOnClickListener(null);
    llQuerenView = null;
  }
}
