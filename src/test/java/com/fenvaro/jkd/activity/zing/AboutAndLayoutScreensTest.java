/*
 * Robolectric checks that the five about pages show their title and a key phrase, and that a
 * layout-only screen and a demo list render. AboutType runs from 1 to 5 and picks its expected
 * pair at index type - 1. The demo list fragment is attached to the test host by hand. It is paged
 * by reaching its last row, with the looper clock advanced past each delayed load.
 */
package com.fenvaro.jkd.activity.zing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.RegisterAgreementActivity;
import com.fenvaro.jkd.activity.TestActivity;
import com.fenvaro.jkd.fragment.ChuFangFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** 关于页面的五段文字；只有布局或演示列表的页面。 */
public class AboutAndLayoutScreensTest extends AppTest {

    @Test
    public void aboutPagesShowTheirTexts() {
        String[][] pages = {{"总经理办公室", "010-55550100"}, {"客户服务专区", "客服热线"}, {"技术服务专区", "技术服务热线"},
                {"招商服务专区", "招商热线"}, {"招聘服务专区", "晋升机制"}};
        for (int type = 1; type <= 5; type++) {
            AboutDetailsActivity about = open(AboutDetailsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), AboutDetailsActivity.class).putExtra("AboutType", type));
            assertEquals(pages[type - 1][0], ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
            String text = ((TextView) about.findViewById(R.id.tv_us_type)).getText().toString();
            assertTrue(text, text.contains(pages[type - 1][1]));
        }
    }

    @Test
    public void layoutAndDemoScreensShow() throws Exception {
        assertTrue(texts(open(RegisterAgreementActivity.class)).contains("用户注册协议"));
        TestActivity host = open(TestActivity.class);
        // isShown is true only if the view and all its parents are visible.
        assertTrue(host.findViewById(R.id.iv_loading).isShown());

        // 没有页面用到的演示列表：由宿主挂上，十行起，翻页每次加十行（延时 3 秒），最后一页五行
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChuFangFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals("测试9", ((TextView) row(list, 9).findViewById(R.id.tv_chufang_name)).getText().toString());
        // 10 rows, then four pages of ten and a last page of five give 55. The loop runs six
        // times, so the extra pass shows that nothing loads past the end. Each pass touches the
        // current last row, then advances 3 seconds so the delayed page lands.
        for (int i = 0; i < 6; i++) {
            row(list, rows.getData().size() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        assertEquals(55, rows.getData().size());
        assertEquals("测试54", ((TextView) row(list, 54).findViewById(R.id.tv_chufang_name)).getText().toString());
        // 下拉刷新后马上离开：3 秒后的结果不碰已解绑的视图
        pullToRefresh(host.findViewById(R.id.swipRefresh));
        host.getSupportFragmentManager().beginTransaction().remove(host.getSupportFragmentManager().findFragmentById(android.R.id.content)).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
