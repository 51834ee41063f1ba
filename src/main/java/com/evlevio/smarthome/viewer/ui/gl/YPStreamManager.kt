/*
 * Runs one video stream for a GL renderer: it opens a live, card-record or cloud stream through
 * the SDK, registers for its state events, and, once the native layer reports the channel as
 * created, builds a hardware decoder or falls back to software YUV before starting a polling
 * decode loop. Starting, stopping, readying and releasing run as coroutines on an IO scope and are
 * serialized by one mutex, because they all rewrite mStreamId and the decoder fields. The decode
 * loop shares the frameInfo and getWH arrays with the SDK: each SDK read fills them, and the loop
 * reads them right after. initStream must run before any start call. Each start call closes the
 * previous stream first, and release tears everything down.
 */
package com.evlevio.smarthome.viewer.ui.gl

import android.app.Application
import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.HMViewerSdk
import com.evlevio.smarthome.viewer.api.impl.BaseTask
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean
import com.evlevio.smarthome.viewer.bean.config.VideoParamBean
import com.evlevio.smarthome.viewer.business.impl.AudioDevice
import com.evlevio.smarthome.viewer.business.impl.NativeInternal
import com.evlevio.smarthome.viewer.callback.FirstVideoFrameShowCallback
import com.evlevio.smarthome.viewer.callback.IDeviceP2PStatusListener
import com.evlevio.smarthome.viewer.callback.IHMMediaCallback
import com.evlevio.smarthome.viewer.callback.IMediaStreamStateCallback
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener
import com.evlevio.smarthome.viewer.callback.OnCreateStreamListener
import com.evlevio.smarthome.viewer.callback.OnFormatChangedListener
import com.evlevio.smarthome.viewer.callback.OnHardDecodeBeReadyCallback
import com.evlevio.smarthome.viewer.callback.PlayCallback
import com.evlevio.smarthome.viewer.callback.StreamChannelCreatedCallback
import com.evlevio.smarthome.viewer.callback.TalkVolumeCallback
import com.evlevio.smarthome.viewer.callback.TimeStampChangedCallback
import com.evlevio.smarthome.viewer.callback.VideoRateLisener
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.VODTypeEnum
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum
import com.evlevio.smarthome.viewer.ui.optimize.YHardDecoder
import com.evlevio.smarthome.viewer.util.PlayBackExtKt.handleTimeToStamp
import com.hm.HmSdk
import com.hm.pass.nativeimpl.NativeMedia
import com.hm.pass.nativeimpl.NativeMediaPlayer
import com.hm.utils.HmLogUtils
import com.hm.utils.startTimer
import com.hm.video.player.renderer.RenderDrawType
import com.hm.video.player.renderer.YPGLRender
import java.util.Arrays
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 视频流管理
 * @property renderer YPGLRender
 */
class YPStreamManager(val renderer: YPGLRender) {
    internal val TAG = "YPStream"
    /**
     * SupervisorJob keeps one failed launch from cancelling the start, stop and ready coroutines
     * that share this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * A Kotlin Mutex is not reentrant. Code inside withLock therefore calls _asyncStopStream
     * directly, while stopStream launches a separate coroutine that waits for the lock.
     */
    private val mutex = Mutex()
    private var deviceId = ""
    /**
     * Default open timeout in milliseconds; initStream replaces it.
     */
    private var timeoutMillSec = 15000L
    /**
     * Decode-loop ticks per second. The default of 40 gives a 25 ms tick. initStream caps the
     * value at 60, and startStreamPlayScale uses it as the threshold for speed mode.
     */
    private var threadSpeed = 40
    var streamCreateCB: StreamChannelCreatedCallback? = null
    var firstFrameShowCB: FirstVideoFrameShowCallback? = null
    var playCB: PlayCallback? = null
    var mediaCallBack: IHMMediaCallback? = null
    /**
     * A value above 0 means a stream is open. It is reset to 0 on stop and release, and openStream
     * treats -1 as a failed open.
     */
    var mStreamId = 0
    var talkVolumeCB: TalkVolumeCallback? = null

    private var createStreamListener: OnCreateStreamListener? = null
    /**
     * Saved code-stream index from the last startRealTimeStream.
     */
    private var streamIndex = 0

    /**
     *0：实时流
     *1：录像流
     * 2： 云流
     */
    internal var streamType = 0

    /**
     * Registration for the live stream; setLiveStream cancels it and replaces it.
     */
    private var liveStreamTask: BaseTask? = null
    /**
     * Reset by startDecode and set after the first frame renders or decodes, so the first-frame
     * callbacks fire once per decode loop.
     */
    private var isFirstShow = false

    //视频宽高
    private var yuvWidth: Int = 0   // 视频宽度
    private var yuvHeight: Int = 0  // 视频高度

    /**
     * y分量长度
     */
    private var yLen: Int = 0
    /**
     * Length of each chroma plane, a quarter of yLen in 4:2:0.
     */
    private var u_vLen: Int = 0

    /**
     * 视频大小 (分配内存大小) = width * height * 3/2
     */
    private var yuvLen: Int = 0

    /**
     * 帧数据
     */
    private var frameData: ByteArray? = null
    var videoRateListener: VideoRateLisener? = null

    /**
     * Set to null by mediaCodeRelease and rebuilt by createDecoder.
     */
    var hardDecoder: YHardDecoder? = null

    /**
     * 硬解码准备就绪回调
     */
    var hardDecoderBeReadyCallback: OnHardDecodeBeReadyCallback? = null
    /**
     * Counts consecutive failed hardware decodes. A success resets it, and so does createDecoder.
     */
    private var hardDecodeFailCount = 0
    /**
     * Last stream id whose CREATE event was handled. It stops repeated success events for the same
     * stream from calling readyDecode again.
     */
    private var currStreamId = 0

    /**
     * 视频解码任务
     */
    private var decodeTimer: Job? = null

    /**
     * 回放流时间戳变化回调
     */
    internal var timeStampChangedCallback: TimeStampChangedCallback? = null
    private var recordMP4Listener: IRecordMP4Listener? = null
    /**
     * Set true by pauseRecordStream and cleared by resumeRecordStream and by each start call.
     */
    private var pauseRecordStreamTag = false

    private var videoParam: VideoParamBean? = null

    /**
     * Sum of encoded bytes taken by the decode loop, added to on each successful read.
     */
    internal var videoRate: Long = 0
    private var videoRateTimer: Job? = null

    /**
     * 最大无视频数据次数
     */
    private val MAX_NO_VIDEO_COUNT = 160

    /**
     * 硬解码连续失败超过此次数后切换为软解码
     */
    private val MAX_HARD_FAIL = 40

    // 软解码
    /**
     * 视频编码
     */
    private var videoEncType = VideoEncTypeEnum.UNKNOWN
    internal var useSoftRender = false
    /**
     * The planes start empty. The first soft frame makes checkWH allocate them at the reported
     * size, so rendering begins with the next frame.
     */
    private var yBytes: ByteArray? = byteArrayOf()
    private var uBytes: ByteArray? = byteArrayOf()
    private var vBytes: ByteArray? = byteArrayOf()
    /**
     * The SDK writes width into index 0 and height into index 1. parseVideoDataWithHardDecoder
     * sets both to 0 when a read fails, and the decoder's size-change listener overwrites them.
     */
    private val getWH = IntArray(2)

    /**
     * 0: 时间戳, 1: 数据长度, 2: 帧率, 3: 是否关键帧(1为关键帧)
     */
    private var frameInfo = IntArray(4)

    // 倍速
    /**
     * 回调时间戳数据，用于倍速控制
     */
    internal var lastTimeStamp = 0
    /**
     * Set to -1 for live streams; playback start calls parse it from the end-time string.
     */
    internal var endTimeStamp = -1

    /**
     * 是否开启流播放速度
     */
    internal var startSpeed = false

    /**
     * 以循环次数来实现不同倍速
     */
    private var cycleCount = 1
    /**
     * Clamped to the range 15 to 50 by createDecoder. It sets the base frame interval in
     * getSmoothModeSleepMS.
     */
    private var videoFrameRate = 15
    /**
     * Reinterprets the bits as unsigned 32-bit; for example -1 becomes 4294967295.
     */
    internal fun getUnsignedInt(v: Int): Long = v.toLong().and(0xffffffff)

    /**
     * Registered once in init and removed in release. It forwards to whatever recordMP4Listener
     * currently holds, so startLocalRecord can swap listeners without registering again.
     */
    private var sdkRecordMp4Listener = IRecordMP4Listener { code, fileName ->
        recordMP4Listener?.onRecordResult(code, fileName)
    }

    init {
        NativeInternal.getInstance().addRecordMP4Listener(sdkRecordMp4Listener)
    }

    /**
     * [startCloudOrCardStream] 开启云端时间轴或卡片录像
     */
    fun startCloudOrCardStream(
        startTime: String,
        callback: TimeStampChangedCallback?,
        listener: OnCreateStreamListener?,
    ) {
        // Delegates with an empty end time.
        startCloudOrCardStream(startTime, "", callback, listener)
    }

    /**
     * [startCloudStream] 开启云录像流
     */
    fun startCloudStream(
        startTime: String,
        callback: TimeStampChangedCallback?,
        listener: OnCreateStreamListener?,
    ) {
        startCloudStream(startTime, "", callback, listener)
    }

    /**
     * [startRecordStream] 开启卡录像流
     */
    fun startRecordStream(
        startTime: String,
        callback: TimeStampChangedCallback?,
        listener: OnCreateStreamListener?,
    ) {
        startRecordStream(startTime, "", callback, listener)
    }

    /**
     * startTime 请求开启流时的开始时间
     * endTime 请求开启流时的结束时间
     * callback 开启回放流时的时间戳变化
     * listener 打开流回调
     */
    fun startCloudOrCardStream(
        startTime: String, endTime: String,
        callback: TimeStampChangedCallback?, listener: OnCreateStreamListener?,
    ) {
        // Runs off the caller's thread. The mutex orders this start against other starts,
        // readyDecode and release.
        scope.launch {
            mutex.withLock {
                endTimeStamp = handleTimeToStamp(endTime)
                // Closes the old handle and its registrations before mStreamId is overwritten
                // below; otherwise they would be lost.
                if (mStreamId > 0) {
                    HmLogUtils.i(TAG, "startCloudOrCardStream stopStream mStreamId = $mStreamId")
                    _asyncStopStream()
                }

                // If an earlier timeout job is still running, it is kept rather than restarted.
                startTimeOut()
                pauseRecordStreamTag = false
                this@YPStreamManager.timeStampChangedCallback = callback
                streamType = 1
                mStreamId = HMViewerSdk.getInstance().getStreamInstance()
                    .openCloudOrCardStream(deviceId, 0, startTime)
                HmLogUtils.i(
                    TAG,
                    "startCloudOrCardStream deviceId = $deviceId mStreamId = $mStreamId startTime = $startTime endTimeStamp = $endTimeStamp"
                )
                // Binds the new handle to mediaStreamStateCallback. Its CREATE event is what later
                // calls readyDecode and starts decoding.
                val task = BaseTask(
                    mStreamId, BaseTask.TASK_TYPE_STREAM,
                    mediaStreamStateCallback
                )
                NativeInternal.getInstance().addCallback(
                    mStreamId, task
                )
                AudioDevice.getInstance().addStreamId(mStreamId)
                // The listener is notified on the main thread while this coroutine still holds the
                // lock.
                launch(Dispatchers.Main) {
                    this@YPStreamManager.notifyCloudOrCardStreamCreated(listener)
                }
            }
        }
    }

    /**
     * startTime 请求开启流时的开始时间
     * endTime 请求开启流时的结束时间
     * callback 开启回放流时的时间戳变化
     * listener 打开流回调
     */
    fun startCloudStream(
        startTime: String, endTime: String,
        callback: TimeStampChangedCallback?,
        listener: OnCreateStreamListener?,
    ) {
        scope.launch {
            mutex.withLock {
                endTimeStamp = handleTimeToStamp(endTime)

                HmLogUtils.i(TAG, "startCloudStream deviceId = $deviceId startTime = $startTime endTimeStamp = $endTimeStamp")
                if (mStreamId > 0) {
                    HmLogUtils.i(TAG, "startCloudStream stopStream mStreamId = $mStreamId")
                    _asyncStopStream()
                }
                startTimeOut()

                pauseRecordStreamTag = false
                this@YPStreamManager.timeStampChangedCallback = callback
                streamType = 2
                mStreamId = HMViewerSdk.getInstance().getStreamInstance().openCloudStream(
                    deviceId, 0, startTime
                )
                // Only the cloud start resolves the encoding early, through the stream description
                // and then the device configuration.
                checkEncType(mStreamId, 0)
                val task = BaseTask(
                    mStreamId, BaseTask.TASK_TYPE_STREAM,
                    mediaStreamStateCallback
                )
                NativeInternal.getInstance().addCallback(mStreamId, task)
                AudioDevice.getInstance().addStreamId(mStreamId)
                launch(Dispatchers.Main) {
                    this@YPStreamManager.notifyCloudStreamCreated(listener)
                }
            }
        }
    }

    /**
     * startTime 请求开启流时的开始时间
     * endTime 请求开启流时的结束时间
     * callback 开启回放流时的时间戳变化
     * listener 打开流回调
     */
    fun startRecordStream(
        startTime: String, endTime: String, callback: TimeStampChangedCallback?,
        listener: OnCreateStreamListener?,
    ) {
        scope.launch {
            mutex.withLock {
                endTimeStamp = handleTimeToStamp(endTime)
                if (mStreamId > 0) {
                    HmLogUtils.i(TAG, "startRecordStream stopStream mStreamId = $mStreamId")
                    _asyncStopStream()
                }
                startTimeOut()

                pauseRecordStreamTag = false
                this@YPStreamManager.timeStampChangedCallback = callback
                streamType = 1
                mStreamId = HMViewerSdk.getInstance().getStreamInstance().openRecordStream(
                    deviceId, 0, startTime
                )
                HmLogUtils.i(
                    TAG,
                    "startRecordStream deviceId = $deviceId mStreamId = $mStreamId startTime = $startTime endTimeStamp = $endTimeStamp"
                )
                val task = BaseTask(
                    mStreamId, BaseTask.TASK_TYPE_STREAM,
                    mediaStreamStateCallback
                )
                NativeInternal.getInstance()
                    .addCallback(mStreamId, task)
                AudioDevice.getInstance().addStreamId(mStreamId)
                launch(Dispatchers.Main) {
                    this@YPStreamManager.notifyRecordStreamCreated(listener)
                }
            }
        }
    }

    /**
     * 关闭流并释放资源
     */
    private fun _asyncStopStream() {
        // No-op when nothing is open, so repeated stops are harmless.
        if (mStreamId <= 0) {
            return
        }
        HmLogUtils.i(TAG, "stopStream mStreamId = $mStreamId start")
        // Timers and the decode loop stop before the native handle closes, so the loop stops
        // polling a handle that is about to be closed.
        stopVideoRateTimer()
        decodeTimer?.cancel()
        decodeTimer = null
        openStreamTimeOut?.cancel()
        openStreamTimeOut = null
        NativeInternal.getInstance().removeCallback(mStreamId)
        NativeInternal.getInstance().removeDeviceP2PStatusListener(deviceP2PListener)
        AudioDevice.getInstance().removeStreamId(mStreamId)
        AudioDevice.getInstance().releaseAudio()
        HMViewerSdk.getInstance().getStreamInstance().closeStreamWithHandle(mStreamId)
        // The decoder is released on the main thread in a launched job, so it may finish after
        // mStreamId has already been reset below.
        CoroutineScope(Dispatchers.Main).launch {
            mediaCodeRelease()
        }
        mStreamId = 0
    }

    /**
     * Delayed openStream retries; release cancels them.
     */
    private val mJobs = mutableListOf<Job>()

    /**
     * 检查视频编码类型
     *
     * @param [streamID] 打开流的id
     * @param [cameraID] 摄像头id
     * @return [Boolean] true:编码类型已知 false:未知
     */
    private fun checkEncType(streamID: Int, cameraID: Int): Boolean {
        // Queries only while the type is still unknown; once known, the cached value is returned.
        if (videoEncType == VideoEncTypeEnum.UNKNOWN) {
            val streamDesc = StreamDescBean()
            NativeMediaPlayer.INSTANCE.getStreamDesc(cameraID, streamID, streamDesc)
            videoEncType = streamDesc.videoParam.encodeType
            if (videoEncType == VideoEncTypeEnum.UNKNOWN) {
                // 流描述中没有编码类型时，从设备配置中获取
                videoEncType = getVideoEncType()
            }
        }
        return videoEncType != VideoEncTypeEnum.UNKNOWN
    }

    private var useSaas = NativeMedia.INSTANCE.getUSE_SAAS()
    /**
     * Reads the encoding of the first streamer in the camera's configuration. It returns UNKNOWN
     * when the list is null or empty or its first entry is null.
     */
    private fun getVideoEncType(): VideoEncTypeEnum {
        val configInstance = HMViewerSdk.getInstance().newDeviceConfigInstance()
        configInstance.let {
            val camera = it.getCameraInfo(deviceId)
            camera.streamerList?.let { streamerList ->
                if (streamerList.isEmpty()) return VideoEncTypeEnum.UNKNOWN
                streamerList[0]?.let { streamBean ->
                    return streamBean.videoParam.encodeType
                }
            }
        }
        return VideoEncTypeEnum.UNKNOWN
    }

    /**
     * 打开实时流，编码类型未知时延迟1秒后重新打开
     */
    internal fun openStream(streamIndex: Int, retry: Boolean) {
        // Opens a live handle only if none is open. A non-retry call that succeeds registers the
        // handle itself, while the first call relies on startRealTimeStream to do that.
        if (mStreamId <= 0) {
            mStreamId = HMViewerSdk.getInstance().getStreamInstance().openLiveStream(deviceId, 1, 0, streamIndex)
            HmLogUtils.i(TAG, "openStream streamId = $mStreamId")
            if (!retry && mStreamId > 0) setLiveStream()
        }
        val cameraID = HMViewerSdk.getInstance().newDeviceConfigInstance().getCameraID(deviceId, true)
        // Schedules one retry when the open failed (-1) or the encoding is still unknown. The
        // retry passes retry=false, so it cannot schedule another one; for example, a handle of 5
        // with an unknown encoding gets one retry after 1 s.
        if ((mStreamId == -1 || !checkEncType(mStreamId, cameraID)) && retry
            && (mStreamId == -1 || videoEncType == VideoEncTypeEnum.UNKNOWN)
        ) {
            mJobs.add(CoroutineScope(Dispatchers.IO).launch {
                delay(1000)
                launch(Dispatchers.Main) {
                    openStream(streamIndex, false)
                }
            })
        }
    }

    /**
     * Receives native state events for every stream registered with this object.
     */
    private var mediaStreamStateCallback = object : IMediaStreamStateCallback {
        override fun onSuccess(streamId: Int, vodType: VODTypeEnum, errorCode: Int) {
            val revStreamId = AudioDevice.getInstance().revStreamId
            val isRevStream = streamId == revStreamId
            HmLogUtils.i(
                TAG, "onMediaStreamState onSuccess code:$errorCode vodType = $vodType" +
                        " mStreamId = $mStreamId currStreamId = $currStreamId" +
                        " streamID = $streamId revStreamId = $revStreamId isRevStream = $isRevStream"
            )

            // The talk stream (revStreamId) is excluded, so its events never create a decoder. A
            // CREATE on a new id notifies listeners and readies decoding.
            if (currStreamId != streamId && !isRevStream) {
                currStreamId = streamId
                if (vodType == VODTypeEnum.CREATE) {
                    streamCreateCB?.onStreamChannelCreated()
                    mediaCallBack?.onStreamChannelCreated()
                    readyDecode()
                }
            }
            if (isRevStream && (ErrorEnum.ERR_SPEAK_LIMIT.intValue() == errorCode ||
                        ErrorEnum.ERR_FULL.intValue() == errorCode)
            ) {
                playCB?.onPlayState(streamId, vodType, errorCode)
            } else {
                playCB?.onPlayState(streamId, vodType, errorCode)
            }
        }

        override fun onError(streamId: Int, vodType: VODTypeEnum, errorCode: Int) {
            HmLogUtils.i(
                TAG, "onMediaStreamState onError errorCode:$errorCode vodType = $vodType " +
                        "streamId = " + "$streamId"
            )
            if (streamId == AudioDevice.getInstance().revStreamId && (ErrorEnum.ERR_SPEAK_LIMIT.intValue() == errorCode || ErrorEnum.ERR_FULL.intValue() == errorCode)
            ) {
                playCB?.onPlayState(streamId, vodType, errorCode)
            } else {
                playCB?.onPlayState(streamId, vodType, errorCode)
            }

        }

        override fun onError(streamId: Int) {

        }

    }

    /**
     * Reacts only to events for the current device and forwards the listed error codes to playCB
     * against the current handle.
     */
    private var deviceP2PListener = IDeviceP2PStatusListener { userID, state, errorCode ->
        if (!TextUtils.isEmpty(userID) && userID == deviceId) {
            if (errorCode == 20001 || errorCode == 20020 && playCB != null
            ) {
                playCB?.onPlayState(mStreamId, VODTypeEnum.UNKNOWN, errorCode)
            }
        }
    }

    /**
     * Cloud streams in speed mode read cycleCount frames per tick and keep the last one. Earlier
     * reads end the loop as soon as a keyframe is read successfully, so with cycleCount 3 and a
     * keyframe on the first read, only one read happens.
     */
    fun getSoftData(): Int {
        return if (startSpeed && streamType == 2) { // 数据采用轮询+抽帧
            var ret = -1
            for (i in 0 until cycleCount) {
                if (i == cycleCount - 1) {
                    ret = HmSdk.sdkInstance.streamInstance.getYUV420DataWithHandle(
                        0, mStreamId,
                        yBytes, uBytes, vBytes, getWH, frameInfo
                    )
                } else {
                    ret = HmSdk.sdkInstance.streamInstance.getYUV420DataWithHandle(
                        0, mStreamId,
                        yBytes, uBytes, vBytes, getWH, frameInfo
                    )
                    if (ret == ErrorEnum.SUCCESS.intValue() && frameInfo[3] == 1) {
                        break
                    }
                }
            }
            ret
        } else { // 不加倍速时
            HMViewerSdk.getInstance().streamInstance.getYUV420DataWithHandle(
                0, mStreamId,
                yBytes, uBytes, vBytes, getWH, frameInfo
            )
        }
    }

    /**
     * In speed mode the first read is rendered, and later reads are decoded without rendering. A
     * successful keyframe replaces the returned result, and also replaces the saved frameInfo and
     * getWH. If a read fails, the next one renders again. The saved copies are written back at the
     * end, so decodeData sees the metadata of the frame whose result it gets.
     */
    fun getSpeedHardData(): Int {
        var ret = -1
        if (startSpeed && streamType == 2) {
            val frameInfoTmp = IntArray(4)
            val getWHTmp = IntArray(2)
            //数据采用轮询+抽帧来实现硬解数据快速（N倍速）返回
            for (i in 0 until cycleCount) {
                if (i == 0 || ret < 0) {  //开始或者获取不成功时候，取数据用于渲染
                    ret = parseVideoDataWithHardDecoder(mStreamId, true)
                    System.arraycopy(frameInfo, 0, frameInfoTmp, 0, frameInfo.size)
                    System.arraycopy(getWH, 0, getWHTmp, 0, getWH.size)
                } else { //解码后不渲染
                    val parsed = parseVideoDataWithHardDecoder(mStreamId, false)
                    if (frameInfo[3] == 1 && parsed > 0) {  //是I帧的时候，做最后返回数据
                        System.arraycopy(frameInfo, 0, frameInfoTmp, 0, frameInfo.size)
                        System.arraycopy(getWH, 0, getWHTmp, 0, getWH.size)
                        ret = parsed
                    }
                }
            }
            //还原最后轮询到的数据
            System.arraycopy(frameInfoTmp, 0, frameInfo, 0, frameInfo.size)
            System.arraycopy(getWHTmp, 0, getWH, 0, getWH.size)
        } else {
            ret = parseVideoDataWithHardDecoder(mStreamId, true)
        }
        return ret
    }

    /**
     * Returns false for a frame that triggered reallocation, because that read filled the old
     * arrays.
     */
    private fun checkSoftFrame(): Boolean {
        val isWH = checkWH()
        if (!isWH) return false
        renderer.update420pYUV(yBytes, uBytes, vBytes)
        return true
    }

    //检查帧数据有效性
    private fun checkWH(): Boolean {
        // Zero size means no frame was read, for example after a failed hardware read.
        if (getWH[0] == 0 || getWH[1] == 0) {
            return false
        }
        // Reallocates when the size changes or when the buffers don't match it. For 1280x720, yLen
        // is 921600, each chroma plane is 230400 and yuvLen is 1382400. Returning false skips
        // rendering this frame.
        if (getWH[0] > 0 && getWH[0] != yuvWidth || getWH[1] > 0 && getWH[1] != yuvHeight // 判断宽高是否有变化
            || yLen != yuvWidth * yuvHeight // 判断是否需要分配内存
        ) {
            HmLogUtils.i(TAG, "hard reCheckWH getWH = ${Arrays.toString(getWH)}")
            yuvWidth = getWH[0]
            yuvHeight = getWH[1]
            yLen = yuvWidth * yuvHeight
            u_vLen = yLen / 4
            yuvLen = yLen * 3 / 2

            yBytes = ByteArray(yLen)
            uBytes = ByteArray(u_vLen)
            vBytes = ByteArray(u_vLen)
            renderer.updateVideoWH(yuvWidth, yuvHeight)
            return false
        }
        return true
    }

    //创建硬解
    private fun createDecoder(videoParam: VideoParamBean) {
        hardDecodeFailCount = 0
        this.videoParam = videoParam
        // Rates outside 15 to 50 fall back to 15; for example 10 and 60 both become 15, while 25
        // stays 25.
        videoFrameRate = when {
            videoParam.frameRate < 15 || videoParam.frameRate > 50 -> 15
            else -> videoParam.frameRate
        }
        // Soft rendering uses the YUV planes instead, so no hardware buffer or decoder is built.
        if (useSoftRender) return
        var pixelCount = videoParam.videoWidth * videoParam.videoHeight
        // The buffer is never smaller than a 1080p frame: 1920*1080*3/2 is 3110400 bytes.
        // 3840x2160 gets 12441600 bytes.
        if (pixelCount <= 1920 * 1080) pixelCount = 1920 * 1080
        frameData = null
        frameData = ByteArray(pixelCount * 3 / 2)
        val hevc = videoParam.encodeType == VideoEncTypeEnum.H265
        // Releasing first sets hardDecoder to null, so the branch below always builds a new
        // decoder.
        mediaCodeRelease()
        if (hardDecoder == null) {
            val decoder = YHardDecoder(hevc, videoParam.videoWidth, videoParam.videoHeight,
                object : OnFormatChangedListener {
                    // Copies the decoder's output size into getWH, and checkWH then resizes the
                    // planes and tells the renderer.
                    override fun onWHChanged(width: Int, height: Int) {
                        HmLogUtils.i(TAG, "hard onWHChanged width = $width height = $height")
                        getWH[0] = width
                        getWH[1] = height
                        checkWH()
                    }
                })
            hardDecoder = decoder
            hardDecoderBeReadyCallback?.hardDecodeBeReady(decoder)
            // Falls back to software when the new decoder reports that it is not available.
            if (hardDecoder == null || hardDecoder?.isDecoderAvailable() != true) {
                switchSoftDecoder()
            }
        }
    }

    /**
     * Returns -100 without a decoder and -99 when no data was read. A frame that is rendered, or
     * any keyframe, returns the decodeFrameX result. A frame that is decoded only returns -1, so
     * callers don't count it as shown.
     */
    private fun parseVideoDataWithHardDecoder(streamId: Int, render: Boolean): Int {
        if (hardDecoder == null) return -100
        val VideoDataWithHandle = HmSdk.sdkInstance.streamInstance.getVideoDataWithHandle(
            0, streamId, frameData, frameInfo
        )
        val dataLen = frameInfo[1]
        val isKeyFrame: Boolean = frameInfo[3] == 1
        return if (dataLen > 0 && VideoDataWithHandle == 0) {
            // 需要渲染或为I帧时解码并渲染，否则只解码不渲染
            if (render || isKeyFrame) {
                hardDecoder?.decodeFrameX(frameData!!, frameInfo[1]) ?: -1
            } else {
                hardDecoder?.decodeFrameNotDoRender(frameData, dataLen, frameInfo[0].toLong())
                -1
            }
        } else {
            // Zero size lets checkWH reject this tick.
            getWH[0] = 0
            getWH[1] = 0
            -99
        }
    }

    /**
     * Runs after a CREATE event. The mutex makes it wait until the start call that opened the
     * stream has finished. It resolves the encoding from the stream description or the device
     * configuration, passes it to the SDK, then builds the decoder, applies audio parameters and
     * starts the loop.
     */
    private fun readyDecode() {
        scope.launch {
            mutex.withLock {
                // 先获取摄像头信息，（才能获取到视频编码类型）
                val cameraID = HMViewerSdk.getInstance().newDeviceConfigInstance()
                    .getCameraID(this@YPStreamManager.deviceId, true)

                val streamInstance=HMViewerSdk.getInstance().streamInstance
                val streamDesc = streamInstance.getStreamDesc(mStreamId,cameraID)
                if (videoEncType == VideoEncTypeEnum.UNKNOWN) {
                    videoEncType = streamDesc.videoParam.encodeType
                    if (videoEncType == VideoEncTypeEnum.UNKNOWN) videoEncType =
                        getVideoEncType()
                }
                streamInstance.setVideoEncType(videoEncType)
                HmLogUtils.i(
                    TAG,
                    "readyDecode videoEncType:" + videoEncType.toString() + "  streamDesc = " + streamDesc + "  mStreamId = $mStreamId"
                )
                if (streamDesc != null) {
                    val videoParam = streamDesc.videoParam
                    createDecoder(videoParam)
                    val audioParam = streamDesc.audioParam
                    AudioDevice.getInstance().setAudioParam(audioParam)
                    startDecode()
                }
            }
        }
    }

    // 为当前流注册状态回调并更新语音流id
    private fun setLiveStream() {
        // Removes the old handle from audio and cancels its registration before registering the
        // current mStreamId.
        if (liveStreamTask != null) {
            AudioDevice.getInstance().removeStreamId(liveStreamTask!!.taskId)
            liveStreamTask!!.cancelRequest()
        }
        liveStreamTask = BaseTask(
            mStreamId, BaseTask.TASK_TYPE_STREAM,
            mediaStreamStateCallback
        )
        NativeInternal.getInstance().addCallback(mStreamId, liveStreamTask)
        AudioDevice.getInstance().addStreamId(mStreamId)
    }

    /**
     * Resets speed mode and restarts the loop. The default tick is 1000/threadSpeed with integer
     * division: 40 gives 25 ms and 60 gives 16 ms.
     */
    private fun startDecode() {
        startSpeed = false
        cycleCount = 0
        AudioDevice.getInstance().setOpenVideoSpeed(false)
        decodeTimer?.cancel()
        decodeTimer = null
        isFirstShow = false
        val repeatMill = (1000 / threadSpeed).toLong()
        HmLogUtils.i(TAG, "startDecode thread repeatMill = $repeatMill")
        decodeTimer = CoroutineScope(Dispatchers.IO).launch {
            while (isActive) {
                val startMillis = System.currentTimeMillis()
                val realTimeTsp = decodeData()
                // The timestamp check runs on the main thread every tick, and gets -1 when no
                // frame was taken.
                CoroutineScope(Dispatchers.Main).launch {
                    this@YPStreamManager.checkDecodeTimeStamp(realTimeTsp)
                }
                val sleepMil = getSmoothModeSleepMS(realTimeTsp, startMillis)
                // A smoothing delay of 0 means the fixed tick is used.
                val sleepMill = if (sleepMil > 0) sleepMil else repeatMill
                delay(sleepMill)
            }
        }
    }

    /**
     * The soft path reads planes. The speed hardware path reads and decodes in one step. The plain
     * hardware path only reads here and decodes below. A missing frame buffer yields -1.
     */
    private fun decodeData(): Int {
        val ret = if (useSoftRender && yBytes != null && uBytes != null && vBytes != null) {
            getSoftData()
        } else {
            if (frameData == null) -1
            else if (startSpeed) getSpeedHardData()
            else {
                HMViewerSdk.getInstance().getStreamInstance().getVideoDataWithHandle(
                    0, mStreamId, frameData, frameInfo
                )
            }
        }
        val realTimeTsp = frameInfo[0]
        val dataLen = frameInfo[1]
        val isKeyFrame = frameInfo[3] == 1

        //累计视频数据量，用于统计视频码率
        if (dataLen > 0 && ret == ErrorEnum.SUCCESS.intValue()) {
            videoRate += dataLen
            val isWH = if (useSoftRender) {
                checkSoftFrame()
            } else if (frameData != null) {
                // In speed mode, ret already holds the decode result from getSpeedHardData.
                val decodeResult =
                    if (startSpeed) ret
                    else {
                        frameData?.let { hardDecoder?.decodeFrameX(it, dataLen) }
                    }
                (ErrorEnum.SUCCESS.intValue() == decodeResult).also {
                    if (it) {
                        hardDecodeFailCount = 0
                    } else {
                        hardDecodeFailCount++
                        if (hardDecodeFailCount > MAX_HARD_FAIL) {
                            switchSoftDecoder()
                        }
                    }
                }
            } else {
                false
            }
            // isWH is true only when a soft frame was rendered or a hardware decode succeeded.
            if (!isFirstShow && isWH) {  //首帧显示后回调
                isFirstShow = true
                CoroutineScope(Dispatchers.Main).launch {
                    firstFrameShowCB?.onFirstVideoFrameShow()
                    mediaCallBack?.onFirstVideoFrameShow()
                    //开始定时统计视频播放帧率，每秒一次
                    startVideoRateTimer()
                }
                // Cancelling the open timeout keeps it from closing a stream that is already
                // playing.
                openStreamTimeOut?.cancel()
            }
            return realTimeTsp
        }
        return -1
    }

    private var lastRealTimeTsp = 0

    /**
     * 获取平滑模式视频帧率控制延迟时间
     *
     * @param realTimeTsp 当前时间戳
     * @param startMillis 开始时间
     * @return Long 延迟时间
     */
    private fun getSmoothModeSleepMS(realTimeTsp: Int, startMillis: Long): Long {
        // Smoothing applies only to live streams with known parameters that are not in speed mode,
        // and only on ticks that produced a frame.
        if (streamType != 0 || startSpeed || realTimeTsp == -1 || videoParam == null) return 0L
        // Worked example: at 25 fps the base is 40 ms. A timestamp gap of 66 raises it to 66, and
        // any gap above 200 counts as 200. If the current rate is at least 25, the wait is divided
        // by 4; from 12 it is scaled by 0.4; from 8 by 0.6; below 8 it is left alone. Time already
        // spent is then subtracted: 40/4=10 minus 3 ms gives a 7 ms sleep.
        var realWaitTime = (1000 / videoFrameRate).toLong() //实际间隔时间
        val curFrameRate = frameInfo[2] //当前视频帧率
        val promoteTime = System.currentTimeMillis() - startMillis //总共耗时
        var tspWaitTime: Long = 0 //时间戳间隔
        if (lastRealTimeTsp != 0) {
            tspWaitTime =
                (realTimeTsp - lastRealTimeTsp).toLong()
            if (tspWaitTime > 200) {  //异常时间戳
                tspWaitTime = 200
            }
        }
        lastRealTimeTsp = realTimeTsp
        if (realWaitTime < tspWaitTime) {
            realWaitTime = tspWaitTime
        }
        if (curFrameRate >= videoFrameRate) {
            realWaitTime /= 4
        } else if (curFrameRate >= videoFrameRate / 2) {
            realWaitTime = (0.4f * realWaitTime).toLong()
        } else if (curFrameRate >= videoFrameRate / 3) {
            realWaitTime = (0.6f * realWaitTime).toLong()
        }
        if (realWaitTime > promoteTime) return realWaitTime - promoteTime
        return 0
    }

    // 是否开流超时控制
    private var openStreamTimeOut: Job? = null // 打开流超时任务

    /**
     * 开启打开流超时
     */
    private fun startTimeOut() {
        // A second start during a running timeout inherits the time that remains rather than
        // getting a fresh period.
        if (openStreamTimeOut?.isActive == true) return //上次超时任务还在进行中
        openStreamTimeOut?.cancel()
        // When the timeout fires, it reports TIME_OUT as a CREATE state and then queues
        // stopStream.
        openStreamTimeOut = CoroutineScope(Dispatchers.IO).launch {
            delay(timeoutMillSec)
            playCB?.onPlayState(mStreamId, VODTypeEnum.CREATE, ErrorEnum.TIME_OUT.intValue())
            HmLogUtils.i(TAG, "TIME_OUT stopStream mStreamId = $mStreamId")
            stopStream()
        }
    }

    //开始定时统计视频帧率
    private fun startVideoRateTimer() {
        stopVideoRateTimer()
        // The rate report runs on the main thread each time the timer fires; the timer is created
        // with a 1000 ms argument.
        videoRateTimer = CoroutineScope(Dispatchers.IO).startTimer(1000) {
            CoroutineScope(Dispatchers.Main).launch {
                this@YPStreamManager.reportVideoRate()
            }
        }
    }

    /**
     * 激活语音
     *
     * @param application `Application`
     */
    fun activateVoice(application: Application) {
        // Uses the current handle, so the voice follows whichever stream is open at call time.
        AudioDevice.getInstance().activateVoice(application, deviceId, mStreamId)
        AudioDevice.getInstance().setTalkVolumeCallbackToFiled(talkVolumeCB)
    }

    //===========================================下面是一些详细的操作接口==========================================

    /**
     * [initStream] 初始化
     *
     * @param deviceId 设备id
     * @param timeoutMillSec 超时时长
     * @param threadSpeed 线程速度
     */
    fun initStream(
        deviceId: String,
        timeoutMillSec: Long,
        threadSpeed: Int,
        streamCB: StreamChannelCreatedCallback?,
        firstShowCB: FirstVideoFrameShowCallback?,
        playCb: PlayCallback?,
    ) {
        // Must run before any start call, because those use deviceId.
        this.deviceId = deviceId
        this.timeoutMillSec = timeoutMillSec
        this.threadSpeed = threadSpeed
        streamCreateCB = streamCB
        firstFrameShowCB = firstShowCB
        playCB = playCb

        // Capped at 60, so the decode tick never drops below 16 ms.
        if (threadSpeed > 60) {
            this.threadSpeed = 60
        }

        // Reads the encoding from the device configuration. JPEG makes this call throw
        // IllegalArgumentException.
        videoEncType = getVideoEncType()
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            throw IllegalArgumentException("此播放器现在不支持JPEG流")
        }
    }

    /**
     * 释放硬解码器
     */
    fun mediaCodeRelease() {
        // Flush, release and then clear, so the next createDecoder builds a new instance.
        hardDecoder?.flush()
        hardDecoder?.release()
        hardDecoder = null
    }

    /**
     * 恢复录像流
     */
    fun resumeRecordStream() {
        // Live streams cannot be paused or resumed; only playback handles are sent to the SDK.
        if (streamType == 0) {
            HmLogUtils.i(TAG, "resumeRecordStream only support record streaming & cloud streaming")
            return
        }
        HmLogUtils.i(TAG, "resumeRecordStream mStreamId:$mStreamId")
        if (mStreamId > 0) {
            pauseRecordStreamTag = false
            HMViewerSdk.getInstance().streamInstance.resumeStreamWithHandle(mStreamId)
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        // Runs under the mutex, so it waits for any start in progress. The timers stop before the
        // handle closes, and mStreamId is cleared only after its registrations are removed.
        scope.launch {
            mutex.withLock {
                HmLogUtils.i(TAG, "release start ${this@YPStreamManager}")
                stopVideoRateTimer()
                decodeTimer?.cancel()
                decodeTimer = null
                //播放流超时控制相关资源释放
                openStreamTimeOut?.cancel()
                openStreamTimeOut = null
                launch(Dispatchers.Main) {
                    this@YPStreamManager.releaseMediaCode()
                }
                if (mStreamId > 0) {
                    HMViewerSdk.getInstance().streamInstance.closeStreamWithHandle(mStreamId)
                }
                NativeInternal.getInstance().removeRecordMP4Listener(sdkRecordMp4Listener)
                NativeInternal.getInstance().removeCallback(mStreamId)
                NativeInternal.getInstance().removeDeviceP2PStatusListener(deviceP2PListener)
                AudioDevice.getInstance().removeStreamId(mStreamId)
                AudioDevice.getInstance().releaseAudio()
                AudioDevice.getInstance().destroyAudio()

                // Cancels pending openStream retries so they cannot reopen a stream after release.
                val iterator = mJobs.listIterator()
                while (iterator.hasNext()) {
                    val job = iterator.next()
                    job.cancel()
                    iterator.remove()
                }
                // Dropping the buffers and callbacks leaves nothing for late callbacks to write
                // into or call.
                frameData = null
                yBytes = null
                uBytes = null
                vBytes = null
                mStreamId = 0
                streamCreateCB = null
                firstFrameShowCB = null
                playCB = null
                mediaCallBack = null
                talkVolumeCB = null
                hardDecoderBeReadyCallback = null
                timeStampChangedCallback = null
                recordMP4Listener = null
                HmLogUtils.i(TAG, "release end ${this@YPStreamManager}")
            }
        }
    }

    /**
     * 开始本地录像
     */
    fun startLocalRecord(
        filePath: String?,
        recordMP4Callback: IRecordMP4Listener?,
        startCbImmediately: Runnable?,
    ) {
        // The result arrives through sdkRecordMp4Listener. startCbImmediately runs as soon as the
        // request is sent, not when the file is done.
        recordMP4Listener = recordMP4Callback
        HmLogUtils.i(TAG, "startRecord streamId:$mStreamId,filePath:$filePath")
        HMViewerSdk.getInstance().streamInstance.startRecordLiveStreamWithHandle(
            mStreamId,
            filePath
        )
        startCbImmediately?.run()
    }

    /**
     * 播放静音
     */
    fun startMute() = AudioDevice.getInstance().pauseAudioPlay()

    /**
     * streamIndex 码流序号
     * callback 对讲音量回调
     * listener 开流结果回调
     */
    fun startRealTimeStream(
        streamIndex: Int, callback: TalkVolumeCallback?,
        listener: OnCreateStreamListener?,
    ) {
        scope.launch {
            mutex.withLock {
                // -1 marks a live stream with no end time.
                endTimeStamp = -1 // 实时流 = -1
                if (mStreamId > 0) {
                    HmLogUtils.i(TAG, "stopStream in startRealTimeStream")
                    _asyncStopStream()
                }

                startTimeOut() // 开启超时

                pauseRecordStreamTag = false
                this@YPStreamManager.streamIndex = streamIndex
                talkVolumeCB = callback
                this@YPStreamManager.createStreamListener = listener
                AudioDevice.getInstance().setTalkVolumeCallback(deviceId, callback)
                HmLogUtils.i(TAG, "startRealTimeStream deviceId = $deviceId streamIndex = $streamIndex")
                streamType = 0
                // Only live streams listen for P2P status. The listener is removed on stop and
                // release.
                NativeInternal.getInstance().addDeviceP2PStatusListener(deviceP2PListener)
                // A first open with retry=true does not register the handle, so setLiveStream is
                // called next. A later retry registers its own handle.
                openStream(streamIndex, true)
                setLiveStream()
                launch(Dispatchers.Main) {
                    this@YPStreamManager.notifyRealTimeStreamCreated(listener)
                }
            }
        }
    }

    /**
     * startFlag true 0 正向播放 1 倒序播放（此方法只针对录像流）
     * speed 播放速度
     */
    fun startStreamPlayScale(startFlag: Boolean, speed: Double) {
        // Passes 0 to the SDK for forward play and 1 for reverse play. Speed mode turns on only
        // when the source frame rate times speed exceeds threadSpeed.
        if (streamType == 0) {
            HmLogUtils.i(
                TAG,
                "startStreamPlayScale only support record streaming & cloud streaming"
            )
            return
        }
        if (mStreamId > 0) {
            HmSdk.sdkInstance.streamInstance.setStreamPlayScale(
                mStreamId, if (!startFlag) 1 else 0, speed
            )
            // A missing videoParam falls back to 15 fps.
            val realFrameRate = (videoParam?.frameRate ?: 15) * speed //获取原始帧率，并根据播放倍速控制帧率。
            this@YPStreamManager.startSpeed = realFrameRate.toInt() > threadSpeed // 是否开始硬解数据采集加快
            AudioDevice.getInstance().setOpenVideoSpeed(startSpeed)
            // When speed mode is off, cycleCount keeps its old value; it is read only while
            // startSpeed is true.
            if (!startSpeed) return
            //如果是录像回放或者云录回放 轮询次数=（帧率*倍率）/渲染线程线程 ，通过循环次数达到 数据抽帧效果，
            // 如 60帧*5倍速/40，向上取整为8，即循环8次后返回1帧
            cycleCount = ceil(realFrameRate / threadSpeed).toInt()
        }
    }

    /**
     * 对讲
     */
    fun startTalk() = AudioDevice.getInstance().resumeAudioRecord(mediaStreamStateCallback)

    /**
     * 停止本地录像
     */
    fun stopLocalRecord() {
        HmLogUtils.i(TAG, "stopRecord streamId:$mStreamId")
        HMViewerSdk.getInstance().streamInstance.stopRecordLiveStreamWithHandle(mStreamId)
    }

    /**
     * 停止静音
     */
    fun stopMute() = AudioDevice.getInstance().resumeAudioPlay()

    /**
     * 暂停录像流
     */
    fun pauseRecordStream() {
        if (streamType == 0) {
            HmLogUtils.i(
                TAG,
                "pauseRecordStream only support record streaming & cloud streaming"
            )
            return
        }

        HmLogUtils.i(TAG, "pauseRecordStream mStreamId:$mStreamId")
        if (mStreamId > 0) {
            pauseRecordStreamTag = true
            HMViewerSdk.getInstance().streamInstance.pauseStreamWithHandle(mStreamId)
        }
    }

    private fun stopVideoRateTimer() {
        videoRateTimer?.cancel()
        videoRateTimer = null
    }

    /**
     * 非同步停止流
     */
    fun stopStream() {
        // The lock is taken in a new coroutine, so a call from a locked section waits its turn
        // instead of deadlocking.
        if (mStreamId <= 0) return
        scope.launch {
            mutex.withLock { _asyncStopStream() }
        }
    }

    /**
     * 停止对讲
     */
    fun stopTalk() = AudioDevice.getInstance().pauseAudioRecord()

    /**
     * 切换为软解码
     */
    fun switchSoftDecoder() {
        // Switches the renderer to 420P input. useSoftRender stops later createDecoder calls from
        // building hardware, and checkWH allocates the planes on the next frame.
        renderer.setRenderDrawType(RenderDrawType.USE_420P)
        useSoftRender = true
        mediaCodeRelease()
        HmLogUtils.i("YHardDecoder", "switchToSoftDecode")
    }

    fun switchStream(streamIndex: Int) {
        HmLogUtils.i(TAG, "switchStream streamIndex:$streamIndex")
        // Only logs for non-live streams; the live stream is still reopened with the saved
        // callback and listener.
        if (streamType != 0) {
            HmLogUtils.e(TAG, "switchStream only support realtime streaming")
        }
        startRealTimeStream(streamIndex, talkVolumeCB, createStreamListener)
    }

    companion object {
        /*实时流*/
        const val STREAM_TYPE_REALTIME = 0

        /*录像流*/
        const val STREAM_TYPE_RECORD = 1

        /*云流 */
        const val STREAM_TYPE_CLOUD = 2
    }
}
