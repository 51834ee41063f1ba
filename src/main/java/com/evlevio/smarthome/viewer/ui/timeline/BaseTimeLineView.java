/*
 * Draws a scrollable, vertical 24-hour time axis inside one FrameLayout child and converts between
 * scroll offsets and "day HH:mm:ss" time strings in both directions. initScaleValue fills
 * scalePosMap with one y position per hour, with later hours higher up, and the drawing methods
 * and getPositionByTime place views from that map, so it has to be filled before anything is
 * drawn. A scroll offset plus indicateLine is the content y that sits under the indicator line;
 * getPositionByTime returns such an offset and getTimeByPosition reverses it relative to curHour.
 * Scrolling updates stopTime and notifies TimeLineScrollListener, while a main-looper handler
 * polls every 200 ms after a touch ends to detect the stop, clamp into [topPos, bottomPos] and
 * report it. Event lists are merged into segments, with gaps under 35 s joined, before they become
 * bars on the base axis or on per-filter axes.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.bean.config.TimeBean;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseTimeLineView extends ScrollView {
    public final String TAG = BaseTimeLineView.class.getSimpleName();
    //记录父类的最晚时间
    protected String latestTime;
    //是否为今天
    protected boolean isToday;
    //记录抬起屏幕后的时间
    protected String stopTime;

    /**
     * Day prefix that is joined with " HH:mm:ss" to build full time strings, and compared with the
     * part before the space in record and event times to tell which entries fall on the shown day.
     */
    protected String currentDay;
    protected Context mContext;
    //图片显示宽度
    protected int picWidth;
    //图片显示高度
    protected int picHeight;
    //人脸图片高度
    protected int facePicHeight;
    //每个图片的显示间隔
    protected int picDis;
    //每个图片中线与时间轴直接的间距
    protected int picIndicDis;

    /**
     * Screen width in pixels from the Activity's display metrics; used as the width of the
     * playback bands and of the bottom placeholder.
     */
    protected int screenWidth;
    //时间轴顶端位置
    protected float topPos;
    /**
     * Largest scroll offset the stop check allows: the offset that puts the hour-0 tick on the
     * indicator line.
     */
    protected float bottomPos;
    /**
     * While true, the ScrollView intercepts all touches, flings are dropped, picture touches are
     * not consumed and scale positions are shifted up by offset.
     */
    private boolean downloading;
    /**
     * Pixel shift subtracted from every scale position while downloading.
     */
    private int offset;
    /**
     * Highest hour tick drawn: the hour of latestTime today, 24 on other days.
     */
    private int latestHour;
    //距离父控件顶端偏移
    private float latestOffset;
    //刻度大格线宽
    private int larTickMarkWidth;
    //刻度中格线宽
    private int midTickMarkWidth;
    //刻度小格线宽
    private int smlTickMarkWidth;
    //刻度高度
    private int tickMarkHeight;
    //刻度文字大小
    private int scaleTextSize;
    //刻度文字高度
    private int scaleHeight;
    //一个小时的刻度值
    public int scaleValue;
    //每像素代表的秒数
    public int rateMax;
    //事件时间轴宽度
    private int timeLineWidth;
    //默认时间轴宽度
    private int timeLineWidthBase;
    //指示线相对顶端的偏移
    public int indicateLine;
    /**
     * Scratch result of the last ZJUtil.parseTime call; several methods overwrite it, so read it
     * only right after setting it.
     */
    private TimeBean mTimeBean;
    /**
     * Drives smoothScrollToSlow through computeScroll; it is separate from the ScrollView's own
     * internal scroller that isfinishScroll inspects.
     */
    private Scroller mScroller;


    /**
     * Told the time the view was moved to by locateCurTime or smoothScroll, and an empty string
     * when drawTimeLineVideoView gets no recordings.
     */
    public interface TimeLinePlayListener{
        void onTimeChanged( String time);
    }
    /**
     * Called without a null check by locateCurTime, smoothScroll and drawTimeLineVideoView, so it
     * has to be set before any of them runs.
     */
    protected TimeLinePlayListener playTimeLineListener;

    public void setPlayTimeLineListener(TimeLinePlayListener playTimeLineListener) {
        this.playTimeLineListener = playTimeLineListener;
    }

    /**
     * Sets curHour from the time at once, so later position-to-time conversions anchor on that
     * hour, then scrolls after 500 ms using the scale positions that hold when the runnable runs.
     * The listener is notified immediately, even for an empty time, in which case nothing is
     * scrolled and curHour is kept.
     */
    protected void locateCurTime(String time) {
        if(!TextUtils.isEmpty(time)) {
            mTimeBean = ZJUtil.parseTime(time);
            if(mTimeBean!=null) {
                curHour = mTimeBean.getHour();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int scrollDist = (int) getPositionByTime(time);
                    BaseTimeLineView.this.scrollTo(0,scrollDist);
                }
            },500);
        }
        Log.i("HMTimeLineViewBase", "locateCurTime: currentTime:"+time);
        playTimeLineListener.onTimeChanged(time);
    }

    //1000：检查滚动是否已停止；1001：绘制事件时间轴
    private static class TimeLineHandler extends Handler {
        private final BaseTimeLineView timeLineView;
        public TimeLineHandler(Looper looper, BaseTimeLineView timeLineView) {
            super(looper);
            WeakReference<BaseTimeLineView> weakReference = new WeakReference<BaseTimeLineView>(timeLineView);
            this.timeLineView = weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    // Equal offsets 200 ms apart mean the scroll has settled; it is then clamped
                    // into [topPos, bottomPos] and reported once, with the stopTime already
                    // computed by onScrollChanged.
                    if(timeLineView.lastY == timeLineView.getScrollY()) {
                        timeLineView.isTouch = false;
                        if(timeLineView.lastY>=timeLineView.bottomPos) {
                            timeLineView.lastY = (int) timeLineView.bottomPos;
                            timeLineView.scrollTo(0,(int) timeLineView.bottomPos);
                        }else if(timeLineView.lastY<=timeLineView.topPos) {
                            timeLineView.lastY = (int) timeLineView.topPos;

                            timeLineView.scrollTo(0,(int) timeLineView.topPos);
                        }

                        // The stop is reported only when a time has been computed, and
                        // lastStopTime keeps the reported value.
                        if(timeLineView.onScrollListener!=null && !TextUtils.isEmpty(timeLineView.stopTime)) {
                            timeLineView.lastStopTime = timeLineView.stopTime;
                            timeLineView.onScrollListener.onScrollStopped(timeLineView.stopTime,timeLineView.lastY);
                        }
                    }else{
                        // Still moving: check again after delay_ms and remember this offset for
                        // the next comparison. Example: offsets 900 then 940 reschedule the check;
                        // 940 then 940 end it.
                        timeLineView.handler.sendEmptyMessageDelayed(timeLineView.MSG_IS_SCROLL_STOP, timeLineView.delay_ms);
                        timeLineView.lastY = timeLineView.getScrollY();
                    }
                    break;

                case 1001:
                    // msg.obj is the merged list posted by setTimeLineEventData; drawing here
                    // keeps the view work on the main looper.
                    List<EventBean> timeLineList = (List<EventBean>) msg.obj;
                    timeLineView.drawTimeLineEventView(timeLineList);
                    break;
            }
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    //记录上次滚动的坐标
    private int lastY;
    private final int MSG_IS_SCROLL_STOP = 1000;
    private final int DRAW_TIMELINE_EVENT_VIEW = 1001;
    /**
     * Poll interval in ms for the stop check, also used as the wait after the finger lifts.
     */
    private final int delay_ms = 200;

    /**
     * Runs for every offset change, whether from drags, flings or scrollTo, so stopTime follows
     * the time under the indicator line even when no listener is set.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Past the top the time is pinned to latestTime today and to 24:00:00 on other days, and
        // past the bottom to 00:00:00; both also reset curHour. Only positions in between go
        // through getTimeByPosition.
        if(t <= topPos) {
            stopTime = isToday ? latestTime : currentDay+" 24:00:00";
            curHour = isToday ? latestHour : 24;
            if(onScrollListener==null)
                return;
            onScrollListener.onScrollPositionChanged(stopTime,(int) topPos);
        }else if(t >=bottomPos) {
            stopTime = currentDay+" 00:00:00";
            curHour = 0;
            if(onScrollListener==null)
                return;
            onScrollListener.onScrollPositionChanged(stopTime,(int) bottomPos);
        }else{
            // Between the edges the time is derived from curHour's tick, and the listener is told
            // inside getTimeByPosition.
            getTimeByPosition(t);
        }
    }

    /**
     * Reads ScrollView's private mScroller by reflection and calls its isFinished method; any of
     * the four caught reflection exceptions leaves the result false.
     */
    public boolean isfinishScroll() {
        boolean finished = false;
        try {

            Field f = ScrollView.class.getDeclaredField("mScroller");
            f.setAccessible(true);
            Object object = f.get(this);
            Method method = f.getType().getMethod("isFinished");
            method.setAccessible(true);
            finished = (boolean) method.invoke(object);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return finished;
    }

    /**
     * Same conversion as getTimeByPosition but with no side effects: stopTime, curHour and the
     * listener are untouched. Returns an empty string when the lookup or date conversion throws,
     * for example while curHour is still -1 and has no tick.
     */
    public String getTimeByPos(int Ypos) {
        String time = "";
        try {
            String curCheckHour = (curHour<10?"0"+curHour:""+curHour);
            long startMS = ZJUtil.dateToStamp(currentDay + " " + curCheckHour + ":00:00");
            int scrollTopMod = Ypos + (int) indicateLine - scalePosMap.get(curHour);
            // Seconds between curHour's tick and the position; positive below the tick, which
            // means earlier. Example with scaleValue 240, indicateLine 60 and hour 10 at 420: Ypos
            // 240 gives 240 + 60 - 420 = -120 px, mod = -1800 s, so 10:00:00 minus -1800 s is
            // 10:30:00.
            long mod = 3600 * scrollTopMod / scaleValue;
            time = ZJUtil.stampToDate(startMS - 1000 * mod);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Tap detection state for setAlarmPicClickListener: the last pointer position, the movement
     * summed over the gesture and the press start in ms.
     */
    float downX;
    float downY;
    float moveX;
    float moveY;
    long currentMS;
    /**
     * True from finger down until a tap is handled or the stop check sees the scroll settle.
     */
    protected boolean isTouch;
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Down cancels a pending stop check so a new drag is not reported as stopped; up or cancel
        // starts polling, which follows any fling to its end. The scrolling itself stays with
        // ScrollView.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeMessages(MSG_IS_SCROLL_STOP);
                isTouch = true;
                if(onScrollListener!=null)
                    onScrollListener.onTouchDown();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.sendEmptyMessageDelayed(MSG_IS_SCROLL_STOP, delay_ms);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Bound to the main looper, so both the stop check and event drawing run on the UI thread. It
     * is created with the fields, before init runs.
     */
    private final Handler handler = new TimeLineHandler(Looper.getMainLooper(),this);

    /**
     * onScrollPositionChanged fires on offset changes, onScrollStopped once the stop check sees
     * the scroll settle, and onTouchDown on each finger down over the ScrollView.
     */
    public interface TimeLineScrollListener {
        void onScrollPositionChanged(String time,int scrollPos);
        void onScrollStopped(String time,int scrollPos);
        void onTouchDown();
    }

    private TimeLineScrollListener onScrollListener;

    public void setOnScrollListener(TimeLineScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * Milliseconds spanned by 10dp on the scale: rateMax seconds per pixel times the pixel size
     * times 1000. Example: rateMax 15 and 10 px give 150000 ms.
     */
    protected long adsorbDist;
    /**
     * Anchor hour for position-to-time conversions; -1 until locateCurTime, smoothScroll,
     * onScrollChanged at an edge or a conversion sets it.
     */
    private int curHour=-1;

    /**
     * Filter event id to that filter's axis FrameLayout; filled by drawFilterTimeLineAxisView and
     * read when placing filtered events and toggling visibility.
     */
    private HashMap<Integer, FrameLayout> axis = new HashMap<>();

    /**
     * All three constructors hand off to init, which does nothing in the layout editor.
     */
    public BaseTimeLineView(Context context) {
        super(context);
        init(context);
    }

    public BaseTimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseTimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Left edge of the base axis; filter axes sit filterAxisInterval multiples to its right.
     */
    protected int axisLeftMargin;
    protected int picLeftMargin;
    private int indicateLineWidth;
    private int filterAxisInterval;

    /**
     * Reads all sizes from dimension resources, so they follow screen density. The Context has to
     * be an Activity because it is cast to read the display width; any other Context throws
     * ClassCastException here.
     */
    private void init(Context mContext) {
        if (isInEditMode()) {
            return;
        }
        mTimeBean = new TimeBean();
        mScroller =  new Scroller(mContext);
        container = new FrameLayout(mContext);
        this.mContext = mContext;
        //获取屏幕宽度
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)BaseTimeLineView.this.mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        larTickMarkWidth = getResources().getDimensionPixelSize(R.dimen.dp_10);
        midTickMarkWidth = getResources().getDimensionPixelSize(R.dimen.dp_7);
        smlTickMarkWidth = getResources().getDimensionPixelSize(R.dimen.dp_4);
        tickMarkHeight = getResources().getDimensionPixelSize(R.dimen.dp_1);
        scaleTextSize = getResources().getDimensionPixelSize(R.dimen.sp_12);
        scaleHeight = getResources().getDimensionPixelSize(R.dimen.dp_18);
        scaleValue=getResources().getDimensionPixelSize(R.dimen.dp_240);
        indicateLine = getResources().getDimensionPixelSize(R.dimen.dp_60);
        timeLineWidth = timeLineWidthBase = getResources().getDimensionPixelSize(R.dimen.dp_13);
        picHeight = getResources().getDimensionPixelSize(R.dimen.dp_56);
        picWidth = getResources().getDimensionPixelSize(R.dimen.dp_100);
        facePicHeight = getResources().getDimensionPixelSize(R.dimen.dp_40);
        picDis = getResources().getDimensionPixelSize(R.dimen.dp_10);
        picIndicDis = getResources().getDimensionPixelSize(R.dimen.dp_10);
        // Integer division gives seconds per pixel, truncated. Example: scaleValue 240 px gives
        // 15.
        rateMax = 3600 / scaleValue;
        adsorbDist = rateMax * getResources().getDimensionPixelSize(R.dimen.dp_10) * 1000;//动态吸附的最大距离
        axisLeftMargin = getResources().getDimensionPixelSize(R.dimen.dp_84);
        picLeftMargin = getResources().getDimensionPixelSize(R.dimen.dp_201);
        filterAxisInterval = getResources().getDimensionPixelSize(R.dimen.dp_28);
        indicateLineWidth = getResources().getDimensionPixelSize(R.dimen.dp_110);
        setVerticalScrollBarEnabled(false);
    }


    /**
     * Today, latestOffset becomes the minute and second share of an hour plus indicateLine, since
     * scaleValue - (scaleValue - pos1 - pos2 - indicateLine) reduces to that sum. Example:
     * scaleValue 240, indicateLine 60 and latestTime 10:30:00 give pos1 120, pos2 0 and
     * latestOffset 180. On other days the top is 24:00 with no offset. Today latestTime has to
     * parse, since the result is used without a null check.
     */
    private void initLatestTime() {
        if (!isToday) {
            latestHour = 24;
            latestOffset = 0;
            return;
        }
        mTimeBean = ZJUtil.parseTime(latestTime);
        latestHour = mTimeBean.getHour();
        int latestMinute = mTimeBean.getMinute();
        int latestSecond = mTimeBean.getSecond();
        // Integer arithmetic runs before the float store, so parts of a pixel are dropped.
        float pos1 = scaleValue * latestMinute / 60;
        float pos2 = scaleValue * latestSecond / 3600;
        latestOffset = scaleValue - (scaleValue-pos1-pos2-indicateLine);
    }

    /**
     * Walks from latestHour down to 0, adding one scaleValue per hour, so later hours sit higher.
     * Example with the initLatestTime values: hour 10 at 420, hour 0 at 2820 and, today, hour 11
     * at 180; topPos = 420 - 180 = 240 and bottomPos = 2820 - 60 = 2760. getPositionByTime of
     * 10:30:00 gives 420 - 120 - 60 = 240, so the top offset shows latestTime on the indicator
     * line.
     */
    private void initScaleValue() {
        initLatestTime();
        int pos = (int) latestOffset;//记录每个刻度的位置
        if (downloading) {
            // Both branches subtract offset; the today branch subtracts it from the untruncated
            // latestOffset.
            pos=isToday?(int) (latestOffset-offset):(pos-offset);
        }
        for (int i = latestHour; i >= 0; i--) {
            pos += scaleValue;
            scalePosMap.put(i, pos);
        }
        //小时步进的最顶刻度的高度比最晚整点刻度高一个步进值
        if (isToday) {
            int height = scalePosMap.get(latestHour);
            scalePosMap.put(latestHour + 1, height - scaleValue);
        }
        //算最顶端刻度的高度
        topPos=scalePosMap.get(latestHour)-(isToday?latestOffset:indicateLine);//刻度定位到指示线上面留一少段（latestOffset）距离
        bottomPos=scalePosMap.get(0)-indicateLine;//最底部刻度定位到指示线位置
    }

    /**
     * Hour to content y of that hour's tick, filled by initScaleValue; getPositionByTime treats an
     * empty map as not ready and returns 0.
     */
    protected Map<Integer, Integer> scalePosMap = new HashMap<>(0);

    /**
     *
     * @param openAxis  true时绘制细分刻度，整点文字带分钟
     */
    private void drawScaleView(boolean openAxis) {
        // The loop variable shadows the curHour field, so drawing leaves the anchor hour
        // unchanged. Each hour gets a label centred on its tick and a large tick; with openAxis,
        // labels gain ":00" and nine sub-ticks fill the hour below.
        for (int curHour = latestHour; curHour >= 0; curHour--) {
            int curPos = scalePosMap.get(curHour);
            //添加整时刻小时标记
            TextView textView = new TextView(mContext);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_979797));
            String curHourStr = "" + curHour;
            if (curHour < 10) {
                if (openAxis) {
                    curHourStr = "0" + curHour +":"+"00";
                } else {
                    curHourStr = "0" + curHour;
                }
            } else {
                if(openAxis) {
                    curHourStr = curHour + ":" + "00";
                }
            }
            textView.setText(curHourStr);
            FrameLayout.LayoutParams textViewLP = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, scaleHeight);
            textViewLP.setMarginStart(larTickMarkWidth+ getResources().getDimensionPixelSize(R.dimen.dp_2));//larTickMarkWidth 大刻度长度+缩线标记和时间文字的距离2dp
            textViewLP.topMargin = curPos - scaleHeight / 2;
            textView.setLayoutParams(textViewLP);
            container.addView(textView);
            //添加整时刻标记
            View scale = new View(mContext);
            FrameLayout.LayoutParams scaleLP = new FrameLayout.LayoutParams(
                    larTickMarkWidth, tickMarkHeight);
            scaleLP.topMargin = curPos;
            scale.setLayoutParams(scaleLP);
            scale.setBackgroundColor(mContext.getResources().getColor(R.color.color_979797));
            container.addView(scale);
            scaleViewList.add(textView);
            scaleViewList.add(scale);
            // Sub-ticks lie below this hour's tick, in the hour before it, one tenth of scaleValue
            // apart; hour 0 has none because nothing is drawn below it. The fifth is a medium tick
            // with a half-hour label. Example: curHour 10 puts 09:30 at curPos + 5 * (scaleValue /
            // 10).
            if (openAxis) {

                //添加细分刻度标记
                for (int j = 1; j < 10 && curHour != 0; j++) {
                    //获取每一刻度间的刻度标记
                    int itemPos = curPos + scaleValue / 10 * j;
                    if (j == 5) {
                        //每一小时中30分位置上的刻度文本
                        TextView hfTextView = new TextView(mContext);
                        hfTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize);
                        hfTextView.setTextColor(mContext.getResources().getColor(R.color.color_979797));
                        hfTextView.setText((curHour - 1 < 10 ? "0" + (curHour - 1) : (curHour - 1)) + ":30");
                        FrameLayout.LayoutParams hfLP = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT, scaleHeight);
                        hfLP.setMarginStart(larTickMarkWidth+ getResources().getDimensionPixelSize(R.dimen.dp_2));
                        hfLP.topMargin = itemPos - scaleHeight / 2;
                        hfTextView.setLayoutParams(hfLP);
                        container.addView(hfTextView);
                    }
                    int halfScaleWidth = j == 5 ? midTickMarkWidth : smlTickMarkWidth;
                    View smallScaleView = new View(mContext);
                    FrameLayout.LayoutParams smallScaleLP = new FrameLayout.LayoutParams(halfScaleWidth, tickMarkHeight);
                    smallScaleLP.topMargin = itemPos;
                    smallScaleView.setLayoutParams(smallScaleLP);
                    smallScaleView.setBackgroundColor(mContext.getResources().getColor(R.color.color_979797));
                    container.addView(smallScaleView);
                    scaleViewList.add(smallScaleView);
                }
            }
        }
        //添加底部占位View
        View bottom = new View(mContext);
        // Six hours of empty height whose top is at bottomPos, extending the content so the scroll
        // range can reach bottomPos.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(screenWidth, scaleValue * 6);
        lp.gravity = Gravity.BOTTOM;
        lp.topMargin = (int) bottomPos;
        bottom.setLayoutParams(lp);
        container.addView(bottom);
    }

    /**
     * The base bar spans content y from topPos + indicateLine, the latest time, down to bottomPos
     * + indicateLine, the hour-0 tick.
     */
    private void drawTimeLineAxisView() {
        View axisView = new View(mContext);
        axisView.setBackgroundColor(getResources().getColor(R.color.time_line_base_bg));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(timeLineWidthBase, (int) (bottomPos - topPos));
        params.setMarginStart(axisLeftMargin);
        params.topMargin = (int) topPos + indicateLine;
        axisView.setLayoutParams(params);
        container.addView(axisView);
    }

    /**
     * One bar per filter, each filterAxisInterval further right, the first at one interval past
     * axisLeftMargin. Filters sharing an event id keep only the last bar in axis, although every
     * bar is added to the container.
     */
    private void drawFilterTimeLineAxisView(List<EventFilterBean> eventFilterList) {
        if(eventFilterList == null)
            return;
        for (int i = 0; i < eventFilterList.size(); i++) {
            EventFilterBean eventFilter = eventFilterList.get(i);
            FrameLayout axisView = new FrameLayout(mContext);
            axisView.setBackgroundColor(eventFilter.getTimeLineColorRes());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(timeLineWidthBase, (int) (bottomPos - topPos));
            params.setMarginStart(axisLeftMargin + (i + 1) * filterAxisInterval);
            params.topMargin = (int) topPos + indicateLine;
            axisView.setLayoutParams(params);
            container.removeView(axisView);
            container.addView(axisView);
            axis.put(eventFilter.getEventId(), axisView);
        }
    }

    /**
     * Each event becomes a bar on the base axis. Later times have smaller y, so the end time gives
     * the top edge; the offset from getPositionByTime becomes content y by adding indicateLine. A
     * zero-length event is still drawn 1dp tall.
     */
    private void drawTimeLineEventView(List<EventBean> timeLineList) {
        if (timeLineList != null && timeLineList.size() != 0) {
            for (int i = 0; i < timeLineList.size(); i++) {
                String startTime = timeLineList.get(i).getCreateTime();
                String endTime = timeLineList.get(i).getEndTime();
                float startViewHeight = getPositionByTime(startTime);
                float endViewHeight = getPositionByTime(endTime);
                float height = Math.abs(startViewHeight - endViewHeight);
                if (height == 0) {
                    height = getResources().getDimensionPixelSize(R.dimen.dp_1);
                }
                View eventTimeView = new View(getContext());
                FrameLayout.LayoutParams eventTimeLineLayoutParams = new FrameLayout.LayoutParams(
                        timeLineWidth, (int) height);
                eventTimeLineLayoutParams.topMargin = (int) (endViewHeight + indicateLine);
                eventTimeLineLayoutParams.setMarginStart(axisLeftMargin);
                eventTimeView.setLayoutParams(eventTimeLineLayoutParams);
                eventTimeView.setBackgroundColor(getResources().getColor(R.color.color_333333));
                container.addView(eventTimeView);
                eventViewList.add(eventTimeView);
            }
        }
    }

    /**
     * Each recording adds a full-width translucent band and a bar on the base axis at the same
     * height, placed like event bars. After drawing, the ticks and hour labels in scaleViewList
     * are moved to the end of the container's children so they draw over the bands.
     */
    private void drawTimeLineVideoView(List<RecordBean> timeLineList) {
        if (timeLineList !=null && timeLineList.size() >0) {
            for (int i = 0; i < timeLineList.size(); i++) {
                RecordBean timeLineBean = timeLineList.get(i);
                String startTime = timeLineBean.getStartTime();
                String endTime = timeLineBean.getEndTime();
                float startViewHeight = getPositionByTime(startTime);
                float endViewHeight = getPositionByTime(endTime);
                float height = Math.abs(startViewHeight - endViewHeight);
                if (height == 0) {
                    height = getResources().getDimensionPixelSize(R.dimen.dp_1);
                }
                View playBackView = new View(getContext());
                FrameLayout.LayoutParams pickTimeLineLayoutParams1 = new FrameLayout.LayoutParams(
                        screenWidth, (int) height);
                pickTimeLineLayoutParams1.topMargin = (int) (endViewHeight + indicateLine);
                playBackView.setLayoutParams(pickTimeLineLayoutParams1);
                playBackView.setBackgroundColor(getResources().getColor(R.color.color_1A30B5FF));
                container.addView(playBackView);

                View timeLineView = new View(getContext());
                FrameLayout.LayoutParams pickTimeLineLayoutParams = new FrameLayout.LayoutParams(
                        timeLineWidthBase, (int) height);
                pickTimeLineLayoutParams.topMargin = (int) (endViewHeight + indicateLine);
                pickTimeLineLayoutParams.setMarginStart(axisLeftMargin);
                timeLineView.setLayoutParams(pickTimeLineLayoutParams);
                timeLineView.setBackgroundColor(getResources().getColor(R.color.color_C6E0EF));
                container.addView(timeLineView);
            }
            ZJLog.d("HMTimeLineViewBase", "drawTimeLineVideoView timeLineVideoListSize = " + timeLineList.size() +
                   " currentDay = " + currentDay + " stopTime = " + stopTime + " latestTime = "+latestTime );
        }else{
            // With no recordings the listener is told an empty time, so playTimeLineListener has
            // to be set.
            playTimeLineListener.onTimeChanged("");
        }
        if(scaleViewList!=null&&scaleViewList.size()>0) {
            for(int i=0;i<scaleViewList.size();i++) {
                scaleViewList.get(i).bringToFront();
            }
        }
    }

    /**
     * Starts an animation of the given duration on mScroller; the invalidate leads to
     * computeScroll, which steps the view along it. The offset parameter is a duration in ms and
     * hides the field of the same name.
     */
    private void smoothScrollToSlow(int x, int y, int offset) {
        int dx = x - getScrollX();
        int dy = y - getScrollY();
        mScroller.startScroll(getScrollX(), getScrollY(), dx, dy,offset);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (isInEditMode()) return;
        // computeScrollOffset is true while the animation runs; invalidating again requests the
        // next frame until it ends.
        if (mScroller.computeScrollOffset()) {
            smoothScrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
        super.computeScroll();
    }

    /**
     * Flings travel at a quarter of the normal speed and stop entirely while downloading or while
     * an indicator line is shown.
     */
    @Override
    public void fling(int velocityY) {
        //下载中或定位到最新时不惯性滚动，否则减速为四分之一
        super.fling(!downloading && !scrollToLatest ? velocityY / 4 : 0);
    }

    /**
     * Animates to the time's offset, notifies the listener, then sets curHour so the
     * position-to-time conversions during the animation anchor on the target hour. The time has to
     * parse, as the result is used without a null check.
     */
    public void smoothScroll(String time)  {
        Log.i("HMTimeLineViewBase", "smoothScroll: time:"+time);
        int scrollY = (int) getPositionByTime(time);
        smoothScrollTo(0,scrollY);
        playTimeLineListener.onTimeChanged(time);
        mTimeBean = ZJUtil.parseTime(time);
        curHour = mTimeBean.getHour();
    }

    /**
     * Places indicateView 20dp tall with its centre on the time's content y, from 10dp above to
     * 10dp below. Adding is posted to the handler, so the view joins the container after the
     * current main-thread work; flings stay disabled until removeIndicateLine.
     */
    public void addIndicateLine(final LinearLayout indicateView,String time) {
        float startY = getPositionByTime(time);
        FrameLayout.LayoutParams indicatorPosParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dp_20));
        indicatorPosParams.topMargin = (int) (startY + indicateLine -
                getResources().getDimensionPixelSize(R.dimen.dp_10));
        indicateView.setLayoutParams(indicatorPosParams);
        //通过handler延后添加到container
        handler.post(new Runnable() {
            @Override
            public void run() {
                container.addView(indicateView);
            }
        });

        scrollToLatest = true;
    }

    /**
     * Removal is posted like the add, so it runs after a pending add of the same view; flings are
     * re-enabled at once.
     */
    public void removeIndicateLine(final LinearLayout indicateView) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                container.removeView(indicateView);
            }
        });
        scrollToLatest = false;
    }

    /**
     * Converts a scroll offset to a time relative to curHour's tick, as worked through in
     * getTimeByPos, stores it in stopTime, reports it, then moves curHour to the new time's hour.
     * Re-anchoring on each call keeps the hour lookup near the visible position.
     */
    public void getTimeByPosition(int Ypos){
        try {
            String curCheckHour = (curHour<10?"0"+curHour:""+curHour);
            long startMS = ZJUtil.dateToStamp(currentDay+" "+ curCheckHour +":00:00");
            int scrollTopMod = Ypos+(int)indicateLine-scalePosMap.get(curHour);
            long mod = 3600 * scrollTopMod / scaleValue;
            stopTime = ZJUtil.stampToDate(startMS-1000*mod);
            if(onScrollListener!=null && !TextUtils.isEmpty(stopTime)) {
                onScrollListener.onScrollPositionChanged(stopTime,Ypos);
            }
            mTimeBean = ZJUtil.parseTime(stopTime);
            if(mTimeBean!=null) {
                curHour = mTimeBean.getHour();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last time reported through onScrollStopped.
     */
    private String lastStopTime;
    /**
     * The ScrollView's only child; every tick, bar, band and indicator is added to it with
     * absolute top margins.
     */
    protected FrameLayout container;
    /**
     * Ticks and hour labels that drawTimeLineVideoView raises above the recording bands.
     */
    private List<View> scaleViewList=new ArrayList<>(0);
    private List<View> eventViewList=new ArrayList<>(0);
    /**
     * True while an indicator line is shown; disables flings.
     */
    private boolean scrollToLatest;

    /**
     * Rebuilds on a new container: ScrollView accepts one direct child, so the old one is removed
     * before the new one is added. The scale is drawn with sub-ticks and ":00" labels when
     * downloading is true. Filter axes, events and recordings are not redrawn here.
     */
    protected void reload(boolean downloading) {
        container.removeAllViews();
        axis.clear(); //清空地址引用
        scaleViewList.clear();
        container = new FrameLayout(mContext);
        initScaleValue();
        drawScaleView(downloading);
        drawTimeLineAxisView();
        removeAllViews();
        addView(container);
    }

    /**
     * 初始化时间轴
     */
    protected void initTimeLineView() {
        // Draws into the existing container and adds it as the ScrollView's child, so it can run
        // only while the view has no child; a second call adds the already attached container
        // again and throws IllegalStateException.
        container.removeAllViews();
        initScaleValue();
        drawScaleView(false);
        drawTimeLineAxisView();
        addView(container);
        axis.clear(); //清空地址引用

    }

    /**
     * Axes have to exist before events, because events are added into the axis views looked up by
     * event id.
     */
    protected void drawFilterView(List<EventBean> timeLineEventList,int SDKEventType,List<EventFilterBean> eventList) {
        drawFilterTimeLineAxisView(eventList);
        drawFilterEventView(timeLineEventList, SDKEventType, eventList);
    }

    /**
     * Groups events by event id in first-seen order, then merges each filter's group and adds the
     * segments into that filter's axis. Merging assumes descending create-time order, which this
     * method does not establish. A filter with no events gets an empty merge result and nothing is
     * added; eventList must not be null once any events exist.
     */
    private void drawFilterEventView(List<EventBean> timeLineEventList,int SDKEventType,List<EventFilterBean> eventList) {
        if (timeLineEventList == null || timeLineEventList.size() == 0) return;
        Map<Integer, ArrayList<EventBean>> map = new LinkedHashMap<>();
        for (int i = 0; i < timeLineEventList.size(); i++) {
            EventBean timeEventBean = timeLineEventList.get(i);
            int eventId = timeEventBean.getEventId();
            if (map.containsKey(eventId)) {
                ArrayList<EventBean> arrayList = map.get(eventId);
                arrayList.add(timeEventBean);
            } else {
                ArrayList<EventBean> arrayList = new ArrayList<>();
                arrayList.add(timeEventBean);
                map.put(eventId, arrayList);
            }
        }

        for (int index = 0; index < eventList.size(); index++) {
            EventFilterBean eventFilterBean = eventList.get(index);
            ArrayList<EventBean> arrayList = map.get(eventFilterBean.getEventId());
            //  时间合并，合并连续的时间跨度
            List<EventBean> timeLineEventLists = mergeTimeEventList(currentDay, arrayList);
            for (int k = 0; k < timeLineEventLists.size(); k++) {
                View eventView = newEventView(timeLineEventLists.get(k), SDKEventType);
                eventView.setBackgroundColor(eventFilterBean.getSelectTextColorRes());
                FrameLayout axisView = axis.get(eventFilterBean.getEventId());
                if(axisView != null){
                    axisView.addView(eventView);
                }
            }
        }
    }

    /**
     * Builds an unattached bar whose top margin is relative to the filter axis FrameLayout it is
     * added to. That margin is endViewHeight shifted up by indicateLine times (4 × SDKEventType -
     * 1), for example three indicateLine heights for type 1.
     */
    private View newEventView(EventBean timeEventBean, int SDKEventType) {
        String startTime = timeEventBean.getCreateTime();
        String endTime = timeEventBean.getEndTime();
        float startViewHeight = getPositionByTime(startTime);
        float endViewHeight = getPositionByTime(endTime);
        float height = Math.abs(startViewHeight - endViewHeight);
        if (height == 0) {
            height = getResources().getDimensionPixelSize(R.dimen.dp_1);
        }
        View eventTimeView = new View(getContext());
        FrameLayout.LayoutParams eventTimeLineLayoutParams = new FrameLayout.LayoutParams(timeLineWidth, (int) height);
        eventTimeLineLayoutParams.topMargin = (int) (endViewHeight - indicateLine * (SDKEventType * 4 - 1));
        eventTimeView.setLayoutParams(eventTimeLineLayoutParams);
        eventViewList.add(eventTimeView);
        return eventTimeView;
    }

    /**
     * Treats a release as a tap when the press lasted under 200 ms or the pointer moved under 20
     * px on both axes; a tap scrolls to the picture's time. Either way the stop check is
     * scheduled. Example: a 150 ms press moving 100 px still counts as a tap.
     */
    protected void setAlarmPicClickListener(RoundedImageView picTv,String time) {
        picTv.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isTouch = true;
                        downX = event.getX();
                        downY = event.getY();
                        moveX = 0;
                        moveY = 0;
                        currentMS = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Movement is summed step by step, so back-and-forth motion adds up
                        // instead of cancelling out.
                        moveX = moveX + Math.abs(event.getX() - downX);
                        moveY = moveY + Math.abs(event.getY() - downY);
                        downX = event.getX();
                        downY = event.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        if((System.currentTimeMillis()-currentMS<200) || (moveX<20&&moveY<20)) {
                            smoothScroll(time);
                            isTouch = false;
                        }
                        handler.sendEmptyMessageDelayed(MSG_IS_SCROLL_STOP, delay_ms);
                        break;
                }
                // Consumes the gesture except while downloading.
                return !downloading;
            }
        });
    }

    /**
     * Draws a 1 px horizontal line from the right edge of the base axis; startY is a scroll offset
     * as returned by getPositionByTime.
     */
    protected void setAlarmPicIndicate(int startY) {
        View picHalfWidthIndicate = new View(getContext());
        FrameLayout.LayoutParams picHalfWidthIndicateParams = new FrameLayout.LayoutParams(indicateLineWidth,1);
        picHalfWidthIndicateParams.topMargin = startY + (int) indicateLine;
        picHalfWidthIndicateParams.setMarginStart(axisLeftMargin + timeLineWidthBase);
        picHalfWidthIndicate.setLayoutParams(picHalfWidthIndicateParams);
        picHalfWidthIndicate.setBackgroundColor(getResources().getColor(R.color.time_line_pic_indicate));
        container.addView(picHalfWidthIndicate);
    }

    /**
     * Draws the given recordings as they are, without merging.
     */
    protected void setTimeLineVideoData(List<RecordBean> timeLineList) {
        drawTimeLineVideoView(timeLineList);
    }

    /**
     * Newest merged segment from the previous call; appended to the next batch so a segment
     * continuing across batches can merge with it.
     */
    protected EventBean beforeLastEvent;
    /**
     * Adds to and sorts the caller's list in place, so it has to be mutable. Sorting compares
     * create-time strings, which matches time order only while every string has the same
     * fixed-width format. Empty input returns early and keeps beforeLastEvent; otherwise the
     * newest merged segment is kept and drawing is posted as message 1001 to run on the main
     * looper.
     */
    protected void setTimeLineEventData(List<EventBean> timeLineList)  {
        if (timeLineList==null||timeLineList.size()==0) return;
        if(beforeLastEvent!=null) {
            timeLineList.add(beforeLastEvent);
        }
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        Collections.sort(timeLineList, new Comparator<EventBean>() {//对列表进行排序，按时间逆序排列
            @Override
            public int compare(EventBean o1, EventBean o2) {
                return o2.getCreateTime().compareTo(o1.getCreateTime());
            }
        });
        //  时间合并，合并连续的时间跨度
        List<EventBean> timeLineEventLists = mergeTimeEventList(currentDay, timeLineList);
        beforeLastEvent = timeLineEventLists.get(0);
        Message message = handler.obtainMessage(DRAW_TIMELINE_EVENT_VIEW, timeLineEventLists);
        handler.sendMessage(message);
    }

    /**
     * 设置时间轴下载状态
     * @param downloading
     */
    protected void setDownloading(boolean downloading, int offset) {
        // Only recomputes scale positions; views already drawn stay where they are until redrawn.
        this.downloading = downloading;
        this.offset = offset;
        initScaleValue();
    }

    /**
     * Hides unchecked filter axes and restacks the checked ones so no gaps remain: the n-th
     * checked axis moves to n intervals past axisLeftMargin. Example: A checked, B unchecked and C
     * checked puts A at one interval, hides B and puts C at two. A checked filter without an axis
     * still takes a slot.
     */
    protected void showFilterView(List<EventFilterBean> eventFilterList) {
        int count = 0;
        for (int i = 0; i < eventFilterList.size(); i++) {
            EventFilterBean eventFilterBean = eventFilterList.get(i);
            FrameLayout axisView = axis.get(eventFilterBean.getEventId());
            if(axisView != null){
                axisView.setVisibility(eventFilterBean.isChecked() ? View.VISIBLE : View.GONE);
            }
            if (eventFilterBean.isChecked()) {
                if (eventFilterBean.isChecked()) {
                    count++;
                }
                if (axisView != null) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) axisView.getLayoutParams();
                    params.setMarginStart(axisLeftMargin + count * filterAxisInterval);
                    axisView.setLayoutParams(params);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While downloading, every touch is taken from the children, so pictures do not receive
        // them and the ScrollView's own onTouchEvent handles the gesture.
        if(downloading) {
            return true;
        }else
            return super.onInterceptTouchEvent(ev);
    }

    /**
     * Returns the scroll offset that puts the time on the indicator line: the hour's tick minus
     * the minute and second share of scaleValue minus indicateLine, in integer arithmetic.
     * Example: scaleValue 240, hour 10 at 420 and indicateLine 60 give 10:30:45 an offset of 420 -
     * 120 - 3 - 60 = 237. Empty input, an empty map, an hour without a tick or a parse failure
     * gives 0.
     */
    public float getPositionByTime(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return 0;
        }
        if (scalePosMap == null || scalePosMap.size() == 0) {
            return 0;
        }
        if (mTimeBean == null) {
            mTimeBean = new TimeBean();
        }
        try {
            mTimeBean = ZJUtil.parseTime(timeStr);
            int hour = mTimeBean.getHour();
            int minute = mTimeBean.getMinute();
            int second = mTimeBean.getSecond();
            int pos = scalePosMap.get(hour);
            pos = pos - scaleValue * minute / 60 - scaleValue * second / 3600;
            pos = pos - indicateLine;
            return pos;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 合并时间段 将连贯的时间跨度合并成一个list 线段
     */
    protected List<RecordBean> mergeTimeLineList(String currentDay,List<RecordBean> list){
        // Walks recordings newest first. A recording whose end is less than 35 s before the
        // current segment's start, or overlaps it, pulls that start back; otherwise the segment is
        // emitted and a new one begins. Only recordings starting or ending on currentDay count,
        // and one starting that day but ending later is cut at 23:59:59. Example: segment
        // 10:00:00–10:05:00 and recording 09:50:00–09:59:40, a 20 s gap, give 09:50:00–10:05:00.
        List<RecordBean> timeLines = new ArrayList<RecordBean>();
        // 合并事件
        String startTime="00:00:00";
        String endTime="00:00:00";

        for (int i = 0; i < list.size(); i++) {

            RecordBean time = list.get(i);
            String start = time.getStartTime();
            String end = time.getEndTime();
            if(start.split(" ")[0].equals(currentDay)||end.split(" ")[0].equals(currentDay)){

                if(start.split(" ")[0].equals(currentDay)&&
                        !end.split(" ")[0].equals(currentDay)){
                    end = currentDay+" 23:59:59";
                }

                if (startTime.equals("00:00:00") && endTime.equals("00:00:00")) {
                    // 第一次赋值开始时间跟结束时间
                    startTime = start;
                    endTime = end;
                } else {
                    long mergeStartTime = ZJUtil.dateToStamp(startTime);
                    long endTimeCurrent = ZJUtil.dateToStamp(end);

                    if (mergeStartTime - endTimeCurrent < 35000) { // 如果当前段时间与前一段的时间小于
                        // 35秒就连在一起
                        startTime = start;
                    } else {
                        RecordBean bean = new RecordBean();
                        bean.setStartTime(startTime);
                        bean.setEndTime(endTime);
                        timeLines.add(bean);
                        startTime = start;
                        endTime = end;
                    }
                }
            }

        }

        // The open segment is always emitted, so the result is never empty.
        RecordBean bean = new RecordBean();
        bean.setStartTime(startTime);
        bean.setEndTime(endTime);
        timeLines.add(bean);

        return timeLines;
    }

    /**
     * 合并时间段 将连贯的时间跨度合并成一个list 线段
     */
    protected List<EventBean> mergeTimeEventList(String currentDay, List<EventBean> list) {
        // Merges events sorted newest first. Each event's end is compared with the start of the
        // event before it: a gap under 35 s, or an overlap, joins them and keeps the later end;
        // otherwise the segment is emitted with the start and ids of its earliest event. Example:
        // A 10:05:00–10:06:00, B 10:04:00–10:04:40 and C 09:00:00–09:01:00 give 10:04:00–10:06:00
        // and 09:00:00–09:01:00, newest first. Null or empty input gives an empty list.
        List<EventBean> timeLines = new ArrayList<>();
        // 合并事件
        if(list!=null && list.size()>0) {
            String createTime = list.get(0).getCreateTime();
            String endTimes = list.get(0).getEndTime();
            int eventType = list.get(0).getEventType();
            int eventId = list.get(0).getEventId();
            String cloudEid = list.get(0).getCloudEid();
            String localeid = list.get(0).getLocalEid();
            String picFlieId = list.get(0).getPicFileID();
            Log.d("skdjflksjdfkljsk1","picFileId:"+picFlieId);

            String deviceId=list.get(0).getDeviceId();
            String endTime;

            // Only the first event's end is cut to 23:59:59 when it falls on another day; later
            // ends are used as they are.
            if (endTimes.split(" ")[0].equals(currentDay)) {
                endTime = endTimes;
            }else{
                endTime = currentDay + " 23:59:59";
            }
            for (int j=1;j<list.size();j++){
                EventBean time = list.get(j);
                String start = time.getCreateTime();
                String end = time.getEndTime();
                long startTimeS = ZJUtil.dateToStamp(createTime);
                long endTimeS = ZJUtil.dateToStamp(end);
                if(startTimeS - endTimeS < 35000) { // 如果当前段时间与前一段的时间小于
                    // 35秒就连在一起
                    Log.d("skdjflksjdfkljsk2","picFileId:"+picFlieId);
                    // String comparison keeps the later end, relying on the fixed-width time
                    // format.
                    if (end.compareTo(endTime) > 0) {
                        endTime = end;
                    }
                }else{
                    EventBean bean = new EventBean();
                    bean.setCreateTime(createTime);
                    bean.setEndTime(endTime);
                    bean.setEventType(eventType);
                    bean.setEventId(eventId);
                    bean.setCloudEid(cloudEid);
                    bean.setPicFileID(picFlieId);
                    bean.setLocalEid(localeid);
                    bean.setDeviceId(deviceId);
                    timeLines.add(bean);
                    Log.d("skdjflksjdfkljsk3","picFileId:"+picFlieId);
                    endTime = end;
                }
                // The next gap check measures from this event's start, and its ids become those of
                // the open segment.
                createTime = start;
                picFlieId = time.getPicFileID();
                eventType = time.getEventType();
                eventId = time.getEventId();
                cloudEid = time.getCloudEid();
                localeid = time.getLocalEid();
                deviceId=time.getDeviceId();

            }
            Log.d("skdjflksjdfkljsk4","picFileId:"+picFlieId);
            // The last open segment is always emitted, so non-empty input never yields an empty
            // list.
            EventBean bean = new EventBean();
            bean.setCreateTime(createTime);
            bean.setEndTime(endTime);
            bean.setEventType(eventType);
            bean.setEventId(eventId);
            bean.setCloudEid(cloudEid);
            bean.setLocalEid(localeid);
            bean.setPicFileID(picFlieId);
            bean.setDeviceId(deviceId);
            timeLines.add(bean);
        }
        return timeLines;
    }
}
