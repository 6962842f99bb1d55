/*
 * Lists provinces by name in one text view per row. Tapping a row starts the city screen and
 * passes the row's province id in the "provinceId" extra, so that screen can tell which province
 * was chosen.
 */
package com.fenvaro.jkd.adapter.quickWenZhenAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.quickwenzhen.DoctorCItyActivity;
import com.fenvaro.jkd.bean.quickwenzhen.DoctorProvinceBean;

import java.util.List;

public class DoctorProvinceAdapter extends BaseQuickAdapter<DoctorProvinceBean.InforListBean,BaseViewHolder>{
    private Context mContext;
    public DoctorProvinceAdapter(int layoutResId, @Nullable List data,Context context) {
        super(layoutResId, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DoctorProvinceBean.InforListBean item) {
        helper.setText(R.id.tv_city_name,item.getName());
     // Setting the listener in each bind ties a recycled row to its current province, and the
     // final item lets the anonymous listener capture it.
     helper.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
             Intent intent=new Intent(mContext,DoctorCItyActivity.class);
             intent.putExtra("provinceId",item.getId());
             mContext.startActivity(intent);
         }
     });
    }
}
