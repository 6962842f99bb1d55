/*
 * Shows notice titles from ApiUrl.HALL_GONGGAO in one unpaged list with pull-to-refresh, reusing
 * the fragment_fabu layout. loadData sends only the stored token, and each reply replaces the
 * whole list with the titles it contains. onDestroyView nulls swipRefresh so replies arriving
 * after the view is gone are ignored.
 */
package com.fenvaro.jkd.fragment.hall;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.NoticeAdapter;
import com.fenvaro.jkd.base.BaseNoveFragment;
import com.fenvaro.jkd.bean.HallBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 大厅通知：公告标题列表（ApiUrl.HALL_GONGGAO），下拉刷新。
 */
public class NoticeFragment extends BaseNoveFragment {

    private SwipeRefreshLayout swipRefresh;
    private NoticeAdapter mAdapter;
    private View mEmptyView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_fabu;
    }

    @Override
    protected void initView() {
        View view = getView();
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        swipRefresh = view.findViewById(R.id.swipRefresh);
        // Inflated once without attaching, then handed to the adapter as its empty view after each
        // load.
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) recyclerView.getParent(), false);
        mAdapter = new NoticeAdapter(R.layout.item_notice, new ArrayList<String>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
        map.put("access_token", PrefUtils.getString(getActivity(), "token", ""));
        HttpRequest.execute(new MyObserver<HallBean>(getActivity()) {
            @Override
            public void onNext(HallBean hallBean) {
                super.onNext(hallBean);
                // Null after onDestroyView, so a late reply returns here without touching any
                // views.
                if (swipRefresh == null) {
                    return;
                }
                swipRefresh.setRefreshing(false);
                List<String> titles = new ArrayList<>();
                // A missing, unsuccessful or listless reply yields an empty title list, so the
                // shown list is cleared rather than kept.
                if (hallBean != null && hallBean.isSuccess() && hallBean.getInforList() != null) {
                    // Only each item's title is kept; the rest of the post data is dropped.
                    for (HallBean.InforListBean item : hallBean.getInforList()) {
                        titles.add(item.getTitle());
                    }
                }
                mAdapter.setNewData(titles);
                mAdapter.setEmptyView(mEmptyView);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A network error only stops the spinner, and the previous titles stay on screen.
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                }
            }
        }, ApiUrl.HALL_GONGGAO, map, new TypeToken<HallBean>() {
        }.getType());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        swipRefresh = null;
    }
}
