/*
 * Lists therapy projects with their name, synopsis and photo. The tv_design button in each row
 * opens ProjectYuYueActivity for that project and passes the project's id and name as extras.
 */
package com.fenvaro.jkd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.liliaoyuyue.ProjectYuYueActivity;
import com.fenvaro.jkd.bean.LiLiaoProjectBean;
import com.fenvaro.jkd.utils.LoadImageUtil;

import java.util.List;

public class LiLiaoProjectAdapter extends BaseQuickAdapter<LiLiaoProjectBean.InforListBean, BaseViewHolder> {


    /**
     * Used for loading the photo and for starting the booking screen.
     */
    private Context context;

    public LiLiaoProjectAdapter(int layoutResId, @Nullable List<LiLiaoProjectBean.InforListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiLiaoProjectBean.InforListBean item) {
        helper.setText(R.id.tv_project_name, item.getName());
        helper.setText(R.id.tv_price, item.getSynopsis());
        LoadImageUtil.loadDoctorHead(context, item.getPhoto(), helper.getView(R.id.image_touxiang));
        // The listener is set again on every bind and captures this row's item, so a recycled row
        // opens the project it currently shows.
        helper.setOnClickListener(R.id.tv_design, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent is built with the base adapter's mContext, while the start call uses
                // the Context passed to the constructor.
                Intent intent = new Intent(mContext, ProjectYuYueActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("projectName", item.getName());
                context.startActivity(intent);
            }
        });
    }
}
