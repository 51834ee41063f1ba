/*
 * Draws semi-planar 4:2:0 video frames onto a GLSurfaceView and can snapshot the latest one as a
 * Bitmap. Each frame is a full-size Y plane plus one array of interleaved chroma byte pairs.
 * updateYUV stores both arrays and requests a redraw, and renderFrame uploads them into two
 * textures for the fragment shader. The shader reads U from the first byte and V from the second
 * byte of each chroma pair. initShaderAttr must follow program creation, and release frees the
 * textures and program and drops both arrays.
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
 * 420 sp 的播放
 */
class Render420SP(glSurfaceView: GLSurfaceView) : NorTextureRender(glSurfaceView) {

    /**
     * Set only by updateYUV and cleared by release. Readers snapshot both fields into locals
     * before checking and using them.
     */
    private var yBytes: ByteArray? = null
    private var uvBytes: ByteArray? = null

    private var yTextureId = 0
    private var yTextureLocation = 0

    private var uvTextureId = 0
    private var uvTextureLocation = 0

    /**
     * Yields null if either array is missing, either render dimension is 0, or conversion throws;
     * the exception is printed and swallowed.
     */
    private fun createYuvImage(): YuvImage? {
        try {
            val yBufferState = yBytes
            val uvBufferState = uvBytes
            if (yBufferState != null
                && uvBufferState != null
                && renderWidth != 0 && renderHeight != 0
            ) {
                return getYuvImage(
                    yBufferState,
                    uvBufferState,
                    renderWidth, renderHeight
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
        // Left split keeps x up to mSplitHalfPercent; the other direction keeps x from 1 -
        // mSplitHalfPercent upward, and everything else is discarded.
        val direction = if (mSplitType == SplitScreenRendererHelper.LEFT_HALF_SCREEN_DIRECTION) {
            "vTexCoord.x > $mSplitHalfPercent"
        } else {
            "vTexCoord.x < ${1f - mSplitHalfPercent}"
        }
        // Both chroma values come from the single uvTexture. The r channel holds the first byte of
        // each pair and is used as U, and the a channel holds the second byte and is used as V.
        // Both are centred by subtracting 0.5 before the same column-major matrix as the Y path.
        return """
            precision mediump float;
            uniform sampler2D yTexture;
            uniform sampler2D uvTexture;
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
                yuv.y = texture2D(uvTexture, vTexCoord).r - 0.5;
                yuv.z = texture2D(uvTexture, vTexCoord).a - 0.5;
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
                yuv.y = texture2D(uvTexture, vTexCoord).r - 0.5;
                yuv.z = texture2D(uvTexture, vTexCoord).a - 0.5;
                rgb = mat3(1, 1, 1, 0, -0.39465, 2.03211, 1.13983, -0.58060, 0) * yuv;
                gl_FragColor = vec4(rgb, 1);
        """
                    }
                }
            }
        """
    }

    /**
     * Calls the converter with true first, empty separate U and V arrays, and the interleaved
     * array last. The result is wrapped as NV21 at width by height.
     */
    private fun getYuvImage(
        yBytes: ByteArray,
        uvBytes: ByteArray,
        width: Int,
        height: Int,

        ): YuvImage? {
        val yuvByteArray = YUVOperation.yuvSplitByteArrayToYUV(
            true,
            yBytes,
            ByteArray(0),
            ByteArray(0),
            uvBytes,
            width,
            height
        )
        return YuvImage(yuvByteArray, ImageFormat.NV21, width, height, null)
    }

    /**
     * Produces a Bitmap of renderWidth x renderHeight by encoding to JPEG at quality 100 and
     * decoding it again; null when the image cannot be built.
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
     * Both uniform names must match the fragment shader's declarations; a mismatch returns -1 for
     * that location.
     */
    override fun initShaderAttr() {
        yTextureId = createTexture()
        yTextureLocation = GLES20.glGetUniformLocation(programId, "yTexture")

        uvTextureId = createTexture()
        uvTextureLocation = GLES20.glGetUniformLocation(programId, "uvTexture")
        HmLogUtils.i(logTag(),
            "Render420SP init textures y=$yTextureId/$yTextureLocation " +
                "uv=$uvTextureId/$uvTextureLocation")
        checkGlError(logTag(), "Render420SP initShaderAttr")
    }

    /**
     * For currCamId 1 and currIndex 3 the tag reads "420SPRender_C1_I3".
     */
    override fun logTag(): String {
        return "420SPRender_C${currCamId}_I$currIndex"
    }

    /**
     * Needs this renderer's GL context to be current. Afterwards renderFrame skips and
     * captureVideoImage returns null until updateYUV supplies new arrays.
     */
    fun release() {
        GLES20.glDeleteTextures(2, intArrayOf(yTextureId, uvTextureId), 0)
        GLES20.glDeleteProgram(programId)
        checkGlError(logTag(), "Render420SP release")
        yBytes = null
        uvBytes = null
    }

    /**
     * Requires both arrays and positive render dimensions. Otherwise it records a skip with its
     * reason and draws nothing, leaving the previous frame on screen.
     */
    override fun renderFrame() {
                val yBufferState = yBytes
                val uvBufferState = uvBytes

                if (yBufferState != null && uvBufferState != null) { // y、uv 同时不为空
            if (renderWidth <= 0 || renderHeight <= 0) { //宽高为0 无须后续数据处理
                RenderFirstFrameTrace.markDrawSkipped(
                    currCamId,
                    currIndex,
                    RenderDrawType.USE_420SP,
                    "render size invalid ${renderWidth}x$renderHeight")
                return
            }
            // The wrapped arrays are read in place. For 1280x720, Y needs 921600 bytes and the
            // chroma array needs 640*360*2 = 460800 bytes.
            val yBuffer = ByteBuffer.wrap(yBufferState)
            val uvBuffer = ByteBuffer.wrap(uvBufferState)
            GLES20.glUseProgram(programId) // 应用 shader 脚本
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
            checkGlError(logTag(), "Render420SP glUseProgram")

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

            // Texture coordinates come from textureCoords, two floats per vertex for the
            // four-vertex strip.
            val textureBuffer = createFloatBuffer(textureCoords)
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
            // Unit 0 is bound to yTexture here, and unit 1 to uvTexture below; each value must
            // match its glActiveTexture unit.
            GLES20.glUniform1i(yTextureLocation, 0)
            checkGlError(
                logTag(),
                "Render420SP glTexImage2D Y ${renderWidth}x$renderHeight"
            )

            //绑定uv纹理
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
            // GL_LUMINANCE_ALPHA consumes two bytes per texel, so a half-size 640x360 texture
            // takes the whole interleaved array: byte 2k lands in luminance (r) and byte 2k+1 in
            // alpha. Odd sizes lose a pixel to integer halving.
            GLES20.glBindTexture(GLES10.GL_TEXTURE_2D, uvTextureId)

            //丢入uv数据(纹理宽高为原来的一半)
            GLES20.glTexImage2D(GLES10.GL_TEXTURE_2D,
                0,
                GLES20.GL_LUMINANCE_ALPHA,
                renderWidth/2, renderHeight/2, 0,
                GLES20.GL_LUMINANCE_ALPHA,
                GLES20.GL_UNSIGNED_BYTE,
                uvBuffer)
            GLES20.glUniform1i(uvTextureLocation, 1)
            checkGlError(
                logTag(),
                "Render420SP glTexImage2D UV ${renderWidth/2}x${renderHeight/2}"
            )
            // Draws the quad, then reports the GL error result to RenderFirstFrameTrace and
            // disables the two attribute arrays.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4) // 开始 GPU 绘制
            val drawError = checkGlError(logTag(), "Render420SP glDrawArrays")
            RenderFirstFrameTrace.markDrawEnd(currCamId, currIndex, RenderDrawType.USE_420SP, drawError)
            GLES20.glDisableVertexAttribArray(positionHandle)
            GLES20.glDisableVertexAttribArray(texCoordHandle)
        } else {
            RenderFirstFrameTrace.markDrawSkipped(
                currCamId,
                currIndex,
                RenderDrawType.USE_420SP,
                "buffer null y=${yBufferState == null} uv=${uvBufferState == null}")
        }

    }




    /**
     *  y与uv
     * @param yBytes ByteArray?
     * @param uvBytes ByteArray?
     */
    fun updateYUV(yBytes: ByteArray?, uvBytes: ByteArray?) {
        // Stores the caller's arrays without copying, so reusing them changes later frames and
        // captures. A null argument is logged with size -1 and makes the next draw a skip, and
        // requestRender only schedules that draw.
        this.yBytes = yBytes
        this.uvBytes = uvBytes
        RenderFirstFrameTrace.markUpdateYuv(
            currCamId, currIndex, RenderDrawType.USE_420SP, renderWidth, renderHeight,
            "y=${yBytes?.size ?: -1} uv=${uvBytes?.size ?: -1}",
        )
        glSurfaceView.requestRender()
    }





}
