package com.evlevio.smarthome.viewer.internal.callback;

/**
 * Starts one native request and returns its request id; a negative id means it did not start.
 */
public interface IRequestCallback {
    int onStartRequest();
}
