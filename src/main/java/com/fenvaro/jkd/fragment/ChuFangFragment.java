/*
 * Shows a pull-to-refresh list that is filled with generated rows instead of fetched ones.
 * initAdapter puts ten fixed rows in place, and both pull-to-refresh and load-more call loadData.
 * loadData builds a batch from a running counter and applies it 3000 ms later: page 1 replaces the
 * adapter data, and any other page appends to it. A batch shorter than pageSize ends load-more.
 * ButterKnife binds the views in onCreateView and releases them in onDestroyView.
 */
package com.fenvaro.jkd.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.ChuFangAdapter;
import com.fenvaro.jkd.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ChuFangFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;
    private List<String> list;
    private ChuFangAdapter chuFangAdapter;
    // initAdapter already shows the first page's ten rows (测试0 to 测试9), so load-more goes on
    // from page 2 and 测试10.
    private int pageNumber = 2;
    private int pageSize = 10;
    /**
     * Next number to append to 测试; it is never reset, so rows after a refresh keep counting up
     * from where the last batch stopped.
     */
    private int content = 10;
    /**
     * Number of loadData calls since start or since the last refresh; it decides between full and
     * short batches.
     */
    private int count = 0;

    @Override
    protected void initView(View mRootView) {
        initAdapter();
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新数据
                pageNumber = 1;
                // Trace after a refresh: the refresh call runs with count 1 and gives 10 rows, the
                // next two load-mores (count 2 and 3) give 10 each, and the third (count 4) gives
                // 5 and ends load-more.
                count = 1;
                loadData();
            }
        });

        chuFangAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Shares loadData with refresh; pageNumber, not the caller, decides whether the
                // batch appends or replaces.
                loadData();
            }
        });

    }

    /**
     * 最开始加载数据适配器的
     */
    private void initAdapter() {
        list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("测试" + i);
        }
        chuFangAdapter = new ChuFangAdapter(R.layout.item_chufang, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(chuFangAdapter);

    }

    /**
     * 加载的数据
     */
    private void loadData() {
        List loadList = new ArrayList<>();
        // From a fresh start, the calls with count 0 to 3 give four full batches, 测试10 to 测试49,
        // and the fifth gives 测试50 to 测试54.
        if (count > 3) {
            // 模拟后台没有数据
            for (int i = 0; i < 5; i++) {
                loadList.add("测试" + content);
                content = content + 1;
            }
        } else {
            for (int i = 0; i < 10; i++) {
                loadList.add("测试" + content);
                content = content + 1;
            }
        }
        // Incremented when the batch is built, not when it is applied 3000 ms later.
        count += 1;
        // The Handler uses the looper of the thread that calls loadData, which is the main thread
        // when called from these listeners, so the adapter is touched on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stop the refresh spinner before any data checks, so it ends even when nothing is
                // added. The view may be gone by now, its bound fields unbound to null.
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                }
                // 模拟后台数据
                if (loadList != null && loadList.size() > 0) {
                    if (pageNumber == 1) {
                        chuFangAdapter.setNewData(loadList);
                    } else {
                        chuFangAdapter.addData(loadList);
                    }
                    // Advances only after a non-empty batch has been applied, so the next call
                    // appends.
                    pageNumber++;
                    // A 5-row batch is under pageSize 10, so loadMoreEnd stops further requests; a
                    // full batch calls loadMoreComplete to allow the next one.
                    if (loadList.size() < pageSize) {
                        chuFangAdapter.loadMoreEnd();
                    } else {
                        chuFangAdapter.loadMoreComplete();
                    }
                }
            }
        }, 3000);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUtils() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields are filled here from the root view the base class returns, and stay
        // null until this runs.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets recyclerView and swipRefresh to null; a later second unbind throws.
        unbinder.unbind();
    }

    @Override
    protected int getContentViewResourceId() {
        // The layout must contain the recyclerView and swipRefresh ids, because the binding
        // requires both.
        return R.layout.fragment_chufang;
    }

}
