/*
 * Base class for OpenGL ES 2.0 renderers that draw one full-screen quad. Every subclass uses the
 * same vertex shader and supplies its own fragment shader, and this class holds the pan, zoom and
 * rotation state. init() must run with a current GL context before any drawing. It builds the
 * program, looks up the shader handles, picks the horizontal texture window for split-screen,
 * fills the vertex and texture buffers, and then calls initShaderAttr(). Subclasses draw in
 * renderFrame() and pass the matrix from getShowMatrix() to uTransformMatrix. That matrix combines
 * zoom, rotation and a translation clamped to limits derived from the zoom.
 */
package com.hm.video.playerv2.renderer;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import com.evlevio.smarthome.viewer.bean.config.ScreenSplitBean;
import com.evlevio.smarthome.viewer.ui.cameraview.utils.MatrixUtils;
import com.evlevio.smarthome.viewer.util.gl.SplitScreenRendererHelper;

import java.nio.FloatBuffer;

public abstract class BaseRender {

    /**
     * Both stay -1 until setTag assigns them, and the -1 shows up in logTag output.
     */
    private int currCamId = -1;
    private int currIndex = -1;

    private int renderWidth;
    private int renderHeight;

    /**
     * Pixel rectangle stored by setViewPortArea; this class never calls glViewport, so subclasses
     * read it back through the getters.
     */
    private int viewPortX;
    private int viewPortY;
    private int viewPortWidth;
    private int viewPortHeight;

    /**
     * Corners in triangle-strip order: bottom-left, bottom-right, top-left, top-right, in clip
     * space.
     */
    private final float[] vertexCoords = {
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f
    };

    /**
     * Paired one-to-one with vertexCoords. v is 1 at the bottom corners and 0 at the top, so
     * texture row 0 maps to the top of the quad. The u values sit at indices 0, 2, 4 and 6, and
     * init and getUseTextureCoords rewrite this shared array in place.
     */
    private final float[] textureCoords = {
            0f, 1f,
            1f, 1f,
            0f, 0f,
            1f, 0f
    };

    /**
     * Read only in init, so a change after init takes effect on the next init.
     */
    private boolean splitScreenFlag;
    private int mSplitType = SplitScreenRendererHelper.Companion.getLEFT_HALF_SCREEN_DIRECTION();
    private float mSplitHalfPercent = 0.5f;

    /**
     * When enabled, getUseTextureCoords samples only the u range from mergeHorXStart to
     * mergeHorXEnd, which is subFramePercent wide.
     */
    private boolean mergeHorSubFlag;
    private float subFramePercent = 1f;
    private float mergeHorXStart;
    private float mergeHorXEnd = 1f;

    private float mtxZoom = 1f;
    private float currTranX;
    private float currTranY;

    private int currAngle; // 当前旋转的角度

    private final String commonVertexShaderCode = "\n" +
            "            attribute vec4 aPosition;\n" +
            "            attribute vec2 aTexCoord;\n" +
            "            varying vec2 vTexCoord;\n" +
            "            uniform mat4 uTransformMatrix;\n" +
            "            void main() {\n" +
            "                gl_Position = uTransformMatrix * aPosition;\n" +
            "                vTexCoord = aTexCoord;\n" +
            "            }\n" +
            "        ";

    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;

    private int programId;
    private int positionHandle;
    private int texCoordHandle;
    private int transformMatrixHandle;

    /**
     * At zoom z the quad spans ±z in clip space, so panning within ±(z-1) keeps the viewport
     * covered. At the default zoom of 1 both limits are 0 and panning is locked. setZoom keeps
     * these in step with later zoom changes.
     */
    private float maxTran = mtxZoom - 1f;
    private float minTran = -(mtxZoom - 1f);

    /**
     * When true, vertical panning is clamped by the yZoom limits instead of maxTran/minTran, and
     * yZoom scales the y axis.
     */
    private boolean useYZoom;
    private float yZoom = 1f;
    private float maxYTran = yZoom - 1f;
    private float minYTran = -(yZoom - 1f);

    /**
     * Sets only the flag; unlike the public overload, it does not recompute the window bounds.
     */
    protected final void setMergeHorSubFlag(boolean flag) {
        mergeHorSubFlag = flag;
    }

    /**
     * Recomputes the window from the current start so its end follows the new width.
     */
    public final void setMergeHorSubFlag(boolean flag, float subPercent) {
        mergeHorSubFlag = flag;
        subFramePercent = subPercent;
        updateMergeHorParam(mergeHorXStart);
    }

    private final GLSurfaceView glSurfaceView;

    public BaseRender(GLSurfaceView glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
    }

    /**
     * Adds a drag delta and clamps the result. Y is subtracted because screen y grows downward
     * while clip y grows upward. Example: at zoom 2 the limits are ±1, so tranX 0.8 plus 0.5 gives
     * 1.3, which is clamped to 1.
     */
    public final void addTranslate(float addTransX, float addTransY) {
        currTranX += addTransX;
        currTranY -= addTransY;

        float tempX;
        if (currTranX < minTran) {
            tempX = minTran;
        } else {
            tempX = currTranX;
            if (currTranX > maxTran) {
                tempX = maxTran;
            }
        }
        currTranX = tempX;
        float tempY;
        // Vertical bounds depend on useYZoom; tempX is reused here to hold the lower bound.
        if (useYZoom) {
            tempX = minYTran;
            if (currTranY < tempX) {
                tempY = tempX;
            } else {
                tempY = currTranY;
                if (currTranY > maxYTran) {
                    tempY = maxYTran;
                }
            }
        } else {
            tempX = minTran;
            if (currTranY < tempX) {
                tempY = tempX;
            } else {
                tempY = currTranY;
                if (currTranY > maxTran) {
                    tempY = maxTran;
                }
            }
        }
        currTranY = tempY;
    }

    protected String getCommonVertexShaderCode() {
        return commonVertexShaderCode;
    }

    public final int getCurrAngle() {
        return currAngle;
    }

    protected final int getCurrCamId() {
        return currCamId;
    }

    protected final int getCurrIndex() {
        return currIndex;
    }

    public final float getCurrTranX() {
        return currTranX;
    }

    public final float getCurrTranY() {
        return currTranY;
    }

    public abstract String getFragmentShaderCode();

    protected final GLSurfaceView getGlSurfaceView() {
        return glSurfaceView;
    }

    protected final float getMSplitHalfPercent() {
        return mSplitHalfPercent;
    }

    protected final int getMSplitType() {
        return mSplitType;
    }

    public final float getMaxTran() {
        return maxTran;
    }

    protected final boolean getMergeHorSubFlag() {
        return mergeHorSubFlag;
    }

    public final float getMergeHorXEnd() {
        return mergeHorXEnd;
    }

    public final float getMergeHorXStart() {
        return mergeHorXStart;
    }

    public final float getMinTran() {
        return minTran;
    }

    public final float getMtxZoom() {
        return mtxZoom;
    }

    protected final int getPositionHandle() {
        return positionHandle;
    }

    protected final int getProgramId() {
        return programId;
    }

    protected final int getRenderHeight() {
        return renderHeight;
    }

    protected final int getRenderWidth() {
        return renderWidth;
    }

    /**
     * Starts from MatrixUtils.getOriginalMatrix(), scales it, then post-multiplies the rotation,
     * so vertices are rotated first and scaled second. The angle is negated, so a positive
     * currAngle turns the image clockwise.
     */
    public float[] getShowMatrix() {
        float[] result = MatrixUtils.getOriginalMatrix();
        float yScale = useYZoom ? yZoom : mtxZoom;
        Matrix.scaleM(result, 0, mtxZoom, yScale, 1f);
        if (currAngle != 0) {
            float[] rotateMatrix = new float[16];
            Matrix.setRotateM(rotateMatrix, 0, -currAngle, 0f, 0f, 1f);
            float[] rotatedMatrix = new float[16];
            Matrix.multiplyMM(rotatedMatrix, 0, result, 0, rotateMatrix, 0);
            System.arraycopy(rotatedMatrix, 0, result, 0, 16);
        }
        // Elements 12 and 13 are the x and y translation in column-major order. They are
        // overwritten rather than multiplied in, so the offset is neither scaled nor rotated.
        result[12] = currTranX;
        result[13] = currTranY;
        return result;
    }

    protected final boolean getSplitScreenFlag() {
        return splitScreenFlag;
    }

    protected final float getSubFramePercent() {
        return subFramePercent;
    }

    protected final FloatBuffer getTexCoordBuffer() {
        return texCoordBuffer;
    }

    protected final int getTexCoordHandle() {
        return texCoordHandle;
    }

    protected float[] getTextureCoords() {
        return textureCoords;
    }

    protected final int getTransformMatrixHandle() {
        return transformMatrixHandle;
    }

    /**
     * Writes the sub-window bounds into the shared array, so later getTextureCoords calls see them
     * too. texCoordBuffer still holds the values from init, which is why callers use the returned
     * array.
     */
    protected final float[] getUseTextureCoords() {
        if (mergeHorSubFlag) {
            getTextureCoords()[0] = mergeHorXStart;
            getTextureCoords()[4] = mergeHorXStart;
            getTextureCoords()[2] = mergeHorXEnd;
            getTextureCoords()[6] = mergeHorXEnd;
        }
        return getTextureCoords();
    }

    protected final FloatBuffer getVertexBuffer() {
        return vertexBuffer;
    }

    protected float[] getVertexCoords() {
        return vertexCoords;
    }

    protected final int getViewPortHeight() {
        return viewPortHeight;
    }

    protected final int getViewPortWidth() {
        return viewPortWidth;
    }

    protected final int getViewPortX() {
        return viewPortX;
    }

    protected final int getViewPortY() {
        return viewPortY;
    }

    /**
     * Handles are queried only after the program exists. The u values are set before
     * createFloatBuffer so the texture buffer gets the chosen window.
     */
    public void init() {
        programId = RenderExtKt.createProgram(getCommonVertexShaderCode(), getFragmentShaderCode());
        positionHandle = GLES20.glGetAttribLocation(programId, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(programId, "aTexCoord");
        transformMatrixHandle = GLES20.glGetUniformLocation(programId, "uTransformMatrix");
        if (splitScreenFlag) {
            // Left type samples u from 0 to halfPercent; any other type samples from 1 -
            // halfPercent to 1. Example: halfPercent 0.5 gives 0 to 0.5 on the left and 0.5 to 1
            // on the right.
            if (mSplitType == SplitScreenRendererHelper.Companion.getLEFT_HALF_SCREEN_DIRECTION()) {
                getTextureCoords()[0] = 0f;
                getTextureCoords()[4] = 0f;
                getTextureCoords()[2] = mSplitHalfPercent;
                getTextureCoords()[6] = mSplitHalfPercent;
            } else {
                getTextureCoords()[0] = 1f - mSplitHalfPercent;
                getTextureCoords()[4] = 1f - mSplitHalfPercent;
                getTextureCoords()[2] = 1f;
                getTextureCoords()[6] = 1f;
            }
        } else {
            getTextureCoords()[0] = 0f;
            getTextureCoords()[4] = 0f;
            getTextureCoords()[2] = 1f;
            getTextureCoords()[6] = 1f;
        }
        vertexBuffer = RenderExtKt.createFloatBuffer(getVertexCoords());
        texCoordBuffer = RenderExtKt.createFloatBuffer(getTextureCoords());
        initShaderAttr();
    }

    public abstract void initShaderAttr();

    /**
     * Produces tags such as "BaseRender_C3_I0" so log lines can be told apart per camera and slot.
     */
    protected String logTag() {
        return "BaseRender_C" + currCamId + "_I" + currIndex;
    }

    /**
     * Deletes only the GL program; the FloatBuffers are Java-side memory and are left to the
     * garbage collector.
     */
    public void release() {
        GLES20.glDeleteProgram(programId);
    }

    public abstract void renderFrame();

    /**
     * Recentres the view without changing zoom or clamp limits.
     */
    public final void resetTranMiddle() {
        currTranX = 0f;
        currTranY = 0f;
    }

    /**
     * Same effect as setCurrAngle; the value is used the next time getShowMatrix is called.
     */
    public final void setAngle(int angle) {
        this.currAngle = angle;
    }

    public final void setCurrAngle(int angle) {
        currAngle = angle;
    }

    protected final void setCurrCamId(int camId) {
        this.currCamId = camId;
    }

    protected final void setCurrIndex(int index) {
        this.currIndex = index;
    }

    public final void setCurrTranX(float tranX) {
        this.currTranX = tranX;
    }

    public final void setCurrTranY(float tranY) {
        this.currTranY = tranY;
    }

    protected final void setMSplitHalfPercent(float halfPercent) {
        this.mSplitHalfPercent = halfPercent;
    }

    protected final void setMSplitType(int splitType) {
        this.mSplitType = splitType;
    }

    /**
     * Raw setter with no link to mtxZoom; setZoom recomputes both limits together.
     */
    public final void setMaxTran(float value) {
        this.maxTran = value;
    }

    public final void setMergeHorXEnd(float xEnd) {
        this.mergeHorXEnd = xEnd;
    }

    public final void setMergeHorXStart(float xStart) {
        this.mergeHorXStart = xStart;
    }

    public final void setMinTran(float value) {
        this.minTran = value;
    }

    /**
     * Changes zoom without touching maxTran/minTran, unlike setZoom.
     */
    public final void setMtxZoom(float zoom) {
        this.mtxZoom = zoom;
    }

    protected final void setPositionHandle(int handle) {
        this.positionHandle = handle;
    }

    protected final void setProgramId(int id) {
        this.programId = id;
    }

    protected final void setRenderHeight(int height) {
        this.renderHeight = height;
    }

    protected final void setRenderWidth(int width) {
        this.renderWidth = width;
    }

    /**
     * Reads the bean's values immediately, so it must be non-null. Call this before init, because
     * only init applies the split to the texture coordinates.
     */
    public final void setSplitScreen(ScreenSplitBean screenSplitBean, int type) {
        splitScreenFlag = screenSplitBean.isOpen();
        mSplitType = type;
        mSplitHalfPercent = screenSplitBean.getHalfPercent();
    }

    protected final void setSplitScreenFlag(boolean flag) {
        this.splitScreenFlag = flag;
    }

    protected final void setSubFramePercent(float percent) {
        this.subFramePercent = percent;
    }

    public final void setTag(int camId, int index) {
        this.currCamId = camId;
        this.currIndex = index;
    }

    protected final void setTexCoordBuffer(FloatBuffer floatBuffer) {
        this.texCoordBuffer = floatBuffer;
    }

    protected final void setTexCoordHandle(int handle) {
        this.texCoordHandle = handle;
    }

    /**
     * Clamps into [minTran, maxTran]. Example: at zoom 1.5 the limits are ±0.5, so -0.9 becomes
     * -0.5.
     */
    public final void setTranX(float tranX) {
        float temp;
        if (tranX < minTran) {
            temp = minTran;
        } else {
            temp = tranX;
            if (tranX > maxTran) {
                temp = maxTran;
            }
        }
        currTranX = temp;
    }

    /**
     * Uses the yZoom limits when useYZoom is set, otherwise the shared ones. This mirrors the y
     * handling in addTranslate, without the sign flip.
     */
    public final void setTranY(float tranY) {
        float temp;
        if (useYZoom) {
            float minBound = minYTran;
            if (tranY < minBound) {
                temp = minBound;
            } else {
                temp = tranY;
                if (tranY > maxYTran) {
                    temp = maxYTran;
                }
            }
        } else {
            float minBound = minTran;
            if (tranY < minBound) {
                temp = minBound;
            } else {
                temp = tranY;
                if (tranY > maxTran) {
                    temp = maxTran;
                }
            }
        }
        currTranY = temp;
    }

    protected final void setTransformMatrixHandle(int handle) {
        this.transformMatrixHandle = handle;
    }

    /**
     * Absolute counterpart to addTranslate; the y value is not negated here.
     */
    public final void setTranslate(float x, float y) {
        setTranX(x);
        setTranY(y);
    }

    public final void setUseYZoom(boolean use) {
        this.useYZoom = use;
    }

    protected final void setVertexBuffer(FloatBuffer floatBuffer) {
        this.vertexBuffer = floatBuffer;
    }

    public final void setViewPortArea(int x, int y, int w, int h) {
        viewPortX = x;
        viewPortY = y;
        viewPortWidth = w;
        viewPortHeight = h;
    }

    protected final void setViewPortHeight(int height) {
        this.viewPortHeight = height;
    }

    protected final void setViewPortWidth(int width) {
        this.viewPortWidth = width;
    }

    protected final void setViewPortX(int x) {
        this.viewPortX = x;
    }

    protected final void setViewPortY(int y) {
        this.viewPortY = y;
    }

    /**
     * Example: yZoom 1.5 gives vertical limits of ±0.5.
     */
    public final void setYZoom(float zoom) {
        this.yZoom = zoom;
        this.maxYTran = zoom - 1f;
        this.minYTran = -(zoom - 1f);
    }

    /**
     * Example: zoom 3 gives limits of ±2. The current translation is not re-clamped, so call
     * setTranslate afterwards if zoom shrinks.
     */
    public final void setZoom(float zoom) {
        this.mtxZoom = zoom;
        this.maxTran = zoom - 1f;
        this.minTran = -(zoom - 1f);
    }

    /**
     * Keeps the window inside [0, 1] at a constant width. Example: width 0.4 with xStart 0.8 gives
     * an end of 1.2, which is clamped to 1 and shifts the start to 0.6. A negative start becomes
     * 0.
     */
    public final void updateMergeHorParam(float xStart) {
        mergeHorXStart = xStart;
        if (xStart < 0f) {
            mergeHorXStart = 0f;
        }
        mergeHorXEnd = mergeHorXStart + subFramePercent;
        if (mergeHorXEnd > 1f) {
            mergeHorXEnd = 1f;
            mergeHorXStart = 1f - subFramePercent;
        }
    }

    /**
     * Only stores the size; no GL call happens here.
     */
    public void updateWH(int width, int height) {
        renderWidth = width;
        renderHeight = height;
    }
}
