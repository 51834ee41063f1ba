/*
 * A scrolling timeline for one camera day that loads, in cloud (1003) or local (1002) mode, the
 * playback calendar, the recordings, the event list and the event pictures, then draws record
 * segments and event thumbnails. Loading runs as a chain of SDK callbacks: the calendar result
 * starts the record query, the record result starts the event query and sets the current time, and
 * the event result places thumbnails and asks for their images through a main-looper handler.
 * Paged local queries keep going while a full page still ends on currentDay. The callbacks share
 * the lists, the time-to-name maps and the placement state, and release resets them. setParam
 * supplies the device, the mode and the SDK instances the queries use, so it must run first.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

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

import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.IZJViewerImage;
import com.evlevio.smarthome.viewer.api.IZJViewerMessage;
import com.evlevio.smarthome.viewer.api.IZJViewerRecord;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.ImageBean;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.callback.IEventListCallback;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener;
import com.evlevio.smarthome.viewer.callback.IImageListCallback;
import com.evlevio.smarthome.viewer.callback.ILocalEventNoticeListener;
import com.evlevio.smarthome.viewer.callback.IRecordCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IRecordListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.SnapTypeEnum;
import com.evlevio.smarthome.viewer.glide.GlideImageManager;
import com.evlevio.smarthome.viewer.internal.bean.LocalEventBean;
import com.evlevio.smarthome.viewer.old.IZJViewerOld;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;
import com.evlevio.smarthome.viewer.util.ZJUtil;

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
 * Inherits currentDay, latestTime, container, the picture sizes and scaleValue from
 * BaseTimeLineView, and reads and writes them here.
 */
public final class TimeLineView extends BaseTimeLineView {
    /**
     * Created on the first new-device thumbnail request and reused by later requests.
     */
    private TimerImageDownloader timerImageDownloader;
    private TimeLineViewCallback timeLineViewCallback;
    // 录像搜索页数
    private int pageNum = 30;
    /**
     * Page size for every image list query (event, auto and face). A page shorter than this ends
     * the paging.
     */
    private int imagePageNum = 20;
    // 录像列表
    public List<RecordBean> timeLineVideoList = new ArrayList<RecordBean>(0);
    // 抓拍事件列表
    public List<EventBean> timeLineEventList = new ArrayList<EventBean>(0);
    // timeImage 映射表
    public Map<String, String> timeImageMap = new HashMap<String, String>();
    /**
     * Holds only the events added since the previous event result. Message 1001 creates thumbnails
     * for these alone, so events already on screen are not drawn twice.
     */
    private List<EventBean> newTimeLineEventList = new ArrayList<EventBean>(0);
    /**
     * Collects the auto-snapshot pages of one thumbnail request. It is cleared when a request
     * starts and handed to the downloader when paging ends.
     */
    private List<ImageBean> timelineIconList = new ArrayList<>();
    /**
     * Keeps insertion order, which is the placement order. requestEventJpeg walks a copy of it
     * backwards.
     */
    private Map<EventBean, ImageViewHolder> imageViewMap = new LinkedHashMap<>();
    /**
     * While true, the next placed picture counts as the first one: it is centred at half its
     * height and skips the overlap check. Zooming and release set it back to true.
     */
    private boolean firstImageView = true;
    // 事件类型
    private int showEventType = 100263;
    /**
     * Maps an event snapshot's time to its image name. imageListCallback fills it, and
     * getImageName reads it when isFace is false.
     */
    public Map<String, String> imageNameMap = new HashMap<String, String>();
    /**
     * Same mapping for face snapshots, filled by getTFFaceImageList.
     */
    public Map<String, String> faceImageNameMap = new HashMap<String, String>();
    private Context mContext;
    private static final String TAG = TimeLineView.class.getName();
    private IZJViewerMessage zjViewerMessage;
    private IZJViewerRecord zjViewerRecord;
    private IZJViewerImage zjViewerImage;
    private String deviceId;
    private int iCam;
    private int storageDay;
    private boolean hasDrawTimeLine;
    /**
     * Runs messages 1000–1003, the retries and the delayed loads on the main thread. release
     * removes everything still pending on it.
     */
    private TimeLineHandler handler;
    /**
     * Top position of the picture placed last (marker position minus offset). The next picture's
     * overlap check and offset are measured against it.
     */
    private int lastAlarmPicPos;
    /**
     * Lets setTimeLineCurTime position the timeline only once until release clears it.
     */
    private boolean hasSetCurTime;
    private String mGivenTime;
    /**
     * 1003 selects the cloud calls and 1002 the local ones. It also decides which notice listener
     * setParam registers and destroy unregisters.
     */
    private int curTimeLineMode;
    /**
     * Single slot read right after getTimeLineIcons returns; a non-empty first entry is passed on
     * as the old device's icon path.
     */
    private String[] pathArray = new String[1];
    private boolean drawFilterView;
    /**
     * Set once thumbnails report progress. While false, a local record result shows the loading
     * state again.
     */
    private boolean hasCallLoaded;
    /**
     * Set by destroy so that a late auto-snapshot page is dropped; a new thumbnail request clears
     * it.
     */
    private boolean destroyed;
    /**
     * Zoom level from 1 to 3, also passed to drawFilterView.
     */
    private int scale =1;
    /**
     * Chooses between the face-aware placement branch in setEventImageView and the plain one.
     */
    public boolean showFaceImage = false;

    /**
     * Shared by all instances; filterCloudEvent holds it while checking and removing each event.
     */
    private static final Object LOCK = new Object();

    /**
     * Pages through local event snapshots from one start time and records each time-to-name pair.
     * Every way the paging stops posts 1003, so pictures are requested with the names gathered so
     * far.
     */
    IImageListCallback imageListCallback = new IImageListCallback() {
        @Override
        public void onSuccess(List<ImageBean> imageList) {
            // An empty or null page ends the paging and posts 1003.
            if (imageList != null && imageList.size() != 0) {
                for (ImageBean imageBean : imageList) {
                    imageNameMap.put(imageBean.getImageTime(), imageBean.getImageName());
                }
                // Cloud mode never pages further, so one page is enough.
                if (curTimeLineMode == 1003) {
                    handler.sendEmptyMessage(1003);
                    return;
                }
                // 不满页，不需要继续请求
                if (imageList.size() < imagePageNum) {
                    handler.sendEmptyMessage(1003);
                    return;
                }
                // The next page starts at the last image's time. The text before the first space
                // is taken as its day.
                ImageBean lastImageBean = imageList.get(imageList.size() - 1);
                String startTime = lastImageBean.getImageTime();
                String day = startTime.split(" ")[0];
                // 最后一张已不是当天的图片则停止
                if (!day.equals(currentDay)) {
                    handler.sendEmptyMessage(1003);
                    return;
                }
                // Asks for the next page with this same callback, so the chain goes on until a
                // short page, a different day or an error.
                getTimeLineEventImageList(startTime);
            } else {
                handler.sendEmptyMessage(1003);
            }
        }

        @Override
        public void onError(int error) {
            // A failed page still posts 1003, so any names already collected are used.
            handler.sendEmptyMessage(1003);
        }

    };

    @Override
    protected void showFilterView(List<EventFilterBean> filterBeanList) {
        // drawFilterView runs once per reset of the flag; zooming and release clear it so the
        // filter is redrawn at the current scale.
        if (!drawFilterView) {
            drawFilterView = true;
            drawFilterView(timeLineEventList,scale, filterBeanList);
        }
        super.showFilterView(filterBeanList);
    }

    public TimeLineView(Context context) {
        super(context);
        init(context);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setShowEventType(int eventType) {
        showEventType = eventType;
    }

    public void setCurrentDay(String day) {
        currentDay = day;
        // The end of the day is written as hour 24 of that same day.
        latestTime = day + " 24:00:00";
    }

    /**
     * 设置参数
     *
     * @param curTimeLineMode 事件时间轴的模式，1003-云回放，1002-本地回放
     */
    public void setParam(String deviceId, int iCam, String curTime, int curTimeLineMode, int storageDay) {
        this.deviceId = deviceId;
        this.iCam = iCam;
        this.mGivenTime = curTime;
        this.curTimeLineMode = curTimeLineMode;
        this.storageDay = storageDay;
        // Creates the message, record and image instances for this device; every later query goes
        // through them.
        this.zjViewerMessage = ZJViewerSdk.getInstance().newMessageInstance(deviceId);
        this.zjViewerRecord = ZJViewerSdk.getInstance().newRecordInstance(deviceId);
        this.zjViewerImage = ZJViewerSdk.getInstance().newImageInstance(deviceId);
        // Only one of the two listeners is registered, chosen by mode. destroy picks the listener
        // to unregister by the current mode, so the mode must not change between the two calls.
        if (this.curTimeLineMode == 1003) {
            ZJViewerSdk.getInstance().registerEventNoticeListener(cloudEventNoticeListener);
        } else {
            ZJViewerSdk.getInstance().registerLocalEventNoticeListener(localEventNoticeListener);
        }
    }

    private void init(Context context) {
        // In the layout editor no handler is created and no context is kept.
        if (isInEditMode()) {
            return;
        }
        mContext = context;
        // The handler runs on the main looper, so its messages and posted runnables touch views on
        // the UI thread even when SDK callbacks come from other threads.
        handler = new TimeLineHandler(Looper.getMainLooper(), this);
    }

    IEventNoticeListener cloudEventNoticeListener = new IEventNoticeListener() {
        @Override
        public void onNewEventNotify(String devId, EventBean eventBean) {
            ZJLog.e(TAG, "onNewEventNotify deviceId:" + devId + ",event:" + eventBean + ",hasDrawTimeLine:"+hasDrawTimeLine);

            // Cloud notices are ignored in local mode, and also before the first timeline draw, so
            // a notice cannot start an event query before the records are in.
            if (curTimeLineMode == 1002) {
                return;
            }
            if (!hasDrawTimeLine) {
                return;
            }
            getTimeLineEventList();
        }
    };

    ILocalEventNoticeListener localEventNoticeListener = new ILocalEventNoticeListener() {
        @Override
        public void onLocalNewEventNotify(String devId, int eventCount, String day) {
            if (curTimeLineMode == 1003) {
                return;
            }
            // Same gate as the cloud listener: only local mode, and only after hasDrawTimeLine is
            // set.
            if (!hasDrawTimeLine) {
                return;
            }
            getTimeLineEventList();
        }
    };

    /**
     * 回调
     */
    public void setTimeLineCallback(TimeLineViewCallback timeLineViewCallback) {
        this.timeLineViewCallback = timeLineViewCallback;
    }

    /**
     * 获取日历中哪些天有回放
     */
    public void getTimeLineCalendar() {
        if (curTimeLineMode == 1003) {
            // The first day of the cloud calendar is today minus (storageDay − 1) days; for
            // example, storageDay 7 starts six days back, and a storageDay of 0 starts today.
            Date date = ZJUtil.calculateByDate(new Date(), -calculateQueryCount());
            String currentDay = "";
            // In RTL locales the start day is built from a PersianDate with zero-padded fields, so
            // month 3 and day 9 become "-03-09".
            if (ZJUtil.isRtl()) {
                PersianDate rtlDate = new PersianDate(date);
                int year = rtlDate.getYear();
                int month = rtlDate.getMonth();
                int day = rtlDate.getDay();
                currentDay = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
            } else {
                currentDay = ZJUtil.date2String("yyyy-MM-dd", date);
            }
            zjViewerRecord.getCloudRecordCalendar(currentDay, recordCalendarCallback);
        } else {
            // The local calendar is always asked from a fixed day string, whatever storageDay is.
            zjViewerRecord.getLocalRecordCalendar("1970-01-01", recordCalendarCallback);
        }
    }

    /**
     * 获取重要事件并抓拍图片列表
     */
    public void getTimeLineEventImageList(String startTime) {
        // Event snapshot names are only fetched in local mode; cloud pictures are requested by
        // file id instead.
        if (curTimeLineMode == 1003) {
            return;
        }
        zjViewerImage.getLocalImageList(SnapTypeEnum.EVENT, startTime, imagePageNum, imageListCallback);
    }


    /**
     * 获取重要事件列表
     */
    public void getTimeLineEventList() {
        // Both branches deliver the result to eventListCallback. Its retries call this method
        // again after a delay.
        if (curTimeLineMode == 1003) {
            zjViewerMessage.getCloudEventList(currentDay, eventListCallback);
        } else {
            zjViewerMessage.getLocalEventList(currentDay, eventListCallback);
        }
        Log.d("TimeLineEventList4444","currentDay = " + currentDay + "  loading curTimeLineMode = " + curTimeLineMode);
    }

    public void getTimeLineTimeImageList(String startTime) {
        ZJLog.i(TAG, "getTimeLineTimeImageList start startTime = " + startTime);
        if (curTimeLineMode == 1003) {
            return;
        }
        IZJViewerOld zjViewerOld = ZJViewerSdk.getInstance().getOldInstance();
        //老设备
        if (zjViewerOld.isOldDevice(deviceId)) {
            if (curTimeLineMode == 1002) {
                hasCallLoaded = false;
                zjViewerOld.getTimeLineIcons(deviceId, currentDay, pathArray, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        hasCallLoaded = true;
                        timeLineViewCallback.onTimeLineIconLoaded(-1);
                    }

                    @Override
                    public void onError(int error) {
                        timeLineViewCallback.onTimeLineIconFail();
                    }
                });
                // pathArray is read straight after getTimeLineIcons returns, not inside its
                // callback.
                if (pathArray != null && pathArray.length > 0 && !TextUtils.isEmpty(pathArray[0])) {
                    ZJLog.i(TAG, "getTimeLineIcons iconPath:" + pathArray[0]);
                    timeLineViewCallback.onOldGetIconPath(pathArray[0]);
                }
            }
        }
        //新设备
        else {
            if (timerImageDownloader == null) {
                timerImageDownloader = new TimerImageDownloader(deviceId);
            }

            // Clearing destroyed here lets the pages of this new request be accepted again after
            // an earlier destroy.
            destroyed = false;
            timelineIconList.clear();

            ZJLog.d(TAG, "getLocalImageList startTime = " + startTime + "  imagePageNum = " + imagePageNum);
            // Pages of auto snapshots go into timelineIconList. Paging goes on while a page is
            // full and its last image is still on currentDay; otherwise the collected list is
            // downloaded.
            zjViewerImage.getLocalImageList(SnapTypeEnum.AUTO, startTime, imagePageNum, new IImageListCallback() {
                private String retryStartTime;
                private int retryCount = 0;

                @Override
                public void onSuccess(List<ImageBean> imageList) {
                    // A success resets the error count, so the error limit applies to consecutive
                    // failures only.
                    retryCount = 0;
                    ZJLog.e(TAG, "getLocalImageList imageList = " + imageList.size()+"  currentDay = " + currentDay+"  timelineIconList = " + timelineIconList.size());

                    if (destroyed) {
                        ZJLog.e(TAG, "timeline view destroyed");
                        return;
                    }
                    timelineIconList.addAll(imageList);
                    if (imageList.size() >= imagePageNum) {
                        retryStartTime = imageList.get(imageList.size() - 1).getImageTime();
                        String day = retryStartTime.split(" ")[0];
                        // 判断已是当天的最后一个动态图缩略图
                        if (!day.equals(currentDay)) {
                            downloadTimeLineIcons();
                        } else {
                            // Passing this callback again keeps retryStartTime and retryCount
                            // across pages, so an error resumes from the last page reached.
                            zjViewerImage.getLocalImageList(SnapTypeEnum.AUTO, retryStartTime, imagePageNum, this);
                        }
                    } else {
                        downloadTimeLineIcons();
                    }
                }

                @Override
                public void onError(int error) {
                    ZJLog.e(TAG, "getTimeImageList fail:" + error);
                    // retryCount goes from 0 to 4 through retries, so four retries in a row are
                    // made before onTimeLineIconFail is reported.
                    if (retryCount <= 3) {
                        retryCount++;
                        // Before any full page has arrived there is no page position yet, so the
                        // retry starts from the original start time.
                        if (TextUtils.isEmpty(retryStartTime)){
                            retryStartTime = startTime;
                        }
                        zjViewerImage.getLocalImageList(SnapTypeEnum.AUTO, retryStartTime, imagePageNum, this);
                    } else {
                        retryCount = 0;
                        timeLineViewCallback.onTimeLineIconFail();
                    }
                }

            });
        }
    }

    private void downloadTimeLineIcons(){
        // With no snapshots, full progress (100) is reported at once and the downloader is never
        // started.
        if (timelineIconList == null || timelineIconList.size() == 0) {
            timeLineViewCallback.onTimeLineIconLoaded(100);
            return;
        }
        Log.d(TAG,"downloadTimeLineIcons  timelineIconList = " + timelineIconList.size()+"  timeImageMap = " + timeImageMap.size());
        // The downloader gets timeImageMap and reports progress through onDownloadComplete; the
        // first report marks the icons as loaded.
        timerImageDownloader.startDownload(timelineIconList, timeImageMap, new TimerImageDownloader.DownloadCallback() {
            @Override
            public void onDownloadComplete(int progress) {
                hasCallLoaded = true;
                timeLineViewCallback.onTimeLineIconLoaded(progress);
            }
        });
    }

    /**
     * 获取录像列表
     */
    public void getTimeLineVideoList(String startTime) {
        // The cloud query works on whole days, so the day is taken from startTime: in RTL the text
        // before the first space, otherwise the date reformatted to yyyy-MM-dd.
        if (curTimeLineMode == 1003) {
            String day =  "";
            if (ZJUtil.isRtl()){
                try {
                    String[] arr = startTime.split(" ");
                    day = arr[0];
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                day = ZJUtil.dateString2dateString(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            }
            // A day outside the storage window is not queried. The timeline is drawn empty, the
            // event callback gets null and the progress dialog is dismissed directly.
            if (canQueryEvent(day)) {
                zjViewerRecord.getCloudRecordList(day, recordListCallback);
            } else {
                timeLineViewCallback.onDismissProgressDialog();
                setTimeLineVideoData(null);
                timeLineViewCallback.onGetTimeLineEvent(null);
                Log.d("TimeLineEventList3333","eventLise = 0");
                hasDrawTimeLine = true;
            }
        } else {
            if (zjViewerRecord != null) {
                // Local records are paged: recordListCallback calls this again with the last
                // record's end time while a full page still ends on currentDay.
                zjViewerRecord.getLocalRecordList(startTime, pageNum, recordListCallback);
            }
        }
    }


    private void setTimeLineCurTime() {
        if (!hasSetCurTime) {
            hasSetCurTime = true;
            String curTime ;
            // The timeline is positioned at the first of these that exists: the given time, the
            // first record's start, the first event's time, or currentDay at the current clock
            // time.
            if (TextUtils.isEmpty(mGivenTime)) {
                if (timeLineVideoList != null && timeLineVideoList.size() > 0) {
                    curTime = timeLineVideoList.get(0).getStartTime();
                } else if (timeLineEventList != null && timeLineEventList.size() > 0) {
                    curTime = timeLineEventList.get(0).getCreateTime();
                } else {
                    curTime = currentDay + " " + ZJUtil.parseTimeFormater("HH:mm:ss");
                }
            } else {
                curTime = mGivenTime;
            }

            // A time from another day keeps its clock part, so 08:15:00 of any other day becomes
            // currentDay 08:15:00.
            if (!curTime.contains(currentDay)) {
                String[] times = curTime.split(" ");
                if (times.length > 1) {
                    curTime = currentDay + " " + times[1];
                }
            }
            Log.i("HMTimeLineViewBase", "setTimeLineCurTime: curTime:" + curTime+"  mGivenTime = " + mGivenTime+"  currentDay = " + currentDay);
            locateCurTime(curTime);
        }
    }


    /**
     * 暂停动态图下载
     */
    public void pauseDownload() {
        if (timerImageDownloader != null) {
            timerImageDownloader.pauseThread();
        }
    }

    /**
     * 恢复动态图下载
     */
    public void resumeDownload() {
        if (timerImageDownloader != null) {
            timerImageDownloader.resumeThread();
        }
    }

    public void destroy() {
        // destroyed is set before release so that an auto-snapshot page arriving late is dropped
        // instead of refilling the cleared list.
        destroyed = true;
        release();
        if (curTimeLineMode == 1003) {
            ZJViewerSdk.getInstance().unregisterEventNoticeListener(cloudEventNoticeListener);
        } else {
            ZJViewerSdk.getInstance().unregisterLocalEventNoticeListener(localEventNoticeListener);
        }
    }

    /**
     * 回收资源
     */
    public void release() {

        // Removes every drawn view and sets all placement and loading state back to its first-load
        // values, so the next load starts from scratch.
        removeAllViews();
        lastEventSize = 0;
        firstImageView = true;
        beforeLastEvent = null;
        hasSetCurTime = false;
        drawFilterView = false;
        hasCallLoaded = false;
        if (timeLineVideoList != null)
            timeLineVideoList.clear();
        if (timeLineEventList != null)
            timeLineEventList.clear();
        if (newTimeLineEventList!=null)
            newTimeLineEventList.clear();
        if (timeImageMap != null)
            timeImageMap.clear();
        if (timelineIconList != null){
            timelineIconList.clear();
        }
        if (imageViewMap != null)
            imageViewMap.clear();
        if (handler != null) {
            // Removes pending messages and delayed runnables, among them the event-list retries,
            // the 15-second thumbnail load and the delayed picture request.
            handler.removeCallbacksAndMessages(null);
        }
        if (timerImageDownloader != null) {
            timerImageDownloader.destroy();
        }
    }

    /**
     * 放大
     */
    public void zoomIn(int turnLevel,String lastPlayTime){
        // Only levels 2 and 3 are accepted; level 2 maps to the dp_480 size and level 3 to dp_720.
        // Any other level leaves everything unchanged.
        if (turnLevel >= 2 && turnLevel <= 3){
            scale = turnLevel;
            switch (scale){
                case 2:
                    scaleValue = getResources().getDimensionPixelSize(R.dimen.dp_480);
                    break;
                case 3:
                    scaleValue = getResources().getDimensionPixelSize(R.dimen.dp_720);
                    break;
            }
            // reload rebuilds the base drawing at the new scaleValue. The current time is then
            // located again so the view stays on lastPlayTime.
            reload(true);
            if (!TextUtils.isEmpty(lastPlayTime)) {
                Log.i("HMTimeLineViewBase", "zoomIn: lastPlayTime:" +lastPlayTime);
                locateCurTime(lastPlayTime);
            }else {
                ZJLog.e(TAG,"zoomIn: ###############################");
            }
            // Data already loaded is redrawn from the kept lists, without new queries.
            setTimeLineVideoData(mergeTimeLineList(currentDay, timeLineVideoList));
            setTimeLineEventData(mergeTimeEventList(currentDay, timeLineEventList));
            firstImageView = true;
            imageViewMap.clear();
            // The pictures are placed again from the full event list, starting from the
            // first-picture state, because their positions depend on the scale.
            setEventImageView(timeLineEventList);
            handler.removeCallbacks(reloadImageRunnable);
            // Any pending picture request is cancelled before a new one is queued five seconds
            // later, so quick zooms lead to a single request.
            handler.postDelayed(reloadImageRunnable, 5000);
            drawFilterView = false;
        }
    }

    /**
     * 缩小
     */
    public void zoomOut(int turnLevel,String lastPlayTime){
        // Mirror of zoomIn for levels 1 and 2, mapping level 1 to dp_240 and level 2 to dp_480,
        // with the same redraw steps.
        if (turnLevel >= 1 && turnLevel <= 2){
            scale = turnLevel;
            switch (scale){
                case 1:
                    scaleValue = getResources().getDimensionPixelSize(R.dimen.dp_240);
                    break;
                case 2:
                    scaleValue = getResources().getDimensionPixelSize(R.dimen.dp_480);
                    break;
            }
            reload(false);
            if (!TextUtils.isEmpty(lastPlayTime)) {
                Log.i("HMTimeLineViewBase", "zoomOut: lastPlayTime:" +lastPlayTime);
                locateCurTime(lastPlayTime);
            }else {
                Log.e(TAG, "zoomOut: ###############################");
            }
            setTimeLineVideoData(mergeTimeLineList(currentDay, timeLineVideoList));
            setTimeLineEventData(mergeTimeEventList(currentDay, timeLineEventList));
            firstImageView = true;
            imageViewMap.clear();
            setEventImageView(timeLineEventList);
            handler.removeCallbacks(reloadImageRunnable);
            handler.postDelayed(reloadImageRunnable, 5000);
            drawFilterView = false;
        }
    }

    /**
     * Takes the view from a weak reference in its constructor and then keeps it in an ordinary
     * field.
     */
    private static class TimeLineHandler extends Handler {
        private TimeLineView timeLineView;

        public TimeLineHandler(Looper looper, TimeLineView timeLineView) {
            super(looper);
            WeakReference<TimeLineView> weakReference = new WeakReference<>(timeLineView);
            this.timeLineView = weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // 1000 dismisses the progress dialog, 1001 places pictures for new events, 1002 passes
            // the event list to the callback, and 1003 requests the pictures.
            switch (msg.what) {
                case 1000:
                    timeLineView.timeLineViewCallback.onDismissProgressDialog();
                    break;
                case 1001:
                    timeLineView.setEventImageView(timeLineView.newTimeLineEventList);
                    // Pictures are requested at once with the names already known.
                    // imageListCallback posts 1003 again when the snapshot-name paging ends.
                    sendEmptyMessage(1003);
                    timeLineView.getTimeLineEventImageList(timeLineView.currentDay + " 00:00:00");
                    // Face snapshot names are only fetched in local mode; they fill
                    // faceImageNameMap for later face lookups.
                    if (timeLineView.curTimeLineMode == 1002){
                        timeLineView.getTFFaceImageList(timeLineView.currentDay + " 00:00:00");
                    }
                    break;
                case 1002:
                    List<EventBean> eventList = timeLineView.timeLineEventList;
                    timeLineView.timeLineViewCallback.onGetTimeLineEvent(eventList);
                    Log.d("TimeLineEventList111","eventLise = " + eventList.size());
                    break;
                case 1003:
                    timeLineView.requestEventJpeg();
                    break;
            }
        }
    }

    private Runnable reloadImageRunnable = new Runnable() {
        @Override
        public void run() {
            requestEventJpeg();
        }
    };

    /**
     * Adds face circles for bitmaps 1 and 2 next to the one already shown at index 0. At most
     * three faces are shown, each one dp_30 further from the dp_201 start.
     */
    public void completeFaceImageView(final ImageViewHolder imageViewHolder, List<Bitmap> bitmapList) {

        for (int i = 1; i < bitmapList.size() && i < 3; i++) {
            FrameLayout.LayoutParams alarmParam = new FrameLayout.LayoutParams(facePicHeight,
                    facePicHeight);
            alarmParam.gravity = Gravity.START;
            alarmParam.setMarginStart(getResources().getDimensionPixelSize(R.dimen.dp_201) + getResources()
                    .getDimensionPixelSize(R.dimen.dp_30) * i);
            alarmParam.topMargin = imageViewHolder.marginTop;
            HMRoundedImageView img = new HMRoundedImageView(mContext);
            img.setOval(true);
            img.setBorderWidth(1.0F);
            img.setBorderColor(getResources().getColor(R.color.time_line_pic_stroke));
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setLayoutParams(alarmParam);
            img.setImageResource(R.drawable.hm_face_default);
            img.setImageBitmap(bitmapList.get(i));
            container.addView(img);
            setAlarmPicClickListener(img, imageViewHolder.createTime);

            imageViewHolder.faceViews.add(img);
        }
        // Bringing the views to the front from last to first leaves index 0 on top, so the first
        // face covers the ones that follow.
        for (int i = imageViewHolder.faceViews.size() - 1; i >= 0; i--) {
            HMRoundedImageView imageView = imageViewHolder.faceViews.get(i);
            imageView.bringToFront();
        }
    }

    /**
     * Collects pages of records into timeLineVideoList. Once the last page is in, it sorts them,
     * draws them on the main thread and moves on to the event query.
     */
    IRecordListCallback recordListCallback = new IRecordListCallback() {
        @Override
        public void onSuccess(List<RecordBean> recordBeanList) {
            if (recordBeanList != null) {
                timeLineVideoList.addAll(recordBeanList);
                // 本地录像满页且最后一条仍在当天时继续翻页
                if (curTimeLineMode == 1002 && recordBeanList.size() >= pageNum){
                    RecordBean lastBean = recordBeanList.get(recordBeanList.size() - 1);
                    String startTime = lastBean.getEndTime();
                    String day = startTime.split(" ")[0];
                    if (day.equals(currentDay)){
                        getTimeLineVideoList(startTime);
                        return;
                    }
                }
                if (!timeLineVideoList.isEmpty()){
                    RecordBean firstBean = timeLineVideoList.get(0);
                    RecordBean lastBean = timeLineVideoList.get(timeLineVideoList.size() - 1);
                    ZJLog.d("recordListCallback","timeLineVideoList:" +timeLineVideoList.size() + "  startBean:"+firstBean+"  endBean:"+lastBean);
                }
                // Sorts by start time, newest first. String order equals time order for the
                // zero-padded "yyyy-MM-dd HH:mm:ss" form.
                Collections.sort(timeLineVideoList, new Comparator<RecordBean>() {
                    @Override
                    public int compare(RecordBean lhs, RecordBean rhs) {
                        return rhs.getStartTime().compareTo(lhs.getStartTime());
                    }
                });
                // Drawing is posted to the handler so it runs on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (timeLineVideoList != null && timeLineVideoList.size() > 0) {
                            setTimeLineVideoData(mergeTimeLineList(currentDay, timeLineVideoList));
                            if (!hasCallLoaded && isSupportSpeed()){
                                timeLineViewCallback.onTimeLineIconLoading();
                            }
                        } else {
                            setTimeLineVideoData(null);
                        }
                        hasDrawTimeLine = true;
                    }
                });
                // A non-null list counts as success even when it is empty; only null or an error
                // takes the no-record path.
                onGetRecordSuccess(true);
            } else {
                onGetRecordSuccess(false);
            }
        }

        @Override
        public void onError(int error) {
            onGetRecordSuccess(false);
        }
    };

    // 本地回放且设备支持抓拍图片时才加载时间轴缩略图
    private boolean isSupportSpeed() {
        // True only in local mode and when the device reports snap-jpg support; this gates the
        // timeline thumbnails.
        boolean supportSnapJpg = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo().isSupportSnapJpg();
        return curTimeLineMode == 1002 && supportSnapJpg;
    }

    /**
     * The progress dialog is dismissed, events are requested, and the timeline is positioned, all
     * before the record drawing posted above runs.
     */
    private void onGetRecordSuccess(boolean hasRecord){
        handler.sendEmptyMessage(1000);
        getTimeLineEventList();
        setTimeLineCurTime();
        if (!hasRecord){
            setTimeLineVideoData(null);
            hasDrawTimeLine = true;
        } else if (isSupportSpeed()) {
            // Thumbnail loading starts 15 seconds later, always from midnight of currentDay.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getTimeLineTimeImageList(currentDay + " 00:00:00");
                }
            }, 15000L);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    private int requestEventListCount = 0;

    /**
     * Turns an event list result into timeline events. Only the six event ids listed are kept. A
     * needTryAgain answer or an error makes it query again after one second.
     */
    IEventListCallback eventListCallback = new IEventListCallback() {
        @Override
        public void onSuccess(boolean needTryAgain,List<EventBean> eventBeanList) {
            Log.d("TimeLineEventList3333","eventLise = " + eventBeanList.size() + "  needTryAgain = " + needTryAgain);
            // The SDK asks for the query to be repeated; after one second the list is requested
            // again and requestEventListCount goes up by one.
            if (needTryAgain){
                if (handler != null){
                    handler.postDelayed(() -> retryEventListOnSuccess(),1000L);
                }
            }else {
                requestEventListCount = 0;
                List<EventBean> tmpEventList = new ArrayList<EventBean>();
                for (EventBean eventBean : eventBeanList) {
                    int eventType = eventBean.getEventId();
                    if (eventType == 100000 ||
                            eventType == 100001 ||
                            eventType == 100002 ||
                            (eventType == 100100) ||
                            (eventType == 200002) ||
                            (eventType == 200003)){
                        tmpEventList.add(eventBean);
                    }
                }
                // For a device id containing "_" the filtered list goes straight to the callback
                // and no thumbnails are placed.
                if (!TextUtils.isEmpty(deviceId) && deviceId.contains("_")) {
                    if (timeLineViewCallback != null) {
                        timeLineViewCallback.onGetTimeLineEvent(tmpEventList);
                    }
                } else {
                    OnGetEventList(tmpEventList);
                }
            }
        }

        private void retryEventListOnSuccess(){
            requestEventListCount++;
           getTimeLineEventList();
        }

        @Override
        public void onError(int error) {
            // Retries after one second while the error is ERR_TRYAGAIN or the count is at most 3;
            // otherwise the count is reset and nothing more is requested.
            if ((error == ErrorEnum.ERR_TRYAGAIN.intValue() || requestEventListCount <= 3)){
                if (handler != null){
                    handler.postDelayed(() -> retryEventListOnError(),1000L);
                }
            }else {
                requestEventListCount = 0;
            }
        }

        private void retryEventListOnError(){
            requestEventListCount++;
            getTimeLineEventList();
        }
    };

    /**
     * A calendar result starts the chain: the day list goes to the callback, then records are
     * requested from midnight of currentDay.
     */
    IRecordCalendarCallback recordCalendarCallback = new IRecordCalendarCallback() {
        @Override
        public void onSuccess(List<String> calendarList) {
            timeLineViewCallback.onGetTimeLineCalendar(calendarList);
            getTimeLineVideoList(currentDay + " 00:00:00");
        }

        @Override
        public void onError(int error) {
            handler.sendEmptyMessage(1000);
            setTimeLineVideoData(null);
            timeLineViewCallback.onGetTimeLineEvent(null);
            Log.d("TimeLineEventList2222","eventLise = " + 0);
            hasDrawTimeLine = true;
            ZJLog.d("TimeLineView", "recordCalendarCallback errorCode = " + error);
        }
    };


    /**
     * Number of days before today that may be queried: storageDay 7 gives 6, and any storageDay of
     * 0 or less gives 0.
     */
    private int calculateQueryCount() {
        return storageDay > 0 ? storageDay - 1 : 0;
    }

    private boolean canQueryEvent(String startTime) {
        boolean canQuery = false;
        try {
            // A day that cannot be parsed leaves canQuery false, so it is treated as out of range.
            long date = new SimpleDateFormat("yyyy-MM-dd").parse(startTime).getTime();
            int queryCount = calculateQueryCount();
            long timeDistance = ZJUtil.getTimeDistance(new Date(date), new Date());
            // The distance from the given day to now must lie between 0 and the query count,
            // inclusive; with storageDay 7, distances 0 through 6 are allowed.
            if (timeDistance >= 0 && timeDistance <= queryCount) {
                canQuery = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return canQuery;
    }


    /**
     * Stores the event list, works out which events are new since the last result, and sends
     * handler messages to draw them and report the list. Message 1002 is sent even when the list
     * is empty.
     */
    private void OnGetEventList(List<EventBean> eventBeanList) {
        handler.sendEmptyMessage(1000);
        // In cloud mode the list is filtered in place first, so later size checks see the filtered
        // list.
        if(curTimeLineMode == 1003) {
            filterCloudEvent(eventBeanList);
        }
        if (eventBeanList != null && eventBeanList.size() > 0) {
            timeLineEventList.clear();
            timeLineEventList.addAll(eventBeanList);
            ZJLog.i(TAG, "onGetEventList new eventList:" + eventBeanList.size());
            // Only the first (new size − previous size) events count as new. For example, with 5
            // events before and 8 now, entries 0 to 2 are taken. When the list has shrunk, none
            // are taken.
            if (lastEventSize > 0) {
                newTimeLineEventList.clear();
                for (int i = 0; i < eventBeanList.size() - lastEventSize; i++) {
                    newTimeLineEventList.add(eventBeanList.get(i));
                }
                Log.i(TAG, "onGetEventList newTimeLineEventList:" + newTimeLineEventList.size() +",eventList:" + eventBeanList.size());
            } else {
                newTimeLineEventList.clear();
                newTimeLineEventList.addAll(eventBeanList);
            }
            // The size is recorded after the diff, so the next result is compared with this one.
            lastEventSize = timeLineEventList.size();
            // Only the new events are added to the event bars, but timeLineEventList keeps the
            // full list.
            setTimeLineEventData(mergeTimeEventList(currentDay, newTimeLineEventList));
            handler.sendEmptyMessage(1001);
        }

        handler.sendEmptyMessage(1002);
    }

    /**
     * Finds a snapshot name near an event time. It tries offsets of 0 and +1 to +5 seconds first,
     * then −1 to −5 seconds, and the first match wins. A snapshot saved at 12:00:03 for an event
     * at 12:00:00 is found on the fourth try. If nothing is within five seconds, the result is
     * empty.
     */
    public String getImageNameByTime(String imageTime, boolean isFace) {
        ZJLog.i(TAG, "getImageName imageTime:" + imageTime);
        String imageName = getImageName(imageTime, 0, isFace);
        if (!TextUtils.isEmpty(imageName))
            return imageName;
        imageName = getImageName(imageTime, 1000, isFace);
        if (!TextUtils.isEmpty(imageName))
            return imageName;
        imageName = getImageName(imageTime, 2000, isFace);
        if (!TextUtils.isEmpty(imageName))
            return imageName;
        imageName = getImageName(imageTime, 3000, isFace);
        if (!TextUtils.isEmpty(imageName))
            return imageName;
        imageName = getImageName(imageTime, 4000, isFace);
        if (!TextUtils.isEmpty(imageName))
            return imageName;
        imageName = getImageName(imageTime, 5000, isFace);
        if (!TextUtils.isEmpty(imageName))
            return imageName;
        imageName = getImageName(imageTime, -1000, isFace);
        if (!TextUtils.isEmpty(imageName))
            return imageName;
        imageName = getImageName(imageTime, -2000, isFace);
        if (!TextUtils.isEmpty(imageName))
            return imageName;
        imageName = getImageName(imageTime, -3000, isFace);
        if (!TextUtils.isEmpty(imageName))
            return imageName;
        imageName = getImageName(imageTime, -4000, isFace);
        if (!TextUtils.isEmpty(imageName))
            return imageName;
        imageName = getImageName(imageTime, -5000, isFace);
        ZJLog.i(TAG, "getImageName return:" + imageName);
        return imageName;
    }

    /**
     * Shifts imageTime by diff milliseconds, through timestamps in RTL locales or as formatted
     * text otherwise, and looks up the face or event map by the shifted time.
     */
    private String getImageName(String imageTime, long diff, boolean isFace) {
        String clickCloudStartTime = "";
        if (ZJUtil.isRtl()) {
            long itime = ZJUtil.dateToStamp(imageTime) + diff;
            clickCloudStartTime = ZJUtil.stampToDate(itime);
        } else {
            clickCloudStartTime = ZJUtil.calculateByMilliSecond(imageTime, "yyyy-MM-dd HH:mm:ss",
                    diff);
        }
        if ((isFace ? faceImageNameMap : imageNameMap).containsKey(clickCloudStartTime)) {
            return (isFace ? faceImageNameMap : imageNameMap).get(clickCloudStartTime);
        }
        return "";
    }

    /**
     * Requests images for every placed picture from a reversed copy of imageViewMap. Cloud mode
     * asks Glide by file id; local mode first finds the snapshot name by time.
     */
    private void requestEventJpeg() {
        if (imageViewMap == null || imageViewMap.size() == 0) {
            return;
        }

        // The copy is walked from its end, so the pictures placed last are requested first.
        ListIterator<Map.Entry<EventBean, ImageViewHolder>> iterator =
                new ArrayList(imageViewMap.entrySet()).listIterator(imageViewMap.size());
        Log.d("TimeLineView","imageViewMap:" + imageViewMap.size());
        while (iterator.hasPrevious()) {
            Map.Entry<EventBean, ImageViewHolder> entry = iterator.previous();
            EventBean eventBean = entry.getKey();
            ImageViewHolder imageViewHolder = entry.getValue();
            // Holders created by addImageView have no face list; one is set here so the face code
            // and completeFaceImageView can rely on it.
            if (imageViewHolder.faceViews == null) {
                imageViewHolder.faceViews = new ArrayList<>();
            }
            if (imageViewHolder.isFace) {
                // Cloud face pictures are loaded by the face file id stored in each view's
                // R.id.tag_first tag.
                if (curTimeLineMode == 1003) {
                    for (HMRoundedImageView imageView : imageViewHolder.faceViews) {
                        GlideImageManager.getInstance().requestCloudFaceImage(mContext, deviceId,
                                (String) imageView.getTag(R.id.tag_first), imageView,
                                R.drawable.hm_face_default);
                    }
                } else {
                    // A local face event with no snapshot within five seconds is skipped and keeps
                    // its default picture.
                    String imageName = getImageNameByTime(eventBean.getCreateTime(), true);
                    if (TextUtils.isEmpty(imageName)) {
                        continue;
                    }
                    // Local face images go through download and native parsing; the parse callback
                    // fills this holder's face views.
                    ZJViewerSdk.getInstance().newImageInstance(deviceId).downloadLocalImage(imageName,
                            new TimeLineView$EventImageDownloadCallback(this, imageViewHolder));
                }
            } else {
                String createTime = eventBean.getCreateTime();
                if (curTimeLineMode == 1003) {
                    HMRoundedImageView finalImgView =imageViewHolder.imageView;
                    container.post(() -> {
                        finalImgView.post(() ->{
                            Log.d("ksdjflksjdf","skdfjdklsj cover = " + finalImgView.isCover(container));
                        } );
                    });
                    Log.d("downloadCloudEventImage","picFileId:" + eventBean.getPicFileID());
                    GlideImageManager.getInstance().requestCloudEventImage(mContext, deviceId,
                            eventBean.getPicFileID(), createTime, imageViewHolder.imageView,
                            R.drawable.hm_snap_default);
                } else {
                    String imageName = getImageNameByTime(createTime, false);
                    // For old devices the event's local id replaces the name found by time.
                    if (ZJViewerSdk.getInstance().getOldInstance().isOldDevice(deviceId)) {
                        imageName = eventBean.getLocalEid();
                    }
                    GlideImageManager.getInstance().requestRecordEventImage(mContext, deviceId,
                            imageName, imageViewHolder.imageView, R.drawable.hm_snap_default);
                }
            }
        }
    }


    /**
     * Places event pictures from the last list entry to the first. Each picture has to sit more
     * than picDis + picIndicDis below the previous one, or it is skipped. With face images shown,
     * a non-face event close to an earlier face event is drawn as that face event's faces.
     */
    private void setEventImageView(List<EventBean> eventBeanList) {
        if (showFaceImage) {
            if (eventBeanList == null || eventBeanList.size() == 0) {
                return;
            }
            // Copies each event into a LocalEventBean, so the nearby-face links set below go on
            // the copies and not on the caller's events.
            List<EventBean> tmpEventBeanList = new ArrayList<>();
            for (int i = 0; i < eventBeanList.size(); i++) {
                EventBean eventBean = eventBeanList.get(i);
                EventBean tmpEventBean = new LocalEventBean();
                tmpEventBean.setEventType(eventBean.getEventType());
                tmpEventBean.setEventId(eventBean.getEventId());
                tmpEventBean.setIoTType(eventBean.getIoTType());
                tmpEventBean.setIoTId(eventBean.getIoTId());
                tmpEventBean.setCreateTime(eventBean.getCreateTime());
                tmpEventBean.setEndTime(eventBean.getEndTime());
                tmpEventBean.setPicFileID(eventBean.getPicFileID());
                tmpEventBean.setCloudEid(eventBean.getCloudEid());
                tmpEventBean.setLocalEid(eventBean.getLocalEid());
                tmpEventBean.setDeviceId(eventBean.getDeviceId());
                tmpEventBean.setCustomType(eventBean.getCustomType());
                tmpEventBean.setDuration(eventBean.getDuration());
                tmpEventBean.setFaceInfoList(eventBean.getFaceInfoList());
                tmpEventBeanList.add(tmpEventBean);
            }
            // Links each non-face event to the latest face event (id 100002) that comes before it
            // in list order. Events before the first face event get no link.
            LocalEventBean lastFaceEventBean = null;
            for (int i = 0; i < tmpEventBeanList.size(); i++) {
                LocalEventBean eventBean = (LocalEventBean) tmpEventBeanList.get(i);
                if (eventBean.getEventId() == 100002) {
                    lastFaceEventBean = eventBean;
                } else if (lastFaceEventBean != null) {
                    eventBean.setNearFaceEvent(lastFaceEventBean);
                }
            }
            for (int i = tmpEventBeanList.size() - 1; i >= 0; i--) {
                LocalEventBean eventBean = (LocalEventBean) tmpEventBeanList.get(i);
                // Converts the event time to a vertical position on the timeline.
                int marginTopDp = (int) getPositionByTime(eventBean.getCreateTime());
                // The first picture is centred on its marker at half its height.
                if (firstImageView && i == tmpEventBeanList.size() - 1) {
                    firstImageView = false;
                    // A face event shows faces when it carries face info, or always in local mode;
                    // otherwise it gets an ordinary snapshot picture.
                    if (eventBean.getEventId() == 100002) {
                        if (curTimeLineMode == 1002
                                || (eventBean.getFaceInfoList() != null && eventBean.getFaceInfoList().size() > 0)) {
                            int tmpMarginTopDp = marginTopDp;
                            addFaceImageView(eventBean, tmpMarginTopDp, facePicHeight /2);
                        } else {
                            addImageView(eventBean, marginTopDp, picHeight/2);
                        }
                    } else {
                        EventBean nearEvent = eventBean.getNearFaceEvent();
                        int faceMarginDp = nearEvent == null ? 0 : (int) getPositionByTime(nearEvent.getCreateTime());
                        // A face counts only when the linked event has a positive position and
                        // face info.
                        boolean hasFace = faceMarginDp > 0
                                && nearEvent.getFaceInfoList() != null && nearEvent.getFaceInfoList().size() > 0;
                        // A non-face event within half a picture height of its linked face event
                        // shows that face event's faces instead. In cloud mode this also needs the
                        // face info checked above.
                        if (nearEvent != null && (marginTopDp - faceMarginDp) <= picHeight / 2 && (curTimeLineMode != 1003 || hasFace)) {
                            addFaceImageView(eventBean.getNearFaceEvent(), faceMarginDp, facePicHeight / 2);
                        } else {
                            addImageView(eventBean, marginTopDp, picHeight / 2);
                        }
                    }
                } else {
                    // Skips an event whose position is not more than picDis + picIndicDis smaller
                    // than the previous picture's top, so pictures never overlap.
                    if (lastAlarmPicPos - marginTopDp <= picDis + picIndicDis) {
                        continue;
                    }
                    if (eventBean.getEventId() == 100002) {
                        if (curTimeLineMode == 1002 || (eventBean.getFaceInfoList() != null && eventBean.getFaceInfoList().size() > 0)) {
                            int tmpMarginTopDp = marginTopDp;
                            // Later pictures use getOffset to shift up when the previous picture
                            // is close, and faces use the face height.
                            int tmpMargin = getOffset(tmpMarginTopDp, true);
                            addFaceImageView(eventBean, tmpMarginTopDp, tmpMargin);
                        } else {
                            int tmpMarginTopDp = marginTopDp;
                            int tmpMargin = getOffset(tmpMarginTopDp, false);
                            addImageView(eventBean, tmpMarginTopDp, tmpMargin);
                        }
                    } else {
                        int tmpMarginTopDp = marginTopDp;
                        int tmpMargin = getOffset(tmpMarginTopDp, false);
                        EventBean nearEvent = eventBean.getNearFaceEvent();
                        int faceMarginDp = nearEvent == null ? 0 : (int) getPositionByTime(nearEvent.getCreateTime());
                        boolean hasFace = faceMarginDp > 0
                                && nearEvent.getFaceInfoList() != null && nearEvent.getFaceInfoList().size() > 0;
                        // Same near-face rule as for the first picture, but measured against this
                        // picture's offset instead of half its height.
                        if (nearEvent != null && (marginTopDp - faceMarginDp) <= tmpMargin && (curTimeLineMode != 1003 || hasFace)) {
                            int tmpMargin1 = getOffset(faceMarginDp, true);
                            addFaceImageView(eventBean.getNearFaceEvent(), faceMarginDp, tmpMargin1);
                        } else {
                            addImageView(eventBean, tmpMarginTopDp, tmpMargin);
                        }
                    }
                }
            }
        } else {
            // Without face images every kept event gets an ordinary snapshot picture, placed by
            // the same first-picture and overlap rules.
            for (int i = eventBeanList.size() - 1; i >= 0; i--) {
                EventBean eventBean = eventBeanList.get(i);
                int marginTopDp = (int) getPositionByTime(eventBean.getCreateTime());
                int marginDp;
                if (firstImageView && i == eventBeanList.size() - 1) {
                    firstImageView = false;
                    marginDp = picHeight / 2;
                } else {
                    if (lastAlarmPicPos - marginTopDp <= picDis + picIndicDis) {
                        continue;
                    }
                    marginDp = getOffset(marginTopDp, false);
                }
                addImageView(eventBean, marginTopDp, marginDp);
            }
        }
    }

    //获取图片的偏移位置
    private int getOffset(int marginTopDp, boolean face) {
        int marginDp;
        // Offset of a picture above its marker, never less than half its height. With picHeight
        // 60, picDis 10, picIndicDis 5, a previous top of 200 and a marker at 180, the gap is 200
        // − 180 − 15 = 5, so the offset is 60 − 5 − 5 = 50 and the new top is 130. A marker at 100
        // gives a gap of 85, which is at least 60, so the offset is 30.
        if (lastAlarmPicPos - marginTopDp - picDis - picIndicDis >= (face ? facePicHeight : picHeight)) {
            marginDp = (face ? facePicHeight : picHeight) / 2;
        } else {
            marginDp = (face ? facePicHeight : picHeight) - (lastAlarmPicPos - marginTopDp - picDis - picIndicDis) - picIndicDis;
        }
        if (marginDp < (face ? facePicHeight : picHeight) / 2) {
            marginDp = (face ? facePicHeight : picHeight) / 2;
        }
        return marginDp;
    }

    /**
     * Adds up to three face circles for one event and records them in imageViewMap under a face
     * holder.
     */
    private void addFaceImageView(EventBean eventBean, int marginTopDp, int marginDp) {
        // lastAlarmPicPos is set before the views are built, so their top margin and the holder's
        // marginTop use the new position.
        lastAlarmPicPos = marginTopDp - marginDp;
        List<EventBean.FaceInfo> faceInfoList = eventBean.getFaceInfoList();
        // With no face info one circle is still made, with an empty tag, so a placeholder face is
        // shown.
        int count = faceInfoList == null || faceInfoList.size() == 0 ? 1 : faceInfoList.size();
        List<HMRoundedImageView> faceImageViews = new ArrayList<>();
        setAlarmPicIndicate(marginTopDp);
        for (int i = 0; i < count && i < 3; i++) {
            FrameLayout.LayoutParams alarmParam = new FrameLayout.LayoutParams(facePicHeight,
                    facePicHeight);
            alarmParam.gravity = Gravity.START;
            alarmParam.setMarginStart(getResources().getDimensionPixelSize(R.dimen.dp_201) + getResources()
                    .getDimensionPixelSize(R.dimen.dp_30) * i);
            // indicateLine is added to every picture's top margin, for faces and ordinary
            // snapshots alike.
            alarmParam.topMargin = lastAlarmPicPos + indicateLine;
            HMRoundedImageView img = new HMRoundedImageView(mContext);
            img.setOval(true);
            img.setBorderWidth(1.0F);
            img.setBorderColor(getResources().getColor(R.color.time_line_pic_stroke));
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setLayoutParams(alarmParam);
            img.setImageResource(R.drawable.hm_face_default);
            // The face file id is kept in a view tag; requestEventJpeg reads it when it loads
            // cloud face images.
            img.setTag(R.id.tag_first, faceInfoList == null || faceInfoList.size() == 0 ? "" : faceInfoList.get(i).getFaceFileID());
            container.addView(img);
            setAlarmPicClickListener(img, eventBean.getCreateTime());

            faceImageViews.add(img);
        }
        // Brought to the front in reverse order so the first face ends on top, as in
        // completeFaceImageView.
        for (int i = faceImageViews.size() - 1; i >= 0; i--) {
            HMRoundedImageView imageView = faceImageViews.get(i);
            imageView.bringToFront();
        }
        ImageViewHolder imageViewHolder = new ImageViewHolder();
        imageViewHolder.isFace = true;
        imageViewHolder.picFileId = eventBean.getPicFileID();
        imageViewHolder.createTime = eventBean.getCreateTime();
        imageViewHolder.localEid = eventBean.getLocalEid();
        imageViewHolder.faceViews = faceImageViews;
        // Saved so that completeFaceImageView can line up extra faces with these.
        imageViewHolder.marginTop = lastAlarmPicPos + indicateLine;
        imageViewMap.put(eventBean, imageViewHolder);
    }

    /**
     * Adds one rounded snapshot picture for an event and records it in imageViewMap as a non-face
     * holder.
     */
    private void addImageView(EventBean eventBean, int marginTopDp, int marginDp) {
        // The picture's top is the marker position minus the offset; the next placement compares
        // against it.
        lastAlarmPicPos = marginTopDp - marginDp;
        FrameLayout.LayoutParams alarmParam = new FrameLayout.LayoutParams(picWidth,
                picHeight);
        alarmParam.gravity = Gravity.START;
        alarmParam.setMarginStart(picLeftMargin);
        alarmParam.topMargin = lastAlarmPicPos + indicateLine;
        HMRoundedImageView img = new HMRoundedImageView(mContext);
        img.setCornerRadius(ZJUtil.dp2px(mContext, 5.0F));
        img.setBorderWidth(1.0F);
        img.setBorderColor(getResources().getColor(R.color.time_line_pic_stroke));
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setLayoutParams(alarmParam);
        img.setImageResource(R.drawable.hm_snap_default);
        setAlarmPicIndicate(marginTopDp);
        container.addView(img);
        setAlarmPicClickListener(img, eventBean.getCreateTime());
        ImageViewHolder imageViewHolder = new ImageViewHolder();
        imageViewHolder.isFace = false;
        imageViewHolder.createTime = eventBean.getCreateTime();
        imageViewHolder.picFileId = eventBean.getPicFileID();
        imageViewHolder.localEid = eventBean.getLocalEid();
        imageViewHolder.imageView = img;
        imageViewMap.put(eventBean, imageViewHolder);
    }


    /**
     * Reports loading results to the host: the calendar days, events, dismissing the dialog, and
     * thumbnail progress, failure or loading state.
     */
    interface TimeLineViewCallback {
        void onGetTimeLineCalendar(List<String> dayList);

        void onGetTimeLineEvent(List<EventBean> eventList);

        void onDismissProgressDialog();

        /**
         * Receives -1 when an old device's icons are loaded, 100 when there are no snapshots, or
         * the downloader's progress otherwise.
         */
        void onTimeLineIconLoaded(int percentLoaded);

        void onOldGetIconPath(String iconPath);

        void onTimeLineIconFail();

        void onTimeLineIconLoading();
    }

    /**
     * Pages through local face snapshots like imageListCallback, but only fills faceImageNameMap
     * and sends no message when it stops. Errors end the paging without notice.
     */
    private void getTFFaceImageList(String startTime) {
        zjViewerImage.getLocalImageList(SnapTypeEnum.FACE, startTime, imagePageNum, new IImageListCallback() {
            @Override
            public void onSuccess(List<ImageBean> imageList) {
                if (imageList != null && imageList.size() != 0) {
                    for (ImageBean imageBean : imageList) {
                        faceImageNameMap.put(imageBean.getImageTime(), imageBean.getImageName());
                    }
                    if (curTimeLineMode == 1003) {
                        return;
                    }
                    // 不满页，不需要继续请求
                    if (imageList.size() < imagePageNum) {
                        return;
                    }
                    ImageBean lastImageBean = imageList.get(imageList.size() - 1);
                    String startTime = lastImageBean.getImageTime();
                    String day = startTime.split(" ")[0];
                    // 最后一张已不是当天的图片则停止
                    if (!day.equals(currentDay)) {
                        return;
                    }
                    getTFFaceImageList(startTime);
                }
            }

            @Override
            public void onError(int error) {

            }
        });
    }

    /**
     * isFace decides which view field is used: faceViews for faces, imageView for snapshots.
     * marginTop is only set for face holders.
     */
    class ImageViewHolder {

        public boolean isFace;
        public String createTime;
        public String picFileId = "";
        public String localEid;
        public HMRoundedImageView imageView;
        public List<HMRoundedImageView> faceViews;
        public int marginTop;

    }

    /**
     * Size of the event list at the last result; 0 makes every event count as new. release resets
     * it.
     */
    private int lastEventSize;


    /**
     * Removes cloud events whose creation time sorts before the string from getChargeStartTime,
     * comparing them as text.
     */
    private void filterCloudEvent(List<EventBean> eventList){
        String chargeStartTime = getChargeStartTime(deviceId);
        Iterator<EventBean> iterator = eventList.iterator();
        String createTime = null;
        EventBean event = null;
        while (iterator.hasNext()){
            // Reading, comparing and removing each event happens while holding the shared LOCK.
            synchronized (LOCK) {
                event = iterator.next();
                createTime = event.getCreateTime();
                if (createTime.compareTo(chargeStartTime) < 0) {
                    iterator.remove();
                }
            }
        }
    }
    private String getChargeStartTime(String deviceId){
        return "";
    }


}
