/*
 * Draws planar 4:2:0 video frames, held as three separate Y, U and V byte arrays, onto a
 * GLSurfaceView, and can turn the latest frame into a Bitmap. updateYUV stores the arrays and
 * requests a redraw. renderFrame uploads Y at full render size and U and V at half width and
 * height into three luminance textures. The fragment shader from getFragmentShaderCode then
 * converts them to RGB. initShaderAttr must run once the program exists and before drawing, and
 * release frees the GL objects and drops the arrays.
 */
package com.hm.video.player.renderer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.opengl.GLES10
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import com.evlevio.smarthome.viewer.util.gl.SplitScreenRendererHelper
import com.evlevio.smarthome.viewer.util.gl.YUVOperation
import com.hm.utils.HmLogUtils
import com.hm.video.playerv2.renderer.RenderExtKt.createFloatBuffer
import com.hm.video.playerv2.renderer.RenderExtKt.createTexture
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer

/**
 * 420 p 的播放
 */
class Render420P(glSurfaceView: GLSurfaceView) : NorTextureRender(glSurfaceView) {


    /**
     * Latest planes from updateYUV. Readers copy all three into locals first, so the null checks
     * and the later use see the same arrays even if updateYUV replaces a field in between.
     */
    private var yBytes: ByteArray? = null
    private var uBytes: ByteArray? = null
    private var vBytes: ByteArray? = null


    /**
     * Texture names and sampler locations stay 0 until initShaderAttr fills them.
     */
    private var yTextureId = 0
    private var yTextureLocation = 0

    private var uTextureId = 0
    private var uTextureLocation = 0

    private var vTextureId = 0
    private var vTextureLocation = 0

    /**
     * Returns null when a plane is missing, when either render dimension is 0, or when conversion
     * throws; the exception is printed, not propagated.
     */
    private fun createYuvImage(): YuvImage? {
        try {
            val yBufferState = yBytes
            val uBufferState = uBytes
            val vBufferState = vBytes
            if (yBufferState != null && uBufferState != null && vBufferState != null &&
                renderWidth != 0 && renderHeight != 0
            ) {
                return getYuvImage(
                    yBufferState,
                    uBufferState,
                    vBufferState,
                    renderWidth,
                    renderHeight,
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * y420 shader 参数
     */
    private fun getFragmentShaderCodeYUV(): String {
        // The condition selects what to drop. With LEFT_HALF_SCREEN_DIRECTION and
        // mSplitHalfPercent 0.3, fragments with x above 0.3 are discarded and the left 30% stays.
        // Otherwise fragments below 0.7 are discarded and the right 30% stays.
        val direction = if (mSplitType == SplitScreenRendererHelper.LEFT_HALF_SCREEN_DIRECTION) {
            "vTexCoord.x > $mSplitHalfPercent"
        } else {
            "vTexCoord.x < ${1f - mSplitHalfPercent}"
        }
        // GLSL fills mat3 column by column, so R = Y + 1.13983 V, G = Y - 0.39465 U - 0.58060 V
        // and B = Y + 2.03211 U, after U and V are centred by subtracting 0.5. A texel with U = V
        // = 0.5 therefore comes out grey as (Y, Y, Y). The split flag and percent are read when
        // this source is built.
        return """
            precision mediump float;
            uniform sampler2D yTexture;
            uniform sampler2D uTexture;
            uniform sampler2D vTexture;
            varying vec2 vTexCoord;
            void main() {
                ${
                    if (splitScreenFlag) {
                        """
                lowp float x = vTexCoord.x;
                if ($direction) {
                    discard;
                } else {
                    ${"""
                mediump vec3 yuv;
                lowp vec3 rgb;
                yuv.x = texture2D(yTexture, vTexCoord).r;
                yuv.y = texture2D(uTexture, vTexCoord).r - 0.5;
                yuv.z = texture2D(vTexture, vTexCoord).r - 0.5;
                rgb = mat3(1, 1, 1, 0, -0.39465, 2.03211, 1.13983, -0.58060, 0) * yuv;
                gl_FragColor = vec4(rgb, 1);
        """}
                }
            """
                    } else {
                        """
                mediump vec3 yuv;
                lowp vec3 rgb;
                yuv.x = texture2D(yTexture, vTexCoord).r;
                yuv.y = texture2D(uTexture, vTexCoord).r - 0.5;
                yuv.z = texture2D(vTexture, vTexCoord).r - 0.5;
                rgb = mat3(1, 1, 1, 0, -0.39465, 2.03211, 1.13983, -0.58060, 0) * yuv;
                gl_FragColor = vec4(rgb, 1);
        """
                    }
                }
            }
        """
    }

    /**
     * Passes the separate planes with false first and an empty array in the interleaved-chroma
     * slot. The returned array is labelled NV21 at width by height with default strides.
     */
    private fun getYuvImage(
        yBytes: ByteArray,
        uBytes: ByteArray,
        vBytes: ByteArray,
        width: Int,
        height: Int,

        ): YuvImage {
        val byteArray = YUVOperation.yuvSplitByteArrayToYUV(
            false,
            yBytes,
            uBytes,
            vBytes,
            ByteArray(0),
            width,
            height
        )
        return YuvImage(byteArray, ImageFormat.NV21, width, height, null)
    }

    /**
     * Builds the image from the stored planes, encodes it as a JPEG at quality 100, and decodes
     * that back into a Bitmap of renderWidth x renderHeight; returns null when no image can be
     * built.
     */
    fun captureVideoImage(): Bitmap? {
        val yuvImage: YuvImage = createYuvImage() ?: return null
        val bos = ByteArrayOutputStream()
        yuvImage.compressToJpeg(Rect(0, 0, renderWidth, renderHeight), 100, bos)
        val byteArray = bos.toByteArray()
        bos.reset()
        val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        try {
            bos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return bitmap
    }

    override fun getFragmentShaderCode(): String {
        return getFragmentShaderCodeYUV()
    }

    /**
     * Uniform lookups read the linked programId, so this must follow program creation; a name the
     * shader lacks returns -1.
     */
    override fun initShaderAttr() {
        yTextureId = createTexture()
        yTextureLocation = GLES20.glGetUniformLocation(programId, "yTexture")

        uTextureId = createTexture()
        uTextureLocation = GLES20.glGetUniformLocation(programId, "uTexture")

        vTextureId = createTexture()
        vTextureLocation = GLES20.glGetUniformLocation(programId, "vTexture")
        HmLogUtils.i(logTag(),
            "Render420P init textures y=$yTextureId/$yTextureLocation " +
                "u=$uTextureId/$uTextureLocation " +
                "v=$vTextureId/$vTextureLocation")
        checkGlError(logTag(), "Render420P initShaderAttr")
    }

    /**
     * With currCamId 2 and currIndex 0 this gives "420PRender_C2_I0", which separates logs per
     * camera and view.
     */
    override fun logTag(): String {
        return "420PRender_C${currCamId}_I$currIndex"
    }

    /**
     * Issues GL calls, so it needs this renderer's context to be current. Dropping the arrays
     * makes later draws skip and captures return null.
     */
    fun release() {
        GLES20.glDeleteTextures(3, intArrayOf(yTextureId, uTextureId, vTextureId), 0)
        GLES20.glDeleteProgram(programId)
        checkGlError(logTag(), "Render420P release")
        yBytes = null
        uBytes = null
        vBytes = null
    }

    /**
     * Draws only when all three planes exist and both dimensions are positive. Every skip is
     * reported to RenderFirstFrameTrace with its reason, and a finished draw reports its GL error
     * check.
     */
    override fun renderFrame() {
                val yBufferState = yBytes
                val uBufferState = uBytes
                val vBufferState = vBytes

                if (yBufferState != null && uBufferState != null && vBufferState != null) { // y,u,v 同时不为空
            if (renderWidth <= 0 || renderHeight <= 0) { //宽高为0 无须后续数据处理
                RenderFirstFrameTrace.markDrawSkipped(
                    currCamId,
                    currIndex,
                    RenderDrawType.USE_420P,
                    "render size invalid ${renderWidth}x$renderHeight")
                return
            }
            // Wrapping does not copy, and glTexImage2D reads the arrays directly. Y needs at least
            // renderWidth*renderHeight bytes, and U and V each need
            // (renderWidth/2)*(renderHeight/2). For 1280x720 that is 921600 and 230400 bytes.
            val yBuffer = ByteBuffer.wrap(yBufferState)
            val uBuffer = ByteBuffer.wrap(uBufferState)
            val vBuffer = ByteBuffer.wrap(vBufferState)
            GLES20.glUseProgram(programId) // 应用 shader 脚本
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
            checkGlError(logTag(), "Render420P glUseProgram")

            // 4.关于图片copy 将数据丢入 surface 以及 shader 脚本

            // 位置
            val vertexBuffer = createFloatBuffer(vertexCoords)
            GLES20.glEnableVertexAttribArray(positionHandle)
            GLES20.glVertexAttribPointer(positionHandle,
                2,
                GLES20.GL_FLOAT,
                false,
                0,
                vertexBuffer)

            val textureBuffer = createFloatBuffer(getUseTextureCoords())
            GLES20.glEnableVertexAttribArray(texCoordHandle)
            GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT,
                false, 0, textureBuffer)

            // 水平/垂直翻转？
            GLES20.glUniformMatrix4fv(transformMatrixHandle, 1, false, getShowMatrix(), 0)

            //yuv 的另外一种加载方式
            //绑定y纹理
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES10.GL_TEXTURE_2D, yTextureId)
            // 丢入 y平面数据
            GLES20.glTexImage2D(GLES10.GL_TEXTURE_2D,                   // target
                0,                              // level
                GLES20.GL_LUMINANCE,            // internalformat
                renderWidth,                  // width
                renderHeight,                 // height
                0,                              // border
                GLES20.GL_LUMINANCE,            // format
                GLES20.GL_UNSIGNED_BYTE,        // type
                yBuffer)                        // buf
            // The sampler value must equal the active texture unit chosen above: 0 for Y, 1 for U,
            // 2 for V.
            GLES20.glUniform1i(yTextureLocation, 0)
            checkGlError(
                logTag(),
                "Render420P glTexImage2D Y ${renderWidth}x$renderHeight"
            )

            //绑定u纹理
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
            // Integer halving drops odd pixels, so a 1281x721 frame gives 640x360 chroma textures.
            // GL_LUMINANCE puts each byte in the r channel, which the shader samples.
            GLES20.glBindTexture(GLES10.GL_TEXTURE_2D, uTextureId)

            //丢入u数据(纹理宽高为原来的一半)
            GLES20.glTexImage2D(GLES10.GL_TEXTURE_2D,
                0,
                GLES20.GL_LUMINANCE,
                renderWidth/2, renderHeight/2, 0,
                GLES20.GL_LUMINANCE,
                GLES20.GL_UNSIGNED_BYTE,
                uBuffer)
            GLES20.glUniform1i(uTextureLocation, 1)
            checkGlError(
                logTag(),
                "Render420P glTexImage2D U ${renderWidth/2}x${renderHeight/2}"
            )

            //绑定v纹理
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2)
            GLES20.glBindTexture(GLES10.GL_TEXTURE_2D, vTextureId)

            //丢入v数据(纹理宽高为原来的一半)
            GLES20.glTexImage2D(GLES10.GL_TEXTURE_2D,
                0,
                GLES20.GL_LUMINANCE,
                renderWidth/2, renderHeight/2, 0,
                GLES20.GL_LUMINANCE,
                GLES20.GL_UNSIGNED_BYTE,
                vBuffer)
            GLES20.glUniform1i(vTextureLocation, 2)
            checkGlError(
                logTag(),
                "Render420P glTexImage2D V ${renderWidth/2}x${renderHeight/2}"
            )
            // The four-vertex strip covers the quad from vertexCoords, placed by the matrix from
            // getShowMatrix.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4) // 开始 GPU 绘制
            val drawError = checkGlError(logTag(), "Render420P glDrawArrays")
            RenderFirstFrameTrace.markDrawEnd(currCamId, currIndex, RenderDrawType.USE_420P, drawError)
            GLES20.glDisableVertexAttribArray(positionHandle)
            GLES20.glDisableVertexAttribArray(texCoordHandle)
        } else {
            RenderFirstFrameTrace.markDrawSkipped(
                currCamId,
                currIndex,
                RenderDrawType.USE_420P,
                "buffer null y=${yBufferState == null} u=${uBufferState == null} v=${vBufferState == null}")
        }

    }




    /**
     * Keeps the caller's arrays, not copies, so later writes to them change what is drawn or
     * captured. Null planes are accepted and logged with size -1, and they make the next draw a
     * skip. requestRender only schedules a draw, so renderFrame uses whatever arrays are stored by
     * then.
     */
    fun updateYUV(yBytes: ByteArray?, uBytes: ByteArray?, vBytes: ByteArray?) {
        this.yBytes = yBytes
        this.uBytes = uBytes
        this.vBytes = vBytes
        RenderFirstFrameTrace.markUpdateYuv(
            currCamId, currIndex, RenderDrawType.USE_420P, renderWidth, renderHeight,
            "y=${yBytes?.size ?: -1} u=${uBytes?.size ?: -1} v=${vBytes?.size ?: -1}",
        )
        glSurfaceView.requestRender()
    }


}
