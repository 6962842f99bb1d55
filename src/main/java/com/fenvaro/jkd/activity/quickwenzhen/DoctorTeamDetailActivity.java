/*
 * Shows one doctor team's members as a paged list below a header with the team's logo, name,
 * leader and remarks, and opens a doctor's detail screen on tap. The header data comes from intent
 * extras put by the team list screen, and they must be read before initAdapter builds the header.
 * Paging works as on the team list. pageNumber is reset to 1 by refresh and by the error view's
 * retry, incremented by load-more, and sent with the team id, token and a page size of 10. Page-1
 * replies replace the members, later pages append, and a short page ends load-more.
 */
package com.fenvaro.jkd.activity.quickwenzhen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.fenvaro.jkd.activity.DoctorDetailActivity;
import com.fenvaro.jkd.adapter.quickWenZhenAdapter.DoctorTeamDetailAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.quickwenzhen.DoctorTeamDetailBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.LoadImageUtil;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorTeamDetailActivity extends BaseNoveActivity {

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
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Filled from intent extras in initView; each is null when its extra is absent.
     */
    private String teamName, fuzeren, remark, logo, id;
    private View mErrorView, mEmptyView;
    private DoctorTeamDetailAdapter teamAdapter;
    private List<DoctorTeamDetailBean.InforListBean> list;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_doctor_team_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("团队详情");
        // The team id is sent as "id" with every page request.
        id = getIntent().getStringExtra("id");
        logo = getIntent().getStringExtra("logo");
        teamName = getIntent().getStringExtra("teamName");
        fuzeren = getIntent().getStringExtra("leaderName");
        remark = getIntent().getStringExtra("remark");
        tvSave.setVisibility(View.INVISIBLE);
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty,
                (ViewGroup) recyclerView.getParent(), false);
        mErrorView = getLayoutInflater().inflate(R.layout.item_error,
                (ViewGroup) recyclerView.getParent(), false);
        // initAdapter builds the header from the extras read above, so this call must stay after
        // them.
        initAdapter();
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                loadData(pageNumber);
            }
        });
        teamAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNumber++;
                loadData(pageNumber);
            }
        });
        // Initial load of page 1.
        loadData(pageNumber);
        ((LinearLayout) mErrorView.findViewById(R.id.ll_refrsh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reFresh();
            }
        });
    }

    private void reFresh() {
        // setRefreshing(true) does not fire onRefresh, so the page reset and reload are done here
        // after showing the spinner.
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
        teamAdapter = new DoctorTeamDetailAdapter(R.layout.item_doctor_team_detail, list,this);
        teamAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Needs teamAdapter, so it must come after construction. The header sits outside the
        // adapter's data, so clearing data on refresh keeps it.
        setHeaderView(recyclerView);
        recyclerView.setAdapter(teamAdapter);
        teamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DoctorTeamDetailActivity.this, DoctorDetailActivity.class);
                // The clicked member is read from the adapter's current data list.
                DoctorTeamDetailBean.InforListBean inforListBean = teamAdapter.getData().get(position);
                intent.putExtra("doctorId", inforListBean.getId());
                intent.putExtra("doctorName", inforListBean.getName());
                // The whole member bean travels as an extra, which the putExtra overloads allow
                // only for Serializable or Parcelable values.
                intent.putExtra("doctorInfo",inforListBean);
                startActivity(intent);
            }
        });
    }

    private void setHeaderView(RecyclerView recyclerView) {
        View headView = LayoutInflater.from(this).inflate(R.layout.head,
                recyclerView, false);
        ImageView headPhoto = headView.findViewById(R.id.image_team_touxiang);
        TextView name = headView.findViewById(R.id.tv_doctor_name);
        TextView fuzerens = headView.findViewById(R.id.tv_zhicheng);
        TextView remarks = headView.findViewById(R.id.tv_shanchang_content);
        LinearLayout linearLayout = headView.findViewById(R.id.ll_fuzeren);

        // When the leader name is empty, the whole leader row is hidden rather than left blank.
        if (!StringUtil.isEmpty(fuzeren)) {
            fuzerens.setText(fuzeren);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        name.setText(teamName);
        remarks.setText(remark);
        // Loads the team logo from the logo extra into the header image.
        LoadImageUtil.loadDoctorHead(headView.getContext(), logo, headPhoto);
        teamAdapter.setHeaderView(headView);

    }

    private void loadData(final int pageNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", PrefUtils.getString(this, "token", ""));
        // Identifies which team's members to page through.
        map.put("id", id);
        map.put("pageNo", pageNumber + "");
        map.put("pageSize", pageSize + "");
        HttpRequest.execute(new MyObserver<DoctorTeamDetailBean>(this) {
            @Override
            public void onNext(DoctorTeamDetailBean doctorTeamDetailBean) {
                super.onNext(doctorTeamDetailBean);
                // swipRefresh is nulled when bindings are cleared; this skips view updates after
                // that.
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                }
                if (doctorTeamDetailBean.isSuccess()) {
                    if (doctorTeamDetailBean.getInforList() != null && doctorTeamDetailBean.getInforList().size() > 0) {
                        // Replace-or-append is decided by the field's current value, the page most
                        // recently requested.
                        if (DoctorTeamDetailActivity.this.pageNumber == 1) {
                            teamAdapter.getData().clear();
                            teamAdapter.addData(doctorTeamDetailBean.getInforList());
                        } else {
                            teamAdapter.addData(doctorTeamDetailBean.getInforList());
                        }
                        // With pageSize 10, a 3-item page ends load-more, while a full page keeps
                        // it open for one more request.
                        if (doctorTeamDetailBean.getInforList().size() < pageSize) {
                            teamAdapter.loadMoreEnd();
                        } else {
                            teamAdapter.setEmptyView(mEmptyView);
                            teamAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty or missing list ends load-more; the empty view shows only when
                        // the adapter holds no members.
                        teamAdapter.loadMoreEnd();
                        teamAdapter.setEmptyView(mEmptyView);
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
        }, ApiUrl.QUICK_DOCTOR_TEAM_PERSON, map, new TypeToken<DoctorTeamDetailBean>() {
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
