/*
 * Robolectric tests for the health tab. After sign-in, the first test clicks the second bottom-bar
 * item, waits for the readings and the prescription list, and checks that each tappable reading
 * opens WebViewActivity with its trend URL. The second test pulls to refresh and then detaches the
 * views before the replies arrive. It collects RxJava errors to show that the late replies are
 * dropped.
 */
package com.fenvaro.jkd.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.MainNoveActivity;
import com.fenvaro.jkd.activity.WebViewActivity;
import com.fenvaro.jkd.fragment.main.MainFragment;
import com.fenvaro.jkd.retrofit.ApiUrl;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** 健康：最新一张处方和血压、血糖、血脂、血尿酸（E11）；各指标打开本人的趋势页。 */
public class HealthFragmentTest extends AppTest {

    @Test
    public void showsLatestPrescriptionAndFiguresAndOpensTrendPages() {
        MainNoveActivity main = signIn(PHONE, PASSWORD);
        // performClick returns true only if the bottom-bar item has a listener.
        assertTrue(((MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container)).mBottomBar.getChildAt(1).performClick());
        View v = tab(main, HealthFragment.class).getView();
        // Blood pressure is polled as the sign that the readings reply has been applied; the other
        // six values are then compared as one string, so a mismatch shows all of them.
        waitUntil("blood pressure", () -> "132/86".equals(text(v, R.id.tv_tolic)));
        assertEquals("6.4 偏高 5.6 偏高 360 正常", text(v, R.id.tv_xuetang) + " " + text(v, R.id.tv_xuetang_value) + " "
                + text(v, R.id.tv_xz) + " " + text(v, R.id.tv_xz_value) + " " + text(v, R.id.tv_xns) + " " + text(v, R.id.tv_xns_value));
        RecyclerView prescriptions = v.findViewById(R.id.rv_cf_liet);
        waitUntil("prescription row", () -> prescriptions.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(prescriptions, 0)).contains("CF20240305003"));

        // Drains starts recorded during sign-in so that the loop below sees only the starts caused
        // by its own clicks.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        int[] ids = {R.id.rl_bloodpressure, R.id.rl_bloodsugar, R.id.bloodfat, R.id.rl_seeall};
        String[] pages = {ApiUrl.BLOODPRESSURE, ApiUrl.BLOODSUGAR, ApiUrl.BLOODFAT, ApiUrl.SEEALL};
        for (int i = 0; i < ids.length; i++) {
            assertTrue(v.findViewById(ids[i]).performClick());
            shadowOf(Looper.getMainLooper()).idle();
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            // Each URL is the page constant followed directly by C1001, with no separator.
            assertEquals(pages[i] + "C1001", page.getStringExtra("url"));
        }
        // 血尿酸一项在 onClick 里没有分支：点了不打开页面（照原样）
        v.findViewById(R.id.serum_uric_acid).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** 读数的回复到达之前，健康页和首页的视图已经拿掉（如切换时 detach）：回复不再写入已解绑的视图，不崩溃。 */
    @Test
    public void readingsArrivingAfterTheViewsWentAwayAreDropped() throws Exception {
        MainNoveActivity main = signIn(PHONE, PASSWORD);
        settle();
        HealthFragment health = tab(main, HealthFragment.class);
        HomeNoveFragment home = tab(main, HomeNoveFragment.class);
        FragmentManager fm = health.getFragmentManager();
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // The refresh sends new reading requests; the views are detached before settle lets
            // the replies arrive.
            pullToRefresh(health.getView().findViewById(R.id.swipRefresh));
            fm.beginTransaction().detach(home).commitNow();
            // Home is detached and reattached once, then both fragments are detached in one
            // transaction, so replies for both meet views that are gone.
            fm.beginTransaction().attach(home).commitNow();
            fm.beginTransaction().detach(health).detach(home).commitNow();
            settle();
            assertEquals("[]", crashes.toString());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    private static String text(View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }
}
