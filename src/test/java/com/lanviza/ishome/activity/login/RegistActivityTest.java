/*
 * Signs up two accounts on the sign-up screen and then logs both in. For the email account, the
 * code is read from the platform's record of the last code sent to the address. For the phone
 * account, a wrong code is refused first, then a delivered SMS fills the code field. The helpers
 * find the nested code button and input, and signUp types the password, ticks privacy and taps
 * sign up.
 */
package com.lanviza.ishome.activity.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.view.View;
import android.widget.EditText;

import app.res.StringResources;
import app.res.ViewIds;
import cn.smssdk.SMSSDK;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.standin.BackendsRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign up by email (the platform mails the code) and by phone (the SMS service texts it; a wrong code is refused), to the success screen and a login. */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();
    @Rule
    public final AppSession app = new AppSession(backends);

    @Test
    public void signUpByEmailAndByPhoneReachTheSuccessScreenAndTheAccountsLogIn() {
        LoginActiivty login = app.acceptPrivacy(app.startLauncher());

        login.findViewById(ViewIds.ll_go_regist).performClick();
        RegistActivity byEmail = app.follow(RegistActivity.class);
        AppSession.type(byEmail.findViewById(ViewIds.cev_username), "eve@example.com");
        codeButton(byEmail).performClick();
        // The new address has had no code sent yet, so any code at all means the mail went out.
        app.await("code mailed", () -> backends.platform().lastCodeSentTo("eve@example.com") != null);
        AppSession.type(byEmail.findViewById(ViewIds.cev_code), backends.platform().lastCodeSentTo("eve@example.com"));
        signUp(byEmail, "mailpass1");
        app.follow(RegistSucActivity.class);

        // The second sign-up starts from the same login screen, still open below the success
        // screen.
        login.findViewById(ViewIds.ll_go_regist).performClick();
        RegistActivity byPhone = app.follow(RegistActivity.class);
        AppSession.type(byPhone.findViewById(ViewIds.cev_username), "13800000002");
        app.idleFor(900); // the code button takes one tap in 800 ms
        codeButton(byPhone).performClick();
        app.await("code texted", () -> SMSSDK.getSentCode("86", "13800000002") != null);
        String sent = SMSSDK.getSentCode("86", "13800000002");
        AppSession.type(byPhone.findViewById(ViewIds.cev_code), "000000".equals(sent) ? "111111" : "000000");
        signUp(byPhone, "phonepass1");
        app.await("wrong code refused", () -> byPhone.getString(StringResources.ret_elogin_vcode_error).equals(AppSession.lastToast()));
        // The SMS text carries the sent code, and the field must end up holding exactly that code.
        receiveSms("Your verification code is " + sent + ".");
        assertEquals(sent, field(byPhone, ViewIds.cev_code).getText().toString());
        // Tapped directly rather than through signUp, which would tap the privacy box a second
        // time; the password and privacy tick are already set.
        byPhone.findViewById(ViewIds.tv_signn_up).performClick();
        RegistSucActivity done = app.follow(RegistSucActivity.class);

        done.findViewById(ViewIds.tv_regist_suc).performClick();
        LoginActiivty again = app.follow(LoginActiivty.class);
        app.logIn(again, "13800000002", "phonepass1");
        // The email account logs in from the same screen and must reach the main screen.
        AppSession.enterLogin(again, "eve@example.com", "mailpass1");
        app.follow(com.lanviza.ishome.activity.MainActivity.class);
    }

    private static View codeButton(RegistActivity regist) {
        return regist.findViewById(ViewIds.cev_code).findViewById(ViewIds.tv_code);
    }

    /**
     * Each compound field keeps its EditText under the id et_content.
     */
    private static EditText field(android.app.Activity screen, int id) {
        return screen.findViewById(id).findViewById(ViewIds.et_content);
    }

    /**
     * Order matters: the password is typed and privacy ticked before the sign-up tap submits.
     */
    private static void signUp(RegistActivity regist, String password) {
        AppSession.type(regist.findViewById(ViewIds.cev_pwd), password);
        regist.findViewById(ViewIds.iv_privacy).performClick();
        regist.findViewById(ViewIds.tv_signn_up).performClick();
    }

    /** The text message arrives on the phone (the system's SMS_RECEIVED broadcast). */
    private void receiveSms(String body) {
        // Encodes the body as an SMS from the given sender; the encoded bytes have no
        // service-centre part.
        byte[] tpdu = SmsMessage.getSmsPdu(1, SmsManager.STATUS_ON_ICC_UNREAD, null, "10690000", body,
                System.currentTimeMillis()).encodedMessage;
        byte[] pdu = new byte[tpdu.length + 1]; // an empty service-centre address first
        // A new byte array starts as zeros, so pdu[0] is 0, a service-centre length of zero, and
        // the message bytes follow from index 1.
        System.arraycopy(tpdu, 0, pdu, 1, tpdu.length);
        // pdus and format are the extras the platform reads an incoming SMS from, with 3gpp naming
        // the PDU encoding.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[] {pdu}).putExtra("format", "3gpp"));
        // The condition is true from the start, so this await ends at its first check.
        app.await("SMS delivered", () -> true);
    }
}
