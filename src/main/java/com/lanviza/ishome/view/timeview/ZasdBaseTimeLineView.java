/*
 * Renders a day as a vertically scrolling time axis inside a ScrollView, with later times nearer
 * the top and 00:00 at the bottom, and converts between time strings and scroll offsets in both
 * directions. computeHourPositions fills hourPositions (hour to content Y) and sets the scroll
 * range. The drawing code and timeToPosition read that map, so a rebuild must compute it before
 * anything is drawn or located. Event lists are sorted latest first and merged into runs by
 * mergeEvents before they become bars, placed either directly in contentLayout or in its five
 * column layers. Record lists are drawn as bands. Scroll changes become times through
 * updateTimeFromScroll, anchored on currentHour, and go to the OnScrollListener; after a touch
 * ends, message 1000 on the main-looper handler samples the offset every 200 ms until it stops
 * changing, then clamps it and reports the settled time.
 */
package com.lanviza.ishome.view.timeview;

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
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.bean.config.TimeBean;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanviza.ishome.util.AlarmEventType;

import app.res.ColorRes;
import app.res.DimenRes;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lanviza.ishome.util.AppConstants;

/**
 * 垂直滚动的时间轴视图：
 * - 按小时绘制刻度线和时间标签（可选显示半小时标签和分钟刻度）
 * - 时间标签显示在左侧
 * - 按事件类型分五列显示彩色事件柱状图
 * - 事件列表按照创建时间倒序排列（从晚到早）
 */
public abstract class ZasdBaseTimeLineView extends ScrollView {

    /**
     * 滚动监听器接口，用于外部监听滚动事件
     */
    public interface OnScrollListener {
        /**
         * 时间发生变化时回调
         * 
         * @param currentTime 当前时间（格式：yyyy-MM-dd HH:mm:ss）
         * @param scrollY 精确的滚动Y轴位置
         */
        void onTimeChanged(String currentTime, int scrollY);
        
        /**
         * 滚动停止后回调
         * 
         * @param finalTime 最终停止位置对应的时间
         * @param scrollY 精确的滚动Y轴位置
         */
        void onScrollSettled(String finalTime, int scrollY);
        
        /**
         * 用户按下时间轴时回调
         */
        void onTouchDown();
    }

    // ========== 常量定义 ==========
    public final String logTag = ZasdBaseTimeLineView.class.getSimpleName(); // 日志标签

    // ========== 上下文和滚动相关 ==========
    protected Context context; // 上下文对象
    private Scroller scroller; // 滚动控制器
    /**
     * Last scroll offset sampled by message 1000; two equal samples 200 ms apart mean the scroll
     * has stopped. It also holds the clamped offset passed to onScrollSettled.
     */
    private int currentScrollY; // 当前Y轴滚动位置
    /**
     * Hour whose hourPositions entry anchors updateTimeFromScroll. It is set when a time is
     * located, by the edge cases of onScrollChanged, and from each computed time, so it follows
     * the scroll hour by hour.
     */
    private int currentHour = -1; // 当前时间的小时部分
    /**
     * Time last derived from the scroll offset; this is what onScrollSettled reports once the
     * scroll stops, and settling reports nothing while it is empty.
     */
    protected String stopTime; // 停止时间
    /**
     * Receives stopTime each time a settled time is reported.
     */
    private String lastReportedTime; // 上次上报的时间
    /**
     * Pixel shift subtracted from every hour position while isLocked is set; see
     * computeHourPositions.
     */
    private int scrollOffset; // 滚动偏移
    /**
     * When set, this view intercepts all touches, flings are stopped, hour positions are shifted
     * by scrollOffset and the image touch listener stops consuming events.
     */
    private boolean isLocked; // 是否锁定滚动
    private boolean isFlingBlocked; // 是否阻止快速滑动

    // ========== 时间轴尺寸参数 ==========
    protected int timeLabelWidth; // 时间标签宽度（左侧时间列）
    protected int smallSpacing; // 小间距
    protected int tinySpacing; // 微小间距
    protected int screenWidth; // 屏幕宽度
    protected int contentWidth; // 内容宽度
    protected int leftMargin; // 左边距
    private int labelLeftMargin; // 标签左边距
    private int labelTextHeight; // 标签文本高度
    private int halfHourLineWidth; // 半小时线宽度
    private int minorLineWidth; // 次要线宽度
    private int lineHeight; // 线高度
    private int labelTextSize; // 标签文本大小
    /**
     * Subtracted by timeToPosition so that its results are scroll offsets; the drawing code adds
     * it back to get content Y for topMargin.
     */
    public int topPadding; // 顶部填充
    /**
     * Every time conversion divides by this, so it must be positive. For hourHeight 720 a minute
     * is 12 px, while a single second (720 / 3600) truncates to 0 in the integer math of
     * timeToPosition.
     */
    public int hourHeight; // 小时高度（像素）- 表示1小时对应的像素数
    /**
     * Integer division: hourHeight 720 gives 5, and any hourHeight above 3600 gives 0.
     */
    public int secondsPerPixel; // 每像素对应的秒数
    protected long stepDuration; // 步长时间（毫秒）
    private int columnSpacing; // 列间距
    private int columnWidth; // 列宽度
    private int eventBarWidth; // 事件条宽度
    protected int listItemHeight; // 列表项高度
    protected int listHeight; // 列表高度
    private int alarmIndicatorWidth; // 报警指示器宽度

    // ========== 滚动范围 ==========
    protected float minScrollY; // 最小滚动Y轴位置（对应最晚时间）
    /**
     * Largest allowed scroll offset, equal to timeToPosition of 00:00:00; minScrollY is the offset
     * of latestTime in today mode, or of 24:00 on other days.
     */
    protected float maxScrollY; // 最大滚动Y轴位置（对应0:00）
    /**
     * In today mode, the pixels from the startHour line down to latestTime, plus topPadding; 0
     * otherwise. It shifts all hour positions so that latestTime lands exactly at minScrollY.
     */
    private float currentTimeOffset; // 当前时间偏移（用于当天模式）
    /**
     * Parsed by updateStartHour and reported when the view reaches the top in today mode, so it
     * must be set before a rebuild whenever isToday is true.
     */
    protected String latestTime; // 最新时间
    /**
     * Chooses between a partial axis ending at latestTime and a full axis from 24:00 down to
     * 00:00.
     */
    protected boolean isToday; // 是否是今天

    // ========== 触摸相关 ==========
    protected boolean isTouching; // 是否正在触摸
    /**
     * Sums absolute steps rather than net displacement, so a drag out and back still counts its
     * full length.
     */
    float totalMoveX; // 总X轴移动距离- 用于判断是否拖动
    float totalMoveY; // 总Y轴移动距离- 用于判断是否拖动
    float lastTouchX; // 上次触摸X坐标
    float lastTouchY; // 上次触摸Y坐标
    /**
     * Compared with the time of ACTION_UP to recognise a quick press.
     */
    long touchDownTime; // 触摸按下时间
    /**
     * Latest merged event from the previous setTimeLineEventData call; it is appended to the next
     * list so it merges again with newer events.
     */
    protected EventBean latestEvent; // 最新事件

    // ========== 时间对象 ==========
    private TimeBean timeBean; // 时间工具类对象
    
    // ========== 事件类型分层视图 ==========
    // 按事件类型分了五层，便于使用不同颜色的柱状图显示
    private FrameLayout layerOne; // 第一层视图 - 事件类型100000
    /**
     * The five layers are created by addColumnLayers and dereferenced by addEventViews and
     * updateColumnVisibility. Both rebuild methods reset them to null, so addColumnLayers must run
     * again after every rebuild before either of those is used.
     */
    private FrameLayout layerTwo; // 第二层视图 - 事件类型100001
    private FrameLayout layerThree; // 第三层视图 - 其他报警事件
    private FrameLayout layerFour; // 第四层视图 - 音频报警事件
    private FrameLayout layerFive; // 第五层视图 - 事件类型103700
    
    /**
     * 存储每个小时在时间轴上的位置的Map
     * Key: 小时（0-24），Value: 该小时对应的Y轴位置
     */
    protected Map hourPositions;
    /**
     * The ScrollView's single child; every drawn view goes into it or into a layer inside it,
     * positioned only through FrameLayout top and start margins. rebuildTimeLine replaces it with
     * a new instance.
     */
    protected FrameLayout contentLayout; // 内容布局容器
    /**
     * Holds hour labels, hour lines and minute ticks; drawRecordBars brings these to the front so
     * record bands do not cover them.
     */
    private List timeLabelViews; // 时间标签视图列表
    private List eventViews; // 事件视图列表

    // ========== 播放和日期相关 ==========
    protected String currentDay; // 当前日期（格式：yyyy-MM-dd）
    /**
     * Must be set before drawRecordBars, smoothScrollToTime or locateTime run, because they call
     * it directly.
     */
    protected PlayTimeLineListener playTimeLineListener; // 播放时间轴监听器
    /**
     * Optional; each callback site checks it for null first.
     */
    private OnScrollListener scrollListener; // 滚动监听器
    
    // ========== 常量 ==========
    private final Handler handler; // 时间轴处理器

    /**
     * Runs on the main looper, so settle polling and event-bar drawing happen on the UI thread
     * whichever thread posts. Message 1000 is the settle poll; message 1001 carries a merged event
     * list to draw.
     */
    private static class TimeLineHandler extends Handler {
        private final ZasdBaseTimeLineView timeLineView;

        public TimeLineHandler(Looper looper, ZasdBaseTimeLineView view) {
            super(looper);
            WeakReference<ZasdBaseTimeLineView> ref = new WeakReference(view);
            timeLineView = (ZasdBaseTimeLineView) ref.get();
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == 1000) {
                // Same offset as the previous sample, so the scroll has stopped. After a drag the
                // stored value is stale and differs from getScrollY, which defers this branch by
                // at least one more 200 ms round.
                if (timeLineView.currentScrollY == timeLineView.getScrollY()) {
                    timeLineView.isTouching = false;
                    float minY;
                    // Snaps back into [minScrollY, maxScrollY] when the ScrollView stopped beyond
                    // either end, for example inside the spacer below 00:00.
                    if (timeLineView.currentScrollY >= timeLineView.maxScrollY) {
                        timeLineView.currentScrollY = (int) timeLineView.maxScrollY;
                        minY = timeLineView.maxScrollY;
                        timeLineView.scrollTo(0, (int) minY);
                    } else if (timeLineView.currentScrollY <= timeLineView.minScrollY) {
                        timeLineView.currentScrollY = (int) timeLineView.minScrollY;
                        minY = timeLineView.minScrollY;
                        timeLineView.scrollTo(0, (int) minY);
                    }

                    // Reports stopTime, which onScrollChanged kept up to date during the scroll,
                    // together with the clamped offset.
                    if (timeLineView.scrollListener != null && !TextUtils.isEmpty(timeLineView.stopTime)) {
                        timeLineView.lastReportedTime = timeLineView.stopTime;
                        timeLineView.scrollListener.onScrollSettled(timeLineView.stopTime, timeLineView.currentScrollY);
                    }
                } else {
                    // Still moving: schedule the next sample 200 ms later and remember this offset
                    // for the comparison.
                    timeLineView.handler.sendEmptyMessageDelayed(1000, 200L);
                    timeLineView.currentScrollY = timeLineView.getScrollY();
                }
            } else if (what == 1001) {
                // The list comes from setTimeLineEventData, already sorted and merged.
                List events = (List) msg.obj;
                timeLineView.drawEventBars(events);
            }

        }
    }

    public ZasdBaseTimeLineView(Context context) {
        super(context);
        // The three constructors do identical setup. initDimensions casts the context to Activity,
        // so these views must be created with an Activity context or construction throws
        // ClassCastException.
        this.hourPositions = new HashMap(0);
        this.timeLabelViews = new ArrayList(0);
        this.eventViews = new ArrayList(0);
        this.handler = new TimeLineHandler(Looper.getMainLooper(), this);
        this.initDimensions(context);
    }

    public ZasdBaseTimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.hourPositions = new HashMap(0);
        this.timeLabelViews = new ArrayList(0);
        this.eventViews = new ArrayList(0);
        this.handler = new TimeLineHandler(Looper.getMainLooper(), this);
        this.initDimensions(context);
    }

    public ZasdBaseTimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hourPositions = new HashMap(0);
        this.timeLabelViews = new ArrayList(0);
        this.eventViews = new ArrayList(0);
        this.handler = new TimeLineHandler(Looper.getMainLooper(), this);
        this.initDimensions(context);
    }

    /**
     * 添加事件视图
     */
    private void addEventViews(List events, int multiplier) {
        // Null or empty input draws nothing. Otherwise each event goes to the first matching
        // branch below, so the order of the tests decides the column, and events that match no
        // branch are dropped.
        if (events != null && events.size() != 0) {
            List filteredEvents1 = new ArrayList();
            List filteredEvents2 = new ArrayList();
            List filteredEvents3 = new ArrayList();
            List filteredEvents4 = new ArrayList();
            List filteredEvents5 = new ArrayList();

            for (int i = 0; i < events.size(); ++i) {
                EventBean event = (EventBean) events.get(i);
                if (event.getEventId() == 100000) {
                    filteredEvents1.add(event);
                } else if (event.getEventId() == 100001) {
                    filteredEvents2.add(event);
                } else if (event.getEventId() == AlarmEventType.AUIDO_ALARM.getValue()) {
                    filteredEvents4.add(event);
                } else if (event.getEventId() == 103700) {
                    filteredEvents5.add(event);
                } else if (AppConstants.isOtherAlarmEvent(event.getEventId())) {
                    filteredEvents3.add(event);
                }
            }

            // Each column is merged on its own, so runs only join events of the same column.
            // mergeEvents expects the list latest first, and the filtering keeps the order of the
            // input.
            filteredEvents1 = this.mergeEvents(currentDay, filteredEvents1);
            filteredEvents2 = this.mergeEvents(currentDay, filteredEvents2);
            filteredEvents3 = this.mergeEvents(currentDay, filteredEvents3);
            filteredEvents4 = this.mergeEvents(currentDay, filteredEvents4);
            filteredEvents5 = this.mergeEvents(currentDay, filteredEvents5);

            int i;
            for (i = 0; i < filteredEvents1.size(); ++i) {
                EventBean event = (EventBean) filteredEvents1.get(i);
                View eventView = this.createEventView(event, multiplier);
                // Bars are positioned relative to their layer by createEventView; each layer uses
                // its own bar colour.
                eventView.setBackgroundColor(this.getResources().getColor(ColorRes.color_f252));
                this.layerOne.addView(eventView);
            }

            for (i = 0; i < filteredEvents2.size(); ++i) {
                EventBean event = (EventBean) filteredEvents2.get(i);
                View eventView = this.createEventView(event, multiplier);
                eventView.setBackgroundColor(this.getResources().getColor(ColorRes.color_fe78));
                this.layerTwo.addView(eventView);
            }

            for (i = 0; i < filteredEvents3.size(); ++i) {
                EventBean event = (EventBean) filteredEvents3.get(i);
                View eventView = this.createEventView(event, multiplier);
                eventView.setBackgroundColor(this.getResources().getColor(ColorRes.color_fdc5));
                this.layerThree.addView(eventView);
            }

            for (i = 0; i < filteredEvents4.size(); ++i) {
                EventBean event = (EventBean) filteredEvents4.get(i);
                View eventView = this.createEventView(event, multiplier);
                eventView.setBackgroundColor(this.getResources().getColor(ColorRes.color_9891));
                this.layerFour.addView(eventView);
            }

            for (i = 0; i < filteredEvents5.size(); ++i) {
                EventBean event = (EventBean) filteredEvents5.get(i);
                View eventView = this.createEventView(event, multiplier);
                eventView.setBackgroundColor(this.getResources().getColor(ColorRes.color_44c1));
                this.layerFive.addView(eventView);
            }
        }

    }

    /**
     * 添加列背景图层
     */
    private void addColumnLayers() {
        // An existing layer is reused, otherwise one is created. The rebuild methods null the
        // layers, so the first call after a rebuild creates fresh ones for the current
        // contentLayout.
        if (layerOne == null) {
            layerOne = new FrameLayout(context);
        }
        layerOne.setBackgroundColor(getResources().getColor(ColorRes.color_fae9));
        // Every column spans the scroll range: its height is maxScrollY - minScrollY and its top
        // is minScrollY + topPadding, the content Y of the latest shown time.
        LayoutParams params = new LayoutParams(this.columnWidth, (int) (this.maxScrollY - this.minScrollY));
        // Layers one to three start one, two and three column spacings to the right of leftMargin.
        // Layers four and five get no start margin here; updateColumnVisibility places them.
        params.setMarginStart(this.leftMargin + this.columnSpacing);
        params.topMargin = (int) this.minScrollY + this.topPadding;
        layerOne.setLayoutParams(params);
        // Removing before adding avoids adding a view that already has this parent, and it moves
        // the layer to the end of the child list, above earlier children.
        contentLayout.removeView(layerOne);
        contentLayout.addView(layerOne);

        if (layerTwo == null) {
            layerTwo = new FrameLayout(context);

        }
        layerTwo.setBackgroundColor(getResources().getColor(ColorRes.color_fcf4));
        params = new LayoutParams(this.columnWidth, (int) (this.maxScrollY - this.minScrollY));
        params.setMarginStart(this.leftMargin + this.columnSpacing * 2);
        params.topMargin = (int) this.minScrollY + this.topPadding;
        layerTwo.setLayoutParams(params);
        contentLayout.removeView(layerTwo);
        contentLayout.addView(layerTwo);

        if (layerThree == null) {
            layerThree = new FrameLayout(context);

        }
        layerThree.setBackgroundColor(getResources().getColor(ColorRes.color_fcf3));
        params = new LayoutParams(this.columnWidth, (int) (this.maxScrollY - this.minScrollY));
        params.setMarginStart(this.leftMargin + this.columnSpacing * 3);
        params.topMargin = (int) this.minScrollY + this.topPadding;
        layerThree.setLayoutParams(params);
        contentLayout.removeView(layerThree);
        contentLayout.addView(layerThree);

        if (layerFour == null) {
            layerFour = new FrameLayout(context);

        }
        layerFour.setBackgroundColor(getResources().getColor(ColorRes.color_eceb));
        params = new LayoutParams(this.columnWidth, (int) (this.maxScrollY - this.minScrollY));
        params.topMargin = (int) this.minScrollY + this.topPadding;
        layerFour.setLayoutParams(params);
        contentLayout.removeView(layerFour);
        contentLayout.addView(layerFour);

        if (layerFive == null) {
            layerFive = new FrameLayout(context);

        }
        layerFive.setBackgroundColor(getResources().getColor(ColorRes.color_e6f2));
        params = new LayoutParams(this.columnWidth, (int) (this.maxScrollY - this.minScrollY));
        params.topMargin = (int) this.minScrollY + this.topPadding;
        layerFive.setLayoutParams(params);
        contentLayout.removeView(layerFive);
        contentLayout.addView(layerFive);
    }

    /**
     * 绘制小时刻度线
     */
    private void drawHourLines(boolean showMinutes) {
        // Walks from startHour down to 0, so labels run from the latest hour at the top to 00:00
        // at the bottom. The enclosing loop runs once and returns after the spacer is added.
        int hour = startHour;

        while (true) {
            while (hour >= 0) {
                // Unboxing needs an entry for every hour from startHour to 0, which
                // computeHourPositions provides; drawing before it has run throws
                // NullPointerException here.
                int hourY = (Integer) hourPositions.get(hour);
                TextView timeLabel = new TextView(context);
                timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
                timeLabel.setTextColor(context.getResources().getColor(ColorRes.color_979797));
                // Zero-pads one-digit hours, so 7 gives 07:00; startHour 24 gives 24:00.
                if (hour < 10) {
                    timeLabel.setText("0" + hour + ":00");
                } else {
                    timeLabel.setText(hour + ":00");
                }

                LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, labelTextHeight);
                labelParams.setMarginStart(labelLeftMargin + this.getResources().getDimensionPixelSize(DimenRes.dimen_2));
                // Centres the label text vertically on the hour line.
                labelParams.topMargin = hourY - labelTextHeight / 2;
                timeLabel.setLayoutParams(labelParams);
                contentLayout.addView(timeLabel);
                View horizontalLine = new View(context);
                // The hour tick spans from the left edge to labelLeftMargin, the same inset at
                // which the label starts.
                LayoutParams lineParams = new LayoutParams(labelLeftMargin, lineHeight);
                lineParams.topMargin = hourY;
                horizontalLine.setLayoutParams(lineParams);
                horizontalLine.setBackgroundColor(context.getResources().getColor(ColorRes.color_979797));
                contentLayout.addView(horizontalLine);
                timeLabelViews.add(timeLabel);
                timeLabelViews.add(horizontalLine);
                // Nine ticks split the hour into tenths, one every six minutes, going downward
                // toward earlier times. Hour 0 gets none, since nothing lies below 00:00.
                if (showMinutes) {
                    for (int minute = 1; minute < 10; ++minute) {
                        if (hour == 0) {
                            break;
                        }

                        // hourHeight / 10 is integer division: hourHeight 725 gives 72 px steps,
                        // so the ninth tick sits at 648 px rather than 652.5 px below the hour
                        // line.
                        int minuteY = hourHeight / 10 * minute + hourY;
                        // The fifth tick lies half an hour below the hour line, so it is labelled
                        // with the previous hour: below the 10:00 line it reads 09:30.
                        if (minute == 5) {
                            TextView halfHourLabel = new TextView(context);
                            halfHourLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
                            halfHourLabel.setTextColor(context.getResources().getColor(ColorRes.color_979797));
                            int displayHour = hour - 1;
                            if (displayHour < 10) {
                                halfHourLabel.setText("0" + displayHour + ":30");
                            } else {
                                halfHourLabel.setText(displayHour + ":30");
                            }

                            LayoutParams halfLabelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, labelTextHeight);
                            halfLabelParams.setMarginStart(labelLeftMargin + this.getResources().getDimensionPixelSize(DimenRes.dimen_2));
                            halfLabelParams.topMargin = minuteY - labelTextHeight / 2;
                            halfHourLabel.setLayoutParams(halfLabelParams);
                            contentLayout.addView(halfHourLabel);
                        }

                        View minuteLine = new View(context);
                        // Half-hour ticks use halfHourLineWidth; the other minute ticks use
                        // minorLineWidth.
                        LayoutParams minuteParams = new LayoutParams(minute == 5 ? halfHourLineWidth : minorLineWidth, lineHeight);
                        minuteParams.topMargin = minuteY;
                        minuteLine.setLayoutParams(minuteParams);
                        minuteLine.setBackgroundColor(context.getResources().getColor(ColorRes.color_979797));
                        contentLayout.addView(minuteLine);
                        timeLabelViews.add(minuteLine);
                    }
                }
                hour--;
            }

            // Adds six hours of empty height below 00:00 so the content reaches past maxScrollY
            // and the view can scroll that far.
            View placeholderView = new View(context);
            LayoutParams spacerParams = new LayoutParams(screenWidth, hourHeight * 6);
            spacerParams.gravity = Gravity.BOTTOM;
            spacerParams.topMargin = (int) maxScrollY;
            placeholderView.setLayoutParams(spacerParams);
            contentLayout.addView(placeholderView);
            return;
        }
    }

    /**
     * 添加基础背景图层
     */
    private void addBaseBackground() {
        // Base strip at leftMargin, covering the same vertical range as the column layers that
        // addColumnLayers places to its right.
        View baseLayer = new View(context);
        baseLayer.setBackgroundColor(getResources().getColor(ColorRes.time_line_base_bg));
        LayoutParams params = new LayoutParams(this.columnWidth, (int) (this.maxScrollY - this.minScrollY));
        params.setMarginStart(this.leftMargin);
        params.topMargin = (int) this.minScrollY + this.topPadding;
        baseLayer.setLayoutParams(params);
        contentLayout.addView(baseLayer);
    }

    /**
     * 绘制事件条形图
     * 
     * @param events 事件列表
     */
    private void drawEventBars(List events) {
        // Draws one bar per event directly into contentLayout, not into a column layer; this is
        // the path that message 1001 takes for the list from setTimeLineEventData.
        if (events != null && events.size() != 0) {
            for (int i = 0; i < events.size(); ++i) {
                String createTime = ((EventBean) events.get(i)).getCreateTime();// 事件开始时间
                String endTime  = ((EventBean) events.get(i)).getEndTime();// 事件结束时间
                // Later times have smaller Y, so endY is the top of the bar and startY its bottom;
                // abs keeps the height positive even if the two are reversed.
                float startY = this.timeToPosition(createTime); // 开始的位置坐标
                float endY = this.timeToPosition(endTime);// 结束的位置坐标
                float height = Math.abs(startY - endY);// 计算出高度
                // An event whose start and end map to the same pixel still gets a minimum height
                // so that it stays visible.
                if (height == 0.0F) {
                    height = getResources().getDimensionPixelSize(DimenRes.dimen_2);
                }

                View eventBar = new View(this.getContext());
                LayoutParams params = new LayoutParams(this.eventBarWidth, (int) height);
                // timeToPosition subtracts topPadding; adding it back turns a scroll offset into
                // content Y.
                params.topMargin = (int) (endY + this.topPadding);
                params.setMarginStart(this.leftMargin);
                eventBar.setLayoutParams(params);
                eventBar.setBackgroundColor(this.getResources().getColor(ColorRes.color_33));
                this.contentLayout.addView(eventBar);
                this.eventViews.add(eventBar);
            }
        }

    }

    /**
     * 绘制录像条形图
     * 
     * @param records 录像记录列表
     */
    private void drawRecordBars(List records) {
        // Each record gets a full-width tinted band and a column-width strip at leftMargin, both
        // spanning from its end time at the top to its start time at the bottom.
        if (records != null && records.size() > 0) {
            int i;
            for (i = 0; i < records.size(); ++i) {
                float startY = this.timeToPosition(((RecordBean) records.get(i)).getStartTime());
                float endY = this.timeToPosition(((RecordBean) records.get(i)).getEndTime());
                float height = Math.abs(startY - endY);
                if (height == 0.0F) {
                    // A zero-length record still gets a minimum height.
                    height = getResources().getDimensionPixelSize(DimenRes.dimen_1);
                }

                View recordBar = new View(this.getContext());
                LayoutParams params = new LayoutParams(this.screenWidth, (int) height);
                params.topMargin = (int) (this.topPadding + endY);
                recordBar.setLayoutParams(params);
                recordBar.setBackgroundColor(this.getResources().getColor(ColorRes.color_1a07));
                this.contentLayout.addView(recordBar);
                View verticalLine = new View(this.getContext());
                LayoutParams lineParams = new LayoutParams(this.columnWidth, (int) height);
                lineParams.topMargin = (int) (endY + this.topPadding);
                lineParams.setMarginStart(this.leftMargin);
                verticalLine.setLayoutParams(lineParams);
                verticalLine.setBackgroundColor(this.getResources().getColor(ColorRes.color_C6E0EF));
                this.contentLayout.addView(verticalLine);
            }

            Log.d("HMTimeLineViewBase", "drawTimeLineVideoView timeLineVideoListSize = " + records.size() + " currentDay = " + this.currentDay + " stopTime = " + this.stopTime + " latestTime = " + this.latestTime);
        } else {
            // With no records, the play listener is told an empty time.
            this.playTimeLineListener.onTimeLocated("");
        }

        // Hour labels and ticks were added before these bands, so they are raised above them
        // again.
        if (this.timeLabelViews != null && this.timeLabelViews.size() > 0) {
            for (int i = 0; i < this.timeLabelViews.size(); ++i) {
                ((View) this.timeLabelViews.get(i)).bringToFront();
            }
        }

    }

    /**
     * 统计3个参数中true的个数
     * 
     * @return true的数量
     */
    private int countTrueOfThree(boolean boolean1, boolean boolean2, boolean boolean3) {
        // Used by updateColumnVisibility to count how many earlier columns are visible.
        int trueCount = 0;
        if (boolean1) {
            ++trueCount;
        }

        if (boolean2) {
            ++trueCount;
        }

        if (boolean3) {
            ++trueCount;
        }

        return trueCount;
    }

    /**
     * 统计4个参数中true的个数
     * 
     * @return true的数量
     */
    private int countTrueOfFour(boolean boolean1, boolean boolean2, boolean boolean3, boolean boolean4) {
        // Extends the three-way count with the fourth flag for the fifth column.
        int trueCount = this.countTrueOfThree(boolean1, boolean2, boolean3);
        if (boolean4) {
            ++trueCount;
        }

        return trueCount;
    }

    /**
     * 初始化尺寸参数
     * 从资源文件中读取所有尺寸配置
     */
    private void initDimensions(Context context) {
        timeBean = new TimeBean();
        scroller = new Scroller(context);
        contentLayout = new FrameLayout(context);
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // screenWidth is the full display width; it sizes the record bands and the spacer below
        // 00:00.
        screenWidth = dm.widthPixels;
        labelLeftMargin = getResources().getDimensionPixelSize(DimenRes.dimen_10);
        halfHourLineWidth = getResources().getDimensionPixelSize(DimenRes.dimen_7);
        minorLineWidth = getResources().getDimensionPixelSize(DimenRes.dimen_4);
        lineHeight = getResources().getDimensionPixelSize(DimenRes.dimen_1);
        labelTextSize = getResources().getDimensionPixelSize(DimenRes.dimen_size_12);
        labelTextHeight = getResources().getDimensionPixelSize(DimenRes.dimen_18);

        hourHeight = getResources().getDimensionPixelSize(DimenRes.dimen_240);
        topPadding = getResources().getDimensionPixelSize(DimenRes.dimen_60);
        // Event bars are exactly one column wide because both widths come from the same resource.
        columnWidth = eventBarWidth = getResources().getDimensionPixelSize(DimenRes.dimen_13);

        listItemHeight = getResources().getDimensionPixelSize(DimenRes.dimen_56);
        listHeight = getResources().getDimensionPixelSize(DimenRes.dimen_100);
        timeLabelWidth = getResources().getDimensionPixelSize(DimenRes.dimen_40);
        smallSpacing = getResources().getDimensionPixelSize(DimenRes.dimen_10);
        tinySpacing = getResources().getDimensionPixelSize(DimenRes.dimen_10);
        // Integer division: hourHeight 720 gives 5 seconds per pixel, hourHeight 0 throws
        // ArithmeticException, and any value above 3600 gives 0.
        secondsPerPixel = 3600 / hourHeight; // 每像素对应的秒数
        // Milliseconds covered by a fixed pixel distance: 30 px at 5 s per pixel gives 150000 ms.
        stepDuration = (long) (getResources().getDimensionPixelSize(DimenRes.dimen_10) * secondsPerPixel * 1000);
        leftMargin = getResources().getDimensionPixelSize(DimenRes.dimen_84);
        contentWidth = getResources().getDimensionPixelSize(DimenRes.dimen_201);
        columnSpacing = getResources().getDimensionPixelSize(DimenRes.dimen_28);
        alarmIndicatorWidth = getResources().getDimensionPixelSize(DimenRes.dimen_110);
        this.setVerticalScrollBarEnabled(false);
    }

    // 时间轴起始小时（0-24）
    private int startHour;
    
    /**
     * 更新时间轴起始小时
     * 当天：从最新时间所在的小时开始
     * 非当天：从24小时开始（显示全天）
     */
    private void updateStartHour() {
        // Other days show the whole axis from 24:00 with no offset.
        if (!this.isToday) {
            startHour = 24;
            currentTimeOffset = 0.0F;
        } else {
            // 当天模式 - 从最新时间开始
            timeBean = ZJUtil.parseTime(this.latestTime);
            // Requires latestTime to be set in today mode, because the parsed hour, minute and
            // second are read directly.
            int minute = this.timeBean.getMinute();
            int second = this.timeBean.getSecond();
            startHour = this.timeBean.getHour();
            // This reduces to the minute and second offsets plus topPadding, each product divided
            // in integer math. For hourHeight 720, topPadding 120 and a latest time of 14:30:00 it
            // gives 360 + 0 + 120 = 480.
            currentTimeOffset = hourHeight - ((float) hourHeight - minute * hourHeight / 60 - second * hourHeight / 3600 - topPadding);
        }
    }

    /**
     * 计算每个小时的Y轴位置
     * 
     * 核心功能：建立时间与Y轴位置的映射关系
     * 计算逻辑：从起始小时到0点，每个小时增加hourHeight像素
     */
    private void computeHourPositions() {
        // startHour and currentTimeOffset must be current before the positions are built.
        this.updateStartHour();
        // Starting Y before the first hour is added: currentTimeOffset when unlocked, or shifted
        // up by scrollOffset when locked. On other days currentTimeOffset is 0, so both locked
        // branches amount to -scrollOffset + currentTimeOffset.
        int lastHour = (int) (isLocked ? (isToday ? -scrollOffset + currentTimeOffset : -scrollOffset) : currentTimeOffset);

        // 从起始小时到0点，依次计算每个小时的Y轴位置
        // 小时越大，Y轴位置越小（因为时间轴是从上到下，时间从晚到早）
        for (int hour = startHour; hour >= 0; hour--) {
            // Each earlier hour lies one hourHeight further down. On another day with offset 0 and
            // hourHeight 720, hour 24 gets 720, hour 23 gets 1440 and hour 0 gets 18000.
            lastHour += hourHeight;
            hourPositions.put(hour, lastHour);
        }
        
        // 当天模式：额外添加下一个小时的位置
        if (isToday) {
            // Puts startHour + 1 one hour above startHour, so that times in the hour after
            // startHour still resolve in timeToPosition.
            int nextHourPosition = (Integer) hourPositions.get(startHour);
            hourPositions.put(startHour + 1, nextHourPosition - hourHeight);
        }

        // 计算Y轴滚动范围
        minScrollY = ((Integer) hourPositions.get(startHour)).intValue() - (isToday ? currentTimeOffset : topPadding);
        // Both bounds equal timeToPosition of the axis ends. With hourHeight 720, topPadding 120
        // and a latest time of 14:30:00 (offset 480), hour 14 sits at 1200, so minScrollY is 720,
        // the position of 14:30:00. Hour 0 sits at 11280, so maxScrollY is 11160, the position of
        // 00:00:00.
        maxScrollY = ((Integer) hourPositions.get(0)).intValue() - topPadding;
    }

    /**
     * 创建事件视图
     * 
     * @return 事件视图
     */
    private View createEventView(EventBean event, int multiplier) {
        // Height is computed as in drawEventBars but with a smaller minimum. The view is only
        // sized and positioned; the caller colours it and adds it to a layer.
        String createTime = event.getCreateTime();
        String endTime = event.getEndTime();
        float startY = this.timeToPosition(createTime);
        float endY = this.timeToPosition(endTime);
        float height = Math.abs(startY - endY);
        if (height == 0.0F) {
            height = getResources().getDimensionPixelSize(DimenRes.dimen_1);
        }

        View eventView = new View(this.getContext());
        LayoutParams params = new LayoutParams(this.eventBarWidth, (int) height);
         // Places the bar inside its layer, which has its own top offset. The shift depends on
         // multiplier: 1 subtracts 3 × topPadding from endY, and 2 subtracts 7 × topPadding. No
         // start margin is set, so the bar sits at the layer's left edge.
         params.topMargin = (int) (endY - (float) (this.topPadding * (multiplier * 4 - 1)));
        eventView.setLayoutParams(params);
        this.eventViews.add(eventView);
        return eventView;
    }

    /**
     * 重建整个时间轴
     * 
     * @param showMinutes 是否显示分钟刻度线
     */
    protected void rebuildTimeLine(boolean showMinutes) {
        // Empties the old container and nulls the five layers so that the next addColumnLayers
        // creates new ones; a fresh FrameLayout then replaces contentLayout.
        contentLayout.removeAllViews();
        this.timeLabelViews.clear();
        this.layerOne = null;
        this.layerTwo = null;
        this.layerThree = null;
        this.layerFour = null;
        this.layerFive = null;
        contentLayout = new FrameLayout(context);
        // Order matters: positions and the scroll range must exist before lines and the base strip
        // are placed, because both read hourPositions, minScrollY and maxScrollY.
        this.computeHourPositions();
        this.drawHourLines(showMinutes);
        this.addBaseBackground();
        // ScrollView accepts a single child, so the old container is removed before the new one is
        // attached.
        this.removeAllViews();
        this.addView(contentLayout);
    }

    /**
     * 绑定点击监听器
     * 
     * 功能：
     * 1. 区分点击和滑动操作
     * 2. 按下不足200ms或总移动距离小于阈值时视为点击，跳转到指定时间
     */
    protected void bindClickListener(RoundedImageView imageView, final String time) {
        // Turns a tap on the image into a jump of the axis to the given time, while a drag stays a
        // scroll.
        imageView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ZasdBaseTimeLineView.this.isTouching = true;
                        ZasdBaseTimeLineView.this.lastTouchX = event.getX();
                        ZasdBaseTimeLineView.this.lastTouchY = event.getY();
                        ZasdBaseTimeLineView.this.totalMoveX = 0.0F;
                        ZasdBaseTimeLineView.this.totalMoveY = 0.0F;
                        ZasdBaseTimeLineView.this.touchDownTime = System.currentTimeMillis();
                        break;
                    
                    case MotionEvent.ACTION_UP:
                        long currentTime = System.currentTimeMillis();
                        // && binds tighter than ||, so this means a quick press or a small total
                        // move. A 150 ms press that moved 100 px still counts as a tap, and so
                        // does a 1 s press that moved under 20 px on both axes.
                        if (currentTime - ZasdBaseTimeLineView.this.touchDownTime < 200L || ZasdBaseTimeLineView.this.totalMoveX < 20.0F && ZasdBaseTimeLineView.this.totalMoveY < 20.0F) {
                            ZasdBaseTimeLineView.this.smoothScrollToTime(time);
                            ZasdBaseTimeLineView.this.isTouching = false;
                        }

                        // A settle check is scheduled after every release, tap or not, so a drag
                        // that started on the image still ends with onScrollSettled.
                        ZasdBaseTimeLineView.this.handler.sendEmptyMessageDelayed(1000, 200L);
                        break;
                    
                    case MotionEvent.ACTION_MOVE:
                        ZasdBaseTimeLineView.this.totalMoveX = ZasdBaseTimeLineView.this.totalMoveX + Math.abs(event.getX() - ZasdBaseTimeLineView.this.lastTouchX);
                        ZasdBaseTimeLineView.this.totalMoveY = ZasdBaseTimeLineView.this.totalMoveY + Math.abs(event.getY() - ZasdBaseTimeLineView.this.lastTouchY);
                        ZasdBaseTimeLineView.this.lastTouchX = event.getX();
                        ZasdBaseTimeLineView.this.lastTouchY = event.getY();
                }

                // Returning false while locked leaves the event unconsumed.
                return ZasdBaseTimeLineView.this.isLocked ? false : true;
            }
        });
    }

    /**
     * Only the position map and scroll range are recomputed; views already placed keep their
     * margins until the axis is rebuilt.
     */
    protected void setDisplayMode(boolean locked, int offset) {
        this.isLocked = locked;
        this.scrollOffset = offset;
        this.computeHourPositions();
    }

    /**
     * 更新列可见性
     */
    protected void updateColumnVisibility(boolean level1, boolean level2, boolean level3, boolean level4, boolean level5) {
        // Packs visible columns to the left: each visible layer is placed at leftMargin +
        // columnSpacing × (visible layers before it + 1), so hidden columns leave no gap. The
        // layers must exist, meaning refreshEvents or addColumnLayers has run since the last
        // rebuild.
        if (level1) {
            layerOne.setVisibility(VISIBLE);
        } else {
            layerOne.setVisibility(GONE);
        }

        LayoutParams params;
        if (level2) {
            layerTwo.setVisibility(VISIBLE);
            params = (LayoutParams) layerTwo.getLayoutParams();
            if (level1) {
                params.setMarginStart(this.leftMargin + this.columnSpacing * 2);
            } else {
                params.setMarginStart(this.leftMargin + this.columnSpacing);
            }

            layerTwo.setLayoutParams(params);
        } else {
            layerTwo.setVisibility(GONE);
        }

        if (level3) {
            layerThree.setVisibility(VISIBLE);
            params = (LayoutParams) layerThree.getLayoutParams();
            if (!level1 && !level2) {
                params.setMarginStart(this.leftMargin + this.columnSpacing);
            } else if (level1 && level2) {
                params.setMarginStart(this.leftMargin + this.columnSpacing * 3);
            } else {
                params.setMarginStart(this.leftMargin + this.columnSpacing * 2);
            }

            layerThree.setLayoutParams(params);
        } else {
            layerThree.setVisibility(GONE);
        }

        if (level4) {
            layerFour.setVisibility(VISIBLE);
            params = (LayoutParams) layerFour.getLayoutParams();
            if (!level1 && !level2 && !level3) {
                params.setMarginStart(this.leftMargin + this.columnSpacing);
            } else if (this.countTrueOfThree(level1, level2, level3) == 2) {
                params.setMarginStart(this.leftMargin + this.columnSpacing * 3);
            } else {
                params.setMarginStart(this.leftMargin + this.columnSpacing * (this.countTrueOfThree(level1, level2, level3) + 1));
            }

            layerFour.setLayoutParams(params);
        } else {
            layerFour.setVisibility(GONE);
        }

        if (level5) {
            layerFive.setVisibility(VISIBLE);
            params = (LayoutParams) layerFive.getLayoutParams();
            if (!level1 && !level2 && !level3 && !level4) {
                params.setMarginStart(this.leftMargin + this.columnSpacing);
            } else if (this.countTrueOfFour(level1, level2, level3, level4) == 2) {
                params.setMarginStart(this.leftMargin + this.columnSpacing * 3);
            } else {
                // Example: with only layers two, four and five visible, layer two sits at one
                // spacing, layer four at two and layer five at three.
                params.setMarginStart(this.leftMargin + this.columnSpacing * (this.countTrueOfFour(level1, level2, level3, level4) + 1));
            }

            layerFive.setLayoutParams(params);
        } else {
            layerFive.setVisibility(GONE);
        }

    }

    /**
     * 平滑滚动到指定时间
     * 
     * @param time 时间字符串（格式：yyyy-MM-dd HH:mm:ss）
     */
    public void smoothScrollToTime(String time) {
        Log.i("HMTimeLineViewBase", "smoothScroll: time:" + time);
        // timeToPosition already returns a scroll offset, so it goes straight to smoothScrollTo;
        // an unparseable time gives 0, the top of the content.
        float position = this.timeToPosition(time);
        this.smoothScrollTo(0, (int) position);
        this.playTimeLineListener.onTimeLocated(time);
        // Reparsing sets currentHour, the anchor that updateTimeFromScroll uses while the animated
        // scroll moves.
        timeBean = ZJUtil.parseTime(time);
        this.currentHour = this.timeBean.getHour();
    }

    public void computeScroll() {
        // Forwards the Scroller position while its animation runs, and invalidates so that the
        // next frame continues it.
        if (this.scroller.computeScrollOffset()) {
            this.smoothScrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            this.invalidate();
        }

        super.computeScroll();
    }

    public void fling(int velocityY) {
        // Flings run at a quarter of the requested velocity; when locked or blocked, a zero
        // velocity is passed instead.
        if (!this.isLocked && !this.isFlingBlocked) {
            super.fling(velocityY / 4);
        } else {
            super.fling(0);
        }

    }

    protected void refreshEvents(List events, int level) {
        // Layers must be in place before bars are added to them; level is passed on as the
        // multiplier for bar offsets.
        this.addColumnLayers();
        this.addEventViews(events, level);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked, this view takes every touch before its children see it.
        return this.isLocked ? true : super.onInterceptTouchEvent(ev);
    }

    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    /**
     * 滚动变化回调
     * 
     * 功能：
     * 1. 检测滚动边界（是否到达最顶部或最底部）
     * 2. 更新当前时间
     * 3. 通知外部监听器
     */
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Only the vertical offset t matters. The edge cases report the clamped bound rather than
        // t, and the middle case derives a time from t.
        if ((float) t <= this.minScrollY) {
            // At or above the top limit, the time is reported as the latest time in today mode,
            // otherwise as 24:00:00 of currentDay.
            String time = this.isToday ? this.latestTime : this.currentDay + " 24:00:00";
            this.stopTime = time;
            // The anchor becomes the top hour, which always has a map entry, so later middle-range
            // conversions start from it.
            this.currentHour = this.isToday ? this.startHour : 24;
            if (this.scrollListener != null) {
                this.scrollListener.onTimeChanged(time, (int) this.minScrollY);
            }
        } else if ((float) t >= this.maxScrollY) {
            String timex = this.currentDay + " 00:00:00";
            this.stopTime = timex;
            // 00:00 is the bottom bound, and hour 0 becomes the anchor.
            this.currentHour = 0;
            if (this.scrollListener != null) {
                this.scrollListener.onTimeChanged(timex, (int) this.maxScrollY);
            }
        } else {
            this.updateTimeFromScroll(t);
        }

    }

    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels any pending settle check, so onScrollSettled is not sent in
                // the middle of a drag.
                this.handler.removeMessages(1000);
                this.isTouching = true;
                if (this.scrollListener != null) {
                    this.scrollListener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel starts the 200 ms settle polling; a fling that continues after
                // release keeps it polling until the offset stops changing.
                this.handler.sendEmptyMessageDelayed(1000, 200L);
        }

        return super.onTouchEvent(ev);
    }

    /**
     * 将时间字符串转换为Y轴位置
     * 
     * 计算逻辑：
     * 1. 使用ZJUtil.parseTime()解析时间字符串为TimeBean对象
     * 2. 按小时、分、秒顺序提取各个部分
     * 3. 根据小时从hourPositions中获取该小时对应的Y轴位置
     * 4. 减去该小时中已过去的部分（分和秒转换为像素）
     * 5. 减去顶部padding
     * 
     * @param time 时间字符串（格式：yyyy-MM-dd HH:mm:ss）
     * @return Y轴位置（像素）
     */
    public float timeToPosition(String time) {
        // Returns 0 for an empty string, and also before the map has been built.
        if (TextUtils.isEmpty(time)) {
            return 0.0F;
        } else if (this.hourPositions == null || this.hourPositions.size() == 0) {
            return 0.0F;
        } else {
            if (this.timeBean == null) {
                this.timeBean = new TimeBean();
            }

            try {
                // 1. 使用TimeBean解析时间字符串
                this.timeBean = ZJUtil.parseTime(time);
                // Overwrites the shared timeBean, so any caller reading it afterwards sees this
                // time.
                int hour = this.timeBean.getHour();
                int minute = this.timeBean.getMinute();
                int second = this.timeBean.getSecond();
                
                // 2. 获取该小时对应的基础Y轴位置
                float hourPosition = (float) (Integer) this.hourPositions.get(hour);
                
                // 3. 减去该小时中已过去的部分（分和秒转换为像素）
                float minuteOffset = minute * this.hourHeight / 60;
                // Both products are computed in int and truncated before the float conversion. For
                // hourHeight 720, the time 10:15:30 gives 180 and 6 px; with hour 10 at 10800 and
                // topPadding 120 the result is 10800 - 180 - 6 - 120 = 10494.
                float secondOffset = second * this.hourHeight / 3600;
                
                // 4. Y轴位置 = 小时基础位置 - 分钟偏移 - 秒偏移 - 顶部padding
                float position = hourPosition - minuteOffset - secondOffset - (float) this.topPadding;
                return position;
            } catch (Exception e) {
                // A missing hour entry unboxes null and throws NullPointerException, which is
                // caught here and yields 0, the top of the content.
                e.printStackTrace();
                return 0.0F;
            }
        }
    }

    /**
     * Builds the anchor as currentHour:00:00 on currentDay, then moves from it by the pixel
     * distance between scrollY and that hour's line.
     */
    public void updateTimeFromScroll(int scrollY) {
        try {
            String hourStr;
            if (this.currentHour < 10) {
                hourStr = "0" + this.currentHour;
            } else {
                hourStr = "" + this.currentHour;
            }

            String tstr = this.currentDay + " " + hourStr + ":00:00";
            long timestamp = ZJUtil.dateToStamp(tstr);
            // Seconds = (scrollY + topPadding - hour line) × 3600 / hourHeight, then × 1000 for
            // milliseconds. With hourHeight 720, topPadding 120 and hour 10 at 10800, scrollY
            // 10860 gives 180 px = 900 s, so 09:45:00; scrollY 10500 gives -180 px, so 10:15:00.
            long timestamp1 = timestamp - (long) ((scrollY + this.topPadding - (Integer) this.hourPositions.get(this.currentHour)) * 3600 / this.hourHeight) * 1000L;
            String time = ZJUtil.stampToDate(timestamp1);
            this.stopTime = time;
            if (this.scrollListener != null && !TextUtils.isEmpty(this.stopTime)) {
                this.scrollListener.onTimeChanged(this.stopTime, scrollY);
            }

            // The hour of the new time becomes the anchor, so the next call measures from the hour
            // the offset is now in.
            this.timeBean = ZJUtil.parseTime(this.stopTime);
            if (this.timeBean != null) {
                this.currentHour = this.timeBean.getHour();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The argument is used as a Y offset in the same space as the results of timeToPosition; the 1
     * px line starts just right of the base column.
     */
    protected void setAlarmPicIndicate(int hour) {
        View line = new View(this.getContext());
        LayoutParams params = new LayoutParams(this.alarmIndicatorWidth, 1);
        params.topMargin = hour + this.topPadding;
        params.setMarginStart(this.leftMargin + this.columnWidth);
        line.setLayoutParams(params);
        line.setBackgroundColor(this.getResources().getColor(ColorRes.time_line_pic_indicate));
        this.contentLayout.addView(line);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setPlayTimeLineListener(PlayTimeLineListener listener) {
        this.playTimeLineListener = listener;
    }

    /**
     * 设置时间轴事件数据
     * 
     * 处理流程：
     * 1. 添加最新事件到列表
     * 2. 启用旧版归并排序
     * 3. 按时间倒序排序（从晚到早）
     * 4. 合并相近的事件
     * 5. 发送消息到Handler绘制事件
     */
    protected void setTimeLineEventData(List<EventBean> events) {
        // Null or empty input is ignored even when latestEvent is set. The caller's list is
        // changed: latestEvent is appended and the list is sorted in place.
        if (events != null && events.size() > 0) {
            // 添加最新事件到列表
            if (this.latestEvent != null) {
                events.add(this.latestEvent);
            }

            // 启用旧版归并排序
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            
            // 按事件生成时间倒叙排列
            Collections.sort(events, new Comparator<EventBean>() {
                // A later time string sorts first; plain string order matches time order because
                // the fields of yyyy-MM-dd HH:mm:ss are fixed width.
                public int compareByCreateTime(EventBean a, EventBean b) {
                    return b.getCreateTime().compareTo(a.getCreateTime());
                }

                @Override
                public int compare(EventBean lhs, EventBean rhs) {
                    return compareByCreateTime(lhs, rhs);
                }
            });
            // 合并时间相近的事件
            List<EventBean> eventList = this.mergeEvents(this.currentDay, events);
            // 更新最新事件引用
            this.latestEvent = eventList.get(0);

            // 通过Handler绘制事件
            this.handler.sendMessage(this.handler.obtainMessage(1001, eventList));
        }

    }

    /**
     * 设置时间轴录像数据
     * 将录像数据转换为条形图显示
     */
    protected void setTimeLineVideoData(List<RecordBean> recordList) {
        // Records are drawn as given; mergeRecords is not applied on this path.
        this.drawRecordBars(recordList);
    }

    /**
     * 重建空时间轴
     * 只绘制基础的时间轴结构，不显示事件条形图
     */
    protected void rebuildEmptyTimeLine() {
        // Unlike rebuildTimeLine, this empties and reuses the existing contentLayout and draws no
        // minute ticks. The layers are nulled afterwards so that the next addColumnLayers creates
        // them anew.
        contentLayout.removeAllViews();
        this.computeHourPositions();
        this.drawHourLines(false);
        this.addBaseBackground();
        this.removeAllViews();
        this.addView(contentLayout);
        this.layerOne = null;
        this.layerTwo = null;
        this.layerThree = null;
        this.layerFour = null;
        this.layerFive = null;
    }

    /**
     * 定位到指定时间
     * 
     * 功能：
     * 1. 更新当前小时标记
     * 2. 延迟500ms后根据时间计算Y轴位置并滚动
     * 3. 通知播放时间轴监听器
     * 
     * @param time 时间字符串（格式：yyyy-MM-dd HH:mm:ss）
     */
    protected void locateTime(String time) {
        // currentHour is set at once, so scroll changes before the delayed scroll already use this
        // hour as the anchor.
        if (!TextUtils.isEmpty(time)) {
            this.timeBean = ZJUtil.parseTime(time);
            if (this.timeBean != null) {
                this.currentHour = this.timeBean.getHour();
            }

            // 延迟500ms后滚动
            this.handler.postDelayed(new Runnable() {
                public void run() {
                    // The position is computed when the runnable runs, from whatever hourPositions
                    // holds 500 ms later.
                    int position = (int) ZasdBaseTimeLineView.this.timeToPosition(time);
                    ZasdBaseTimeLineView.this.scrollTo(0, position);
                }
            }, 500L);
        }

        Log.i("HMTimeLineViewBase", "locateCurTime: currentTime:" + time);
        // The listener is told even when time is empty and no scroll is scheduled.
        this.playTimeLineListener.onTimeLocated(time);
    }

    /**
     * 合并事件列表
     * 
     * 合并逻辑：
     * - 遍历事件列表，如果相邻事件的间隔小于35秒，则合并
     * - 合并后的事件保留该组最晚的结束时间和最后一个事件的开始时间
     * - 其他属性（类型、ID等）取该组最后一个事件的值
     * 
     * @param day 当前日期
     * @param events 原始事件列表
     * @return 合并后的事件列表
     */
    protected List mergeEvents(String day, List events) {
        // Expects events latest first. A run keeps the earliest createTime and the latest end. The
        // gap tested is the run's start minus the next event's end, and a gap of 35 s or more
        // closes the run. Null or empty input gives an empty list; any other input gives at least
        // one merged event.
        List mergedEvents = new ArrayList();
        if (events != null && events.size() > 0) {
            // 初始化第一个事件的变量
            String startTime = ((EventBean) events.get(0)).getCreateTime();
            String endTime = ((EventBean) events.get(0)).getEndTime();
            int eventType = ((EventBean) events.get(0)).getEventType();
            int indexType = ((EventBean) events.get(0)).getEventId();
            String cloudEid = ((EventBean) events.get(0)).getCloudEid();
            String localEid = ((EventBean) events.get(0)).getLocalEid();
            String deviceId = ((EventBean) events.get(0)).getDeviceId();
            // Only the first event's end is clamped, to 23:59:59 of day, when its end date differs
            // from day.
            String eventDate = endTime.split(" ")[0];
            if (!eventDate.equals(day)) {
                endTime = day + " 23:59:59";
            }

            for (int i = 1; i < events.size(); ++i) {
                EventBean event = (EventBean) events.get(i);
                String createTime = event.getCreateTime();
                String eventEndate = event.getEndTime();
                int type = event.getEventType();
                int index = event.getEventId();
                String ceid = event.getCloudEid();
                String leid = event.getLocalEid();
                String did = event.getDeviceId();
                long startTimeStamp = ZJUtil.dateToStamp(startTime);
                long endTimeStamp = ZJUtil.dateToStamp(eventEndate);
                long timeDiff = startTimeStamp - endTimeStamp;
                // Example: A 10:05:00–10:06:00, B 10:04:00–10:04:40, C 09:50:00–09:51:00. The gap
                // from A to B is 20 s, so B joins and the run becomes 10:04:00–10:06:00. The gap
                // from B to C is 13 min, so that run is emitted, and C starts a new run that is
                // emitted after the loop as 09:50:00–09:51:00.
                if (timeDiff >= 35000L) {
                    EventBean mergedEvent = new EventBean();
                    mergedEvent.setCreateTime(startTime);
                    mergedEvent.setEndTime(endTime);
                    mergedEvent.setEventType(eventType);
                    mergedEvent.setEventId(indexType);
                    mergedEvent.setCloudEid(cloudEid);
                    mergedEvent.setLocalEid(localEid);
                    mergedEvent.setDeviceId(deviceId);
                    mergedEvents.add(mergedEvent);
                    endTime = eventEndate;
                } else if (eventEndate.compareTo(endTime) > 0) {
                    endTime = eventEndate;
                }
                // The start time and other fields follow the earliest event of the group, while
                // endTime is the latest end within the group.
                startTime = createTime;
                eventType = type;
                indexType = index;
                cloudEid = ceid;
                localEid = leid;
                deviceId = did;
            }

            // The open run is emitted after the loop for any non-empty input.
            EventBean lastEvent = new EventBean();
            lastEvent.setCreateTime(startTime);
            lastEvent.setEndTime(endTime);
            lastEvent.setEventType(eventType);
            lastEvent.setEventId(indexType);
            lastEvent.setCloudEid(cloudEid);
            lastEvent.setLocalEid(localEid);
            lastEvent.setDeviceId(deviceId);
            mergedEvents.add(lastEvent);
        }

        return mergedEvents;
    }

    /**
     * 合并录像记录列表
     * 
     * 合并逻辑：
     * - 遍历录像列表，如果相邻录像的间隔小于35秒，则合并
     * - 合并后的录像保留该组第一个录像的结束时间和最后一个录像的开始时间
     * 
     * @param day 当前日期
     * @param records 原始录像列表
     * @return 合并后的录像列表
     */
    protected List mergeRecords(String day, List records) {
        // Expects records latest first. "00:00:00" in both startTime and endTime marks that no
        // record has been taken yet; only records that start or end on day are used.
        List mergedRecords = new ArrayList();
        String startTime = "00:00:00";
        String endTime = "00:00:00";

        for (int i = 0; i < records.size(); ++i) {
            RecordBean record = (RecordBean) records.get(i);
            String recordStartTime = record.getStartTime();
            String recordEndTime = record.getEndTime();
            if (recordStartTime.split(" ")[0].equals(day) || recordEndTime.split(" ")[0].equals(day)) {
                if (recordStartTime.split(" ")[0].equals(day) && !recordEndTime.split(" ")[0].equals(day)) {
                    // A record that starts on day but ends on another date is cut at 23:59:59 of
                    // day; one that ends on day but starts earlier keeps its earlier start.
                    recordEndTime = day + " 23:59:59";
                }

                // After the first record, a gap of 35 s or more between the previous record's
                // start and this record's end closes the run. A shorter gap leaves the run's end
                // unchanged, so a run ends where its first record ends.
                if (!startTime.equals("00:00:00") || !endTime.equals("00:00:00")) {
                    long startTimeStamp = ZJUtil.dateToStamp(startTime);
                    long endTimeStamp = ZJUtil.dateToStamp(recordEndTime);
                    long timeDiff = startTimeStamp - endTimeStamp;
                    if (timeDiff >= 35000L) {
                        RecordBean mergedRecord = new RecordBean();
                        mergedRecord.setStartTime(startTime);
                        mergedRecord.setEndTime(endTime);
                        mergedRecords.add(mergedRecord);
                        endTime = recordEndTime;
                    }
                } else {
                    // The first accepted record's end opens the run.
                    endTime = recordEndTime;

                }

                startTime = recordStartTime;
            }
        }

        // Appended for any input, so when no record matches, the result is a single record holding
        // "00:00:00" as both start and end.
        RecordBean lastRecord = new RecordBean();
        lastRecord.setStartTime(startTime);
        lastRecord.setEndTime(endTime);
        mergedRecords.add(lastRecord);
        return mergedRecords;
    }

    /**
     * Receives the located time from smoothScrollToTime and locateTime, and an empty string from
     * drawRecordBars when there are no records.
     */
    public interface PlayTimeLineListener {
        void onTimeLocated(String time);
    }
}
