package com.lanviza.ishome.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.UiSteps;
import com.lanviza.ishome.standin.BackendsRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import app.res.R;
import app.res.StringResources;
import app.res.ViewIds;

/** Two-way talk in live view: the talk panel opens, holding the button talks to the camera and shows the voice's volume, close ends it. */
@RunWith(RobolectricTestRunner.class)
public class TalkTest {

    private final BackendsRule backends = new BackendsRule();
    private final AppSession app = new AppSession(backends);
    @Rule
    public final RuleChain rules = LiveSteps.rules(backends, app);

    private final LiveSteps steps = new LiveSteps(backends, app);

    @Test
    public void holdingTheTalkButtonReachesTheCameraAndCloseEndsIt() {
        // the phone's microphone hears a steady tone, and gives it at a microphone's pace (16-bit
        // samples at 8000 Hz: 16 bytes a millisecond), as a blocking read does
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                if (blocking) {
                    try {
                        Thread.sleep(size / 16);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    data[i] = 0x2c; // 300, little-endian
                    data[i + 1] = 0x01;
                }
                return size;
            }
        });
        steps.onDeviceList();
        ZasdPlayerVideoActivity live = steps.openLive();

        live.binding.ivPlayerSpeek.performClick();
        assertEquals(View.VISIBLE, live.binding.viewSpeek.getRoot().getVisibility());
        steps.runFor(300);

        View talk = live.binding.viewSpeek.ivSpeakSingleHorizontal;
        // held and released on the screen, at the button's middle: the release reaches the button
        UiSteps.touch(talk, talk.getHeight() / 2f, MotionEvent.ACTION_DOWN);
        assertEquals(live.getString(StringResources.play_hold_voice_up), live.binding.viewSpeek.tvSpeekTip.getText().toString());
        backends.await("the camera hears the phone", () -> steps.camera.getTalkFramesHeard() > 0);
        View middleBar = live.findViewById(ViewIds.csv_content).findViewById(ViewIds.view_5);
        backends.await("the volume shows", middleBar::isSelected);
        assertTrue("the lit bar has a height", middleBar.getHeight() > 0);
        UiSteps.touch(talk, talk.getHeight() / 2f, MotionEvent.ACTION_UP);
        assertEquals(live.getString(StringResources.play_hold_voice), live.binding.viewSpeek.tvSpeekTip.getText().toString());
        steps.runFor(300);
        int heard = steps.camera.getTalkFramesHeard();
        steps.runFor(500);
        assertEquals("talk stops on release", heard, steps.camera.getTalkFramesHeard());
        assertFalse(middleBar.isSelected());

        UiSteps.tapOn(live.findViewById(R.id.tv_speek_close));
        assertEquals(View.GONE, live.binding.viewSpeek.getRoot().getVisibility());
        assertTrue(live.binding.ivPlayerVoice.isSelected());

        // full screen: a finger held on the talk panel's "Hold to talk" word talks as the picture
        // above it does, and the talk tip then lies under the panel
        live.binding.ivPlayerFullscreen.performClick();
        steps.turn(live);
        live.findViewById(ViewIds.rl_btn).performClick();
        live.ivSpeekLand.performClick();
        steps.runFor(100);
        View holdWord = live.findViewById(ViewIds.tv_speek_tip_land);
        int before = steps.camera.getTalkFramesHeard();
        UiSteps.touch(holdWord, holdWord.getHeight() - 6, MotionEvent.ACTION_DOWN);
        backends.await("the camera hears the held word", () -> steps.camera.getTalkFramesHeard() > before);
        steps.runFor(100);
        assertTrue(live.findViewById(ViewIds.horizontal_speek).getBottom() <= live.findViewById(ViewIds.ll_content_time).getTop());
        UiSteps.touch(holdWord, holdWord.getHeight() - 6, MotionEvent.ACTION_UP);
        steps.runFor(100);
        assertEquals(live.getString(StringResources.play_hold_voice), live.binding.viewSpeek.tvSpeekTip.getText().toString());
    }

}
