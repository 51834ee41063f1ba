/*
 * Provides the album operations for one device: deleting entries, listing pictures and recordings,
 * and fetching the record calendar. Each method creates a BaseTask and passes it a lambda that
 * issues one NativeCmd call and returns its request id. It then returns the task at once so the
 * caller can cancel it. BaseTask registers itself under that id so a later result reaches the
 * given callback. A negative id instead reports an error to that callback if one was given.
 */
package com.evlevio.smarthome.viewer.api.album;

import androidx.annotation.Keep;

import com.evlevio.smarthome.viewer.api.IHMAlbumManager;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.callback.ICalendarCallback;
import com.evlevio.smarthome.viewer.callback.IGetAlbumPicListCallback;
import com.evlevio.smarthome.viewer.callback.IGetAlbumVideoListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.hm.pass.nativeimpl.NativeCmd;

import java.util.List;

@Keep
public final class HmAlbumManager implements IHMAlbumManager {
    @Override
    public ITask deleteAlbumByDate(String deviceId, String startDay, IResultCallback callback) {
        BaseTask task = new BaseTask();
        // operation type 2 deletes the album entries of a date
        task.startRequest(() -> NativeCmd.INSTANCE.deleteAIBum(deviceId, 2, startDay, null), callback);
        return task;
    }

    @Override
    public ITask deleteAlbumByFileId(String deviceId, List<String> albumFileList, IResultCallback callback) {
        BaseTask task = new BaseTask();
        // operation type 0 deletes the listed files
        task.startRequest(() -> NativeCmd.INSTANCE.deleteAIBum(deviceId, 0, "", albumFileList), callback);
        return task;
    }

    @Override
    public ITask deleteAlbumList(String deviceId, int albumType, String startDay, List<String> albumFileList, IResultCallback callback) {
        BaseTask task = new BaseTask();
        // albumType goes straight through as the operation type, which the two methods above fix
        // at 2 and 0, so the caller decides whether startDay or albumFileList selects what is
        // deleted.
        task.startRequest(() -> NativeCmd.INSTANCE.deleteAIBum(deviceId, albumType, startDay, albumFileList), callback);
        return task;
    }

    @Override
    public ITask getAIBumDetailPictureList(String deviceId, String startDay, int albumType, int pageSize, int pageIndex, int needSummary, IGetAlbumPicListCallback callback) {
        BaseTask task = new BaseTask();
        // pageIndex and pageSize are passed unchanged, so any paging base or limit is whatever the
        // native call accepts.
        task.startRequest(() -> NativeCmd.INSTANCE.getAIBumPicList(deviceId, startDay, albumType, pageSize, pageIndex, needSummary), callback);
        return task;
    }

    @Override
    public ITask getAIBumPicList(String deviceId, String fromDate, int beforeRecordNum, int afterRecordNum, int albumType, int cloudStorageState, int nightRecordState, IGetAlbumVideoListCallback callback) {
        BaseTask task = new BaseTask();
        // The native call takes albumType before afterRecordNum, unlike this method's parameter
        // order, so keep that order when editing the arguments.
        task.startRequest(() -> NativeCmd.INSTANCE.getAIBumList(deviceId, fromDate, beforeRecordNum, albumType, afterRecordNum, cloudStorageState, nightRecordState), callback);
        return task;
    }

    @Override
    public ITask getAIBumRecordCalendar(String deviceId, String startDay, String endDay, int pictureType, ICalendarCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(() -> NativeCmd.INSTANCE.getAIBumCanlender(deviceId, startDay, endDay, pictureType), callback);
        return task;
    }
}
