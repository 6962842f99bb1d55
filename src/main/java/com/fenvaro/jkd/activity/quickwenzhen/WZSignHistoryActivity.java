/*
 * Displays a paged list of quick-consultation sign records fetched from the server, with
 * pull-to-refresh, load-more paging and tap handling for each record. initView builds the empty
 * and error views, creates the adapter over a shared list, wires the refresh and load-more
 * listeners and requests page 1. Every request goes through loadData, whose callback either
 * replaces the adapter data (page 1) or appends to it. The pageNumber field is shared state:
 * refresh paths reset it to 1 and load-more increments it before the request, and the callback
 * reads it to choose between replacing and appending.
 */
package com.fenvaro.jkd.activity.quickwenzhen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.MyServiceSaveInfoActivity;
import com.fenvaro.jkd.adapter.quickWenZhenAdapter.SignHistoryAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.quickwenzhen.QuickSignHistoryBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyProgressSubscriber;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.StringUtil;
import com.fenvaro.jkd.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WZSignHistoryActivity extends BaseNoveActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;
    /**
     * Current page, 1-based; the response callback reads it to choose replace or append, so it
     * must be set before loadData is called.
     */
    private int pageNumber = 1;
    /**
     * Sent to the server as the page size; a response with fewer rows than this is treated as the
     * last page.
     */
    private int pageSize = 10;
    private SignHistoryAdapter historyAdapter;
    /**
     * Passed to the adapter as its data; the click handler indexes it by adapter position.
     */
    private List<QuickSignHistoryBean.InforListBean> list;
    private View mEmptyView;
    private View mErrorView;
    /**
     * Optional doctor filter, taken from the launching intent's "myDoctorId" extra on each
     * request.
     */
    private String myDoctorId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wzsign_history;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvSave.setVisibility(View.INVISIBLE);
        tvTitle.setText("我的服务");
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both views are inflated against the RecyclerView's parent without being attached, and
        // are shown only when set as the adapter's empty view.
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) recyclerView.getParent(), false);
        mErrorView = getLayoutInflater().inflate(R.layout.item_error, (ViewGroup) recyclerView.getParent(), false);
        // Must run before the load-more listener below is set, since it creates historyAdapter.
        initAdapter();
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the callback clear the old rows instead of appending.
                pageNumber = 1;
                loadData(pageNumber);
            }
        });

        historyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; for example, after page 1, reaching the end
                // requests page 2 and its rows are appended.
                pageNumber += 1;
                loadData(pageNumber);
            }
        });
        loadData(pageNumber);
        // Tapping the error view's refresh area reloads page 1 with the spinner shown.
        mErrorView.findViewById(R.id.ll_refrsh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reFresh();
            }
        });
    }

    private void reFresh() {
        // Posted to the view's queue; the spinner it starts is stopped in loadData's callbacks.
        swipRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipRefresh.setRefreshing(true);
                pageNumber = 1;
                loadData(pageNumber);
            }
        });
    }


    private void initAdapter() {
        list = new ArrayList<>();
        historyAdapter = new SignHistoryAdapter(R.layout.item_quickwz_sign, list);
        historyAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows whose isLegal is "0" can go further; any other value shows a toast.
                if ("0".equals(list.get(position).getIsLegal())) {
                    // Navigation can happen only when isHaveNextPage is exactly "0"; "1", empty or
                    // any other value does nothing.
                    if (StringUtil.isEmpty(list.get(position).getIsHaveNextPage()) ||
                            !list.get(position).getIsHaveNextPage().equals("1")) {
                        if (!StringUtil.isEmpty(list.get(position).getIsHaveNextPage())) {
                            if (list.get(position).getIsHaveNextPage().equals("0")) {
                                // With isHaveNextPage "0", an isNextPage of "1" shows an expiry
                                // toast, "0" opens the save-info screen, and any other value does
                                // nothing.
                                if (!StringUtil.isEmpty(list.get(position).getIsNextPage())
                                        && list.get(position).getIsNextPage().equals("1")) {
                                    ToastUtils.showShort("服务已过期");
                                } else if (!StringUtil.isEmpty(list.get(position).getIsNextPage())
                                        && list.get(position).getIsNextPage().equals("0")) {
                                    // Passes the row's doctor, group, customer and service
                                    // identifiers, reading serviceItemCode as a field, plus
                                    // myService set to true.
                                    Intent intent = new Intent(WZSignHistoryActivity.this, MyServiceSaveInfoActivity.class);
                                    intent.putExtra("doctorId", list.get(position).getDoctorId());
                                    intent.putExtra("doctorName", list.get(position).getDoctorName());
                                    intent.putExtra("shiPinId", list.get(position).getServiceType());
                                    intent.putExtra("medicalGroupId", list.get(position).getGroupId());
                                    intent.putExtra("customerName", list.get(position).getName());
                                    intent.putExtra("customId", list.get(position).getCustomerId());
                                    intent.putExtra("serviceItemCode", list.get(position).serviceItemCode);
                                    intent.putExtra("myService", true);
                                    startActivity(intent);
                                }

                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.service_isLegal);
                }
            }
        });
    }

    private void loadData(int pageNumber) {
       // Re-read on every request, so all pages use the same doctor filter.
       myDoctorId= getIntent().getStringExtra("myDoctorId");
        Map<String, String> params = new HashMap<>();
        params.put("access_token", PrefUtils.getString(this, "token", ""));
        if(!StringUtil.isEmpty(myDoctorId)) {
            params.put("doctorId",myDoctorId);
        }
        // Paging parameters are sent as strings, e.g. pageNo "2" and pageSize "10".
        params.put("pageNo", pageNumber + "");
        params.put("pageSize", pageSize + "");
        params.put("option", "2");
        HttpRequest.execute(new MyProgressSubscriber<QuickSignHistoryBean>(this) {
            @Override
            public void onNext(QuickSignHistoryBean bean) {
                super.onNext(bean);
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                }
                // A response whose isSuccess is false only stops the spinner; adapter data and
                // load-more state stay unchanged.
                if (bean.isSuccess()) {
                    if (bean.getInforList() != null && bean.getInforList().size() > 0) {
                        // Reads the field rather than the parameter; callers in this class pass
                        // the field, so both match, and page 1 clears existing rows before adding.
                        if (WZSignHistoryActivity.this.pageNumber == 1) {
                            historyAdapter.getData().clear();
                            historyAdapter.notifyDataSetChanged();
                            historyAdapter.addData(bean.getInforList());
                        } else {
                            historyAdapter.addData(bean.getInforList());
                        }
                        // For example, 7 rows with pageSize 10 ends paging; exactly 10 rows keeps
                        // load-more active, and an empty next page then ends it.
                        if (bean.getInforList().size() < pageSize) {
                            historyAdapter.loadMoreEnd();
                        } else {
                            historyAdapter.setEmptyView(mEmptyView);
                            historyAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty or missing list ends paging; on a later page the rows already
                        // loaded stay.
                        historyAdapter.setEmptyView(mEmptyView);
                        historyAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                    // The error view and end of paging are applied only while swipRefresh is still
                    // bound.
                    historyAdapter.setEmptyView(mErrorView);
                    historyAdapter.loadMoreEnd();
                }
            }
        }, ApiUrl.QUICK_SIGN_DOCTOR_HISTORY, params, new TypeToken<QuickSignHistoryBean>() {
        }.getType());
    }

}
