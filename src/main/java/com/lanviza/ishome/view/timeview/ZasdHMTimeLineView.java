package com.lanviza.ishome.view.timeview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.hm.video.player.renderer.MSScreenMode;

import java.util.List;

/**
 * Final public face of ZasdHMTimeLineViewBase; each override only delegates to the base.
 */
public final class ZasdHMTimeLineView extends ZasdHMTimeLineViewBase {

    public ZasdHMTimeLineView(Context context, String deviceId) {
        super(context, deviceId);
    }

    public ZasdHMTimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZasdHMTimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Keep
    public interface DownloadVideoCallback {

        void onRequestStoragePermiss(int sysErrorCode);

        void onDownloadByRange(String begin, String end);

        void onDownloadByTime(List<EventBean> events);

        void onPurchaseCloud(String devicesId);
    }

    @Override
    public void setDownloadVideoCallback(ZasdHMTimeLineView.DownloadVideoCallback callback) {
        super.setDownloadVideoCallback(callback);
    }

    @Override
    public void setVideoScreenMode(MSScreenMode mode) {
        super.setVideoScreenMode(mode);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void enableTouch() {
        super.enableTouch();
    }

    @Override
    public void refreshView() {
        super.refreshView();
    }

    /**
     * Public name for the base's reloadTimeLine.
     */
    public void resetTimeLine() {
        super.reloadTimeLine();
    }


    @Override
    public void stopPlayback() {
        super.stopPlayback();
    }

    @Override
    public void pausePlayback() {
        super.pausePlayback();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }


    @Override
    public void getTimeLineCalendar() {
        super.getTimeLineCalendar();
    }


    @Override
    public void setZoomEnabled(boolean enable) {
        super.setZoomEnabled(enable);
    }

    @Override
    public void setPlaybackEnabled(boolean enable) {
        super.setPlaybackEnabled(enable);
    }

    @Override
    public void setDeviceName(String title) {
        super.setDeviceName(title);
    }

    @Override
    public void setSpeedPlayVisible(boolean enable) {
        super.setSpeedPlayVisible(enable);
    }

    /**
     * Range playback, with a fixed 0 passed as the base's last argument.
     */
    public void playVideoRange(String startTime, String endTime,int type) {
        super.startRangePlayback(startTime, endTime, type, 0);
    }
}
