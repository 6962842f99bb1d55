/*
 * Shows a paged list of doctor teams from the server, with pull-to-refresh, load-more on scroll,
 * and a tap that opens the team's detail screen. The shared pageNumber field drives paging.
 * Refresh and the error view's retry reset it to 1, load-more increments it, and each loadData
 * call sends it with the stored token and a page size of 10. A reply for page 1 replaces the
 * adapter's data, later pages append, and a page shorter than pageSize stops further load-more.
 * initView relies on bound views, and initAdapter must run before any listener is attached to
 * teamAdapter.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.quickWenZhenAdapter.QuickDoctorTeamAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.quickwenzhen.QuickWZDTBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyProgressSubscriber;
import com.fenvaro.jkd.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorTeamActivity extends BaseNoveActivity {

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
    /**
     * One-based page index shared by refresh, load-more and the reply handler, which compares it
     * with the page each request asked for.
     */
    private int pageNumber = 1;
    /**
     * Sent as pageSize and compared with each reply's size: a reply of 10 items keeps load-more
     * open, while 7 items ends it.
     */
    private int pageSize = 10;
    /**
     * Both views are inflated once and swapped in as the adapter's empty view, depending on
     * whether the last request failed or returned nothing.
     */
    private View mErrorView, mEmptyView;
    private QuickDoctorTeamAdapter teamAdapter;
    /**
     * Handed to the adapter as its data at construction; item clicks read team fields from this
     * list by position.
     */
    private List<QuickWZDTBean.InforListBean> list;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_doctor_team;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("医生团队");
        tvSave.setVisibility(View.INVISIBLE);
        // The parent is passed only for layout parameters; attachToRoot is false, so the view is
        // not added to the hierarchy until the adapter shows it.
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty,
                (ViewGroup) recyclerView.getParent(), false);
        mErrorView = getLayoutInflater().inflate(R.layout.item_error,
                (ViewGroup) recyclerView.getParent(), false);
        initAdapter();
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 before loading makes the reply replace the list instead of
                // appending to it.
                pageNumber = 1;
                loadData(pageNumber);
            }
        });
        teamAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The increment happens before the request, so after pages 1 and 2 are shown the
                // next request asks for pageNo 3.
                pageNumber++;
                loadData(pageNumber);
            }
        });
        // Initial load of page 1 once the adapter and listeners are in place.
        loadData(pageNumber);
        ((LinearLayout) mErrorView.findViewById(R.id.ll_refrsh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reFresh();
            }
        });
    }

    private void reFresh() {
        // Calling setRefreshing(true) in code does not fire onRefresh, so the spinner is shown and
        // the reload is started explicitly, posted through the view's message queue.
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
        teamAdapter = new QuickDoctorTeamAdapter(R.layout.item_doctor_team, list,this);
        // Items scale in as they first appear.
        teamAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(teamAdapter);
        teamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DoctorTeamActivity.this, DoctorTeamDetailActivity.class);
                // The extra keys id, teamName, logo, leaderName and remark are the ones the detail
                // screen reads; renaming one here means renaming it there too.
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("teamName", list.get(position).getName());
                intent.putExtra("logo", list.get(position).getLogo());
                intent.putExtra("leaderName", list.get(position).getLeaderName());
                intent.putExtra("remark", list.get(position).getRemarks());
                startActivity(intent);
            }
        });
    }

    /**
     * The parameter shadows the field and is captured by the callback, so each reply knows which
     * page it was requested for.
     */
    private void loadData(final int pageNumber) {
        Map<String, String> map = new HashMap<>();
        // Falls back to an empty token when none is stored.
        map.put("access_token", PrefUtils.getString(this, "token", ""));
        map.put("pageNo", pageNumber + "");
        map.put("pageSize", pageSize + "");
        HttpRequest.execute(new MyProgressSubscriber<QuickWZDTBean>(this) {
            @Override
            public void onNext(QuickWZDTBean quickWZDTBean) {
                super.onNext(quickWZDTBean);
                // A reply for a page asked before a refresh restarted paging is stale.
                if (pageNumber != DoctorTeamActivity.this.pageNumber) {
                    return;
                }
                // swipRefresh is set to null when the bindings are cleared, so this guards replies
                // that arrive after that.
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                }
                // When isSuccess is false, only the spinner is stopped and the list and load-more
                // state stay as they were.
                if (quickWZDTBean.isSuccess()) {
                    if (quickWZDTBean.getInforList() != null && quickWZDTBean.getInforList().size() > 0) {
                        // The field equals the parameter here, as stale replies were dropped.
                        if (DoctorTeamActivity.this.pageNumber == 1) {
                            teamAdapter.getData().clear();
                            teamAdapter.addData(quickWZDTBean.getInforList());
                        } else {
                            teamAdapter.addData(quickWZDTBean.getInforList());
                        }
                        // With pageSize 10, a 4-item page ends load-more. A full page of 10 keeps
                        // it open even if it was the last page; the next request then comes back
                        // empty and takes the else branch.
                        if (quickWZDTBean.getInforList().size() < pageSize) {
                            teamAdapter.loadMoreEnd();
                        } else {
                            // Replaces any error view installed by an earlier failure.
                            teamAdapter.setEmptyView(mEmptyView);
                            teamAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty or missing list on page 1 leaves the adapter with no data, so
                        // the empty view shows. On a later page it only ends load-more.
                        teamAdapter.setEmptyView(mEmptyView);
                        teamAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                    teamAdapter.setEmptyView(mErrorView);
                    teamAdapter.loadMoreEnd();
                }
            }
        }, ApiUrl.QUICK_DOCTOR_TEAM, map, new TypeToken<QuickWZDTBean>() {
        }.getType());
    }

    @Override
    protected void initData() {

    }


    /**
     * The back icon closes this screen.
     */
    @OnClick({R.id.icon_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
        }
    }

}
