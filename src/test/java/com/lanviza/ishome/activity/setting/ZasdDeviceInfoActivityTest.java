package com.lanviza.ishome.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.hm.HmSdk;
import com.lanviza.ishome.activity.HomeSteps;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.PlatformDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.res.StringResources;
import app.res.ViewIds;
import com.lanviza.ishome.AppSession;

/** Device info, rename and firmware upgrade, from the settings hub. */
@RunWith(RobolectricTestRunner.class)
public class ZasdDeviceInfoActivityTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();

    @Rule
    public final HomeSteps steps = new HomeSteps(backends);

    private PlatformDevice camera;

    private ZasdDeviceInfoActivity openDeviceInfo() {
        steps.startApp();
        steps.sdk.signUpAndLogIn("ann@example.com", "secret1");
        camera = steps.pairCamera(HomeSteps.CAMERA);
        // The offer must exist before the hub opens, because the hub's red dot awaited below only
        // appears once the offer is found.
        camera.offerFirmware("V1.1.0");
        steps.onDeviceList(1);
        ZasdSettingActivity hub = steps.openFromRow(0, ViewIds.iv_setting, ZasdSettingActivity.class);
        // Waiting here means the offer has been fetched before device info opens, so its ivRed can
        // be asserted visible straight away.
        backends.await("firmware offer", () -> hub.getBinding().viewRed.getVisibility() == View.VISIBLE);
        hub.getBinding().reDeviceInfo.performClick();
        return HomeSteps.next(hub, ZasdDeviceInfoActivity.class);
    }

    @Test
    public void ownerRenamesTheCameraAndUpgradesItsFirmware() {
        ZasdDeviceInfoActivity info = openDeviceInfo();
        assertEquals(HomeSteps.CAMERA, info.getBinding().nilDevieid.getTvValue());
        assertEquals("IPC-C1", info.getBinding().nilModel.getTvValue());
        assertEquals("V1.0.0", info.getBinding().itemInfoSysVersion.getText().toString());
        assertEquals(View.VISIBLE, info.getBinding().ivRed.getVisibility());

        info.getBinding().nilDeviceName.performClick();
        ZasdModifyNameActivity rename = HomeSteps.next(info, ZasdModifyNameActivity.class);
        rename.getBinding().nameInput.setText("Front door");
        rename.getBinding().commitButton.performClick();
        // The rename screen finishes only after the commit is handled, so awaiting isFinishing
        // comes before reading the new name back.
        backends.await("renamed", rename::isFinishing);
        assertEquals("Front door", info.getBinding().nilDeviceName.getTvValue());
        // Checks that the name reached the SDK's device list, not just the label on screen.
        assertEquals("Front door", HmSdk.Companion.getSdkInstance().newGroupManager().getDeviceList().get(0).getDeviceName());

        info.getBinding().llUpdate.performClick();
        SettingUpgradeActivity upgrade = HomeSteps.next(info, SettingUpgradeActivity.class);
        assertEquals("V1.1.0", upgrade.getBinding().tvNewversion.getText().toString());
        // The first child of llTop holds the "upgrade now" heading.
        assertEquals(upgrade.getString(StringResources.setting_fireupgrade_now), ((TextView) upgrade.getBinding().llTop.getChildAt(0)).getText().toString());
        upgrade.getBinding().tvUpgrade.performClick();
        // The upgrade gets a 20-second limit, which is longer than the other waits here.
        backends.await("upgraded", 20_000, upgrade::isFinishing);
        assertEquals(upgrade.getString(StringResources.tap1_firmwareupdatesuc), AppSession.lastToast());
        assertEquals(View.GONE, info.getBinding().ivRed.getVisibility());
        assertEquals("V1.1.0", info.getBinding().itemInfoSysVersion.getText().toString());
        backends.await("camera runs the new firmware", 20_000, () -> "V1.1.0".equals(camera.getFirmwareVersion()));
    }

    @Test
    public void renameRefusesAnEmptyNameAndAnEmoji() {
        ZasdDeviceInfoActivity info = openDeviceInfo();
        info.getBinding().nilDeviceName.performClick();
        ZasdModifyNameActivity rename = HomeSteps.next(info, ZasdModifyNameActivity.class);

        // The clear icon empties the field, and the next line confirms it.
        rename.getBinding().clearIcon.performClick();
        assertEquals("", rename.getBinding().nameInput.getText().toString());
        rename.getBinding().commitButton.performClick();
        // An empty name is refused silently: the screen stays open and no toast is shown.
        assertFalse(rename.isFinishing());
        assertNull(AppSession.lastToast());

        // "Door" followed by an emoji written as a surrogate pair.
        rename.getBinding().nameInput.setText("Door \uD83D\uDEAA");
        rename.getBinding().commitButton.performClick();
        assertFalse(rename.isFinishing());
        assertEquals(rename.getString(StringResources.setting_modify_error), AppSession.lastToast());
        // The device name is still HomeSteps.CAMERA, the same value device info showed as the id,
        // so nothing was renamed on the backend.
        assertEquals(HomeSteps.CAMERA, HmSdk.Companion.getSdkInstance().newGroupManager().getDeviceList().get(0).getDeviceName());
        assertTrue(Shadows.shadowOf(rename).getNextStartedActivity() == null);
    }
}
