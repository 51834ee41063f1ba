/*
 * Drives the Me tab's message settings and about pages. The outer-message switch is tapped and the
 * stored preference must flip. About is opened twice: once with a published version that gives no
 * update, and once after a newer version is published, checking the label and whether the update
 * row opens the market. Finally the user agreement and privacy pages are opened, checking the
 * asset loaded, the title, and that the asset has content.
 */
package com.lanviza.ishome.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.res.StringResources;
import app.res.ViewIds;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.activity.WebViewActivity;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.util.PreferenceHelper;
import com.lanviza.ishome.view.NewConfigItemLayout;
import java.io.IOException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Message settings, the about page with the version the update service offers (the update row opens the market only for a newer one), and the legal pages from the app's assets. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();
    @Rule
    public final AppSession app = new AppSession(backends);

    @Test
    public void messageSwitchAboutWithANewVersionAndTheLegalPages() throws IOException {
        // With this version published, the about screen below must report no new version.
        backends.cloud().publishAppVersion("YOUR_APP_ID", "V1.0", "current");
        MainActivity main = app.start();
        main.findViewById(ViewIds.tab_rb_4).performClick();
        app.await("me tab", () -> true);

        main.findViewById(ViewIds.ncil_msg).performClick();
        MeMsgActivity messages = app.follow(MeMsgActivity.class);
        NewConfigItemLayout push = messages.findViewById(ViewIds.ncil_outter_msg);
        // Read before the tap, so the check holds whichever state the preference starts in.
        boolean before = PreferenceHelper.isOutterMsgEnabled(messages);
        app.idleFor(900); // the switch takes one tap in 800 ms
        push.findViewById(ViewIds.toggle_btn).performClick();
        assertEquals(!before, PreferenceHelper.isOutterMsgEnabled(messages));
        messages.finish();

        // no newer version: the update row opens nothing
        main.findViewById(ViewIds.ncil_about).performClick();
        AboutActivity current = app.follow(AboutActivity.class);
        // Gives the version check 500 ms before the label is read.
        app.idleFor(500);
        assertEquals(current.getString(StringResources.new_no_version), ((TextView) current.findViewById(ViewIds.tv_version_n)).getText().toString());
        current.findViewById(ViewIds.ll_update).performClick();
        // No activity was started by the update row.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        current.finish();

        // Publishing V1.1 makes the next about screen offer an update.
        backends.cloud().publishAppVersion("YOUR_APP_ID", "V1.1", "fixes");
        main.findViewById(ViewIds.ncil_about).performClick();
        AboutActivity about = app.follow(AboutActivity.class);
        TextView update = about.findViewById(ViewIds.tv_version_n);
        // Awaited, since the label changes only when the version answer arrives.
        app.await("update offered", () -> about.getString(StringResources.new_version).equals(update.getText().toString()));
        about.findViewById(ViewIds.ll_update).performClick();
        // The market link is built from the app's own package name.
        assertEquals(Uri.parse("market://details?id=" + about.getPackageName()), app.nextStarted().getData());

        about.findViewById(ViewIds.ncil_useragreement).performClick();
        assertPage(app.follow(WebViewActivity.class), "user_en.html", about.getString(StringResources.user_agreement));
        about.findViewById(ViewIds.ncil_privacy).performClick();
        assertPage(app.follow(WebViewActivity.class), "privace_en.html", about.getString(StringResources.privacy_policy));
    }

    /**
     * The WebView is the first child of the page's container. read() returns -1 for an empty
     * asset, so the final check needs at least one byte, and it must be nonzero.
     */
    private static void assertPage(Activity page, String asset, String title) throws IOException {
        WebView web = (WebView) ((ViewGroup) page.findViewById(ViewIds.fl_webview_container)).getChildAt(0);
        assertEquals("file:///android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
        assertEquals(title, ((TextView) page.findViewById(ViewIds.tv_title)).getText().toString());
        assertTrue(page.getAssets().open(asset).read() > 0);
    }
}
