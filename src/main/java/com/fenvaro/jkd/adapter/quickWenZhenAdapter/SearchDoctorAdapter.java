/*
 * Binds each doctor search result to a list row: name, department, consultation fee, title,
 * hospital, specialty, an online-status badge and an avatar. It also makes the whole row open
 * DoctorDetailActivity for that doctor. BaseQuickAdapter calls convert once for each row it shows.
 * The context passed to the constructor is kept both for loading the avatar and for starting the
 * detail screen.
 */
package com.fenvaro.jkd.adapter.quickWenZhenAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.DoctorDetailActivity;
import com.fenvaro.jkd.bean.quickwenzhen.DoctorListBean;
import com.fenvaro.jkd.utils.LoadImageUtil;
import com.fenvaro.jkd.utils.RoundImageView;

import java.util.List;

/**
 * Description: 寻找医生的adapter
 */
public class SearchDoctorAdapter extends BaseQuickAdapter<DoctorListBean.InforListBean, BaseViewHolder> {
    /**
     * Kept from the constructor and used by convert both to load the avatar and to start the
     * detail activity.
     */
    private Context mContext;
    public SearchDoctorAdapter(int layoutResId, @Nullable List<DoctorListBean.InforListBean> data,Context mContext) {
        super(layoutResId, data);
        this.mContext=mContext;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void convert(BaseViewHolder helper, final DoctorListBean.InforListBean item) {
       helper.setText(R.id.tv_doctor_name, item.getName());
       helper.setText(R.id.tv_keshi,item.getKsmc());
       // A fee that is exactly the string "0" is shown as the free label; any other value, such as
       // "20", is shown unchanged.
       if("0".equals(item.getTextFee())){
           helper.setText(R.id.tv_money, "免费");
       }else{
           helper.setText(R.id.tv_money, item.getTextFee());
       }
       helper.setText(R.id.tv_zhuren,item.getPostTitleLabel());
       helper.setText(R.id.tv_hostipal_name,item.getHospitalName());
       helper.setText(R.id.tv_content,item.getGoodAt());
        // Status codes map to badges: "0" is offline, "1" is online and "2" is receiving patients.
        // Codes "1" and "2" share one icon and differ only in the label. Any other value,
        // including null, changes neither the icon nor the label.
        if ("0".equals(item.getOnlineStatus())) {//离线
            helper.setImageResource(R.id.image_jiezhen_state, R.mipmap.lixian_icon);
            helper.setText(R.id.tv_jiezhen_state,"离线");
        } else if ("1".equals(item.getOnlineStatus())) {//在线
            helper.setImageResource(R.id.image_jiezhen_state, R.mipmap.jiezhenzhong_icon);
            helper.setText(R.id.tv_jiezhen_state,"在线");
        } else if ("2".equals(item.getOnlineStatus())) {//接诊中
            helper.setImageResource(R.id.image_jiezhen_state, R.mipmap.jiezhenzhong_icon);
            helper.setText(R.id.tv_jiezhen_state,"接诊中");
        }
       //加载头像
        LoadImageUtil.loadTeamHead(mContext,item.getHeadicon(),(RoundImageView) helper.getView(R.id.image_touxiang));
        // The listener covers the whole row and is set again on every bind, replacing the previous
        // one, so a recycled row opens the item it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Intent intent=new Intent(mContext, DoctorDetailActivity.class);
                  intent.putExtra("doctorId", item.getId());//医生id
                  intent.putExtra("doctorName",item.getName());
                  //直接传递整个医生信息对象
                  intent.putExtra("doctorInfo", item);
                  mContext.startActivity(intent);
              }
          });
    }
}
