/*
 * Shows family members who have signed up, with their name, age and photo. The row switches
 * between a signed look and an unsigned look according to the sign state string.
 */
package com.fenvaro.jkd.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.FamilyDoctorSign;
import com.fenvaro.jkd.utils.LoadImageUtil;

import java.util.List;

public class FamilyDoctorSignAdapter extends BaseQuickAdapter<FamilyDoctorSign.InforListBean, BaseViewHolder> {

    private Context context;

    public FamilyDoctorSignAdapter(int layoutResId, @Nullable List<FamilyDoctorSign.InforListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyDoctorSign.InforListBean item) {

        helper.setText(R.id.item_tv_name, item.getName());
        helper.setText(R.id.item_tv_age, item.getAge());
        // "1" means signed: the sign date is shown, tv_sign and tv_sign_right appear, and the
        // unsigned views are removed. In this library setGone(id, true) makes the view VISIBLE and
        // false makes it GONE. The state must not be null here, because equals is called on it.
        if (item.getSignState().equals("1")) {
            helper.setText(R.id.item_tv_time, item.getSignDate());
            helper.setGone(R.id.item_tv_time, true);
            helper.setGone(R.id.tv_unsign, false);
            helper.setGone(R.id.tv_sign, true);
            helper.setGone(R.id.tv_unsign, false);
            helper.setGone(R.id.tv_sign_right, true);
            helper.setGone(R.id.tv_unsign_right, false);

        } else if (item.getSignState().equals("0")) {

            // "0" is the reverse: the time and the signed views are removed, and the unsigned
            // views appear.
            helper.setGone(R.id.item_tv_time, false);

            helper.setGone(R.id.tv_unsign, true);
            helper.setGone(R.id.tv_sign, false);
            helper.setGone(R.id.tv_unsign, true);
            helper.setGone(R.id.tv_sign_right, false);
            helper.setGone(R.id.tv_unsign_right, true);
        }

        // The photo loads after the state branch, whatever the state is.
        LoadImageUtil.loadPersonalHead(context, item.getPhotoImgPath(), helper.getView(R.id.item_image_touxiang));
    }
}
