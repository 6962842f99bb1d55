/*
 * Shows the user's orders as a paged list with pull-to-refresh, load-more, empty and error states,
 * and lets an order be paid through WeChat. getOrderData fetches one page per call using the
 * shared page counter. Refresh, retry and a completed payment reset that counter to 1, and each
 * non-empty response advances it. Tapping the pay button stores the row in currentOrderBean,
 * getPayInfo asks the server to create a payment order, and initWexPay hands the returned fields
 * to PayHelper. When an AfterPayEvent arrives, the list reloads from the first page and
 * afterPaySaveInfo records the payment for currentOrderBean before opening SureWenZhenActivity.
 */
package com.fenvaro.jkd.fragment.order;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.pay.SureWenZhenActivity;
import com.fenvaro.jkd.adapter.order.OrderAllAdapter;
import com.fenvaro.jkd.base.BaseNoveFragment;
import com.fenvaro.jkd.bean.BaseRespT;
import com.fenvaro.jkd.bean.GetAccessShiPinBean;
import com.fenvaro.jkd.bean.MyOrderBean;
import com.fenvaro.jkd.bean.OrderBean;
import com.fenvaro.jkd.bean.WechatPayBean;
import com.fenvaro.jkd.bean.event.AfterPayEvent;
import com.fenvaro.jkd.common.MyApplication;
import com.fenvaro.jkd.common.PayHelper;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.retrofit.MyProgressSubscriber;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderAllFragment extends BaseNoveFragment {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;
    private List<MyOrderBean.InforListBean> mList;
    private OrderAllAdapter mOrderAllAdapter;
    /**
     * Next page number to request, starting at 1; getOrderData reads it and increments it only
     * after a non-empty page arrives.
     */
    private int page = 1;
    private int pageSize = 10;
    private View mEmptyView;
    private View mErrorView;
    /**
     * Row whose pay button was tapped last; getPayInfo and afterPaySaveInfo read its price, doctor
     * id and doctor name, so it must be set before either runs.
     */
    private MyOrderBean.InforListBean currentOrderBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_fabu;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroyView so that afterPay can receive payment
        // events.
        EventBus.getDefault().register(this);
        // Inflating against the list's parent without attaching gives the empty and error views
        // that parent's layout params; the adapter shows whichever one is set as its empty view
        // when it has no rows.
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) mRecyclerView.getParent(), false);
        mErrorView = getLayoutInflater().inflate(R.layout.item_error, (ViewGroup) mRecyclerView.getParent(), false);
        ImageView ivEmpty = mEmptyView.findViewById(R.id.iv_empty);
        LinearLayout llRefrsh = mErrorView.findViewById(R.id.ll_refrsh);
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
        llRefrsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry loading from the first page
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
        // Load-more calls getOrderData with page already advanced by the last success, so it
        // fetches the next page; a failed or empty response leaves page unchanged, so the same
        // page would be requested again.
        mOrderAllAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getOrderData();

            }
        }, mRecyclerView);
        getOrderData();

        mOrderAllAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against RecyclerView.NO_POSITION (-1), which is reported when the row is
                // no longer bound to an adapter position.
                if (position < 0) return;
                currentOrderBean = (MyOrderBean.InforListBean) adapter.getItem(position);
                if (view.getId() == R.id.tv_order_pay) {
                    // Set to the row's trade number first; getPayInfo replaces it with the number
                    // the server returns when that call succeeds.
                    MyApplication.orderNum = currentOrderBean.getOutTradeNo();
                    getPayInfo(currentOrderBean.getDoctorId());
                }
            }
        });
    }

    private void getPayInfo(String doctortId) {
        String token = PrefUtils.getString(getActivity(), "token", "");
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("doctorId", doctortId);
        stringMap.put("userId", PrefUtils.getString(getActivity(), "loginId", ""));
        // The map is sent to the server as a JSON string together with the token; the price comes
        // from the tapped row and payType is sent as "0".
        stringMap.put("payType", "0");
        stringMap.put("payPrice", currentOrderBean.getPayPrice());
        stringMap.put("description", "微信支付");
        HttpRequest.getPayInfo(new MyProgressSubscriber<OrderBean>(getActivity()) {
            @Override
            public void onNext(OrderBean orderBean) {
                super.onNext(orderBean);
                // Only a response that carries a trade number starts payment; a null body or an
                // empty number shows a toast and no payment is started.
                if (orderBean != null && !TextUtils.isEmpty(orderBean.getOutTradeNo())) {
                    MyApplication.orderNum = orderBean.getOutTradeNo();

                    initWexPay(orderBean);
                } else {
                    ToastUtils.showLong("获取订单信息失败");

                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, JSONObject.toJSONString(stringMap), token);


    }

    /**
     * Copies the prepay fields one to one from the server's order into a WechatPayBean, which
     * PayHelper uses to start the WeChat payment.
     */
    private void initWexPay(OrderBean orderBean) {
        WechatPayBean bean = new WechatPayBean();
        bean.setAppid(orderBean.getAppid());
        bean.setPartnerid(orderBean.getPartnerid());
        bean.setPrepayid(orderBean.getPrepayid());
        bean.setPackageX(orderBean.getPackageX());
        bean.setNoncestr(orderBean.getNoncestr());
        bean.setTimestamp(orderBean.getTimestamp());
        bean.setSign(orderBean.getSign());
        PayHelper.getInstance().WexPay(bean);
    }

    private void afterPaySaveInfo() {
        String token = PrefUtils.getString(getActivity(), "token", "");
        // On a successful response, opens SureWenZhenActivity for the tapped row's doctor and
        // passes the id of the record the server returned as shiPinId; an unsuccessful response
        // opens nothing.
        HttpRequest.savePayInfo(new MyObserver<BaseRespT<GetAccessShiPinBean>>(getActivity()) {
            @Override
            public void onNext(BaseRespT<GetAccessShiPinBean> baseRespT) {
                super.onNext(baseRespT);
                if (baseRespT.isSuccess()){
                    Intent i = new Intent(getActivity(), SureWenZhenActivity.class);
                    i.putExtra("doctorId", currentOrderBean.getDoctorId());
                    i.putExtra("doctorName", currentOrderBean.getDoctorName());
                    i.putExtra("flag", "true");
                    i.putExtra("shiPinId", baseRespT.getObject().getId());
                    startActivity(i);
                }

            }
        }, "", "0", "1234578901", currentOrderBean.getDoctorId(), token);
    }

    private void getOrderData() {

        Map<String, String> stringMap = new HashMap<>();

        // Each request sends the stored token, an empty payState, and the current page with a
        // fixed size of 10.
        stringMap.put("access_token", PrefUtils.getString(getActivity(), "token", ""));
        stringMap.put("payState", "");
        stringMap.put("pageNo", page + "");
        stringMap.put("pageSize", pageSize + "");
        HttpRequest.execute(new MyObserver<MyOrderBean>(getActivity()) {
            @Override
            public void onNext(MyOrderBean myOrderBean) {
                super.onNext(myOrderBean);
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                }
                // An unsuccessful response only stops the refresh spinner and leaves the list and
                // page unchanged.
                if (myOrderBean.isSuccess()) {

                    if (myOrderBean.getInforList() != null && myOrderBean.getInforList().size() > 0) {
                        // On page 1 the old rows are cleared first, so a refresh replaces the list
                        // instead of appending to it.
                        if (page == 1) {
                            mOrderAllAdapter.getData().clear();
                            mOrderAllAdapter.addData(myOrderBean.getInforList());
                        } else {
                            mOrderAllAdapter.addData(myOrderBean.getInforList());
                        }
                        page++;

                        // A short page marks the end. With pageSize 10, a page of 10 rows moves
                        // page from 1 to 2 and allows another load-more. A following page of 4
                        // rows moves it to 3 and calls loadMoreEnd, so no further request is made.
                        if (myOrderBean.getInforList().size() < pageSize) {
                            mOrderAllAdapter.loadMoreEnd();
                        } else {
                            mOrderAllAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty first page (a reload) drops the old rows.
                        if (page == 1) {
                            mOrderAllAdapter.setNewData(null);
                        }
                        // An empty response ends load-more whether it is the first page or a later
                        // one; the empty view appears only while the adapter holds no rows.
                        mOrderAllAdapter.setEmptyView(mEmptyView);
                        mOrderAllAdapter.loadMoreEnd();

                    }

                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The views are touched only while swipRefresh is still bound; an error swaps in
                // the error view, whose retry link reloads page 1.
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                    mOrderAllAdapter.setEmptyView(mErrorView);
                    mOrderAllAdapter.loadMoreEnd();
                }

            }
        }, ApiUrl.QUICK_MINE_ORDER, stringMap, new TypeToken<MyOrderBean>() {
        }.getType());

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void afterPay(AfterPayEvent event) {
        // Reloads from page 1 so that paid orders show their new state, and separately saves the
        // payment; both requests are asynchronous and may complete in either order.
        if (event.afterPay) {
            page = 1;
            getOrderData();
            afterPaySaveInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Undoes the registration made in initView, so events stop reaching this fragment once its
        // view is gone.
        EventBus.getDefault().unregister(this);
    }
}
