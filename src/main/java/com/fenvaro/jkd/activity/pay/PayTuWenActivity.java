/*
 * Lets a user buy a consultation service with a doctor. The doctor's id, name, consultation type
 * and price come from the launching Intent, and initData fetches the doctor's fee options into a
 * tag list whose first entry starts selected. Tapping the WeChat row sets payType; the pay button
 * then calls isPayInfo, and when its msg is "1" aaa creates an order and hands it to PayHelper,
 * otherwise the consultation is saved at once. The save step, afterPaySaveInfo, is also reached
 * from the Alipay success listener and from an AfterPayEvent, delivered through the EventBus
 * registration made in initView and dropped in onDestroy.
 */
package com.fenvaro.jkd.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.BaseRespT;
import com.fenvaro.jkd.bean.OrderBean;
import com.fenvaro.jkd.bean.PayShiPinBean;
import com.fenvaro.jkd.bean.WechatPayBean;
import com.fenvaro.jkd.bean.event.AfterPayEvent;
import com.fenvaro.jkd.common.MyApplication;
import com.fenvaro.jkd.common.PayHelper;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.retrofit.MyProgressSubscriber;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayTuWenActivity extends BaseNoveActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.icon_xuanzhong1)
    ImageView iconXuanzhong1;
    @BindView(R.id.icon_xuanzhong2)
    ImageView iconXuanzhong2;
    @BindView(R.id.icon_xuanzhong3)
    ImageView iconXuanzhong3;
    @BindView(R.id.rl_pay)
    TextView rlPay;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.price)
    TextView price;

    @BindView(R.id.id_flowlayout1)
    TagFlowLayout idFlowlayout1;
    @BindView(R.id.rl_zhifubao)
    RelativeLayout rlZhifubao;
    @BindView(R.id.rl_weixin)
    RelativeLayout rlWeixin;
    @BindView(R.id.rl_yinhangka)
    RelativeLayout rlYinhangka;
    @BindView(R.id.tv_all_pay)
    TextView mTvMoney;

    /**
     * Fee options from the last successful fetch; index i matches index i of list1, so a tag
     * position can look up its option id here.
     */
    private List<PayShiPinBean.ObjectBean.VedioFeeListBean> beanList;

    /**
     * Display strings for the tags, one per fee option, in the same order as beanList; never
     * cleared, only appended to.
     */
    private List<String> list1 = new ArrayList<>();
    private String doctorId = "";
    private String doctorName = "";
    private String shiPinId = "";
    private String wenzhenType = "";
    private String servicePrice = "";
    private LayoutInflater mInflater;
    /**
     * Stays null until the WeChat row is tapped, which is the only place in this class that
     * assigns it.
     */
    private String payType;

    /**
     * Registers for EventBus here so afterPay can receive events for the whole life of the screen;
     * onDestroy undoes it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        tvTitle.setText("购买问诊咨询服务");
        tvSave.setVisibility(View.INVISIBLE);
        doctorId = getIntent().getStringExtra("doctorId");
        doctorName = getIntent().getStringExtra("doctorName");
        wenzhenType = getIntent().getStringExtra("wenzhenType");
        servicePrice = getIntent().getStringExtra("servicePrice");

        tvName.setText(doctorName);
        price.setText(servicePrice);
        // Keeps the layout's default total when the launcher passed no price; initData later
        // overwrites this with the first fee option.
        if (!TextUtils.isEmpty(servicePrice)) {
            mTvMoney.setText(servicePrice);
        }
    }

    /**
     * Runs on the main thread, so it can start the next screen directly; an event with afterPay
     * false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void afterPay(AfterPayEvent event) {
        //是否支付提交支付信息，
        if (event.afterPay) {
            //已经支付
            afterPaySaveInfo();
        }
    }

    /**
     * Saves the consultation with the fixed arguments "0" and "1234578901" plus the consultation
     * type and doctor, then opens SureWenZhenActivity with flag "true" and the id the server
     * returned; on a failed response nothing further happens here.
     */
    private void afterPaySaveInfo() {
        String token = PrefUtils.getString(this, "token", "");
        HttpRequest.savePayInfo(new MyObserver<BaseRespT>(this) {
            @Override
            public void onNext(BaseRespT value) {
                super.onNext(value);
                if (value.isSuccess()) {
                    Intent intent = new Intent(PayTuWenActivity.this, SureWenZhenActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    intent.putExtra("doctorName", doctorName);
                    intent.putExtra("flag", "true");
                    intent.putExtra("shiPinId", value.getObject().getId());
                    startActivity(intent);
                }
            }
        }, wenzhenType, "0", "1234578901", doctorId, token);
    }

    @Override
    protected void initData() {

        beanList = new ArrayList<>();
        // Unlike the other requests, a missing token is passed as null rather than an empty
        // string.
        String token = PrefUtils.getString(this, "token", null);
        HttpRequest.getPayShiPinList(new MyProgressSubscriber<PayShiPinBean>(this) {
            @Override
            public void onNext(PayShiPinBean value) {
                super.onNext(value);

                if (value.isSuccess()) {
                    beanList = value.getObject().getYskInquiryFeeTextList();
                    if (beanList != null && beanList.size() > 0) {
                        // Uses the fee value as the tag label, so the label is also the amount aaa
                        // sends as payPrice.
                        for (int i = 0; i < beanList.size(); i++) {
                            list1.add(beanList.get(i).getTextTimeFee() + "");
                        }
                        mInflater = LayoutInflater.from(PayTuWenActivity.this);
                        TagAdapter tagAdapter = new TagAdapter<String>(list1) {
                            @Override
                            public View getView(FlowLayout parent, int position, String o) {
                                TextView tv = (TextView) mInflater.inflate(R.layout.item_tv, idFlowlayout1, false);
                                tv.setText(o);
                                return tv;
                            }
                        };

                        // Preselecting index 0 guarantees a non-empty selection, which the pay
                        // button and aaa rely on, as long as the fetch returned at least one
                        // option.
                        tagAdapter.setSelectedList(0);
                        shiPinId = beanList.get(0).getId();
                        mTvMoney.setText("¥" + list1.get(0));
                        idFlowlayout1.setAdapter(tagAdapter);
                    }
                } else {
                    ToastUtils.showShort(value.getRespMsg());
                }
            }
        }, doctorId, token);
        //点击监听
        idFlowlayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            // Set before the fetch finishes, but tags only exist once the adapter is attached, so
            // a click always finds list1 and beanList filled. Returning true consumes the click.
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                mTvMoney.setText("¥" + list1.get(position));
                shiPinId = beanList.get(position).getId();
                return true;
            }
        });
    }


    /**
     * Asks whether this doctor's consultation needs an order: msg "1" leads to aaa, while a null
     * response or any other msg saves the consultation without paying.
     */
    private void getPayInfo() {

        String token = PrefUtils.getString(this, "token", "");
        HttpRequest.isPayInfo(new MyProgressSubscriber<OrderBean>(this) {
            @Override
            public void onNext(OrderBean orderBean) {
                super.onNext(orderBean);

                if (orderBean != null && orderBean.getMsg().equals("1")) {
                    aaa();
                } else {
                    afterPaySaveInfo();
                }
            }
        }, doctorId, token);
    }

    //创建支付订单并调起对应的支付方式
    private void aaa() {
        // Builds the order request as a map serialized to JSON with fastjson; the request body
        // depends on payType and the current tag selection.
        String token = PrefUtils.getString(this, "token", "");
        Map<String, String> map = new HashMap<>();
        map.put("doctorId", doctorId);
        map.put("userId", PrefUtils.getString(this, "loginId", ""));
        map.put("payType", payType);
        // The fee of the chosen option, which is the amount shown
        String fee = list1.get(idFlowlayout1.getSelectedList().iterator().next());
        // A fee labelled "免费" is sent as price "0"; for example a selected tag "50" sends "50"
        // unchanged.
        map.put("payPrice", "免费".equals(fee) ? "0" : fee);
        // Any payType other than "0" gets the Alipay description.
        map.put("description", "0".equals(payType) ? "在线问诊微信支付" : "在线问诊支付宝支付");
        map.put("tuShiType", "0");
        HttpRequest.getPayInfo(new MyProgressSubscriber<OrderBean>(this) {
            @Override
            public void onNext(OrderBean orderBean) {
                super.onNext(orderBean);
                // An order number marks a created order; without one, only a zero price is treated
                // as success.
                if (orderBean != null && !TextUtils.isEmpty(orderBean.getOutTradeNo())) {
                    if ("0".equals(payType)) {//微信支付
                        // Kept in the application-wide field so the order number outlives this
                        // request; the WeChat branch sets no result listener here.
                        MyApplication.orderNum = orderBean.getOutTradeNo();
                        initWexPay(orderBean);
                    } else {//支付宝支付
                        // Alipay additionally requires return_code "SUCCESS", and the order string
                        // to pay with travels in returnMsg.
                        if ("SUCCESS".equals(orderBean.getReturn_code())) {
                            initAlipay(orderBean.getReturnMsg());
                        } else {
                            ToastUtils.showLong("获取支付信息失败");
                        }
                    }
                } else if ("0".equals(map.get("payPrice"))) {
                    // A free consultation has no order to pay
                    afterPaySaveInfo();
                } else {
                    ToastUtils.showLong("获取支付信息失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, JSONObject.toJSONString(map), token);
    }

    /**
     * Starts Alipay with the server-built order string, then registers the listener that handles
     * its result.
     */
    private void initAlipay(String payInfo) {

        PayHelper.getInstance().AliPay(PayTuWenActivity.this, payInfo);
        PayHelper.getInstance().setIPayListener(new PayHelper.IPayListener() {
            @Override
            public void onSuccess() {
                afterPaySaveInfo();
                ToastUtils.showLong("支付成功!");
                // Waits one second on a background thread so the success toast is visible before
                // the screen closes; an interrupted sleep still finishes.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                        }
                        finish();
                    }
                }.start();
            }

            @Override
            public void onFail() {
                ToastUtils.showLong("支付失败!");
            }
        });
    }

    /**
     * Copies the prepay fields one by one from the order response into the bean PayHelper expects
     * for WeChat.
     */
    private void initWexPay(OrderBean orderBean) {

        WechatPayBean payBean = new WechatPayBean();
        payBean.setAppid(orderBean.getAppid());
        payBean.setPartnerid(orderBean.getPartnerid());
        payBean.setPrepayid(orderBean.getPrepayid());
        payBean.setPackageX(orderBean.getPackageX());
        payBean.setNoncestr(orderBean.getNoncestr());
        payBean.setTimestamp(orderBean.getTimestamp());
        payBean.setSign(orderBean.getSign());
        PayHelper.getInstance().WexPay(payBean);
    }

    @OnClick({R.id.icon_back, R.id.rl_zhifubao, R.id.rl_weixin, R.id.rl_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            // Shows a "still in development" toast and leaves payType unset, so choosing Alipay
            // here cannot make the pay button proceed.
            case R.id.rl_zhifubao:
                Toast.makeText(this, "该模块正在开发中", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_weixin:
                payType = "0";
                // The first argument becomes the selected icon and the other two are cleared.
                changeImageStatus(iconXuanzhong2, iconXuanzhong1, iconXuanzhong3);
                break;
            case R.id.rl_pay:

                // Checks the payment method first, then the fee selection, so aaa's
                // iterator().next() never runs on an empty selection.
                if (TextUtils.isEmpty(payType)) {
                    ToastUtils.showShort(R.string.payType);
                    return;
                }

                if (idFlowlayout1.getSelectedList().size() > 0) {
                    getPayInfo();
                } else {
                    ToastUtils.showShort("请选择服务类型");
                }
                break;
        }
    }

    /**
     * Saves the consultation like afterPaySaveInfo but with a progress dialog, flag "false" and a
     * toast on failure; a payment method is required unless the passed-in price is "免费".
     */
    private void pay() {
        if (!"免费".equals(servicePrice)) {
            if (TextUtils.isEmpty(payType)) {
                ToastUtils.showShort(R.string.payType);
                return;
            }
        }
        String token = PrefUtils.getString(this, "token", "");
        HttpRequest.savePayInfo(new MyProgressSubscriber<BaseRespT>(this) {
            @Override
            public void onNext(BaseRespT value) {
                super.onNext(value);
                if (value.isSuccess()) {
                    Intent intent = new Intent(PayTuWenActivity.this, SureWenZhenActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    intent.putExtra("doctorName", doctorName);
                    intent.putExtra("flag", "false");
                    intent.putExtra("shiPinId", value.getObject().getId());
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(value.getRespMsg());
                }
            }
        }, wenzhenType, "0", "1234578901", doctorId, token);
    }

    /**
     * Marks the first image as selected and the other two as unselected, whatever the parameter
     * names suggest.
     */
    private void changeImageStatus(ImageView icon_xuanzhong2, ImageView icon_xuanzhong1, ImageView icon_xuanzhong3) {
        icon_xuanzhong2.setImageResource(R.mipmap.xuanzhong_icon);
        icon_xuanzhong1.setImageResource(R.mipmap.weixuanzhong_icon);
        icon_xuanzhong3.setImageResource(R.mipmap.weixuanzhong_icon);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must match the registration in initView; otherwise EventBus keeps a reference to this
        // destroyed activity and can still call afterPay on it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.pay_tu_wen;
    }
}
