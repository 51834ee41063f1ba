package com.lanviza.ishome.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.InversionTypeEnum;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.UiSteps;
import com.lanviza.ishome.standin.BackendsRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.res.R;
import app.res.ViewIds;

/** A camera with two lenses opens the double player from the device list, to its first frame; its full-screen PTZ pad turns the camera. */
@RunWith(RobolectricTestRunner.class)
public class ZasdDoublePlayerVideoActivityTest {

    private final BackendsRule backends = new BackendsRule();
    private final AppSession app = new AppSession(backends);
    @Rule
    public final RuleChain rules = LiveSteps.rules(backends, app);

    private final LiveSteps steps = new LiveSteps(backends, app);

    @Test
    public void twoLensCameraOpensTheDoublePlayer() {
        steps.onDeviceList(camera -> camera.fitSecondLens());
        ZasdDoublePlayerVideoActivity live = steps.tap(steps.row(0), ZasdDoublePlayerVideoActivity.class);
        steps.awaitFirstFrame(live);
        assertTrue(steps.camera.getDecodedFramesServed() > 0);
        assertEquals(LiveSteps.CAMERA, live.getDevice().getDeviceId());
        // portrait: the landscape bars and the talk panel wait for their buttons, the bar's
        // pictures stand side by side under the lenses, a word acts as its picture, and the guide's word closes the guide
        assertFalse(live.findViewById(ViewIds.horizontal_ctrl).isShown());
        assertFalse(live.findViewById(ViewIds.horizontal_speek).isShown());
        ViewGroup sound = (ViewGroup) live.ivVoiceBottom.getParent();
        assertTrue(sound.getLeft() > ((View) live.ivSpeekBottom.getParent()).getLeft());
        assertTrue(live.viewBottomCtrl.getTop() >= live.videoContainer.getBottom());
        UiSteps.tapOn(sound.getChildAt(1));
        assertTrue(live.ivVoiceBottom.isSelected());
        UiSteps.tapOn(live.findViewById(ViewIds.tv_study));
        assertEquals(View.GONE, live.viewDoubleSkip.getVisibility());

        // the phone turned: full screen, whose PTZ pad turns the camera
        Configuration land = new Configuration(live.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        live.onConfigurationChanged(land);
        // the title bar's picture button that shows the controls has its word under it
        View ctrl = live.findViewById(ViewIds.ico_land_ctrl);
        ViewGroup bar = (ViewGroup) ctrl.getParent();
        assertEquals(live.getString(R.string.more), ((TextView) bar.getChildAt(bar.indexOfChild(ctrl) + 1)).getText().toString());
        live.ivPtzLand.performClick();
        LiveSteps.press(live.zasdPtzViewLand.findViewById(ViewIds.iv_left));
        backends.await("camera turned left", () -> steps.camera.getPanTilt()[0] < 0);
        // the word under the controls' picture does what the picture does: the controls go
        UiSteps.tapOn(bar.getChildAt(bar.indexOfChild(ctrl) + 1));
        assertFalse(live.findViewById(ViewIds.horizontal_ctrl).isShown());
    }

    @Test
    public void theViewsOwnTitleBarsBackWordClosesIt() {
        steps.onDeviceList(camera -> camera.fitSecondLens());
        ZasdDoublePlayerVideoActivity live = steps.tap(steps.row(0), ZasdDoublePlayerVideoActivity.class);
        steps.awaitFirstFrame(live);
        // one title bar, the view's own, whose Back word lies in its picture's touch area and closes the view
        assertFalse(live.findViewById(ViewIds.re_actionbar).isShown());
        View word = live.findViewById(R.id.tv_back_new);
        assertTrue(UiSteps.inWindow(live.findViewById(ViewIds.ico_back_new)).contains(UiSteps.inWindow(word)));
        UiSteps.tapOn(word);
        backends.await("the view closed", live::isFinishing);
    }

    /**
     * A preset's snapshot that got no picture: DeviceManager.captureVideoImages hands the callback
     * code -1 and no bitmap; no name is asked and the presets stay open.
     */
    @Test
    public void aFailedSnapshotAsksForNoName() {
        steps.onDeviceList(camera -> camera.fitSecondLens());
        ZasdDoublePlayerVideoActivity live = steps.tap(steps.row(0), ZasdDoublePlayerVideoActivity.class);
        steps.awaitFirstFrame(live);
        UiSteps.tapOn(live.vpContent.findViewById(R.id.tv_player_collect));
        Dialog presets = ShadowDialog.getLatestDialog();

        new CollectNameCallback(live).onResult(-1, LiveSteps.CAMERA, null);
        steps.runFor(300);
        assertSame(presets, ShadowDialog.getLatestDialog());
        assertTrue(presets.isShowing());
    }

    @Test
    public void twoLensHubCameraShowsItsArmModeAndAwayModeSetsIt() {
        steps.onDeviceList(camera -> {
            camera.fitSecondLens();
            camera.fitIotHub();
        });
        ZasdDoublePlayerVideoActivity live = steps.tap(steps.row(0), ZasdDoublePlayerVideoActivity.class);
        steps.awaitFirstFrame(live);
        // the first page shows the hub's rows, its mode (disarmed) selected; Away mode sets the hub away
        View first = ((RecyclerView) live.vpContent.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView;
        backends.await("the hub's mode shown", () -> first.findViewById(ViewIds.iv_has_cf).isSelected());
        assertTrue(first.findViewById(ViewIds.tv_has_zjbf).isShown() && first.findViewById(ViewIds.tv_has_wcbf).isShown());
        // the page scrolled down to Away mode, below the PTZ row
        View away = first.findViewById(ViewIds.ll_wcbf);
        away.requestRectangleOnScreen(new Rect(0, 0, away.getWidth(), away.getHeight()), true);
        UiSteps.tapOn(away);
        backends.await("the hub away", () -> steps.camera.iotHubSettings().contains("\"arm_mode\":2"));
        backends.await("Away mode selected", () -> first.findViewById(ViewIds.iv_has_wcbf).isSelected());
        assertFalse(first.findViewById(ViewIds.iv_has_cf).isSelected());
    }

    @Test
    public void nightVisionAndFlipRowsSetTheCamera() {
        steps.onDeviceList(camera -> camera.fitSecondLens());
        ZasdDoublePlayerVideoActivity live = steps.tap(steps.row(0), ZasdDoublePlayerVideoActivity.class);
        steps.awaitFirstFrame(live);
        live.vpContent.setCurrentItem(1, false);
        steps.runFor(300);
        View page = ((RecyclerView) live.vpContent.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView;
        CameraBean settings = ReflectionHelpers.getField(steps.camera, "camera");
        // the page is short: scrolled to each row before its tap; night vision: Color chosen in
        // the chooser and confirmed
        page.scrollTo(0, page.findViewById(ViewIds.ll_night).getTop());
        UiSteps.tapOn(page.findViewById(ViewIds.ll_night));
        Dialog chooser = UiSteps.dialog();
        UiSteps.tapOn(((RecyclerView) chooser.findViewById(ViewIds.rv_content)).getChildAt(2).findViewById(ViewIds.iv_content));
        UiSteps.tapOn(chooser.findViewById(ViewIds.tv_confirm));
        backends.await("chooser closed", () -> !chooser.isShowing());
        assertEquals(IRModeEnum.FULLCOLOR, settings.getCurIRWorkMode());
        // flip image
        page.scrollTo(0, page.findViewById(ViewIds.ll_flip).getTop());
        UiSteps.tapOn(page.findViewById(ViewIds.ll_flip));
        backends.await("camera flipped", () -> (settings.getCurInversionType() & InversionTypeEnum.VERTICAL_DOWN.intValue()) != 0);
        steps.runFor(100);
        assertTrue(page.findViewById(ViewIds.iv_player_night).isSelected());
        assertTrue(page.findViewById(ViewIds.iv_player_flip).isSelected());
    }
}
