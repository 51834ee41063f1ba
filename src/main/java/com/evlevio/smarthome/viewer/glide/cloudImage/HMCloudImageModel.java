/*
 * Holds the request parameters for a cloud event picture and defines its identity for Glide
 * caching. Since the loader keys on the model itself, equals and hashCode decide which requests
 * share memory and disk cache entries.
 */
package com.evlevio.smarthome.viewer.glide.cloudImage;

import com.evlevio.smarthome.viewer.glide.ILoadCallback;

public class HMCloudImageModel {
    private String deviceId = "";
    private String imageName = "";
    private String imageTime = "";
    private boolean loadSuccess;
    private ILoadCallback loadCallback;
    private String picFileId = "";

    public String getDeviceId() {
        return deviceId;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageTime() {
        return imageTime;
    }

    public ILoadCallback getLoadCallback() {
        return loadCallback;
    }

    public String getPicFileId() {
        return picFileId;
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageTime(String imageTime) {
        this.imageTime = imageTime;
    }

    public void setLoadCallback(ILoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void setLoadSuccess(boolean loadSuccess) {
        this.loadSuccess = loadSuccess;
    }

    public void setPicFileId(String picFileId) {
        this.picFileId = picFileId;
    }

    /**
     * Equal only when device id, image name and image time all match. A null imageName makes the
     * result false even against an identical model; picFileId, loadSuccess and loadCallback take
     * no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HMCloudImageModel that = (HMCloudImageModel) o;
        if (deviceId.equals(that.deviceId) && imageName != null) {
            if (imageName.equals(that.imageName) && imageTime.equals(that.imageTime)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Folds the three identity fields with the usual 17/31 scheme, with a null imageName counting
     * as 0; deviceId and imageTime must be non-null or this throws.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + deviceId.hashCode();
        result = 31 * result + (imageName != null ? imageName.hashCode() : 0);
        result = 31 * result + imageTime.hashCode();
        return result;
    }
}
