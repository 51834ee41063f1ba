package com.evlevio.smarthome.viewer.business.impl;

/**
 * Work queued for the GL thread. The VR renderers call dealMessage once per frame, before they
 * draw, and also when there is nothing to draw.
 */
public interface QueueHandler {

    void dealMessage();
}
