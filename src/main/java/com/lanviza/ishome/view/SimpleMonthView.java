/*
 * Draws each day cell of a month page for a calendar library's MonthView: a small dot for days
 * with a scheme, a filled circle behind the selected day, and the day number as centred text. Two
 * paints are made once and recoloured on every draw call, with colours read from resources each
 * time.
 */
package com.lanviza.ishome.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import org.jetbrains.annotations.NotNull;

import app.res.R.color;

public final class SimpleMonthView extends MonthView {
    private final Paint fillPaint;

    private final Paint textPaint;

    public SimpleMonthView(@NotNull Context context) {
        super(context);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // 48 raw pixels, not scaled by screen density.
        textPaint.setTextSize(48f);
        textPaint.setTextAlign(Paint.Align.CENTER);

    }

    @Override
    protected void onDrawScheme(@NotNull Canvas canvas, @NotNull Calendar calendar, int x, int y) {
        fillPaint.setColor(getContext().getResources().getColor(color.main_color));
        // A 12 px dot centred horizontally, its lower edge 10 px above the bottom of the cell.
        canvas.drawCircle((float) x + ((float) mItemWidth / 2), (float) (y + mItemHeight) - 10f - 12f, 12,
                fillPaint);
    }

    @Override
    protected boolean onDrawSelected(@NotNull Canvas canvas, @NotNull Calendar calendar, int x, int y,
            boolean isSelected) {
        fillPaint.setColor(getContext().getResources().getColor(color.main_color));
        // The circle is centred in the cell with a radius of one third of the cell width, so a 120
        // px wide cell gets a 40 px radius.
        canvas.drawCircle((float) x + ((float) mItemWidth / 2), (float) y + ((float) mItemHeight / 2),
                (float) mItemWidth / 3f, fillPaint);
        return true;
    }

    @Override
    protected void onDrawText(@NotNull Canvas canvas, @NotNull Calendar calendar, int x, int y,
            boolean hasScheme, boolean isSelected) {
        // The +15 px applied at drawing puts the baseline below the cell centre so the 48 px
        // digits look roughly centred; a 120 px tall cell at y = 0 draws at baseline 75.
        float baselineY = (float) y + ((float) mItemHeight / 2);
        float cx = (float) x + ((float) mItemWidth / 2);
        if (isSelected) {
            // White so the number shows on the main_color circle from onDrawSelected.
            textPaint.setColor(Color.WHITE);
        } else {
            // Otherwise the text is main_color, black or gray, by the results of o() and then p(),
            // checked in that order.
            if (calendar.o()) {
                textPaint.setColor(getContext().getResources().getColor(color.main_color));
            } else {
                if (calendar.p()) {
                    textPaint.setColor(Color.BLACK);
                } else {
                    textPaint.setColor(Color.GRAY);
                }
            }
        }
        canvas.drawText(String.valueOf(calendar.d()), cx, baselineY + 15f, textPaint);
    }
}
