/*
 * Implements a GLSurfaceView renderer that draws video through one of three sub-renderers: an OES
 * texture renderer for hardware-decoded frames, and planar and semi-planar YUV 420 renderers for
 * byte data. Most setters (tag, size, angle, zoom, translation, split and merge settings) are
 * forwarded to every sub-renderer, so switching the draw type keeps the same state. Changes that
 * affect layout queue calculationViewPort onto the GL thread. That method turns surface size,
 * video size, aspect ratio, render type and split settings into one viewport rectangle and gives
 * it to every sub-renderer. onSurfaceCreated must run before drawing so the sub-renderers can
 * init, and onSurfaceChanged supplies the surface size; onDrawFrame, captureBitmap and the curr*
 * getters all follow mRenderDrawType.
 */
package com.hm.video.player.renderer

import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.animation.AnimatorSet
import android.graphics.Bitmap
import android.util.Log

import com.evlevio.smarthome.viewer.bean.config.ScreenSplitBean
import com.evlevio.smarthome.viewer.ui.gl.GLRenderTypeEnum
import com.hm.utils.HmLogUtils
import com.hm.video.player.decode.DecodeFrameHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class YPGLRender(private val glSurfaceView: GLSurfaceView, val sharedHardData: Boolean) :
    GLSurfaceView.Renderer {
    /**
     * Video frame size from updateVideoWH; zero means no frame size is known yet, so captureBitmap
     * returns null and FIT_REAL_WIDTH skips its layout.
     */
    private var yuvWidth = 0
    private var yuvHeight = 0

    /**
     * Written only in onSurfaceChanged; until then a queued viewport calculation works with zero
     * sizes, and onSurfaceChanged recalculates once the real size arrives.
     */
    private var glSurfaceWidth = 0
    private var glSurfaceHeight = 0

    /**
     * Only setRenderType changes this, and it forces FIT_CENTER while split screen is on.
     */
    private var renderType = GLRenderTypeEnum.FIT_XY

    /**
     * These four fields mirror the last rectangle passed to glViewport. They are written on the GL
     * thread, so a read made just after a setter queues a recalculation can still see the older
     * rectangle.
     */
    var viewPortX = 0 // 图像绘制 X坐标
        private set
    var viewPortY = 0 // 图像绘制 Y坐标
        private set
    var viewPortWidth = 0 // 图像绘制 width
        private set
    var viewPortHeight = 0 // 图像绘制 height
        private set

    /**
     * Null when sharedHardData is true, so every OES call is null-safe and the getters fall back
     * to render420P.
     */
    private var renderOES: RenderOES? = null

    private val render420P: Render420P = Render420P(glSurfaceView)
    private val render420SP: Render420SP = Render420SP(glSurfaceView)
    /**
     * Selects which sub-renderer onDrawFrame, captureBitmap and the curr* getters use.
     */
    private var mRenderDrawType = RenderDrawType.USE_OES

    // 是否需要合并左右两个目镜数据
    var isMergeHorSub = false
    var openHumanTrack = false

    /**
     * Set from outside; clearAnimSet stops it and drops the reference, and release posts that call
     * to the main dispatcher.
     */
    var humanTrackAnimSet: AnimatorSet? = null

    private var decodeFrameHelper: DecodeFrameHelper? = null // 解码类
    private var splitScreenFlag = false // 是否开启双目镜

    /**
     * A value of -1 or any other non-positive value means no ratio is known, and FIT_XY then
     * stretches. A positive value makes FIT_XY letterbox. The setter queues a recalculation only
     * when the value actually changes.
     */
    var videoAspectRatio: Float = -1f
        set(value) {
            if (field != value) {
                field = value
                glSurfaceView.queueEvent { calculationViewPort() }
            }
        }
    /**
     * Stays -1 until setTag is called; this and currIndex form the log tag and the key for every
     * RenderFirstFrameTrace call.
     */
    private var currCamId = -1
    private var currIndex = -1

    init {
        // Without an OES renderer, hardSurfaceTexture is null and USE_OES frames are only recorded
        // as skipped.
        if (!sharedHardData) { // 共享硬解数据时不创建OES渲染
            renderOES = RenderOES(glSurfaceView)
        }

    }

    // 绑定帧解码类
    fun bindDecodeFrameHelper(decodeHelper: DecodeFrameHelper) {
        decodeFrameHelper = decodeHelper
    }

    fun setTag(deviceId: Int, index: Int) {
        // The first-frame trace for the new camera and index is reset before the sub-renderers
        // receive the tag.
        currCamId = deviceId
        currIndex = index
        RenderFirstFrameTrace.reset(deviceId, index, sharedHardData)
        renderOES?.setTag(deviceId, index)
        render420P.setTag(deviceId, index)
        render420SP.setTag(deviceId, index)
    }

    fun setSplitScreen(splitScreen: ScreenSplitBean, position: Int) {
        // The half percent is stored even when split is off, but it is used only by the FIT_CENTER
        // branch while the flag is true. When the flag is false, the sub-renderers are not called
        // and the render type is left as it was.
        splitScreenFlag = splitScreen.isOpen
        mSplitHalfPercent = splitScreen.getHalfPercent()
        if (splitScreenFlag) {
            setRenderType(GLRenderTypeEnum.FIT_CENTER)
            render420P.setSplitScreen(splitScreen, position)
            render420SP.setSplitScreen(splitScreen, position)
        }
        glSurfaceView.queueEvent { calculationViewPort() }
    }

    private fun logTag(): String {
        return "GLRender_C" + currCamId + "_I" + currIndex
    }

    fun updateVideoWH(videoWidth: Int, videoHeight: Int) {
        // The sizes are written on the caller's thread, and the viewport that depends on them is
        // rebuilt later on the GL thread.
        yuvWidth = videoWidth
        yuvHeight = videoHeight
        RenderFirstFrameTrace.markVideoSize(currCamId, currIndex, videoWidth, videoHeight)

        renderOES?.updateWH(yuvWidth, yuvHeight)

        render420P.updateWH(yuvWidth, yuvHeight)

        render420SP.updateWH(yuvWidth, yuvHeight)
        glSurfaceView.queueEvent {
            calculationViewPort()
        }
    }

    fun setAngle(angle: Int) {
        renderOES?.setAngle(angle)

        render420P.setAngle(angle)

        render420SP.setAngle(angle)
    }

    fun setZoom(zoom: Float) {
        renderOES?.setZoom(zoom)
        render420P.setZoom(zoom)
        render420SP.setZoom(zoom)
        // Only the FIT_REAL_WIDTH branch reads the zoom, through currMtxZoom, so other render
        // types skip the recalculation.
        if (renderType == GLRenderTypeEnum.FIT_REAL_WIDTH) {
            // 缩放会改变绘制高度，需在GL线程重新计算绘制区域
            glSurfaceView.queueEvent { calculationViewPort() }
        }
    }

    fun addTranslate(xTranslate: Float, yTranslate: Float) {
        // The same offset goes to every sub-renderer so that pan state matches whichever draw type
        // is active.
        renderOES?.addTranslate(xTranslate, yTranslate)
        render420P.addTranslate(xTranslate, yTranslate)
        render420SP.addTranslate(xTranslate, yTranslate)
    }

    fun setTranslate(xTranslate: Float, yTranslate: Float) {
        renderOES?.setTranslate(xTranslate, yTranslate)
        render420P.setTranslate(xTranslate, yTranslate)
        render420SP.setTranslate(xTranslate, yTranslate)
    }

    fun setTranX(xTranslate: Float) {
        renderOES?.setTranX(xTranslate)
        render420P.setTranX(xTranslate)
        render420SP.setTranX(xTranslate)
    }

    fun setTranY(yTranslate: Float) {
        renderOES?.setTranY(yTranslate)
        render420P.setTranY(yTranslate)
        render420SP.setTranY(yTranslate)
    }

    fun release() {
        RenderFirstFrameTrace.markRelease(currCamId, currIndex)
        // Clearing the animation is launched on the main dispatcher, so it may finish after this
        // method returns; the sub-renderers are released right away on the calling thread.
        CoroutineScope(Dispatchers.Main).launch { clearAnimSet() }
        renderOES?.release()

        render420P.release()

        render420SP.release()
    }

    /**
     * Must run on the GL thread because it calls glViewport, which is why other callers use
     * queueEvent and only onSurfaceChanged calls it directly. Each branch updates the viewPort
     * fields, sets the GL viewport, records it in the trace, checks for a GL error and then gives
     * the same rectangle to all sub-renderers.
     */
    private fun calculationViewPort() {
        // 计算绘制区域
        Log.i(
            logTag(),
            "calculationViewPort renderType = $renderType glSurfaceWidth = $glSurfaceWidth glSurfaceHeight = $glSurfaceHeight yuvWidth = $yuvWidth yuvHeight = $yuvHeight"
        )
        when (renderType) {
            GLRenderTypeEnum.FIT_XY -> {
                // 有宽高比信息时按图像等比填充，否则拉伸填充
                val ratio = videoAspectRatio
                // Letterboxing needs a positive ratio and a known frame size; otherwise the code
                // falls through to a full-surface stretch.
                if (ratio > 0f && yuvWidth > 0 && yuvHeight > 0) {
                    val surW = glSurfaceWidth.toFloat()
                    val surH = glSurfaceHeight.toFloat()
                    // Example: a 1080x1920 surface with ratio 16/9 gives scaledH = 607, which
                    // fits, so posY = (1920 - 607) / 2 = 656 and the image is centred vertically.
                    val scaledH = (surW / ratio).toInt()
                    if (scaledH <= glSurfaceHeight) {
                        val posY = ((surH - scaledH) / 2f).toInt()
                        viewPortX = 0
                        viewPortY = posY
                        viewPortWidth = glSurfaceWidth
                        viewPortHeight = scaledH
                        HmLogUtils.i(
                            logTag(),
                            "GLRender FIT_XY(letterbox-vert) viewport posY=$posY w=$glSurfaceWidth h=$scaledH ratio=$videoAspectRatio"
                        )
                        GLES20.glViewport(0, posY, glSurfaceWidth, scaledH)
                        RenderFirstFrameTrace.markViewport(currCamId, currIndex, "FIT_XY_LETTERBOX_V", 0, posY, glSurfaceWidth, scaledH)
                        checkGlError(logTag(), "glViewport FIT_XY_LETTERBOX_V")
                        renderOES?.setViewPortArea(0, posY, glSurfaceWidth, scaledH)
                        render420P.setViewPortArea(0, posY, glSurfaceWidth, scaledH)
                        render420SP.setViewPortArea(0, posY, glSurfaceWidth, scaledH)
                    } else {
                        // Full width would be too tall, so the image fills the height instead.
                        // Example: a 1920x1080 surface with ratio 1.0 gives scaledW = 1080 and
                        // posX = 420.
                        val scaledW = (surH * ratio).toInt()
                        val posX = ((surW - scaledW) / 2f).toInt()
                        viewPortX = posX
                        viewPortY = 0
                        viewPortWidth = scaledW
                        viewPortHeight = glSurfaceHeight
                        HmLogUtils.i(
                            logTag(),
                            "GLRender FIT_XY(letterbox-horiz) viewport posX=$posX w=$scaledW h=$glSurfaceHeight ratio=$videoAspectRatio"
                        )
                        GLES20.glViewport(posX, 0, scaledW, glSurfaceHeight)
                        RenderFirstFrameTrace.markViewport(currCamId, currIndex, "FIT_XY_LETTERBOX_H", posX, 0, scaledW, glSurfaceHeight)
                        checkGlError(logTag(), "glViewport FIT_XY_LETTERBOX_H")
                        renderOES?.setViewPortArea(posX, 0, scaledW, glSurfaceHeight)
                        render420P.setViewPortArea(posX, 0, scaledW, glSurfaceHeight)
                        render420SP.setViewPortArea(posX, 0, scaledW, glSurfaceHeight)
                    }
                    // Returning here keeps the stretch fallback below from overwriting the
                    // letterboxed viewport.
                    return
                }
                // 无宽高比信息时退化为拉伸填充
                viewPortX = 0
                viewPortY = 0
                viewPortWidth = glSurfaceWidth
                viewPortHeight = glSurfaceHeight
                HmLogUtils.i(logTag(), "GLRender FIT_XY glViewport posX=0 posY=0 surWidth=$glSurfaceWidth surHeight=$glSurfaceHeight")
                GLES20.glViewport(0, 0, glSurfaceWidth, glSurfaceHeight)
                RenderFirstFrameTrace.markViewport(currCamId, currIndex, "FIT_XY", 0, 0, glSurfaceWidth, glSurfaceHeight)
                checkGlError(logTag(), "glViewport FIT_XY")
                renderOES?.setViewPortArea(0, 0, glSurfaceWidth, glSurfaceHeight)
                render420P.setViewPortArea(0, 0, glSurfaceWidth, glSurfaceHeight)
                render420SP.setViewPortArea(0, 0, glSurfaceWidth, glSurfaceHeight)
            }

            GLRenderTypeEnum.FIT_CENTER -> { // 按16:9比例填满高度
                // Example: a 1080x1920 surface gives surWidth = 3413, or 1706 with a split half
                // percent of 0.5. The viewport can therefore be wider than the surface.
                var surWidth = (glSurfaceHeight * 16.0f / 9.0f).toInt() // 求图像填满高度时的屏幕宽度
                if (splitScreenFlag) {
                    // 双目镜模式下按分屏比例缩小宽度
                    surWidth = (surWidth * mSplitHalfPercent).toInt()
                }

                // 图像宽度超出屏幕宽度的一半，使图像居中
                val widthSpace = (surWidth - glSurfaceWidth) / 2.0f

                // 根据空余宽度去定图像开始Draw点
                val posX = (0 - widthSpace).toInt()
                val posY = 0
                viewPortX = posX
                viewPortY = posY
                viewPortWidth = surWidth
                viewPortHeight = glSurfaceHeight
                HmLogUtils.i(
                    logTag(),
                    "GLRender FIT_CENTER glViewport posX=$posX posY=$posY surWidth=$surWidth surHeight=$glSurfaceHeight"
                )
                GLES20.glViewport(
                    posX,
                    posY,
                    surWidth,
                    glSurfaceHeight
                )
                RenderFirstFrameTrace.markViewport(currCamId, currIndex, "FIT_CENTER", posX, posY, surWidth, glSurfaceHeight)
                checkGlError(logTag(), "glViewport FIT_CENTER")
                renderOES?.setViewPortArea(posX, posY, surWidth, glSurfaceHeight)

                render420P.setViewPortArea(posX, posY, surWidth, glSurfaceHeight)

                render420SP.setViewPortArea(posX, posY, surWidth, glSurfaceHeight)
            }

            GLRenderTypeEnum.FIT_AUTO_HEIGHT -> { // 按9:16比例进行绘制且尽量填充满
                // Tries a 9:16 image at full width first. Example: on a 1080x1600 surface the
                // height would be 1920 > 1600, so the width becomes 900, the height 1600, posX =
                // 90 and posY = 0.
                val surHeight =
                    glSurfaceWidth * 16.0f / 9.0f // 求图像填满宽度时的图像高度
                // 尽量填充满，最大的图像宽度为屏幕宽度 最大的图像高度为屏幕高度
                var surWidth = glSurfaceWidth // 初始参数赋值为 图像宽度填充满
                var surHeight1 = surHeight.toInt() // 初始参数赋值为 图像高度 图像高度大于屏幕高度时强制重新赋值

                // 图像高度大于屏幕高度 标记高度尽量填充满 宽度自动适应调整
                var flag = false
                // When the full-width height overflows, the image keeps full height and its width
                // shrinks to 9/16 of that height; the flag keeps posY at zero.
                if (surHeight1 > glSurfaceHeight) {
                    surWidth = (glSurfaceHeight * 9.0f / 16.0f).toInt()
                    surHeight1 = glSurfaceHeight
                    flag = true
                }

                // 计算在宽和高都有剩余空间时 上下左右的 空余空间
                val widthSpace = (glSurfaceWidth - surWidth) / 2.0f// Gl屏幕宽度 - 窗口宽度
                val heightSpace = (glSurfaceHeight - surHeight1) / 2.0f // 屏幕高度 - 图像高度

                // 根据空余宽度去定图像开始Draw点
                val posX = widthSpace.toInt()
                var posY = 0
                if (!flag) {
                    posY = heightSpace.toInt()
                }
                viewPortX = posX
                viewPortY = posY
                viewPortWidth = surWidth
                viewPortHeight = surHeight1
                HmLogUtils.i(
                    logTag(),
                    "GLRender FIT_AUTO_HEIGHT glViewport posX=$posX posY=$posY surWidth=$surWidth surHeight=$surHeight1"
                )
                GLES20.glViewport(posX, posY, surWidth, surHeight1)
                RenderFirstFrameTrace.markViewport(currCamId, currIndex, "FIT_AUTO_HEIGHT", posX, posY, surWidth, surHeight1)
                checkGlError(logTag(), "glViewport FIT_AUTO_HEIGHT")
                renderOES?.setViewPortArea(posX, posY, surWidth, surHeight1)

                render420P.setViewPortArea(posX, posY, surWidth, surHeight1)

                render420SP.setViewPortArea(posX, posY, surWidth, surHeight1)
            }

            GLRenderTypeEnum.FIT_REAL_WIDTH -> { // 完全按照图像宽度进行绘制
                // Without a height, yuvRatio would divide by zero, so no viewport is set and the
                // skip is recorded in the trace.
                if (yuvHeight <= 0) {
                    RenderFirstFrameTrace.markDrawSkipped(currCamId, currIndex, mRenderDrawType, "FIT_REAL_WIDTH yuvHeight=$yuvHeight")
                    return
                }
                val yuvRatio = yuvWidth.toFloat() / yuvHeight.toFloat()
                val mtxZoom = currMtxZoom
                // Example: a 1920x1080 frame on a 1080x1920 surface at zoom 2 gives newHeight =
                // 1215 and posY = 352. At zoom 4 it gives 2430, which is capped at 1920 with yZoom
                // = 2430 / 1920 ≈ 1.27.
                val newHeight = (glSurfaceWidth / yuvRatio * mtxZoom).toInt()
                var yZoom = 1.0f
                val surWidth: Int
                val surHeight: Int
                // When the zoomed height exceeds the surface, the viewport is capped at the
                // surface height and the extra scale is carried in yZoom instead.
                if (newHeight > glSurfaceHeight) {
                    surHeight = glSurfaceHeight
                    yZoom = newHeight.toFloat() / surHeight
                } else {
                    surHeight = newHeight
                }

                surWidth = glSurfaceWidth

                val heightSpace = (glSurfaceHeight - surHeight) / 2.0f // 屏幕高度 - 图像高度

                val posX = 0
                val posY = heightSpace.toInt()
                viewPortX = posX
                viewPortY = posY
                viewPortWidth = surWidth
                viewPortHeight = surHeight
                HmLogUtils.i(
                    logTag(),
                    "GLRender FIT_REAL_WIDTH glViewport posX=$posX posY=$posY surWidth=$surWidth surHeight=$surHeight mtxZoom = $mtxZoom yZoom = $yZoom"
                )
                GLES20.glViewport(posX, posY, surWidth, surHeight)
                RenderFirstFrameTrace.markViewport(currCamId, currIndex, "FIT_REAL_WIDTH", posX, posY, surWidth, surHeight)
                checkGlError(logTag(), "glViewport FIT_REAL_WIDTH")
                // Only the YUV renderers take yZoom; the OES renderer receives just the viewport.
                render420P.setYZoom(yZoom)
                render420SP.setYZoom(yZoom)
                renderOES?.setViewPortArea(posX, posY, surWidth, surHeight)

                render420P.setViewPortArea(posX, posY, surWidth, surHeight)

                render420SP.setViewPortArea(posX, posY, surWidth, surHeight)
            }
        }
    }

    fun setRenderType(renderType: GLRenderTypeEnum) {
        // Split screen overrides any requested type, and the early return means setting the
        // current type again does not trigger a recalculation.
        val targetType = if (splitScreenFlag) {
            // 开启了双目镜时，默认以 FIT_CENTER 模式渲染
            GLRenderTypeEnum.FIT_CENTER
        } else {
            renderType
        }
        if (this.renderType == targetType) return
        this.renderType = targetType
        // The YZoom switch is decided from the renderType argument, not from targetType.
        if (renderType == GLRenderTypeEnum.FIT_REAL_WIDTH) {
            render420P.setUseYZoom(true)
            render420SP.setUseYZoom(true)
        } else {
            render420P.setUseYZoom(false)
            render420SP.setUseYZoom(false)
        }
        glSurfaceView.queueEvent { calculationViewPort() }
    }

    fun resetTranMiddle() {
        renderOES?.resetTranMiddle()

        render420P.resetTranMiddle()

        render420SP.resetTranMiddle()
    }

    fun setRenderDrawType(renderDrawType: RenderDrawType) {
        // Only real changes are logged, but the trace records the draw type on every call.
        if (mRenderDrawType != renderDrawType) {
            HmLogUtils.i(logTag(), "setRenderDrawType from=$mRenderDrawType to=$renderDrawType")
        }
        mRenderDrawType = renderDrawType
        RenderFirstFrameTrace.markRenderDrawType(currCamId, currIndex, renderDrawType)
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        HmLogUtils.i(logTag(), "GLRender onSurfaceCreated")
        RenderFirstFrameTrace.markSurfaceCreated(currCamId, currIndex, sharedHardData)
        // GL resources are created here because this callback runs on the GL thread with a new
        // context.
        renderOES?.init()
        render420P.init()
        render420SP.init()
        checkGlError(logTag(), "onSurfaceCreated init")
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        glSurfaceWidth = width
        glSurfaceHeight = height
        HmLogUtils.i(logTag(), "GLRender onSurfaceChanged w=$width h=$height")
        RenderFirstFrameTrace.markSurfaceChanged(currCamId, currIndex, width, height)
        renderOES?.onSurfaceChanged(width, height)
        // Called directly because this callback already runs on the GL thread with the new size in
        // place.
        calculationViewPort()
    }

    override fun onDrawFrame(gl: GL10?) {
        RenderFirstFrameTrace.markDrawStart(currCamId, currIndex, mRenderDrawType)
        // Exactly one sub-renderer draws per frame. If USE_OES is selected while renderOES is
        // null, nothing is drawn and the skip is recorded.
        when (mRenderDrawType) {
            RenderDrawType.USE_420P -> {
                render420P.renderFrame()
            }

            RenderDrawType.USE_420SP -> {
                render420SP.renderFrame()
            }

            RenderDrawType.USE_OES -> {
                val currentRenderOES = renderOES
                if (currentRenderOES == null) {
                    RenderFirstFrameTrace.markDrawSkipped(currCamId, currIndex, RenderDrawType.USE_OES, "renderOES is null sharedHardData=$sharedHardData")
                } else {
                    currentRenderOES.renderFrame()
                }
            }
        }
    }

    fun setHumanTrackFlag(openFlag: Boolean) {
        openHumanTrack = openFlag
    }

    /**
     * update sp/p 420 merge horizontal param
     */
    fun updateMergeHorParam(percent: Float) {
        render420P.updateMergeHorParam(percent)

        render420SP.updateMergeHorParam(percent)

        // A redraw is requested so the new merge split shows without waiting for the next frame.
        glSurfaceView.requestRender()
    }


    /**
     * update sp 420 yuv data
     */
    fun update420spYUV(yData: ByteArray?, uvData: ByteArray?) {
        // The frame data is only handed to the sub-renderer; this method makes no render request.
        render420SP.updateYUV(yData, uvData)
    }

    /**
     * update p 420 yuv data
     */
    fun update420pYUV(yData: ByteArray?, uData: ByteArray?, vData: ByteArray?) {
        render420P.updateYUV(yData, uData, vData)
    }

    /**
     * Null whenever sharedHardData is true, since no OES renderer exists.
     */
    val hardSurfaceTexture: SurfaceTexture?
        get() = renderOES?.surfaceTexture

    /**
     * 是否需要合并左右眼数据
     */
    fun setMergeHorSubFlag(mergeFlag: Boolean, halfPercent: Float) {
        isMergeHorSub = mergeFlag
        render420P.setMergeHorSubFlag(mergeFlag, halfPercent)

        render420SP.setMergeHorSubFlag(mergeFlag, halfPercent)
    }

    /**
     * Default split half percent, replaced by setSplitScreen and used to narrow the FIT_CENTER
     * width.
     */
    private var mSplitHalfPercent = 0.5f

    /**
     * 请求截图
     */
    fun captureBitmap(callback: OnCaptureBitmapCallback) {
        // Zero video width or height means no frame has been sized yet, so the callback gets null
        // at once.
        if (yuvWidth == 0 || yuvHeight == 0) { // 此时无Frame数据
            callback.captureBitmap(null)
            return
        }
        when (mRenderDrawType) {
            RenderDrawType.USE_420SP -> {
                // For the YUV paths the callback runs synchronously on the caller's thread.
                callback.captureBitmap(render420SP.captureVideoImage())
            }

            RenderDrawType.USE_420P -> {
                callback.captureBitmap(render420P.captureVideoImage())
            }

            RenderDrawType.USE_OES -> {
                if (renderOES == null) {
                    callback.captureBitmap(null)
                    return
                }
                // The OES screenshot arrives through its own callback, and the result is posted to
                // the main dispatcher before it reaches the caller.
                renderOES?.requestScreenshot { bitmap: Bitmap ->
                    CoroutineScope(Dispatchers.Main).launch {
                        callback.captureBitmap(bitmap)
                    }
                }
            }
        }
    }

    /**
     * Both YUV draw types read render420P, and USE_OES falls back to render420P when no OES
     * renderer exists.
     */
    val currTranX: Float
        /** 当前正在使用的矩阵区域的X方向位置  */
        get() = when (mRenderDrawType) {
            RenderDrawType.USE_420SP -> {
                render420P.currTranX
            }

            RenderDrawType.USE_420P -> {
                render420P.currTranX
            }

            RenderDrawType.USE_OES -> {
                renderOES?.currTranX ?: render420P.currTranX
            }
        }
    val currTranY: Float
        /** 当前正在使用的矩阵区域的Y方向位置  */
        get() = when (mRenderDrawType) {
            RenderDrawType.USE_420SP -> {
                render420P.currTranY
            }

            RenderDrawType.USE_420P -> {
                render420P.currTranY
            }

            RenderDrawType.USE_OES -> {
                renderOES?.currTranY ?: render420P.currTranY
            }
        }

    /**
     * 当前正在使用的矩阵区域的起始X坐标
     */
    val currXStart: Float
        get() = when (mRenderDrawType) {
            RenderDrawType.USE_420SP -> {
                render420P.mergeHorXStart
            }

            RenderDrawType.USE_420P -> {
                render420P.mergeHorXStart
            }

            RenderDrawType.USE_OES -> {
                0.0f
            }
        }

    /**
     * 当前正在使用的矩阵区域的的宽度比例
     */
    val currMtxZoom: Float
        get() = when (mRenderDrawType) {
            RenderDrawType.USE_420SP -> {
                render420P.mtxZoom
            }

            RenderDrawType.USE_420P -> {
                render420P.mtxZoom
            }

            RenderDrawType.USE_OES -> {
                renderOES?.mtxZoom ?: render420P.mtxZoom
            }
        }

    fun clearAnimSet() {
        if (humanTrackAnimSet == null) return
        // Listeners are removed first so that the cancel and end calls below do not call back into
        // listeners.
        humanTrackAnimSet?.removeAllListeners()
        if (humanTrackAnimSet?.isRunning == true) {
            humanTrackAnimSet?.cancel()
        }
        //关闭动画
        humanTrackAnimSet?.childAnimations?.forEach {
            it.cancel()
        }
        humanTrackAnimSet?.end()
        humanTrackAnimSet = null
    }


}
