package com.lanviza.ishome.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.activity.me.AlbumActivity;
import com.lanviza.ishome.standin.BackendsRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.res.StringResources;
import app.res.ViewIds;

/** J14: live view from the device list, to the first decoded frame; clarity, sound and the album button. */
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

        TextView clarity = live.findViewById(ViewIds.tv_clarity_land);
        assertEquals(live.getString(StringResources.player_sd), clarity.getText().toString());
        live.findViewById(ViewIds.fl_horizontal_clarity).performClick();
        assertEquals(live.getString(StringResources.player_hd), clarity.getText().toString());

        live.binding.ivPlayerVoice.performClick();
        assertTrue(live.binding.ivPlayerVoice.isSelected());

        steps.runFor(300);
        steps.tap(live.findViewById(ViewIds.tv_photo), AlbumActivity.class);
    }
}
