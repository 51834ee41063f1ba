package com.evlevio.smarthome.viewer.api;

/**
 * Charge (paid service) functions of the ZJ viewer SDK.
 */
public interface IZJViewerCharge {
}
