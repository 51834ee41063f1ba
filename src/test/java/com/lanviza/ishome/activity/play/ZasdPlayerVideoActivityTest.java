package com.lanviza.ishome.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.InversionTypeEnum;
import com.hm.video.player.MSPlayerView;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.UiSteps;
import com.lanviza.ishome.activity.me.AlbumActivity;
import com.lanviza.ishome.activity.setting.ZasdSettingActivity;
import com.lanviza.ishome.standin.BackendsRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.res.R;
import app.res.StringResources;
import app.res.ViewIds;

/** Live view from the device list, to the first decoded frame; clarity, sound, full screen with its PTZ pad and the album, playback and settings buttons. */
@RunWith(RobolectricTestRunner.class)
public class ZasdPlayerVideoActivityTest {

    private final BackendsRule backends = new BackendsRule();
    private final AppSession app = new AppSession(backends);
    @Rule
    public final RuleChain rules = LiveSteps.rules(backends, app);

    private final LiveSteps steps = new LiveSteps(backends, app);

    @Test
    public void liveViewFromTheDeviceListShowsTheFirstFrame() {
        steps.onDeviceList();
        ZasdPlayerVideoActivity live = steps.openLive();
        assertTrue(steps.camera.getDecodedFramesServed() > 0);
        // the picture without the other play states over it, the bar's buttons side by side, the
        // second page's function rows tall enough to tap
        assertFalse(live.findViewById(ViewIds.tv_disconnt_line).isShown());
        assertTrue(UiSteps.inWindow(live.binding.ivPlayerVoice).left > UiSteps.inWindow(live.binding.ivPlayerCapture).left);
        // the first page: PTZ and presets with their words, no alarm hub rows for a camera without one
        RecyclerView pages = (RecyclerView) live.vpContent.getChildAt(0);
        View first = pages.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(UiSteps.inWindow(first.findViewById(R.id.tv_player_collect)).left > UiSteps.inWindow(first.findViewById(R.id.tv_player_ptz)).left);
        assertFalse(first.findViewById(ViewIds.tv_has_zjbf).isShown());
        live.vpContent.setCurrentItem(1, false);
        steps.runFor(300);
        View second = pages.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(second.findViewById(ViewIds.ll_move_alarm).getHeight() > 0);
        // the last row shows whole, or the page scrolls to it
        View follow = second.findViewById(ViewIds.ll_move_follow);
        Rect seen = new Rect();
        assertTrue(follow.getLocalVisibleRect(seen) && seen.height() == follow.getHeight() || second.canScrollVertically(1));

        TextView clarity = live.findViewById(ViewIds.tv_clarity_land);
        assertEquals(live.getString(StringResources.player_sd), clarity.getText().toString());
        live.findViewById(ViewIds.fl_horizontal_clarity).performClick();
        assertEquals(live.getString(StringResources.player_hd), clarity.getText().toString());

        // the word under the sound picture turns the sound on, as the picture does
        TextView sound = (TextView) ((ViewGroup) live.binding.ivPlayerVoice.getParent()).getChildAt(1);
        assertEquals(live.getString(R.string.sound), sound.getText().toString());
        UiSteps.tapOn(sound);
        assertTrue(live.binding.ivPlayerVoice.isSelected());

        // full screen; back leaves full screen, not the player
        live.binding.ivPlayerFullscreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());
        steps.turn(live);
        assertEquals(View.GONE, live.binding.llPlayerCtrl.getVisibility());
        // the full-screen PTZ pad turns the camera
        live.ivPtzLand.performClick();
        LiveSteps.press(live.zasdPtzViewLand.findViewById(ViewIds.iv_left));
        backends.await("camera turned left", () -> steps.camera.getPanTilt()[0] < 0);
        live.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.getRequestedOrientation());
        steps.turn(live);
        assertEquals(View.VISIBLE, live.binding.llPlayerCtrl.getVisibility());
        assertFalse(live.isFinishing());

        // full screen again, past the guide: the 3D marker waits for a drag, the title bar's Back
        // word lies beside the title and a finger on it leaves full screen as the arrow above does
        live.binding.ivPlayerFullscreen.performClick();
        steps.turn(live);
        live.findViewById(ViewIds.rl_btn).performClick();
        steps.runFor(100);
        assertFalse(live.findViewById(com.evlevio.smarthome.viewer.R.id.threeDRoot).isShown());
        View backWord = live.findViewById(R.id.tv_land_back);
        assertTrue(backWord.getRight() <= live.findViewById(ViewIds.ico_land_title).getLeft());
        UiSteps.touch(backWord, backWord.getHeight() - 6, MotionEvent.ACTION_DOWN);
        UiSteps.touch(backWord, backWord.getHeight() - 6, MotionEvent.ACTION_UP);
        steps.runFor(100);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.getRequestedOrientation());
        steps.turn(live);

        steps.runFor(300);
        steps.tap(live.findViewById(ViewIds.tv_photo), AlbumActivity.class);
        steps.runFor(300);
        ZasdPlayBackActivity playback = steps.tap(live.findViewById(ViewIds.tv_playback), ZasdPlayBackActivity.class);
        assertEquals(LiveSteps.CAMERA, playback.getIntent().getStringExtra("DEVICE_ID"));
        steps.runFor(300);
        ZasdSettingActivity settings = steps.tap(live.findViewById(ViewIds.tv_settig), ZasdSettingActivity.class);
        assertFalse(settings.isFinishing());
    }

    @Test
    public void zoomInAndOutStepTheLivePictureOnThePadAndInFullScreen() {
        steps.onDeviceList();
        ZasdPlayerVideoActivity live = steps.openLive();
        MSPlayerView player = (MSPlayerView) ((ViewGroup) live.findViewById(ViewIds.video_layout)).getChildAt(0);
        // the PTZ pad: Zoom out at 1 changes nothing, Zoom in steps the picture up by 0.1
        UiSteps.tapOn(live.vpContent.findViewById(R.id.tv_player_ptz));
        UiSteps.tapOn(live.viewRocket.findViewById(ViewIds.iv_zoom_out));
        assertEquals(1f, player.getSoftZoomScale(0), 0f);
        UiSteps.tapOn(live.viewRocket.findViewById(ViewIds.iv_zoom_in));
        assertEquals(1.1f, player.getSoftZoomScale(0), 0f);
        // full screen, past the guide: its Zoom in picture, with its word, steps on from there
        live.binding.ivPlayerFullscreen.performClick();
        steps.turn(live);
        live.findViewById(ViewIds.rl_btn).performClick();
        TextView zoomIn = live.findViewById(ViewIds.iv_scale_in);
        assertEquals(live.getString(R.string.zoom_in), zoomIn.getText().toString());
        UiSteps.tapOn(zoomIn);
        assertEquals(1.2f, player.getSoftZoomScale(0), 0f);
    }

    @Test
    public void hubCameraShowsItsArmModeAndAwayModeSetsIt() {
        steps.onDeviceList(camera -> camera.fitIotHub());
        ZasdPlayerVideoActivity live = steps.openLive();
        // the first page shows the hub's rows, its mode (disarmed) selected; Away mode sets the hub away
        View first = ((RecyclerView) live.vpContent.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView;
        backends.await("the hub's mode shown", () -> first.findViewById(ViewIds.iv_has_cf).isSelected());
        assertTrue(first.findViewById(ViewIds.tv_has_zjbf).isShown() && first.findViewById(ViewIds.tv_has_wcbf).isShown());
        UiSteps.tapOn(first.findViewById(ViewIds.ll_wcbf));
        backends.await("the hub away", () -> steps.camera.iotHubSettings().contains("\"arm_mode\":2"));
        backends.await("Away mode selected", () -> first.findViewById(ViewIds.iv_has_wcbf).isSelected());
        assertFalse(first.findViewById(ViewIds.iv_has_cf).isSelected());
    }

    /** The panel's second page, shown. */
    private View secondPage(ZasdPlayerVideoActivity live) {
        live.vpContent.setCurrentItem(1, false);
        steps.runFor(300);
        return ((RecyclerView) live.vpContent.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView;
    }

    @Test
    public void nightVisionRowSetsTheCameraMode() {
        steps.onDeviceList();
        ZasdPlayerVideoActivity live = steps.openLive();
        View page = secondPage(live);
        assertFalse(page.findViewById(ViewIds.iv_player_night).isSelected());
        UiSteps.tapOn(page.findViewById(ViewIds.ll_night));
        // the chooser: Auto, Infrared, Color; Infrared chosen and confirmed
        Dialog chooser = UiSteps.dialog();
        RecyclerView modes = chooser.findViewById(ViewIds.rv_content);
        UiSteps.tapOn(modes.getChildAt(1).findViewById(ViewIds.iv_content));
        UiSteps.tapOn(chooser.findViewById(ViewIds.tv_confirm));
        backends.await("chooser closed", () -> !chooser.isShowing());
        assertEquals(IRModeEnum.IR, ((CameraBean) ReflectionHelpers.getField(steps.camera, "camera")).getCurIRWorkMode());
        steps.runFor(100);
        assertTrue(page.findViewById(ViewIds.iv_player_night).isSelected());
    }

    @Test
    public void flipAndSoundDetectionRowsSetTheCamera() {
        int voice = AIIoTTypeEnum.VOICE_ALARM_DETECT.intValue();
        steps.onDeviceList(camera -> camera.fitModule(voice, 0, "{\"Sensitive\":\"0\"}"));
        ZasdPlayerVideoActivity live = steps.openLive();
        View page = secondPage(live);
        assertFalse(page.findViewById(ViewIds.iv_player_flip).isSelected());
        UiSteps.tapOn(page.findViewById(ViewIds.ll_flip));
        CameraBean camera = ReflectionHelpers.getField(steps.camera, "camera");
        backends.await("camera flipped", () -> (camera.getCurInversionType() & InversionTypeEnum.VERTICAL_DOWN.intValue()) != 0);
        steps.runFor(100);
        assertTrue(page.findViewById(ViewIds.iv_player_flip).isSelected());
        // sound detection: switched on the camera's voice module
        assertFalse(page.findViewById(ViewIds.iv_player_voice_detection).isSelected());
        UiSteps.tapOn(page.findViewById(ViewIds.ll_voice_detection));
        backends.await("sound detection on", () -> steps.camera.moduleSettings(voice, 0).contains("\"Sensitive\":\"20\""));
        steps.runFor(100);
        assertTrue(page.findViewById(ViewIds.iv_player_voice_detection).isSelected());
    }
}
