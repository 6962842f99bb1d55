/*
 * Robolectric tests that sign in, open the quick-consultation screens and drive their lists
 * against the test server, checking rows, labels and the intents that rows start. Local helpers
 * read one row's text view, find a screen's recycler view, count adapter data, fetch the latest
 * popup window and fire list-item clicks. The offline tests cut the network before the screens
 * load. Each restores it with proxyAt(server.getPort()) before pressing retry, so the retried
 * request reaches the server.
 */
package com.fenvaro.jkd.activity.quickwenzhen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.DoctorDetailActivity;
import com.fenvaro.jkd.activity.MainNoveActivity;
import com.fenvaro.jkd.fragment.CircleFragment;
import com.fenvaro.jkd.fragment.main.MainFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 快速咨询：科系宫格、查找医生（科室/类型/名称筛选、分页）、按地区找医生、医生团队。 */
public class FindDoctorTest extends AppTest {

    /**
     * Reads the text of the view with this id inside one row; throws ClassCastException if that
     * view is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The screens passed here all use the same recyclerView id for their main list, so one lookup
     * serves every doctor and team list below.
     */
    private static RecyclerView list(android.app.Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /** 等列表有 n 行数据（不算头部），再等同时发出的其他请求也回来。 */
    private static void waitRows(RecyclerView rv, int n) {
        // First polls until the adapter holds exactly n items. Settle then lets replies to
        // requests sent at the same time arrive. The final assert fails if one of those replies
        // changed the count, for example a late next-page load turning 10 into 11.
        waitUntil(n + " rows", () -> rows(rv) == n);
        settle();
        assertEquals(n, rows(rv));
    }

    private static int rows(RecyclerView rv) {
        // Counts adapter data, not child views, so a header row or rows not yet laid out do not
        // change the number. The raw BaseQuickAdapter cast is used because each list has a
        // different item type.
        return ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    /**
     * Filter popups are outside the activity's view tree, so they are reached through the
     * application shadow's record of the most recently shown popup.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void pick(ListView lv, int position) {
        // The item view is built fresh from the adapter with no convertView, so it need not be on
        // screen; the position is passed as both the position and the id.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    @Test
    public void medicalTabShowsDepartmentsAndADepartmentOpensItsDoctors() {
        MainNoveActivity main = signIn(PHONE, PASSWORD);
        MainFragment tabs = (MainFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The first fragment of the main activity is the bottom-bar host; selecting FIRST brings
        // up the tab that holds the CircleFragment child.
        tabs.mBottomBar.setCurrentItem(MainFragment.FIRST);
        Fragment circle = null;
        // Scans the child fragments for the CircleFragment; if none is found, circle stays null
        // and the grid lookup below throws.
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f instanceof CircleFragment) {
                circle = f;
            }
        }
        RecyclerView grid = circle.getView().findViewById(R.id.recyclerView);
        // The seeded data gives three departments; index 2 is the one whose click opens the doctor
        // search.
        waitRows(grid, 3);
        assertEquals("外科", text(row(grid, 2), R.id.tv_gridview));
        row(grid, 2).performClick();

        SearchDoctorActivity search = follow(SearchDoctorActivity.class);
        RecyclerView doctors = list(search);
        waitRows(doctors, 1);
        assertEquals("陈强", text(row(doctors, 0), R.id.tv_doctor_name));
        assertEquals("离线", text(row(doctors, 0), R.id.tv_jiezhen_state));
    }

    /** 第一次加载时网络不通：宫格显示出错页，网络恢复后点“刷新”重新加载。 */
    @Test
    public void medicalTabOffersRetryWhenTheFirstLoadFails() throws Exception {
        signIn(PHONE, PASSWORD);
        settle();
        // The network is cut only after sign-in traffic has settled, so only this screen's first
        // load fails.
        offline();
        MainNoveActivity main = open(MainNoveActivity.class);
        ((MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container)).mBottomBar.setCurrentItem(MainFragment.FIRST);
        RecyclerView grid = tab(main, CircleFragment.class).getView().findViewById(R.id.recyclerView);
        settle();
        // After a failed load, the grid's first row is the error layout carrying the ll_refrsh
        // view; null here means data rows were shown instead.
        View retry = row(grid, 0).findViewById(R.id.ll_refrsh);
        assertNotNull("error view", retry);
        // Points back at the test server before retrying; without it the retry would fail again.
        proxyAt(server.getPort());
        retry.performClick();
        waitRows(grid, 3);
    }

    @Test
    public void quickConsultationScreenShowsTheSameGrid() {
        signIn(PHONE, PASSWORD);
        QuickWenZhenActivity quick = open(QuickWenZhenActivity.class);
        waitRows(list(quick), 3);
        row(list(quick), 1).performClick();
        Intent next = shadowOf(quick).getNextStartedActivity();
        // Row 1 must carry department code K01 and item index 0 as string extras, the same pair
        // the other tests hand to SearchDoctorActivity directly.
        assertEquals("K01", next.getStringExtra("ksdm"));
        assertEquals("0", next.getStringExtra("item"));
    }

    @Test
    public void withoutNetworkTheGridOffersRetryAndDepartmentsWait() throws Exception {
        signIn(PHONE, PASSWORD);
        settle();
        offline();
        QuickWenZhenActivity quick = open(QuickWenZhenActivity.class);
        // Both screens open while offline; the search screen gets the same extras a grid click
        // would give it.
        SearchDoctorActivity search = open(SearchDoctorActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SearchDoctorActivity.class).putExtra("ksdm", "K01").putExtra("item", "0"));
        settle();
        // Opening the department popup while offline must not stop the grid from recovering once
        // the network is back.
        click(search, R.id.ll_keshi);
        proxyAt(server.getPort());
        // performClick returns true only when a click listener is attached, so this also asserts
        // that the refresh view on the error row is live.
        assertTrue(row(list(quick), 0).findViewById(R.id.ll_refrsh).performClick());
        waitRows(list(quick), 3);
    }

    @Test
    public void comingBackAfterPagingReloadsFromPageOne() {
        signIn(PHONE, PASSWORD);
        // Built by hand instead of with open() so that the ActivityController is kept for the
        // lifecycle steps later.
        org.robolectric.android.controller.ActivityController<SearchDoctorActivity> screen = org.robolectric.Robolectric.buildActivity(
                SearchDoctorActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchDoctorActivity.class)
                        .putExtra("ksdm", "K01").putExtra("item", "0")).setup();
        RecyclerView doctors = list(screen.get());
        waitRows(doctors, 10);
        // The result is discarded. Reaching row 9, the last of the first page of ten, is what
        // makes the list load the next page, taking it to 11.
        row(doctors, 9);
        waitRows(doctors, 11);
        // A full leave-and-return cycle; the screen must reload from page one, so the count goes
        // from 11 back to 10 instead of keeping or growing the old rows.
        screen.pause().stop().restart().start().resume();
        waitRows(doctors, 10);
    }

    @Test
    public void findDoctorFiltersByDepartmentTypeAndNameWithPaging() {
        signIn(PHONE, PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDoctorActivity.class)
                .putExtra("ksdm", "K01").putExtra("item", "0");
        SearchDoctorActivity search = open(SearchDoctorActivity.class, intent);
        RecyclerView doctors = list(search);
        // 内科 11 位：第一页 10 位，滚到底再加载 1 位
        waitRows(doctors, 10);
        // Rows 0 and 1 cover the two fee forms: a numeric fee shown as the number, and a free
        // doctor shown with the free label and the on-duty state.
        assertEquals("免费", text(row(doctors, 1), R.id.tv_money));
        assertEquals("接诊中", text(row(doctors, 1), R.id.tv_jiezhen_state));
        assertEquals("20", text(row(doctors, 0), R.id.tv_money));
        row(doctors, 9);
        waitRows(doctors, 11);

        // 科室弹窗：左列选「外科」，右列选「骨科」
        click(search, R.id.ll_keshi);
        View pop = popup().getContentView();
        // Position 1 in the left list selects the parent department and position 0 in the right
        // list selects its first child; the second pick starts the reload to one row.
        pick((ListView) pop.findViewById(R.id.classify_mainlist), 1);
        pick((ListView) pop.findViewById(R.id.classify_morelist), 0);
        waitRows(doctors, 1);
        assertEquals("骨科", ((TextView) search.findViewById(R.id.tv_keshi)).getText().toString());
        assertEquals("陈强", text(row(doctors, 0), R.id.tv_doctor_name));

        // 类型：中医
        click(search, R.id.ll_type);
        popup().getContentView().findViewById(R.id.tv_china).performClick();
        waitRows(doctors, 2);
        assertEquals("中医", ((TextView) search.findViewById(R.id.tv_my_type)).getText().toString());

        // 名称：空着点搜索只提示；输入后按名称查
        type(search, R.id.et_search, "");
        click(search, R.id.image_search);
        assertEquals("请输入医院、科室或医生姓名", lastToast());
        settle();
        type(search, R.id.et_search, "广州骨科");
        // The list is expected to empty as soon as the text changes; only pressing search loads
        // the single matching row.
        waitRows(doctors, 0);
        click(search, R.id.image_search);
        waitRows(doctors, 1);
        assertEquals("广州骨科医院", text(row(doctors, 0), R.id.tv_hostipal_name));

        row(doctors, 0).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row click starts the detail screen with the doctor's id as a string extra.
        assertEquals("D103", detail.getStringExtra("doctorId"));
    }

    @Test
    public void doctorsByRegionLeadToAProfile() {
        signIn(PHONE, PASSWORD);
        DoctorProvinceActivity provinces = open(DoctorProvinceActivity.class);
        // Two provinces; row 1 leads to its cities, and city row 1 leads to one doctor.
        waitRows(list(provinces), 2);
        assertEquals("广东省", text(row(list(provinces), 1), R.id.tv_city_name));
        row(list(provinces), 1).performClick();
        DoctorCItyActivity cities = follow(DoctorCItyActivity.class);
        waitRows(list(cities), 2);
        assertEquals("深圳市", text(row(list(cities), 1), R.id.tv_city_name));
        row(list(cities), 1).performClick();
        DoctorListActivity doctors = follow(DoctorListActivity.class);
        waitRows(list(doctors), 1);
        assertEquals("孙丽", text(row(list(doctors), 0), R.id.tv_doctor_name));
        row(list(doctors), 0).performClick();
        DoctorDetailActivity detail = follow(DoctorDetailActivity.class);
        assertEquals("孙丽", ((TextView) detail.findViewById(R.id.tv_doctor_name)).getText().toString());
        // The intro text arrives with a later reply, so it is polled rather than read right after
        // opening; contentEquals compares the CharSequence without converting it.
        waitUntil("profile", () -> "儿科临床十年。".contentEquals(((TextView) detail.findViewById(R.id.tv_jianjie_content)).getText()));
    }

    @Test
    public void doctorTeamShowsHeaderAndMembersWhoOpenTheirProfile() {
        signIn(PHONE, PASSWORD);
        DoctorTeamActivity teams = open(DoctorTeamActivity.class);
        // Two teams; row 0 opens that team's detail.
        waitRows(list(teams), 2);
        assertEquals("慢病管理团队", text(row(list(teams), 0), R.id.doctor_team_name));
        row(list(teams), 0).performClick();
        DoctorTeamDetailActivity team = follow(DoctorTeamDetailActivity.class);
        RecyclerView members = list(team);
        // Two data items but three rows. Row 0 is a header that reuses the name and title views
        // for the team and one member, so index 2 is the second data item.
        waitRows(members, 2);
        View header = row(members, 0);
        assertEquals("慢病管理团队", text(header, R.id.tv_doctor_name));
        assertEquals("王建国", text(header, R.id.tv_zhicheng));
        assertEquals("刘芳", text(row(members, 2), R.id.tv_doctor_name));
        row(members, 2).performClick();
        DoctorDetailActivity detail = follow(DoctorDetailActivity.class);
        // The title view on the detail screen shows the member's professional title, which the
        // team list does not show.
        assertEquals("副主任医师", ((TextView) detail.findViewById(R.id.tv_zhicheng)).getText().toString());
        waitUntil("profile", () -> "擅长糖尿病综合管理。".contentEquals(((TextView) detail.findViewById(R.id.tv_jianjie_content)).getText()));
    }
}
