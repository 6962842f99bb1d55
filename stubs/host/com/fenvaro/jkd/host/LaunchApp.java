// 替身（宿主）：代替 Android 系统启动 App 并“显示”它。RunApp 经 JUnitCore 在 Robolectric 下运行本类：
// 启动后台替身服务器并把 http 代理指向它，启动清单里的启动 Activity（WelcomeActivity），推进主线程消息循环、
// 逐帧绘制窗口（像屏幕那样），让启动动画播完；系统权限框出现时代用户点「允许」；跟随 App 打开的各个 Activity，
// 最后打印 App 停在哪个页面、页面上的文字，并截屏。不是测试（surefire 的名称规则不匹配它）。
package com.fenvaro.jkd.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvaro.jkd.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class LaunchApp {

    /** 屏幕（与上面的 qualifiers 一致，mdpi）。 */
    private static final int WIDTH = 480;
    private static final int HEIGHT = 800;
    /** 每一帧推进的时间。 */
    private static final Duration FRAME = Duration.ofMillis(100);
    /** 最多推进的时间（启动动画 1.5 秒，留足余量）。 */
    private static final int MAX_FRAMES = 100;

    private final Bitmap screen = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);

    @Test
    public void launch() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                throw new IllegalStateException("清单里没有启动 Activity（MAIN/LAUNCHER）");
            }
            Activity current = open(intent);
            ShadowActivity.PermissionsRequest answered = null;
            int quietFrames = 0;
            for (int i = 0; i < MAX_FRAMES && quietFrames < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(FRAME);
                draw(current);
                boolean changed = false;
                // 系统权限框：用户点「允许」
                ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
                // Every request is granted at once and the result is passed straight to the
                // current activity. On a device the user sees a dialog and may deny some or all of
                // the permissions.
                if (request != null && request != answered) {
                    answered = request;
                    System.out.println("权限申请 " + Arrays.toString(request.requestedPermissions) + " → 允许");
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                    int[] results = new int[request.requestedPermissions.length];
                    Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                    current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                    changed = true;
                }
                // App 打开的下一个页面
                Intent next = shadowOf(app).getNextStartedActivity();
                // 系统权限框的 Intent 不是 App 的页面，上面已代用户回答
                if (next != null && next.getComponent() != null
                        && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    // The previous activity is never paused or stopped here, while on a device it
                    // would be paused before the new one resumes. Intents naming another package
                    // were skipped above instead of opening another app.
                    current = open(next);
                    changed = true;
                }
                quietFrames = changed ? 0 : quietFrames + 1;
            }
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("App 停在：" + current.getClass().getName());
            System.out.println("页面上的文字：");
            printTexts(current.getWindow().getDecorView());
            Screenshots.capture(current, "app-start", WIDTH, HEIGHT);
        } finally {
            server.stop();
        }
    }

    /** 像系统那样按 Intent 创建并显示 Activity。 */
    private Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("打开 " + cls.getName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** 一帧：把窗口画出来（View 动画随绘制推进）。 */
    private void draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
        root.draw(new Canvas(screen));
    }

    private static void printTexts(View v) {
        if (!v.isShown()) {
            return;
        }
        // 只列屏幕上看得见的（ViewPager 里相邻的页面在屏幕外）
        if (v instanceof TextView && v.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) v).getText();
            if (text.length() == 0 && v instanceof EditText) {
                CharSequence hint = ((EditText) v).getHint();
                if (hint != null && hint.length() > 0) {
                    System.out.println("  [输入框] " + hint);
                }
            } else if (text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                printTexts(g.getChildAt(i));
            }
        }
    }
}
