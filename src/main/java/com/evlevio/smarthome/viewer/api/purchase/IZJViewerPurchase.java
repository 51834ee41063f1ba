package com.evlevio.smarthome.viewer.api.purchase;

/**
 * Purchase functions of the ZJ viewer SDK.
 */
public interface IZJViewerPurchase {
}
