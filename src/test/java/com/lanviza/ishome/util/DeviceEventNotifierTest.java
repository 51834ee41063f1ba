/*
 * Checks how a camera's motion or call event reaches the user while the app is in the background
 * and while it is in the foreground. Each test first calls loggedInWithACamera, which logs a new
 * account in, pairs one camera and keeps its PlatformDevice in the camera field so the test can
 * fire events from it. In the background test the main activity is paused and stopped, and each
 * event is read back from the notification posted under id 11: its content PendingIntent must name
 * the right activity and carry the Device and EventBean extras. In the foreground test the same
 * events show up as a banner in ll_event_layout or start the call screen directly. Delivery is
 * asynchronous, so every check is polled through backends.await.
 */
package com.lanviza.ishome.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.constant.EventTypeID;
import com.lanviza.ishome.activity.HomeSteps;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.activity.play.DeviceCallActivity;
import com.lanviza.ishome.activity.play.ZasdPlayerVideoActivity;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.PlatformDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.res.StringResources;
import app.res.ViewIds;

/** A camera's alarm from the platform, as a notification in the background and a banner in the foreground. */
@RunWith(RobolectricTestRunner.class)
public class DeviceEventNotifierTest {

    /**
     * Event id the tests fire as a call. Both tests expect it to open DeviceCallActivity and to
     * come back as the EventBean's event id, while EventTypeID.MOTION opens the player instead.
     */
    private static final int CALL = 103700;

    @Rule
    public final BackendsRule backends = new BackendsRule();

    /**
     * Built on the same BackendsRule instance, so the app it drives talks to the backends that
     * rule sets up for each test.
     */
    @Rule
    public final HomeSteps steps = new HomeSteps(backends);
    /**
     * Set by loggedInWithACamera and null until a test calls it.
     */
    private PlatformDevice camera;

    /**
     * Starts the app, signs a new account up and in, pairs HomeSteps.CAMERA, and returns the
     * MainActivity that steps.onDeviceList(1) gives.
     */
    private MainActivity loggedInWithACamera() {
        steps.startApp();
        steps.sdk.signUpAndLogIn("ann@example.com", "secret1");
        camera = steps.pairCamera(HomeSteps.CAMERA);
        return steps.onDeviceList(1);
    }

    @Test
    public void inTheBackgroundAnAlarmIsANotificationThatOpensLiveViewOrTheCall() {
        loggedInWithACamera();
        PlatformDevice second = steps.pairCamera("CAM0002");
        // Waits until both cameras are rows in the list, so the app already knows the second
        // camera before that camera sends its alarm.
        backends.await("both listed", () -> steps.rows().getChildCount() == 2);
        // Pausing and stopping the main activity puts the app in the background, where alarms
        // arrive as notifications instead of banners.
        steps.mainController.pause().stop();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        camera.detectMotion(EventTypeID.MOTION);
        // Every alarm in this test is posted under notification id 11, so each later alarm
        // replaces the earlier one.
        backends.await("notification", () -> Shadows.shadowOf(notifications).getNotification(11) != null);
        Intent open = opens(Shadows.shadowOf(notifications).getNotification(11));
        assertEquals(ZasdPlayerVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(HomeSteps.CAMERA, ((Device) open.getSerializableExtra("DEVICE_INNFO")).getDeviceId());

        // the second camera's alarm opens that camera, not the first one's
        Notification first = Shadows.shadowOf(notifications).getNotification(11);
        second.detectMotion(EventTypeID.MOTION);
        // The id is reused, so the test tells the second alarm apart by waiting until a different
        // Notification object sits under id 11.
        backends.await("second notification", () -> Shadows.shadowOf(notifications).getNotification(11) != first);
        Intent other = opens(Shadows.shadowOf(notifications).getNotification(11));
        assertEquals("CAM0002", ((Device) other.getSerializableExtra("DEVICE_INNFO")).getDeviceId());

        camera.detectMotion(CALL);
        // Waits on the target class rather than on a changed object, because the call notification
        // must open DeviceCallActivity instead of the player.
        backends.await("call notification", () -> opens(Shadows.shadowOf(notifications).getNotification(11))
                .getComponent().getClassName().equals(DeviceCallActivity.class.getName()));
        Intent call = opens(Shadows.shadowOf(notifications).getNotification(11));
        assertEquals(HomeSteps.CAMERA, ((Device) call.getSerializableExtra("DEVICE_INNFO")).getDeviceId());
        assertEquals(CALL, ((EventBean) call.getParcelableExtra("EVNET_BEAN")).getEventId());
    }

    @Test
    public void inTheForegroundAnAlarmIsABannerThatOpensLiveViewAndACallOpensAtOnce() {
        // Only the foreground test holds on to the activity, because here the events are shown
        // inside it.
        MainActivity main = loggedInWithACamera();
        ViewGroup banners = main.findViewById(ViewIds.ll_event_layout);

        camera.detectMotion(EventTypeID.MOTION);
        // One child and VISIBLE together mean the banner for this motion event is showing.
        backends.await("banner", () -> banners.getChildCount() == 1 && banners.getVisibility() == View.VISIBLE);
        TextView type = banners.findViewById(ViewIds.tv_msg_type);
        // For EventTypeID.MOTION the type line shows the msg_move_alarm string, and the content
        // line includes the camera id.
        assertEquals(main.getString(StringResources.msg_move_alarm), type.getText().toString());
        TextView content = banners.findViewById(ViewIds.tv_msg_content);
        assertTrue(content.getText().toString(), content.getText().toString().contains(HomeSteps.CAMERA));
        banners.findViewById(ViewIds.ll_content).performClick();
        // getNextStartedActivity also removes the intent from the queue, so the later call check
        // sees only what the call itself starts.
        Intent live = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(live);
        assertEquals(ZasdPlayerVideoActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(HomeSteps.CAMERA, ((Device) live.getSerializableExtra("DEVICE_INNFO")).getDeviceId());

        camera.detectMotion(CALL);
        // A call needs no tap, because the app starts the call screen on its own, so the test
        // waits on the queue of started activities.
        backends.await("call screen", () -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent call = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(DeviceCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(CALL, ((EventBean) call.getParcelableExtra("EVNET_BEAN")).getEventId());
    }

    /**
     * Returns the Intent that the notification's content PendingIntent would start, read from
     * Robolectric's shadow instead of firing it.
     */
    private static Intent opens(Notification notification) {
        return Shadows.shadowOf(notification.contentIntent).getSavedIntent();
    }
}
