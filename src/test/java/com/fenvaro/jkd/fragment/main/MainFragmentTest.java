/*
 * Robolectric tests for the signed-in main screen's five-tab bottom bar and its two web tabs. The
 * first test reads the bar from MainFragment, checks labels and initial selection, clicks each
 * other tab and uses assertShown to confirm only that tab's fragment is visible. It then checks
 * the URLs loaded by the shop and mine tabs. The second test builds a three-entry WebView history,
 * pulls the view's key listener out by reflection, and sends one back press as separate down and
 * up events.
 */
package com.fenvaro.jkd.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.MainNoveActivity;
import com.fenvaro.jkd.fragment.CircleFragment;
import com.fenvaro.jkd.fragment.HealthFragment;
import com.fenvaro.jkd.fragment.HomeNoveFragment;
import com.fenvaro.jkd.fragment.MineFragment;
import com.fenvaro.jkd.fragment.ShopFragment;

import org.junit.Test;

import java.lang.reflect.Field;

/** 主界面：登录后底部五个标签，默认「健康岛」；点标签显示其页、隐藏前一页；互动、我的两个网页按当前用户打开。 */
public class MainFragmentTest extends AppTest {

    /**
     * Order matches the bar's children, so an index here is the same position clicked on the bar.
     */
    private static final Class<?>[] TABS = {CircleFragment.class, HealthFragment.class, HomeNoveFragment.class,
            ShopFragment.class, MineFragment.class};

    @Test
    public void bottomBarSwitchesTabsAndWebTabsOpenTheCustomersPages() {
        MainNoveActivity main = signIn(PHONE, PASSWORD);
        MainFragment mf = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        ViewGroup bar = mf.mBottomBar;
        String[] labels = {"医疗", "健康", "健康岛", "互动", "我的"};
        assertEquals(5, bar.getChildCount());
        for (int i = 0; i < 5; i++) {
            // Each tab must render exactly its label followed by the newline texts() appends.
            assertEquals(labels[i] + "\n", texts(bar.getChildAt(i)));
            // Only position 2 starts selected.
            assertEquals(labels[i], i == 2, bar.getChildAt(i).isSelected());
        }
        assertShown(mf, 2);
        // Position 2 is skipped since it is already shown.
        for (int i : new int[]{0, 1, 3, 4}) {
            assertTrue(bar.getChildAt(i).performClick());
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(mf, i);
            assertTrue(bar.getChildAt(i).isSelected());
        }
        // Both pages carry the signed-in customer's id and source=android but are served from
        // different hosts.
        assertEquals("http://app.health-app.example/html/tab-shop/tab-shop.html?customerId=C1001&source=android",
                url(tab(main, ShopFragment.class)));
        assertEquals("http://api.example/html/tab-my/tab-my.html?customerId=C1001&source=android",
                url(tab(main, MineFragment.class)));
    }

    /** 「我的」网页里往前走了两页：按一次返回键（WebView 把按下、抬起都交给按键监听）只退回一页。 */
    @Test
    public void oneBackPressInTheMyPageGoesBackOnePage() throws Exception {
        WebView web = tab(signIn(PHONE, PASSWORD), MineFragment.class).getView().findViewById(R.id.pw_webView);
        for (String page : new String[]{"tab-my/tab-my.html", "a.html", "b.html"}) {
            shadowOf(web).pushEntryToHistory("http://api.example/html/" + page);
        }
        // The key listener has no public getter, so it is read from View's internal listener
        // holder by reflection.
        Field info = View.class.getDeclaredField("mListenerInfo");
        info.setAccessible(true);
        Object listeners = info.get(web);
        Field key = listeners.getClass().getDeclaredField("mOnKeyListener");
        key.setAccessible(true);
        View.OnKeyListener back = (View.OnKeyListener) key.get(listeners);
        // Down and up both reach the listener; the test expects history to step back once, from
        // b.html to a.html, not twice.
        back.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        back.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("http://api.example/html/a.html", web.getOriginalUrl());
    }

    private static String url(Fragment f) {
        return shadowOf((WebView) f.getView().findViewById(R.id.pw_webView)).getLastLoadedUrl();
    }

    /**
     * Every child fragment of a tab class must be visible exactly when its index is the shown one;
     * fragments of other classes are ignored.
     */
    private static void assertShown(MainFragment mf, int shown) {
        for (Fragment f : mf.getChildFragmentManager().getFragments()) {
            for (int i = 0; i < TABS.length; i++) {
                if (f.getClass() == TABS[i]) {
                    assertEquals(TABS[i].getSimpleName(), i == shown, !f.isHidden());
                }
            }
        }
    }
}
