/*
 * Shows a health news list with pull-to-refresh and endless scrolling, loaded from the NEWS
 * endpoint with newtype 3, and opens a tapped item in WebViewActivity. initView builds the adapter
 * and RecyclerView; initData then wires the refresh and load-more listeners, fires the first
 * request and installs the item click handler. Every request goes through loadNews, which sends
 * the current page number. Its callback replaces the rows for page 1, appends them for later
 * pages, and then advances page. The page counter is the state shared by the refresh listener,
 * which resets it, and the load-more listener, which reuses it.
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

public class MenFragment extends BaseNoveFragment {

    /**
     * These view fields are assigned by MenFragment_ViewBinding, and its unbind sets them back to
     * null.
     */
    @BindView(R.id.rv_health_news)
    RecyclerView mRvHealthNews;
    @BindView(R.id.tv_bottom_view)
    TextView mTvBottomView;

    private HealthNewsAdapter mHealthNewsAdapter;
    private List<HealthNewsBean.InforListBean> mList;

    /**
     * Next page number to request, starting at 1. loadNews sends it as pageNo, and only a
     * successful, non-empty reply increments it, so after page 1 arrives it holds 2.
     */
    private int page = 1;
    /**
     * Requested page size, and also the last-page threshold: a reply with fewer items than this
     * ends load-more.
     */
    private int pageSize = 10;


    /**
     * Sent unchanged as the newtype parameter of every request.
     */
    private int newType = 3;//男性健康

    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_men;
    }

    /**
     * Creates the adapter over an empty list and attaches it with a vertical linear layout.
     * initData dereferences mHealthNewsAdapter, so this has to have run first.
     */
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

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;
                loadNews();
            }

        });

        mHealthNewsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNews();
            }
        }, mRvHealthNews);
        loadNews();
        initAdapter();
    }

    /**
     * Builds all parameters as strings. The token is read from preferences on every call rather
     * than cached.
     */
    private void loadNews() {
        Map<String, String> map = new HashMap<>();
        map.put("pushType", "1");
        map.put("pageNo", page + "");
        map.put("pageSize", pageSize + "");
        map.put("newtype", newType + "");
        map.put("access_token", PrefUtils.getString(getContext(), "token", ""));
        // The reply is parsed into HealthNewsBean through the TypeToken passed below. Both
        // callbacks let the subscriber's base handling run first.
        HttpRequest.execute(new MyProgressSubscriber<HealthNewsBean>(getActivity()) {
            @Override
            public void onNext(HealthNewsBean healthNewsBean) {
                super.onNext(healthNewsBean);
                // The binding's unbind nulls this field, so a reply that arrives after the view is
                // torn down skips the spinner instead of throwing.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // A response that does not report success leaves the list and page unchanged. The
                // spinner stops and load-more ends, as after an error.
                if (healthNewsBean.isSuccess()) {
                    if (healthNewsBean.getInforList() != null && healthNewsBean.getInforList().size() > 0) {
                        List<HealthNewsBean.InforListBean> list = healthNewsBean.getInforList();
                        // Page 1 means a first load or a refresh, so the rows are replaced; any
                        // later page is appended to what is shown.
                        if (page == 1) {
                            mHealthNewsAdapter.setNewData(list);
                        } else {
                            mHealthNewsAdapter.addData(list);
                        }
                        // Advanced only here, after rows arrived, so an empty or failed reply
                        // leaves the next request asking for the same page.
                        page++;
                        // With pageSize 10, a reply of 10 items keeps load-more open and moves
                        // page on; a reply of 4 is taken as the last page and ends load-more. If
                        // the final page holds exactly 10, the next request returns empty and
                        // lands in the else branch below.
                        if(list.size()<pageSize){
                            mHealthNewsAdapter.loadMoreEnd();
                        }else{
                            mHealthNewsAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty successful reply shows the bottom text and leaves page as it
                        // is. On a refresh, the rows already shown stay, because setNewData is not
                        // called.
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
                mHealthNewsAdapter.loadMoreEnd();
            }
        }, ApiUrl.NEWS, map, new TypeToken<HealthNewsBean>() {
        }.getType());
    }

    private void initAdapter() {
        // All three child ids start WebViewActivity with the same extras, taken from the item at
        // position in the adapter's current data: its static URL as url, its push content id as
        // param, and Share set to true. Any other id is ignored.
        mHealthNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item_news:
                        startActivity(new Intent(getContext(), WebViewActivity.class)
                                .putExtra("url", ((HealthNewsBean.InforListBean) adapter.getData().get(position)).getStaticUrl())
                                .putExtra("param", ((HealthNewsBean.InforListBean) adapter.getData().get(position)).getPushContentId())
                                .putExtra("Share", true));
                        break;
                    case R.id.tv_news_content:
                        startActivity(new Intent(getContext(), WebViewActivity.class)
                                .putExtra("url", ((HealthNewsBean.InforListBean) adapter.getData().get(position)).getStaticUrl())
                                .putExtra("param", ((HealthNewsBean.InforListBean) adapter.getData().get(position)).getPushContentId())
                                .putExtra("Share", true));
                        break;
                    case R.id.iv_news_pic:
                        startActivity(new Intent(getContext(), WebViewActivity.class)
                                .putExtra("url", ((HealthNewsBean.InforListBean) adapter.getData().get(position)).getStaticUrl())
                                .putExtra("param", ((HealthNewsBean.InforListBean) adapter.getData().get(position)).getPushContentId())
                                .putExtra("Share", true));
                        break;
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
