package com.evlevio.smarthome.viewer.api;

/**
 * A started request: its id, and a way to cancel it.
 */
public interface ITask {
    int getTaskId();

    void cancelRequest();
}
