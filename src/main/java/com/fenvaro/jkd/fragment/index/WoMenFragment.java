/*
 * Shows a paged list of health news in a RecyclerView with pull-to-refresh and load-more. Every
 * request sends the current page, a page size of 10, a fixed news type and the stored token.
 * Pull-to-refresh sets page back to 1 and load-more sends page as it stands. loadNews's reply
 * handler replaces the list on page 1, appends on later pages, then moves page forward. A page
 * shorter than pageSize ends load-more, and an empty page shows the bottom view. initData uses the
 * adapter that initView creates, so initView must run first.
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

public class WoMenFragment extends BaseNoveFragment {

    @BindView(R.id.rv_health_news)
    RecyclerView mRvHealthNews;

    @BindView(R.id.tv_bottom_view)
    TextView mTvBottomView;

    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Starting list handed to the adapter; later pages reach the adapter through setNewData and
     * addData, not through this field.
     */
    private List<HealthNewsBean.InforListBean> mList;
    private HealthNewsAdapter mHealthNewsAdapter;

    /**
     * Next page to request, starting at 1. Pull-to-refresh resets it to 1, and it grows only after
     * a successful non-empty reply, so a failed or empty load asks for the same page again.
     */
    private int page = 1;
    /**
     * Sent as the page size and also used as the last-page test: a reply with fewer than 10 items
     * ends load-more.
     */
    private int pageSize = 10;
    private int newType = 4;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_women;
    }

    @Override
    protected void initView() {
        mList = new ArrayList<>();
        mHealthNewsAdapter = new HealthNewsAdapter(R.layout.item_layout_health_news, mList, getActivity());
        mRvHealthNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHealthNewsAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRvHealthNews.setAdapter(mHealthNewsAdapter);

    }

    @Override
    protected void initData() {
        // Setting page to 1 before loading makes the reply replace the shown items instead of
        // being appended to them.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadNews();
            }
        });
        // Load-more sends page as it stands; it already points one past the last page loaded.
        mHealthNewsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNews();
            }
        }, mRvHealthNews);
        // First load; page is still 1 here, so its reply goes through setNewData.
        loadNews();
        initAdapter();
    }

    private void initAdapter() {
        mHealthNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on ll_item_news, tv_news_content and iv_news_pic build the same intent:
                // "url" from getStaticUrl, "param" from getPushContentId and "Share" set to true.
                // Taps on any other child id are ignored. position indexes adapter.getData(), the
                // items now shown.
                switch (view.getId()) {
                    case R.id.ll_item_news:
                        startActivity(new Intent(getContext(), WebViewActivity.class)
                                .putExtra("url", ((HealthNewsBean.InforListBean)adapter.getData().get(position)).getStaticUrl())
                                .putExtra("param", ((HealthNewsBean.InforListBean)adapter.getData().get(position)).getPushContentId())
                                .putExtra("Share",true));
                        break;

                    case R.id.tv_news_content:
                        startActivity(new Intent(getContext(), WebViewActivity.class)
                                .putExtra("url", ((HealthNewsBean.InforListBean)adapter.getData().get(position)).getStaticUrl())
                                .putExtra("param", ((HealthNewsBean.InforListBean)adapter.getData().get(position)).getPushContentId())
                                .putExtra("Share",true));
                        break;
                    case R.id.iv_news_pic:
                        startActivity(new Intent(getContext(), WebViewActivity.class)
                                .putExtra("url", ((HealthNewsBean.InforListBean)adapter.getData().get(position)).getStaticUrl())
                                .putExtra("param", ((HealthNewsBean.InforListBean)adapter.getData().get(position)).getPushContentId())
                                .putExtra("Share",true));
                        break;
                }
            }
        });
    }


    private void loadNews() {
        // Every value is a string, so page and pageSize are turned into text by concatenation. The
        // token is read from preferences and falls back to an empty string.
        Map<String, String> map = new HashMap<>();
        map.put("pushType", "1");
        map.put("pageNo", "" + page);
        map.put("pageSize", "" + pageSize);
        map.put("newtype", "4");
        map.put("access_token", PrefUtils.getString(getContext(), "token", ""));
        HttpRequest.execute(new MyProgressSubscriber<HealthNewsBean>(getActivity()) {
            @Override
            public void onNext(HealthNewsBean healthNewsBean) {
                super.onNext(healthNewsBean);
                // The reply can arrive after the bindings are cleared and this field set to null,
                // so it is checked before use.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // An unsuccessful reply leaves the list unchanged and ends load-more.
                if (healthNewsBean.isSuccess()) {
                    List<HealthNewsBean.InforListBean> inforList;
                    // A null or empty list is handled the same way as the last page.
                    if (healthNewsBean.getInforList() != null && healthNewsBean.getInforList().size() > 0) {
                        inforList = healthNewsBean.getInforList();
                        if (page == 1) {
                            mHealthNewsAdapter.setNewData(inforList);
                        } else {
                            mHealthNewsAdapter.addData(inforList);
                        }

                        // Example: page 1 returns 10 items, setNewData shows them, page becomes 2,
                        // and since 10 is not under 10, loadMoreComplete allows another request.
                        // If page 2 then returns 4 items, they are appended, page becomes 3, and
                        // loadMoreEnd stops paging.
                        page++;
                        if (inforList.size() < pageSize) {
                            mHealthNewsAdapter.loadMoreEnd();
                        } else {
                            mHealthNewsAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty successful reply shows the bottom view; nothing in this class
                        // hides it again.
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
                // On error the spinner stops and load-more ends, but page keeps its value;
                // pull-to-refresh starts over from 1.
                super.onError(e);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                mHealthNewsAdapter.loadMoreEnd();
            }
        }, ApiUrl.NEWS, map, new TypeToken<HealthNewsBean>() {
        }.getType());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
