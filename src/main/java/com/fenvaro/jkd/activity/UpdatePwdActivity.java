/*
 * Password-change screen that needs an SMS code. Every click goes through onViewClicked. The SMS
 * button requests a code with HttpRequest.getVcode1 and, on success, disables itself and starts a
 * 60-second countdown that enables it again. Submit checks the inputs in a fixed order, MD5-hashes
 * the passwords with LUtils.getMd5Value and posts them through HttpRequest.updatePwd; on success
 * it opens NewLoginActivity and closes this screen.
 */
package com.fenvaro.jkd.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.login.NewLoginActivity;
import com.fenvaro.jkd.base.BaseActivity;
import com.fenvaro.jkd.bean.BaseRespT;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import android.os.CountDownTimer;
import com.fenvaro.jkd.utils.LUtils;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdatePwdActivity extends BaseActivity {


    @BindView(R.id.et_phonenum)
    EditText etPhonenum;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.tv_updatepwd_submit)
    TextView tvRegister;
    @BindView(R.id.tv_sms)
    TextView tvSms;
    @BindView(R.id.passWord)
    EditText passWord;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Runs for 60000 ms and ticks every 1000 ms. Integer division truncates, so 45300 ms left
     * shows "45秒".
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvSms.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Enabling the button again at the end of the countdown is the only way it becomes
            // clickable after a successful code request.
            tvSms.setEnabled(true);
            tvSms.setText("重新获取验证码");
        }
    };

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // The layout has its own title bar, so the action bar is hidden; INVISIBLE keeps tvSave's
        // space in the layout while hiding it.
        getSupportActionBar().hide();
        tvTitle.setText("修改密码");
        tvSave.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initUtils() {

    }

    @OnClick({R.id.tv_updatepwd_submit, R.id.icon_back, R.id.tv_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_updatepwd_submit:
                submit();
                break;
            case R.id.icon_back:
                finish();
                break;
            case R.id.tv_sms:
                // A blank or all-space number stops here with a toast, and no code is requested.
                String phone = etPhonenum.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    alertToast("请输入手机号");
                    return;
                }
                getVocde(phone);
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns. For example,
     * with every field filled but new "a1" and confirm "a2", only the mismatch message appears and
     * nothing is sent.
     */
    private void submit() {
        String phone = etPhonenum.getText().toString().trim();
        String old = etOldPwd.getText().toString().trim();
        String newS = etNewPwd.getText().toString().trim();
        String confirm = etConfirmPwd.getText().toString().trim();
        String vcode = passWord.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLong("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(vcode)) {
            ToastUtils.showLong("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(old)) {
            ToastUtils.showLong("请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(newS)) {
            ToastUtils.showLong("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(confirm)) {
            ToastUtils.showLong("请输入确认密码");
            return;
        }
        if (!newS.equals(confirm)) {
            ToastUtils.showLong("两次输入的新密码不一致");
            return;
        }

        // Passwords leave the device only as MD5 values of the trimmed text. The token is read
        // with a null default when none is stored.
        Map<String, String> map = new HashMap<>();
        map.put("tel", phone);
        map.put("access_token", PrefUtils.getString(UpdatePwdActivity.this, "token", null));
        map.put("vCode", vcode);
        map.put("password", LUtils.getMd5Value(old));
        map.put("oldPassword", LUtils.getMd5Value(old));
        map.put("newPassword", LUtils.getMd5Value(newS));
        map.put("newPasswordSec", LUtils.getMd5Value(confirm));
        HttpRequest.updatePwd(new MyObserver<BaseRespT>(this) {
            @Override
            public void onNext(BaseRespT value) {
                super.onNext(value);
                ToastUtils.showLong(value.getRespMsg());
                // The server's own message is shown in every case; a failed result adds the
                // generic failure toast after it.
                if (value.isSuccess()) {
                    startActivity(new Intent(UpdatePwdActivity.this, NewLoginActivity.class));
                    finish();
                } else {
                    ToastUtils.showLong("修改密码失败");
                }
            }
        }, map);
    }

    private void getVocde(String phone) {
        HttpRequest.getVcode1(new MyObserver<BaseRespT>(this) {
            @Override
            public void onNext(BaseRespT value) {
                super.onNext(value);
                alertToast(value.getRespMsg());
                if (value.isSuccess()) {
                    // The button is disabled before the timer starts, so no second code can be
                    // requested until onFinish enables it again.
                    tvSms.setEnabled(false);
                    timer.start();
                }
            }
        }, phone);
    }
}
