/*
 * Drives a phone-number form that either registers an account or resets a password, chosen by the
 * "biaoshi" intent extra that initView reads ("1" registers, "2" resets). onClick validates the
 * fields in a fixed order and hands them to register or backPwd, whose MyObserver callbacks open
 * the next screen only when the response reports success. The SMS button asks HttpRequest for a
 * verification code through the endpoint matching the same mode. On success it starts the shared
 * timer, which keeps the button disabled for sixty seconds. The timer is cancelled in onDestroy.
 */
package com.fenvaro.jkd.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TextInputLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.login.NewLoginActivity;
import com.fenvaro.jkd.base.BaseActivity;
import com.fenvaro.jkd.bean.BaseRespT;
import com.fenvaro.jkd.model.RegisterBean;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import android.os.CountDownTimer;
import com.fenvaro.jkd.utils.LUtils;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.ToastUtils;

import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity {

    private static final String TAG = "RegisterActivity";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.userNameContainer)
    TextInputLayout userNameContainer;
    @BindView(R.id.passWord)
    EditText passWord;
    @BindView(R.id.passWordContainer)
    TextInputLayout passWordContainer;
    @BindView(R.id.tv_sms)
    TextView tv_sms;
    @BindView(R.id.passWordContainer2)
    FrameLayout passWordContainer2;
    @BindView(R.id.et_passWorld)
    EditText et_passWorld;
    @BindView(R.id.tll_passworld)
    TextInputLayout tllPassworld;
    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;
    @BindView(R.id.tv_agreement_context)
    TextView tv_agreement_context;
    @BindView(R.id.ln_agreement)
    LinearLayout lnAgreement;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;


    /**
     * Mode flag copied from the "biaoshi" extra in initView and read again by the SMS branch of
     * onClick; only "1" and "2" change the labels or trigger requests.
     */
    private String mBiaoshi;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_register;
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {

        Intent chuanzhi = getIntent();

        String title = chuanzhi.getStringExtra("title");

        mBiaoshi = chuanzhi.getStringExtra("biaoshi");


        tvTitle.setText(title);

        // equals is called on the extra itself, so the activity expects the caller to always
        // supply "biaoshi"; any value other than "1" or "2" leaves the default button text and
        // agreement row state.
        if (mBiaoshi.equals("1")) {
            lnAgreement.setVisibility(View.VISIBLE);
            // The clickable agreement text is only built in mode "1", the only mode whose row is
            // made visible here.
            setArgeementStyle();

            tvRegister.setText("下一步");


        } else if (mBiaoshi.equals("2")) {

            tvRegister.setText("找回密码");

        }


    }


    @OnClick({R.id.tv_register, R.id.tv_login, R.id.tv_sms})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_login:
                Intent intent = new Intent(this, NewLoginActivity.class);

                startActivity(intent);

                finish();

                break;

            case R.id.tv_register:

                // Checks run in order: phone, code, password, password pattern, confirmation,
                // match. Each failure shows one toast and returns, so only the first problem is
                // reported.
                String username = userName.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {

                    alertToast("请输入手机号");
                    return;
                }


                String loginCode = passWord.getText().toString().trim();
                if (TextUtils.isEmpty(loginCode)) {
                    alertToast("请输入验证码");
                    return;
                }

                String passWorld = et_passWorld.getText().toString().trim();
                if (TextUtils.isEmpty(passWorld)) {
                    alertToast("请输入密码");
                    return;
                }

                // ispsd shows its own toast on failure, so this branch just returns without a
                // second message.
                if(!ispsd(et_passWorld.getText().toString().trim())){
                    return;
                }

                String twoPassWorld = et_pass.getText().toString().trim();
                if (!TextUtils.isEmpty(passWorld) && TextUtils.isEmpty(twoPassWorld)) {

                    alertToast("请确认密码");
                    return;
                }


                // Both values were trimmed, so "abc123 " and "abc123" count as the same password.
                if (!passWorld.equals(twoPassWorld)) {
                    alertToast("两次输入密码不一样");
                    return;
                }

                if (TextUtils.isEmpty(passWorld)) {
                    passWorld = username.substring(username.length() - 6);
                    twoPassWorld = passWorld;
                }

                Log.e(TAG, "userNamer: " + username);

                // Mode is read from the intent again here rather than from mBiaoshi; both come
                // from the same extra.
                String biaoshi = getIntent().getStringExtra("biaoshi");

                if (biaoshi.equals("1")) {

                    // The agreement checkbox is only enforced for registration, and only after
                    // every field check has passed.
                    if (!cb_agreement.isChecked()) {
                        alertToast("请先阅读并同意相关协议");
                        return;
                    }

                    register(username, loginCode, passWorld);

                } else if (biaoshi.equals("2")) {
                    // By this point the two passwords are equal, so backPwd receives the same
                    // value twice.
                    backPwd(username, loginCode, passWorld, twoPassWorld);
                }

                break;

            case R.id.tv_sms:

                String userNamer = userName.getText().toString().trim();

                if (TextUtils.isEmpty(userNamer)) {

                    alertToast("请输入手机号");

                    return;
                }

                // Registration and reset request codes through different HttpRequest calls, so the
                // mode must match the later submit path.
                if (mBiaoshi.equals("1")) {
                    getVocde(userNamer);
                } else if (mBiaoshi.equals("2")) {

                    getVocde1(userNamer);
                }
                break;
        }

    }

    // 密码须为6位以上，且同时包含字母和数字
    public boolean ispsd(String password){
        // The two lookaheads reject strings made only of digits or only of letters, and the class
        // allows just ASCII letters and digits, at least six: "abc123" passes, while "123456",
        // "abcdef" and "abc12!" fail.
        Pattern p = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,}$");
        java.util.regex.Matcher m = p.matcher(password);
        boolean isPassword = m.matches();
        Log.d(TAG, "isPassword: 是否密码正则匹配"+isPassword);
        if (!isPassword){
            ToastUtils.showShort("密码由6位以上字母及数字组成");
        }
        return isPassword;
    }

    private void setArgeementStyle() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String body = "已阅读并同意《互联网诊疗风险告知及知情同意书》、《壹点问诊APP软件服务平台用户隐私条款》";
        builder.append(body);

        // updateDrawState is overridden only to remove the underline; the link colour comes from
        // the separate ForegroundColorSpan below.
        ClickableSpan spanClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Each span opens AgreementActivity with a different "type" extra, 1 for the first
                // bracketed title and 2 for the second.
                startActivity(new Intent(RegisterActivity.this, AgreementActivity.class).putExtra("type", 1));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan spanClick2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RegisterActivity.this, AgreementActivity.class).putExtra("type", 2));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#20d3b3"));
        // The first link spans indices 6 to 23: six leading characters, then the opening bracket
        // at 6, fifteen title characters at 7 to 21 and the closing bracket at 22. Index 23 is the
        // separator, and the second link starts at its bracket, 24. Editing the body text means
        // recounting these offsets.
        builder.setSpan(spanClick, 6, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(spanClick2, 24, body.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan, 6, body.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans receive no taps. The transparent highlight
        // stops a coloured box from flashing over a pressed link.
        tv_agreement_context.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agreement_context.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tv_agreement_context.setText(builder);
    }

    /**
     * 手机号注册接口
     *
     * @param userNamer
     * @param loginCode
     * @param passWorld
     */
    private void register(String userNamer, String loginCode, String passWorld) {

        // The password is passed through LUtils.getMd5Value before it reaches HttpRequest, not
        // sent as typed.
        HttpRequest.register(new MyObserver<BaseRespT>(this) {
            @Override
            public void onNext(BaseRespT resp) {
                super.onNext(resp);

                Log.e(TAG, "onNext: " + resp);

                alertToast(resp.getRespMsg());

                // The server message is toasted either way. Only a success carrying a non-empty id
                // stores it under "id" and moves on to PerfectInformationActivity; otherwise the
                // user stays on this form.
                if (resp.isSuccess()) {
                    if(!TextUtils.isEmpty(resp.getObject().getId())){
                        //将注册返回的id存储到本地
                        PrefUtils.putString(RegisterActivity.this, "id",resp.getObject().getId());
                        PrefUtils.getString(RegisterActivity.this,"id",resp.getObject().getId());
                        startActivity(new Intent(RegisterActivity.this,PerfectInformationActivity.class));

                        finish();
                    }else {
                        alertToast("id为空，请重新注册");
                    }
                }


            }
        }, userNamer, loginCode, LUtils.getMd5Value(passWorld));

    }

    /**
     * 忘记密码接口
     *
     * @param userNamer
     * @param loginCode
     * @param passWorld
     * @param passWorld2
     */
    private void backPwd(String userNamer, String loginCode, String passWorld, String passWorld2) {
        // Both password fields go through LUtils.getMd5Value. On success the user is sent back to
        // NewLoginActivity and this screen closes.
        HttpRequest.backpwd(new MyObserver<BaseRespT>(this) {
            @Override
            public void onNext(BaseRespT resp) {
                super.onNext(resp);
                Log.e(TAG, "onNext: " + resp);
                alertToast(resp.getRespMsg());

                if (resp.isSuccess()) {
                    startActivity(new Intent(RegisterActivity.this, NewLoginActivity.class));
                    finish();
                }


            }
        }, userNamer, loginCode, LUtils.getMd5Value(passWorld), LUtils.getMd5Value(passWorld2));
    }

    private void getVocde(String phone) {
        HttpRequest.getVcode(new MyObserver<BaseRespT>(this) {
            @Override
            public void onNext(BaseRespT resp) {
                super.onNext(resp);

                alertToast(resp.getRespMsg());
                // The button is disabled only after a successful send, so a failed request leaves
                // it tappable at once; both code paths share the same timer.
                if (resp.isSuccess()) {
                    tv_sms.setEnabled(false);
                    timer.start();
                }
            }
        }, phone);

    }

    private void getVocde1(String phone) {
        HttpRequest.getVcode1(new MyObserver<BaseRespT>(this) {
            @Override
            public void onNext(BaseRespT resp) {
                super.onNext(resp);

                alertToast(resp.getRespMsg());

                if (resp.isSuccess()) {
                    tv_sms.setEnabled(false);
                    timer.start();
                }
            }
        }, phone);
    }

    /**
     * Shared countdown of 60000 ms with 1000 ms ticks, started after either code request succeeds.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 30500 ms remaining shows "30秒".
            tv_sms.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Re-enables the button that the successful code request disabled and resets its
            // label.
            tv_sms.setEnabled(true);
            tv_sms.setText("重新获取验证码");
        }
    };

    @Override
    protected void onHttpFailure(int task) {
        super.onHttpFailure(task);

        // Every failed task gets the same no-network toast after the base handling.
        alertToast(R.string.error_nonet);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onHttpSuccess(int task, String content) {
        super.onHttpSuccess(task, content);

        // Both task codes parse the response as RegisterBean and toast its message. For 1001,
        // success opens PerfectInformationActivity and closes this screen. For 1002, success only
        // resets the SMS button label.
        switch (task) {
            case 1001:

                RegisterBean registerBean = new Gson().fromJson(content, RegisterBean.class);
                if (registerBean.isSuccess()) {
                    alertToast(registerBean.getMsg());

                    Intent intent = new Intent(this, PerfectInformationActivity.class);

                    startActivity(intent);

                    finish();
                } else {
                    alertToast(registerBean.getMsg());
                }

                break;

            case 1002:

                RegisterBean registerBean1 = new Gson().fromJson(content, RegisterBean.class);
                if (registerBean1.isSuccess()) {
                    alertToast(registerBean1.getMsg());

                    tv_sms.setText("重新获取验证码");
                } else {

                    alertToast(registerBean1.getMsg());

                }

                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // cancel stops further ticks. Calling onFinish afterwards restores the button's enabled
        // state and label directly, because cancel alone does not invoke it.
        if (timer !=null){
            timer.cancel();
            timer.onFinish();
        }
    }
}
