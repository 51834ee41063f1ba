/*
 * A drag is handled in three phases. ACTION_DOWN chooses resize, move or nothing from where the
 * finger lands relative to the shaper view. Each ACTION_MOVE feeds the change since the last event
 * into apply, which clamps it and writes new layout params. UP or CANCEL ends the drag. Only the
 * mode field and the last touch point carry state between events.
 */
package com.lanviza.ishome.view.crop;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a CropShape child and lets the user drag it: a touch near its bottom-right corner resizes
 * it, a touch elsewhere inside it moves it. The frame is kept inside this layout and never smaller
 * than the corner touch area. Position and size live in the child's FrameLayout margins and size,
 * as the detection-area screen sets them.
 */
public class CropLayout extends FrameLayout {
    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_RESIZE = 2;

    private int mode = MODE_NONE;
    private float lastX;
    private float lastY;
    /**
     * 24 dp in pixels. It sets the radius of the corner hit zone, and twice this value is the
     * smallest frame allowed.
     */
    private int touchSlop;

    public CropLayout(Context context) {
        super(context);
        init();
    }

    public CropLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CropLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        touchSlop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
    }

    /**
     * Returns the shaper of the first CropShape child. That shaper, not the child itself, is the
     * view measured and moved.
     */
    private View findShaper() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CropShape) {
                return ((CropShape) child).getShaper();
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts every touch while a shaper exists, so the children never receive touches and
        // this layout handles all dragging.
        return findShaper() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View shaper = findShaper();
        if (shaper == null || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                // Resize is tested before move, and the corner zone reaches touchSlop beyond the
                // frame as well as inside it. Example: with touchSlop 66 px and the right/bottom
                // edges at 500/400, a touch at (540, 450) resizes even though it lies outside the
                // frame.
                if (Math.abs(x - shaper.getRight()) <= touchSlop && Math.abs(y - shaper.getBottom()) <= touchSlop) {
                    mode = MODE_RESIZE;
                } else if (x >= shaper.getLeft() && x <= shaper.getRight() && y >= shaper.getTop() && y <= shaper.getBottom()) {
                    mode = MODE_MOVE;
                } else {
                    mode = MODE_NONE;
                    // Returning false on DOWN means the rest of this gesture is not delivered
                    // here.
                    return false;
                }
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture once a drag has
                    // started.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode != MODE_NONE) {
                    // Deltas are measured from the previous event, not from the first touch, so
                    // each step applies only the newest movement.
                    apply(shaper, (int) (x - lastX), (int) (y - lastY));
                    lastX = x;
                    lastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
            default:
                return true;
        }
    }

    private void apply(View shaper, int dx, int dy) {
        int left = shaper.getLeft();
        int top = shaper.getTop();
        int width = shaper.getWidth();
        int height = shaper.getHeight();
        int maxWidth = getWidth();
        int maxHeight = getHeight();
        // Keeps the frame large enough that the corner hit zone still fits inside it.
        int minSize = touchSlop * 2;
        if (mode == MODE_MOVE) {
            // Clamps the frame inside the layout. Example: layout 1000 wide, frame 300 wide, left
            // 650 and dx 100 gives min(700, 750) = 700. When the frame is wider than the layout,
            // the result is 0.
            left = Math.max(0, Math.min(maxWidth - width, left + dx));
            top = Math.max(0, Math.min(maxHeight - height, top + dy));
        } else {
            // Resizing keeps the top-left corner fixed and stops at the layout edge. Example: left
            // 600 in a 1000-wide layout caps the width at 400.
            width = Math.max(minSize, Math.min(maxWidth - left, width + dx));
            height = Math.max(minSize, Math.min(maxHeight - top, height + dy));
        }
        // Fresh params replace the old ones, so position is carried only by the top and left
        // margins.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.setMargins(left, top, 0, 0);
        shaper.setLayoutParams(params);
    }
}
