package com.evlevio.smarthome.viewer.api;

/**
 * One group of the ZJ viewer SDK.
 */
public interface IZJViewerGroup {
}
