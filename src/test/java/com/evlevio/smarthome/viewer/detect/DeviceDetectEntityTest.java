/*
 * Checks that a motion alarm policy saved for a paired camera through the SDK is what
 * DeviceDetectEntity later reports for that camera. The @Before step starts the SDK against the
 * test backends, signs an account up and logs it in, and pairs camera CAM0004. The test body then
 * saves the policy over the network and reads it back through the entity by device id.
 */
package com.evlevio.smarthome.viewer.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evlevio.smarthome.viewer.api.policy.PolicyFactory;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.hm.HmSdk;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.PlatformDevice;
import com.lanviza.ishome.standin.SdkSteps;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The detection settings DeviceDetectEntity reads from the camera's motion alarm policy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceDetectEntityTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();

    /**
     * Declared after the rule field, so backends is already assigned when this initializer runs
     * and both share the same backends.
     */
    private final SdkSteps sdk = new SdkSteps(backends);

    @Before
    public void cameraOnTheAccount() {
        sdk.startSdk(RuntimeEnvironment.getApplication(), "127.0.0.1", backends.web().url());
        sdk.signUpAndLogIn("ann@example.com", "secret1");
        PlatformDevice camera = backends.platform().switchOnCamera("CAM0004", "LIC0004");
        sdk.pairCamera(camera);
    }

    @Test
    public void motionPolicySavedOnTheCameraIsWhatTheEntityShows() {
        AlarmPolicyBean policy = PolicyFactory.getInstance().createMotionAlarmPolicy("CAM0004").getAlarmPolicyBean();
        // Every event of the new policy gets the window 3600 to 7200, which the final assertion
        // expects to show as 01:00-02:00, one and two hours.
        for (PolicyEventBean event : policy.getPolicyEventList()) {
            event.setStartTime(3600);
            event.setEndTime(7200);
        }
        SdkSteps.Result saved = new SdkSteps.Result();
        HmSdk.Companion.getSdkInstance().newPolicyInstance().setAlarmPolicy("CAM0004", policy, saved);
        // The save reports through saved asynchronously; await runs until saved::done holds, and
        // assertOk then fails the test on an error result.
        backends.await("policy saved", saved::done);
        saved.assertOk();

        // The entity is read only after the save has completed, so it must reflect the saved
        // policy.
        DeviceDetectEntity entity = DeviceDetectEntity.getInstance("CAM0004");
        assertTrue(entity.getMainOpenFlag());
        assertTrue(entity.isSupportMotion());
        assertTrue(entity.isMotionOpen());
        assertTrue(entity.isSupportHuman());
        assertEquals("01:00-02:00", entity.getFormattedAlarmPeriod());
    }
}
