package com.evlevio.smarthome.viewer.api.plugin;

import com.evlevio.smarthome.viewer.api.IZJViewerAI;
import com.evlevio.smarthome.viewer.api.IZJViewerCharge;
import com.evlevio.smarthome.viewer.api.IZJViewerUser;
import com.evlevio.smarthome.viewer.api.activator.IZJActivatorFactory;
import com.evlevio.smarthome.viewer.old.IZJViewerOld;

/**
 * Hands out the account-level objects of the ZJ viewer SDK.
 */
public interface IZJViewerUserPlugin {
    IZJActivatorFactory getZJActivatorFactory();

    IZJViewerAI getZJViewerAI(String deviceId);

    IZJViewerCharge getZJViewerCharge();

    IZJViewerOld getZJViewerOld();

    IZJViewerUser getZJViewerUser();
}
