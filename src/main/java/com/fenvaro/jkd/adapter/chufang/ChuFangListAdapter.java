/*
 * Binds prescription records to list rows. Each row shows the doctor name, prescription number,
 * diagnosis and creation date, and loads the doctor's avatar. A dispensing label and the audit
 * status text appear only for records that carry a listId. convert may change the bean in place
 * before reading it.
 */
package com.fenvaro.jkd.adapter.chufang;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.chufang.ChufangBean;
import com.fenvaro.jkd.utils.LoadImageUtil;

import java.util.List;

public class ChuFangListAdapter extends BaseQuickAdapter<ChufangBean.InforListBean, BaseViewHolder> {
    private Context mContext;
    public ChuFangListAdapter(int layoutResId,
                              @Nullable List<ChufangBean.InforListBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChufangBean.InforListBean item) {
            helper.setText(R.id.tv_cf_name,item.doctorName)
                    .setText(R.id.tv_cf_bianhao,item.prescriptionNum)
                    .setText(R.id.tv_cf_zd,item.diagnosis)
                    .setText(R.id.tv_cf_time,item.createdate);

            // A missing dispensary value is written back to the bean as "0", so the equals call
            // below cannot hit null and the record then counts as not dispensed on every later
            // bind.
            if (item.dispensary==null){
                item.dispensary ="0";
            }

            // Pickup and audit labels are shown only when listId is present; otherwise they are
            // emptied, so a recycled row does not keep the previous item's labels.
            if (item.listId!=null){
                // Only "1" selects the first label; any other value, including the defaulted "0",
                // shows the second label.
                if (item.dispensary.equals("1")){
                    helper.setText(R.id.tv_medicine,"已取药");
                }else {
                    helper.setText(R.id.tv_medicine,"未取药");
                }
                helper.setText(R.id.tv_audit,item.auditStatusLabel);
            }else {
                helper.setText(R.id.tv_medicine,"").setText(R.id.tv_audit,"");
            }
        LoadImageUtil.loadDoctorHead(mContext,item.headicon,(ImageView) helper.getView(R.id.rv_cf_head));
    }
}
