/*
 * Checks that live video from a camera added by license reaches its first decoded frame in
 * MSPlayerView. Setup starts the SDK in SaaS mode, registers an email account and logs in, and
 * switches a camera on. It hands the camera network settings as if it had scanned a QR code, waits
 * for it to be online, and adds it to the account by its license id. The test starts a real-time
 * stream on the player and waits for the first-frame callback, with one Frames object serving as
 * all three callbacks.
 */
package com.hm.video.player;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy;
import com.evlevio.smarthome.viewer.callback.FirstVideoFrameShowCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.PlayCallback;
import com.evlevio.smarthome.viewer.callback.StreamChannelCreatedCallback;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.hm.HmSdk;
import com.hm.saas.activator.license.HMLicenseAddManager;
import com.hm.saas.activator.license.ILicenseAddDeviceListener;
import com.hm.saas.api.IHMUserInfoManager;
import com.lanviza.ishome.standin.CameraPlatformRule;
import com.lanviza.ishome.standin.PlatformDevice;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MSPlayerViewTest {

    @Rule
    public final CameraPlatformRule platform = new CameraPlatformRule();

    /**
     * Kept from setup so the test can ask the camera how many decoded frames it served.
     */
    private PlatformDevice camera;

    @Before
    public void logInWithACamera() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationProxy.setApplication(app);
        HmSdk.Companion.init(app, "company", "app").setUseSaas(true).setServerDomain("127.0.0.1")
                .setBaseWebUrl("http://127.0.0.1/").build();
        IHMUserInfoManager users = HmSdk.Companion.getSdkInstance().newUserInfoManager();
        Done registered = new Done();
        // registerAccountWithEmail registers in one call, without the verification code step the
        // other tests take.
        users.registerAccountWithEmail("cat@example.com", "secret1", registered);
        platform.await("registration", () -> registered.done);
        Done login = new Done();
        users.loginByAccount("cat@example.com", AccountTypeEnum.EMAIL, "secret1", login);
        platform.await("login", () -> login.done);

        camera = platform.platform().switchOnCamera("CAM0002", "LIC0002");
        // The camera takes its network settings directly from this string; the app generates no QR
        // code here.
        camera.scanQrCode("n=HomeWiFi&p=wifi-password&f=33");
        // Setup adds the camera only after it reports being online.
        platform.await("camera online", camera::isOnline);
        Added added = new Added();
        // The camera is added by its license id, LIC0002, as switched on above, not by its device
        // id.
        new HMLicenseAddManager().addDevice("LIC0002", added);
        platform.await("camera added", () -> added.done);
    }

    @Test
    public void liveStreamReachesItsFirstDecodedFrame() {
        Frames frames = new Frames();
        MSPlayerView player = new MSPlayerView(RuntimeEnvironment.getApplication());
        // Frames is passed as the stream-channel, first-frame and play callback alike.
        player.initStream("CAM0002", frames, frames, frames);
        player.startRealTimeStream(0, null, null);

        // The wait ends only when onFirstVideoFrameShow has set firstFrame.
        platform.await("first decoded frame", () -> frames.firstFrame);
        // The stream is stopped before the assertions, so it is stopped even when one of them
        // fails.
        player.stopStream();

        assertTrue(frames.created);
        // The camera must report having served decoded frames, so the frame shown came from this
        // camera's stream.
        assertTrue(camera.getDecodedFramesServed() > 0);
    }

    /**
     * Turns an IResultCallback into a flag for platform.await; any error fails the test by
     * throwing from the callback.
     */
    static final class Done implements IResultCallback {
        boolean done;

        @Override
        public void onSuccess() {
            done = true;
        }

        @Override
        public void onError(int errorCode) {
            throw new AssertionError("SDK error " + errorCode);
        }
    }

    /**
     * Accepts only addDeviceToGroupSuccess; a device already added by this or another account, or
     * any error, fails the test.
     */
    static final class Added implements ILicenseAddDeviceListener {
        boolean done;

        @Override
        public void addDeviceToGroupSuccess(String deviceId, String groupId) {
            done = true;
        }

        @Override
        public void onAddedBySelf(String deviceId) {
            throw new AssertionError("already added " + deviceId);
        }

        @Override
        public void onAddedByOther(String deviceId, String ownerId, String nickName) {
            throw new AssertionError("added by " + ownerId);
        }

        @Override
        public void onError(int errorCode) {
            throw new AssertionError("SDK error " + errorCode);
        }
    }

    /**
     * One object for all three player callbacks, recording that the stream channel was created and
     * that the first frame was shown.
     */
    static final class Frames implements StreamChannelCreatedCallback, FirstVideoFrameShowCallback, PlayCallback {
        boolean created;
        boolean firstFrame;

        @Override
        public void onStreamChannelCreated() {
            created = true;
        }

        @Override
        public void onFirstVideoFrameShow() {
            firstFrame = true;
        }

        /**
         * Play state changes are ignored; only the first frame decides the test.
         */
        @Override
        public void onPlayState(int state, VODTypeEnum type, int playId) {
        }
    }
}
