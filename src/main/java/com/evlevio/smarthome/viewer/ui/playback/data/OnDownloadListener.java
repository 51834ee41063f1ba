/*
 * Callback contract for the download component: a start and end time pair, or selected events,
 * each with a video-only flag.
 */
package com.evlevio.smarthome.viewer.ui.playback.data;

import com.evlevio.smarthome.viewer.bean.config.EventBean;

import java.util.List;

/**
 * 回放页面底部下载组件回调接口
 */
public interface OnDownloadListener {
    void onDownloadByRangeTime(String start, String end, boolean isOnlyVideo);
    void onDownloadByEventList(List<EventBean> selectedList, boolean isOnlyVideo);
}
