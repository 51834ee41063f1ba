/*
 * Exercises the Home tab's device list under Robolectric, with cloud, platform and SDK backends
 * from BackendsRule. The first test follows an online camera through its row's buttons, the add
 * menu, hiding its picture and going offline on refresh. The second deletes a plain IoT device
 * only after a confirm, while a cancel leaves it owned. The third checks that a cached list
 * holding a camera of another add type still shows both cameras online. nextStarted and deviceOf
 * read the started screen's intent and the Device it carries.
 */
package app.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.Arrays;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.UiSteps;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.activity.adddevice.CaptureActivity;
import com.lanviza.ishome.activity.adddevice.Screens;
import com.lanviza.ishome.activity.play.ZasdPlayBackActivity;
import com.lanviza.ishome.activity.play.ZasdPlayerVideoActivity;
import com.lanviza.ishome.activity.service.CloudStatusActivity;
import com.lanviza.ishome.activity.setting.ZasdSettingActivity;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.PlatformDevice;
import com.lanviza.ishome.util.DeviceListCache;
import com.lanviza.ishome.util.JsonUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.AdapterIotBinding;
import app.binding.HomeItemBinding;
import app.device.DeviceManager;
import app.res.R;
import app.res.StringResources;
import dialog.OfflineDialog;

/** The device list on the Home tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();
    @Rule
    public final AppSession app = new AppSession(backends);

    private final Screens screens = new Screens(backends, app);

    @Test
    public void accountsCameraIsListedOnlineItsRowOpensItsScreensAndGoesOfflineOnRefresh() {
        PlatformDevice camera = backends.platform().switchOnCamera("CAM0001", "LIC0001");
        MainActivity main = screens.startAndLogIn(() -> screens.sdk().pairCamera(camera));
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        RecyclerView list = home.getBinding().videoList;
        // Online means the content view is visible; the offline checks further down use
        // llDeviceOffline instead.
        screens.await("the camera listed online", () -> list.getChildCount() == 1
                && HomeItemBinding.bind(list.getChildAt(0)).llContentView.getVisibility() == View.VISIBLE);
        HomeItemBinding row = HomeItemBinding.bind(list.getChildAt(0));
        assertEquals("CAM0001", row.tvDeviceName.getText().toString());
        assertEquals(View.GONE, row.llDeviceOffline.getVisibility());

        // live view, settings, playback and cloud open their screens for this camera; the words
        // under the settings and playback pictures act as their pictures, not as the row
        row.getRoot().performClick();
        // A tap on the row itself opens live view, and the Device it opens is read from the
        // intent.
        assertEquals("CAM0001", deviceOf(screens.awaitStarted(ZasdPlayerVideoActivity.class)).getDeviceId());
        // tapOn taps the caption under the picture. The started intent must be the settings screen
        // and not the row's live view.
        UiSteps.tapOn(row.getRoot().findViewById(R.id.tv_home_setting));
        assertEquals("CAM0001", deviceOf(nextStarted(ZasdSettingActivity.class)).getDeviceId());
        screens.pass(850);
        UiSteps.tapOn(row.getRoot().findViewById(R.id.tv_home_playback));
        // Playback receives the id as a plain DEVICE_ID string extra, while the other screens
        // receive a whole Device.
        assertEquals("CAM0001", nextStarted(ZasdPlayBackActivity.class).getStringExtra("DEVICE_ID"));
        row.ivCloud.performClick();
        assertEquals("CAM0001", deviceOf(screens.awaitStarted(CloudStatusActivity.class)).getDeviceId());

        // the title bar's word "Add device" shows the "+" menu as its picture does: Add device and
        // Scan with a height to tap; Scan opens the scanner
        UiSteps.tapOn(home.getView().findViewById(R.id.tv_home_add));
        // The menu is given time to lay out; a height above zero shows that both entries can be
        // tapped.
        screens.pass(300);
        assertTrue(home.getBinding().addView.llAdd.getHeight() > 0);
        assertTrue(home.getBinding().addView.llScan.getHeight() > 0);
        // Permissions are granted before Scan is tapped, and CaptureActivity must then start.
        Screens.grantPermissions();
        home.getBinding().addView.llScan.performClick();
        screens.awaitStarted(CaptureActivity.class);

        // hiding asks first; showing again does not
        row.ivClose.performClick();
        // The first tap on ivClose asks with the live_tip text, and ok hides the picture, which
        // shows as ivDeviceClose turning visible. The second tap shows the picture again without
        // any dialog.
        assertEquals(main.getString(StringResources.live_tip), UiSteps.dialogMessage());
        UiSteps.clickDialogButton(main.getString(StringResources.btn_ok));
        screens.await("the picture hidden", () -> HomeItemBinding.bind(list.getChildAt(0)).ivDeviceClose.getVisibility() == View.VISIBLE);
        // The row is bound again from the list child, since the held binding may point to a view
        // the adapter has reused.
        HomeItemBinding.bind(list.getChildAt(0)).ivClose.performClick();
        screens.await("the picture shown", () -> HomeItemBinding.bind(list.getChildAt(0)).ivDeviceClose.getVisibility() == View.GONE);

        // the camera loses power: a pull to refresh shows it offline, with its help
        camera.switchOff();
        // autoRefresh plays the part of a pull to refresh; the reload must find the camera
        // switched off and show the row offline.
        home.getBinding().refreshLayout.autoRefresh();
        screens.await("the camera listed offline",
                () -> HomeItemBinding.bind(list.getChildAt(0)).llDeviceOffline.getVisibility() == View.VISIBLE);
        // The row is bound again after the refresh, for the same reason as above.
        row = HomeItemBinding.bind(list.getChildAt(0));
        assertEquals(main.getString(StringResources.device_offline), row.tvOfflineContent.getText().toString());
        assertEquals(View.GONE, row.llContentView.getVisibility());
        row.tvDeviceHelp.performClick();
        assertTrue(UiSteps.dialog() instanceof OfflineDialog);
        assertTrue(UiSteps.dialog().isShowing());
        // The platform side must also report the camera offline.
        assertFalse(backends.platform().camera("CAM0001").isOnline());
    }

    @Test
    public void plainIotDeviceIsDeletedOnlyAfterConfirming() {
        // The plain IoT device is registered and bound to the user through direct backend calls in
        // startAndLogIn's block, not through the app's screens.
        backends.cloud().switchOnPlainIotDevice("IOTPLUG01");
        MainActivity main = screens.startAndLogIn(() -> {
            UiSteps.backend(backends, api -> api.registerUser("push-1", UiSteps.userId(), AppSession.EMAIL, ""));
            UiSteps.backend(backends, api -> api.addDevice("KEY_BIND_0", "IOTPLUG01", UiSteps.userId(), "IOTPLUG01", 1, 0));
        });
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        RecyclerView list = home.getBinding().videoList;
        screens.await("the device listed", () -> list.getChildCount() == 1);
        AdapterIotBinding.bind(list.getChildAt(0)).iotDelete.performClick();
        assertEquals(main.getString(StringResources.device_iot_delete), UiSteps.dialogMessage());
        UiSteps.clickDialogButton(main.getString(StringResources.btn_cancel));
        // The pause gives a request time to go out before the owner is checked, so a cancel that
        // still deleted the device would fail here.
        screens.pass(300);
        assertEquals(UiSteps.userId(), backends.cloud().iotBoxOwner("IOTPLUG01"));

        AdapterIotBinding.bind(list.getChildAt(0)).iotDelete.performClick();
        UiSteps.clickDialogButton(main.getString(StringResources.btn_delete));
        // An empty owner shows that the unbind reached the cloud.
        screens.await("deleted", () -> backends.cloud().iotBoxOwner("IOTPLUG01").isEmpty());
        // the list reloads by itself, no pull to refresh
        screens.await("gone from the list", () -> DeviceManager.getInstance().findDevice("IOTPLUG01") == null
                && list.getAdapter().getItemCount() == 0);
        // with nothing listed the multi-screen picture is hidden, and its word with it
        screens.await("no multi-screen word", () -> home.getView().findViewById(R.id.tv_home_grid).getHeight() == 0);
    }

    @Test
    public void aStoredCameraOfAnotherAddTypeLeavesTheHomeListShowingTheOthers() {
        // Both cameras are paired, and the cached Home list is written under the account email
        // plus ZASD_DEVICE_LIST, with CAM0002 given add type 2.
        PlatformDevice first = backends.platform().switchOnCamera("CAM0001", "LIC0001");
        PlatformDevice second = backends.platform().switchOnCamera("CAM0002", "LIC0002");
        MainActivity main = screens.startAndLogIn(() -> {
            screens.sdk().pairCamera(first);
            screens.sdk().pairCamera(second);
            // the list this account's Home showed last on this phone, CAM0002 with add type 2
            Device one = new Device();
            one.setDeviceId("CAM0001");
            one.setDeviceName("CAM0001");
            Device two = new Device();
            two.setDeviceId("CAM0002");
            two.setDeviceName("CAM0002");
            two.setAddType(2);
            DeviceListCache.writeStringPref(JsonUtils.toJson(Arrays.asList(one, two)),
                    AppSession.EMAIL + "ZASD_DEVICE_LIST", RuntimeEnvironment.getApplication());
        });
        // Both rows must come online even though the cached entries differ in add type.
        screens.awaitOnlineRow(main, "CAM0001");
        screens.awaitOnlineRow(main, "CAM0002");
    }

    /** The screen the program started last, which must be of this class. */
    private static Intent nextStarted(Class<?> screen) {
        // The application's started activities are read, so a screen started from the fragment's
        // host is found. A null intent fails the assertEquals instead of throwing.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    private static Device deviceOf(Intent intent) {
        // The Device travels as a Serializable extra under the key DEVICE_INNFO, spelled as the
        // app spells it.
        return (Device) intent.getSerializableExtra("DEVICE_INNFO");
    }
}
