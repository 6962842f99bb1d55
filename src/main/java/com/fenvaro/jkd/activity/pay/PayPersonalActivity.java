/*
 * Shows a purchase screen for a doctor's private service. It reads the doctor, price and service
 * type from the launching Intent, fetches the doctor's packages, lists them as tags in the first
 * flow layout, and lists the selected package's duration/fee options in the second. Picking a
 * package swaps the option tags and clears the shown fee and expiry. Picking an option fills in
 * the fee, the expiry date and the fee ids. The pay button checks that a package, option, expiry
 * and pay method are all set, then posts a parameter map and opens sign history on success.
 * beanList, list and the date fields are written by the fetch callback and tag listeners and read
 * by the pay handler.
 */
package com.fenvaro.jkd.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.quickwenzhen.WZSignHistoryActivity;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.BaseRespT;
import com.fenvaro.jkd.bean.PayPersonalBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyProgressSubscriber;
import com.fenvaro.jkd.utils.DateCalculateUtil;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.StringUtil;
import com.fenvaro.jkd.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayPersonalActivity extends BaseNoveActivity{


    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.id_flowlayout0)
    TagFlowLayout idFlowlayout0;
    @BindView(R.id.id_flowlayout1)
    TagFlowLayout idFlowlayout1;
    @BindView(R.id.tv_out_time)
    TextView tvOutTime;
    @BindView(R.id.tv_all_pay)
    TextView tvAllPay;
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
    @BindView(R.id.shipin_ask)
    TextView shipinAsk;



    private LayoutInflater mInflater;
    private List<String> list0 = new ArrayList<>();
    private List<String> list1 = new ArrayList<>();
    private LayoutInflater mTimeInflater;
    private String doctorId = "";
    private String doctorName = "";
    private String selectTaoCan = "";
    private String selectTime = "";
    private String servicePrice = "";
    /**
     * Packages from the fetch response; tag positions in idFlowlayout0 index into this list.
     */
    private List<PayPersonalBean.ObjectBean.PrivateSignNameListBean> beanList;
    /**
     * Fee options of the currently chosen package; tag positions in idFlowlayout1 index into this
     * list, so it must be replaced whenever the option tags are rebuilt.
     */
    private List<PayPersonalBean.ObjectBean.PrivateSignNameListBean.PrivateSignFeeListBean> list;
    /**
     * Base date the expiry helpers add a duration to; taken from the chosen package's getEndDate.
     */
    private String endDate;

    private String payType;
    private String serviceFeeId;
    /**
     * Sent as startDate in the pay request; filled from the package's getEndDate value, like
     * endDate.
     */
    private String startDate;
    private String serviceFeeRemark;

    private String payTypefs;//支付方式



    @Override
    protected int getContentViewLayoutID() {
        return R.layout.pay_personal_doctor;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("购买私人医生服务");
        tvSave.setVisibility(View.INVISIBLE);
        doctorId = getIntent().getStringExtra("doctorId");
        doctorName = getIntent().getStringExtra("doctorName");
        servicePrice = getIntent().getStringExtra("servicePrice");

        payType = getIntent().getStringExtra("payType");






        tvName.setText(doctorName);
        shipinAsk.setText(getIntent().getStringExtra("title"));
        price.setText("¥"+ servicePrice);



    }

    @Override
    protected void initData() {
        beanList = new ArrayList<>();
        list = new ArrayList<>();

        getIntent().getStringExtra("payType");
        // The token defaults to null when it is not stored, and it is passed as is to the package
        // request.
        String token = PrefUtils.getString(this,"token",null);

        HttpRequest.getPersonalList(new MyProgressSubscriber<PayPersonalBean>(this){
            @Override
            public void onNext(PayPersonalBean data) {
                super.onNext(data);
                // The tag layouts are filled only on a successful response with at least one
                // package; otherwise both stay empty and no tag listener can fire.
                if (data.isSuccess()) {
                    beanList = data.getObject().getPrivateSignNameList();
                    if (beanList != null && beanList.size() >0){
                        for (int i = 0; i < beanList.size(); i++) {
                            // Prefixing with "" turns a null package name into the text "null"
                            // instead of passing null to the adapter.
                            list0.add("" + beanList.get(i).getPrivateSignName());
                        }


                        mInflater = LayoutInflater.from(PayPersonalActivity.this);
                        TagAdapter<String> tagAdapter = new TagAdapter<String>(list0) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {

                                TextView textView = (TextView) mInflater.inflate(R.layout.item_tv, idFlowlayout0, false);
                                textView.setText(s);
                                return textView;
                            }
                        };

                        // Preselects the first package so the selection matches the options loaded
                        // below from index 0, and the pay handler's package check passes without a
                        // tap.
                        tagAdapter.setSelectedList(0);

                        idFlowlayout0.setAdapter(tagAdapter);




                        // Cleared before refilling so options from an earlier fill are not kept.
                        list1.clear();
                        list = beanList.get(0).getPrivateSignFeeList();
                        endDate = beanList.get(0).getEndDate();
                        startDate = beanList.get(0).getEndDate();
                        for (int i = 0; i < list.size(); i++) {
                            list1.add(list.get(i).getPrivateSignTimeFee());
                        }
                        mTimeInflater = LayoutInflater.from(PayPersonalActivity.this);
                        TagAdapter timeTagAdapter = new TagAdapter(list1) {
                            @Override
                            public View getView(FlowLayout parent, int position, Object o) {

                                TextView textView = (TextView) mTimeInflater.inflate(R.layout.item_tv, idFlowlayout1, false);

                                textView.setText((String) o);
                                return textView;
                            }
                        };

                        // Fee display shows only the currency sign until an option tag sets an
                        // amount.
                        tvAllPay.setText("¥");

                        idFlowlayout1.setAdapter(timeTagAdapter);
                    }

                }

            }

        },doctorId,token);





        /***
         * 第一个标签的点击事件
         */
        idFlowlayout0.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A new package replaces list and list1 and gets a new adapter, so option
                // positions line up with the new package's fee list.
                list1.clear();
                list = beanList.get(position).getPrivateSignFeeList();
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i).getPrivateSignTimeFee());

                }
                mTimeInflater = LayoutInflater.from(PayPersonalActivity.this);
                TagAdapter timeTagAdapter = new TagAdapter(list1) {
                    @Override
                    public View getView(FlowLayout parent, int position, Object o) {

                        TextView textView = (TextView) mTimeInflater.inflate(R.layout.item_tv, idFlowlayout1, false);
                        textView.setText((String) o);
                        return textView;
                    }
                };
                // Clearing the expiry makes the pay check on tvOutTime fail until an option is
                // picked again for this package.
                tvOutTime.setText("");
                tvAllPay.setText("¥");

                // Both date fields take the selected package's getEndDate value.
                endDate = beanList.get(position).getEndDate();
                startDate = beanList.get(position).getEndDate();
                idFlowlayout1.setAdapter(timeTagAdapter);
                return true;
            }
        });



        /**
         * 第二个标签的点击事件
         */
        idFlowlayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {


                // Options are applied only while a package tag is selected; otherwise a toast asks
                // for a package first.
                if (idFlowlayout0.getSelectedList().size() > 0) {

                    tvAllPay.setText("¥" + list.get(position).getPrivateSignFee());
                    selectTime = list.get(position).getFeeId();
                    // The unit picks the helper that adds the option's length to endDate, e.g.
                    // unit "月" with length 3 calls monthDate(endDate, 3). If the unit matches none
                    // of the five branches, tvOutTime keeps its previous text.
                    if ("日".equals(list.get(position).getPrivateSignFeeUnit())) {
                        tvOutTime.setText(DateCalculateUtil.dayDate(endDate, list.get(position).getPrivateSignFeeLength()));
                    } else if ("周".equals(list.get(position).getPrivateSignFeeUnit())) {
                        tvOutTime.setText(DateCalculateUtil.weekDate(endDate, list.get(position).getPrivateSignFeeLength()));
                    } else if ("月".equals(list.get(position).getPrivateSignFeeUnit())) {
                        tvOutTime.setText(DateCalculateUtil.monthDate(endDate, list.get(position).getPrivateSignFeeLength()));
                    } else if ("年".equals(list.get(position).getPrivateSignFeeUnit())) {
                        tvOutTime.setText(DateCalculateUtil.yearDate(endDate, list.get(position).getPrivateSignFeeLength()));
                    }else if ("免费".equals(list.get(position).getPrivateSignFeeUnit())){
                        // Free options show a marker instead of a date; the pay handler turns this
                        // marker into a fixed end date.
                        tvOutTime.setText("免费");
                    }
                    // serviceFeeId comes from getId, while selectTime above holds getFeeId; only
                    // serviceFeeId is sent in the pay request.
                    serviceFeeId = list.get(position).getId();
                    serviceFeeRemark = list.get(position).getPrivateSignTimeFee();
                } else {
                    ToastUtils.showShort("请先选择套餐");
                }

                return true;
            }
        });


    }


    /**
     * Payment-method rows set payTypefs and the check icons. The pay row validates the selections
     * and submits the order.
     */
    @OnClick({R.id.icon_back, R.id.rl_zhifubao, R.id.rl_weixin, R.id.rl_yinhangka, R.id.rl_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.rl_zhifubao:
                payTypefs = "0";
                // The first argument gets the checked icon and the other two get the unchecked
                // one.
                changeImageStatus(iconXuanzhong1, iconXuanzhong2, iconXuanzhong3);
                break;
            case R.id.rl_weixin:
                payTypefs = "1";
                changeImageStatus(iconXuanzhong2, iconXuanzhong1, iconXuanzhong3);
                break;
            case R.id.rl_yinhangka:
                changeImageStatus(iconXuanzhong3, iconXuanzhong2, iconXuanzhong1);
                break;
            case R.id.rl_pay://立即支付
                // Repeated taps within two seconds are dropped so the order is not posted twice.
                if (isFastClick())return;
                // Checks run in order: package, option, fee id, expiry text, duration remark, pay
                // method. The first one that fails shows a toast and stops.
                if (idFlowlayout0.getSelectedList().size() > 0) {
                    if (idFlowlayout1.getSelectedList().size() > 0) {
                        if (StringUtil.isEmpty(serviceFeeId)) {
                            ToastUtils.showShort("请选择服务类型");
                            return;
                        }
                        // Empty after a package switch, or when the chosen option's unit matched
                        // no branch in the option listener.
                        if (StringUtil.isEmpty(tvOutTime.getText().toString())) {
                            ToastUtils.showShort("请选择到期日期");
                            return;
                        }
                        if (StringUtil.isEmpty(serviceFeeRemark)) {
                            ToastUtils.showShort("请选择服务时长");
                            return;
                        }
                        // payTypefs is null until a payment row that assigns it is tapped.
                        if (TextUtils.isEmpty(payTypefs)){
                            ToastUtils.showShort(R.string.payType);
                            return;
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("access_token", PrefUtils.getString(this,"token",""));
                        params.put("customerId", PrefUtils.getString(this,"loginId",""));
                        params.put("doctorId", doctorId);
                        params.put("serviceType", payType);
                        params.put("serviceFeeId", serviceFeeId);
                        params.put("startDate", startDate);
                        // A free option gets a fixed far end date. Otherwise " 23:59:59" is
                        // appended to the date text, so the service runs to the end of that day.
                        if ("免费".equals(tvOutTime.getText().toString())){
                            params.put("endDate", "2099-12-30 23:59:59");
                        }else {
                            params.put("endDate", tvOutTime.getText().toString() + " 23:59:59");
                        }
                        params.put("orderId", "123456789");
                        params.put("serviceFeeRemark", serviceFeeRemark);
                        params.put("serviceSource","1");

                        // The TypeToken tells the generic request which type to parse the response
                        // into.
                        HttpRequest.execute(new MyProgressSubscriber<BaseRespT>(this) {
                            @Override
                            public void onNext(BaseRespT data) {
                                super.onNext(data);
                                // On success, sign history opens on top and this screen stays in
                                // the back stack. On failure, the server's message is shown.
                                if (data.isSuccess()) {
                                    Intent intent = new Intent(PayPersonalActivity.this, WZSignHistoryActivity.class);

                                    startActivity(intent);


                                } else {
                                    ToastUtils.showShort(data.getRespMsg());
                                }
                            }
                        }, ApiUrl.SAVE_PAY_INFO,params, new TypeToken<BaseRespT>(){}.getType());
                    } else {
                        ToastUtils.showShort("请选择服务时长");
                    }
                } else {
                    ToastUtils.showShort("请选择套餐");
                }
                break;
        }
    }

    /**
     * Starts at 0 so the first tap always passes the two-second check.
     */
    private long lastClick = 0L;

    /***
     * 连续点击限制
     */
    private boolean isFastClick() {

        long now = System.currentTimeMillis();

        // Example: a tap at t passes and stores t; a tap at t+1500 is blocked and does not update
        // lastClick, so a tap at t+2000 passes.
        if (now - lastClick < (2000)) {

            return true;

        }

        lastClick = now;

        return false;

    }


    /**
     * 切换勾选图片
     */
    private void changeImageStatus( ImageView iv1, ImageView iv2,  ImageView iv3) {
        // Only iv1 shows the checked image; callers pass the tapped row's icon first.
        iv1.setImageResource(R.mipmap.xuanzhong_icon);
        iv2.setImageResource(R.mipmap.weixuanzhong_icon);
        iv3.setImageResource(R.mipmap.weixuanzhong_icon);
    }
}
