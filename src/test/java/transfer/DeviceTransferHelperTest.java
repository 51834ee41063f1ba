/*
 * Checks that DeviceTransferHelper moves a device from one account to another. The first account
 * pairs a camera, asks for a transfer QR code and reads the link from its bitmap. The second
 * account creates a family group and passes that link and group id to transferDevice. Afterwards
 * the camera is the only device in the second account's list and sits in its family group. The
 * first account's list is empty, and the platform names the second account as the owner. The test
 * runs on a plain Application, so it starts the SDK itself with DeviceEventNotifier's two
 * settings.
 */
package transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.hm.HmSdk;
import com.hm.saas.bean.GroupDeviceBean;
import com.hm.saas.callback.GetShareQRBitmapListener;
import com.hm.saas.callback.ICreateGroupCallback;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.SdkSteps;
import com.lanviza.ishome.util.DeviceEventNotifier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** A device handed to another account with a transfer QR code (SaasService). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceTransferHelperTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();

    private final SdkSteps sdk = new SdkSteps(backends);

    @Test
    public void transferMovesTheCameraToTheReceiversFamilyGroup() {
        // The backends rule sets these two values before the test, so the SDK talks to the test
        // backends.
        sdk.startSdk(RuntimeEnvironment.getApplication(), DeviceEventNotifier.serverDomain, DeviceEventNotifier.baseWebUrl);
        sdk.signUpAndLogIn("ann@example.com", "secret1");
        // pairCamera returns the group the camera joined, and the QR request needs that group id.
        String groupId = sdk.pairCamera(backends.platform().switchOnCamera("CAM0002", "LIC0002"));

        QrCode qr = new QrCode();
        DeviceTransferHelper.INSTANCE.requestShareQr(groupId, "CAM0002", qr);
        // Waits for either callback, so a failure shows up as an error code in the assertion
        // instead of a timeout.
        backends.await("transfer QR code", () -> qr.bitmap != null || qr.error != null);
        assertEquals(null, qr.error);
        String link = SdkSteps.readQrCode(qr.bitmap);
        // The link is the assertion message, so a mismatch shows what was decoded.
        assertTrue(link, link.endsWith("?flag=30"));

        sdk.logOut();
        String bob = sdk.signUpAndLogIn("bob@example.com", "secret2");
        Family family = new Family();
        // The receiving account needs a family group to put the camera in. autoCreateFamilyGroup
        // answers through Family.
        HmSdk.Companion.getSdkInstance().newGroupManager().autoCreateFamilyGroup(family);
        backends.await("family group", () -> family.groupId != null || family.error != null);
        assertEquals(null, family.error);

        SdkSteps.Result moved = new SdkSteps.Result();
        DeviceTransferHelper.INSTANCE.transferDevice(link, family.groupId, moved);
        // The transfer answers asynchronously, and the Result's done is polled as the wait
        // condition.
        backends.await("transfer", moved::done);
        moved.assertOk();

        List<GroupDeviceBean> devices = HmSdk.Companion.getSdkInstance().newGroupManager().getDeviceList();
        assertEquals(1, devices.size());
        assertEquals("CAM0002", devices.get(0).getDeviceId());
        assertEquals(family.groupId, devices.get(0).getGroupId());
        sdk.logOut();
        // Logging the first account back in checks its device list from its own side. Ownership is
        // read straight from the platform rather than through the SDK.
        sdk.logIn("ann@example.com", "secret1");
        assertTrue(HmSdk.Companion.getSdkInstance().newGroupManager().getDeviceList().isEmpty());
        assertEquals(bob, ownerOf("CAM0002"));
    }

    private String ownerOf(String deviceId) {
        return backends.platform().camera(deviceId).getOwnerId();
    }

    /**
     * Keeps whichever callback arrives. The fields are volatile because the test polls them from
     * its own loop while the SDK writes them.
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

    /**
     * Works like QrCode for autoCreateFamilyGroup: a group id on success or an error code. The
     * group type is ignored.
     */
    static final class Family implements ICreateGroupCallback {
        volatile String groupId;
        volatile Integer error;

        @Override
        public void onSuccess(String groupId, String groupType) {
            this.groupId = groupId;
        }

        @Override
        public void onError(int errorCode) {
            error = errorCode;
        }
    }
}
