/*
 * An image view whose drawing is clipped to a rectangle with separately sized rounded corners.
 * initAttrs reads the radii and a scale type from XML attributes, onLayout records the view's
 * size, and onDraw builds a path from those values and clips the canvas before the image is drawn.
 * Only the constructors that take attributes read them; the one-argument constructor leaves every
 * radius at 0, which gives square corners.
 */
package com.lanviza.ishome.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.StyleableRes;

/**
 * 自定义圆角imageview
 */
public class CustomAngleImageView extends AppCompatImageView {

    //默认0
    private int defaultRadius = 0;
    //圆角半径
    private int radius;
    /**
     * Per-corner radii in pixels; after initAttrs, each one holds either its own attribute or the
     * shared radius.
     */
    private int leftTopRadius;
    private int rightTopRadius;
    private int leftBottomRadius;
    private int rightBottomRadius;
    private String scaleType;
    //控件的宽度和高度
    private int viewWidth;
    private int viewHeight;

    public CustomAngleImageView(Context context) {
        super(context);
    }

    public CustomAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * 获取自定义属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.CustomAngleImageView);
        // getDimensionPixelOffset truncates to whole pixels, and any missing attribute yields
        // defaultRadius.
        radius = ta.getDimensionPixelOffset(StyleableRes.CustomAngleImageView_radius, defaultRadius);
        leftTopRadius = ta.getDimensionPixelOffset(StyleableRes.CustomAngleImageView_left_top_radius, defaultRadius);
        rightTopRadius = ta.getDimensionPixelOffset(StyleableRes.CustomAngleImageView_right_top_radius, defaultRadius);
        leftBottomRadius = ta.getDimensionPixelOffset(StyleableRes.CustomAngleImageView_left_bottom_radius, defaultRadius);
        rightBottomRadius = ta.getDimensionPixelOffset(StyleableRes.CustomAngleImageView_right_bottom_radius, defaultRadius);
        scaleType = ta.getString(StyleableRes.CustomAngleImageView_scaleType);
        // Only "fitXY" is recognised among the values; any other non-empty value leaves the scale
        // type unchanged.
        if(TextUtils.isEmpty(scaleType)){
            setScaleType(ImageView.ScaleType.CENTER);
        }else{
            if(scaleType.equals("fitXY")){
                setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }
        //如果四个角的值没有设置，那么就使用通用的radius的值。
        if (leftTopRadius == defaultRadius) {
            leftTopRadius = radius;
        }
        if (rightTopRadius == defaultRadius) {
            rightTopRadius = radius;
        }
        if (leftBottomRadius == defaultRadius) {
            leftBottomRadius = radius;
        }
        if (rightBottomRadius == defaultRadius) {
            rightBottomRadius = radius;
        }
        // A TypedArray must be recycled after its values are read, and none of its values may be
        // read after this point.
        ta.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // A fresh path is built on every draw, so radius or size changes take effect on the next
        // redraw.
        Path path = new Path();
        //四个圆角
        path.moveTo(leftTopRadius, 0);
        path.lineTo(viewWidth - rightTopRadius, 0);
        // Each corner is a quadratic curve with the corner point as its control point, which
        // approximates a circular arc of the given radius.
        path.quadTo(viewWidth, 0, viewWidth, rightTopRadius);
        path.lineTo(viewWidth, viewHeight - rightBottomRadius);
        path.quadTo(viewWidth, viewHeight, viewWidth - rightBottomRadius, viewHeight);
        path.lineTo(leftBottomRadius, viewHeight);
        path.quadTo(0, viewHeight, 0, viewHeight - leftBottomRadius);
        path.lineTo(0, leftTopRadius);
        path.quadTo(0, 0, leftTopRadius, 0);
        canvas.clipPath(path);
        // Clipping before super.onDraw confines the image and its background to the rounded path.
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size is cached for onDraw; both values stay 0 until the first layout, which makes
        // the clip path empty.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

}
