/*
 * Supplies each district's name to SelkAdapter, which holds the single-choice state and the row
 * colours.
 */
package com.fenvaro.jkd.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.fenvaro.jkd.bean.CityAreaBean;

import java.util.List;

/**
 * 选择地区：区列表，单选，选中的一行高亮显示。
 */
public class SelkAreaAdapter extends SelkAdapter<CityAreaBean.InforListBean> {

    public SelkAreaAdapter(int layoutResId, @Nullable List<CityAreaBean.InforListBean> data, Context context) {
        super(layoutResId, data, context);
    }

    /**
     * Returns the name field directly, with no fallback.
     */
    @Override
    protected String getName(CityAreaBean.InforListBean item) {
        return item.name;
    }
}
