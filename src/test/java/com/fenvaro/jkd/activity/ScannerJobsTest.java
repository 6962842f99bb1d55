/*
 * Covers QR scanning and counter payment. qr draws a code for a text into a temporary PNG and
 * points the scanner.image system property at it, so the scanner screens decode that image. scan
 * runs one screen through its lifecycle for a text and waits for the toast it should end with, and
 * payScreen goes from a scanned code to the payment page. The TemporaryFolder rule removes the
 * images after each test.
 */
package com.fenvaro.jkd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.chufang.ChufangListActivity;
import com.fenvaro.jkd.activity.zing.OptionsScannerActivity;
import com.fenvaro.jkd.fragment.HomeNoveFragment;
import com.fenvaro.jkd.fragment.main.MainFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** 扫描柜台二维码（摄像头替身读 scanner.image 指定的图片）与柜台处方支付。 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerJobsTest extends AppTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Puts a QR code of the text in front of the camera stand-in. */
    private void qr(String text) throws Exception {
        // Each matrix cell becomes one pixel below, black (0) where set and white (0xFFFFFF)
        // elsewhere.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File f = tmp.newFile();
        ImageIO.write(img, "png", f);
        // The property is global, so each call replaces the image for any scanner built
        // afterwards; it must be set before the screen is built.
        System.setProperty("scanner.image", f.getPath());
    }

    /** Scans the text on the screen, waits for the toast it ends with, then closes the screen (its camera stops). */
    private void scan(Class<? extends Activity> screen, String text, String toast) throws Exception {
        qr(text);
        // Toasts are cleared so a matching toast from an earlier scan cannot satisfy the wait.
        ShadowToast.reset();
        ActivityController<? extends Activity> scanner = Robolectric.buildActivity(screen).setup();
        // The wait's label includes the last toast, so a failure shows what the screen reported
        // instead.
        waitUntil(text + " → " + toast + " (last: " + lastToast() + ")", () -> toast.equals(lastToast()));
        // The screen is closed before the next scan sets a new image.
        scanner.pause().stop().destroy();
    }

    private OnlinePayActivity payScreen(String code) throws Exception {
        qr(code);
        open(ScannerActivity.class);
        return follow(OnlinePayActivity.class);
    }

    @Test
    public void scanCounterCodeShowsTheOrder() throws Exception {
        MainNoveActivity main = signIn(PHONE, PASSWORD);
        qr("P1001_GT001");
        MainFragment tabs = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The scan button lives on the home fragment, found among MainFragment's child fragments
        // with its class name as tag.
        assertTrue(tabs.getChildFragmentManager().findFragmentByTag(HomeNoveFragment.class.getName()).getView()
                .findViewById(R.id.img_callback).performClick());
        follow(ScannerActivity.class);
        OnlinePayActivity pay = follow(OnlinePayActivity.class);
        // Paired arrays: the id at each index must show the value at the same index.
        int[] ids = {R.id.tv_number, R.id.tv_zhengzhuang, R.id.tv_chufang_phone, R.id.tv_price, R.id.tv_chufagn_address};
        String[] shown = {"CF20240301001", "原发性高血压", "13800000000", "56.50", "朝阳区建国路1号"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) pay.findViewById(ids[i])).getText().toString());
        }
    }

    @Test
    public void scannedTextBranches() throws Exception {
        signIn(PHONE, PASSWORD);
        qr("QY://GT002");
        open(ScannerActivity.class);
        assertEquals("QY://GT002", follow(ChufangListActivity.class).getIntent().getStringExtra("CuData"));
        // Plain counter codes, unknown counters and unknown prescription-counter pairs each end in
        // their own toast; OptionsScannerActivity reports an unknown counter with a different
        // message than ScannerActivity.
        scan(ScannerActivity.class, "GT002", "扫描成功，请去查看柜台");
        scan(ScannerActivity.class, "GT404", "返回码错误");
        scan(ScannerActivity.class, "P404_GT001", "返回码错误");
        scan(OptionsScannerActivity.class, "GT001", "扫描成功，请去查看柜台");
        scan(OptionsScannerActivity.class, "GT404", "扫描失败，请重新扫描");
        // 网关出错（502、没有内容）：同样报错
        proxyAnswers502();
        // Once the gateway answers 502, even codes that succeeded above report 返回码错误.
        scan(ScannerActivity.class, "GT002", "返回码错误");
        scan(ScannerActivity.class, "P1001_GT001", "返回码错误");
    }

    @Test
    public void payCounterPrescription() throws Exception {
        signIn(PHONE, PASSWORD);
        // With checkActivities on, intents that no registered activity resolves are not started,
        // which the not-installed prompts below rely on.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // 本机未装支付宝、微信
        OnlinePayActivity pay = payScreen("P1001_GT001");
        // Paying before a method is chosen is refused first; each method then gives its own
        // not-installed prompt.
        tap(pay, R.id.rl_pay, "请选择支付方式");
        click(pay, R.id.rl_zhifubao);
        tap(pay, R.id.rl_pay, "提示：您没有安装支付宝，请先安装");
        click(pay, R.id.rl_weixin);
        tap(pay, R.id.rl_pay, "提示：您没有安装微信，请先安装");

        // 已取过药的处方，柜台不接单
        pay = payScreen("P1002_GT001");
        click(pay, R.id.rl_weixin);
        // This prescription's order request fails, and a 502 gives the same message.
        tap(pay, R.id.rl_pay, "APP订单响应失败");
        proxyAnswers502();
        tap(pay, R.id.rl_pay, "APP订单响应失败");
    }
}
