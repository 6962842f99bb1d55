/*
 * Checks the first launch when no account is saved. The splash screen is driven frame by frame
 * until it requests permissions, and the camera permission must be among them. Nothing but the
 * system permission dialog may start before the answer arrives. Granting every permission must
 * then open the login screen and finish the splash.
 */
package com.fenvaro.jkd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.fenvaro.jkd.activity.login.NewLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

/** 启动：没有保存的账号时，启动页播完动画、申请权限，然后打开登录页。 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void withoutSavedAccountSplashAsksPermissionsThenOpensLogin() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // 启动动画（1.5 秒）：推进时钟并逐帧绘制，结束后才申请权限
        Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // At most 30 steps of 100 ms gives 3 seconds of clock time, twice the animation's length.
        // The loop stops as soon as a permission request is recorded.
        for (int i = 0; i < 30 && shadow.getLastRequestedPermission() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View root = activity.getWindow().getDecorView();
            // Each step measures, lays out and draws the decor view into the bitmap, so
            // drawing-driven work runs as it would on screen.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            root.draw(new Canvas(screen));
        }
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertNotNull("动画结束后申请权限", request);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));
        // 系统的权限框，回答之前不跳转
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        // A second call returning null shows that only the permission dialog has been started so
        // far.
        assertNull(shadow.getNextStartedActivity());

        // 用户点「允许」
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // One PERMISSION_GRANTED per requested permission keeps the result array the same length
        // as the request.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Idling the main looper lets any navigation posted from the callback run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadow.getNextStartedActivity();
        assertNotNull("打开了下一个页面", next);
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
