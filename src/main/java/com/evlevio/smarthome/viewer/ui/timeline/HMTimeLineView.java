/*
 * Public timeline view whose methods delegate to BaseTimeLineView2. It adds convenience
 * startTimeLine overloads that fill in default arguments and declares the download callback
 * contract. Callers set the callback and options, then start the timeline, then control streaming
 * with continueStream and stopStream, and call destroy to finish.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import com.evlevio.smarthome.viewer.bean.config.EventBean;

import java.util.List;

public final class HMTimeLineView extends BaseTimeLineView2 {
    /**
     * Mode values passed through startTimeLine. 1002 is also the default in the overloads that
     * take no mode.
     */
    public static final int TIME_LINE_MODE_RECORD = 1002;
    public static final int TIME_LINE_MODE_CLOUD = 1003;

    /**
     * Kept from shrinking so external implementers can rely on its method names. It reports
     * downloads either as a list of events or as a start/end time range, and reports a purchase
     * request for a device name.
     */
    @Keep
    public interface DownloadVideoCallback {
        void onDownloadByTime(List<EventBean> list);

        void onDownloadByRange(String startTime, String endTime);

        void onPurchaseCloud(String deviceName);
    }

    public HMTimeLineView(Context context, String deviceName) {
        super(context, deviceName);
    }

    public HMTimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HMTimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setDownloadVideoCallback(DownloadVideoCallback callback) {
        super.setDownloadVideoCallback(callback);
    }

    @Override
    public void showNavigationBar(boolean show) {
        super.showNavigationBar(show);
    }

    @Override
    public void setDeviceName(String deviceName) {
        super.setDeviceName(deviceName);
    }

    @Override
    public void showFaceImage(boolean show) {
        super.showFaceImage(show);
    }

    /**
     * Defaults are an empty play date, mode 1002 (the same value as TIME_LINE_MODE_RECORD) and
     * channel 0. The other overloads fill in only the arguments they omit.
     */
    public void startTimeLine(String deviceName) {
        super.startTimeLine(deviceName, "", 1002, 0);
    }

    @Override
    public void enableFilterEvent(boolean motion, boolean human, boolean face, boolean audio) {
        super.enableFilterEvent(motion,human,face,audio);
    }

    public void startTimeLine(String deviceName, String playDate) {
        super.startTimeLine(deviceName, playDate, 1002, 0);
    }

    public void startTimeLine(String deviceName, int mode) {
        super.startTimeLine(deviceName, "", mode, 0);
    }

    public void startTimeLine(String deviceName, String playDate, int mode) {
        super.startTimeLine(deviceName, playDate, mode, 0);
    }

    /**
     * Every overload ends here, so this is the one entry point into the base class's
     * startTimeLine.
     */
    @Override
    public void startTimeLine(String deviceName, String playDate, int mode, int channel) {
        super.startTimeLine(deviceName, playDate, mode, channel);
    }

    @Override
    public void continueStream() {
        super.continueStream();
    }

    @Override
    public void stopStream() {
        super.stopStream();
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
