/*
 * Tests SplashActivity's start paths. A first run gives consent and logs in, and a second launch
 * goes straight to MainActivity without asking again. The consent text's privacy policy words open
 * the bundled page. A saved login that the platform can't reach or no longer knows leads to the
 * login screen, through a re-login TipDialog in the second case.
 */
package com.lanviza.ishome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.DialogFragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.res.StringResources;
import app.res.ViewIds;
import com.hm.HmSdk;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.activity.login.LoginActiivty;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.view.dialog.TipDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Privacy consent (its privacy policy link), then the saved login: straight to the main screen, or back to login when its token is gone. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();
    /**
     * Field initialisers run in order, so backends already exists when AppSession is built on it.
     */
    @Rule
    public final AppSession app = new AppSession(backends);

    @Test
    public void afterConsentAndALoginTheNextStartGoesStraightToTheMainScreen() {
        // A full first run (consent and login) whose screen is then closed, leaving the saved
        // login behind for the next launch.
        app.start().finish();
        // The number of dialogs shown so far; a second consent dialog would raise it.
        int dialogs = ShadowDialog.getShownDialogs().size();

        app.startLauncher();
        MainActivity main = app.follow(MainActivity.class);

        assertEquals("privacy asked once", dialogs, ShadowDialog.getShownDialogs().size());
        assertFalse(main.isFinishing());
        assertTrue(HmSdk.Companion.getSdkInstance().newUserInfoManager().isLogin());
    }

    @Test
    public void thePrivacyDialogsWordsPrivacyPolicyOpenThePrivacyPolicy() {
        SplashActivity splash = app.startLauncher();
        DialogFragment policy = (DialogFragment) splash.getFragmentManager().findFragmentByTag("privacy_policy");
        TextView notice = policy.getDialog().findViewById(ViewIds.notify);
        Spanned text = (Spanned) notice.getText();
        int at = text.toString().indexOf(splash.getString(StringResources.privacy_policy));
        // Clicks the span that covers the first character of the privacy policy words, as a tap on
        // them would.
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(notice);
        assertEquals("file:///android_asset/privace_en.html", app.nextStarted().getStringExtra("WEB_URL"));
    }

    @Test
    public void aSavedLoginThePlatformCannotCheckGoesOnToTheLoginScreen() {
        app.start().finish();
        // With the platform unreachable, the saved token can't be checked.
        backends.platform().setServerReachable(false);

        SplashActivity splash = app.startLauncher();
        app.follow(LoginActiivty.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aTokenThePlatformNoLongerKnowsLeadsToTheReloginDialogAndTheLoginScreen() {
        // Sets up a saved login whose token then goes stale on the platform.
        app.start().finish();
        // while the phone is offline the account signs in on another phone
        backends.platform().setServerReachable(false);
        backends.platform().signInElsewhere(AppSession.EMAIL);
        // Reachable again, so the splash check reaches the platform and finds the token unknown.
        backends.platform().setServerReachable(true);

        SplashActivity splash = app.startLauncher();
        // The dialog comes up after the platform answers, so it is awaited rather than read at
        // once.
        app.await("re-login dialog", () -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        Dialog relogin = ShadowDialog.getLatestDialog();
        // The message is the other_login string with the app's name filled in.
        assertEquals(splash.getString(StringResources.other_login, splash.getString(StringResources.app_name)),
                ((TextView) relogin.findViewById(ViewIds.notify)).getText().toString());
        relogin.findViewById(ViewIds.confirm).performClick();

        app.follow(LoginActiivty.class);
    }
}
