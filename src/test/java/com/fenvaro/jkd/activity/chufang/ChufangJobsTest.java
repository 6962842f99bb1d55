/*
 * Covers the prescription list and collecting medicine. list opens ChufangListActivity with an
 * optional counter code in CuData and waits for the three seeded prescriptions. pickup opens a
 * row's detail, taps its right-hand action and returns the alert title. Without a code, that
 * action offers pharmacy self-pickup, which leads on to the pharmacy list and the image viewer.
 * With a code, the title tells whether the prescription can be collected, and confirming loads the
 * pickup page with the token and counter code. data reads rows straight from the BaseQuickAdapter,
 * which lets a test edit a row's bean.
 */
package com.fenvaro.jkd.activity.chufang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.DrugStoreListActivity;
import com.fenvaro.jkd.activity.MainNoveActivity;
import com.fenvaro.jkd.activity.WebViewActivity;
import com.fenvaro.jkd.activity.hall.BigImageActivity;
import com.fenvaro.jkd.bean.chufang.ChufangBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** 我的处方、取药（药店自取、扫码后的取药条件）。 */
public class ChufangJobsTest extends AppTest {

    @Test
    public void myPrescriptionsOpenTheirPage() {
        MainNoveActivity main = signIn(PHONE, PASSWORD);
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        click(main, R.id.look_all_list);
        ChufangListActivity list = follow(ChufangListActivity.class);
        waitUntil("prescriptions", () -> data(list, R.id.rv_cf_liet).size() == 3);
        assertEquals("原发性高血压", text(row(list.findViewById(R.id.rv_cf_liet), 1), R.id.tv_cf_zd));

        row(list.findViewById(R.id.rv_cf_liet), 1).performClick();
        ChufangDetailActivity detail = follow(ChufangDetailActivity.class);
        WebView web = detail.findViewById(R.id.pw_webView);
        // The detail page loads ApiUrl.CHUFANG followed by the prescription id; for row 1 the test
        // expects RX1001.
        assertEquals(ApiUrl.CHUFANG + "RX1001", shadowOf(web).getLastLoadedUrl());

        // 没有处方编号的一行只给提示
        ((ChufangBean.InforListBean) data(list, R.id.rv_cf_liet).get(0)).prescriptionId = null;
        row(list.findViewById(R.id.rv_cf_liet), 0).performClick();
        assertEquals("未获取到处方信息", lastToast());
        // Null here shows the click on the id-less row started no screen, only the toast.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void collectWithoutScanShowsPharmacies() {
        signIn(PHONE, PASSWORD);
        ChufangListActivity list = list(null);
        row(list.findViewById(R.id.rv_cf_liet), 1).performClick();
        ChufangDetailActivity detail = follow(ChufangDetailActivity.class);
        click(detail, R.id.tv_right);
        // The pickup choice is found as the newest view added to the window manager, and its
        // self-pickup button is clicked there.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(detail.getWindowManager())).getViews();
        assertTrue(windows.get(windows.size() - 1).findViewById(R.id.tv_ydzq).performClick());

        PharmacyListActivity stores = follow(PharmacyListActivity.class);
        // Two pharmacies are expected, and the second one's name is checked next.
        waitUntil("stores of office O1", () -> data(stores, R.id.rv_yd_list).size() == 2);
        assertEquals("仁和药店", text(row(stores.findViewById(R.id.rv_yd_list), 1), R.id.tv_yd_name));
        // Tapping a store's image opens the large-image viewer.
        row(stores.findViewById(R.id.rv_yd_list), 1).findViewById(R.id.iv_yd_img).performClick();
        follow(BigImageActivity.class);

        // 选择取药方式页面、网页的“取药”也通往药店
        click(open(SelDrugModeActivity.class), R.id.tv_ydzq);
        follow(PharmacyListActivity.class);
        // With tvRight set to true, the web screen's right-hand action opens a sheet whose first
        // option leads to DrugStoreListActivity.
        WebViewActivity web = open(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", ApiUrl.CHUFANG + "RX1001").putExtra("tvRight", true));
        click(web, R.id.tv_right);
        // The dialog's content root has the sheet as its first child, and the sheet's first child
        // is the ListView. performItemClick at position 0 selects the first option without needing
        // a row view.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) sheet.getChildAt(0)).performItemClick(null, 0, 0);
        DrugStoreListActivity drugStores = follow(DrugStoreListActivity.class);
        waitUntil("drug stores", () -> data(drugStores, R.id.recyclerView).size() == 3);
        row(drugStores.findViewById(R.id.recyclerView), 2).performClick();
        // Clicking the third drug store only toasts its address.
        assertEquals("地址：朝阳区团结湖2号", lastToast());
    }

    @Test
    public void pickupAfterScanFollowsReviewAndCollection() {
        signIn(PHONE, PASSWORD);
        ChufangListActivity list = list("QY://GT001");
        // Row 0 is awaiting review and row 2 has been collected. The three pickups below therefore
        // produce the not-reviewed title, the already-collected title and then the confirmation.
        assertEquals("待审核", text(row(list.findViewById(R.id.rv_cf_liet), 0), R.id.tv_audit));
        assertEquals("已取药", text(row(list.findViewById(R.id.rv_cf_liet), 2), R.id.tv_medicine));

        assertEquals("该处方未审核，不能取药", pickup(list, 0));
        assertEquals("您已取过此药", pickup(list, 2));
        assertEquals("确定要取药吗？", pickup(list, 1));
        // Confirming opens ChufangPrescriptionActivity, whose web view is the first child of
        // ll_content.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ChufangPrescriptionActivity page = follow(ChufangPrescriptionActivity.class);
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.ll_content)).getChildAt(0);
        // The expected URL is PRESCIPTIPN plus the prescription id, then the stored token, then
        // the scanned counter code, which is GT001 here.
        assertEquals(ApiUrl.PRESCIPTIPN + "RX1001&access_token=" + PrefUtils.getString(page, "token", "")
                + "&serialNumber=GT001", shadowOf(web).getLastLoadedUrl());
    }

    /** The list as the scan of a counter code (cuData) or the 健康 tab opens it, with the seeded three loaded (newest first). */
    private static ChufangListActivity list(String cuData) {
        // The extra is put even when cuData is null, so the screen receives a CuData key holding
        // null.
        ChufangListActivity list = open(ChufangListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChufangListActivity.class).putExtra("CuData", cuData));
        waitUntil("prescriptions", () -> data(list, R.id.rv_cf_liet).size() == 3);
        return list;
    }

    /** Opens the row's detail, taps 前往取药 and returns the dialog's title. */
    private static String pickup(ChufangListActivity list, int position) {
        row(list.findViewById(R.id.rv_cf_liet), position).performClick();
        ChufangDetailActivity detail = follow(ChufangDetailActivity.class);
        click(detail, R.id.tv_right);
        // Only the latest alert dialog is read, so each pickup must open a new one. isShowing
        // confirms it is the dialog just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return shadowOf(dialog).getTitle().toString();
    }

    private static List<?> data(Activity activity, int id) {
        // Assumes the list's adapter is a BaseQuickAdapter and returns its getData list.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(id)).getAdapter()).getData();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
