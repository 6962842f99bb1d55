/*
 * Drives the consultation flow from start to finish. It buys three service packages for a fresh
 * family account and checks how the service list reacts to each one. It then checks the question
 * form's length rules, picks a family member, attaches an image and submits. The submitted text is
 * looked up in the consultation history. The doctor-detail icon on the 王建国 row is checked to carry
 * doctor id D101. buy is also called from WenZhenHistoryActivityTest, and it sends whatever token
 * is saved in preferences under "token", which is empty when none is saved.
 */
package com.fenvaro.jkd.activity;

import static com.fenvaro.jkd.activity.FamilyDoctorSignTest.rows;
import static com.fenvaro.jkd.activity.FamilyDoctorSignTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.liliaoyuyue.SelectFamilyActivity;
import com.fenvaro.jkd.activity.quickwenzhen.WZSignHistoryActivity;
import com.fenvaro.jkd.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

public class MyServiceSaveInfoActivityTest extends AppTest {

    /**
     * Posts a service package purchase for the saved token with service type 4. startDate is fixed
     * at 2020-01-01, so only endDate decides how long the package runs.
     */
    static void buy(String doctorId, String feeId, String endDate) throws Exception {
        post("/customerApi/api2/customer/inquiry/addYskServicePackage", "access_token",
                PrefUtils.getString(RuntimeEnvironment.getApplication(), "token", ""), "doctorId", doctorId, "serviceType", "4",
                "serviceFeeId", feeId, "startDate", "2020-01-01", "endDate", endDate, "serviceFeeRemark", "", "serviceSource", "1");
    }

    /**
     * Scans every row in order and returns the first position whose tv_keshi text equals the
     * doctor name. When no row matches it fails the test with the name as the message, so callers
     * never receive an invalid index.
     */
    private static int rowOf(RecyclerView list, String doctorName) {
        for (int i = 0; i < rows(list); i++) {
            if (doctorName.equals(text(row(list, i), R.id.tv_keshi))) {
                return i;
            }
        }
        throw new AssertionError(doctorName);
    }

    @Test
    public void asksASignedDoctorUnderTheService() throws Exception {
        FamilyDoctorSignTest.freshFamily("13712000003");
        buy("D101", "PF1", "2099-12-30 23:59:59");
        buy("D103", "PF2", "2020-01-08 23:59:59");
        buy("D102", "PF1", "2099-12-30 23:59:59"); // 刘芳没有开通私人医生
        WZSignHistoryActivity history = open(WZSignHistoryActivity.class);
        RecyclerView services = history.findViewById(R.id.recyclerView);
        // Three packages were bought, so the list is only complete at three rows; clicking earlier
        // could miss a row that has not loaded yet.
        waitUntil("services", () -> rows(services) == 3);
        // Rows are found by doctor name rather than by position, so the test does not depend on
        // the order the server returns them in.
        row(services, rowOf(services, "陈强")).performClick();
        assertEquals("服务已过期", lastToast());
        row(services, rowOf(services, "刘芳")).performClick();
        assertEquals("该服务无效", lastToast());
        row(services, rowOf(services, "王建国")).performClick();

        MyServiceSaveInfoActivity ask = follow(MyServiceSaveInfoActivity.class);
        click(ask, R.id.ll_queren);
        assertEquals("请输入内容", lastToast());
        // Untrimmed, this text is 11 characters; trimmed, it is 7. Because the too-short toast
        // appears, the length check must count the text after trimming.
        type(ask, R.id.et_content, "  血压偏高怎么办  ");
        click(ask, R.id.ll_queren);
        assertEquals("输入的内容少于10个字符", lastToast());
        // A new char array is filled with '\0', and replacing that with 字 gives 501 characters,
        // enough to trigger the too-long toast.
        type(ask, R.id.et_content, new String(new char[501]).replace('\0', '字'));
        click(ask, R.id.ll_queren);
        assertEquals("您输入的内容过多", lastToast());

        click(ask, R.id.ll_name);
        SelectFamilyActivity select = follow(SelectFamilyActivity.class);
        RecyclerView members = select.findViewById(R.id.recyclerView);
        waitUntil("family", () -> rows(members) == 2);
        row(members, 1).performClick();
        // The picker's result intent is handed to the question screen by hand, with result code
        // 200, so the screen's result handler runs.
        shadowOf(ask).receiveResult(new Intent(ask, SelectFamilyActivity.class), 200, shadowOf(select).getResultIntent());
        assertEquals("李秀兰", text(ask.getWindow().getDecorView(), R.id.tv_name));

        // Writes four bytes to a file in the cache directory, so there is a real file URI to
        // return from the image picker.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "xray.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // Clicking the first image slot must launch a GET_CONTENT picker. Its result is fed back
        // with the file URI, after which the image list is expected to hold two items.
        row((RecyclerView) ask.findViewById(R.id.rv_find_img_list), 0).findViewById(R.id.fiv).performClick();
        Intent pick = shadowOf(ask).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(ask).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(2, ((RecyclerView) ask.findViewById(R.id.rv_find_img_list)).getAdapter().getItemCount());
        type(ask, R.id.et_content, "最近血压偏高，早上头晕，需要调整用药吗？");
        click(ask, R.id.ll_queren);
        // Submitting finishes the screen. Waiting for isFinishing keeps the toast from being read
        // before the request completes.
        waitUntil("submitted", ask::isFinishing);
        assertEquals("提交成功", lastToast());

        WenZhenHistoryActivity wenzhen = open(WenZhenHistoryActivity.class);
        RecyclerView asked = wenzhen.findViewById(R.id.rv_list_sign);
        waitUntil("consultations", () -> rows(asked) == 1);
        assertEquals("最近血压偏高，早上头晕，需要调整用药吗？", text(row(asked, 0), R.id.tv_message_content));

        // services still belongs to the history screen opened earlier. Its detail icon must start
        // DoctorDetailActivity with the doctor id of that row.
        row(services, rowOf(services, "王建国")).findViewById(R.id.image_detail).performClick();
        assertTrue(follow(DoctorDetailActivity.class).getIntent().getStringExtra("doctorId").equals("D101"));
    }
}
