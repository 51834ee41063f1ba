package com.evlevio.smarthome.viewer.internal.bean;

import com.evlevio.smarthome.viewer.bean.config.EventBean;

/**
 * A copy of an event made for the time line, which can point at the nearest earlier face event.
 */
public class LocalEventBean extends EventBean {
    private EventBean nearFaceEvent;

    public EventBean getNearFaceEvent() {
        return nearFaceEvent;
    }

    public void setNearFaceEvent(EventBean nearFaceEvent) {
        this.nearFaceEvent = nearFaceEvent;
    }
}
