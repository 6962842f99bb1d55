/*
 * Lists cities by name in one text view per row. Tapping a row starts the doctor list screen and
 * passes the row's city id in the "cityId" extra, so that screen can tell which city was chosen.
 */
package com.fenvaro.jkd.adapter.quickWenZhenAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.quickwenzhen.DoctorListActivity;
import com.fenvaro.jkd.bean.quickwenzhen.DoctorCityBean;

import java.util.List;

public class DoctorCityAdapter extends BaseQuickAdapter<DoctorCityBean.InforListBean,BaseViewHolder>{
    private Context mContext;

    public DoctorCityAdapter(int layoutResId, @Nullable List data,Context context) {
        super(layoutResId, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DoctorCityBean.InforListBean item) {
        helper.setText(R.id.tv_city_name,item.getName());
        // The listener is set again on every bind, so a recycled row always starts the screen with
        // the city it currently shows; the item is final so the anonymous listener can capture it.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, DoctorListActivity.class);
                intent.putExtra("cityId",item.getId());
                mContext.startActivity(intent);
            }
        });

    }
}
