/*
 * Pairs a camera id with a media file for a download merge; equality and hashing use the camera id
 * alone.
 */
package com.hm.bean;

import com.evlevio.smarthome.viewer.bean.config.MediaFileBean;

import java.util.Objects;

public class DownloadMergeBean {

    public int camId;
    public MediaFileBean saveMediaFilePath;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DownloadMergeBean)) return false;
        DownloadMergeBean that = (DownloadMergeBean) o;
        // Only camId is compared, so beans for the same camera with different files are equal and
        // collapse to one entry in a hash set or as a map key.
        return camId == that.camId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(camId);
    }

    @Override
    public String toString() {
        return "DownloadMergeBean{" +
                "camId=" + camId +
                ", saveMediaFilePath=" + saveMediaFilePath +
                '}';
    }

    public DownloadMergeBean(int camId, MediaFileBean saveMediaFilePath) {
        this.camId = camId;
        this.saveMediaFilePath = saveMediaFilePath;
    }


}
