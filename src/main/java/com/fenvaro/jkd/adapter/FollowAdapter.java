/*
 * Lists followed doctors from DoctorTeamBean.InforListBean. Each row is drawn as an individual
 * doctor, with a personal badge, a visible position title, profile text from grjj, the name, and a
 * head picture loaded with the Context given at construction.
 */
package com.fenvaro.jkd.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.DoctorTeamBean;
import com.fenvaro.jkd.utils.LoadImageUtil;
import com.fenvaro.jkd.utils.RoundImageView;

import java.util.List;

public class FollowAdapter extends BaseQuickAdapter<DoctorTeamBean.InforListBean, BaseViewHolder> {

    private Context mContext;

    public FollowAdapter(int layoutResId, @Nullable List<DoctorTeamBean.InforListBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, DoctorTeamBean.InforListBean item) {
        // The badge and the visibility of the position are set on every bind, so a recycled holder
        // always ends up in the doctor look.
        holder.setBackgroundRes(R.id.iv_team_or_doctor_icon, R.drawable.geren_img)
                .setVisible(R.id.tv_doctor_position, true)
                .setText(R.id.tv_doctor_position, item.postTitle)
                .setText(R.id.tv_content, item.grjj)
                .setText(R.id.tv_doctor_name, item.name);

        // The head view is cast to RoundImageView by the generic getView, so iv_head must be that
        // view type in the layout.
        RoundImageView iv_doctor_icon = holder.getView(R.id.iv_head);
        LoadImageUtil.loadDoctorHead(mContext, item.headicon, iv_doctor_icon);
    }
}
