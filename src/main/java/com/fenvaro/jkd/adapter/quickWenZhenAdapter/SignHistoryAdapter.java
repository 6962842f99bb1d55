/*
 * Binds each signed-contract record to a list row: doctor name, service summary, signing time,
 * department, title and avatar. The validity text gets a colour that marks free contracts, and an
 * expired marker follows the service status. Only the detail icon is clickable; it opens
 * DoctorDetailActivity with the doctor's fields under two sets of extra keys. mContext is not
 * declared here and is inherited from BaseQuickAdapter.
 */
package com.fenvaro.jkd.adapter.quickWenZhenAdapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.DoctorDetailActivity;
import com.fenvaro.jkd.bean.quickwenzhen.QuickSignHistoryBean;
import com.fenvaro.jkd.utils.LoadImageUtil;
import com.fenvaro.jkd.utils.RoundImageView;
import com.fenvaro.jkd.utils.StringUtil;

import java.util.List;

/**
 * Description: 签单列表适配器
 */
public class SignHistoryAdapter  extends BaseQuickAdapter<QuickSignHistoryBean.InforListBean, BaseViewHolder> {

    public SignHistoryAdapter(int layoutResId, @Nullable List<QuickSignHistoryBean.InforListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder,final QuickSignHistoryBean.InforListBean item) {
        holder.setText(R.id.tv_doctor_name, item.getName());//医生名字
        holder.setText(R.id.tv_service, item.getSignAndService());//签单与服务
        holder.setText(R.id.tv_sign_time, item.getSignTime());//签约时间
        holder.setText(R.id.tv_keshi, item.getDoctorName());//科室
        holder.setText(R.id.tv_zhuren, item.getPostTitle());//职称
        // Validity text equal to the free label is coloured green. Every other value, including
        // null, is coloured grey, because the else-if test is always true when it is reached.
        if("免费".equals(item.getTermOfValidity())){
            holder.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.green_4DC0A4));
        }else if(!"免费".equals(item.getTermOfValidity())){
            holder.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.public_text_gray_color_999999));
        }
        // Service status "2" shows the outime view and "1" hides it. A status that
        // StringUtil.isEmpty accepts, or any other code, leaves the view's visibility as it was.
        if(!StringUtil.isEmpty(item.getServiceStatus()) && item.getServiceStatus().equals("2")){
            holder.setVisible(R.id.outime,true);
        }else if(!StringUtil.isEmpty(item.getServiceStatus()) && item.getServiceStatus().equals("1")){
            holder.setVisible(R.id.outime,false);
        }
        holder.setText(R.id.tv_content, item.getTermOfValidity());//有效期
       //图像
        LoadImageUtil.loadDoctorHead(mContext, item.getHeadicon(), (RoundImageView) holder.getView(R.id.image_touxiang));
        // Only the image_detail view responds to taps, not the whole row.
        holder.setOnClickListener(R.id.image_detail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, DoctorDetailActivity.class);
                // The doctor id and name go under both the myDoctor* keys and the plain doctorId
                // and doctorName keys that SearchDoctorAdapter also uses, so both key sets carry
                // the same fields. Content and team get the fixed placeholder text.
                intent.putExtra("myDoctorId", item.getDoctorId());//医生id
                intent.putExtra("myDoctorName",item.getDoctorName());//医生名字
                intent.putExtra("myDoctorZC",item.getPostTitle());//职称
                intent.putExtra("myDoctorIcon",item.getHeadicon());//医生图像
                intent.putExtra("myDoctorContent","暂无数据");
                intent.putExtra("myDoctorTeam","暂无数据");///家庭团队
                intent.putExtra("doctorId", item.getDoctorId());
                intent.putExtra("doctorName",item.getDoctorName());
                mContext.startActivity(intent);
            }
        });
    }
}
