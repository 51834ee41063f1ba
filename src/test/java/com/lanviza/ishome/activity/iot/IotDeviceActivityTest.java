package com.lanviza.ishome.activity.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.device.DeviceManager;
import app.binding.IotManagerItemBinding;
import app.res.StringResources;
import app.res.ViewIds;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.UiSteps;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.activity.play.IotHistoryActivity;
import com.lanviza.ishome.activity.play.IotManagerActivity;
import com.lanviza.ishome.activity.play.IotModifyActivitiy;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.SdkSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The IoT alarm box from the Home list: its page switches the arm mode through the backend and
 * pairs a sensor, the sub-device manager lists the sensor and its edit screen renames it, the
 * history shows the sensor's alarm under its day.
 */
@RunWith(RobolectricTestRunner.class)
public class IotDeviceActivityTest {

    private static final String BOX = "IOT0001";
    private static final String SENSOR = "S-DOOR-1";

    @Rule
    public final BackendsRule backends = new BackendsRule();
    @Rule
    public final AppSession app = new AppSession(backends);

    @Test
    public void boxIsArmedPairsASensorThatIsRenamedAndShowsItsAlarm() {
        MainActivity main = app.start();
        String uid = UiSteps.userId();
        // the box was switched on and added to the account (the scan screen's call)
        backends.cloud().switchOnIotBox(BOX);
        UiSteps.backend(backends, api -> api.registerUser("", uid, AppSession.EMAIL, ""));
        UiSteps.backend(backends, api -> api.addDevice("KEY_BIND_0", BOX, uid, "Hall box", 1, 0));
        DeviceManager.getInstance().syncDevices();
        RecyclerView list = main.findViewById(ViewIds.video_list);
        app.await("the box listed", () -> list.getChildCount() == 1);

        list.getChildAt(0).performClick();
        IotDeviceActivity box = app.follow(IotDeviceActivity.class);
        assertEquals(box.getString(StringResources.sub_device_1), box.getBinding().tvIotStatus.getText().toString());

        // go-out mode
        box.getBinding().llWcbf.performClick();
        app.await("go-out mode shown", () -> box.getString(StringResources.sub_device_2)
                .contentEquals(box.getBinding().tvIotStatus.getText()));
        assertEquals(1, backends.cloud().iotBoxArmMode(BOX));
        assertTrue(box.getBinding().tvBf.isSelected());

        // the box waits for a sensor while the page polls; the sensor's button is pressed
        box.getBinding().llAdd.performClick();
        assertNotNull(box.getSupportFragmentManager().findFragmentByTag("connectDialog"));
        app.await("the sensor joined the pairing box", () -> backends.cloud().pressSensorButton(BOX, SENSOR, 2));
        app.await("the pairing dialog closed", () -> box.getSupportFragmentManager().findFragmentByTag("connectDialog") == null);

        box.getBinding().nilChildManager.performClick();
        IotManagerActivity manager = app.follow(IotManagerActivity.class);
        RecyclerView rows = manager.getBinding().recyclerView;
        app.await("the sensor listed", () -> rows.getChildCount() == 1);

        rows.getChildAt(0).performClick();
        Intent edit = app.nextStarted();
        IotModifyActivitiy modify = (IotModifyActivitiy) app.open(edit);
        modify.getBinding().iotNameItem.performClick();
        AppSession.type(UiSteps.dialog().findViewById(ViewIds.edit_text), "Front door");
        UiSteps.clickDialogButton(modify.getString(StringResources.btn_ok));
        UiSteps.rightButton(modify).performClick();
        app.await("saved", modify::isFinishing);
        assertEquals(modify.getString(StringResources.pwd_ok_2), AppSession.lastToast());
        assertEquals("Front door", backends.cloud().sensorName(BOX, SENSOR));
        app.returnResult(manager, edit, modify);
        assertEquals("Front door", IotManagerItemBinding.bind(rows.getChildAt(0)).tvIotName.getText().toString());

        // the door opens: the box logs the alarm, its history shows it under today and the sensor's name
        backends.cloud().sensorAlarm(BOX, SENSOR, 7);
        box.getBinding().nilHistory.performClick();
        IotHistoryActivity history = app.follow(IotHistoryActivity.class);
        app.await("the alarm listed", () -> history.getBinding().rlContent.getChildCount() == 1);
        assertTrue(UiSteps.texts(history.getBinding().rlContent).contains("(Front door)"));
        assertTrue(UiSteps.texts(history.getBinding().rlContent).contains(new SimpleDateFormat("yyyy.MM.dd", Locale.ROOT).format(new Date())));
    }

    /**
     * The box was deleted from this account on another phone and another account bound it: the
     * backend refuses the page's mode change, and the page keeps showing the mode the box had.
     */
    @Test
    public void aRefusedModeChangeLeavesTheModeShown() {
        MainActivity main = app.start();
        String uid = UiSteps.userId();
        SdkSteps sdk = new SdkSteps(backends);
        sdk.logOut();
        String bob = sdk.signUpAndLogIn("bob@example.com", "secret2");
        sdk.logOut();
        sdk.logIn(AppSession.EMAIL, AppSession.PASSWORD);
        backends.cloud().switchOnIotBox(BOX);
        UiSteps.backend(backends, api -> api.registerUser("", uid, AppSession.EMAIL, ""));
        UiSteps.backend(backends, api -> api.registerUser("", bob, "bob@example.com", ""));
        UiSteps.backend(backends, api -> api.addDevice("KEY_BIND_0", BOX, uid, "Hall box", 1, 0));
        DeviceManager.getInstance().syncDevices();
        RecyclerView list = main.findViewById(ViewIds.video_list);
        app.await("the box listed", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        IotDeviceActivity box = app.follow(IotDeviceActivity.class);

        UiSteps.backend(backends, api -> api.deleteDevice(BOX, uid));
        UiSteps.backend(backends, api -> api.addDevice("KEY_BIND_0", BOX, bob, "Bob's box", 1, 0));
        box.getBinding().llWcbf.performClick();
        app.idleFor(1500);
        assertEquals(bob, backends.cloud().iotBoxOwner(BOX));
        assertEquals(0, backends.cloud().iotBoxArmMode(BOX));
        assertEquals(box.getString(StringResources.sub_device_1), box.getBinding().tvIotStatus.getText().toString());
        assertTrue(box.getBinding().tvCf.isSelected());
    }
}
