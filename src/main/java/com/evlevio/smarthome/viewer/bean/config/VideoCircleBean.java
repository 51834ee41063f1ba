package com.evlevio.smarthome.viewer.bean.config;

/**
 * Position of the picture circle of a fisheye lens in the frame, in pixels: centre (c1X, c1y)
 * and radius.
 */
public class VideoCircleBean {
    private int c1X;
    private int c1y;
    private int radius;

    public int getC1X() {
        return c1X;
    }

    public void setC1X(int c1X) {
        this.c1X = c1X;
    }

    public int getC1y() {
        return c1y;
    }

    public void setC1y(int c1y) {
        this.c1y = c1y;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    public String toString() {
        return "VideoCircleBean{" +
                "c1X=" + c1X +
                ", c1y=" + c1y +
                ", radius=" + radius +
                '}';
    }
}
