/*
 * Drives the first registration step from two buttons. The SMS button requests a code for the
 * typed phone; if the server reports success, the button disables itself for a 60-second
 * countdown. The next button validates every field in a fixed order, stops at the first failure
 * with a toast, and submits phone, code and the password's MD5 hash. The shared timer and the
 * tvSms field connect getVcode, the countdown callbacks and onDestroyView. The agreement line is
 * styled text with two clickable spans.
 */
package com.fenvaro.jkd.fragment.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.AgreementActivity;
import com.fenvaro.jkd.activity.PerfectInformationActivity;
import com.fenvaro.jkd.base.BaseNoveFragment;
import com.fenvaro.jkd.bean.BaseRespT;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.LUtils;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.ToastUtils;

import java.util.regex.Pattern;

/**
 * 注册第一步（NewLoginActivity 的第二个标签）：手机号、短信验证码、密码、同意协议，
 * 注册成功后保存返回的 id 并进入完善资料（PerfectInformationActivity）。与 RegisterActivity 的注册流程相同。
 */
public class RegistFirstFragment extends BaseNoveFragment {

    private EditText etPhone;
    private EditText etCode;
    private EditText etPwd;
    private EditText etPwd2;
    /**
     * Set to null in onDestroyView; every later use checks for null first.
     */
    private TextView tvSms;
    private CheckBox cbAgreement;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_regist_first;
    }

    @Override
    protected void initView() {
        View view = getView();
        etPhone = view.findViewById(R.id.et_regist_phone);
        etCode = view.findViewById(R.id.et_regist_code);
        etPwd = view.findViewById(R.id.et_regist_pwd);
        etPwd2 = view.findViewById(R.id.et_regist_pwd2);
        tvSms = view.findViewById(R.id.tv_regist_sms);
        cbAgreement = view.findViewById(R.id.cb_agreement);
        setAgreementStyle((TextView) view.findViewById(R.id.tv_agreement_context));
        // Only an empty phone is refused here; its format is not checked on this side.
        tvSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                getVcode(phone);
            }
        });
        view.findViewById(R.id.tv_regist_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void next() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String pwd2 = etPwd2.getText().toString().trim();
        // The checks run in this order and return at the first failure, so only one toast appears
        // per tap.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        // 密码须为6位以上，且同时包含字母和数字
        if (!Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,}$", pwd)) {
            ToastUtils.showShort("密码由6位以上字母及数字组成");
            return;
        }
        // The confirmation must match exactly; both values are already trimmed.
        if (TextUtils.isEmpty(pwd2)) {
            ToastUtils.showShort("请确认密码");
            return;
        }
        if (!pwd.equals(pwd2)) {
            ToastUtils.showShort("两次输入密码不一样");
            return;
        }
        if (!cbAgreement.isChecked()) {
            ToastUtils.showShort("请先阅读并同意相关协议");
            return;
        }
        // Only the MD5 of the password is sent; pwd2 and the agreement state never leave the
        // device.
        HttpRequest.register(new MyObserver<BaseRespT>(getActivity()) {
            @Override
            public void onNext(BaseRespT object) {
                super.onNext(object);
                // The server message is shown on every response, so a success with an empty id
                // produces two toasts in a row.
                ToastUtils.showShort(object.getRespMsg());
                // A null activity means the fragment has detached; nothing is stored and no screen
                // opens.
                if (object.isSuccess() && getActivity() != null) {
                    if (!TextUtils.isEmpty(object.getObject().getId())) {
                        //将注册返回的id存储到本地
                        PrefUtils.putString(getActivity(), "id", object.getObject().getId());
                        // The host activity is not finished, so back returns to this form.
                        startActivity(new Intent(getActivity(), PerfectInformationActivity.class));
                    } else {
                        ToastUtils.showShort("id为空，请重新注册");
                    }
                }
            }
        }, phone, code, LUtils.getMd5Value(pwd));
    }

    private void getVcode(String phone) {
        // The countdown starts only when the server reports success and the view still exists.
        HttpRequest.getVcode(new MyObserver<BaseRespT>(getActivity()) {
            @Override
            public void onNext(BaseRespT object) {
                super.onNext(object);
                ToastUtils.showShort(object.getRespMsg());
                if (object.isSuccess() && tvSms != null) {
                    // The button stays disabled until the timer's onFinish enables it again, which
                    // blocks repeat requests during the countdown.
                    tvSms.setEnabled(false);
                    timer.start();
                }
            }
        }, phone);
    }

    private void setAgreementStyle(TextView tvAgreement) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The span offsets below are character indices into this exact text; any change to the
        // text needs new offsets.
        String body = "已阅读并同意《互联网诊疗风险告知及知情同意书》、《壹点问诊APP软件服务平台用户隐私条款》";
        builder.append(body);
        // Index 6 is the first 《 and 23 is the 、 after the first 》, so the first span covers 6 to
        // 22. The second span runs from the 《 at 24 to the end.
        builder.setSpan(agreementSpan(1), 6, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(agreementSpan(2), 24, body.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour runs from 6 to the end, so the 、 between the two titles is coloured but not
        // clickable.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#20d3b3")), 6, body.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the spans receive taps; the transparent highlight hides the
        // background shown on a tap.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setHighlightColor(Color.TRANSPARENT);
        tvAgreement.setText(builder);
    }

    /**
     * The type value, 1 or 2 as set above, reaches AgreementActivity as the "type" extra.
     */
    private ClickableSpan agreementSpan(final int type) {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), AgreementActivity.class).putExtra("type", type));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * One timer per fragment instance: 60 s in total with a tick each second. The displayed value
     * uses integer division, so 59,400 ms shows "59秒".
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (tvSms != null) {
                tvSms.setText(millisUntilFinished / 1000 + "秒");
            }
        }

        @Override
        public void onFinish() {
            if (tvSms != null) {
                tvSms.setEnabled(true);
                tvSms.setText("重新获取验证码");
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further ticks once the view is gone. Setting tvSms to null makes any
        // callback still queued skip the old view.
        timer.cancel();
        tvSms = null;
    }
}
