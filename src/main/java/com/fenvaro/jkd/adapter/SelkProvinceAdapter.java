/*
 * Supplies each province's name to SelkAdapter, which holds the single-choice state and the row
 * colours.
 */
package com.fenvaro.jkd.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.fenvaro.jkd.bean.CityProvinceBean;

import java.util.List;

/**
 * 选择地区：省列表，单选，选中的一行高亮显示。
 */
public class SelkProvinceAdapter extends SelkAdapter<CityProvinceBean.InforListBean> {

    public SelkProvinceAdapter(int layoutResId, @Nullable List<CityProvinceBean.InforListBean> data, Context context) {
        super(layoutResId, data, context);
    }

    /**
     * Returns the name field directly, with no fallback.
     */
    @Override
    protected String getName(CityProvinceBean.InforListBean item) {
        return item.name;
    }
}
