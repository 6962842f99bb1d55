/*
 * Fills the doctor cards of a team's detail list: name, department, title and specialty text, a
 * fee label, the online state, and sign and follow icons, with the avatar loaded last. It uses the
 * same view ids and mapping rules as the plain doctor list, but sets no hospital name.
 */
package com.fenvaro.jkd.adapter.quickWenZhenAdapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.quickwenzhen.DoctorTeamDetailBean;
import com.fenvaro.jkd.utils.LoadImageUtil;

import java.util.List;

public class DoctorTeamDetailAdapter extends BaseQuickAdapter<DoctorTeamDetailBean.InforListBean,BaseViewHolder>{
    private Context mContext;

    public DoctorTeamDetailAdapter(int layoutResId, @Nullable List<DoctorTeamDetailBean.InforListBean> data, Context context) {
        super(layoutResId, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorTeamDetailBean.InforListBean item) {
        helper.setText(R.id.tv_doctor_name,item.getName());
        helper.setText(R.id.tv_keshi,item.getKsmc());
        // A fee of "0" shows the free label; any other value, null included, is written as given.
        if ("0".equals(item.getTextFee())){
            helper.setText(R.id.tv_money,"免费");
        }else {
            helper.setText(R.id.tv_money,item.getTextFee());
        }
        helper.setText(R.id.tv_zhuren,item.getPostTitleLabel());
        helper.setText(R.id.tv_content,item.getGoodAt());
        // Code "0" means offline, "1" online and "2" in consultation, the last two sharing one
        // icon. Any other code writes nothing, so stale state can remain on a recycled row.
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
        // Only "0" gives the plain sign icon and any other value the "_pre" icon; the follow icon
        // below follows the same rule with the concern flag.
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
        LoadImageUtil.loadTeamHead(mContext,item.getHeadicon(), (ImageView) helper.getView(R.id.image_touxiang));
    }
}
