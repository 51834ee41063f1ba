package com.evlevio.smarthome.viewer.callback;

/**
 * Marker for the broadcast listeners kept in NativeInternal's listener lists.
 */
public interface IBaseListener {
}
