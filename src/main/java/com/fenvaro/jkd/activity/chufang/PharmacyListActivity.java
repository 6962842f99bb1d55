/*
 * Lists drugstores page by page from ApiUrl.DRUG_STORE_LIST in a RecyclerView with pull-to-refresh
 * and load-more. Tapping an item's image opens it in BigImageActivity. initData builds the
 * adapter, registers both listeners and posts the first load. Each load sends page and pageSize; a
 * non-empty successful reply replaces the rows on page 1 or appends them otherwise, then advances
 * page. Refresh resets page to 1 while load-more reuses it, so page holds the next page to fetch.
 * The empty and error views are inflated once and handed to the adapter as replies arrive.
 */
package com.fenvaro.jkd.activity.chufang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.hall.BigImageActivity;
import com.fenvaro.jkd.adapter.chufang.PharmacyAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.DrugStoreBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PharmacyListActivity extends BaseNoveActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_callback)
    ImageView mImgCallback;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rv_yd_list)
    RecyclerView mRvYdList;
    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout mSwipRefresh;
    private List<DrugStoreBean.InforListBean> mList;
    /**
     * Next page to request, starting at 1; it only advances after a successful, non-empty reply.
     */
    private int page = 1;
    /**
     * Sent as pageSize; a reply shorter than this ends load-more.
     */
    private int pageSize = 10;
    private View mEmptyView;
    private View mErrorView;
    private PharmacyAdapter mPharmacyAdapter;
    /**
     * Sent as the isDrugstore parameter; nothing here changes it from 1.
     */
    private int isDrugstore = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pharmacy_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitle.setText(R.string.zqyd);
        mImgCallback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Inflated against the list's parent with attachToRoot false, so they get fitting layout
        // params but appear only once set on the adapter.
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) mRvYdList.getParent(), false);
        mErrorView = getLayoutInflater().inflate(R.layout.item_error, (ViewGroup) mRvYdList.getParent(), false);


    }

    @Override
    protected void initData() {
        initAdapter();

        mSwipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page makes the reply replace the list instead of appending to it.
                page = 1;
                loadData();
            }
        });

        mPharmacyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the current page, which the last successful reply already advanced.
                loadData();
            }
        }, mRvYdList);

        // Posted so the spinner is set after the view has been laid out, then the first page is
        // loaded.
        mSwipRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipRefresh.setRefreshing(true);
                loadData();
            }
        });
    }

    private void initAdapter() {
        mList = new ArrayList<DrugStoreBean.InforListBean>();
        mPharmacyAdapter = new PharmacyAdapter(R.layout.item_pharmacy_list, mList, this);
        mPharmacyAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRvYdList.setLayoutManager(new LinearLayoutManager(this));
        mRvYdList.setAdapter(mPharmacyAdapter);
        mPharmacyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_yd_img:
                        // getData is the list the adapter shows, so position picks the tapped
                        // item.
                        DrugStoreBean.InforListBean inforListBean = (DrugStoreBean.InforListBean) adapter.getData().get(position);
                        ArrayList<String> imageUrls = new ArrayList<>();
                        // Items without an introduction image ignore the tap.
                        if (inforListBean != null && inforListBean.introduceImg != null) {
                            imageUrls.add(inforListBean.introduceImg);
                            startActivity(new Intent(PharmacyListActivity.this, BigImageActivity.class)
                                    .putExtra("bigimg_url", imageUrls)
                                    .putExtra("position", position));
                        }
                        break;
                }
            }
        });
    }


    private void loadData() {
        Map<String, String> ydMap = new HashMap<>();
        // The stored officeId is sent as parentId, and an unset value becomes an empty string.
        String officeId = PrefUtils.getString(this, "officeId", "");
        ydMap.put("access_token", PrefUtils.getString(this, "token", ""));
        ydMap.put("pageNo", page + "");
        ydMap.put("pageSize", pageSize + "");
        ydMap.put("parentId", officeId);
        ydMap.put("isDrugstore", isDrugstore + "");

        HttpRequest.execute(new MyObserver<DrugStoreBean>(this) {

            @Override
            public void onNext(DrugStoreBean value) {
                super.onNext(value);
                // The binding's unbind nulls this field, and a reply can arrive after that.
                if (mSwipRefresh != null) {
                    mSwipRefresh.setRefreshing(false);
                }
                // When success is false, the list and page stay as they were and load-more is
                // marked failed.
                if (value.success) {
                    if (value.inforList != null && value.inforList.size() > 0) {
                        if (page == 1) {
                            mPharmacyAdapter.setNewData(value.inforList);
                        } else {
                            mPharmacyAdapter.addData(value.inforList);
                        }
                        page++;
                        // Example with pageSize 10: 7 rows call loadMoreEnd because no further
                        // page can exist; exactly 10 rows call loadMoreComplete, so the next
                        // scroll requests the new page.
                        if (value.inforList.size() < pageSize) {
                            mPharmacyAdapter.loadMoreEnd();
                        } else {
                            mPharmacyAdapter.setEmptyView(mEmptyView);
                            mPharmacyAdapter.loadMoreComplete();
                        }
                    } else {
                        // A null or empty list stops further load-more requests and registers the
                        // empty view for when the adapter holds no rows.
                        mPharmacyAdapter.setEmptyView(mEmptyView);
                        mPharmacyAdapter.loadMoreEnd();
                    }
                } else {
                    mPharmacyAdapter.loadMoreFail();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only runs while the views are still bound. It stops the spinner, swaps in the
                // error view and ends load-more; page stays the same, so a refresh retries from
                // page 1.
                if (mSwipRefresh != null) {
                    mSwipRefresh.setRefreshing(false);
                    mPharmacyAdapter.setEmptyView(mErrorView);
                    mPharmacyAdapter.loadMoreEnd();
                }
            }
        }, ApiUrl.DRUG_STORE_LIST, ydMap, new TypeToken<DrugStoreBean>() {
        }.getType());

    }
}
