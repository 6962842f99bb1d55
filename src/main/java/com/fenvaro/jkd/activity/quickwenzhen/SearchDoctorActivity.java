/*
 * Lists doctors from a paged search request and lets the user narrow the list by typed name, by a
 * two-level picker filled from a second request, and by a two-choice type popup. Every filter
 * change goes through loadData, which builds the query from the fields sjks, ksdm and typeFlags
 * plus the search box text. Its reply either replaces or appends the adapter rows, depending on
 * the field pageNumber. initModle must have filled mainList before the picker can open, and
 * onClick checks this. Refresh, load-more, the error view's retry and onRestart all call loadData
 * with the current filters.
 */
package com.fenvaro.jkd.activity.quickwenzhen;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.MainAdapter;
import com.fenvaro.jkd.adapter.MoreAdapter;
import com.fenvaro.jkd.adapter.quickWenZhenAdapter.SearchDoctorAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.Bean;
import com.fenvaro.jkd.bean.quickwenzhen.DoctorListBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.StringUtil;
import com.fenvaro.jkd.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 搜索医生
 *
 * */
public class SearchDoctorActivity extends BaseNoveActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.image_search)
    LinearLayout imageSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_keshi)
    TextView tvKeshi;
    @BindView(R.id.ll_keshi)
    LinearLayout llKeshi;
    @BindView(R.id.tv_my_type)
    TextView tvMyType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;
    @BindView(R.id.id_view)
    View mView;

    private ListView mainlist;
    private ListView morelist;
    private MainAdapter mainAdapter;
    private MoreAdapter moreAdapter;
    private PopupWindow popWindow;

    private DisplayMetrics dm;

    private List<DoctorListBean.InforListBean> list;
    private SearchDoctorAdapter doctorAdapter;

    /**
     * 1-based page of the latest request. Refresh, name search and onRestart reset it to 1, and
     * load-more increments it. onNext reads it to decide between replacing and appending rows.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private View mEmptyView;
    private View mErrorView;

    /**
     * sjks and ksdm are sent as request parameters only when non-empty. initView overwrites sjks
     * with the intent extra keyed "ksdm", while ksdm starts as "-1", a non-empty value, so early
     * requests carry it.
     */
    private String sjks = "";
    private String ksdm = "-1";
    /**
     * Sent as the medicine parameter. The type popup sets it to "0" or "1"; an inner picker choice
     * and a name search reset it to empty.
     */
    private String typeFlags;

    /**
     * Outer rows of the picker, filled by initModle's reply. It stays empty if that request fails
     * or reports no success.
     */
    private List<Bean.InforListBean> mainList;
    /**
     * Outer row preselected in the picker. It starts from the intent extra "item" and then follows
     * the user's outer choice.
     */
    private int mainSelectedPosition;
    /**
     * Inner row chosen last; it keeps the int default 0 until one is picked.
     */
    private int moreSelectedPosition;

    /**
     * Inner entries currently shown in the second list. The inner click handler indexes into it,
     * so it is refilled whenever the outer choice changes.
     */
    List<Bean.InforListBean.KsdmListBean> listBeans = new ArrayList<>();
    List<Bean.InforListBean.KsdmListBean> lists;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_doctor;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("查找医生");
        tvSave.setVisibility(View.INVISIBLE);
        sjks = getIntent().getStringExtra("ksdm");
        // The launching intent must carry "item" as a decimal string. Integer.parseInt throws
        // NumberFormatException on null or non-numeric text, so otherwise the screen fails during
        // setup.
        mainSelectedPosition = Integer.parseInt(getIntent().getStringExtra("item"));

        // Both views are inflated once against the list's parent for layout params but are not
        // attached. The adapter swaps between them, using the error one after a failed request.
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) recyclerView.getParent(), false);
        mErrorView = getLayoutInflater().inflate(R.layout.item_error, (ViewGroup) recyclerView.getParent(), false);
        initAdapter();
        // Pull-to-refresh restarts paging at 1 with the current filters.
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                loadData(String.valueOf(pageNumber), sjks, ksdm);
            }
        });
        // Each load-more asks for the next page. For example, after a full page 1, pageNumber
        // becomes 2, the request sends pageNo "2", and onNext appends the rows.
        doctorAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNumber++;
                loadData(String.valueOf(pageNumber), sjks, ksdm);
            }
        });
        loadData(String.valueOf(pageNumber), sjks, ksdm);

        // The error view's retry area runs the same page-1 reload as pull-to-refresh, with the
        // spinner shown.
        LinearLayout mReFresh = (LinearLayout) mErrorView.findViewById(R.id.ll_refrsh);
        mReFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reFresh();
            }
        });

        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        initModle();
        // Every edit of the box, including setText calls from code, reloads page 1 with the
        // current sjks and ksdm and the new text as name. Typing five characters therefore sends
        // five requests.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                pageNumber = 1;
                loadData(String.valueOf(pageNumber), sjks, ksdm);
            }
        });

        etSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etSearch.setSingleLine();

    }

    /**
     * Builds and shows the two-level picker under tvKeshi. Outer rows come from mainList, and
     * inner rows come from the chosen outer row's getKsdmList. Picking an inner entry applies that
     * entry's sjks and ksdm and reloads. A new PopupWindow and new adapters are made on every
     * open.
     */
    private void downPopwindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_down, null);
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                900);

        popWindow.setFocusable(true);
        // A background drawable combined with outside-touchable lets a touch outside the popup
        // dismiss it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);

        mainlist = (ListView) view.findViewById(R.id.classify_mainlist);
        morelist = (ListView) view.findViewById(R.id.classify_morelist);

        mainAdapter = new MainAdapter(this, mainList);
        if (!StringUtil.isEmpty("" + mainSelectedPosition)) {
            mainAdapter.setSelectItem(mainSelectedPosition);
        } else {
            mainAdapter.setSelectItem(0);
        }
        mainlist.setAdapter(mainAdapter);

        listBeans = new ArrayList<>();
        lists = new ArrayList<>();
        // mainList is filled asynchronously by initModle. The caller opens the popup only once it
        // holds at least mainSelectedPosition + 1 entries.
        lists = mainList.get(mainSelectedPosition).getKsdmList();
        listBeans.addAll(lists);

        // Picking an outer row rebuilds the inner adapter for that row's entries and refills
        // listBeans, so inner positions map to the list now shown.
        mainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                lists = new ArrayList<>();
                lists = mainList.get(position).getKsdmList();
                initMoreAdapter(lists);
                mainAdapter.setSelectItem(position);
                mainAdapter.notifyDataSetChanged();
                listBeans.clear();
                listBeans.addAll(lists);
                mainSelectedPosition = position;
            }
        });
        mainlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Shows the preselected row's entries; if that row has none, the first row's entries are
        // shown instead.
        if (listBeans.size() > 0) {
            initMoreAdapter(listBeans);
        } else {
            initMoreAdapter(mainList.get(0).getKsdmList());
        }

        if (!StringUtil.isEmpty("" + moreSelectedPosition)) {
            moreAdapter.setSelectItem(moreSelectedPosition);
        } else {
            moreAdapter.setSelectItem(0);
        }

        // Highlights the picker label and dims the type label; the type popup does the reverse.
        tvKeshi.setTextColor(getResources().getColor(R.color.bg_turquoise));
        tvMyType.setTextColor(getResources().getColor(R.color.tab_text_up));

        // The shown rows are cleared at once so stale results do not stay on screen while the
        // filtered request runs. Any type filter is dropped, because an inner choice replaces it.
        morelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                popWindow.dismiss();
                doctorAdapter.getData().clear();
                doctorAdapter.notifyDataSetChanged();

                typeFlags = "";
                tvMyType.setText("类型");
                if (listBeans != null && listBeans.size() > 0) {
                    tvKeshi.setText(listBeans.get(position).getKsmc());
                    sjks = listBeans.get(position).getSjks();
                    ksdm = listBeans.get(position).getKsdm();
                    // setText("") fires afterTextChanged, which sends a page-1 request of its own,
                    // so it comes after the new sjks/ksdm are set.
                    etSearch.setText("");
                    loadData("1", sjks, ksdm);
                    moreSelectedPosition = position;
                } else {
                    ToastUtils.showShort("请先点击科系");
                }
            }
        });
        popWindow.showAsDropDown(tvKeshi);
    }

    /**
     * Replaces the inner adapter with one over the given list. Later selection calls then act on
     * this new moreAdapter.
     */
    private void initMoreAdapter(List<Bean.InforListBean.KsdmListBean> list) {
        moreAdapter = new MoreAdapter(SearchDoctorActivity.this, list);
        morelist.setAdapter(moreAdapter);
        moreAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the picker's outer rows with the stored access token. Only a successful reply adds
     * them to mainList, which onClick checks before opening the picker.
     */
    private void initModle() {
        mainList = new ArrayList<>();
        String token = PrefUtils.getString(this, "token", null);
        Map<String, String> params = new HashMap<>();
        params.put("access_token", token);
        HttpRequest.execute(new MyObserver<Bean>(this) {
            @Override
            public void onNext(Bean objectBaseBean) {
                super.onNext(objectBaseBean);
                if (objectBaseBean.isSuccess()) {
                    mainList.addAll(objectBaseBean.getInforList());
                }
            }
        }, ApiUrl.QUICK_DOCTOR_TEAM_KESHI, params, new TypeToken<Bean>() {
        }.getType());
    }

    /**
     * Posting to the view defers the spinner and the reload to the view's message queue, so they
     * run on the UI thread after the current click has been handled.
     */
    private void reFresh() {
        swipRefresh.post(new Runnable() {

            @Override
            public void run() {
                swipRefresh.setRefreshing(true);
                pageNumber = 1;
                loadData(String.valueOf(pageNumber), sjks, ksdm);
            }
        });
    }

    /**
     * The empty view is set before any data arrives, so it shows until the first page has rows.
     */
    private void initAdapter() {
        list = new ArrayList<>();
        doctorAdapter = new SearchDoctorAdapter(R.layout.item_search_doctor, list,SearchDoctorActivity.this);
        doctorAdapter.setEmptyView(mEmptyView);
        doctorAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(doctorAdapter);
    }

    /**
     * Builds the query from the token, the non-empty filters and the box text, with pageNo taken
     * from the argument and pageSize 10. The argument shadows the field: the reply handler uses
     * the field, not the argument, to choose between replacing and appending.
     */
    private void loadData(String pageNumber, String sjks, String ksdm) {
        String token = PrefUtils.getString(this, "token", null);
        Map<String, String> params = new HashMap<>();
        params.put("access_token", token);
        if (!StringUtil.isEmpty(sjks)) {
            params.put("sjks", sjks);
        }
        if (!StringUtil.isEmpty(ksdm)) {
            params.put("ksdm", ksdm);
        }
        if (!StringUtil.isEmpty(etSearch.getText().toString())) {
            params.put("name", etSearch.getText().toString());
        }
        if (!StringUtil.isEmpty(typeFlags)) {
            params.put("medicine", typeFlags);
        }
        params.put("pageNo", pageNumber);
        params.put("pageSize", "" + pageSize);
        HttpRequest.execute(new MyObserver<DoctorListBean>(this) {
            @Override
            public void onNext(DoctorListBean bean) {
                super.onNext(bean);
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                }
                // A reply without success only stops the spinner; the rows and the load-more state
                // stay as they were.
                if (bean.isSuccess()) {
                    List<DoctorListBean.InforListBean> inforList = bean.getInforList();
                    if (inforList != null && inforList.size() > 0) {
                        if (SearchDoctorActivity.this.pageNumber == 1) {
                            doctorAdapter.setNewData(inforList);
                        } else {
                            doctorAdapter.addData(inforList);
                        }
                        // A short page means there is no more data. With pageSize 10, a page of 7
                        // rows ends load-more, while exactly 10 rows keeps it open for another
                        // request.
                        if (inforList.size() < pageSize) {
                            doctorAdapter.loadMoreEnd();
                        } else {
                            doctorAdapter.loadMoreComplete();
                        }
                    } else {
                        // A null or empty first page clears the shown rows and shows the empty
                        // view; an empty later page keeps them. Either way load-more ends.
                        if (SearchDoctorActivity.this.pageNumber == 1) {
                            doctorAdapter.getData().clear();
                            doctorAdapter.notifyDataSetChanged();
                            doctorAdapter.setEmptyView(mEmptyView);
                        }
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
        }, ApiUrl.QUICK_SEARCH_DOCTOR, params, new TypeToken<DoctorListBean>() {
        }.getType());

    }

    /**
     * Handles the four views whose clicks the binding class routes here.
     */
    @OnClick({R.id.ll_keshi, R.id.ll_type, R.id.icon_back, R.id.image_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.image_search:
                // A name search drops the picker and type filters, so only the typed text narrows
                // the results. For example, typing a name after picking an entry searches across
                // all entries.
                if (!StringUtil.isEmpty(etSearch.getText().toString())) {
                    sjks = "";
                    ksdm = "";
                    typeFlags = "";
                    tvMyType.setText("类型");
                    pageNumber = 1;
                    loadData(pageNumber + "", sjks, ksdm);
                } else {
                    ToastUtils.showShort("请输入医院、科室或医生姓名");
                }
                break;
            case R.id.ll_keshi:
                // The popup needs the department tree of initModle, down to the preselected row.
                if (mainList.size() > mainSelectedPosition) {
                    downPopwindow();
                }
                break;
            case R.id.ll_type:
                // The type popup is a fixed 300 by 300 pixel window, shifted 100 pixels to the
                // right of llType.
                View v = LayoutInflater.from(this).inflate(R.layout.item_popup, null);
                v.setBackgroundColor(getResources().getColor(R.color.white));
                final TextView tv_china = (TextView) v.findViewById(R.id.tv_china);
                final TextView tv_western = (TextView) v.findViewById(R.id.tv_western);

                tvMyType.setTextColor(getResources().getColor(R.color.bg_turquoise));
                tvKeshi.setTextColor(getResources().getColor(R.color.tab_text_up));
                final PopupWindow window = new PopupWindow(v, 300, 300);
                window.setFocusable(true);
                window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
                window.setOutsideTouchable(true);
                window.showAsDropDown(llType, 100, 0);

                tv_china.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // typeFlags and the cleared filters are set before setText(""), so the
                        // watcher's page-1 request already carries them. loadData then sends a
                        // second request with pageNumber, which the watcher has just reset to 1.
                        typeFlags = "0";
                        sjks = "";
                        ksdm = "";
                        etSearch.setText("");
                        loadData(pageNumber + "", sjks, ksdm);
                        window.dismiss();
                        tvMyType.setText("中医");
                        tvKeshi.setText("科室");
                    }
                });
                tv_western.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Same flow as the other choice, with "1" as the medicine value and its
                        // own label.
                        typeFlags = "1";
                        sjks = "";
                        ksdm = "";
                        etSearch.setText("");
                        loadData(pageNumber + "", sjks, ksdm);

                        window.dismiss();
                        tvMyType.setText("西医");
                        tvKeshi.setText("科室");
                    }
                });
                break;
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Reloads with the current filters from page 1 whenever the activity returns to the
        // foreground.
        pageNumber = 1;
        loadData(pageNumber + "", sjks, ksdm);
    }
}
