/*
 * Binds the views of a WriteMedicineActivity to its fields and routes clicks on four of them to
 * the activity's single onClick method. The constructor looks up each required view under a root
 * view and stores it in the activity. For the four clickable views it also sets a debouncing
 * listener and keeps its own reference to that view. unbind must be called once, after binding: it
 * nulls the activity's fields and removes those four listeners, and a second call throws.
 */
package com.fenvaro.jkd.activity;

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

public class WriteMedicineActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; null means unbind has already run, which is how a second unbind is
     * detected.
     */
    private WriteMedicineActivity target;
    /**
     * These four fields hold only the views that were given click listeners, so that unbind can
     * detach them later; the other bound views need no cleanup here.
     */
    private View view2131820808;
    private View view2131820769;
    private View view2131821004;
    private View view2131820850;

    @UiThread
    public WriteMedicineActivity_ViewBinding(WriteMedicineActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's whole
        // window can be found by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WriteMedicineActivity_ViewBinding(final WriteMedicineActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted description names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The view is looked up once and then cast for the field, kept for unbind and given a
        // listener, so the id lookup is not repeated.
        view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onClick'");
        target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
        view2131820808 = view;
        // Every listener forwards to the same target.onClick, so the activity must tell the
        // clicked view apart by its id; the debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        view2131820769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_page, "field 'llAddPage' and method 'onClick'");
        target.llAddPage = Utils.castView(view, R.id.ll_add_page, "field 'llAddPage'", LinearLayout.class);
        view2131821004 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        view2131820850 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views are bound without listeners, so unbind only has to null their
        // fields.
        target.mIvOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'mIvOne'", ImageView.class);
        target.mIvTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'mIvTwo'", ImageView.class);
        target.mIvThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'mIvThree'", ImageView.class);
        target.mTvJbxx = Utils.findRequiredViewAsType(source, R.id.tv_jbxx, "field 'mTvJbxx'", TextView.class);
        target.mTvJbs = Utils.findRequiredViewAsType(source, R.id.tv_jbs, "field 'mTvJbs'", TextView.class);
        target.mTvYaowu = Utils.findRequiredViewAsType(source, R.id.tv_yaowu, "field 'mTvYaowu'", TextView.class);
        target.mIvJtOne = Utils.findRequiredViewAsType(source, R.id.iv_jt_one, "field 'mIvJtOne'", ImageView.class);
        target.mIvJtTwo = Utils.findRequiredViewAsType(source, R.id.iv_jt_two, "field 'mIvJtTwo'", ImageView.class);
        target.mIvJtThree = Utils.findRequiredViewAsType(source, R.id.iv_jt_three, "field 'mIvJtThree'", ImageView.class);
        target.mRvDrugList = Utils.findRequiredViewAsType(source, R.id.rv_drug_list, "field 'mRvDrugList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteMedicineActivity target = this.target;
        // Throws on a second call rather than silently doing nothing, since target was nulled by
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbinding.
        target.tvTitle = null;
        target.iconBack = null;
        target.tvSave = null;
        target.llAddPage = null;
        target.tvNext = null;
        target.mIvOne = null;
        target.mIvTwo = null;
        target.mIvThree = null;
        target.mTvJbxx = null;
        target.mTvJbs = null;
        target.mTvYaowu = null;
        target.mIvJtOne = null;
        target.mIvJtTwo = null;
        target.mIvJtThree = null;
        target.mRvDrugList = null;

        // Removing the listeners also releases the anonymous classes that captured the final
        // target, so the views no longer reach the activity.
        view2131820808.setOnClickListener(null);
        view2131820808 = null;
        view2131820769.setOnClickListener(null);
        view2131820769 = null;
        view2131821004.setOnClickListener(null);
        view2131821004 = null;
        view2131820850.setOnClickListener(null);
        view2131820850 = null;
    }
}
