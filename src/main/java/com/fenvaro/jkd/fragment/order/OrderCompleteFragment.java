/*
 * Sets up an order list with the same layout, adapter and empty view as OrderAllFragment, but
 * requests no data. initData and loadData have empty bodies, and no refresh or load-more listener
 * is attached.
 */
package com.fenvaro.jkd.fragment.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.order.OrderAllAdapter;
import com.fenvaro.jkd.base.BaseNoveFragment;
import com.fenvaro.jkd.bean.MyOrderBean;

import java.util.ArrayList;
import java.util.List;

public class OrderCompleteFragment extends BaseNoveFragment {



    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Backing list handed to the adapter; it starts empty and nothing in this class adds to it.
     */
    private List<MyOrderBean.InforListBean> mList;
    private OrderAllAdapter mOrderAllAdapter;
    private int page = 1;
    private int pageSize = 10;
    private View mEmptyView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_fabu;
    }

    @Override
    protected void initView() {
        // Inflated against the list's parent for its layout params but not attached; the adapter
        // shows it while its data is empty, which here is the case from the start.
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) mRecyclerView.getParent(), false);
        ImageView ivEmpty = mEmptyView.findViewById(R.id.iv_empty);
        ivEmpty.setBackground(getResources().getDrawable(R.drawable.ic_orders_empty));
        TextView tvEmpty = mEmptyView.findViewById(R.id.tv_empty);
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText("暂无相关订单");

        mList = new ArrayList<>();
        mOrderAllAdapter = new OrderAllAdapter(R.layout.item_list_hall, mList, getActivity(), "");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOrderAllAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        mRecyclerView.setAdapter(mOrderAllAdapter);
        mOrderAllAdapter.setEmptyView(mEmptyView);

    }

    @Override
    protected void initData() {

    }

    private void loadData() {
    }
}
