package com.evlevio.smarthome.viewer.old;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

/**
 * Functions for devices of the old protocol.
 */
public interface IZJViewerOld {

    boolean isOldDevice(String deviceId);

    /**
     * Downloads the time line icons of one day; the paths the icons are written to are passed in
     * iconPaths.
     */
    ITask getTimeLineIcons(String deviceId, String day, String[] iconPaths, IResultCallback callback);
}
