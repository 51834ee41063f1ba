/*
 * Tests that a JPush custom message about an owned IoT box shows up as a banner on the main
 * screen. The test sends the broadcast the JPush receiver listens for, with a JSON extra naming
 * the box, its sensor, the user and event code 7. It checks the banner's text against that code,
 * then taps the banner and checks that it opens IotDeviceActivity for the box.
 */
package com.lanviza.ishome.receiver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanviza.ishome.activity.HomeSteps;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.activity.iot.IotDeviceActivity;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.util.AppConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.res.ViewIds;
import cn.jpush.android.service.JPushMessageReceiver;

/** An IoT alarm pushed through JPush reaches the screen on top as a banner. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageReceiverTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();

    @Rule
    public final HomeSteps steps = new HomeSteps(backends);

    @Test
    public void jpushAlarmOfTheBoxIsABannerThatOpensTheBox() {
        steps.startApp();
        steps.sdk.signUpAndLogIn("ann@example.com", "secret1");
        steps.pairCamera(HomeSteps.CAMERA);
        // The box serial and sensor address given here are the sn and iotAddress the pushed
        // message names.
        steps.ownIotBox("IOT0001", "S-DOOR-1");
        // Two rows are expected: the camera and the box.
        MainActivity main = steps.onDeviceList(2);
        ViewGroup banners = main.findViewById(ViewIds.ll_event_layout);

        // JPush hands the app the custom message its server sent for the box
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app. The uid in the extra is the logged-in
        // user's id, and appCode 7 is the event code checked below.
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_EXTRA, "{\"appCode\":7,\"iotAddress\":\"S-DOOR-1\",\"sn\":\"IOT0001\",\"uid\":\""
                        + steps.sdk.users().getUserId() + "\"}"));
        backends.await("banner", () -> banners.getChildCount() == 1 && banners.getVisibility() == View.VISIBLE);
        TextView type = banners.findViewById(ViewIds.tv_msg_type);
        // The banner's type text is AppConstants' message for the same code 7 that was sent.
        assertEquals(AppConstants.getEventMessage(7), type.getText().toString());

        banners.findViewById(ViewIds.ll_content).performClick();
        Intent box = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(IotDeviceActivity.class.getName(), box.getComponent().getClassName());
        // The opened activity receives the box as a Device under DEVICE_INNFO, with the box serial
        // as its device id.
        assertEquals("IOT0001", ((Device) box.getSerializableExtra("DEVICE_INNFO")).getDeviceId());
    }
}
