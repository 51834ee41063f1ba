/*
 * Checks that setting a record timer policy on a camera that has gone offline reports
 * ErrorEnum.ERR. The camera is paired and awaited online, then switched off and awaited offline,
 * before the policy is sent.
 */
package com.evlevio.smarthome.viewer.api.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.hm.HmSdk;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.PlatformDevice;
import com.lanviza.ishome.standin.SdkSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A camera's recording policies through the SDK's policy manager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HMPolicyManagerTest {

    private static final String CAMERA = "CAM0001";

    @Rule
    public final BackendsRule backends = new BackendsRule();

    private final SdkSteps sdk = new SdkSteps(backends);

    @Test
    public void aRecordTimerPolicyTheCameraCannotTakeReportsTheError() {
        sdk.startSdk(RuntimeEnvironment.getApplication(), "127.0.0.1", backends.web().url());
        sdk.signUpAndLogIn("pia@example.com", "secret1");
        PlatformDevice camera = backends.platform().switchOnCamera(CAMERA, "LIC-" + CAMERA);
        sdk.pairCamera(camera);
        backends.await("camera online", camera::isOnline);
        // Waiting for the camera to go offline makes the request meet an offline camera instead of
        // racing the switch-off.
        camera.switchOff();
        backends.await("camera offline", () -> !camera.isOnline());

        TimePolicyBean policy = new TimePolicyBean();
        policy.setPolicyId(DefaultPolicyIDEnum.CARD_RECORD_1.intValue());
        policy.setOpenFlag(true);
        // 0x7f sets the low seven bits of the week flag.
        policy.setWeekFlag(0x7f);
        // Start and end are 8 * 3600 = 28800 and 18 * 3600 = 64800.
        policy.setStartTime(8 * 3600);
        policy.setEndTime(18 * 3600);
        SdkSteps.Result result = new SdkSteps.Result();
        HmSdk.Companion.getSdkInstance().newPolicyInstance().setRecordTimerPolicy(CAMERA, policy, result);
        backends.await("timer policy answered", result::done);
        // Only the result code is checked, since done fires for success and failure alike.
        assertEquals(ErrorEnum.ERR.intValue(), result.code);
    }
}
