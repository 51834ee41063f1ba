package com.evlevio.smarthome.viewer.ui.cameraview.utils;

import android.opengl.Matrix;

/**
 * 4x4 column-major matrices for the GL renderers.
 */
public class MatrixUtils {

    private MatrixUtils() {
    }

    /**
     * A new identity matrix; each call returns its own array.
     */
    public static float[] getOriginalMatrix() {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        return matrix;
    }

    /**
     * Mirrors the matrix in place: x flips left and right, y flips top and bottom.
     */
    public static float[] flip(float[] matrix, boolean x, boolean y) {
        if (x || y) {
            Matrix.scaleM(matrix, 0, x ? -1f : 1f, y ? -1f : 1f, 1f);
        }
        return matrix;
    }
}
