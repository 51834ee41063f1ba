/*
 * Circular percentage indicator built on ProgressBar that tracks its own progress and max.
 * initAttributes reads colors, text size, stroke width and max from XML and prepares three paints.
 * onMeasure forces a square, onSizeChanged derives the arc bounds, and onDraw paints a full
 * background circle, a progress arc starting at twelve o'clock and the percentage text. setProp
 * stores a new value and redraws.
 */
package com.lanviza.ishome.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.lanviza.ishome.util.DensityUtil;

import app.res.ColorRes;
import app.res.StyleableRes;

public class NCircleProgressView extends ProgressBar {
    /**
     * Own progress value, separate from ProgressBar's; only setProp changes it.
     */
    private int progress;
    private int strokeWidth;
    /**
     * Divisor for both the arc sweep and the percentage, so it must not be zero.
     */
    private int max;
    private Paint progressPaint;
    private Paint backgroundPaint;
    private Paint textPaint;
    private RectF arcBounds;

    public NCircleProgressView(Context context) {
        this(context, null);
    }

    public NCircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes( Context context, AttributeSet attrs) {
         TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.CustomProgressCirCle);
         int textColor = typedArray.getColor(StyleableRes.CustomProgressCirCle_p_textcolor, context.getResources().getColor(ColorRes.white));
         int textSize = typedArray.getDimensionPixelSize(StyleableRes.CustomProgressCirCle_p_textSize, (int) DensityUtil.defaultSp2px(15));
         // Read as a plain integer, so it is used as raw pixels rather than as a scaled dimension.
         strokeWidth = typedArray.getInteger(StyleableRes.CustomProgressCirCle_p_strokeWidth, 2);
         int progressColor = typedArray.getColor(StyleableRes.CustomProgressCirCle_p_progressColor, context.getResources().getColor(ColorRes.main_color));
         int defaultColor = typedArray.getColor(StyleableRes.CustomProgressCirCle_p_defaultColor, context.getResources().getColor(ColorRes.color_26));
         max = typedArray.getInteger(StyleableRes.CustomProgressCirCle_p_max, 100);
        typedArray.recycle();

        progressPaint = new Paint();
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);

        backgroundPaint = new Paint();
        backgroundPaint.setStrokeWidth(strokeWidth);
        // FILL style turns the full 360-degree background arc into a solid disc under the progress
        // ring.
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(defaultColor);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A start angle of -90 is the top of the circle, and sweeps run clockwise.
        canvas.drawArc(arcBounds, -90, 360, false, backgroundPaint);
        // Integer math: progress 25 with max 100 sweeps 25 × 360 / 100 = 90 degrees.
        canvas.drawArc(arcBounds, -90, progress * 360 / max, false, progressPaint);
        // Width is used for both coordinates because onMeasure makes the view square; the y value
        // is a baseline, so the text sits just above center. Integer division truncates, so 25 of
        // max 200 shows "12%".
        canvas.drawText(progress * 100 / max + "%",   getWidth() / 2, getWidth() / 2, textPaint);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is set equal to the width spec's size, and the height spec is ignored.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insetting by half the stroke keeps the stroked ring inside the view; with strokeWidth 5,
        // integer division gives an inset of 2 pixels.
        arcBounds = new RectF(strokeWidth / 2, strokeWidth / 2, w - strokeWidth / 2, h - strokeWidth / 2);
    }

    public void setProp(int progress) {
        this.progress = progress;
        invalidate();
    }
}
