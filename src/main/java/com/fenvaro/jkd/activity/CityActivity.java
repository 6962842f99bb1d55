/*
 * Lets the user pick a province, then a city, then an area, and returns the pick to the calling
 * screen. Each level has its own list and adapter; tapping an item requests the next level from
 * the server and fills its list when the reply arrives. The tap handlers share state: provinceName
 * and cityName hold the name prefixes, provinceId and cityId hold the ids of the latest requests,
 * and mListAreaBean holds the chosen area. Save sends the area bean and the joined name back as an
 * OK result.
 */
package com.fenvaro.jkd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.SelkAreaAdapter;
import com.fenvaro.jkd.adapter.SelkCityAdapter;
import com.fenvaro.jkd.adapter.SelkProvinceAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.CityAreaBean;
import com.fenvaro.jkd.bean.CityCityBean;
import com.fenvaro.jkd.bean.CityProvinceBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityActivity extends BaseNoveActivity implements View.OnClickListener {

    @BindView(R.id.rv_province)
    RecyclerView mProvince;
    @BindView(R.id.rv_city)
    RecyclerView mCity;
    @BindView(R.id.rv_area)
    RecyclerView mArea;
    private SelkProvinceAdapter mSelkProvinceAdapter;
    private List<CityProvinceBean.InforListBean> mListBeans;
    private List<CityCityBean.InforListBean> mListCityBeans;
    private SelkCityAdapter mSelkCityAdapter;
    private SelkAreaAdapter mSelkAreaAdapter;
    private List<CityAreaBean.InforListBean> mListAreaBeans;
    private CityAreaBean.InforListBean mListAreaBean;
    private String allName;
    private String provinceName;
    private String cityName;
    private String cityId;
    private String provinceId;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        //给数据装载适配器
        mListBeans = new ArrayList<>();
        // All three lists start empty and share one row layout; provinceData fills the first list
        // once its reply comes in.
        mSelkProvinceAdapter = new SelkProvinceAdapter(R.layout.item_ks_first, mListBeans, this);
        mProvince.setLayoutManager(new LinearLayoutManager(this));
        mProvince.setAdapter(mSelkProvinceAdapter);

        //市
        mListCityBeans = new ArrayList<>();
        mSelkCityAdapter = new SelkCityAdapter(R.layout.item_ks_first, mListCityBeans, this);
        mCity.setLayoutManager(new LinearLayoutManager(this));
        mCity.setAdapter(mSelkCityAdapter);

        //区
        mListAreaBeans = new ArrayList<>();
        mSelkAreaAdapter = new SelkAreaAdapter(R.layout.item_ks_first, mListAreaBeans, this);
        mArea.setLayoutManager(new LinearLayoutManager(this));
        mArea.setAdapter(mSelkAreaAdapter);
        //获取省数据
        provinceData();

        //省数据点击
        mSelkProvinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mSelkProvinceAdapter.setItemChecked(position);
                CityProvinceBean.InforListBean bean = (CityProvinceBean.InforListBean) adapter.getData().get(position);
                // A null bean leaves every selection and list unchanged.
                if (bean != null) {
                    //根据省获取市数据列表
                    cityData(bean.id);
                    // Plain assignment, so tapping a province starts the name over. The area
                    // picked under the previous province is dropped, with its list.
                    allName = bean.name;
                    provinceName = bean.name;
                    mListAreaBean = null;
                    mSelkAreaAdapter.setNewData(new ArrayList<CityAreaBean.InforListBean>());
                }
            }
        });

        //市数据点击
        mSelkCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mSelkCityAdapter.setItemChecked(position);
                CityCityBean.InforListBean bean = (CityCityBean.InforListBean) adapter.getData().get(position);
                if (bean != null) {
                    //根据市获取区数据
                    areaData(bean.id);
                    // Names are appended with no separator. For example, province "A", city "B"
                    // and area "C" give "ABC". Another city replaces the previous one.
                    allName = provinceName + bean.name;
                    // cityName keeps the province plus city text, so an area tap can append its
                    // own name to it.
                    cityName = allName;
                    // Clearing the area means saving after a city change returns no area until one
                    // is picked again.
                    mListAreaBean = null;
                }
            }
        });

        //区数据点击
        mSelkAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mSelkAreaAdapter.setItemChecked(position);
                CityAreaBean.InforListBean bean = (CityAreaBean.InforListBean) adapter.getData().get(position);
                if (bean != null) {
                    // cityId and provinceId come from the last areaData and cityData calls, so the
                    // returned area carries the ids of the city and province tapped most recently.
                    bean.cityId = cityId;
                    bean.provinceId = provinceId;
                    mListAreaBean = bean;
                    allName = cityName + bean.name;
                }
            }
        });
    }

    private void areaData(String cityId) {
        // The id is stored when the request is sent, before any reply, so a later area tap sees
        // the city tapped last.
        this.cityId = cityId;
        Map<String, String> map = new HashMap<>();
        map.put("cityId", cityId);
        HttpRequest.execute(new MyObserver<CityAreaBean>(this) {
            @Override
            public void onNext(CityAreaBean bean) {
                super.onNext(bean);
                if (bean.success) {
                    if (bean != null) {
                        // An empty list leaves the area list as it was; only a non-empty reply
                        // replaces it and passes its size to the adapter.
                        if (bean.inforList.size() > 0) {
                            mSelkAreaAdapter.setNewData(bean.inforList);
                            mSelkAreaAdapter.setSize(bean.inforList.size());
                        }
                    }
                }
            }
        }, ApiUrl.AREA, map, new TypeToken<CityAreaBean>() {
        }.getType());
    }

    private void cityData(String provinceId) {
        // Stored at request time for the same reason as cityId in areaData.
        this.provinceId = provinceId;
        Map<String, String> map = new HashMap<>();
        map.put("provinceId", provinceId);
        HttpRequest.execute(new MyObserver<CityCityBean>(this) {
            @Override
            public void onNext(CityCityBean bean) {
                super.onNext(bean);
                if (bean.success) {
                    if (bean != null) {
                        // An empty or unsuccessful reply keeps the previous province's cities on
                        // screen.
                        if (bean.inforList.size() > 0) {
                            mSelkCityAdapter.setNewData(bean.inforList);
                            mSelkCityAdapter.setSize(bean.inforList.size());
                        }
                    }
                }
            }
        }, ApiUrl.SHI, map, new TypeToken<CityCityBean>() {
        }.getType());
    }

    private void provinceData() {
        // Provinces need no parent id, so the parameter map stays empty.
        HashMap<String, String> map = new HashMap<>();
        HttpRequest.execute(new MyObserver<CityProvinceBean>(this) {
            @Override
            public void onNext(CityProvinceBean province) {
                super.onNext(province);
                if (province.success) {
                    if (province != null) {
                        if (province.inforList.size() > 0) {
                            mSelkProvinceAdapter.setNewData(province.inforList);
                            mSelkProvinceAdapter.setSize(province.inforList.size());
                        }
                    }
                }
            }
        }, ApiUrl.SHENG, map, new TypeToken<CityProvinceBean>() {
        }.getType());
    }

    @Override
    @OnClick({R.id.tv_close, R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing sets no result, so the caller gets the default cancelled result.
            case R.id.tv_close:
                finish();
                break;
            case R.id.tv_save:
                //选中哪个城市
                Intent intent = new Intent();
                // mListAreaBean is null unless an area was tapped after the last province or city
                // tap, and allName is null until something is tapped; the result is still
                // RESULT_OK. For example, picking only a province and a city returns no area and
                // their joined names.
                intent.putExtra("citydm", mListAreaBean);
                intent.putExtra("allName", allName);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_city;
    }
}
