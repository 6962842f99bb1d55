/*
 * Shows a prescription order passed in by Intent extras, lets the user pick one of two payment
 * types, and reports the choice to the server before opening the matching external app. initView
 * copies the extras into the labels and keeps Id and serialNumber for the request. The two option
 * rows set payType and swap the check icons. The pay button posts the token, id, payType and
 * serialNumber to ApiUrl.RECEIVE_PAY with OkHttp. Only when the server answers with a BaseRespT
 * whose isSuccess() is true does the callback start the app for type 1 or type 2, and each launch
 * falls back to an install prompt.
 */
package com.fenvaro.jkd.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseActivity;
import com.fenvaro.jkd.bean.BaseRespT;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OnlinePayActivity extends BaseActivity {

    /**
     * Order id read from the "Id" extra and sent as the "id" form field when paying.
     */
    private String Id;
    /**
     * Payment choice shared by the click listeners and the network callback: "0" means none chosen
     * and blocks payment, "1" is set by rlZhifubao and "2" by rlWeixin.
     */
    private String payType = "0";
    /**
     * Read from the "serialNumber" extra and posted unchanged with the payment request.
     */
    private String serialNumber;

    @BindView(R.id.img_callback)
    ImageView imgCallback;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_chufagn_address)
    TextView tvChufagnAddress;
    @BindView(R.id.icon_xuanzhong1)
    ImageView iconXuanzhong1;
    @BindView(R.id.rl_zhifubao)
    RelativeLayout rlZhifubao;
    @BindView(R.id.tv_chufang_name)
    TextView tvChufangName;
    @BindView(R.id.tv_chufang_phone)
    TextView tvChufangPhone;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_zhengzhuang)
    TextView tvZhengzhuang;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.icon_xuanzhong2)
    ImageView iconXuanzhong2;
    @BindView(R.id.rl_weixin)
    RelativeLayout rlWeixin;
    @BindView(R.id.ll_pay_root)
    LinearLayout llPayRoot;
    @BindView(R.id.rl_pay)
    TextView rlPay;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_online_pay;
    }

    @Override
    protected void initView() {
        tvTitle.setText("线上支付");
        getIntent().getStringExtra("CustomerId");
        String customerName = getIntent().getStringExtra("CustomerName");
        String diagnosis = getIntent().getStringExtra("Diagnosis");
        String mobilephone = getIntent().getStringExtra("Mobilephone");
        getIntent().getStringExtra("PrescriptionId");
        String prescriptionNum = getIntent().getStringExtra("PrescriptionNum");
        String doctorName = getIntent().getStringExtra("DoctorName");
        String diagnosticsDate = getIntent().getStringExtra("DiagnosticsDate");
        String totalPrice = getIntent().getStringExtra("TotalPrice");
        String address = getIntent().getStringExtra("Address");
        Id = getIntent().getStringExtra("Id");
        serialNumber = getIntent().getStringExtra("serialNumber");
        // A missing extra is shown as an empty label rather than passing null to setText.
        tvZhengzhuang.setText(diagnosis == null ? "" : diagnosis);
        tvNumber.setText(prescriptionNum == null ? "" : prescriptionNum);
        tvChufangName.setText(customerName == null ? "" : customerName);
        tvChufangPhone.setText(mobilephone == null ? "" : mobilephone);
        tvDoctorName.setText(doctorName == null ? "" : doctorName);
        tvTime.setText(diagnosticsDate == null ? "" : diagnosticsDate);
        tvPrice.setText(totalPrice == null ? "" : totalPrice);
        tvChufagnAddress.setText(address == null ? "" : address);
    }

    @Override
    protected void initUtils() {

    }

    /**
     * Wires the back arrow, the two payment rows and the pay button; payType is the only state
     * passed between them.
     */
    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rlZhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = "1";
                changeImageStatus(iconXuanzhong1, iconXuanzhong2);
            }
        });
        rlWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = "2";
                changeImageStatus(iconXuanzhong2, iconXuanzhong1);
            }
        });

        rlPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or "0" payType means neither row has been tapped yet, so a toast asks
                // for a payment method and nothing is sent.
                if (TextUtils.isEmpty(payType) || "0".equals(payType)) {
                    ToastUtils.showShort("请选择支付方式");
                } else {
                    // Each tap builds a new client and enqueues a new request, so two taps send
                    // the payment notice twice.
                    OkHttpClient mOkHttpClient = new OkHttpClient();
                    FormBody.Builder body = new FormBody.Builder();
                    // The stored login token, or "" when none is saved, goes with the post as
                    // access_token.
                    body.add("access_token", PrefUtils.getString(OnlinePayActivity.this, "token", ""));
                    body.add("id", Id);
                    body.add("payType", payType);
                    body.add("serialNumber", serialNumber);
                    Request postRequest = new Request.Builder()
                            .url(ApiUrl.RECEIVE_PAY)
                            .post(body.build())
                            .build();
                    Call call = mOkHttpClient.newCall(postRequest);
                    // enqueue returns at once; the outcome is delivered later to onFailure or
                    // onResponse on an OkHttp worker thread.
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // A transport failure is only logged; the user is shown no message.
                            LogUtils.e(e.getMessage());
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // An OkHttp response body can be read only once, so it is kept as a
                            // string before parsing. An error status or empty body counts as failed.
                            String json = response.body().string();
                            BaseRespT baseRespT = response.isSuccessful() ? new Gson().fromJson(json, BaseRespT.class) : null;
                            // payType is read when the response arrives, not when the request was
                            // sent, so the app launched follows whichever row is selected at that
                            // moment.
                            if (baseRespT != null && baseRespT.isSuccess()) {
                                if ("1".equals(payType)) {
                                    try {
                                        Context context = getApplicationContext();
                                        PackageManager packageManager = context.getPackageManager();
                                        // getLaunchIntentForPackage returns null when the package
                                        // has no launch activity; any exception thrown while
                                        // looking it up or starting it reaches the catch and shows
                                        // the install prompt.
                                        Intent intent = packageManager.getLaunchIntentForPackage("com.eg.android.AlipayGphone");
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        ToastUtils.showShort("提示：您没有安装支付宝，请先安装");
                                    }
                                } else if ("2".equals(payType)) {
                                    try {
                                        // An explicit component plus the launcher action and
                                        // category opens that app's main screen, and
                                        // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                                        Intent intent = new Intent(Intent.ACTION_MAIN);
                                        ComponentName componetName = new ComponentName(
                                                "com.tencent.mm",
                                                "com.tencent.mm.ui.LauncherUI");
                                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setComponent(componetName);
                                        // If the component is not installed, startActivity throws
                                        // ActivityNotFoundException, which is answered with the
                                        // install prompt.
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        ToastUtils.showShort("提示：您没有安装微信，请先安装");
                                    }
                                }
                            } else {
                                // Reached for an HTTP error status, an empty body, or a parsed
                                // response whose isSuccess() is false.
                                ToastUtils.showShort("APP订单响应失败");
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Gives img1 the selected icon and img2 the unselected one, so callers pass the tapped row's
     * icon first.
     */
    private void changeImageStatus(ImageView img1, ImageView img2) {
        img1.setImageResource(R.mipmap.xuanzhong_icon);
        img2.setImageResource(R.mipmap.weixuanzhong_icon);
    }
}
