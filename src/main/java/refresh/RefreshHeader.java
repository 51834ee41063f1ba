/*
 * Contract for a pull-to-refresh header that also listens as a ComponentListener. It supplies its
 * view and DisplayMode. It receives state changes together with the RefreshKernel, pull and
 * release progress, start, finish and initialization calls with the RefreshLayout, horizontal drag
 * updates and theme colors.
 */
package refresh;

import android.view.View;

import app.mode.DisplayMode;

import listener.ComponentListener;

public interface RefreshHeader extends ComponentListener {

    /**
     * 获取视图
     */
    View getView();

    /**
     * 获取样式
     */
    DisplayMode getSpinnerStyle();

    void onStateChanged(RefreshKernel kernel, int oldState, int newState);

    void onPulling(float percent, int offset, int headerHeight);

    boolean onReleasing(int offset, float percent, boolean willRefresh);

    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);

    int onFinish(RefreshLayout layout, boolean success);

    void onInitialized(RefreshLayout layout, int height, int maxDragHeight);

    /**
     * 是否支持水平方向加载
     */
    boolean isSupportHorizontalDrag();

    void onHorizontalDrag(boolean over, float percent, int offset, int headerHeight, int maxDragHeight);

    /**
     * 设置主题颜色
     */
    void setPrimaryColors(int... primaryColors);
}
