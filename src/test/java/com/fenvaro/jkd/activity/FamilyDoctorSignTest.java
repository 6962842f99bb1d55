/*
 * Walks the family doctor signing flow across its screens: a service type on the doctor page, a
 * duration on the package page, a family member, then base info, illness history and medication,
 * ending on the sign history list. freshFamily prepares an account with one added member through
 * the API, and rows and text are package-visible helpers. rows counts the adapter's data, which
 * can differ from the number of laid-out rows. Further tests check that the member list pages
 * without repeats and that each step rejects missing or malformed fields in a fixed order.
 */
package com.fenvaro.jkd.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.pay.FamilySignActivity;
import com.fenvaro.jkd.activity.quickwenzhen.WZSignHistoryActivity;
import com.fenvaro.jkd.utils.PrefUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class FamilyDoctorSignTest extends AppTest {

    /** Signs in a fresh account that has one family member, 李秀兰 (born 1960, Beijing). */
    static void freshFamily(String phone) throws Exception {
        newCustomer(phone);
        signIn(phone, PASSWORD);
        // The token saved at sign-in authenticates the request, and the province and city codes
        // sent here are what the base info step later shows as the address.
        post("/customerApi/api2/customer/physical/addFamilyMember", "access_token",
                PrefUtils.getString(RuntimeEnvironment.getApplication(), "token", ""), "name", "李秀兰", "sex", "2",
                "birthday", "1960-05-01", "tel", "13912000001", "province", "110000000000", "city", "110100000000");
    }

    static int rows(RecyclerView list) {
        // Counts the data list rather than child views, so rows not yet laid out are included; the
        // cast requires a BaseQuickAdapter.
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void tap(TagFlowLayout tags, int position) {
        // Clicks the tag at a child index, so tags must already be created; callers first wait on
        // getChildCount.
        tags.getChildAt(position).performClick();
    }

    /**
     * Depth-first search for the first ListView in a tree, used to reach the option list inside a
     * dialog; null if there is none.
     */
    private static ListView list(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = list(((ViewGroup) v).getChildAt(i));
            if (l != null) {
                return l;
            }
        }
        return null;
    }

    @Test
    public void signsAFamilyMemberWithAFamilyDoctor() throws Exception {
        freshFamily("13712000001");
        DoctorDetailActivity detail = open(DoctorDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DoctorDetailActivity.class).putExtra("myDoctorId", "D104").putExtra("doctorId", "D104").putExtra("doctorName", "赵中和"));
        RecyclerView types = detail.findViewById(R.id.rv_list_type);
        // Service types load after the page opens, so index 1 is tapped only once all three rows
        // are in the adapter.
        waitUntil("service types", () -> rows(types) == 3);
        row(types, 1).performClick();
        click(detail, R.id.tv_qianyue);

        FamilySignActivity pkg = follow(FamilySignActivity.class);
        TagFlowLayout durations = pkg.findViewById(R.id.id_flowlayout1);
        waitUntil("durations", () -> durations.getChildCount() == 2);
        tap(durations, 0);
        click(pkg, R.id.rl_pay);

        FamilyDoctorSignActivity family = follow(FamilyDoctorSignActivity.class);
        RecyclerView members = family.findViewById(R.id.recyclerView);
        // The list holds two rows although freshFamily adds one member; the added member is at
        // index 1.
        waitUntil("family list", () -> rows(members) == 2);
        assertEquals("李秀兰", text(row(members, 1), R.id.item_tv_name));
        row(members, 1).performClick();

        WriteBaseInfoActivity base = follow(WriteBaseInfoActivity.class);
        // Sex and address come from the member's stored data, so nothing is typed for them; sex
        // code 2 shows as 女.
        assertEquals("女", text(base.getWindow().getDecorView(), R.id.tv_base_sex));
        assertEquals("北京市北京市", text(base.getWindow().getDecorView(), R.id.tv_base_address));
        type(base, R.id.tv_base_illness, "偶有胸闷");
        click(base, R.id.rl_next);

        IllNessHistoryActivity ill = follow(IllNessHistoryActivity.class);
        TagFlowLayout breath = ill.findViewById(R.id.id_flowlayout1);
        tap(breath, 2);
        // Tags are tapped 2 then 0, yet the extra lists huxi1 before huxi3, so selections are
        // passed in tag order, not tap order.
        tap(breath, 0);
        click(ill, R.id.tv_next);

        WriteMedicineActivity med = follow(WriteMedicineActivity.class);
        assertEquals(ill.getString(R.string.huxi1) + "," + ill.getString(R.string.huxi3), med.getIntent().getStringExtra("hxxt"));
        // A drug row exists only after ll_add_page is clicked; row 0 is that new row.
        click(med, R.id.ll_add_page);
        View drug = row((RecyclerView) med.findViewById(R.id.rv_drug_list), 0);
        ((EditText) drug.findViewById(R.id.et_drug_name)).setText("硝苯地平");
        ((EditText) drug.findViewById(R.id.et_drug_sccj)).setText("华北制药");
        click(med, R.id.tv_next);

        WZSignHistoryActivity history = follow(WZSignHistoryActivity.class);
        // The toast is read after the history page opens, so it is the one raised by the final
        // step.
        assertEquals("签约成功", lastToast());
        RecyclerView services = history.findViewById(R.id.recyclerView);
        waitUntil("sign history", () -> rows(services) == 1);
        assertEquals("李秀兰", text(row(services, 0), R.id.tv_doctor_name));
        assertEquals("家庭医生-基础包", text(row(services, 0), R.id.tv_service));

        FamilyDoctorSignActivity again = open(FamilyDoctorSignActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FamilyDoctorSignActivity.class).putExtra("doctorId", "D104"));
        RecyclerView list = again.findViewById(R.id.recyclerView);
        waitUntil("family list", () -> rows(list) == 2);
        // On a reopened list the signed member shows the tv_sign marker, and clicking it gives the
        // 已签约完成 toast.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_sign).getVisibility());
        row(list, 1).performClick();
        assertEquals("已签约完成", lastToast());

        // 回到签约前的列表：重新加载后，原来未签约的那一行显示签约日期
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnRestart(family);
        // settle lets the reload triggered by onRestart finish; members still refers to the first
        // screen's RecyclerView.
        settle();
        assertEquals(View.VISIBLE, row(members, 1).findViewById(R.id.tv_sign).getVisibility());
        // The earlier unsigned row now shows both the signed marker and the sign date.
        assertEquals(View.VISIBLE, row(members, 1).findViewById(R.id.item_tv_time).getVisibility());
    }

    @Test
    public void familyListPagesWithoutRepeatingMembers() throws Exception {
        freshFamily("13712000009");
        // Nine more members join the one from freshFamily; with the list's other row that makes 11
        // rows, 10 on page one and 1 on page two.
        for (int i = 2; i <= 10; i++) {
            post("/customerApi/api2/customer/physical/addFamilyMember", "access_token",
                    PrefUtils.getString(RuntimeEnvironment.getApplication(), "token", ""), "name", "家人" + i, "sex", "1",
                    "birthday", "1990-01-01", "tel", "139120000" + (10 + i));
        }
        FamilyDoctorSignActivity family = open(FamilyDoctorSignActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FamilyDoctorSignActivity.class).putExtra("doctorId", "D104"));
        RecyclerView members = family.findViewById(R.id.recyclerView);
        settle();
        // The first page stops at ten rows, leaving the eleventh for page two.
        assertEquals(10, rows(members));
        // 滑到底：第 2 页只有 1 人，之后不再加载
        for (int i = 0; i < 2; i++) {
            // Reaching the last row twice: the first pass loads page two's single row, the second
            // must add nothing, so the count stops at 11 instead of growing with repeated members.
            row(members, rows(members) - 1);
            settle();
        }
        assertEquals(11, rows(members));
    }

    @Test
    public void stepsCheckTheirFieldsInOrder() throws Exception {
        // Uses the seeded account and opens each step directly with extras rather than reaching it
        // through the flow.
        signIn(PHONE, PASSWORD);
        // 套餐与时长
        FamilySignActivity pkg = open(FamilySignActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FamilySignActivity.class).putExtra("doctorId", "D101").putExtra("payType", "3"));
        TagFlowLayout packages = pkg.findViewById(R.id.id_flowlayout0);
        TagFlowLayout durations = pkg.findViewById(R.id.id_flowlayout1);
        waitUntil("packages", () -> durations.getChildCount() > 0);
        // Paying with nothing chosen reports the missing duration first.
        click(pkg, R.id.rl_pay);
        assertEquals("请选择服务时长", lastToast());
        tap(packages, 0);
        tap(durations, 0);
        // The prompt order is pinned: a package check when a duration is chosen, then another when
        // paying.
        assertEquals("请先选择套餐", lastToast());
        click(pkg, R.id.rl_pay);
        assertEquals("请选择套餐", lastToast());

        // 基本信息：性别、地址、电话
        WriteBaseInfoActivity base = open(WriteBaseInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WriteBaseInfoActivity.class).putExtra("name", "王五").putExtra("age", "40").putExtra("sexLabel", ""));
        // A short number is typed first so that, once sex and address are set, the phone format is
        // the next check to fail.
        type(base, R.id.tv_base_phone, "1380000");
        click(base, R.id.rl_next);
        // With sex and address empty, incomplete info is reported before the phone is looked at.
        assertEquals("请填写完整信息", lastToast());
        click(base, R.id.rl_sex);
        // Position 1 of the sex dialog's list is picked; the next intent's sex extra shows it maps
        // to 女.
        list(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        click(base, R.id.rl_address);
        // The address picker appears later, so the test waits for it and confirms its preset
        // choice.
        waitUntil("address picker", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The field shows province and city joined by a space, while the next screen gets the two
        // codes separately.
        assertEquals("北京市 北京市", text(base.getWindow().getDecorView(), R.id.tv_base_address));
        click(base, R.id.rl_next);
        assertEquals("电话号码格式不正确", lastToast());
        type(base, R.id.tv_base_phone, "13912345678");
        click(base, R.id.rl_next);
        // The started screen's intent carries the chosen sex label and the two region codes.
        Intent next = follow(IllNessHistoryActivity.class).getIntent();
        assertEquals("女", next.getStringExtra("sex"));
        assertEquals("110000000000", next.getStringExtra("provinceCode"));
        assertEquals("110100000000", next.getStringExtra("cityCode"));

        // 药品：每行都要药品名和厂家
        WriteMedicineActivity med = open(WriteMedicineActivity.class);
        // An empty drug row is added so Next checks the name before the maker.
        click(med, R.id.ll_add_page);
        click(med, R.id.tv_next);
        assertEquals("请填写药品名", lastToast());
        ((EditText) row((RecyclerView) med.findViewById(R.id.rv_drug_list), 0).findViewById(R.id.et_drug_name)).setText("阿司匹林");
        click(med, R.id.tv_next);
        assertEquals("请填写药品厂家", lastToast());
    }
}
