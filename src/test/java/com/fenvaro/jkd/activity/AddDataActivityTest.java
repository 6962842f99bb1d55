/*
 * Drives the measurement-entry form end to end, reaching it from the blood sugar trend page or by
 * opening it with a flag extra. Fields are filled one at a time between save attempts, so each
 * missing-field prompt is checked in order. The health tab is then refreshed until the saved
 * figures show. The private helpers serve the pickers: pickTime confirms the time dialog, press
 * lays out a dialog window so its views exist, and find searches that tree for a TextView by its
 * text.
 */
package com.fenvaro.jkd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.fragment.HealthFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** 记录一次测量：趋势页「添加」→ AddDataActivity；选时间、餐前/餐后，空项依次提示，E20/E21/E22 保存，再读指标即见。 */
public class AddDataActivityTest extends AppTest {

    @Test
    public void sugarAddedFromTheTrendPageShowsOnTheNextRead() throws Exception {
        newCustomer("13900001005");
        MainNoveActivity main = signIn("13900001005", PASSWORD);
        View health = tab(main, HealthFragment.class).getView();
        // performClick returns true only when a click listener ran, so this also proves the sugar
        // row is wired up.
        assertTrue(health.findViewById(R.id.rl_bloodsugar).performClick());
        WebViewActivity trend = follow(WebViewActivity.class);
        assertEquals("添加", ((TextView) trend.findViewById(R.id.tv_right)).getText().toString());
        click(trend, R.id.tv_right);
        AddDataActivity add = follow(AddDataActivity.class);
        // Opened from the sugar row, the form shows only its sugar section.
        assertEquals(View.VISIBLE, add.findViewById(R.id.blood_sugar).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.blood_pressure).getVisibility());

        // Save is pressed before each field is filled, pinning the prompt order: time, value, then
        // meal type.
        tap(add, R.id.tv_save, "请选择测量时间");
        pickTime(add, R.id.tv_measure_time_sugar);
        tap(add, R.id.tv_save, "请填写血糖值");
        type(add, R.id.et_blood_sugar, "7.2");
        tap(add, R.id.tv_save, "请选择类型");
        click(add, R.id.sugar_type);
        // click is false here because the meal option is a list row; it is selected through its
        // ListView below instead.
        View after = press(ShadowDialog.getLatestDialog(), "餐后", false);
        ListView options = (ListView) after.getParent();
        // performItemClick needs the adapter position, which getPositionForView derives from the
        // row view found by text.
        options.performItemClick(after, options.getPositionForView(after), 0);
        assertEquals("餐后", ((TextView) add.findViewById(R.id.sugar_type)).getText().toString());
        tap(add, R.id.tv_save, "添加成功");
        assertTrue(add.isFinishing());

        // health was captured before navigating away; waitUntil is used because the new value may
        // not show right after the pull.
        pullToRefresh(health.findViewById(R.id.swipRefresh));
        waitUntil("new sugar", () -> "7.2".contentEquals(((TextView) health.findViewById(R.id.tv_xuetang)).getText()));
        // The status label beside the value is expected to read 正常 for 7.2 recorded after a meal.
        assertEquals("正常", ((TextView) health.findViewById(R.id.tv_xuetang_value)).getText().toString());
    }

    @Test
    public void pressureAndFatChecksInOrderAndServerRefusal() throws Exception {
        newCustomer("13900001006");
        View health = tab(signIn("13900001006", PASSWORD), HealthFragment.class).getView();
        // form opens the screen directly; xueya matches the pressure time field picked next.
        AddDataActivity add = open(AddDataActivity.class, form("xueya"));
        tap(add, R.id.tv_save, "请选择测量时间");
        pickTime(add, R.id.tv_measure_time_pressure);
        tap(add, R.id.tv_save, "请填写收缩压");
        type(add, R.id.et_systolic_pressure, "128");
        tap(add, R.id.tv_save, "请填写舒张压");
        type(add, R.id.et_diastolic_pressure, "82");
        tap(add, R.id.tv_save, "添加成功");
        assertTrue(add.isFinishing());

        add = open(AddDataActivity.class, form("xuezhi"));
        tap(add, R.id.tv_save, "请选择测量时间");
        pickTime(add, R.id.tv_measure_time_fat);
        tap(add, R.id.tv_save, "请至少填写一项");  // 只有时间：服务器拒收，页面留着
        // The refused save leaves the form open, and the next save from the same form succeeds
        // once a cholesterol value is typed.
        assertFalse(add.isFinishing());
        type(add, R.id.et_cholesterol, "4.8");
        tap(add, R.id.tv_save, "添加成功");

        pullToRefresh(health.findViewById(R.id.swipRefresh));
        // Pressure is shown in one field as systolic/diastolic, so 128 and 82 appear as 128/82.
        waitUntil("new figures", () -> "128/82".contentEquals(((TextView) health.findViewById(R.id.tv_tolic)).getText()));
        assertEquals("4.8", ((TextView) health.findViewById(R.id.tv_xz)).getText().toString());
    }

    private static Intent form(String flag) {
        return new Intent(RuntimeEnvironment.getApplication(), AddDataActivity.class).putExtra("flag", flag);
    }

    /** 时间选择框预置为当前时间，点「确定」。 */
    private static void pickTime(AddDataActivity add, int id) {
        // The current time is read before the picker opens, so a preset taken a moment later
        // compares equal or later; with yyyy-MM-dd HH:mm, string order matches time order.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        click(add, id);
        press(ShadowDialog.getLatestDialog(), "确定", true);
        String picked = ((TextView) add.findViewById(id)).getText().toString();
        // The length check keeps the minute-precision shape, since compareTo alone would accept a
        // longer string that sorts later.
        assertTrue(picked, picked.compareTo(now) >= 0 && picked.length() == now.length());
    }

    private static View press(Dialog dialog, String text, boolean click) {
        View root = dialog.getWindow().getDecorView();
        // The decor view is measured and laid out at a fixed 480 by 800 so that list-backed
        // options exist as child views before the search.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        View v = find(root, text);
        // With click false the view only has to exist; with click true performClick must also
        // return true.
        assertTrue(text, v != null && (!click || v.performClick()));
        // Idling runs work posted by the click, such as the dialog closing and the field updating,
        // before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return v;
    }

    /**
     * Depth-first pre-order search for the first TextView whose text equals the string exactly;
     * returns null when nothing in the tree matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
