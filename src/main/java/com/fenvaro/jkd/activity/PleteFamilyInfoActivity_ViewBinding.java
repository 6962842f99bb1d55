/*
 * Finds each view the family-info screen uses inside a source view, stores it in the matching
 * field of PleteFamilyInfoActivity, and sends clicks on the imageTouxiang view to the activity's
 * onClick. The one-argument constructor passes the window's decor view to the two-argument one,
 * which does the lookups. unbind reverses the work: it nulls the activity's fields, removes the
 * click listener and drops the held view, and it can succeed only once per binding.
 */
package com.fenvaro.jkd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.utils.RoundImageView;

public class PleteFamilyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; set to null by unbind, which marks this
   * binding as already cleared.
   */
  private PleteFamilyInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener from the imageTouxiang view.
   */
  private View view2131820774;

  @UiThread
  public PleteFamilyInfoActivity_ViewBinding(PleteFamilyInfoActivity target) {
    // Uses the decor view so the lookups search the whole window, so the activity's content view
    // must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PleteFamilyInfoActivity_ViewBinding(final PleteFamilyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is not found or the view
    // is not of the given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    // The view is first fetched untyped so the same object can be cast into the field and also
    // receive the listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.image_touxiang, "field 'imageTouxiang' and method 'onClick'");
    target.imageTouxiang = Utils.castView(view, R.id.image_touxiang, "field 'imageTouxiang'", RoundImageView.class);
    view2131820774 = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageSelectTouxiang = Utils.findRequiredViewAsType(source, R.id.image_select_touxiang, "field 'imageSelectTouxiang'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etShenfenzhegnhao = Utils.findRequiredViewAsType(source, R.id.et_shenfenzhegnhao, "field 'etShenfenzhegnhao'", EditText.class);
    target.etSex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'etSex'", TextView.class);
    target.etSelectSex = Utils.findRequiredViewAsType(source, R.id.et_select_sex, "field 'etSelectSex'", RelativeLayout.class);
    target.etBirthday = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'etBirthday'", TextView.class);
    target.etSelectBirthday = Utils.findRequiredViewAsType(source, R.id.et_select_birthday, "field 'etSelectBirthday'", RelativeLayout.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    target.etSelectAddress = Utils.findRequiredViewAsType(source, R.id.et_select_address, "field 'etSelectAddress'", RelativeLayout.class);
    target.etRelation = Utils.findRequiredViewAsType(source, R.id.et_relation, "field 'etRelation'", TextView.class);
    target.etSelectRelation = Utils.findRequiredViewAsType(source, R.id.et_select_relation, "field 'etSelectRelation'", RelativeLayout.class);
    target.shenfengzheng = Utils.findRequiredViewAsType(source, R.id.shenfengzheng, "field 'shenfengzheng'", TextView.class);
    target.idShenfenType = Utils.findRequiredViewAsType(source, R.id.id_shenfen_type, "field 'idShenfenType'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PleteFamilyInfoActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iconBack = null;
    target.tvSave = null;
    target.imageTouxiang = null;
    target.imageSelectTouxiang = null;
    target.etName = null;
    target.etShenfenzhegnhao = null;
    target.etSex = null;
    target.etSelectSex = null;
    target.etBirthday = null;
    target.etSelectBirthday = null;
    target.etAddress = null;
    target.etSelectAddress = null;
    target.etRelation = null;
    target.etSelectRelation = null;
    target.shenfengzheng = null;
    target.idShenfenType = null;
    target.mToolbar = null;
    target.etTel = null;

    // Removing the listener drops the anonymous listener's reference to the activity, so the view
    // no longer keeps it reachable.
    view2131820774.setOnClickListener(null);
    view2131820774 = null;
  }
}
