/*
 * Shows a list of plain strings, one per row, in the layout id passed in; BaseQuickAdapter creates
 * and recycles the holders and calls convert for each row it binds.
 */
package com.fenvaro.jkd.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;

import java.util.List;

public class DoctorDesignAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DoctorDesignAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is written unchanged, so the row layout must contain tv_design.
        helper.setText(R.id.tv_design, item);
    }
}
