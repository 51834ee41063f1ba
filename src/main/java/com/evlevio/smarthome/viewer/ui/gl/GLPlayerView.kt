/*
 * Plays device video by wiring a CusGLSurfaceView, a YPGLRender drawing into it, and a
 * YPStreamManager that feeds that renderer. Frames flow from the stream manager into glRender,
 * which draws into surfaceView. Hardware decoding takes a Surface built from the renderer's
 * texture once the manager reports the decoder ready. Public methods mostly forward to
 * streamManager or glRender. destroy must run last: it marks the view released before tearing down
 * the manager and the renderer.
 */
package com.evlevio.smarthome.viewer.ui.gl

import android.app.Application
import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import android.widget.FrameLayout
import com.evlevio.smarthome.viewer.callback.FirstVideoFrameShowCallback
import com.evlevio.smarthome.viewer.callback.HMMediaStatus
import com.evlevio.smarthome.viewer.callback.IHMMediaCallback
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener
import com.evlevio.smarthome.viewer.callback.OnCreateStreamListener
import com.evlevio.smarthome.viewer.callback.OnHardDecodeBeReadyCallback
import com.evlevio.smarthome.viewer.callback.PlayCallback
import com.evlevio.smarthome.viewer.callback.StreamChannelCreatedCallback
import com.evlevio.smarthome.viewer.callback.TalkVolumeCallback
import com.evlevio.smarthome.viewer.callback.TimeStampChangedCallback
import com.evlevio.smarthome.viewer.callback.VideoRateLisener
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.VODTypeEnum
import com.evlevio.smarthome.viewer.ui.optimize.YHardDecoder
import com.hm.utils.HmLogUtils
import com.hm.video.player.renderer.OnCaptureBitmapCallback
import com.hm.video.player.renderer.YPGLRender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 播放器View
 */
open class GLPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val TAG = "GLPlayerView"
    // 核心对象
    private val surfaceView = CusGLSurfaceView(context)
    /**
     * The renderer is bound to surfaceView here, and init then installs it with setRenderer, so
     * both must refer to the same view.
     */
    private val glRender = YPGLRender(surfaceView, false)
    /**
     * The stream manager receives the renderer so decoded frames reach it without passing through
     * this view.
     */
    private val streamManager = YPStreamManager(glRender)

    init {
        // SurfaceView 配置
        surfaceView.holder.setSizeFromLayout()
        surfaceView.setEGLContextClientVersion(2)
        // Requests 8-bit red, green, blue and alpha, a 16-bit depth buffer and no stencil buffer.
        surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        surfaceView.setRenderer(glRender)
        // Frames are drawn only when a render is requested, not continuously, so drawing follows
        // the arrival of video frames.
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY)

        surfaceView.setZOrderOnTop(false)  // 禁止覆盖到窗口最上层
        surfaceView.setZOrderMediaOverlay(false)

        // This callback only logs surface events; it does not start or stop streams.
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                Log.i(TAG, "surfaceChanged format = $format width = $width height = $height")
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                Log.i(TAG, "surfaceCreated")
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                Log.i(TAG, "surfaceDestroyed")
            }
        })
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // Returning false tells the manager not to use the decoder once destroy has run. Otherwise
        // it returns true even when the renderer has no texture yet, in which case no decode is
        // started.
        streamManager.hardDecoderBeReadyCallback = object :OnHardDecodeBeReadyCallback {
            override fun hardDecodeBeReady(hardDecoder: YHardDecoder): Boolean {
                if (isRelease) {
                    HmLogUtils.i(TAG,"hardDecodeBeReady isRelease")
                    return false
                }
                val hardSurface = glRender.hardSurfaceTexture
                HmLogUtils.i(TAG,"hardSurface is NULL = ${hardSurface == null}")
                hardSurface?.let {
                    // Wraps the renderer's SurfaceTexture in a Surface, so the hardware decoder
                    // writes frames straight into the GL texture.
                    hardDecoder.startDecode(Surface(it))
                }
                return true
            }
        }
    }
    /**
     * The order matters: canDetach lets a later detach tear down the GL thread, and isRelease is
     * set before the manager is released so a late decoder-ready call is refused.
     */
    fun destroy() {
        surfaceView.canDetach = true
        surfaceView.onPause()
        isRelease = true
        streamManager.release()
        glRender.release()

    }

    /**
     * Becomes true only in destroy and is never reset, so a destroyed view refuses hardware
     * decoders for good.
     */
    private var isRelease = false
    /************************ 对外暴露方法 ****************************/
    fun initStream(
        deviceId:String,
        createStreamCallback: StreamChannelCreatedCallback?,
        showFirstFrameCallback: FirstVideoFrameShowCallback?,
        playCallback: PlayCallback?
    ) {
        // Uses the defaults of 15000 ms for the connect timeout and 40 for the connect limit.
        initStream(deviceId, 15000L, 40, createStreamCallback, showFirstFrameCallback, playCallback)
    }
    fun startCloudOrCardStream(
        startTime:String,
        sizeCallback: TimeStampChangedCallback?,
        showFirstFrameCallback: OnCreateStreamListener?
    ) {
        // An empty end time is passed when only a start time is known.
        startCloudOrCardStream(startTime, "", sizeCallback, showFirstFrameCallback)
    }
    fun startCloudStream(
        startTime:String,
        sizeCallback: TimeStampChangedCallback?,
        showFirstFrameCallback: OnCreateStreamListener?
    ) {
        startCloudStream(startTime, "", sizeCallback, showFirstFrameCallback)
    }
    fun startRecordStream(
        startTime:String,
        sizeCallback: TimeStampChangedCallback?,
        showFirstFrameCallback: OnCreateStreamListener?
    ) {
        startRecordStream(startTime, "", sizeCallback, showFirstFrameCallback)
    }
    fun initStream(
        deviceId:String,
        connectTimeOutDuration: Long,
        connectMaxCount:Int,
        createStreamCallback: StreamChannelCreatedCallback?,
        showFirstFrameCallback: FirstVideoFrameShowCallback?,
        playCallback: PlayCallback?
    ) {
        streamManager.initStream(deviceId, connectTimeOutDuration, connectMaxCount, createStreamCallback, showFirstFrameCallback, playCallback)
    }

    fun initStream(
        deviceId: String,
        mediaCallBack: IHMMediaCallback
    ) {
        // Uses the same 15000 ms and 40 defaults as the other short overload.
        initStream(deviceId, 15000L, 40, mediaCallBack)
    }

    fun initStream(
        deviceId: String,
        connectTimeOutDuration: Long,
        connectMaxCount: Int,
        mediaCallback: IHMMediaCallback?
    ) {
        // Adapts the three separate callbacks to a single IHMMediaCallback, so callers implement
        // one interface.
        streamManager.initStream(deviceId, connectTimeOutDuration, connectMaxCount,
            object : StreamChannelCreatedCallback {
                override fun onStreamChannelCreated() {
                    mediaCallback?.onStreamChannelCreated()
                }
            },
            object : FirstVideoFrameShowCallback {
                override fun onFirstVideoFrameShow() {
                    mediaCallback?.onFirstVideoFrameShow()
                }
            },
            object : PlayCallback {
                // The checks run in order, so CLOSE always maps to PLAY_END whatever the error is.
                // For example, a non-CLOSE type with the timeout error gives CONNECT_FAIL. Any
                // other non-success error, or TEARDOWN, gives PLAY_ERROR, while success with any
                // other type reports nothing.
                override fun onPlayState(streamId: Int, vodType: VODTypeEnum?, error: Int) {
                    // Map the play state to a media status on the main thread
                    CoroutineScope(Dispatchers.Main).launch {
                        if (mediaCallback == null) {
                            return@launch
                        }
                        Log.i("xxxxxx", "mediaCallBack streamId = $streamId vodType = $vodType error = $error")
                        if (vodType == VODTypeEnum.CLOSE) {
                            mediaCallback.onMediaStatus(streamId, HMMediaStatus.PLAY_END)
                        } else if (error == ErrorEnum.TIME_OUT.intValue()) {
                            mediaCallback.onMediaStatus(streamId, HMMediaStatus.CONNECT_FAIL)
                        } else if (error == ErrorEnum.ERR_FULL.intValue()) {
                            mediaCallback.onMediaStatus(streamId, HMMediaStatus.EXCEED_LIMIT)
                        } else if (error == ErrorEnum.TOKEN_INVALID.intValue()) {
                            mediaCallback.onMediaStatus(streamId, HMMediaStatus.TOKEN_INVALID)
                        } else if (error != ErrorEnum.SUCCESS.intValue() || vodType == VODTypeEnum.TEARDOWN) {
                            mediaCallback.onMediaStatus(streamId, HMMediaStatus.PLAY_ERROR)
                        }
                    }
                }
            })
    }

    fun startCloudOrCardStream(
        startTime: String,
        endTime: String,
        sizeCallback: TimeStampChangedCallback?,
        showFirstFrameCallback: OnCreateStreamListener?
    ) {
        // Forwards both times unchanged; the manager decides how an empty end time is handled.
        streamManager.startCloudOrCardStream(startTime, endTime, sizeCallback, showFirstFrameCallback)
    }

    fun startCloudStream(
        startTime: String,
        endTime: String,
        sizeCallback: TimeStampChangedCallback?,
        showFirstFrameCallback: OnCreateStreamListener?
    ) {
        streamManager.startCloudStream(startTime, endTime, sizeCallback, showFirstFrameCallback)
    }

    fun startRecordStream(
        startTime: String,
        endTime: String,
        sizeCallback: TimeStampChangedCallback?,
        showFirstFrameCallback: OnCreateStreamListener?
    ) {
        streamManager.startRecordStream(startTime, endTime, sizeCallback, showFirstFrameCallback)
    }

    fun stopStream() {
        streamManager.stopStream()
    }
    fun pauseRecordStream() {
        streamManager.pauseRecordStream()
    }

    fun resumeRecordStream() {
        streamManager.resumeRecordStream()
    }

    /**
     * Forwards the direction flag and the center position to the stream manager.
     */
    fun startStreamPlayScale(isToward:Boolean, centerX:Double) {
        streamManager.startStreamPlayScale(isToward, centerX)
    }

    fun switchStream(resolutionType: Int) {
        streamManager.switchStream(resolutionType)
    }

    fun startRealTimeStream(
        resolutionType: Int,
        listen: TalkVolumeCallback?,
        showFirstFrameCallback: OnCreateStreamListener?
    ) {
        streamManager.startRealTimeStream(resolutionType, listen, showFirstFrameCallback)
    }
    /**
     * Switches the manager to software decoding, bypassing the hardware decoder path set up in
     * init.
     */
    fun useSoftDecode() {
        streamManager.switchSoftDecoder()
    }
    fun activateVoice(application: Application) {
        streamManager.activateVoice(application)
    }
    /**
     * Reads the manager's current stream id directly, so the value reflects whatever stream the
     * manager last opened.
     */
    fun getCurrStreamId(): Int {
        return streamManager.mStreamId
    }
    fun mediaCodeRelease() {
        streamManager.mediaCodeRelease()
    }

    fun startTalk() {
        streamManager.startTalk()
    }

    fun stopTalk() {
        streamManager.stopTalk()
    }

    fun startMute() {
        streamManager.startMute()
    }

    fun stopMute() {
        streamManager.stopMute()
    }

    /**
     * The errory runnable is passed through to the manager unchanged together with the file name
     * and listener.
     */
    fun startLocalRecord(
        fileName: String?,
        listener: IRecordMP4Listener?,
        errory: Runnable?
    ) {
        streamManager.startLocalRecord(fileName, listener, errory)
    }

    fun stopLocalRecord() {
        streamManager.stopLocalRecord()
    }

    fun setVideoRateListener(videoRateListener: VideoRateLisener) {
        // Replaces any earlier listener, because the manager holds only one.
        streamManager.videoRateListener = videoRateListener
    }


    /**
     * 截取当前帧
     */
    fun captureBitmap(bitmapCallback: OnCaptureBitmapCallback){
        // Capture is done by the renderer, so the callback receives the frame the renderer last
        // drew.
        glRender.captureBitmap(bitmapCallback)
    }

    fun setRenderType(renderType: GLRenderTypeEnum){
        // Changes only how glRender draws; the stream itself is left alone.
        glRender.setRenderType(renderType)
    }


}
