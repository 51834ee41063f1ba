/*
 * Vertical playback timeline that loads a device's record calendar, record list, event list and
 * snapshot names through a message manager, then places event thumbnails beside the time axis.
 * Loading is chained: the calendar callback requests records, record pages accumulate until the
 * last page, finishLoad requests events, and the event callback filters them and passes them to
 * handleEventList. UI steps go through a main-looper handler whose message codes 1000 to 1003
 * report load start, place images, report the event list and refresh images. Image views are
 * tracked in eventViewMap so refreshImages can fill them later from the snapshot name caches or,
 * in mode 1003, from cloud requests.
 */
package com.lanviza.ishome.view.timeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evlevio.smarthome.viewer.api.HMViewerSdk;
import com.evlevio.smarthome.viewer.api.IHMMessageEventManager;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.ImageBean;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.callback.ICalendarCallback;
import com.evlevio.smarthome.viewer.callback.IEventListCallback;
import com.evlevio.smarthome.viewer.callback.IImageListCallback;
import com.evlevio.smarthome.viewer.callback.IRecordListCallback;
import com.evlevio.smarthome.viewer.constant.HMRecordTypeEnum;
import com.evlevio.smarthome.viewer.constant.SnapTypeEnum;
import com.evlevio.smarthome.viewer.glide.GlideImageManager;
import com.evlevio.smarthome.viewer.internal.bean.LocalEventBean;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import app.res.R.color;
import app.res.R.dimen;
import app.res.R.drawable;
import app.res.R.id;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Callers must call setupTimeLine, which creates messageManager, and setTimeLineCallback before
 * any load, since most paths use both without null checks.
 */
public class ZasdTimeLineView extends ZasdBaseTimeLineView {
    /**
     * Static, so one lock is shared by every instance; removeEventsBefore takes it around each
     * iterator step.
     */
    private static final Object sLock = new Object();
    private static final String TAG = "com.lanviza.ishome.view.timeview.ZasdTimeLineView";


    /**
     * Created in setupTimeLine and used for the record, event, calendar and snapshot list
     * requests.
     */
    private IHMMessageEventManager messageManager;
    /**
     * Receives load start, calendar, event list and play ready notifications, both from the
     * handler and directly from request callbacks.
     */
    private TimeLineCallback timeLineCallback;

    /**
     * Lets request callbacks queue UI work onto the main looper by message code.
     */
    private static class TimeLineHandler extends Handler {
        private ZasdTimeLineView mTimeLineView;

        public TimeLineHandler(Looper mainLooper, ZasdTimeLineView timeLineView) {
            super(mainLooper);
            mTimeLineView = new WeakReference<>(timeLineView).get();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 1000: tell the callback that loading has started; sent by handleEventList,
                // finishLoad and the calendar error path.
                case 1000:
                    mTimeLineView.timeLineCallback.onLoadStart();
                    break;
                // Code 1001: place thumbnails for the newly handled events, queue an immediate
                // refresh from the current name caches, then start paging event snapshot names,
                // and face snapshot names in mode 1002; the event-name callback sends 1003 again
                // when its paging ends.
                case 1001:
                    mTimeLineView.setEventImageView(mTimeLineView.timeLineEvents);
                    sendEmptyMessage(1003);
                    mTimeLineView.loadEventImages(mTimeLineView.currentDay + " 00:00:00");
                    if (mTimeLineView.recordMode == 1002) {
                        mTimeLineView.loadFaceImages(mTimeLineView.currentDay + " 00:00:00");
                    }
                    break;
                // Code 1002: report the latest filtered event list, sent after every
                // handleEventList call even when the list was empty.
                case 1002:
                    mTimeLineView.timeLineCallback.onEventListLoaded(mTimeLineView.eventList);
                    break;
                // Code 1003: reload every tracked thumbnail from the caches or from cloud
                // requests.
                case 1003:
                    mTimeLineView.refreshImages();
                    break;
            }
        }
    }

    /**
     * Created in the constructors via initDimensions, so it exists before any request.
     */
    private TimeLineHandler handler2;
    private Context context2;

    /**
     * A full page of this size makes RecordListCallback request the next page in mode 1002.
     */
    private int recordPageSize = 100; // 分页大小
    /**
     * Snapshot names per page; a page shorter than this ends image paging.
     */
    private int imagePageSize = 20;
    /**
     * Bit mask ANDed with each event id; an event is kept when the result is above zero.
     */
    private int eventTypeFilter = 100003;
    /**
     * Set by setupTimeLine; mode 1003 takes the cloud record type and cloud image requests, other
     * values the local type, and mode 1002 also pages records and loads face snapshot names.
     */
    private int recordMode;
    /**
     * Holds all record pages appended in RecordListCallback, sorted by descending start time after
     * the last page.
     */
    public List recordList = new ArrayList(0);  // 时间轴播放的数据源
    /**
     * Replaced by each non-empty filtered event list; reused for zoom rebuilds and initCurTime.
     */
    public List eventList = new ArrayList(0);  // 时间轴展示事件的数据源
    public Map eventCache = new HashMap();
    /**
     * The events still to place after the last handleEventList: all of them the first time, then
     * only the leading entries beyond the previous count.
     */
    private List timeLineEvents = new ArrayList(0);
    private String deviceId, givenTime;
    /**
     * eventCount holds the size of the last non-empty event list, so the extra leading entries of
     * the next list can be told apart.
     */
    private int channel, daysRange, eventCount;
    /**
     * startTimeSet makes initCurTime run once; layoutInitialized makes updateColumnVisibility call
     * refreshEvents once per reset; releasing stops automatic snapshot paging.
     */
    private boolean startTimeSet, layoutInitialized, playReadyNotified, releasing;
    /**
     * Ranges from 1 to 3; each level maps to its own hourHeight dimension in zoomIn and zoomOut.
     */
    private int zoomLevel = 1;
    /**
     * Keyed by the snapshot's time string, which findImageName must match exactly; values are
     * image names.
     */
    public Map recordImageNames = new HashMap();  // 时间轴中本地录像的图片缓存
    /**
     * Same keying; filled by loadFaceImages and read for face items outside mode 1003.
     */
    public Map cloudImageNames = new HashMap();   //  时间轴中人脸抓拍的图片缓存
    /**
     * Posted 5 s after a zoom so the newly placed thumbnail views get filled.
     */
    private Runnable imageRefresher = new ImageRefreshTask();

    /**
     * Tracks the views created for one placed event: a single rectangular image, or up to three
     * oval face views whose shared top offset lets more be added later.
     */
    class TimeLineItem {
        public boolean isFaceItem;
        public String createTime, localEid;
        public RoundedImageView imageView;
        /**
         * Set only for face items; CloudImageParseCallback writes bitmap 0 into entry 0 and
         * addExtraFaceImages appends more.
         */
        public List faceViews;
        /**
         * Absolute top margin (baseY plus topPadding), reused for extra face views.
         */
        public int topMargin;
    }

    private String[] timeBuffer = new String[1];
    private List pendingRecords = new ArrayList();
    /**
     * LinkedHashMap keeps insertion order so refreshImages can walk the items from the last one
     * placed back to the first.
     */
    private Map eventViewMap = new LinkedHashMap();
    /**
     * Record and event request tasks, held so release can cancel them.
     */
    private List requestTasks = new ArrayList();
    /**
     * firstEventPending makes the next placed image ignore spacing from a previous one; zooms and
     * resetState set it again.
     */
    private boolean firstEventPending = true, videoFinished;
    /**
     * Top of the most recently placed image (event position minus its top margin); a later event
     * is placed only if its position is smaller than this by more than smallSpacing plus
     * tinySpacing.
     */
    private int baseY;
    /**
     * Chooses the face-aware layout in setEventImageView; when false, every placed event gets a
     * single rectangular image.
     */
    public boolean faceLayoutEnabled = false;

    public ZasdTimeLineView(Context context) {
        super(context);
        initDimensions(context);
    }

    public ZasdTimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions(context);
    }

    public ZasdTimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions(context);
    }

    /**
     * Only stores parameters and creates messageManager; nothing is requested until
     * getTimeLineCalendar or a load method runs.
     */
    public void setupTimeLine(String deviceId, int channel,
                              String givenTime, int recordMode, int daysRange) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.givenTime = givenTime;
        this.recordMode = recordMode;
        this.daysRange = daysRange;
        // Each call creates a fresh message manager instance.
        messageManager = HMViewerSdk.getInstance().newMessageInstance();
    }

    public void onTimeLineScrolled() {
    }

    public void onTimeLineChanged() {
    }

    /**
     * Must precede loading: the calendar callback, event requests and page-continuation checks all
     * read currentDay.
     */
    public void setCurrentDay(String currentDay) {
        this.currentDay = currentDay;
        // Sets latestTime to the end of the day.
        latestTime = currentDay + " 24:00:00";
        rebuildTimeLine(false);
    }

    /**
     * Accepts only levels 2 and 3; any other value returns with no change.
     */
    public void zoomIn(int zoomLevel, String lastPlayTime) {
        if (zoomLevel < 2 || zoomLevel > 3) {
            return;
        }
        this.zoomLevel = zoomLevel;
        switch (zoomLevel) {
            case 2:
                hourHeight = getResources().getDimensionPixelSize(dimen.dimen_480);
                break;
            case 3:
                hourHeight = getResources().getDimensionPixelSize(dimen.dimen_720);
                break;
        }
        // After rebuilding, the play position, video and event data and all event thumbnails are
        // laid out again from the cached lists, without new requests.
        rebuildTimeLine(true);
        if (!TextUtils.isEmpty(lastPlayTime)) {
            Log.i("HMTimeLineViewBase", "zoomIn: lastPlayTime:" + lastPlayTime);
            locateTime(lastPlayTime);
        }
        setTimeLineVideoData(mergeRecords(currentDay, recordList));
        setTimeLineEventData(mergeEvents(currentDay, eventList));
        // Clearing eventViewMap and setting firstEventPending lets setEventImageView place the
        // whole eventList again at the new scale.
        firstEventPending = true;
        eventViewMap.clear();
        setEventImageView(eventList);
        // Drops any refresh still pending from an earlier zoom, so only one runs, 5 s after the
        // last change.
        handler2.removeCallbacks(imageRefresher);
        handler2.postDelayed(imageRefresher, 5000L);
        // Makes the next updateColumnVisibility call refreshEvents with the new zoomLevel.
        layoutInitialized = false;
    }

    /**
     * Mirror of zoomIn for levels 1 and 2, using the dimensions for those levels.
     */
    public void zoomOut(int zoomLevel, String lastPlayTime) {
        if (zoomLevel < 1 || zoomLevel > 2) {
            return;
        }
        this.zoomLevel = zoomLevel;
        switch (zoomLevel) {
            case 1:
                hourHeight = getResources().getDimensionPixelSize(dimen.dimen_240);
                break;
            case 2:
                hourHeight = getResources().getDimensionPixelSize(dimen.dimen_480);
                break;
        }
        rebuildTimeLine(false);
        if (!TextUtils.isEmpty(lastPlayTime)) {
            Log.i("HMTimeLineViewBase", "zoomOut: lastPlayTime:" + lastPlayTime);
            locateTime(lastPlayTime);
        } else {
            Log.e(TAG, "zoomOut: ###############################");
        }
        setTimeLineVideoData(mergeRecords(currentDay, recordList));
        setTimeLineEventData(mergeEvents(currentDay, eventList));
        firstEventPending = true;
        eventViewMap.clear();
        setEventImageView(eventList);
        handler2.removeCallbacks(imageRefresher);
        handler2.postDelayed(imageRefresher, 5000L);
        layoutInitialized = false;
    }

    /**
     * Affects only event lists received after this call.
     */
    public void setShowEventType(int eventTypeFilter) {
        this.eventTypeFilter = eventTypeFilter;
    }

    /**
     * Empties views, lists and caches and cancels queued handler work, but keeps the snapshot name
     * caches and request tasks; release clears those too.
     */
    public void resetState() {
        removeAllViews();
        eventCount = 0;
        firstEventPending = true;
        latestEvent = null;
        startTimeSet = false;
        layoutInitialized = false;
        playReadyNotified = false;
        if (recordList != null) {
            recordList.clear();
        }
        if (eventList != null) {
            eventList.clear();
        }
        if (timeLineEvents != null) {
            timeLineEvents.clear();
        }
        if (eventCache != null) {
            eventCache.clear();
        }
        if (pendingRecords != null) {
            pendingRecords.clear();
        }
        eventViewMap.clear();
        if (handler2 != null) {
            // A null argument removes every pending message and runnable, including the delayed
            // image refresh.
            handler2.removeCallbacksAndMessages(null);
        }
    }

    /**
     * startTime uses the yyyy-MM-dd HH:mm:ss form; the result arrives in recordCallback.
     */
    public void loadRecords(String startTime) {
        // Cloud mode queries by date only, so just the date part of startTime is kept.
        if (recordMode == 1003) {
            String queryDate;
            // In right-to-left locales the date is taken by splitting at the first space instead
            // of reformatting.
            if (ZJUtil.isRtl()) {
                try {
                    queryDate = startTime.split(" ")[0];
                } catch (Exception e) {
                    e.printStackTrace();
                    queryDate = "";
                }
            } else {
                queryDate = ZJUtil.dateString2dateString(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            }
            // Days outside the allowed range skip the request and report an empty timeline
            // straight away.
            if (isDateInRange(queryDate)) {
                // Tracked so release can cancel it.
                ITask task = messageManager.getRecordList(deviceId, queryDate, 0, true, HMRecordTypeEnum.CLOUD_RECORD_TYPE, recordCallback);
                trackTask(task);
            } else {
                timeLineCallback.onLoadStart();
                setTimeLineVideoData(null);
                timeLineCallback.onEventListLoaded(null);
                videoFinished = true;
            }
        } else if (messageManager != null) {
            ITask task = messageManager.getRecordList(deviceId, startTime, recordPageSize, false, HMRecordTypeEnum.LOCAL_RECORD_TYPE, recordCallback);
            trackTask(task);
        }
    }

    /**
     * Starts paging event snapshot names into recordImageNames; skipped in mode 1003, where event
     * images come from cloud requests.
     */
    public void loadEventImages(String startTime) {
        if (recordMode != 1003) {
            messageManager.getLocalImageList(deviceId, SnapTypeEnum.EVENT, startTime, imagePageSize, eventImageCallback);
        }
    }

    /**
     * Keeps the context for creating image views and creates the main-looper handler.
     */
    private void initDimensions(Context context) {
        context2 = context;
        handler2 = new TimeLineHandler(Looper.getMainLooper(), this);
    }

    /**
     * Handles one filtered event result: updates eventList and timeLineEvents, feeds the timeline
     * event data, and asks the handler to place and refresh thumbnails.
     */
    private void handleEventList(List eventList) {
        handler2.sendEmptyMessage(1000);
        if (recordMode == 1003) {
            removeEventsBefore(eventList);
        }
        // An empty result leaves all lists as they were.
        if (eventList != null && eventList.size() > 0) {
            this.eventList.clear();
            this.eventList.addAll(eventList);
            // Example: with eventCount 5 and a new list of 8, only entries 0 to 2 are placed; if
            // the list did not grow, nothing new is placed.
            if (eventCount <= 0) {
                timeLineEvents.clear();
                timeLineEvents.addAll(eventList);
            } else {
                timeLineEvents.clear();
                for (int i = 0; i < eventList.size() - eventCount; i++) {
                    timeLineEvents.add((EventBean) eventList.get(i));
                }
                Log.i(TAG, "onGetEventList newTimeLineEventList:" + timeLineEvents.size() + "," + "eventList:" + eventList.size());
            }
            // Counts the whole list, not just the new entries.
            eventCount = this.eventList.size();
            // The event data passed to the timeline is built from timeLineEvents only.
            setTimeLineEventData(mergeEvents(currentDay, timeLineEvents));
            handler2.sendEmptyMessage(1001);
        }
        // Sent whether or not the list was empty, so the callback always hears back.
        handler2.sendEmptyMessage(1002);
    }

    /**
     * Pages face snapshot names into cloudImageNames; errors stop the paging silently.
     */
    private void loadFaceImages(String startTime) {
        messageManager.getLocalImageList(deviceId, SnapTypeEnum.FACE, startTime, imagePageSize, new IImageListCallback() {
            @Override
            public void onError(int code) {
            }

            @Override
            public void onSuccess(List imageList) {
                // Null or empty pages end face paging without touching the cache.
                if (imageList == null || imageList.size() == 0) {
                    return;
                }
                for (ImageBean snap : (List<ImageBean>) imageList) {
                    // Later pages overwrite names for the same time key.
                    cloudImageNames.put(snap.getImageTime(), snap.getImageName());
                }
                if (recordMode == 1003) {
                    return;
                } else {
                    // A short page ends paging; a full page continues from its last image time
                    // while that time is still on currentDay.
                    if (imageList.size() < imagePageSize) {
                        return;
                    }
                }
                String lastTime = ((ImageBean) imageList.get(imageList.size() - 1)).getImageTime();
                if (lastTime.split(" ")[0].equals(currentDay)) {
                    loadFaceImages(lastTime);
                }
            }
        });
    }

    /**
     * Pages through automatic snapshots for the day, outside mode 1003, until a short page, a page
     * ending on another day, or release.
     */
    public void loadAutoImages(String startTime) {
        if (recordMode != 1003) {
            // Cleared here so an earlier release does not stop the new paging.
            releasing = false;
            messageManager.getLocalImageList(deviceId, SnapTypeEnum.AUTO, startTime, imagePageSize, new IImageListCallback() {
                private String lastImageTime;
                // Counts consecutive failures; reset by any success or after giving up.
                private int retryCount = 0;

                @Override
                public void onError(int code) {
                    // Retries while the count is 0 to 3, so up to four retries follow a failure
                    // before the count resets and paging stops.
                    if (retryCount <= 3) {
                        retryCount++;
                        // Before any page has succeeded, retries restart from the original
                        // startTime; afterwards they start from the last page's final time.
                        if (TextUtils.isEmpty(lastImageTime)) {
                            lastImageTime = startTime;
                        }
                        messageManager.getLocalImageList(deviceId, SnapTypeEnum.AUTO, lastImageTime,
                                imagePageSize, this);
                    } else {
                        retryCount = 0;
                    }
                }

                @Override
                public void onSuccess(List imageList) {
                    retryCount = 0;
                    // Release or a page shorter than imagePageSize ends the paging.
                    if (releasing || imageList.size() < imagePageSize) {
                        return;
                    } else {
                        lastImageTime = ((ImageBean) imageList.get(imageList.size() - 1)).getImageTime();
                    }
                    if (lastImageTime.split(" ")[0].equals(currentDay)) {
                        messageManager.getLocalImageList(deviceId, SnapTypeEnum.AUTO, lastImageTime,
                                imagePageSize, this);
                    }
                }
            });
        }
    }

    /**
     * True when dateStr parses as yyyy-MM-dd and its distance from now, per
     * ZJUtil.getTimeDistance, lies from 0 up to getDaysRange; parse errors give false.
     */
    private boolean isDateInRange(String dateStr) {
        try {
            Date targetDate = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
            Date today = new Date();
            int days = getDaysRange();
            long diff = ZJUtil.getTimeDistance(targetDate, today);
            if (diff >= 0 && diff <= days) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Drops events whose create time sorts before the cutoff string; the list passed in is changed
     * in place.
     */
    private void removeEventsBefore(List eventList) {
        String cutoffTime = getDefaultEventTime(deviceId);
        Iterator it = eventList.iterator();
        while (it.hasNext()) {
            synchronized (sLock) {
                EventBean event = (EventBean) it.next();
                if (event.getCreateTime().compareTo(cutoffTime) < 0) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Converts daysRange to the largest allowed distance: a range of 7 allows 0 to 6, and a zero
     * or negative range allows only 0.
     */
    private int getDaysRange() {
        int effectiveDays = daysRange;
        if (effectiveDays > 0) {
            effectiveDays--;
        } else {
            effectiveDays = 0;
        }
        return effectiveDays;
    }

    private String getDefaultEventTime(String deviceId) {
        return "";
    }

    /**
     * Shared across paging calls; loadEventImages passes this same instance each time.
     */
    IImageListCallback eventImageCallback = new RecordSnapCallback();

    /**
     * Receives event snapshot name pages and sends message 1003 once paging stops for any reason,
     * so thumbnails refresh after the name cache is filled.
     */
    class RecordSnapCallback implements IImageListCallback {
        @Override
        public void onError(int code) {
            handler2.sendEmptyMessage(1003);
        }

        @Override
        public void onSuccess(List imageList) {
            if (imageList == null || imageList.size() == 0) {
                handler2.sendEmptyMessage(1003);
                return;
            }
            for (ImageBean snap : (List<ImageBean>) imageList) {
                recordImageNames.put(snap.getImageTime(), snap.getImageName());
            }
            if (recordMode == 1003) {
                handler2.sendEmptyMessage(1003);
            } else if (imageList.size() < imagePageSize) {
                handler2.sendEmptyMessage(1003);
            } else {
                // A full page continues from its last image time while still on currentDay; a page
                // reaching another day ends the paging.
                String lastTime = ((ImageBean) imageList.get(imageList.size() - 1)).getImageTime();
                if (lastTime.split(" ")[0].equals(currentDay)) {
                    loadEventImages(lastTime);
                } else {
                    handler2.sendEmptyMessage(1003);
                }
            }
        }
    }

    /**
     * Formats the time elapsedTime ms after startTime and returns the name stored under it in the
     * chosen cache, or an empty string if absent.
     */
    private String findImageName(String startTime, long elapsedTime, boolean isCloudRecord) {
        String searchTime;
        Map imageMap;
        // RTL locales convert through a timestamp instead of a formatted date calculation.
        if (ZJUtil.isRtl()) {
            long baseTime = ZJUtil.dateToStamp(startTime);
            searchTime = ZJUtil.stampToDate(baseTime + elapsedTime);
        } else {
            searchTime = ZJUtil.calculateByMilliSecond(startTime, "yyyy-MM-dd HH:mm:ss", elapsedTime);
        }
        if (isCloudRecord) {
            imageMap = cloudImageNames;
        } else {
            imageMap = recordImageNames;
        }
        if (!imageMap.containsKey(searchTime)) {
            return "";
        }
        if (isCloudRecord) {
            imageMap = cloudImageNames;
        } else {
            imageMap = recordImageNames;
        }
        return (String) imageMap.get(searchTime);
    }

    private boolean hasLocalSnap() {
        return false;
    }

    // 在事件时间前后5秒内查找抓拍图片
    public String getImageNameForTime(String startTime, boolean isCloudRecord) {
        // Tries an exact match first, then 1 to 5 s later, then 1 to 5 s earlier. Example: an
        // event at 10:00:00 with a snapshot keyed 09:59:58 is found on the eighth lookup, at
        // -2000.
        String imageName = findImageName(startTime, 0L, isCloudRecord);
        if (!TextUtils.isEmpty(imageName)) {
            return imageName;
        } else {
            imageName = findImageName(startTime, 1000L, isCloudRecord);
            if (!TextUtils.isEmpty(imageName)) {
                return imageName;
            } else {
                imageName = findImageName(startTime, 2000L, isCloudRecord);
                if (!TextUtils.isEmpty(imageName)) {
                    return imageName;
                } else {
                    imageName = findImageName(startTime, 3000L, isCloudRecord);
                    if (!TextUtils.isEmpty(imageName)) {
                        return imageName;
                    }
                    imageName = findImageName(startTime, 4000L, isCloudRecord);
                    if (!TextUtils.isEmpty(imageName)) {
                        return imageName;
                    }
                    imageName = findImageName(startTime, 5000L, isCloudRecord);
                    if (!TextUtils.isEmpty(imageName)) {
                        return imageName;
                    }
                    imageName = findImageName(startTime, -1000L, isCloudRecord);
                    if (!TextUtils.isEmpty(imageName)) {
                        return imageName;
                    }
                    imageName = findImageName(startTime, -2000L, isCloudRecord);
                    if (!TextUtils.isEmpty(imageName)) {
                        return imageName;
                    }
                    imageName = findImageName(startTime, -3000L, isCloudRecord);
                    if (!TextUtils.isEmpty(imageName)) {
                        return imageName;
                    }
                    imageName = findImageName(startTime, -4000L, isCloudRecord);
                    if (!TextUtils.isEmpty(imageName)) {
                        return imageName;
                    }
                    // The last lookup's result is returned as is, which is an empty string when
                    // nothing matched.
                    return findImageName(startTime, -5000L, isCloudRecord);
                }
            }
        }
    }

    /**
     * Skips tasks already held, compared with equals.
     */
    private void trackTask(ITask task) {
        if (!requestTasks.contains(task)) {
            requestTasks.add(task);
        }

    }

    /**
     * Stops auto paging, resets the view and clears both name caches before cancelling every
     * tracked request.
     */
    public void release() {
        releasing = true;
        resetState();
        recordList.clear();
        eventList.clear();
        eventCache.clear();
        timeLineEvents.clear();
        eventViewMap.clear();
        recordImageNames.clear();
        cloudImageNames.clear();
        for (ITask task : ((List<ITask>) requestTasks)) {
            task.cancelRequest();
        }
    }

    /**
     * Starts the load chain: calendarCallback reports the days and then requests records for
     * currentDay.
     */
    public void getTimeLineCalendar() {
        // Cloud and local modes query from different fixed start dates.
        if (recordMode == 1003) {
            messageManager.getRecordCalender(deviceId, "2024-01-01", HMRecordTypeEnum.CLOUD_RECORD_TYPE, calendarCallback);
        } else {
            messageManager.getRecordCalender(deviceId, "1970-01-01", HMRecordTypeEnum.LOCAL_RECORD_TYPE, calendarCallback);
        }
    }

    /**
     * Requests events for currentDay with the mode's record type; the reply goes to eventCallback.
     */
    public void getTimeLineEventList() {
        if (recordMode == 1003) {
            ITask task = messageManager.getEventList(deviceId, currentDay, HMRecordTypeEnum.CLOUD_RECORD_TYPE, eventCallback);
            trackTask(task);
        } else {
            ITask task = messageManager.getEventList(deviceId, currentDay, HMRecordTypeEnum.LOCAL_RECORD_TYPE, eventCallback);
            trackTask(task);
        }
    }

    /**
     * Places one to three oval face views for the event at eventY, spaced horizontally, one per
     * face or a single one when the event has no face list, and registers them in eventViewMap.
     */
    private void addFaceImages(EventBean event, int eventY, int topMargin) {
        // Also moves baseY to the top of these views for the next spacing check.
        baseY = eventY - topMargin;
        List faces = event.getFaceInfoList();
        int faceCount;
        // At least one view is created, so item.faceViews is never empty.
        if (faces == null || faces.size() == 0) {
            faceCount = 1;
        } else {
            faceCount = faces.size();
        }
        List imageList = new ArrayList();
        setAlarmPicIndicate(eventY);
        // Faces beyond the third get no view.
        for (int i = 0; i < faceCount; i++) {
            if (i < 3) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(timeLabelWidth, timeLabelWidth);
                params.gravity = Gravity.START;
                // Each further face is shifted by one dimen_30 step from the dimen_201 start.
                params.setMarginStart(getResources().getDimensionPixelSize(dimen.dimen_201)
                        + getResources().getDimensionPixelSize(dimen.dimen_30) * i);
                params.topMargin = topPadding + baseY;
                RoundedImageView imageView = new RoundedImageView(context2);
                imageView.setOval(true);
                imageView.setBorderWidth(1f);
                imageView.setBorderColor(getResources().getColor(color.time_line_pic_stroke));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(params);
                imageView.setImageResource(drawable.hmoe_img_listoccupbitmap);
                // Holds the face file id that refreshImages uses for cloud face requests; empty
                // when the event has no face list.
                imageView.setTag(id.tag_first1, faces == null || faces.size() == 0
                        ? "" : ((EventBean.FaceInfo) faces.get(i)).getFaceFileID());
                contentLayout.addView(imageView);
                bindClickListener(imageView, event.getCreateTime());
                imageList.add(imageView);
            }
        }
        // Bringing views to the front from last to first leaves the first face on top.
        for (int i = imageList.size() - 1; i >= 0; --i) {
            ((RoundedImageView) imageList.get(i)).bringToFront();
        }
        TimeLineItem item = new TimeLineItem();
        item.isFaceItem = true;
        item.createTime = event.getCreateTime();
        item.localEid = event.getLocalEid();
        item.faceViews = imageList;
        // Stored so addExtraFaceImages can align added views with these.
        item.topMargin = baseY + topPadding;
        eventViewMap.put(event, item);
    }

    /**
     * Places one rounded rectangular image at margin start contentWidth, with its top at eventY
     * minus topMargin, moves baseY there and registers it in eventViewMap.
     */
    private void addSingleImage(EventBean event, int eventY, int topMargin) {
        baseY = eventY - topMargin;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(listHeight, listItemHeight);
        params.setMarginStart(contentWidth);
        params.topMargin = topPadding + baseY;
        RoundedImageView imageView = new RoundedImageView(context2);
        imageView.setCornerRadius(ZJUtil.dp2px(context2, 5.0f));
        imageView.setBorderWidth(1f);
        imageView.setBorderColor(getResources().getColor(color.time_line_pic_stroke));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(params);
        imageView.setImageResource(drawable.hmoe_img_listoccupbitmap);
        setAlarmPicIndicate(eventY);
        contentLayout.addView(imageView);
        bindClickListener(imageView, event.getCreateTime());
        TimeLineItem item = new TimeLineItem();
        item.isFaceItem = false;
        item.createTime = event.getCreateTime();
        item.localEid = event.getLocalEid();
        item.imageView = imageView;
        eventViewMap.put(event, item);
    }

    /**
     * Walks events from the last index to the first, placing an image for the first one and then
     * for each event far enough above the previous image; the face layout can draw a nearby face
     * event's faces instead of a plain image.
     */
    private void setEventImageView(List<EventBean> events) {
        if (faceLayoutEnabled) {
            if (events == null || events.size() == 0) {
                return;
            }
            // Copies into LocalEventBean so each event can carry a link to a face event without
            // changing the caller's beans.
            List eventList = new ArrayList();
            LocalEventBean tempEvent = null;
            for (int i = 0; i < events.size(); i++) {
                EventBean event = (EventBean) events.get(i);
                LocalEventBean localEvent = new LocalEventBean();
                localEvent.setEventType(event.getEventType());
                localEvent.setEventId(event.getEventId());
                localEvent.setIoTType(event.getIoTType());
                localEvent.setIoTId(event.getIoTId());
                localEvent.setCreateTime(event.getCreateTime());
                localEvent.setEndTime(event.getEndTime());
                localEvent.setCloudEid(event.getCloudEid());
                localEvent.setLocalEid(event.getLocalEid());
                localEvent.setDeviceId(event.getDeviceId());
                localEvent.setCustomType(event.getCustomType());
                localEvent.setDuration(event.getDuration());
                localEvent.setFaceInfoList(event.getFaceInfoList());
                eventList.add(localEvent);
            }
            // 非人脸事件关联到其前面最近的人脸事件
            for (int i = 0; i < eventList.size(); i++) {
                LocalEventBean localEvent = (LocalEventBean) eventList.get(i);
                // Events with id 100002 become the link target for the events after them in the
                // list.
                if (localEvent.getEventId() == 100002) {
                    tempEvent = localEvent;
                } else if (tempEvent != null) {
                    localEvent.setNearFaceEvent(tempEvent);
                }
            }
            for (int i = eventList.size() - 1; i >= 0; i--) {
                LocalEventBean localEvent = (LocalEventBean) eventList.get(i);
                int eventY = (int) timeToPosition(localEvent.getCreateTime());
                // The first placement has no previous image, so it uses a plain half-height
                // margin.
                if (firstEventPending && i == eventList.size() - 1) {
                    firstEventPending = false;
                    int topMargin;
                    if (localEvent.getEventId() == 100002) {
                        List faceList = localEvent.getFaceInfoList();
                        // An id-100002 event without faces gets a plain image, except in mode
                        // 1002, where face views are drawn anyway.
                        if (recordMode != 1002 && (faceList == null || faceList.size() <= 0)) {
                            topMargin = listItemHeight / 2;
                            addSingleImage(localEvent, eventY, topMargin);
                        } else {
                            topMargin = timeLabelWidth / 2;
                            addFaceImages(localEvent, eventY, topMargin);
                        }
                    } else {
                        EventBean nearFaceEvent = localEvent.getNearFaceEvent();
                        // A missing link gives position 0, which also makes hasFaces false.
                        int faceY = nearFaceEvent == null ? 0 : (int) timeToPosition(nearFaceEvent.getCreateTime());
                        List faceList = nearFaceEvent == null ? null : nearFaceEvent.getFaceInfoList();
                        boolean hasFaces;
                        if (faceY > 0 && faceList != null && faceList.size() > 0) {
                            hasFaces = true;
                        } else {
                            hasFaces = false;
                        }
                        // Example: with listItemHeight 120 the limit is 60, so an event at 300
                        // linked to one at 260 (difference 40) shows that event's faces at 260
                        // instead of its own image; in mode 1003 this also needs faces.
                        if (nearFaceEvent != null && (eventY - faceY) <= (listItemHeight / 2)
                                && (recordMode != 1003 || hasFaces)) {
                            topMargin = timeLabelWidth / 2;
                            addFaceImages(nearFaceEvent, faceY, topMargin);
                        } else {
                            topMargin = listItemHeight / 2;
                            addSingleImage(localEvent, eventY, topMargin);
                        }
                    }
                } else if (baseY - eventY > smallSpacing + tinySpacing) {
                    // Later placements use computeMarginStart so the new image stays clear of the
                    // one placed before it.
                    int topMargin;
                    if (localEvent.getEventId() == 100002) {
                        List faceList = localEvent.getFaceInfoList();
                        if (recordMode != 1002 && (faceList == null || faceList.size() <= 0)) {
                            topMargin = computeMarginStart(eventY, false);
                            addSingleImage(localEvent, eventY, topMargin);
                        } else {
                            topMargin = computeMarginStart(eventY, true);
                            addFaceImages(localEvent, eventY, topMargin);
                        }
                    } else {
                        // Here the same margin also serves as the distance limit for using the
                        // linked face event.
                        topMargin = computeMarginStart(eventY, false);
                        EventBean nearFaceEvent = localEvent.getNearFaceEvent();
                        int faceY = nearFaceEvent == null ? 0 : (int) timeToPosition(nearFaceEvent.getCreateTime());
                        List faceList = nearFaceEvent == null ? null : nearFaceEvent.getFaceInfoList();
                        boolean hasFaces;
                        if (faceY > 0 && faceList != null && faceList.size() > 0) {
                            hasFaces = true;
                        } else {
                            hasFaces = false;
                        }
                        if (nearFaceEvent != null && (eventY - faceY) <= topMargin
                                && (recordMode != 1003 || hasFaces)) {
                            // The face views get their own margin, computed at the face event's
                            // position.
                            int faceMargin = computeMarginStart(faceY, true);
                            addFaceImages(nearFaceEvent, faceY, faceMargin);
                        } else {
                            addSingleImage(localEvent, eventY, topMargin);
                        }
                    }
                }
            }
        } else {
            // Without the face layout, every placed event gets a plain image, spaced the same way.
            for (int i = events.size() - 1; i >= 0; i--) {
                EventBean event = (EventBean) events.get(i);
                int eventY = (int) timeToPosition(event.getCreateTime());
                if (firstEventPending && i == events.size() - 1) {
                    firstEventPending = false;
                    int topMargin = listItemHeight / 2;
                    addSingleImage(event, eventY, topMargin);
                } else {
                    if (baseY - eventY > (smallSpacing + tinySpacing)) {
                        int topMargin = computeMarginStart(eventY, false);
                        addSingleImage(event, eventY, topMargin);
                    }
                }
            }
        }
    }

    /**
     * Returns how far above eventY the image top goes so its bottom stays clear of baseY. Example:
     * height 100, smallSpacing 8, tinySpacing 4, baseY 500; eventY 420 gives dy 68 and margin 100
     * - 68 - 4 = 28, raised to the minimum 50; eventY 470 gives dy 18 and margin 78, putting the
     * bottom at 470 - 78 + 100 = 492, which is smallSpacing above baseY.
     */
    private int computeMarginStart(int eventY, boolean isFace) {
        int dy = baseY - eventY - smallSpacing - tinySpacing;
        int defaultHeight = isFace ? timeLabelWidth : listItemHeight;
        int topMargin = 0;

        // A gap of at least one full height only needs the default margin, which centres the image
        // on eventY.
        if (dy >= defaultHeight) {
            topMargin = defaultHeight / 2;
        } else {
            topMargin = defaultHeight - dy - tinySpacing;
        }
        // Never less than half the height, so an image never reaches further below eventY than
        // when centred.
        if (topMargin < (defaultHeight / 2)) {
            topMargin = defaultHeight / 2;
        }
        return topMargin;
    }

    /**
     * Runs only once until resetState; picks the start position from givenTime, else the first
     * record, else the first event, else the current clock time on currentDay.
     */
    void initCurTime() {
        if (!startTimeSet) {
            startTimeSet = true;
            String initialTime;
            if (TextUtils.isEmpty(givenTime)) {
                if (recordList != null && recordList.size() > 0) {
                    initialTime = ((RecordBean) recordList.get(0)).getStartTime();
                } else if (eventList != null && eventList.size() > 0) {
                    initialTime = ((EventBean) eventList.get(0)).getCreateTime();
                } else {
                    initialTime = currentDay + " " + ZJUtil.parseTimeFormater("HH:mm:ss");
                }
            } else {
                initialTime = givenTime;
            }
            // A time on another day keeps its clock part with currentDay as the date; for example,
            // a given time ending in 10:15:30 becomes currentDay 10:15:30.
            if (!initialTime.contains(currentDay)) {
                String[] parts = initialTime.split(" ");
                if (parts.length > 1) {
                    initialTime = currentDay + " " + parts[1];
                }
            }
            Log.i("HMTimeLineViewBase", "setTimeLineCurTime: curTime:" + initialTime + "  mGivenTime = " + givenTime + "  currentDay = " + currentDay);
            locateTime(initialTime);
        }
    }

    /**
     * The first call after a reset or zoom also lays out the events for the current zoom level
     * before the base class handles the columns.
     */
    @Override
    protected void updateColumnVisibility(boolean hasTimeLine, boolean hasTimeLabel, boolean hasVideo,
                                          boolean hasFrontImage, boolean hasBackImage) {
        if (!layoutInitialized) {
            layoutInitialized = true;
            refreshEvents(eventList, zoomLevel);
        }
        super.updateColumnVisibility(hasTimeLine, hasTimeLabel, hasVideo, hasFrontImage, hasBackImage);
    }

    /**
     * Adds oval views for bitmaps 1 and 2 at the same steps and top offset as addFaceImages;
     * bitmap 0 is set by the caller, and later bitmaps are ignored.
     */
    public void addExtraFaceImages(TimeLineItem item, List bitmapList) {
        int maxSize = 3;
        for (int i = 1; i < bitmapList.size(); i++) {
            if (i < maxSize) {
                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams(timeLabelWidth, timeLabelWidth);
                params.gravity = Gravity.START;
                params.setMarginStart(getResources().getDimensionPixelSize(dimen.dimen_201)
                        + getResources().getDimensionPixelSize(dimen.dimen_30) * i);
                params.topMargin = item.topMargin;
                RoundedImageView imageView = new RoundedImageView(context2);
                imageView.setOval(true);
                imageView.setBorderWidth(1f);
                imageView.setBorderColor(getResources().getColor(color.time_line_pic_stroke));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(params);
                imageView.setImageResource(drawable.hmoe_img_listoccupbitmap);
                imageView.setImageBitmap((Bitmap) bitmapList.get(i));
                contentLayout.addView(imageView);
                bindClickListener(imageView, item.createTime);
                item.faceViews.add(imageView);
            }
        }
        // Restacks every face view so the first stays on top.
        for (int j = item.faceViews.size() - 1; j >= 0; j--) {
            ((RoundedImageView) item.faceViews.get(j)).bringToFront();
        }
    }

    public void setTimeLineCallback(TimeLineCallback callback) {
        timeLineCallback = callback;
    }

    /**
     * Calendar results: success reports the days and loads records from the start of currentDay;
     * failure reports an empty timeline.
     */
    class CalendarListener implements ICalendarCallback {
        @Override
        public void onError(int code) {
            handler2.sendEmptyMessage(1000);
            setTimeLineVideoData(null);
            timeLineCallback.onEventListLoaded(null);
            videoFinished = true;
        }

        @Override
        public void onSuccess(List daySet) {
            timeLineCallback.onCalendarLoaded(daySet);
            loadRecords(currentDay + " 00:00:00");
        }
    }

    ICalendarCallback calendarCallback = new CalendarListener();

    /**
     * Runnable form of refreshImages, so it can be posted and removed by identity.
     */
    class ImageRefreshTask implements Runnable {
        @Override
        public void run() {
            refreshImages();
        }
    }

    /**
     * Receives record pages; pages accumulate in the field, while the parameter shadows it with
     * the current page only.
     */
    class RecordListCallback implements IRecordListCallback {
        @Override
        public void onError(int code) {
            Log.d("info", "==========recordList errorCode" + code);
            finishLoad(false);
        }

        @Override
        public void onSuccess(List recordList) {
            // A null list is treated as a failed load.
            if (recordList != null) {
                ZasdTimeLineView.this.recordList.addAll(recordList);
                // Mode 1002 fetches the next page from the last record's end time while a full
                // page still ends on currentDay; sorting and completion wait for the last page.
                if (recordMode == 1002 && recordList.size() >= recordPageSize) {
                    String endTime = ((RecordBean) recordList.get(recordList.size() - 1)).getEndTime();
                    if (endTime.split(" ")[0].equals(currentDay)) {
                        loadRecords(endTime);
                        return;
                    }
                }
                // Sorts by start time string, highest first.
                Collections.sort(ZasdTimeLineView.this.recordList, new Comparator() {
                    public int compareByStartTimeDesc(RecordBean r1, RecordBean r2) {
                        return r2.getStartTime().compareTo(r1.getStartTime());
                    }

                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareByStartTimeDesc((RecordBean) o1, (RecordBean) o2);
                    }
                });
                // Posted so the timeline data is set on the main looper.
                handler2.post(new Runnable() {
                    @Override
                    public void run() {
                        List records = ZasdTimeLineView.this.recordList;
                        if (records != null && records.size() > 0) {
                            setTimeLineVideoData(mergeRecords(currentDay, records));
                            if (!playReadyNotified) {
                                timeLineCallback.onPlayReady();
                            }
                        } else {
                            setTimeLineVideoData(null);
                        }
                        videoFinished = true;
                    }
                });
                Log.d("info", "==========recordList" + recordList.size());
                // finishLoad runs right away, while the posted runnable may still be queued.
                finishLoad(true);
            } else {
                Log.d("info", "==========recordList onGetRecordSuccess");
                finishLoad(false);
            }
        }
    }

    IRecordListCallback recordCallback = new RecordListCallback();

    /**
     * Completes a record load in either case: reports load start, requests the event list and sets
     * the start position; with no data it also clears the video bars.
     */
    private void finishLoad(boolean hasData) {
        handler2.sendEmptyMessage(1000);
        getTimeLineEventList();
        initCurTime();
        if (!hasData) {
            setTimeLineVideoData(null);
            videoFinished = true;
        } else {
            if (hasLocalSnap()) {
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadAutoImages(currentDay + " 00:00:00");
                    }
                }, 15000L);
            }
        }
    }

    /**
     * Fills every tracked view, walking eventViewMap from the newest entry back; each image
     * arrives asynchronously through its own request.
     */
    public void refreshImages() {
        if (eventViewMap == null || eventViewMap.size() == 0) {
            return;
        }
        // Copying the entries lets the walk start at the end with a ListIterator.
        List shots = new ArrayList(eventViewMap.entrySet());
        ListIterator it = shots.listIterator(eventViewMap.size());
        while (it.hasPrevious()) {
            Map.Entry entry = (Map.Entry) it.previous();
            EventBean event = (EventBean) entry.getKey();
            TimeLineItem item = (TimeLineItem) entry.getValue();
            // Guarantees a list for the face loop; single-image items have none.
            if (item.faceViews == null) {
                item.faceViews = new ArrayList();
            }
            if (item.isFaceItem) {
                // Cloud mode requests each face view's image by the face file id in its tag.
                if (recordMode == 1003) {
                    for (RoundedImageView view : ((List<RoundedImageView>) item.faceViews)) {
                        GlideImageManager.getInstance()
                                .requestCloudFaceImage(context2, deviceId,
                                        (String) view.getTag(id.tag_first1), view, drawable.hmoe_img_listoccupbitmap);
                    }
                } else {
                    // Other modes look up a face snapshot name within 5 s of the event and, if one
                    // is found, fetch it and parse it through CloudImageLoader.
                    String imageName = getImageNameForTime(event.getCreateTime(), true);
                    if (!TextUtils.isEmpty(imageName)) {
                        HMViewerSdk.getInstance().newMessageInstance().getLocalImage(deviceId, imageName,
                                new CloudImageLoader(ZasdTimeLineView.this, item));
                    }
                }
            } else {
                String eventTime = event.getCreateTime();
                // Cloud mode fetches the event image by its create time.
                if (recordMode == 1003) {
                    GlideImageManager.getInstance()
                            .requestCloudEventImage(context2, deviceId, eventTime, item.imageView,
                                    drawable.hmoe_img_listoccupbitmap);
                } else {
                    // The name may be empty when no snapshot lies within 5 s; the request is made
                    // regardless.
                    String imageName = getImageNameForTime(eventTime, false);
                    GlideImageManager.getInstance()
                            .requestRecordEventImage(context2, deviceId, imageName, item.imageView,
                                    drawable.hmoe_img_listoccupbitmap);
                }
            }
        }
    }

    /**
     * Filters each event page by eventTypeFilter and hands the rest to handleEventList.
     */
    class EventListCallback implements IEventListCallback {
        @Override
        public void onError(int code) {
            // Every error is turned into an empty list, so the loading steps still finish.
            handleEventList(new ArrayList());
        }

        @Override
        public void onSuccess(boolean hasMore, List events) {
            List filtered = new ArrayList();
            int size = events.size();
            for (int i = 0; i < size; i++) {
                EventBean event = (EventBean) events.get(i);
                // Example: with the default mask 100003, event id 100002 gives 100002 and is kept.
                if ((event.getEventId() & eventTypeFilter) > 0) {
                    filtered.add(event);
                }
            }
            handleEventList(filtered);
        }
    }

    IEventListCallback eventCallback = new EventListCallback();

    /**
     * Implemented by the host to follow loading; onLoadStart and onEventListLoaded mostly come
     * through the handler, but the calendar callback and the out-of-range path in loadRecords call
     * the methods directly.
     */
    interface TimeLineCallback {
        void onCalendarLoaded(List days);

        void onEventListLoaded(List days);

        void onLoadStart();

        void onPlayReady();
    }
}
