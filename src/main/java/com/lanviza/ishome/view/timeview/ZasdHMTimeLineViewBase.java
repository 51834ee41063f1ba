/*
 * Runs a recorded-video playback screen for one device, combining a scrolling time line, an event
 * list, a calendar, a player, speed modes and range or event downloads. startPlayback picks the
 * day, opens the player stream and sets up the time line, and the time line's callbacks then feed
 * loaded events and calendar days back in. A settled scroll ends in seekToTime, which finds a
 * matching record and starts a stream. Player timestamps flow through updatePlayPosition, which
 * moves the line and the label. Shared fields such as curPlayTime, speedMode, paused and
 * downloadMode tie these paths together, and UI work is posted to a handler on the main looper.
 */
package com.lanviza.ishome.view.timeview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.bean.config.TimeBean;
import com.evlevio.smarthome.viewer.callback.FirstVideoFrameShowCallback;
import com.evlevio.smarthome.viewer.callback.OnCreateStreamListener;
import com.evlevio.smarthome.viewer.callback.PlayCallback;
import com.evlevio.smarthome.viewer.callback.StreamChannelCreatedCallback;
import com.evlevio.smarthome.viewer.callback.TimeStampChangedCallback;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.glide.GlideImageManager;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.haibin.calendarview.CalendarView;
import com.hm.video.player.MSPlayerView;
import com.hm.video.player.renderer.MSScreenMode;
import com.lanviza.ishome.MyApp;
import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.util.ToastUtils;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.view.CustomImageView;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate;
import com.gyf.immersionbar.ImmersionBar;
import com.haibin.calendarview.Calendar;

class ZasdHMTimeLineViewBase extends FrameLayout implements ZasdTimeLineView.TimeLineCallback, ZasdEventRecyclerAdapter.OnEventActionListener, View.OnClickListener {

    private static final String TAG = ZasdHMTimeLineViewBase.class.getName();

    /**
     * The only message code MainHandler acts on; it drops any other what value.
     */
    private static final int MSG_TS_CHANGED_L = 1000;

    /**
     * Values for timeLineMode. TYPE_CLOUD selects the cloud stream and cloud thumbnails. Any other
     * value, TYPE_DEVICE by default, selects the device record stream and the time line's event
     * cache.
     */
    private static final int TYPE_CLOUD = 1003;
    private static final int TYPE_DEVICE = 1002;

    /**
     * Event type codes that refreshEventList compares with EventBean.getEventType(). It tests for
     * equality when filters are ticked and uses a bitwise AND when none is ticked.
     */
    private static final int EVENT_MOTION = 100000;
    private static final int EVENT_HUMAN = 100001;
    private static final int EVENT_FACE = 100002;

    /**
     * Longest download span in milliseconds: 1800000 ms is 30 minutes. Dragging the end marker
     * further snaps it back to this distance from the start.
     */
    private static final long MAX_DOWNLOAD_DURATION = 1800000L;
    /**
     * Upper bound for curStamp, which updatePlayPosition treats as an offset into currentDay;
     * 86400000 ms is 24 hours.
     */
    private static final long ONE_DAY_MILLIS = 86400000L;

    private Context context;
    private ZasdTimeLineView timeLineView;
    private RecyclerView eventRecyclerView;
    private ZasdEventRecyclerAdapter eventAdapter;
    private LinearLayout timeLineLl;
    private int screenWidth;
    private int screenHeight;
    private String deviceId;
    private String deviceName;
    private String initTime;
    /**
     * Set by initTimeLine, so the time line setup runs only while this is false, even though
     * startPlayback and the delayed myRunnable can both reach it.
     */
    private boolean playing;
    /**
     * True while playback is paused. resumeStream and pauseStream each return early when the flag
     * already holds the wanted value, and only speed mode 1 passes the pause on to the player.
     */
    private boolean paused;
    /**
     * Set by the first-frame callback and cleared by refreshView. A tap on the video shows the
     * control row only while this is true.
     */
    private boolean firstFrameShown;
    /**
     * Starts false, so the first frame is muted. The mute icon click flips it after changing the
     * player's mute state.
     */
    private boolean soundOn;
    /**
     * Set while the speed menu, zoom or a download is in use, and cleared when those end.
     */
    private boolean userOperating;
    /**
     * Playback speed state. 1 is normal and 2 and 4 are fixed fast modes. 100 is smart
     * fast-forward, and 101 is smart mode while it plays inside an event at normal speed.
     * startSpeedPlayback also maps 8 and 16.
     */
    private int speedMode = 1;
    /**
     * Main-looper handler that runs every posted UI step, the hide-controls timer and the delayed
     * restarts; pausePlayback clears all of its callbacks and messages.
     */
    private MainHandler handler;
    private Bitmap currentBitmap;
    /**
     * Pairs with pendingRefresh so that applyPendingRefresh does its work once per request. A
     * request sets pendingRefresh and clears this flag.
     */
    private boolean refreshed;
    /**
     * Create time of the event that updatePlayPosition last checked. It is a field, so the posted
     * startStream call reads it after the loop has broken out at the matching event.
     */
    String createTime;
    /**
     * Playback position as an offset into currentDay. It comes from player timestamps, or from
     * curPlayTime when fast playback starts, and updatePlayPosition turns it back into a time
     * string.
     */
    private long curStamp;
    /**
     * End of the record at index 0, taken in seekToTime. seekForward refuses to jump to or past
     * it, and updatePlayPosition treats passing it as the end of playback.
     */
    private long recordEndStamp;
    /**
     * Current position as a full date-time string. The seek buttons, downloads, speed changes and
     * event lookups all start from it, and most of them return early when it is empty.
     */
    private String curPlayTime;
    /**
     * Source type, TYPE_CLOUD or TYPE_DEVICE. It is separate from the boolean timelineMode, which
     * chooses between the time line display and the list display.
     */
    private int timeLineMode = TYPE_DEVICE;
    MSPlayerView player;
    private FrameLayout timeLineContainer;
    private ConstraintLayout filterView;
    private ImageView speedIv;

    private TextView speedText, speedTipText, speedLoadingText;
    private TimeBean timeBean;
    /**
     * Set by a new day, a zoom change or startPlayback. applyPendingRefresh consumes it, either
     * when the event list arrives or right away for zoom and days without records.
     */
    private boolean pendingRefresh;

    private LinearLayout bottomLl, controlVideoLl, timelineSpeed;
    private HorizontalScrollView filterScrollView;
    private Group humanGroup;

    private LinearLayout calendarLayout;

    /**
     * Filters for the event list display. They change only when the filter dialog is confirmed in
     * list mode.
     */
    private boolean faceFilter, motionFilter, humanFilter;
    /**
     * Column toggles for the time line, loaded from and saved to the per-device preferences. The
     * filter dialog opens with these values in either mode.
     */
    private boolean motionChecked, humanChecked, faceChecked, voiceChecked, otherChecked;

    private LinearLayout soundLl, downloadLl, calendarLl;
    private RelativeLayout backRl, settingRl, detailContainerRl, eventListRl;
    private RelativeLayout cameraBgRl, noVideoRl, playControlRl, progressBarRl, downloadRl;
    private TextView downloadTipText;
    private ImageView cloudIcon, downloadIv;
    private CustomImageView alarmImage;
    private ImageView lineImage, cameraBgIv;
    private ImageView  filterIv, closeFilterIv;
    private ImageView zoomIv, muteIv;

    private RelativeLayout eventFilterMenu;
    private TextView eventCountText;
    private TextView currentDayText, currentTimeText, titleName, monthText, yearText, cancelDownloadText, startDownloadText;
    private Animation fadeInAnim, fadeOutAnim;
    private RelativeLayout timelineMenu;
    private ImageView timelineMenuIv;

    private ImageButton replayButton, nextButton, prevButton, nextRecordButton;
    ImageButton playButton;

    /**
     * Days reported by onCalendarLoaded, appended on every call. If this list is not empty and a
     * picked day is missing from it, that day goes straight to the no-video state.
     */
    private List eventDates = new ArrayList<>();
    /**
     * Posted 5 s after startPlayback in cloud mode.
     */
    Runnable myRunnable = new MyRunnable();
    private RelativeLayout videoContentRl;
    private ConstraintLayout noneMessageView;
    private CalendarView calendarView;
    private String currentDay;

    /**
     * Initial zoom passed to setupTimeLine; the zoom button itself calls zoomIn and zoomOut on the
     * time line directly.
     */
    private int zoom = 0;

    /**
     * Glide options shared by every device-mode thumbnail load, caching both the original data and
     * the decoded result on disk.
     */
    private RequestOptions requestOptions = (RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    private RelativeLayout speedSelectView ;
    private View speedCommonView ,speed2xView , speed3xView ,speedSmartView ,cancelSpeedView ;
    private View textView6;

    private ZasdDownloadView downloadView;
    private ZasdHMTimeLineView.DownloadVideoCallback downloadCallback;
    /**
     * True between entering and leaving download mode. While it is set, scrolling moves the range
     * end marker instead of seeking, and playback is not restarted on settle.
     */
    private boolean downloadMode = false;
    /**
     * True while the time line is shown and false while the event list is shown. The timeline_menu
     * click flips it, and the download, filter and settle paths branch on it.
     */
    private boolean timelineMode = true;

    /**
     * Orientation this view takes itself to be in. toggleOrientation, handleBack, initViews and
     * onConfigurationChanged keep it in step with the layout.
     */
    private int screenOrientation = Configuration.ORIENTATION_PORTRAIT;

    private CheckBox motionCheckBox, humanCheckBox, faceCheckBox, voiceCheckBox, otherCheckBox;

    private RelativeLayout.LayoutParams layoutParamsAlarm;
    private RelativeLayout.LayoutParams layoutParamsVideo;

    /**
     * Ends of the picked download range as date-time strings. They are not ordered, so the end may
     * lie before the start until start_download swaps them.
     */
    private String downloadStartTime, downloadEndTime;

    /**
     * scrollPos is the time line position of the download start, saved on entry so
     * exitDownloadMode can scroll back to it. newScrollPos is where the line is moved while the
     * range is picked.
     */
    private int scrollPos;
    private int newScrollPos;

    /**
     * Handle of the fast-playback task. disposeScheduledTask disposes it and sets it to null, and
     * every switch away from a fast mode goes through that method.
     */
    private Disposable scheduledTask;

    /**
     * Emptied by resetPlaybackState when the day changes.
     */
    private Map thumbnailMap = new HashMap<>();
    private Map ossMap = new HashMap<>();

    // 是否有录像
    private boolean noVideo;

    /**
     * Decides whether a newly shown first frame resumes or pauses. Download mode clears it so the
     * picked range stays still, and exitDownloadMode and start_download set it again.
     */
    private boolean autoScroll = true;
    /**
     * True while the next zoom click zooms in. The click flips it and swaps the icon.
     */
    private boolean zoomedIn = true;
    /**
     * Read by initViews and setPlaybackEnabled to add the status bar height and padding to the
     * video area, and to show the back button.
     */
    private boolean fullScreen = false;

    /**
     * pendingEndTime is the end of the event that smart mode is playing at normal speed. imageUrl
     * holds the last thumbnail key or URL, which the posted cloud load reads when it runs.
     */
    private String pendingEndTime, imageUrl;

    /**
     * Callback objects handed to the player, the time line and Glide. Each one forwards to methods
     * of this view.
     */
    StreamChannelCreatedCallback streamChannelCallback = new ZJStreamChannelCallback();
    FirstVideoFrameShowCallback firstFrameCallback = new ZJFirstFrameShowCallback();
    PlayCallback playCallback = new ZJPlayCallback();
    TimeStampChangedCallback timeStampCallback = new TimeStampCallback();
    ZasdBaseTimeLineView.OnScrollListener scrollCallback = new TimeLineScrollCallback();
    ZasdBaseTimeLineView.PlayTimeLineListener playTimeLineCallback = new PlayTimeLineCallback();
    CustomTarget bitmapTarget = new BitmapLoadTarget();
    private Runnable hideControlsRunnable = new HideControlsRunnable();

    public ZasdHMTimeLineViewBase(Context context) {
        super(context);
        init(context);
    }

    public ZasdHMTimeLineViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Sets deviceId before init, so it is already in place while the views are built.
     */
    public ZasdHMTimeLineViewBase(Context context, String deviceId) {
        super(context);
        this.deviceId = deviceId;
        init(context);
    }

    public ZasdHMTimeLineViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Needs an Activity context, because it casts the context to set window flags; later code
     * casts the same context to Activity and BaseActivity too. The handler is created before
     * initViews, because a landscape start schedules the hide-controls timer through it.
     */
    private void init(Context context) {

        ((Activity) context).getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.context = context;
        timeBean = new TimeBean();
        handler = new MainHandler(Looper.getMainLooper(), this);

        initViews();
    }


    /**
     * Wires the month arrows and the single-day picker. Picking a day other than the current one
     * resets playback, updates the day and time labels, and either loads that day's records or
     * shows no video.
     */
    private void initCalendar() {
        prevButton.setOnClickListener(this);
        nextRecordButton.setOnClickListener(this);

        yearText.setText(String.valueOf(calendarView.getCurYear()));
        monthText.setText(String.valueOf(calendarView.getCurMonth()));
        calendarView.setOnlyCurrentMode();
        // Days can be picked only up to today; the lower end is the fixed year given in this call.
        calendarView.setRange(2000, 1, 1, calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
        calendarView.setSelectSingleMode();

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only user taps act; programmatic selections are ignored.
                if (isClick) {
                    String date = "";
                    // Right-to-left locales slice the calendar string by position, so eight digits
                    // in yyyyMMdd form become yyyy-MM-dd. A shorter string throws, and the date
                    // stays empty.
                    if (ZJUtil.isRtl()) {
                        try {
                            date = calendar.toString();
                            date = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
                        } catch (Exception e) {
                            e.printStackTrace();
                            date = "";
                        }
                    } else {
                        date = ZJUtil.dateString2dateString(calendar.toString(),
                                "yyyyMMdd", "yyyy-MM-dd");
                    }
                    Log.i(TAG, "onDateSelected: " + date);

                    calendarLayout.setVisibility(GONE);
                    detailContainerRl.setElevation(
                            context.getResources().getDimension(R.dimen.dimen_2));
                    // Picking the day that is already shown only closes the picker.
                    if (date.equals(currentDay)) {
                        return;
                    }
                    // Requests one column and filter refresh for the new day.
                    pendingRefresh = true;
                    refreshed = false;
                    currentDay = date;

                    // Stops the old stream and clears the speed state, events, thumbnails and
                    // still image before the new day loads.
                    resetPlaybackState();

                    currentDayText.setText(currentDay);

                    // The right-to-left branch builds HH:mm:ss from the device clock with zero
                    // padding. For example, hour 7, minute 5 and second 9 give 07:05:09.
                    if (ZJUtil.isRtl()) {
                        java.util.Calendar now = java.util.Calendar.getInstance();
                        int hour = now.get(java.util.Calendar.HOUR_OF_DAY);
                        int minute = now.get(java.util.Calendar.MINUTE);
                        int second = now.get(java.util.Calendar.SECOND);

                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(hour < 10 ? "0" + hour : hour)
                                .append(":").append(minute < 10 ? "0" + minute : minute)
                                .append(":").append(second < 10 ? "0" + second : second);

                        String curTime = stringBuilder.toString();
                        currentTimeText.setText(curTime);
                    } else {
                        currentTimeText.setText(ZJUtil.date2String("HH:mm:ss"));
                    }

                    Log.d("HMTimeLineViewBase", "onCalendarSelect   currentDate = " + currentDay);
                    timeLineView.setCurrentDay(currentDay);
                    timeLineView.initCurTime();
                    // If the calendar has marked days and this day is not among them, the no-video
                    // state is shown without requesting records, and the pending refresh is
                    // applied at once. With no marked days yet, the load goes ahead.
                    if (eventDates != null && eventDates.size() > 0 && !eventDates.contains(date)) {
                        timelineSpeed.setVisibility(View.GONE);
                        noVideo();
                        eventRecyclerView.setVisibility(View.GONE);
                        noneMessageView.setVisibility(View.VISIBLE);
                        applyPendingRefresh();
                        return;
                    }
                    showLoadingState();
                    // Records are loaded from the start of the chosen day.
                    String startTime = currentDay + " " + "00:00:00";
                    timeLineView.loadRecords(startTime);
                }
            }
        });

        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                Log.i(TAG, "onMonthChange: " + year + "," + month);
                yearText.setText(String.valueOf(year));
                monthText.setText(String.valueOf(month));

            }
        });


    }

    /**
     * 初始Stream
     */
    private void initStream() {

        VRMode vrMode;
        if (ZJUtil.isFishCamera(deviceId)) {
            vrMode = VRMode.None;
        } else {
            vrMode = VRMode.None;
        }

        // deviceId must be set before this call. The player reports channel creation, the first
        // frame and the play state through the three callback objects.
        player.initStream(deviceId, streamChannelCallback, firstFrameCallback, playCallback);

        player.setSmoothMode(true);
        player.enableGesturePtz(false);
        player.enableDrag3DPosLine(false);


    }


    /**
     * 检查筛选事件
     */
    private boolean checkEventFilter() {
        // Counts all five boxes, voice and other included. A count of three or more means the
        // limit is reached, and each click handler then refuses a new tick. For example, with
        // motion, human and face ticked the count is 3, so a tap on voice shows the limit toast.
        boolean motionFilter = motionCheckBox.isChecked();
        boolean humanFilter = humanCheckBox.isChecked();
        boolean faceFilter = faceCheckBox.isChecked();
        boolean voiceFilter = voiceCheckBox.isChecked();
        boolean otherFilter = otherCheckBox.isChecked();
        int count = 0;
        if (motionFilter) {
            count++;
        }
        if (humanFilter) {
            count++;
        }
        if (faceFilter) {
            count++;
        }
        if (voiceFilter) {
            count++;
        }
        if (otherFilter) {
            count++;
        }
        return count >= 3;
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // In full screen, the immersion bar is set up before the layout is inflated.
        if (fullScreen) {
            ImmersionBar.with((Activity) context)
                    .fullScreen(true)
                    .init();

        }
        // Inflating with this view as the root attaches the layout to this FrameLayout and returns
        // this view, so every lookup below searches its own children.
        View root = LayoutInflater.from(context).inflate(R.layout.view_timeline, this);

        timeLineView = root.findViewById(R.id.timeLineView);
        eventRecyclerView = root.findViewById(R.id.event_recyclerView);
        timeLineLl = root.findViewById(R.id.time_line);
        bottomLl = root.findViewById(R.id.bottom_ll);
        controlVideoLl = root.findViewById(R.id.control_video_ll);
        calendarLayout = root.findViewById(R.id.calendar_layout);
        soundLl = root.findViewById(R.id.timeline_sound);
        downloadLl = root.findViewById(R.id.timeline_download);
        calendarLl = root.findViewById(R.id.timeline_calendar);
        backRl = root.findViewById(R.id.back_rl);
        settingRl = root.findViewById(R.id.setting_rl);
        detailContainerRl = (RelativeLayout) root.findViewById(R.id.detail_container_rl);
        eventListRl = root.findViewById(R.id.eventListView_rl);
        cameraBgRl = root.findViewById(R.id.relayout_camera_bg);
        noVideoRl = root.findViewById(R.id.no_video_rl);
        playControlRl = root.findViewById(R.id.play_control_rl);
        progressBarRl = root.findViewById(R.id.progressBar_rl);
        downloadRl = root.findViewById(R.id.download_rl);
        downloadTipText = root.findViewById(R.id.tv_download_tip);
        cloudIcon = root.findViewById(R.id.full_screen);
        speedText = root.findViewById(R.id.tv_speed);
        downloadIv = root.findViewById(R.id.iv_down);
        alarmImage = root.findViewById(R.id.alarm_image_iv);
        lineImage = root.findViewById(R.id.line_image);
        cameraBgIv = root.findViewById(R.id.iv_camera_bg);
        muteIv = root.findViewById(R.id.mute_iv);
        zoomIv = root.findViewById(R.id.zoom_iv);
        eventCountText = root.findViewById(R.id.event_count_tv);
        currentDayText = root.findViewById(R.id.current_day_tv);
        currentTimeText = root.findViewById(R.id.current_time_tv);
        titleName = root.findViewById(R.id.title_name);
        monthText = root.findViewById(R.id.calendar_month_text);
        yearText = root.findViewById(R.id.calendar_year_text);
        cancelDownloadText = root.findViewById(R.id.cancel_download);
        startDownloadText = root.findViewById(R.id.start_download);
        fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.zj_alpha_in);
        fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.zj_alpha_out);
        timelineMenu = root.findViewById(R.id.timeline_menu);
        timelineMenuIv = root.findViewById(R.id.timeline_menu_iv);
        replayButton = root.findViewById(R.id.replay_imgBtn);
        playButton = root.findViewById(R.id.play_imgBtn);
        nextButton = root.findViewById(R.id.forward_imgBtn);
        prevButton = root.findViewById(R.id.arrow_left_btn);
        nextRecordButton = root.findViewById(R.id.arrow_right_btn);
        noneMessageView = root.findViewById(R.id.noneMessageView);
        videoContentRl = (RelativeLayout) root.findViewById(R.id.rl_video_content);
        // The player is created in code and added to the video container rather than declared in
        // the layout.
        player = new MSPlayerView(context);
        videoContentRl.addView(player);
        downloadView = root.findViewById(R.id.download_view);
        timeLineContainer = root.findViewById(R.id.timeLineView_container);
        calendarView = root.findViewById(R.id.calendar_view_content);
        speedSelectView = root.findViewById(R.id.new_speed_select_view);
        speedCommonView = root.findViewById(R.id.speed_common);
        speed2xView = root.findViewById(R.id.speed_2x);
        speed3xView = root.findViewById(R.id.speed_3x);
        speedSmartView = root.findViewById(R.id.speed_smart);
        cancelSpeedView = root.findViewById(R.id.cancel_view_new);
        timelineSpeed = root.findViewById(R.id.timeline_speed);
        speedIv = root.findViewById(R.id.speed_iv);
        speedTipText = root.findViewById(R.id.speed_tv);
        speedLoadingText = root.findViewById(R.id.speed_loading_tv);

        // The fast-playback loading text starts at 0%.
        setSpeedText(0);

        filterIv = root.findViewById(R.id.filter_iv);
        filterView = (ConstraintLayout) root.findViewById(R.id.filter_view);
        motionCheckBox = (CheckBox) root.findViewById(R.id.motion_checkbox);
        humanCheckBox = (CheckBox) root.findViewById(R.id.human_checkbox);
        faceCheckBox = (CheckBox) root.findViewById(R.id.face_checkbox);
        voiceCheckBox = (CheckBox) root.findViewById(R.id.voice_checkbox);
        otherCheckBox = (CheckBox) root.findViewById(R.id.other_checkbox);
        closeFilterIv = root.findViewById(R.id.iv_close_filter);
        textView6 = root.findViewById(R.id.textView6);
        eventFilterMenu = root.findViewById(R.id.event_filter_menu);

        filterScrollView = (HorizontalScrollView) root.findViewById(R.id.filter_scrollview);
        humanGroup = (Group) root.findViewById(R.id.human_group);

        root.findViewById(R.id.motion_view).setOnClickListener(this);
        root.findViewById(R.id.human_view).setOnClickListener(this);
        root.findViewById(R.id.iot_view).setOnClickListener(this);
        root.findViewById(R.id.voice_view).setOnClickListener(this);
        root.findViewById(R.id.iot_view).setOnClickListener(this);
        root.findViewById(R.id.other_view).setOnClickListener(this);
        currentDayText.setOnClickListener(this);
        textView6.setOnClickListener(this);
        closeFilterIv.setOnClickListener(this);
        filterView.setOnClickListener(this);

        timelineSpeed.setOnClickListener(this);

        speedCommonView.setOnClickListener(this);
        speed2xView.setOnClickListener(this);
        speed3xView.setOnClickListener(this);
        speedSmartView.setOnClickListener(this);
        cancelSpeedView.setOnClickListener(this);
        playControlRl.setVisibility(View.VISIBLE);
        timeLineView.setTimeLineCallback(this);
        timeLineView.setOnScrollListener(scrollCallback);
        timeLineView.setPlayTimeLineListener(playTimeLineCallback);

        cloudIcon.setOnClickListener(this);
        speedText.setOnClickListener(this);
        muteIv.setOnClickListener(this);
        soundLl.setOnClickListener(this);
        downloadLl.setOnClickListener(this);
        calendarLl.setOnClickListener(this);
        backRl.setOnClickListener(this);
        settingRl.setOnClickListener(this);
        titleName.setText(deviceName);
        timelineMenu.setOnClickListener(this);
        replayButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        cancelDownloadText.setOnClickListener(this);
        startDownloadText.setOnClickListener(this);
        // Start download stays disabled until a valid range or a selected event enables it.
        startDownloadText.setClickable(false);
        zoomIv.setOnClickListener(this);
        eventFilterMenu.setOnClickListener(this);
        downloadIv.setOnClickListener(this);

        eventAdapter = new ZasdEventRecyclerAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        eventRecyclerView.setAdapter(eventAdapter);
        eventRecyclerView.setLayoutManager(layoutManager);
        eventRecyclerView.addItemDecoration(
                new androidx.recyclerview.widget.DividerItemDecoration(context, LinearLayout.VERTICAL));
        eventAdapter.setEventListener(this);
        // Thumbnail loading in the event list is paused while the list scrolls. When scrolling
        // stops, loading resumes and every row is rebound so the skipped images load.
        eventRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    eventAdapter.setImageLoadPaused(false);
                    eventAdapter.notifyDataSetChanged();
                } else {
                    eventAdapter.setImageLoadPaused(true);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // 画面初始状态
        if (timelineMode) {
            timeLineLl.setVisibility(View.VISIBLE);
            timeLineView.setVisibility(VISIBLE);
            eventListRl.setVisibility(GONE);
            timelineMenuIv.setImageResource(R.drawable.playback_icon_timerecording_n);
            filterIv.setVisibility(View.GONE);
        } else {
            timeLineLl.setVisibility(View.GONE);
            timeLineView.setVisibility(View.GONE);
            eventListRl.setVisibility(VISIBLE);
            // In list mode, the list or the empty message is shown according to the time line's
            // current event list.
            if (timeLineView.eventList == null || timeLineView.eventList.size() == 0) {
                eventRecyclerView.setVisibility(GONE);
                noneMessageView.setVisibility(View.VISIBLE);
            } else {
                eventRecyclerView.setVisibility(VISIBLE);
                noneMessageView.setVisibility(GONE);
            }
            timelineMenuIv.setImageResource(R.drawable.playback_icon_list_n);
            filterIv.setVisibility(View.GONE);
        }
        initCalendar();


        final DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        layoutParamsAlarm = (RelativeLayout.LayoutParams) alarmImage.getLayoutParams();
        layoutParamsVideo = (RelativeLayout.LayoutParams) cameraBgRl.getLayoutParams();

        Configuration configuration = this.getResources().getConfiguration();
        Log.e("info", "==================onConfigurationChanged start " + configuration.orientation);

        // Portrait sizes the video and the still image to 16:9 of the width. For example, 1080 px
        // wide gives 1080 * 9 / 16 = 607 px high. Full screen adds the status bar height and pads
        // the top by the same amount.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            int temp;
            //判断一下如果是切换为竖屏，宽高的值没有转换，就调整一下
            if (screenWidth > screenHeight) {
                temp = screenWidth;
                screenWidth = screenHeight;
                screenHeight = temp;
            }

            if (fullScreen) {
                cameraBgRl.setPadding(0, ZJUtil.getStatusBarHeight(context), 0, 0);
                layoutParamsAlarm.width = screenWidth;
                layoutParamsAlarm.height = screenWidth * 9 / 16 + ZJUtil.getStatusBarHeight(context);
                layoutParamsVideo.width = screenWidth;
                layoutParamsVideo.height = screenWidth * 9 / 16 + ZJUtil.getStatusBarHeight(context);

            } else {
                layoutParamsAlarm.width = screenWidth;
                layoutParamsAlarm.height = screenWidth * 9 / 16;
                layoutParamsVideo.width = screenWidth;
                layoutParamsVideo.height = screenWidth * 9 / 16;
            }

            alarmImage.setLayoutParams(layoutParamsAlarm);
            cameraBgRl.setLayoutParams(layoutParamsVideo);
        } else {
            //判断如果是切换为横屏，宽高的值没有转换，就调整一下
            int temp;
            // Landscape hides the status bar and fills the screen with video. It narrows the
            // control row to two thirds of the short side, so 1080 gives 720 px, and hides the
            // bottom bar, details, time line and divider.
            if (screenWidth < screenHeight) {
                temp = screenWidth;
                screenWidth = screenHeight;
                screenHeight = temp;
            }
            // 隐藏状态栏
            WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            ((Activity) context).getWindow().setAttributes(attributes);
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            cameraBgRl.setPadding(0, 0, 0, 0);
            layoutParamsVideo.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParamsVideo.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParamsAlarm.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParamsAlarm.height = ViewGroup.LayoutParams.MATCH_PARENT;

            alarmImage.setLayoutParams(layoutParamsAlarm);
            cameraBgRl.setLayoutParams(layoutParamsVideo);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) controlVideoLl.getLayoutParams();
            layoutParams.width = screenHeight * 2 / 3;
            controlVideoLl.setLayoutParams(layoutParams);

            bottomLl.setVisibility(View.GONE);

            // Records landscape so that toggleOrientation and handleBack start from the right
            // state.
            screenOrientation = Configuration.ORIENTATION_LANDSCAPE;

            scheduleHideControls();

            detailContainerRl.setVisibility(GONE);
            timeLineContainer.setVisibility(GONE);
            lineImage.setVisibility(View.GONE);
            if (downloadMode) {
                downloadRl.setVisibility(View.GONE);
            }

        }

        downloadIv.setVisibility(View.VISIBLE);
        // Right-to-left layouts turn the back arrow by 180 degrees.
        if (ZJUtil.isRtl()) {
            ImageView imageView = root.findViewById(R.id.back_iv);
            imageView.setPivotX(imageView.getWidth() >> 1);
            imageView.setPivotY(imageView.getHeight() >> 1);
            imageView.setRotation(180);
        }
        // The back button shows only in full screen.
        backRl.setVisibility(fullScreen ? VISIBLE : GONE);

        // A tap on the video toggles the controls. Hidden controls are shown, with the control row
        // only after the first frame, and get a fresh hide timer; visible controls are hidden.
        player.setOnVideoClickListener(new Runnable() {
            @Override
            public void run() {

                if (playControlRl.getVisibility() == GONE) {
                    playControlRl.startAnimation(fadeOutAnim);
                    playControlRl.setVisibility(View.VISIBLE);
                    if (firstFrameShown) controlVideoLl.setVisibility(View.VISIBLE);
                    scheduleHideControls();
                } else {
                    playControlRl.startAnimation(fadeInAnim);
                    playControlRl.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Restarts the 3 s countdown after which HideControlsRunnable hides the controls. Removing the
     * old callback first leaves only one hide pending.
     */
    private void scheduleHideControls() {
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, 3000L);
    }


    /**
     * Channel creation needs no action here.
     */
    class ZJStreamChannelCallback implements StreamChannelCreatedCallback {

        @Override
        public void onStreamChannelCreated() {

        }
    }

    /**
     * Player callback. The flag is set at once, while voice activation and the UI changes are
     * posted to the main thread.
     */
    class ZJFirstFrameShowCallback implements FirstVideoFrameShowCallback {

        @Override
        public void onFirstVideoFrameShow() {
            firstFrameShown = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    player.activateVoice(MyApp.Companion.getInstance());
                    onFirstFrameShown();
                }
            });
        }
    }

    /**
     * Only TEARDOWN and CLOSE matter: either one posts onPlaybackStopped to the main thread. Other
     * types, the state and the playId are ignored.
     */
    class ZJPlayCallback implements PlayCallback {

        @Override
        public void onPlayState(int state, VODTypeEnum vodType, int playId) {
            if (vodType == VODTypeEnum.TEARDOWN
                    || vodType == VODTypeEnum.CLOSE) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPlaybackStopped();
                    }
                });
            }
        }
    }


    /**
     * Runs on the main thread after the first frame. autoScroll decides whether playback keeps
     * going or pauses at once, and the saved sound state is applied. The still image is hidden,
     * and the seek buttons that startStream blocked work again.
     */
    private void onFirstFrameShown() {
        progressBarRl.startAnimation(fadeInAnim);
        progressBarRl.setVisibility(View.GONE);

        if (autoScroll) {
            resumeStream();
        } else {
            pauseStream();
        }

        if (soundOn) {
            muteIv.setImageResource(R.drawable.playback_icon_sound_n);
            player.stopMute();
        } else {
            muteIv.setImageResource(R.drawable.playback_icon_mute_n);
            player.startMute();
        }
        alarmImage.setVisibility(View.GONE);

        replayButton.setClickable(true);
        playButton.startAnimation(fadeOutAnim);
        ((View) playButton.getParent()).setVisibility(View.VISIBLE);
        nextButton.setClickable(true);
    }

    /**
     * Runs when the stream ends or is torn down. It stops the stream and moves on to the next
     * record by time.
     */
    private void onPlaybackStopped() {
        refreshView();
        seekToPreviousRecord();
        progressBarRl.startAnimation(fadeInAnim);
        progressBarRl.setVisibility(View.GONE);
        alarmImage.setVisibility(View.GONE);
    }

    /**
     * Walks the record list from the last index down, which the code treats as oldest to newest,
     * and takes the first record that starts after curPlayTime. Example: records start at 10:00 at
     * index 0 and at 09:00 at index 1, and playback is at 09:30. Index 1 starts earlier and index
     * 0 starts later, so play resumes at 10:00. With no later record, no video is shown.
     */
    private void seekToPreviousRecord() {
        if (TextUtils.isEmpty(curPlayTime)) {
            return;
        }
        if (timeLineView.recordList == null
                || timeLineView.recordList.size() == 0) {
            noVideo();
            return;
        }

        long curStamp = ZJUtil.dateToStamp(curPlayTime);
        String startTime = "";
        for (int i = timeLineView.recordList.size() - 1; i >= 0; i--) {
            RecordBean record = (RecordBean) timeLineView.recordList.get(i);
            String recordStart = record.getStartTime();
            long startStamp = ZJUtil.dateToStamp(recordStart);

            if (startStamp > curStamp) {
                startTime = recordStart;
                break;
            }
        }
        if (TextUtils.isEmpty(startTime)) {
            noVideo();
        } else {
            curPlayTime = startTime;
            scrollToTime(startTime);
            startStream(startTime);
        }
    }

    /**
     * Needs a BaseActivity context outside the layout editor; in edit mode nothing is shown.
     */
    private void showLoadingBanner() {
        if (!isInEditMode()) {
            BaseActivity baseActivity = (BaseActivity) context;
            baseActivity.getMessageBanner().showLoadingText(context.getString(R.string.loading));
        }
    }

    private void hideLoadingBanner() {
        if (!isInEditMode()) {
            BaseActivity baseActivity = (BaseActivity) context;
            baseActivity.getMessageBanner().dismissLoading();
        }
    }


    /**
     * 显示Loading状态
     */
    public void showLoadingState() {
        showLoadingBanner();
    }

    /**
     * Glide target for device-mode thumbnails. It keeps the bitmap in currentBitmap and posts the
     * image update to the main thread.
     */
    class BitmapLoadTarget extends CustomTarget {

        @Override
        public void onLoadCleared(Drawable drawable) {

        }

        @Override
        public void onResourceReady(Object resource, Transition transition) {
            setBitmap((Bitmap) resource, transition);
        }

        public void setBitmap(Bitmap bitmap, Transition transition) {
            currentBitmap = bitmap;
            // For fisheye cameras, the bitmap is passed to cropFishBitmap before it is posted.
            if (ZJUtil.isFishCamera(deviceId)) {
                ZJUtil.cropFishBitmap(bitmap);
            }
            handler.post(() -> updateImageView());
        }

        private void updateImageView() {
            // An arriving thumbnail hides the no-video overlay.
            if (noVideoRl.getVisibility() == View.VISIBLE) {
                noVideoRl.setVisibility(View.GONE);
            }
            alarmImage.setImageBitmap(currentBitmap);
        }
    }


    /**
     * Builds a calendar day from its three parts. onCalendarLoaded uses its toString() as the map
     * key.
     */
    private Calendar createCalendarDay(int year, int month, int day) {
        Calendar calendarDay = new Calendar();
        calendarDay.setYear(year);
        calendarDay.setMonth(month);
        calendarDay.setDay(day);
        return calendarDay;
    }

    /**
     * 初始TimeLine
     */
    private void initTimeLine(int eventType) {
        // Runs the time line setup only while playing is false. It passes the device, zoom, start
        // time, source and event type, then applies currentDay, the current time and a calendar
        // request.
        if (!playing) {
            playing = true;
            timeLineView.setupTimeLine(deviceId, zoom, initTime, timeLineMode, eventType);
            timeLineView.setCurrentDay(currentDay);
            timeLineView.initCurTime();
            timeLineView.getTimeLineCalendar();
        }
    }

    /**
     * 时间轴空状态
     */
    private void noVideo() {
        // Posted to the handler, so it can be called from callbacks off the main thread. It hides
        // the still image, spinner, control row and stream buttons, shows the overlay and sets the
        // noVideo flag.
        handler.post(new Runnable() {
            @Override
            public void run() {
                noVideoRl.setVisibility(View.VISIBLE);
                alarmImage.setVisibility(View.GONE);
                progressBarRl.startAnimation(fadeInAnim);
                progressBarRl.setVisibility(View.GONE);
                controlVideoLl.setVisibility(View.GONE);
                cloudIcon.setVisibility(View.GONE);
                speedText.setVisibility(View.GONE);
                muteIv.setVisibility(View.GONE);
                noVideo = true;
            }
        });
    }


    @Override
    public void onEventListLoaded(List events) {
        if (events != null && events.size() > 0) {
            eventAdapter.setEvents(events, timeLineView);
            eventCountText.setText(String.format(getResources().getString(R.string.count_label), events.size()));
            eventRecyclerView.setVisibility(VISIBLE);
            noneMessageView.setVisibility(GONE);

            // Cloud mode rounds each event time down to the minute, so 09:10:47 becomes 09:10:00,
            // and only logs it. A time without a space or a colon throws and is skipped.
            if (timeLineMode == TYPE_CLOUD) {
                for (int i = 0; i < events.size(); i++) {
                    String createTime = "";
                    try {
                        EventBean eventBean = (EventBean) events.get(i);
                        String[] timeStrings = eventBean.getCreateTime().split(" ");
                        String sDate = timeStrings[0];
                        String sTime = timeStrings[1];
                        String[] hms = sTime.split(":");
                        sTime = hms[0] + ":" + hms[1] + ":00";

                        createTime = sDate + " " + sTime;

                    } catch (Exception e) {
                        e.printStackTrace();
                        createTime = "";
                    }

                    if (!TextUtils.isEmpty(createTime)) {
                        Log.i(TAG, "onGetTimeLineEvent: createTime:" + createTime);


                    }
                }

            }
        } else {
            eventCountText.setText(String.format(getResources().getString(R.string.count_label), 0));
            eventRecyclerView.setVisibility(GONE);
            noneMessageView.setVisibility(VISIBLE);
        }

        applyPendingRefresh();
    }

    /**
     * Returns unless pendingRefresh is set and refreshed is clear, then flips both. The time line
     * columns are reapplied, and the event list is filtered again only when a list filter is
     * ticked.
     */
    private void applyPendingRefresh() {
        if (!pendingRefresh || refreshed) {
            return;
        }
        pendingRefresh = false;
        refreshed = true;

        timeLineView.updateColumnVisibility(motionChecked, humanChecked, faceChecked, voiceChecked, otherChecked);

        if (motionFilter || humanFilter || faceFilter) {
            refreshEventList();
        }
    }

    @Override
    public void onCalendarLoaded(List dateList) {
        if (dateList == null || dateList.size() == 0) {

        } else {
            for (String date : (List<String>) dateList) {
                eventDates.add(date);
            }

            // Keyed by the calendar day's string, so a day reported more than once is marked once.
            Map<String, Calendar> dateIntegerMap = new HashMap<>(0);
            for (String date : (List<String>) eventDates) {
                try {
                    int year = 0;
                    int month = 0;
                    int dayOfMonth = 0;
                    if (ZJUtil.isRtl()) {
                        try {
                            year = Integer.parseInt(date.substring(0, 4));
                            month = Integer.parseInt(date.substring(5, 7));
                            dayOfMonth = Integer.parseInt(date.substring(8, 10));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        year = Integer.parseInt(ZJUtil.dateString2dateString(date, "yyyy-MM-dd", "yyyy"));
                        month = Integer.parseInt(ZJUtil.dateString2dateString(date, "yyyy-MM-dd", "MM"));
                        dayOfMonth = Integer.parseInt(ZJUtil.dateString2dateString(date, "yyyy-MM-dd", "dd"));
                    }
                    Calendar calendarDay = createCalendarDay(year, month, dayOfMonth);
                    dateIntegerMap.put(calendarDay.toString(), calendarDay);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            calendarView.setSchemeDate(dateIntegerMap);

        }
    }

    @Override
    public void onEventClick(View v, EventBean event) {
        if (event != null) {
            if (paused) {
                resumeStream();
            }

            if (speedMode > 1) {
                // 停止快进,调整为正常速度
                disposeScheduledTask();
                speedMode = 1;
                speedTipText.setText(R.string.speed_playback_tips);
                speedLoadingText.setVisibility(View.GONE);

            }

            String startTime = event.getCreateTime();
            timeLineView.smoothScrollToTime(startTime);

        }
    }

    @Override
    public void onEventChecked(EventBean event, boolean isChecked) {
        // Stores the tick on the event. The start button is then enabled and coloured by whether
        // any event in the time line's list is selected.
        event.setSelect(isChecked);
        startDownloadText.setClickable(hasSelectedEvent());
        startDownloadText.setTextColor(hasSelectedEvent() ?
                getResources().getColor(R.color.color_33) : getResources().getColor(R.color.color_a5));
    }

    @Override
    public void onLoadStart() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                int mode = timeLineMode;
            }
        });
    }

    @Override
    public void onPlayReady() {
        hideLoadingBanner();
    }

    /**
     * Posted 5 s after a cloud-mode startPlayback. initTimeLine skips its setup once playing is
     * set.
     */
    class MyRunnable implements Runnable {
        @Override
        public void run() {
            initTimeLine(0);
        }
    }

    /**
     * Fired by scheduleHideControls; hides the controls only if they are still visible.
     */
    class HideControlsRunnable implements Runnable {
        @Override
        public void run() {
            if (playControlRl.getVisibility() == View.VISIBLE) {
                playControlRl.startAnimation(fadeInAnim);
                playControlRl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Normal playback stops the stream, while fast playback also cancels its scheduled task first.
     * Either way the speed drops back to normal and the events, thumbnails and still image are
     * cleared.
     */
    private void resetPlaybackState() {
        if (speedMode == 1) {
            refreshView();
        } else {
            disposeScheduledTask();
            refreshView();
        }
        // The 0% loading text, normal speed and its tips are restored. The time line state, event
        // list, count, thumbnail maps and still image are then cleared.
        setSpeedText(0);
        speedMode = 1;
        speedTipText.setText(R.string.speed_playback_tips);
        speedLoadingText.setVisibility(View.GONE);
        timeLineView.resetState();
        eventAdapter.clearEvents();
        progressBarRl.startAnimation(fadeInAnim);
        progressBarRl.setVisibility(GONE);
        eventCountText.setText("");
        thumbnailMap.clear();
        ossMap.clear();
        alarmImage.setImageBitmap(null);
        alarmImage.setBackground(null);
    }

    /**
     * Appends the percentage to the loading string. For example, 40 gives the string followed by
     * 40%.
     */
    private void setSpeedText(int percent) {
        String text = context.getString(R.string.speed_playback_loading_tips) + percent + "%";
        speedLoadingText.setText(text);
    }

    /**
     * Finds where playback can start for a time and starts a stream there. An empty time, or a
     * time after the end of the record at index 0, means no video. If there are no records,
     * thumbnails for days with events are still shown. Otherwise the records are scanned from the
     * last index down, and a time inside a record plays as it is.
     */
    public void seekToTime(String time) {
        if (TextUtils.isEmpty(time)) {
            noVideo();
            return;
        }
        if (timeLineView.recordList == null || timeLineView.recordList.size() == 0) {
            if (timeLineView.eventList != null && timeLineView.eventList.size() > 0) {
                progressBarRl.startAnimation(fadeInAnim);
                progressBarRl.setVisibility(View.GONE);
                controlVideoLl.setVisibility(View.GONE);
                loadImageForTime(time, true);
            } else {
                noVideo();
            }
            scheduleHideControls();
            return;
        }

        // recordEndStamp is renewed on every seek that has records.
        long curStamp = ZJUtil.dateToStamp(time);
        long firstEnd = ZJUtil.dateToStamp(((RecordBean) timeLineView.recordList.get(0)).getEndTime());
        recordEndStamp = firstEnd;
        if (curStamp > firstEnd) {
            noVideo();
            return;
        }

        boolean validTime = false;
        int recordSize = timeLineView.recordList.size();
        for (int i = recordSize - 1; i >= 0; i--) {
            RecordBean record = (RecordBean) timeLineView.recordList.get(i);
            String startTime = record.getStartTime();
            String endTime = record.getEndTime();
            long startStamp = ZJUtil.dateToStamp(startTime);
            long endStamp = ZJUtil.dateToStamp(endTime);

            // 距离录像开头在一个步长内时从头部播放
            if (curStamp < startStamp && (startStamp - curStamp) < timeLineView.stepDuration) {
                // Example: with a 60000 ms step, 09:59:30 is 30000 ms before a record that starts
                // at 10:00:00, so playback starts at 10:00:00.
                time = startTime;
                validTime = true;
                break;
            }

            // A record that starts a full step or more after the time is skipped. A record that
            // ends at or before the time is passed over as well, and the scan moves to the next
            // index down.
            if (curStamp < startStamp) {
                continue;
            } else if (curStamp >= startStamp && curStamp < endStamp) {
                validTime = true;
                break;
            }

        }
        if (validTime) {
            scrollToTime(time);
            startStream(time);
        } else {
            noVideo();
        }
    }

    /**
     * 时间轴Scroll
     */
    class TimeLineScrollCallback implements ZasdBaseTimeLineView.OnScrollListener {

        /**
         * Fires during scrolling but acts only while the user touches the line, so programmatic
         * scrolls are ignored. It locks download and zoom until the scroll settles, updates the
         * label and thumbnail, and in download mode moves the range end.
         */
        @Override
        public void onTimeChanged(String time, int stamp) {
            Log.d("HMTimeLineViewBase", "onScroll time = " + time + "  position = " + stamp);
            if (!timeLineView.isTouching) {// 触摸
                return;
            }
            if (downloadIv.isClickable()) {
                downloadIv.setClickable(false);
            }
            zoomIv.setClickable(false);
            updateTimeLabel(time);
            loadImageForTime(time, false);

            if (downloadMode) {
                // 更新显示时长
                long diff = ZJUtil.calculateTime(downloadStartTime, time, "yyyy-MM-dd HH:mm:ss");
                Log.e(TAG, "onScroll: downloadStartTime:" + downloadStartTime + ",time:" + time + ",diff:" + diff + "");
                // Example: a 2700000 ms gap is over 1800000, so the end is placed 30 minutes from
                // the start (before it when diff is positive, after it when diff is negative) and
                // the line scrolls back to that point. A 600000 ms gap keeps the touched time as
                // the end, with a duration of 10 minutes.
                if (diff > MAX_DOWNLOAD_DURATION || diff < -MAX_DOWNLOAD_DURATION) {
                    if (diff > 0) {
                        // Right-to-left locales compute the clamped end from stamps instead of
                        // formatted strings.
                        if (ZJUtil.isRtl()) {
                            long startStamp = ZJUtil.dateToStamp(downloadStartTime);
                            downloadEndTime = ZJUtil.stampToDate(startStamp - MAX_DOWNLOAD_DURATION);
                        } else {
                            downloadEndTime = ZJUtil.calculateByMilliSecond(downloadStartTime, "yyyy-MM-dd HH:mm:ss", -MAX_DOWNLOAD_DURATION);
                        }
                    } else {
                        if (ZJUtil.isRtl()) {
                            long startStamp = ZJUtil.dateToStamp(downloadStartTime);
                            downloadEndTime = ZJUtil.stampToDate(startStamp + MAX_DOWNLOAD_DURATION);
                        } else {
                            downloadEndTime = ZJUtil.calculateByMilliSecond(downloadStartTime, "yyyy-MM-dd HH:mm:ss", MAX_DOWNLOAD_DURATION);
                        }
                    }

                    scrollToTime(downloadEndTime);
                    downloadView.setDuration(MAX_DOWNLOAD_DURATION);
                } else {
                    downloadEndTime = time;
                    downloadView.setDuration(Math.abs(diff));
                }

                // The end marker is redrawn at the end time's position.
                downloadView.setDownloadEndPos(timeLineView.timeToPosition(downloadEndTime));
            }
        }

        @Override
        public void onScrollSettled(String time, int stamp) {
            Log.d("HMTimeLineViewBase", "onScrollStop time = " + time + "  position = " + stamp);
            if (timelineMode) {
                downloadIv.setClickable(true);
            }
            zoomIv.setClickable(true);

            if (timeLineView.hourPositions == null || timeLineView.hourPositions.size() <= 0) {
                updateTimeLabel(time);
            } else {
                // At or before minScrollY the label shows the time line's latest time, and at or
                // past maxScrollY it shows 00:00:00. In between it shows the settled time.
                float position = stamp;
                if (position <= timeLineView.minScrollY) {
                    currentTimeText.setText(timeLineView.latestTime.split(" ")[1]);
                } else if (position >= timeLineView.maxScrollY) {
                    currentTimeText.setText("00:00:00");
                } else {
                    updateTimeLabel(time);
                }
            }

            curPlayTime = time;
            loadImageForTime(time, false);

            if (downloadMode) {
                if (isDownloadRangeValid()) {
                    startDownloadText.setClickable(true);
                    startDownloadText.setTextColor(getResources().getColor(R.color.color_33));
                } else {
                    startDownloadText.setClickable(false);
                    startDownloadText.setTextColor(getResources().getColor(R.color.color_a5));
                }
            } else {

                // Fast modes drop their task, return the player to scale 1.0 and seek, then
                // restart fast playback from the new position 1 s later. Normal mode stops the old
                // stream before seeking.
                if (speedMode != 1) {
                    disposeScheduledTask();
                    player.startStreamPlayScale(1.0);
                    seekToTime(time);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startSpeedPlayback();
                        }
                    }, 1000L);

                } else {
                    refreshView();
                    seekToTime(time);
                }
            }
        }

        @Override
        public void onTouchDown() {
            if (playControlRl.getVisibility() == VISIBLE) {
                playControlRl.startAnimation(fadeInAnim);
                playControlRl.setVisibility(View.GONE);
            }
            if (progressBarRl.getVisibility() == View.VISIBLE) {
                progressBarRl.startAnimation(fadeInAnim);
                progressBarRl.setVisibility(View.GONE);
            }

            if (calendarLayout.getVisibility() == VISIBLE) {
                calendarLayout.setVisibility(GONE);
                detailContainerRl.setElevation(
                        context.getResources().getDimension(R.dimen.dimen_2));
            }

            if (downloadMode) {
                downloadView.setDownloadStartPos(timeLineView.timeToPosition(downloadStartTime));

            } else {
                if (speedMode == 1) {
                    refreshView();
                } else {
                    disposeScheduledTask();
                    if (speedMode == 101) {
                        pendingEndTime = "";
                        speedMode = 100;
                    }
                }
            }
        }
    }

    class PlayTimeLineCallback implements ZasdBaseTimeLineView.PlayTimeLineListener {
        /**
         * Time line callback with a time to play, ignored while paused or in any fast mode.
         * Otherwise it stops the stream and shows the control row if records exist. It then
         * updates curPlayTime, the thumbnail and the label and seeks there, or shows no video for
         * an empty time.
         */
        @Override
        public void onTimeLocated(String curPlayTime) {
            if (paused || speedMode != 1) {
                return;
            }

            Log.i(TAG, "playTimeLineListener: playTimeLine:" + curPlayTime);

            refreshView();
            if (timeLineView.recordList != null && timeLineView.recordList.size() > 0) {
                controlVideoLl.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(curPlayTime)) {
                noVideo();
            } else {

                ZasdHMTimeLineViewBase.this.curPlayTime = curPlayTime;
                loadImageForTime(curPlayTime, false);
                updateTimeLabel(curPlayTime);
                seekToTime(curPlayTime);
            }

            Log.i(TAG, "playTimeLineListener: curPlayTime:" + ZasdHMTimeLineViewBase.this.curPlayTime);

        }
    }

    /**
     * Pads hour, minute and second to two digits, so 9, 5 and 3 give 09:05:03. An empty date
     * leaves both the label and timeBean unchanged.
     */
    private void updateTimeLabel(String date) {
        String hour, minute, second;
        if (!TextUtils.isEmpty(date)) {
            timeBean = ZJUtil.parseTime(date);
            hour = timeBean.getHour() < 10 ? "0" + timeBean.getHour() : "" + timeBean.getHour();
            minute = timeBean.getMinute() < 10 ? "0" + timeBean.getMinute() : "" + timeBean.getMinute();
            second = timeBean.getSecond() < 10 ? "0" + timeBean.getSecond() : "" + timeBean.getSecond();
            currentTimeText.setText(hour + ":" + minute + ":" + second);
        }
    }

    /**
     * Disposes the fast-playback task and sets it to null, so a second call does nothing.
     */
    private void disposeScheduledTask() {
        if (scheduledTask != null) {
            scheduledTask.dispose();
            scheduledTask = null;
        }
    }


    /**
     * Flips between portrait and landscape by requesting a fixed orientation and telling the
     * player. 100 ms later it sets the player's screen mode: single landscape, double portrait for
     * devices that DeviceManager reports as double-screen, or single otherwise.
     */
    public void toggleOrientation() {
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            screenOrientation = Configuration.ORIENTATION_LANDSCAPE;
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenOrientation = Configuration.ORIENTATION_PORTRAIT;
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (player != null) {
            player.orientationChanged(screenOrientation);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MSScreenMode screenMode = MSScreenMode.SINGLE_SCREEN;
                if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    screenMode = MSScreenMode.LAND_SINGLE_SCREEN;
                } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT
                        && DeviceManager.getInstance().isDoubleScreen(deviceId)) {
                    screenMode = MSScreenMode.DOUBLE_SCREEN;
                }
                if (player != null) {
                    player.setVideoMode(screenMode);
                }
            }
        }, 100L);

        // 系统开启了自动旋转时，2秒后取消固定的屏幕方向
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // ACCELEROMETER_ROTATION reads 1 when auto-rotate is on; a missing setting counts
                // as off and keeps the lock.
                boolean autoRotateOn = (Settings.System.getInt(context.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
                if (autoRotateOn) {
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        }, 2000L);

    }

    /**
     * Converts a time to a vertical position and smoothly scrolls there. onTimeChanged ignores
     * this scroll unless isTouching is set.
     */
    private void scrollToTime(String time) {
        int position = (int) timeLineView.timeToPosition(time);
        timeLineView.smoothScrollTo(0, position);
    }

    /**
     * Stops the current stream and notifies the time line. Seeks, settles and day changes call
     * this before starting another stream.
     */
    protected void refreshView() {
        firstFrameShown = false;
        player.stopStream();
        timeLineView.onTimeLineScrolled();
    }

    protected void cancelDownload() {
        exitDownloadMode();
    }

    /**
     * 从当前时间继续播放
     */
    protected void stopPlayback() {
        // Does nothing in download mode or when there is no position. At normal speed it seeks
        // back to curPlayTime; fast modes only clear userOperating.
        if (downloadMode) {
            return;
        }

        if (TextUtils.isEmpty(curPlayTime)) {
            return;
        }

        if (speedMode == 1) {
            seekToTime(curPlayTime);
        } else {
            if (userOperating) {
                userOperating = false;
            }
        }
    }

    /**
     * 释放播放资源
     */
    protected void pausePlayback() {
        // Disposes the fast task, destroys the player, releases the time line, and removes every
        // pending handler callback and message. handleBack calls this before finishing the
        // activity.
        disposeScheduledTask();
        player.destroy();
        timeLineView.release();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    protected void beginDownload() {
        enterDownloadMode();
    }

    /**
     * 重置时间轴并显示无录像状态
     */
    protected void hideLoading() {
        resetPlaybackState();
        timeLineView.initCurTime();
        noVideo();
    }

    /**
     * 开启播放
     */
    protected void startPlayback(String deviceId, String initTime,
                                 int timeLineMode, int eventType) {
        // Shows the loading banner and stores the device, start time and source before anything
        // uses them. It then works out currentDay, opens the stream, sets up the time line and
        // restores the column toggles.
        showLoadingState();
        this.deviceId = deviceId;
        this.initTime = initTime;
        this.timeLineMode = timeLineMode;
        // An eventType of 0 leaves the time line's shown type unchanged.
        if (eventType != 0) {
            timeLineView.setShowEventType(eventType);
        }

        // Without a start time the day is today: in right-to-left locales a Persian calendar date
        // with zero-padded month and day, otherwise yyyy-MM-dd. With a start time, its date part
        // is used.
        if (TextUtils.isEmpty(this.initTime)) {
            if (ZJUtil.isRtl()) {
                PersianDate timelyDate = new PersianDate(new Date());
                int year = timelyDate.getYear();
                int month = timelyDate.getMonth();
                int day = timelyDate.getDay();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(year)
                        .append("-").append(month < 10 ? "0" + month : month)
                        .append("-").append(day < 10 ? "0" + day : day);

                currentDay = stringBuilder.toString();
            } else {
                currentDay = ZJUtil.date2String("yyyy-MM-dd");
            }
        } else {
            if (ZJUtil.isRtl()) {
                try {
                    currentDay = initTime.split(" ")[0];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                currentDay = ZJUtil.dateString2dateString(this.initTime,
                        "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            }
        }

        currentDayText.setText(currentDay);
        eventAdapter.setSourceInfo(deviceId, timeLineMode);

        initStream();

        // Device mode sets up the time line at once. Cloud mode also posts myRunnable for 5 s
        // later, and the playing guard in initTimeLine limits the setup to one run.
        if (timeLineMode == TYPE_DEVICE) {
            initTimeLine(0);
        } else {
            handler.postDelayed(myRunnable, 5000L);
            initTimeLine(0);
        }

        // Column toggles come from preferences named check_info_ plus the device id, and are false
        // when never saved. Confirming the filter dialog writes the same keys.
        SharedPreferences sp = context.getSharedPreferences("check_info_" + deviceId, Context.MODE_PRIVATE);
        motionChecked = sp.getBoolean("check_motion", false);
        humanChecked = sp.getBoolean("check_human", false);
        faceChecked = sp.getBoolean("check_face", false);
        voiceChecked = sp.getBoolean("check_voice", false);
        otherChecked = sp.getBoolean("check_other", false);

        // Requests one refresh of columns and filters.
        pendingRefresh = true;
        refreshed = false;
    }

    protected void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        titleName.setText(deviceName);
    }

    protected void setDownloadVideoCallback(ZasdHMTimeLineView.DownloadVideoCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    protected void setZoomEnabled(boolean enabled) {
        if (timeLineView != null) {
            // Only sets the time line's faceLayoutEnabled flag; before the views exist, the call
            // does nothing.
            timeLineView.faceLayoutEnabled = enabled;
        }
    }

    protected void setSpeedPlayVisible(boolean show) {
        if (timelineSpeed != null) {
            timelineSpeed.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * 全屏显示
     */
    protected void setPlaybackEnabled(boolean fullScreen) {
        // Switches full-screen presentation. When on, the immersion bar goes full screen; when
        // off, the window draws the system bar background with a light status bar. In portrait,
        // the video and still image are then resized to 16:9, plus the status bar height in full
        // screen.
        this.fullScreen = fullScreen;

        if (backRl != null) {
            backRl.setVisibility(fullScreen ? VISIBLE : GONE);
        }
        if (this.fullScreen) {
            ImmersionBar.with((Activity) context)
                    .fullScreen(true)
                    .init();
        } else {
            Window window = ((Activity) context).getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        // Returns before resizing when called before the views are built.
        if (cameraBgRl == null || alarmImage == null) {
            return;
        }

        final DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        layoutParamsAlarm = (RelativeLayout.LayoutParams) alarmImage.getLayoutParams();
        layoutParamsVideo = (RelativeLayout.LayoutParams) cameraBgRl.getLayoutParams();

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (this.fullScreen) {
                cameraBgRl.setPadding(0, ZJUtil.getStatusBarHeight(context), 0, 0);
                layoutParamsAlarm.width = screenWidth;
                layoutParamsAlarm.height = screenWidth * 9 / 16 + ZJUtil.getStatusBarHeight(context);
                layoutParamsVideo.width = screenWidth;
                layoutParamsVideo.height = screenWidth * 9 / 16 + ZJUtil.getStatusBarHeight(context);
            } else {
                layoutParamsAlarm.width = screenWidth;
                layoutParamsAlarm.height = screenWidth * 9 / 16;
                layoutParamsVideo.width = screenWidth;
                layoutParamsVideo.height = screenWidth * 9 / 16;
            }

            alarmImage.setLayoutParams(layoutParamsAlarm);
            cameraBgRl.setLayoutParams(layoutParamsVideo);
        }
    }

    /**
     * 设置播放类型
     */
    protected void setVideoScreenMode(MSScreenMode mode) {
        player.setVideoMode(mode);
    }

    /**
     * 静音
     */
    protected void enableTouch() {
        if (player != null) {
            player.startMute();
        }
    }

    /**
     * Restores the normal layout. The time line container sits above the bottom bar again, its
     * line returns to the dimen_50 offset, the display mode offset is cleared and the line scrolls
     * back to scrollPos. curPlayTime returns to the download start, the range is cleared and
     * playback resumes.
     */
    private void exitDownloadMode() {
        autoScroll = true;
        downloadMode = false;
        downloadRl.setVisibility(View.GONE);
        downloadView.setVisibility(GONE);
        zoomIv.setVisibility(timelineMode ? VISIBLE : GONE);
        timelineMenu.setVisibility(VISIBLE);
        eventFilterMenu.setVisibility(VISIBLE);
        filterIv.setVisibility(GONE);

        timeLineView.setDisplayMode(false, 0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) timeLineContainer.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_ll);
        timeLineContainer.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) timeLineLl.getLayoutParams();
        flp.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_50);
        timeLineLl.setLayoutParams(flp);
        timeLineView.smoothScrollTo(0, scrollPos);

        if (!TextUtils.isEmpty(downloadStartTime)) {
            updateTimeLabel(downloadStartTime);
            curPlayTime = downloadStartTime;
        }

        downloadView.resetProgress();

        downloadStartTime = "";
        downloadEndTime = "";

        resumeStream();

        if (userOperating) {
            userOperating = false;
        }

        if (!timelineMode) {
            eventAdapter.setSelectMode(false);
        }
    }

    /**
     * List-mode download. It pauses playback, shows the download bar with the multi-select tip and
     * puts the adapter into select mode. The start button stays disabled until onEventChecked
     * finds a selection.
     */
    private void enterEventDownloadMode() {
        startDownloadText.setClickable(false);
        startDownloadText.setTextColor(getResources().getColor(R.color.color_a5));
        userOperating = true;
        downloadMode = true;
        autoScroll = false;
        pauseStream();
        bottomLl.setVisibility(GONE);
        downloadRl.setVisibility(VISIBLE);
        downloadTipText.setText(getContext().getString(R.string.choose_muti_task_down));
        eventAdapter.setSelectMode(true);
        zoomIv.setVisibility(GONE);
        filterIv.setVisibility(GONE);
        timelineMenu.setVisibility(GONE);
    }

    /**
     * Time line download. It pauses, takes curPlayTime as the range start, places the container
     * above the download bar and moves the line to the container's middle. It then shifts the
     * scroll so the start stays under the line. In list mode it hands over to
     * enterEventDownloadMode.
     */
    private void enterDownloadMode() {
        if (calendarLayout.getVisibility() == VISIBLE) {
            calendarLayout.setVisibility(GONE);
            detailContainerRl.setElevation(
                    context.getResources().getDimension(R.dimen.dimen_2));
        }
        if (timelineMode) {
            startDownloadText.setClickable(false);
            startDownloadText.setTextColor(getResources().getColor(R.color.color_a5));
            userOperating = true;
            downloadMode = true;
            autoScroll = false;
            pauseStream();
            downloadStartTime = curPlayTime;
            bottomLl.setVisibility(GONE);
            downloadRl.setVisibility(VISIBLE);
            downloadView.setVisibility(VISIBLE);
            zoomIv.setVisibility(GONE);
            filterIv.setVisibility(GONE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) timeLineContainer.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.download_rl);
            timeLineContainer.setLayoutParams(layoutParams);

            // getHeight() reads the container's height as currently laid out, so the line offset
            // follows its size at the moment of the click.
            int topMargin = timeLineContainer.getHeight() / 2 - getResources().getDimensionPixelSize(R.dimen.dimen_23);
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) timeLineLl.getLayoutParams();
            flp.topMargin = topMargin;
            Log.e(TAG, "onClick2: " + timeLineContainer.getHeight() + "," + topMargin);
            timeLineLl.setLayoutParams(flp);

            scrollPos = (int) timeLineView.timeToPosition(downloadStartTime);
            // Shifts the scroll so the download start stays under the moved line. Example:
            // scrollPos 1200, topMargin 400, topPadding 100 and dimen_10 of 20 px give
            // newScrollPos 1200 - 300 - 20 = 880. setDisplayMode then gets an offset of 320.
            newScrollPos = scrollPos - (topMargin - timeLineView.topPadding)
                    - getResources().getDimensionPixelSize(R.dimen.dimen_10);
            Log.e(TAG, "onClick: downloadStartTime:" + downloadStartTime + ",curPos:" + scrollPos + ",newPos:" + newScrollPos);
            timeLineView.setDisplayMode(true, scrollPos - newScrollPos);
            timeLineView.smoothScrollTo(0, newScrollPos);
        } else {
            enterEventDownloadMode();
        }
    }


    /**
     * 刷新事件列表
     */
    private void refreshEventList() {
        // Shows the filter chips only while a filter is ticked. It builds a type mask and refills
        // the adapter with the matching events, or shows the empty message with a count of 0.
        if (!motionFilter && !humanFilter && !faceFilter) {
            filterScrollView.setVisibility(GONE);
        } else {
            filterScrollView.setVisibility(VISIBLE);
        }
        int eventType = 0;
        if (motionFilter) {// 移动侦测
            eventType = EVENT_MOTION;
        }
        if (humanFilter) {// 人形
            eventType |= EVENT_HUMAN;
        }
        if (faceFilter) {// 人脸
            eventType |= EVENT_FACE;
        }
        // With no filter ticked the mask becomes 100003, and the list keeps events whose type
        // shares a bit with it.
        if (eventType == 0) {
            eventType = 100003;
        }

        List filterList = new ArrayList();

        // 展示全部
        if (eventType == 0) {
            filterList = timeLineView.eventList;
        } else {// 筛选
            for (EventBean event : (List<EventBean>) timeLineView.eventList) {
                // With a filter ticked, an event passes when its type equals a ticked type. With
                // none ticked, it passes when its type shares any set bit with the mask.
                int type = event.getEventType();
                boolean match = (!motionFilter && !humanFilter && !faceFilter)
                        ? (type & eventType) > 0
                        : (motionFilter && type == EVENT_MOTION)
                        || (humanFilter && type == EVENT_HUMAN)
                        || (faceFilter && type == EVENT_FACE);
                if (match) {
                    filterList.add(event);
                }

            }
        }
        if (filterList.size() == 0) {
            eventCountText.setText(String.format(getResources().getString(R.string.count_label), 0));
            eventRecyclerView.setVisibility(GONE);
            noneMessageView.setVisibility(View.VISIBLE);
        } else {
            eventCountText.setText(String.format(getResources().getString(R.string.count_label), filterList.size()));
            eventRecyclerView.setVisibility(VISIBLE);
            noneMessageView.setVisibility(GONE);

            eventAdapter.setEvents(filterList, timeLineView);
        }
    }

    /**
     * Scrolls the list to the first event whose span, from create time to end time with both ends
     * included, holds curPlayTime, and highlights it. Nothing happens without a position, events
     * or a match.
     */
    private void indexCurrentEvent() {
        if (TextUtils.isEmpty(curPlayTime)
                || timeLineView.eventList == null
                || timeLineView.eventList.size() == 0) {
            return;
        }
        int size = timeLineView.eventList.size();
        for (int i = 0; i < size; i++) {
            EventBean event = (EventBean) timeLineView.eventList.get(i);
            long startStamp = ZJUtil.dateToStamp(event.getCreateTime());
            long endStamp = ZJUtil.dateToStamp(event.getEndTime());
            long playStamp = ZJUtil.dateToStamp(curPlayTime);
            if (playStamp >= startStamp && playStamp <= endStamp) {
                Log.i(TAG, "indexCurEvent: position:" + i);
                eventRecyclerView.smoothScrollToPosition(i);
                eventAdapter.setSelectedPosition(i);
                return;
            }
        }
    }

    /**
     * Jumps 30 s ahead. Nothing happens without a position, or when the target reaches
     * recordEndStamp. Records are scanned from index 0, which the code treats as newest first. A
     * target inside a record plays there; a target in the gap after a record jumps to the start of
     * the newer record at i - 1.
     */
    private void seekForward() {

        if (TextUtils.isEmpty(curPlayTime)) {
            return;
        }
        if (timeLineView.recordList == null
                || timeLineView.recordList.size() == 0) {
            noVideo();
            return;
        }
        long curStamp = ZJUtil.dateToStamp(curPlayTime);
        long newStamp = curStamp + 30 * 1000;

        if (newStamp >= recordEndStamp) {
            return;
        }
        refreshView();
        int size = timeLineView.recordList.size();
        String currentPlayTime = "";
        for (int i = 0; i < size; i++) {
            RecordBean record = (RecordBean) timeLineView.recordList.get(i);
            String startTime = record.getStartTime();
            String endTime = record.getEndTime();

            long startStamp = ZJUtil.dateToStamp(startTime);
            long endStamp = ZJUtil.dateToStamp(endTime);

            // Example: 10:00-10:05 sits at index 0 and 09:00-09:10 at index 1, and playback is at
            // 09:09:50. The target 09:10:20 is before 10:00, so index 0 is skipped; it is past
            // 09:10 at index 1, so play starts at 10:00:00.
            if (newStamp < startStamp) {
                continue;
            } else if (newStamp > endStamp) {
                if (i - 1 >= 0) {
                    currentPlayTime = ((RecordBean) timeLineView.recordList.get(i - 1)).getStartTime();
                    break;
                }
            } else {
                currentPlayTime = ZJUtil.stampToDate(newStamp);
                break;
            }
        }

        if (TextUtils.isEmpty(currentPlayTime)) {
            noVideo();
            return;
        }

        scrollToTime(currentPlayTime);
        startStream(currentPlayTime);
    }

    /**
     * Jumps 30 s back. Scanning from index 0, the first record that starts at or before the target
     * either holds it, or ends before it, in which case playback goes to that record's start. A
     * target earlier than every record goes to the start of the last one, which is the earliest.
     */
    private void seekBackward() {
        if (TextUtils.isEmpty(curPlayTime)) {
            return;
        }
        if (timeLineView.recordList == null
                || timeLineView.recordList.size() == 0) {
            noVideo();
            return;
        }

        refreshView();

        long curStamp = ZJUtil.dateToStamp(curPlayTime);
        long newStamp = curStamp - 30 * 1000;
        int size = timeLineView.recordList.size();
        // 新时间早于所有录像时从最早的录像开始
        boolean containHead = true;
        String currentPlayTime = "";
        for (int i = 0; i < size; i++) {
            RecordBean record = (RecordBean) timeLineView.recordList.get(i);
            String startTime = record.getStartTime();
            String endTime = record.getEndTime();

            long startStamp = ZJUtil.dateToStamp(startTime);
            long endStamp = ZJUtil.dateToStamp(endTime);
            // Example: 10:00-10:05 sits at index 0 and 09:00-09:10 at index 1, and playback is at
            // 10:00:10. The target 09:59:40 is before 10:00. Index 1 starts before it but ends at
            // 09:10, so play starts at 09:00:00.
            if (newStamp < startStamp) {
                continue;
            }
            containHead = false;
            if (newStamp <= endStamp) {
                currentPlayTime = ZJUtil.stampToDate(newStamp);
            } else {
                currentPlayTime = startTime;
            }
            break;
        }

        if (containHead) {
            currentPlayTime = ((RecordBean) timeLineView.recordList.get(size - 1)).getStartTime();
        }

        if (TextUtils.isEmpty(currentPlayTime)) {
            noVideo();
            return;
        }

        scrollToTime(currentPlayTime);
        startStream(currentPlayTime);
    }

    /**
     * Acts only when paused. In fast modes the flag and icon change, but the player is not told to
     * resume.
     */
    private void resumeStream() {
        if (!paused) {
            return;
        }
        paused = false;
        playButton.setImageResource(R.drawable.playback_icon_suspend_n);
        if (speedMode == 1) {
            player.resumeRecordStream();
        }
        scheduleHideControls();
        alarmImage.setVisibility(GONE);
    }

    /**
     * Acts only when not paused. In fast modes the flag and icon change, but the player's record
     * stream is not paused.
     */
    private void pauseStream() {
        if (paused) {
            return;
        }

        paused = true;
        playButton.setImageResource(R.drawable.live_icon_play_n);
        if (speedMode == 1) {
            player.pauseRecordStream();
        }
    }

    /**
     * In landscape, back only returns to portrait. In portrait it stops the stream, frees the
     * player and time line, and finishes the activity.
     */
    private void handleBack() {
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenOrientation = Configuration.ORIENTATION_PORTRAIT;
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        } else {
            refreshView();
            pausePlayback();
            ((Activity) context).finish();
        }
    }


    /**
     * 是否选择了事件
     */
    private boolean hasSelectedEvent() {
        // Scans the time line's full event list, not the filtered adapter list, for any ticked
        // event.
        for (EventBean event : (List<EventBean>) timeLineView.eventList) {
            if (event.isSelect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the still image for a time. Cloud mode keys recordImageNames by the time rounded down
     * to the minute and loads through GlideImageManager. Device mode looks the rounded time up in
     * eventCache and loads that URL into bitmapTarget. showNoVideo decides whether a missing cloud
     * image also switches to the no-video state.
     */
    private void loadImageForTime(String time, boolean showNoVideo) {

        if (TextUtils.isEmpty(time)) {
            return;
        }


        if (timeLineMode == TYPE_CLOUD) {
            if (timeLineView.recordImageNames == null
                    || timeLineView.recordImageNames.size() == 0) {
                alarmImage.setImageBitmap(null);
                if (showNoVideo) {
                    noVideo();
                }
                return;
            }
            // Example: 09:10:47 becomes the key ending in 09:10:00, after the date and a space.
            imageUrl = "";
            try {
                String[] timeStrings = time.split(" ");
                String sDate = timeStrings[0];
                String sTime = timeStrings[1];
                String[] hms = sTime.split(":");
                sTime = hms[0] + ":" + hms[1] + ":00";
                imageUrl = sDate + " " + sTime;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(imageUrl)) {
                return;
            }
            if (TextUtils.isEmpty((String) timeLineView.recordImageNames.get(imageUrl))) {
                if (showNoVideo) {
                    noVideo();
                }
            } else {
                // The posted request reads imageUrl when it runs, so a newer call made before then
                // changes which image loads.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (alarmImage.getVisibility() == View.GONE) {
                            alarmImage.setVisibility(VISIBLE);
                        }

                        GlideImageManager.getInstance().requestCloudEventImage(context, deviceId, imageUrl, alarmImage, -1);
                    }
                });
            }

        } else {
            if (timeLineView.eventCache == null || timeLineView.eventCache.size() == 0) {
                return;
            }

            if (alarmImage.getVisibility() == View.GONE) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        alarmImage.setVisibility(View.VISIBLE);
                    }
                });
            }
            try {
                // No load is started once the activity is destroyed.
                if (((Activity) context).isDestroyed()) {
                    return;
                }

                if (ZJUtil.isRtl()) {
                    try {
                        // yyyy-MM-dd HH:mm: is 17 characters, so appending 00 rounds down to the
                        // minute.
                        time = time.substring(0, 17) + "00";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    time = ZJUtil.dateString2dateString(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:00");
                }

                // A minute with no cache entry gives a null URL.
                imageUrl = (String) timeLineView.eventCache.get(time);
                Glide.with(this)
                        .asBitmap().load(imageUrl)
                        .apply(requestOptions)
                        .into(bitmapTarget);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onClick(View v) {
        // A single dispatcher for every clickable child, matched by view id.
        if (v.getId() == R.id.back_rl) {
            handleBack();
        } else if (v.getId() == R.id.arrow_left_btn) {
            calendarView.scrollToPre(true);
        } else if (v.getId() == R.id.arrow_right_btn) {
            calendarView.scrollToNext(true);
        } else if (v.getId() == R.id.tv_speed) {

            // Opens the speed menu with the current mode marked; modes 100 and 101 both mark
            // smart.
            userOperating = true;

            speedSelectView.setVisibility(View.VISIBLE);

            speedCommonView.setSelected(false);
            speed2xView.setSelected(false);
            speed3xView.setSelected(false);
            speedSmartView.setSelected(false);

            switch (speedMode) {
                case 1:
                    speedCommonView.setSelected(true);
                    break;
                case 2:
                    speed2xView.setSelected(true);
                    break;

                case 4:
                    speed3xView.setSelected(true);
                    break;
                case 100:
                case 101:
                    speedSmartView.setSelected(true);
                    break;


            }

        } else if (v.getId() == R.id.full_screen) {
            toggleOrientation();
        } else if (v.getId() == R.id.timeline_menu) {

            if (calendarLayout.getVisibility() == VISIBLE) {
                calendarLayout.setVisibility(GONE);
                detailContainerRl.setElevation(
                        context.getResources().getDimension(R.dimen.dimen_2));
            }

            // Switching to the list scrolls it to the event at curPlayTime and hides the speed and
            // filter controls. timelineMode flips only after the views are set.
            if (!timelineMode) {// 切换--》时间轴模式
                timeLineLl.setVisibility(VISIBLE);
                timeLineView.setVisibility(VISIBLE);
                eventListRl.setVisibility(GONE);
                zoomIv.setVisibility(View.VISIBLE);
                filterIv.setVisibility(View.GONE);
                timelineMenuIv.setImageResource(R.drawable.playback_icon_timerecording_n);
                eventFilterMenu.setVisibility(View.VISIBLE);
            } else {
                timeLineLl.setVisibility(GONE);
                timeLineView.setVisibility(GONE);
                eventListRl.setVisibility(VISIBLE);
                zoomIv.setVisibility(View.GONE);
                filterIv.setVisibility(View.GONE);
                if (timeLineView.eventList == null || timeLineView.eventList.size() == 0) {
                    eventRecyclerView.setVisibility(GONE);
                    noneMessageView.setVisibility(View.VISIBLE);
                } else {
                    eventRecyclerView.setVisibility(VISIBLE);
                    noneMessageView.setVisibility(GONE);
                    indexCurrentEvent();
                }
                timelineMenuIv.setImageResource(R.drawable.playback_icon_list_n);
                timelineSpeed.setVisibility(View.GONE);
                eventFilterMenu.setVisibility(View.GONE);
            }
            timelineMode = !timelineMode;
        } else if (v.getId() == R.id.mute_iv) {
            if (soundOn) {
                player.startMute();
                muteIv.setImageResource(R.drawable.playback_icon_mute_n);
            } else {
                player.stopMute();
                muteIv.setImageResource(R.drawable.playback_icon_sound_n);
            }
            soundOn = !soundOn;
        } else if (v.getId() == R.id.iv_down) {
            // Download first asks the host callback for storage permission, with request code 20.
            if (downloadCallback != null) {
                downloadCallback.onRequestStoragePermiss(20);
            }
        } else if (v.getId() == R.id.cancel_download) {
            exitDownloadMode();
        } else if (v.getId() == R.id.current_day_tv) {
            if (calendarLayout.getVisibility() == VISIBLE) {
                calendarLayout.setVisibility(GONE);
                detailContainerRl.setElevation(
                        context.getResources().getDimension(R.dimen.dimen_2));
            } else {
                calendarLayout.setVisibility(VISIBLE);
                detailContainerRl.setElevation(0);
            }
        } else if (v.getId() == R.id.replay_imgBtn) {
            seekBackward();
        } else if (v.getId() == R.id.play_imgBtn) {
            if (paused) {
                resumeStream();
            } else {
                pauseStream();
            }
        } else if (v.getId() == R.id.forward_imgBtn) {
            seekForward();
        } else if (v.getId() == R.id.start_download) {
            // Time line mode clamps the range to the end of the record at index 0 and orders start
            // before end by string comparison, which follows time order for the shared yyyy-MM-dd
            // HH:mm:ss format. Example: start 10:20:00 and end 10:05:00 are swapped to 10:05:00
            // through 10:20:00.
            timelineMenu.setVisibility(VISIBLE);
            if (timelineMode) {
                String endTime = ((RecordBean) timeLineView.recordList.get(0)).getEndTime();
                if (downloadStartTime.compareTo(downloadEndTime) < 0) {
                    if (downloadEndTime.compareTo(endTime) > 0) {
                        downloadEndTime = endTime;
                    }
                } else {
                    if (downloadStartTime.compareTo(endTime) > 0) {
                        downloadStartTime = endTime;
                    }
                }

                showLoadingState();
                autoScroll = true;
                if (downloadStartTime.compareTo(downloadEndTime) > 0) {
                    String temp = downloadEndTime;
                    downloadEndTime = downloadStartTime;
                    downloadStartTime = temp;
                }
                downloadCallback.onDownloadByRange(downloadStartTime, downloadEndTime);
            } else {
                // List mode collects the ticked events and keeps one per create time, so two
                // ticked events with the same create time give one entry.
                downloadRl.setVisibility(GONE);
                List events = eventAdapter.getEvents();
                ArrayList<EventBean> list = new ArrayList<>();
                List<String> startTimeList = new ArrayList<>();
                for (EventBean eventBean : (List<EventBean>) events) {
                    if (eventBean.isSelect()
                            && !startTimeList.contains(eventBean.getCreateTime())) {
                        startTimeList.add(eventBean.getCreateTime());
                        list.add(eventBean);
                    }
                }
                eventAdapter.setSelectMode(false);
                downloadCallback.onDownloadByTime(list);
            }

        } else if (v.getId() == R.id.zoom_iv) {
            userOperating = true;
            Log.d("zoom_ivkkkk", "isEnlarge = " + zoomedIn + " noVideo = " + noVideo + "  curPlayTime = " + curPlayTime);

            // Clicks alternate between zooming in with factor 2 and zooming out with factor 1
            // around curPlayTime. Each click then reapplies columns and filters at once through
            // applyPendingRefresh.
            if (zoomedIn) {

                zoomedIn = false;
                zoomIv.setImageResource(R.drawable.playback_icon_reduce_n);
                timeLineView.zoomIn(2, curPlayTime);
                pendingRefresh = true;
                refreshed = false;
            } else {

                zoomedIn = true;
                zoomIv.setImageResource(R.drawable.playback_icon_amplify_n);
                timeLineView.zoomOut(1, curPlayTime);
                pendingRefresh = true;
                refreshed = false;
            }
            applyPendingRefresh();
        } else if (v.getId() == R.id.speed_common) {
            speedSelectView.setVisibility(View.GONE);
            // Returns to normal speed. The seek buttons reappear; smart mode's event phase stops
            // its stream, while other fast modes drop their task. Playback then seeks to
            // curPlayTime.
            if (speedMode == 1) {
                return;
            }
            ((View) replayButton.getParent()).setVisibility(View.VISIBLE);
            ((View) nextButton.getParent()).setVisibility(View.VISIBLE);
            speedText.setText(context.getResources().getString(R.string.speed_normal));
            if (speedMode == 101) {
                refreshView();
            } else {
                disposeScheduledTask();
            }
            speedMode = 1;
            seekToTime(curPlayTime);
            if (speedLoadingText.getVisibility() == VISIBLE) {
                speedLoadingText.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.speed_2x) {
            speedSelectView.setVisibility(View.GONE);

            userOperating = false;
            // Fast modes hide the seek buttons, drop any running task, set the mode and start fast
            // playback. Choosing the mode that is already active only closes the menu.
            if (speedMode == 2) {
                return;
            }
            ((View) replayButton.getParent()).setVisibility(View.INVISIBLE);
            ((View) nextButton.getParent()).setVisibility(View.INVISIBLE);
            speedText.setText("2x");
            disposeScheduledTask();
            speedMode = 2;
            startSpeedPlayback();
        } else if (v.getId() == R.id.speed_3x) {
            speedSelectView.setVisibility(View.GONE);
            userOperating = false;
            if (speedMode == 4) {
                return;
            }
            ((View) replayButton.getParent()).setVisibility(View.INVISIBLE);
            ((View) nextButton.getParent()).setVisibility(View.INVISIBLE);
            speedText.setText("3x");
            disposeScheduledTask();
            speedMode = 4;
            startSpeedPlayback();
        } else if (v.getId() == R.id.speed_smart) {
            speedSelectView.setVisibility(View.GONE);
            userOperating = false;
            if (speedMode == 100 || speedMode == 101) {
                return;
            }
            ((View) replayButton.getParent()).setVisibility(View.INVISIBLE);
            ((View) nextButton.getParent()).setVisibility(View.INVISIBLE);
            speedText.setText(context.getResources().getString(R.string.speed_intelligent));
            disposeScheduledTask();
            speedMode = 100;
            startSpeedPlayback();
        } else if (v.getId() == R.id.cancel_view_new) {
            speedSelectView.setVisibility(View.GONE);
            userOperating = false;
        } else if (v.getId() == R.id.background_view) {
            speedSelectView.setVisibility(View.GONE);
            userOperating = false;
        } else if (v.getId() == R.id.filter_view || v.getId() == R.id.iv_close_filter) {
            filterView.setVisibility(View.GONE);
        } else if (v.getId() == R.id.filter_iv || v.getId() == R.id.event_filter_menu) {

            // Opening the dialog loads the boxes and their icons from the saved column toggles, in
            // either display mode.
            if (filterView.getVisibility() == VISIBLE) {
                filterView.setVisibility(View.GONE);
            } else {
                motionCheckBox.setChecked(motionChecked);
                humanCheckBox.setChecked(humanChecked);
                faceCheckBox.setChecked(faceChecked);
                voiceCheckBox.setChecked(voiceChecked);
                otherCheckBox.setChecked(otherChecked);
                if (motionChecked) {
                    motionCheckBox.setButtonDrawable(R.drawable.playback_icon_checkboxed_n);
                } else {
                    motionCheckBox.setButtonDrawable(R.drawable.playback_icon_checkbox_n);
                }

                if (humanChecked) {
                    humanCheckBox.setButtonDrawable(R.drawable.playback_icon_checkboxed_n);
                } else {
                    humanCheckBox.setButtonDrawable(R.drawable.playback_icon_checkbox_n);
                }
                if (faceChecked) {
                    faceCheckBox.setButtonDrawable(R.drawable.playback_icon_checkboxed_n);
                } else {
                    faceCheckBox.setButtonDrawable(R.drawable.playback_icon_checkbox_n);
                }
                if (voiceChecked) {
                    voiceCheckBox.setButtonDrawable(R.drawable.playback_icon_checkboxed_n);
                } else {
                    voiceCheckBox.setButtonDrawable(R.drawable.playback_icon_checkbox_n);
                }
                if (otherChecked) {
                    otherCheckBox.setButtonDrawable(R.drawable.playback_icon_checkboxed_n);
                } else {
                    otherCheckBox.setButtonDrawable(R.drawable.playback_icon_checkbox_n);
                }

                filterView.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.textView6) {
            filterView.setVisibility(View.GONE);

            // Confirm. In time line mode the five toggles are saved per device and applied to the
            // columns. In list mode motion, human and face are copied into the list filters, and
            // the list is filtered again.
            if (timelineMode) {
                motionChecked = motionCheckBox.isChecked();
                humanChecked = humanCheckBox.isChecked();
                faceChecked = faceCheckBox.isChecked();
                voiceChecked = voiceCheckBox.isChecked();
                otherChecked = otherCheckBox.isChecked();

                SharedPreferences sp = context.getSharedPreferences("check_info_" + deviceId, Context.MODE_PRIVATE);
                sp.edit().putBoolean("check_motion", motionChecked)
                        .putBoolean("check_human", humanChecked)
                        .putBoolean("check_face", faceChecked)
                        .putBoolean("check_voice", voiceChecked)
                        .putBoolean("check_other", otherChecked)
                        .apply();

                timeLineView.updateColumnVisibility(motionChecked, humanChecked, faceChecked, voiceChecked, otherChecked);
            } else {
                motionFilter = motionCheckBox.isChecked();
                humanFilter = humanCheckBox.isChecked();
                faceFilter = faceCheckBox.isChecked();

                refreshEventList();
            }


        } else if (v.getId() == R.id.motion_view) {// 移动

            // Each row toggles its own box. Unticking always works; ticking is refused with a
            // toast once checkEventFilter finds three or more ticked.
            if (motionCheckBox.isChecked()) {
                motionCheckBox.setButtonDrawable(R.drawable.playback_icon_checkbox_n);
                motionCheckBox.setChecked(false);
            } else {
                boolean isOver = checkEventFilter();
                if (isOver) {
                    ToastUtils.showDefaultToast(context, context.getString(R.string.check_most_event));
                    return;
                }
                motionCheckBox.setButtonDrawable(R.drawable.playback_icon_checkboxed_n);
                motionCheckBox.setChecked(true);

            }

        } else if (v.getId() == R.id.human_view) {

            if (humanCheckBox.isChecked()) {
                humanCheckBox.setButtonDrawable(R.drawable.playback_icon_checkbox_n);
                humanCheckBox.setChecked(false);
            } else {
                boolean isOver = checkEventFilter();
                if (isOver) {
                    ToastUtils.showDefaultToast(context, context.getString(R.string.check_most_event));
                    return;
                }
                humanCheckBox.setButtonDrawable(R.drawable.playback_icon_checkboxed_n);
                humanCheckBox.setChecked(true);
            }

        } else if (v.getId() == R.id.iot_view) {

            // The iot row drives the face box.
            if (faceCheckBox.isChecked()) {
                faceCheckBox.setButtonDrawable(R.drawable.playback_icon_checkbox_n);
                faceCheckBox.setChecked(false);
            } else {
                boolean isOver = checkEventFilter();
                if (isOver) {
                    ToastUtils.showDefaultToast(context, context.getString(R.string.check_most_event));
                    return;
                }
                faceCheckBox.setButtonDrawable(R.drawable.playback_icon_checkboxed_n);
                faceCheckBox.setChecked(true);
            }


        } else if (v.getId() == R.id.voice_view) {

            if (voiceCheckBox.isChecked()) {
                voiceCheckBox.setButtonDrawable(R.drawable.playback_icon_checkbox_n);
                voiceCheckBox.setChecked(false);
            } else {
                boolean isOver = checkEventFilter();
                if (isOver) {
                    ToastUtils.showDefaultToast(context, context.getString(R.string.check_most_event));
                    return;
                }
                voiceCheckBox.setButtonDrawable(R.drawable.playback_icon_checkboxed_n);
                voiceCheckBox.setChecked(true);
            }


        } else if (v.getId() == R.id.other_view) {

            if (otherCheckBox.isChecked()) {
                otherCheckBox.setButtonDrawable(R.drawable.playback_icon_checkbox_n);
                otherCheckBox.setChecked(false);
            } else {
                boolean isOver = checkEventFilter();
                if (isOver) {
                    ToastUtils.showDefaultToast(context, context.getString(R.string.check_most_event));
                    return;
                }
                otherCheckBox.setButtonDrawable(R.drawable.playback_icon_checkboxed_n);
                otherCheckBox.setChecked(true);
            }


        }


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration configuration = this.getResources().getConfiguration();
        Log.e("info", "==================onConfigurationChanged" + configuration.orientation);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            int temp;
            //判断一下如果是切换为竖屏，宽高的值没有转换，就调整一下
            if (screenWidth > screenHeight) {
                temp = screenWidth;
                screenWidth = screenHeight;
                screenHeight = temp;
            }
            //关闭全屏状态栏的代码
            WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
            attributes.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((Activity) context).getWindow().setAttributes(attributes);
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            if (fullScreen) {
                cameraBgRl.setPadding(0, ZJUtil.getStatusBarHeight(context), 0, 0);
                layoutParamsAlarm.width = screenWidth;
                layoutParamsAlarm.height = screenWidth * 9 / 16 + ZJUtil.getStatusBarHeight(context);
                layoutParamsVideo.width = screenWidth;
                layoutParamsVideo.height = screenWidth * 9 / 16 + ZJUtil.getStatusBarHeight(context);
            } else {
                layoutParamsAlarm.width = screenWidth;
                layoutParamsAlarm.height = screenWidth * 9 / 16;
                layoutParamsVideo.width = screenWidth;
                layoutParamsVideo.height = screenWidth * 9 / 16;
            }

            alarmImage.setLayoutParams(layoutParamsAlarm);
            cameraBgRl.setLayoutParams(layoutParamsVideo);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) controlVideoLl.getLayoutParams();
            layoutParams.width = screenWidth;
            controlVideoLl.setLayoutParams(layoutParams);

            screenOrientation = Configuration.ORIENTATION_PORTRAIT;

            scheduleHideControls();
            detailContainerRl.setVisibility(VISIBLE);
            timeLineContainer.setVisibility(VISIBLE);
            lineImage.setVisibility(View.VISIBLE);
            if (downloadMode) {
                bottomLl.setVisibility(GONE);
                downloadRl.setVisibility(VISIBLE);
            }

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //判断如果是切换为横屏，宽高的值没有转换，就调整一下
            int temp;
            if (screenWidth < screenHeight) {
                temp = screenWidth;
                screenWidth = screenHeight;
                screenHeight = temp;
            }
            // 隐藏状态栏
            WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            ((Activity) context).getWindow().setAttributes(attributes);
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            cameraBgRl.setPadding(0, 0, 0, 0);
            layoutParamsVideo.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParamsVideo.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParamsAlarm.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParamsAlarm.height = ViewGroup.LayoutParams.MATCH_PARENT;

            alarmImage.setLayoutParams(layoutParamsAlarm);
            cameraBgRl.setLayoutParams(layoutParamsVideo);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) controlVideoLl.getLayoutParams();
            layoutParams.width = (screenHeight * 2 / 3);
            controlVideoLl.setLayoutParams(layoutParams);
            bottomLl.setVisibility(GONE);
            screenOrientation = Configuration.ORIENTATION_LANDSCAPE;

            scheduleHideControls();

            detailContainerRl.setVisibility(GONE);
            timeLineContainer.setVisibility(GONE);
            lineImage.setVisibility(View.GONE);
            if (downloadMode) {
                downloadRl.setVisibility(GONE);
            }

        }

    }

    public void getTimeLineCalendar() {
        if (timeLineView != null) {
            timeLineView.getTimeLineCalendar();
        }
    }

    /**
     * Always reports landscape to the player, whatever the current orientation.
     */
    public void notifyOrientationChanged() {
        if (player != null) {
            player.orientationChanged(Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Starts a stream at curTime. It shows the spinner and stream buttons and blocks the seek
     * buttons until the first frame, then opens a cloud stream or a device record stream. A device
     * that needs waking is handed to DelayedStartCallback, with this view and the time, instead.
     */
    private void startStream(String curTime) {
        updateTimeLabel(curTime);
        ((View) playButton.getParent()).setVisibility(View.INVISIBLE);
        noVideoRl.setVisibility(View.GONE);
        cloudIcon.setVisibility(View.VISIBLE);
        muteIv.setVisibility(View.VISIBLE);
        replayButton.setClickable(false);
        nextButton.setClickable(false);
        progressBarRl.setVisibility(View.VISIBLE);
        Log.d("HMTimeLineViewBase", "startStream timeLineMode = " + timeLineMode + " startTime = " + curTime);
        if (timeLineMode == TYPE_CLOUD) {
            speedText.setVisibility(View.GONE);
            player.startCloudStream(curTime, timeStampCallback, new OnCreateStreamListener() {
                @Override
                public void onCreateStream(int result) {

                }
            });
        } else {
            speedText.setVisibility(View.VISIBLE);
            if (DeviceManager.getInstance().needWakeUp(context, deviceId)) {
                DeviceManager.getInstance().wakeUpDevice(deviceId, new DelayedStartCallback(this, curTime));
            } else {
                player.startRecordStream(curTime, timeStampCallback, new OnCreateStreamListener() {
                    @Override
                    public void onCreateStream(int result) {

                    }
                });
            }
        }

        noVideo = false;
        timeLineView.onTimeLineChanged();

    }

    /**
     * 时间戳
     */
    class TimeStampCallback implements TimeStampChangedCallback {

        @Override
        public void onTimeStampChanged(long ts) {
            Log.d("HMTimeLineViewBase", "timestamp = " + ts);

            // A positive timestamp, minus 650, becomes curStamp on the main thread, moves the line
            // and hides the spinner; zero or negative stamps are dropped.
            if (ts > 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        curStamp = ts - 650;
                        updatePlayPosition();
                        if (progressBarRl.getVisibility() == View.VISIBLE) {
                            progressBarRl.startAnimation(fadeInAnim);
                            progressBarRl.setVisibility(View.GONE);
                        }
                    }
                });
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here and then still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts fast playback from curPlayTime. Mode 2 plays at scale 2.0, 4 at 4.0 and 8 at 8.0,
     * while 16 and smart mode 100 play at 16.0; other modes set no scale. updatePlayPosition then
     * runs once.
     */
    private void startSpeedPlayback() {
        if (controlVideoLl.getVisibility() == GONE) {
            controlVideoLl.setVisibility(View.VISIBLE);
        }
        if (progressBarRl.getVisibility() == View.VISIBLE) {
            progressBarRl.setVisibility(View.GONE);
        }

        curStamp = ZJUtil.getCurStamp(curPlayTime);
        if (speedMode == 2) {
            player.startStreamPlayScale(2.0);
        } else if (speedMode == 4) {
            player.startStreamPlayScale(4.0);
        } else if (speedMode == 8) {
            player.startStreamPlayScale(8.0);
        } else if (speedMode == 16) {
            player.startStreamPlayScale(16.0);
        } else if (speedMode == 100) {
            player.startStreamPlayScale(16.0);
        }

        updatePlayPosition();
    }

    /**
     * Turns curStamp into curPlayTime and follows it on the line, skipping the update while the
     * user touches the line. A stamp above one day is clamped to 86400000 first.
     */
    private void updatePlayPosition() {
        if (timeLineView.isTouching) {
            return;
        }

        if (curStamp > ONE_DAY_MILLIS) {
            curStamp = ONE_DAY_MILLIS;
        }

        curPlayTime = currentDay + " " + ZJUtil.generateTime(curStamp);

        int positionY = (int) timeLineView.timeToPosition(curPlayTime);
        handler.post(new Runnable() {
            @Override
            public void run() {
                timeLineView.scrollTo(0, positionY);
                updateTimeLabel(curPlayTime);
            }
        });

        // 播放结束了，刷新视图
        long cur = ZJUtil.dateToStamp(curPlayTime);
        // Past recordEndStamp, normal playback stops and shows no video, while fast playback only
        // drops its task.
        if (cur > recordEndStamp) {
            if (speedMode == 1) {
                refreshView();
                noVideo();
            } else {
                disposeScheduledTask();
            }
        }

        // Fast modes show the thumbnail for each position, except during smart mode's event phase.
        if (speedMode != 1) {
            if (speedMode != 101) {
                loadImageForTime(curPlayTime, false);
            }
            // Mode 100 checks each event. When the position lies inside one, ends included, it
            // saves the event's end, switches to 101 and restarts at normal speed from the event's
            // start. In 101, once the position passes pendingEndTime, it returns to 100 and
            // restarts fast playback. Example: for an event at 10:00:00-10:00:30, position
            // 10:00:12 starts a stream at 10:00:00, and fast playback resumes after 10:00:30.
            if (speedMode == 100 || speedMode == 101) {
                if (speedMode == 101) {
                    if (curPlayTime.compareTo(pendingEndTime) > 0) {
                        pendingEndTime = "";
                        speedMode = 100;

                        refreshView();
                        startSpeedPlayback();
                    }
                } else {
                    // 如果进入智能事件
                    for (EventBean event : (List<EventBean>) timeLineView.eventList) {
                        createTime = event.getCreateTime();
                        String endTime = event.getEndTime();
                        if (curPlayTime.compareTo(createTime) >= 0
                                && curPlayTime.compareTo(endTime) <= 0) {
                            pendingEndTime = endTime;
                            speedMode = 101;
                            disposeScheduledTask();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    startStream(createTime);
                                }
                            });

                            break;
                        }
                    }
                }

            }
        }
    }

    /**
     * True when both ends are set and differ, and the range overlaps a record: the record starts
     * inside it, ends inside it, or covers it. Example: range 10:05-10:20 matches a record at
     * 10:00-10:10 by its end.
     */
    private boolean isDownloadRangeValid() {
        if (TextUtils.isEmpty(downloadStartTime) || TextUtils.isEmpty(downloadEndTime)) {
            return false;
        }
        if (downloadStartTime.equals(downloadEndTime)) {
            return false;
        }

        if (timeLineView.recordList == null
                || timeLineView.recordList.size() == 0) {
            return false;
        }

        String start, end;
        if (downloadStartTime.compareTo(downloadEndTime) > 0) {
            start = downloadEndTime;
            end = downloadStartTime;
        } else {
            start = downloadStartTime;
            end = downloadEndTime;
        }
        Log.i(TAG, "checkDownload: startTime:" + start + ",endTime:" + end);

        for (Object obj : timeLineView.recordList) {
            RecordBean record = (RecordBean) obj;
            String curStart = record.getStartTime();
            String curEnd = record.getEndTime();

            // 三种包含情况
            if (curStart.compareTo(end) <= 0 && curStart.compareTo(start) >= 0) {
                return true;
            } else if (curEnd.compareTo(end) <= 0 && curEnd.compareTo(start) >= 0) {
                return true;
            } else if (curStart.compareTo(start) <= 0 && curEnd.compareTo(end) >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Main-looper handler. Posted runnables run as usual, and handleMessage calls
     * updatePlayPosition only for MSG_TS_CHANGED_L.
     */
    private static class MainHandler extends Handler {
        private ZasdHMTimeLineViewBase owner;

        public MainHandler(Looper looper, ZasdHMTimeLineViewBase owner) {
            super(looper);
            this.owner = new WeakReference<ZasdHMTimeLineViewBase>(owner).get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MSG_TS_CHANGED_L) {
                return;
            }
            owner.updatePlayPosition();
        }
    }

}
