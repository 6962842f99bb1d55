/*
 * Runs a password-reset screen. The code button checks the phone field, disables itself, starts a
 * 60-second countdown and requests a verification code. The submit button validates the phone,
 * code and both password fields before sending a reset request. Both requests use a MyObserver
 * whose onNext shows the server message, and a successful reset opens NewLoginActivity and closes
 * this screen.
 */
package com.fenvaro.jkd.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.BaseRespT;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import android.os.CountDownTimer;
import com.fenvaro.jkd.utils.LUtils;
import com.fenvaro.jkd.utils.ToastUtils;

public class ForgetPassWord extends BaseNoveActivity {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.bt_code)
    TextView mBtCode;
    @BindView(R.id.et_yzm)
    EditText mEtYzm;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password_t)
    EditText mEtPasswordT;
    @BindView(R.id.bt_regist)
    Button mBtRegist;

    /**
     * Counts down 60000 ms in 1000 ms steps. The code button stays disabled until onFinish
     * re-enables it.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1 * 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // The timer can outlive the bound views, so a null button is skipped. Integer division
            // truncates, so 59400 ms left shows 59.
            if (mBtCode != null)
                mBtCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            if (mBtCode != null) {
                mBtCode.setEnabled(true);
                mBtCode.setText("重新获取验证码");
            }

        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    @Override
    protected void initData() {
        mBtCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                // Disabling the button before the request stops repeat taps from restarting the
                // timer or sending several code requests.
                mBtCode.setEnabled(false);
                timer.start();
                getVocde(phone);
            }
        });
        mBtRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPwd();
            }
        });
    }

    /**
     * Each field is trimmed and checked in order. The first empty one shows a prompt and returns,
     * so one message appears per tap.
     */
    private void backPwd() {
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        String code = mEtYzm.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        String password = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        String passwordConfirm = mEtPasswordT.getText().toString().trim();
        if (TextUtils.isEmpty(passwordConfirm)) {
            ToastUtils.showShort("请确认密码");
            return;
        }
        // The comparison uses the trimmed strings, so spaces around either password are ignored.
        if (!password.equals(passwordConfirm)) {
            ToastUtils.showShort("两次输入密码不一样");
            return;
        }

        // Both passwords are sent as MD5 values from LUtils. Because this runs only after the
        // equality check, the two hashes match.
        HttpRequest.backpwd(new MyObserver<BaseRespT>(this) {
            @Override
            public void onNext(BaseRespT value) {
                super.onNext(value);
                ToastUtils.showShort(value.getRespMsg());
                // The server message is shown even on failure. Only a success response leaves the
                // screen.
                if (value.isSuccess()) {
                    startActivity(new Intent(ForgetPassWord.this, NewLoginActivity.class));
                    finish();
                }
            }
        }, phone, code, LUtils.getMd5Value(password), LUtils.getMd5Value(passwordConfirm));
    }

    /**
     * Only shows the server reply. The countdown is already running whatever the result.
     */
    private void getVocde(String phone) {
        HttpRequest.getVcode(new MyObserver<BaseRespT>(this) {
            @Override
            public void onNext(BaseRespT value) {
                super.onNext(value);
                ToastUtils.showShort(value.getRespMsg());
            }
        }, phone);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forget_pwd;
    }

}
