/*
 * Downloads the timeline thumbnails for one device, one at a time, on a background thread. Each
 * saved file name is recorded in a caller-supplied map under the image time rounded to the minute,
 * and a progress percentage is reported after each image. startDownload resets the counters and
 * starts the loop. The loop issues a request for the image at index, then waits until an SDK
 * callback calls isDownloadComplete. That method advances index, lowers the remaining count,
 * reports progress, and either reopens the gate for the next request or stops the thread. destroy
 * cancels outstanding tasks and resets the counters.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import android.util.Log;

import com.evlevio.smarthome.viewer.api.HMViewerSdk;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.bean.config.ImageBean;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.hm.utils.HmLogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TimerImageDownloader {
    private String TAG = "TimerImageDownloader";
    private String deviceId;

    private List<ImageBean> timelineIconList;
    private List<ITask> imgTaskList;
    private Map<String, String> timeImageMap;
    private DownloadCallback downloadCallback;
    /**
     * Only one loop thread exists at a time: initThread returns early while this field is set, and
     * stop clears it.
     */
    private Thread thread;
    private boolean pause;
    /**
     * Acts as a gate between the loop and the callback threads. The loop sets it false before each
     * request, and isDownloadComplete sets it true again when more images remain.
     */
    private volatile boolean lastDownloadSuccess;
    private final Object lock = new Object();

    /**
     * index is the next list position to request, and totalSize is how many images are still
     * outstanding; both are shared with the callback threads.
     */
    private volatile int index, totalSize;

    public interface DownloadCallback {
        /**
         * Receives a value from 0 to 100 after every image, whether its download succeeded or
         * failed.
         */
        void onDownloadComplete(int percent);
    }

    public TimerImageDownloader(String deviceId) {
        this.timelineIconList = new ArrayList<>();
        this.imgTaskList = new ArrayList<>();
        this.pause = true;
        this.lastDownloadSuccess = true;
        this.deviceId = deviceId;
    }

    private void initThread() {
        if (thread != null) return;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!Thread.currentThread().isInterrupted()) {
                        if (!lastDownloadSuccess) {
                            // Polls every 5 ms until the current request's callback reopens the
                            // gate, so requests never overlap.
                            Thread.sleep(5);
                            continue;
                        }
                        lastDownloadSuccess = false;
                        // If the index has run past the list while the gate is open, one more
                        // completion pass runs and the loop ends.
                        if (index >= timelineIconList.size()) {
                            isDownloadComplete();
                            return;
                        }
                        ImageBean imageBean = timelineIconList.get(index);
                        Log.d(TAG, "imageName = " + imageBean.getImageName());
                        // The returned task is kept so that destroy or a later startDownload can
                        // cancel it.
                        ITask task = HMViewerSdk.getInstance().newMessageInstance().getLocalImage(deviceId, imageBean.getImageName(), new IImageLocalCallback() {
                            @Override
                            public void onError(int errorCode) {
                                HmLogUtils.INSTANCE.e(TAG, "downloadImage onError index: " + index + ",errorCode:" + errorCode);
                                // A failed image still counts as done, so it is skipped without
                                // adding a map entry and the queue does not stall.
                                isDownloadComplete();
                            }

                            @Override
                            public void onSuccess(String fileName) {
                                String date = "";
                                // Right-to-left layouts cut the original time string instead of
                                // reformatting it. For example, a time ending in 10:42:37 becomes
                                // 10:42:00.
                                if (ZJUtil.isRtl()) {
                                    try {
                                        // replace the seconds of "yyyy-MM-dd HH:mm:ss" with "00"
                                        date = imageBean.getImageTime().substring(0, 17) + "00";
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // The time is reformatted with an output pattern that fixes
                                    // the seconds at 00.
                                    date = ZJUtil.dateString2dateStringGMT(imageBean.getImageTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:00");
                                }
                                // Keys have minute precision, so a later image in the same minute
                                // overwrites the earlier file name.
                                timeImageMap.put(date, fileName);
                                isDownloadComplete();
                            }
                        });
                        imgTaskList.add(task);
                    }
                    HmLogUtils.INSTANCE.e(TAG, "stop download thread");
                } catch (Exception e) {
                    // Any exception, including an interrupt while sleeping, ends the loop and
                    // releases the thread reference.
                    stop();
                    e.printStackTrace();
                }
            }
        });
        thread.start();
        thread.setName("TimerDownloader");
    }

    /**
     * Example with 4 images: after the first completion, index becomes 1, progress is
     * (int)(1/4f*100) = 25, and 3 remain, so the gate reopens. After the fourth, progress is 100,
     * the count reaches 0, and the thread stops.
     */
    private void isDownloadComplete() {
        totalSize--;
        index = index + 1;
        int _p = (int) (index / (timelineIconList.size() * 1f) * 100);
        downloadCallback.onDownloadComplete(_p);
        if (totalSize <= 0) {
            stop();
            HmLogUtils.INSTANCE.e(TAG, "downloadImage: complete! ######################## index:" + index + ",totalSize:" + totalSize);
        } else {
            lastDownloadSuccess = true;
        }
    }

    private void onPause() {
        synchronized (lock) {
            try {
                lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void pauseThread() {
    }

    public void resumeThread() {
    }

    /**
     * Interrupting makes the loop condition fail or makes its sleep throw. Clearing the field lets
     * a later startDownload create a fresh thread.
     */
    private void stop() {
        HmLogUtils.INSTANCE.i(TAG, "stop");
        if (null != thread && thread.isAlive()) {
            thread.interrupt();
            thread = null;
        }
    }

    /**
     * The icon list is the caller's own list, held by reference, so it is emptied here too.
     * Exceptions are caught so that teardown does not throw.
     */
    public void destroy() {
        try {
            HmLogUtils.INSTANCE.i(TAG, "destroy");
            stop();
            if (null != imgTaskList && imgTaskList.size() > 0) {
                for (ITask task : imgTaskList) {
                    task.cancelRequest();
                }
                imgTaskList.clear();
            }
            if (null != timelineIconList) {
                this.timelineIconList.clear();
            }
            totalSize = 0;
            index = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns without any change on a null or empty list, a null map or a null callback. The list
     * and map are kept by reference. If a loop thread is still running, no new one starts, and the
     * running loop continues from the reset index over the new list.
     */
    public void startDownload(List<ImageBean> timelineIconList, Map<String, String> timeImageMap, DownloadCallback downloadCallback) {
        if (null == timelineIconList || timelineIconList.size() == 0 || timeImageMap == null || downloadCallback == null) {
            return;
        }
        this.timelineIconList = timelineIconList;
        this.timeImageMap = timeImageMap;
        this.downloadCallback = downloadCallback;
        if (null != imgTaskList && imgTaskList.size() > 0) {
            for (ITask task : imgTaskList) {
                task.cancelRequest();
            }
        }
        totalSize = timelineIconList.size();
        // The caller's map is emptied so entries from an earlier run do not remain.
        timeImageMap.clear();
        index = 0;
        HmLogUtils.INSTANCE.e(TAG, "downloadImage: start ---------------------------- totalSize: " + totalSize + ",index:" + index);
        // Opening the gate here lets the loop issue its first request immediately.
        lastDownloadSuccess = true;
        initThread();
    }
}
