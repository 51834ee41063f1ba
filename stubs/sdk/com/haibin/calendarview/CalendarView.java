/*
 * One plain View draws and tracks a single month by itself, unlike the library's CalendarView,
 * which is a layout that pages separate month views and also holds week and year views. Here
 * showYear and showMonth, changed only through showMonth, decide what onDraw paints and what
 * onTouchEvent hit-tests, and both rebuild each cell's day with cellDay.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for com.haibin.calendarview.CalendarView from the haibin CalendarView library, which no
 * registry serves. A plain month grid (a row of week day names, then the days from Sunday on) with
 * only the members this program calls: today (getCurYear/Month/Day), a selectable range, paging a
 * month back and forth, scheme (marked) dates keyed by Calendar.toString(), and the select and
 * month change listeners. Months run from 1 to 12. Paging is not animated.
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        /** A day outside the range set by setRange was tapped. */
        void onCalendarOutOfRange(Calendar calendar);

        /** A day was selected; isClick is true when the user tapped it. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final int ROWS_ALL = 6;

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int minYear = 1971;
    private int minMonth = 1;
    private int minDay = 1;
    private int maxYear = 2055;
    private int maxMonth = 12;
    private int maxDay = 31;
    private int showYear;
    private int showMonth;
    private boolean onlyCurrentMode;
    private Calendar selected;
    private final Map<String, Calendar> schemeDates = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int themeColor = Color.rgb(0x1E, 0x88, 0xE5);

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        showYear = curYear;
        showMonth = curMonth;
        // Until setSelectSingleMode is called, today starts selected.
        selected = day(curYear, curMonth, curDay);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    /** Only the shown month's days are drawn; the leading and trailing days of other months stay blank. */
    public void setOnlyCurrentMode() {
        onlyCurrentMode = true;
        requestLayout();
        invalidate();
    }

    /** No day is selected until one is tapped or scrolled to. */
    public void setSelectSingleMode() {
        selected = null;
        invalidate();
    }

    /**
     * Days from min to max (both included) can be selected; paging stops at their months. The shown
     * month moves into the range if it lies outside.
     */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth,
            int maxYearDay) {
        this.minYear = minYear;
        this.minMonth = minYearMonth;
        this.minDay = minYearDay;
        this.maxYear = maxYear;
        this.maxMonth = maxYearMonth;
        this.maxDay = maxYearDay;
        int shown = showYear * 12 + showMonth;
        if (shown < minYear * 12 + minYearMonth) {
            showMonth(minYear, minYearMonth);
        } else if (shown > maxYear * 12 + maxYearMonth) {
            showMonth(maxYear, maxYearMonth);
        }
        if (selected != null && !inRange(selected)) {
            selected = null;
        }
        invalidate();
    }

    /**
     * smoothScroll is ignored here, while the library animates the move to the next month when it
     * is true.
     */
    public void scrollToNext(boolean smoothScroll) {
        int next = showYear * 12 + showMonth; // index of the month after the shown one (months are 1-based)
        if (next <= maxYear * 12 + maxMonth - 1) {
            showMonth(next / 12, next % 12 + 1);
        }
    }

    /**
     * As in scrollToNext, smoothScroll is ignored, where the library would animate the page
     * change.
     */
    public void scrollToPre(boolean smoothScroll) {
        int pre = showYear * 12 + showMonth - 2;
        if (pre >= minYear * 12 + minMonth - 1) {
            showMonth(pre / 12, pre % 12 + 1);
        }
    }

    /** Shows the day's month and selects the day when it lies in the range (reported with isClick false). */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = day(year, month, day);
        if (!inRange(calendar)) {
            return;
        }
        showMonth(year, month);
        selected = calendar;
        invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, false);
        }
    }

    /** Replaces the marked days. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemeDates.clear();
        if (schemeDates != null) {
            this.schemeDates.putAll(schemeDates);
        }
        invalidate();
    }

    /** Adds marked days to those already set. */
    public void addSchemeDate(Map<String, Calendar> schemeDates) {
        if (schemeDates != null) {
            this.schemeDates.putAll(schemeDates);
        }
        invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    private void showMonth(int year, int month) {
        if (year == showYear && month == showMonth) {
            return;
        }
        showYear = year;
        showMonth = month;
        requestLayout();
        invalidate();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private boolean inRange(Calendar c) {
        int v = (c.getYear() * 100 + c.getMonth()) * 100 + c.getDay();
        return v >= (minYear * 100 + minMonth) * 100 + minDay && v <= (maxYear * 100 + maxMonth) * 100 + maxDay;
    }

    /** Column (0 = Sunday) of the shown month's first day. */
    private int firstColumn() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(showYear, showMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private int daysInMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private int rows() {
        if (!onlyCurrentMode) {
            return ROWS_ALL;
        }
        return (firstColumn() + daysInMonth(showYear, showMonth) + 6) / 7;
    }

    private float headerHeight() {
        return 30 * density;
    }

    private float itemHeight() {
        return 46 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (7 * 46 * density) : MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (headerHeight() + rows() * itemHeight());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    /** The day drawn in a cell of the shown grid; days of other months are not of the current month. */
    private Calendar cellDay(int index) {
        int offset = index - firstColumn();
        int days = daysInMonth(showYear, showMonth);
        int year = showYear;
        int month = showMonth;
        if (offset < 0) {
            month = showMonth == 1 ? 12 : showMonth - 1;
            year = showMonth == 1 ? showYear - 1 : showYear;
            offset += daysInMonth(year, month);
        } else if (offset >= days) {
            offset -= days;
            month = showMonth == 12 ? 1 : showMonth + 1;
            year = showMonth == 12 ? showYear + 1 : showYear;
        }
        Calendar calendar = day(year, month, offset + 1);
        calendar.setCurrentMonth(year == showYear && month == showMonth);
        return calendar;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float itemHeight = itemHeight();
        float top = headerHeight();
        String[] names = new DateFormatSymbols().getShortWeekdays();
        textPaint.setColor(Color.GRAY);
        for (int col = 0; col < 7; col++) {
            canvas.drawText(names[java.util.Calendar.SUNDAY + col], cellWidth * col + cellWidth / 2,
                    top / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
        int cells = rows() * 7;
        for (int i = 0; i < cells; i++) {
            Calendar calendar = cellDay(i);
            if (!calendar.isCurrentMonth() && onlyCurrentMode) {
                continue;
            }
            float cx = cellWidth * (i % 7) + cellWidth / 2;
            float cy = top + itemHeight * (i / 7) + itemHeight / 2;
            boolean isSelected = calendar.isCurrentMonth() && calendar.equals(selected);
            if (isSelected) {
                fillPaint.setColor(themeColor);
                canvas.drawCircle(cx, cy, Math.min(cellWidth, itemHeight) / 3f, fillPaint);
            }
            if (calendar.isCurrentMonth() && schemeDates.containsKey(calendar.toString())) {
                fillPaint.setColor(themeColor);
                canvas.drawCircle(cx, cy + itemHeight / 2 - 6 * density, 2.5f * density, fillPaint);
            }
            if (isSelected) {
                textPaint.setColor(Color.WHITE);
            } else if (!calendar.isCurrentMonth() || !inRange(calendar)) {
                textPaint.setColor(Color.LTGRAY);
            } else if (calendar.isCurrentDay()) {
                textPaint.setColor(themeColor);
            } else {
                textPaint.setColor(Color.BLACK);
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        float y = event.getY() - headerHeight();
        if (y < 0) {
            return true;
        }
        int col = Math.min(6, (int) (event.getX() / (getWidth() / 7f)));
        int row = (int) (y / itemHeight());
        if (row >= rows()) {
            return true;
        }
        Calendar calendar = cellDay(row * 7 + col);
        if (!calendar.isCurrentMonth()) {
            return true;
        }
        if (!inRange(calendar)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(calendar);
            }
            return true;
        }
        selected = calendar;
        invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, true);
        }
        return true;
    }
}
