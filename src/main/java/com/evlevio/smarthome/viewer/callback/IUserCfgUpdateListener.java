package com.evlevio.smarthome.viewer.callback;

/**
 * Listener for user configuration changes.
 */
public interface IUserCfgUpdateListener extends IBaseListener {
}
