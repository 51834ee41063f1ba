package com.lanviza.ishome.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.StringResources;
import app.res.ViewIds;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.UiSteps;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.CloudBackend;
import com.lanviza.ishome.standin.SdkSteps;
import com.lanviza.ishome.wxapi.WXPayEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The order list (opened from the store's order button) shows its title, counts and lists an
 * unpaid order, its detail pays it again with WeChat Pay and it stays unpaid; once the payer pays
 * it (the test's own call), WeChat's answer closes the list.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    private static final String CARD = "8986007654321";
    private static final String CAMERA = "CAM0001";

    @Rule
    public final BackendsRule backends = new BackendsRule();
    @Rule
    public final AppSession app = new AppSession(backends);

    @Test
    public void unpaidOrderIsListedAndPaidAgain() {
        String order = placeOrder("weixin", "4G10G30");
        OrderListActivity orders = openOrderList();
        assertEquals(orders.getString(StringResources.order_title),
                ((TextView) orders.findViewById(ViewIds.tv_title)).getText().toString());
        String all = String.format(orders.getString(StringResources.all_order), "1");
        app.await("the counts shown", () -> all.contentEquals(orders.getBinding().tabIndicator.getTabAt(0).getText()));
        assertEquals(String.format(orders.getString(StringResources.ready_order), "1"),
                orders.getBinding().tabIndicator.getTabAt(1).getText().toString());
        View page = orders.getSupportFragmentManager().findFragmentByTag("f0").getView();
        RecyclerView rows = page.findViewById(ViewIds.rv_content);
        app.await("the order listed", () -> rows.getChildCount() == 1);
        assertTrue(UiSteps.texts(rows).contains(orders.getString(StringResources.all_order_wait_pay)));

        rows.getChildAt(0).performClick();
        OrderDetailActivity detail = app.follow(OrderDetailActivity.class);
        assertEquals(detail.getString(StringResources.all_order_wait_pay), detail.getBinding().tvPayType.getText().toString());
        assertTrue(detail.getBinding().tvOrderNumber.getText().toString().contains(order));
        detail.getBinding().btnNext.performClick();
        UiSteps.dialog().findViewById(ViewIds.tv_pay).performClick();
        app.await("paid again", () -> backends.web().requests().contains("POST /order/repayorder"));
        app.idleFor(1500);
        assertEquals(CloudBackend.ORDER_UNPAID, backends.cloud().orderStatus(order));

        backends.cloud().markOrderPaid(order);
        UiSteps.answerPaidAsWeChat();
        app.follow(WXPayEntryActivity.class);
        app.await("the list closed", orders::isFinishing);
    }

    /**
     * An Alipay order for a camera's cloud storage, its duration in its row, paid again from the
     * row's pay button: Alipay's answer is shown in the result dialog, and its confirm closes the
     * list. The order stays unpaid.
     */
    @Test
    public void alipayOrderPaidAgainFromTheListShowsTheResultDialog() {
        String order = placeOrder("alipay", "EV30M");
        OrderListActivity orders = openOrderList();
        app.await("the order listed", () -> orders.getSupportFragmentManager().findFragmentByTag("f0") != null
                && ((RecyclerView) orders.getSupportFragmentManager().findFragmentByTag("f0").getView()
                .findViewById(ViewIds.rv_content)).getChildCount() == 1);
        RecyclerView rows = orders.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(ViewIds.rv_content);
        assertTrue(UiSteps.texts(rows).contains(String.format(orders.getString(StringResources.all_order_time),
                "1 " + orders.getString(StringResources.month))));
        rows.getChildAt(0).findViewById(ViewIds.tv_pay).performClick();
        // the pay dialog stands on its own background; the word under its close picture closes it
        app.idleFor(300);
        Dialog pay = UiSteps.dialog();
        View close = pay.findViewById(ViewIds.iv_close);
        ViewGroup sheet = (ViewGroup) close.getParent();
        assertNotNull(sheet.getBackground());
        UiSteps.tapOn(sheet.getChildAt(sheet.indexOfChild(close) + 1));
        assertFalse(pay.isShowing());
        rows.getChildAt(0).findViewById(ViewIds.tv_pay).performClick();
        UiSteps.dialog().findViewById(ViewIds.tv_pay).performClick();
        app.await("the result shown", () -> String.valueOf(UiSteps.dialogMessage()).contains("out_trade_no=" + order));
        assertTrue(backends.web().requests().contains("POST /order/repayorder"));

        UiSteps.dialog().findViewById(ViewIds.confirm).performClick();
        assertTrue(orders.isFinishing());
        assertEquals(CloudBackend.ORDER_UNPAID, backends.cloud().orderStatus(order));
    }

    /**
     * Logs in and places an order in the store (its call): 4G data for the SIM card, or cloud
     * storage for a camera paired first; returns the order's number.
     */
    private String placeOrder(String payType, String poid) {
        app.start();
        String uid = UiSteps.userId();
        backends.cloud().insertSimCard(CARD, "Car camera");
        if (!poid.startsWith("4G")) {
            new SdkSteps(backends).pairCamera(backends.platform().switchOnCamera(CAMERA, "LIC-" + CAMERA));
        }
        UiSteps.backend(backends, api -> api.createCloudOrder("APP_KEY_PLACEHOLDER", "APP_SECRET_PLACEHOLDER", CAMERA, "1", payType,
                poid, "APP", uid, "", CARD));
        return backends.cloud().ordersOf(uid).get(0);
    }

    private OrderListActivity openOrderList() {
        Device device = new Device();
        device.setSimCardInfo(CARD);
        return (OrderListActivity) app.open(new Intent(RuntimeEnvironment.getApplication(),
                OrderListActivity.class).putExtra("DEVICE_INNFO", device));
    }
}
