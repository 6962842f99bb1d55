/*
 * Drives the login and password-reset screens through the shared AppTest helpers and checks the
 * prompt that each submit is expected to raise. The first test takes the login form through its
 * rejections and signs in. It then checks the two preference values saved at sign-in and that a
 * fresh launch lands on the main screen. The second test registers a new number and resets its
 * password twice, on two different screens. After each reset it proves that the previous password
 * is refused and the new one signs in.
 */
package com.fenvaro.jkd.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.MainNoveActivity;
import com.fenvaro.jkd.activity.RegisterActivity;
import com.fenvaro.jkd.server.BackendServer;
import com.fenvaro.jkd.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 账号：登录页登录（下次启动自动登录）、忘记密码（ForgetPassWord 与 RegisterActivity 找回密码）。 */
public class LoginTest extends AppTest {

    /**
     * Static, so numbers keep counting up across every test run in the same JVM.
     */
    private static int seq;

    private static String freshPhone() {
        // Joins a fixed four-digit prefix, seq padded to three digits and four digits from the
        // microsecond clock. For example, seq 1 with a clock value ending in 0042 gives
        // 13720010042. Once seq passes 999, %03d no longer pads, so the number grows to 12 digits.
        return String.format("1372%03d%04d", ++seq, System.nanoTime() / 1000 % 10000);
    }

    /** 登录页上输入后点登录，等到提示出现。 */
    private static void tryLogin(String phone, String password, String toast) {
        NewLoginActivity login = open(NewLoginActivity.class);
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, password);
        tap(login, R.id.tv_login_submit, toast);
    }

    @Test
    public void logInOpensMainAndNextStartLogsInByItself() {
        // Each attempt isolates one check. With both fields empty, the phone prompt is expected,
        // so the phone is checked before the password. A wrong password and an unknown number
        // share the same message.
        tryLogin("", "", "请输入手机号");
        tryLogin(PHONE, "", "请输入密码");
        tryLogin(PHONE, "abc124", "手机号或密码错误");
        tryLogin("13999999999", PASSWORD, "手机号或密码错误");
        MainNoveActivity main = signIn(PHONE, PASSWORD);
        // Sign-in is expected to save the phone as userName and the account id as loginId before
        // the relaunch below.
        assertEquals(PHONE, PrefUtils.getString(main, "userName", null));
        assertEquals("C1001", PrefUtils.getString(main, "loginId", null));

        // Starts the app afresh. follow then expects the main screen with no login form in
        // between.
        launch();
        follow(MainNoveActivity.class);
    }

    @Test
    public void forgottenPasswordIsResetOnBothScreens() throws Exception {
        // A fresh customer keeps the reset away from the shared PHONE account, which the other
        // tests sign in to with PASSWORD.
        String phone = freshPhone();
        newCustomer(phone);
        NewLoginActivity login = open(NewLoginActivity.class);
        click(login, R.id.tv_bottom);
        ForgetPassWord forget = follow(ForgetPassWord.class);
        type(forget, R.id.et_phone, phone);
        tap(forget, R.id.bt_code, "验证码已发送");
        // Right after a code is sent, the send button is expected to be disabled.
        assertFalse(forget.findViewById(R.id.bt_code).isEnabled());
        // Each submit below adds one missing piece, so the prompts come in the order the form
        // checks: the code, then the confirmation, then whether the two passwords match.
        tap(forget, R.id.bt_regist, "请输入验证码");
        // Reads the code that the test backend issued for this phone.
        type(forget, R.id.et_yzm, BackendServer.lastCode(phone));
        type(forget, R.id.et_password, "new123");
        tap(forget, R.id.bt_regist, "请确认密码");
        type(forget, R.id.et_password_t, "new124");
        tap(forget, R.id.bt_regist, "两次输入密码不一样");
        type(forget, R.id.et_password_t, "new123");
        tap(forget, R.id.bt_regist, "密码已重置，请登录");
        follow(NewLoginActivity.class);
        // After the reset, PASSWORD is expected to be refused.
        tryLogin(phone, PASSWORD, "手机号或密码错误");
        signIn(phone, "new123");

        // RegisterActivity 的「找回密码」（biaoshi 2，验证码走 E03）
        RegisterActivity reg = open(RegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("title", "找回密码").putExtra("biaoshi", "2"));
        // The title extra sets the header text, which is also the submit button's view.
        assertEquals("找回密码", ((TextView) reg.findViewById(R.id.tv_register)).getText().toString());
        type(reg, R.id.userName, phone);
        tap(reg, R.id.tv_sms, "验证码已发送");
        // On this screen the passWord field takes the SMS code, and the next two fields take the
        // new password twice.
        type(reg, R.id.passWord, BackendServer.lastCode(phone));
        type(reg, R.id.et_passWorld, "abc789");
        type(reg, R.id.et_pass, "abc789");
        tap(reg, R.id.tv_register, "密码已重置，请登录");
        follow(NewLoginActivity.class);
        // The password from the first reset must no longer work.
        tryLogin(phone, "new123", "手机号或密码错误");
        signIn(phone, "abc789");
    }
}
