/*
 * Draws a textured quad that spans clip space from -1 to 1, using a GL program built from a shared
 * vertex shader and a fragment shader supplied by a subclass. The transform matrix applies zoom,
 * then rotation, then a translation. Callers must set the split-screen options before init(),
 * because init() reads them once to fix the horizontal texture range saved as baseXStart/baseXEnd.
 * setZoom and setYZoom move the translation limits that addTranslate, setTranX and setTranY clamp
 * against. Subclasses supply shader attributes and per-frame drawing, and read getShowMatrix and
 * getUseTextureCoords, which share the textureCoords array.
 */
package com.hm.video.player.renderer

import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import com.evlevio.smarthome.viewer.bean.config.ScreenSplitBean
import com.evlevio.smarthome.viewer.ui.cameraview.utils.MatrixUtils
import com.evlevio.smarthome.viewer.util.gl.SplitScreenRendererHelper
import com.hm.utils.HmLogUtils
import com.hm.video.playerv2.renderer.RenderExtKt.createProgram

/** 基础渲染器抽象基类：维护基础变换矩阵、绘图和着色器 */
abstract class NorTextureRender(protected val glSurfaceView: GLSurfaceView) {

    /**
     * The attribute and uniform names here must match the lookups in init(). A location of -1
     * means the name was not found.
     */
    protected val commonVertexShaderCode = """
            attribute vec4 aPosition;
            attribute vec2 aTexCoord;
            varying vec2 vTexCoord;
            uniform mat4 uTransformMatrix;
            void main() {
                gl_Position = uTransformMatrix * aPosition;
                vTexCoord = aTexCoord;
            }
        """

    /**
     * These stay 0 until init() runs, so they must only be used after init() on the GL thread.
     */
    protected var programId = 0
    protected var positionHandle = 0
    protected var texCoordHandle = 0
    protected var transformMatrixHandle = 0
    protected val vertexCoords = floatArrayOf(
        -1.0f, -1.0f,   // bottom left
        1.0f, -1.0f,    // bottom right
        -1.0f, 1.0f,    // top left
        1.0f, 1.0f      // top right
    )
    /**
     * Texture v runs opposite to vertex y, so the top-left vertex samples v=0. Indices 0 and 4
     * hold the left u values and 2 and 6 hold the right u values, which are the only ones ever
     * overwritten.
     */
    protected val textureCoords = floatArrayOf(
        0.0f, 1.0f,     // bottom left
        1.0f, 1.0f,     // bottom right
        0.0f, 0.0f,     // top left
        1.0f, 0.0f      // top right
    )
    protected var renderWidth = 0
    protected var renderHeight = 0
    protected var currCamId = -1
    protected var currIndex = -1
    protected var splitScreenFlag = false
    private var viewPortX = 0
    private var viewPortY = 0
    private var viewPortWidth = 0
    private var viewPortHeight = 0
    protected var mergeHorSubFlag = false
    protected var mSplitType = SplitScreenRendererHelper.LEFT_HALF_SCREEN_DIRECTION
    protected var mSplitHalfPercent = 0.5f
    /**
     * In merge mode this is the texture u window [mergeHorXStart, mergeHorXEnd], kept inside 0..1
     * by updateMergeHorParam.
     */
    var mergeHorXStart = 0.0f
    protected var subFramePercent = 1.0f
    var mergeHorXEnd = 1.0f
    private var baseXStart = 0.0f
    private var baseXEnd = 1.0f
    var currAngle = 0
    var mtxZoom = 1.0f
    private var useYZoom = false
    /**
     * At zoom z the quad can shift by z-1 either way, so zoom 2 allows ±1. These start at 0
     * because the zoom starts at 1.0.
     */
    var maxTran = mtxZoom - 1.0f
    var minTran = -(mtxZoom - 1.0f)
    /**
     * This zoom and its limits apply only while useYZoom is true.
     */
    private var yZoom = 1.0f
    private var maxYTran = yZoom - 1.0f
    private var minYTran = -(yZoom - 1.0f)
    var currTranX = 0.0f
    var currTranY = 0.0f

    /**
     * Re-clamps with the current start so the end follows the new width.
     */
    fun setMergeHorSubFlag(mergeHorSubFlag: Boolean, subFramePercent: Float) {
        this.mergeHorSubFlag = mergeHorSubFlag
        this.subFramePercent = subFramePercent
        updateMergeHorParam(mergeHorXStart = mergeHorXStart)
    }

    fun addTranslate(moveX: Float, moveY: Float) {
        currTranX += moveX
        // moveY is subtracted, so a positive moveY lowers the quad. For example, with maxTran 0.5,
        // currTranX 0.4 and moveX 0.3, currTranX ends at 0.5.
        currTranY -= moveY
        when {
            currTranX < minTran -> currTranX = minTran
            currTranX > maxTran -> currTranX = maxTran
        }
        if (useYZoom) {
            when {
                currTranY < minYTran -> currTranY = minYTran
                currTranY > maxYTran -> currTranY = maxYTran
            }
        } else {
            when {
                currTranY < minTran -> currTranY = minTran
                currTranY > maxTran -> currTranY = maxTran
            }
        }
    }

    abstract fun getFragmentShaderCode(): String

    /**
     * Scale comes first, and with useYZoom the y axis may differ from x.
     */
    protected fun getShowMatrix(): FloatArray {
        val currMatrix = MatrixUtils.getOriginalMatrix()

        if (useYZoom) {
            Matrix.scaleM(currMatrix, 0, mtxZoom, yZoom, 1.0f)
        } else {
            Matrix.scaleM(currMatrix, 0, mtxZoom, mtxZoom, 1.0f)
        }

        if (0 != currAngle) {
            val rotateM = FloatArray(16)
            // The angle is negated around the z axis. Multiplying currMatrix by rotateM rotates
            // vertices before they are scaled.
            Matrix.setRotateM(rotateM, 0, -currAngle.toFloat(), 0.0F, 0.0F, 1.0F)
            val resultM = FloatArray(16)
            Matrix.multiplyMM(resultM, 0, currMatrix, 0, rotateM, 0)
            System.arraycopy(resultM, 0, currMatrix, 0, 16)
        }
        // Elements 12 and 13 are the x and y translation slots of a column-major GL matrix. They
        // are assigned rather than composed, so the shift is in clip units regardless of zoom or
        // angle.
        currMatrix[12] = currTranX
        currMatrix[13] = currTranY
        return currMatrix
    }

    /**
     * This returns the shared array, changed in place: the merge range while merging, else the
     * range set in init.
     */
    protected fun getUseTextureCoords(): FloatArray {
        if (mergeHorSubFlag) {
            textureCoords[0] = mergeHorXStart
            textureCoords[4] = mergeHorXStart
            textureCoords[2] = mergeHorXEnd
            textureCoords[6] = mergeHorXEnd
        } else {
            textureCoords[0] = baseXStart
            textureCoords[4] = baseXStart
            textureCoords[2] = baseXEnd
            textureCoords[6] = baseXEnd
        }
        return textureCoords
    }

    fun init() {
        programId = createProgram(commonVertexShaderCode, getFragmentShaderCode())
        positionHandle = GLES20.glGetAttribLocation(programId, "aPosition")
        texCoordHandle = GLES20.glGetAttribLocation(programId, "aTexCoord")
        transformMatrixHandle = GLES20.glGetUniformLocation(programId, "uTransformMatrix")
        HmLogUtils.i(logTag(), "NorTextureRender init programId=$programId position=$positionHandle texCoord=$texCoordHandle matrix=$transformMatrixHandle")
        checkGlError(logTag(), "NorTextureRender init handles")
        if (splitScreenFlag) {
            // The left split samples 0..p and the other side samples 1-p..1. For example, p=0.3
            // gives 0.7..1.
            if (mSplitType == SplitScreenRendererHelper.LEFT_HALF_SCREEN_DIRECTION) {
                textureCoords[0] = 0f
                textureCoords[4] = 0f
                textureCoords[2] = mSplitHalfPercent
                textureCoords[6] = mSplitHalfPercent
            } else {
                textureCoords[0] = 1f - mSplitHalfPercent
                textureCoords[4] = 1f - mSplitHalfPercent
                textureCoords[2] = 1f
                textureCoords[6] = 1f
            }
        }
        // Saved so getUseTextureCoords can restore this range after merge mode writes over the
        // shared array.
        baseXStart = textureCoords[0]
        baseXEnd = textureCoords[2]
        initShaderAttr()
    }

    /** 初始化当前渲染器的着色器属性 */
    abstract fun initShaderAttr()

    protected open fun logTag(): String {
        return "NorTextureRender_C${currCamId}_I$currIndex"
    }

    /** 每次处理一帧的绘制逻辑 */
    abstract fun renderFrame()

    fun resetTranMiddle() {
        currTranX = 0f
        currTranY = 0f
    }

    fun setAngle(angle: Int) {
        this.currAngle = angle
    }

    /**
     * Takes effect only at the next init().
     */
    fun setSplitScreen(splitScreen: ScreenSplitBean, mSplitType: Int) {
        this.splitScreenFlag = splitScreen.isOpen
        this.mSplitType = mSplitType
        this.mSplitHalfPercent = splitScreen.getHalfPercent()
    }

    fun setTag(camId: Int, index: Int) {
        currCamId = camId
        currIndex = index
    }

    fun setTranX(moveX: Float) {
        var tempMoveX = moveX
        when {
            tempMoveX < minTran -> tempMoveX = minTran
            moveX > maxTran -> tempMoveX = maxTran
        }
        currTranX = tempMoveX
    }

    fun setTranY(moveY: Float) {
        var tempMoveY = moveY
        if (useYZoom) {
            when {
                tempMoveY < minYTran -> tempMoveY = minYTran
                tempMoveY > maxYTran -> tempMoveY = maxYTran
            }
        } else {
            when {
                tempMoveY < minTran -> tempMoveY = minTran
                tempMoveY > maxTran -> tempMoveY = maxTran
            }
        }
        currTranY = tempMoveY
    }

    /**
     * Each axis is clamped on its own by the matching setter.
     */
    fun setTranslate(moveX: Float, moveY: Float) {
        setTranX(moveX)
        setTranY(moveY)
    }

    fun setUseYZoom(useYZoom: Boolean) {
        this.useYZoom = useYZoom
    }

    fun setViewPortArea(x: Int, y: Int, width: Int, height: Int) {
        viewPortX = x
        viewPortY = y
        viewPortWidth = width
        viewPortHeight = height
    }

    /**
     * For example, a y zoom of 1.5 allows a y shift of ±0.5. The current currTranY is not
     * re-clamped.
     */
    fun setYZoom(zoom: Float) {
        yZoom = zoom
        maxYTran = zoom - 1.0f
        minYTran = -(zoom - 1.0f)
    }

    /**
     * Lowering the zoom leaves currTranX and currTranY as they are until the next translate call
     * clamps them.
     */
    fun setZoom(zoom: Float) {
        mtxZoom = zoom
        maxTran = zoom - 1.0f
        minTran = -(zoom - 1.0f)
    }

    /**
     * A negative start is raised to 0. For example, with subFramePercent 0.4 and start 0.8, the
     * end is 1.2, so it becomes 1 and the start moves back to 0.6.
     */
    fun updateMergeHorParam(mergeHorXStart: Float) {
        this.mergeHorXStart = mergeHorXStart
        if (this.mergeHorXStart < 0) {
            this.mergeHorXStart = 0.0f
        }
        mergeHorXEnd = this.mergeHorXStart + subFramePercent
        if (mergeHorXEnd > 1.0f) {
            mergeHorXEnd = 1.0f
            this.mergeHorXStart = 1.0f - subFramePercent
        }
    }

    /**
     * Only records and logs the size. Subclasses may override to react to it.
     */
    open fun updateWH(width: Int, height: Int) {
        renderWidth = width
        renderHeight = height
        HmLogUtils.i(logTag(), "NorTextureRender updateWH render=${renderWidth}x$renderHeight")
    }
}
