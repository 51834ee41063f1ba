package com.evlevio.smarthome.viewer.bean.config;

/**
 * One stored picture: its file name and the time it was taken ("yyyy-MM-dd HH:mm:ss").
 */
public class ImageBean {
    private String imageName = "";
    private String imageTime = "";

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageTime() {
        return imageTime;
    }

    public void setImageTime(String imageTime) {
        this.imageTime = imageTime;
    }

    @Override
    public String toString() {
        return "ImageBean{" +
                "imageName='" + imageName + '\'' +
                ", imageTime='" + imageTime + '\'' +
                '}';
    }
}
