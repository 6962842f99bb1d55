/*
 * Shows a health summary screen with the latest blood pressure, blood sugar, blood fat and a
 * fourth reading, each with an alert label, above a prescription list that holds at most one row.
 * Two network requests feed it. loadData fetches prescriptions into the adapter that initAdapter
 * builds. loadHealth fetches the readings, stops the swipe-refresh spinner and passes successful
 * results to setData. initView, initData, the refresh gesture and onResume each run initAdapter,
 * then loadData, then loadHealth. Clicks open web pages, with the saved login id appended to the
 * address, or other activities.
 */
package com.fenvaro.jkd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.just.agentweb.AgentWeb;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.AnalysisActivity;
import com.fenvaro.jkd.activity.WebViewActivity;
import com.fenvaro.jkd.activity.chufang.ChufangDetailActivity;
import com.fenvaro.jkd.activity.chufang.ChufangListActivity;
import com.fenvaro.jkd.adapter.chufang.ChuFangListAdapter;
import com.fenvaro.jkd.bean.MainInfoBean;
import com.fenvaro.jkd.bean.chufang.ChufangBean;
import com.fenvaro.jkd.common.AppConfig;
import com.fenvaro.jkd.fragment.base.BaseMainFragment;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.LogUtils;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Its view fields are filled by HealthFragment_ViewBinding and set back to null on unbind, so they
 * are only usable between those two calls.
 */
public class HealthFragment extends BaseMainFragment implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_callback)
    ImageView mImgCallback;
    private AgentWeb mAgentWeb;
    private View mEmptyView;
    private View mErrorView;
    @BindView(R.id.tv_tolic)
    TextView mTvTolic;
    @BindView(R.id.tv_xuetang)
    TextView mTvXuetang;
    @BindView(R.id.tv_xuetang_value)
    TextView mTvXuetangValue;
    @BindView(R.id.tv_xz)
    TextView mTvXz;
    @BindView(R.id.tv_xz_value)
    TextView mTvXzValue;
    @BindView(R.id.tv_xns)
    TextView mTvXns;
    @BindView(R.id.tv_xns_value)
    TextView mTvXnsValue;
    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout mSwipRefresh;
    /**
     * Sent as the type parameter of the health summary request in loadHealth.
     */
    private String tc = "tc";
    @BindView(R.id.rv_cf_liet)
    RecyclerView mRvCfLiet;

    /**
     * Replaced with a new empty list each time initAdapter runs, so entries from an earlier load
     * never carry over.
     */
    private List<ChufangBean.InforListBean> mList;
    private ChuFangListAdapter mChuFangListAdapter;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static HealthFragment newInstance() {
        Bundle args = new Bundle();
        HealthFragment fragment = new HealthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_health;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("健康管理");
        // The list's parent is passed only to get matching layout params; with attach set to
        // false, neither view is added to the hierarchy here.
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) mRvCfLiet.getParent(), false);
        mErrorView = getLayoutInflater().inflate(R.layout.item_error, (ViewGroup) mRvCfLiet.getParent(), false);
        // INVISIBLE rather than GONE keeps the back button's space in the title bar, so the title
        // does not shift.
        mImgCallback.setVisibility(View.INVISIBLE);
        initAdapter();
        loadData();
        loadHealth();
    }

    /**
     * Every path here rebuilds the adapter before reloading, so each response lands in a new,
     * empty list.
     */
    @Override
    protected void initData() {
        initAdapter();
        loadData();
        loadHealth();
        // The swipe gesture shows the spinner itself; only loadHealth's callbacks hide it again.
        mSwipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initAdapter();
                loadData();
                loadHealth();
            }
        });
        // Posted to the view's message queue so the spinner is turned on after the current setup
        // has finished, rather than during it.
        mSwipRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipRefresh.setRefreshing(true);
                initAdapter();
                loadData();
                loadHealth();
            }
        });
    }

    /**
     * Runs on each resume, so returning from any activity started here rebuilds the list and
     * repeats both requests.
     */
    @Override
    public void onResume() {
        super.onResume();
        initAdapter();
        loadData();
        loadHealth();
    }

    /**
     * btn_fenxi and btn_zice both open AnalysisActivity, and the four health rows open web pages.
     * Ids without a case fall to default and do nothing.
     */
    @OnClick({R.id.rl_seeall, R.id.rl_bloodpressure, R.id.rl_bloodsugar, R.id.bloodfat, R.id.serum_uric_acid, R.id.btn_zice, R.id.btn_fenxi, R.id.look_all_list})
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {
            case R.id.look_all_list:
                startActivity(new Intent(getActivity(), ChufangListActivity.class));
                break;
            case R.id.btn_fenxi:
                intent = new Intent(getActivity(), AnalysisActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_zice:
                intent = new Intent(getActivity(), AnalysisActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_bloodpressure:
                startWebViewActivity(ApiUrl.BLOODPRESSURE);
                LogUtils.i("bloodpressure", "http://203.0.113.11/wxapp/html/tab-health/test-xy.html?customerId=" + AppConfig.getCustomerId());
                break;
            case R.id.rl_bloodsugar:
                startWebViewActivity(ApiUrl.BLOODSUGAR);
                LogUtils.a("bloodsugar", "http://203.0.113.11/wxapp/html/tab-health/test-xt.html?customerId=" + AppConfig.getCustomerId());
                break;
            case R.id.bloodfat:
                startWebViewActivity(ApiUrl.BLOODFAT);
                break;
            case R.id.rl_seeall:
                startWebViewActivity(ApiUrl.SEEALL);
                break;
            default:
                break;
        }
    }

    /**
     * Appends the saved loginId directly to the base address with no separator, so each ApiUrl
     * value passed in must already end where the id belongs. With no saved id, the address opens
     * unchanged.
     */
    private void startWebViewActivity(String url) {
        url = url + PrefUtils.getString(getActivity(), "loginId", "");
        startActivity(new Intent(getContext(), WebViewActivity.class)
                .putExtra("url", url)
        );
    }

    /**
     * Sets a new layout manager and adapter on the RecyclerView each call, replacing the previous
     * ones along with their click handler.
     */
    private void initAdapter() {
        mList = new ArrayList<>();
        mChuFangListAdapter = new ChuFangListAdapter(R.layout.item_chufang_list_fragment, mList, getActivity());
        mChuFangListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRvCfLiet.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCfLiet.setAdapter(mChuFangListAdapter);
        mChuFangListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read back from the adapter's current data at the clicked position, so
                // it is the item shown there now.
                ChufangBean.InforListBean inforListBean = (ChufangBean.InforListBean) adapter.getData().get(position);
                if(inforListBean.prescriptionId != null){
                    // The "0" is written onto the bean itself, so later clicks on the same row
                    // also see "0".
                    if (inforListBean.dispensary == null){
                        inforListBean.dispensary = "0";
                    }
                    // The detail address is ApiUrl.CHUFANG followed directly by the prescription
                    // id. auditStatus is passed on as it is, even when null.
                    startActivity(new Intent(getContext(), ChufangDetailActivity.class)
                            .putExtra("url", ApiUrl.CHUFANG + inforListBean.prescriptionId)
                            .putExtra("dispensary", inforListBean.dispensary)
                            .putExtra("reviewState", inforListBean.auditStatus)//处方审核状态
                    );
                }else {
                    // A row without a prescription id opens nothing and shows a short message
                    // instead.
                    ToastUtils.showShort(R.string.chufangID);
                }
            }
        });
    }

    /**
     * page and pageSize are never changed in this class, so every load asks for one item from the
     * first page.
     */
    private int page = 1;
    private int pageSize = 1;

    /**
     * Requests type 0 prescriptions using the saved access token.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", PrefUtils.getString(getActivity(), "token", ""));
        map.put("pageNo", "" + page);
        map.put("pageSize", "" + pageSize);
        map.put("type", "0");

        HttpRequest.execute(new MyObserver<ChufangBean>(getActivity()) {

            @Override
            public void onNext(ChufangBean chufangBean) {
                super.onNext(chufangBean);
                // On failure or an empty list nothing is set, so the list stays as initAdapter
                // left it: empty.
                if (chufangBean.success && chufangBean.inforList != null && chufangBean.inforList.size() > 0) {
                    if (page == 1) {
                        // Only the first entry is shown; for example, three returned items still
                        // give a one-row list. subList is a view backed by the response list.
                        mChuFangListAdapter.setNewData(chufangBean.inforList.subList(0, 1));
                    } else {
                        // For any later page, only the response's first entry is appended.
                        mChuFangListAdapter.addData(chufangBean.inforList.get(0));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the base observer's handling runs here; the spinner is left for loadHealth
                // to stop.
                super.onError(e);
            }
        }, ApiUrl.CHUFANG_WENZHEN, map, new TypeToken<ChufangBean>() {
        }.getType());
    }

    /**
     * Both the success and error paths stop the spinner, and setData runs only when the response's
     * success flag is true.
     */
    private void loadHealth() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", tc);
        map.put("customerId", AppConfig.getCustomerId());

        HttpRequest.execute(new MyObserver<MainInfoBean>(getActivity()) {
            @Override
            public void onNext(MainInfoBean record) {
                super.onNext(record);
                // The bound views are set to null on unbind, so a response arriving after the view
                // is gone must not touch them.
                if (mSwipRefresh != null) {
                    mSwipRefresh.setRefreshing(false);
                }
                if (record.success && mSwipRefresh != null) {
                    setData(record);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mSwipRefresh != null) {
                    mSwipRefresh.setRefreshing(false);
                }
            }
        }, ApiUrl.TOTALVALUE, map, new TypeToken<MainInfoBean>() {
        }.getType());
    }

    /**
     * Fills the four reading groups independently. Within a group, the value and the alert label
     * are checked separately, so a reading with a value but no label updates only the value view.
     */
    private void setData(MainInfoBean info) {
        if (info == null || info.object == null)
            return;
        MainInfoBean.ObjectBean.BloodPressureBean bloodPressure = info.object.bloodPressure;
        if (bloodPressure != null && !TextUtils.isEmpty(bloodPressure.fSystolic) && !TextUtils.isEmpty(bloodPressure.fDiastolic)) {
            // Systolic first. For example, fSystolic 120 and fDiastolic 80 show as "120/80".
            // Like the other readings, missing values keep the previous text.
            mTvTolic.setText(bloodPressure.fSystolic+"/"+bloodPressure.fDiastolic);
        }

        MainInfoBean.ObjectBean.BloodSugarBean bloodSugar = info.object.bloodSugar;
        if (bloodSugar != null) {
            if (!TextUtils.isEmpty(bloodSugar.fGlucose)) {
                mTvXuetang.setText(bloodSugar.fGlucose);
            }
            if (!TextUtils.isEmpty(bloodSugar.alertName)) {
                mTvXuetangValue.setText(bloodSugar.alertName);
            }
        }

        MainInfoBean.ObjectBean.BloodFatBean bloodFat = info.object.bloodFat;
        if (bloodFat != null) {
            // The blood fat group reads tc and tcAlertName, unlike the other groups, which read
            // alertName.
            if (!TextUtils.isEmpty(bloodFat.tc)) {
                mTvXz.setText(bloodFat.tc);
            }
            if (!TextUtils.isEmpty(bloodFat.tcAlertName)) {
                mTvXzValue.setText(bloodFat.tcAlertName);
            }
        }

        MainInfoBean.ObjectBean.BloodTrioneBean bloodTrione = info.object.bloodTrione;
        if (bloodTrione != null) {
            if (!TextUtils.isEmpty(bloodTrione.trione)) {
                mTvXns.setText(bloodTrione.trione);
            }
            if (!TextUtils.isEmpty(bloodTrione.alertName)) {
                mTvXnsValue.setText(bloodTrione.alertName);
            }
        }
    }

    //监听加载进度
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        // The empty body means progress changes are received and ignored.
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
        }
    };
    private WebView mWebView;

}
