package com.hm.view.fence;

/**
 * One corner of the area drawn by HmAreaView, in view pixels.
 */
public class PathPoint {
    private float x;
    private float y;

    public PathPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
