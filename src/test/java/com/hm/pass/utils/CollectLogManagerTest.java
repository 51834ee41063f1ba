/*
 * Checks that CollectLogManager, asked to share logs from an activity, starts a system chooser for
 * a result from that activity, with the request code passed in and without FLAG_ACTIVITY_NEW_TASK.
 * Robolectric records the start instead of launching anything, so the test reads the recorded
 * intent back from the activity's shadow.
 */
package com.hm.pass.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.SdkSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The collected logs shared through the system chooser (CollectLogManager.startSystemShareOrEmail). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollectLogManagerTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();

    private final SdkSteps sdk = new SdkSteps(backends);

    @Test
    public void shareFromAnActivityStaysInItsTaskSoTheResultComesBack() {
        // The SDK is started but no account is logged in; sharing needs neither pairing nor login.
        sdk.startSdk(RuntimeEnvironment.getApplication(), "127.0.0.1", backends.web().url());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new CollectLogManager(RuntimeEnvironment.getApplication(), "", "")
                .startSystemShareOrEmail(activity, 7, "support@example.com", "logs", "Share");

        // A start made through startActivityForResult is recorded here together with its request
        // code.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        // 7 is the request code handed to startSystemShareOrEmail, the one the activity would
        // receive back in onActivityResult.
        assertEquals(7, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        // a chooser started in a new task hands the activity a cancelled result at once
        assertEquals(0, started.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
