/*
 * An ImageView that reports down, up and move touch actions to an optional TouchEventCallback and
 * then lets ImageView handle the event as usual, so the callback observes touches without
 * consuming them.
 */
package com.lanviza.ishome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 自定义imageview
 */
public class CustomImageView extends ImageView {
    private TouchEventCallback touchCallback;
    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Cancel and multi-touch pointer actions do not match any case, so they are not reported
        // to the callback.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
               if(touchCallback != null){
                    touchCallback.onTouchAction(MotionEvent.ACTION_DOWN);
               }
                break;
            case MotionEvent.ACTION_UP:
                if(touchCallback != null){
                    touchCallback.onTouchAction(MotionEvent.ACTION_UP);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(touchCallback != null){
                    touchCallback.onTouchAction(MotionEvent.ACTION_MOVE);
                }
                break;
        }
       // If the view is not clickable, super returns false on ACTION_DOWN, and the later move and
       // up events of that gesture are not delivered here or to the callback.
       return super.onTouchEvent(event);
    }

    public void setOnTouchEventBack(TouchEventCallback callback){
        touchCallback = callback;
    }
    public interface TouchEventCallback{
        void onTouchAction(int action);
    }
}
