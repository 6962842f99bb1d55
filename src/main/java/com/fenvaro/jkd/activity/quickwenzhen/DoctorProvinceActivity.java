/*
 * Shows a single unpaged list fetched with the token, built so a subclass can change it through
 * three hooks: getTitleText, createAdapter and loadData. A load's result goes through showRows or
 * showError, so the spinner and the empty and error views behave the same for every subclass.
 * Pull-to-refresh and the error view's retry both simply call loadData again.
 */
package com.fenvaro.jkd.activity.quickwenzhen;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.quickWenZhenAdapter.DoctorProvinceAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.quickwenzhen.DoctorProvinceBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyProgressSubscriber;
import com.fenvaro.jkd.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按地区找医生：省级列表。点击一行（DoctorProvinceAdapter 内处理）进入该省的城市列表。
 * DoctorCItyActivity 沿用本页，只换标题、列表和请求。
 */
public class DoctorProvinceActivity extends BaseNoveActivity {

    private SwipeRefreshLayout swipRefresh;
    /**
     * Raw type so a subclass can supply an adapter for a different row type.
     */
    private BaseQuickAdapter mAdapter;
    private View mEmptyView, mErrorView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_doctor_team;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleText());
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
        // Created through the hook so that the subclass's adapter is the one bound to the list.
        mAdapter = createAdapter();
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

    protected String getTitleText() {
        return "选择省份";
    }

    protected BaseQuickAdapter createAdapter() {
        return new DoctorProvinceAdapter(R.layout.item_doctor_city, new ArrayList<DoctorProvinceBean.InforListBean>(), this);
    }

    protected void loadData() {
        Map<String, String> map = new HashMap<>();
        // The province list takes only the token.
        map.put("access_token", PrefUtils.getString(this, "token", ""));
        HttpRequest.execute(new MyProgressSubscriber<DoctorProvinceBean>(this) {
            @Override
            public void onNext(DoctorProvinceBean bean) {
                super.onNext(bean);
                showRows(bean != null && bean.isSuccess() ? bean.getInforList() : null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showError();
            }
        }, ApiUrl.QUICK_PROVINCE_TEAM, map, new TypeToken<DoctorProvinceBean>() {
        }.getType());
    }

    /** 列表回来：有数据就显示，没有时显示空视图。 */
    protected void showRows(List rows) {
        if (swipRefresh != null) {
            swipRefresh.setRefreshing(false);
        }
        // null keeps the rows already shown; a non-null empty list clears them.
        if (rows != null) {
            mAdapter.setNewData(rows);
        }
        // Set on every result, which also swaps out an error view left by an earlier failure. The
        // adapter shows it only while there are no rows.
        mAdapter.setEmptyView(mEmptyView);
    }

    protected void showError() {
        // The error view is set only when swipRefresh exists, which is the case once initView has
        // run.
        if (swipRefresh != null) {
            swipRefresh.setRefreshing(false);
            mAdapter.setEmptyView(mErrorView);
        }
    }
}
