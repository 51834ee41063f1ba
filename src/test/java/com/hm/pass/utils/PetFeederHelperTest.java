/*
 * Exercises the device model of a camera that carries a pet feeder module, through PetFeederHelper
 * and, in one test, PirDetectHelper. Setup fits the feeder module with initial settings before
 * pairing and waits for the PaaS token. One test writes the auto-feed switch with one helper, then
 * reads it with a fresh helper and from the module settings the camera holds. Another sends a
 * manual feeding and inspects the command that arrived. The last checks that a suspended read is
 * resumed with an error once its helper is destroyed.
 */
package com.hm.pass.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.google.gson.JsonParser;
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

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** The PaaS device model through PetFeederHelper: a setting written is read back (PaasService). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PetFeederHelperTest {

    /**
     * Type number of the feeder module, used both to fit the module and to read its settings back.
     */
    private static final int FEEDER = AIIoTTypeEnum.AIIOT_TYPE_PET_FEEDER.intValue();

    @Rule
    public final BackendsRule backends = new BackendsRule();

    private final SdkSteps sdk = new SdkSteps(backends);
    /**
     * Kept so a test can read the module settings the camera holds after a write.
     */
    private PlatformDevice camera;

    @Before
    public void cameraWithAFeederOnTheAccount() {
        sdk.startSdk(RuntimeEnvironment.getApplication(), "127.0.0.1", backends.web().url());
        sdk.signUpAndLogIn("ann@example.com", "secret1");
        camera = backends.platform().switchOnCamera("CAM0003", "LIC0003");
        // Module index 0 starts with AutoFeedSwitch 0, so a fresh helper reads the switch as off,
        // as the first read asserts.
        camera.fitModule(FEEDER, 0, "{\"AutoFeedSwitch\":0,\"FeedSchedule\":[],\"FeedSpeed\":1,\"TotalVolume\":0}");
        sdk.pairCamera(camera);
        // Setup waits until the PaaS token has arrived before any test calls the helpers.
        sdk.awaitPaasToken();
    }

    @Test
    public void autoFeedSwitchSetIsReadBackFromTheDeviceModel() {
        PetFeederHelper helper = new PetFeederHelper("CAM0003");
        SdkSteps.Result read = new SdkSteps.Result();
        // initDetect loads the module settings and reports through read; the getters below are
        // checked only after it completes.
        helper.initDetect(read);
        backends.await("device model", read::done);
        read.assertOk();
        assertTrue(helper.getSupportPetFeeder());
        assertFalse(helper.getAutoFeedSwitch());

        SdkSteps.Result written = new SdkSteps.Result();
        helper.setAutoFeedSwitch(true, written);
        backends.await("setting saved", written::done);
        written.assertOk();

        // A second helper shares no state with the first, so its read shows what the device model
        // now stores.
        PetFeederHelper another = new PetFeederHelper("CAM0003");
        SdkSteps.Result reread = new SdkSteps.Result();
        another.initDetect(reread);
        backends.await("device model again", reread::done);
        reread.assertOk();
        assertTrue(another.getAutoFeedSwitch());
        // The camera's stored settings must hold the switch as 1; reading the field as a string
        // accepts it whether stored as a number or a string.
        assertEquals("1", JsonParser.parseString(camera.moduleSettings(FEEDER, 0)).getAsJsonObject().get("AutoFeedSwitch").getAsString());
    }

    @Test
    public void manualFeedingReachesTheCamera() {
        SdkSteps.Result fed = new SdkSteps.Result();
        new PetFeederHelper("CAM0003").ctrlManualFeeding(3, fed);
        backends.await("feeding command", fed::done);
        fed.assertOk();
        // Exactly one command reached the camera, and it carries the volume 3 given to
        // ctrlManualFeeding.
        assertEquals(1, backends.paas().commandsSentTo("CAM0003").size());
        assertTrue(backends.paas().commandsSentTo("CAM0003").get(0).contains("\"FeedVolume\":3"));
    }

    @Test
    public void pendingPirReadResumesItsCoroutineWhenTheHelperIsDestroyed() {
        PirDetectHelper helper = new PirDetectHelper("CAM0003");
        // A one-element array lets the anonymous continuation record its result from inside
        // resumeWith.
        Object[] resumed = {null};
        // The Kotlin suspend function is called from Java by passing the continuation as its last
        // argument.
        Object result = helper.initDetectKT(new Continuation<Integer>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object value) {
                resumed[0] = value;
            }
        });
        // COROUTINE_SUSPENDED means no answer was available yet and the continuation is still
        // pending.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), result);
        // Destroying the helper while the read is pending must resume the continuation; that may
        // happen later on the looper, hence the wait.
        helper.onDestroy();
        backends.await("coroutine resumed", () -> resumed[0] != null);
        // The resumed value is the ERR code rather than a detection result.
        assertEquals(ErrorEnum.ERR.intValue(), resumed[0]);
    }
}
