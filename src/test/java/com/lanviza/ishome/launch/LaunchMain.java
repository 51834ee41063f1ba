package com.lanviza.ishome.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.standin.BackendsRule;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of a start (see {@link Launch}), with the stand-ins running: starts the
 * manifest's launcher activity through the Application, lets the main looper run, starts every
 * activity and service the app starts as Android would, and prints what the screen then shows: the top
 * activity's views and every shown dialog's, each with its view id and text.
 * With -Dlaunch.account (and -Dlaunch.password) it first makes that login saved: Robolectric's
 * sandbox keeps nothing between runs, so the account is signed up on the platform stand-in through
 * the SDK and logged in once through the login screen, and then the launcher is started again in
 * the same sandbox.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchMain {

    @Rule
    public final BackendsRule backends = new BackendsRule();

    private final AppSession app = new AppSession(backends);
    private final List<Activity> started = new ArrayList<>();

    @Test
    public void launch() {
        String account = System.getProperty("launch.account", "");
        if (!account.isEmpty()) {
            String password = System.getProperty("launch.password", "");
            app.signUpAndLogIn(account, password.isEmpty() ? AppSession.PASSWORD : password).finish();
            System.out.println("(logged in once as " + account + "; the launcher starts again)");
        }
        started.add(app.startLauncher());
        settle();
        print();
    }

    /** Runs the main looper and starts what the app starts until two seconds pass without a start. */
    private void settle() {
        while (true) {
            try {
                backends.await("a start", 2_000,
                        () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            } catch (AssertionError quiet) {
                return;
            }
            started.add(app.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        }
    }

    private void print() {
        Activity top = null;
        for (Activity a : started) {
            if (!a.isFinishing()) {
                top = a;
            }
        }
        if (top != null) {
            System.out.println("== " + top.getClass().getName());
            dump(top.getWindow().getDecorView(), "");
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                System.out.println("== dialog " + d.getClass().getName());
                dump(d.getWindow().getDecorView(), "");
            }
        }
        String toast = AppSession.lastToast();
        if (toast != null) {
            System.out.println("== last toast: " + toast);
        }
    }

    /** Prints the shown views that have an id or a text, indented by depth. */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = name(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + id + (text.isEmpty() ? "" : " \"" + text + "\""));
            indent += "  ";
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }

    private static String name(View v) {
        if (v.getId() == View.NO_ID) {
            return "";
        }
        try {
            return " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return " #" + Integer.toHexString(v.getId());
        }
    }
}
