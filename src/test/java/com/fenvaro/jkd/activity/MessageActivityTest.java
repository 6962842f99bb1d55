/*
 * Checks the two message tabs against the server: a consultation posted through the API shows
 * under consultation messages, and a system message turns from unread to read when opened from the
 * list or from the info page, staying read when the list loads again. systemTab opens a new
 * MessageActivity and switches to the second tab, and readMark collects the first system row's
 * texts, so callers test it with contains. Further tests cover a late reply from the other tab, a
 * failed refresh and a failed first load.
 */
package com.fenvaro.jkd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 消息：问诊消息与系统消息两个页签；打开系统消息即标为已读。 */
public class MessageActivityTest extends AppTest {

    /** 点“系统消息”页签，等第一页列出。 */
    private static MessageActivity systemTab() {
        MessageActivity a = open(MessageActivity.class);
        // The tab layout's first child holds one view per tab, so child 1 is the system message
        // tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tab_layout_sign)).getChildAt(0);
        assertTrue(tabs.getChildAt(1).performClick());
        // The tab counts as loaded once the welcome message text appears.
        waitUntil("系统消息", () -> texts(a).contains("欢迎使用健康服务"));
        return a;
    }

    private static String readMark(MessageActivity a) {
        View row = row((RecyclerView) a.findViewById(R.id.rv_list_sign), 0);
        return texts(row);
    }

    @Test
    public void consultationMessagesListTheCustomersConsultations() throws Exception {
        newCustomer("13915000019");
        signIn("13915000019", PASSWORD);
        // A service with doctor D101 is bought before the consultation is posted to that doctor.
        MyServiceSaveInfoActivityTest.buy("D101", "PF1", "2099-12-30 23:59:59");
        post("/customerApi/api2/customer/inquiry/insertInquistion", "access_token",
                com.fenvaro.jkd.utils.PrefUtils.getString(RuntimeEnvironment.getApplication(), "token", ""),
                "dcotorId", "D101", "inquisitionType", "4", "inquiryContent", "最近头晕，需要调整用药吗？");
        MessageActivity a = open(MessageActivity.class);
        waitUntil("问诊消息", () -> texts(a).contains("最近头晕，需要调整用药吗？"));
        // The row also shows the doctor's name as the server returns it.
        assertTrue(texts(a).contains("王建国"));
    }

    @Test
    public void openingSystemMessageMarksItRead() throws Exception {
        newCustomer("13915000011");
        signIn("13915000011", PASSWORD);
        MessageActivity a = systemTab();
        assertTrue(readMark(a).contains("未读"));
        assertTrue(row((RecyclerView) a.findViewById(R.id.rv_list_sign), 0).performClick());
        // Idling lets the row redraw its read state before readMark reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // Both checks are needed: 已读 present alone would pass if the row still showed 未读 as well.
        assertTrue(readMark(a).contains("已读") && !readMark(a).contains("未读"));

        WebViewYeActivity page = follow(WebViewYeActivity.class);
        assertEquals("消息详情", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.webview_huayandan)).getLastLoadedUrl().contains("message/detail.html"));
        // 服务器记下已读：重新打开列表仍是已读
        waitUntil("已读", () -> readMark(systemTab()).contains("已读"));
    }

    @Test
    public void messageInfoShowsTheMessageAndMarksItRead() throws Exception {
        newCustomer("13915000012");
        signIn("13915000012", PASSWORD);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MessageInfoActivity.class)
                .putExtra("id", "MS1").putExtra("title", "欢迎使用健康服务")
                .putExtra("time", "2024-03-01 08:00:00").putExtra("content", "您可以在这里问诊、签约和预约理疗。");
        MessageInfoActivity info = open(MessageInfoActivity.class, i);
        String shown = texts(info);
        assertTrue(shown, shown.contains("消息详情") && shown.contains("2024-03-01 08:00:00") && shown.contains("您可以在这里问诊"));
        // systemTab builds a new screen that loads again, so 已读 there cannot come from state kept
        // in this one.
        waitUntil("已读", () -> readMark(systemTab()).contains("已读"));
    }

    @Test
    public void systemTabListsSystemMessagesAloneWhenTheOtherTabAnswersLate() throws Exception {
        signIn(PHONE, PASSWORD);
        // 网络慢：问诊消息的回复在切到系统消息之后才到
        slowNetwork(300);
        MessageActivity a = systemTab();
        settle();
        // Every item must be an InforListBean; a late consultation reply mixed into the same
        // adapter would fail with its class name.
        for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter) ((RecyclerView) a.findViewById(R.id.rv_list_sign))
                .getAdapter()).getData()) {
            assertTrue(item.getClass().getName(), item instanceof com.fenvaro.jkd.bean.MessageBean.InforListBean);
        }
    }

    @Test
    public void failedSystemRefreshStopsTheSpinner() throws Exception {
        signIn(PHONE, PASSWORD);
        MessageActivity a = systemTab();
        android.support.v4.widget.SwipeRefreshLayout refresh = a.findViewById(R.id.swipRefresh);
        offline();
        pullToRefresh(refresh);
        settle();
        // After the offline refresh fails, the spinner must be off rather than left turning.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void failedListShowsTheServersMessage() {
        open(MessageActivity.class);
        // No one is signed in here, and the toast must carry the server's own text.
        waitUntil("提示", () -> "登录已失效，请重新登录".equals(lastToast()));
    }
}
