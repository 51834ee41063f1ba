package com.evlevio.smarthome.viewer.ui.playback.data;

/**
 * All times are in seconds; which method fires depends on the cloud storage mode.
 */
public interface OnVideoPlayNextListener {
    /**
     * <阿里云模式> 当前时间（s）无视频，找下一个时间播放视频
     * @param nextTime
     */
    void findNextTimePlay(int nextTime);

    /**
     * <阿里云模式> 当前时间（s）无视频，找上一个时间且返回一个相同的时间标识
     * @param preTime
     */
    void findPreTimePlay(int preTime);

    /**
     * <腾讯云模式> 本次拉流的结束时间（s）>= 标记的结束时间，找下一个时间拉流
     * @param nextTime
     */
    void findNextTimeOnTimeOut(int nextTime);

}
