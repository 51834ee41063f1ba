package com.lanviza.ishome.activity.adddevice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.activity.login.LoginActiivty;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.SdkSteps;
import com.lanviza.ishome.util.AppConstants;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import app.binding.HomeItemBinding;
import app.res.ViewIds;

/**
 * The user's way through the program for the device jobs, on top of {@link AppSession}: the README
 * start with cameras paired before the user logs in, then following the screens the program starts.
 * Robolectric does not start activities by itself: {@link #follow} takes the started intent for a
 * screen (skipping screens started in between) and opens that screen with it.
 */
public final class Screens {

    private final BackendsRule backends;
    private final AppSession app;
    private final SdkSteps sdk;
    /** Intents started but not yet followed (other screens in between). */
    private final List<Intent> started = new ArrayList<>();

    public Screens(BackendsRule backends, AppSession app) {
        this.backends = backends;
        this.app = app;
        this.sdk = new SdkSteps(backends);
    }

    public SdkSteps sdk() {
        return sdk;
    }

    /**
     * The README start (launcher, privacy accepted, an account signed up, login screen); before
     * the user logs in, {@code beforeLogin} runs with the SDK up (the account logged in through
     * the SDK, e.g. to pair cameras, and out again); then the user logs in: the main screen.
     */
    public MainActivity startAndLogIn(Runnable beforeLogin) {
        LoginActiivty login = app.acceptPrivacy(app.startLauncher());
        app.signUp(AppSession.EMAIL, AppSession.PASSWORD);
        if (beforeLogin != null) {
            sdk.logIn(AppSession.EMAIL, AppSession.PASSWORD);
            beforeLogin.run();
            sdk.logOut();
        }
        AppSession.enterLogin(login, AppSession.EMAIL, AppSession.PASSWORD);
        return follow(MainActivity.class);
    }

    /** Waits for the program to start a screen of this class, then creates and shows it. */
    public <T extends Activity> T follow(Class<T> screen) {
        return screen.cast(app.open(awaitStarted(screen)));
    }

    /**
     * Waits for the program to start a screen of this class: the intent it used. A screen already
     * started is taken before the main looper runs on (the screen may wait for what comes next).
     */
    public Intent awaitStarted(Class<? extends Activity> screen) {
        Intent[] found = {started(screen)};
        if (found[0] == null) {
            backends.await("screen " + screen.getSimpleName(), 20_000, () -> (found[0] = started(screen)) != null);
        }
        return found[0];
    }

    private Intent started(Class<? extends Activity> screen) {
        Intent next;
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(next);
        }
        for (Intent i : started) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                started.remove(i);
                return i;
            }
        }
        return null;
    }

    public void await(String what, java.util.function.BooleanSupplier condition) {
        backends.await(what, 20_000, condition);
    }

    /** Lets the main looper run for this long (the platform answers meanwhile). */
    public void pass(long ms) {
        long until = System.currentTimeMillis() + ms;
        backends.await("time", ms + 10_000, () -> System.currentTimeMillis() >= until);
    }

    /** The Home tab's row showing this name, or null. */
    public static HomeItemBinding homeRow(MainActivity main, String name) {
        RecyclerView list = main.findViewById(ViewIds.video_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            HomeItemBinding row = HomeItemBinding.bind(list.getChildAt(i));
            if (name.contentEquals(row.tvDeviceName.getText())) {
                return row;
            }
        }
        return null;
    }

    /** Waits until the Home tab lists this name as online (its picture shown, no offline panel). */
    public void awaitOnlineRow(MainActivity main, String name) {
        await(name + " listed online", () -> {
            HomeItemBinding row = homeRow(main, name);
            return row != null && row.llContentView.getVisibility() == View.VISIBLE
                    && row.llDeviceOffline.getVisibility() == View.GONE;
        });
    }

    /**
     * The add flow's end: the bind status screen waits for the camera, the success screen names
     * it and goes back to the main screen, which lists it online under that name.
     */
    public AddDeviceSucActivity bindAndName(MainActivity main, String deviceId, String name) {
        follow(BindDeviceStatusActivity.class);
        AddDeviceSucActivity added = follow(AddDeviceSucActivity.class);
        org.junit.Assert.assertEquals(deviceId, added.getBinding().deviceName.getText().toString());
        AppSession.type(added.getBinding().deviceName, name);
        added.getBinding().tvGotoMain.performClick();
        await("back on the main screen", added::isFinishing);
        awaitOnlineRow(main, name);
        return added;
    }

    /** The user grants the location, Wi-Fi, Bluetooth and camera permissions the add screens ask for. */
    public static void grantPermissions() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.LOCATION_BLUETOOTH_PERMISSIONS);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.LOCATION_SCAN_PERMISSIONS);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.LOCATION_PERMISSIONS);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.CAMERA_PERMISSIONS);
    }
}
