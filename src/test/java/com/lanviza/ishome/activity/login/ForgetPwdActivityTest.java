package com.lanviza.ishome.activity.login;

import static org.junit.Assert.assertEquals;

import app.res.StringResources;
import app.res.ViewIds;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.standin.BackendsRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5: a new password with the code the platform mails, to the success screen and a login with it. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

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
        String signUpCode = backends.platform().lastCodeSentTo(AppSession.EMAIL);
        app.idleFor(900); // the code button takes one tap in 800 ms
        forget.findViewById(ViewIds.cev_code).findViewById(ViewIds.tv_code).performClick();
        app.await("code mailed", () -> !signUpCode.equals(backends.platform().lastCodeSentTo(AppSession.EMAIL)));
        AppSession.type(forget.findViewById(ViewIds.cev_code), backends.platform().lastCodeSentTo(AppSession.EMAIL));
        AppSession.type(forget.findViewById(ViewIds.cev_pwd), "newpass2");
        forget.findViewById(ViewIds.tv_reset_pwd).performClick();

        ForgetSucActivity done = app.follow(ForgetSucActivity.class);
        assertEquals(done.getString(StringResources.pwd_ok_2), AppSession.lastToast());
        done.findViewById(ViewIds.tv_login_suc).performClick();
        LoginActiivty again = app.follow(LoginActiivty.class);
        app.logIn(again, AppSession.EMAIL, "newpass2");
    }
}
