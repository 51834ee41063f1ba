package com.evlevio.smarthome.viewer.ui.playback.data;

/**
 * 回放页面日历组件回调接口
 */
public interface OnCalendarDateChangedListener {
    /**
     * 当前日历选择的时间发生改变
     * @param date yyyy-mm-dd
     */
    void onCurrDateChanged(String date);
}
