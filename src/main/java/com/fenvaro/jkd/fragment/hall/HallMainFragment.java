/*
 * Lists hall posts page by page from ApiUrl.HALL in a RecyclerView with pull-to-refresh and
 * load-more. The first load, a pull, load-more, the error retry and a HallUpateEntity event all go
 * through loadData. It sends the token, page and page size plus whatever putParams adds. page is
 * reset to 1 before a full reload and advanced only after a non-empty reply. onDestroyView undoes
 * the EventBus registration made in initView and nulls swipRefresh so that late replies are
 * ignored.
 */
package com.fenvaro.jkd.fragment.hall;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.hall.HallMainAdapter;
import com.fenvaro.jkd.base.BaseNoveFragment;
import com.fenvaro.jkd.bean.HallBean;
import com.fenvaro.jkd.bean.event.HallUpateEntity;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 大厅「全部」：分页的帖子列表（ApiUrl.HALL），下拉刷新、上拉加载；发布成功（HallUpateEntity）后从第一页重新加载。
 */
public class HallMainFragment extends BaseNoveFragment {

    private SwipeRefreshLayout swipRefresh;
    private HallMainAdapter mAdapter;
    private View mEmptyView, mErrorView;
    /**
     * The next page to request, starting at 1; only a non-empty reply moves it forward.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_fabu;
    }

    @Override
    protected void initView() {
        View view = getView();
        EventBus.getDefault().register(this);
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        swipRefresh = view.findViewById(R.id.swipRefresh);
        // The empty and error views are inflated once against the list's parent without attaching,
        // then swapped in as the adapter's empty view.
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) recyclerView.getParent(), false);
        mErrorView = getLayoutInflater().inflate(R.layout.item_error, (ViewGroup) recyclerView.getParent(), false);
        mAdapter = new HallMainAdapter(R.layout.item_hall_main, new ArrayList<HallBean.InforListBean>(), getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more leaves page unchanged, so it asks for the page after the last one
                // received.
                loadData();
            }
        }, recyclerView);
        mErrorView.findViewById(R.id.ll_refrsh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * 请求参数；MyFaBuFragment 在此加上当前用户。
     */
    protected void putParams(Map<String, String> map) {
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", PrefUtils.getString(getActivity(), "token", ""));
        map.put("pageNo", page + "");
        map.put("pageSize", pageSize + "");
        // The hook runs after the fixed parameters, so a subclass can add keys or overwrite these.
        putParams(map);
        HttpRequest.execute(new MyObserver<HallBean>(getActivity()) {
            @Override
            public void onNext(HallBean hallBean) {
                super.onNext(hallBean);
                // swipRefresh is nulled in onDestroyView, so a reply arriving after the view is
                // gone stops here.
                if (swipRefresh == null) {
                    return;
                }
                swipRefresh.setRefreshing(false);
                // A missing or unsuccessful reply only stops the spinner, leaving the list and
                // page as they are.
                if (hallBean == null || !hallBean.isSuccess()) {
                    return;
                }
                if (hallBean.getInforList() != null && hallBean.getInforList().size() > 0) {
                    // Example with pageSize 10: page 1 returns 10 items, the list is replaced,
                    // page becomes 2 and more can load. Page 2 then returns 4 items, which are
                    // appended; page becomes 3 and load-more ends because 4 is under 10.
                    if (page == 1) {
                        mAdapter.setNewData(hallBean.getInforList());
                    } else {
                        mAdapter.addData(hallBean.getInforList());
                    }
                    page++;
                    if (hallBean.getInforList().size() < pageSize) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    // An empty reply on page 1 clears the list; on a later page the shown items
                    // stay and load-more just ends.
                    if (page == 1) {
                        mAdapter.setNewData(new ArrayList<HallBean.InforListBean>());
                    }
                    mAdapter.setEmptyView(mEmptyView);
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error view takes the empty-view slot and load-more stops; page is left
                // unchanged.
                super.onError(e);
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                    mAdapter.setEmptyView(mErrorView);
                    mAdapter.loadMoreEnd();
                }
            }
        }, ApiUrl.HALL, map, new TypeToken<HallBean>() {
        }.getType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHallUpdate(HallUpateEntity event) {
        // Only events flagged with isUpdateCount reload from the first page.
        if (event.isUpdateCount()) {
            page = 1;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        swipRefresh = null;
    }
}
