package com.evlevio.smarthome.viewer.api.plugin;

import com.evlevio.smarthome.viewer.api.IZJViewerImage;
import com.evlevio.smarthome.viewer.api.IZJViewerMessage;
import com.evlevio.smarthome.viewer.api.IZJViewerRecord;
import com.evlevio.smarthome.viewer.api.IZJViewerSound;
import com.evlevio.smarthome.viewer.api.IZJViewerStream;

/**
 * Hands out the media objects (images, events, records, sounds, streams) of the ZJ viewer SDK.
 */
public interface IZJViewerMediaPlugin {
    IZJViewerImage getZJViewerImage(String deviceId);

    IZJViewerMessage getZJViewerMessage(String deviceId);

    IZJViewerRecord getZJViewerRecord(String deviceId);

    IZJViewerSound getZJVewerSound(String deviceId);

    IZJViewerStream getZJViewerStream();
}
