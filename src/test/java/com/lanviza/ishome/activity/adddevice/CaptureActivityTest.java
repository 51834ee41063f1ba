/*
 * Drives the scan screen in Robolectric and checks what follows each kind of code. Each test logs
 * in through Screens, taps the Home tab's scan button, and hands a generated QR bitmap to the
 * scanner view. It then checks the resulting dialog, screen, toast or backend owner. For the share
 * and transfer tests, another account pairs CAM0020 and produces its QR bitmap before the user
 * logs in, and the test reads the link back out of that bitmap.
 */
package com.lanviza.ishome.activity.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.hmsscankit.RemoteView;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.UiSteps;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.PlatformDevice;
import com.lanviza.ishome.standin.SdkSteps;
import com.lanviza.ishome.util.BitmapUtils;
import com.hm.saas.callback.GetShareQRBitmapListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.device.DeviceManager;
import app.res.StringResources;
import app.res.ViewIds;
import app.share.DeviceShareManager;
import transfer.DeviceTransferHelper;

/** Codes scanned from the Home tab's scan button. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();
    @Rule
    public final AppSession app = new AppSession(backends);

    /**
     * This must come after both rules, because Java runs field initialisers in order and
     * reordering them would pass nulls to Screens.
     */
    private final Screens screens = new Screens(backends, app);

    @Test
    public void fourGLicenceCodeAddsTheCameraAndAStrangeCodeIsRefused() {
        // The licence given here is the one that appears after s= in the code scanned below, which
        // ties that code to this camera.
        PlatformDevice camera = backends.platform().switchOnCamera("CAM0013", "LIC4G000013");
        camera.insertSimCard();
        // Passing null skips the pre-login step, so the SDK is not logged in before the user.
        MainActivity main = screens.startAndLogIn(null);
        CaptureActivity capture = openScanner(main);

        // The text hello is scanned first and must be refused with the scan_invalid dialog, which
        // is dismissed with got_it before the second scan.
        scan(capture, "hello");
        assertEquals(capture.getString(StringResources.scan_invalid), UiSteps.dialogMessage());
        UiSteps.clickDialogButton(capture.getString(StringResources.got_it));

        scan(capture, "f=1&d=1&w=20&u=1&p=abc&s=LIC4G000013");
        // This follows the bind status and success screens, checks that the success screen names
        // CAM0013, renames it Barn, and waits for an online Barn row on the main screen.
        screens.bindAndName(main, "CAM0013", "Barn");
    }

    @Test
    public void wifiLicenceCodeOpensTheWifiCameraSetup() {
        MainActivity main = screens.startAndLogIn(null);
        CaptureActivity capture = openScanner(main);
        // the preview fills the screen under the scan frame, and Album lies under the frame
        View frame = capture.getBinding().cropView;
        // The content frame must reach below the crop frame's bottom edge, or the preview would
        // have collapsed.
        assertTrue("the preview has no height", capture.getBinding().flContent.getHeight() > frame.getBottom());
        // Both rectangles are in window coordinates, so the Album label's top must sit at or below
        // the crop frame's bottom on screen.
        assertTrue("Album lies on the scan frame", UiSteps.inWindow(capture.getBinding().tvPhoto).top >= UiSteps.inWindow(frame).bottom);
        scan(capture, "f=1&d=1&w=08&u=1&p=abc&s=LICWIFI00014");
        InitAddActivity init = screens.follow(InitAddActivity.class);
        assertEquals(init.getString(StringResources.add_scan_device_tip_2), init.getBinding().searchPrompt.getText().toString());
    }

    @Test
    public void shareCodeOfAnotherAccountBringsItsCameraToTheList() {
        // A one-element array lets the lambda store the link, because captured locals must be
        // effectively final.
        String[] link = new String[1];
        MainActivity main = screens.startAndLogIn(() -> link[0] = codeOfOtherAccount(false));
        CaptureActivity capture = openScanner(main);
        scan(capture, link[0]);
        // Success shows only as a toast, so the test polls the last toast until it equals
        // setting_share_suc.
        screens.await("shared", () -> capture.getString(StringResources.setting_share_suc).equals(AppSession.lastToast()));
        screens.awaitStarted(MainActivity.class);
        // The device list is synced explicitly so that the shared CAM0020 row can appear.
        DeviceManager.getInstance().syncDevices();
        screens.awaitOnlineRow(main, "CAM0020");
    }

    @Test
    public void transferCodeMovesTheCameraToThisAccount() {
        String[] link = new String[1];
        MainActivity main = screens.startAndLogIn(() -> link[0] = codeOfOtherAccount(true));
        CaptureActivity capture = openScanner(main);
        scan(capture, link[0]);
        assertTrue(screens.awaitStarted(TransferActivity.class).getBooleanExtra("TRANSFER_BEAN", false));
        // After the transfer, the backend's owner of CAM0020 must be this user's id.
        assertEquals(UiSteps.userId(), backends.platform().camera("CAM0020").getOwnerId());
    }

    @Test
    public void iotBoxCodeBindsTheBoxToThisAccount() {
        backends.cloud().switchOnIotBox("IOTBOX0001");
        MainActivity main = screens.startAndLogIn(null);
        CaptureActivity capture = openScanner(main);
        // The IoT box code is just the box id, with no key=value fields.
        scan(capture, "IOTBOX0001");
        // The scan screen finishing marks the return to the main screen; only then is
        // DeviceManager polled for the box.
        screens.await("back on the main screen", capture::isFinishing);
        screens.await("the box listed", () -> DeviceManager.getInstance().findDevice("IOTBOX0001") != null);
        assertEquals(UiSteps.userId(), backends.cloud().iotBoxOwner("IOTBOX0001"));
    }

    private CaptureActivity openScanner(MainActivity main) {
        // Permissions are granted before the tap, so the scanner opens with them already held.
        Screens.grantPermissions();
        main.findViewById(ViewIds.ll_scan).performClick();
        return screens.follow(CaptureActivity.class);
    }

    /** The camera of the scanner sees a QR code with this text. */
    private void scan(CaptureActivity capture, String text) {
        ViewGroup frame = capture.getBinding().flContent;
        RemoteView scanner = null;
        // If no child is a RemoteView, scanner stays null and the assertion below fails; if
        // several are, the last one is used.
        for (int i = 0; i < frame.getChildCount(); i++) {
            View child = frame.getChildAt(i);
            if (child instanceof RemoteView) {
                scanner = (RemoteView) child;
            }
        }
        assertNotNull("no scanner", scanner);
        scanner.scanFrame(BitmapUtils.createQrCode(text));
        // Letting the main looper run for 100 ms gives the activity time to handle the decoded
        // result.
        screens.pass(100);
    }

    /**
     * Before the user logs in: another account pairs CAM0020 and shows its share (or transfer)
     * QR code; the link in it.
     */
    private String codeOfOtherAccount(boolean transfer) {
        SdkSteps sdk = screens.sdk();
        // startAndLogIn has the SDK logged in as this account, so it logs out before a second
        // account signs up and pairs CAM0020.
        sdk.logOut();
        sdk.signUpAndLogIn("bob@example.com", "secret2");
        String groupId = sdk.pairCamera(backends.platform().switchOnCamera("CAM0020", "LIC0020"));
        Bitmap[] qr = new Bitmap[1];
        GetShareQRBitmapListener listener = new GetShareQRBitmapListener() {
            @Override
            public void getShareQRBitmap(Bitmap bitmap) {
                qr[0] = bitmap;
            }

            @Override
            public void onError(int errorCode) {
                // Any QR error fails the test at once with its error code, instead of leaving the
                // wait below to time out.
                throw new AssertionError("QR code " + errorCode);
            }
        };
        // A transfer asks DeviceTransferHelper for a code naming the group and CAM0020; a share
        // asks DeviceShareManager for a code naming only the group.
        if (transfer) {
            DeviceTransferHelper.INSTANCE.requestShareQr(groupId, "CAM0020", listener);
        } else {
            DeviceShareManager.INSTANCE.generateShareQr(groupId, listener);
        }
        // The listener fills qr[0] asynchronously, so this waits for it before switching accounts.
        backends.await("QR code", () -> qr[0] != null);
        sdk.logOut();
        // Logging back into this account leaves startAndLogIn's own logOut with this account's
        // session to end.
        sdk.logIn(AppSession.EMAIL, AppSession.PASSWORD);
        return SdkSteps.readQrCode(qr[0]);
    }
}
