/*
 * ViewPager whose swipe paging can be switched off with setNoScroll. While it is off, the pager
 * neither intercepts nor consumes touches, so gestures pass to its children and pages change only
 * through setCurrentItem.
 */
package com.lanviza.ishome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

//禁止滑动的 viewpager
public class NoScrollViewPager extends ViewPager {
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    /**
     * true 禁止滑动，false 可以滑动
     */
    private boolean noScroll = false;

    public void setCurrentItem(int index, boolean smoothScroll) {
        super.setCurrentItem(index, smoothScroll);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    //首先判断，是否触摸的时候禁止滑动
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting lets child views keep receiving the whole gesture.
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(event);
    }

    //未禁止滑动时交给父类处理
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines the touch, so the pager never starts a drag of its own.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(event);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
}
