package com.lanviza.ishome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.res.ViewIds;
import com.evlevio.smarthome.viewer.api.plugin.IHMViewerSdk;
import com.hm.HmSdk;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.activity.SplashActivity;
import com.lanviza.ishome.activity.login.LoginActiivty;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.SdkSteps;
import com.lanviza.ishome.util.ClickThrottle;
import com.lanviza.ishome.util.DeviceEventNotifier;

import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app as a user starts it, for tests that begin on the logged-in main screen: from a fresh
 * sandbox (with {@link BackendsRule} running) it starts the launcher activity, accepts the privacy
 * dialog, signs an account up on the platform through the SDK and logs in through the login
 * screen. Plus the small steps every screen test takes: follow the activity the app started, type,
 * read the last toast. The services the app starts are started as Android would (see {@link #open}).
 * As a rule ({@code @Rule public final AppSession app = new AppSession(backends);}) it also stops
 * every service it started and closes every activity it opened after the test, so that nothing of
 * one test (MQTT connections, EventBus subscribers, ActivityStack entries) reaches the next.
 */
public final class AppSession extends ExternalResource {

    public static final String EMAIL = "ann@example.com";
    public static final String PASSWORD = "secret1";

    private final BackendsRule backends;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final List<ServiceController<?>> services = new ArrayList<>();
    private int startId;

    public AppSession(BackendsRule backends) {
        this.backends = backends;
    }

    @Override
    protected void before() throws Exception {
        newProcess();
    }

    /**
     * Each test is a new process of the app: FileProvider's roots of the previous sandbox's data
     * folder go, and so do ClickThrottle's last click, a time of the previous sandbox's clock, and
     * the previous test's DeviceEventNotifier, so that the app brings the SDK up with this test's
     * servers.
     */
    public static void newProcess() throws Exception {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastClickTime", 0L);
        letGoOfNotifier();
    }

    /** A notifier left by an earlier test (another process, as far as the app knows) is let go. */
    public static void letGoOfNotifier() {
        DeviceEventNotifier old = ReflectionHelpers.getStaticField(DeviceEventNotifier.class, "instance");
        if (old != null) {
            IHMViewerSdk s = HmSdk.Companion.getSdkInstance();
            s.unregisterEventNoticeListener(old);
            s.unregisterEventCountChangedListener(old);
            s.unregisterServerStatusListener(old);
            s.unregisterSaasDeviceStatusListener(old);
            s.unregisterDeviceCfgUpdateListener(old);
            s.unregisterGroupItemChangedListener(old);
            ReflectionHelpers.setStaticField(DeviceEventNotifier.class, "instance", null);
        }
    }

    @Override
    protected void after() {
        for (int i = services.size() - 1; i >= 0; i--) {
            services.get(i).destroy();
        }
        services.clear();
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).close();
            }
        }
        opened.clear();
    }

    /** Launcher, privacy accepted, {@link #EMAIL} signed up and logged in: the main screen. */
    public MainActivity start() {
        return signUpAndLogIn(EMAIL, PASSWORD);
    }

    /** Launcher, privacy accepted, the email account signed up and logged in: the main screen. */
    public MainActivity signUpAndLogIn(String email, String password) {
        LoginActiivty login = acceptPrivacy(startLauncher());
        signUp(email, password);
        return logIn(login, email, password);
    }

    /** Starts the activity the manifest declares MAIN/LAUNCHER, as the home screen does. */
    public SplashActivity startLauncher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertNotNull("no launcher activity", launcher);
        return (SplashActivity) open(main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
    }

    /** Taps "agree" in the privacy dialog the launcher shows: the login screen it opens. */
    public LoginActiivty acceptPrivacy(SplashActivity splash) {
        DialogFragment policy = (DialogFragment) splash.getFragmentManager().findFragmentByTag("privacy_policy");
        assertNotNull("no privacy dialog", policy);
        policy.getDialog().findViewById(ViewIds.btn_confirm).performClick();
        return follow(LoginActiivty.class);
    }

    /** Signs an email account up on the platform through the SDK, with the code the platform mails. */
    public void signUp(String email, String password) {
        new SdkSteps(backends).signUp(email, password);
    }

    /** Types the account and password into the login screen, ticks the agreement, taps log in. */
    public MainActivity logIn(LoginActiivty login, String account, String password) {
        enterLogin(login, account, password);
        return follow(MainActivity.class);
    }

    /** The login screen's steps without waiting for the outcome. */
    public static void enterLogin(LoginActiivty login, String account, String password) {
        type(login.findViewById(ViewIds.cev_username), account);
        type(login.findViewById(ViewIds.cev_pwd), password);
        View privacy = login.findViewById(ViewIds.iv_privacy);
        if (!privacy.isSelected()) {
            privacy.performClick();
        }
        login.findViewById(ViewIds.tv_login).performClick();
    }

    /**
     * Runs the main looper until the app starts an activity and starts it as Android would
     * (Robolectric records startActivity but leaves the start to the test): the new activity,
     * which must be of the type given.
     */
    public <T extends Activity> T follow(Class<T> expected) {
        Intent intent = nextStarted();
        assertEquals("activity started", expected.getName(), intent.getComponent().getClassName());
        return expected.cast(open(intent));
    }

    /**
     * Starts the activity the intent names (created, started, resumed, shown), then the services
     * the app has started meanwhile, and lets the looper run.
     */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        Activity activity = controller.setup().get();
        startServices();
        backends.await("the screen shown", () -> true);
        return activity;
    }

    /**
     * Robolectric records startService but leaves the start to the test: as Android does, a
     * service not running yet is created, and each start is handed to its onStartCommand.
     */
    @SuppressWarnings("unchecked")
    private void startServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<?> running = null;
            for (ServiceController<?> s : services) {
                if (s.get().getClass().getName().equals(name)) {
                    running = s;
                }
            }
            if (running == null) {
                try {
                    running = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                services.add(running);
            }
            running.withIntent(intent).startCommand(0, ++startId);
        }
    }

    /** Hands the result a finished activity set back to the activity that started it for a result. */
    public void returnResult(Activity caller, Intent started, Activity finished) {
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        backends.await("the result handled", () -> true);
    }

    /** Waits for the next activity the app starts: its intent (not yet started). */
    public Intent nextStarted() {
        backends.await("an activity started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper in step with real time until the condition holds (the stand-ins answer from their threads). */
    public void await(String what, java.util.function.BooleanSupplier condition) {
        backends.await(what, condition);
    }

    /** Runs the main looper for this much real time (click throttles, countdowns). */
    public void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        backends.await(ms + " ms passed", ms + 10_000, () -> System.currentTimeMillis() >= end);
    }

    /** Types into an EditText or into the EditText inside one of the app's input views. */
    public static void type(View field, String text) {
        EditText edit = field instanceof EditText ? (EditText) field : field.findViewById(ViewIds.et_content);
        assertNotNull("no text field", edit);
        edit.setText(text);
    }

    /** The text of the latest toast (the app's toasts show their own TextView). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }
}
