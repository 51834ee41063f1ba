/*
 * Checks two ways the vendor push SDKs hand messages to the app. The Xiaomi tests broadcast the
 * notification-clicked action with JSON content to the app's own package. They then follow the
 * started activities by hand: the receiver starts SplashActivity, the splash logs in again and
 * starts MainActivity, and MainActivity then starts DeviceCallActivity. The Huawei, Honor and Oppo
 * test uses deliver to resolve each message action against the manifest and starts every service
 * it finds. That test only checks that each service can be created and handed the command.
 */
package com.lanviza.ishome.util.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.hihonor.push.sdk.HonorMessageService;
import com.heytap.msp.push.service.DataMessageCallbackService;
import com.huawei.hms.push.HmsMessageService;
import com.lanviza.ishome.activity.HomeSteps;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.activity.SplashActivity;
import com.lanviza.ishome.activity.play.DeviceCallActivity;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.standin.BackendsRule;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** What the phone makers' push SDKs hand the app reaches the receiver or service the manifest names. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageServicesTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();

    @Rule
    public final HomeSteps steps = new HomeSteps(backends);

    @Test
    public void tappedXiaomiCallNotificationStartsTheAppOnTheCallScreen() {
        steps.startApp();
        steps.sdk.signUpAndLogIn("ann@example.com", "secret1");
        // The camera is paired first, so the media_info in the push content can be matched to a
        // Device the account owns.
        steps.pairCamera(HomeSteps.CAMERA);

        Application app = RuntimeEnvironment.getApplication();
        // setPackage keeps the broadcast to this app's receivers. The assertions expect the call
        // intent to carry the paired Device and to use the Time value from media_info as the
        // EventBean's create time.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_CONTENT, "{\"media_info\":{\"DID\":\"CAM0001_0\",\"DeviceName\":\"Gate\","
                        + "\"AIIoTType\":\"0\",\"Time\":\"2024-05-01 10:00:00\"}}"));
        // Robolectric records the start instead of running it, so the test builds SplashActivity
        // from the recorded intent with HomeSteps.build.
        backends.await("the app started", () -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        SplashActivity splash = HomeSteps.build(Shadows.shadowOf(app).getNextStartedActivity(), SplashActivity.class);
        // The splash logs in again before it starts the next screen, so the test waits for that
        // start.
        backends.await("logged in again", () -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        Intent toMain = Shadows.shadowOf(splash).getNextStartedActivity();
        HomeSteps.open(MainActivity.class, toMain);

        // The call screen's start is read from the application's queue of started activities once
        // MainActivity has been opened with the splash's intent.
        Intent call = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(HomeSteps.CAMERA, ((Device) call.getSerializableExtra("DEVICE_INNFO")).getDeviceId());
        assertEquals("2024-05-01 10:00:00", ((EventBean) call.getParcelableExtra("EVNET_BEAN")).getCreateTime());
    }

    @Test
    public void tappedXiaomiNotificationWithoutCameraInfoStartsTheAppOnTheCallScreen() {
        steps.startApp();
        steps.sdk.signUpAndLogIn("ann@example.com", "secret1");

        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_CONTENT, "{\"title\":\"Welcome\"}"));
        backends.await("the app started", () -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        SplashActivity splash = HomeSteps.build(Shadows.shadowOf(app).getNextStartedActivity(), SplashActivity.class);
        backends.await("logged in again", () -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        HomeSteps.open(MainActivity.class, Shadows.shadowOf(splash).getNextStartedActivity());

        assertEquals(DeviceCallActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void huaweiHonorAndOppoMessagesReachTheirServices() {
        // The expected counts are how many manifest services answer each action: one each for the
        // Huawei and Honor token and message actions, and two for the Oppo message action.
        deliver(new Intent(HmsMessageService.ACTION_NEW_TOKEN).putExtra(HmsMessageService.EXTRA_TOKEN, "hms-token"), 1);
        deliver(new Intent(HmsMessageService.ACTION_MESSAGE), 1);
        deliver(new Intent(HonorMessageService.ACTION_NEW_TOKEN).putExtra(HonorMessageService.EXTRA_TOKEN, "honor-token"), 1);
        deliver(new Intent(HonorMessageService.ACTION_MESSAGE), 1);
        deliver(new Intent(DataMessageCallbackService.ACTION_MESSAGE), 2);
    }

    /** The push SDK starts the app's service for its action, as Android resolves it from the manifest. */
    @SuppressWarnings("unchecked")
    private static void deliver(Intent message, int services) {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the package limits the query to services this app declares.
        message.setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(message, 0);
        // The action is the assertion message, so a wrong count names the action that failed.
        assertEquals(message.getAction(), services, found.size());
        for (ResolveInfo service : found) {
            Class<? extends Service> type;
            try {
                // The manifest gives only a class name. It is loaded so it can be passed to
                // Robolectric, and a missing class fails the test as an AssertionError. The
                // unchecked cast is what the SuppressWarnings covers.
                type = (Class<? extends Service>) Class.forName(service.serviceInfo.name);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            // Each service gets its own copy of the message, aimed at its class. create then
            // startCommand(0, 1) runs onCreate and onStartCommand with flags 0 and start id 1.
            // Only a non-null service is asserted, so the test fails only if one of those calls
            // throws.
            assertNotNull(Robolectric.buildService(type, new Intent(message).setClassName(app, service.serviceInfo.name))
                    .create().startCommand(0, 1).get());
        }
    }
}
