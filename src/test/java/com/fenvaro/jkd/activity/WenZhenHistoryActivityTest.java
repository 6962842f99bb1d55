/*
 * Checks the consultation history screen. An account with no consultations shows the empty text.
 * Eleven consultations posted straight to the server load across two pages. The seeded account's
 * second tab shows each prescription's number together with its collection state. tab clicks a tab
 * by position inside the first child of the tab layout.
 */
package com.fenvaro.jkd.activity;

import static com.fenvaro.jkd.activity.FamilyDoctorSignTest.rows;
import static com.fenvaro.jkd.activity.FamilyDoctorSignTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WenZhenHistoryActivityTest extends AppTest {

    private static void tab(WenZhenHistoryActivity history, int position) {
        ((ViewGroup) ((ViewGroup) history.findViewById(R.id.tab_layout_sign)).getChildAt(0)).getChildAt(position).performClick();
    }

    @Test
    public void listsConsultationsAndPrescriptionsPageByPage() throws Exception {
        newCustomer("13712000004");
        signIn("13712000004", PASSWORD);
        WenZhenHistoryActivity empty = open(WenZhenHistoryActivity.class);
        waitUntil("empty view", () -> texts(empty).contains("暂无相关问诊"));

        MyServiceSaveInfoActivityTest.buy("D101", "PF1", "2099-12-30 23:59:59");
        // Eleven posts is one more than the ten the test treats as the first page, so the last row
        // appears only once the second page loads.
        for (int i = 1; i <= 11; i++) {
            post("/customerApi/api2/customer/inquiry/insertInquistion", "access_token",
                    PrefUtils.getString(RuntimeEnvironment.getApplication(), "token", ""), "dcotorId", "D101",
                    "inquisitionType", "4", "inquiryContent", "第" + i + "次咨询：血压控制情况");
        }
        WenZhenHistoryActivity history = open(WenZhenHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_list_sign);
        waitUntil("first page", () -> rows(list) >= 10);
        // Asking for row 10 brings the end of the first page into view, which is what lets the
        // next page load and the list reach 11 rows.
        row(list, 10);
        waitUntil("second page", () -> rows(list) == 11);
        assertEquals("王建国", text(row(list, 0), R.id.tv_mesasage_name));

        signIn(PHONE, PASSWORD);
        WenZhenHistoryActivity seeded = open(WenZhenHistoryActivity.class);
        RecyclerView rows = seeded.findViewById(R.id.rv_list_sign);
        waitUntil("consultations", () -> rows(rows) > 0);
        settle();
        tab(seeded, 1);
        waitUntil("prescriptions", () -> texts(seeded).contains("CF20240301001"));
        // Each row adds its number followed by its state and a semicolon, so the check below finds
        // both entries whatever their row order.
        String taken = "";
        for (int i = 0; i < rows(rows); i++) {
            taken += text(row(rows, i), R.id.tv_cf_bianhao) + text(row(rows, i), R.id.tv_medicine) + ";";
        }
        assertTrue(taken, taken.contains("CF20240301001未取药;") && taken.contains("CF20240210002已取药;"));
    }
}
