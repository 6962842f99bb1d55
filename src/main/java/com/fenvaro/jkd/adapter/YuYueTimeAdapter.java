/*
 * Binds each time slot to a start–end range and a status word, and colours both from a single test
 * of selectedFlg.
 */
package com.fenvaro.jkd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.YuYueTimeBean;

import java.util.List;

/**
 * 理疗预约时间段（三列）。selectedFlg 为 "0" 的时间段可预约，其余显示为灰色不可约。
 */
public class YuYueTimeAdapter extends BaseQuickAdapter<YuYueTimeBean.InforListBean, BaseViewHolder> {

    /**
     * Used only to resolve bg_turquoise for the available status.
     */
    private Context mContext;

    public YuYueTimeAdapter(int layoutResId, @Nullable List<YuYueTimeBean.InforListBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, YuYueTimeBean.InforListBean item) {
        // Calling equals on the constant is null-safe, so a missing flag counts as not bookable.
        boolean canYuYue = "0".equals(item.getSelectedFlg());
        // Start "09:00" and end "09:30" show as "09:00-09:30".
        helper.setText(R.id.tv_project_time, item.getAppointmentStartTime() + "-" + item.getAppointmentEndTime())
                .setTextColor(R.id.tv_project_time, canYuYue ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        // The status text and its colour both come from canYuYue, so a grey range always pairs
        // with "已约满".
        helper.setText(R.id.tv_project_state, canYuYue ? "可预约" : "已约满")
                .setTextColor(R.id.tv_project_state, canYuYue
                        ? mContext.getResources().getColor(R.color.bg_turquoise) : Color.parseColor("#BBBBBB"));
    }
}
