package com.lanviza.ishome.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.activity.me.AlbumActivity;
import com.lanviza.ishome.activity.setting.ZasdSettingActivity;
import com.lanviza.ishome.standin.BackendsRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertTrue(live.binding.ivPlayerVoice.getLeft() > live.binding.ivPlayerCapture.getLeft());
        live.vpContent.setCurrentItem(1, false);
        steps.runFor(300);
        RecyclerView pages = (RecyclerView) live.vpContent.getChildAt(0);
        assertTrue(pages.findViewHolderForAdapterPosition(1).itemView.findViewById(ViewIds.ll_move_alarm).getHeight() > 0);

        TextView clarity = live.findViewById(ViewIds.tv_clarity_land);
        assertEquals(live.getString(StringResources.player_sd), clarity.getText().toString());
        live.findViewById(ViewIds.fl_horizontal_clarity).performClick();
        assertEquals(live.getString(StringResources.player_hd), clarity.getText().toString());

        live.binding.ivPlayerVoice.performClick();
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
        fingerOnWord(backWord, MotionEvent.ACTION_DOWN);
        fingerOnWord(backWord, MotionEvent.ACTION_UP);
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

    /** A finger on a word's text (its bottom line, under the picture it names), given to its window. */
    static void fingerOnWord(View word, int action) {
        int[] at = new int[2];
        word.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent touch = MotionEvent.obtain(now, now, action, at[0] + word.getWidth() / 2f, at[1] + word.getHeight() - 6, 0);
        word.getRootView().dispatchTouchEvent(touch);
        touch.recycle();
    }
}
