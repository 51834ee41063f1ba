package com.evlevio.smarthome.viewer.api.plugin;

import com.evlevio.smarthome.viewer.api.IZJViewerGroup;
import com.evlevio.smarthome.viewer.api.IZJViewerGroupManager;

/**
 * Hands out the group objects of the ZJ viewer SDK.
 */
public interface IZJViewerHomePlugin {
    IZJViewerGroup getZJViewerGroup(String groupId);

    IZJViewerGroupManager getZJViewerGroupManager();
}
