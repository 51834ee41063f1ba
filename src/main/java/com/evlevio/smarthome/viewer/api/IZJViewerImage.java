package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.callback.IImageListCallback;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;
import com.evlevio.smarthome.viewer.constant.SnapTypeEnum;

/**
 * Snapshot images of one device.
 */
public interface IZJViewerImage {

    /**
     * Lists the device's snapshots of one kind, a page at a time, starting at startTime.
     */
    ITask getLocalImageList(SnapTypeEnum snapType, String startTime, int pageNum, IImageListCallback callback);

    /**
     * Lists the cloud images of one day.
     */
    ITask getCloudImageList(String date, IImageListCallback callback);

    /**
     * Downloads one image from the device; the callback gets the local file.
     */
    ITask downloadLocalImage(String imageName, IImageLocalCallback callback);
}
