/*
 * Pairs a camera fitted with an IoT hub, waits until DeviceManager lists it, then opens the IoT
 * settings directly with that device under "DEVICE_INNFO". The schedule screen's add button starts
 * the record screen, whose intent the test opens by hand. It later hands that same intent back
 * with returnResult, so the schedule screen refreshes its list. The hub's stored settings string
 * is read from the platform device to prove the saved entry arrived.
 */
package com.lanviza.ishome.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.device.DeviceManager;
import app.res.StringResources;
import app.res.ViewIds;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.UiSteps;
import com.lanviza.ishome.activity.adddevice.IotFixTimeActivity;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.PlatformDevice;
import com.lanviza.ishome.standin.SdkSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A camera with a built-in IoT alarm hub: its IoT settings (opened from the live view with the
 * listed device) show the hub's delays, and an arm schedule entry added through the schedule and
 * record screens reaches the hub.
 */
@RunWith(RobolectricTestRunner.class)
public class IotSettingActivityTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();
    /**
     * Declared after backends because AppSession is built from that rule and fields are
     * initialized in text order.
     */
    @Rule
    public final AppSession app = new AppSession(backends);

    @Test
    public void hubSettingsAreShownAndAnArmScheduleEntryReachesTheHub() {
        app.start();
        PlatformDevice camera = backends.platform().switchOnCamera("CAM0001", "LIC-CAM0001");
        // The hub is fitted before pairing, so the camera has it from the start.
        camera.fitIotHub();
        new SdkSteps(backends).pairCamera(camera);
        app.await("camera online", camera::isOnline);
        DeviceManager.getInstance().syncDevices();
        app.await("camera listed", () -> DeviceManager.getInstance().findDevice("CAM0001") != null);

        IotSettingActivity settings = (IotSettingActivity) app.open(new Intent(RuntimeEnvironment.getApplication(),
                IotSettingActivity.class).putExtra("DEVICE_INNFO", DeviceManager.getInstance().findDevice("CAM0001")));
        String exitDelay = String.format(settings.getString(StringResources.msg_video_down_second), 30);
        // The hub's values arrive after the screen opens, so the test waits for tcysItem to read
        // 30 formatted with msg_video_down_second.
        app.await("the hub's settings shown", () -> exitDelay.equals(settings.getBinding().tcysItem.getTvValue()));
        assertEquals(View.VISIBLE, settings.getBinding().fixTimeItem.getVisibility());
        assertTrue(settings.getBinding().pushItem.isChecked());

        settings.getBinding().fixTimeItem.performClick();
        IotFixTimeActivity schedule = app.follow(IotFixTimeActivity.class);
        UiSteps.rightButton(schedule).performClick();
        // The add screen's intent is taken and opened by hand so the same intent can be handed
        // back with returnResult.
        Intent add = app.nextStarted();
        AddIotRecordActivity record = (AddIotRecordActivity) app.open(add);
        record.getBinding().nilMark.performClick();
        AppSession.type(UiSteps.dialog().findViewById(ViewIds.edit_text), "Away");
        // The name typed into the dialog is expected on the hub as the entry's tips value.
        UiSteps.clickDialogButton(record.getString(StringResources.btn_ok));
        UiSteps.rightButton(record).performClick();
        app.await("saved", record::isFinishing);
        assertEquals(record.getString(StringResources.pwd_ok_2), AppSession.lastToast());
        // The whole settings string is the failure message, showing what the hub received if the
        // tips value is missing.
        assertTrue(camera.iotHubSettings(), camera.iotHubSettings().contains("\"tips\":\"Away\""));

        app.returnResult(schedule, add, record);
        RecyclerView entries = schedule.getBinding().rvContent;
        app.await("the entry listed", () -> entries.getChildCount() == 1);
        // No time was set on the record screen, and the listed entry shows 00:00.
        assertTrue(UiSteps.texts(entries).contains("00:00"));
    }
}
