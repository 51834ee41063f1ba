package com.lanviza.ishome.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Dialog;
import android.widget.ListView;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.lanviza.ishome.activity.HomeSteps;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.view.whellview.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.res.StringResources;
import app.res.ViewIds;
import com.lanviza.ishome.AppSession;

/** SD card state and format, recording mode, quality and schedule. */
@RunWith(RobolectricTestRunner.class)
public class SettingSdcardActivityTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();

    private final SettingSteps steps = new SettingSteps(backends);

    /**
     * Returns once the free-space text is filled, which means the camera's card report has reached
     * the screen.
     */
    private SettingSdcardActivity openSdcard(ZasdSettingActivity hub) {
        hub.getBinding().nilSdcard.performClick();
        SettingSdcardActivity sdcard = SettingSteps.open(hub, SettingSdcardActivity.class).screen;
        backends.await("card read", () -> !sdcard.getBinding().leftUseText.getText().toString().isEmpty());
        return sdcard;
    }

    /** Picks a time on the open time picker and confirms it. */
    private static void pickTime(int hour, int minute) {
        // The picker is the latest shown dialog; its wheels are set by index, which the read-back
        // 08:30 shows equals the hour and minute.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(ViewIds.hour)).setCurrentItem(hour);
        ((WheelView) picker.findViewById(ViewIds.mins)).setCurrentItem(minute);
        picker.findViewById(ViewIds.confirm).performClick();
    }

    private SettingRecrodActivity openSchedule(SettingSdcardActivity sdcard) {
        sdcard.getBinding().sdcardRecordItem.performClick();
        return SettingSteps.open(sdcard, SettingRecrodActivity.class).screen;
    }

    @Test
    public void ownerSetsTheRecordingAndFormatsTheCard() {
        ZasdSettingActivity hub = steps.openHub();
        long now = System.currentTimeMillis();
        // Clips an hour and half an hour before now give the card used space, so the used text
        // differs from the same string formatted with 0.0.
        steps.camera.recordToCard(now - 3_600_000, 600);
        steps.camera.recordToCard(now - 1_800_000, 600);
        SettingSdcardActivity sdcard = openSdcard(hub);
        String empty = String.format(sdcard.getString(StringResources.seting_sdcard_has_used), 0.0d);
        assertNotEquals(empty, sdcard.getBinding().hasUseText.getText().toString());
        assertEquals(sdcard.getString(StringResources.sdcard_model_event), sdcard.getBinding().sdcardModelItem.getTvValue());

        sdcard.getBinding().sdcardModelItem.performClick();
        SettingSteps.Opened<RecordModelActivity> mode = SettingSteps.open(sdcard, RecordModelActivity.class);
        // Row 1 switches event recording to continuous; this screen saves to the camera itself, so
        // its finishing is awaited before its result is returned.
        SettingSteps.tapRow(mode.screen.getBinding().rvAudioRecommend, 1);
        SettingSteps.save(mode.screen);
        backends.await("recording mode saved", mode.screen::isFinishing);
        mode.returnResult();
        assertEquals(sdcard.getString(StringResources.sdcard_model_continu), sdcard.getBinding().sdcardModelItem.getTvValue());

        SettingRecrodActivity schedule = openSchedule(sdcard);
        schedule.getBinding().alarmStartOne.performClick();
        pickTime(8, 30);
        SettingSteps.save(schedule);
        backends.await("schedule saved", schedule::isFinishing);

        // Format asks for confirmation in a dialog; success is known only by its toast, after
        // which the used text is back to zero.
        sdcard.getBinding().formatText.performClick();
        HomeSteps.clickInDialog(ViewIds.confirm);
        backends.await("card formatted", () -> sdcard.getString(StringResources.format_data_suc).equals(AppSession.lastToast()));
        assertEquals(empty, sdcard.getBinding().hasUseText.getText().toString());

        assertEquals(sdcard.getString(StringResources.player_hd), sdcard.getBinding().qxdItem.getTvValue());
        sdcard.getBinding().qxdItem.performClick();
        ListView qualities = ShadowDialog.getLatestDialog().findViewById(ViewIds.item_list);
        // Position 1 of the quality dialog switches HD to SD; saving the card screen then puts
        // StreamID 1 into the camera's RECORD module settings.
        qualities.performItemClick(null, 1, 1);
        assertEquals(sdcard.getString(StringResources.player_sd), sdcard.getBinding().qxdItem.getTvValue());
        SettingSteps.save(sdcard);
        backends.await("recording quality saved", () -> steps.camera.moduleSettings(AIIoTTypeEnum.RECORD.intValue(), 0)
                .contains("\"StreamID\":\"1\""));

        // Reopening reads all four settings from the camera, the schedule through a fresh schedule
        // screen.
        SettingSdcardActivity again = openSdcard(hub);
        assertEquals(empty, again.getBinding().hasUseText.getText().toString());
        assertEquals(again.getString(StringResources.sdcard_model_continu), again.getBinding().sdcardModelItem.getTvValue());
        assertEquals(again.getString(StringResources.player_sd), again.getBinding().qxdItem.getTvValue());
        assertEquals("08:30", openSchedule(again).getBinding().alarmStartTimeOne.getText().toString());
    }

    @Test
    public void aFormatTheCameraCannotDoSaysItFailed() {
        SettingSdcardActivity sdcard = openSdcard(steps.openHub());
        // The camera is switched off after the card was read, so only the format request fails.
        steps.camera.switchOff();
        sdcard.getBinding().formatText.performClick();
        HomeSteps.clickInDialog(ViewIds.confirm);
        backends.await("format failed", () -> sdcard.getString(StringResources.sdcard_error_fail).equals(AppSession.lastToast()));
    }

    @Test
    public void anEndTimeBeforeTheStartShowsItsMessage() {
        ZasdSettingActivity hub = steps.openHub();
        SettingRecrodActivity schedule = openSchedule(openSdcard(hub));
        // The start is 00:00 by default; an end of 00:00 is not after it, so the message shows and
        // the end stays 23:59.
        assertEquals("00:00", schedule.getBinding().alarmStartTimeOne.getText().toString());
        schedule.getBinding().alarmEndOne.performClick();
        pickTime(0, 0);
        assertEquals(schedule.getString(StringResources.begintime_over_endtime), AppSession.lastToast());
        assertEquals("23:59", schedule.getBinding().alarmEndTimeOne.getText().toString());
    }
}
