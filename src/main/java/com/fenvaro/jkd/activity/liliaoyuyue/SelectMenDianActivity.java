/*
 * Shows a paged list of stores fetched from the server and returns the tapped store's details,
 * including its bookable dates, as the activity result. The pageNumber field drives paging:
 * pull-to-refresh sets it to 1 and the adapter's load-more callback increments it. loadData's
 * response handler reads that field to decide whether rows are replaced or appended and whether
 * more pages may be requested. initView builds the list and starts the first load, while initData
 * only wires the back icon.
 */
package com.fenvaro.jkd.activity.liliaoyuyue;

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
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.SelectMDAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.SelectMenDianBean;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectMenDianActivity extends BaseNoveActivity {

    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;

    private View mEmptyView;
    private SelectMDAdapter selectMDAdapter;
    /**
     * The page currently requested; it starts at 1 and changes only through refresh, load-more and
     * the error rollback.
     */
    private int pageNumber = 1;
    /**
     * A page shorter than this is taken as the last one.
     */
    private int pageSize = 10;
    /**
     * Holds only the page most recently received, replaced on each successful response.
     */
    private List<SelectMenDianBean.InforListBean> list;
    /**
     * The store filter id from the launching intent, read again on every load.
     */
    private String id;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("选择门店");
        tvSave.setVisibility(View.INVISIBLE);
        // Starts non-null so the adapter is built on an empty list.
        list = new ArrayList<>();

        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) recyclerView.getParent(), false);
        initAdapter();
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                loadData(String.valueOf(pageNumber));
            }
        });
        selectMDAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNumber++;
                loadData(String.valueOf(pageNumber));
            }
        });
        loadData(String.valueOf(pageNumber));
    }

    private void loadData(String pageNumber) {
        // Reads the "id" extra; if the launching intent lacks it, null goes into the request.
        id = getIntent().getStringExtra("id");
        String token = PrefUtils.getString(this, "token", null);
        String doctorIdAndScheduleId = "";
        HttpRequest.getMenDianList(new MyObserver<SelectMenDianBean>(this) {
            @Override
            public void onNext(SelectMenDianBean bean) {
                super.onNext(bean);
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                }
                if (bean.isSuccess()) {
                    list = bean.getInforList();
                    // An empty or null first page clears the rows; an empty later page keeps
                    // them. Either way load-more ends.
                    if (list != null && list.size() > 0) {
                        // This reads the field, not the String parameter of the same name, so
                        // refresh and load-more decide the outcome here.
                        if (SelectMenDianActivity.this.pageNumber == 1) {
                            selectMDAdapter.setNewData(list);
                        } else {
                            selectMDAdapter.addData(list);
                        }
                        // With pageSize 10, a page of 7 ends paging, while a full page of 10
                        // completes this load and lets the next scroll request the following page.
                        if (list.size() < pageSize) {
                            selectMDAdapter.loadMoreEnd();
                        } else {
                            selectMDAdapter.setEmptyView(mEmptyView);
                            selectMDAdapter.loadMoreComplete();
                        }
                    } else {
                        if (SelectMenDianActivity.this.pageNumber == 1) {
                            selectMDAdapter.setNewData(list);
                            selectMDAdapter.setEmptyView(mEmptyView);
                        }
                        selectMDAdapter.loadMoreEnd();
                    }
                } else {
                    // A failed response shows the empty view and stops further load-more requests.
                    selectMDAdapter.setEmptyView(mEmptyView);
                    selectMDAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The failed page is asked for again on the next load-more.
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                    if (SelectMenDianActivity.this.pageNumber > 1) {
                        SelectMenDianActivity.this.pageNumber--;
                    }
                    selectMDAdapter.loadMoreFail();
                }
            }
        }, id, doctorIdAndScheduleId, token);
    }

    private void initAdapter() {
        // list is empty at this point, so rows appear only once the first response arrives.
        selectMDAdapter = new SelectMDAdapter(R.layout.item_men_dian, list);
        selectMDAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(selectMDAdapter);
        selectMDAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // the adapter holds every loaded page, the list field only the last one
                SelectMenDianBean.InforListBean item = (SelectMenDianBean.InforListBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("mendianId", item.getId());
                intent.putExtra("mendianName", item.getOrgName());
                intent.putExtra("liliaoshi", item.getDoctorName());
                intent.putExtra("sTime", item.getMinDate());
                intent.putExtra("eTime", item.getMaxDate());
                // Each DateRange contributes only its arrangeDate string; a null dateRange gives
                // an empty list, so the extra is never null.
                List<SelectMenDianBean.InforListBean.DateRange> dateRange = item.dateRange;
                List<String> rangeList = new ArrayList<>();
                if (dateRange != null) {
                    for (int i = 0; i < dateRange.size(); i++) {
                        rangeList.add(dateRange.get(i).arrangeDate);
                    }
                }
                // The cast selects putExtra's Serializable overload, because the variable's
                // declared type List is not Serializable; the value can then be read back as a
                // string ArrayList.
                intent.putExtra("dateRange", (ArrayList) rangeList);
                // Result code 300 carries the store id and name, the doctor name under
                // "liliaoshi", the min and max dates as "sTime" and "eTime", and the date list.
                setResult(300, intent);
                SelectMenDianActivity.this.finish();
            }
        });

    }

    @Override
    protected void initData() {
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_men_dian;
    }
}
