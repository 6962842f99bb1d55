/*
 * Signs in the shared fixture customer and opens the analysis screen from each of the health tab's
 * two buttons. Each time it checks that the loaded page is JIANG_KANG with the customer id
 * appended. It then calls the JavaScript bridge object registered as android directly, to see its
 * effect on the main screen's bottom bar. HealthActivity is checked the same way; there the bridge
 * argument decides whether the bar is visible.
 */
package com.fenvaro.jkd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.fragment.HealthFragment;
import com.fenvaro.jkd.fragment.health.HealthActivity;
import com.fenvaro.jkd.retrofit.ApiUrl;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** 自测：AnalysisActivity、HealthActivity 经 AgentWeb 打开本人的 JIANG_KANG 页；页面的 JS 调用经 CicleMessage 到 MainFragment 的底栏。 */
public class AnalysisActivityTest extends AppTest {

    @Test
    public void selfAssessmentPagesLoadTheCustomersPageAndTheBridgeReachesTheBottomBar() {
        MainNoveActivity main = signIn(PHONE, PASSWORD);
        View bottom = main.findViewById(R.id.fl_bottom);
        View health = tab(main, HealthFragment.class).getView();
        // Both buttons lead to the same screen with the same title, so one loop checks them both.
        for (int button : new int[]{R.id.btn_zice, R.id.btn_fenxi}) {
            assertTrue(health.findViewById(button).performClick());
            AnalysisActivity analysis = follow(AnalysisActivity.class);
            assertEquals("分析自测", ((TextView) analysis.findViewById(R.id.tv_title)).getText().toString());
            ShadowWebView web = page(analysis.findViewById(R.id.ll_content));
            assertEquals(ApiUrl.JIANG_KANG + "C1001", web.getLastLoadedUrl());
            // The bar is hidden before the call because it starts visible; otherwise the call
            // would produce no visible change to assert on.
            bottom.setVisibility(View.GONE);
            ((AnalysisActivity.AndroidInterfaceForJS) web.getJavascriptInterface("android")).callAndroid("false");
            assertEquals("AnalysisActivity 两种值都显示底栏", View.VISIBLE, bottom.getVisibility());
        }

        // 应用里没有地方打开 HealthActivity，这里直接打开
        HealthActivity page = open(HealthActivity.class);
        ShadowWebView web = page(page.findViewById(R.id.ll_content));
        assertEquals(ApiUrl.JIANG_KANG + "C1001", web.getLastLoadedUrl());
        HealthActivity.AndroidInterfaceForJS js = (HealthActivity.AndroidInterfaceForJS) web.getJavascriptInterface("android");
        js.callAndroid("false");
        // Unlike AnalysisActivity's bridge, this one maps false to hidden and true to visible.
        assertEquals(View.GONE, bottom.getVisibility());
        js.callAndroid("true");
        assertEquals(View.VISIBLE, bottom.getVisibility());
    }

    private static ShadowWebView page(ViewGroup parent) {
        // The web view is taken as the container's last child, which is where the test expects it
        // to have been added.
        return shadowOf((WebView) parent.getChildAt(parent.getChildCount() - 1));
    }
}
