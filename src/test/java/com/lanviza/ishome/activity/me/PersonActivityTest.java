/*
 * Walks the profile screen through its edits and the account's exits against the app session and
 * its backends. The first test edits three fields in turn. Each edit taps a profile row, opens the
 * intent that tap started, fills and commits the field, waits for the screen to finish, then hands
 * its result back so the profile row shows the new value. The second test logs out and then logs
 * off, and checks that the removed account can no longer sign in. Each test enters the profile
 * from the main screen's fourth tab through openProfile.
 */
package com.lanviza.ishome.activity.me;

import static app.device.DeviceManager.getInstance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import app.res.StringResources;
import app.res.ViewIds;
import cn.smssdk.SMSSDK;
import com.hm.HmSdk;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.activity.login.LoginActiivty;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.view.NewConfigItemLayout;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile (nickname, email, phone; a nickname with an emoji and a wrong texted code refused) changes the account on the platform; logout and log off lead back to login. */
@RunWith(RobolectricTestRunner.class)
public class PersonActivityTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();
    /**
     * The session is built on the same backends object, so the platform and SMS state read by the
     * assertions is the state the app talked to.
     */
    @Rule
    public final AppSession app = new AppSession(backends);

    @Test
    public void nicknameEmailAndPhoneAreSavedOnThePlatform() {
        PersonActivity person = openProfile(app.start());

        person.findViewById(ViewIds.ncil_nickname).performClick();
        // The started intent is kept because returnResult needs it to route the child screen's
        // result back to the profile.
        Intent started = app.nextStarted();
        Activity nick = app.open(started);
        // a name with an emoji is refused and the screen stays open
        ((EditText) nick.findViewById(ViewIds.et_name)).setText("Annie\uD83D\uDE00");
        nick.findViewById(ViewIds.tv_commit_deviceName).performClick();
        assertEquals(nick.getString(StringResources.setting_modify_error), AppSession.lastToast());
        // Runs the app for a second so that any delayed finish would already have happened before
        // the screen is checked as still open.
        app.idleFor(1_000);
        assertFalse(nick.isFinishing());
        ((EditText) nick.findViewById(ViewIds.et_name)).setText("Annie");
        nick.findViewById(ViewIds.tv_commit_deviceName).performClick();
        app.await("nickname saved", nick::isFinishing);
        // Without handing the result back, the profile row would not be refreshed and the next
        // assertion would see the old nickname.
        app.returnResult(person, started, nick);
        assertEquals("Annie", value(person, ViewIds.ncil_nickname));
        assertEquals("Annie", DeviceManager.getInstance().getUserNickName());

        person.findViewById(ViewIds.ncil_email).performClick();
        started = app.nextStarted();
        Activity email = app.open(started);
        ((EditText) email.findViewById(ViewIds.et_content)).setText("ann.home@example.com");
        email.findViewById(ViewIds.tv_code).performClick();
        app.await("code mailed", () -> backends.platform().lastCodeSentTo("ann.home@example.com") != null);
        ((EditText) email.findViewById(ViewIds.et_code)).setText(backends.platform().lastCodeSentTo("ann.home@example.com"));
        email.findViewById(ViewIds.tv_sure).performClick();
        app.await("email bound", email::isFinishing);
        app.returnResult(person, started, email);
        assertEquals("ann.home@example.com", value(person, ViewIds.ncil_email));

        person.findViewById(ViewIds.ncil_phone).performClick();
        started = app.nextStarted();
        Activity phone = app.open(started);
        ((EditText) phone.findViewById(ViewIds.et_content)).setText("13800000003");
        phone.findViewById(ViewIds.tv_code).performClick();
        app.await("code texted", () -> SMSSDK.getSentCode("86", "13800000003") != null);
        String sent = SMSSDK.getSentCode("86", "13800000003");
        ((EditText) phone.findViewById(ViewIds.et_code)).setText("000000".equals(sent) ? "111111" : "000000");
        phone.findViewById(ViewIds.tv_sure).performClick();
        // The banner stops loading once the wrong code has been answered, so the check that the
        // screen stays open does not run too early.
        app.await("wrong code answered", () -> !((BindPhoneActivity) phone).getMessageBanner().isLoading());
        assertFalse(phone.isFinishing());
        ((EditText) phone.findViewById(ViewIds.et_code)).setText(sent);
        phone.findViewById(ViewIds.tv_sure).performClick();
        app.await("phone bound", phone::isFinishing);
        app.returnResult(person, started, phone);
        assertEquals("13800000003", value(person, ViewIds.ncil_phone));

        // the platform now signs the same user in by the new phone number
        String user = HmSdk.Companion.getSdkInstance().newUserInfoManager().getUserId();
        LoginActiivty login = (LoginActiivty) app.open(new Intent(person, LoginActiivty.class));
        app.logIn(login, "13800000003", AppSession.PASSWORD);
        assertEquals(user, HmSdk.Companion.getSdkInstance().newUserInfoManager().getUserId());
    }

    @Test
    public void logoutAndLogOffLeadBackToTheLoginScreen() {
        MainActivity main = app.start();
        main.findViewById(ViewIds.tab_rb_4).performClick();
        // The condition holds at once, so this step only gives the tab switch whatever running the
        // app that await does before it checks.
        app.await("me tab", () -> true);
        main.findViewById(ViewIds.tv_exit).performClick();
        // The dialog's button with the cancel id is the one that goes on to the login screen, as
        // the next line's follow shows.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.cancel).performClick();
        LoginActiivty login = app.follow(LoginActiivty.class);
        app.await("logged out", () -> !HmSdk.Companion.getSdkInstance().newUserInfoManager().isLogin());

        PersonActivity person = openProfile(app.logIn(login, AppSession.EMAIL, AppSession.PASSWORD));
        // Log off is only tapped once DeviceManager's server list is empty.
        app.await("no devices listed", () -> getInstance().getServerList().isEmpty());
        person.findViewById(ViewIds.tv_log_off).performClick();
        Activity logOff = app.follow(LogOffActivity.class);
        logOff.findViewById(ViewIds.tv_log_off).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(ViewIds.cancel).performClick();
        LoginActiivty again = app.follow(LoginActiivty.class);
        assertEquals(again.getString(StringResources.logoff_suc), AppSession.lastToast());

        // Signs in again with the logged-off account; the not_regist toast and the login screen
        // staying open show that the account is gone.
        AppSession.enterLogin(again, AppSession.EMAIL, AppSession.PASSWORD);
        app.await("account gone", () -> again.getString(StringResources.not_regist).equals(AppSession.lastToast()));
        assertFalse(again.isFinishing());
    }

    private PersonActivity openProfile(MainActivity main) {
        main.findViewById(ViewIds.tab_rb_4).performClick();
        app.await("me tab", () -> true);
        main.findViewById(ViewIds.rl_nickname).performClick();
        return app.follow(PersonActivity.class);
    }

    /**
     * Reads the value text that a profile row shows, which the app updates after each edit's
     * result comes back.
     */
    private static String value(Activity screen, int row) {
        return ((NewConfigItemLayout) screen.findViewById(row)).getTvValue();
    }
}
