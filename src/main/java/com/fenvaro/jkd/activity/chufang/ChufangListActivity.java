/*
 * Shows a paged list of prescriptions for the current customer, with pull-to-refresh and load-more
 * both feeding one loadData call. The shared page counter drives paging: a refresh resets it to 1,
 * and each non-empty response moves it on by one. A first page replaces the adapter's rows and
 * later pages are appended. A page shorter than pageSize stops further loading. Tapping a row that
 * has a prescription id opens ChufangDetailActivity, forwarding the row's state and the "CuData"
 * extra as listId.
 */
package com.fenvaro.jkd.activity.chufang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.chufang.ChuFangListAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.chufang.ChufangBean;
import com.fenvaro.jkd.common.AppConfig;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChufangListActivity extends BaseNoveActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_cf_liet)
    RecyclerView mRvCfLiet;
    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout mSwipRefresh;

    /**
     * The next page to request. It starts at 1, is reset to 1 on refresh and is incremented after
     * every non-empty response.
     */
    private int page = 1;
    /**
     * A response with fewer rows than this is treated as the last page.
     */
    private int pageSize = 10;
    private List<ChufangBean.InforListBean> mList;
    /**
     * Both views are inflated against the RecyclerView's parent without being attached, so that
     * the adapter can show them in place of rows.
     */
    private View mEmptyView;
    private View mErrorView;
    private ChuFangListAdapter mChuFangListAdapter;
    /**
     * The "CuData" extra. It is forwarded as listId to the detail screen, where a non-null value
     * switches to the direct-collection flow, and it is copied onto each loaded row.
     */
    private String showData;
    private String yemianId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_chufang_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitle.setText("管理列表");
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) mRvCfLiet.getParent(), false);
        mErrorView = getLayoutInflater().inflate(R.layout.item_error, (ViewGroup) mRvCfLiet.getParent(), false);
        showData = getIntent().getStringExtra("CuData");
    }

    @Override
    protected void initData() {
        initAdapter();
        mSwipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }
        });
        mChuFangListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, mRvCfLiet);
        // Posting waits until the layout exists, so the refresh spinner is shown for the first
        // load of page 1.
        mSwipRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipRefresh.setRefreshing(true);
                loadData();
            }
        });

    }

    @Override
    @OnClick(R.id.img_callback)
    public void onClick(View view) {
        // Bound through @OnClick to the header back icon, which closes the screen.
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            default:
                break;
        }
    }

    private void initAdapter() {
        mList = new ArrayList<>();
        mChuFangListAdapter = new ChuFangListAdapter(R.layout.item_chufang_list, mList, this);
        mChuFangListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRvCfLiet.setLayoutManager(new LinearLayoutManager(this));
        mRvCfLiet.setAdapter(mChuFangListAdapter);
        mChuFangListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ChufangBean.InforListBean inforList = (ChufangBean.InforListBean) adapter.getData().get(position);
                // Rows without a prescription id show a toast instead, since the detail url is
                // built from that id.
                if (inforList.prescriptionId != null) {
                    // A missing dispensary is set to "0" on the row object itself, so the detail
                    // screen always receives a value to compare.
                    if (inforList.dispensary == null) {
                        inforList.dispensary = "0";
                    }
                    yemianId = inforList.prescriptionId;
                    startActivity(new Intent(ChufangListActivity.this, ChufangDetailActivity.class)
                            .putExtra("url", ApiUrl.CHUFANG + inforList.prescriptionId).putExtra("listId", showData)
                            .putExtra("yemianId", yemianId).putExtra("dispensary", inforList.dispensary).putExtra("reviewState", inforList.auditStatus));
                } else {
                    ToastUtils.showShort(R.string.chufangID);
                }
            }
        });

            for (ChufangBean.InforListBean inforListBean : mList) {
                if (showData != null) {
                    inforListBean.listId = showData;
                }
            }

    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", PrefUtils.getString(this, "token", ""));
        // The paging numbers are sent as strings, for example pageNo "2" and pageSize "10".
        params.put("pageNo", page + "");
        params.put("pageSize", pageSize + "");
        params.put("type", "0");
        params.put("id", AppConfig.getCustomerId());

        HttpRequest.execute(new MyObserver<ChufangBean>(this) {

            @Override
            public void onNext(ChufangBean bean) {
                super.onNext(bean);
                if (mSwipRefresh != null) {
                    mSwipRefresh.setRefreshing(false);
                }
                // When success is false only the spinner is stopped, and the load-more state is
                // left unchanged.
                if (bean.success) {
                    if (bean.inforList != null && bean.inforList.size() > 0) {
                        // Page 1 replaces the rows, which covers both the first load and a
                        // pull-to-refresh; any later page is appended.
                        if (page == 1) {
                            mChuFangListAdapter.setNewData(bean.inforList);
                        } else {
                            mChuFangListAdapter.addData(bean.inforList);
                        }
                        page++;
                        // For example, 7 rows against a pageSize of 10 end load-more, while a full
                        // 10 keeps it open. If the total is an exact multiple of 10, the next
                        // request comes back empty and ends loading in the else branch below.
                        if (bean.inforList.size() < pageSize) {
                            mChuFangListAdapter.loadMoreEnd();
                        } else {
                            mChuFangListAdapter.setEmptyView(mEmptyView);
                            mChuFangListAdapter.loadMoreComplete();
                        }

                        // These are the same row objects now held by the adapter, so setting
                        // listId here changes the displayed rows too.
                        for (ChufangBean.InforListBean inforListBean : bean.inforList) {
                            if (showData != null) {
                                inforListBean.listId = showData;
                            }
                        }

                    } else {
                        // An empty first page clears the rows shown before.
                        if (page == 1) {
                            mChuFangListAdapter.setNewData(null);
                        }
                        // An empty or missing list stops load-more, and the empty view appears
                        // when the adapter has no rows.
                        mChuFangListAdapter.setEmptyView(mEmptyView);
                        mChuFangListAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the error view replaces the empty view and load-more is ended, but
                // only while the refresh layout still exists.
                if (mSwipRefresh != null) {
                    mSwipRefresh.setRefreshing(false);
                    mChuFangListAdapter.setEmptyView(mErrorView);
                    mChuFangListAdapter.loadMoreEnd();
                }
            }
        }, ApiUrl.CHUFANG_WENZHEN, params, new TypeToken<ChufangBean>() {
        }.getType());
    }
}
