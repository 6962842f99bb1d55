/*
 * Shows a paged list of orders requested with payState "2", with pull-to-refresh, load-more
 * paging, and separate empty and retry views. initView builds the two placeholder views and the
 * adapter. initData, which relies on that adapter, wires the refresh and load-more listeners and
 * starts the first load. Every path ends in getOrderData, which posts the token, payState, page
 * and pageSize, and its observer then replaces or appends rows. The page field is the shared
 * state: refresh and retry set it to 1 so the next response replaces the list, and each response
 * with rows advances it.
 */
package com.fenvaro.jkd.fragment.order;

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
import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.order.OrderAllAdapter;
import com.fenvaro.jkd.base.BaseNoveFragment;
import com.fenvaro.jkd.bean.MyOrderBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderShouHuoFragment extends BaseNoveFragment {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;

    private List<MyOrderBean.InforListBean> mList;

    private OrderAllAdapter mOrderAllAdapter;

    private View mEmptyView;
    private View mErrorView;
    /**
     * Next page number to request, starting at 1; it advances only after a response with rows, so
     * an empty, unsuccessful or failed response leaves the same number for the next request.
     */
    private int page = 1;

    /**
     * Also the end-of-list test: a page with fewer rows than this stops load-more, e.g. 7 rows
     * against 10 calls loadMoreEnd.
     */
    private int pageSize = 10;


    @Override
    protected void initView() {
        // Inflated with the RecyclerView's parent for layout params but not attached, so the
        // adapter decides when it is shown.
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) mRecyclerView.getParent(), false);

        mErrorView = getLayoutInflater().inflate(R.layout.item_error, (ViewGroup) mRecyclerView.getParent(), false);

        ImageView ivEmpty = (ImageView) mEmptyView.findViewById(R.id.iv_empty);

        LinearLayout llRefresh = (LinearLayout) mErrorView.findViewById(R.id.ll_refrsh);

        ivEmpty.setBackground(getResources().getDrawable(R.drawable.ic_orders_empty));

        TextView tvEmpty = (TextView) mEmptyView.findViewById(R.id.tv_empty);
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText("暂无相关订单");

        // The adapter starts with this list; later changes go through the adapter.
        mList = new ArrayList<>();

        // The "2" passed here is the same value getOrderData sends as payState.
        mOrderAllAdapter = new OrderAllAdapter(R.layout.item_list_hall, mList, getActivity(), "2");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mOrderAllAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        mRecyclerView.setAdapter(mOrderAllAdapter);

        // Set before any data arrives; getOrderData later swaps in the error view on failure and
        // this view again on an empty result.
        mOrderAllAdapter.setEmptyView(mEmptyView);

        // Tapping the error view reloads the first page
        llRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                getOrderData();
            }
        });

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_fabu;
    }

    @Override
    protected void initData() {

        // Refresh resets page to 1 so the next successful response clears the list instead of
        // appending to it.
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getOrderData();
            }
        });

        // Load-more sends the current page, which already points past the last loaded page because
        // onNext advanced it.
        mOrderAllAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getOrderData();
            }
        }, mRecyclerView);

        getOrderData();
    }

    private void getOrderData() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", PrefUtils.getString(getActivity(), "token", ""));
        map.put("payState", "2");
        map.put("pageNo", page + "");
        map.put("pageSize", pageSize + "");

        HttpRequest.execute(new MyObserver<MyOrderBean>(getActivity()) {
            @Override
            public void onNext(MyOrderBean myOrderBean) {
                super.onNext(myOrderBean);
                // unbind() in the binding class nulls this field, so the check skips the spinner
                // once the views are released.
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                }

                // An unsuccessful response only stops the spinner; rows, page and load-more state
                // stay as they were.
                if (myOrderBean.isSuccess()) {
                    if (myOrderBean.getInforList() != null && myOrderBean.getInforList().size() > 0) {
                        if (page == 1) {
                            mOrderAllAdapter.getData().clear();
                            mOrderAllAdapter.addData(myOrderBean.getInforList());
                        } else {
                            mOrderAllAdapter.addData(myOrderBean.getInforList());
                        }

                        // Example: page 1 returns 10 rows, so page becomes 2, loadMoreComplete
                        // keeps paging open, and the next load-more asks for pageNo 2.
                        page++;
                        if (myOrderBean.getInforList().size() < pageSize) {
                            mOrderAllAdapter.loadMoreEnd();
                        } else {
                            mOrderAllAdapter.loadMoreComplete();
                        }
                    } else {
                        // The empty view only shows while the adapter holds no items, so an empty
                        // first page (a refresh or retry) drops the old rows.
                        if (page == 1) {
                            mOrderAllAdapter.setNewData(null);
                        }
                        mOrderAllAdapter.setEmptyView(mEmptyView);
                        mOrderAllAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                    // The retry view appears only while the adapter holds no rows, and tapping it
                    // resets page to 1 before reloading.
                    mOrderAllAdapter.setEmptyView(mErrorView);
                    mOrderAllAdapter.loadMoreEnd();
                }
            }
        }, ApiUrl.QUICK_MINE_ORDER, map, new TypeToken<MyOrderBean>() {
        }.getType());
    }
}
