package com.evlevio.smarthome.viewer.callback;

/**
 * Listener handed to the render view for playback failures.
 */
public interface IFailureLisener {
}
