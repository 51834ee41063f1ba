package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.callback.IEventListCallback;

/**
 * Alarm events of one device.
 */
public interface IZJViewerMessage {

    ITask getCloudEventList(String day, IEventListCallback callback);

    ITask getLocalEventList(String day, IEventListCallback callback);
}
