package com.lanviza.ishome.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.standin.BackendsRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.res.StringResources;

/** J16: two-way talk in live view: the talk panel opens, holding the button talks to the camera, close ends it. */
@RunWith(RobolectricTestRunner.class)
public class TalkTest {

    private final BackendsRule backends = new BackendsRule();
    private final AppSession app = new AppSession(backends);
    @Rule
    public final RuleChain rules = LiveSteps.rules(backends, app);

    private final LiveSteps steps = new LiveSteps(backends, app);

    @Test
    public void holdingTheTalkButtonReachesTheCameraAndCloseEndsIt() {
        steps.onDeviceList();
        ZasdPlayerVideoActivity live = steps.openLive();

        live.binding.ivPlayerSpeek.performClick();
        assertEquals(View.VISIBLE, live.binding.viewSpeek.getRoot().getVisibility());

        View talk = live.binding.viewSpeek.ivSpeakSingleHorizontal;
        talk.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        assertEquals(live.getString(StringResources.play_hold_voice_up), live.binding.viewSpeek.tvSpeekTip.getText().toString());
        backends.await("the camera hears the phone", () -> steps.camera.getTalkFramesHeard() > 0);
        talk.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        assertEquals(live.getString(StringResources.play_hold_voice), live.binding.viewSpeek.tvSpeekTip.getText().toString());
        steps.runFor(300);
        int heard = steps.camera.getTalkFramesHeard();
        steps.runFor(500);
        assertEquals("talk stops on release", heard, steps.camera.getTalkFramesHeard());

        live.binding.viewSpeek.ivSpeekClose.performClick();
        assertEquals(View.GONE, live.binding.viewSpeek.getRoot().getVisibility());
        assertTrue(live.binding.ivPlayerVoice.isSelected());
    }

    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, 10, 0);
    }
}
