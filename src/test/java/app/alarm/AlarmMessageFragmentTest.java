/*
 * Drives the alarm messages tab end to end under Robolectric. The test signs in, pairs a camera,
 * owns an IoT box and raises two camera detections and one sensor alarm. It then checks that the
 * day's list shows three rows and that the box's row opens its device screen. It also checks that
 * the device and type filters narrow the list, that a human detection opens its detail and then
 * playback at its creation time, and that picking another day resets both filters. pick and entry
 * find rows of the filter panel by their shown name or id.
 */
package app.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.constant.EventTypeID;
import com.lanviza.ishome.UiSteps;
import com.lanviza.ishome.activity.AlarmDetialActivity;
import com.lanviza.ishome.activity.HomeSteps;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.activity.iot.IotDeviceActivity;
import com.lanviza.ishome.activity.play.ZasdPlayBackActivity;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.PlatformDevice;
import com.lanviza.ishome.util.AppConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import app.binding.AdapterAlarmBinding;
import app.binding.MessageBinding;
import app.res.StringResources;
import app.res.ViewIds;

/** The alarm messages tab: the day's camera events and IoT alarms, filtered, opened, played back. */
@RunWith(RobolectricTestRunner.class)
public class AlarmMessageFragmentTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();

    @Rule
    public final HomeSteps steps = new HomeSteps(backends);

    @Test
    public void daysAlarmsAreListedFilteredAndOpenTheirBoxOrPlaybackAtTheirTime() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage, where snapshots land
        steps.startApp();
        steps.sdk.signUpAndLogIn("ann@example.com", "secret1");
        PlatformDevice camera = steps.pairCamera(HomeSteps.CAMERA);
        steps.ownIotBox("IOT0001", "S-DOOR-1");
        camera.detectMotion(EventTypeID.MOTION);
        camera.detectMotion(EventTypeID.HUMAN_DETECT);
        backends.cloud().sensorAlarm("IOT0001", "S-DOOR-1", 7);
        MainActivity main = steps.onDeviceList(2);

        main.getBinding().tabRb2.performClick();
        // The fragment is added only after the tab click, so the test waits until the tag
        // "message" finds it before casting it.
        backends.await("message tab", () -> main.getSupportFragmentManager().findFragmentByTag("message") != null);
        AlarmMessageFragment messages = (AlarmMessageFragment) main.getSupportFragmentManager().findFragmentByTag("message");
        MessageBinding tab = messages.getBinding();
        // Three rows are the two camera detections plus the box's sensor alarm; this wait is given
        // a longer limit than the others.
        backends.await("the day's alarms", 20_000, () -> tab.videoList.getChildCount() == 3);
        assertEquals("no notifications-off notice", View.GONE, tab.systemNotice.getRoot().getVisibility());
        assertTrue("the month lies above the days", UiSteps.inWindow(tab.monthText).bottom <= UiSteps.inWindow(tab.monthDayList).top);

        // the box's alarm opens the box
        for (int i = 0; i < tab.videoList.getChildCount(); i++) {
            // A row is matched by its device name text, which reads "ID:" plus the box id for the
            // box. Each matching row is clicked, and the started activity is read once after the
            // loop.
            AdapterAlarmBinding alarm = AdapterAlarmBinding.bind(tab.videoList.getChildAt(i));
            if (alarm.tvAlarmDevicename.getText().toString().equals("ID:IOT0001")) {
                alarm.getRoot().performClick();
            }
        }
        // getNextStartedActivity returns the intent started by the row click, and its component
        // must be the IoT device screen.
        Intent box = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(IotDeviceActivity.class.getName(), box.getComponent().getClassName());

        // only the camera, then only its human detections
        tab.deviceMsgLayout.performClick();
        // The device filter opens the popuMsg panel, and the type filter below reuses the same
        // panel and its list.
        assertEquals(View.VISIBLE, tab.popuMsg.consMain.getVisibility());
        pick(tab.popuMsg.rvMsgContent, HomeSteps.CAMERA);
        // Two rows remain once the camera is picked: its motion detection and its human detection.
        backends.await("the camera's events", () -> tab.videoList.getAdapter().getItemCount() == 2);
        tab.messageTypeLayout.performClick();
        pick(tab.popuMsg.rvMsgContent, main.getString(StringResources.msg_human_decationn));
        // The adapter count and the child count must both reach 1, so the row bound below is the
        // human detection and not a leftover view.
        backends.await("its human detections", () -> tab.videoList.getAdapter().getItemCount() == 1
                && tab.videoList.getChildCount() == 1);

        // The row is tapped only once its snapshot detail is shown.
        backends.await("its snapshot", () -> tab.videoList.getChildCount() == 1
                && AdapterAlarmBinding.bind(tab.videoList.getChildAt(0)).tvDetail.isShown());
        AdapterAlarmBinding row = AdapterAlarmBinding.bind(tab.videoList.getChildAt(0));
        assertEquals(main.getString(StringResources.msg_human_decationn), row.tvAlarmType.getText().toString());
        row.getRoot().performClick();
        AlarmDetialActivity detail = HomeSteps.next(main, AlarmDetialActivity.class);
        // The event handed to the detail screen supplies the creation time that the playback
        // intent must carry.
        EventBean event = detail.getIntent().getParcelableExtra(AppConstants.eventBeanKey);
        assertEquals(main.getString(StringResources.msg_human_decationn), detail.getBinding().tvMsgType.getText().toString());

        detail.getBinding().btnConfirm.performClick();
        Intent playback = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(ZasdPlayBackActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals(HomeSteps.CAMERA, playback.getStringExtra("DEVICE_ID"));
        // Playback gets the camera id and the alarm's creation time as the string extras DEVICE_ID
        // and ALARM_TIME.
        assertEquals(event.getCreateTime(), playback.getStringExtra("ALARM_TIME"));

        // another day: both filters back to "all"
        app.binding.MonthDayItemBinding.bind(tab.monthDayList.getChildAt(0)).container.performClick();
        // A tap on the first day of the month strip sets both filter labels back to their "all"
        // texts.
        assertEquals(main.getString(StringResources.msg_all_type), tab.messageText.getText().toString());
        assertEquals(main.getString(StringResources.msg_all_device), tab.deviceText.getText().toString());
    }

    /** Taps the entry of the filter panel that shows this text, once the panel lists it. */
    private void pick(RecyclerView panel, String text) {
        // The panel fills asynchronously, so pick waits until entry finds the row, then looks it
        // up again to click its re_msg_content view.
        backends.await("filter entry " + text, () -> entry(panel, text) != null);
        entry(panel, text).findViewById(ViewIds.re_msg_content).performClick();
    }

    /**
     * Returns the first row of the panel whose name or id text equals text, or null. Only current
     * children are searched, so an entry outside the laid-out rows is not found.
     */
    private static View entry(RecyclerView panel, String text) {
        for (int i = 0; i < panel.getChildCount(); i++) {
            View item = panel.getChildAt(i);
            android.widget.TextView name = item.findViewById(ViewIds.tv_device_name);
            android.widget.TextView id = item.findViewById(ViewIds.tv_device_id);
            if (text.equals(name.getText().toString()) || text.equals(id.getText().toString())) {
                return item;
            }
        }
        return null;
    }
}
