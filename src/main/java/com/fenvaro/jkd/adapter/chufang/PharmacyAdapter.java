/*
 * Binds drug store records to list rows, filling name, master, phone and address text and loading
 * the store image from introduceImg. The image view is registered as a child click target. A tap
 * on it therefore goes to the child click listener that the owner sets on this adapter, not to the
 * row click listener.
 */
package com.fenvaro.jkd.adapter.chufang;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.DrugStoreBean;
import com.fenvaro.jkd.utils.LoadImageUtil;

import java.util.List;

public class PharmacyAdapter extends BaseQuickAdapter<DrugStoreBean.InforListBean, BaseViewHolder> {
    private Context mContext;
    public PharmacyAdapter(int layoutResId, @Nullable List<DrugStoreBean.InforListBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugStoreBean.InforListBean item) {
          helper.setText(R.id.tv_yd_name,item.name)
                  .setText(R.id.tv_dz_name,item.master)
                  .setText(R.id.tv_phone,item.phone)
                  .setText(R.id.tv_address,item.address)
                  .addOnClickListener(R.id.iv_yd_img);

        LoadImageUtil.loadDrugStore(mContext,item.introduceImg,(ImageView)helper.getView(R.id.iv_yd_img));
    }


}
