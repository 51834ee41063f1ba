/*
 * A plain mutable holder of five coefficients, each 0.0 until set, with value equality and a
 * matching hash. The names and order match the fx, fy, fa, fb and scale parameters of
 * ZJVRLibrary.updateTexture, which takes them as floats.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.util.Objects;

/**
 * Lens distortion coefficients used to correct a fisheye picture. Two beans are equal when all
 * five values are equal.
 */
public class VideoDistortionBean {
    private double fx;
    private double fy;
    private double fa;
    private double fb;
    private double scale;

    public double getFx() {
        return fx;
    }

    public void setFx(double fx) {
        this.fx = fx;
    }

    public double getFy() {
        return fy;
    }

    public void setFy(double fy) {
        this.fy = fy;
    }

    public double getFa() {
        return fa;
    }

    public void setFa(double fa) {
        this.fa = fa;
    }

    public double getFb() {
        return fb;
    }

    public void setFb(double fb) {
        this.fb = fb;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(o instanceof VideoDistortionBean)) {
            return false;
        }
        VideoDistortionBean that = (VideoDistortionBean) o;
        // Double.compare is used rather than == so that NaN equals NaN and 0.0 differs from -0.0.
        // With ==, two beans both holding NaN would never be equal.
        return Double.compare(fx, that.fx) == 0
                && Double.compare(fy, that.fy) == 0
                && Double.compare(fa, that.fa) == 0
                && Double.compare(fb, that.fb) == 0
                && Double.compare(scale, that.scale) == 0;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes each value to Double, whose hashCode agrees with Double.compare, so
        // equal beans hash alike. Changing a field after the bean is a map key changes its hash.
        return Objects.hash(fx, fy, fa, fb, scale);
    }

    @Override
    public String toString() {
        return "VideoDistortionBean{" +
                "fx=" + fx +
                ", fy=" + fy +
                ", fa=" + fa +
                ", fb=" + fb +
                ", scale=" + scale +
                '}';
    }
}
