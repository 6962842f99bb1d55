/*
 * Searches a paged list of bookings by the keyword typed into etSearch and shows the rows in a
 * RecyclerView through MyYuYueAdapter. Three triggers feed the same loadData call: the search
 * icon, pull-to-refresh and the adapter's load-more callback. loadData sends the stored loginId
 * and token, the page number and the keyword to HttpRequest.getYuYueLiLiao. The shared field
 * pageNumber is set by each caller before the request, and the response handler reads it to decide
 * whether rows replace the list (page 1) or are appended. The empty view is inflated in initView
 * before initAdapter attaches it to the adapter.
 */
package com.fenvaro.jkd.activity.liliaoyuyue;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.MyYuYueAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.MyYuYueBean;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.StringUtil;
import com.fenvaro.jkd.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyYuYueSearchActivity extends BaseNoveActivity {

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
    /**
     * Holds the rows on screen; the list below is only the empty list it starts with, because
     * setNewData hands the adapter the response list instead.
     */
    private MyYuYueAdapter yuYueAdapter;
    private List<MyYuYueBean.InforListBean> list;
    /**
     * 1-based page number shared by all three triggers and read again when the response arrives,
     * not when the request is sent.
     */
    private int pageNumber = 1;// 页数
    /**
     * Never sent to the server; it only marks the last page: a page of 7 rows is below 10 and ends
     * load-more.
     */
    private int pageSize = 10;// 每页条数
    private View mEmptyView;
    /**
     * Set only by the search icon; refresh and load-more read etSearch again, so text edited after
     * a search changes the keyword used for later pages.
     */
    private String searchName;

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
        // Inflated against the RecyclerView's parent with attachToRoot false, so layout params
        // resolve without adding the view anywhere; initAdapter needs it already inflated.
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) recyclerView.getParent(), false);
        initAdapter();
        // A refresh starts again at page 1, so its response replaces the rows instead of
        // appending.
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                loadData(String.valueOf(pageNumber), etSearch.getText().toString());
            }
        });
        // The page is advanced before the request; onError steps it back, so page 3 failing leaves
        // pageNumber at 2.
        yuYueAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNumber++;
                loadData(String.valueOf(pageNumber), etSearch.getText().toString());
            }
        });
    }

    /**
     * Gives the adapter its empty view and a vertical LinearLayoutManager before it is attached,
     * so an empty result shows the placeholder at once.
     */
    private void initAdapter() {
        list = new ArrayList<>();
        yuYueAdapter = new MyYuYueAdapter(R.layout.item_my_yuyue, list);
        yuYueAdapter.setEmptyView(mEmptyView);
        yuYueAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(yuYueAdapter);
    }

    /**
     * Credentials come from PrefUtils and are passed on as null when missing; a keyword that
     * StringUtil.isEmpty rejects sends nothing and only stops the spinner and shows a toast.
     */
    private void loadData(String pageNnumber, String keyWord) {
        String loginId = PrefUtils.getString(this, "loginId", null);
        String token = PrefUtils.getString(this, "token", null);
        if (!StringUtil.isEmpty(keyWord)) {
            HttpRequest.getYuYueLiLiao(new MyObserver<MyYuYueBean>(this) {
                @Override
                public void onNext(MyYuYueBean myYuYueBean) {
                    super.onNext(myYuYueBean);
                    // The view fields can already be null when a late response arrives, because
                    // unbinding clears them.
                    if (swipRefresh != null) {
                        swipRefresh.setRefreshing(false);
                    }
                    if (myYuYueBean != null) {
                        //有数据
                        List<MyYuYueBean.InforListBean> inforList = myYuYueBean.getInforList();
                        if (inforList != null && inforList.size() > 0) {
                            if (pageNumber == 1) {
                                yuYueAdapter.setNewData(inforList);
                            } else {
                                yuYueAdapter.addData(inforList);
                            }
                            // A full page of 10 rows calls loadMoreComplete, so the adapter may
                            // request the next page; 3 rows calls loadMoreEnd and stops further
                            // load-more requests.
                            if (inforList.size() < pageSize) {
                                yuYueAdapter.loadMoreEnd();
                            } else {
                                yuYueAdapter.loadMoreComplete();
                            }
                        } else {
                            //总记录数没有   当判断最后一次
                            // Only an empty first page clears the list; an empty later page keeps
                            // the pages already shown. Either way there is nothing more to load.
                            if (pageNumber == 1) {
                                yuYueAdapter.getData().clear();
                                // Clearing the backing list does not redraw the list. Notifying
                                // lets the empty view appear.
                                yuYueAdapter.notifyDataSetChanged();
                                yuYueAdapter.setEmptyView(mEmptyView);
                            }
                            yuYueAdapter.loadMoreEnd();
                        }

                    } else {
                        // A null body is handled like a last page: placeholder set and load-more
                        // ended, with the current rows left in place.
                        yuYueAdapter.setEmptyView(mEmptyView);
                        yuYueAdapter.loadMoreEnd();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // getMessage can be null; String.valueOf turns it into the text "null" so the
                    // log call always receives a string.
                    Log.e("<<<<<<<<<<<", String.valueOf(e.getMessage()));
                    // The failed page is asked for again on the next load-more.
                    if (swipRefresh != null) {
                        swipRefresh.setRefreshing(false);
                        // The step back only happens while swipRefresh is still bound, and never
                        // below page 1.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                        yuYueAdapter.loadMoreFail();
                    }
                }
            }, loginId, token, pageNnumber, keyWord);
        } else {
            if (swipRefresh != null) {
                swipRefresh.setRefreshing(false);
            }
            ToastUtils.showShort("请输入项目名称");
        }

    }

    @Override
    protected void initData() {
        // The keyword is taken when the icon is tapped; empty text shows a toast here and sends no
        // request, while text made only of spaces passes this check and is left to loadData.
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchName = etSearch.getText().toString();
                if (searchName != null && !searchName.equals("")) {
                    // A new search starts again at page 1.
                    pageNumber = 1;
                    loadData(String.valueOf(pageNumber), searchName);
                } else {
                    Toast.makeText(MyYuYueSearchActivity.this, "请输入项目名称", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Only the back icon is routed here; it closes the activity.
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
