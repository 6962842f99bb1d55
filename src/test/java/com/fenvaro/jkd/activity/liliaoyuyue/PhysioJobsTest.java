/*
 * Walks the physiotherapy flow. It covers searching projects, reading an introduction and booking
 * through the store, family member, date and start-time screens. It also checks the prompts when
 * steps are skipped, that a booked slot is refused on a second try, and searching the user's
 * appointments with paging and a new keyword. Each step is a child activity started for a result:
 * pick and handBack click the wanted row, check that the child finished, and hand its result to
 * the parent through receiveResult. book creates appointments by posting directly to the booking
 * API, which fills pages without going through the screens.
 */
package com.fenvaro.jkd.activity.liliaoyuyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.DoctorDesignActivity;
import com.fenvaro.jkd.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 理疗：搜项目、看介绍、按步骤预约、我的预约。 */
public class PhysioJobsTest extends AppTest {

    @Test
    public void searchFindsProjectAndIntroductionShowsIt() throws Exception {
        signIn(PHONE, PASSWORD);
        ProjectSearchActivity search = open(ProjectSearchActivity.class);
        // Refreshing with an empty search box only shows the prompt for a project name.
        pullToRefresh(search.findViewById(R.id.swipRefresh));
        assertEquals("请输入项目名称", lastToast());
        type(search, R.id.et_search, "针灸");
        click(search, R.id.image_search);
        // The result list loads asynchronously, so the test waits for the matching row before
        // clicking it.
        waitUntil("项目列表", () -> rowWith(search, "针灸理疗") != null);
        rowWith(search, "针灸理疗").performClick();
        ProjectIntroduceActivity intro = follow(ProjectIntroduceActivity.class);
        // The introduction's feature text comes from the server, hence the wait.
        waitUntil("项目介绍", () -> text(intro, R.id.tv_project_tese).equals("疏通经络，调和气血。"));
        click(intro, R.id.ll_yuyue);
        ProjectYuYueActivity yuyue = follow(ProjectYuYueActivity.class);
        // The booking screen shows the project name it was opened for.
        assertEquals("针灸理疗", text(yuyue, R.id.tv_medition));
    }

    @Test
    public void bookingThroughAllStepsTakesTheSlot() {
        signIn(PHONE, PASSWORD);
        ProjectSearchActivity search = open(ProjectSearchActivity.class);
        type(search, R.id.et_search, "推拿");
        click(search, R.id.image_search);
        waitUntil("项目列表", () -> rowWith(search, "中医推拿") != null);
        // The row's booking button goes straight to booking without the introduction.
        rowWith(search, "中医推拿").findViewById(R.id.tv_design).performClick();
        ProjectYuYueActivity yuyue = follow(ProjectYuYueActivity.class);

        pick(yuyue, R.id.ll_medication, SelectMenDianActivity.class, "朝阳康复中心");
        // Choosing the store also fills in the therapist.
        assertEquals("黄师傅", text(yuyue, R.id.tv_liliao_name));
        pick(yuyue, R.id.ll_name, SelectFamilyActivity.class, "李梅");
        click(yuyue, R.id.rl_time);
        YyTimeActivity dates = follow(YyTimeActivity.class);
        RecyclerView dateList = dates.findViewById(R.id.recyclerView);
        // Reads the last date's text before handing it back; it is compared with the date field
        // and later joined with the start time to find the booking.
        String date = texts(row(dateList, dateList.getAdapter().getItemCount() - 1)).trim();
        handBack(yuyue, dates, row(dateList, dateList.getAdapter().getItemCount() - 1));
        assertEquals(date, text(yuyue, R.id.tv_time));
        // Takes the first slot marked bookable and keeps the slot screen, so that its intent can
        // reopen the same slot list later.
        ProjectYuYueTimeActivity slots = pick(yuyue, R.id.rl_start_time, ProjectYuYueTimeActivity.class, "可预约");
        String start = text(yuyue, R.id.tv_start_time);

        click(yuyue, R.id.ll_yuyue);
        waitUntil("预约成功", () -> "预约成功".equals(lastToast()));
        assertTrue(yuyue.isFinishing());

        // 同一时刻再次选择：已约满，不能选
        ProjectYuYueTimeActivity again = open(ProjectYuYueTimeActivity.class, slots.getIntent());
        // A slot row shows a start–end range, so the start time followed by a dash finds it.
        waitUntil("时刻列表", () -> rowWith(again, start + "-") != null);
        View taken = rowWith(again, start + "-");
        assertTrue(texts(taken).contains("已约满"));
        taken.performClick();
        assertEquals("该时刻不可预约！", lastToast());
        // A full slot is refused with a toast, and the screen stays open without returning a
        // result.
        assertFalse(again.isFinishing());

        // 我的预约里有这次预约
        MyYuYueSearchActivity mine = open(MyYuYueSearchActivity.class);
        type(mine, R.id.et_search, "推拿");
        click(mine, R.id.image_search);
        // The booking is found by date and start time joined by a space.
        waitUntil("我的预约", () -> rowWith(mine, date + " " + start) != null);
        assertTrue(texts(rowWith(mine, date + " " + start)).contains("已预约"));
    }

    @Test
    public void bookingStepsTakenOutOfOrderTellWhatIsMissing() {
        signIn(PHONE, PASSWORD);
        // Opens booking directly with a project id and name, so no step has been taken yet.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectYuYueActivity.class)
                .putExtra("id", "L3").putExtra("projectName", "康复理疗");
        ProjectYuYueActivity yuyue = open(ProjectYuYueActivity.class, intent);
        // Each tap checks the prompt for the first missing step in the order the screen checks
        // them: store before submitting, store before date, and date before start time.
        tap(yuyue, R.id.ll_yuyue, "请选择门店");
        tap(yuyue, R.id.rl_time, "请先选择门店");
        tap(yuyue, R.id.rl_start_time, "请选择日期");
        pick(yuyue, R.id.ll_medication, SelectMenDianActivity.class, "东城理疗馆");
        // This store has no bookable dates, so the date step answers with this prompt; picking the
        // other store afterwards replaces it.
        tap(yuyue, R.id.rl_time, "当前门店无可预约日期");
        pick(yuyue, R.id.ll_medication, SelectMenDianActivity.class, "朝阳康复中心");
        tap(yuyue, R.id.ll_yuyue, "请选择家人");
        pick(yuyue, R.id.ll_name, SelectFamilyActivity.class, "张小明");
        tap(yuyue, R.id.ll_yuyue, "请选择预约日期");
        // Every date row contains a dash, so this picks the first date.
        pick(yuyue, R.id.rl_time, YyTimeActivity.class, "-");
        tap(yuyue, R.id.ll_yuyue, "请选择开始时间");
        // None of the prompts submitted the booking, so the screen is still open.
        assertFalse(yuyue.isFinishing());
    }

    @Test
    public void myAppointmentsListsBookingsByProjectName() {
        signIn(PHONE, PASSWORD);
        MyYuYueSearchActivity mine = open(MyYuYueSearchActivity.class);
        // Searching with an empty keyword only prompts.
        tap(mine, R.id.image_search, "请输入项目名称");
        type(mine, R.id.et_search, "推拿");
        click(mine, R.id.image_search);
        waitUntil("我的预约", () -> rowWith(mine, "已完成") != null);
        assertTrue(texts(rowWith(mine, "已完成")).contains("中医推拿"));

        DoctorDesignActivity design = open(DoctorDesignActivity.class);
        // The doctor list's first row is expected to contain the seeded name xiaoxin0.
        assertTrue(texts(row(design.findViewById(R.id.recyclerView), 0)).contains("xiaoxin0"));
    }

    @Test
    public void myAppointmentsKeepPagesAndStartOverForANewKeyword() throws Exception {
        // A fresh customer keeps the counts exact, since only the bookings made below exist.
        newCustomer("13915000271");
        Activity main = signIn("13915000271", PASSWORD);
        // The ten bookings at M1 are what the first keyword finds, and the single booking at M3 is
        // what the second finds.
        book(main, "M1", new String[]{"09:00", "09:30", "14:00"}, 10);
        book(main, "M3", new String[]{"09:00", "13:30"}, 1);
        MyYuYueSearchActivity mine = open(MyYuYueSearchActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        type(mine, R.id.et_search, "推拿");
        click(mine, R.id.image_search);
        // Uses at least ten because the adapter count can include a footer row besides the data.
        waitUntil("第一页", () -> list.getAdapter().getItemCount() >= 10);
        // Touching the first row and settling gives the list time to act; the data must still hold
        // exactly ten items afterwards.
        row(list, 0);
        settle();
        assertEquals(10, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        type(mine, R.id.et_search, "针灸");
        click(mine, R.id.image_search);
        settle();
        // A new keyword starts over, so the data holds only the one match and not the earlier ten
        // plus one.
        assertEquals(1, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        assertTrue(texts(row(list, 0)).contains("针灸理疗"));
    }

    @Test
    public void anotherDateAsksForTheStartTimeAgain() {
        signIn(PHONE, PASSWORD);
        ProjectYuYueActivity yuyue = open(ProjectYuYueActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProjectYuYueActivity.class).putExtra("id", "L2").putExtra("projectName", "针灸理疗"));
        pick(yuyue, R.id.ll_medication, SelectMenDianActivity.class, "朝阳康复中心");
        pick(yuyue, R.id.ll_name, SelectFamilyActivity.class, "张小明");
        pick(yuyue, R.id.rl_time, YyTimeActivity.class, "-");
        pick(yuyue, R.id.rl_start_time, ProjectYuYueTimeActivity.class, "可预约");
        click(yuyue, R.id.rl_time);
        YyTimeActivity dates = follow(YyTimeActivity.class);
        RecyclerView dateList = dates.findViewById(R.id.recyclerView);
        // Choosing a date again clears the start time, and submitting then asks for it.
        handBack(yuyue, dates, row(dateList, dateList.getAdapter().getItemCount() - 1));
        assertEquals("", text(yuyue, R.id.tv_start_time));
        tap(yuyue, R.id.ll_yuyue, "请选择开始时间");
    }

    @Test
    public void failedRefreshStopsTheSpinner() throws Exception {
        signIn(PHONE, PASSWORD);
        // The store list is opened for project L1 so that its refresh has something to request.
        SelectMenDianActivity stores = open(SelectMenDianActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SelectMenDianActivity.class).putExtra("id", "L1"));
        MyYuYueSearchActivity mine = open(MyYuYueSearchActivity.class);
        type(mine, R.id.et_search, "推拿");
        // Fills the keyword before going offline, so the later refresh of this screen is not
        // stopped by the empty-keyword prompt.
        settle();
        offline();
        // Both screens are refreshed while offline; each must stop its spinner once the request
        // fails, or the indicator would keep spinning.
        for (Activity a : new Activity[]{stores, mine}) {
            SwipeRefreshLayout swipe = a.findViewById(R.id.swipRefresh);
            pullToRefresh(swipe);
            settle();
            assertFalse(a.getClass().getSimpleName(), swipe.isRefreshing());
        }
    }

    /** Books count free slots of the store for the signed-in account, straight at the stand-in. */
    private static void book(Activity a, String store, String[] times, int count) throws Exception {
        // day counts up from 1, meaning now plus day times 86400000 ms (one day), until count
        // bookings have been made; each day tries every given time in turn.
        for (int day = 1; count > 0; day++) {
            for (String time : times) {
                // A taken slot makes post throw an AssertionError; the slot is skipped and count
                // stays the same, so the loop goes on to the next time or day.
                try {
                    // Checked per time so booking stops partway through a day once count reaches
                    // zero.
                    if (count > 0) {
                        // token and loginId are read from the app's saved preferences, and the
                        // date is formatted as yyyy-MM-dd.
                        post("/customerApi/api2/customer/physical/addPhysicalAppointment", "access_token",
                                PrefUtils.getString(a, "token", ""), "customerId", PrefUtils.getString(a, "loginId", ""),
                                "yskPhysicalId", store, "appointmentStartTime", time, "appointmentDate",
                                new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA)
                                        .format(new java.util.Date(System.currentTimeMillis() + day * 86400000L)));
                        count--;
                    }
                } catch (AssertionError taken) {
                    // 已被别的测试约走
                }
            }
        }
    }

    /** Opens the step's screen, taps the row with the text and hands its result back. */
    private static <T extends Activity> T pick(Activity parent, int id, Class<T> step, String rowText) {
        click(parent, id);
        T child = follow(step);
        // The step's class name is put in the wait label so a timeout says which step's list never
        // loaded.
        waitUntil(step.getSimpleName() + " 列表", () -> rowWith(child, rowText) != null);
        handBack(parent, child, rowWith(child, rowText));
        return child;
    }

    private static void handBack(Activity parent, Activity child, View row) {
        row.performClick();
        // The row click must finish the child, which is when its result code and intent are set.
        assertTrue(child.isFinishing());
        // The child's starting intent identifies the request, so the parent's result handler gets
        // the child's code and data as if the child had returned.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Idles the looper so work the parent posts on receiving the result has run before the
        // caller reads its views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no row contains the text, which the waitUntil callers poll for.
     */
    private static View rowWith(Activity a, String text) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
