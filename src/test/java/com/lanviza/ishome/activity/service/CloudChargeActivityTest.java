/*
 * Runs the cloud storage purchase end to end under Robolectric. A camera is switched on in the
 * platform backend, paired through SdkSteps and synced into DeviceManager before the Service tab
 * can offer it. Each screen is taken over with app.follow after the click that opens it. Launches
 * are read from the application's shadow queue, where the agreement's web view is consumed before
 * paying. The order is then checked still unpaid, with no new screen, before the test pays it.
 */
package com.lanviza.ishome.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CloudStatusItemBinding;
import app.device.DeviceManager;
import app.res.StringResources;
import app.res.ViewIds;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.UiSteps;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.activity.WebViewActivity;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.CloudBackend;
import com.lanviza.ishome.standin.PlatformDevice;
import com.lanviza.ishome.standin.SdkSteps;
import com.lanviza.ishome.wxapi.WXPayEntryActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Cloud storage from the Service tab: the camera's package state, the packages the backend
 * offers and an order for one, paid with WeChat Pay. The order stays unpaid and nothing moves on
 * until the payer pays it (the test's own call); then WeChat's answer leads to the status screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudChargeActivityTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();
    /**
     * Declared after backends because AppSession is built from that rule and fields are
     * initialized in text order.
     */
    @Rule
    public final AppSession app = new AppSession(backends);

    @Test
    public void orderStaysUnpaidUntilPaidThenTheStatusScreenOpens() {
        MainActivity main = app.start();
        // The camera is switched on, paired and awaited online, and the device list is synced
        // until it lists CAM0001, so the cloud service has a camera to choose.
        PlatformDevice camera = backends.platform().switchOnCamera("CAM0001", "LIC-CAM0001");
        new SdkSteps(backends).pairCamera(camera);
        app.await("camera online", camera::isOnline);
        DeviceManager.getInstance().syncDevices();
        app.await("camera listed", () -> DeviceManager.getInstance().findDevice("CAM0001") != null);

        main.findViewById(ViewIds.tab_rb_3).performClick();
        app.await("the Service tab shown", () -> main.findViewById(ViewIds.rl_cloud) != null);
        main.findViewById(ViewIds.rl_cloud).performClick();
        ServiceDetailActivity choose = app.follow(ServiceDetailActivity.class);
        // The first row is the only listed camera; choosing it before Next opens its package
        // status.
        choose.getBinding().cloudBinding.contentList.getChildAt(0).performClick();
        choose.getBinding().cloudBinding.nextButton.performClick();
        CloudStatusActivity status = app.follow(CloudStatusActivity.class);
        RecyclerView packages = status.getBinding().contentList;
        assertEquals(1, packages.getChildCount());
        assertEquals(status.getString(StringResources.cloud_video_service_statu_no_buy),
                CloudStatusItemBinding.bind(packages.getChildAt(0)).statusText.getText().toString());

        packages.getChildAt(0).performClick();
        CloudChargeActivity charge = app.follow(CloudChargeActivity.class);
        // The price reaching 19.90 marks the packages as loaded; contentEquals compares it with
        // the CharSequence the view returns.
        app.await("the packages shown", () -> "19.90".contentEquals(charge.getBinding().price.getText()));
        // the agreement's name follows "I have read and agree to the" and opens the agreement
        ViewGroup form = (ViewGroup) charge.getBinding().payPrivacy.getParent();
        // The agreement link is taken as the view right after payPrivacy in the same parent, so
        // the test relies on that sibling order.
        TextView agreement = (TextView) form.getChildAt(form.indexOfChild(charge.getBinding().payPrivacy) + 1);
        assertEquals(charge.getString(StringResources.cloud_charge_pay_privace_content), agreement.getText().toString());
        UiSteps.tapOn(agreement);
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        charge.getBinding().wxLayout.performClick();
        charge.getBinding().pay.performClick();
        String uid = UiSteps.userId();
        app.await("the order placed", () -> backends.cloud().ordersOf(uid).size() == 1);
        String order = backends.cloud().ordersOf(uid).get(0);
        // After 1.5 seconds idle, the order must still be unpaid, no screen may have been started
        // and the charge screen must stay open.
        app.idleFor(1500);
        assertEquals(CloudBackend.ORDER_UNPAID, backends.cloud().orderStatus(order));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertFalse(charge.isFinishing());

        backends.cloud().markOrderPaid(order);
        UiSteps.answerPaidAsWeChat();
        // The WeChat answer screen is finishing once it has handled the answer.
        assertTrue(app.follow(WXPayEntryActivity.class).isFinishing());
        app.await("the paid dialog shown", () -> charge.getString(StringResources.completed_payment_pop).equals(UiSteps.dialogMessage()));
        UiSteps.clickDialogButton(charge.getString(StringResources.btn_ok));
        CloudStatusActivity paid = app.follow(CloudStatusActivity.class);
        assertEquals("CAM0001", paid.getDevice().getDeviceId());
        assertTrue(charge.isFinishing());
        List<String> requests = backends.web().requests();
        // requests.toString() is the failure message, so a missing open call shows every request
        // that was made.
        assertTrue(requests.toString(), requests.contains("POST /saas/open"));
    }
}
