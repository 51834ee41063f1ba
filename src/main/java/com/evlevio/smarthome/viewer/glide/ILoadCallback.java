package com.evlevio.smarthome.viewer.glide;

/**
 * Marks a caller that wants to hear about one image load. It travels on the image model; nothing
 * calls back through it yet.
 */
public interface ILoadCallback {
}
