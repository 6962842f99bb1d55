/*
 * Shows a refreshable, pageable list of therapist entries built locally rather than fetched.
 * Pull-to-refresh and the adapter's load-more request both call loadData, which makes a batch of
 * strings and hands it to the adapter three seconds later. pageNumber picks replace versus append,
 * count picks the batch size, and content numbers the entries across all batches.
 */
package com.fenvaro.jkd.activity;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.DoctorDesignAdapter;
import com.fenvaro.jkd.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DoctorDesignActivity extends BaseActivity {
    private int page = 1;
    private ImageView iconBack;
    private TextView tvTitle;
    private TextView tvSave;
    private RecyclerView recyclerView;
    private DoctorDesignAdapter designAdapter;
    private List<String> lists;
    private SwipeRefreshLayout swipeRefreshLayout;
    private int pageNumber = 1;
    private int pageSize = 10;
    private int content = 0;
    private int count = 0;
    private int lastVisibleItem;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_doctor_design;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        iconBack = (ImageView) findViewById(R.id.icon_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvTitle.setText("理疗师列表");
        // INVISIBLE keeps the hidden save button's space in the header.
        tvSave.setVisibility(View.INVISIBLE);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        initAdapter();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // count is set to 1, not 0, so the refresh and the next two load-more calls give
                // ten entries each and the third gives five; content is not reset, so numbering
                // continues.
                pageNumber = 1;
                count = 1;
                //获取数据
                loadData();
            }
        });
        designAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        });

    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // The ten starting rows are numbered 0 to 9, and content also starts at 0, so the first
        // batch repeats those numbers.
        lists = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            lists.add("xiaoxin" + i);
        }
        designAdapter = new DoctorDesignAdapter(R.layout.item_doctor_design, lists);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(designAdapter);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        final List<String> loadList = new ArrayList<>();
        // count 0 to 3 gives a batch of 10 and anything higher gives 5, so on a fresh screen the
        // first four calls give ten each and the fifth gives five.
        if (count <= 3) {
            for (int i = 0; i < 10; i++) {
                loadList.add("xiaoxin" + content);
                content++;
            }
        } else {
            for (int i = 0; i < 5; i++) {
                loadList.add("xiaoxin" + content);
                content++;
            }
        }

        ++count;
        // Handler() binds to the calling thread's looper, here the main thread, so the delayed
        // update runs where the adapter may be touched.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
                if (loadList != null && loadList.size() > 0) {
                    // pageNumber 1 means a refresh or the first load, so the batch replaces the
                    // list; later batches are appended.
                    if (pageNumber == 1) {
                        designAdapter.setNewData(loadList);
                    } else {
                        designAdapter.addData(loadList);
                    }
                    ++pageNumber;
                    // A batch shorter than pageSize (5 < 10) tells the adapter there is nothing
                    // more to load; a full one re-arms load-more.
                    if (loadList.size() < pageSize) {
                        designAdapter.loadMoreEnd();
                    } else {
                        designAdapter.loadMoreComplete();
                    }
                }
            }
        }, 3000);
    }

    private void loadData1() {
        // Refills lists, the list the adapter was created with, with six entries; after the same
        // 3000 ms delay they replace or extend the shown data like loadData, and since 6 < 10
        // load-more is ended.
        lists.clear();
        for (int i = 0; i < 6; i++) {
            lists.add("xiaoxin" + i);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lists != null && lists.size() > 0) {
                    if (pageNumber == 1) {
                        designAdapter.setNewData(lists);
                    } else {
                        designAdapter.addData(lists);
                    }
                    ++pageNumber;
                    if (lists.size() < pageSize) {
                        designAdapter.loadMoreEnd();
                    } else {
                        designAdapter.loadMoreComplete();
                    }
                }
            }
        }, 3000);
    }

    @Override
    protected void initListener() {
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getData(int reqeust) {
    }
}
