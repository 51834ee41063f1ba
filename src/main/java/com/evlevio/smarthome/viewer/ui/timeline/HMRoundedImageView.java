/*
 * Extends RoundedImageView with helpers that test whether another view is actually on screen.
 * getScreenMetrics reads the display size in pixels, and checkIsVisible asks a view for its
 * locally visible rectangle. isCover combines global visibility with a comparison between this
 * view's size and the other view's position. The window visibility override only delegates to the
 * parent class.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;

public final class HMRoundedImageView extends RoundedImageView {
    public HMRoundedImageView(Context context) {
        super(context);
    }

    protected final boolean checkIsVisible(Context context, View view) {
        int w = getScreenMetrics(context).x;
        int h = getScreenMetrics(context).y;
        Rect rect = new Rect(0, 0, w, h);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // The rect is overwritten with the view's visible part, and the result is true when any
        // part of the view is visible.
        return view.getLocalVisibleRect(rect);
    }

    public final Point getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;
        return new Point(w_screen, h_screen);
    }

    /**
     * Returns false only when the view is globally visible and this view's width and height reach
     * the view's x and y. Example: width 300 against x 120 and height 200 against y 80 gives
     * false; any other case gives true.
     */
    protected final boolean isCover(View view) {
        Rect localRect = new Rect();
        boolean globalVisible = view.getGlobalVisibleRect(localRect);
        if (globalVisible) {
            Context viewContext = view.getContext();
            boolean checkIsVisible = this.checkIsVisible(viewContext, view);

            Log.d("ksdjflkkjkj", "w = " + this.getX() + "  measuredW = " + view.getX() + "   h = " + this.getY() + "  measuredH = " + view.getY() + "  checkIsVisible = " + checkIsVisible);
            // getX and getY are offsets inside the view's parent, so this compares this view's
            // size against a position, not two sizes.
            if (this.getWidth() >= view.getX() && this.getHeight() >= view.getY()) {
                return !globalVisible;
            }
        }
        return true;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }


}
