/*
 * Places each date string from the list, unchanged, into tv_yy_time.
 */
package com.fenvaro.jkd.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;

import java.util.List;

/**
 * 可预约日期：每个格子显示一个日期（yyyy-MM-dd）。
 */
public class YyTimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public YyTimeAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * No reformatting happens here, so the list must already hold the text to display.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_yy_time, item);
    }
}
