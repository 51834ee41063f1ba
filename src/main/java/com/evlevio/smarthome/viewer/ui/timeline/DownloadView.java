/*
 * Draws a shaded band between a start and end offset, below the view's vertical middle, with a
 * boundary line and an optional minutes:seconds label. Callers set the start offset, the duration
 * and then the end offset, which triggers the redraw. reset clears all three fields.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.evlevio.smarthome.viewer.R;

public class DownloadView extends View {

    private String logTag = DownloadView.class.getSimpleName();

    private int viewWidth, viewHeight;
    private Paint downloadPaint;
    private Paint linePaint;
    private Paint textPaint;

    private float startPos;
    private float endPos;
    private String durationText;

    public DownloadView(Context context) {
        super(context);
        initPaints();
    }

    public DownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public DownloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        // Software layering makes every later draw of this view go through the CPU renderer rather
        // than hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        downloadPaint = new Paint();
        textPaint = new Paint();
        linePaint = new Paint();
        downloadPaint.setColor(getResources().getColor(R.color.color_4BF5A623));
        textPaint.setColor(getResources().getColor(R.color.color_F5A623));
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_14));

        linePaint.setColor(getResources().getColor(R.color.color_F5A623));
        linePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dp_1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Band top sits 5dp below the middle. For example, height 400 and dp_5 = 10px give startY
        // 210. With startPos 300 and endPos 250, endY is 260, a 50px band downward. If endPos
        // exceeds startPos, the band extends upward instead.
        float startY = viewHeight/2.0F+getResources().getDimensionPixelSize(R.dimen.dp_5);
        float endY = startY+(startPos-endPos);

        Log.e(logTag,"onDraw: top:"+startY+",bottom:"+endY);
        canvas.drawRect(0,startY,viewWidth,endY,downloadPaint);
        if(!TextUtils.isEmpty(durationText)){
            int subHeight = (int) Math.abs(endY-startY);
            float textY;
            // Bands at least 20dp tall hold the label 3/5 of the way down from their upper edge.
            // With dp_20 = 40px, the 50px band above puts it at 210 + 30 = 240. Thinner bands put
            // it 5dp above the upper edge.
            if(subHeight >= getResources().getDimensionPixelSize(R.dimen.dp_20) ){
                textY = startY > endY?endY + subHeight * 3 / 5.0F:startY + subHeight * 3 / 5.0F;
            }else{
                textY = startY > endY?endY - getResources().getDimensionPixelSize(R.dimen.dp_5):startY - getResources().getDimensionPixelSize(R.dimen.dp_5);
            }
            canvas.drawText(durationText,viewWidth*2/5.0F,
                    textY,
                    textPaint);
        }
        // The line marks the end offset only when the band has nonzero height.
        if(startY!=endY) {
            canvas.drawLine(0, endY, viewWidth, endY, linePaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The measured size is cached here because onDraw reads only these fields, so drawing
        // before the first size change uses 0 for both.
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
        Log.e(logTag,"onSizeChanged: width:"+viewWidth+",height:"+viewHeight);
    }

    public void setDownloadEndPos(float end){
        this.endPos = end;
        Log.e(logTag,"setDownloadEndPos endPos:"+end);
        invalidate();
    }

    /**
     * Unlike setDownloadEndPos this does not invalidate, so the new start shows only on the next
     * end update or redraw.
     */
    public void setDownloadStartPos(float start){
        this.startPos = start;
        Log.e(logTag,"setDownloadStartPos startPos:"+start);
    }
    public void setDuration(long second){
        // Input is milliseconds. 125000 gives 125 s, shown as 2 and 5. Minutes wrap at 60, so 3725
        // s also shows 2 and 5.
        int sedondInt = (int) (second/1000);
        this.durationText = String.format(getResources().getString(R.string.video_list_video_time_duration_label),sedondInt/60%60,sedondInt%60);
    }
    public void reset(){
        this.startPos = 0;
        this.endPos = 0;
        durationText = "";
        invalidate();
    }
}
