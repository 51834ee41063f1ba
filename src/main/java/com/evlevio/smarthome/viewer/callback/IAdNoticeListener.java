package com.evlevio.smarthome.viewer.callback;

/**
 * Listener for advertisement notices.
 */
public interface IAdNoticeListener extends IBaseListener {
}
