package com.lanviza.ishome.activity.play;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.evlevio.smarthome.viewer.business.impl.AudioDevice;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.activity.HomeSteps;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.PlatformDevice;

import org.junit.rules.ExternalResource;
import org.junit.rules.RuleChain;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.Consumer;

import app.res.ViewIds;

/**
 * The way to a camera's live view: the app started and logged in ({@link AppSession}), a camera
 * paired to the account, its row on the Home tab's device list; then the row's buttons and the
 * screens' own buttons open the next screens with the intents the app builds.
 */
public final class LiveSteps {

    public static final String CAMERA = HomeSteps.CAMERA;

    private final BackendsRule backends;
    private final AppSession app;
    public final HomeSteps home;
    public PlatformDevice camera;
    public MainActivity main;

    public LiveSteps(BackendsRule backends, AppSession app) {
        this.backends = backends;
        this.app = app;
        this.home = new HomeSteps(backends);
    }

    /** Logged in on the main screen, one camera paired and listed. */
    public MainActivity onDeviceList() {
        return onDeviceList(camera -> { });
    }

    /** The same, the camera set up as given (its services, its recordings) before it is paired. */
    public MainActivity onDeviceList(Consumer<PlatformDevice> setUp) {
        main = app.start();
        home.main = main;
        camera = backends.platform().switchOnCamera(CAMERA, "LIC-" + CAMERA);
        setUp.accept(camera);
        home.sdk.pairCamera(camera);
        backends.await("camera online", camera::isOnline);
        backends.await("camera listed", 15_000, () -> home.rows() != null && home.rows().getChildCount() > 0);
        return main;
    }

    /** A button of the camera's row on the list (0: the row itself). */
    public View row(int buttonId) {
        View item = home.rows().getChildAt(0);
        return buttonId == 0 ? item : item.findViewById(buttonId);
    }

    /** Taps the view and opens the screen the app starts. */
    public <T extends Activity> T tap(View button, Class<T> screen) {
        button.performClick();
        return app.follow(screen);
    }

    /** The camera's row tapped: its live view, showing the first decoded frame. */
    public ZasdPlayerVideoActivity openLive() {
        ZasdPlayerVideoActivity live = tap(row(0), ZasdPlayerVideoActivity.class);
        awaitFirstFrame(live);
        return live;
    }

    /** The player's cover picture goes once the first decoded frame is drawn. */
    public void awaitFirstFrame(Activity player) {
        View cover = player.findViewById(ViewIds.iv_cover);
        backends.await("first frame", () -> cover.getVisibility() == View.GONE);
    }

    /**
     * The rules a live-view test runs under: the stand-ins around the app session, and between
     * them, once the session has closed its screens, time for the players to finish releasing
     * their streams (MSStreamManager releases asynchronously) and an end to the process-wide audio
     * engine, so nothing of a closed player reaches the next test.
     */
    public static RuleChain rules(BackendsRule backends, AppSession app) {
        return RuleChain.outerRule(backends).around(new ExternalResource() {
            @Override
            protected void before() {
                // Glide keeps one instance per process, bound to the Application of the test
                // that made it; each test (a fresh Application) starts without one
                Glide.tearDown();
                // on a phone the public folders (Pictures, the album's snapshots) lie in external
                // storage, which the app's FileProvider shares; Robolectric keeps the two apart
                ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
            }

            @Override
            protected void after() {
                long end = System.currentTimeMillis() + 1_500;
                backends.await("players released", 5_000, () -> System.currentTimeMillis() >= end);
                // the audio engine is one per process: the next test (another process, as far as
                // the app knows) starts with none, and this one's talk and playout threads end
                AudioDevice audio = ReflectionHelpers.getStaticField(AudioDevice.class, "instance");
                if (audio != null) {
                    audio.destroyAudio();
                    ReflectionHelpers.setStaticField(AudioDevice.class, "instance", null);
                }
            }
        }).around(app);
    }

    /**
     * The system's answer to the player's setRequestedOrientation: the display turns and the
     * player, which handles orientation changes itself (manifest configChanges), is told.
     */
    public void turn(Activity player) {
        Configuration turned = new Configuration(player.getResources().getConfiguration());
        turned.orientation = player.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        player.onConfigurationChanged(turned);
        runFor(100);
    }

    /** Presses and releases an arrow of a PTZ pad. */
    public static void press(View arrow) {
        assertTrue(arrow.isShown() || arrow.getVisibility() == View.VISIBLE);
        long now = SystemClock.uptimeMillis();
        arrow.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        arrow.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** Lets the app run (main looper and the stand-ins' threads) for this long. */
    public void runFor(long ms) {
        home.idle(ms);
    }
}
