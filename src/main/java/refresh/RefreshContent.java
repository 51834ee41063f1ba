/*
 * Contract for the content wrapped by the refresh layout. It exposes its view and scrollable view,
 * reports whether refresh or load-more can start, and accepts kernel attachment with fixed top and
 * bottom views, scroll offsets, touches, a scroll listener and scroll toggling.
 */
package refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import listener.ScrollListener;

public interface RefreshContent {

    View getView();

    void attachTo(RefreshKernel kernel, View fixedTop, View fixedBottom);

    boolean canRefresh();

    boolean canLoadMore();

    void onScroll(int offset, int top, int bottom);

    void dispatchTouch(MotionEvent e);

    View getScrollableView();

    ValueAnimator.AnimatorUpdateListener createUpdateListener(int offset);

    void setScrollListener(ScrollListener l);

    void setScrollEnabled(boolean isScroll);

}
