/*
 * Shows one of two paged doctor lists in a single RecyclerView, chosen by a two-segment tab:
 * followed doctors (signType 0, getMyFocus) and signed doctors (signType 1, getDoctor). The fields
 * page and signType are shared by every trigger. Tab switch, pull-to-refresh, the error view's
 * retry button and onRestart all set page to 1, clear the adapter and request the first page of
 * the current tab. Load-more requests the next page. Each accepted reply appends rows, advances
 * page and ends load-more when a page comes back short. Every listener reaches through
 * doctorAdapter, so initAdapter must have run before any of them fires.
 */
package com.fenvaro.jkd.activity.quickwenzhen;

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
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.quickWenZhenAdapter.MyDoctorAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.quickwenzhen.MyFocusBean;
import com.fenvaro.jkd.bean.quickwenzhen.SignDoctorBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyDoctorActivity extends BaseNoveActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tab_layout_sign)
    SegmentTabLayout tabLayoutSign;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;
    /**
     * Index 0 and 1 of these titles are the tab positions that onTabSelect copies into signType.
     */
    private String[] mTitles = {"我的关注", "签约医生"};
    private MyDoctorAdapter doctorAdapter;
    private View mEmptyView;
    private View mHeadView;
    private View mErrorView;
    ArrayList<MultiItemEntity> list;
    /**
     * Number of the next page to request, starting at 1. A reply checks it to tell whether it is
     * still current.
     */
    private int page = 1;
    private int pageSize = 10;
    private int signType = 0;//0：我的关注,1：签约医生

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("我的医生");
        tvSave.setVisibility(View.INVISIBLE);
        // Inflated against the list's parent with attachToRoot false, so it gets layout params but
        // is not added there. The adapter shows it later through setEmptyView.
        mEmptyView = getLayoutInflater().inflate(
                R.layout.item_empty, (ViewGroup) recyclerView.getParent(), false);
        mErrorView = getLayoutInflater().inflate(
                R.layout.item_error, (ViewGroup) recyclerView.getParent(), false);
        headView();
        // Retry button inside the error view. It reloads the current tab from page 1.
        LinearLayout reFresh = mErrorView.findViewById(R.id.ll_refrsh);
        reFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                // Rows are cleared before the request, so the old rows do not stay on screen while
                // the reply is pending.
                doctorAdapter.getData().clear();
                doctorAdapter.notifyDataSetChanged();
                if (signType == 0) {
                    getMyFocus("1");
                } else if (signType == 1) {
                    getDoctor("0");
                }
            }
        });
    }

    private void headView() {

        // The tab listener reads doctorAdapter only when a tab is picked, not when it is
        // registered.
        tabLayoutSign.setTabData(mTitles);
        tabLayoutSign.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                page = 1;
                if (position == 0) {//我的关注
                    signType = position;
                    doctorAdapter.getData().clear();
                    doctorAdapter.notifyDataSetChanged();
                    getMyFocus("1");
                } else if (position == 1) {//签约医生
                    signType = position;
                    doctorAdapter.getData().clear();
                    doctorAdapter.notifyDataSetChanged();
                    getDoctor("0");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    protected void initData() {
        initAdapter();
        // Load-more reuses the current page value, which the last accepted reply already advanced.
        doctorAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (signType == 0) {
                    getMyFocus("1");
                } else if (signType == 1) {
                    getDoctor("0");
                }
            }
        }, recyclerView);
        reFresh();
    }

    /**
     * Coming back to this screen reloads the tab that was showing, from page 1.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        page = 1;
        doctorAdapter.getData().clear();
        doctorAdapter.notifyDataSetChanged();
        if (signType == 1) {//签约医生
            getDoctor("0");
        }
        if (signType == 0) {//我的关注
            getMyFocus("1");
        }
    }

    private void reFresh() {
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                doctorAdapter.getData().clear();
                doctorAdapter.notifyDataSetChanged();
                if (signType == 0) {
                    getMyFocus("1");
                } else if (signType == 1) {
                    getDoctor("0");
                }

            }
        });
    }

    private void initAdapter() {
        list = new ArrayList<>();
        doctorAdapter = new MyDoctorAdapter(list, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(doctorAdapter);
        // signType starts at 0, so the first load fills the followed-doctors tab.
        getMyFocus("1");
    }

    /**
     * 请求网络数据
     */
    private void getDoctor(String ben) {
        // The token comes from preferences under "token", or an empty string if none is stored.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", PrefUtils.getString(this, "token", ""));
        map.put("pageNo", page + "");
        map.put("pageSize", pageSize + "");
        HttpRequest.execute(new MyObserver<SignDoctorBean>(MyDoctorActivity.this) {
            @Override
            public void onNext(SignDoctorBean bean) {
                super.onNext(bean);
                // A reply for another tab or for a page asked before a restart is stale.
                if (signType != 1 || !map.get("pageNo").equals(page + "")) {
                    return;
                }
                // A stale reply returns above this point, so only the current request stops the
                // refresh spinner.
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                }
                // A reply that is not a success leaves the rows and the load-more state as they
                // were.
                if (bean.isSuccess()) {
                    if (bean.getInforList() != null && bean.getInforList().size() > 0) {
                        // Page 1 replaces whatever is shown; later pages append.
                        if (page == 1) {
                            doctorAdapter.getData().clear();
                            doctorAdapter.addData(bean.getInforList());
                        } else {
                            doctorAdapter.addData(bean.getInforList());
                        }
                        page++;
                        // With pageSize 10, a page of 10 rows moves page from 1 to 2 and allows
                        // more loading. A later page of 4 rows moves it to 3 and ends loading.
                        if (bean.getInforList().size() < pageSize) {
                            doctorAdapter.loadMoreEnd();
                        } else {
                            doctorAdapter.setEmptyView(mEmptyView);
                            doctorAdapter.loadMoreComplete();
                        }

                    } else {
                        // No rows in this page: show the empty view and stop further load-more
                        // calls.
                        doctorAdapter.setEmptyView(mEmptyView);
                        doctorAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The null check skips all UI updates once the binding has cleared swipRefresh.
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                    doctorAdapter.setEmptyView(mErrorView);
                    doctorAdapter.loadMoreEnd();
                }
            }
        }, ApiUrl.QUICK_SIGN_DOCTOR, map, new TypeToken<SignDoctorBean>() {
        }.getType());
    }

    /**
     * Same flow as getDoctor, but for tab 0 with MyFocusBean. Here a full page only calls
     * loadMoreComplete, without setting the empty view.
     */
    private void getMyFocus(String ben) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", PrefUtils.getString(this, "token", ""));
        map.put("pageNo", page + "");
        map.put("pageSize", pageSize + "");
        HttpRequest.execute(new MyObserver<MyFocusBean>(MyDoctorActivity.this) {
            @Override
            public void onNext(MyFocusBean bean) {
                super.onNext(bean);
                // Drop the reply if the user has left tab 0, or if page moved since this request
                // was built. For example, a pageNo "2" reply arriving after a refresh reset page
                // to 1 is ignored.
                if (signType != 0 || !map.get("pageNo").equals(page + "")) {
                    return;
                }
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                }
                if (bean.isSuccess()) {
                    if (bean.getInforList() != null && bean.getInforList().size() > 0) {
                        if (page == 1) {
                            doctorAdapter.getData().clear();
                            doctorAdapter.addData(bean.getInforList());
                        } else {
                            doctorAdapter.addData(bean.getInforList());
                        }
                        page++;
                        if (bean.getInforList().size() < pageSize) {
                            doctorAdapter.loadMoreEnd();
                        } else {
                            doctorAdapter.loadMoreComplete();
                        }

                    } else {
                        doctorAdapter.setEmptyView(mEmptyView);
                        doctorAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                    doctorAdapter.setEmptyView(mErrorView);
                    doctorAdapter.loadMoreEnd();
                }
            }
        }, ApiUrl.QUICK_SIGN_MYFOCUS, map, new TypeToken<MyFocusBean>() {
        }.getType());
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_doctor;
    }

    /**
     * The back icon closes the screen. The binding routes the click here.
     */
    @OnClick(R.id.icon_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
        }
    }
}
