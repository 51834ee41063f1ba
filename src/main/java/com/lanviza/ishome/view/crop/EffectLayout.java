/*
 * Draws a crop-frame look around its children: a translucent fill over the whole view, a short
 * bracket at each corner and a thin outline, all in the border color. Each constructor builds an
 * anti-aliased paint and sets the colors, then init reads the corner length from a dimension
 * resource. dispatchDraw repaints the frame on every draw before the children, so children appear
 * above it. Through CropShape it reports itself as the shaped view, along with its frame in parent
 * coordinates.
 */
package com.lanviza.ishome.view.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lanviza.ishome.util.DensityUtil;

import app.res.DimenRes;

public class EffectLayout extends FrameLayout implements CropShape {

    private int borderColor;
    private int cornerLength;
    private Paint paint;
    private Context context;
    private int fillColor;

    public EffectLayout(Context context) {
        super(context);
        // Anti-aliasing gives smooth edges on the corner marks and outline.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderColor = Color.parseColor("#ff0000");
        this.fillColor = Color.parseColor("#22ff0000");
        this.init(context);
    }

    public EffectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so this builds the same paint as the first constructor.
        this.paint = new Paint(1);
        this.borderColor = Color.parseColor("#ff0000");
        this.fillColor = Color.parseColor("#22ff0000");
        this.init(context);
    }

    public EffectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint(1);
        this.borderColor = Color.parseColor("#ff0000");
        this.fillColor = Color.parseColor("#22ff0000");
        this.init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.paint.setColor(Color.BLACK);
        this.paint.setStrokeWidth(12.0F);
        this.paint.setStyle(Paint.Style.STROKE);
        ViewConfiguration.get(this.getContext());
        // Length in pixels of each arm of a corner bracket drawn in dispatchDraw.
        this.cornerLength = this.getResources().getDimensionPixelSize(DimenRes.dimen_15);
    }

    // Translucent fill, thick corner marks, then a thin outline around the whole view.
    @Override
    protected void dispatchDraw(Canvas canvas) {
        this.canvas = canvas;
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(this.fillColor);
        canvas.drawRect(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight(), this.paint);
        this.paint.setColor(this.borderColor);
        // The corner stroke is 6dp converted to pixels. Strokes are centred on the line, so along
        // each edge half the width lies outside the view.
        this.paint.setStrokeWidth(DensityUtil.dipToPx(this.context, 6));
        this.paint.setStyle(Paint.Style.STROKE);
        // Each corner gets two arms, going clockwise from top-left. With width 300 and
        // cornerLength 45, the top-right horizontal arm runs from x 255 to 300.
        canvas.drawLine(0.0F, 0.0F, (float)this.cornerLength, 0.0F, this.paint);
        canvas.drawLine(0.0F, 0.0F, 0.0F, (float)this.cornerLength, this.paint);
        canvas.drawLine((float)(this.getWidth() - this.cornerLength), 0.0F, (float)this.getWidth(), 0.0F, this.paint);
        canvas.drawLine((float)this.getWidth(), 0.0F, (float)this.getWidth(), (float)this.cornerLength, this.paint);
        canvas.drawLine((float)(this.getWidth() - this.cornerLength), (float)this.getHeight(), (float)this.getWidth(), (float)this.getHeight(), this.paint);
        canvas.drawLine((float)this.getWidth(), (float)(this.getHeight() - this.cornerLength), (float)this.getWidth(), (float)this.getHeight(), this.paint);
        canvas.drawLine(0.0F, (float)this.getHeight(), 0.0F, (float)(this.getHeight() - this.cornerLength), this.paint);
        canvas.drawLine(0.0F, (float)this.getHeight(), (float)this.cornerLength, (float)this.getHeight(), this.paint);
        // The outline uses the same paint and color, only narrower at 2dp.
        this.paint.setStrokeWidth(DensityUtil.dipToPx(this.context, 2));
        canvas.drawLine(0.0F, 0.0F, (float)this.getWidth(), 0.0F, this.paint);
        canvas.drawLine((float)this.getWidth(), 0.0F, (float)this.getWidth(), (float)this.getHeight(), this.paint);
        canvas.drawLine((float)this.getWidth(), (float)this.getHeight(), 0.0F, (float)this.getHeight(), this.paint);
        canvas.drawLine(0.0F, (float)this.getHeight(), 0.0F, 0.0F, this.paint);
        // Children are drawn last, so they cover the fill and the frame.
        super.dispatchDraw(canvas);
    }

    Canvas canvas;
    /**
     * One rect is reused by every getCornerRects call, so a caller holding it sees it change on
     * the next call.
     */
    RectF cornerRect = new RectF();

    @Override
    public RectF getCornerRects() {
        // getLeft and the other edges are relative to the parent, so the rect is this view's frame
        // in the parent, not 0 to width.
        cornerRect.left = getLeft();
        cornerRect.top = getTop();
        cornerRect.right = getRight();
        cornerRect.bottom = getBottom();
        return cornerRect;
    }

    @Override
    public View getShaper() {
        return this;
    }
}
