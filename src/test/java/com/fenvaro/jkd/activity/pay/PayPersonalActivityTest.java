/*
 * Buys a private-doctor package and checks how the chosen duration sets the expiry date. Durations
 * are tags in a flow layout, and tapDuration clicks one and reads back the expiry text. day()
 * builds the date the test expects, n calendar units from now, in the same yyyy-MM-dd form. The
 * first test goes from the doctor's detail screen to payment and then to the signing history. The
 * second opens the payment screen directly and checks all four durations and the effect of
 * switching package.
 */
package com.fenvaro.jkd.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.DoctorDetailActivity;
import com.fenvaro.jkd.activity.quickwenzhen.WZSignHistoryActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

public class PayPersonalActivityTest extends AppTest {

    private static int rows(RecyclerView list) {
        // Counts the adapter's data, not the laid-out child views.
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    private static String day(int field, int n) {
        // Calendar.add clamps to the end of a shorter month, so adding a month to the 31st gives
        // the last day of the next month.
        Calendar c = Calendar.getInstance();
        c.add(field, n);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    private static String tapDuration(PayPersonalActivity pay, int position) {
        ((TagFlowLayout) pay.findViewById(R.id.id_flowlayout1)).getChildAt(position).performClick();
        return ((TextView) pay.findViewById(R.id.tv_out_time)).getText().toString();
    }

    /** 立即支付 ignores a second tap within 2 s. */
    private static void payAfterPause(PayPersonalActivity pay) throws InterruptedException {
        // Both the wall clock and the main looper's clock pass the 2 s window, so the tap counts
        // whichever clock the screen measures.
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        click(pay, R.id.rl_pay);
    }

    @Test
    public void buysAPrivateDoctorPackage() throws Exception {
        newCustomer("13712000002");
        signIn("13712000002", PASSWORD);
        DoctorDetailActivity detail = open(DoctorDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DoctorDetailActivity.class).putExtra("myDoctorId", "D101").putExtra("doctorId", "D101").putExtra("doctorName", "王建国"));
        RecyclerView types = detail.findViewById(R.id.rv_list_type);
        // The doctor offers three service types. Index 2 is the one this test buys.
        waitUntil("service types", () -> rows(types) == 3);
        row(types, 2).performClick();
        click(detail, R.id.tv_qianyue);

        PayPersonalActivity pay = follow(PayPersonalActivity.class);
        TagFlowLayout durations = pay.findViewById(R.id.id_flowlayout1);
        waitUntil("durations", () -> durations.getChildCount() == 4);
        click(pay, R.id.rl_pay);
        // Paying before any duration is chosen only prompts for one.
        assertEquals("请选择服务时长", lastToast());
        String expiry = tapDuration(pay, 0);
        // The first duration runs one month from today and costs ¥200.
        assertEquals(day(Calendar.MONTH, 1), expiry);
        assertEquals("¥200", ((TextView) pay.findViewById(R.id.tv_all_pay)).getText().toString());
        payAfterPause(pay);
        // With no payment method chosen, the prompt comes from the payType string resource.
        assertEquals(pay.getString(R.string.payType), lastToast());
        click(pay, R.id.rl_weixin);
        payAfterPause(pay);

        WZSignHistoryActivity history = follow(WZSignHistoryActivity.class);
        RecyclerView services = history.findViewById(R.id.recyclerView);
        waitUntil("sign history", () -> rows(services) == 1);
        assertEquals("私人医生-私人医生月卡", ((TextView) row(services, 0).findViewById(R.id.tv_service)).getText().toString());
        // The history row must show the bought package and the expiry date shown before payment.
        assertEquals(expiry, ((TextView) row(services, 0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void expiryFollowsLengthAndUnit() {
        signIn(PHONE, PASSWORD);
        PayPersonalActivity pay = open(PayPersonalActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PayPersonalActivity.class).putExtra("doctorId", "D103").putExtra("payType", "4"));
        TagFlowLayout durations = pay.findViewById(R.id.id_flowlayout1);
        waitUntil("durations", () -> durations.getChildCount() == 4);
        // The four durations are one month, 7 days, 10 days and one year.
        assertEquals(day(Calendar.MONTH, 1), tapDuration(pay, 0));
        assertEquals(day(Calendar.DATE, 7), tapDuration(pay, 1));
        assertEquals(day(Calendar.DATE, 10), tapDuration(pay, 2));
        assertEquals(day(Calendar.YEAR, 1), tapDuration(pay, 3));
        // 换套餐清空到期日；免费时长显示“免费”
        ((TagFlowLayout) pay.findViewById(R.id.id_flowlayout0)).getChildAt(1).performClick();
        // Switching to the second package clears the expiry date. That package's first duration
        // then shows "免费" in place of a date.
        assertEquals("", ((TextView) pay.findViewById(R.id.tv_out_time)).getText().toString());
        assertEquals("免费", tapDuration(pay, 0));
    }
}
