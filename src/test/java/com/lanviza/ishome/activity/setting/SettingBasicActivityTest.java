/*
 * Robolectric tests that open a paired camera's basic settings from its settings hub, change
 * switches and child screens, save, and reopen the screen to check that the camera returns the new
 * values. SettingSteps signs up, pairs the camera and opens the hub. Each child screen is built
 * from the intent its caller started, and its result is handed back with returnResult before the
 * caller's value is checked.
 */
package com.lanviza.ishome.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanviza.ishome.activity.HomeSteps;
import com.lanviza.ishome.standin.BackendsRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.res.AttrRes;
import app.res.StringResources;
import app.res.ViewIds;

/**
 * Camera basics (flip, microphone, camera on/off, status lamp, anti-flicker), speaker volume
 * and night vision written to the camera and read back; a battery camera's charge level.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingBasicActivityTest {

    /**
     * Declared before steps, whose initializer below passes it in; in the other order steps would
     * receive null.
     */
    @Rule
    public final BackendsRule backends = new BackendsRule();

    private final SettingSteps steps = new SettingSteps(backends);

    /**
     * Returns once the speaker volume row shows text, so callers can read settings without racing
     * the camera's replies.
     */
    private SettingBasicActivity openBasic(ZasdSettingActivity hub) {
        hub.getBinding().nilBasic.performClick();
        SettingBasicActivity basic = SettingSteps.open(hub, SettingBasicActivity.class).screen;
        // the camera answers the capability query, then its anti-flicker and speaker settings
        backends.await("volume read", () -> !basic.getBinding().audioItem.getTvValue().isEmpty());
        return basic;
    }

    @Test
    public void ownerChangesTheCameraBasicsAndTheyReadBack() {
        // The first id becomes steps.camera, whose stored functions are checked after saving; the
        // second runs on battery at 15.
        steps.pairCameras(HomeSteps.CAMERA, "CAM0002");
        backends.platform().camera("CAM0002").runOnBattery(15);
        ZasdSettingActivity hub = steps.openHub(HomeSteps.CAMERA);
        assertEquals(View.GONE, hub.getBinding().nilBatter.getVisibility());

        SettingBasicActivity basic = openBasic(hub);
        assertEquals("50Hz", basic.getBinding().flashItem.getTvValue());
        assertEquals("50", basic.getBinding().audioItem.getTvValue());
        // The microphone's start state is not fixed, so it is recorded and the reopened screen
        // must show the opposite.
        boolean micWasOn = basic.getBinding().audioCtrlItem.isChecked();
        steps.flip(basic.getBinding().invertItem);
        steps.flip(basic.getBinding().audioCtrlItem);
        assertTrue(basic.getBinding().switchItem.isChecked());
        steps.flip(basic.getBinding().switchItem);
        assertTrue(basic.getBinding().workLightItem.isChecked());
        steps.flip(basic.getBinding().workLightItem);

        assertEquals(basic.getString(StringResources.device_voice), ((TextView) basic.getBinding().audioItem.findViewById(ViewIds.tv_ttile)).getText().toString());
        basic.getBinding().audioItem.performClick();
        SettingSteps.Opened<AudioSettingActivity> speaker = SettingSteps.open(basic, AudioSettingActivity.class);
        // Pressing back hands the seek bar's 70 to the basic screen, and the later save sends it
        // as horn_volume 70.
        speaker.screen.getBinding().acsbContent.setProgress(70);
        speaker.screen.onBackPressed();
        speaker.returnResult();

        basic.getBinding().flashItem.performClick();
        SettingSteps.Opened<SensitivityActivity> flicker = SettingSteps.open(basic, SensitivityActivity.class);
        // Once its result reaches the basic screen, row 2 of the anti-flicker list turns 50Hz into
        // 60Hz.
        SettingSteps.tapRow(flicker.screen.getBinding().contentList, 2);
        SettingSteps.save(flicker.screen);
        flicker.returnResult();
        assertEquals("60Hz", basic.getBinding().flashItem.getTvValue());

        basic.getBinding().viewLightItem.performClick();
        SettingSteps.Opened<SettingViewLightActivity> night = SettingSteps.open(basic, SettingViewLightActivity.class);
        RecyclerView modes = night.screen.getBinding().list;
        // The second mode's icon is tapped, so the expected text is entry 1 of
        // show_night_sight_other.
        modes.getChildAt(1).findViewById(ViewIds.iv_content).performClick();
        SettingSteps.save(night.screen);
        backends.await("night vision saved", night.screen::isFinishing);
        night.returnResult();
        String[] nightModes = basic.getResources().getStringArray(AttrRes.show_night_sight_other);
        assertEquals(nightModes[1], basic.getBinding().viewLightItem.getTvValue());

        SettingSteps.save(basic);
        backends.await("basics saved", basic::isFinishing);
        assertTrue(steps.camera.getFunction("volumeAjust").contains("\"horn_volume\":70"));
        assertTrue(steps.camera.getFunction("antiFlicker").contains("\"frequence\":60"));

        // Reopening through the same hub reads every value back from the camera rather than from
        // the closed screen.
        SettingBasicActivity again = openBasic(hub);
        assertTrue(again.getBinding().invertItem.isChecked());
        assertNotEquals(micWasOn, again.getBinding().audioCtrlItem.isChecked());
        assertFalse(again.getBinding().switchItem.isChecked());
        assertFalse(again.getBinding().workLightItem.isChecked());
        assertEquals("70", again.getBinding().audioItem.getTvValue());
        // Anti-flicker may arrive after the volume that openBasic waits for, so it is awaited.
        backends.await("anti-flicker read", () -> "60Hz".equals(again.getBinding().flashItem.getTvValue()));
        assertEquals(nightModes[1], again.getBinding().viewLightItem.getTvValue());

        ZasdSettingActivity batteryHub = steps.openHub("CAM0002");
        assertEquals(View.VISIBLE, batteryHub.getBinding().nilBatter.getVisibility());
        batteryHub.getBinding().nilBatter.performClick();
        BatterActivity battery = SettingSteps.open(batteryHub, BatterActivity.class).screen;
        // The private progress field of the progress image holds the 15 set on the camera, and the
        // charging icon stays hidden.
        assertEquals(15, (int) ReflectionHelpers.getField(battery.getBinding().progressImage, "progress"));
        assertEquals(View.GONE, battery.getBinding().powerIcon.getVisibility());
    }

    @Test
    public void theSpeakerVolumeIsSavedOnACameraWithoutAntiFlicker() {
        ZasdSettingActivity hub = steps.openHub();
        // this camera model has a speaker but no anti-flicker setting
        JsonObject capabilities = ReflectionHelpers.getField(steps.camera, "capabilities");
        capabilities.getAsJsonObject("antiFlicker").addProperty("capability", 0);

        SettingBasicActivity basic = openBasic(hub);
        assertEquals(View.GONE, basic.getBinding().flashItem.getVisibility());
        assertEquals("50", basic.getBinding().audioItem.getTvValue());
        basic.getBinding().audioItem.performClick();
        SettingSteps.Opened<AudioSettingActivity> speaker = SettingSteps.open(basic, AudioSettingActivity.class);
        speaker.screen.getBinding().acsbContent.setProgress(70);
        speaker.screen.onBackPressed();
        speaker.returnResult();

        SettingSteps.save(basic);
        // The screen's finishing is not awaited here, so the save is checked by awaiting
        // horn_volume 70 on the camera.
        backends.await("volume saved", () -> steps.camera.getFunction("volumeAjust").contains("\"horn_volume\":70"));
    }
}
