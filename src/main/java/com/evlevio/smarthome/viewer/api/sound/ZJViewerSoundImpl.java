/*
 * Exposes the device sound operations: deleting, listing and renaming cloud sound files, asking a
 * device to download one, text-to-speech and uploading. Every method does the same thing. It wraps
 * a single native call in a lambda, hands that lambda and the caller's callback to a new BaseTask
 * through startRequest, and returns the task right away. The callback receives the result; the
 * returned ITask gives the caller a handle on the request.
 */
package com.evlevio.smarthome.viewer.api.sound;

import androidx.annotation.Keep;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerSound;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.bean.config.RingFileBn;
import com.evlevio.smarthome.viewer.business.impl.NativeCommand;
import com.evlevio.smarthome.viewer.business.impl.NativeUser;
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback;

import java.util.List;

@Keep
public final class ZJViewerSoundImpl implements IZJViewerSound {

    /**
     * Set once by the constructor. None of the shown methods read it; each takes its identifiers
     * as parameters.
     */
    private String deviceId;

    public ZJViewerSoundImpl(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public ITask delCloudSoundFile(final List<? extends RingFileBn> soundList, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        // Copying the list into a final parameter lets the lambda capture it. The native delete
        // runs when BaseTask invokes the lambda, not at this point.
        baseTask.startRequest(() -> {
            return NativeUser.getInstance().delCloudSoundFile (
                    soundList);
        }, callback);
        return  baseTask;
    }

    @Override
    public ITask getCloudSoundList(IGetSoundListCallback callback) {
        BaseTask baseTask = new BaseTask();
        // Unlike the delete, rename and upload calls, which go through NativeUser, the list is
        // fetched through NativeCommand.
        baseTask.startRequest(() -> NativeCommand.getInstance().getCloudSoundList(), callback);
        return  baseTask;
    }

    @Override
    public ITask modifyCloudSoundInfo(final String fileId, final String newName,
                                      IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> {
            return NativeUser.getInstance().modifyCloudSoundInfo (
                    fileId,
                    newName);
        }, callback);
        return baseTask;
    }

    @Override
    public ITask noticeDevDownloadSound(String deviceId, String fileId, IResultCallback callback) {
        ZJLog.d("ZJViewerSoundIml", "noticeDevDownloadSound deviceId:" + deviceId + "  fileId:" + fileId);
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> NativeCommand.getInstance().noticeDevDownloadSound(deviceId,  fileId), callback);
        return baseTask;
    }

    @Override
    public ITask turnTextToVoice(String textInfo, String sounddes, IGetSoundListCallback callback) {
        BaseTask baseTask = new BaseTask();
        // The generated voice comes back through an IGetSoundListCallback, the same callback type
        // used for the cloud sound list.
        baseTask.startRequest(() -> NativeCommand.getInstance().turnTextToVoice (textInfo, sounddes), callback);
        return  baseTask;
    }

    @Override
    public ITask uploadSoundFile(final String soundfileName, final String sounddes,
                                 IUploadFileCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> {
            return NativeUser.getInstance().uploadSoundFile(soundfileName, sounddes);
        }, callback);
        return baseTask;
    }
}
