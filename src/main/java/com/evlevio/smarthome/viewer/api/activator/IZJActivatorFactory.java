package com.evlevio.smarthome.viewer.api.activator;

/**
 * Factory of the device activators (ways of adding a device) of the ZJ viewer SDK.
 */
public interface IZJActivatorFactory {
}
