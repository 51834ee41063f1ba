/*
 * A seek bar whose onTouchEvent returns false for every event, so taps and drags do not move the
 * thumb; code can still change the progress.
 */
package com.lanviza.ishome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public final class CustomAppCompateSeekBar extends AppCompatSeekBar {
    public CustomAppCompateSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // ignores all touch input
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false also leaves the event unconsumed, so the parent view gets a chance to
        // handle it.
        return false;
    }
}
