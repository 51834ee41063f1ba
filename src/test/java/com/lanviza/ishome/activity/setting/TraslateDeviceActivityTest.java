package com.lanviza.ishome.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.hm.HmSdk;
import com.huawei.hms.hmsscankit.RemoteView;
import com.lanviza.ishome.activity.HomeSteps;
import com.lanviza.ishome.activity.adddevice.CaptureActivity;
import com.lanviza.ishome.activity.adddevice.TransferActivity;
import com.lanviza.ishome.bean.DeviceTypeBean;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.PlatformDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.res.StringResources;
import app.res.ViewIds;
import com.lanviza.ishome.AppSession;

/** The owner shows the transfer QR code of a camera; another account scans it and owns the camera. */
@RunWith(RobolectricTestRunner.class)
public class TraslateDeviceActivityTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();

    /**
     * Built with backends, so backends is declared above it and initialized first.
     */
    @Rule
    public final HomeSteps steps = new HomeSteps(backends);

    @Test
    public void receiverScansTheTransferQrCodeAndOwnsTheCamera() {
        steps.startApp();
        // The receiver signs up first and logs out; its returned id is compared with the camera's
        // owner at the end.
        String bob = steps.sdk.signUpAndLogIn("bob@example.com", "secret2");
        steps.sdk.logOut();
        steps.sdk.signUpAndLogIn("ann@example.com", "secret1");
        // The paired camera handle is kept so its owner id can be read after the transfer.
        PlatformDevice camera = steps.pairCamera(HomeSteps.CAMERA);
        steps.onDeviceList(1);
        ZasdSettingActivity hub = steps.openFromRow(0, ViewIds.iv_setting, ZasdSettingActivity.class);
        hub.getBinding().nilOther.performClick();
        OtherSettingActivity other = HomeSteps.next(hub, OtherSettingActivity.class);
        other.getBinding().nilTransedevice.performClick();
        TraslateDeviceActivity transfer = HomeSteps.next(other, TraslateDeviceActivity.class);
        // The QR bitmap is read only after the view's tag equals 1.
        backends.await("transfer QR code", () -> Integer.valueOf(1).equals(transfer.getBinding().qrCode.getTag()));
        Bitmap code = ((BitmapDrawable) transfer.getBinding().qrCode.getDrawable()).getBitmap();
        // the title bar's icon shares the QR code shown as a picture
        transfer.findViewById(ViewIds.iv_right_image).performClick();
        // Sharing starts an intent that holds the image send intent under EXTRA_INTENT.
        Intent send = Shadows.shadowOf(transfer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());

        steps.sdk.logOut();
        steps.sdk.logIn("bob@example.com", "secret2");
        CaptureActivity scan = HomeSteps.open(CaptureActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CaptureActivity.class).putExtra("BIND_TYPE", new DeviceTypeBean(-1, -1, -1))).get();
        RemoteView lens = (RemoteView) scan.getBinding().flContent.getChildAt(scan.getBinding().flContent.getChildCount() - 1);
        lens.scanFrame(code);
        // Peeking does not consume the started intent, so the get below still returns it.
        backends.await("transferred", () -> Shadows.shadowOf(scan).peekNextStartedActivity() != null);
        Intent done = Shadows.shadowOf(scan).getNextStartedActivity();
        assertEquals(TransferActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(done.getBooleanExtra("TRANSFER_BEAN", false));
        assertEquals(scan.getString(StringResources.add_device_traslate_suc), AppSession.lastToast());
        assertEquals(bob, camera.getOwnerId());
        backends.await("camera seen", () -> !HmSdk.Companion.getSdkInstance().newGroupManager().getDeviceList().isEmpty());
    }
}
