/*
 * A custom view that draws a shaded band between a fixed line and a second line moved by the start
 * and end positions. A duration label is drawn in or near the band. setDownloadStartPos only
 * stores its value, and setDownloadEndPos stores and redraws, so a caller sets the start first.
 * setDuration supplies the label, and resetProgress clears both positions and the label.
 */
package com.lanviza.ishome.view.timeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.res.ColorRes;
import app.res.DimenRes;
import app.res.StringResources;

public class ZasdDownloadView extends View {

    private String tag = ZasdDownloadView.class.getSimpleName();
    private float startPos;
    private float endPos;
    private Paint backgroundPaint;
    private Paint textPaint;
    private Paint linePaint;
    private String text;
    private int width;
    private int height;

    public ZasdDownloadView(Context context) {
        super(context);
        initPaints();
    }

    public ZasdDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ZasdDownloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        // The view draws in a software layer instead of a hardware one.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        backgroundPaint = new Paint();
        textPaint = new Paint();
        linePaint = new Paint();
        backgroundPaint.setColor(getResources().getColor(ColorRes.color_4BF5A623));
        textPaint.setColor(getResources().getColor(ColorRes.color_F5A623));
        textPaint.setTextSize(getResources().getDimensionPixelSize(DimenRes.dimen_size_14));
        linePaint.setColor(getResources().getColor(ColorRes.color_F5A623));
        linePaint.setStrokeWidth(getResources().getDimensionPixelSize(DimenRes.dimen_1));
    }

    public void resetProgress() {
        this.startPos = 0;
        this.endPos = 0;
        this.text = "";
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // p is fixed at half the height plus dimen_10, and tp moves by startPos minus endPos. For
        // example, with p at 210, a start of 50 and an end of 150, tp is 110, so the band spans
        // 110 to 210.
        float p=height / 2f+getResources().getDimensionPixelSize(DimenRes.dimen_10);
        float tp=startPos-endPos+p;
        Log.e(tag, "onDraw: top:"+ p+",bottom:"+tp+" this.startPos "+this.startPos+ " this.endPos "+this.endPos);
        canvas.drawRect(0, p, width, tp, backgroundPaint);
        if (!TextUtils.isEmpty(text)) {
            int diff = (int) Math.abs(tp - p);
            float y;
            // When the band is thinner than dimen_20, the label sits dimen_5 above its upper edge.
            // Otherwise it sits three fifths of the way down from that edge: with an upper edge of
            // 110 and a diff of 100, y is 170.
            if (diff < getResources().getDimensionPixelSize(DimenRes.dimen_20)){
                if (p>tp){
                    y=tp-getResources().getDimensionPixelSize(DimenRes.dimen_5);
                }else {
                    y=p-getResources().getDimensionPixelSize(DimenRes.dimen_5);
                }
            }else {
                if (p>tp){
                    y =tp + diff * 3 / 5f;
                }else {
                    y =p + diff * 3 / 5f;
                }

            }
            canvas.drawText(text, width * 2 / 5f, y, textPaint);
        }
        // The moving edge gets a line only when the band has some height.
        if (p != tp) {
            canvas.drawLine(0, tp, width, tp, linePaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // width and height are cached here for onDraw, so nothing is drawn to size until the first
        // layout.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        Log.e(tag, "onSizeChanged: width:"+width+",height:"+height );
    }

    public void setDownloadEndPos(float pos) {
        this.endPos = pos;
        Log.e(tag, "setDownloadEndPos endPos:" + pos);

        invalidate();
    }

    public void setDownloadStartPos(float pos) {
        // Does not redraw. The new value shows at the next setDownloadEndPos call or the next
        // redraw.
        this.startPos = pos;
        Log.e(tag, "setDownloadStartPos startPos:" + pos );
    }

    public void setDuration(long duration) {
        // duration is read as milliseconds. For example, 125000 becomes 125 seconds, shown as 2
        // and 5, and minutes wrap at 60, so 3725000 also gives 2 and 5. No redraw happens here.
        int totalSeconds = (int) (duration / 1000);
        int second = totalSeconds % 60;
        int min = totalSeconds / 60 % 60;
        this.text = String.format(getResources().getString(StringResources.video_list_video_time_duration_label), min, second);
    }

}
