/*
 * Collects tasks through addTask and, on release, calls cancelRequest on each one in insertion
 * order; release leaves them in the list.
 */
package com.evlevio.smarthome.viewer.api;

import java.util.ArrayList;
import java.util.List;

public final class TaskManager {
    private final List<ITask> taskList = new ArrayList<>();


    public final void addTask(ITask task) {
        taskList.add(task);
    }

    public final void release() {
        if (!taskList.isEmpty()) {
            for (ITask task : taskList) {
                task.cancelRequest();
            }
        }
    }
}
