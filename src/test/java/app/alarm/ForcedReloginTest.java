/*
 * Checks the forced re-login path under Robolectric. With the profile screen open over the main
 * screen, the platform signs the account in elsewhere. The test then waits for a showing
 * TipDialog, checks its message and confirms it. It expects the login screen to open, both earlier
 * screens to finish and the SDK to report no login.
 */
package app.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import app.res.StringResources;
import app.res.ViewIds;
import com.hm.HmSdk;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.activity.login.LoginActiivty;
import com.lanviza.ishome.activity.me.PersonActivity;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.view.dialog.TipDialog;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The platform ends the session (the account signed in on another phone): EventMessage 3 brings the re-login dialog over any screen, then the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForcedReloginTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();
    @Rule
    public final AppSession app = new AppSession(backends);

    @Test
    public void signedInElsewhereLeadsFromAnyScreenToTheReloginDialogAndTheLoginScreen() {
        MainActivity main = app.start();
        main.findViewById(ViewIds.tab_rb_4).performClick();
        // The condition is true at once, so this step ends on its first check before the nickname
        // row is tapped.
        app.await("me tab", () -> true);
        main.findViewById(ViewIds.rl_nickname).performClick();
        Activity profile = app.follow(PersonActivity.class);

        backends.platform().signInElsewhere(AppSession.EMAIL);
        // Both checks are needed because ShadowDialog.getLatestDialog can still return a dialog
        // that has already been dismissed.
        app.await("re-login dialog", () -> ShadowDialog.getLatestDialog() instanceof TipDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog relogin = ShadowDialog.getLatestDialog();
        // The expected message is the other_login string formatted with the app name.
        assertEquals(main.getString(StringResources.other_login, main.getString(StringResources.app_name)),
                ((TextView) relogin.findViewById(ViewIds.notify)).getText().toString());
        relogin.findViewById(ViewIds.confirm).performClick();

        app.follow(LoginActiivty.class);
        // The main screen and the profile screen above it must both be finishing, so no earlier
        // screen is left under the login screen.
        assertTrue(main.isFinishing() && profile.isFinishing());
        assertFalse(HmSdk.Companion.getSdkInstance().newUserInfoManager().isLogin());
    }
}
