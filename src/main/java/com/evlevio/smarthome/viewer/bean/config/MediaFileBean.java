/*
 * Wraps one media file path and compares instances by that path, so equal paths give equal objects
 * and equal hash codes, for example when instances are used in sets or as map keys.
 */
package com.evlevio.smarthome.viewer.bean.config;

import kotlin.jvm.internal.Intrinsics;

public final class MediaFileBean {
    /**
     * Starts as an empty string, and the setter throws on null, so hashCode and equals never see a
     * null here.
     */
    private String fileName = "";


    public final String getFilePath() {
        return this.fileName;
    }

    public final void setFilePath(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.fileName = filePath;
    }


    @Override
    public int hashCode() {
        return this.fileName.hashCode();
    }

    public boolean equals(Object object) {
        return this == object || object instanceof MediaFileBean && Intrinsics.areEqual(this.fileName, ((MediaFileBean) object).fileName);
    }

}
