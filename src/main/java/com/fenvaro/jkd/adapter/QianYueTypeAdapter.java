/*
 * Draws each sign-up service cell, taking its text and background colours from the item's isSelect
 * flag and ifOpen code. The adapter keeps no selection state of its own, so the highlight follows
 * whatever isSelect holds when the row is bound.
 */
package com.fenvaro.jkd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.DoctorInfoBean;

import java.util.List;

/**
 * 医生详情里的签约服务类型（三列）。isSelect 为 true 的格子高亮；
 * ifOpen 为空或 "1" 的服务未开通，文字显示为灰色。
 */
public class QianYueTypeAdapter extends BaseQuickAdapter<DoctorInfoBean.ObjectBean.LtsFunctionListBean, BaseViewHolder> {

    /**
     * Needed only to resolve the bg_turquoise colour resource for selected cells.
     */
    private Context mContext;

    public QianYueTypeAdapter(int layoutResId, @Nullable List<DoctorInfoBean.ObjectBean.LtsFunctionListBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorInfoBean.ObjectBean.LtsFunctionListBean item) {
        boolean notOpen = TextUtils.isEmpty(item.ifOpen) || "1".equals(item.ifOpen);
        int textColor;
        // Selection is tested first and so outranks the grey not-open colour: a selected cell
        // whose ifOpen is "1" still shows white text.
        if (item.isSelect) {
            textColor = Color.WHITE;
        } else if (notOpen) {
            textColor = Color.parseColor("#BBBBBB");
        } else {
            textColor = Color.parseColor("#333333");
        }
        helper.setText(R.id.tv_type_name, item.functionName)
                .setTextColor(R.id.tv_type_name, textColor);
        // The background depends on isSelect alone, so an unopened but unselected cell gets the
        // same light grey as an open one.
        helper.itemView.setBackgroundColor(item.isSelect
                ? mContext.getResources().getColor(R.color.bg_turquoise) : Color.parseColor("#F5F5F5"));
    }
}
