package com.lanviza.ishome.activity.setting;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.activity.HomeSteps;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.PlatformDevice;
import com.lanviza.ishome.view.NewConfigItemLayout;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import app.res.ViewIds;

/**
 * The way to a camera's setting screens: signed up, the camera paired, the device list's settings
 * button tapped (the hub); then the screens the hub and its children start, with the results
 * they hand back delivered to their callers.
 */
final class SettingSteps {

    private final BackendsRule backends;
    final HomeSteps home;
    PlatformDevice camera;

    SettingSteps(BackendsRule backends) {
        this.backends = backends;
        this.home = new HomeSteps(backends);
    }

    /** Signed up and logged in, these cameras paired (the first one is {@link #camera}) and listed. */
    void pairCameras(String... cameraIds) {
        home.startApp();
        home.sdk.signUpAndLogIn("ann@example.com", "secret1");
        for (String id : cameraIds) {
            PlatformDevice paired = home.pairCamera(id);
            if (camera == null) {
                camera = paired;
            }
        }
        home.onDeviceList(cameraIds.length);
    }

    /** The settings hub of the user's only camera. */
    ZasdSettingActivity openHub() {
        pairCameras(HomeSteps.CAMERA);
        return openHub(HomeSteps.CAMERA);
    }

    /** The settings hub of a listed camera: its row's settings button. */
    ZasdSettingActivity openHub(String cameraId) {
        RecyclerView rows = home.rows();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(ViewIds.tv_device_name);
            if (cameraId.equals(name.getText().toString())) {
                return home.openFromRow(i, ViewIds.iv_setting, ZasdSettingActivity.class);
            }
        }
        throw new AssertionError(cameraId + " not listed");
    }

    /** A screen started by another (for a result or not), built with its intent. */
    static <T extends Activity> Opened<T> open(Activity from, Class<T> screen) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        return new Opened<>(from, intent, HomeSteps.build(intent, screen));
    }

    static final class Opened<T extends Activity> {
        final Activity caller;
        final Intent intent;
        final T screen;

        Opened(Activity caller, Intent intent, T screen) {
            this.caller = caller;
            this.intent = intent;
            this.screen = screen;
        }

        /** The screen has finished: its result goes back to the screen that started it. */
        void returnResult() {
            Shadows.shadowOf(caller).receiveResult(intent, Shadows.shadowOf(screen).getResultCode(),
                    Shadows.shadowOf(screen).getResultIntent());
        }
    }

    /** The title bar's right-hand text (Save). */
    static void save(Activity screen) {
        screen.findViewById(ViewIds.tv_right_title).performClick();
    }

    /** Taps a row of a list. */
    static void tapRow(RecyclerView list, int row) {
        View item = list.getChildAt(row);
        assertNotNull("no row " + row, item);
        item.performClick();
    }

    /** The user flips a setting's switch (it ignores taps in its first 800 ms on screen). */
    void flip(NewConfigItemLayout item) {
        CompoundButton toggle = item.findViewById(ViewIds.toggle_btn);
        boolean was = toggle.isChecked();
        backends.await("switch flipped", () -> {
            if (toggle.isChecked() == was) {
                toggle.performClick();
            }
            return toggle.isChecked() != was;
        });
    }

    /** Builds a screen with the intent the program puts. */
    static <T extends Activity> T build(Intent intent, Class<T> screen) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
