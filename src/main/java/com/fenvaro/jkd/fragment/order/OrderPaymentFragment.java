/*
 * Lists orders fetched with payState "0" and lets the user pay for one through WeChat. Paging
 * follows the shared page counter: reloads reset it to 1, and getOrderData advances it after each
 * non-empty page. Tapping a row's tv_order_pay stores that row in currentOrderBean and asks the
 * server for payment data, which initWexPay turns into a WechatPayBean for PayHelper. An
 * AfterPayEvent with afterPay set then reloads the list and calls afterPaySaveInfo, which opens
 * SureWenZhenActivity for the stored row's doctor. The EventBus registration made in initView is
 * dropped in onDestroyView.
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

public class OrderPaymentFragment extends BaseNoveFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;

    private View mEmptyView;
    private View mErrorView;
    private List<MyOrderBean.InforListBean> mList;
    private OrderAllAdapter mOrderAllAdapter;
    /**
     * The row whose child view was last tapped, read later by getPayInfo and afterPaySaveInfo. It
     * stays null until the first tap.
     */
    private MyOrderBean.InforListBean currentOrderBean;
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this);
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) mRecyclerView.getParent(), false);
        mErrorView = getLayoutInflater().inflate(R.layout.item_error, (ViewGroup) mRecyclerView.getParent(), false);
        ImageView emptyImage = mEmptyView.findViewById(R.id.iv_empty);
        LinearLayout errorRefreshLayout = mErrorView.findViewById(R.id.ll_refrsh);
        emptyImage.setBackground(getResources().getDrawable(R.drawable.ic_orders_empty));
        TextView mTvEmpty = mEmptyView.findViewById(R.id.tv_empty);
        mTvEmpty.setVisibility(View.VISIBLE);
        mTvEmpty.setText("暂无相关订单");

        mList = new ArrayList<>();
        mOrderAllAdapter = new OrderAllAdapter(R.layout.item_list_hall, mList, getActivity(), "0");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOrderAllAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mOrderAllAdapter);
        mOrderAllAdapter.setEmptyView(mEmptyView);

        //点击刷新
        errorRefreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                getOrderData();
            }
        });

        mOrderAllAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A negative position has no item to read, so the tap is ignored.
                if (position < 0) return;
                currentOrderBean = (MyOrderBean.InforListBean) adapter.getItem(position);
                if (view.getId() == R.id.tv_order_pay) {
                    // Set from the row first, then overwritten in getPayInfo by the server's
                    // outTradeNo when one comes back.
                    MyApplication.orderNum = currentOrderBean.getOutTradeNo();
                    getPayInfo(currentOrderBean.getDoctorId());
                }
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
                getOrderData();
            }
        }, mRecyclerView);


        getOrderData();
    }

    /**
     * Sends the params as a JSON string along with the token. On a response with a non-empty
     * outTradeNo it starts WeChat payment; otherwise it shows a toast.
     */
    private void getPayInfo(String id) {
        String token = PrefUtils.getString(getActivity(), "token", "");
        Map<String, Object> params = new HashMap<>();
        params.put("doctorId", id);
        // An empty string is sent if no login id is stored.
        params.put("userId", PrefUtils.getString(getActivity(), "loginId", ""));
        params.put("payType", "0");
        // Taken from currentOrderBean, which the click handler sets just before calling this
        // method.
        params.put("payPrice", currentOrderBean.getPayPrice());
        params.put("description", "微信支付");

        HttpRequest.getPayInfo(new MyProgressSubscriber<OrderBean>(getActivity()) {
            @Override
            public void onNext(OrderBean respT) {
                super.onNext(respT);
                // A null response or an empty outTradeNo leaves nothing to pay against, so payment
                // is not started.
                if (respT!=null&&!TextUtils.isEmpty(respT.getOutTradeNo())){
                    MyApplication.orderNum = respT.getOutTradeNo();
                    initWexPay(respT);
                }else{
                    ToastUtils.showLong("获取订单信息失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, JSONObject.toJSONString(params), token);
    }



    //初始化微信支付
    private void initWexPay(OrderBean respT) {
        // Only these seven fields are copied from the server response, and PayHelper works from
        // this bean.
        WechatPayBean wechatPayBean=new WechatPayBean();
        wechatPayBean.setAppid(respT.getAppid());
        wechatPayBean.setPartnerid(respT.getPartnerid());
        wechatPayBean.setPrepayid(respT.getPrepayid());
        wechatPayBean.setPackageX(respT.getPackageX());
        wechatPayBean.setNoncestr(respT.getNoncestr());
        wechatPayBean.setTimestamp(respT.getTimestamp());
        wechatPayBean.setSign(respT.getSign());
        PayHelper.getInstance().WexPay(wechatPayBean);
    }

    //支付后保存支付信息
    private void afterPaySaveInfo() {
        String token = PrefUtils.getString(getActivity(), "token", "");
        // On a successful save, opens SureWenZhenActivity with the doctor from currentOrderBean
        // and the id of the object in the response.
        HttpRequest.savePayInfo(new MyObserver<BaseRespT>(getActivity()) {
            @Override
            public void onNext(BaseRespT respT) {
                super.onNext(respT);
                if (respT.isSuccess()) {
                    Intent intent = new Intent(getActivity(), SureWenZhenActivity.class);
                    intent.putExtra("doctorId", currentOrderBean.getDoctorId());
                    intent.putExtra("doctorName", currentOrderBean.getDoctorName());
                    intent.putExtra("flag", "true");
                    intent.putExtra("shiPinId", respT.getObject().getId());
                    startActivity(intent);
                }
            }
        }, "", "0", "1234578901", currentOrderBean.getDoctorId(), token);
    }

    /**
     * Uses the same paging rules as the list refreshes, but asks for payState "0".
     */
    private void getOrderData() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", PrefUtils.getString(getActivity(), "token", ""));
        params.put("payState", "0");//0：未支付 1：已支付
        params.put("pageNo", page + "");
        params.put("pageSize", pageSize + "");
        HttpRequest.execute(new MyObserver<MyOrderBean>(getActivity()) {
            @Override
            public void onNext(MyOrderBean dataBean) {
                // Also updates the spinner, adapter and page counter the same way for both first
                // and later pages.
                super.onNext(dataBean);
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                }
                if (dataBean.isSuccess()) {
                    if (dataBean.getInforList() != null && dataBean.getInforList().size() > 0) {
                        if (page == 1) {
                            mOrderAllAdapter.getData().clear();
                            mOrderAllAdapter.addData(dataBean.getInforList());
                        } else {
                            mOrderAllAdapter.addData(dataBean.getInforList());
                        }
                        page++;
                        // Example: a page of 4 rows is under pageSize 10, so load-more ends; a
                        // full page of 10 keeps it on.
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
                    // Applied only while swipRefresh is bound, so a late error after the view is
                    // gone changes nothing.
                    mOrderAllAdapter.setEmptyView(mErrorView);
                    mOrderAllAdapter.loadMoreEnd();
                }
            }
        }, ApiUrl.QUICK_MINE_ORDER, params, new TypeToken<MyOrderBean>() {
        }.getType());
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_fabu;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void afterPay(AfterPayEvent event) {
        // Events whose afterPay is false are ignored. The two requests below are started one after
        // the other and do not wait for each other.
        if (event.afterPay) {
            // The reset makes the reload replace the list from the first page.
            page = 1;
            getOrderData();
            afterPaySaveInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the fragment gets no more AfterPayEvents until initView registers it again.
        EventBus.getDefault().unregister(this);
    }
}
