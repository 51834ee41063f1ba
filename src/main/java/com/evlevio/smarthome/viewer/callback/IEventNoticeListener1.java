package com.evlevio.smarthome.viewer.callback;

/**
 * Alarm event listener.
 */
public interface IEventNoticeListener1 extends IEventNoticeListener {
}
