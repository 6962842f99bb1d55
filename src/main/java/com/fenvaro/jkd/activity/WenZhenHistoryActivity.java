/*
 * Lists the user's consultation history and prescriptions in one RecyclerView, switched by a
 * two-segment tab bar. signType records the active tab and page holds the next page number. Tab
 * switches, pull-to-refresh and the adapter's load-more callback all read these two fields to
 * choose the endpoint and the pageNo. Both requests send the saved access token, pageNo, pageSize
 * and type "0". A page-1 result replaces the adapter's data, later pages append, and a page
 * shorter than pageSize stops further loading.
 */
package com.fenvaro.jkd.activity;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.WenZhenAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.chufang.ChufangBean;
import com.fenvaro.jkd.bean.MessageWzBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WenZhenHistoryActivity extends BaseNoveActivity {
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tab_layout_sign)
    SegmentTabLayout tabLayoutSign;
    @BindView(R.id.rv_list_sign)
    RecyclerView rvListSign;
    private WenZhenAdapter zhenAdapter;
    ArrayList<MultiItemEntity> list;
    /**
     * The tab position is stored as signType. Position 0 loads through getWenZhenTuWen and
     * position 1 through getChuFang.
     */
    private String[] mTitles = {"问诊", "处方"};
    /**
     * Page numbers start at 1. The counter is advanced only after a successful page that contains
     * items.
     */
    private int page = 1;
    /**
     * Also used as the threshold: a response with fewer items than this means there is nothing
     * more to load.
     */
    private int pageSize = 10;
    private int signType = 0;
    /**
     * Shown by the adapter when its list is empty after a successful but empty response.
     */
    private View mEmptyView;
    private View mHeadView;
    /**
     * Replaces the empty view after a network error; its refresh area calls reFresh().
     */
    private View mErrorView;
    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wen_zhen_history;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("问诊历史");
        tvSave.setVisibility(View.INVISIBLE);
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Inflated against the list's parent only to get layout params; attachToRoot is false so
        // that the adapter can place the view.
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) rvListSign.getParent(), false);
        ImageView ivEmpty = (ImageView) mEmptyView.findViewById(R.id.iv_empty);
        ivEmpty.setBackground(getResources().getDrawable(R.drawable.ic_inquiry_empty));
        TextView tvEmpty = (TextView) mEmptyView.findViewById(R.id.tv_empty);
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText("暂无相关问诊");
        mErrorView = getLayoutInflater().inflate(R.layout.item_error, (ViewGroup) rvListSign.getParent(), false);
        // The tab callbacks set up here use zhenAdapter, so they depend on initAdapter having
        // created it before a tab is tapped.
        headView();
        LinearLayout ll_refrsh = (LinearLayout) mErrorView.findViewById(R.id.ll_refrsh);
        ll_refrsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reFresh();
            }
        });
    }

    @Override
    protected void initData() {
        initAdapter();
        // Load-more requests use the current page and whichever tab signType names.
        zhenAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (signType == 0) {
                    // The consultation request always passes inquisitionType "1".
                    getWenZhenTuWen("1");
                } else if (signType == 1) {
                    getChuFang();
                }
            }
        }, rvListSign);
        // reFresh() only installs the pull-to-refresh listener. The first data request has already
        // been made inside initAdapter().
        reFresh();
    }


    //头部视图
    private void headView() {
        tabLayoutSign.setTabData(mTitles);
        tabLayoutSign.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Resetting to page 1 makes the new tab's first response replace the list instead
                // of appending to it.
                page = 1;
                if (position == 0) {
                    // Clearing getData() changes the list directly without notifying the
                    // RecyclerView, so notifyDataSetChanged() is needed to remove the old tab's
                    // rows right away.
                    zhenAdapter.getData().clear();
                    zhenAdapter.notifyDataSetChanged();
                    signType = position;
                    getWenZhenTuWen("1");
                } else if (position == 1) {
                    zhenAdapter.getData().clear();
                    zhenAdapter.notifyDataSetChanged();
                    signType = position;
                    getChuFang();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    //下拉刷新
    private void reFresh() {
        // A pull resets to page 1 and reloads the current tab; the page-1 branch in the response
        // handler then replaces the old rows.
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (signType == 0) {
                    getWenZhenTuWen("1");
                } else if (signType == 1) {
                    getChuFang();
                }
            }
        });
    }


    /**
     * The initial load uses page 1 on tab 0, which matches signType's starting value.
     */
    private void initAdapter() {
        list = new ArrayList<>();
        zhenAdapter = new WenZhenAdapter(list, this);
        zhenAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rvListSign.setLayoutManager(new LinearLayoutManager(this));
        rvListSign.setAdapter(zhenAdapter);
        getWenZhenTuWen("1");
    }


    //问诊图文视频
    private void getWenZhenTuWen(final String inquisitionType) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", PrefUtils.getString(this, "token", ""));
        params.put("pageNo", page + "");
        params.put("pageSize", pageSize + "");
        params.put("type", "0");
        params.put("inquisitionType", inquisitionType);
        HttpRequest.execute(new MyObserver<MessageWzBean>(this) {
            @Override
            public void onNext(MessageWzBean info) {
                super.onNext(info);
                // swipRefresh becomes null once the view binding has been unbound, so a late
                // response skips the spinner call.
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                }
                // An unsuccessful response changes nothing else: the list and page stay as they
                // were.
                if (info.isSuccess()) {
                    if (null != info.getInforList() && info.getInforList().size() > 0) {
                        // For example, a first response of 10 items clears the list, adds them,
                        // sets page to 2 and leaves load-more on. A second response of 4 items
                        // appends them, sets page to 3 and ends load-more, leaving 14 rows.
                        if (page == 1) {
                            zhenAdapter.getData().clear();
                            zhenAdapter.addData(info.getInforList());
                        } else {
                            zhenAdapter.addData(info.getInforList());
                        }
                        page++;
                        if (info.getInforList().size() < pageSize) {
                            zhenAdapter.loadMoreEnd();
                        } else {
                            zhenAdapter.setEmptyView(mEmptyView);
                            zhenAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty response leaves page unchanged and stops load-more. On page 1
                        // the empty view appears; on later pages the rows already shown stay.
                        zhenAdapter.setEmptyView(mEmptyView);
                        zhenAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error view and the end of load-more are applied only while the binding is
                // still in place.
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                    zhenAdapter.setEmptyView(mErrorView);
                    zhenAdapter.loadMoreEnd();
                }
            }
        }, ApiUrl.SHIPIN_TUWEN_WENZHEN, params, new TypeToken<MessageWzBean>() {
        }.getType());
    }

    /**
     * 找到处方
     */
    private void getChuFang() {
        // Follows the same paging and view rules as getWenZhenTuWen, but sends no inquisitionType
        // and parses the result as ChufangBean from CHUFANG_WENZHEN.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", PrefUtils.getString(this, "token", ""));
        params.put("pageNo", page + "");
        params.put("pageSize", pageSize + "");
        params.put("type", "0");
        HttpRequest.execute(new MyObserver<ChufangBean>(this) {
            @Override
            public void onNext(ChufangBean info) {
                super.onNext(info);
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                }
                if (info.isSuccess()) {
                    if (null != info.getInforList() && info.getInforList().size() > 0) {
                        if (page == 1) {
                            zhenAdapter.getData().clear();
                            zhenAdapter.addData(info.getInforList());
                        } else {
                            zhenAdapter.addData(info.getInforList());
                        }
                        page++;
                        if (info.getInforList().size() < pageSize) {
                            zhenAdapter.loadMoreEnd();
                        } else {
                            zhenAdapter.setEmptyView(mEmptyView);
                            zhenAdapter.loadMoreComplete();
                        }
                    } else {
                        zhenAdapter.setEmptyView(mEmptyView);
                        zhenAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                    zhenAdapter.setEmptyView(mErrorView);
                    zhenAdapter.loadMoreEnd();
                }
            }
        }, ApiUrl.CHUFANG_WENZHEN, params, new TypeToken<ChufangBean>() {
        }.getType());
    }
}
