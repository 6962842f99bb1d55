/*
 * Fills a doctor card for each item: name, department, title, specialty and hospital as text, a
 * fee label, an online-state icon and text, sign and follow icons, and an avatar. Every field is
 * set in each bind except the online state, which is written only for the three known codes.
 */
package com.fenvaro.jkd.adapter.quickWenZhenAdapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.quickwenzhen.DoctorListBean;
import com.fenvaro.jkd.utils.LoadImageUtil;

import java.util.List;

public class DoctorListAdapter extends BaseQuickAdapter<DoctorListBean.InforListBean,BaseViewHolder>{

    private Context mContext;

    public DoctorListAdapter(int layoutResId, @Nullable List<DoctorListBean.InforListBean> data,Context context) {
        super(layoutResId, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorListBean.InforListBean item) {
        helper.setText(R.id.tv_doctor_name,item.getName())
                .setText(R.id.tv_keshi,item.getKsmc())
                .setText(R.id.tv_zhuren,item.getPostTitleLabel())
                .setText(R.id.tv_content,item.getGoodAt())
                .setText(R.id.tv_hostipal_name,item.getHospitalName());
        // A fee of "0" shows the free label; any other value, null or empty included, is shown as
        // given.
        if ("0".equals(item.getTextFee())){
            helper.setText(R.id.tv_money,"免费");
        }else {
            helper.setText(R.id.tv_money,item.getTextFee());
        }
        // Status "0" shows the offline icon and text, "1" online and "2" in consultation; "1" and
        // "2" share one icon and differ only in the text. An unknown code writes neither view, so
        // a recycled row keeps the previous doctor's state.
        if ("0".equals(item.getOnlineStatus())) {
            helper.setImageResource(R.id.image_jiezhen_state, R.mipmap.lixian_icon);
            helper.setText(R.id.tv_jiezhen_state,"离线");
        } else if ("1".equals(item.getOnlineStatus())) {
            helper.setImageResource(R.id.image_jiezhen_state, R.mipmap.jiezhenzhong_icon);
            helper.setText(R.id.tv_jiezhen_state,"在线");
        }else if ("2".equals(item.getOnlineStatus())) {
            helper.setImageResource(R.id.image_jiezhen_state, R.mipmap.jiezhenzhong_icon);
            helper.setText(R.id.tv_jiezhen_state,"接诊中");
        }

        // A sign flag of "0" shows the plain sign icon and any other value the "_pre" variant; the
        // follow flag below uses the same rule.
        if (item.getIfSign().equals("0")){
            helper.setImageResource(R.id.image_sign,R.mipmap.qianyue_icon);
        }else {
            helper.setImageResource(R.id.image_sign,R.mipmap.qianyue_icon_pre);
        }
        if (item.getIfConcern().equals("0")){
            helper.setImageResource(R.id.image_shoucang,R.mipmap.shoucang_icon);
        }else {
            helper.setImageResource(R.id.image_shoucang,R.mipmap.shoucang_icon_pre);
        }
        // The avatar is loaded last into the image_touxiang view, using the loader that the team
        // lists also use.
        LoadImageUtil.loadTeamHead(mContext,item.getHeadicon(),(ImageView) helper.getView(R.id.image_touxiang) );
    }
}
