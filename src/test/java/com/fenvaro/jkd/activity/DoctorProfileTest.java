/*
 * Checks the doctor detail screen as reached from a department search. It covers the profile text,
 * the contract packages, the three service types, following and unfollowing, and which purchase
 * screen the sign button starts for each service type. profileFromSearch is the shared entry
 * point: it waits for the ten-row search page, taps a row, then waits for the service types, so
 * callers can read the profile as soon as it returns. The sign tests inspect started Intents
 * through the activity shadow rather than following into the purchase screens.
 */
package com.fenvaro.jkd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.pay.FamilySignActivity;
import com.fenvaro.jkd.activity.pay.PayPersonalActivity;
import com.fenvaro.jkd.activity.pay.PayTuWenActivity;
import com.fenvaro.jkd.activity.quickwenzhen.MyDoctorActivity;
import com.fenvaro.jkd.activity.quickwenzhen.SearchDoctorActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 医生详情：从查找医生打开，显示签约项目与服务类型；关注/取消关注；签约按钮的规则。 */
public class DoctorProfileTest extends AppTest {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** 在查找医生里（内科）点第 index 位医生，打开他的详情并等资料到。 */
    private static DoctorDetailActivity profileFromSearch(int index) {
        SearchDoctorActivity search = open(SearchDoctorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchDoctorActivity.class).putExtra("ksdm", "K01").putExtra("item", "0"));
        RecyclerView doctors = search.findViewById(R.id.recyclerView);
        // Waiting for exactly ten rows, not merely a non-empty list, ensures the page is fully
        // bound before row(doctors, index) is read.
        waitUntil("doctors", () -> ((BaseQuickAdapter) doctors.getAdapter()).getData().size() == 10);
        row(doctors, index).performClick();
        DoctorDetailActivity detail = follow(DoctorDetailActivity.class);
        RecyclerView types = detail.findViewById(R.id.rv_list_type);
        // Three types are expected for every doctor, including services the doctor has not opened.
        // The sign test relies on this when it taps position 2 for a doctor who lacks that
        // service.
        waitUntil("services", () -> types.getAdapter().getItemCount() == 3);
        return detail;
    }

    @Test
    public void profileShowsTheDoctorAndFollowingPutsHimInMyDoctors() throws Exception {
        newCustomer("13911000101");
        signIn("13911000101", PASSWORD);
        DoctorDetailActivity detail = profileFromSearch(2);
        assertEquals("赵中和", text(detail.getWindow().getDecorView(), R.id.tv_doctor_name));
        assertEquals("中医世家，擅长内科杂病。", text(detail.getWindow().getDecorView(), R.id.tv_jianjie_content));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_qianyue).getVisibility());
        RecyclerView contract = detail.findViewById(R.id.rv_contract_list);
        // The list is compared through its toString, so the order of the packages matters as well
        // as their names.
        assertEquals("[基础包, 慢病包]", ((BaseQuickAdapter) contract.getAdapter()).getData().toString());
        RecyclerView types = detail.findViewById(R.id.rv_list_type);
        assertEquals("私人医生", text(row(types, 2), R.id.tv_type_name));

        // The follow label toggles after each reply: add, then cancel, then add again at the end
        // of the test.
        assertEquals("添加关注", text(detail.getWindow().getDecorView(), R.id.tv_add_guanzhu));
        tap(detail, R.id.tv_add_guanzhu, "关注成功");
        assertEquals("取消关注", text(detail.getWindow().getDecorView(), R.id.tv_add_guanzhu));

        // The detail screen stays alive while MyDoctorActivity is opened, so the same detail
        // screen can be used to unfollow afterwards.
        MyDoctorActivity mine = open(MyDoctorActivity.class);
        RecyclerView followed = mine.findViewById(R.id.recyclerView);
        waitUntil("followed", () -> ((BaseQuickAdapter) followed.getAdapter()).getData().size() == 1);
        assertEquals("赵中和", text(row(followed, 0), R.id.tv_doctor_name));

        tap(detail, R.id.tv_add_guanzhu, "已取消关注");
        assertEquals("添加关注", text(detail.getWindow().getDecorView(), R.id.tv_add_guanzhu));
    }

    @Test
    public void signButtonNeedsAnOpenedServiceAndOpensItsPurchaseScreen() {
        signIn(PHONE, PASSWORD);
        // 刘芳（D102）只开通了图文问诊和家庭医生
        DoctorDetailActivity detail = profileFromSearch(1);
        RecyclerView types = detail.findViewById(R.id.rv_list_type);
        // With no service type chosen, the sign button only prompts and starts nothing.
        tap(detail, R.id.tv_qianyue, "请选择已开通的服务类型");

        // Position 2 is a service this doctor has not opened. Tapping it shows a toast and also
        // puts the same text on the sign button, and the button still refuses to start anything.
        row(types, 2).performClick();
        assertEquals("此服务未开通", lastToast());
        assertEquals("此服务未开通", text(detail.getWindow().getDecorView(), R.id.tv_qianyue));
        tap(detail, R.id.tv_qianyue, "请选择已开通的服务类型");
        // A null here proves that neither refused tap started a screen.
        assertNull(shadowOf(detail).getNextStartedActivity());

        // Position 0 leads to PayTuWenActivity, with wenzhenType 1, the doctor id and the price
        // text as extras.
        row(types, 0).performClick();
        click(detail, R.id.tv_qianyue);
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayTuWenActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("wenzhenType"));
        assertEquals("D102", pay.getStringExtra("doctorId"));
        assertEquals("免费", pay.getStringExtra("servicePrice"));

        // Position 1 starts FamilySignActivity with payType 3, and position 2 starts
        // PayPersonalActivity with payType 4. Both the target screen and payType therefore follow
        // the row position.
        row(types, 1).performClick();
        click(detail, R.id.tv_qianyue);
        pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(FamilySignActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("3", pay.getStringExtra("payType"));

        // 赵中和（D104）开通了私人医生
        DoctorDetailActivity other = profileFromSearch(2);
        row((RecyclerView) other.findViewById(R.id.rv_list_type), 2).performClick();
        click(other, R.id.tv_qianyue);
        pay = shadowOf(other).getNextStartedActivity();
        assertEquals(PayPersonalActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("4", pay.getStringExtra("payType"));
    }
}
