package com.lanviza.ishome.activity.play;

import static app.res.R.string.ptz_left;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.UiSteps;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.PlatformDevice;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.device.DeviceManager;
import app.res.ViewIds;

/** The grid button of the device list opens the multi-view; each camera's tile reaches its first frame, and talk goes to the selected tile's camera. */
@RunWith(RobolectricTestRunner.class)
public class ZasdMultiLayerActivityTest {

    private final BackendsRule backends = new BackendsRule();
    private final AppSession app = new AppSession(backends);
    @Rule
    public final RuleChain rules = LiveSteps.rules(backends, app);

    private final LiveSteps steps = new LiveSteps(backends, app);

    @Test
    public void gridShowsEveryCameraOfTheList() {
        steps.onDeviceList();
        PlatformDevice second = steps.home.pairCamera("CAM0002");
        backends.await("both listed", 15_000, () -> steps.home.rows().getChildCount() == 2);

        ZasdMultiLayerActivity grid = steps.tap(steps.main.findViewById(ViewIds.iv_grid), ZasdMultiLayerActivity.class);
        View first = grid.findViewById(ViewIds.pb_progressBar);
        View other = grid.findViewById(ViewIds.pb_progressBar_1);
        backends.await("first frames", () -> first.getVisibility() == View.GONE && other.getVisibility() == View.GONE);
        assertTrue(steps.camera.getDecodedFramesServed() > 0);
        assertTrue(second.getDecodedFramesServed() > 0);
        // an online camera's tile says nothing of being offline; the empty tile does not spin
        assertFalse(grid.findViewById(ViewIds.tv_offline_1).isShown());
        assertFalse(grid.findViewById(ViewIds.pb_progressBar_3).isShown());
        // the black title bar's Back word reads white
        assertEquals(0xFFFFFFFF, ((TextView) grid.findViewById(ViewIds.tv_back)).getCurrentTextColor());

        // talk goes to the camera of the selected tile, whichever tile showed a frame last
        String topLeft = DeviceManager.getInstance().getDevices().get(0).getDeviceId();
        PlatformDevice[] tiles = topLeft.equals(LiveSteps.CAMERA)
                ? new PlatformDevice[] {steps.camera, second} : new PlatformDevice[] {second, steps.camera};
        int[] tileIds = {ViewIds.rl_content, ViewIds.rl_content_1};
        // the bar lies under the tiles; talk panel and landscape bar wait for their buttons
        assertTrue(grid.getBinding().viewPlayerBottom.getRoot().getTop() >= grid.getBinding().mlvContent.getBottom());
        assertFalse(grid.getBinding().viewSpeekBottom.getRoot().isShown());
        assertFalse(grid.getBinding().viewPlayerBottomLannd.getRoot().isShown());
        // the word under the talk picture opens the talk panel as the picture does
        TextView talkWord = (TextView) grid.getBinding().viewPlayerBottom.speakFrame.getChildAt(1);
        assertEquals(grid.getBinding().viewPlayerBottom.speakIcon.getContentDescription(), talkWord.getText().toString());
        UiSteps.tapOn(talkWord);
        assertTrue(grid.getBinding().viewSpeekBottom.getRoot().isShown());
        View talk = grid.getBinding().viewSpeekBottom.ivSpeakSigleHorizontal2;
        for (int i = 0; i < tiles.length; i++) {
            PlatformDevice camera = tiles[i];
            grid.findViewById(tileIds[i]).findViewById(R.id.rootView).performClick();
            talk.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
            backends.await("the selected camera hears the phone", () -> camera.getTalkFramesHeard() > 0);
            talk.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
            steps.runFor(300);
        }

        // a finger on the word of the pad's left arrow turns the selected tile's camera, as the arrow does
        ViewGroup pad = (ViewGroup) grid.getBinding().ccvContent.findViewById(ViewIds.iv_left).getParent();
        TextView left = (TextView) pad.getChildAt(pad.indexOfChild(pad.findViewById(ViewIds.iv_center)) + 1);
        assertEquals(grid.getString(ptz_left), left.getText().toString());
        float onWord = (left.getPaddingTop() + left.getHeight()) / 2f;
        UiSteps.touch(left, onWord, MotionEvent.ACTION_DOWN);
        UiSteps.touch(left, onWord, MotionEvent.ACTION_UP);
        backends.await("the selected camera turned left", () -> tiles[1].getPanTilt()[0] < 0);

        // full screen and back through the words of the two bars
        UiSteps.tapOn(grid.getBinding().viewPlayerBottom.fullscreenFrame.getChildAt(1));
        assertTrue(grid.getBinding().viewPlayerBottomLannd.getRoot().isShown());
        assertFalse(grid.getBinding().viewPlayerBottom.getRoot().isShown());
        UiSteps.tapOn(grid.getBinding().viewPlayerBottomLannd.flHorizontalFullscreenLand.getChildAt(0));
        assertTrue(grid.getBinding().viewPlayerBottom.getRoot().isShown());
    }

    @Test
    public void recordTappedTwiceWithAnOfflineCameraSelectedKeepsTheGridOpen() {
        steps.onDeviceList();
        steps.camera.switchOff();
        ((SmartRefreshLayout) steps.main.findViewById(ViewIds.srf_content)).autoRefresh();
        backends.await("the camera listed offline",
                () -> DeviceManager.getInstance().getDevices().get(0).getNet() == DeviceStatusEnum.OFFLINE.intValue());

        ZasdMultiLayerActivity grid = steps.tap(steps.main.findViewById(ViewIds.iv_grid), ZasdMultiLayerActivity.class);
        assertTrue(grid.findViewById(ViewIds.tv_offline_1).isShown());
        // record, then stop: the offline tile has no picture to record, and nothing is saved
        UiSteps.tapOn(grid.getBinding().viewPlayerBottom.videoFrame);
        UiSteps.tapOn(grid.getBinding().viewPlayerBottom.videoFrame);
        steps.runFor(500);
        assertFalse(grid.isFinishing());
    }

    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, 10, 0);
    }
}
