/*
 * Covers buying text and video consultations. It checks the total shown, that an order stays at
 * state 0 while the billing flag is false, and that the charged price is the fee shown and not the
 * price passed in. It also follows the free path, which creates a consultation and leads through
 * the problem form into the chat screen. PaidNotice stands for the payment platform telling the
 * backend an order was paid; it is registered only around the paid attempt and removed in finally,
 * together with resetting BillingService.paid. Server records are checked by posting to the API
 * with the saved token and scanning inforList for the order or consultation id.
 */
package com.fenvaro.jkd.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.liliaoyuyue.SelectFamilyActivity;
import com.fenvaro.jkd.bean.event.AfterPayEvent;
import com.fenvaro.jkd.chatui.ui.ChatActivity;
import com.fenvaro.jkd.common.MyApplication;
import com.fenvaro.jkd.utils.PrefUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import billing.BillingService;

/** 购买图文/视频问诊：价格、是否需付款、下单、微信支付（替身默认未付款）、建问诊；填写病情后进入聊天。 */
public class PayConsultationTest extends AppTest {

    /** 支付平台通知后台「已付款」（付款成功时先于 App 收到结果）。 */
    public static class PaidNotice {
        /**
         * MAIN thread mode with priority 1 runs this on the main thread ahead of default-priority
         * main-thread subscribers, so the server is updated before the app handles the same event.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
        public void paid(AfterPayEvent event) {
            // Unpaid answers are ignored, leaving the order at state 0.
            if (event.afterPay) {
                server.setOrderPaid(MyApplication.orderNum);
            }
        }
    }

    /**
     * Opens the text consultation pay screen with wenzhenType 1 and waits until the total begins
     * with ¥, which shows that prices have loaded.
     */
    private static PayTuWenActivity payScreen(String doctorId, String doctorName, String price) {
        PayTuWenActivity pay = open(PayTuWenActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayTuWenActivity.class)
                .putExtra("doctorId", doctorId).putExtra("doctorName", doctorName)
                .putExtra("wenzhenType", "1").putExtra("servicePrice", price));
        TextView total = pay.findViewById(R.id.tv_all_pay);
        waitUntil("prices", () -> total.getText().toString().startsWith("¥"));
        return pay;
    }

    @Test
    public void paidConsultationStaysUnpaidUntilTheCashierSaysPaid() throws Exception {
        newCustomer("13911000201");
        signIn("13911000201", PASSWORD);
        PayTuWenActivity pay = payScreen("D101", "王建国", "20");
        assertEquals("¥20", ((TextView) pay.findViewById(R.id.tv_all_pay)).getText().toString());
        click(pay, R.id.rl_weixin);
        // Cleared just before paying so the wait sees only the order made by this click.
        MyApplication.orderNum = null;
        click(pay, R.id.rl_pay);
        waitUntil("order", () -> MyApplication.orderNum != null);
        String unpaid = MyApplication.orderNum;
        // Waits a fixed 500 ms to give the cashier time to answer before checking that the order
        // is still unpaid and nothing opened.
        long end = System.currentTimeMillis() + 500;
        waitUntil("cashier", () -> System.currentTimeMillis() > end);
        assertEquals("0", server.orderState(unpaid));
        assertNull(shadowOf(pay).getNextStartedActivity());

        PaidNotice notice = new PaidNotice();
        EventBus.getDefault().register(notice);
        BillingService.paid = true;
        try {
            // Second attempt, now with the cashier answering paid.
            click(pay, R.id.rl_pay);
            Intent[] next = new Intent[1];
            // Drains started activities until one for this doctor appears; a one-element array
            // holds it because the lambda cannot assign a local.
            waitUntil("description screen", () -> {
                Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (i != null && "D101".equals(i.getStringExtra("doctorId"))) {
                    next[0] = i;
                }
                return next[0] != null;
            });
            assertEquals(SureWenZhenActivity.class.getName(), next[0].getComponent().getClassName());
            // The consultation id passed on begins with I.
            assertTrue(next[0].getStringExtra("shiPinId").startsWith("I"));
            assertEquals("1", server.orderState(MyApplication.orderNum));
        } finally {
            // Reset in finally so a failed assertion cannot leave later tests paid or subscribed.
            BillingService.paid = false;
            EventBus.getDefault().unregister(notice);
        }
    }

    @Test
    public void videoConsultationOrderWaitsForPayment() throws Exception {
        newCustomer("13911000202");
        signIn("13911000202", PASSWORD);
        PayShiPinActivity pay = open(PayShiPinActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayShiPinActivity.class)
                .putExtra("doctorId", "D103").putExtra("doctorName", "陈强").putExtra("servicePrice", "15元"));
        TextView total = pay.findViewById(R.id.tv_all_pay);
        // The extra carries 15元 and the total shows ¥15.
        waitUntil("prices", () -> "¥15".contentEquals(total.getText()));
        click(pay, R.id.rl_weixin);
        MyApplication.orderNum = null;
        click(pay, R.id.rl_pay);
        waitUntil("order", () -> MyApplication.orderNum != null);
        assertEquals("0", server.orderState(MyApplication.orderNum));
    }

    @Test
    public void orderChargesTheFeeShownNotThePricePassedIn() throws Exception {
        newCustomer("13911000271");
        signIn("13911000271", PASSWORD);
        // 30 is passed but 20 is shown, so the fee does not come from the extra.
        PayTuWenActivity text = payScreen("D101", "王建国", "30");
        assertEquals("¥20", ((TextView) text.findViewById(R.id.tv_all_pay)).getText().toString());
        // For video, 25 is passed and 15 is expected.
        PayShiPinActivity video = open(PayShiPinActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayShiPinActivity.class)
                .putExtra("doctorId", "D103").putExtra("doctorName", "陈强").putExtra("servicePrice", "25"));
        waitUntil("prices", () -> "¥15".contentEquals(((TextView) video.findViewById(R.id.tv_all_pay)).getText()));
        // For each screen, places an order and checks that the server's payPrice for it matches
        // the fee shown: 20 for text and 15 for video.
        for (Activity pay : new Activity[]{text, video}) {
            click(pay, R.id.rl_weixin);
            MyApplication.orderNum = null;
            click(pay, R.id.rl_pay);
            waitUntil("order", () -> MyApplication.orderNum != null);
            String orders = post("/customerApi/order/orderLog/queryOrderLogList", "access_token",
                    PrefUtils.getString(pay, "token", ""), "pageNo", "1", "pageSize", "10");
            String price = null;
            // Only the first ten orders are scanned; if the order is not among them, price stays
            // null and the assertion fails.
            for (JsonElement e : new JsonParser().parse(orders).getAsJsonObject().getAsJsonArray("inforList")) {
                if (MyApplication.orderNum.equals(e.getAsJsonObject().get("outTradeNo").getAsString())) {
                    price = e.getAsJsonObject().get("payPrice").getAsString();
                }
            }
            assertEquals(pay == text ? "20" : "15", price);
        }
    }

    @Test
    public void describeTheProblemWithAPhotoThenChatWithTheDoctor() throws Exception {
        signIn(PHONE, PASSWORD);
        // 免费的图文问诊：不用付款，建好问诊就进入填写
        PayTuWenActivity pay = payScreen("D102", "刘芳", "免费");
        // With the free price the total reads ¥免费, yet paying still requires a payment method.
        assertEquals("¥免费", ((TextView) pay.findViewById(R.id.tv_all_pay)).getText().toString());
        tap(pay, R.id.rl_pay, "请选择支付方式");
        click(pay, R.id.rl_weixin);
        click(pay, R.id.rl_pay);
        SureWenZhenActivity sure = follow(SureWenZhenActivity.class);
        assertTrue(sure.getIntent().getStringExtra("shiPinId").startsWith("I"));

        click(sure, R.id.ll_queren);
        // The latest dialog is the consent dialog; its button reruns the form checks on each
        // click, so one dialog is reused for every case below.
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.btn_cancel_high_opion).performClick();
        // The family member is checked before the content.
        assertEquals("请选择问诊人", lastToast());

        click(sure, R.id.ll_name);
        SelectFamilyActivity family = follow(SelectFamilyActivity.class);
        RecyclerView people = family.findViewById(R.id.recyclerView);
        waitUntil("family", () -> ((BaseQuickAdapter) people.getAdapter()).getData().size() >= 2);
        // Picks the second family row and delivers its result by hand.
        row(people, 1).performClick();
        shadowOf(sure).receiveResult(family.getIntent(), shadowOf(family).getResultCode(), shadowOf(family).getResultIntent());
        assertEquals("李梅", ((TextView) sure.findViewById(R.id.tv_name)).getText().toString());

        consent.findViewById(R.id.btn_cancel_high_opion).performClick();
        // Content checks in order: empty, then three characters including the space (under the 5
        // minimum), then 501 characters, which is too long.
        assertEquals("请输入内容", lastToast());
        type(sure, R.id.et_content, "头痛 ");
        consent.findViewById(R.id.btn_cancel_high_opion).performClick();
        assertEquals("输入的内容少于5个字符", lastToast());
        // A 501-char array of NUL characters with each one replaced gives 501 identical
        // characters.
        type(sure, R.id.et_content, new String(new char[501]).replace('\0', '痛'));
        consent.findViewById(R.id.btn_cancel_high_opion).performClick();
        assertEquals("您输入的内容过多", lastToast());

        // 照片：点「+」打开系统选图，选回一张
        RecyclerView photos = sure.findViewById(R.id.rv_find_img_list);
        // The first image slot is the add button.
        row(photos, 0).findViewById(R.id.fiv).performClick();
        Intent picker = shadowOf(sure).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File png = new File(sure.getCacheDir(), "throat.png");
        // Writes a real 8x8 PNG so the screen can decode it; try-with-resources closes the file
        // before the result is sent.
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(sure).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // One photo plus the add slot.
        assertEquals(2, photos.getAdapter().getItemCount());

        type(sure, R.id.et_content, "嗓子疼三天，伴有低烧");
        // Drains earlier started activities, including the picker request, so the next one found
        // is the chat.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // 选图的请求已答复过
        }
        consent.findViewById(R.id.btn_cancel_high_opion).performClick();
        // peek waits without consuming, so get below returns the same intent.
        waitUntil("chat", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("提交成功", lastToast());
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is addressed to the doctor's id and name, with the chosen family member's name
        // as the extra.
        assertEquals("D102", chat.getStringExtra("userId"));
        assertEquals("刘芳", chat.getStringExtra("userName"));
        assertEquals("李梅", chat.getStringExtra("ext"));

        // Reads the consultations back with type 1 and finds the one by the id the form was opened
        // with.
        String history = post("/customerApi/api2/customer/inquiry/queryInquiryListById",
                "access_token", PrefUtils.getString(sure, "token", ""), "inquisitionType", "1", "pageNo", "1", "pageSize", "10");
        JsonObject saved = null;
        for (JsonElement e : new JsonParser().parse(history).getAsJsonObject().getAsJsonArray("inforList")) {
            if (sure.getIntent().getStringExtra("shiPinId").equals(e.getAsJsonObject().get("id").getAsString())) {
                saved = e.getAsJsonObject();
            }
        }
        assertEquals(history, "嗓子疼三天，伴有低烧", saved.get("inquiryContent").getAsString());
        // F2001 is the id of the family member picked from the second row.
        assertEquals("F2001", saved.get("appointmentFamilyId").getAsString());
        // The uploaded photo is saved as a non-empty value.
        assertTrue(history, saved.get("inquisitionImg").getAsString().length() > 0);
    }
}
