package com.evlevio.smarthome.viewer.api;

import androidx.annotation.Keep;

import com.evlevio.smarthome.viewer.callback.ICalendarCallback;
import com.evlevio.smarthome.viewer.callback.IGetAlbumPicListCallback;
import com.evlevio.smarthome.viewer.callback.IGetAlbumVideoListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

import java.util.List;

@Keep
public interface IHMAlbumManager {


    /**
     * 获取相册和布控记录
     *
     * @param deviceId 设备id
     * @param day      查询的日期 格式 yyyy-MM-dd
     * @param pageNo   查询的页码 从1开始
     * @param pageSize 每页的条数
     * @param aiType   查询的类型 AlbumAiTypeEnum
     * @param sortType int 排序方式 1降序 0升序
     * @param callback 请求回调
     */
    ITask getAIBumPicList(String deviceId, String day, int pageNo, int pageSize, int aiType, int sortType, int channel, IGetAlbumVideoListCallback callback);


    /**
     * 删除相册
     */
    ITask deleteAlbumByFileId(String deviceId, List<String> reviewIds, IResultCallback callback);

    /**
     * 删除一天的相册
     *
     * @param date     格式yyyy-MM-dd
     */
    ITask deleteAlbumByDate(String deviceId, String date, IResultCallback callback);

    /**
     * 查询相册详情的图片列表
     */
    ITask getAIBumDetailPictureList(String deviceId, String reviewId, int page, int pageSize, int channel, int type, IGetAlbumPicListCallback callback);

    /**
     * 批量删除某个相册下的文件
     */
    ITask deleteAlbumList(String deviceId, int type, String date, List<String> list, IResultCallback callback);

    /**
     * Formats for date and endTime are not given here. The other date parameters in this interface
     * use yyyy-MM-dd, and pageNo likely starts at 1 as in getAIBumPicList.
     */
    ITask getAIBumRecordCalendar(String deviceId, String date, String endTime, int pageNo, ICalendarCallback callback);
}
