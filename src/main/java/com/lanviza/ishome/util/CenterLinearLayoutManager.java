/*
 * Only smooth scrolling is changed; layout and instant scrolling stay those of
 * LinearLayoutManager. Each call to smoothScrollToPosition builds the private scroller. That
 * scroller replaces the offset calculation with one that centers the child, and sets a fixed pace
 * based on screen density.
 */
package com.lanviza.ishome.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout manager whose smoothScrollToPosition scrolls with CenterSmoothScroller, so the target item's center
 * ends up on the container's center.
 */
public final class CenterLinearLayoutManager extends LinearLayoutManager {


    public CenterLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CenterLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        // A fresh scroller is built on every call, and its target position is set before startSmoothScroll
        // receives it.
        RecyclerView.SmoothScroller linearSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }


    private static final class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the signed distance between the two centers. For a child spanning 100 to 300
            // in a 0 to 1000 box, the centers are 200 and 500, so dt is 300. snapPreference is
            // ignored, so the item is centered even when it is already fully visible.
            int childCenter = viewStart + (viewEnd - viewStart) / 2;
            int containerCenter = boxStart + (boxEnd - boxStart) / 2;
            return containerCenter - childCenter;
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(displayMetrics, "displayMetrics");
            // LinearSmoothScroller reads this value as milliseconds per pixel. At 400 dpi it gives
            // 0.5 ms, so a 1000-pixel scroll takes about 500 ms. Denser screens move each pixel
            // faster.
            return 200f / displayMetrics.densityDpi;
        }
    }

}
