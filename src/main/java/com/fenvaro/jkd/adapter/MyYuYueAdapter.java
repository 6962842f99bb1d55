/*
 * Shows the user's appointments with the project, doctor, organisation, status and time range,
 * together with the doctor's head picture.
 */
package com.fenvaro.jkd.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.MyYuYueBean;
import com.fenvaro.jkd.utils.LoadImageUtil;

import java.util.List;

public class MyYuYueAdapter extends BaseQuickAdapter<MyYuYueBean.InforListBean, BaseViewHolder> {

    public MyYuYueAdapter(int layoutResId, @Nullable List<MyYuYueBean.InforListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyYuYueBean.InforListBean item) {
        helper.setText(R.id.tv_project_name, item.getPhysicalName());
        helper.setText(R.id.tv_design, item.getDoctorName());
        helper.setText(R.id.tv_village, item.getOrgAddress());
        helper.setText(R.id.tv_xiangci_address, item.getOrgName());
        // orgId is written into tv_address and then made INVISIBLE, so the row holds the id as
        // hidden text while the view still takes up its space.
        helper.setText(R.id.tv_address, item.getOrgId());
        helper.setVisible(R.id.tv_address, false);
        helper.setText(R.id.status, item.getAppointmentStatus());
        // The date and the start time are joined by one space; for example, "D" and "09:00" give
        // "D 09:00". A null part prints as "null".
        helper.setText(R.id.tv_start_time, item.getAppointmentDate() + " " + item.getAppointmentStartTime());
        helper.setText(R.id.tv_end_time, item.getAppointmentEndTime());
        // This uses the base adapter's mContext, since this adapter's constructor takes no
        // Context.
        LoadImageUtil.loadDoctorHead(mContext, item.getDoctorHeadicon(), helper.getView(R.id.image_touxiang));
    }
}
