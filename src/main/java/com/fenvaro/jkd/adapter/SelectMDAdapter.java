/*
 * Binds each store entry to three text views, putting a label before the doctor name and joining
 * the minimum and maximum dates into one range string.
 */
package com.fenvaro.jkd.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.SelectMenDianBean;

import java.util.List;

/**
 * 理疗门店列表：门店名称、理疗师和可预约的日期范围。
 */
public class SelectMDAdapter extends BaseQuickAdapter<SelectMenDianBean.InforListBean, BaseViewHolder> {

    public SelectMDAdapter(int layoutResId, @Nullable List<SelectMenDianBean.InforListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectMenDianBean.InforListBean item) {
        // Getter values are joined as they are, so a null name or date shows up as the text
        // "null"; a minimum "A" and maximum "B" give "可预约时间：A 至 B".
        helper.setText(R.id.tv_md_name, item.getOrgName())
                .setText(R.id.tv_md_liliaoshi, "理疗师：" + item.getDoctorName())
                .setText(R.id.tv_md_time, "可预约时间：" + item.getMinDate() + " 至 " + item.getMaxDate());
    }
}
