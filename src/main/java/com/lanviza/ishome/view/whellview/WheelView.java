/*
 * What is drawn depends on two fields, currentItem and scrollOffset. A drag calls dragBy, which
 * changes the offset and moves currentItem whenever a neighbouring row passes the middle.
 * Releasing or flinging calls settleAt, which goes to setCurrentItem with animation, and a
 * ValueAnimator then brings the offset back to 0. The animator field is non-null only while such a
 * settle runs. stopAnimation cancels it on a new touch, a new setCurrentItem or detachment. The
 * adapter's observer only redraws and never changes currentItem.
 */
package com.lanviza.ishome.view.whellview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import app.res.ColorRes;
import app.res.DrawableResources;
import app.res.StyleableRes;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker showing five rows of a NumericWheelAdapter, the current item in the middle.
 * Dragging moves the rows and settles on the nearest one; a tap on a row reports its index to
 * the click listeners. Every change of the current item is reported to the changing listeners.
 */
public class WheelView extends View {
    /**
     * Rows used to measure the height and to map taps. onDraw paints one more row on each side, so
     * rows sliding in are already drawn.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Length in milliseconds of every settle animation.
     */
    private static final int SCROLL_DURATION = 300;

    private NumericWheelAdapter viewAdapter;
    /**
     * Index into the adapter. It is clamped in setCurrentItem and dragBy, but setViewAdapter only
     * lowers it when the new adapter is shorter.
     */
    private int currentItem;
    /**
     * Pixels the rows are moved from their rest position; positive moves them down, towards
     * earlier items.
     */
    private float scrollOffset;
    /**
     * 40 dp in pixels; every row has this fixed height.
     */
    private int itemHeight;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelClickListener> clickingListeners = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textColor;
    private int selectedTextColor;
    private float textSize;
    private float selectedTextSize;
    /**
     * Drawn behind the middle row whether or not an adapter is set.
     */
    private Drawable centerDrawable;
    private GestureDetector gestureDetector;
    private ValueAnimator animator;
    /**
     * True from ACTION_DOWN until release or a fling. ACTION_MOVE moves rows only while this is
     * true.
     */
    private boolean dragging;
    private float lastTouchY;

    /**
     * Only redraws, so an adapter change does not move currentItem.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }

        @Override
        public void onInvalidated() {
            invalidate();
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.WheelView);
            // The background is changed only when the attribute is present, leaving any other
            // background in place.
            if (ta.hasValue(StyleableRes.WheelView_backgroudnColor)) {
                setBackgroundColor(ta.getColor(StyleableRes.WheelView_backgroudnColor, Color.TRANSPARENT));
            }
            ta.recycle();
        }
        textColor = ContextCompat.getColor(context, ColorRes.color_999);
        selectedTextColor = ContextCompat.getColor(context, ColorRes.main_color);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        centerDrawable = ContextCompat.getDrawable(context, DrawableResources.bg_wheel_selected);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // onDown returns true so the detector keeps receiving the gesture and can report taps and
        // flings.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Maps the tap to one of five rows laid out from the vertically centred block.
                // Example: height 700 and itemHeight 120 give a top gap of 50, so a tap at y 450
                // gives floor(400 / 120) = 3. The index is then currentItem + 3 - 2, the row below
                // the middle.
                int row = (int) Math.floor((e.getY() - (getHeight() - itemHeight * VISIBLE_ITEMS) / 2f) / itemHeight);
                int index = currentItem + row - VISIBLE_ITEMS / 2;
                if (viewAdapter != null && index >= 0 && index < viewAdapter.getItemsCount()) {
                    notifyClickListenersAboutClick(index);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Roughly one row per 1000 px/s, then settles on that row.
                int rows = Math.round(velocityY / 1000f);
                dragging = false;
                // A downward fling has positive velocity, which moves back towards earlier items.
                // Example: 2500 px/s rounds to 3 rows, so the target is currentItem - 3, clamped
                // by setCurrentItem.
                settleAt(currentItem - rows);
                return true;
            }
        });
    }

    public void setViewAdapter(NumericWheelAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
            // An index past the end of a shorter adapter moves to its last row. An empty adapter
            // yields 0.
            if (currentItem >= viewAdapter.getItemsCount()) {
                currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
            }
        }
        // Resets the offset so the new rows are drawn at rest.
        scrollOffset = 0;
        invalidate();
    }

    public NumericWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Out-of-range indexes are clamped to the first or last row. With animated true the rows
     * slide to the new item; the listeners are told at once either way.
     */
    public void setCurrentItem(int index, boolean animated) {
        // Without an adapter or rows the call does nothing and no listener is told.
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        // Cancels any settle in progress first, so only one animator ever drives scrollOffset.
        stopAnimation();
        int old = currentItem;
        if (index != old) {
            // Keep the rows where they are on screen, then slide them to rest.
            scrollOffset += (index - old) * itemHeight;
            currentItem = index;
            // Listeners hear the change before the animation starts, not when it ends.
            notifyChangingListeners(old, index);
        }
        if (animated) {
            animateOffsetToRest();
        } else {
            // Without animation the rows jump straight to rest, dropping any drag offset.
            scrollOffset = 0;
            invalidate();
        }
    }

    /**
     * Same as setCurrentItem(index, animated).
     */
    public void scrollToItem(int index, boolean animated) {
        setCurrentItem(index, animated);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickListener listener) {
        clickingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Iterates over a copy so a listener may add or remove listeners while being notified.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    protected void notifyClickListenersAboutClick(int item) {
        for (OnWheelClickListener listener : new ArrayList<>(clickingListeners)) {
            listener.onItemClicked(this, item);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The wanted height is five rows plus padding. resolveSize lets an exact or at-most parent
        // size win.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centring uses the full view height and ignores padding.
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        if (centerDrawable != null) {
            centerDrawable.setBounds(0, (int) (centerY - itemHeight / 2f), getWidth(), (int) (centerY + itemHeight / 2f));
            centerDrawable.draw(canvas);
        }
        if (viewAdapter == null) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        // Draws from -3 to +3, seven rows, so a row entering the edge during a drag is already
        // painted.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            CharSequence text = viewAdapter.getItemText(index);
            if (text == null) {
                continue;
            }
            // Example: item currentItem + 1 with offset -50 and itemHeight 120 is drawn 70 px
            // below the centre.
            float y = centerY + i * itemHeight + scrollOffset;
            // A non-negative adapter index decides which row is highlighted, and only the default
            // -1 falls back to currentItem.
            boolean selected = viewAdapter.getCurrentIndex() >= 0
                    ? index == viewAdapter.getCurrentIndex() : index == currentItem;
            textPaint.setColor(selected ? selectedTextColor : textColor);
            textPaint.setTextSize(selected ? selectedTextSize : textSize);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Centres the glyphs vertically on y, whatever the text size.
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, 0, text.length(), centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false ignores the gesture when disabled or empty, so touches pass to views
        // behind.
        if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new touch freezes any running settle at its current offset, and the drag continues
            // from there.
            stopAnimation();
            lastTouchY = event.getY();
            dragging = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // Taps and flings are handled by the detector; a fling ends the drag itself.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float dy = event.getY() - lastTouchY;
                    lastTouchY = event.getY();
                    dragBy(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A fling has already cleared dragging and started its own settle, so this
                    // branch is reached only by a release without one.
                    if (animator == null) {
                        settleAt(currentItem);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Moves the rows by dy pixels, making the row nearest the middle the current item.
     */
    private void dragBy(float dy) {
        // Example: itemHeight 120, offset 0, dy -70. The offset becomes -70 and rows = round(0.58)
        // = 1, so the next item becomes current and the offset +50 keeps it where it was on
        // screen.
        int count = viewAdapter.getItemsCount();
        scrollOffset += dy;
        int rows = Math.round(-scrollOffset / itemHeight);
        int target = Math.max(0, Math.min(count - 1, currentItem + rows));
        if (target != currentItem) {
            int old = currentItem;
            // Adjusts the offset by whole rows so the rows do not jump on screen when the current
            // index changes.
            scrollOffset += (target - old) * itemHeight;
            currentItem = target;
            notifyChangingListeners(old, target);
        }
        // No dragging past the first or last row by more than half a row.
        float limit = itemHeight / 2f;
        // At the first row the rows can move down by at most 60 px when itemHeight is 120.
        if (currentItem == 0 && scrollOffset > limit) {
            scrollOffset = limit;
        }
        if (currentItem == count - 1 && scrollOffset < -limit) {
            scrollOffset = -limit;
        }
        invalidate();
    }

    private void settleAt(int index) {
        // Always animated, so a release or fling ends with a slide to rest.
        setCurrentItem(index, true);
    }

    private void animateOffsetToRest() {
        // When already at rest no animator is created, so animator stays null.
        if (scrollOffset == 0) {
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(scrollOffset, 0f);
        animator.setDuration(SCROLL_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            scrollOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the field only if it still refers to this animation, so an ended older
                // run cannot drop a newer one.
                if (animator == animation) {
                    animator = null;
                }
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            // The field is cleared before cancel, because cancel triggers onAnimationEnd and that
            // listener must then find nothing of its own to clear.
            animator = null;
            running.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the update listener from running against a view that is no longer shown.
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
