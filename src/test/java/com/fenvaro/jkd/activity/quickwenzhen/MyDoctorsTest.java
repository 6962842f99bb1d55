/*
 * Robolectric tests for the my-doctors screen and the three pages of the health doctor pager,
 * reading list adapters as replies come from the test server. Tab clicks go through a local helper
 * that clicks one child of the segmented tab strip and idles the main looper; row counts read
 * adapter data. Several tests check that late replies leave no stale rows and do not touch
 * detached views. These tests collect RxJava errors through RxJavaPlugins.setErrorHandler and
 * reset it to null in finally, so later tests keep the default handling.
 */
package com.fenvaro.jkd.activity.quickwenzhen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.DoctorDetailActivity;
import com.fenvaro.jkd.bean.quickwenzhen.DoctorListBean;
import com.fenvaro.jkd.common.AppConfig;
import com.fenvaro.jkd.server.BackendServer;
import com.fenvaro.jkd.utils.PrefUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** 我的医生（我的关注、签约医生）以及“医生”页（HealthFragmentAdapter）的三页：医生/团队、签约、关注。 */
public class MyDoctorsTest extends AppTest {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int rows(RecyclerView rv) {
        return ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    /** 点分段标签的第 i 个。 */
    private static void tab(View tabs, int i) {
        ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(i).performClick();
        // Idling runs the work the click posted, so the tab's request is already sent when the
        // caller starts waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next recorded start from the application shadow; each call consumes one intent.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void myDoctorsShowsFollowedAndSignedDoctorsWhoOpenTheirProfile() {
        signIn(PHONE, PASSWORD);
        MyDoctorActivity mine = open(MyDoctorActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // The followed tab is shown first and loads without a click.
        waitUntil("followed", () -> rows(list) > 0);
        assertEquals("王建国", text(row(list, 0), R.id.tv_doctor_name));
        assertEquals("20", text(row(list, 0), R.id.tv_money));

        // Lets the followed tab's traffic finish so that its reply cannot land after the signed
        // tab is chosen.
        settle();
        tab(mine.findViewById(R.id.tab_layout_sign), 1);
        waitUntil("signed", () -> rows(list) > 0 && "刘芳".equals(text(row(list, 0), R.id.tv_doctor_name)));
        assertEquals("免费", text(row(list, 0), R.id.tv_money));
        // Signed rows show the service package and fee in the time view; only this prefix is
        // fixed.
        assertTrue(text(row(list, 0), R.id.tv_time).startsWith("家庭医生-基础包:免费"));
        // The click target is the inner ll_doctor layout, not the whole row.
        row(list, 0).findViewById(R.id.ll_doctor).performClick();
        DoctorDetailActivity detail = follow(DoctorDetailActivity.class);
        // The detail activity's views are read through its decor view, which holds everything in
        // its window.
        assertEquals("刘芳", text(detail.getWindow().getDecorView(), R.id.tv_doctor_name));
        waitUntil("profile", () -> "擅长糖尿病综合管理。".equals(text(detail.getWindow().getDecorView(), R.id.tv_jianjie_content)));
    }

    @Test
    public void switchingTabBeforeTheReplyShowsOnlyTheNewTab() {
        signIn(PHONE, PASSWORD);
        MyDoctorActivity mine = open(MyDoctorActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) mine.findViewById(R.id.tab_layout_sign)).getChildAt(0);
        // Three clicks with no waiting (signed, followed, signed) leave three requests in flight.
        // After settle, the list must hold only the single signed row: no followed rows and no mix
        // of both.
        for (int i : new int[]{1, 0, 1}) {
            tabs.getChildAt(i).performClick();
        }
        settle();
        assertEquals(1, rows(list));
        assertEquals("刘芳", text(row(list, 0), R.id.tv_doctor_name));
    }

    @Test
    public void healthPagesListDoctorsTeamsSignsAndFollows() {
        signIn(PHONE, PASSWORD);
        HealthDoctorActivity health = open(HealthDoctorActivity.class);
        // texts() gives the visible texts joined by newlines; the pager tabs must appear in this
        // order.
        assertTrue(texts(health).contains("医生\n签约\n关注"));
        ViewPager pager = health.findViewById(R.id.viewPager);

        // 第一页：医生（13 位，第一页 10 位，滚到底再加载）
        View doctorsPage = pager.getChildAt(0);
        RecyclerView doctors = doctorsPage.findViewById(R.id.rv_doctor_list);
        waitUntil("doctors", () -> rows(doctors) == 10);
        row(doctors, 9);
        // Thirteen doctors: the first page has 10, and reaching row 9 loads the remaining 3.
        waitUntil("second page", () -> rows(doctors) == 13);
        row(doctors, 0).performClick();
        Intent detail = started();
        assertEquals(DoctorDetailActivity.class.getName(), detail.getComponent().getClassName());
        // This page passes the whole serialized list item under doctorInfo, not just an id.
        assertEquals("王建国", ((DoctorListBean.InforListBean) detail.getSerializableExtra("doctorInfo")).getName());

        // 类型：中医
        doctorsPage.findViewById(R.id.ll_type).performClick();
        // The type choices are tags in a popup's TagFlowLayout filled from a server reply, hence
        // the wait for two children.
        TagFlowLayout tags = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_flowlayout);
        waitUntil("types", () -> tags.getChildCount() == 2);
        tags.getChildAt(0).performClick();
        waitUntil("chinese medicine", () -> rows(doctors) == 2);
        settle();

        // 团队：点团队行展开成员
        doctorsPage.findViewById(R.id.tv_team).performClick();
        // Team mode shows two team rows. Clicking row 0 expands it in place, inserting its two
        // members after it. The count goes from 2 to 4, and index 2 is that team's second member.
        waitUntil("teams", () -> rows(doctors) == 2 && "慢病管理团队".equals(text(row(doctors, 0), R.id.tv_doctor_name)));
        row(doctors, 0).performClick();
        assertEquals(4, rows(doctors));
        assertEquals("刘芳", text(row(doctors, 2), R.id.tv_doctor_name));

        // 第二页：签约家人 / 签约医生
        View signPage = pager.getChildAt(1);
        RecyclerView signs = signPage.findViewById(R.id.rv_list_sign);
        // The sign page starts on the signed-family tab.
        waitUntil("signed family", () -> rows(signs) > 0);
        assertEquals("张三", text(row(signs, 0), R.id.tv_doctor_name));
        settle();
        tab(signPage.findViewById(R.id.tab_layout_sign), 1);
        waitUntil("signed doctors", () -> rows(signs) > 0 && "刘芳".equals(text(row(signs, 0), R.id.tv_doctor_name)));

        // 第三页：关注的医生，点开是详情
        pager.setCurrentItem(2);
        // Page 2 is created on demand; idling lets the pager attach it before its list is looked
        // up through the pager.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView follows = pager.findViewById(R.id.rv_follow);
        waitUntil("follows", () -> rows(follows) > 0);
        row(follows, 0).performClick();
        detail = started();
        assertEquals(DoctorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("王建国", ((DoctorListBean.InforListBean) detail.getSerializableExtra("doctorInfo")).getName());
    }

    /** 医生页切到团队：回复到达之前滚动列表，旧的医生行已经清掉（不留旧行，也不因不一致而崩溃）。 */
    @Test
    public void switchingToTeamsEmptiesTheListAtOnce() {
        signIn(PHONE, PASSWORD);
        View doctorsPage = ((ViewPager) open(HealthDoctorActivity.class).findViewById(R.id.viewPager)).getChildAt(0);
        RecyclerView doctors = doctorsPage.findViewById(R.id.rv_doctor_list);
        waitUntil("doctors", () -> rows(doctors) == 10);
        settle();
        // Touching row 0 makes the list lay out doctor rows before the switch.
        row(doctors, 0);
        doctorsPage.findViewById(R.id.tv_team).performClick();
        // Scrolling before the team reply arrives forces rows to bind. Any old doctor rows left in
        // the data would show up here or throw an inconsistency error, so texts() must be empty.
        doctors.scrollBy(0, 2000);
        assertEquals("", texts(doctors));
        // 点击的防抖（ButterKnife，全局）要等主线程再跑一轮才恢复
        settle();
    }

    /** 选了一个没有医生的类型，回复到达之前翻到“关注”页（医生页的视图被拿掉）：空回复不碰已解绑的视图。 */
    @Test
    public void anEmptyTypeAnsweredAfterTheDoctorPageWentAwayDoesNotCrash() throws Exception {
        // This test's own server adds a third medicine type that no doctor has, so picking it
        // returns an empty reply.
        JsonObject data = seedData();
        data.getAsJsonArray("medicines").add(new JsonParser().parse("{\"label\": \"藏医\", \"value\": \"9\"}"));
        BackendServer own = BackendServer.start(0, data);
        // Traffic goes to this server until the finally block points back at the shared one.
        proxyAt(own.getPort());
        List<Throwable> crashes = new ArrayList<>();
        // Errors raised in RxJava streams are collected instead of thrown, so the assert below can
        // show them.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            signIn(PHONE, PASSWORD);
            ViewPager pager = open(HealthDoctorActivity.class).findViewById(R.id.viewPager);
            View doctorsPage = pager.getChildAt(0);
            settle();
            doctorsPage.findViewById(R.id.ll_type).performClick();
            TagFlowLayout tags = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_flowlayout);
            // Three tags now: the two seeded types plus the added one at index 2.
            waitUntil("types", () -> tags.getChildCount() == 3);
            settle();
            tags.getChildAt(2).performClick();
            // The pager is laid out first so that switching to page 2 takes the doctor page's view
            // away. The false argument skips the scroll animation, so the switch is immediate.
            layOut(pager);
            pager.setCurrentItem(2, false);
            settle();
            // An empty list prints as [], so any collected error appears in the failure message.
            assertEquals("[]", crashes.toString());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
            own.stop();
            proxyAt(server.getPort());
        }
    }

    /** 第一页为空时清掉先前的行：只有过期签约时“签约家人”为空；取消关注后下拉刷新，关注页为空。 */
    @Test
    public void emptyFirstPagesClearTheRowsShownBefore() throws Exception {
        // A fresh customer, so its signs and follows start empty.
        newCustomer("13915000101");
        signIn("13915000101", PASSWORD);
        String token = PrefUtils.getString(RuntimeEnvironment.getApplication(), "token", "");
        post("/customerApi/api2/customer/sign/addHbCustomerSign", "access_token", token, "hbCustomerSignList", "[{\"customerId\":\""
                + AppConfig.getCustomerId() + "\",\"doctorId\":\"D102\",\"serviceFeeId\":\"HF1\",\"endDate\":\"2020-01-01\"}]");
        String follow = "/customerApi/api2/customer/inquiry/doctorConcernByCus";
        // ifConcern 0 adds a follow of D101 and ifConcern 1 later removes it, as the list sizes
        // before and after show.
        post(follow, "access_token", token, "doctorId", "D101", "ifConcern", "0");
        ViewPager pager = open(HealthDoctorActivity.class).findViewById(R.id.viewPager);

        View signPage = pager.getChildAt(1);
        RecyclerView signs = signPage.findViewById(R.id.rv_list_sign);
        settle();
        tab(signPage.findViewById(R.id.tab_layout_sign), 1);
        // Showing signed doctors first puts a row into the shared list, so switching back to
        // family must clear it with the empty first page.
        waitUntil("signed doctor", () -> rows(signs) == 1);
        settle();
        tab(signPage.findViewById(R.id.tab_layout_sign), 0);
        settle();
        assertEquals(0, rows(signs));

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView follows = pager.findViewById(R.id.rv_follow);
        waitUntil("follows", () -> rows(follows) == 1);
        settle();
        post(follow, "access_token", token, "doctorId", "D101", "ifConcern", "1");
        // The follow list sits directly inside a SwipeRefreshLayout. Refreshing reloads page one,
        // which is now empty and must clear the single row shown before.
        pullToRefresh((SwipeRefreshLayout) follows.getParent());
        settle();
        assertEquals(0, rows(follows));
    }
}
