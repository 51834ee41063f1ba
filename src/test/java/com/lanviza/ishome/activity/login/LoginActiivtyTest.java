/*
 * Checks the login screen: the agreement line and its links, password login by email and by phone
 * into the main screen, and the messages for bad input. The login tests go through the launcher
 * and privacy acceptance, create their accounts on the backends, then type credentials. assertTab
 * is shared by the tabs check: it taps a tab's radio button and finds the fragment by its tag.
 */
package com.lanviza.ishome.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.alarm.AlarmMessageFragment;
import app.alarm.HomeFragment;
import app.alarm.MeFragment;
import app.alarm.ServiceFragment;
import app.res.StringResources;
import app.res.ViewIds;
import com.hm.HmSdk;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.SdkSteps;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActiivtyTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();
    @Rule
    public final AppSession app = new AppSession(backends);

    @Test
    public void loginScreenShowsTheAgreementLineWithItsTwoLinks() {
        // Opened directly instead of through the launcher, because reading the agreement line
        // needs no account or privacy step.
        LoginActiivty activity = (LoginActiivty) app.open(new Intent(RuntimeEnvironment.getApplication(), LoginActiivty.class));
        TextView agreement = activity.findViewById(ViewIds.tv_agreement);
        assertEquals(activity.getString(StringResources.regist_tip1), agreement.getText().toString());
        // The cast needs the text to carry spans; the two ClickableSpan objects counted are the
        // line's two links.
        Spanned text = (Spanned) agreement.getText();
        assertEquals(2, text.getSpans(0, text.length(), ClickableSpan.class).length);
    }

    /** A password login by email, and one by phone under the country code shown (+86), each open the main screen and its four tabs. */
    @Test
    public void loginByEmailAndByPhoneWithCountryCodeOpensTheMainScreenWithItsFourTabs() {
        LoginActiivty login = app.acceptPrivacy(app.startLauncher());
        app.signUp(AppSession.EMAIL, AppSession.PASSWORD);
        new SdkSteps(backends).signUpPhone("86", "13800000001", "phone-pass1");

        MainActivity byEmail = app.logIn(login, AppSession.EMAIL, AppSession.PASSWORD);
        // The signed-in user id after the email login, kept so the phone login can be shown to
        // switch to another user.
        String emailUser = HmSdk.Companion.getSdkInstance().newUserInfoManager().getUserId();
        // Home is tapped last, after the other three tabs, so its check follows a real switch back
        // to it.
        assertTab(byEmail, ViewIds.tab_rb_2, "message", AlarmMessageFragment.class);
        assertTab(byEmail, ViewIds.tab_rb_3, "oss", ServiceFragment.class);
        assertTab(byEmail, ViewIds.tab_rb_4, "account", MeFragment.class);
        assertTab(byEmail, ViewIds.tab_rb_1, "home", HomeFragment.class);

        // +86 is the country code the phone login below goes under, read before any region is
        // picked.
        LoginActiivty again = (LoginActiivty) app.open(new Intent(byEmail, LoginActiivty.class));
        assertEquals("+86", ((TextView) again.findViewById(ViewIds.tv_qh)).getText().toString());
        app.logIn(again, "13800000001", "phone-pass1");
        assertTrue(!emailUser.equals(HmSdk.Companion.getSdkInstance().newUserInfoManager().getUserId()));
    }

    /** The login screen's messages: empty account, short password, wrong password, unknown account. */
    @Test
    public void emptyFieldsWrongPasswordAndUnknownAccountShowTheirMessages() {
        LoginActiivty login = app.acceptPrivacy(app.startLauncher());
        app.signUp(AppSession.EMAIL, AppSession.PASSWORD);

        // The empty-account and short-password messages are asserted at once. The wrong-password
        // and unknown-account messages are awaited, since they come back from the backend.
        AppSession.enterLogin(login, "", AppSession.PASSWORD);
        assertEquals(login.getString(StringResources.account_err), AppSession.lastToast());
        AppSession.enterLogin(login, AppSession.EMAIL, "");
        assertEquals(login.getString(StringResources.password_lessthan_six), AppSession.lastToast());

        AppSession.enterLogin(login, AppSession.EMAIL, "wrong-password");
        app.await("wrong password", () -> login.getString(StringResources.ret_elogin_error).equals(AppSession.lastToast()));
        AppSession.enterLogin(login, "nobody@example.com", AppSession.PASSWORD);
        app.await("unknown account", () -> login.getString(StringResources.not_regist).equals(AppSession.lastToast()));
        // All four failures leave the login screen open.
        assertTrue(!login.isFinishing());
    }

    /**
     * Taps the tab, then looks up the fragment by its tag and requires both the expected type and
     * visibility. The tag also names the failing tab in the assertion message.
     */
    private void assertTab(MainActivity main, int tab, String tag, Class<? extends Fragment> type) {
        main.findViewById(tab).performClick();
        // The condition is true from the start, so this await ends at its first check.
        app.await("tab " + tag, () -> true);
        Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag, type.isInstance(shown) && shown.isVisible());
    }
}
