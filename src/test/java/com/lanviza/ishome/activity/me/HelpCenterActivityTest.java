/*
 * Opens the help centre from the Me tab and checks its three pages in turn. The FAQ page must load
 * its asset, and that asset must contain an h4 heading. On the contact page, a long press must
 * toast and insert exactly one JPEG into the external images store. On the log page, the send
 * button is enabled once a log is ticked, and the zip it shares is read back from the files
 * folder.
 */
package com.lanviza.ishome.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;

import app.res.StringResources;
import app.res.ViewIds;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.UiSteps;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.util.PathUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The help centre of the Me tab: the FAQ page from the app's assets, the contact page whose QR
 * code is saved to the gallery, and the app's logs zipped and shared through the FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterActivityTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();
    @Rule
    public final AppSession app = new AppSession(backends);

    @Test
    public void faqContactAndZippedLogsAreOffered() throws Exception {
        MainActivity main = app.start();
        main.findViewById(ViewIds.tab_rb_4).performClick();
        // The help row is looked up only after it exists in the Me tab's view.
        app.await("the Me tab shown", () -> main.findViewById(ViewIds.ncil_help) != null);
        main.findViewById(ViewIds.ncil_help).performClick();
        HelpCenterActivity help = app.follow(HelpCenterActivity.class);

        help.getBinding().ncilProblem.performClick();
        ProblemActivity faq = app.follow(ProblemActivity.class);
        String page = shadowOf(faq.getBinding().webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/customer/index_b.html", page);
        try (InputStream in = faq.getAssets().open(page.substring("file:///android_asset/".length()))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h4>"));
        }

        help.getBinding().ncilContact.performClick();
        ContactUsActivity contact = app.follow(ContactUsActivity.class);
        contact.getBinding().tvImg.performLongClick();
        assertEquals(contact.getString(StringResources.save_qr), AppSession.lastToast());
        // Only inserts into the external images table are counted, so any other insert the screen
        // makes is ignored.
        List<ContentValues> saved = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement s : shadowOf(contact.getContentResolver()).getInsertStatements()) {
            if (s.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                saved.add(s.getContentValues());
            }
        }
        assertEquals(1, saved.size());
        assertEquals("image/jpeg", saved.get(0).getAsString(MediaStore.Images.Media.MIME_TYPE));

        // the SDK's log of this run, in the app's log folder
        try (FileOutputStream out = new FileOutputStream(new File(PathUtils.getLogPath(main), "sdk.log"))) {
            out.write("started\n".getBytes(StandardCharsets.UTF_8));
        }
        help.getBinding().ncilLog.performClick();
        ZasdLogActivity logs = app.follow(ZasdLogActivity.class);
        // Send stays disabled until at least one log is ticked.
        assertTrue(!UiSteps.rightButton(logs).isEnabled());
        CheckBox appLog = logs.getBinding().list.getChildAt(0).findViewById(ViewIds.cb_content);
        appLog.performClick();
        assertTrue(UiSteps.rightButton(logs).isEnabled());
        UiSteps.rightButton(logs).performClick();

        Intent chooser = app.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/zip", send.getType());
        Uri zip = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The provider URI names log.zip under the files path, the file read back from
        // getFilesDir() below.
        assertEquals("content://com.lanviza.ishome.fileprovider/files/log.zip", zip.toString());
        List<String> entries = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(new File(logs.getFilesDir(), "log.zip")))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                entries.add(e.getName());
            }
        }
        // The only entry is the sdk.log written above, placed under a log/ folder inside the zip.
        assertEquals(List.of("log/sdk.log"), entries);
    }
}
