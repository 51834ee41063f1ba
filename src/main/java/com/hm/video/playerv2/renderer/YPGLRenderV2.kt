/*
 * Renders one video stream into a GLSurfaceView, and each frame it picks one of several renderers
 * according to mRenderDrawType. It uses an external-texture (OES) renderer fed through a
 * SurfaceTexture, unless sharedHardData is set. It also has a planar 420P renderer and a
 * semi-planar 420SP renderer fed with byte arrays, plus an optional VR renderer. Pan, zoom, angle
 * and tag calls go to every renderer in renderers, while the getters read only from the active
 * one. The GL viewport is recomputed on the GL thread when the surface size, video size, render
 * type or zoom changes. onSurfaceCreated calls init on each renderer, so renderers must be
 * constructed before the surface exists.
 */
package com.hm.video.playerv2.renderer

import android.animation.AnimatorSet
import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.util.Log
import com.evlevio.smarthome.viewer.bean.config.ScreenSplitBean
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean
import com.evlevio.smarthome.viewer.business.impl.TouchHelper
import com.evlevio.smarthome.viewer.constant.VRMode
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection
import com.evlevio.smarthome.viewer.ui.gl.GLRenderTypeEnum
import com.hm.utils.HmLogUtils
import com.hm.video.player.renderer.OnCaptureBitmapCallback
import com.hm.video.player.decode.DecodeFrameHelper
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * With sharedHardData true, renderOES stays null. OES drawing and OES screenshots then do nothing,
 * and getHardSurfaceTexture returns null.
 */
class YPGLRenderV2(
    private val glSurfaceView: GLSurfaceView,
    val sharedHardData: Boolean // 为 true 时不创建 OES 渲染器
) : GLSurfaceView.Renderer {

    private val render420P: Render420PV2
    private val render420SP: Render420SPV2
    private var renderOES: RenderOESV2?
    private val renderers: List<BaseRender>

    /**
     * Starts as USE_OES, so a renderer built with sharedHardData draws nothing until
     * setRenderDrawType picks another type.
     */
    private var mRenderDrawType: RenderDrawType = RenderDrawType.USE_OES
    private var renderType: GLRenderTypeEnum = GLRenderTypeEnum.FIT_XY

    /**
     * Together with currIndex, used only to build the log tag.
     */
    private var currCamId: Int = -1
    private var currIndex: Int = -1

    /**
     * Kept outside renderers, so the pan, zoom, angle, size and tag calls never reach it; its own
     * methods are called separately.
     */
    var renderVR: RenderVRV2? = null
        private set
    private var decodeFrameHelper: DecodeFrameHelper? = null
    private var yuvWidth = 0
    private var yuvHeight = 0
    private var glSurfaceWidth = 0
    private var glSurfaceHeight = 0
    private var splitScreenFlag = false
    /**
     * Fraction of the 16:9 width kept by FIT_CENTER while split screen is open.
     */
    private var mSplitHalfPercent = 0.5f

    /**
     * 最后一次计算视窗时使用的参数缓存
     */
    private var viewPortCache: ViewPortCache? = null
    var openHumanTrack = false

    var humanTrackAnimSet: AnimatorSet? = null
    var isMergeHorSub = false// 是否水平合并了

    /**
     * renderOES is added first when present, so list calls reach it before the YUV renderers.
     */
    init {
        renderOES = if (sharedHardData) null else  RenderOESV2(glSurfaceView)
        render420P = Render420PV2(glSurfaceView)
        render420SP = Render420SPV2(glSurfaceView)

        renderers = buildList<BaseRender> {
            renderOES?.let {
                add(it)
            }
            add(render420P)
            add(render420SP)
        }
    }

    /**
     * 计算视窗，确保图像比例不形变正常显示
     */
    private fun calculationViewPort() {
        //这里做了一层缓存,保证系统在调用了多次该方法但是这几个参数没有变化时
        //直接退出即可
        val tempViewPortCache = ViewPortCache(
            glSurfaceWidth,
            glSurfaceHeight, yuvWidth, yuvHeight, renderType
        )
        // Data-class equality compares all five fields; zoom is not among them, which is why
        // setZoom clears the cache itself.
        if (tempViewPortCache == viewPortCache) {
            Log.d(logTag(), "calculationViewPort 参数未变化，跳过重复计算")
            return
        }
        // Stored before the branch, so a FIT_REAL_WIDTH call that returns early on zero video
        // height still counts these values as done; only a change to one of them reruns the
        // calculation.
        viewPortCache = tempViewPortCache

        Log.i(
            logTag(),
            "calculationViewPort renderType=$renderType " +
                    "glSurfaceWidth=$glSurfaceWidth glSurfaceHeight=$glSurfaceHeight " +
                    "yuvWidth=$yuvWidth yuvHeight=$yuvHeight"
        )

        when (renderType) {
            GLRenderTypeEnum.FIT_CENTER -> {

                // The width is derived from height at 16:9 and the result is centred, so it can be
                // wider than the surface. For a 1080x1920 surface: surWidth = 3413 and posX =
                // -1166. With split at 0.5: surWidth = 1706 and posX = -313.
                var surWidth = (glSurfaceHeight * 16f / 9f).toInt()
                if (splitScreenFlag) {
                    surWidth = (surWidth * mSplitHalfPercent).toInt()
                }
                val posX = (0 - (surWidth - glSurfaceWidth) / 2f).toInt()
                val posY: Int = 0
                HmLogUtils.i(
                    logTag(),
                    "GLRenderV2 FIT_CENTER glViewport posX=$posX posY=$posY surWidth=$surWidth surHeight=$glSurfaceHeight"
                )
                GLES20.glViewport(
                    posX,
                    posY,
                    surWidth,
                    glSurfaceHeight
                )
                // Keeps the OES renderer's stored rectangle equal to the glViewport just set.
                renderOES?.setViewPortArea(posX, posY, surWidth, glSurfaceHeight)
            }
            GLRenderTypeEnum.FIT_AUTO_HEIGHT -> {

                // 按 9:16 比例居中显示，高度超出时以 GLSurfaceView 高度为准
                var surWidth = glSurfaceWidth
                // Example, surface 1080x1800: 1080*16/9 = 1920 > 1800, so surHeight = 1800,
                // surWidth = 1012, posX = 34, posY = 0.
                var surHeight = (surWidth * 16f / 9f).toInt()
                if (surHeight > glSurfaceHeight) {
                    surHeight = glSurfaceHeight
                    surWidth = (surHeight * 9f / 16f).toInt()
                }
                val startXRatio = (glSurfaceWidth - surWidth) / 2f
                val posX = startXRatio.toInt()
                val posY = ((glSurfaceHeight - surHeight) / 2f).toInt()
                HmLogUtils.i(
                    logTag(),
                    "GLRenderV2 FIT_AUTO_HEIGHT glViewport posX=$posX posY=$posY surWidth=$surWidth surHeight=$surHeight"
                )
                GLES20.glViewport(posX, posY, surWidth, surHeight)
                renderOES?.setViewPortArea(posX, posY, surWidth, surHeight)
            }
            GLRenderTypeEnum.FIT_REAL_WIDTH -> {
                // Avoids dividing by zero in the aspect ratio before any frame size is known.
                if (yuvHeight <= 0) {
                    return
                }

                val currMtxZoom = getCurrMtxZoom()
                val surRatio: Float = yuvWidth.toFloat() / yuvHeight.toFloat()
                val surWidth = glSurfaceWidth
                val surHeight = glSurfaceHeight
                // Video 1920x1080 on a 1080x1920 surface at zoom 1: height 607, posY 656. At zoom
                // 4 the height is 2430, so it is clamped to 1920 and yZoom becomes 1.27, the
                // overflow the YUV renderers receive instead.
                var viewPortHeight = (surWidth / surRatio * currMtxZoom).toInt()
                var yZoom = 1f
                if (viewPortHeight > surHeight) {
                    yZoom = viewPortHeight.toFloat() / surHeight
                    viewPortHeight = surHeight
                }
                val posX = 0
                val posY = ((surHeight - viewPortHeight) / 2f).toInt()
                HmLogUtils.i(
                    logTag(),
                    "GLRenderV2 FIT_REAL_WIDTH glViewport posX=$posX posY=$posY surWidth=$surWidth surHeight=$viewPortHeight mtxZoom=${currMtxZoom} yZoom=$yZoom"
                )
                GLES20.glViewport(
                    posX,
                    posY,
                    surWidth,
                    viewPortHeight
                )
                // Only the YUV renderers receive yZoom; setRenderType turns their use of it on
                // only for FIT_REAL_WIDTH.
                render420P.setYZoom(yZoom)
                render420SP.setYZoom(yZoom)
                renderOES?.setViewPortArea(posX, posY, surWidth, viewPortHeight)
            }
            else -> {
                HmLogUtils.i(
                    logTag(),
                    "GLRenderV2 FIT_XY glViewport posX=0 posY=0 surWidth=$glSurfaceWidth surHeight=$glSurfaceHeight"
                )
                GLES20.glViewport(
                    0,
                    0, glSurfaceWidth, glSurfaceHeight
                )
                renderOES?.setViewPortArea(0, 0, glSurfaceWidth, glSurfaceHeight)
            }
        }
    }

    /**
     * If the selected renderer is null (OES with sharedHardData, or VR before setVRRenderer), the
     * frame is left undrawn.
     */
    override fun onDrawFrame(gl: GL10?) {
        when (mRenderDrawType) {
            RenderDrawType.USE_OES -> {
                renderOES?.renderFrame()
            }
            RenderDrawType.USE_420SP -> {
                render420SP.renderFrame()
            }
            RenderDrawType.USE_420P -> {
                render420P.renderFrame()
            }
            RenderDrawType.USE_VR -> {
                renderVR?.renderFrame()
            }
        }

    }

    /**
     * Runs on the GL thread, so calculationViewPort can call glViewport directly here.
     */
    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        glSurfaceWidth = width
        glSurfaceHeight = height
        HmLogUtils.i(logTag(),"GLRenderV2 onSurfaceChanged w=$width h=$height")
        renderOES?.onSurfaceChanged(width, height)
        renderVR?.onSurfaceChanged(width, height)
        calculationViewPort()
    }

    /**
     * A VR renderer set after this callback is not initialised here.
     */
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        HmLogUtils.i(logTag(),"GLRenderV2 onSurfaceCreated")
        renderers.forEach { it.init() }
        renderVR?.init()
    }

    /**
     * 绑定解码帧辅助类
     */
    fun bindDecodeFrameHelper(decodeFrameHelper: DecodeFrameHelper) {
        this.decodeFrameHelper = decodeFrameHelper
    }

    fun enableAutoCruise(openVRAutoCruise: Boolean) {
        renderVR?.enableAutoCruise(openVRAutoCruise)
    }

    /**
     * A zero video size returns null at once. The OES path delivers its bitmap on the main thread
     * through a coroutine; the other paths call back on the caller's thread.
     */
    fun captureBitmap(bitmapCallback: OnCaptureBitmapCallback) {
        if (this.yuvWidth == 0 || this.yuvHeight == 0) {
            bitmapCallback.captureBitmap(null)
        } else {
            when (mRenderDrawType) {
                RenderDrawType.USE_OES -> {
                    // With no OES renderer the callback gets null, and the safe call on the next
                    // line is skipped.
                    if (renderOES == null) bitmapCallback.captureBitmap(null)
                    renderOES?.requestScreenshot {
                        CoroutineScope(Dispatchers.Main).launch {
                            bitmapCallback.captureBitmap(it)
                        }
                    }
                }
                RenderDrawType.USE_420SP -> {
                    bitmapCallback.captureBitmap(render420SP.captureVideoImage())
                }
                RenderDrawType.USE_420P -> {
                    bitmapCallback.captureBitmap(render420P.captureVideoImage())
                }
                RenderDrawType.USE_VR -> {
                    bitmapCallback.captureBitmap(renderVR?.captureVideoImage())
                }
            }
        }
    }

    /**
     * Pan offsets go to every renderer, so switching draw type keeps the same position.
     */
    fun addTranslate(dx: Float, dy: Float) {
        renderers.forEach {
            it.addTranslate(dx, dy)
        }
    }

    /**
     * The fields are written on the caller's thread, but glViewport needs the GL context, so the
     * recompute is queued onto the GL thread.
     */
    fun updateVideoWH(width: Int, height: Int) {
        this.yuvWidth = width
        this.yuvHeight = height
        renderers.forEach {
            it.updateWH(width, height)
        }
        glSurfaceView.queueEvent { calculationViewPort() }
    }

    /**
     * zoomAddValue is passed to every renderer; each renderer applies it as its own code defines.
     */
    fun setZoom(zoomAddValue: Float) {
        renderers.forEach { renderer ->
            renderer.setZoom(zoomAddValue)
        }
        if (renderType == GLRenderTypeEnum.FIT_REAL_WIDTH) {
            // FIT_REAL_WIDTH 的视窗依赖缩放值，需清除缓存后重新计算
            glSurfaceView.queueEvent {
                viewPortCache = null
                calculationViewPort()
            }
        }
    }

    /**
     * 获取当前缩放值
     */
    fun getCurrMtxZoom(): Float {
        // Reads the active renderer; in VR mode this is render420P, not the VR renderer.
        return getActiveRenderer().getMtxZoom()
    }

    /**
     * 获取当前水平合并的起始 X 值
     */
    fun getCurrXStart(): Float {
        // OES and VR report 0 because the horizontal merge start is only set on the YUV renderers.
        return when (mRenderDrawType) {
            RenderDrawType.USE_OES,
            RenderDrawType.USE_VR -> {
                0f
            }
            RenderDrawType.USE_420SP -> {
                render420P.getMergeHorXStart()
            }
            else -> {
                render420P.getMergeHorXStart()
            }
        }
    }

    fun getCurrTranX(): Float {
        return getActiveRenderer().getCurrTranX()
    }

    fun getCurrTranY(): Float {
        return getActiveRenderer().getCurrTranY()
    }

    /**
     * 获取当前应该显示的 Render（硬：OES 解，软：420SP/420P）
     */
    private fun getActiveRenderer(): BaseRender {
        // OES falls back to render420P when no OES renderer was created, so getters never see
        // null.
        return when (mRenderDrawType) {
            RenderDrawType.USE_OES -> {
                renderOES ?: render420P
            }
            RenderDrawType.USE_420SP -> {
                render420SP
            }
            RenderDrawType.USE_420P -> {
                render420P
            }
            RenderDrawType.USE_VR -> {
                render420P
            }
        }
    }

    fun setTranX(transX: Float) {
        renderers.forEach {
            it.setTranX(transX)
        }
    }

    fun getHardSurfaceTexture(): SurfaceTexture? {
        return renderOES?.getSurfaceTexture()
    }

    fun setTranY(transY: Float) {
        renderers.forEach {
            it.setTranY(transY)
        }
    }

    fun setTranslate(transX: Float, transY: Float) {
        renderers.forEach {
            it.setTranslate(transX, transY)
        }
    }

    /**
     * Writes the start to both YUV renderers and asks for a redraw, so the change shows without
     * waiting for a new frame.
     */
    fun updateMergeHorParam(xStart: Float) {
        render420P.updateMergeHorParam(xStart)
        render420SP.updateMergeHorParam(xStart)
        glSurfaceView.requestRender()
    }

    fun resetTranMiddle() {
        renderers.forEach {
            it.resetTranMiddle()
        }
    }

    /**
     * Writes only to the 420SP renderer; drawing it also needs mRenderDrawType to be USE_420SP.
     */
    fun update420spYUV(yData: ByteArray?, uvData: ByteArray?) {
        render420SP.updateYUV(yData, uvData)
    }

    fun update420pYUV(yData: ByteArray?, uData: ByteArray?, vData: ByteArray?) {
        render420P.updateYUV(yData, uData, vData)
    }

    fun setProjectionMode(vrMode: VRMode) {
        renderVR?.setProjectionMode(vrMode)
    }

    fun simulatorVirtualJoysticControl(direction: VRVirtualJoysticDirection) {
        renderVR?.simulatorVirtualJoysticControl(direction)
    }

    /**
     * While split screen is open, any requested type becomes FIT_CENTER.
     */
    fun setRenderType(renderType: GLRenderTypeEnum) {
        var newRenderType = renderType
        if (splitScreenFlag) {
            newRenderType = GLRenderTypeEnum.FIT_CENTER
        }
        // An unchanged type returns before any GL work is queued.
        if (this.renderType == newRenderType) {
            return
        }
        this.renderType = newRenderType
        // Compares the requested parameter, not this.renderType, to decide whether y-zoom is used.
        if (renderType == GLRenderTypeEnum.FIT_REAL_WIDTH) {
            render420P.setUseYZoom(true)
            render420SP.setUseYZoom(true)
        } else {
            render420P.setUseYZoom(false)
            render420SP.setUseYZoom(false)
        }

         glSurfaceView.queueEvent {
            calculationViewPort()
         }
    }

    fun setAngle(angle: Int) {
        renderers.forEach {
            it.setAngle(angle)
        }
    }

    fun setHumanTrackFlag(openHumanTrack: Boolean) {
        this.openHumanTrack = openHumanTrack
    }

    /**
     * Listeners are removed first, so the cancel and end calls below run without firing callbacks.
     * The set is then cancelled, its children are cancelled and it is ended, and the reference is
     * dropped.
     */
    fun clearAnimSet() {
        humanTrackAnimSet?.removeAllListeners()
        if (humanTrackAnimSet?.isRunning == true) {
            humanTrackAnimSet?.cancel()
        }

        humanTrackAnimSet?.childAnimations?.forEach {
            it.cancel()
        }

        humanTrackAnimSet?.end()
        humanTrackAnimSet = null
    }

    fun getVRTouchHelper(): TouchHelper? {
        return renderVR?.getTouchHelper()
    }

    fun setVRRenderer(renderVR: RenderVRV2?) {
        this.renderVR = renderVR
    }

    fun setRenderDrawType(renderDrawType: RenderDrawType) {
        mRenderDrawType = renderDrawType
    }

    fun setMergeHorSubFlag(isMergeHorSub: Boolean, xStart: Float) {
        this.isMergeHorSub = isMergeHorSub
        render420P.setMergeHorSubFlag(isMergeHorSub, xStart)
        render420SP.setMergeHorSubFlag(isMergeHorSub, xStart)
    }

    /**
     * 释放资源
     */
    fun release() {
        // Animation cleanup is posted to the main thread, while the renderers are released right
        // away on the calling thread.
        CoroutineScope(Dispatchers.Main).launch {
            clearAnimSet()
        }
        renderers.forEach {
            it.release()
        }
        renderVR?.release()
    }

    /**
     * Also changes logTag, so later log lines carry the new camera and index.
     */
    fun setTag(cameraId: Int, index: Int) {
        this.currCamId = cameraId
        this.currIndex = index
        renderers.forEach {
            it.setTag(cameraId, index)
        }
    }

    private fun logTag(): String {
        return "GLRenderV2_C${currCamId}_I$currIndex"
    }

    fun setMediaDescribe(
        cameraId: Int,
        modelSeriesId: Int,
        splitRatio: Float,
        mediaDescribe: StreamDescBean
    ) {
        renderVR?.setMediaDescribe(cameraId, modelSeriesId, splitRatio, mediaDescribe)
    }

    /**
     * Closing split screen only clears the flag and stores the percent; the render type stays
     * FIT_CENTER until setRenderType is called again.
     */
    fun setSplitScreen(splitScreen: ScreenSplitBean, screenIndex: Int) {
        splitScreenFlag = splitScreen.isOpen
        mSplitHalfPercent = splitScreen.getHalfPercent()
        if (splitScreenFlag) {
            setRenderType(GLRenderTypeEnum.FIT_CENTER)
            render420P.setSplitScreen(splitScreen, screenIndex)
            render420SP.setSplitScreen(splitScreen, screenIndex)
        }
    }

    /**
     * Key for skipping repeated viewport work. Zoom and split percent are not part of it.
     */
    private data class ViewPortCache(
        val glSurfaceWidth: Int,
        val glSurfaceHeight: Int,
        val yuvWidth: Int,
        val yuvHeight: Int,
        val renderType: GLRenderTypeEnum,
    )
}
