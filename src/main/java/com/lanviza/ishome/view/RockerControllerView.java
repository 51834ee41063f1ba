/*
 * Implements an on-screen joystick: a frame, treated as square by using its width for both axes,
 * draws a background drawable and four edge chevrons and holds one child knob that follows the
 * finger within a circle. Touches go first to a ViewDragHelper, which places the knob where the
 * inner drawer says, and then to the drawer, which stores the clamped touch point, the angle and
 * the pressed state. Each redraw runs computeScroll, which turns that state into one of four
 * directions, restarts a one-second timer when the direction changes and keeps invalidating while
 * the knob slides. Touches are handled only after setRockerBarEnabled(true).
 */
package com.lanviza.ishome.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.lanviza.ishome.util.DensityUtil;

import app.res.R.color;
import app.res.R.drawable;
import app.res.R.styleable;

/**
 * a controller view, contains a rocker bar and rocker edge
 */
public class RockerControllerView extends FrameLayout {

    private RockerView rockerView;
    private RockerDrawer rockerDrawer;
    private ViewDragHelper dragHelper;

    /**
     * Starts false, so touches are neither intercepted nor handled until enabled; drawArrows also
     * reads it to pick the chevron colour and whether to draw the disabled cover.
     */
    private boolean rockerBarEnabled = false;

    public RockerControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        rockerDrawer = new RockerDrawer(context);

        dragHelper = ViewDragHelper.create(this, 1.0f, new RockerDragCallback());

        // get arguments
        TypedArray ta = context.obtainStyledAttributes(attrs, styleable.RockerControllerView);

        // The fallbacks 40, 0, 20 and 30 below are raw pixel counts, not dp.
        int rockerSize = ta.getDimensionPixelSize(styleable.RockerControllerView_rocker_bar_size, 40);
        int rockerShadow = ta.getDimensionPixelSize(styleable.RockerControllerView_rocker_bar_shadow_size, 0);
        int rockerBarRes = ta.getResourceId(styleable.RockerControllerView_rocker_bar_res,
                drawable.zasd_selector_previewpage_icon_yuntaicentralcircle);

        int arrowNormal = ta.getResourceId(styleable.RockerControllerView_rocker_edge_background_normal,
                drawable.live_icon_ptzcylindrical_n);
        int arrowDragged = ta.getResourceId(styleable.RockerControllerView_rocker_edge_background_dragged,
                drawable.horizontal_press);
        int arrowSize = ta.getDimensionPixelSize(styleable.RockerControllerView_rocker_edge_arrow_radius, 20);
        int arrowMargin = ta.getDimensionPixelOffset(styleable.RockerControllerView_rocker_edge_arrow_margin, 30);

        int disabledResId = ta.getResourceId(styleable.RockerControllerView_rocker_disabled_cover, drawable.rocker_disabled);

        int disabledPaintColor = ta.getColor(styleable.RockerControllerView_rocker_disabled_cover_arrow, context.getResources().getColor(color.color_9b));

        ta.recycle();

        rockerView = new RockerView(context, null);
        rockerView.setBackgroundResource(rockerBarRes);
        rockerView.size = rockerSize;
        rockerView.shadowSize = rockerShadow;

        rockerDrawer.arrowRadius = arrowSize;
        rockerDrawer.arrowMargin = arrowMargin;
        rockerDrawer.setDraggedDrawable(arrowDragged);
        rockerDrawer.setNormalDrawable(arrowNormal);
        rockerDrawer.setDisabledDrawable(disabledResId);
        rockerDrawer.setPaintColor(disabledPaintColor);

        // The knob's box is its visible size plus the shadow on both sides, so size 40 with shadow
        // 5 gives a 50 px square; centre gravity puts it at rest in the middle.
        LayoutParams lp = new LayoutParams(rockerSize + rockerShadow * 2,
                rockerSize + rockerShadow * 2);
        lp.gravity = Gravity.CENTER;
        addView(rockerView, lp);

        // without this, onDraw would be skipped
        setWillNotDraw(false);
    }

    @Override
    public void computeScroll() {
        // Runs during each draw; it recomputes the direction from the latest touch state, so every
        // invalidate also refreshes the arrow.
        boolean ch = rockerDrawer.updateArrowDirection();
        rockerDrawer.scheduleArrowHide(ch);

        // Keeps requesting frames while the direction has just changed or the drag helper is still
        // animating a slide, such as the return to centre.
        if (ch || dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rockerDrawer.drawArrows(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return rockerBarEnabled && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rockerBarEnabled) {
            // The drag helper is fed first, so its clamp callbacks read the touch point the drawer
            // stored for the previous event; the drawer then stores the point for this one.
            dragHelper.processTouchEvent(event);
            rockerDrawer.handleTouchEvent(event);
        }
        // Returning false while disabled leaves the gesture to the parent.
        return rockerBarEnabled;
    }

    public void setRockerBarEnabled(boolean enabled) {
        rockerBarEnabled = enabled;
        if (!enabled && rockerDrawer.pressed) {
            rockerDrawer.pressed = false;
            rockerView.setPressed(false);
            // The left and top that centre the knob: a 200 px frame and a 50 px knob give 75 for
            // both, one value for both axes because the frame is treated as square.
            int boundaryOutSide = getMeasuredWidth() / 2 - rockerView.getMeasuredWidth() / 2;
            dragHelper.smoothSlideViewTo(rockerView, boundaryOutSide, boundaryOutSide);
        }
        postInvalidate();
    }

    public void setRockerEdgeCallback(RockerEdgeCallback callback) {
        postInvalidate();
    }

    /**
     * Lets only the knob be captured and ignores the helper's proposed positions: both clamps
     * return the drawer's thumb coordinates, so the knob tracks the clamped touch point, not the
     * raw finger delta.
     */
    private class RockerDragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == rockerView;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            if (capturedChild == rockerView) {
                rockerView.setPressed(true);
            }
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child != rockerView) {
                return 0;
            }
            return rockerDrawer.getThumbX();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (child != rockerView) {
                return 0;
            }
            return rockerDrawer.getThumbY();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (releasedChild == rockerView) {
                // Only the pressed look is cleared here; the slide back to centre is started by
                // the drawer on UP or CANCEL.
                rockerView.setPressed(false);
            }
        }
    }

    /**
     * Holds the joystick's touch state and paints the background, chevrons and disabled cover, all
     * sized from the controller's measured width.
     */
    private class RockerDrawer {

        int arrowRadius;
        int arrowMargin;
        int normalBackgroundResId;
        int draggedBackgroundResId;
        int disabledResId;
        Drawable draggedDrawable;
        Drawable normalDrawable;
        Drawable disabledDrawable;

        private Path path = new Path();
        private RectF rect = new RectF();

        /**
         * 0 means no direction; otherwise one of the RockerView.DIRECTION_* values.
         */
        int arrowDirection = 0;

        /**
         * Whole degrees from 0 to 359, growing clockwise from the positive x axis because screen y
         * points down, so 90 is straight down.
         */
        float angle = 0;
        /**
         * Controller coordinates, clamped so the knob's visible part stays inside the frame.
         */
        Point touchPoint = new Point();
        boolean pressed = false;

        boolean moved = false;

        boolean arrowVisible = false;

        OverScroller scroller;

        /**
         * While a direction is active it reposts itself every second, keeping arrowVisible in step
         * with arrowDirection; once the direction is 0 it clears the flag and stops reposting.
         */
        Runnable arrowRunnable = new Runnable() {
            @Override
            public void run() {
                arrowVisible = arrowDirection != 0;
                getController().removeCallbacks(this);
                if (arrowVisible) {
                    getController().postDelayed(this, 1000);
                }
            }
        };

        private Paint paint;
        private int normalPaintColor;
        private int disabledPaintColor;

        RockerDrawer(Context context) {
            paint = new Paint();
            normalPaintColor = context.getResources().getColor(color.color_9b);
            disabledPaintColor = normalPaintColor;
            paint.setColor(normalPaintColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(DensityUtil.dpToPx(context, 2));
            paint.setAntiAlias(true);

            scroller = new OverScroller(context);
        }

        /**
         * Rounds to whole degrees and shifts negatives up by 360: -90 becomes 270, -0.4 rounds to
         * 0 and -0.6 becomes 359, so results run from 0 to 359.
         */
        private float radiansToDegrees(double radians) {
            double degrees = Math.round(radians / Math.PI * 180);
            if (degrees<0){
                degrees = degrees + 360;
            }
            return (float) degrees;
        }

        boolean updateArrowDirection() {
            boolean changed = false;

            int halfC = getMeasuredWidth() / 2;
            int rockerHalfC = rockerView.getMeasuredWidth() / 2;

            int rockerC = rockerView.getLeft() + rockerHalfC;
            int rockerCy = rockerView.getTop() + rockerHalfC;

            double distance = Math.sqrt(Math.pow(rockerC - halfC, 2) + Math.pow(rockerCy - halfC, 2));
            int lastDirection = arrowDirection;

            // A release, or a knob centre nearer the middle than a quarter of the frame width
            // (under 50 px in a 200 px frame), gives no direction: a dead zone.
            if (!pressed || distance < halfC / 2) {
                // 松手即归位
                arrowDirection = 0;
            } else {
                // Each quadrant is 90 degrees wide and centred on an axis; since angles grow
                // clockwise, 225 to 315 is up. A touch straight above the centre gives -90, stored
                // as 270, hence UP.
                if (angle >= 135 && angle < 225) {
                    arrowDirection = RockerView.DIRECTION_LEFT;
                } else if (angle >= 225 && angle < 315) {
                    arrowDirection = RockerView.DIRECTION_UP;
                } else if (angle >= 315 || angle < 45) {
                    arrowDirection = RockerView.DIRECTION_RIGHT;
                } else if (angle >= 45 && angle < 135) {
                    arrowDirection = RockerView.DIRECTION_DOWN;
                }
            }

            // Only a change counts, and that is what restarts the hide timer and forces a redraw
            // in computeScroll.
            if (lastDirection != arrowDirection) {
                changed = true;
            }

            return changed;
        }

        int getThumbX() {
            // The left that puts the knob's centre on the touch point, with the shadow included in
            // the measured width.
            return touchPoint.x - rockerView.getMeasuredWidth() / 2;
        }

        int getThumbY() {
            return touchPoint.y - rockerView.getMeasuredHeight() / 2;
        }

        void drawArrows(Canvas canvas) {
            int size = getMeasuredWidth();
            int half = size / 2;

            // draw arrow
            if (arrowDirection != 0) {
                rect.set(0, 0, size, size);
                // draw drawable
                draggedDrawable.setBounds(0, 0, size, size);

                // Saving and restoring confines the rotation to the dragged drawable, so the
                // chevrons below are drawn upright.
                int depth = canvas.save();
                // 360 + 0 + angle gives the same rotation as angle alone; the canvas turns
                // clockwise, so the drawable follows the finger.
                canvas.rotate(360 + 0 + angle, half, half);
                draggedDrawable.draw(canvas);
                canvas.restoreToCount(depth);
            } else {
                normalDrawable.setBounds(0, 0, size, size);
                normalDrawable.draw(canvas);
            }

            // the four edge arrows: left, up, right, down
            path.reset();
            // Each chevron has its tip arrowMargin in from one edge and arms reaching arrowRadius
            // back and sideways: size 200, margin 30 and radius 20 draw the left one from (50,120)
            // through (30,100) to (50,80).
            path.moveTo(arrowMargin + arrowRadius, half + arrowRadius);
            path.lineTo(arrowMargin, half);
            path.lineTo(arrowMargin + arrowRadius, half - arrowRadius);

            path.moveTo(half - arrowRadius, arrowMargin + arrowRadius);
            path.lineTo(half, arrowMargin);
            path.lineTo(half + arrowRadius, arrowMargin + arrowRadius);

            path.moveTo(size - arrowMargin - arrowRadius, half - arrowRadius);
            path.lineTo(size - arrowMargin, half);
            path.lineTo(size - arrowMargin - arrowRadius, half + arrowRadius);

            path.moveTo(half + arrowRadius, size - arrowMargin - arrowRadius);
            path.lineTo(half, size - arrowMargin);
            path.lineTo(half - arrowRadius, size - arrowMargin - arrowRadius);

            // Enabled uses the color_9b read in the constructor; disabled uses the colour given to
            // setPaintColor.
            paint.setColor(rockerBarEnabled ? normalPaintColor : disabledPaintColor);
            canvas.drawPath(path, paint);

            // The cover is drawn in the frame's own onDraw, and children draw after it, so the
            // knob stays on top of the cover.
            if (!rockerBarEnabled && disabledDrawable != null) {
                disabledDrawable.setBounds(0, 0, size, size);
                disabledDrawable.draw(canvas);
            }
        }


        void scheduleArrowHide(boolean arrowChanged) {
            if (arrowChanged) {
                // Dropping any pending run first means a change restarts the one-second wait
                // rather than queueing a second copy.
                removeCallbacks(arrowRunnable);
                postDelayed(arrowRunnable, 1000);
            }
        }

        public final RockerControllerView getController() {
            return RockerControllerView.this;
        }

        void handleTouchEvent(MotionEvent event) {
            int action = event.getAction();

            int controllerHalf = getMeasuredWidth() / 2;
            // The visible size without shadow, so the clamp keeps the knob's body inside the frame
            // while its shadow may overhang.
            int rockerHalf = rockerView.size / 2;
            int rockerHalfOutSide = rockerView.getMeasuredWidth() / 2;

            int tx = (int) event.getX();
            int ty = (int) event.getY();

            // boundary is the radius of the circle the touch point is clamped to; boundaryOutSide
            // is the left and top that centre the padded knob.
            int boundary = controllerHalf - rockerHalf;
            int boundaryOutSide = controllerHalf - rockerHalfOutSide;

            double distance = Math.sqrt(Math.pow(tx - controllerHalf, 2) + Math.pow(ty - controllerHalf, 2));

            // acos gives 0 to pi from the cosine, and the sign of the y offset picks the
            // half-plane; a touch exactly at the centre gives 0/0, which is NaN, and Math.round
            // turns that into 0 degrees.
            double radians = Math.acos((tx - controllerHalf) / distance) * (ty < controllerHalf ? -1 : 1);
            angle = radiansToDegrees(radians);

            // Inside the frame the raw point is kept; outside, it is moved onto the boundary
            // circle at the same angle. For a 200 px frame and a 40 px knob the boundary is 80, so
            // a touch at (200,100) becomes (180,100).
            if (distance + rockerHalf <= controllerHalf) {
                touchPoint.set(tx, ty);
            } else {
                touchPoint.set((int) (controllerHalf + boundary * Math.cos(radians)),
                        (int) (controllerHalf + boundary * Math.sin(radians)));
            }
            if (action == MotionEvent.ACTION_DOWN) {
                moved = false;
                pressed = true;
            } else if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_CANCEL
                    || !rockerBarEnabled) {
                // A release or cancel, or any event while disabled, ends the press and animates
                // the knob back to the centre, which computeScroll then steps through.
                pressed = false;
                dragHelper.smoothSlideViewTo(rockerView, boundaryOutSide, boundaryOutSide);
            }
            // The drag helper captures the knob itself when a press lands on it; a press elsewhere
            // is captured here and the knob jumps so its centre sits on the clamped point.
            if (!dragHelper.isViewUnder(rockerView, tx, ty)) {
                if (action == MotionEvent.ACTION_DOWN) {
                    dragHelper.captureChildView(rockerView, event.getPointerId(0));
                    rockerView.offsetLeftAndRight(getThumbX() - rockerView.getLeft());
                    rockerView.offsetTopAndBottom(getThumbY() - rockerView.getTop());
                }
            }
            // The redraw runs computeScroll, which turns the new state into a direction.
            postInvalidate();
        }

        void setPaintColor(int color) {
            // Only the disabled stroke colour is set here; the enabled colour stays the one read
            // in the constructor.
            disabledPaintColor = color;
        }

        void setDisabledDrawable(int resId) {
            disabledResId = resId;
            disabledDrawable = getResources().getDrawable(disabledResId);
        }

        void setDraggedDrawable(int resId) {
            draggedBackgroundResId = resId;
            draggedDrawable = getResources().getDrawable(draggedBackgroundResId);
        }

        void setNormalDrawable(int resId) {
            normalBackgroundResId = resId;
            normalDrawable = getResources().getDrawable(normalBackgroundResId);
        }
    }

    public interface RockerEdgeCallback {
    }

    /**
     * The knob: size is its visible diameter and shadowSize the padding on each side of its layout
     * box. Directions are the odd values 1, 3, 5 and 7, going clockwise from up.
     */
    private static class RockerView extends View {
        static final int DIRECTION_UP = 1;
        static final int DIRECTION_RIGHT = 3;
        static final int DIRECTION_DOWN = 5;
        static final int DIRECTION_LEFT = 7;

        int size;
        int shadowSize;

        public RockerView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
