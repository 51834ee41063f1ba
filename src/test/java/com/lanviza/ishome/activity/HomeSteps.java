package com.lanviza.ishome.activity;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.hm.HmSdk;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.PlatformDevice;
import com.lanviza.ishome.standin.SdkSteps;
import com.lanviza.ishome.util.DeviceEventNotifier;
import com.lanviza.ishome.util.PreferenceHelper;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.res.ViewIds;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.UiSteps;

/**
 * The user's way to a camera's screens: the app started as SplashActivity starts it (privacy
 * accepted, DeviceEventNotifier bringing up the SDK and its listeners), an account signed up and
 * logged in, cameras paired, MainActivity's Home tab listing them; then the screens the program
 * starts, followed as Robolectric records them. The screens it builds are closed after the test
 * (as a rule, or at the next {@link #startApp}), so that no EventBus subscriber, device-list
 * listener or ActivityStack entry of one test reaches the next.
 */
public final class HomeSteps extends ExternalResource {

    /** Screens built and not yet closed. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    public static final String CAMERA = "CAM0001";

    private final BackendsRule backends;
    public final SdkSteps sdk;
    public MainActivity main;
    public ActivityController<MainActivity> mainController;

    public HomeSteps(BackendsRule backends) {
        this.backends = backends;
        this.sdk = new SdkSteps(backends);
    }

    /**
     * The app's start: DeviceEventNotifier brings the SDK up with its listeners. A notifier left by
     * an earlier test (another process, as far as the app knows) is let go first.
     */
    public void startApp() {
        closeScreens();
        Application app = RuntimeEnvironment.getApplication();
        PreferenceHelper.setPrivacyAccepted(app, true);
        AppSession.letGoOfNotifier();
        DeviceEventNotifier.getInstance(app);
    }

    @Override
    protected void before() throws Exception {
        AppSession.newProcess();
    }

    @Override
    protected void after() {
        closeScreens();
    }

    private static void closeScreens() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                if (!OPENED.get(i).get().isDestroyed()) {
                    OPENED.get(i).close();
                }
            } catch (RuntimeException e) {
                // a screen of an earlier sandbox state that cannot be closed any more
            }
        }
        OPENED.clear();
    }

    /** The camera switched on and paired to the logged-in account by QR code; it comes online. */
    public PlatformDevice pairCamera(String deviceId) {
        PlatformDevice camera = backends.platform().switchOnCamera(deviceId, "LIC-" + deviceId);
        sdk.pairCamera(camera);
        backends.await("camera online", camera::isOnline);
        return camera;
    }

    /** Shares the logged-in owner's camera group with another account, as ShareAccountActivity does. */
    public void share(String groupId, String email) {
        SdkSteps.Result shared = new SdkSteps.Result();
        HmSdk.Companion.getSdkInstance().newGroupManager().inviteUserToGroupByAccount(groupId, email, AccountTypeEnum.EMAIL, shared);
        backends.await("shared", shared::done);
        shared.assertOk();
    }

    /**
     * The device as the Home tab's list holds it (app.device.DeviceManager.syncDevices, which the
     * tab runs when it refreshes): what the list hands the screens it opens under DEVICE_INNFO.
     */
    public Device listedDevice(String deviceId) {
        app.device.DeviceManager.getInstance().syncDevices();
        backends.await("device listed", () -> app.device.DeviceManager.getInstance().findDevice(deviceId) != null);
        return app.device.DeviceManager.getInstance().findDevice(deviceId);
    }

    /** A screen started the way the Home tab's list starts it for this device. */
    public <T extends Activity> T openForDevice(Class<T> screen, String deviceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("DEVICE_INNFO", listedDevice(deviceId));
        return open(screen, intent).get();
    }

    /**
     * An IoT alarm box switched on and bound to the logged-in user through the app's backend (the
     * calls the IoT add screens make), with one sensor paired through it.
     */
    public void ownIotBox(String sn, String sensorSn) {
        String userId = sdk.users().getUserId();
        backends.cloud().switchOnIotBox(sn);
        UiSteps.backend(backends, api -> api.registerUser("push-1", userId, "ann@example.com", ""));
        UiSteps.backend(backends, api -> api.addDevice("KEY_BIND_0", sn, userId, sn, 1, 0));
        UiSteps.backend(backends, api -> api.addSubDevice(sn, System.currentTimeMillis() / 1000, userId));
        if (!backends.cloud().pressSensorButton(sn, sensorSn, 2)) {
            throw new AssertionError("sensor not paired");
        }
        UiSteps.backend(backends, api -> api.addSubDevice(sn, System.currentTimeMillis() / 1000, userId));
    }

    /** MainActivity on the Home tab, its device list showing this many rows. */
    public MainActivity onDeviceList(int rows) {
        mainController = open(MainActivity.class, null);
        main = mainController.get();
        backends.await("devices listed", 15_000, () -> rows() != null && rows().getChildCount() >= rows);
        return main;
    }

    public RecyclerView rows() {
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("home");
        return home == null || home.getView() == null ? null : home.getView().findViewById(ViewIds.video_list);
    }

    /** Taps a button of a row of the device list and builds the screen it starts. */
    public <T extends Activity> T openFromRow(int row, int buttonId, Class<T> screen) {
        View item = rows().getChildAt(row);
        (buttonId == 0 ? item : item.findViewById(buttonId)).performClick();
        return next(main, screen);
    }

    /** Builds the activity the given one started last, with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        return build(intent, screen);
    }

    public static <T extends Activity> T build(Intent intent, Class<T> screen) {
        assertNotNull("nothing started", intent);
        if (!screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return open(screen, intent).get();
    }

    /** Builds a screen (created, started, resumed, shown), to be closed after the test. */
    public static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(screen) : Robolectric.buildActivity(screen, intent);
        OPENED.add(controller);
        return controller.setup();
    }

    /** Clicks a view of the dialog showing last. */
    public static void clickInDialog(int viewId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        dialog.findViewById(viewId).performClick();
    }

    /** Runs the main looper for a while (the platform answers from its own thread). */
    public void idle(long ms) {
        long until = System.currentTimeMillis() + ms;
        backends.await("idle", ms + 5_000, () -> System.currentTimeMillis() >= until);
    }
}
