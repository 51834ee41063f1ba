/*
 * Draws camera video frames that arrive through a SurfaceTexture into a GLSurfaceView, with zoom,
 * rotation and clamped panning, and can read the drawn viewport back as a Bitmap. init must run on
 * the GL thread first: it creates the external OES texture, the SurfaceTexture and the shader
 * program. Each new frame triggers requestRender. renderFrame then latches the frame, draws a
 * full-screen quad through the matrix from getShowMatrix and, if a screenshot was requested,
 * captures it right after drawing. setZoom sets the ±(zoom−1) bounds that every translate setter
 * clamps to. release deletes the GL objects and drops the SurfaceTexture.
 */
package com.hm.video.player.renderer

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import com.evlevio.smarthome.viewer.ui.cameraview.utils.MatrixUtils
import com.hm.utils.HmLogUtils
import com.hm.video.playerv2.renderer.RenderExtKt.createFloatBuffer
import com.hm.video.playerv2.renderer.RenderExtKt.createOESTexture
import com.hm.video.playerv2.renderer.RenderExtKt.createProgram
import java.nio.ByteBuffer
import java.nio.ByteOrder

class RenderOES(val glSurfaceView : GLSurfaceView) {
    private var currCamId = -1
    private var currIndex = -1
    /**
     * Volatile because requestScreenshot writes it while renderFrame reads and clears it, possibly
     * on another thread; clearing it before the capture makes one request yield one capture.
     */
    @Volatile
    private var isTakeScreenshot = false
    private var screenshotCallback : ((Bitmap) -> Unit)? = null
    private var yuvWidth = 0
    private var yuvHeight = 0
    private var mSurfaceWidth = 0   // 整个surface的宽度
    private var mSurfaceHeight = 0  // 整个surface的高度
    private var viewPortX = 0       // 视图的x起始点
    private var viewPortY = 0       // 视图的y起始点
    private var viewPortWidth = 0   // 视图的宽度
    private var viewPortHeight = 0  // 视图的高度
    var currAngle = 0       // 当前角度
    var currTranX = 0f      // 当前x偏移量
    var currTranY = 0f      // 当前y偏移量
    var mtxZoom = 1f        // 当前缩放比例
    private var oesTextureId = -1
    var surfaceTexture : SurfaceTexture? = null
    /**
     * Derived from the zoom at construction, so with zoom 1 both bounds are 0 and no panning is
     * possible until setZoom widens them.
     */
    var maxTran = mtxZoom - 1
    var minTran = -(mtxZoom - 1)

    companion object {
        private const val TAG = "RenderOES"
    }

    // 顶点坐标
    private val vertexCoords = floatArrayOf(
        -1f, 1f,    // 左上角
        -1f, -1f,   // 左下角
        1f, 1f,     // 右上角
        1f, -1f     // 右下角
    )

    // 纹理坐标
    private val textureCoords = floatArrayOf(
        0f, 1f,     // 左上角
        0f, 0f,     // 左下角
        1f, 1f,     // 右上角
        1f, 0f      // 右下角
    )

    /**
     * Each quad corner is multiplied by uTransformMatrix, and the texture coordinates pass through
     * unchanged.
     */
    private val vertexShaderCode = """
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
     * An external OES texture needs the extension directive and samplerExternalOES; a plain
     * sampler2D cannot read it.
     */
    private val fragmentShaderCode = """
        #extension GL_OES_EGL_image_external : require
        precision mediump float;
        varying vec2 vTexCoord;
        uniform samplerExternalOES uTexture;
        void main() {
            gl_FragColor = texture2D(uTexture, vTexCoord);
        }
    """

    /**
     * These stay 0 until init fills them from the linked program.
     */
    private var programId = 0
    private var positionHandle = 0
    private var texCoordHandle = 0
    private var transformMatrixHandle = 0
    private var textureHandle = 0

    // 截取当前视图区域的画面
    private fun captureScreenshot(): Bitmap {
        // 读取当前viewport区域的像素
        val bufferSize = mSurfaceWidth * mSurfaceHeight * 4
        // The buffer is sized for the whole surface, so it holds the viewport only while the
        // viewport lies inside the surface.
        val buffer = ByteBuffer.allocateDirect(bufferSize)
        buffer.order(ByteOrder.nativeOrder())

        // This reads the framebuffer just drawn, with a bottom-left origin, so rows come out
        // bottom-up, which is why the matrix below uses a negative y scale.
        GLES20.glReadPixels(
            viewPortX,
            viewPortY,
            viewPortWidth,
            viewPortHeight,
            GLES20.GL_RGBA,
            GLES20.GL_UNSIGNED_BYTE,
            buffer
        )

        // 创建Bitmap
        val bitmap = Bitmap.createBitmap(viewPortWidth, viewPortHeight, Bitmap.Config.ARGB_8888)
        // Resets the position to 0 so copyPixelsFromBuffer starts at the first pixel.
        buffer.rewind()
        bitmap.copyPixelsFromBuffer(buffer)

        // 创建一个Matrix对象，用于重置旋转
        val matrix = Matrix()

        // 缩放到视频原始尺寸，并上下翻转
        matrix.postScale(1f * yuvWidth / viewPortWidth, -1f * yuvHeight / viewPortHeight)

        // preRotate rotates the pixels before the scale. For example, viewport 1080x608 and video
        // 1920x1080 give scale factors of about 1.78 and -1.78.
        if (currAngle != 0) {
            // 旋转到原始位置
            matrix.preRotate(currAngle.toFloat())
        }

        // 在旋转后的图像上进行反向旋转
        val rotatedBitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            viewPortWidth,
            viewPortHeight,
            matrix,
            false
        )

        // 回收临时bitmap
        bitmap.recycle()

        // The caller owns the returned bitmap; only the intermediate one was recycled.
        return rotatedBitmap
    }

    /**
     * Binds the quad attributes, the transform and the OES texture on unit 0, then draws. It
     * returns the checkGlError result, which renderFrame passes to the first-frame trace.
     */
    private fun drawFrame(): Int {
        val vertexBuffer = createFloatBuffer(vertexCoords)
        GLES20.glEnableVertexAttribArray(positionHandle)
        GLES20.glVertexAttribPointer(positionHandle, 2,
            GLES20.GL_FLOAT, false, 0, vertexBuffer)

        val textureBuffer = createFloatBuffer(textureCoords)
        GLES20.glEnableVertexAttribArray(texCoordHandle)
        GLES20.glVertexAttribPointer(texCoordHandle, 2,
            GLES20.GL_FLOAT, false, 0, textureBuffer)

        // 设置变换矩阵
        GLES20.glUniformMatrix4fv(transformMatrixHandle, 1, false, getShowMatrix(), 0)

        // 绑定纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTextureId)
        GLES20.glUniform1i(textureHandle, 0)

        // With the vertex order TL, BL, TR, BR, a four-vertex strip forms two triangles that cover
        // the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        val index = checkGlError(logTag(), "RenderOES glDrawArrays")

        GLES20.glDisableVertexAttribArray(positionHandle)
        GLES20.glDisableVertexAttribArray(texCoordHandle)

        return index
    }

    /**
     * Builds the per-frame transform: flip, then zoom, then rotation, then an overwritten
     * translation.
     */
    private fun getShowMatrix(): FloatArray {
        // 重要！！！！！！！！！！！！！！！！！！！！！！！！！！！
        // 重要！！！！！！！！！！！！！！！！！！！！！！！！！！！
        // 重要！！！！！！！！！！！！！！！！！！！！！！！！！！！
        // Open GL ES绘图矩阵和常规矩阵运算顺序正好相反，使用Matrix类运算时，
        // 矩阵运算需要按照先旋转后平移的顺序，即旋转矩阵应该放在平移矩阵的左侧，
        // 即M = A * B，先通过B对点进行变换
        val resultMatrix = MatrixUtils.getOriginalMatrix()
        MatrixUtils.flip(resultMatrix, false, true)
        // Scales x and y by the zoom and leaves z alone, so zoom 2 stretches the quad to span
        // -2..2 in clip space.
        android.opengl.Matrix.scaleM(resultMatrix, 0, mtxZoom, mtxZoom, 1f)
        if (currAngle != 0) {
            // 创建旋转矩阵
            val rotateMatrix = FloatArray(16)
            android.opengl.Matrix.setRotateM(rotateMatrix, 0, currAngle.toFloat(), 0f, 0f, 1f)
            // 将变换矩阵和旋转矩阵相乘
            val result = FloatArray(16)
            // result = resultMatrix × rotateMatrix, so vertices are rotated first and then scaled
            // and flipped.
            android.opengl.Matrix.multiplyMM(result, 0, resultMatrix, 0, rotateMatrix, 0)
            System.arraycopy(result, 0, resultMatrix, 0, 16)
        }
        // 对矩阵第13，第14调整可以实现视频的偏移
        resultMatrix[12] = currTranX
        // In the column-major layout, entries 12 and 13 are the x and y translation. Assigning
        // them directly means the shift is applied unscaled and unrotated. With zoom 2 and
        // currTranX 1, the quad spans -1..3, so its left edge meets the screen's left edge.
        resultMatrix[13] = currTranY
        return resultMatrix
    }

    private fun logTag() : String{
        return "HardRenderer" + "_C$currCamId" + "_I$currIndex"
    }

    /**
     * deltaY is subtracted, so a positive deltaY moves the image toward negative y in GL
     * coordinates, where y points up. With zoom 1.5 the bounds are ±0.5, so currTranX 0.4 plus 0.3
     * clamps to 0.5.
     */
    fun addTranslate(deltaX: Float, deltaY: Float) {
        currTranX += deltaX
        currTranY -= deltaY

        currTranX = when {
            currTranX < minTran -> minTran
            currTranX > maxTran -> maxTran
            else -> currTranX
        }

        currTranY = when {
            currTranY < minTran -> minTran
            currTranY > maxTran -> maxTran
            else -> currTranY
        }
    }

    /**
     * Needs a current GL context on the render thread, since it creates GL objects.
     */
    fun init() {
        oesTextureId = createOESTexture()
        surfaceTexture = SurfaceTexture(oesTextureId)

        // Runs once per new frame from the producer; it records the trace and schedules a draw, in
        // which renderFrame latches that frame.
        surfaceTexture?.setOnFrameAvailableListener {
            RenderFirstFrameTrace.markFrameAvailable(currCamId, currIndex)
            glSurfaceView.requestRender()
        }

        programId = createProgram(vertexShaderCode, fragmentShaderCode)

        positionHandle = GLES20.glGetAttribLocation(programId, "aPosition")
        texCoordHandle = GLES20.glGetAttribLocation(programId, "aTexCoord")
        transformMatrixHandle = GLES20.glGetUniformLocation(programId, "uTransformMatrix")
        textureHandle = GLES20.glGetUniformLocation(programId, "uTexture")
        HmLogUtils.i(logTag(), "$TAG init textureId=$oesTextureId programId=$programId position=$positionHandle texCoord=$texCoordHandle matrix=$transformMatrixHandle texture=$textureHandle")
        checkGlError(logTag(), "$TAG init")
    }

    fun onSurfaceChanged(width: Int, height: Int) {
        mSurfaceWidth = width
        mSurfaceHeight = height
        // Sets the size of the producer's image buffers when the producer does not choose one.
        surfaceTexture?.setDefaultBufferSize(width, height)
        HmLogUtils.i(logTag(), "$TAG onSurfaceChanged defaultBuffer=${width}x${height}")
    }

    /**
     * The GL deletions need the render thread. Setting surfaceTexture to null makes later
     * renderFrame calls skip drawing.
     */
    fun release() {
        GLES20.glDeleteTextures(1, intArrayOf(oesTextureId), 0)
        GLES20.glDeleteProgram(programId)
        checkGlError(logTag(), "$TAG release")
        try {
            surfaceTexture?.run {
                this.release()
                this@RenderOES.surfaceTexture = null
            }
        } catch (e : java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun renderFrame() {
        if (surfaceTexture == null) {
            RenderFirstFrameTrace.markDrawSkipped(currCamId, currIndex, RenderDrawType.USE_OES, "surfaceTexture is null")
            return
        }
        try {
            // Latches the newest producer frame into the OES texture; on failure the frame is
            // skipped and the trace records the reason.
            surfaceTexture?.updateTexImage()
        } catch (e: Exception) {
            HmLogUtils.e(logTag(), "updateTexImage 异常: ${e.message}")
            RenderFirstFrameTrace.markDrawSkipped(currCamId, currIndex, RenderDrawType.USE_OES, "updateTexImage exception=${e.message}")
            return
        }
        checkGlError(logTag(), "$TAG updateTexImage")

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        GLES20.glUseProgram(programId)
        checkGlError(logTag(), "$TAG glUseProgram")
        val drawResult = drawFrame()
        RenderFirstFrameTrace.markDrawEnd(currCamId, currIndex, RenderDrawType.USE_OES, drawResult)

        // The capture runs after the draw and before the buffer swap, so glReadPixels sees this
        // frame.
        if(isTakeScreenshot){
            isTakeScreenshot = false
            val bitmap = captureScreenshot()
            screenshotCallback?.invoke(bitmap)
        }
    }

    /**
     * The callback runs on the render thread during the next renderFrame; a second request before
     * then replaces the first callback.
     */
    fun requestScreenshot(callback: (Bitmap) -> Unit) {
        screenshotCallback = callback
        isTakeScreenshot = true
    }

    fun resetTranMiddle() {
        currTranX = 0f
        currTranY = 0f
    }

    fun setAngle(angle: Int) {
        currAngle = angle
    }

    fun setTag(cameraId: Int, streamIndex: Int) {
        currCamId = cameraId
        currIndex = streamIndex
    }

    fun setTranslate(translateX: Float, translateY: Float) {
        setTranX(translateX)
        setTranY(translateY)
    }

    fun setTranX(translateX: Float) {
        currTranX = when {
            translateX < minTran -> minTran
            translateX > maxTran -> maxTran
            else -> translateX
        }
    }

    fun setTranY(translateY: Float) {
        currTranY = when {
            translateY < minTran -> minTran
            translateY > maxTran -> maxTran
            else -> translateY
        }
    }

    /**
     * In this class the viewport is used only by captureScreenshot, as the region passed to
     * glReadPixels.
     */
    fun setViewPortArea(left: Int, top: Int, width: Int, height: Int) {
        viewPortX = left
        viewPortY = top
        viewPortWidth = width
        viewPortHeight = height
    }

    /**
     * The new bounds apply from the next translate call; currTranX and currTranY keep their values
     * here.
     */
    fun setZoom(zoom: Float) {
        mtxZoom = zoom
        maxTran = mtxZoom - 1
        minTran = -(mtxZoom - 1)
    }

    /**
     * The video's pixel size, used only to scale the screenshot back to the video's resolution.
     */
    fun updateWH(width: Int, height: Int) {
        yuvWidth = width
        yuvHeight = height
    }
}
