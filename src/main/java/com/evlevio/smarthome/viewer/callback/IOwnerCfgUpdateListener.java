package com.evlevio.smarthome.viewer.callback;

/**
 * Listener for owner configuration changes.
 */
public interface IOwnerCfgUpdateListener extends IBaseListener {
}
