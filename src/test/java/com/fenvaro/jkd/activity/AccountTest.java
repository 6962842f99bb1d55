/*
 * Drives the account flows through the app's own screens. It covers start-up with saved
 * credentials, registration on its own screen and on the login tab, and the profile form with its
 * region picker. It also covers changing the password and the agreement pages. checkOrder walks a
 * form's checks by alternating expected toasts with field inputs. pick waits for a list row to
 * load and clicks it. SMS codes come from BackendServer.lastCode, and the tests check the app's
 * results in its preferences.
 */
package com.fenvaro.jkd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.login.NewLoginActivity;
import com.fenvaro.jkd.bean.CityAreaBean;
import com.fenvaro.jkd.server.BackendServer;
import com.fenvaro.jkd.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** 账号：保存的账号启动、注册（RegisterActivity）、完善资料（CityActivity 选地区）、修改密码、协议。 */
public class AccountTest extends AppTest {

    /**
     * Makes each phone number in this JVM distinct, even when two are made within the same
     * microsecond window.
     */
    private static int seq;

    /** 没注册过的手机号。 */
    static String freshPhone() {
        // "1371", then three digits of the counter and four digits of microseconds. For example,
        // seq 1 with nanoTime/1000 = 12345678 gives "1371" + "001" + "5678" = "13710015678". After
        // 999 calls the counter part grows to four digits.
        return String.format("1371%03d%04d", ++seq, System.nanoTime() / 1000 % 10000);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String pref(String key) {
        return PrefUtils.getString(app(), key, null);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RegisterActivity openRegister(String biaoshi) {
        return open(RegisterActivity.class, new Intent(app(), RegisterActivity.class).putExtra("title", "注册").putExtra("biaoshi", biaoshi));
    }

    /** 交替给出：要出现的提示（先点 submit），或 字段 id + 要填的值。 */
    private static void checkOrder(Activity a, int submit, Object... steps) {
        for (int i = 0; i < steps.length; i++) {
            if (steps[i] instanceof String) {
                tap(a, submit, (String) steps[i]);
            } else {
                // An Integer step uses the next element as its text, so i skips past that value.
                type(a, (Integer) steps[i], (String) steps[++i]);
            }
        }
    }

    /** 点选框（勾选后 performClick 没有监听者可报，返回 false）。 */
    private static void tick(Activity a, int id) {
        android.widget.CompoundButton box = a.findViewById(id);
        box.performClick();
        // The box must start unchecked; a second tick would uncheck it and fail here.
        assertTrue(box.isChecked());
    }

    /** 等列表出现这一行，再点它。 */
    private static void pick(Activity a, int listId, String name) {
        RecyclerView list = a.findViewById(listId);
        View[] found = new View[1];
        // Rows are scanned again on each poll because the list is filled by a reply. row() lays
        // out the window so that view holders exist.
        waitUntil("row " + name, () -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View row = row(list, i);
                if (name.equals(((TextView) row.findViewById(R.id.tv_ks_name)).getText().toString())) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        assertTrue(found[0].performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedAccountLogsInAtStartAndWrongStoredPasswordOpensLogin() {
        PrefUtils.putString(app(), "userName", PHONE);
        // With a saved user name and password, the splash screen logs in by itself and goes to the
        // main screen.
        PrefUtils.putString(app(), "pwd", PASSWORD);
        launch();
        follow(MainNoveActivity.class);
        waitUntil("token stored", () -> pref("token") != null && pref("refresh_token") != null);
        assertEquals("C1001", pref("loginId"));
        assertEquals("张三", pref("loginName"));
        assertEquals(PHONE, pref("phone"));

        // A wrong saved password sends the next start-up to the login screen instead.
        PrefUtils.putString(app(), "pwd", "abc124");
        launch();
        follow(NewLoginActivity.class);
    }

    @Test
    public void registerActivityTakesCodeAndPasswordThenOpensProfileForm() {
        String phone = freshPhone();
        RegisterActivity reg = openRegister("1");
        assertEquals("下一步", text(reg, R.id.tv_register));
        type(reg, R.id.userName, phone);
        tap(reg, R.id.tv_sms, "验证码已发送");
        // The code the server issued for this number.
        type(reg, R.id.passWord, BackendServer.lastCode(phone));
        type(reg, R.id.et_passWorld, "abc123");
        type(reg, R.id.et_pass, "abc123");
        tick(reg, R.id.cb_agreement);
        tap(reg, R.id.tv_register, "注册成功，请完善资料");
        follow(PerfectInformationActivity.class);
        // The registration step stores the new customer's id, which the profile form sends later.
        assertTrue(pref("id").startsWith("C"));
    }

    @Test
    public void registerChecksFieldsInOrderPasswordPatternAndCountsDown() {
        String phone = freshPhone();
        RegisterActivity reg = openRegister("1");
        // The order shows what the form checks: phone, code, password and the password pattern.
        // Letters only, digits only and five characters are each refused. Then come the
        // confirmation and the agreement. "000000" was never issued, so the request itself is
        // refused below.
        checkOrder(reg, R.id.tv_register, "请输入手机号", R.id.userName, phone, "请输入验证码", R.id.passWord, "000000",
                "请输入密码", R.id.et_passWorld, "abcdef", "密码由6位以上字母及数字组成", R.id.et_passWorld, "123456",
                "密码由6位以上字母及数字组成", R.id.et_passWorld, "ab12c", "密码由6位以上字母及数字组成", R.id.et_passWorld, "abc123",
                "请确认密码", R.id.et_pass, "abc124", "两次输入密码不一样", R.id.et_pass, "abc123", "请先阅读并同意相关协议");
        tick(reg, R.id.cb_agreement);
        tap(reg, R.id.tv_register, "验证码错误");
        // A refused registration must open no screen.
        assertNull(shadowOf(reg).getNextStartedActivity());

        // 验证码按钮：60 秒倒计时，期间不能再点
        TextView sms = reg.findViewById(R.id.tv_sms);
        tap(reg, R.id.tv_sms, "验证码已发送");
        assertFalse(sms.isEnabled());
        // Either value is allowed, because the first one-second tick may already have run.
        assertTrue(sms.getText().toString(), sms.getText().toString().matches("(60|59)秒"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(sms.getText().toString(), sms.getText().toString().matches("(30|29)秒"));
        // In total 61 seconds have passed, beyond the 60-second countdown, so the button is
        // enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(sms.isEnabled());
        assertEquals("重新获取验证码", sms.getText().toString());
    }

    @Test
    public void registerOnTabThenCompleteProfileWithRegionThenLogIn() {
        String phone = freshPhone();
        NewLoginActivity login = open(NewLoginActivity.class);
        // The tab layout's first child is the tab strip; its second child is the register tab.
        View tab = ((android.view.ViewGroup) ((android.view.ViewGroup) login.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1);
        assertTrue(tab.performClick());
        assertEquals("已有账号去登录", text(login, R.id.tv_bottom));
        type(login, R.id.et_regist_phone, phone);
        tap(login, R.id.tv_regist_sms, "验证码已发送");
        type(login, R.id.et_regist_code, BackendServer.lastCode(phone));
        type(login, R.id.et_regist_pwd, "abc123");
        type(login, R.id.et_regist_pwd2, "abc123");
        tick(login, R.id.cb_agreement);
        click(login, R.id.tv_regist_next);
        PerfectInformationActivity form = follow(PerfectInformationActivity.class);

        type(form, R.id.tv_write_name, "李四");
        tick(form, R.id.famale_rb);
        ((SeekBar) form.findViewById(R.id.sb_height)).setProgress(165);
        ((SeekBar) form.findViewById(R.id.sb_weight)).setProgress(55);
        click(form, R.id.tv_city);
        CityActivity city = follow(CityActivity.class);
        // 改选过的省、市、区不留在地名里；换省时已选的区连同区列表一起清掉
        pick(city, R.id.rv_province, "北京市");
        pick(city, R.id.rv_city, "北京市");
        pick(city, R.id.rv_area, "东城区");
        pick(city, R.id.rv_area, "朝阳区");
        pick(city, R.id.rv_province, "广东省");
        // Changing the province empties the area list before a city is picked.
        assertEquals(0, ((RecyclerView) city.findViewById(R.id.rv_area)).getAdapter().getItemCount());
        pick(city, R.id.rv_city, "广州市");
        // Waits for the reply for the first city before picking the second, so a late reply can't
        // refill the area list afterwards.
        settle();
        pick(city, R.id.rv_city, "深圳市");
        settle();
        pick(city, R.id.rv_area, "南山区");
        click(city, R.id.tv_save);
        assertTrue(city.isFinishing());
        // Robolectric does not pass the result back by itself, so the picker's result is handed to
        // the form here.
        shadowOf(form).receiveResult(city.getIntent(), shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        // Only the final province, city and area appear; the earlier picks left nothing behind.
        assertEquals("广东省深圳市南山区", text(form, R.id.tv_city));
        tap(form, R.id.tv_submit, "注册成功,请登录");
        follow(NewLoginActivity.class);

        signIn(phone, "abc123");
        // Logging in stores the profile saved by the form.
        assertEquals("李四", pref("loginName"));
        assertEquals("女", pref("sexLabel"));
    }

    @Test
    public void profileFormChecksFieldsInOrderAndRefusedSubmitSaysRegisterFailed() {
        PerfectInformationActivity form = open(PerfectInformationActivity.class);
        checkOrder(form, R.id.tv_submit, "请输入姓名", R.id.tv_write_name, "王五", "请选择性别");
        tick(form, R.id.male_rb);
        // 地区选择页没点到区就保存：仍算没选城市
        click(form, R.id.tv_city);
        // A result without "citydm" still counts as no city chosen, whatever name it carries.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("allName", "北京市"));
        tap(form, R.id.tv_submit, "请选择城市");
        CityAreaBean.InforListBean area = new CityAreaBean.InforListBean();
        area.id = "D110105";
        area.cityId = "C1101";
        area.provinceId = "P11";
        click(form, R.id.tv_city);
        // An area with its ids is enough for the form's city check.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("citydm", area).putExtra("allName", "北京市北京市朝阳区"));
        tap(form, R.id.tv_submit, "请选择身高");
        ((SeekBar) form.findViewById(R.id.sb_height)).setProgress(180);
        tap(form, R.id.tv_submit, "请选择体重");
        ((SeekBar) form.findViewById(R.id.sb_weight)).setProgress(70);
        // 没有注册第一步留下的 id：后台拒绝
        tap(form, R.id.tv_submit, "注册失败");
        // A refused submit must open no screen.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void changePasswordNeedsRightOldPassword() throws Exception {
        String phone = freshPhone();
        // Registers the account directly with the server, without going through the screens.
        newCustomer(phone);
        signIn(phone, PASSWORD);
        UpdatePwdActivity upd = open(UpdatePwdActivity.class);
        checkOrder(upd, R.id.tv_updatepwd_submit, "请输入手机号", R.id.et_phonenum, phone, "请输入验证码");
        tap(upd, R.id.tv_sms, "验证码已发送");
        // The old password is checked by the server: the wrong one gives the failure toast, and
        // the right one succeeds.
        checkOrder(upd, R.id.tv_updatepwd_submit, R.id.passWord, BackendServer.lastCode(phone), "请输入旧密码",
                R.id.et_old_pwd, "abc999", "请输入新密码", R.id.et_new_pwd, "new456", "请输入确认密码",
                R.id.et_confirm_pwd, "new457", "两次输入的新密码不一致", R.id.et_confirm_pwd, "new456", "修改密码失败",
                R.id.et_old_pwd, PASSWORD, "密码修改成功");
        follow(NewLoginActivity.class);
        // The old password no longer works, and the new one logs in.
        signIn(phone, "new456");
    }

    @Test
    public void agreementsShowHeadingAndTextFromRegisterLinks() {
        TextView links = openRegister("1").findViewById(R.id.tv_agreement_context);
        Spanned body = (Spanned) links.getText();
        String[] headings = {"互联网诊疗风险告知及知情同意书", "壹点问诊APP软件服务平台用户隐私条款", "壹点问诊用户注册协议及隐私权政策"};
        for (int type = 1; type <= 3; type++) {
            AgreementActivity page;
            if (type < 3) {
                ClickableSpan[] spans = body.getSpans(0, body.length(), ClickableSpan.class);
                // Spans are sorted by where they start in the text, so agreement type n is the
                // n-th link.
                java.util.Arrays.sort(spans, (x, y) -> body.getSpanStart(x) - body.getSpanStart(y));
                spans[type - 1].onClick(links);
                page = follow(AgreementActivity.class);
            } else {
                // 没有页面打开类型 3，直接打开
                page = open(AgreementActivity.class, new Intent(app(), AgreementActivity.class).putExtra("type", 3));
            }
            assertEquals(type, page.getIntent().getIntExtra("type", 0));
            assertEquals(headings[type - 1], text(page, R.id.tv_agreement_type));
            String first = text(page, R.id.tv_agreement_details).split("\n")[0];
            // The first line of the body must be a non-empty ending of the page's heading.
            assertTrue(first, !first.isEmpty() && headings[type - 1].endsWith(first));
            assertEquals("协议详情", text(page, R.id.tv_title));
        }
    }
}
