/*
 * Shows the signed-in user's followed doctors as a paged list, and a tap on a row opens
 * DoctorDetailActivity for that doctor. initView builds the empty and error views. initData
 * creates the adapter, fetches the first page, and wires pull-to-refresh and load-more. Every path
 * ends in loadData, which sends the stored token and the shared page counter to the MYFOCUS
 * endpoint. Page 1 replaces the adapter's rows and later pages append, so any caller that resets
 * page to 1 first gets a fresh list.
 */
package com.fenvaro.jkd.fragment.inquistion;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.DoctorDetailActivity;
import com.fenvaro.jkd.adapter.FollowAdapter;
import com.fenvaro.jkd.base.BaseNoveFragment;
import com.fenvaro.jkd.bean.DoctorTeamBean;
import com.fenvaro.jkd.bean.quickwenzhen.DoctorListBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 关注
 */
public class HealthMyFocusFragment extends BaseNoveFragment {
    /**
     * Initial backing list handed to the adapter; a first-page response replaces what the adapter
     * shows through setNewData.
     */
    private List<DoctorTeamBean.InforListBean> mList;
    private FollowAdapter mFollowAdapter;
    /**
     * Next 1-based page to request. It is reset to 1 by initData, pull-to-refresh and retry, and
     * goes up only after a non-empty successful page. Example: after page 1 returns 10 rows, page
     * is 2 and the next load-more asks for pageNo 2.
     */
    private int page = 1;
    /**
     * Rows asked for per page; a page with fewer rows than this is treated as the last one.
     */
    private int pageSize = 10;
    private View mEmptyView;
    /**
     * Shown when a request fails; its ll_refrsh row calls retryRefresh.
     */
    private View mErrorView;
    @BindView(R.id.rv_follow)
    RecyclerView mRvFollow;

    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void initView() {
        // Both views are inflated against the RecyclerView's parent without being attached, so
        // their layout params resolve while the adapter decides where they appear.
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) mRvFollow.getParent(), false);
        mErrorView = getLayoutInflater().inflate(R.layout.item_error, (ViewGroup) mRvFollow.getParent(), false);

        LinearLayout llReFresh = mErrorView.findViewById(R.id.ll_refrsh);
        llReFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retryRefresh();
            }
        });

    }

    @Override
    protected void initData() {
        // Resetting page before the first load makes loadData replace the rows rather than append.
        page = 1;
        initAdapter();
        loadData();
        reFresh();
        // Each load-more call sends the current page, which the previous successful response has
        // already advanced.
        mFollowAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, mRvFollow);

    }

    private void reFresh() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }
        });
    }

    private void retryRefresh() {
        // Posting to the layout's queue shows the spinner and reloads from page 1 on the UI
        // thread.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                page = 1;
                loadData();
            }
        });

    }


    private void initAdapter() {
        mList = new ArrayList<>();
        mRvFollow.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFollowAdapter = new FollowAdapter(R.layout.item_list_doctor_team, mList, getActivity());
        mFollowAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRvFollow.setAdapter(mFollowAdapter);

        mFollowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's data, so the position matches what was
                // clicked. The doctor goes as a DoctorListBean entry, with id and name also as extras.
                DoctorTeamBean.InforListBean listBean = (DoctorTeamBean.InforListBean) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), DoctorDetailActivity.class);
                intent.putExtra("doctorInfo", new DoctorListBean.InforListBean(listBean));
                intent.putExtra("doctorId", listBean.id);
                intent.putExtra("doctorName", listBean.name);
                startActivity(intent);
            }
        });

    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        // The token is read from preferences, defaulting to null when none is stored.
        params.put("access_token", PrefUtils.getString(getActivity(), "token", null));
        params.put("pageNo", "" + page);
        params.put("pageSize", "" + pageSize);
        HttpRequest.execute(new MyObserver<DoctorTeamBean>(getActivity()) {
            @Override
            public void onNext(DoctorTeamBean doctorTeamBean) {
                super.onNext(doctorTeamBean);
                // The spinner is stopped first on every response. The null check covers a fragment
                // whose views were already cleared by unbind.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // A response with success false changes nothing else, and the load-more state is
                // left as it is.
                if (doctorTeamBean.success) {
                    if (doctorTeamBean.inforList != null && doctorTeamBean.inforList.size() > 0) {
                        if (page == 1) {
                            mFollowAdapter.setNewData(doctorTeamBean.inforList);
                        } else {
                            mFollowAdapter.addData(doctorTeamBean.inforList);
                        }
                        page++;
                        // A short page ends load-more and a full page keeps it open. Example: with
                        // pageSize 10, a 7-row page calls loadMoreEnd, while a 10-row page calls
                        // loadMoreComplete and the next request asks for the following page.
                        if (doctorTeamBean.inforList.size() < pageSize) {
                            mFollowAdapter.loadMoreEnd();
                        } else {
                            mFollowAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty first page drops the old rows, so the empty view shows.
                        if (page == 1) {
                            mFollowAdapter.setNewData(null);
                        }
                        // When a later page comes back empty, the rows already loaded stay and
                        // load-more just ends.
                        mFollowAdapter.setEmptyView(mEmptyView);
                        mFollowAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the error view, with its retry row, becomes the adapter's empty view
                // and load-more stops; rows already loaded are kept.
                super.onError(e);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mFollowAdapter.setEmptyView(mErrorView);
                    mFollowAdapter.loadMoreEnd();
                }
            }
        }, ApiUrl.MYFOCUS, params, new TypeToken<DoctorTeamBean>() {
        }.getType());
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_focus;
    }

}
