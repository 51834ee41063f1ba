/*
 * Pulls video frames for one camera stream from the viewer SDK and turns them into pictures for
 * every attached YPGLRender. In hardware mode, frames are decoded either into the helper's own
 * Y/U/V buffers (when sharedHardData is set) or straight to the decoder's output. In soft mode,
 * ready YUV planes are read from the SDK. readyDecode must run first: it reads the stream
 * description, sizes the buffers and builds the hardware decoder. After that, a decode loop calls
 * decodeData over and over, and each call returns a DecodeResult. The helper switches to the soft
 * path when the decoder is not available after creation, or after more than MAX_HARD_FAIL failed
 * hardware decodes in a row; on successful frames it can also query a human region and move the
 * tracking renders toward it.
 */
package com.hm.video.player.decode

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import com.evlevio.smarthome.viewer.api.HMViewerSdk
import com.evlevio.smarthome.viewer.bean.HumanRegion
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean
import com.evlevio.smarthome.viewer.bean.config.VideoParamBean
import com.evlevio.smarthome.viewer.callback.OnDecodeCallback
import com.evlevio.smarthome.viewer.callback.OnFormatChangedListener
import com.evlevio.smarthome.viewer.callback.OnMergeHorMoveCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum
import com.hm.HmSdk
import com.hm.pass.nativeimpl.NativeMedia
import com.hm.pass.nativeimpl.NativeMediaPlayer
import com.hm.utils.HmLogUtils
import com.hm.utils.delay
import com.hm.video.player.renderer.MediaFormatChangeCallback
import com.hm.video.player.renderer.RenderDrawType
import com.hm.video.player.renderer.YPGLRender
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * sharedHardData chooses between pushing decoded planes to renders set to USE_420P/USE_420SP
 * (true) and setting renders to USE_OES while the decoder handles output itself (false).
 */
class DecodeFrameHelper(val camId: Int, var sharedHardData: Boolean) {

    private val TAG = "DecodeFrame_$camId"

    // <editor-fold defaultstate="collapsed" desc="1. 媒体属性">
    private var mStreamId: Int = 0
    /**
     * Only the value 2 enables the multi-frame fetch loops in getSoftData and getSpeedHardData
     * while speeding up.
     */
    private var streamType = 0

    private var videoParam: VideoParamBean? = null

    /**
     * Set by setMergeHorCB, and nothing in this class turns it off; when true, tracking reports
     * only an x position to mergeHorMoveCallback instead of animating renders.
     */
    private var mergeHorMultiStream = false
    private var mergeHorMoveCallback: OnMergeHorMoveCallback? = null
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="2. 解码器相关">
    var hardDecoder: MSHardDecoder? = null

    /**
     * When true, decodeData uses getSpeedHardData, which both fetches and decodes, and its return
     * value doubles as the decode result.
     */
    var startSpeed = false

    /**
     * Latches true on the first frame that reached the renders; only closeStreamAndDecode clears
     * it.
     */
    var cacheDecodeSuccess = false

    private var isSemiPlanarYUV = false

    /**
     * Filled by the SDK calls: index 0 is the timestamp, 1 the frame size, 3 the key-frame flag (1
     * means key frame), and index 2 is passed through into DecodeResult.
     */
    private var frameInfo = IntArray(4)

    /**
     * Compared with speed times frame rate; it keeps 40 until readyDecode sets the caller's value.
     */
    private var mThreadSpeed = 40
    private var cycleCount = 1

    private val MAX_HARD_FAIL = 40

    /**
     * Counts consecutive failed hardware decodes. It resets on every successful decode and in
     * createDecoder; pending results (-3) are not counted.
     */
    private var hardDecodeFailCount = 0

    /**
     * Once true, decodeData reads YUV planes from the SDK and no hardware decoder is used; nothing
     * here sets it back to false.
     */
    private var useSoftRender = false
    // </editor-fold>

    private var noVideoDataCount: Int = 0

    // <editor-fold defaultstate="collapsed" desc="2. 人脸追踪">
    var needReqHumanTrack = false

    private val humanZoom = 0.5f
    /**
     * Equals (1 - 0.5) / 2 = 0.25, used as both the x and y target of the return-to-middle
     * animation.
     */
    private val defaultHumanWH = (1f - humanZoom) / 2
    private val humanRegion = HumanRegion()

    /**
     * Holds only renders whose openHumanTrack was set when added; humanTrackAnim animates just
     * these.
     */
    private val humanTrackRenderList: MutableList<YPGLRender> = CopyOnWriteArrayList()

    /**
     * The pending 5-second return-to-middle job; each new region detection replaces it, and
     * release cancels it.
     */
    private var humanTrackMiddleJob: Job? = null

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="3. 视频宽高变量">
    private var yLen = 0
    /**
     * With yLen = width * height, each of U and V gets yLen / 4 and the interleaved UV plane gets
     * yLen / 2; for 1280x720 that is 921600, 230400 and 460800 bytes.
     */
    private var uvLen = 0
    private var u_vLen = 0
    private var yuvLen = 0
    private var yuvWidth = 0
    private var yuvHeight = 0

    /**
     * Width and height as written by the SDK, the decoder callback or createDecoder; checkWH
     * compares them with yuvWidth/yuvHeight to decide whether to reallocate.
     */
    private val getWH = IntArray(2)
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="4. 媒体数据buffer">
    private var frameData: ByteArray? = null

    /**
     * Start empty; checkWH replaces them with buffers sized for the current resolution.
     */
    private var yBytes: ByteArray? = ByteArray(0)
    private var uBytes: ByteArray? = ByteArray(0)
    private var vBytes: ByteArray? = ByteArray(0)
    private var uvBytes: ByteArray? = ByteArray(0)
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="5. 关联对象">
    // Added and cleared on the main thread while the decode loop walks them on its own thread.
    private val renderList: MutableList<YPGLRender> = CopyOnWriteArrayList()
    /**
     * Filled alongside renderList in addRender, one callback per render.
     */
    private val decodeCBList: MutableList<OnDecodeCallback> = CopyOnWriteArrayList()
    // </editor-fold>

    fun decodeData(): DecodeResult {
        // decodeData first fetches a frame (soft planes, a speed batch or one compressed frame),
        // then decodes and pushes it to the renders. A frame only counts when the fetch succeeded
        // and frameInfo[1] is positive; this local stays -1 on the soft path.
        var decodeRet = -1
        //先取数据
        val requestRet = if (useSoftRender && yBytes != null && uBytes != null && vBytes != null) {
            // 2. 软解拿数据
            getSoftData()
        } else {
            // 2. 硬解拿数据
            frameData?.let {
                if (startSpeed) {
                    getSpeedHardData()
                } else {
                    // The normal hardware path copies one compressed frame into frameData and
                    // fills frameInfo.
                    HMViewerSdk.getInstance().streamInstance.getVideoDataWithHandle(
                        camId, mStreamId, it, frameInfo
                    )
                }
            } ?: -1
        }
        val videoStamp = frameInfo[0]
        val frameSize = frameInfo[1]
        val isKeyFrame = frameInfo[3] == 1
        // When this fails, noVideoDataCount grows unless NativeMedia reports USE_SAAS, and the
        // result reports no data.
        if (frameSize > 0 && requestRet == ErrorEnum.SUCCESS.intValue()) {
            var cacheFrame = false
            if (useSoftRender) {
                // 3. 软解显示
                cacheFrame = checkSoftFrame()
            } else {
                frameData?.let { requestData ->
                    decodeRet = if (startSpeed) {
                        requestRet
                    } else {
                        // The shared path decodes into the helper's planes so they can be pushed
                        // below; otherwise the decoder receives only the compressed bytes.
                        if (sharedHardData && yBytes != null && uBytes != null && vBytes != null) {
                            // 3. 硬解获得YUV数据并显示
                            hardDecoder?.decodeFrameToYUV(
                                requestData, frameSize,
                                yBytes!!, uBytes!!, vBytes!!, uvBytes!!, getWH
                            ) ?: -1
                        } else {
                            // 3. 硬解渲染显示
                            hardDecoder?.decodeFrameToSurface(requestData, frameSize) ?: -1
                        }
                    }
                    cacheFrame = decodeRet == ErrorEnum.SUCCESS.intValue()
                    // "等待更多数据到来。"
                    val decodePending = decodeRet == -3
                    // Without sharedHardData no planes are pushed here, because the frame went to
                    // decodeFrameToSurface.
                    if (cacheFrame && sharedHardData) {
                        // 4. 通知GL刷新
                        if (isSemiPlanarYUV) {
                            renderList.forEach {
                                it.update420spYUV(yBytes, uvBytes)
                            }
                        } else {
                            renderList.forEach {
                                it.update420pYUV(yBytes, uBytes, vBytes)
                            }
                        }
                    }
                    if (cacheFrame) {
                        hardDecodeFailCount = 0
                        if (needReqHumanTrack || mergeHorMultiStream) {
                            // 5. 人脸追踪
                            humanTrackingVideo(videoStamp)
                        }
                    } else if (decodePending) {
                        HmLogUtils.i(TAG, "hard decode output pending, wait next frame")
                    } else if (++hardDecodeFailCount > MAX_HARD_FAIL) {
                        // 硬解失败超过MAX_HARD_FAIL次直接切软解
                        HmLogUtils.i(TAG, "switchToSoftDecode By Hard Decode Fail > $MAX_HARD_FAIL")
                        switchSoftDecoder()
                    }
                }
            }
            if (!cacheDecodeSuccess && cacheFrame) {
                cacheDecodeSuccess = true
            }
            noVideoDataCount = 0
            // frameInfo[2] and the key-frame flag come from whichever frame the fetch step left in
            // frameInfo.
            return DecodeResult(requestRet, camId, true, cacheFrame, videoStamp, frameSize, isKeyFrame, frameInfo[2], startSpeed = startSpeed)
        } else {
            if (!NativeMedia.INSTANCE.getUSE_SAAS()) {
                noVideoDataCount++
            }
        }
        return DecodeResult(requestRet, camId, false, false)
    }

    /**
     * Example: speed 4 at 15 fps gives 60 > 40, so startSpeed is true and cycleCount = ceil(60 /
     * 40) = 2. Speed 2 gives 30, and speed-up stays off.
     */
    fun startStreamPlayScale(speed: Double) {
        // 实际帧率超过线程速度时，每次循环取多帧
        val frameRate = videoParam?.frameRate ?: 15
        val realSpeed = speed * frameRate
        startSpeed = realSpeed.toInt() > mThreadSpeed
        if (!startSpeed) return
        cycleCount = ceil(realSpeed / mThreadSpeed).toInt()
    }

    /**
     * When speeding on stream type 2, up to cycleCount frames are read into the same buffers. A
     * successful key frame ends the loop early, so only the last frame read stays in
     * yBytes/uBytes/vBytes and frameInfo.
     */
    fun getSoftData(): Int {
        var requestRet = -1
        if (startSpeed && streamType == 2) {
            for (i in 0 until cycleCount) {
                // The final pass always reads once more and stops, whatever the result.
                if (i == cycleCount - 1) {
                    requestRet = HmSdk.sdkInstance.streamInstance
                        .getYUV420DataWithHandle(
                            0, mStreamId, yBytes, uBytes, vBytes, getWH, frameInfo
                        )
                    break
                }
                requestRet = HmSdk.sdkInstance.streamInstance
                    .getYUV420DataWithHandle(
                        0, mStreamId, yBytes, uBytes, vBytes, getWH, frameInfo
                    )
                if (requestRet == ErrorEnum.SUCCESS.intValue() && frameInfo[3] == 1) {
                    break
                }
            }
        } else {
            requestRet = HMViewerSdk.getInstance().streamInstance
                .getYUV420DataWithHandle(0, mStreamId, yBytes, uBytes, vBytes, getWH, frameInfo)
        }
        return requestRet
    }

    /**
     * Returns -100 without a decoder and -99 when no frame was read (clearing getWH). Otherwise it
     * returns the decode result, which stays -1 when the frame was decoded without rendering.
     */
    private fun parseVideoDataWithHardDecoder(streamId: Int, needDecodeRender: Boolean): Int {
        hardDecoder ?: return -100
        val requestRet = HmSdk.sdkInstance.streamInstance.getVideoDataWithHandle(
            0, streamId, frameData, frameInfo
        )
        val videoFrameLen = frameInfo[1]
        if (videoFrameLen > 0 && requestRet == 0) {
            val isKeyframe = frameInfo[3] == 1
            var decodeRet = -1
            // Key frames are always decoded with rendering, even when the caller asked for no
            // render.
            if (needDecodeRender || isKeyframe) {
                decodeRet = if (sharedHardData && yBytes != null && uBytes != null && vBytes != null) {
                    hardDecoder?.decodeFrameToYUV(
                        frameData!!, videoFrameLen,
                        yBytes!!, uBytes!!, vBytes!!, uvBytes!!, getWH
                    ) ?: -1
                } else {
                    hardDecoder?.decodeFrameToSurface(frameData!!, videoFrameLen) ?: -1
                }
            } else {
                hardDecoder?.decodeFrameNotDoRender(frameData, videoFrameLen, frameInfo[0].toLong())
            }
            return decodeRet
        }
        getWH[0] = 0
        getWH[1] = 0
        return -99
    }

    /**
     * On stream type 2, the first pass decodes with rendering, and later passes retry with
     * rendering while the result is negative. Otherwise they decode silently and adopt only a key
     * frame that gave a positive result. The frameInfo and getWH of the adopted frame are cached
     * and copied back at the end. Example with cycleCount 3 and a successful first pass: passes 2
     * and 3 can replace it only with a key frame.
     */
    fun getSpeedHardData(): Int {
        var requestRet = -1
        if (streamType == 2) {
            val cacheFrameInfo = IntArray(4)
            val cacheWH = IntArray(2)
            for (i in 0 until cycleCount) {
                if (i == 0 || requestRet < 0) {
                    // 不缓冲
                    requestRet = parseVideoDataWithHardDecoder(mStreamId, true)
                    System.arraycopy(frameInfo, 0, cacheFrameInfo, 0, frameInfo.size)
                    System.arraycopy(getWH, 0, cacheWH, 0, getWH.size)
                } else {
                    // 缓冲I帧不渲染
                    val parseRet = parseVideoDataWithHardDecoder(mStreamId, false)
                    if (frameInfo[3] == 1 && parseRet > 0) {
                        System.arraycopy(frameInfo, 0, cacheFrameInfo, 0, frameInfo.size)
                        System.arraycopy(getWH, 0, cacheWH, 0, getWH.size)
                        requestRet = parseRet
                    }
                }
            }
            // copy already success frameInfo ret
            // 拷贝已经有I帧数据的frameInfo
            System.arraycopy(cacheFrameInfo, 0, frameInfo, 0, frameInfo.size)
            System.arraycopy(cacheWH, 0, getWH, 0, getWH.size)
        } else {
            // 单帧可直接渲染
            requestRet = parseVideoDataWithHardDecoder(mStreamId, true)
        }
        return requestRet
    }

    /**
     * Returns false and pushes nothing when the size is unknown or checkWH has just reallocated
     * the buffers, so that frame is dropped.
     */
    private fun checkSoftFrame(): Boolean {
        if (!checkWH()) return false
        renderList.forEach {
            it.update420pYUV(yBytes, uBytes, vBytes)
        }
        return true
    }

    /**
     * Renders are switched to USE_420P before the flag flips, so the next decodeData call feeds
     * them planar data.
     */
    private fun switchSoftDecoder() {
        renderList.forEach {
            it.setRenderDrawType(RenderDrawType.USE_420P)
        }
        useSoftRender = true
        mediaCodeRelease()
    }

    /**
     * Sets the size and the YUV buffers before anything else, so the soft path also gets buffers
     * when it returns early. The compressed buffer holds at least 1920*1080*3/2 = 3110400 bytes; a
     * 2560x1440 stream gets 2560*1440*3/2 = 5529600.
     */
    private fun createDecoder(param: VideoParamBean) {
        videoParam = param

        getWH[0] = param.videoWidth
        getWH[1] = param.videoHeight

        checkWH()

        hardDecodeFailCount = 0
        if (useSoftRender) return
        val bufSize = param.let {
            val bufferSizeDef = 1920 * 1080
            val bufSize = if (it.videoWidth * it.videoHeight <= bufferSizeDef)
                bufferSizeDef
            else
                it.videoWidth * it.videoHeight
            frameData = null
            bufSize * 3 / 2
        }
        frameData = ByteArray(bufSize)
        val isH265 = param.encodeType == VideoEncTypeEnum.H265
        // Releasing first leaves hardDecoder null, so the block below always builds a new decoder.
        mediaCodeRelease()
        if (hardDecoder == null) {
            hardDecoder = MSHardDecoder(
                isH265, param.videoWidth, param.videoHeight,
                camId, object : OnFormatChangedListener {
                    // Sizes reported by the decoder go through checkWH, which reallocates the
                    // planes and notifies callbacks and renders.
                    override fun onWHChanged(newW: Int, newH: Int) {
                        HmLogUtils.i(TAG, "hard onWHChanged width = $newW height = $newH")
                        getWH[0] = newW
                        getWH[1] = newH
                        checkWH()
                    }
                }, object : MediaFormatChangeCallback {
                    override fun onMediaFormatChanged(isSemiPlanar: Boolean) {
                        isSemiPlanarYUV = isSemiPlanar
                        HmLogUtils.i(
                            TAG,
                            "onMediaFormatChanged isSemiPlanarYUV=${isSemiPlanarYUV}" +
                                    " renderType=${if (isSemiPlanarYUV) "USE_420SP" else "USE_420P"}"
                        )
                        // Without sharedHardData, renders stay on USE_OES whatever layout the
                        // decoder reports.
                        if (!sharedHardData) return
                        // 通道格式变了，更新渲染类型
                        renderList.forEach {
                            it.setRenderDrawType(
                                if (isSemiPlanar) RenderDrawType.USE_420SP
                                else RenderDrawType.USE_420P
                            )
                        }
                    }
                }
            )
            // In shared mode the helper starts the decoder itself; otherwise each decode callback
            // is handed the decoder.
            if (sharedHardData) {
                // 启动解码
                hardDecoder?.startDecode(null)
            } else {
                decodeCBList.forEach {
                    it.hardDecodeBeReady(hardDecoder!!)
                }
            }
            // Comparing with true also catches a null decoder.
            if (hardDecoder?.isDecoderAvailable() != true) {
                HmLogUtils.i(TAG, "switchToSoftDecode By Create Decoder Fail")
                switchSoftDecoder()
            }
        }
    }

    private fun mediaCodeRelease() {
        hardDecoder?.flush()
        hardDecoder?.release()
        hardDecoder = null
    }

    /**
     * Returns true only when the buffers already match a known size. For example, the first
     * 1280x720 report after a 0x0 state reallocates and returns false, and the next call returns
     * true.
     */
    private fun checkWH(): Boolean {
        if (getWH[0] == 0 || getWH[1] == 0) return false
        if ((getWH[0] > 0 && getWH[0] != yuvWidth)
            || (getWH[1] > 0 && getWH[1] != yuvHeight) || yLen != yuvWidth * yuvHeight) {
            // 分辨率有变，重新分配buffer
            HmLogUtils.i(TAG, "reCheckWH getWH = ${getWH.contentToString()}")
            yuvWidth = getWH[0]
            yuvHeight = getWH[1]
            yLen = yuvWidth * yuvHeight
            u_vLen = yLen / 4
            uvLen = yLen / 2
            yuvLen = yLen * 3 / 2
            yBytes = ByteArray(yLen)
            uBytes = ByteArray(u_vLen)
            vBytes = ByteArray(u_vLen)
            uvBytes = ByteArray(uvLen)
            // Callbacks and renders learn the new size right after the buffers are replaced.
            if (decodeCBList.isNotEmpty()) {
                decodeCBList.forEach { onDecodeCallback ->
                    onDecodeCallback.onWHChanged(yuvWidth, yuvHeight)
                }
            }
            renderList.forEach { yPGLRender ->
                yPGLRender.updateVideoWH(yuvWidth, yuvHeight)
            }
            return false
        }
        return true
    }

    /**
     * Resets the speed state and builds the decoder from the description of the stream id set by
     * setStreamId. A null description leaves the decoder as it was and is returned to the caller.
     */
    fun readyDecode(threadSpeed: Int, type: Int): StreamDescBean? {
        noVideoDataCount = 0
        mThreadSpeed = threadSpeed
        streamType = type
        startSpeed = false
        cycleCount = 1
        val streamDesc = HMViewerSdk.getInstance().streamInstance.getStreamDesc(mStreamId, camId)
        streamDesc?.let {
            val param = it.videoParam
            createDecoder(param)
        }
        return streamDesc
    }

    /**
     * The draw type follows the current mode: USE_OES without sharedHardData, otherwise the planar
     * or semi-planar type that the decoder last reported.
     */
    fun addRender(glRender: YPGLRender, decodeCallback: OnDecodeCallback) {
        glRender.bindDecodeFrameHelper(this)
        if (!sharedHardData) {
            glRender.setRenderDrawType(RenderDrawType.USE_OES)
        } else {
            glRender.setRenderDrawType(
                if (this.isSemiPlanarYUV) RenderDrawType.USE_420SP else RenderDrawType.USE_420P
            )
        }
        renderList.add(glRender)
        decodeCBList.add(decodeCallback)
        if (glRender.openHumanTrack) {
            humanTrackRenderList.add(glRender)
        }
    }

    /**
     * Region values are divided by 100 to become fractions. Example: X=40 and W=30 give xEnd = (40
     * + 10) / 100 = 0.5. Merge mode uses only X / 100.
     */
    private fun humanTrackingVideo(currTimestamp: Int) {
        humanRegion.humanRegionH = 0
        humanRegion.humanRegionW = 0
        humanRegion.humanRegionX = 0
        humanRegion.humanRegionY = 0
        if (NativeMediaPlayer.INSTANCE.getStreamRegionInfByTimeStamp(
                mStreamId,
                currTimestamp, humanRegion
            ) == 0
        ) {
            if (humanRegion.humanRegionW > 0 && humanRegion.humanRegionH > 0) {
                if (mergeHorMultiStream) {
                    val xEnd = humanRegion.humanRegionX / 100f
                    // This runs on the decode thread, so callbacks and animations are posted to
                    // the main dispatcher.
                    CoroutineScope(Dispatchers.Main).launch {
                        mergeHorMoveCallback?.onXMove(xEnd, false)
                    }
                } else {
                    val xEnd =
                        (humanRegion.humanRegionX + humanRegion.humanRegionW / 3f) / 100f
                    val yEnd =
                        (humanRegion.humanRegionY + humanRegion.humanRegionH / 3f) / 100f
                    // 重置5秒归位动画
                    resetHumanTrackMiddle()
                    CoroutineScope(Dispatchers.Main).launch {
                        humanTrackAnim(xEnd, yEnd)
                    }
                }
            }
        }
    }

    /**
     * Cancelling first means only the newest detection's 5-second timer ever brings renders back
     * to the middle.
     */
    private fun resetHumanTrackMiddle() {
        humanTrackMiddleJob?.cancel()
        humanTrackMiddleJob = CoroutineScope(Dispatchers.Main).delay(5000L) {
            humanTrackAnim(defaultHumanWH, defaultHumanWH)
        }
    }

    /**
     * For each tracking render, the old animation set is cleared and a new one moves the
     * translation from its current x/y to the target over 200 ms.
     */
    private fun humanTrackAnim(xEnd: Float, yEnd: Float) {
        humanTrackRenderList.forEach { yPGLRender ->
            yPGLRender.clearAnimSet()
            yPGLRender.humanTrackAnimSet = AnimatorSet()
            val tranXAnim = ValueAnimator()
            tranXAnim.setFloatValues(
                yPGLRender.currTranX,
                xEnd
            )
            tranXAnim.addUpdateListener { animation: ValueAnimator ->
                val xv = animation.animatedValue as Float
                yPGLRender.setTranX(xv)
            }

            val tranYAnim = ValueAnimator()
            tranYAnim.setFloatValues(
                yPGLRender.currTranY,
                yEnd
            )
            tranYAnim.addUpdateListener { animation: ValueAnimator ->
                val yv = animation.animatedValue as Float
                yPGLRender.setTranY(yv)
            }
            yPGLRender.humanTrackAnimSet?.run {
                removeAllListeners()
                playTogether(tranXAnim, tranYAnim)
                duration = 200
                start()
            }
        }
    }

    /**
     * The stream is closed only for a positive id. The decoder is released on the main dispatcher,
     * after this method has returned.
     */
    fun closeStreamAndDecode() {
        cacheDecodeSuccess = false
        noVideoDataCount = 0
        HmLogUtils.i(TAG, "closeStreamAndDecode mStreamId = $mStreamId camId = $camId")
        if (mStreamId > 0) {
            HMViewerSdk.getInstance().streamInstance.closeStreamWithHandle(mStreamId, camId)
        }
        CoroutineScope(Dispatchers.Main).launch {
            mediaCodeRelease()
        }
    }

    /**
     * Cancels the pending return-to-middle job, closes the stream and decoder, then drops the
     * frame buffers and the render and callback lists.
     */
    fun release() {
        humanTrackMiddleJob?.cancel()
        closeStreamAndDecode()
        frameData = null
        yBytes = null
        uBytes = null
        vBytes = null
        renderList.clear()
        decodeCBList.clear()
    }

    /**
     * Detaches all renders and callbacks, including the tracking list, but keeps the stream,
     * decoder and buffers.
     */
    fun detachAllRenders() {
        renderList.clear()
        decodeCBList.clear()
        humanTrackRenderList.clear()
    }

    fun setMergeHorCB(cb: OnMergeHorMoveCallback) {
        mergeHorMultiStream = true
        mergeHorMoveCallback = cb
    }

    /**
     * Must be set before readyDecode, because the stream description and every frame fetch use
     * this id.
     */
    fun setStreamId(mStreamId: Int) {
        this.mStreamId = mStreamId
    }

}
