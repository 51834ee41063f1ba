/*
 * Checks that binding a camera owned by another account is refused on the Wi-Fi QR pairing path.
 * Before the user logs in, a second account signs up through the SDK, pairs CAM0009 and hands back
 * to this account. QrcodeActivity is then opened directly with the Wi-Fi and bind-type extras. The
 * test waits for the code bitmap, checks the layout, confirms to the bind status screen, and has
 * the camera scan the shown code. It expects a dialog naming CAM0009, the fail panel, and
 * ownership unchanged.
 */
package com.lanviza.ishome.activity.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.UiSteps;
import com.lanviza.ishome.bean.DeviceTypeBean;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.PlatformDevice;
import com.lanviza.ishome.standin.SdkSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.QrCodeBinding;
import app.res.StringResources;

/** The pairing QR code shown to a camera that another account owns. */
@RunWith(RobolectricTestRunner.class)
public class QrcodeActivityTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();
    @Rule
    public final AppSession app = new AppSession(backends);

    private final Screens screens = new Screens(backends, app);

    @Test
    public void cameraOfAnotherAccountIsRefusedWithItsMessage() {
        PlatformDevice camera = backends.platform().switchOnCamera("CAM0009", "LIC0009");
        // The array carries the second account's id out of the lambda for the final ownership
        // check.
        String[] bob = new String[1];
        screens.startAndLogIn(() -> {
            screens.sdk().logOut();
            bob[0] = screens.sdk().signUpAndLogIn("bob@example.com", "secret2");
            screens.sdk().pairCamera(camera);
            screens.sdk().logOut();
            screens.sdk().logIn(AppSession.EMAIL, AppSession.PASSWORD);
        });
        // as SetWifiActivity starts it for the QR way
        QrcodeActivity qr = (QrcodeActivity) app.open(new Intent(RuntimeEnvironment.getApplication(), QrcodeActivity.class)
                .putExtra("WIFI_NAME", "HomeWiFi").putExtra("WIFI_PWD", "wifi-password")
                .putExtra("BIND_TYPE", new DeviceTypeBean(0, 1, 1)));
        QrCodeBinding qrView = qr.getBinding();
        // The drawable is polled until it is a BitmapDrawable, because the cast below needs that
        // type.
        screens.await("the pairing code shown", () -> qrView.ivQrcode.getDrawable() instanceof BitmapDrawable);
        // the guide picture, the code and the button each have their own place
        assertFalse(Rect.intersects(UiSteps.inWindow(qrView.ivGuidePic), UiSteps.inWindow(qrView.ivQrcode)));
        assertFalse(Rect.intersects(UiSteps.inWindow(qrView.ivGuidePic), UiSteps.inWindow(qrView.btnConfirm)));
        assertFalse(Rect.intersects(UiSteps.inWindow(qrView.ivQrcode), UiSteps.inWindow(qrView.btnConfirm)));
        UiSteps.tapOn(qrView.btnConfirm);
        BindDeviceStatusActivity status = screens.follow(BindDeviceStatusActivity.class);
        // The fail panel must be hidden before the camera scans, so its visibility afterwards
        // comes from the refusal.
        assertEquals(View.GONE, status.getBinding().bindFailView.getRoot().getVisibility());

        // The camera reads the very bitmap on screen, decoded to its text.
        camera.scanQrCode(SdkSteps.readQrCode(((BitmapDrawable) qrView.ivQrcode.getDrawable()).getBitmap()));
        screens.await("the bind refused", () -> UiSteps.dialogMessage() != null && UiSteps.dialogMessage().contains("CAM0009"));
        assertEquals(View.VISIBLE, status.getBinding().bindFailView.getRoot().getVisibility());
        assertEquals(status.getString(StringResources.add_faile_blue_1), status.getBinding().bindFailView.tvFail1.getText().toString());
        // The camera's owner must still be the second account's id.
        assertEquals(bob[0], camera.getOwnerId());
    }

}
