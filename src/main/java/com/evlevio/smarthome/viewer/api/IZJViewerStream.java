package com.evlevio.smarthome.viewer.api;

/**
 * Stream functions of the ZJ viewer SDK.
 */
public interface IZJViewerStream {
}
