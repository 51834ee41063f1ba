/*
 * Walks through the password reset screen twice, once by email and once by phone. Each test first
 * creates an account, opens the reset screen from the login screen's forgot link, asks for a fresh
 * code, then submits the code with a new password. The code left over from sign-up is read before
 * the code button is tapped, so the wait can tell the reset's own code from the old one.
 */
package com.lanviza.ishome.activity.login;

import static org.junit.Assert.assertEquals;

import app.res.StringResources;
import app.res.ViewIds;
import cn.smssdk.SMSSDK;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.SdkSteps;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new password with the code the platform mails, to the success screen and a login with it; by phone, a wrong texted code is refused and the right one taken. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    /**
     * The same backends instance is passed to the session below, so the screens and the checks see
     * one shared backend.
     */
    @Rule
    public final BackendsRule backends = new BackendsRule();
    @Rule
    public final AppSession app = new AppSession(backends);

    @Test
    public void resetByMailedCodeLeadsToTheSuccessScreenAndTheNewPasswordLogsIn() {
        LoginActiivty login = app.acceptPrivacy(app.startLauncher());
        app.signUp(AppSession.EMAIL, AppSession.PASSWORD);

        login.findViewById(ViewIds.tv_forget_pwd).performClick();
        ForgetPwdActivity forget = app.follow(ForgetPwdActivity.class);
        AppSession.type(forget.findViewById(ViewIds.cev_username), AppSession.EMAIL);
        // The wait below ends only when the last code sent to the address differs from this one,
        // so the code typed next is the reset code.
        String signUpCode = backends.platform().lastCodeSentTo(AppSession.EMAIL);
        app.idleFor(900); // the code button takes one tap in 800 ms
        // The code button is nested inside the code field's view, so it is looked up within
        // cev_code.
        forget.findViewById(ViewIds.cev_code).findViewById(ViewIds.tv_code).performClick();
        app.await("code mailed", () -> !signUpCode.equals(backends.platform().lastCodeSentTo(AppSession.EMAIL)));
        AppSession.type(forget.findViewById(ViewIds.cev_code), backends.platform().lastCodeSentTo(AppSession.EMAIL));
        AppSession.type(forget.findViewById(ViewIds.cev_pwd), "newpass2");
        forget.findViewById(ViewIds.tv_reset_pwd).performClick();

        ForgetSucActivity done = app.follow(ForgetSucActivity.class);
        assertEquals(done.getString(StringResources.pwd_ok_2), AppSession.lastToast());
        done.findViewById(ViewIds.tv_login_suc).performClick();
        LoginActiivty again = app.follow(LoginActiivty.class);
        // Logging in with the new password shows that the reset replaced the old one.
        app.logIn(again, AppSession.EMAIL, "newpass2");
    }

    @Test
    public void resetByTextedCodeRefusesAWrongCodeAndTakesTheRightOne() {
        LoginActiivty login = app.acceptPrivacy(app.startLauncher());
        new SdkSteps(backends).signUpPhone("86", "13800000004", AppSession.PASSWORD);

        login.findViewById(ViewIds.tv_forget_pwd).performClick();
        ForgetPwdActivity forget = app.follow(ForgetPwdActivity.class);
        AppSession.type(forget.findViewById(ViewIds.cev_username), "13800000004");
        // The same trick as the mailed code, keyed by country code and number in the SMS SDK.
        String signUpCode = SMSSDK.getSentCode("86", "13800000004");
        app.idleFor(900); // the code button takes one tap in 800 ms
        forget.findViewById(ViewIds.cev_code).findViewById(ViewIds.tv_code).performClick();
        app.await("code texted", () -> !signUpCode.equals(SMSSDK.getSentCode("86", "13800000004")));
        String sent = SMSSDK.getSentCode("86", "13800000004");
        // Types a code that surely differs from the sent one: 111111 if the sent code is 000000,
        // otherwise 000000. For example, a sent 482913 gets 000000, so this first submit must
        // fail.
        AppSession.type(forget.findViewById(ViewIds.cev_code), "000000".equals(sent) ? "111111" : "000000");
        AppSession.type(forget.findViewById(ViewIds.cev_pwd), "newpass3");
        forget.findViewById(ViewIds.tv_reset_pwd).performClick();
        app.await("wrong code refused", () -> forget.getString(StringResources.ret_elogin_vcode_error).equals(AppSession.lastToast()));

        // The right code overwrites the wrong one in the same field, and this second tap has to
        // reach the success screen.
        AppSession.type(forget.findViewById(ViewIds.cev_code), sent);
        forget.findViewById(ViewIds.tv_reset_pwd).performClick();
        app.follow(ForgetSucActivity.class);
    }
}
