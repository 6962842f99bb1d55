/*
 * Reuses the province page's list, pull-to-refresh and empty/error handling, replacing only the
 * title, the adapter and the request. It asks for the cities of the province id carried in the
 * launching intent and passes the rows to showRows.
 */
package com.fenvaro.jkd.activity.quickwenzhen;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.quickWenZhenAdapter.DoctorCityAdapter;
import com.fenvaro.jkd.bean.quickwenzhen.DoctorCityBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyProgressSubscriber;
import com.fenvaro.jkd.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 按地区找医生：所选省份（extra "provinceId"）的城市列表。点击一行（DoctorCityAdapter 内处理）进入该市的医生列表。
 */
public class DoctorCItyActivity extends DoctorProvinceActivity {

    @Override
    protected String getTitleText() {
        return "选择城市";
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new DoctorCityAdapter(R.layout.item_doctor_city, new ArrayList<DoctorCityBean.InforListBean>(), this);
    }

    @Override
    protected void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", PrefUtils.getString(this, "token", ""));
        // The id comes from the province row tapped on the previous page. A missing extra puts
        // null into the map.
        map.put("provinceId", getIntent().getStringExtra("provinceId"));
        HttpRequest.execute(new MyProgressSubscriber<DoctorCityBean>(this) {
            @Override
            public void onNext(DoctorCityBean bean) {
                super.onNext(bean);
                // An unsuccessful response passes null, which keeps any rows already shown and
                // sets the empty view.
                showRows(bean != null && bean.isSuccess() ? bean.getInforList() : null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showError();
            }
        }, ApiUrl.QUICK_CITY_TEAM, map, new TypeToken<DoctorCityBean>() {
        }.getType());
    }
}
