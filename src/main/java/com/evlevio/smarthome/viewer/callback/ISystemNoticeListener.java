package com.evlevio.smarthome.viewer.callback;

/**
 * Listener for system notices.
 */
public interface ISystemNoticeListener extends IBaseListener {
}
