/*
 * Uses LiveSteps to reach the device list and open live view, where a snapshot and a short
 * recording are made before the album is opened from the photo link. The first test checks that
 * each local album lists one item. It also checks that a photo opens a view intent, that selecting
 * and deleting the recording removes its file and shows the empty label, and the titles of the
 * cloud and SD card albums. The second test writes a 3 GiB file into the video folder and checks
 * its size label.
 */
package com.lanviza.ishome.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.activity.play.LiveSteps;
import com.lanviza.ishome.activity.play.ZasdPlayerVideoActivity;
import com.lanviza.ishome.bean.AlbumBean;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.util.PathUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;

import app.res.StringResources;
import app.res.ViewIds;

/** The snapshot and the recording made in live view are in the album; view, select and delete; each album under its title. */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    /**
     * Not rules on their own: the RuleChain below wraps them in the order LiveSteps.rules gives.
     */
    private final BackendsRule backends = new BackendsRule();
    private final AppSession app = new AppSession(backends);
    @Rule
    public final RuleChain rules = LiveSteps.rules(backends, app);

    private final LiveSteps steps = new LiveSteps(backends, app);

    @Test
    public void snapshotAndRecordingFromLiveViewAreListedAndDeleted() {
        steps.onDeviceList();
        ZasdPlayerVideoActivity live = steps.openLive();

        live.binding.ivPlayerCapture.performClick();
        // The capture tip becoming visible marks the snapshot as saved.
        backends.await("snapshot saved", () -> live.findViewById(ViewIds.view_capture_tip).getVisibility() == View.VISIBLE);
        live.binding.ivPlayerVideo1.performClick();
        // Lets the recording run 1.5 s, during which the record button must stay selected.
        steps.runFor(1500);
        assertTrue(live.binding.ivPlayerVideo1.isSelected());
        live.binding.ivPlayerVideo1.performClick();
        // The second tap stops the recording, which clears the button's selected state.
        backends.await("recording stopped", () -> !live.binding.ivPlayerVideo1.isSelected());

        steps.runFor(300);
        AlbumActivity album = steps.tap(live.findViewById(ViewIds.tv_photo), AlbumActivity.class);

        AlbumDetailActivity photos = steps.tap(album.getBinding().ncilLocalCapture, AlbumDetailActivity.class);
        assertEquals("Photos", title(photos));
        // The snapshot above is the only photo, so the list has one item.
        assertEquals(1, photos.getMediaList().size());
        firstRow(photos.getBinding().rvContent).performClick();
        Intent viewer = app.nextStarted();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("image/*", viewer.getType());

        AlbumDetailActivity videos = steps.tap(album.getBinding().ncilLocalVideo, AlbumDetailActivity.class);
        assertEquals("Videos", title(videos));
        assertEquals(1, videos.getMediaList().size());
        AlbumBean recording = videos.getMediaList().get(0);
        assertTrue(new File(recording.getPath()).length() > 0);

        // choose, tick the recording, delete, confirm
        videos.findViewById(ViewIds.tv_right_title).performClick();
        // Within choose mode, tapping the row ticks the recording instead of opening it.
        firstRow(videos.getBinding().rvContent).performClick();
        assertTrue(recording.getSelect());
        videos.getBinding().tvDelete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm button is found by its label rather than its id.
        clickButtonLabelled(confirm, videos.getString(StringResources.btn_ok));
        // Deleting removes the file itself, not only the list entry.
        assertFalse(new File(recording.getPath()).exists());
        assertEquals(View.VISIBLE, videos.getBinding().tvEmtpty.getVisibility());

        // the cloud and SD-card albums open with their titles
        assertEquals("Cloud videos", title(steps.tap(album.getBinding().ncilCloudVideo, AlbumDetailActivity.class)));
        assertEquals("SD card videos", title(steps.tap(album.getBinding().ncilSdcardVideo, AlbumDetailActivity.class)));
    }

    @Test
    public void aVideoOfThreeGigabytesIsListedWithItsSize() throws Exception {
        steps.onDeviceList();
        ZasdPlayerVideoActivity live = steps.openLive();
        // The album is opened first to get a context for the video path, and the videos list
        // opened afterwards sees the new file.
        AlbumActivity album = steps.tap(live.findViewById(ViewIds.tv_photo), AlbumActivity.class);
        // a long recording in the videos album: 3 GiB (written sparse, so it costs no disk)
        try (RandomAccessFile video = new RandomAccessFile(new File(PathUtils.getVideoPath(album), "long.mp4"), "rw")) {
            // 3L makes this long arithmetic: 3 × 1024³ = 3,221,225,472, which is above
            // Integer.MAX_VALUE (2,147,483,647) and would overflow as int.
            video.setLength(3L * 1024 * 1024 * 1024);
        }

        AlbumDetailActivity videos = steps.tap(album.getBinding().ncilLocalVideo, AlbumDetailActivity.class);
        TextView size = firstRow(videos.getBinding().rvContent).findViewById(ViewIds.tv_filesize);
        // 3,221,225,472 bytes is exactly 3 × 1024³, shown with one decimal as 3.0G.
        assertEquals("3.0G", size.getText().toString());
    }

    private static String title(AlbumDetailActivity screen) {
        return ((TextView) screen.findViewById(ViewIds.tv_title)).getText().toString();
    }

    /**
     * Measuring and laying the list out in a 1080 by 1920 box makes it bind its rows, so child 0
     * exists.
     */
    private static View firstRow(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    /**
     * Tries the confirm and then the cancel button and clicks the first whose text equals the
     * label. If neither id is present or matches, it fails with an AssertionError.
     */
    private static void clickButtonLabelled(Dialog dialog, String label) {
        for (int id : new int[] {ViewIds.confirm, ViewIds.cancel}) {
            TextView button = dialog.findViewById(id);
            if (button != null && label.equals(button.getText().toString())) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }
}
