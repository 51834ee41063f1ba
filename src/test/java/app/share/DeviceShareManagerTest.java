/*
 * Runs a device share between two accounts against local backends. The owner pairs a camera, asks
 * DeviceShareManager for a share QR bitmap and reads the link out of it. A second account then
 * redeems that link, and the camera appears in its group device list. Each asynchronous step is
 * waited on through the backends rule until its callback has fired.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.hm.HmSdk;
import com.hm.saas.bean.GroupDeviceBean;
import com.hm.saas.callback.GetShareQRBitmapListener;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.SdkSteps;
import com.lanviza.ishome.util.DeviceEventNotifier;

import org.junit.Test;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** A group share QR code made by the owner and redeemed by a second account (SaasService). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceShareManagerTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();

    private final SdkSteps sdk = new SdkSteps(backends);

    @Test
    public void secondAccountRedeemingTheShareQrSeesTheCamera() {
        sdk.startSdk(RuntimeEnvironment.getApplication(), DeviceEventNotifier.serverDomain, DeviceEventNotifier.baseWebUrl);
        sdk.signUpAndLogIn("ann@example.com", "secret1");
        // pairCamera returns the group id that the QR code is made for and that the redeemed
        // device must report.
        String groupId = sdk.pairCamera(backends.platform().switchOnCamera("CAM0001", "LIC0001"));

        QrCode qr = new QrCode();
        DeviceShareManager.INSTANCE.generateShareQr(groupId, qr);
        // Stops waiting on either callback, so a failure shows as a non-null error code rather
        // than a timeout.
        backends.await("share QR code", () -> qr.bitmap != null || qr.error != null);
        assertEquals(null, qr.error);
        String link = SdkSteps.readQrCode(qr.bitmap);
        assertTrue(link, link.startsWith(DeviceEventNotifier.baseWebUrl) && link.endsWith("?flag=20"));

        sdk.logOut();
        sdk.signUpAndLogIn("bob@example.com", "secret2");
        // The second account starts with no devices, so the one listed after redeeming comes from
        // the share.
        assertTrue(HmSdk.Companion.getSdkInstance().newGroupManager().getDeviceList().isEmpty());
        SdkSteps.Result joined = new SdkSteps.Result();
        DeviceShareManager.INSTANCE.shareToGroup2(link, joined);
        backends.await("share redeemed", joined::done);
        joined.assertOk();

        List<GroupDeviceBean> devices = HmSdk.Companion.getSdkInstance().newGroupManager().getDeviceList();
        assertEquals(1, devices.size());
        assertEquals("CAM0001", devices.get(0).getDeviceId());
        assertEquals(groupId, devices.get(0).getGroupId());
    }

    /**
     * Each field is set once by its callback; both are volatile so the waiting thread sees the
     * write.
     */
    static final class QrCode implements GetShareQRBitmapListener {
        volatile Bitmap bitmap;
        volatile Integer error;

        @Override
        public void getShareQRBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void onError(int errorCode) {
            error = errorCode;
        }
    }
}
