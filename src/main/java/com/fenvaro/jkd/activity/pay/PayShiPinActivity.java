/*
 * Lets a user buy a video consultation with a doctor. It loads the doctor's fee options and shows
 * them as selectable tags. On pay, it requests an order from the server and hands it to PayHelper
 * for WeChat or Alipay. After a payment succeeds, through the Alipay listener or an AfterPayEvent
 * posted on EventBus, afterPaySaveInfo saves the consultation and opens SureWenZhenActivity; a
 * zero price skips payment and saves directly. Registering with EventBus in initView is paired
 * with unregistering in onDestroy.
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

/**
 * 支付视频咨询服务
 */

public class PayShiPinActivity extends BaseNoveActivity {

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.icon_back) ImageView iconBack;
    @BindView(R.id.tv_save) TextView tvSave;
    @BindView(R.id.icon_xuanzhong1) ImageView iconXuanzhong1;
    @BindView(R.id.icon_xuanzhong2) ImageView iconXuanzhong2;
    @BindView(R.id.icon_xuanzhong3) ImageView iconXuanzhong3;
    @BindView(R.id.rl_pay) TextView rlPay;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.price) TextView price;
    @BindView(R.id.id_flowlayout1) TagFlowLayout idFlowlayout1;
    @BindView(R.id.rl_zhifubao) RelativeLayout rlZhifubao;
    @BindView(R.id.rl_weixin) RelativeLayout rlWeixin;
    @BindView(R.id.rl_yinhangka) RelativeLayout rlYinhangka;
    @BindView(R.id.tv_all_pay) TextView tvAllPay;

    /**
     * Fee texts shown as tags. Index i here matches index i in beanList, which both the tag click
     * handler and the pay request rely on.
     */
    private List<String> list1 = new ArrayList<>();
    private LayoutInflater mInflater;
    private List<PayShiPinBean.ObjectBean.VedioFeeListBean> beanList;//服务列表

    private String doctorId = "";
    private String doctorName = "";
    /**
     * Id of the selected fee option. It is set to the first option once the list loads and updated
     * on each tag click.
     */
    private String shiPinId = "";
    private String wenzhenType = "";
    private String servicePrice = "";
    /**
     * "0" means WeChat. It is null until a method is chosen, and the bank card row sets it back to
     * null, so the pay button then stops at the pay type check.
     */
    private String payType;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.pay_shi_pin;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered so afterPay receives AfterPayEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        tvTitle.setText("购买视频咨询服务");
        tvSave.setVisibility(View.INVISIBLE);

        // Extras supplied by the launching screen. A missing extra yields null, which
        // concatenation turns into text, e.g. "¥null" for the price.
        doctorId = getIntent().getStringExtra("doctorId");
        doctorName = getIntent().getStringExtra("doctorName");
        wenzhenType = getIntent().getStringExtra("wenzhenType");
        servicePrice = getIntent().getStringExtra("servicePrice");

        tvName.setText(doctorName);
        price.setText("¥" + servicePrice);
    }

    /**
     * Runs on the main thread when an AfterPayEvent is posted. Only a true afterPay flag saves the
     * consultation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void afterPay(AfterPayEvent event){
        if(event.afterPay){
            afterPaySaveInfo();
        }
    }

    @Override
    protected void initData() {
        // Stays empty until the server list replaces it, and no tags exist before then, so no
        // click can index into it.
        beanList = new ArrayList<>();

        //获取视频价格列表
        String token = PrefUtils.getString(this, "token", null);
        // The request is asynchronous. The tag listener below is attached immediately but can only
        // fire once the tags are built in this callback.
        HttpRequest.getPayShiPinList(new MyProgressSubscriber<PayShiPinBean>(this) {
            @Override
            public void onNext(PayShiPinBean bean) {
                super.onNext(bean);

                if (bean.isSuccess()) {

                    // May be null or empty; then no tags are shown and shiPinId keeps its initial
                    // "".
                    beanList = bean.getObject().getYskInquiryFeeTextList();

                    if(beanList != null && beanList.size() > 0){
                        //解析数据显示
                        for(int i = 0; i < beanList.size(); i++){
                            // Prefixing "" makes a String of whatever getTextTimeFee returns, e.g.
                            // a null value becomes "null".
                            list1.add("" + beanList.get(i).getTextTimeFee());
                        }

                        mInflater = LayoutInflater.from(PayShiPinActivity.this);
                        TagAdapter<String> tagAdapter = new TagAdapter<String>(list1) {
                            @Override
                            public View getView(FlowLayout parent, int position, String o) {
                                TextView tv = (TextView) mInflater.inflate(R.layout.item_tv,
                                        idFlowlayout1, false);
                                tv.setText(o);
                                return tv;
                            }
                        };

                        // Preselects the first tag so the pay button's selection check passes
                        // without a tap. shiPinId and the total mirror that choice; e.g. fees
                        // ["30","60"] show a total of "¥30".
                        tagAdapter.setSelectedList(0);
                        shiPinId = beanList.get(0).getId();
                        tvAllPay.setText("¥"+list1.get(0));
                        idFlowlayout1.setAdapter(tagAdapter);

                    }

                } else {
                    ToastUtils.showShort(bean.getRespMsg());
                }
            }
        }, doctorId, token);

        //TagFlowLayout点击事件
        idFlowlayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener(){
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The same position indexes list1 and beanList, so the two lists must stay in
                // step.
                tvAllPay.setText("¥" + list1.get(position));
                shiPinId = beanList.get(position).getId();
                return true;
            }
        });

    }

    //支付请求
    private void getPayInfo() {

        // Falls back to "" here, while initData falls back to null.
        String token = PrefUtils.getString(this, "token", "");
        Map<String, String> params = new HashMap<>();

        params.put("doctorId", doctorId);
        params.put("userId", PrefUtils.getString(this, "loginId", ""));
        params.put("payType", payType);
        // The fee of the chosen option, which is the amount shown
        String fee = list1.get(idFlowlayout1.getSelectedList().iterator().next());
        // A fee text of "免费" is sent as "0"; any other text passes through unchanged, e.g. "30"
        // stays "30". onClick has already checked that at least one tag is selected, so next() has
        // an element.
        params.put("payPrice", "免费".equals(fee) ? "0" : fee);
        // Any payType other than "0" gets the Alipay description.
        if ("0".equals(payType)) {
            params.put("description", "视频付费微信支付");
        } else {
            params.put("description", "视频付费支付宝支付");
        }
        params.put("tuShiType", "1");

        HttpRequest.getPayInfo(new MyProgressSubscriber<OrderBean>(this) {
            @Override
            public void onNext(OrderBean bean) {
                super.onNext(bean);

                // A null response or a missing trade number means there is no payable order.
                if (bean == null || TextUtils.isEmpty(bean.getOutTradeNo())) {
                    // Only a free consultation goes on without an order to pay
                    if ("0".equals(params.get("payPrice"))) {
                        afterPaySaveInfo();
                    } else {
                        ToastUtils.showLong("获取支付信息失败");
                    }
                    return;
                }

                // For WeChat, the trade number is stored in MyApplication.orderNum before
                // launching payment. For Alipay, the order string comes in returnMsg and is used
                // only when return_code is "SUCCESS".
                if ("0".equals(payType)) {
                    //微信支付
                    MyApplication.orderNum = bean.getOutTradeNo();
                    initWexPay(bean);
                } else {
                    if ("SUCCESS".equals(bean.getReturn_code())) {
                        //支付宝支付
                        initAlipay(bean.getReturnMsg());
                    } else {
                        ToastUtils.showLong("获取支付信息失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // No extra handling beyond what MyProgressSubscriber does.
                super.onError(e);

            }
        }, JSONObject.toJSONString(params), token);

    }

    private void initAlipay(String orderInfo) {
        // The listener is set right after AliPay is called; its success callback saves the
        // consultation and then closes this screen.
        PayHelper.getInstance().AliPay(this, orderInfo);
        PayHelper.getInstance().setIPayListener(new PayHelper.IPayListener(){

            @Override
            public void onSuccess() {
                afterPaySaveInfo();
                ToastUtils.showLong("支付成功!");

                // Waits about one second on a background thread, then calls finish. An interrupt
                // only cuts the wait short; finish still runs.
                new Thread(){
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

    private void initWexPay(OrderBean bean) {
        // Copies the server's WeChat payment fields one by one into the bean that PayHelper.WexPay
        // takes. This method does not handle the payment result.
        WechatPayBean wechatPayBean = new WechatPayBean();
        wechatPayBean.setAppid(bean.getAppid());
        wechatPayBean.setPartnerid(bean.getPartnerid());
        wechatPayBean.setPrepayid(bean.getPrepayid());
        wechatPayBean.setPackageX(bean.getPackageX());
        wechatPayBean.setNoncestr(bean.getNoncestr());
        wechatPayBean.setTimestamp(bean.getTimestamp());
        wechatPayBean.setSign(bean.getSign());
        PayHelper.getInstance().WexPay(wechatPayBean);
    }

    //付款后保存问诊信息
    private void afterPaySaveInfo(){
        String token = PrefUtils.getString(this, "token", "");

        // Saves the consultation record. Only a successful response opens the confirmation screen;
        // on failure nothing further happens here.
        HttpRequest.savePayInfo(new MyObserver<BaseRespT>(this) {
            @Override
            public void onNext(BaseRespT t) {
                super.onNext(t);
                if (t.isSuccess()) {
                    Intent intent = new Intent(PayShiPinActivity.this, SureWenZhenActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    intent.putExtra("doctorName", doctorName);
                    intent.putExtra("flag", "true");
                    // The id passed on comes from the save response, not from the selected fee
                    // option's shiPinId field.
                    intent.putExtra("shiPinId", t.getObject().getId());
                    startActivity(intent);
                }
            }
        }, wenzhenType, "0", "1234578901", doctorId, token);

    }

    @OnClick({R.id.icon_back, R.id.rl_zhifubao, R.id.rl_weixin, R.id.rl_yinhangka, R.id.rl_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                PayShiPinActivity.this.finish();
                break;
            case R.id.rl_zhifubao:
                // The Alipay row only shows a toast and leaves payType and the icons unchanged.
                Toast.makeText(PayShiPinActivity.this, "该模块正在开发中", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_weixin:
                payType = "0";
                changeImageStatus(iconXuanzhong2, iconXuanzhong1, iconXuanzhong3);
                break;
            case R.id.rl_yinhangka:
                payType = null;
                changeImageStatus(iconXuanzhong3, iconXuanzhong2, iconXuanzhong1);
                break;
            case R.id.rl_pay:
                // Checks run in order, pay method first and then a selected fee tag, and only then
                // does the order request go out.
                if (TextUtils.isEmpty(payType)) {
                    ToastUtils.showShort(R.string.payType);
                    return;
                }
                if (idFlowlayout1.getSelectedList().size() <= 0) {
                    ToastUtils.showShort("请选择服务类型");
                    return;
                }
                getPayInfo();
                break;
        }
    }

    /**
     * The first icon shows as selected and the other two as unselected.
     */
    private void changeImageStatus(ImageView im1, ImageView im2, ImageView im3) {
        im1.setImageResource(R.mipmap.xuanzhong_icon);
        im2.setImageResource(R.mipmap.weixuanzhong_icon);
        im3.setImageResource(R.mipmap.weixuanzhong_icon);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so events stop reaching this destroyed screen.
        EventBus.getDefault().unregister(this);
    }

}
