/*
 * Checks the QR pairing path end to end: after login, a camera that reads the app's pairing code
 * is added to a group and is then the only device in the group manager's list. Setup initializes
 * the SDK in SaaS mode, requests a verification code, registers with the code the platform records
 * as sent, and logs in. Each of these steps waits on a Done callback that fails the test on any
 * error. Pairing records the QR manager's listener callbacks, which the test polls through
 * platform.await.
 */
package com.hm.saas.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum;
import com.hm.HmSdk;
import com.hm.saas.activator.qr.HmQRActivatorManager;
import com.hm.saas.activator.qr.IQRAddDeviceListener;
import com.hm.saas.api.IHMUserInfoManager;
import com.hm.saas.bean.GroupDeviceBean;
import com.lanviza.ishome.standin.CameraPlatformRule;
import com.lanviza.ishome.standin.PlatformDevice;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Runs under Robolectric with a plain Application, so setup hands that application to
 * ApplicationProxy before the SDK is initialized.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HMGroupManagerTest {

    @Rule
    public final CameraPlatformRule platform = new CameraPlatformRule();

    private IHMUserInfoManager users;

    @Before
    public void startSdkAndLogIn() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationProxy.setApplication(app);
        // setUseSaas(true) selects the SaaS mode for the managers created from this SDK instance.
        HmSdk.Companion.init(app, "company", "app").setUseSaas(true).setServerDomain("127.0.0.1")
                .setBaseWebUrl("http://127.0.0.1/").build();
        users = HmSdk.Companion.getSdkInstance().newUserInfoManager();

        Done code = new Done();
        // The code is requested first because registration needs the code the platform sent, read
        // back with lastCodeSentTo.
        users.getAccountVerifyCode("bob@example.com", AccountTypeEnum.EMAIL, VerifyCodeTypeEnum.REGIST, VerifyCodePlatEnum.EMAILSDK, code);
        platform.await("verification code", () -> code.done);
        Done registered = new Done();
        users.registerByAccount("bob@example.com", AccountTypeEnum.EMAIL, platform.platform().lastCodeSentTo("bob@example.com"),
                "secret1", VerifyCodePlatEnum.EMAILSDK, registered);
        platform.await("registration", () -> registered.done);
        Done login = new Done();
        users.loginByAccount("bob@example.com", AccountTypeEnum.EMAIL, "secret1", login);
        platform.await("login", () -> login.done);
    }

    @Test
    public void cameraBoundToTheAccountAppearsInTheGroupDeviceList() {
        PlatformDevice camera = platform.platform().switchOnCamera("CAM0001", "LIC0001");
        Pairing pairing = new Pairing();
        HmQRActivatorManager qr = HmQRActivatorManager.Companion.getInstance();
        // The test waits for getBindCodeSuccess from this listener before it generates the QR
        // code.
        qr.init(pairing);
        platform.await("bind code", () -> pairing.bindCode);

        // the camera reads the pairing QR code the app shows
        camera.scanQrCode(qr.generateQRCode("HomeWiFi", "wifi-password", false, false));
        // The wait ends on success or on any failure callback, so a rejected pairing fails at
        // assertNull instead of by timing out.
        platform.await("camera added", () -> pairing.groupId != null || pairing.error != null);
        // Releasing before the assertions means the manager is released even when one of them
        // fails.
        qr.release();

        assertNull(pairing.error);
        // Read after pairing has finished; the account must hold exactly this one camera.
        List<GroupDeviceBean> devices = HmSdk.Companion.getSdkInstance().newGroupManager().getDeviceList();
        assertEquals(1, devices.size());
        assertEquals("CAM0001", devices.get(0).getDeviceId());
        // The device must sit in the group that addDeviceToGroupSuccess reported.
        assertEquals(pairing.groupId, devices.get(0).getGroupId());
    }

    /**
     * Turns an IResultCallback into a flag for platform.await; any error code fails the test at
     * once by throwing from the callback.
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
     * Records the QR pairing outcome: bindCode once a bind code exists, groupId on success, and a
     * message in error for every other outcome, including a device already added by this or
     * another account.
     */
    static final class Pairing implements IQRAddDeviceListener {
        boolean bindCode;
        String groupId;
        /**
         * Non-null means pairing ended without adding the device; a later callback overwrites an
         * earlier message.
         */
        String error;

        @Override
        public void getBindCodeSuccess() {
            bindCode = true;
        }

        @Override
        public void onAddedBySelf(String deviceId) {
            error = "added by self " + deviceId;
        }

        @Override
        public void onAddedByOther(String deviceId, String deviceName, String groupId) {
            error = "added by other " + deviceId;
        }

        @Override
        public void addDeviceToGroupSuccess(String deviceId, String groupId) {
            this.groupId = groupId;
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            error = errorCode + " " + errorMsg;
        }
    }
}
