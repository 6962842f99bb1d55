/*
 * Robolectric tests for the home tab's health score, the version check and the notification
 * prompt. The @Before step turns notifications off for every test, so the prompt is expected
 * unless the update dialog appears instead. waitForPrompt tells the notification prompt apart from
 * the update AlertDialog by looking for a shown dialog with a tv_ok view.
 */
package com.fenvaro.jkd.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.MainNoveActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

/** 首页：健康分（E11，没有分时「未评估」）；版本检查（E12）只在服务器版本更新时提示更新；通知关着时提示打开。 */
public class HomeNoveFragmentTest extends AppTest {

    /**
     * Starts and system services are read through this application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void notificationsOff() {
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
    }

    /** 网络慢：版本检查的回复在主界面关掉之后才到，不再去读通知设置，不崩溃。 */
    @Test
    public void versionReplyAfterTheMainScreenClosedIsDropped() {
        signIn(PHONE, PASSWORD);
        settle();
        // Slows replies so the version check answers after the activity below is destroyed; the
        // test passes if settle does not throw.
        slowNetwork(300);
        // A separate main activity is built and taken through destroy at once.
        org.robolectric.Robolectric.buildActivity(MainNoveActivity.class).setup().pause().stop().destroy();
        settle();
    }

    @Test
    public void scoreOrNotAssessedAndTheNotificationPromptButtons() throws Exception {
        TextView score = tab(signIn(PHONE, PASSWORD), HomeNoveFragment.class).getView().findViewById(R.id.tv_health_number);
        waitUntil("score 86", () -> "86".contentEquals(score.getText()));
        Dialog prompt = waitForPrompt();
        // Cancel only closes the prompt and starts nothing.
        prompt.findViewById(R.id.tv_cancel).performClick();
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // A new customer has no score, so the home page must show the not-assessed text.
        newCustomer("13900001002");
        MainNoveActivity main = signIn("13900001002", PASSWORD);
        TextView none = tab(main, HomeNoveFragment.class).getView().findViewById(R.id.tv_health_number);
        prompt = waitForPrompt();
        // 布局里的默认字就是「未评估」：清掉后离开再回到首页（onResume 重新读分），看回复是否写回
        none.setText("");
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        waitUntil("未评估", () -> "未评估".contentEquals(none.getText()));
        // Ok must open this package's notification settings.
        prompt.findViewById(R.id.tv_ok).performClick();
        assertFalse(prompt.isShowing());
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void newerServerVersionOffersTheUpdateAndNoPrompt() {
        // Sets an installed version lower than the server's so that the update dialog appears.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        signIn(PHONE, PASSWORD);
        waitUntil("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.0", shadowOf(update).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(update).getMessage().toString());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://app.health-app.example/download/jkd.apk", download.getDataString());
        // While the update dialog is shown, no shown dialog may carry the notification prompt's ok
        // button.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertNull("no notification prompt", d.findViewById(R.id.tv_ok));
        }
    }

    private static Dialog waitForPrompt() {
        // A one-element array lets the lambda store what it finds; if several showing dialogs
        // match, the scan keeps the last one.
        Dialog[] found = new Dialog[1];
        waitUntil("notification prompt", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.tv_ok) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        assertTrue(found[0].isShowing());
        return found[0];
    }
}
