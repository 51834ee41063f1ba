/*
 * Implements an image view that passes the basic touch actions DOWN, UP, MOVE and CANCEL to an
 * optional listener as raw action codes. Each is reported before the normal ImageView touch
 * handling runs, and that handling's result is returned.
 */
package com.lanviza.ishome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class ZasdImageView extends AppCompatImageView {
    public ZasdImageView(Context context) {
        super(context);
    }

    public ZasdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZasdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null means nothing is reported; set through setOnTouchEventBack.
     */
    private OnTouchEventBackListener touchEventListener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN, UP, MOVE and CANCEL are forwarded. Actions carrying pointer bits never
        // match.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (touchEventListener != null)
                    touchEventListener.onTouchAction(MotionEvent.ACTION_DOWN);
                break;
            case MotionEvent.ACTION_UP:
                if (touchEventListener != null)
                    touchEventListener.onTouchAction(MotionEvent.ACTION_UP);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchEventListener != null)
                    touchEventListener.onTouchAction(MotionEvent.ACTION_MOVE);
                break;
            case MotionEvent.ACTION_CANCEL:
                if (touchEventListener != null)
                    touchEventListener.onTouchAction(MotionEvent.ACTION_CANCEL);
                break;
        }
        // If this returns false for DOWN, as a View does when it isn't clickable, the view gets no
        // later events from that gesture, so only DOWN reaches the listener.
        return super.onTouchEvent(event);
    }

    public void setOnTouchEventBack(OnTouchEventBackListener listener) {
        touchEventListener = listener;
    }

    public interface OnTouchEventBackListener {
        void onTouchAction(int action);
    }
}
