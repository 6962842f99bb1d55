/*
 * Binds each string in the list to the name text of one row, while BaseQuickAdapter handles
 * creating and recycling the rows.
 */
package com.fenvaro.jkd.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;

import java.util.List;

/**
 * 处方列表：每一行显示列表中的一个字符串。
 */
public class ChuFangAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ChuFangAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The layout passed to the constructor must contain tv_chufang_name.
        helper.setText(R.id.tv_chufang_name, item);
    }
}
