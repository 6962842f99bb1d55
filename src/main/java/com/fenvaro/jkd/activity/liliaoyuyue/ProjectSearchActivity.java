/*
 * Searches projects by the keyword typed into etSearch and lists them page by page through
 * LiLiaoProjectAdapter; tapping a row opens ProjectIntroduceActivity for that project. The search
 * icon, pull-to-refresh, load-more and a retry control on the error view all call loadData, which
 * sends the stored token, page number and keyword to HttpRequest.getLiLiaoProject. pageNumber is
 * set by each caller and read again in the response handler: page 1 replaces the rows, later pages
 * are appended. After a failed request the error view takes the empty view's place, and it stays
 * there until an empty or null response sets the plain placeholder again.
 */
package com.fenvaro.jkd.activity.liliaoyuyue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.LiLiaoProjectAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.LiLiaoProjectBean;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.StringUtil;
import com.fenvaro.jkd.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectSearchActivity extends BaseNoveActivity {

    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;
    private LiLiaoProjectAdapter projectAdapter;
    /**
     * Starts as the adapter's empty list, then is pointed at each response's page in onNext.
     */
    private List<LiLiaoProjectBean.InforListBean> list;
    /**
     * 1-based page shared by every trigger; page 1 replaces, any other page appends.
     */
    private int pageNumber = 1;// 页数
    /**
     * Not sent to the server; a page shorter than 10 rows, e.g. 4, is taken as the last.
     */
    private int pageSize = 10;// 每页条数
    private View mEmptyView;
    private String searchName;
    /**
     * Shown in the empty slot after a failed request; its ll_refrsh child restarts the search at
     * page 1.
     */
    private View mErrorView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_liliao_project;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("项目搜索");
        tvSave.setVisibility(View.INVISIBLE);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) recyclerView.getParent(), false);
        // Both placeholders are inflated before initAdapter, which attaches mEmptyView at once.
        mErrorView = getLayoutInflater().inflate(R.layout.item_error, (ViewGroup) recyclerView.getParent(), false);
        initAdapter();
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                loadData(String.valueOf(pageNumber), etSearch.getText().toString());
            }
        });
        projectAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request; if it fails, pageNumber keeps the failed page's
                // number until a refresh or search resets it to 1.
                pageNumber++;
                loadData(String.valueOf(pageNumber), etSearch.getText().toString());
            }
        });
        // Looked up inside the inflated error view, not the activity layout, so the listener is in
        // place before the view is ever shown.
        LinearLayout llRefresh = (LinearLayout) mErrorView.findViewById(R.id.ll_refrsh);
        llRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reFresh();
            }
        });
    }

    /**
     * Posted to swipRefresh so the spinner is turned on from its own queue before page 1 is loaded
     * with the current text; with empty text loadData turns the spinner off again and shows a
     * toast.
     */
    private void reFresh() {
        swipRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipRefresh.setRefreshing(true);
                pageNumber = 1;
                loadData(String.valueOf(pageNumber), etSearch.getText().toString());
            }
        });
    }

    private void initAdapter() {
        list = new ArrayList<>();
        projectAdapter = new LiLiaoProjectAdapter(R.layout.item_liliao_project, list, this);
        projectAdapter.setEmptyView(mEmptyView);
        projectAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(projectAdapter);
        projectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // the adapter holds all loaded pages, list only the last one
                LiLiaoProjectBean.InforListBean item = projectAdapter.getData().get(position);
                Intent intent = new Intent(ProjectSearchActivity.this, ProjectIntroduceActivity.class);
                // Both extras carry the item's name; the next screen forwards "device" as the
                // project name.
                intent.putExtra("device", item.getName());
                intent.putExtra("doctorName", item.getName());
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Only the stored token goes with the page and keyword; a keyword that StringUtil.isEmpty
     * rejects sends nothing.
     */
    private void loadData(String pageNnumber, String keyWord) {
        String adminId = PrefUtils.getString(this, "token", null);
        if (!StringUtil.isEmpty(keyWord)) {
            HttpRequest.getLiLiaoProject(new MyObserver<LiLiaoProjectBean>(this) {
                @Override
                public void onNext(LiLiaoProjectBean liLiaoProjectBean) {
                    super.onNext(liLiaoProjectBean);
                    // The view fields can already be null if unbinding ran before the response
                    // arrived.
                    if (swipRefresh != null) {
                        swipRefresh.setRefreshing(false);
                    }
                    if (liLiaoProjectBean != null) {
                        //有数据
                        list = liLiaoProjectBean.getInforList();
                        if (list != null && list.size() > 0) {
                            if (pageNumber == 1) {
                                projectAdapter.setNewData(list);
                            } else {
                                projectAdapter.addData(list);
                            }
                            // A full page of 10 calls loadMoreComplete so the next page may be
                            // requested; fewer calls loadMoreEnd and stops load-more.
                            if (list.size() < pageSize) {
                                projectAdapter.loadMoreEnd();
                            } else {
                                projectAdapter.loadMoreComplete();
                            }
                        } else {
                            //总记录数没有   当判断最后一次
                            // Only an empty first page clears the list; an empty later page keeps
                            // the pages already shown. Either way there is nothing more to load.
                            if (pageNumber == 1) {
                                projectAdapter.getData().clear();
                                // Clearing alone does not redraw the list. Notifying shows the
                                // empty view.
                                projectAdapter.notifyDataSetChanged();
                                projectAdapter.setEmptyView(mEmptyView);
                            }
                            projectAdapter.loadMoreEnd();
                        }

                    } else {
                        // A null body is treated as a last page: plain placeholder, no more
                        // load-more, rows kept.
                        projectAdapter.setEmptyView(mEmptyView);
                        projectAdapter.loadMoreEnd();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (swipRefresh != null) {
                        swipRefresh.setRefreshing(false);
                        // The error view shows only while the adapter has no rows; with rows
                        // already listed, a failure only ends load-more.
                        projectAdapter.setEmptyView(mErrorView);
                        projectAdapter.loadMoreEnd();
                    }
                }
            }, adminId, pageNnumber, keyWord);
        } else {
            if (swipRefresh != null) {
                swipRefresh.setRefreshing(false);
            }
            ToastUtils.showShort("请输入项目名称");
        }

    }

    @Override
    protected void initData() {
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchName = etSearch.getText().toString();
                // Empty text does nothing here, with no toast; text made only of spaces passes and
                // is left to loadData.
                if (searchName != null && !searchName.equals("")) {
                    // A new search starts again at page 1.
                    pageNumber = 1;
                    loadData(String.valueOf(pageNumber), searchName);
                }
            }
        });
    }

    /**
     * Only the back icon is routed here; it closes the search screen.
     */
    @OnClick({R.id.icon_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            default:
                break;
        }
    }
}
