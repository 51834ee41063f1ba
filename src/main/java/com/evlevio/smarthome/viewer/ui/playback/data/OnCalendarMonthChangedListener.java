package com.evlevio.smarthome.viewer.ui.playback.data;

/**
 * 回放页面日历组件回调接口
 */
public interface OnCalendarMonthChangedListener {
    /**
     * 当前日历显示的月份发生改变
     * @param year 年（yyyy)
     * @param month 月（1-12)
     */
    void onCurMonthChanged(int year, int month);
}
