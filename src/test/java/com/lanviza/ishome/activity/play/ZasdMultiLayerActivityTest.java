package com.lanviza.ishome.activity.play;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.PlatformDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.res.ViewIds;

/** J17: the grid button of the device list opens the multi-view; each camera's tile reaches its first frame. */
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
    }
}
