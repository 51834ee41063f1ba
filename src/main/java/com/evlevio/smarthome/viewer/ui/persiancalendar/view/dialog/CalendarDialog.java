/*
 * Shows a bottom-anchored dialog holding a month calendar limited to dates from 2000-01-01 through
 * today, with arrows to page between months and a header showing the current month. Callers pass
 * "yyyy-MM-dd" strings to mark dates and to choose the month to open on. These can arrive before
 * onCreate: they are kept in fields and applied by initView, and isCreated tells later calls
 * whether the view exists yet. A user tap on a new date reports it to the date listener as
 * "yyyy-MM-dd" and closes the dialog, while each month change goes to the month listener and
 * refreshes the header and right arrow.
 */
package com.evlevio.smarthome.viewer.ui.persiancalendar.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.constant.LanguageEnum;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.DateConverter;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate;
import com.evlevio.smarthome.viewer.ui.playback.data.OnCalendarDateChangedListener;
import com.evlevio.smarthome.viewer.ui.playback.data.OnCalendarMonthChangedListener;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.hm.utils.HmLogUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CalendarDialog extends Dialog {

    /**
     * Target or last chosen date; set by scrollToDate, defaulted to today in initView, and
     * compared in onCalendarSelect so picking the same date again does nothing.
     */
    private Calendar currCalendar;
    private CalendarView calendarView;
    /**
     * Read from the view in initView; the range ends at today, so this is the last month the right
     * arrow can reach.
     */
    private int todayYear, todayMonth;
    private TextView calendarMonthTv;
    private ImageView leftArrowBtn, rightArrowBtn;
    /**
     * Every marked date, keyed by Calendar.toString(); a repeated date replaces its entry, and the
     * map lets dates given before onCreate reach the view in initView.
     */
    private final Map<String, Calendar> calendarMap = new LinkedHashMap<>();
    private OnCalendarDateChangedListener dateChangedListener;
    private OnCalendarMonthChangedListener monthChangedListener;
    /**
     * calendarView is null until initView runs, so each public method checks this before touching
     * views.
     */
    private boolean isCreated = false;

    public CalendarDialog(Context context) {
        super(context, R.style.FullWidthBottomDialog);
    }

    /**
     * The right arrow uses the unselected icon on today's month because no later month lies inside
     * the range.
     */
    private void checkRightArrowUI(int year, int month) {
        if (year == todayYear && month == todayMonth) {
            rightArrowBtn.setImageResource(R.mipmap.video_ic_arrow_right_unselected);
        } else {
            rightArrowBtn.setImageResource(R.mipmap.video_ic_arrow_right);
        }
    }

    private String getMultiDateMonth(int year, int month){
        int newYear = year;
        int newMonth = month;
        // Persian language: show the month in the Persian calendar
        if (ZJUtil.getCurLanguage() == LanguageEnum.fa.intValue()) {
            String dateStr = new StringBuilder().append(newYear).append("-").append(newMonth).append("-0").toString();
            PersianDate persianDate = DateConverter.getPersianDate(dateStr, "yyyy-MM-dd");
            newYear = persianDate.getYear();
            newMonth = persianDate.getMonth();
        }
        // Pads only the month, so year 2024 and month 3 give "2024-03".
        return String.format("%s-%s", String.valueOf(newYear), newMonth < 10 ? ("0" + newMonth) : String.valueOf(newMonth));
    }

    /**
     * Sets only year, month and day, which is enough for both a marked-date entry and a scroll
     * target.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /**
     * Returns null when the non-RTL conversion throws; callers skip null results.
     */
    private Calendar handleDateStrToCalendar(String dateStr){
        try {
            int year = 0;
            int month = 0;
            int day = 0;
            // Cuts fixed positions, so "2024-03-15" gives 2024, 3 and 15; a parse failure here
            // leaves that field and later ones at 0, and a Calendar is still returned.
            if (ZJUtil.isRtl()) {
                try {
                    year = Integer.parseInt(dateStr.substring(0, 4));
                    month = Integer.parseInt(dateStr.substring(5, 7));
                    day = Integer.parseInt(dateStr.substring(8, 10));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                year = Integer.parseInt(ZJUtil.dateString2dateString(dateStr, "yyyy-MM-dd", "yyyy"));
                month = Integer.parseInt(ZJUtil.dateString2dateString(dateStr, "yyyy-MM-dd", "MM"));
                day = Integer.parseInt(ZJUtil.dateString2dateString(dateStr, "yyyy-MM-dd", "dd"));
            }
            return getSchemeCalendar(year, month, day);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    private void initView() {
        ImageView calendarCloseBtn = (ImageView) findViewById(R.id.calendarCloseBtn);
        calendarMonthTv = (TextView) findViewById(R.id.calendarMonthTv);
        leftArrowBtn = (ImageView) findViewById(R.id.leftArrowBtn);
        rightArrowBtn = (ImageView) findViewById(R.id.rightArrowBtn);
        calendarView = (CalendarView) findViewById(R.id.calendarView);

        // Each arrow pages one month with animation; the month listener below then updates the
        // header and arrow icon.
        calendarCloseBtn.setOnClickListener(v -> CalendarDialog.this.dismiss());
        leftArrowBtn.setOnClickListener(v -> calendarView.scrollToPre(true));
        rightArrowBtn.setOnClickListener(v -> calendarView.scrollToNext(true));

        todayYear = calendarView.getCurYear();
        todayMonth = calendarView.getCurMonth();

        calendarView.setOnlyCurrentMode();
        // Dates after today cannot be selected; taps outside the range go to onCalendarOutOfRange,
        // which only logs.
        calendarView.setRange(2000, 1, 1,
                todayYear, todayMonth, calendarView.getCurDay());
        calendarView.setSelectSingleMode();

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
                HmLogUtils.INSTANCE.d("CalendarOutOfRange", "year:" + (calendar == null ? null : calendar.getYear()) + ",month:" + (calendar == null ? null : calendar.getMonth()));
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Null or already current selections are ignored, and non-click selections fall
                // through below, so only a user tap reports a date and dismisses.
                if (calendar == null || calendar.equals(currCalendar)) {
                    return;
                }
                if (isClick) {
                    CalendarDialog.this.currCalendar = calendar;
                    if (dateChangedListener != null) {
                        // calendar.toString() is read as "yyyyMMdd" and rewritten, so 20240315
                        // becomes "2024-03-15".
                        String curDate = ZJUtil.dateString2dateStringGMT(calendar.toString(), "yyyyMMdd", "yyyy-MM-dd");
                        dateChangedListener.onCurrDateChanged(curDate);
                    }
                    CalendarDialog.this.dismiss();
                }
            }
        });

        // The listener is told first, then the header text and the right arrow are refreshed for
        // the new month.
        calendarView.setOnMonthChangeListener((year, month) -> {
            if (monthChangedListener != null) {
                monthChangedListener.onCurMonthChanged(year, month);
            }
            calendarMonthTv.setText(getMultiDateMonth(year, month));
            checkRightArrowUI(year, month);
        });

        // Opens on today when scrollToDate was not called or its date did not parse.
        if (currCalendar == null) {
            Calendar calendar = new Calendar();
            calendar.setYear(calendarView.getCurYear());
            calendar.setMonth(calendarView.getCurMonth());
            calendar.setDay(calendarView.getCurDay());
            currCalendar = calendar;
        }
        if (currCalendar != null) {
            calendarView.scrollToCalendar(currCalendar.getYear(), currCalendar.getMonth(), currCalendar.getDay());
            calendarMonthTv.setText(getMultiDateMonth(currCalendar.getYear(), currCalendar.getMonth()));
            checkRightArrowUI(currCalendar.getYear(), currCalendar.getMonth());
        }

        // Pushes dates collected before the view existed.
        calendarView.setSchemeDate(calendarMap);
    }

    /**
     * Adds to the marked dates without clearing them; an empty list changes nothing.
     */
    public final void addTimeLineCalendar(List<String> calendarList) {
        if (calendarList.isEmpty()) {
            return;
        }
        Map<String, Calendar> scheme = new LinkedHashMap<>();
        for (String dateStr : calendarList) {
            Calendar calendar = handleDateStrToCalendar(dateStr);
            if (calendar != null) {
                scheme.put(calendar.toString(), calendar);
            }
        }
        calendarMap.putAll(scheme);
        // After creation only the new entries go to the view; before creation initView sends the
        // whole map.
        if (isCreated) calendarView.addSchemeDate(scheme);
    }

    public final OnCalendarDateChangedListener getDateChangedListener() {
        return dateChangedListener;
    }

    public final OnCalendarMonthChangedListener getMonthChangedListener() {
        return monthChangedListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView because initView looks up the views, and
        // isCreated is set only after both.
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.pb_timeline_calendar_layout);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(android.R.style.Animation_Dialog);
            // The window fills the screen and sits at the bottom.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
        }
        initView();
        isCreated = true;
    }

    /**
     * Stores the date even before creation so initView opens on it; an unparseable string sets
     * currCalendar to null, so initView falls back to today.
     */
    public final void scrollToDate(String scrollDate) {
        Calendar calendar = handleDateStrToCalendar(scrollDate);
        currCalendar = calendar;
        if (isCreated) {
            if (calendar != null) {
                calendarView.scrollToCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay());
                checkRightArrowUI(calendar.getYear(), calendar.getMonth());
                calendarMonthTv.setText(getMultiDateMonth(calendar.getYear(), calendar.getMonth()));
            }
        }
    }

    public final void setDateChangedListener(OnCalendarDateChangedListener listener) {
        dateChangedListener = listener;
    }

    public final void setMonthChangedListener(OnCalendarMonthChangedListener listener) {
        monthChangedListener = listener;
    }

    /**
     * Replaces all marked dates, unlike addTimeLineCalendar; an empty list clears them.
     */
    public final void setSchemeDate(List<String> calendarList) {
        if (calendarList.isEmpty()) {
            calendarMap.clear();
            if (isCreated) calendarView.setSchemeDate(calendarMap);
            return;
        }

        // The new map is built first, then copied into the field so the view always gets the
        // field's map.
        Map<String, Calendar> calendarMap = new LinkedHashMap<>();
        for (String dateStr : calendarList) {
            Calendar calendar = handleDateStrToCalendar(dateStr);
            if (calendar != null) {
                calendarMap.put(calendar.toString(), calendar);
            }
        }
        this.calendarMap.clear();
        this.calendarMap.putAll(calendarMap);
        if (isCreated) calendarView.setSchemeDate(this.calendarMap);
    }
}
