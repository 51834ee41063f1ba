/*
 * Walks the app's way in by touch on a 360 x 740 dp screen, from the launcher's privacy dialog
 * through login and camera pairing to the live view, its presets dialog and the four tabs. Each
 * step finds controls by id under a window's decor view and passes them to reach, which checks
 * that each one shows, has a size, lies inside its root view and is what touchedAt returns for its
 * centre. Taps go through the same check first, then UiSteps.tapOn hands a down and an up event to
 * the root view as a finger would. The RuleChain starts backends before the app session and ends
 * them after it.
 */
package com.lanviza.ishome;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.activity.SplashActivity;
import com.lanviza.ishome.activity.login.LoginActiivty;
import com.lanviza.ishome.activity.play.ZasdPlayerVideoActivity;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.PlatformDevice;
import com.lanviza.ishome.standin.SdkSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The way in on a phone of 360 x 740 dp, by touch only: the privacy dialog, login, the Home tab with a camera,
 * its live view and presets, and the other three tabs. Each control the walk meets must have a size, lie inside its window
 * and be the view that a finger on its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    private final BackendsRule backends = new BackendsRule();
    private final AppSession app = new AppSession(backends);

    /**
     * backends is the outer rule, so its setup runs before AppSession's and its teardown after it.
     */
    @Rule
    public final RuleChain rules = RuleChain.outerRule(backends).around(app);

    @Test
    public void everyControlOnTheWayInHasASizeLiesOnTheScreenAndTakesATouch() {
        SplashActivity splash = app.startLauncher();
        // The consent dialog is a platform DialogFragment, so it is looked up through
        // getFragmentManager by its tag, and its decor view is the root that reach measures
        // against.
        View policy = ((DialogFragment) splash.getFragmentManager().findFragmentByTag("privacy_policy")).getDialog()
                .getWindow().getDecorView();
        // Disagree is only checked, never tapped; the walk goes on through confirm.
        reach(policy, ViewIds.btn_disgree);
        tap(policy, ViewIds.btn_confirm);
        LoginActiivty login = app.follow(LoginActiivty.class);

        // The account is made before its email and password are typed into the login form below.
        app.signUp(AppSession.EMAIL, AppSession.PASSWORD);
        View screen = login.getWindow().getDecorView();
        // Username and password are compound views, so et_content is looked up inside each of them
        // and the tap lands on the inner field.
        tap(login.findViewById(ViewIds.cev_username), ViewIds.et_content);
        tap(login.findViewById(ViewIds.cev_pwd), ViewIds.et_content);
        reach(screen, ViewIds.tv_forget_pwd, ViewIds.ll_go_regist, ViewIds.rl_content, ViewIds.iv_wechat);
        AppSession.type(login.findViewById(ViewIds.cev_username), AppSession.EMAIL);
        AppSession.type(login.findViewById(ViewIds.cev_pwd), AppSession.PASSWORD);
        // The privacy tick is tapped before the login button.
        tap(screen, ViewIds.iv_privacy);
        tap(screen, ViewIds.tv_login);
        MainActivity main = app.follow(MainActivity.class);

        PlatformDevice camera = backends.platform().switchOnCamera("CAM0001", "LIC-CAM0001");
        new SdkSteps(backends).pairCamera(camera);
        // rows returns null until the Home tab is visible with its list, so the null check must
        // come before the count; exactly one row means the paired camera.
        app.await("the camera listed", () -> rows(main) != null && rows(main).getChildCount() == 1);
        // From here on, screen is the main window; the tab buttons below are tapped on it.
        screen = main.getWindow().getDecorView();
        reach(screen, ViewIds.iv_adddevice, ViewIds.iv_grid, ViewIds.iv_contact,
                ViewIds.iv_playback, ViewIds.iv_cloud, ViewIds.iv_close, ViewIds.iv_setting);
        // A list row has no id, so reach names it by its toString.
        tap(rows(main).getChildAt(0));
        ZasdPlayerVideoActivity live = app.follow(ZasdPlayerVideoActivity.class);
        reach(live.getWindow().getDecorView(), ViewIds.ll_back, ViewIds.iv_player_capture, ViewIds.iv_player_fullscreen,
                ViewIds.iv_player_speek, ViewIds.iv_player_video1, ViewIds.iv_player_voice,
                ViewIds.tv_photo, ViewIds.tv_playback, ViewIds.tv_settig);
        tap(live.getWindow().getDecorView(), ViewIds.iv_player_collect);
        // The collect tap opens a dialog; its controls are checked against that dialog's own
        // window.
        reach(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ViewIds.collect_manage, ViewIds.tv_add_ptz, ViewIds.iv_close);
        live.finish();

        tap(screen, ViewIds.tab_rb_2);
        // tab waits until the message fragment is visible, then reach looks only inside that
        // fragment's view.
        reach(tab(main, "message"), ViewIds.re_deviceMsg, ViewIds.re_message_type);
        tap(screen, ViewIds.tab_rb_3);
        reach(tab(main, "oss"), ViewIds.rl_cloud, ViewIds.rl_charage);
        tap(screen, ViewIds.tab_rb_4);
        reach(tab(main, "account"), ViewIds.rl_nickname, ViewIds.ncil_photo, ViewIds.ncil_order, ViewIds.ncil_msg,
                ViewIds.ncil_help, ViewIds.ncil_about, ViewIds.ncil_clear_cache, ViewIds.tv_exit);
        // Back on the first tab, the add button must again be reachable.
        tap(screen, ViewIds.tab_rb_1);
        reach(screen, ViewIds.iv_adddevice);
    }

    /**
     * Null while the home fragment is missing or hidden, so callers can poll it.
     */
    private static RecyclerView rows(MainActivity main) {
        View home = tabShown(main, "home");
        return home == null ? null : home.findViewById(ViewIds.video_list);
    }

    /**
     * Waits until the fragment is visible, then queries it again to hand back its view.
     */
    private View tab(MainActivity main, String tag) {
        app.await("the " + tag + " tab", () -> tabShown(main, tag) != null);
        return tabShown(main, tag);
    }

    /**
     * isVisible is false while the fragment is not added, is hidden or has no view attached to the
     * window, and each of these gives null.
     */
    private static View tabShown(MainActivity main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null || !f.isVisible() ? null : f.getView();
    }

    private void tap(View in, int id) {
        // The control is checked before it is tapped, so a tap never lands on a control that
        // failed the check.
        tap(reach(in, id)[0]);
    }

    private void tap(View control) {
        reach(control);
        // The tap goes to the root view at the control's middle, so whichever view touchedAt would
        // pick is the one that handles it.
        UiSteps.tapOn(control);
        app.await("the tap handled", () -> true);
    }

    /**
     * Each id is looked up under in; a missing one fails with its resource entry name. The found
     * views come back in the order of ids, and an empty ids gives an empty array.
     */
    private static View[] reach(View in, int... ids) {
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = in.findViewById(ids[i]);
            assertNotNull(in.getResources().getResourceEntryName(ids[i]) + " on the screen", found[i]);
            reach(found[i]);
        }
        return found;
    }

    /** The control is shown, has a size, lies inside its window, and is what a finger on its middle reaches. */
    private static void reach(View control) {
        // Controls without an id, such as list rows, are named by toString.
        String name = control.getId() == View.NO_ID ? control.toString() : control.getResources().getResourceEntryName(control.getId());
        assertTrue(name + " shown", control.isShown());
        Rect at = UiSteps.inWindow(control);
        View window = control.getRootView();
        // A view laid out as 0 wide or 0 high fails here.
        assertTrue(name + " has a size: " + at, at.width() > 0 && at.height() > 0);
        // The window's rect starts at 0,0 with the root view's size, and contains needs the whole
        // control inside it; a button pushed partly past the 360 dp edge fails.
        assertTrue(name + " on the screen: " + at, new Rect(0, 0, window.getWidth(), window.getHeight()).contains(at));
        // For a control at (100, 200, 140, 240), the point tested is (120, 220). A clickable view
        // drawn over the control, or a clickable parent when the control itself isn't clickable,
        // makes this fail.
        assertSame(name + " takes a finger on its middle", control, touchedAt(window, at.centerX(), at.centerY()));
    }

    /** The view that takes a touch at this spot of the window, as ViewGroup hands it on: the topmost one that handles it. */
    private static View touchedAt(View view, int x, int y) {
        // A view that is INVISIBLE or GONE takes no touch, and neither do its children, even where
        // the point lies inside them.
        if (view.getVisibility() != View.VISIBLE || !UiSteps.inWindow(view).contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Later children are tried first, so that among overlapping children the one drawn
            // last wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = touchedAt(group.getChildAt(i), x, y);
                if (child != null) {
                    return child;
                }
            }
        }
        // When no child takes the touch, the view keeps it only if it is clickable or
        // long-clickable; otherwise null lets the parent try itself.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }
}
