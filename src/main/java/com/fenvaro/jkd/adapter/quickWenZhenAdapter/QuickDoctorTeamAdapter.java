/*
 * Shows each doctor team's name and, when present, its remarks, one team per row.
 */
package com.fenvaro.jkd.adapter.quickWenZhenAdapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.quickwenzhen.QuickWZDTBean;
import com.fenvaro.jkd.utils.StringUtil;

import java.util.List;

public class QuickDoctorTeamAdapter extends BaseQuickAdapter<QuickWZDTBean.InforListBean,BaseViewHolder>{
    private Context context;
    public QuickDoctorTeamAdapter(int layoutResId, @Nullable List<QuickWZDTBean.InforListBean> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickWZDTBean.InforListBean item) {
        helper.setText(R.id.doctor_team_name,item.getName());
        // Empty remarks skip the write, so a recycled row may keep an earlier team's remarks or
        // the layout default.
        if (!StringUtil.isEmpty(item.getRemarks())){
            helper.setText(R.id.doctor_team_shanchagn,item.getRemarks());
        }
    }
}
