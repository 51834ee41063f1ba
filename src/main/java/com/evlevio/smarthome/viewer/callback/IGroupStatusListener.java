package com.evlevio.smarthome.viewer.callback;

/**
 * Listener for group status changes.
 */
public interface IGroupStatusListener extends IBaseListener {
}
