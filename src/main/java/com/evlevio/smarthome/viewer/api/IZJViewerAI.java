package com.evlevio.smarthome.viewer.api;

/**
 * AI functions of one device in the ZJ viewer SDK.
 */
public interface IZJViewerAI {
}
