/*
 * Represents one asynchronous SDK request. startRequest runs a supplied starter that returns a
 * native request id, then stores that id with the result callback and registers the task with
 * NativeInternal under it so later results can be routed back. cancelRequest removes that
 * registration and, for the three download task types, also asks the native layer to stop the
 * transfer. A task made with the no-argument constructor is of the common type, and timeout starts
 * at 30.
 */
package com.evlevio.smarthome.viewer.api.impl;

import android.util.Log;

import com.evlevio.smarthome.viewer.api.HMViewerSdk;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.callback.IBaseCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.internal.callback.IRequestCallback;
import com.hm.pass.nativeimpl.NativeMedia;
import com.hm.pass.nativeimpl.NativeMediaPlayer;

public class BaseTask implements ITask {
    /**
     * Type codes that cancelRequest compares with ==; they decide which native cancel, if any,
     * runs.
     */
    public static int TASK_TYPE_COMMON = 1000;
    public static int TASK_TYPE_DOWNLOAD_VIDEO = 1001;
    public static int TASK_TYPE_DOWNLOAD_LOCAL_IMAGE = 1002;
    public static int TASK_TYPE_DOWNLOAD_CLOUD_IMAGE = 1003;
    public static int TASK_TYPE_STREAM = 1004;
    public static int TASK_REMOVE_DEVICE = 1005;
    public static int TASK_TYPE_DOWNLOAD_ALARM_VOICE_FILE = 1006;
    /**
     * Set either by startRequest or by the three-argument constructor; cancelRequest uses it as
     * the native request id and, for video downloads, also as the stream handle.
     */
    protected int requestId;
    private int taskType;
    public int timeout = 30;
    private String deviceId;

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    private IBaseCallback baseCallback;

    public BaseTask() {
        taskType = TASK_TYPE_COMMON;
    }

    public IBaseCallback getBaseCallback() {
        return baseCallback;
    }

    public void setBaseCallback(IBaseCallback baseCallback) {
        this.baseCallback = baseCallback;
    }

    /**
     * Leaves requestId at 0 and the callback null until startRequest fills them.
     */
    public BaseTask(String deviceId, int taskType) {
        this.taskType = taskType;
        this.deviceId = deviceId;
    }


    /**
     * For a request started elsewhere: unlike startRequest, this does not register the task with
     * NativeInternal.
     */
    public BaseTask(int requestId, int taskType, IBaseCallback baseCallback) {
        this.requestId = requestId;
        this.taskType = taskType;
        this.baseCallback = baseCallback;
    }

    @Override
    public int getTaskId() {
        return requestId;
    }

    @Override
    public void cancelRequest() {
        Log.d("BaseTask", "requestId = " + requestId);
        // Unregisters under the same id that startRequest registered, whatever the task type.
        NativeInternal.getInstance().removeCallback(requestId);
        // Only the video, local image and cloud image download types get a native cancel; common,
        // stream, device removal and alarm voice tasks only lose their registration.
        if (taskType == TASK_TYPE_DOWNLOAD_VIDEO) {
            NativeMediaPlayer.INSTANCE.cancelDownloadRecord(requestId);
            HMViewerSdk.getInstance().getStreamInstance().closeStreamWithHandle(requestId);
            // Clears the shared download flag, since this video download is being ended.
            NativeInternal.downloading = false;
        } else if (taskType == TASK_TYPE_DOWNLOAD_LOCAL_IMAGE) {
            NativeMedia.INSTANCE.cancelDownloadLocalImage(requestId);
        } else if (taskType == TASK_TYPE_DOWNLOAD_CLOUD_IMAGE) {
            NativeMedia.INSTANCE.cancelDownloadCloudImage(requestId);
        }
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void startRequest(IRequestCallback callback, IBaseCallback iCallback) {
        // The starter runs synchronously on the calling thread, and its return value is taken as
        // the request id.
        int requestId = callback.onStartRequest();
        // Both fields are overwritten, so calling startRequest again on the same task replaces the
        // earlier id and callback.
        this.requestId = requestId;
        this.baseCallback = iCallback;
        // A negative id with a callback reports ErrorEnum.ERR at once and skips registration, so
        // nothing further is delivered for it.
        if (requestId < 0 && baseCallback != null) {
            baseCallback.onError(ErrorEnum.ERR.intValue());
        } else {
            NativeInternal.getInstance().addCallback(requestId, this);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BaseTask{");
        sb.append(", requestId=").append(requestId);
        sb.append(", taskType=").append(taskType);
        sb.append('}');
        return sb.toString();
    }
}
