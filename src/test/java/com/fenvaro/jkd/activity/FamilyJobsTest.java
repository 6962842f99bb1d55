/*
 * Exercises the family-member screens against the test server. The first test covers listing and
 * searching, opening a member's panorama page, and adding a member, then checks that the new
 * member appears in the other screens that list family. The second test checks how typing an
 * identity number fills the birthday and sex, and the order in which save asks for missing fields.
 * The private helpers find views inside dialog windows by type and optional text, pick options
 * from dialogs, and read a list's shown text.
 */
package com.fenvaro.jkd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.liliaoyuyue.SelectFamilyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** 家人：列表与搜索、健康全景、添加家人（身份证号带出生日和性别、各选择器）。 */
public class FamilyJobsTest extends AppTest {

    @Test
    public void familyListSearchAndAddedMemberShowEverywhere() {
        signIn(PHONE, PASSWORD);
        // The family screen is built through an ActivityController rather than open, so the test
        // can later pause, stop and restart it to make it reload.
        ActivityController<MyFamilyActivity> screen = Robolectric.buildActivity(MyFamilyActivity.class).setup();
        MyFamilyActivity family = screen.get();
        RecyclerView list = family.findViewById(R.id.recyclerView);
        waitUntil("家人列表", () -> shown(list).contains("张小明"));
        // Tapping search with the box empty gives a prompt instead of running a search.
        tap(family, R.id.image_search, "请输入医院、科室或医生姓名");
        type(family, R.id.et_search, "查无此人");
        click(family, R.id.image_search);
        // A search with no match shows a single placeholder row holding the empty-list text.
        waitUntil("空列表", () -> texts(row(list, 0)).contains("暂无问诊人信息\n为方便问诊，请添加问诊人"));
        settle();
        type(family, R.id.et_search, "李梅");
        click(family, R.id.image_search);
        waitUntil("搜索结果", () -> shown(list).contains("李梅") && !shown(list).contains("张小明"));
        row(list, 0).performClick();
        // The panorama start is read from the application shadow, and its url carries the member's
        // id.
        Intent panorama = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), panorama.getComponent().getClassName());
        assertTrue(panorama.getStringExtra("url").endsWith("healthpanorama.html?customerId=F2001"));

        click(family, R.id.tv_save);
        PleteFamilyInfoActivity add = follow(PleteFamilyInfoActivity.class);
        // nanoTime modulo 100000 gives a suffix of up to five digits, so the name differs between
        // runs on this shared account.
        String name = "周" + (System.nanoTime() % 100000);
        type(add, R.id.et_name, name);
        // For this 18-digit number, digits 7 to 14 give the birthday. The second-to-last digit is
        // 2, which is even and gives 女.
        type(add, R.id.et_shenfenzhegnhao, "110101198512310022");
        assertEquals("1985-12-31", text(add, R.id.et_birthday));
        assertEquals("女", text(add, R.id.et_sex));
        // Picks from the dialogs override the sex taken from the number. Positions 0, 1 and 2 of
        // the three dialogs give 男, the birth certificate label and 配偶.
        choose(add, R.id.et_select_sex, 0);
        assertEquals("男", text(add, R.id.et_sex));
        choose(add, R.id.id_shenfen_type, 1);
        assertEquals("出生证编号", text(add, R.id.shenfengzheng));
        choose(add, R.id.et_select_relation, 2);
        assertEquals("配偶", text(add, R.id.et_relation));
        click(add, R.id.et_select_address);
        waitUntil("地区选择", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京市 北京市", text(add, R.id.et_address));
        tap(add, R.id.tv_save, "添加成功");
        assertTrue(add.isFinishing());

        // 回到列表：清空搜索后重新加载，看到新家人
        type(family, R.id.et_search, "");
        screen.pause().stop().restart();
        waitUntil("新家人在列表", () -> shown(list).contains(name));
        SelectFamilyActivity select = open(SelectFamilyActivity.class);
        waitUntil("选择家人列表", () -> shown(select.findViewById(R.id.recyclerView)).contains(name));
        FamilyDoctorSignActivity sign = open(FamilyDoctorSignActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FamilyDoctorSignActivity.class).putExtra("doctorId", "D101"));
        waitUntil("签约家人列表", () -> shown(sign.findViewById(R.id.recyclerView)).contains(name));
        assertTrue(open(FamilyInfoActivity.class).findViewById(R.id.base_info).isShown());
    }

    @Test
    public void idNumberFillsBirthdayAndSexAndSaveAsksForFieldsInOrder() {
        signIn(PHONE, PASSWORD);
        PleteFamilyInfoActivity add = open(PleteFamilyInfoActivity.class);
        // The final X counts as the check character, and the odd second-to-last digit 3 gives 男.
        type(add, R.id.et_shenfenzhegnhao, "11010119900307123X");
        assertEquals("1990-03-07", text(add, R.id.et_birthday));
        assertEquals("男", text(add, R.id.et_sex));
        // This 15-digit number carries a two-digit year, 85, which is read as 1985. Its last digit
        // 2 is even, so sex becomes 女.
        type(add, R.id.et_shenfenzhegnhao, "110101851231002");
        assertEquals("1985-12-31", text(add, R.id.et_birthday));
        assertEquals("女", text(add, R.id.et_sex));
        // Fourteen digits holding an impossible day leave the birthday empty.
        type(add, R.id.et_shenfenzhegnhao, "11010119900230");
        assertEquals("", text(add, R.id.et_birthday));

        type(add, R.id.et_shenfenzhegnhao, "");
        ((TextView) add.findViewById(R.id.et_sex)).setText("");
        tap(add, R.id.tv_save, "请填写姓名");
        type(add, R.id.et_name, "吴" + (System.nanoTime() % 100000));
        tap(add, R.id.tv_save, "请填写性别");
        choose(add, R.id.et_select_sex, 1);
        tap(add, R.id.tv_save, "请选择出生日期");
        click(add, R.id.et_select_birthday);
        // The date dialog is confirmed without changing its value. The date asserted next is
        // therefore the picker's fixed preset, not the current day.
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("2018-07-19", text(add, R.id.et_birthday));
        tap(add, R.id.tv_save, "请选择所在地");
        assertFalse(add.isFinishing());
    }

    /** Opens the option dialog behind the row and taps its option at the position. */
    private static void choose(Activity a, int id, int position) {
        click(a, id);
        // The option list is found by type, as the first ListView under the dialog's decor view.
        ListView options = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
        // A null view is passed, which only works for listeners that use the position alone; the
        // id argument gets the same number.
        options.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Button button(View root, String label) {
        return find(root, Button.class, label);
    }

    /** The first view of the type under root (with the text, if given). */
    private static <V extends View> V find(View v, Class<V> type, String label) {
        // The cast to TextView runs only when a label is given. label must therefore be null
        // unless type is a TextView subtype, or a ClassCastException follows.
        if (type.isInstance(v) && (label == null || label.contentEquals(((TextView) v).getText()))) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), type, label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the list's rows, laid out. */
    private static String shown(RecyclerView list) {
        if (list.getAdapter().getItemCount() > 0) {
            // Row 0 is fetched first to get the rows laid out before texts reads them. An empty
            // adapter is skipped because there is no row to fetch.
            row(list, 0);
        }
        return texts(list);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
