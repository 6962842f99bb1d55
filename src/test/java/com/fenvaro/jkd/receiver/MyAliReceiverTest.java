/*
 * Sends notification-opened broadcasts through openNotification and checks what the receiver
 * launched, using the application shadow's queue of started activities. A staticUrl in the
 * extraMap JSON must start exactly the three activities, and the web page must really load that
 * URL once created. A payload without staticUrl, or openType 4, must start nothing.
 */
package com.fenvaro.jkd.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.activity.MainNoveActivity;
import com.fenvaro.jkd.activity.WebViewActivity;
import com.fenvaro.jkd.activity.login.NewLoginActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** 点开推送通知：推送服务把通知的附加字段交给清单里登记的 MyAliReceiver，它打开 登录→主页→网页。 */
public class MyAliReceiverTest extends AppTest {

    private static ShadowApplication openNotification(String extraMap, String openType) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra("title", "处方已审核").putExtra("summary", "点击查看").putExtra("extraMap", extraMap)
                .putExtra("openType", openType));
        // sendBroadcast only queues delivery on the main looper; without idling, the receiver
        // would not have run yet and every read of the queue would come back empty.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app);
    }

    @Test
    public void openedPushOpensLoginMainAndThePage() {
        String url = "http://app.health-app.example/html/message/detail.html?id=MS2";
        ShadowApplication app = openNotification("{\"staticUrl\":\"" + url + "\"}", "1");
        Map<String, Intent> started = new HashMap<>();
        // Keyed by class name, so the check below ignores start order, and a second start of the
        // same class would silently overwrite the first.
        for (Intent i; (i = app.getNextStartedActivity()) != null; ) {
            started.put(i.getComponent().getClassName(), i);
        }
        assertEquals(new HashSet<>(Arrays.asList(NewLoginActivity.class.getName(), MainNoveActivity.class.getName(),
                WebViewActivity.class.getName())), started.keySet());
        Intent page = started.get(WebViewActivity.class.getName());
        assertEquals(url, page.getStringExtra("url"));
        WebViewActivity web = open(WebViewActivity.class, page);
        assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(com.fenvaro.jkd.R.id.pw_webView)).getLastLoadedUrl());
    }

    @Test
    public void pushWithoutPageOrActionOpensNothing() {
        assertNull(openNotification("{\"title\":\"无链接\"}", "1").getNextStartedActivity());
        // The MessageReceiver base class parses openType "4" to OPEN_TYPE_NO_ACTION and calls
        // onNotificationClickedWithNoAction instead of onNotificationOpened.
        assertNull(openNotification("{\"staticUrl\":\"http://x\"}", "4").getNextStartedActivity());
    }
}
