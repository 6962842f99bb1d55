/*
 * Validates the typed phone and password, then sends the login with the password MD5-hashed and
 * the push device id attached. On a usable response it stores the user object and profile fields
 * locally, opens the main screen and finishes the host activity. The phone field is prefilled from
 * the same "userName" preference that a successful login writes. All work happens in the submit
 * click handler and the subscriber's onNext; initData does nothing.
 */
package com.fenvaro.jkd.fragment.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.orhanobut.hawk.Hawk;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.MainNoveActivity;
import com.fenvaro.jkd.base.BaseNoveFragment;
import com.fenvaro.jkd.bean.LoginBean;
import com.fenvaro.jkd.common.AppConfig;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyProgressSubscriber;
import com.fenvaro.jkd.utils.LUtils;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.ToastUtils;

/**
 * 登录页（NewLoginActivity 的第一个标签）：手机号 + 密码登录。
 * 成功后保存与 WelcomeActivity 自动登录相同的资料，以及自动登录读取的 userName / pwd，再进入主界面。
 */
public class LoginFragment extends BaseNoveFragment {

    private EditText etPhone;
    private EditText etPwd;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView() {
        // Views are looked up through getView(), so this must run after the content view has been
        // created.
        View view = getView();
        etPhone = view.findViewById(R.id.et_login_phone);
        etPwd = view.findViewById(R.id.et_login_pwd);
        // 上次登录的账号
        etPhone.setText(PrefUtils.getString(getActivity(), "userName", ""));
        view.findViewById(R.id.tv_login_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void login() {
        // Both inputs are trimmed, so surrounding spaces neither pass the empty checks nor reach
        // the server or the saved "pwd".
        final String phone = etPhone.getText().toString().trim();
        final String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        // The push device id is read at click time and sent with the phone, the hashed password
        // and the constant "1".
        String pushId = PushServiceFactory.getCloudPushService().getDeviceId();
        HttpRequest.login(new MyProgressSubscriber<LoginBean>(getActivity(), "登录中") {
            @Override
            public void onNext(LoginBean loginBean) {
                super.onNext(loginBean);
                // All three failure cases show the same wrong-credentials toast, even when the
                // server or a missing object is the real cause.
                if (loginBean == null || !loginBean.isSuccess() || loginBean.getObject() == null) {
                    ToastUtils.showShort("手机号或密码错误");
                    return;
                }
                // The response can arrive after the fragment has detached; in that case nothing is
                // saved and no screen opens.
                if (getActivity() == null) {
                    return;
                }
                // Hawk keeps the whole user object under "user", while the lines below copy single
                // fields into preferences under separate keys. Any reader of these values depends
                // on these exact key names.
                Hawk.put("user", loginBean.getObject());
                PrefUtils.putString(getActivity(), "userName", phone);
                // Saved as typed and trimmed, not as the MD5 hash that was sent to the server.
                PrefUtils.putString(getActivity(), "pwd", pwd);
                PrefUtils.putString(getActivity(), "loginId", loginBean.getObject().getId());
                PrefUtils.putString(getActivity(), "loginName", loginBean.getObject().getName());
                PrefUtils.putString(getActivity(), "sexLabel", loginBean.getObject().getSexLabel());
                PrefUtils.putString(getActivity(), "phone", loginBean.getObject().getTel());
                PrefUtils.putString(getActivity(), "age", loginBean.getObject().age);
                PrefUtils.putString(getActivity(), "ImageHead", loginBean.getObject().getPhotoImgPath());
                PrefUtils.putString(getActivity(), "officeId", loginBean.getObject().getOfficeId());
                AppConfig.setCustomerId(loginBean.getObject().getId());
                // Both tokens come from the nested token object of the response.
                PrefUtils.putString(getActivity(), "token", loginBean.getObject().getToken().getAccess_token());
                PrefUtils.putString(getActivity(), "refresh_token", loginBean.getObject().getToken().getRefresh_token());
                // Finishing after starting the main screen removes the login page, so back does
                // not return to it.
                startActivity(new Intent(getActivity(), MainNoveActivity.class));
                getActivity().finish();
            }
        }, phone, LUtils.getMd5Value(pwd), pushId, "1");
    }
}
