/*
 * Supplies each city's name to SelkAdapter, which holds the single-choice state and the row
 * colours.
 */
package com.fenvaro.jkd.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.fenvaro.jkd.bean.CityCityBean;

import java.util.List;

/**
 * 选择地区：市列表，单选，选中的一行高亮显示。
 */
public class SelkCityAdapter extends SelkAdapter<CityCityBean.InforListBean> {

    public SelkCityAdapter(int layoutResId, @Nullable List<CityCityBean.InforListBean> data, Context context) {
        super(layoutResId, data, context);
    }

    /**
     * Returns the name field directly, with no fallback.
     */
    @Override
    protected String getName(CityCityBean.InforListBean item) {
        return item.name;
    }
}
