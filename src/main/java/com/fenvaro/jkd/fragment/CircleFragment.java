/*
 * Shows a four-column grid for quick consultation, with a header that holds a search box and two
 * shortcut rows, each opening another activity. loadData posts the stored access token to
 * QUICK_WENZHEN and fills the adapter from the response's info list. An empty list or a request
 * error swaps in an empty or error view. Tapping an item opens SearchDoctorActivity with that
 * item's code and position, and the error view's retry area clears the list and loads again.
 */
package com.fenvaro.jkd.fragment;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.quickwenzhen.DoctorProvinceActivity;
import com.fenvaro.jkd.activity.quickwenzhen.MyDoctorActivity;
import com.fenvaro.jkd.activity.quickwenzhen.SearchDoctorActivity;
import com.fenvaro.jkd.adapter.quickWenZhenAdapter.QuickWZAdapter;
import com.fenvaro.jkd.bean.quickwenzhen.QuickWZBean;
import com.fenvaro.jkd.fragment.base.BaseMainFragment;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleFragment extends BaseMainFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private QuickWZAdapter wzAdapter;
    private List<QuickWZBean.InforListBean> list;
    /**
     * Decides only whether a response replaces (1) or appends to the adapter data; it is not put
     * in the request map.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Both views are built once in initView and handed to the adapter as its empty view, depending
     * on the last result.
     */
    private View mEmptyView;
    private View mErrorView;


    public static CircleFragment newInstance() {
        Bundle args = new Bundle();
        CircleFragment fragment = new CircleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_quick_wen_zhen_fragment;
    }

    @Override
    protected void initView() {
        tvTitle.setText("快速咨询");
        tvSave.setVisibility(View.INVISIBLE);
        // Inflated with the list's parent only for layout params; attachToRoot is false, so the
        // adapter places it through setEmptyView.
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) recyclerView.getParent(), false);
        mErrorView = getLayoutInflater().inflate(R.layout.item_error, (ViewGroup) recyclerView.getParent(), false);
        // Must run before loadData, whose callbacks use wzAdapter, and before setHead, which
        // attaches the header to it.
        initAdapter();
        loadData();
        mErrorView.findViewById(R.id.ll_refrsh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pageNumber is not reset here; after an initial error it is still 1, so the
                // retried response replaces the data.
                list.clear();
                loadData();
            }
        });
        iconBack.setVisibility(View.INVISIBLE);
    }

    /**
     * 数据适配器
     */
    private void initAdapter() {
        list = new ArrayList<>();
        wzAdapter = new QuickWZAdapter(R.layout.item_qucik_wz, list, getContext());
        wzAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Four items per row in the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        setHead(recyclerView);
        recyclerView.setAdapter(wzAdapter);
        wzAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), SearchDoctorActivity.class);
                // Sends the tapped row's getKxdm value as ksdm and its position as a string in
                // item; the header search box sends "0" instead.
                intent.putExtra("ksdm", list.get(position).getKxdm());
                intent.putExtra("item", position + "");
                startActivity(intent);
            }
        });
    }

    /**
     * 加载recyclerView头部信息
     */
    private void setHead(RecyclerView recyclerView) {

        // The RecyclerView is passed only for layout params; the header is attached through
        // setHeaderView below.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.activity_quick_wz_head_fargment, recyclerView, false);

        EditText etSearch = (EditText) headerView.findViewById(R.id.et_search);
        // ll_doctor_team opens DoctorProvinceActivity, and ll_my_doctor opens MyDoctorActivity.
        LinearLayout llDoctorTeam = (LinearLayout) headerView.findViewById(R.id.ll_doctor_team);
        LinearLayout llMyDoctor = (LinearLayout) headerView.findViewById(R.id.ll_my_doctor);

        // Tapping the search box opens SearchDoctorActivity instead of taking text input here.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchDoctorActivity.class);
                intent.putExtra("item", "0");
                startActivity(intent);
            }
        });

        llDoctorTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DoctorProvinceActivity.class);
                startActivity(intent);
            }
        });

        llMyDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyDoctorActivity.class);
                startActivity(intent);
            }
        });
        wzAdapter.setHeaderView(headerView);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        Map<String, String> newMap = new HashMap<>();
        // Empty string when no token has been stored.
        newMap.put("access_token", PrefUtils.getString(getContext(),"token",""));

        HttpRequest.execute(new MyObserver<QuickWZBean>(getContext()) {
            @Override
            public void onNext(QuickWZBean quickWZBean) {
                super.onNext(quickWZBean);
                // An unsuccessful response changes nothing: no rows, no empty view, and the
                // load-more state is left as it was.
                if (quickWZBean.isSuccess()) {
                    if (quickWZBean.getInforList() != null && quickWZBean.getInforList().size() > 0) {
                        // First page: clear the adapter's data, then add, so earlier rows are
                        // replaced.
                        if (pageNumber == 1) {
                            wzAdapter.getData().clear();
                            wzAdapter.addData(quickWZBean.getInforList());
                        } else {
                            wzAdapter.addData(quickWZBean.getInforList());
                        }
                        pageNumber++;
                        // With pageSize 10, a 7-item response calls loadMoreEnd, while exactly 10
                        // calls loadMoreComplete.
                        if (quickWZBean.getInforList().size() < pageSize) {
                            wzAdapter.loadMoreEnd();
                        } else {
                            wzAdapter.loadMoreComplete();
                        }
                    } else {
                        // A null or empty list shows mEmptyView and ends load-more, replacing any
                        // error view set earlier.
                        wzAdapter.setEmptyView(mEmptyView);
                        wzAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // After the base observer's handling, the error view offers its retry area.
                super.onError(e);
                // Installs the error view as the adapter's empty view; a later empty success swaps
                // it back to mEmptyView.
                wzAdapter.setEmptyView(mErrorView);
            }
        }, ApiUrl.QUICK_WENZHEN, newMap, new TypeToken<QuickWZBean>() {
        }.getType());


    }

    @Override
    protected void initData() {

    }
}
