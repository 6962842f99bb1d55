/*
 * Loads doctors one page at a time for the city id in the launching intent, with pageNumber as the
 * shared cursor. Pull-to-refresh and the error view's retry reset it to 1, reaching the list end
 * increments it, and loadData reads it. Page 1 replaces the adapter's data, later pages append,
 * and a page shorter than pageSize ends load-more. Tapping a doctor opens the detail page with its
 * id, name and the whole item.
 */
package com.fenvaro.jkd.activity.quickwenzhen;

import android.content.Intent;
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
import com.fenvaro.jkd.activity.DoctorDetailActivity;
import com.fenvaro.jkd.adapter.quickWenZhenAdapter.DoctorListAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.quickwenzhen.DoctorListBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyProgressSubscriber;
import com.fenvaro.jkd.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 按地区找医生：所选城市（extra "cityId"）的医生列表，分页加载。点击医生进入医生详情。
 */
public class DoctorListActivity extends BaseNoveActivity {

    private SwipeRefreshLayout swipRefresh;
    private DoctorListAdapter mAdapter;
    private View mEmptyView, mErrorView;
    /**
     * 1-based page cursor. It must be set before loadData, because the request reads it.
     */
    private int pageNumber = 1;
    /**
     * Also the threshold that marks the last page.
     */
    private int pageSize = 10;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_doctor_team;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("医生列表");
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
        mAdapter = new DoctorListAdapter(R.layout.item_doctor_team_detail, new ArrayList<DoctorListBean.InforListBean>(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole item goes into the intent as an extra, so the bean has to be
                // Serializable or Parcelable.
                DoctorListBean.InforListBean item = mAdapter.getData().get(position);
                Intent intent = new Intent(DoctorListActivity.this, DoctorDetailActivity.class);
                intent.putExtra("doctorId", item.getId());
                intent.putExtra("doctorName", item.getName());
                intent.putExtra("doctorInfo", item);
                startActivity(intent);
            }
        });
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                loadData();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the call, so the request asks for the next page.
                pageNumber++;
                loadData();
            }
        }, recyclerView);
        mErrorView.findViewById(R.id.ll_refrsh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNumber = 1;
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
        map.put("cityId", getIntent().getStringExtra("cityId"));
        map.put("pageNo", pageNumber + "");
        map.put("pageSize", pageSize + "");
        HttpRequest.execute(new MyProgressSubscriber<DoctorListBean>(this) {
            @Override
            public void onNext(DoctorListBean bean) {
                super.onNext(bean);
                // The refresh spinner stops whatever the result.
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                }
                // An unsuccessful response leaves the list and load-more state untouched.
                if (bean == null || !bean.isSuccess()) {
                    return;
                }
                if (bean.getInforList() != null && bean.getInforList().size() > 0) {
                    // Example with pageSize 10: page 1 returns 10 rows, replaces the list, and
                    // load-more completes. Page 2 returns 4 rows, which are appended, and since 4
                    // < 10, loadMoreEnd stops further requests.
                    if (pageNumber == 1) {
                        mAdapter.setNewData(bean.getInforList());
                    } else {
                        mAdapter.addData(bean.getInforList());
                    }
                    // 不足一页即最后一页
                    if (bean.getInforList().size() < pageSize) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    // An empty later page keeps the rows already loaded. Only an empty first page
                    // clears them, so the empty view can show.
                    if (pageNumber == 1) {
                        mAdapter.setNewData(new ArrayList<DoctorListBean.InforListBean>());
                    }
                    mAdapter.setEmptyView(mEmptyView);
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                    // The error view shows only while the list has no rows, and loadMoreEnd stops
                    // the list end from firing more requests.
                    mAdapter.setEmptyView(mErrorView);
                    mAdapter.loadMoreEnd();
                }
            }
        }, ApiUrl.QUICK_DOCTOR_LIST_TEAM, map, new TypeToken<DoctorListBean>() {
        }.getType());
    }
}
