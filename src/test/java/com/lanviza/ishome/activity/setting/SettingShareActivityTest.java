/*
 * Robolectric tests of sharing a camera from its settings hub. openShare creates the guest
 * account, logs in the owner, pairs the camera and opens the share screen. One test shares by
 * account, waits for the guest's row and removes it through the row's swipe menu; the other shows
 * the share QR code and scans it as the guest. The platform's group manager is queried directly to
 * match rows and to check membership and visible devices.
 */
package com.lanviza.ishome.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hm.HmSdk;
import com.hm.saas.bean.GroupFriendBean;
import com.huawei.hms.hmsscankit.RemoteView;
import com.lanviza.ishome.activity.HomeSteps;
import com.lanviza.ishome.activity.adddevice.CaptureActivity;
import com.lanviza.ishome.bean.DeviceTypeBean;
import com.lanviza.ishome.standin.BackendsRule;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import app.res.StringResources;
import com.lanviza.ishome.AppSession;

/** Sharing a camera from its settings: by account, the guest list, removing a guest, by QR code. */
@RunWith(RobolectricTestRunner.class)
public class SettingShareActivityTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();

    @Rule
    public final HomeSteps steps = new HomeSteps(backends);

    /**
     * Kept so the first test can stop the share screen while the account screen is in front and
     * later resume it, after which the list is awaited to grow.
     */
    private ActivityController<SettingShareActivity> shareScreen;
    /**
     * The guest account's user id from its sign-up, used to find and check the guest among group
     * members.
     */
    private String bob;

    private SettingShareActivity openShare() {
        // The guest signs up first and logs out so the account exists; the owner logs in last, so
        // the camera is paired to the owner.
        steps.startApp();
        bob = steps.sdk.signUpAndLogIn("bob@example.com", "secret2");
        steps.sdk.logOut();
        steps.sdk.signUpAndLogIn("ann@example.com", "secret1");
        steps.pairCamera(HomeSteps.CAMERA);
        steps.onDeviceList(1);
        ZasdSettingActivity hub = steps.openFromRow(0, app.res.ViewIds.iv_setting, ZasdSettingActivity.class);
        hub.getBinding().nilShare.performClick();
        shareScreen = HomeSteps.open(SettingShareActivity.class, Shadows.shadowOf(hub).getNextStartedActivity());
        return shareScreen.get();
    }

    @Test
    public void ownerSharesByAccountSeesTheGuestAndRemovesHim() {
        SettingShareActivity share = openShare();
        String groupId = share.getDevice().getGroupId();
        // The row count before sharing is the base against which the guest's arrival and removal
        // are measured.
        int members = share.getBinding().sharedList.getChildCount();
        assertEquals(share.getString(StringResources.setting_share_visit), ((TextView) share.getBinding().llAccount.getChildAt(0)).getText().toString());
        share.getBinding().llAccount.performClick();
        ShareAccountActivity byAccount = HomeSteps.next(share, ShareAccountActivity.class);
        shareScreen.pause().stop();

        // The owner's own account is refused with a toast before any share request.
        byAccount.getBinding().editText.setText("ann@example.com");
        byAccount.getBinding().shareText.performClick();
        assertEquals(byAccount.getString(StringResources.setting_share_account_me), AppSession.lastToast());
        byAccount.getBinding().editText.setText("bob@example.com");
        byAccount.getBinding().shareText.performClick();
        backends.await("shared", byAccount::isFinishing);
        assertEquals(byAccount.getString(StringResources.setting_share_suc), AppSession.lastToast());

        shareScreen.start().resume();
        backends.await("guest listed", () -> share.getBinding().sharedList.getChildCount() == members + 1);
        List<GroupFriendBean> friends = HmSdk.Companion.getSdkInstance().newGroupManager().getGroupFriendList(groupId);
        // The guest's row index is taken as the guest's position in the group's friend list; if
        // the guest is absent, get throws and the test fails.
        int guest = 0;
        while (!friends.get(guest).getUserId().equals(bob)) {
            guest++;
        }
        ViewGroup menu = share.getBinding().sharedList.getChildAt(guest).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        menu.getChildAt(0).performClick();
        HomeSteps.clickInDialog(app.res.ViewIds.cancel); // the left button reads "OK"
        // After removal the row count is back to the base, and no group member has the guest's id.
        backends.await("guest removed", () -> share.getBinding().sharedList.getChildCount() == members);
        assertEquals(share.getString(StringResources.add_shared_delete_suc), AppSession.lastToast());
        for (GroupFriendBean member : HmSdk.Companion.getSdkInstance().newGroupManager().getGroupFriendList(groupId)) {
            assertFalse(member.getUserId().equals(bob));
        }
    }

    @Test
    public void guestScansTheShareQrCodeAndSeesTheCamera() {
        SettingShareActivity share = openShare();
        share.getBinding().llScan.performClick();
        ShareQrActivity qr = HomeSteps.next(share, ShareQrActivity.class);
        // The drawable is read as the code bitmap only after the view's tag equals 1.
        backends.await("share QR code", () -> Integer.valueOf(1).equals(qr.getBinding().ivQrcode.getTag()));
        Bitmap code = ((BitmapDrawable) qr.getBinding().ivQrcode.getDrawable()).getBitmap();
        // the title bar's icon shares the QR code shown as a picture
        qr.findViewById(app.res.ViewIds.iv_right_image).performClick();
        // The started intent carries the send intent under EXTRA_INTENT; that inner intent must
        // send an image.
        Intent send = Shadows.shadowOf(qr).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());

        steps.sdk.logOut();
        steps.sdk.logIn("bob@example.com", "secret2");
        CaptureActivity scan = HomeSteps.open(CaptureActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CaptureActivity.class).putExtra("BIND_TYPE", new DeviceTypeBean(-1, -1, -1))).get();
        // The scanner's last child in the content frame is the scan view, which is fed the code
        // bitmap as a frame.
        RemoteView camera = (RemoteView) scan.getBinding().flContent.getChildAt(scan.getBinding().flContent.getChildCount() - 1);
        camera.scanFrame(code);
        backends.await("share accepted", () -> scan.getString(StringResources.setting_share_suc).equals(AppSession.lastToast()));
        backends.await("camera seen", () -> !HmSdk.Companion.getSdkInstance().newGroupManager().getDeviceList().isEmpty());
        // Once the share is accepted, the guest's first device is the shared camera.
        assertEquals(HomeSteps.CAMERA, HmSdk.Companion.getSdkInstance().newGroupManager().getDeviceList().get(0).getDeviceId());
    }
}
