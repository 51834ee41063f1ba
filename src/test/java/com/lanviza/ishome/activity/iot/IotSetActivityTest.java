package com.lanviza.ishome.activity.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import androidx.recyclerview.widget.RecyclerView;

import app.device.DeviceManager;
import app.res.StringResources;
import app.res.ViewIds;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.UiSteps;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.activity.adddevice.IotFixTimeActivity;
import com.lanviza.ishome.activity.setting.AddIotRecordActivity;
import com.lanviza.ishome.standin.BackendsRule;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An offline IoT box's row opens its settings: its alarm push is turned off and stays off when the
 * row opens them again, the arm schedule kept by the backend gets an entry through the schedule
 * and record screens, and the box is removed from the account.
 */
@RunWith(RobolectricTestRunner.class)
public class IotSetActivityTest {

    private static final String BOX = "IOT0002";

    @Rule
    public final BackendsRule backends = new BackendsRule();
    @Rule
    public final AppSession app = new AppSession(backends);

    @Test
    public void offlineBoxGetsAnArmScheduleEntryAndIsDeleted() {
        MainActivity main = app.start();
        // the Home tab's first refresh reloads the list; after it only a change of the box does
        SmartRefreshLayout refresh = main.findViewById(ViewIds.srf_content);
        app.await("the first refresh", refresh::isRefreshing);
        app.await("the first refresh over", () -> !refresh.isRefreshing());
        String uid = UiSteps.userId();
        backends.cloud().switchOnIotBox(BOX);
        UiSteps.backend(backends, api -> api.registerUser("", uid, AppSession.EMAIL, ""));
        UiSteps.backend(backends, api -> api.addDevice("KEY_BIND_0", BOX, uid, "Garage box", 1, 0));
        backends.cloud().setIotBoxOnline(BOX, false);
        DeviceManager.getInstance().syncDevices();
        RecyclerView list = main.findViewById(ViewIds.video_list);
        app.await("the box listed", () -> list.getChildCount() == 1);

        list.getChildAt(0).performClick();
        IotSetActivity settings = openParcelled();
        // the alarm push switch shows the box's flag and turns it off on the box
        assertTrue(settings.getBinding().pushItem.isChecked());
        app.idleFor(900); // the switch takes one tap in 800 ms
        settings.getBinding().pushItem.findViewById(ViewIds.toggle_btn).performClick();
        app.await("push off on the box", () -> UiSteps.backend(backends, api -> api.getDeviceDetail(BOX, uid))
                .contains("\"alarmPush\":0"));
        assertFalse(settings.getBinding().pushItem.isChecked());
        // the list reloads the flag, so the row opens the settings again with push off
        settings.finish();
        app.await("the list reloaded", () -> list.getChildCount() == 1 && DeviceManager.getInstance().findDevice(BOX) != null
                && DeviceManager.getInstance().findDevice(BOX).getPushFlag() == 0);
        list.getChildAt(0).performClick();
        settings = openParcelled();
        assertFalse(settings.getBinding().pushItem.isChecked());
        settings.getBinding().timerItem.performClick();
        IotFixTimeActivity schedule = app.follow(IotFixTimeActivity.class);
        UiSteps.rightButton(schedule).performClick();
        Intent add = app.nextStarted();
        AddIotRecordActivity record = (AddIotRecordActivity) app.open(add);
        assertEquals("00:00", record.getBinding().nilTime.getTvValue());
        record.getBinding().nilMark.performClick();
        AppSession.type(UiSteps.dialog().findViewById(ViewIds.edit_text), "Night");
        UiSteps.clickDialogButton(record.getString(StringResources.btn_ok));
        app.idleFor(900); // save takes one tap in 800 ms
        UiSteps.rightButton(record).performClick();
        app.await("saved", record::isFinishing);
        assertEquals(record.getString(StringResources.pwd_ok_2), AppSession.lastToast());
        assertEquals(Collections.singletonList("00:00  Night 0 0"), backends.cloud().armSchedule(BOX));

        app.returnResult(schedule, add, record);
        RecyclerView entries = schedule.getBinding().rvContent;
        app.await("the entry listed", () -> entries.getChildCount() == 1);
        assertTrue(UiSteps.texts(entries).contains("00:00"));

        schedule.finish();
        settings.getBinding().deleteDeviceText.performClick();
        assertEquals(settings.getString(StringResources.device_iot_delete), UiSteps.dialogMessage());
        UiSteps.clickDialogButton(settings.getString(StringResources.btn_ok));
        app.await("deleted", settings::isFinishing);
        assertEquals(settings.getString(StringResources.setting_delete_device_suc), AppSession.lastToast());
        assertEquals("", backends.cloud().iotBoxOwner(BOX));
    }

    /** The settings the row starts, handed their device as Android does: a parcelled copy. */
    private IotSetActivity openParcelled() {
        Parcel parcel = Parcel.obtain();
        app.nextStarted().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return (IotSetActivity) app.open(Intent.CREATOR.createFromParcel(parcel));
    }
}
