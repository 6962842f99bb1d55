/*
 * Lists family members with a name, a phone number and a personal head picture loaded with the
 * Context given at construction.
 */
package com.fenvaro.jkd.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.MyFamilyBean;
import com.fenvaro.jkd.utils.LoadImageUtil;

import java.util.List;

public class MyFamilyAdapter extends BaseQuickAdapter<MyFamilyBean.InforListBean, BaseViewHolder> {

    private Context context;

    public MyFamilyAdapter(int layoutResId, @Nullable List<MyFamilyBean.InforListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFamilyBean.InforListBean item) {
        helper.setText(R.id.tv_doctor_name, item.getName());
        // The phone number from getTel is written into the view with id tv_age.
        helper.setText(R.id.tv_age, item.getTel());
        LoadImageUtil.loadPersonalHead(context, item.getPhotoImgPath(), helper.getView(R.id.iv_head));
    }
}
