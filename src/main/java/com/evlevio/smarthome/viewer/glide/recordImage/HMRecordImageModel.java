/*
 * Request description for a recorded image. The device id and image name identify the file, and an
 * optional load callback is carried along. Only the two names take part in equals, hashCode and
 * toString, so models that differ only in their callback share a Glide cache key.
 */
package com.evlevio.smarthome.viewer.glide.recordImage;

import com.evlevio.smarthome.viewer.glide.ILoadCallback;

public class HMRecordImageModel {

    /**
     * Both name fields start as null, unlike the face model's empty defaults. equals and hashCode
     * call methods on them directly, so both must be set first.
     */
    private String deviceId;
    private String imageName;
    private ILoadCallback loadCallback;

    public ILoadCallback getLoadCallback() {
        return loadCallback;
    }

    public void setLoadCallback(ILoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    @Override
    public String toString() {
        return "deviceId:" + deviceId +",imageName:" + imageName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HMRecordImageModel that = (HMRecordImageModel) o;
        return deviceId.equals(that.deviceId) && imageName.equals(that.imageName);
    }

    @Override
    public int hashCode() {
        // Uses the same scheme as the face model: 16337 + 31*hash(deviceId) + hash(imageName).
        int result = 17;
        result = 31 * result + deviceId.hashCode();
        result = 31 * result + imageName.hashCode();
        return result;
    }
}
