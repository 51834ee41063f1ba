package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.callback.IDownloadProgressCallback;
import com.evlevio.smarthome.viewer.callback.IRecordCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IRecordListCallback;

/**
 * Cloud and device (SD card) records of one device.
 */
public interface IZJViewerRecord {

    ITask getCloudRecordCalendar(String day, IRecordCalendarCallback callback);

    ITask getLocalRecordCalendar(String day, IRecordCalendarCallback callback);

    ITask getCloudRecordList(String day, IRecordListCallback callback);

    /**
     * Lists device records a page at a time, starting at startTime.
     */
    ITask getLocalRecordList(String startTime, int pageNum, IRecordListCallback callback);

    ITask downloadCloudRecord(String startTime, String endTime, int camId, String filePath, IDownloadProgressCallback callback);

    ITask downloadLocalRecord(String startTime, String endTime, int camId, String filePath, IDownloadProgressCallback callback);
}
