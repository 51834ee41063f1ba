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
     * Public name for the base's cancelDownload, which leaves download mode and restores the
     * timeline.
     */
    public void resetTimeLine() {
        super.cancelDownload();
    }


    @Override
    public void stopPlayback() {
        super.stopPlayback();
    }

    @Override
    public void pausePlayback() {
        super.pausePlayback();
    }

    public void showLoading() {
        super.showLoadingState();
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
     * Called once storage may be written: the download request that asked for the permission goes
     * on into the base's download mode.
     */
    public void onStoragePermissionGranted() {
        super.beginDownload();
    }

    /**
     * Public name for the base's toggleOrientation, used on a freshly built view (portrait), so it
     * turns the screen to landscape.
     */
    public void switchToLandscape() {
        super.toggleOrientation();
    }

    /**
     * Starts playback through the base's startPlayback, with a fixed 0 passed as its last argument.
     */
    public void playVideoRange(String startTime, String endTime,int type) {
        super.startPlayback(startTime, endTime, type, 0);
    }
}
