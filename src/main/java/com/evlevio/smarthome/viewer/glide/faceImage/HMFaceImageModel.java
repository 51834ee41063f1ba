/*
 * Value object for a face image request. Its two ids start as empty strings, and they alone define
 * both equality and the hash that Glide uses as a cache key.
 */
package com.evlevio.smarthome.viewer.glide.faceImage;

public class HMFaceImageModel {

    private String deviceId = "";
    private String faceFileId = "";

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFaceFileId() {
        return faceFileId;
    }

    public void setFaceFileId(String faceFileId) {
        this.faceFileId = faceFileId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HMFaceImageModel that = (HMFaceImageModel) o;
        // This calls equals on this object's fields directly, so both must be non-null.
        return deviceId.equals(that.deviceId) && faceFileId.equals(that.faceFileId);
    }

    @Override
    public int hashCode() {
        // Combined as 31*(31*17 + h1) + h2, which is 16337 + 31*deviceIdHash + faceFileIdHash,
        // over the same fields that equals compares.
        int result = 17;
        result = 31 * result + deviceId.hashCode();
        result = 31 * result + faceFileId.hashCode();
        return result;
    }
}
