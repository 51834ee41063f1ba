/*
 * Walks the other-settings screens of a paired camera in one session. SettingSteps supplies the
 * hub settings screen and the camera, and opens each next screen as an Opened holding the screen
 * and a way to return its result. backends.await polls the app and backend until a condition
 * holds. The time zone is changed and then read back from a fresh screen. The log share is checked
 * through the chooser intent and the zip on disk. Location and Wi-Fi are enabled in the shadows
 * before the network screen opens.
 */
package com.lanviza.ishome.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import com.lanviza.ishome.activity.HomeSteps;
import com.lanviza.ishome.activity.adddevice.TimeZoneActivity;
import com.lanviza.ishome.standin.BackendsRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.res.StringResources;
import app.res.ViewIds;
import com.lanviza.ishome.UiSteps;

/**
 * The camera's network (shown, and moved to another Wi-Fi), its time zone, PTZ self-check,
 * log collection and sharing, and reboot, from the hub's other settings.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherSettingActivityTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();

    /**
     * Built from backends, so it must stay below that field; Java initializes fields in text
     * order.
     */
    private final SettingSteps steps = new SettingSteps(backends);

    /**
     * Used twice: before the change, and after saving to read the value the camera now reports.
     */
    private SettingZoneActivity openZone(OtherSettingActivity other) {
        other.getBinding().nilDevicezone.performClick();
        SettingZoneActivity zone = SettingSteps.open(other, SettingZoneActivity.class).screen;
        // The zone value is empty until the camera's answer arrives, so the test waits for any
        // text.
        backends.await("time zone read", () -> !zone.getBinding().zone.getTvValue().isEmpty());
        return zone;
    }

    @Test
    public void ownerManagesTheCameraSystemSettings() throws Exception {
        ZasdSettingActivity hub = steps.openHub();
        hub.getBinding().nilOther.performClick();
        OtherSettingActivity other = SettingSteps.open(hub, OtherSettingActivity.class).screen;

        SettingZoneActivity zone = openZone(other);
        assertEquals(zone.getString(StringResources.add_device_suc_zone), ((TextView) zone.getBinding().zone.findViewById(ViewIds.tv_ttile)).getText().toString());
        zone.getBinding().zone.performClick();
        // A confirm dialog comes before the time zone list opens.
        HomeSteps.clickInDialog(ViewIds.confirm);
        SettingSteps.Opened<TimeZoneActivity> zones = SettingSteps.open(zone, TimeZoneActivity.class);
        zones.screen.getBinding().etContent.setText("Berlin");
        // Searching for Berlin must leave exactly one match, which row 0 then selects.
        backends.await("zones found", () -> zones.screen.getBinding().timezoneList.getChildCount() == 1);
        SettingSteps.tapRow(zones.screen.getBinding().timezoneList, 0);
        // Hands the chosen zone back to the zone screen, which shows it before it is saved.
        zones.returnResult();
        assertEquals("Berlin", zone.getBinding().zone.getTvValue());
        SettingSteps.save(zone);
        backends.await("time zone saved", zone::isFinishing);
        // A fresh zone screen reads Berlin back, so the save reached the camera.
        assertEquals("Berlin", openZone(other).getBinding().zone.getTvValue());

        other.getBinding().nilReset.performClick();
        backends.await("PTZ self-check", () -> other.getString(StringResources.ptz_reset_suc).equals(UiSteps.dialogMessage()));

        other.getBinding().nilRecord.performClick();
        // Sharing starts a chooser; the real share intent sits inside it under EXTRA_INTENT.
        backends.await("log shared", () -> Shadows.shadowOf(other).peekNextStartedActivity() != null);
        Intent share = Shadows.shadowOf(other).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/zip", share.getType());
        boolean hasDeviceLog = false;
        try (ZipFile zip = new ZipFile(new File(other.getFilesDir(), "log.zip"))) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                // Once any entry name contains device_log the flag stays true.
                hasDeviceLog |= entry.getName().contains("device_log");
            }
        }
        assertTrue(hasDeviceLog);

        other.getBinding().tvResetDevice.performClick();
        HomeSteps.clickInDialog(ViewIds.confirm);
        // A reboot takes longer than the other steps, so the wait is raised to 20 seconds.
        backends.await("camera rebooted", 20_000,
                () -> other.getString(StringResources.reset_device_suc).equals(UiSteps.dialogMessage()));
        assertTrue(steps.camera.isOnline());

        // Fine location permission, location with its GPS provider and Wi-Fi are switched on in
        // the shadows before the network screen opens.
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Shadows.shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        Shadows.shadowOf((LocationManager) app.getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ((WifiManager) app.getSystemService(WifiManager.class)).setWifiEnabled(true);
        other.getBinding().nilNet.performClick();
        NetSettingActivity net = SettingSteps.open(other, NetSettingActivity.class).screen;
        backends.await("network read", () -> "HomeWiFi".equals(net.getBinding().wifiName.getTvValue()));
        net.getBinding().tvChangeNet.performClick();
        NetChangeActivity change = SettingSteps.open(net, NetChangeActivity.class).screen;
        change.getBinding().etWifiName.setText("Office");
        change.getBinding().etPassword.setText("office-pass");
        change.getBinding().tvNext.performClick();
        // Both must hold: the camera reports the new SSID and the change screen has closed.
        backends.await("camera moved to the new Wi-Fi", () -> "Office".equals(steps.camera.getWifiSsid()) && change.isFinishing());
    }
}
