/*
 * Serves the message and event API by turning each call into a native request for calendars, event
 * and frame-image lists, cloud event edits and deletions, image downloads, live-stream thumbnails,
 * record lists and record downloads. Most methods create a BaseTask and hand startRequest an
 * IRequestCallback whose onStartRequest picks a cloud or local native command and returns its
 * request id, along with the caller's callback. getEventList and getMergeRecordList instead pass a
 * wrapping callback that changes the results before forwarding them. downloadRecord starts the
 * native download itself, builds the task around the returned id, registers it with NativeInternal
 * and sets the shared NativeInternal.downloading flag, which its wrapper clears on completion or
 * error. clearEventCache touches only files, deleting the device's folder under the SDK cache
 * path.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.HMViewerSdk;
import com.evlevio.smarthome.viewer.api.IHMMessageEventManager;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.callback.ICalendarCallback;
import com.evlevio.smarthome.viewer.callback.IDownloadProgressCallback;
import com.evlevio.smarthome.viewer.callback.IEventListCallback;
import com.evlevio.smarthome.viewer.callback.IImageCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IImageCloudCallback;
import com.evlevio.smarthome.viewer.callback.IImageCloudDataCallback;
import com.evlevio.smarthome.viewer.callback.IImageListCallback;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;
import com.evlevio.smarthome.viewer.callback.ILiveImageCallback;
import com.evlevio.smarthome.viewer.callback.IRecordListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.HMRecordTypeEnum;
import com.evlevio.smarthome.viewer.constant.PictureTypeEnum;
import com.evlevio.smarthome.viewer.constant.SnapTypeEnum;
import com.evlevio.smarthome.viewer.internal.callback.IRequestCallback;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.ui.playback.data.MergeRecordHelper;
import com.hm.pass.nativeimpl.NativeCmd;
import com.hm.pass.nativeimpl.NativeMedia;
import com.hm.pass.nativeimpl.NativeMediaPlayer;
import com.hm.utils.FileUtils;
import com.hm.utils.HmLogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 消息事件管理
 */
public class HMMessageEventManager implements IHMMessageEventManager {
    /**
     * Log tag built from the interface's simple name rather than this class; it is read only by
     * the log call in the single-event setCloudEventInfo.
     */
    private String TAG = IHMMessageEventManager.class.getSimpleName();

    /**
     * 获取事件日历
     * @param deviceId 设备ID
     * @param date     云事件时，为任意时间；本地时间时，为日历天
     * @param type     存储类型（云端/本地）
     * @param callback 日历回调
     */
    @Override
    public ITask getEventCalendar(String deviceId, String date, HMRecordTypeEnum type, ICalendarCallback callback) {
        // The task runs the request through startRequest and is returned at once, so results
        // arrive later through the callback and not through the return value.
        BaseTask eventCalendarTask = new BaseTask();
        eventCalendarTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                int requestId;
                // The cloud branch does not forward the caller's date and sends a fixed string
                // instead, which matches the Javadoc saying any time is accepted for cloud events;
                // only the local branch uses the date as a calendar day.
                if (type == HMRecordTypeEnum.CLOUD_RECORD_TYPE) {
                    requestId = NativeCmd.INSTANCE.getCloudEventCalender(deviceId, "2024-01-01");
                } else {
                    requestId = NativeCmd.INSTANCE.getLocalEventCalender(deviceId, date);
                }
                return requestId;
            }
        }, callback);
        return eventCalendarTask;
    }

    /**
     * 获取图片日历
     * @param deviceId  设备ID
     * @param date      日期
     * @param eventType 存储类型（云端/本地）
     * @param callback  图片日历回调
     */
    @Override
    public ITask getImageCalendar(String deviceId, String date, HMRecordTypeEnum eventType, IImageCalendarCallback callback) {
        BaseTask imageCalendarTask = new BaseTask();
        imageCalendarTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                int requestId;
                // Unlike the event calendar, both branches here forward the caller's date; the
                // local branch also passes 0 as its second argument.
                if (eventType == HMRecordTypeEnum.CLOUD_RECORD_TYPE) {
                    requestId = NativeCmd.INSTANCE.getCloudImageCalendar(deviceId, date);
                } else {
                    requestId = NativeCmd.INSTANCE.getLocalImageCalendar(deviceId, 0, date);
                }
                return requestId;
            }
        }, callback);
        return imageCalendarTask;
    }

    /**
     * 获取事件列表
     *
     * @param deviceId  设备ID
     * @param date      按天获取
     * @param eventType 存储类型（云端/本地）
     * @param callback  事件列表查询回调
     */
    @Override
    public ITask getEventList(String deviceId, String date, HMRecordTypeEnum eventType, IEventListCallback callback) {
        // The caller's callback is not given to startRequest directly; the wrapper below changes
        // each result first.
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                int requestId;
                //根据存储类型获取云/本地事件
                if (eventType == HMRecordTypeEnum.CLOUD_RECORD_TYPE) {
                    requestId = NativeCmd.INSTANCE.getCloudEventList(deviceId, date);
                } else {
                    requestId = NativeCmd.INSTANCE.getLocalEventList(deviceId, date);
                }
                return requestId;
            }
        }, new IEventListCallback() {
            @Override
            public void onSuccess(boolean isLast, List<EventBean> eventBeanList) {
                //设置设备ID
                for (EventBean bean : eventBeanList) {
                    // Each bean has the requested deviceId set on it before the caller sees the
                    // list; a null list would throw here instead of reaching the caller.
                    bean.setDeviceId(deviceId);
                }
                callback.onSuccess(isLast, eventBeanList);
            }

            @Override
            public void onError(int errCode) {
                callback.onError(errCode);
                // The task is cancelled only after the error has reached the caller; this is the
                // only method here that cancels its own task on error.
                task.cancelRequest();
            }
        });
        return task;
    }

    @Override
    public void clearEventCache(String deviceId) {
        // The folder is the SDK cache path plus "/event/" plus the device id, so only that
        // device's event cache is removed and other devices keep theirs.
        String imgEventPath = HMViewerSdkImpl.getInstance().getSDKCachePath() + "/event/"
                + deviceId + "/";
        FileUtils.INSTANCE.deleteDir(new File(imgEventPath));
    }

    /**
     * 获取云端抽帧图片列表
     * @param deviceId 设备ID
     * @param date     按天获取
     * @param callback 获取云端抽帧列表回调
     */
    @Override
    public ITask getCloudImageList(String deviceId, String date, IImageListCallback callback) {
        BaseTask taskSnapImageList = new BaseTask();
        taskSnapImageList.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // Unlike getEventList, this has no local branch and no wrapper; the list goes to
                // the caller unchanged.
                return NativeCmd.INSTANCE.getCloudImageList(deviceId, date);
            }
        }, callback);
        return taskSnapImageList;
    }

    /**
     * 批量设置云端事件自定义信息
     * @param deviceId 设备ID
     * @param date     事件发生日期
     * @param snapList 事件信息
     * @param callback 设置结果回调
     */
    @Override
    public ITask setCloudEventInfo(String deviceId, String date, List<EventBean> snapList, IResultCallback callback) {
        // Fails fast with NullPointerException before any task exists, so a null list never
        // reaches the native call.
        Objects.requireNonNull(snapList, "eventList cant be null!");
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return  NativeCmd.INSTANCE.setCloudEventCustomMsg(deviceId, date, snapList);
            }
        }, callback);
        return task;
    }

    /**
     * 设置单个云端事件的自定义信息
     * @param deviceId 设备ID
     * @param snapInfo 事件信息
     * @param callback 添加结果回调
     */
    @Override
    public ITask setCloudEventInfo(String deviceId, EventBean snapInfo, IResultCallback callback) {
        // Same fail-fast check as the batch version, applied to the single bean before it is
        // wrapped in a one-element list.
        Objects.requireNonNull(snapInfo, "eventBean cant be null!");
        List<EventBean> eventList = new ArrayList<>();
        eventList.add(snapInfo);
        String date = "";
        // The day is the part of createTime before the first space, e.g. "D 08:15:00" gives "D";
        // with no space the whole string is used.
        try {
            date = snapInfo.getCreateTime().split(" ")[0];
        } catch (Exception e) {
            // Only a null createTime throws here; the error is printed and the request still goes
            // ahead with an empty day string.
            e.printStackTrace();
        }
        HmLogUtils.INSTANCE.i(TAG, "setCloudEventCustomMsg eventBean:" + snapInfo.toString());
        // A copy is needed because date is reassigned inside the try block, so it is not
        // effectively final and the anonymous class cannot capture it.
        String finalDate = date;
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return  NativeCmd.INSTANCE.setCloudEventCustomMsg(deviceId, finalDate, eventList);
            }
        }, callback);
        return task;
    }


    /**
     * 批量删除云端事件
     * @param deviceId  设备ID
     * @param date      事件发生日期
     * @param eventList 要删除的事件
     * @param callback  删除结果回调
     */
    @Override
    public ITask deleteCloudEvent(String deviceId, String date, List<EventBean> eventList, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // The list is sent as given; unlike setCloudEventInfo, there is no null check
                // here.
                return NativeCmd.INSTANCE.deleteCloudEventList(deviceId, date, eventList);
            }
        }, callback);
        return task;
    }

    /**
     * 删除某一天的所有云端事件
     * @param deviceId 设备ID
     * @param date     事件发生日期
     * @param callback 删除结果回调
     */
    @Override
    public ITask deleteCloudEventByDay(String deviceId, String date, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.deleteCloudEventByDay(deviceId, date);
            }
        }, callback);
        return task;
    }

    /**
     * 删除所有云端事件
     * @param deviceId 设备ID
     * @param callback 删除结果回调
     */
    @Override
    public ITask deleteCloudAllEvent(String deviceId, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.deleteAllCloudEvent(deviceId);
            }
        }, callback);
        return task;
    }

    /**
     * 获取云端抽帧图片
     *
     * @param deviceId 设备ID
     * @param snapId   抽帧图ID
     * @param date     事件发生日期
     * @param callback 下载图片回调
     */
    @Override
    public ITask getCloudImage(String deviceId, String snapId, String date, IImageCloudDataCallback callback) {
        BaseTask task = new BaseTask();
        // Type and device id are set before startRequest, the same order every image download here
        // uses.
        task.setTaskType(BaseTask.TASK_TYPE_DOWNLOAD_CLOUD_IMAGE);
        task.setDeviceId(deviceId);
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // A null snapId is replaced by an empty string before the native call; date gets
                // no such guard.
                String snapIdInner = snapId == null ? "" : snapId;
                return NativeMedia.INSTANCE.downloadCloudImage(deviceId, snapIdInner, date);
            }
        }, callback);
        return task;
    }

    /**
     * 获取云端抽帧图片
     *
     * @param deviceId 设备ID
     * @param snapId   抽帧图ID
     * @param date     事件发生日期
     * @param callback 下载图片回调
     */
    @Override
    public ITask getCloudImage(String deviceId, String snapId, String date, IImageCloudCallback callback) {
        // Same request as the IImageCloudDataCallback overload; only the callback type that
        // receives the result differs.
        BaseTask task = new BaseTask();
        task.setTaskType(BaseTask.TASK_TYPE_DOWNLOAD_CLOUD_IMAGE);
        task.setDeviceId(deviceId);
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                String snapIdInner = snapId == null ? "" : snapId;
                return NativeMedia.INSTANCE.downloadCloudImage(deviceId, snapIdInner, date);
            }
        }, callback);
        return task;
    }




    /**
     * 获取本地抽帧图列表
     * @param deviceId 设备ID
     * @param date     按天获取
     * @param callback 获取本地抽帧列表回调
     */
    @Override
    public ITask getLocalImageList(String deviceId, String date, IImageListCallback callback) {
        BaseTask taskSnapImageList = new BaseTask();
        taskSnapImageList.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // Fixed query: 0 as the second argument, the EVENT snap type and Integer.MAX_VALUE
                // as the count, so every entry for the date is asked for; the five-argument
                // overload lets the caller choose type and count.
                return NativeCmd.INSTANCE.getLocalImageList(deviceId, 0, SnapTypeEnum.EVENT.intValue(), date, Integer.MAX_VALUE);
            }
        }, callback);
        return taskSnapImageList;
    }

    /**
     * 获取本地抽帧图列表文件
     * @param deviceId 设备ID
     * @param snapType 文件类型
     * @param date     起始时间
     * @param size     查询条数
     * @param callback 获取本地抽帧列表回调
     */
    @Override
    public ITask getLocalImageList(String deviceId, SnapTypeEnum snapType, String date, int size, IImageListCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // snapType is dereferenced only when the request starts, so a null type fails
                // inside onStartRequest, not when this method is called.
                return NativeCmd.INSTANCE.getLocalImageList(deviceId, 0, snapType.intValue(), date, size);
            }
        }, callback);
        return task;
    }


    /**
     * 获取本地抽帧图片
     *
     * @param deviceId 设备ID
     * @param snapId   抽帧图ID
     * @param callback 下载图片回调
     */
    @Override
    public ITask getLocalImage(String deviceId, String snapId, IImageCloudCallback callback) {
        BaseTask task = new BaseTask();
        // Device id is set before task type here, the reverse of the cloud downloads; both are set
        // before startRequest.
        task.setDeviceId(deviceId);
        task.setTaskType(BaseTask.TASK_TYPE_DOWNLOAD_LOCAL_IMAGE);
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeMedia.INSTANCE.downloadLocalImage(deviceId, 0, snapId);
            }
        }, callback);
        return task;
    }

    /**
     * 获取本地抽帧图片文件
     * @param deviceId 设备ID
     * @param snapId   抽帧图ID
     * @param callback 下载图片回调
     */
    @Override
    public ITask getLocalImage(String deviceId, String snapId, IImageLocalCallback callback) {
        BaseTask task = new BaseTask();
        task.setDeviceId(deviceId);
        task.setTaskType(BaseTask.TASK_TYPE_DOWNLOAD_LOCAL_IMAGE);
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // Same native call as the IImageCloudCallback overload; only the callback type
                // differs.
                return NativeMedia.INSTANCE.downloadLocalImage(deviceId, 0, snapId);
            }
        }, callback);
        return task;
    }

    /**
     * 获取实时流抽帧缩略图
     *
     * @param deviceId 设备ID
     */
    @Override
    public ITask getLiveStreamImage(String deviceId, PictureTypeEnum picType, ILiveImageCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // Fixed 0 and -1 are passed as channel and stream index; the overload below takes
                // both from the caller.
                return NativeMedia.INSTANCE.getLiveStreamImage(deviceId, 0, -1, picType.intValue());
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask getLiveStreamImage(String deviceId, PictureTypeEnum picType, int channelId, int streamIndex, ILiveImageCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // picType is dereferenced when the request starts, so a null picType fails inside
                // onStartRequest.
                return NativeMedia.INSTANCE.getLiveStreamImage(deviceId, channelId, streamIndex, picType.intValue());
            }
        }, callback);
        return baseTask;
    }

    /**
     * 获取录像日历
     * @param deviceId 设备ID
     * @param date     日期
     * @param type     存储类型（云端/本地）
     * @param callback 日历回调
     */
    @Override
    public ITask getRecordCalender(String deviceId, String date, HMRecordTypeEnum type, ICalendarCallback callback) {
        BaseTask recordCalendarTask = new BaseTask();
        recordCalendarTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                int requestId;
                if (type == HMRecordTypeEnum.CLOUD_RECORD_TYPE) {
                    // As with the event calendar, the cloud branch sends a fixed string and not
                    // the caller's date; the local branch forwards it.
                    requestId = NativeCmd.INSTANCE.getCloudRecordCalendar(deviceId, 0, "2024-01-01");
                } else {
                    requestId = NativeCmd.INSTANCE.getLocalRecordCalendar(deviceId, 0, date);
                }
                return requestId;
            }
        }, callback);
        return recordCalendarTask;
    }

    /**
     * 获取录像列表
     * @param deviceId 设备ID
     * @param time     查询时间，可带时分秒
     * @param count    本地查询条数
     * @param wholeDay 本地查询时是否查询整天
     * @param type     存储类型（云端/本地）
     * @param callback 录像列表回调
     */
    @Override
    public ITask getRecordList(String deviceId, String time, int count, boolean wholeDay, HMRecordTypeEnum type, IRecordListCallback callback) {
        // The day is computed once, outside the request, because the cloud query and the whole-day
        // local query need it, e.g. "D 08:15:00" gives "D"; a time without a space is used as it
        // is.
        String day = time.contains(" ") ? time.split(" ")[0] : time;
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                if (type == HMRecordTypeEnum.CLOUD_RECORD_TYPE) {
                    // The cloud query takes only the day and ignores count, wholeDay and any time
                    // of day.
                    return NativeCmd.INSTANCE.getCloudRecordList(deviceId, 0, day);
                }
                // 多摄像头设备使用65535作为摄像头参数
                int cameraId = DeviceAbilityTools.INSTANCE.hasMultipleCamera(deviceId) ? 65535 : 0;
                // A whole-day query ignores the caller's count and time of day: it starts at
                // midnight of the day with an Integer.MAX_VALUE count.
                if (wholeDay) {
                    return NativeCmd.INSTANCE.getLocalRecordList(deviceId, cameraId, day + " 00:00:00", Integer.MAX_VALUE);
                }
                // Otherwise the full time, seconds included, and the caller's count are forwarded
                // unchanged.
                return NativeCmd.INSTANCE.getLocalRecordList(deviceId, cameraId, time, count);
            }
        }, callback);
        return task;
    }

    /**
     * 获取合并后的录像列表
     * @param deviceId 设备ID
     * @param time     查询时间，可带时分秒
     * @param count    本地查询条数
     * @param wholeDay 本地查询时是否查询整天
     * @param type     存储类型（云端/本地）
     * @param callback 录像列表回调
     */
    @Override
    public ITask getMergeRecordList(String deviceId, String time, int count, boolean wholeDay, HMRecordTypeEnum type, IRecordListCallback callback) {
        // The same day is later handed to MergeRecordHelper, so merging is keyed on the queried
        // day even when time carried hours.
        String day = time.contains(" ") ? time.split(" ")[0] : time;
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                if (type == HMRecordTypeEnum.CLOUD_RECORD_TYPE) {
                    return NativeCmd.INSTANCE.getCloudRecordList(deviceId, 0, day);
                }
                // 多摄像头设备使用65535作为摄像头参数
                int cameraId = DeviceAbilityTools.INSTANCE.hasMultipleCamera(deviceId) ? 65535 : 0;
                if (wholeDay) {
                    return NativeCmd.INSTANCE.getLocalRecordList(deviceId, cameraId, day + " 00:00:00", Integer.MAX_VALUE);
                }
                return NativeCmd.INSTANCE.getLocalRecordList(deviceId, cameraId, time, count);
            }
        }, new IRecordListCallback() {
            @Override
            public void onSuccess(List<RecordBean> recordList) {
                // The merged list reaches the caller through MergeRecordHelper's own callback, not
                // from this method's thread of control; it is cast to List<RecordBean> before
                // forwarding.
                MergeRecordHelper.INSTANCE.getMergeRecordObserver(day, recordList,
                        mergedList -> callback.onSuccess((List<RecordBean>) mergedList));
            }

            @Override
            public void onError(int errCode) {
                // Errors skip merging and are forwarded unchanged, and the task is not cancelled
                // here.
                callback.onError(errCode);
            }
        });
        return task;
    }

    /**
     * 下载录制视频
     *
     * @param deviceId  设备ID
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param path      文件保存路径
     * @param type      视频录制类型
     * @param listener  下载进度回调
     */
    @Override
    public ITask downloadRecord(String deviceId, String startTime, String endTime, String path, HMRecordTypeEnum type, IDownloadProgressCallback listener) {
        // Delegates with channel 0, so all download bookkeeping lives in the channel overload.
        return downloadRecord(deviceId, 0, startTime, endTime, path, type, listener);
    }

    @Override
    public ITask downloadRecord(String deviceId, int channelId, String startTime, String endTime, String path, HMRecordTypeEnum type, IDownloadProgressCallback listener) {
        int downloadId;
        // The native download starts right here on the calling thread, not through startRequest;
        // its id becomes the task id and the key for the callbacks.
        if (type == HMRecordTypeEnum.CLOUD_RECORD_TYPE) {
            downloadId = NativeMediaPlayer.INSTANCE.downloadCloudRecord(deviceId, channelId, startTime, endTime, path);
        } else {
            downloadId = NativeMediaPlayer.INSTANCE.downloadLocalRecord(deviceId, channelId, startTime, endTime, path);
        }
        // The task holds a wrapper, not the caller's listener, so completion and error can clean
        // up shared state after forwarding.
        BaseTask task = new BaseTask(downloadId,BaseTask.TASK_TYPE_DOWNLOAD_VIDEO,new IDownloadProgressCallback() {
            @Override
            public void onDownloadProgress(int currentSize, int totalSize) {
                listener.onDownloadProgress(currentSize, totalSize);
                // Completion is currentSize >= totalSize; e.g. 500 of 500 ends the download, and
                // with a totalSize of 0 the first report ends it.
                if (currentSize >= totalSize){
                    // Clearing the flag, unregistering and closing the stream by downloadId all
                    // use the same id the download was started with.
                    NativeInternal.downloading = false;
                    NativeInternal.getInstance().removeCallback(downloadId);
                    HMViewerSdk.getInstance().getStreamInstance().closeStreamWithHandle(downloadId);
                }
            }

            @Override
            public void onError(int result) {
                // An error is forwarded, then the flag is cleared, the callback is unregistered
                // and the stream is closed, as on completion.
                listener.onError(result);
                NativeInternal.downloading = false;
                NativeInternal.getInstance().removeCallback(downloadId);
                HMViewerSdk.getInstance().getStreamInstance().closeStreamWithHandle(downloadId);
            }
        });
        // Registration under downloadId lets NativeInternal route progress and errors to this
        // task; the flag is raised only after registration.
        NativeInternal.getInstance().addCallback(downloadId,task);
        NativeInternal.downloading = true;
        return task;
    }

}
