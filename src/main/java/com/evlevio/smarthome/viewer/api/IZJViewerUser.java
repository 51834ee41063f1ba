package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.callback.ICacheSizeCallback;
import com.evlevio.smarthome.viewer.callback.IGetBindCodeCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback;

/**
 * The signed-in account of the ZJ viewer SDK.
 */
public interface IZJViewerUser {

    String getUserId();

    void logout();

    ITask getLocalCacheSize(ICacheSizeCallback callback);

    ITask cleanLocalCache(int type, IResultCallback callback);

    /**
     * Asks for a bind code for adding a device to the group.
     */
    ITask getBindCode(String groupId, IGetBindCodeCallback callback);

    ITask uploadPTZImageToCloud(String deviceId, String filePath, IUploadFileCallback callback);

    ITask deleteCloudFile(String deviceId, String fileId, IResultCallback callback);
}
