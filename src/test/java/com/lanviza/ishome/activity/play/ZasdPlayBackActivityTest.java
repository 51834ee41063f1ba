/*
 * Robolectric tests that open the playback screen from a device-list row and drive its timeline
 * view, after seeding the camera with card recordings or motion events through the shared
 * LiveSteps harness. Each step either clicks views directly or sends synthetic touch sequences,
 * and it waits on backends.await wherever a result arrives asynchronously. The helpers work
 * together: at builds an epoch time, drag turns that time into a scroll of the timeline, and
 * tapDay hits a calendar cell. records reads the timeline's private record list by reflection, and
 * downloadRangeToAlbum walks the download flow through the result screen to the album folder.
 */
package com.lanviza.ishome.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.UiSteps;
import com.lanviza.ishome.activity.DownLoaingSucActivity;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.util.PathUtils;
import com.lanviza.ishome.view.timeview.ZasdHMTimeLineView;
import com.lanviza.ishome.view.timeview.ZasdTimeLineView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.device.DeviceManager;
import app.res.R;
import app.res.ViewIds;

/**
 * Playback from the device list: the cloud tab's notice without a package, the SD card's records of a chosen day and
 * a range of them downloaded to the album.
 */
@RunWith(RobolectricTestRunner.class)
public class ZasdPlayBackActivityTest {

    /**
     * Created first because both the session and the step helper below are built around this same
     * instance.
     */
    private final BackendsRule backends = new BackendsRule();
    private final AppSession app = new AppSession(backends);
    /**
     * LiveSteps.rules wraps the backends and the session in a single rule chain, so each test runs
     * inside their setup and teardown.
     */
    @Rule
    public final RuleChain rules = LiveSteps.rules(backends, app);

    private final LiveSteps steps = new LiveSteps(backends, app);

    @Test
    public void withoutCloudPackageTheNoticeShowsAndTheCardListsTheChosenDay() {
        // Every test starts from the device list. Its camera is the one whose row the playback
        // button belongs to.
        steps.onDeviceList();
        Calendar today = Calendar.getInstance();
        Calendar earlier = (Calendar) today.clone();
        earlier.add(Calendar.MONTH, -1);
        // Day 15 exists in every month, so moving back one month and then pinning the day never
        // rolls into another month.
        earlier.set(Calendar.DAY_OF_MONTH, 15);
        // Today holds one recording at 00:05. The earlier day holds two, at 10:00 and 11:00, so
        // each day can be told apart by its count.
        steps.camera.recordToCard(at(today, 0, 5), 60);
        steps.camera.recordToCard(at(earlier, 10, 0), 120);
        steps.camera.recordToCard(at(earlier, 11, 0), 30);

        ZasdPlayBackActivity playback = steps.tap(steps.row(ViewIds.iv_playback), ZasdPlayBackActivity.class);
        assertEquals(View.VISIBLE, playback.getBinding().viewNoOpenCloud.getRoot().getVisibility());
        // The cloud tab's right edge may not pass the card tab's left edge, which means the tabs
        // lie side by side and do not overlap.
        assertTrue("tabs side by side", playback.getBinding().viewTopTitle.cloudText.getRight() <= playback.getBinding().viewTopTitle.sdcardText.getLeft());

        playback.getBinding().viewTopTitle.sdcardText.performClick();
        assertEquals(View.GONE, playback.getBinding().viewNoOpenCloud.getRoot().getVisibility());
        // Only the 00:05 recording belongs to today, so the card tab's first fetch must settle at
        // exactly one record.
        backends.await("today's records", () -> records(playback).size() == 1);

        // now has no recording: the video area says so, under it the timeline; the download circle and the panels wait
        ZasdHMTimeLineView timeline = playback.getTimeLineView();
        steps.runFor(600);
        // The tip followed by a single "|", as UiSteps.texts renders the group, means the no-video
        // area holds that one word and nothing else.
        assertEquals(playback.getString(R.string.client_timeline_current_time_no_video_tips) + "|", UiSteps.texts(timeline.findViewById(ViewIds.no_video_rl)));
        assertTrue(timeline.findViewById(ViewIds.timeLineView_container).getHeight() > 0);
        assertTrue(timeline.findViewById(ViewIds.relayout_camera_bg).getBottom() <= timeline.findViewById(ViewIds.detail_container_rl).getTop());
        // The loading circle, the calendar and the speed chooser must all stay hidden until
        // something opens them.
        for (View waiting : new View[] {playback.getBinding().cpvLoading, timeline.findViewById(ViewIds.calendar_layout), timeline.findViewById(ViewIds.new_speed_select_view)}) {
            assertFalse(waiting.isShown());
        }

        // dragging the timeline to the recording's minute
        drag(timeline.findViewById(ViewIds.timeLineView), at(today, 0, 5) + 30_000);
        // The drag put 00:05:30 at the top line, so the current-time label must read a time within
        // minute 00:05.
        assertTrue(((TextView) timeline.findViewById(ViewIds.current_time_tv)).getText().toString().startsWith("00:05"));
        assertFalse("loading banner", playback.getMessageBanner().isLoading());
        // at 2x (the controls shown by a tap on the video) the ±30 s words go with their pictures; back at normal speed Play/Pause goes with its picture while it loads
        timeline.findViewById(ViewIds.speed_2x).performClick();
        // The video controls only appear after a tap on the video, so the speed chosen just before
        // applies to what they show.
        UiSteps.tapOn(timeline.findViewById(ViewIds.rl_video_content));
        assertTrue(word(timeline.findViewById(ViewIds.play_imgBtn), R.string.play_pause).isShown());
        assertFalse(word(timeline.findViewById(ViewIds.replay_imgBtn), R.string.back_30s).isShown());
        timeline.findViewById(ViewIds.speed_common).performClick();
        assertTrue(word(timeline.findViewById(ViewIds.forward_imgBtn), R.string.forward_30s).isShown());
        assertFalse(word(timeline.findViewById(ViewIds.play_imgBtn), R.string.play_pause).isShown());
        steps.runFor(600);
        // The range ends at 00:05:10, 20 s before the dragged play position, so the download
        // covers part of the card-only recording.
        downloadRangeToAlbum(playback, at(today, 0, 5) + 10_000);
        // The zoom picture must still carry its image after the download and result screens have
        // come and gone.
        assertNotNull(((ImageView) timeline.findViewById(ViewIds.zoom_iv)).getDrawable());

        // the calendar: the month before, day 15
        timeline.findViewById(ViewIds.current_day_tv).performClick();
        // The calendar opens on the current month, and one press of the left arrow shows the month
        // of the earlier day, where tapDay then works.
        timeline.findViewById(ViewIds.arrow_left_btn).performClick();
        View calendar = timeline.findViewById(ViewIds.calendar_view_content);
        tapDay(calendar, earlier);
        // Uses the same pattern the day label uses, so a match proves the tap landed on day 15 of
        // that month.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(earlier.getTime());
        assertEquals(day, ((TextView) timeline.findViewById(ViewIds.current_day_tv)).getText().toString());
        // The earlier day was seeded with two recordings, so a count of two shows that its records
        // replaced today's.
        backends.await("that day's records", () -> records(playback).size() == 2);
        for (RecordBean record : records(playback)) {
            // Each start time is also passed as the failure message, so a stray record names
            // itself.
            assertTrue(record.getStartTime(), record.getStartTime().startsWith(day));
        }

        // the word under the title's back arrow closes the screen as the arrow does
        UiSteps.tapOn(word(playback.getBinding().viewTopTitle.backIcon, R.string.btn_back));
        assertTrue(playback.isFinishing());
    }

    @Test
    public void withCloudStorageACardRangeAndAnEventsRecordingDownloadToTheAlbum() {
        // cloud storage switched on for the camera (the test's own call; nothing in the app pays)
        steps.onDeviceList(camera -> camera.setCloudStorage(true));
        // Because the package is on, the motion event becomes a cloud record, and that is what the
        // cloud tab lists below.
        steps.camera.detectMotion(100000);
        // The package id has to reach the device list before playback opens, because it decides
        // whether the no-package notice shows.
        backends.await("the list knows the package", () ->
                DeviceManager.getInstance().findDevice(LiveSteps.CAMERA).getPackageId() == 1);

        ZasdPlayBackActivity playback = steps.tap(steps.row(ViewIds.iv_playback), ZasdPlayBackActivity.class);
        assertEquals(View.GONE, playback.getBinding().viewNoOpenCloud.getRoot().getVisibility());
        backends.await("the cloud record", () -> records(playback).size() == 1);

        // the card's tab: a range of a recording only the card holds
        Calendar today = Calendar.getInstance();
        // Seeded after the screen opened: the card tab fetches its records when tapped, so this
        // recording is still picked up.
        steps.camera.recordToCard(at(today, 0, 5), 60);
        playback.getBinding().viewTopTitle.sdcardText.performClick();
        // The card holds the 00:05 recording and the motion event's recording.
        backends.await("the card's records", () -> records(playback).size() == 2);
        steps.runFor(600);
        drag(playback.getTimeLineView().findViewById(ViewIds.timeLineView), at(today, 0, 5) + 30_000);
        downloadRangeToAlbum(playback, at(today, 0, 5) + 10_000);
        playback.getBinding().viewTopTitle.cloudText.performClick();
        // Falling back to one record shows that switching tabs replaces the list instead of adding
        // to it.
        backends.await("the cloud record again", () -> records(playback).size() == 1);

        // the event list, download mode, the event ticked, download
        ZasdHMTimeLineView timeline = playback.getTimeLineView();
        timeline.findViewById(ViewIds.timeline_menu).performClick();
        RecyclerView events = timeline.findViewById(ViewIds.event_recyclerView);
        backends.await("the event listed", () -> events.getAdapter() != null && events.getAdapter().getItemCount() == 1);
        steps.runFor(1_100);
        // download with nothing ticked: nothing is fetched, and the next download still runs
        timeline.findViewById(ViewIds.iv_down).performClick();
        timeline.findViewById(ViewIds.start_download).performClick();
        steps.runFor(1_100);
        // Download mode is entered again, which shows that the empty attempt before it left the
        // screen able to run a second download.
        timeline.findViewById(ViewIds.iv_down).performClick();
        // The list is measured and laid out by hand so that the RecyclerView creates its row
        // views, which the tick lookup below depends on.
        events.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        events.layout(0, 0, 700, events.getMeasuredHeight());
        CheckBox tick = events.getChildAt(0).findViewById(ViewIds.select_box);
        // The row's tick box only shows in download mode, so this confirms the mode is on before
        // it is ticked.
        assertEquals(View.VISIBLE, tick.getVisibility());
        tick.performClick();
        timeline.findViewById(ViewIds.start_download).performClick();

        app.follow(DownLoaingSucActivity.class).getBinding().ivSave.performClick();
        steps.runFor(600); // the playback screen puts its timeline back 500 ms after the result screen starts
        assertEquals(View.VISIBLE, timeline.getVisibility());
        File[] album = new File(PathUtils.getCloudPath(playback)).listFiles();
        // A missing folder counts as zero files, so the assertion fails with a count rather than a
        // NullPointerException.
        assertEquals(1, album == null ? 0 : album.length);
        assertTrue(album[0].length() > 0);
    }

    @Test
    public void sixTickedEventsDownloadAsOneVideoToTheAlbum() {
        steps.onDeviceList(camera -> camera.setCloudStorage(true));
        backends.await("the list knows the package", () ->
                DeviceManager.getInstance().findDevice(LiveSteps.CAMERA).getPackageId() == 1);
        for (int i = 0; i < 6; i++) {
            steps.camera.detectMotion(100000);
            steps.runFor(1_100); // each event in its own second
        }

        ZasdPlayBackActivity playback = steps.tap(steps.row(ViewIds.iv_playback), ZasdPlayBackActivity.class);
        ZasdHMTimeLineView timeline = playback.getTimeLineView();
        timeline.findViewById(ViewIds.timeline_menu).performClick();
        RecyclerView events = timeline.findViewById(ViewIds.event_recyclerView);
        backends.await("the events listed", () -> events.getAdapter() != null && events.getAdapter().getItemCount() == 6);
        steps.runFor(1_100);
        timeline.findViewById(ViewIds.iv_down).performClick();
        // An unspecified height lets every row be laid out, so all six rows exist as children to
        // be ticked.
        events.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        events.layout(0, 0, 700, events.getMeasuredHeight());
        assertEquals(6, events.getChildCount());
        for (int i = 0; i < 6; i++) {
            events.getChildAt(i).findViewById(ViewIds.select_box).performClick();
        }
        timeline.findViewById(ViewIds.start_download).performClick();

        app.follow(DownLoaingSucActivity.class).getBinding().ivSave.performClick();
        steps.runFor(600);
        File[] album = new File(PathUtils.getCloudPath(playback)).listFiles();
        // Six ticked events must produce exactly one file in the cloud album, not six.
        assertEquals(1, album == null ? 0 : album.length);
        assertTrue(album[0].length() > 0);
    }

    @Test
    public void aDayWhoseEventListFailsShowsNoEvents() {
        steps.onDeviceList();
        Calendar today = Calendar.getInstance();
        Calendar earlier = (Calendar) today.clone();
        earlier.add(Calendar.MONTH, -1);
        earlier.set(Calendar.DAY_OF_MONTH, 15);
        steps.camera.recordToCard(at(earlier, 10, 0), 120);
        // Today's event is the only record today, while the earlier day keeps the 120 recording
        // for the dropped request to miss.
        steps.camera.detectMotion(100000); // an event, recorded to the card

        ZasdPlayBackActivity playback = steps.tap(steps.row(ViewIds.iv_playback), ZasdPlayBackActivity.class);
        playback.getBinding().viewTopTitle.sdcardText.performClick();
        backends.await("today's record", () -> records(playback).size() == 1);
        ZasdHMTimeLineView timeline = playback.getTimeLineView();
        timeline.findViewById(ViewIds.timeline_menu).performClick();
        TextView count = timeline.findViewById(ViewIds.event_count_tv);
        // The count label is formatted with 1, so the comparison only passes once the event list
        // for today has arrived.
        backends.await("today's event listed", () -> count.getText().toString().equals(playback.getString(R.string.count_label, 1)));

        // the camera goes off: the card answers neither records nor events for the month before's day 15
        steps.camera.switchOff();
        steps.runFor(600);
        timeline.findViewById(ViewIds.current_day_tv).performClick();
        timeline.findViewById(ViewIds.arrow_left_btn).performClick();
        tapDay(timeline.findViewById(ViewIds.calendar_view_content), earlier);
        // With the camera off, both requests for the earlier day fail, and the count must fall to
        // 0 instead of keeping today's 1.
        backends.await("no events counted", () -> count.getText().toString().equals(playback.getString(R.string.count_label, 0)));
        assertEquals(View.VISIBLE, timeline.findViewById(ViewIds.noneMessageView).getVisibility());
    }

    /** Download mode from the play position, the range's end dragged to the given time, download, save to the album. */
    private void downloadRangeToAlbum(ZasdPlayBackActivity playback, long end) {
        ZasdHMTimeLineView timeline = playback.getTimeLineView();
        // The download starts from the word beside the download picture, which also shows that the
        // word works as the picture does.
        UiSteps.tapOn(word(timeline.findViewById(ViewIds.iv_down), R.string.download));
        assertEquals(View.VISIBLE, timeline.findViewById(ViewIds.download_rl).getVisibility());
        drag(timeline.findViewById(ViewIds.timeLineView), end);
        assertEquals("Zoom goes with its picture", 0, word(timeline.findViewById(ViewIds.zoom_iv), R.string.timeline_zoom).getWidth());
        timeline.findViewById(ViewIds.start_download).performClick();
        app.follow(DownLoaingSucActivity.class).getBinding().ivSave.performClick();
        steps.runFor(600);
        // Card ranges are saved to the card video folder, and every test that calls this helper
        // calls it once, so exactly one file is expected.
        File[] album = new File(PathUtils.getSdcardVideoPath(playback)).listFiles();
        assertEquals(1, album == null ? 0 : album.length);
    }

    /** The word beside a picture in its parent, which lies over the picture's bottom. */
    private static TextView word(View picture, int text) {
        // Only the picture's direct siblings are searched, and the first TextView whose text
        // equals the resource string is returned.
        ViewGroup parent = (ViewGroup) picture.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().equals(picture.getContext().getString(text))) {
                return (TextView) child;
            }
        }
        // Thrown as an AssertionError so a missing word fails the test and is not reported as an
        // error.
        throw new AssertionError("no word beside the picture");
    }

    private static long at(Calendar day, int hour, int minute) {
        // A clone, so the caller's calendar keeps its own day, and the hour and minute are set on
        // the copy only, with seconds cleared. For example, at(today, 0, 5) gives 00:05:00 of
        // today.
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis();
    }

    /** The records the timeline draws (ZasdTimeLineView.recordList). */
    static List<RecordBean> records(ZasdPlayBackActivity playback) {
        // The playback screen's timeline keeps its inner ZasdTimeLineView in a private field named
        // timeLineView, and that view holds recordList.
        Object line = ReflectionHelpers.getField(playback.getTimeLineView(), "timeLineView");
        // The list is copied so that callers iterate a snapshot, even if the view later replaces
        // or changes its own list.
        return new ArrayList<>(ReflectionHelpers.<List<RecordBean>>getField(line, "recordList"));
    }

    /** Drags the timeline until the given time lies at its top line, and lets it settle. */
    private void drag(ZasdTimeLineView line, long time) {
        // timeToPosition takes the time as a formatted string and returns the scroll position at
        // which that time sits at the top line.
        int target = (int) line.timeToPosition(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(time));
        // The first move goes one pixel past the touch slop, so the view starts dragging there and
        // not somewhere later in the gesture.
        int slop = ViewConfiguration.get(line.getContext()).getScaledTouchSlop();
        float y = line.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        line.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, y - slop - 1, 0));
        // From that point the finger travels target minus the current scroll. For example, height
        // 1000, slop 8, scroll 200 and target 500 give y 500, then 491, then an end of 191.
        float end = y - slop - 1 - (target - line.getScrollY());
        line.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, end, 0));
        // The finger stays on the same spot 900 ms later, so the velocity at release is about zero
        // and the view should not fling past the target.
        line.dispatchTouchEvent(MotionEvent.obtain(now, now + 1_000, MotionEvent.ACTION_MOVE, 10, end, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(now, now + 1_100, MotionEvent.ACTION_UP, 10, end, 0));
        // Gives the view time to settle and to load what lies at the new position before the next
        // step.
        steps.runFor(500);
    }

    /** Taps a day of the shown month in the calendar (7 columns from Sunday, a header row, then the weeks). */
    private static void tapDay(View calendar, Calendar day) {
        // A width of exactly 700 makes each of the seven columns 100 px wide, which the x formula
        // below relies on.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        calendar.layout(0, 0, 700, calendar.getMeasuredHeight());
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The cell index is the first day's offset from Sunday plus the day minus one. For
        // example, a month that starts on Wednesday gives 3 + 14 = 17 for day 15, which is column
        // 3 of week row 2.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH) - 1;
        float density = calendar.getResources().getDisplayMetrics().density;
        float x = (cell % 7 + 0.5f) * 100;
        // The rows start below a 30 dp header and are 46 dp tall. Cell 17 at density 1 gives x 350
        // and y 30 + 2.5 × 46 = 145.
        float y = 30 * density + (cell / 7 + 0.5f) * 46 * density;
        long now = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
