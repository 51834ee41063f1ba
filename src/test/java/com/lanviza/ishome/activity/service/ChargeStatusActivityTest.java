/*
 * Drives the app end to end under Robolectric against backend rules. BackendsRule holds the cloud
 * backend whose cards and orders the test sets up and reads. AppSession starts the app, takes over
 * each screen a click opens through follow, and polls with await until a condition holds. Each
 * step acts on the screen the previous follow returned, so the clicks must run in this order. The
 * payment part checks that nothing moves on during a 1.5-second idle, and only then does the test
 * mark the order paid and deliver WeChat's answer.
 */
package com.lanviza.ishome.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.res.StringResources;
import app.res.ViewIds;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.UiSteps;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.CloudBackend;
import com.lanviza.ishome.wxapi.WXPayEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A 4G card's data plan from the Service tab: the card looked up by its number, its status,
 * the plans the backend offers with their tip page, and an order paid with WeChat Pay that stays
 * unpaid until the payer pays it (the test's own call); then the card's status screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeStatusActivityTest {

    /**
     * Inserted into the cloud backend and typed into the look-up, so the card the app finds is the
     * one the backend holds.
     */
    private static final String CARD = "8986001234567";

    /**
     * Declared before app because Java initializes fields in text order and AppSession is built
     * from this rule; swapped, it would receive null.
     */
    @Rule
    public final BackendsRule backends = new BackendsRule();
    @Rule
    public final AppSession app = new AppSession(backends);

    @Test
    public void dataPlanOrderStaysUnpaidUntilPaid() {
        MainActivity main = app.start();
        backends.cloud().insertSimCard(CARD, "Car camera");

        ServiceDetailActivity lookUp = openCardLookUp(main);
        AppSession.type(lookUp.getBinding().chargeBinding.editText, CARD);
        lookUp.getBinding().chargeBinding.chargeText.performClick();
        ChargeStatusActivity status = app.follow(ChargeStatusActivity.class);
        // The expected text is the resource string formatted with the card number, so the check
        // does not depend on the resource's wording.
        assertEquals(String.format(status.getString(StringResources.charge_iccid_number), CARD),
                status.getBinding().tvIccid.getText().toString());
        assertEquals(String.format(status.getString(StringResources.charge_device_name), "Car camera"),
                status.getBinding().tvDeviceName.getText().toString());

        status.getBinding().tvGotoPay.performClick();
        ChargePayActivity plans = app.follow(ChargePayActivity.class);
        // The plans arrive after the screen opens, so the test waits for exactly one row before
        // reading its text.
        app.await("the plans shown", () -> plans.getBinding().rvContent.getChildCount() == 1);
        assertTrue(UiSteps.texts(plans.getBinding().rvContent).contains("10 GB, 30 days"));
        plans.getBinding().tvChargeTip.performClick();
        ChargeTipActivity tip = app.follow(ChargeTipActivity.class);
        assertEquals(tip.getString(StringResources.charge_cz_tip_title),
                ((TextView) tip.findViewById(ViewIds.tv_title)).getText().toString());
        // Closing the tip page brings the plans screen back to the front, and its pay button is
        // clicked next.
        tip.finish();

        plans.getBinding().tvGotoPay.performClick();
        UiSteps.dialog().findViewById(ViewIds.tv_pay).performClick();
        String uid = UiSteps.userId();
        app.await("the order placed", () -> backends.cloud().ordersOf(uid).size() == 1);
        String order = backends.cloud().ordersOf(uid).get(0);
        // Letting the app run for 1.5 seconds gives any early status change or screen close time
        // to happen, so the two checks below can catch it.
        app.idleFor(1500);
        assertEquals(CloudBackend.ORDER_UNPAID, backends.cloud().orderStatus(order));
        assertFalse(plans.isFinishing());

        // The order is marked paid before WeChat's answer is delivered, so the backend already
        // shows it paid when that answer arrives.
        backends.cloud().markOrderPaid(order);
        UiSteps.answerPaidAsWeChat();
        app.follow(WXPayEntryActivity.class);
        app.await("the paid dialog shown", () -> plans.getString(StringResources.completed_payment_pop).equals(UiSteps.dialogMessage()));
        UiSteps.clickDialogButton(plans.getString(StringResources.btn_ok));
        // Confirming the paid dialog opens the card's status screen again; it must carry the same
        // card, and the plans screen must be finishing.
        ChargeStatusActivity after = app.follow(ChargeStatusActivity.class);
        assertEquals(CARD, after.getDevice().getSimCardInfo());
        assertTrue(plans.isFinishing());
    }

    @Test
    public void aSecondCardLookedUpShowsItsOwnNumberAndName() {
        MainActivity main = app.start();
        backends.cloud().insertSimCard(CARD, "Car camera");
        // A second card with a different number and name lets the second look-up show whether the
        // screen keeps the first card's data.
        backends.cloud().insertSimCard("8986007654321", "Door camera");

        ServiceDetailActivity lookUp = openCardLookUp(main);
        AppSession.type(lookUp.getBinding().chargeBinding.editText, CARD);
        lookUp.getBinding().chargeBinding.chargeText.performClick();
        // The first status screen is closed so the look-up screen is in front again for the second
        // number typed into the same field.
        app.follow(ChargeStatusActivity.class).finish();

        AppSession.type(lookUp.getBinding().chargeBinding.editText, "8986007654321");
        lookUp.getBinding().chargeBinding.chargeText.performClick();
        ChargeStatusActivity status = app.follow(ChargeStatusActivity.class);
        assertEquals(String.format(status.getString(StringResources.charge_iccid_number), "8986007654321"),
                status.getBinding().tvIccid.getText().toString());
        assertEquals(String.format(status.getString(StringResources.charge_device_name), "Door camera"),
                status.getBinding().tvDeviceName.getText().toString());
    }

    /** The Service tab's mobile data top-up: the SIM card look-up. */
    private ServiceDetailActivity openCardLookUp(MainActivity main) {
        main.findViewById(ViewIds.tab_rb_3).performClick();
        // The tab's content appears after the click, so the charge row is awaited before it is
        // clicked.
        app.await("the Service tab shown", () -> main.findViewById(ViewIds.rl_charage) != null);
        main.findViewById(ViewIds.rl_charage).performClick();
        return app.follow(ServiceDetailActivity.class);
    }
}
