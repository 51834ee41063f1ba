/*
 * Four-direction pan-tilt control built from an inflated layout, with left, top, right and bottom
 * image buttons around a center image. Touch actions on each button go through dispatchTouch to a
 * PtzCallback: press starts movement, and release or cancel stops it. A move action arms a repeat
 * runnable; after one second with no further event on that button, it calls continueMove and
 * re-posts itself every second. Nothing is dispatched until setClick(true). setDirectionIcons
 * swaps the icons and fixes a 160dp geometry.
 */
package com.lanviza.ishome.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanviza.ishome.util.DensityUtil;

import app.res.DrawableResources;
import app.res.LayoutRes;
import app.res.StyleableRes;
import app.res.ViewIds;

/**
 * describe 五向云台控件
 */
public class ZasdPtzView extends RelativeLayout {

    /**
     * False by default, so dispatchTouch ignores every touch until setClick(true). Even while
     * disabled, each event still cancels the button's pending repeat.
     */
    private boolean clickEnabled;

    private ZasdImageView leftView;
    private ZasdImageView topView;
    private ZasdImageView rightView;
    private ZasdImageView bottomView;

    private ImageView centerView;

    private Context context;

    private RelativeLayout  contentLayout;

    /**
     * Receiver of movement commands. This view always passes appType as 0f, and direction is one
     * of 7, 1, 3 or 5 as bound in init.
     */
    public interface PtzCallback {

        void startMove(float appType, int direction);

        void stopMove();

        void continueMove(float appType, int direction);
    }

    private PtzCallback callback;

    public ZasdPtzView(Context context) {
        super(context);
        this.context = context;
    }

    public ZasdPtzView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public ZasdPtzView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        removeAllViews();
        // Reads the optional ptz_bg and ptz_center drawables from the PtzView styleable. The array
        // is recycled at the end of init.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableRes.PtzView, 0, 0);

        // Created on the constructing thread, normally the UI thread, so repeat runnables run back
        // on it.
        handler = new Handler();
        // Inflated without a parent, so the child's own root layout params are dropped and addView
        // below gives it default ones.
        View childView = LayoutInflater.from(this.context).inflate(LayoutRes.view_controlller, null);

        RelativeLayout reContent = childView.findViewById(ViewIds.re_content);
        leftView = childView.findViewById(ViewIds.iv_left);
        topView = childView.findViewById(ViewIds.iv_top);
        rightView = childView.findViewById(ViewIds.iv_right);
        bottomView = childView.findViewById(ViewIds.iv_bottom);
        contentLayout = childView.findViewById(ViewIds.re_content);

        this.centerView = childView.findViewById(ViewIds.iv_center);

        // Codes follow the dispatchTouch doc: 7 left, 1 up, 3 right, 5 down. Each button gets its
        // own repeat runnable.
        bindTouch(leftView, 7);
        bindTouch(topView, 1);
        bindTouch(rightView, 3);
        bindTouch(bottomView, 5);
        Drawable bgDrawable = typedArray.getDrawable(StyleableRes.PtzView_ptz_bg);
        // Without the attribute, the layout's own background stays.
        if (bgDrawable != null) {
            reContent.setBackground(bgDrawable);
        }

        Drawable centerDrawable = typedArray.getDrawable(StyleableRes.PtzView_ptz_center);
        if (centerDrawable != null) {
            centerView.setImageDrawable(centerDrawable);
        }
        addView(childView);
        typedArray.recycle();
    }

    private Handler handler;

    /**
     * param runnable 重复发送方向指令的runnable
     * param direction 7:左, 1:上, 3:右, 5:下
     * param action 触摸事件
     */
    private void dispatchTouch(Runnable runnable, int direction, int action) {
        // Every event first cancels this button's pending repeat, so a stream of move actions
        // keeps pushing continueMove back. For example, moves at 0 ms and 600 ms lead to a
        // continueMove at 1600 ms, but only if no other event arrives before then.
        handler.removeCallbacks(runnable);
        if (clickEnabled) {
            switch (action) {
                // Action values equal MotionEvent constants; 0 is ACTION_DOWN, which starts
                // movement once.
                case 0:
                    if (callback != null) {
                        callback.startMove(0f, direction);
                    }
                    break;
                // 1 is ACTION_UP and 3 is ACTION_CANCEL. Both stop movement, and the repeat was
                // already removed above.
                case 1:
                case 3:
                    if (callback != null) {
                        callback.stopMove();
                    }
                    break;
                // 2 is ACTION_MOVE. It arms the one-second repeat instead of sending a command for
                // each move event.
                case 2:
                    handler.postDelayed(runnable, 1000);
                    break;
                default:
                    break;
            }
        }
    }

    private void bindTouch(ZasdImageView view, final int direction) {
        Runnable runnable = createRepeatRunnable(direction);
        // The same runnable instance is captured, so dispatchTouch removes exactly the one this
        // button posted.
        view.setOnTouchEventBack(action-> dispatchTouch(runnable, direction, action));
    }

    private Runnable createRepeatRunnable(int direction) {
        return new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.continueMove(0f, direction);
                }
                // Removing before posting keeps at most one copy queued. continueMove then repeats
                // every 1000 ms until the next touch event on this button removes it.
                handler.removeCallbacks(this);
                handler.postDelayed(this, 1000);
            }
        };
    }

    public void setDirectionIcons(Drawable leftDrawable, Drawable topDrawable, Drawable rightDrawable, Drawable bottomDrawable) {
        // Sizes and icons are applied only when all four direction views exist. The one-argument
        // constructor skips init, so there the call does nothing.
        if (this.leftView  == null || topView == null || rightView == null || bottomView == null) {
            // 都不为空才设置
        } else {
            // 设置根布局以及其他控件的大小
            LayoutParams layoutParams = new LayoutParams(DensityUtil.dpToPx(context,160), DensityUtil.dpToPx(context,160));
            contentLayout.setLayoutParams(layoutParams);
            // Fixed dp geometry inside the 160dp square: the 42dp center sits at 60,60, so its
            // middle lands at 81dp.
            MarginLayoutParams marginLayoutParams1 = new LayoutParams(DensityUtil.dpToPx(context,42), DensityUtil.dpToPx(context,42));
            marginLayoutParams1.setMargins(DensityUtil.dpToPx(context,60),DensityUtil.dpToPx(context,60),0,0);
            centerView.setLayoutParams(marginLayoutParams1);
            // Left and right buttons are 59 by 114, and 23 + 114 + 23 = 160 centers them
            // vertically. The right one starts at 101, so 101 + 59 = 160 reaches the edge. Top and
            // bottom use the same sizes turned sideways.
            MarginLayoutParams marginLayoutParams2 = new LayoutParams(DensityUtil.dpToPx(context,59), DensityUtil.dpToPx(context,114));
            marginLayoutParams2.setMargins(0,DensityUtil.dpToPx(context,23),0,0);
            MarginLayoutParams marginLayoutParams3 = new LayoutParams(DensityUtil.dpToPx(context,114), DensityUtil.dpToPx(context,59));
            marginLayoutParams3.setMargins(DensityUtil.dpToPx(context,23),0,0,0);
            MarginLayoutParams marginLayoutParams4 = new LayoutParams(DensityUtil.dpToPx(context,59), DensityUtil.dpToPx(context,114));
            marginLayoutParams4.setMargins(DensityUtil.dpToPx(context,101),DensityUtil.dpToPx(context,23),0,0);
            MarginLayoutParams marginLayoutParams5 = new LayoutParams(DensityUtil.dpToPx(context,114),DensityUtil.dpToPx(context,59));
            marginLayoutParams5.setMargins(DensityUtil.dpToPx(context,23), DensityUtil.dpToPx(context,101),0,0);
            // The params objects are numbered out of order: 5 is bottom, 4 right, 3 top and 2
            // left.
            bottomView.setLayoutParams(marginLayoutParams5);
            rightView.setLayoutParams(marginLayoutParams4);
            topView.setLayoutParams(marginLayoutParams3);
            leftView.setLayoutParams(marginLayoutParams2);

            leftView.setImageDrawable(leftDrawable);
            topView.setImageDrawable(topDrawable);
            rightView.setImageDrawable(rightDrawable);
            bottomView.setImageDrawable(bottomDrawable);
            // CENTER draws each icon unscaled in the middle of its button area.
            leftView.setScaleType(ImageView.ScaleType.CENTER);
            topView.setScaleType(ImageView.ScaleType.CENTER);
            rightView.setScaleType(ImageView.ScaleType.CENTER);
            bottomView.setScaleType(ImageView.ScaleType.CENTER);
            // 设置中间ICON
            centerView.setImageDrawable(getResources().getDrawable(DrawableResources.livehor_icon_ptzcentralcircle_n));
        }
    }


    public void setBackImg(int id) {
        // Does nothing until init has found the content layout.
        if (contentLayout != null) contentLayout.setBackgroundResource(id);
    }

    public void setCallBack(PtzCallback ptzCallback) {
        // Replaces any earlier callback. Null is allowed, since every use checks for it.
        callback = ptzCallback;
    }

    public void setClick(boolean enabled) {
        clickEnabled = enabled;
    }
}
