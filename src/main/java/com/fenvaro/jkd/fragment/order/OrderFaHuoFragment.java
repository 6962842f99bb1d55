/*
 * Shows a paged, pull-to-refresh list of orders fetched with payState "1". initView builds the
 * empty and error views and the adapter. initData, which uses that adapter, wires the
 * swipe-refresh and load-more listeners and then fetches the first page. Every fetch goes through
 * getOrderData, which reads the shared page counter and on success either replaces or appends
 * rows, then advances the counter. Swipe-refresh and the error view's retry reset page to 1 first,
 * while load-more does not, so it asks for the next page.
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

public class OrderFaHuoFragment extends BaseNoveFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;

    /**
     * Shown by the adapter when it has no rows, and put back after any successful empty response.
     */
    private View mEmptyView;
    /**
     * Takes the empty view's place after a failed request; its ll_refrsh area retries from page 1.
     */
    private View mErrorView;
    private List<MyOrderBean.InforListBean> mList;
    private OrderAllAdapter mOrderAllAdapter;
    /**
     * Next page number to request: starts at 1, is reset to 1 on every reload, and only moves
     * forward after a successful non-empty page.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected void initView() {
        // The parent is passed only so layout params can be built; attachToRoot is false, so the
        // adapter decides where the view goes.
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) mRecyclerView.getParent(), false);
        mErrorView = getLayoutInflater().inflate(R.layout.item_error, (ViewGroup) mRecyclerView.getParent(), false);
        ImageView emptyImage = mEmptyView.findViewById(R.id.iv_empty);
        LinearLayout errorRefreshLayout = mErrorView.findViewById(R.id.ll_refrsh);
        emptyImage.setBackground(getResources().getDrawable(R.drawable.ic_orders_empty));
        TextView mTvEmpty = mEmptyView.findViewById(R.id.tv_empty);
        mTvEmpty.setVisibility(View.VISIBLE);
        mTvEmpty.setText("暂无相关订单");

        mList = new ArrayList<>();
        // mList becomes the adapter's data list, which getOrderData later clears and extends
        // through getData() and addData.
        mOrderAllAdapter = new OrderAllAdapter(R.layout.item_list_hall, mList, getActivity(), "1");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOrderAllAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mOrderAllAdapter);
        mOrderAllAdapter.setEmptyView(mEmptyView);

        //点击刷新
        errorRefreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reset makes the retry replace the rows rather than append a later page.
                page = 1;
                getOrderData();
            }
        });
    }

    @Override
    protected void initData() {
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getOrderData();
            }
        });

        mOrderAllAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // There is no reset here, so this requests the page after the last one that
                // returned rows.
                getOrderData();
            }
        }, mRecyclerView);

        getOrderData();
    }

    /**
     * Builds the query from the stored token and the current page, then applies the result to the
     * adapter and the page counter.
     */
    private void getOrderData() {
        Map<String, String> params = new HashMap<>();
        // If no token is stored, the request carries an empty string.
        params.put("access_token", PrefUtils.getString(getActivity(), "token", ""));
        params.put("payState", "1");//0：未支付 1：已支付
        // Example: the first page returns 10 rows, page becomes 2, and the next load-more sends
        // pageNo=2.
        params.put("pageNo", page + "");
        params.put("pageSize", pageSize + "");
        HttpRequest.execute(new MyObserver<MyOrderBean>(getActivity()) {
            @Override
            public void onNext(MyOrderBean dataBean) {
                super.onNext(dataBean);
                // swipRefresh is nulled when the bindings are cleared, so a response that arrives
                // afterwards skips the spinner.
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                }
                // An unsuccessful response only stops the spinner and leaves the rows and page
                // unchanged.
                if (dataBean.isSuccess()) {
                    if (dataBean.getInforList() != null && dataBean.getInforList().size() > 0) {
                        // Page 1 means a reload, so old rows go before the new ones are added.
                        if (page == 1) {
                            mOrderAllAdapter.getData().clear();
                            mOrderAllAdapter.addData(dataBean.getInforList());
                        } else {
                            mOrderAllAdapter.addData(dataBean.getInforList());
                        }
                        page++;
                        // A short page is treated as the last one. With 7 rows, 7 < 10 stops
                        // load-more. With exactly 10 rows load-more stays on, so a total of 20
                        // orders costs one more request, which comes back empty and lands in the
                        // else branch.
                        if (dataBean.getInforList().size() < pageSize) {
                            mOrderAllAdapter.loadMoreEnd();
                        } else {
                            mOrderAllAdapter.loadMoreComplete();
                        }
                    } else {
                        // On an empty later page, rows already loaded from earlier pages stay in
                        // place. An empty first page (a reload) drops the old rows.
                        if (page == 1) {
                            mOrderAllAdapter.setNewData(null);
                        }
                        // Put back in case a failed request had swapped in the error view.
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
                    // Both steps sit inside the null check, so they happen only while the view is
                    // still bound.
                    mOrderAllAdapter.setEmptyView(mErrorView);
                    mOrderAllAdapter.loadMoreEnd();
                }
            }
        }, ApiUrl.QUICK_MINE_ORDER, params, new TypeToken<MyOrderBean>() {
        }.getType());
    }

    @Override
    protected int getContentViewLayoutID() {
        // This layout must contain rv_list and swipRefresh, which the binding looks up as required
        // views.
        return R.layout.fragment_fabu;
    }
}
