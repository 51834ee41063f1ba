package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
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

import java.util.List;

/**
 * Event, image and record queries. Results arrive through the callbacks. Several methods are
 * overloaded only by callback type, so the static type of the callback argument decides which
 * overload runs.
 */
public interface IHMMessageEventManager {

    /**
     * 获取云事件或者报警事件日历
     * @param uuid
     * @param dateTime
     * @param hmRecordType 用格式来接受EVENT（事件），ALRAM(报警)
     * @param callback
     * @return
     */
    ITask getEventCalendar(String uuid, String dateTime, HMRecordTypeEnum hmRecordType, ICalendarCallback callback);

    /**
     * 获取云事件列表
     * @param uuid
     * @param datatime
     * @param hmRecordType
     * @param callback
     * @return
     */
    ITask getEventList(String uuid, String datatime, HMRecordTypeEnum hmRecordType, IEventListCallback callback);

    /**
     * 删除所有云事件或者报警事件
     * @param uuid
     * @param callback
     * @return
     */
    ITask deleteCloudAllEvent(String uuid, IResultCallback callback);

    /**
     * 设置云事件,标识事件已读,标识事件已删除
     * @param uuid
     * @param emId
     * @param imgIds
     * @param callback
     * @return
     */
    ITask setCloudEventInfo(String uuid, String emId, List<EventBean> imgIds, IResultCallback callback);

    /**
     * 删除传入的云事件或者报警事件
     * @param uuid
     * @param emailId
     * @param eventSet
     * @param callback
     * @return
     */
    ITask deleteCloudEvent(String uuid, String emailId, List<EventBean> eventSet, IResultCallback callback);

    /**
     * 清除事件缓存
     * @param uuid
     */
    void clearEventCache(String uuid);

    /**
     * 设置单个云事件信息
     * @param uuid
     * @param event
     * @param callback
     * @return
     */
    ITask setCloudEventInfo(String uuid, EventBean event, IResultCallback callback);

    /**
     * 根据传入天删除云事件或者报警事件
     * @param uuid
     * @param date
     * @param callBack
     * @return
     */
    ITask deleteCloudEventByDay(String uuid, String date, IResultCallback callBack);

    /**
     * 根据月获取SD卡或者对应云存储的图片日历
     * @param uuid
     * @param dateTime 格式yyyy-MM
     * @param hmRecordType
     * @param callback
     * @return
     */
    ITask getImageCalendar(String uuid, String dateTime, HMRecordTypeEnum hmRecordType, IImageCalendarCallback callback);

    /**
     * 根据天获取云图片
     * @param uuid
     * @param day
     * @param callback
     * @return
     */
    ITask getCloudImageList(String uuid, String day, IImageListCallback callback);

    /**
     * 获取本地抓拍图片列表
     * @param uuid
     * @param day
     * @param callback
     * @return
     */
    ITask getLocalImageList(String uuid, String day, IImageListCallback callback);

    /**
     * Adds a SnapTypeEnum and a channel to the three-argument form. The day moves to third
     * position.
     */
    ITask getLocalImageList(String uuid, SnapTypeEnum snapType, String day, int channel, IImageListCallback callback);

    /**
     * 获取云缩略图
     * @param uuid
     * @param imageId
     * @param imagePath
     * @param callback
     * @return
     */
    ITask getCloudImage(String uuid, String imageId, String imagePath, IImageCloudCallback callback);

    /**
     * Same arguments as the getCloudImage above; only the callback type differs. An
     * IImageCloudDataCallback argument selects this overload.
     */
    ITask getCloudImage(String uuid, String imageId, String imagePath, IImageCloudDataCallback callback);

    /**
     * Shares IImageCloudCallback with getCloudImage but takes no imageId, only imagePath.
     */
    ITask getLocalImage(String uuid, String imagePath, IImageCloudCallback callback);

    /**
     * Differs from the getLocalImage above only in callback type.
     */
    ITask getLocalImage(String uuid, String imagePath, IImageLocalCallback callback);
    /**
     * 获取录像日历
     * @param uuid
     * @param dataTime
     * @param eventType
     * @param callback
     * @return
     */
    ITask getRecordCalender(String uuid, String dataTime, HMRecordTypeEnum eventType, ICalendarCallback callback);

    /**
     * 获取录像列表
     * @param uuid
     * @param day
     * @param channel
     * @param notice
     * @param recordType
     * @param callback
     * @return
     */
    ITask getRecordList(String uuid, String day, int channel, boolean notice, HMRecordTypeEnum recordType, IRecordListCallback callback);

    /**
     * Same parameter list as getRecordList, so a call to either one compiles with the other's
     * arguments.
     */
    ITask getMergeRecordList(String uuid, String day, int channel, boolean notice, HMRecordTypeEnum hmRecordType, IRecordListCallback callback);
    /**
     * 获取直播流图片
     * @param uuid
     * @param pictureTypeEnum
     * @param callback
     * @return
     */
    ITask getLiveStreamImage(String uuid, PictureTypeEnum pictureTypeEnum , ILiveImageCallback callback);

    /**
     * 获取指定宽高的直播流图片
     * @param uuid
     * @param pictureTypeEnum
     * @param width
     * @param height
     * @param callback
     * @return
     */
    ITask getLiveStreamImage(String uuid, PictureTypeEnum pictureTypeEnum , int width, int height, ILiveImageCallback callback);
    /**
     * 用于下载视频
     * @param uuid
     * @param startTime
     * @param endTime
     * @param fileName
     * @param hmRecordType
     * @param hmDownloadFileProgressCallback
     * @return
     */
    ITask downloadRecord(String uuid, String startTime, String endTime, String fileName, HMRecordTypeEnum hmRecordType, IDownloadProgressCallback hmDownloadFileProgressCallback);

    /**
     * Overload of downloadRecord that takes a channel before startTime. The other form has no
     * channel argument and shifts every later argument left.
     */
    ITask downloadRecord(String uuid, int channel, String startTime, String endTime, String fileName, HMRecordTypeEnum hmRecordType, IDownloadProgressCallback hmDownloadFileProgressCallback);
}
