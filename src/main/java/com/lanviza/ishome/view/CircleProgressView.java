/*
 * Draws a circular progress ring: a full background circle in darkPaint, a clockwise arc in
 * progressPaint starting at the top, and a percentage label at the centre. Progress is kept in its
 * own prog and maxPro fields, not in ProgressBar's progress, and it changes through setProg or
 * addProgress, which both trigger a redraw. The view is always square, and onSizeChanged computes
 * the arc bounds inset by half the stroke width; onDraw relies on that rect already being set.
 */
package com.lanviza.ishome.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.lanviza.ishome.util.DensityUtil;

import app.res.ColorRes;

public final class CircleProgressView extends ProgressBar {
    /**
     * Denominator for both the sweep and the percentage, 100 by default; it must be positive,
     * because the integer percentage in onDraw divides by it.
     */
    private int maxPro;
    /**
     * Arc bounds; null until onSizeChanged runs for the first time.
     */
    public RectF rect;
    private Paint progTextPaint;
    private Paint progressPaint;
    private Paint darkPaint;
    private Paint failPaint;
    /**
     * Stroke width in pixels, shared by the ring paints and used to inset rect.
     */
    private float strokeW;
    private float fontH;
    private int prog;

    public CircleProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The stroke width is set before the paints are built, because they copy its value at
        // construction.
        this.strokeW = 15.0F;
        this.maxPro = 100;
        this.progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.progressPaint.setStrokeWidth(this.strokeW);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setColor(this.getResources().getColor(ColorRes.main_color));
        this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
        this.progTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.progTextPaint.setStyle(Paint.Style.FILL);
        this.progTextPaint.setColor(this.getResources().getColor(ColorRes.color_26));
        this.progTextPaint.setTextAlign(Paint.Align.CENTER);
        // The text size is converted from 20dp, so the label scales with screen density while the
        // stroke stays at a fixed pixel width.
        this.progTextPaint.setTextSize(DensityUtil.dp2px(this.getContext(), 20.0F));
        this.darkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.darkPaint.setStrokeWidth(this.strokeW);
        this.darkPaint.setStyle(Paint.Style.STROKE);
        this.darkPaint.setColor(this.getResources().getColor(ColorRes.color_b9));
        this.failPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.failPaint.setStyle(Paint.Style.STROKE);
        this.failPaint.setStrokeWidth(this.strokeW);
        this.failPaint.setColor(this.getResources().getColor(ColorRes.color_a8));
    }

    public final void addProgress(int process) {
        // Only positive steps that keep the total within maxPro are applied; for example, with
        // prog 95 and maxPro 100, adding 5 gives 100, but adding 6 is ignored entirely rather than
        // clamped.
        if (process > 0 && process + this.prog <= this.maxPro) {
            this.setProg(this.prog + process);
            this.invalidate();
        }

    }

    public final Paint getDarkPaint() {
        return this.darkPaint;
    }

    public final Paint getFailPaint() {
        return this.failPaint;
    }

    public final float getFontH() {
        return this.fontH;
    }

    public final int getMaxPro() {
        return this.maxPro;
    }

    public final int getProg() {
        return this.prog;
    }

    public final Paint getProgTextPaint() {
        return this.progTextPaint;
    }

    public final Paint getProgressPaint() {
        return this.progressPaint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.e("info", "=====" + this.getRect());
        canvas.drawArc(this.getRect(), -90.0F, 360.0F, false, this.darkPaint);
        // Float division keeps partial progress; for example, prog 25 of 100 sweeps 90 degrees,
        // from 12 o'clock round to 3 o'clock.
        float sweepAngle = (float) this.prog / (float) this.maxPro * 360;
        canvas.drawArc(this.getRect(), -90.0F, sweepAngle, false, this.progressPaint);
        // Integer arithmetic truncates, so prog 1 of 3 shows "33%".
        String text = (this.prog * 100 / this.maxPro) + "%";
        float centerX = (float) this.getWidth() / (float) 2;
        float centerY = (float) this.getHeight() / (float) 2;
        // drawText takes y as the text baseline, so the label sits above the exact centre rather
        // than being vertically centred on it.
        canvas.drawText(text, centerX, centerY, this.progTextPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // square view sized by the width
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        // The height spec is ignored; both dimensions take the width's size.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        this.setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each side is inset by half the stroke width because a stroke is centred on its path; for
        // example, a 300px view with a 15px stroke gives bounds from 7.5 to 292.5.
        this.setRect(new RectF(this.strokeW / (float)2, this.strokeW / (float)2, (float)w - this.strokeW / (float)2, (float)h - this.strokeW / (float)2));
    }

    public final void setDarkPaint(Paint darkPaint) {
        this.darkPaint = darkPaint;
    }

    public final void setFailPaint(Paint failPaint) {
        this.failPaint = failPaint;
    }

    public final void setFontH(float fontH) {
        this.fontH = fontH;
    }

    public final void setMaxPro(int maxPro) {
        this.maxPro = maxPro;
    }

    public final void setProg(int value) {
        // Unlike addProgress, this performs no range check.
        this.prog = value;
        this.invalidate();
    }

    public final void setProgTextPaint(Paint progTextPaint) {
        this.progTextPaint = progTextPaint;
    }

    public final void setProgressPaint(Paint progressPaint) {
        this.progressPaint = progressPaint;
    }

    public final RectF getRect() {
        return this.rect;
    }

    public final void setRect(RectF rect) {
        this.rect = rect;
    }

    public final float getStrokeW() {
        return this.strokeW;
    }

    public final void setStrokeW(float strokeW) {
        this.strokeW = strokeW;
        this.invalidate();
    }
}
