/*
 * Adds a duration string to the path, file name, file time and item type that CaptureBean holds.
 */
package com.lanviza.ishome.bean;

public final class LocalVideoBean extends CaptureBean {
    private String duration;

    public LocalVideoBean(String duration, String path, long itemType, String fileTime, String fileName) {
        // Reorders the arguments for the super call to path, fileName, fileTime, itemType, which
        // differs from this constructor's own parameter order.
        super(path, fileName, fileTime, itemType);
        this.duration = duration;
    }

    public final String getDuration() {
        return this.duration;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }
}
