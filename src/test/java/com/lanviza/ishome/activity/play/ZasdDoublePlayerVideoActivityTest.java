package com.lanviza.ishome.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.standin.BackendsRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J14: a camera with two lenses opens the double player from the device list, to its first frame. */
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
    }
}
