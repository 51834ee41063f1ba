/*
 * Image view that draws a filled rectangle over its image, with a fixed right edge and a left edge
 * that moves left as progress grows. setProgress caps the value at 100, and the rectangle's height
 * comes from the dp height set by setHeight.
 */
package com.lanviza.ishome.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanviza.ishome.util.DensityUtil;

import app.res.ColorRes;

public class ProgressImageView extends AppCompatImageView {
    private Paint paint;
    private int progress;
    private float barWidth;
    /**
     * Bar height in dp, converted to pixels in onDraw.
     */
    private int height = 15;
    private Context context;
    public ProgressImageView(Context context) {
        this(context,null);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();

    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(ColorRes.color_52));
        barWidth = DensityUtil.dp2px(context,30);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The left edge is 29dp minus 25dp × progress / 100. At progress 0 it is 29dp, equal to
        // the right edge (30dp - 1dp), so nothing shows; at 100 it is 4dp, giving a 25dp-wide bar.
        // Top and bottom are inset by 1.2dp.
        RectF rectF = new RectF(DensityUtil.dp2px(context,29) - DensityUtil.dp2px(context,25) * progress / 100, DensityUtil.dp2px(context,1.2f), barWidth  - DensityUtil.dp2px(context,1),  DensityUtil.dp2px(context,height)  - DensityUtil.dp2px(context,1.2f));
        canvas.drawRect(rectF, paint);
    }


    public void setContentColor(int color){
        paint.setColor(color);
        invalidate();
    }


    public void setHeight(int h){
        height = h;
        invalidate();
    }
    /**
     * Values above 100 become 100; this setter requests no redraw.
     */
    public void setProgress(int progressval){
        if (progressval > 100){
            progress = 100;
        }else{
            progress = progressval;
        }
    }


}
