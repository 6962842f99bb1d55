/*
 * Robolectric tests that drive the signed-in home screen's news pager through the AppTest helpers,
 * against a local backend. The first test checks each tab's titles. It then pages and refreshes
 * the first tab, opens an article and walks a share through permission, chooser and result
 * broadcast. The second detaches and reattaches the home fragment and expects rows in the rebuilt
 * pager. The third points the app at a server with no news and flips pages before replies land,
 * collecting RxJava errors. The private helpers turn a pager position into its fragment, that
 * fragment's list adapter and the adapter's titles.
 */
package com.fenvaro.jkd.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.WebViewActivity;
import com.fenvaro.jkd.adapter.HealthNewsAdapter;
import com.fenvaro.jkd.bean.HealthNewsBean;
import com.fenvaro.jkd.fragment.HomeNoveFragment;
import com.fenvaro.jkd.server.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 健康资讯：六个分类各列其资讯（E14 newtype 0–5），翻页、下拉刷新；点一条打开文章（标题来自 E15），分享交给分享替身。 */
public class HealthNewsTest extends AppTest {

    @Test
    public void tabsListTheirNewsPageRefreshAndShareAnArticle() throws Exception {
        HomeNoveFragment home = tab(signIn(PHONE, PASSWORD), HomeNoveFragment.class);
        TabLayout tabs = home.getView().findViewById(R.id.index_tab_layout);
        ViewPager pager = home.getView().findViewById(R.id.indexpager);
        assertEquals(6, tabs.getTabCount());
        // Index 0 is null because the first tab is checked separately below, with paging; tabs 1
        // to 5 list their titles in the order the list must show them.
        String[][] expected = {null, {"高血压患者的日常饮食", "糖尿病如何控制血糖", "血脂偏高怎么调理", "老年人如何安全运动"},
                {"儿童秋季腹泻的预防", "孩子发烧怎么办"}, {"男性体检要查哪些项目", "久坐的危害"},
                {"女性补铁小知识", "孕期营养要点"}, {"换季如何预防感冒", "夏季防暑指南"}};
        String[] names = {"全部", "慢病", "儿童", "男性", "女性", "应季"};
        // Walking down from the last tab means each select() moves away from the tab chosen in the
        // previous pass.
        for (int i = 5; i >= 1; i--) {
            assertEquals(names[i], tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            // Draining the main looper lets the selection reach the pager so the page fragment has
            // a view before adapter() reads it.
            shadowOf(Looper.getMainLooper()).idle();
            // instantiateItem on an existing position hands back the fragment already attached to
            // the pager, not a new one.
            HealthNewsAdapter adapter = adapter(page(pager, i));
            List<String> want = Arrays.asList(expected[i]);
            // List.equals compares order as well as content, so a reordered list keeps polling
            // until it times out.
            waitUntil(names[i], () -> titles(adapter).equals(want));
        }

        // 全部：第一页 10 条，滑到底再取第 2 页（2 条，到底）
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment all = page(pager, 0);
        HealthNewsAdapter adapter = adapter(all);
        RecyclerView list = all.getView().findViewById(R.id.rv_health_news);
        // At least 10, not exactly 10, because the second page may already be appended once the
        // last row is laid out.
        waitUntil("page 1", () -> adapter.getData().size() >= 10);
        list.scrollToPosition(10);
        // Laying out row 10 exposes the end of the list, which triggers the next page: 10 rows
        // plus 2 gives 12.
        row(list, 10);
        waitUntil("page 2", () -> adapter.getData().size() == 12);
        // 下拉刷新：从第 1 页重取、替换而不是接在后面（列表短，末行一露出又接着取第 2 页）
        List<String> twelve = titles(adapter);
        // The old first bean is kept to test identity, since a refreshed list has equal titles but
        // new objects.
        HealthNewsBean.InforListBean oldFirst = adapter.getData().get(0);
        pullToRefresh(all.getView().findViewById(R.id.swipRefresh));
        // A new first object with the same twelve titles shows page 1 was refetched and replaced,
        // then page 2 appended again, rather than twelve more rows added.
        waitUntil("refreshed", () -> adapter.getData().get(0) != oldFirst && titles(adapter).equals(twelve));
        list.scrollToPosition(0);
        assertEquals("高血压患者的日常饮食", ((TextView) row(list, 0).findViewById(R.id.tv_news_content)).getText().toString());

        // 点第一条：文章页带分享
        HealthNewsBean.InforListBean first = adapter.getData().get(0);
        assertTrue(row(list, 0).findViewById(R.id.ll_item_news).performClick());
        WebViewActivity article = follow(WebViewActivity.class);
        assertEquals(first.getStaticUrl(), shadowOf((WebView) article.findViewById(R.id.pw_webView)).getLastLoadedUrl());
        TextView share = article.findViewById(R.id.tv_right);
        assertEquals("分享", share.getText().toString());
        // title is a private field read by reflection; it is polled because it is set only after
        // the E15 reply arrives.
        Field title = WebViewActivity.class.getDeclaredField("title");
        title.setAccessible(true);
        waitUntil("E15 title", () -> first.getTitle().equals(get(title, article)));
        assertTrue(share.performClick());
        // Clicking share requests a permission; an all-zero result array grants every requested
        // permission, since PERMISSION_GRANTED is 0.
        ShadowActivity.PermissionsRequest asked = shadowOf(article).getLastRequestedPermission();
        article.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Intent chooser = null;
        // Every started activity is drained and only the last chooser intent is kept, so earlier
        // launches do not hide it.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            chooser = Intent.ACTION_CHOOSER.equals(i.getAction()) ? i : chooser;
        }
        // The chooser wraps the real send intent in EXTRA_INTENT; its text must hold the title and
        // end with the article URL.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("高血压患者的日常饮食") && text.endsWith(first.getStaticUrl()));
        // 用户选了微信：分享替身回报结果
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.umeng.socialize.SHARE_CHOSEN")
                .setPackage(article.getPackageName())
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")));
        // Idling runs the receiver for the broadcast so its toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", lastToast());
    }

    /** 首页的视图拿掉又重建（detach/attach）：资讯页随之回到新的 ViewPager 里，不是空白。 */
    @Test
    public void newsPagesComeBackWhenTheHomeViewIsRebuilt() {
        HomeNoveFragment home = tab(signIn(PHONE, PASSWORD), HomeNoveFragment.class);
        settle();
        // Detach then attach with commitNow tears down and recreates the home view synchronously,
        // so the lookup below finds the new pager.
        home.getFragmentManager().beginTransaction().detach(home).commitNow();
        home.getFragmentManager().beginTransaction().attach(home).commitNow();
        ViewPager pager = home.getView().findViewById(R.id.indexpager);
        waitUntil("news rows", () -> {
            // Layout runs inside the poll so pages added after the rebuild are measured before
            // their text is read.
            layOut(pager);
            return !texts(pager).isEmpty();
        });
    }

    /** 没有资讯的后台：每页都是空回复；回复到达之前翻页把这些页（及其视图）销毁又重建，不崩溃。 */
    @Test
    public void emptyRepliesAfterThePagesWentAwayLeaveTheBottomView() throws Exception {
        JsonObject data = seedData();
        data.add("news", new JsonArray());
        // Port 0 lets the server pick a free port, and proxyAt then routes the app's requests to
        // it.
        BackendServer noNews = BackendServer.start(0, data);
        proxyAt(noNews.getPort());
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver to a subscriber, such as a reply for a destroyed page, land
        // in this list instead of failing the test thread.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            ViewPager pager = tab(signIn(PHONE, PASSWORD), HomeNoveFragment.class).getView().findViewById(R.id.indexpager);
            layOut(pager);
            settle();
            // No settle runs between moves, so pages are destroyed and rebuilt while their empty
            // replies are still pending.
            for (int i : new int[]{3, 5, 0, 3}) {
                pager.setCurrentItem(i, false);
            }
            settle();
            // Comparing with "[]" puts any collected errors into the failure message.
            assertEquals("[]", crashes.toString());
            assertEquals(View.VISIBLE, page(pager, 3).getView().findViewById(R.id.tv_bottom_view).getVisibility());
        } finally {
            // Restoring the default handler and the shared server's port keeps later tests off the
            // empty backend.
            RxJavaPlugins.setErrorHandler(null);
            noNews.stop();
            proxyAt(server.getPort());
        }
    }

    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            // Reflection failure is turned into an AssertionError so callers inside lambdas need
            // no checked exception.
            throw new AssertionError(e);
        }
    }

    private static Fragment page(ViewPager pager, int i) {
        return (Fragment) pager.getAdapter().instantiateItem(pager, i);
    }

    private static HealthNewsAdapter adapter(Fragment f) {
        return (HealthNewsAdapter) ((RecyclerView) f.getView().findViewById(R.id.rv_health_news)).getAdapter();
    }

    private static List<String> titles(HealthNewsAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (HealthNewsBean.InforListBean b : adapter.getData()) {
            out.add(b.getTitle());
        }
        return out;
    }
}
