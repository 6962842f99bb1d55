/*
 * Binds a list of strings and writes each one unchanged into tv_notice, using the layout id given
 * to the constructor; the base adapter handles creating and recycling holders.
 */
package com.fenvaro.jkd.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;

import java.util.List;

/**
 * One notice title per row.
 */
public class NoticeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public NoticeAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The layout must contain tv_notice for the text to land.
        helper.setText(R.id.tv_notice, item);
    }
}
