package com.lanviza.ishome.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanviza.ishome.activity.HomeSteps;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.PlatformDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.res.StringResources;
import app.res.ViewIds;
import com.lanviza.ishome.AppSession;

/** The settings hub of a camera, from the device list's settings button. */
@RunWith(RobolectricTestRunner.class)
public class ZasdSettingActivityTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();

    @Rule
    public final HomeSteps steps = new HomeSteps(backends);

    @Test
    public void ownerSeesTheFirmwareOfferAndDeletesTheCamera() {
        steps.startApp();
        steps.sdk.signUpAndLogIn("ann@example.com", "secret1");
        PlatformDevice camera = steps.pairCamera(HomeSteps.CAMERA);
        camera.offerFirmware("V1.1.0");
        steps.onDeviceList(1);
        ZasdSettingActivity hub = steps.openFromRow(0, ViewIds.iv_setting, ZasdSettingActivity.class);
        // Waiting for the red dot means the hub has loaded the firmware offer before its titles
        // are checked.
        backends.await("firmware offer", () -> hub.getBinding().viewRed.getVisibility() == View.VISIBLE);
        assertEquals(HomeSteps.CAMERA, hub.getBinding().tvTtile.getText().toString());
        assertEquals("V1.0.0", hub.getBinding().tvSubTitle.getText().toString());
        assertEquals(View.VISIBLE, hub.getBinding().nilShare.getVisibility());

        hub.getBinding().tvDeleteDevice.performClick();
        HomeSteps.clickInDialog(ViewIds.cancel); // the dialog's left button reads "Delete"
        backends.await("camera deleted", hub::isFinishing);
        assertEquals("", camera.getOwnerId());
        assertEquals(hub.getString(StringResources.setting_delete_device_suc), AppSession.lastToast());
    }

    @Test
    public void guestLeavesTheSharedCamera() {
        // Bob is signed up first and logged out so his account exists when Ann shares with him;
        // Ann then owns the camera.
        steps.startApp();
        steps.sdk.signUpAndLogIn("bob@example.com", "secret2");
        steps.sdk.logOut();
        steps.sdk.signUpAndLogIn("ann@example.com", "secret1");
        PlatformDevice camera = steps.pairCamera(HomeSteps.CAMERA);
        // The group id is read from Ann's list while she is still logged in, since sharing needs
        // it.
        String groupId = com.hm.HmSdk.Companion.getSdkInstance().newGroupManager().getDeviceList().get(0).getGroupId();
        steps.share(groupId, "bob@example.com");
        steps.sdk.logOut();
        // Bob only logs in here, because he registered earlier.
        steps.sdk.logIn("bob@example.com", "secret2");
        steps.onDeviceList(1);
        ZasdSettingActivity hub = steps.openFromRow(0, ViewIds.iv_setting, ZasdSettingActivity.class);
        assertFalse(hub.getDevice().isOwner());
        assertEquals(View.GONE, hub.getBinding().nilShare.getVisibility());

        hub.getBinding().tvDeleteDevice.performClick();
        // This is the same button and dialog the owner uses, but for a guest the result is leaving
        // the share.
        HomeSteps.clickInDialog(ViewIds.cancel);
        backends.await("share left", hub::isFinishing);
        assertTrue(com.hm.HmSdk.Companion.getSdkInstance().newGroupManager().getDeviceList().isEmpty());
        // The platform's record of the camera still names the same owner, and the next line shows
        // that owner is not empty.
        assertEquals(camera.getOwnerId(), backends.platform().camera(HomeSteps.CAMERA).getOwnerId());
        assertFalse(camera.getOwnerId().isEmpty());
    }
}
