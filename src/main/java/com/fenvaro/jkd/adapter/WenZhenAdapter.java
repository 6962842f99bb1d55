/*
 * Shows consultation and prescription history in one list. The constructor ties each of the two
 * view types to a layout. Convert switches on the holder's view type, casts the item to the
 * matching bean and fills that layout's views. Consultation beans are read through getters and
 * prescription beans through public fields. A mismatched item and type fails at the cast.
 */
package com.fenvaro.jkd.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.MessageWzBean;
import com.fenvaro.jkd.bean.chufang.ChufangBean;
import com.fenvaro.jkd.utils.LoadImageUtil;

import java.util.List;

/**
 * 问诊历史：“问诊”分段的条目是 MessageWzBean.InforListBean（TYPE_WENZHEN），
 * “处方”分段的条目是 ChufangBean.InforListBean（TYPE_CHUFANG）。
 */
public class WenZhenAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View type ids registered with their layouts in the constructor and matched in convert.
     */
    public static final int TYPE_WENZHEN = 0;
    public static final int TYPE_CHUFANG = 1;

    /**
     * Passed to LoadImageUtil for the head images.
     */
    private Context mContext;

    public WenZhenAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(TYPE_WENZHEN, R.layout.item_message_wenzhen_list);
        addItemType(TYPE_CHUFANG, R.layout.item_chufang_list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Switching on the holder's view type keeps the cast consistent with the layout that was
        // inflated.
        switch (helper.getItemViewType()) {
            case TYPE_WENZHEN:
                // Time and content strings are shown as received, with no formatting.
                MessageWzBean.InforListBean wenZhen = (MessageWzBean.InforListBean) item;
                helper.setText(R.id.tv_mesasage_name, wenZhen.getDoctorName())
                        .setText(R.id.tv_message_time, wenZhen.getCreatedate())
                        .setText(R.id.tv_message_content, wenZhen.getInquiryContent());
                LoadImageUtil.loadDoctorHead(mContext, wenZhen.getHeadicon(), (ImageView) helper.getView(R.id.iv_message_head));
                break;
            case TYPE_CHUFANG:
                ChufangBean.InforListBean chuFang = (ChufangBean.InforListBean) item;
                // Doctor name, number, diagnosis, date and audit label are set as received; only
                // the dispensary code is translated into text.
                helper.setText(R.id.tv_cf_name, chuFang.doctorName)
                        .setText(R.id.tv_cf_bianhao, chuFang.prescriptionNum)
                        .setText(R.id.tv_cf_zd, chuFang.diagnosis)
                        .setText(R.id.tv_cf_time, chuFang.createdate)
                        // 只有 "1" 表示已取药
                        .setText(R.id.tv_medicine, "1".equals(chuFang.dispensary) ? "已取药" : "未取药")
                        .setText(R.id.tv_audit, chuFang.auditStatusLabel);
                // Prescription rows use the same doctor-head loader as consultation rows, but into
                // the view with id rv_cf_head.
                LoadImageUtil.loadDoctorHead(mContext, chuFang.headicon, (ImageView) helper.getView(R.id.rv_cf_head));
                break;
            // An item of any other type binds nothing.
            default:
                break;
        }
    }
}
