/*
 * Checks the order list's four tabs (all, unpaid, paid, expired) against the backend's order
 * states, how each clears on refresh, and paying from a row. buyConsultation makes an unpaid order
 * through the consultation pay screen while the billing flag is false. The paid-answer test sets
 * BillingService.paid and registers this class on the EventBus, so wechatNotifiesBackend marks the
 * order paid on the server first. The @After hook resets the flag and unregisters, so neither
 * carries into the next test.
 */
package com.fenvaro.jkd.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.pay.PayTuWenActivity;
import com.fenvaro.jkd.activity.pay.SureWenZhenActivity;
import com.fenvaro.jkd.bean.event.AfterPayEvent;
import com.fenvaro.jkd.common.MyApplication;
import com.fenvaro.jkd.server.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import billing.BillingService;

/** 我的订单：按支付状态分页签列出订单，未支付的订单可去支付。 */
public class OrderActivityTest extends AppTest {

    @After
    public void cashierUnpaid() {
        // The flag is a shared static; left true, later tests' payments would be answered as paid.
        BillingService.paid = false;
        EventBus.getDefault().unregister(this);
    }

    /** 微信服务器的支付通知：收银台答“已支付”时，后台先得知订单已付（在 App 收到结果之前）。 */
    @Subscribe(priority = 1)
    public void wechatNotifiesBackend(AfterPayEvent event) {
        // afterPay true means the cashier answered paid; priority 1 makes EventBus deliver to this
        // subscriber ahead of default-priority subscribers in the same thread mode.
        if (event.afterPay) {
            server.setOrderPaid(MyApplication.orderNum);
        }
    }

    /** 在医生那里买图文问诊（收银台答未支付），留下一张未支付的订单。 */
    private static String buyConsultation() {
        // Cleared so the wait below sees only the order created by this purchase.
        MyApplication.orderNum = null;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PayTuWenActivity.class)
                .putExtra("doctorId", "D101").putExtra("doctorName", "王建国")
                .putExtra("wenzhenType", "1").putExtra("servicePrice", "20");
        PayTuWenActivity pay = open(PayTuWenActivity.class, i);
        // The price text appears once the screen has loaded its prices.
        waitUntil("价格", () -> texts(pay).contains("¥20"));
        click(pay, R.id.rl_weixin);
        click(pay, R.id.rl_pay);
        waitUntil("下单", () -> MyApplication.orderNum != null);
        // After idling, server state 0 means unpaid, and no started activity shows that the
        // declined payment opened nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", server.orderState(MyApplication.orderNum));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        pay.finish();
        return MyApplication.orderNum;
    }

    private static OrderActivity orders() {
        OrderActivity a = open(OrderActivity.class);
        // Lets the first load finish before callers read the tabs.
        settle();
        return a;
    }

    /** 切到该页签，返回这一页的视图。 */
    private static View page(OrderActivity a, int position) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        pager.setCurrentItem(position, false);
        // Idling lets the page switch take effect so the fragment's view exists.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    private static String tab(OrderActivity a, int position) {
        return texts(page(a, position));
    }

    private static void payFirstRow(OrderActivity a, int tab) {
        RecyclerView list = page(a, tab).findViewById(R.id.rv_list);
        // performClick returning true shows the first row's pay button has a listener.
        assertTrue(row(list, 0).findViewById(R.id.tv_order_pay).performClick());
    }

    @Test
    public void consultationOrderShowsUnderAllAndUnpaid() throws Exception {
        newCustomer("13915000001");
        signIn("13915000001", PASSWORD);
        // A new customer has no orders, so the all tab shows the empty text.
        assertTrue(texts(orders()).contains("暂无相关订单"));

        String no = buyConsultation();
        OrderActivity a = orders();
        String all = texts(a);
        // The list uses the fullwidth ￥ sign, unlike the ¥ on the pay screen, and an unpaid row
        // carries a pay button.
        assertTrue(all, all.contains("订单编号：" + no) && all.contains("未支付") && all.contains("￥20")
                && all.contains("王建国") && all.contains("业务类型：在线问诊微信支付") && all.contains("去支付"));
        waitUntil("待支付", () -> tab(a, 1).contains(no));
        // The paid tab must be empty and must not list this order.
        waitUntil("已支付为空", () -> tab(a, 2).contains("暂无相关订单"));
        assertFalse(tab(a, 2).contains(no));
    }

    /** 唯一一张未支付的订单付了（微信通知到后台）：下拉刷新“待支付”，旧行清掉，显示空页。 */
    @Test
    public void unpaidTabEmptiesOnRefreshOnceItsOnlyOrderIsPaid() throws Exception {
        newCustomer("13915000004");
        signIn("13915000004", PASSWORD);
        String no = buyConsultation();
        OrderActivity a = orders();
        waitUntil("待支付", () -> tab(a, 1).contains(no));
        // Marks the order paid only on the server, so the shown row is stale until the refresh.
        server.setOrderPaid(no);
        pullToRefresh(page(a, 1).findViewById(R.id.swipRefresh));
        settle();
        assertTrue(tab(a, 1).contains("暂无相关订单") && !tab(a, 1).contains(no));
    }

    /** 已过期的订单后来又付了：下拉刷新“已过期”，旧行清掉，显示空页（另起一个后台，不动共用的数据）。 */
    @Test
    public void expiredTabEmptiesOnRefreshOnceNoOrderIsExpired() throws Exception {
        // A private backend with seed data, so turning the seeded expired order into a paid one
        // leaves the shared server unchanged.
        BackendServer own = BackendServer.start(0, seedData());
        proxyAt(own.getPort());
        try {
            signIn(PHONE, PASSWORD);
            OrderActivity a = orders();
            waitUntil("已过期", () -> tab(a, 3).contains("OT20240201002"));
            own.setOrderPaid("OT20240201002");
            pullToRefresh(page(a, 3).findViewById(R.id.swipRefresh));
            settle();
            assertTrue(tab(a, 3).contains("暂无相关订单") && !tab(a, 3).contains("OT20240201002"));
        } finally {
            own.stop();
            // Restores the shared server for later tests, pass or fail.
            proxyAt(server.getPort());
        }
    }

    @Test
    public void paidAndExpiredTabsFilterByPayState() {
        signIn(PHONE, PASSWORD);
        OrderActivity a = orders();
        waitUntil("已支付", () -> tab(a, 2).contains("OT20240301001"));
        // The expired seed order shows only under expired and the paid one only under paid, and
        // expired rows carry no pay button.
        assertFalse(tab(a, 2).contains("OT20240201002"));
        waitUntil("已过期", () -> tab(a, 3).contains("OT20240201002"));
        String expired = tab(a, 3);
        assertTrue(expired, expired.contains("已过期") && !expired.contains("OT20240301001") && !expired.contains("去支付"));
    }

    @Test
    public void payingFromUnpaidTabWhenTheCashierDeclinesLeavesTheOrderUnpaid() throws Exception {
        newCustomer("13915000002");
        signIn("13915000002", PASSWORD);
        String first = buyConsultation();
        OrderActivity a = orders();
        waitUntil("待支付", () -> tab(a, 1).contains(first));
        payFirstRow(a, 1);
        // Paying from a row creates a new order instead of reusing the first; the wait ends when
        // the static order number changes.
        waitUntil("新订单", () -> !first.equals(MyApplication.orderNum));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", server.orderState(MyApplication.orderNum));
        // The cashier declined, so the new order stays at state 0 and nothing is opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // 待支付页按该行的金额（￥20）下单，新订单也待支付
        OrderActivity b = orders();
        waitUntil("新订单待支付", () -> tab(b, 1).contains(MyApplication.orderNum));
        // The new order is priced from the row's ￥20, not at ￥0.01.
        assertFalse(tab(b, 1).contains("￥0.01"));
    }

    @Test
    public void paidAnswerReloadsSavesConsultationAndOpensSureWenZhen() throws Exception {
        newCustomer("13915000003");
        signIn("13915000003", PASSWORD);
        buyConsultation();
        OrderActivity a = orders();
        // Registering lets wechatNotifiesBackend mark the order paid before the app gets the paid
        // answer; @After unregisters it.
        EventBus.getDefault().register(this);
        BillingService.paid = true;
        payFirstRow(a, 0);
        SureWenZhenActivity sure = follow(SureWenZhenActivity.class);
        assertEquals("D101", sure.getIntent().getStringExtra("doctorId"));
        // State 1 means paid on the server.
        assertEquals("1", server.orderState(MyApplication.orderNum));
        // 列表重新加载：新付的订单以“已支付”列出
        waitUntil("列表重新加载", () -> tab(a, 0).contains("订单编号：" + MyApplication.orderNum) && tab(a, 0).contains("已支付"));
    }
}
