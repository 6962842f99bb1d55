/*
 * Fills one row per drug store from DrugStoreBean.InforListBean. The store's name, master, phone
 * and address go in as text, and its introduce image is loaded into image_store through
 * LoadImageUtil, using the Context given to the constructor.
 */
package com.fenvaro.jkd.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.DrugStoreBean;
import com.fenvaro.jkd.utils.LoadImageUtil;

import java.util.List;

public class DrugStoreListAdapter extends BaseQuickAdapter<DrugStoreBean.InforListBean, BaseViewHolder> {

    /**
     * Used only for image loading in convert.
     */
    private Context context;

    public DrugStoreListAdapter(int layoutResId, @Nullable List<DrugStoreBean.InforListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugStoreBean.InforListBean item) {
        // setText returns the holder, so the four text fields are chained on one expression.
        helper.setText(R.id.tv_store_name, item.getName())
                .setText(R.id.tv_store_person, item.getMaster())
                .setText(R.id.tv_phone, item.getPhone())
                .setText(R.id.tv_address, item.getAddress());

        LoadImageUtil.loadDoctorHead(context, item.getIntroduceImg(), helper.getView(R.id.image_store));
    }
}
