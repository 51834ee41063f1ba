/*
 * Image view that wraps ImageView's drawing in a try/catch. A failing draw is logged and printed
 * instead of propagating out of the view's draw pass.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evlevio.smarthome.viewer.api.ZJLog;

public class CustomImageView extends ImageView {

    private final String TAG = CustomImageView.class.getSimpleName();

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only Exception subclasses are caught, so Errors such as OutOfMemoryError still escape. After
     * a caught failure the frame is drawn without whatever the image drawing would have produced.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            ZJLog.e(TAG,"onDraw error:"+e.toString());
            e.printStackTrace();
        }
    }
}
