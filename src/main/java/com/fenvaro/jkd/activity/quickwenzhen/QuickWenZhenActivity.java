/*
 * Shows a four-column grid of items below a header that holds a search box and two entries, one
 * for the doctor team and one for the user's own doctors. loadData fetches the grid in one request
 * that sends only the access token. The reply fills the adapter, shows the empty view when it has
 * no rows, or shows the error view on failure. Tapping a grid item or the search box opens
 * SearchDoctorActivity with an "item" extra; the header entries open DoctorTeamActivity and
 * MyDoctorActivity.
 */
package com.fenvaro.jkd.activity.quickwenzhen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.quickWenZhenAdapter.QuickWZAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.quickwenzhen.QuickWZBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickWenZhenActivity extends BaseNoveActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter. The item click reads its rows by position.
     */
    private List<QuickWZBean.InforListBean> list;
    /**
     * pageNumber decides whether a reply replaces the rows (when it is 1) or appends them, and
     * each non-empty reply increments it.
     */
    private int pageNumber = 1;//请求网络数据页码
    private int pageSize = 10;//每页数据量
    private QuickWZAdapter wzAdapter;
    private View mEmptyView;
    private View mErrorView;


    /**
     * All setup happens in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("快速咨询");
        tvSave.setVisibility(View.INVISIBLE);
        // Both state views are inflated before loadData runs, because its callbacks pass them to
        // setEmptyView.
        mEmptyView = getLayoutInflater().inflate(
                R.layout.item_empty, (ViewGroup) recyclerView.getParent(), false);
        mErrorView = getLayoutInflater().inflate(
                R.layout.item_error, (ViewGroup) recyclerView.getParent(), false);
        // initAdapter comes first: setHead and the reply callbacks both use wzAdapter.
        initAdapter();
        loadData();
        LinearLayout reFresh = mErrorView.findViewById(R.id.ll_refrsh);
        reFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry empties the list before requesting again.
                list.clear();
                loadData();
            }
        });
    }

    private void initAdapter() {
        list = new ArrayList<>();
        wzAdapter = new QuickWZAdapter(R.layout.item_qucik_wz, list, this);
        wzAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The header is set before the adapter is attached to the RecyclerView.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        setHead(recyclerView);
        recyclerView.setAdapter(wzAdapter);
        wzAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(QuickWenZhenActivity.this, SearchDoctorActivity.class);
                // Both extras are strings: "ksdm" holds the tapped row's getKxdm value, and "item"
                // holds the position as text.
                intent.putExtra("ksdm", list.get(position).getKxdm());
                intent.putExtra("item", position + "");
                startActivity(intent);
            }
        });
    }

    /**
     * 头部搜索框
     */
    private void setHead(RecyclerView parent) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_quick_wz_head, parent, false);
        EditText etSearch = view.findViewById(R.id.et_search);
        LinearLayout llTeam = view.findViewById(R.id.ll_doctor_team);
        LinearLayout llMyDoctor = view.findViewById(R.id.ll_my_doctor);
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuickWenZhenActivity.this, SearchDoctorActivity.class);

                // The search box sends "item" as "0" and no "ksdm" extra.
                intent.putExtra("item", "0");

                startActivity(intent);
            }
        });
        llTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuickWenZhenActivity.this, DoctorTeamActivity.class);
                startActivity(intent);
            }
        });
        llMyDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QuickWenZhenActivity.this, MyDoctorActivity.class));
            }
        });
        // setHeaderView needs wzAdapter, so setHead may run only after the adapter is created.
        wzAdapter.setHeaderView(view);
    }

    /**
     * 请求网络数据
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", PrefUtils.getString(this, "token", ""));
        HttpRequest.execute(new MyObserver<QuickWZBean>(QuickWenZhenActivity.this) {
            @Override
            public void onNext(QuickWZBean bean) {
                super.onNext(bean);
                if (bean.isSuccess()) {
                    if (bean.getInforList() != null && bean.getInforList().size() > 0) {
                        // On the first page the reply replaces the adapter's rows instead of
                        // appending to them.
                        if (pageNumber == 1) {
                            wzAdapter.getData().clear();
                            wzAdapter.addData(bean.getInforList());
                        } else {
                            wzAdapter.addData(bean.getInforList());
                        }
                        pageNumber++;
                        // With pageSize 10, a reply of 7 rows ends load-more and a reply of 10
                        // rows marks it complete.
                        if (bean.getInforList().size() < pageSize) {
                            wzAdapter.loadMoreEnd();
                        } else wzAdapter.loadMoreComplete();

                    } else {
                        wzAdapter.setEmptyView(mEmptyView);
                        wzAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error view carries the retry button that clears the list and calls loadData
                // again.
                wzAdapter.setEmptyView(mErrorView);
            }
        }, ApiUrl.QUICK_WENZHEN, map, new TypeToken<QuickWZBean>() {
        }.getType());
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_quick_wen_zhen;
    }

    @OnClick(R.id.icon_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
        }
    }
}
