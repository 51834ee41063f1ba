package com.lanviza.ishome.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.UiSteps;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.view.whellview.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.res.AttrRes;
import app.res.StringResources;
import app.res.ViewIds;

/**
 * Alarm and detection settings from the settings hub: the camera's detection switches and
 * levels, detection area, fence, siren sound, alarm hours, motion sensitivity and the notice
 * interval, written to the camera and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class ZasdAlarmSettiingActivityTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();

    private final SettingSteps steps = new SettingSteps(backends);

    /**
     * Returns once the cry detection row has a value, which the camera's per-detection answers
     * fill in.
     */
    private ZasdAlarmSettiingActivity openAlarmSettings(ZasdSettingActivity hub) {
        hub.getBinding().nilAlarmSetting.performClick();
        ZasdAlarmSettiingActivity alarm = SettingSteps.open(hub, ZasdAlarmSettiingActivity.class).screen;
        // the camera answers the capability query, then each detection's setting in turn
        backends.await("detections read", () -> !alarm.getBinding().nilCryDetection.getTvValue().isEmpty());
        return alarm;
    }

    /** Picks a time on the open time picker and confirms it. */
    private static void pickTime(int hour, int minute) {
        // The picker is the latest shown dialog; its wheels are set by index, which the read-back
        // 22:00-06:30 shows equals the hour and minute.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(ViewIds.hour)).setCurrentItem(hour);
        ((WheelView) picker.findViewById(ViewIds.mins)).setCurrentItem(minute);
        picker.findViewById(ViewIds.confirm).performClick();
    }

    @Test
    public void ownerChangesDetectionSettingsAndTheyReadBack() {
        // The no-argument openHub pairs the single default camera, which becomes steps.camera.
        ZasdSettingActivity hub = steps.openHub();
        ZasdAlarmSettiingActivity alarm = openAlarmSettings(hub);
        assertEquals(View.VISIBLE, alarm.getBinding().nilPetDetection.getVisibility());
        // show_sensitive labels the motion sensitivity picker and show_sensitive_low labels the
        // fall levels; fall detection starts at entry 1.
        String[] levels = alarm.getResources().getStringArray(AttrRes.show_sensitive);
        String[] lowLevels = alarm.getResources().getStringArray(AttrRes.show_sensitive_low);
        assertEquals(lowLevels[1], alarm.getBinding().nilFallDetection.getTvValue());

        steps.flip(alarm.getBinding().nilPetDetection);
        // Pet detection is written as soon as its switch flips, without saving the screen.
        backends.await("pet detection on", () -> steps.camera.getFunction("petDetect").contains("\"enable\":1"));

        alarm.getBinding().nilFallDetection.performClick();
        RecyclerView fallLevels = ShadowDialog.getLatestDialog().findViewById(ViewIds.rl_content);
        // The level dialog's list fills asynchronously; once it holds three rows, row 2 shows
        // lowLevels[2] and sends sensitivity 2.
        backends.await("fall levels shown", () -> fallLevels.getChildCount() == 3);
        SettingSteps.tapRow(fallLevels, 2);
        assertEquals(lowLevels[2], alarm.getBinding().nilFallDetection.getTvValue());
        backends.await("fall detection set", () -> steps.camera.getFunction("fallDetect").contains("\"sensitivity\":2"));

        // The siren switch and the sound in row 2, shown as custom_voice entry 2, reach the camera
        // only after the whole screen is saved.
        steps.flip(alarm.getBinding().nilHumenBeer);
        alarm.getBinding().nilHumenBeerAudio.performClick();
        SettingSteps.Opened<BeerAudioActivity> sounds = SettingSteps.open(alarm, BeerAudioActivity.class);
        SettingSteps.tapRow(sounds.screen.getBinding().recommendList, 2);
        SettingSteps.save(sounds.screen);
        sounds.returnResult();
        String[] voices = alarm.getResources().getStringArray(AttrRes.custom_voice);
        assertEquals(voices[2], alarm.getBinding().nilHumenBeerAudio.getTvValue());

        steps.flip(alarm.getBinding().nilDetecationnArea);
        alarm.getBinding().nilDetecationnAreaSet.performClick();
        SettingSteps.Opened<DetectionAreaActivity> area = SettingSteps.open(alarm, DetectionAreaActivity.class);
        // Save lies on the screen, below the snapshot: a tap on it saves
        UiSteps.tapOn(area.screen.getBinding().tvSave);
        area.returnResult();
        // The flipped area switch makes the camera's mdAlarmZone carry enable 1.
        backends.await("detection area set", () -> steps.camera.getFunction("mdAlarmZone").contains("\"enable\":1"));

        alarm.getBinding().nilElectronicFence.performClick();
        ElectronActivity fence = SettingSteps.open(alarm, ElectronActivity.class).screen;
        // The fence screen is ready once its view holds the camera's six points; it saves and
        // closes itself, so no result is returned.
        backends.await("fence read", () -> fence.getBinding().gfvContent.getAllPoint().size() == 6);
        UiSteps.tapOn(fence.getBinding().tvSave);
        backends.await("fence saved", fence::isFinishing);
        assertTrue(steps.camera.getFunction("eleFence").contains("\"pointNum\":6"));

        alarm.getBinding().nilBjsd.performClick();
        SettingSteps.Opened<SettingAlarmTimeActivity> hours = SettingSteps.open(alarm, SettingAlarmTimeActivity.class);
        hours.screen.getBinding().alarmStart.performClick();
        pickTime(22, 0);
        hours.screen.getBinding().alarmEnd.performClick();
        pickTime(6, 30);
        // 22:00 to 06:30 crosses midnight, so the next-day label shows and the row's text starts
        // with the range followed by the next-day string.
        assertEquals(View.VISIBLE, hours.screen.getBinding().tvOtherDay.getVisibility());
        SettingSteps.save(hours.screen);
        hours.returnResult();
        String schedule = alarm.getBinding().nilBjsd.getTvValue();
        assertTrue(schedule, schedule.startsWith("22:00-06:30" + alarm.getString(StringResources.setting_alarm_notifications_next)));

        alarm.getBinding().nilLmd.performClick();
        SettingSteps.Opened<SensitivityActivity> picker = SettingSteps.open(alarm, SensitivityActivity.class);
        SettingSteps.tapRow(picker.screen.getBinding().contentList, 3);
        SettingSteps.save(picker.screen);
        picker.returnResult();
        // Row 3 of the picker reads back as entry 3 of show_sensitive.
        assertEquals(levels[3], alarm.getBinding().nilLmd.getTvValue());

        SettingSteps.save(alarm);
        backends.await("alarm policy saved", alarm::isFinishing);
        // The siren is checked on the camera only after the alarm screen has finished saving.
        backends.await("siren saved", () -> steps.camera.getFunction("siren").contains("\"sound\":2")
                && steps.camera.getFunction("siren").contains("\"enable\":1"));

        ZasdAlarmSettiingActivity again = openAlarmSettings(hub);
        assertEquals(levels[3], again.getBinding().nilLmd.getTvValue());
        assertEquals(schedule, again.getBinding().nilBjsd.getTvValue());
        assertEquals(lowLevels[2], again.getBinding().nilFallDetection.getTvValue());
        // Pet detection and the siren sound may arrive after the cry detection row that
        // openAlarmSettings waits for, so they are awaited.
        backends.await("pet detection read", () -> again.getBinding().nilPetDetection.isChecked());
        backends.await("siren read", () -> voices[2].equals(again.getBinding().nilHumenBeerAudio.getTvValue()));
        assertTrue(again.getBinding().nilHumenBeer.isChecked());
        assertTrue(again.getBinding().nilDetecationnArea.isChecked());
        again.finish();

        hub.getBinding().nilNotice.performClick();
        SettingSteps.Opened<SettingNoticeActivity> notice = SettingSteps.open(hub, SettingNoticeActivity.class);
        // The interval result goes to the notice screen, whose own save reaches the camera; its
        // result then makes the hub show on.
        assertTrue(notice.screen.getBinding().nilNotice.isChecked());
        notice.screen.getBinding().nilNoticeInterval.performClick();
        SettingSteps.Opened<SensitivityActivity> interval = SettingSteps.open(notice.screen, SensitivityActivity.class);
        SettingSteps.tapRow(interval.screen.getBinding().contentList, 1);
        SettingSteps.save(interval.screen);
        interval.returnResult();
        SettingSteps.save(notice.screen);
        backends.await("notice saved", notice.screen::isFinishing);
        notice.returnResult();
        assertEquals(hub.getString(StringResources.setting_open), hub.getBinding().nilNotice.getTvValue());

        hub.getBinding().nilNotice.performClick();
        SettingNoticeActivity noticeAgain = SettingSteps.open(hub, SettingNoticeActivity.class).screen;
        // Row 1 of the interval picker reads back as 5 in the minutes string.
        assertEquals(String.format(hub.getString(StringResources.setting_alarm_notifications_min), "5"),
                noticeAgain.getBinding().nilNoticeInterval.getTvValue());
    }

    /** A notice save the camera answers with an error: the failure is told and the screen stays open. */
    @Test
    public void aNoticeSaveTheCameraRefusesKeepsTheScreenOpen() {
        // The notice screen opens before the camera is switched off, so only the save meets the
        // refusing camera.
        ZasdSettingActivity hub = steps.openHub();
        hub.getBinding().nilNotice.performClick();
        SettingNoticeActivity notice = SettingSteps.open(hub, SettingNoticeActivity.class).screen;
        steps.camera.switchOff();
        SettingSteps.save(notice);
        String failed = notice.getString(StringResources.setting_save_failed);
        // Either outcome ends the wait; the screen must then still be open, so the toast alone is
        // not enough.
        backends.await("save answered", () -> notice.isFinishing() || failed.equals(AppSession.lastToast()));
        assertFalse(notice.isFinishing());
    }
}
