package com.fenvaro.jkd.activity.quickwenzhen;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.quickWenZhenAdapter.DoctorCityAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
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
public class DoctorCItyActivity extends BaseNoveActivity {

    private SwipeRefreshLayout swipRefresh;
    private DoctorCityAdapter mAdapter;
    private View mEmptyView, mErrorView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_doctor_team;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("选择城市");
        findViewById(R.id.tv_save).setVisibility(View.INVISIBLE);
        findViewById(R.id.icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        swipRefresh = findViewById(R.id.swipRefresh);
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) recyclerView.getParent(), false);
        mErrorView = getLayoutInflater().inflate(R.layout.item_error, (ViewGroup) recyclerView.getParent(), false);
        mAdapter = new DoctorCityAdapter(R.layout.item_doctor_city, new ArrayList<DoctorCityBean.InforListBean>(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mErrorView.findViewById(R.id.ll_refrsh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", PrefUtils.getString(this, "token", ""));
        map.put("provinceId", getIntent().getStringExtra("provinceId"));
        HttpRequest.execute(new MyProgressSubscriber<DoctorCityBean>(this) {
            @Override
            public void onNext(DoctorCityBean bean) {
                super.onNext(bean);
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                }
                if (bean != null && bean.isSuccess() && bean.getInforList() != null) {
                    mAdapter.setNewData(bean.getInforList());
                }
                mAdapter.setEmptyView(mEmptyView);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                    mAdapter.setEmptyView(mErrorView);
                }
            }
        }, ApiUrl.QUICK_CITY_TEAM, map, new TypeToken<DoctorCityBean>() {
        }.getType());
    }
}
