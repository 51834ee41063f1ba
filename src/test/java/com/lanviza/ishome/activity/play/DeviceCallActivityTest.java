package com.lanviza.ishome.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.view.View;

import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.UiSteps;
import com.lanviza.ishome.standin.BackendsRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import app.res.ViewIds;

/** A call from the camera rings on the main screen; decline ends it, answer opens live view talking. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCallActivityTest {

    private final BackendsRule backends = new BackendsRule();
    private final AppSession app = new AppSession(backends);
    @Rule
    public final RuleChain rules = LiveSteps.rules(backends, app);

    private final LiveSteps steps = new LiveSteps(backends, app);

    /** The event a camera's call button raises. */
    private static final int CALL = 103700;

    @Test
    public void aCallRingsDeclineEndsItAnswerTalks() {
        // the ringtone (a raw resource) plays as a three-second clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_000, 0));
        steps.onDeviceList();

        steps.camera.detectMotion(CALL);
        DeviceCallActivity call = app.follow(DeviceCallActivity.class);
        MediaPlayer ring = ReflectionHelpers.callInstanceMethod(call, "getMediaPlayer");
        assertTrue("ringing", ring != null && ring.isPlaying());
        backends.await("preview", () -> call.getBinding().ivContent.getVisibility() == View.GONE);
        assertTrue("the visitor's video has no height", call.getBinding().zrvContent.getHeight() > 0);
        // each word is tapped where it shows: Answer and Hang up lie apart
        UiSteps.tapOn(call.getBinding().tvHangUp);
        assertTrue(call.isFinishing());

        steps.camera.detectMotion(CALL);
        DeviceCallActivity second = app.follow(DeviceCallActivity.class);
        UiSteps.tapOn(second.getBinding().tvAnswer);
        assertTrue(second.isFinishing());
        ZasdPlayerVideoActivity live = app.follow(ZasdPlayerVideoActivity.class);
        steps.awaitFirstFrame(live);
        assertEquals(View.VISIBLE, live.binding.viewSpeek.getRoot().getVisibility());
        backends.await("the camera hears the phone", () -> steps.camera.getTalkFramesHeard() > 0);
        assertFalse(live.isFinishing());
    }
}
