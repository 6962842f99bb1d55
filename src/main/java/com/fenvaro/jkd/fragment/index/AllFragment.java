/*
 * Shows a paged, pull-to-refresh list of health news with newtype "0", and opens a tapped item in
 * WebViewActivity. initView creates the adapter and RecyclerView setup. initData then wires the
 * refresh and load-more listeners, requests the first page and attaches the click handler.
 * loadNews sends page, pageSize and the stored token to ApiUrl.NEWS. Its callback replaces or
 * appends rows, advances page and tells the adapter whether more pages remain. The page counter is
 * the state shared by refresh, load-more and the callback.
 */
package com.fenvaro.jkd.fragment.index;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.WebViewActivity;
import com.fenvaro.jkd.adapter.HealthNewsAdapter;
import com.fenvaro.jkd.base.BaseNoveFragment;
import com.fenvaro.jkd.bean.HealthNewsBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyProgressSubscriber;
import com.fenvaro.jkd.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AllFragment extends BaseNoveFragment {

    @BindView(R.id.rv_health_news)
    RecyclerView mRvHealthNews;
    @BindView(R.id.tv_bottom_view)
    TextView mTvBottomView;
    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private HealthNewsAdapter mHealthNewsAdapter;
    private List<HealthNewsBean.InforListBean> mList;

    /**
     * Next page number to request. Refresh resets it to 1, and only a successful, non-empty
     * response advances it.
     */
    private int page = 1;
    /**
     * Also the end test: a response shorter than this is taken as the last page.
     */
    private int pageSize = 10;
    private int newType = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_all;
    }

    @Override
    protected void initView() {
        // initData uses mHealthNewsAdapter, so this method must have created it first.
        mList = new ArrayList<>();
        mHealthNewsAdapter = new HealthNewsAdapter(R.layout.item_layout_health_news,mList, getActivity());
        mRvHealthNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHealthNewsAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRvHealthNews.setAdapter(mHealthNewsAdapter);
    }

    @Override
    protected void initData() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadNews();
            }
        });
        // Load-more leaves page as it is, so it asks for the page after the last one that loaded.
        mHealthNewsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNews();
            }
        },mRvHealthNews);
        // The first request goes out with page 1. The click handler is attached only afterwards,
        // on the main thread, before any response can be delivered there.
        loadNews();
        initAdapter();
    }

    private void initAdapter() {
        // All three child views act the same. Each opens WebViewActivity with the row's static URL
        // as "url", its push content id as "param", and "Share" set to true.
        mHealthNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item_news:
                        // position indexes adapter.getData(), the rows currently shown, which
                        // include pages appended by load-more.
                        startActivity(new Intent(getContext(), WebViewActivity.class)
                                .putExtra("url",((HealthNewsBean.InforListBean)adapter.getData().get(position)).getStaticUrl())
                                .putExtra("param",((HealthNewsBean.InforListBean)adapter.getData().get(position)).getPushContentId())
                                .putExtra("Share",true));
                        break;
                    case R.id.tv_news_content:
                        startActivity(new Intent(getContext(), WebViewActivity.class)
                                .putExtra("url",((HealthNewsBean.InforListBean)adapter.getData().get(position)).getStaticUrl())
                                .putExtra("param",((HealthNewsBean.InforListBean)adapter.getData().get(position)).getPushContentId())
                                .putExtra("Share",true));
                        break;
                    case R.id.iv_news_pic:
                        startActivity(new Intent(getContext(), WebViewActivity.class)
                                .putExtra("url",((HealthNewsBean.InforListBean)adapter.getData().get(position)).getStaticUrl())
                                .putExtra("param",((HealthNewsBean.InforListBean)adapter.getData().get(position)).getPushContentId())
                                .putExtra("Share",true));
                        break;
                }
            }
        });
    }

    private void loadNews() {
        Map<String, String> param = new HashMap<>();
        param.put("pushType", "1");
        // The page number becomes text by concatenation, for example page 3 gives "3".
        param.put("pageNo", "" + page);
        param.put("pageSize", "" + pageSize);
        param.put("newtype", "0");
        // If no token is stored, an empty access_token is sent.
        param.put("access_token", PrefUtils.getString(getContext(), "token",""));

        HttpRequest.execute(new MyProgressSubscriber<HealthNewsBean>(getActivity()) {
            @Override
            public void onNext(HealthNewsBean healthNewsBean) {
                super.onNext(healthNewsBean);
                // Unbinding nulls the bound views, so a response that arrives after the view is
                // gone must not touch them.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // When isSuccess is false, the refresh spinner stops and load-more ends, as after
                // an error. The list and page stay as they were.
                if (healthNewsBean.isSuccess()) {//请求成功
                    if (healthNewsBean.getInforList() != null && healthNewsBean.getInforList().size() > 0) {//请求数据不为空
                        List<HealthNewsBean.InforListBean> inforList = healthNewsBean.getInforList();
                        // page 1 means a first load or a refresh, so the rows are replaced. Any
                        // later page is appended.
                        if (page == 1) {
                            mHealthNewsAdapter.setNewData(inforList);
                        } else {
                            mHealthNewsAdapter.addData(inforList);
                        }
                        // Example: the first call returns 10 rows, so page becomes 2 and, since 10
                        // is not below 10, load-more stays open. A second call returns 4 rows, so
                        // they are appended, page becomes 3 and load-more ends.
                        page++;
                        if (inforList.size() < pageSize) {
                            mHealthNewsAdapter.loadMoreEnd();//说明加载完成 显示没有更多数据了
                        } else {
                            mHealthNewsAdapter.loadMoreComplete();
                        }
                    } else {//请求数据为空
                        // An empty page leaves page unchanged. On a refresh, the rows already
                        // shown stay on screen.
                        if (mTvBottomView != null) {
                            mTvBottomView.setVisibility(View.VISIBLE);
                        }
                        mHealthNewsAdapter.loadMoreEnd();
                    }

                } else {
                    mHealthNewsAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // page is not advanced, so the next request asks for the same page again.
                mHealthNewsAdapter.loadMoreEnd();
            }
        }, ApiUrl.NEWS, param, new TypeToken<HealthNewsBean>() {
        }.getType());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
