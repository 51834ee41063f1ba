/*
 * Image view that draws a filled, rounded progress bar over its image. The bar reaches barWidth ×
 * progress / 100 across, with barWidth set to 73dp. onDraw builds a path from a top edge, a curved
 * right end, a bottom edge and a half-oval cap on the left, using the height last set in dp.
 */
package com.lanviza.ishome.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanviza.ishome.util.DensityUtil;

import app.res.ColorRes;

public class NewProgressImageView extends AppCompatImageView {
    private Paint paint;
    private int progress;
    private float barWidth;
    /**
     * Bar height in dp, converted to pixels in onDraw.
     */
    private int height = 40;
    private Context context;
    public NewProgressImageView(Context context) {
        this(context,null);
    }

    public NewProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public NewProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();

    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(ColorRes.color_52));
        // Length in pixels at progress 100; if this comes to 146 pixels, progress 50 puts the
        // right end at 73 pixels.
        barWidth = DensityUtil.dp2px(context,73);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Path path = new Path();
        // The left end starts 10dp in, with a 2dp top margin and a 4dp bottom margin so the shape
        // stays within the height.
        path.moveTo(DensityUtil.dp2px(context,10), DensityUtil.dp2px(context,2));
        // 绘制进度条路径
        path.lineTo(barWidth * progress / 100, DensityUtil.dp2px(context,2)); // 顶部
        // The right end bows 10 pixels to the left at the middle of the view's height, curving
        // from top to bottom.
        path.quadTo(barWidth * progress / 100 - 10, getHeight() / 2, barWidth * progress / 100, DensityUtil.dp2px(context,height) - DensityUtil.dp2px(context,4)); // 右侧曲线
        path.lineTo(DensityUtil.dp2px(context,10), DensityUtil.dp2px(context,height) - DensityUtil.dp2px(context,4)); // 底部
        // 绘制左侧椭圆弧角
        path.addArc(new RectF(DensityUtil.dp2px(context,10) - 15, DensityUtil.dp2px(context,2), DensityUtil.dp2px(context,10) + 15, DensityUtil.dp2px(context,height) - DensityUtil.dp2px(context,4)), -270, 180);
        // The path holds two contours that are filled together: the bar outline, and the cap from
        // addArc, which starts at -270 degrees (the bottom) and sweeps 180 degrees through the
        // left side to the top, 30 pixels wide and centered on the 10dp start.
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setContentColor(int color){
        paint.setColor(color);
        invalidate();
    }


    /**
     * Takes dp rather than pixels, and redraws.
     */
    public void setHeight(int h){
        height = h;
        invalidate();
    }
    /**
     * Only stores the value, so the bar changes on the next redraw; with no clamping, 100 reaches
     * the full barWidth.
     */
    public void setProgress(int progressval){
        progress = progressval;
    }


}
