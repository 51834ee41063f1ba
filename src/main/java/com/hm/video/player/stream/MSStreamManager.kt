/*
 * Plays one device's video: it opens a live, card-record, cloud or combined playback stream
 * through the viewer SDK, waits for the native stream-state callback to report channel creation,
 * then prepares per-camera DecodeFrameHelper instances and runs a coroutine loop that decodes
 * frames and posts each result to the main thread. Starting a stream, readyDecode, the stopStream
 * teardown and release all run under one Mutex on a SupervisorJob scope, so each start first
 * cancels and joins the old decode job and closes the old stream before opening the next.
 * decodeTimer and pendingDecodeStopJob are guarded by decodeStateLock, and the camera-id-keyed
 * helper map by decodeHelperLock, with loops working on a snapshot copy. initStream must run first
 * to set the device id, timeout and decode rate; an open timeout reports TIME_OUT and stops the
 * stream unless a first frame decodes in time.
 */
package com.hm.video.player.stream

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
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
import com.evlevio.smarthome.viewer.callback.PlayCallback
import com.evlevio.smarthome.viewer.callback.StreamChannelCreatedCallback
import com.evlevio.smarthome.viewer.callback.TalkVolumeCallback
import com.evlevio.smarthome.viewer.callback.TimeStampChangedCallback
import com.evlevio.smarthome.viewer.callback.VideoRateLisener
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.VODTypeEnum
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum
import com.evlevio.smarthome.viewer.util.PlayBackExtKt.handleTimeToStamp
import com.hm.HmSdk
import com.hm.pass.nativeimpl.NativeMedia
import com.hm.pass.nativeimpl.NativeMediaPlayer
import com.hm.utils.HmLogUtils
import com.hm.utils.startTimer
import com.hm.video.player.SingleGLSurfaceViewV2
import com.hm.video.player.decode.DecodeFrameHelper
import com.hm.video.player.decode.DecodeResult
import com.hm.video.player.renderer.OnAngleChangedCallback
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * One instance serves the single device id given to initStream; mStreamId holds the open native
 * stream handle, where a value above zero means a stream is open and zero means none.
 */
@Suppress("DEPRECATION")
class MSStreamManager {

    internal val TAG = "MSStream"

    /**
     * SupervisorJob keeps one failing start, stop or decode coroutine from cancelling the scope's
     * other work.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Serialises stream starts, readyDecode, the stopStream teardown and release, so an old stream
     * is fully torn down before the next one opens.
     */
    private val mutex = Mutex()
    /**
     * Guards decodeTimer and pendingDecodeStopJob, which are written both from main-thread callers
     * and from coroutines in scope.
     */
    private val decodeStateLock = Any()
    /**
     * Guards decodeHelperMap; readers copy it under this lock and call into helpers outside it.
     */
    private val decodeHelperLock = Any()


    /**
     * Set by readyDecode from the stream descriptor; smooth pacing returns 0 while it is null.
     */
    private var videoParam: VideoParamBean? = null
    /**
     * Frames per second used for smooth pacing; readyDecode replaces it with the stream's rate,
     * falling back to 15 when that rate is 0 or above 50.
     */
    private var frameRate: Int = 16

    var streamCreateCB: StreamChannelCreatedCallback? = null
    var firstFrameShowCB: FirstVideoFrameShowCallback? = null
    /**
     * Receives stream state codes, the open timeout and selected P2P codes; release clears it.
     */
    var playCB: PlayCallback? = null

    internal var isFirstShow = false

    private var deviceId = ""

    /**
     * Default of 15000 ms before a stream that shows no frame is reported as TIME_OUT and stopped;
     * initStream overrides it.
     */
    private var timeoutMillSec = 1000L * 15

    /**
     * Decode polls per second; startDecode turns it into a period of 1000 / threadSpeed ms, so the
     * default 40 gives 25 ms, and initStream caps it at 60.
     */
    private var threadSpeed = 40


    /**
     * Last stream id whose success callback was handled, so a CREATE success starts readyDecode
     * only once for each new id.
     */
    private var currStreamId = 0

    var mStreamId = 0

    var smoothMode = true

    /**
     * Live stream index currently requested; auto-switch compares its target against it and skips
     * a switch to the same index.
     */
    private var streamIndex = 0

    /**
     * True when the live stream was requested with index -1; only then are AUTOSWITCH events
     * turned into a restart.
     */
    private var isAutoStreamMode: Boolean = false

    var angleChangedCallback: OnAngleChangedCallback? = null

    private var decodeTimer: Job? = null
    /**
     * A decode job already cancelled that may still be running; awaitDecodePollingExit joins it
     * and clears it only while it is still the same job.
     */
    private var pendingDecodeStopJob: Job? = null
    /**
     * Open-stream timeout job; startTimeOut arms it, and the first successful decode or
     * cancelDecodePolling cancels it.
     */
    private var openStreamTimeOut: Job? = null

    /**
     * Timestamp of the previous decoded frame, used to measure the gap between frames; 0 means no
     * frame has been seen.
     */
    private var decodeLastTsp = 0L
    private var smoothSleepMS = 0
    /**
     * One of the STREAM_TYPE constants; only live streams get smooth pacing, switchStream and
     * auto-switching, and only non-live streams accept scale, pause and resume.
     */
    internal var streamType = STREAM_TYPE_REALTIME
    var talkVolumeCB: TalkVolumeCallback? = null

    /**
     * 时间戳变化监听
     */
    internal var timeStampChangedCallback: TimeStampChangedCallback? = null

    internal val MAX_NO_VIDEO_COUNT = 160

    private var createStreamListener: OnCreateStreamListener? = null

    /**
     * Cached encoding; once known it is not queried again, and initStream rejects JPEG devices.
     */
    private var videoEncType = VideoEncTypeEnum.UNKNOWN

    var videoRateListener: VideoRateLisener? = null

    private var recordMP4Listener: IRecordMP4Listener? = null

    /**
     * True while a record or cloud stream is paused; resume and every start clear it.
     */
    internal var pauseRecordStreamTag = false
    /**
     * End of playback as converted by handleTimeToStamp from the end-time string; live starts set
     * it to -1.
     */
    internal var endTimeStamp: Int = -1

    /**
     * Sum of frame lengths from decode results since the last reset; stopVideoRateTimer zeroes it.
     */
    internal var videoRate = 0L
    private var videoRateTimer: Job? = null

    /**
     * Read once at construction from NativeMedia.
     */
    internal var useSaas = NativeMedia.INSTANCE.getUSE_SAAS()


    /**
     * Registered with NativeInternal for the manager's lifetime and forwards each result to
     * whichever listener startLocalRecord last stored.
     */
    private val sdkRecordMp4Listener = IRecordMP4Listener { requestId, filePath ->
        recordMP4Listener?.onRecordResult(requestId, filePath)

    }

    /**
     * Delayed retry jobs scheduled by openStream; stopStream and release cancel and clear them.
     */
    private val mJobs = mutableListOf<Job>()

    /**
     * Called with the new stream index just before an automatic live-stream switch restarts the
     * stream.
     */
    var autoStreamSwitchCallback: ((Int) -> Unit)? = null

    var mediaCallBack: IHMMediaCallback? = null

    init {
        // Registration here is undone only in release.
        NativeInternal.getInstance().addRecordMP4Listener(sdkRecordMp4Listener)
    }

    /**
     * Shared by every BaseTask this manager registers and by startTalk, so it hears live, playback
     * and talk streams alike; AUTOSWITCH events go to handleAutoSwitch before anything else.
     */
    private val mediaStreamStateCallback = object : IMediaStreamStateCallback {
        override fun onError(streamID: Int, vodtypeEnum: VODTypeEnum, errorCode: Int) {
            // handleAutoSwitch returns true for every AUTOSWITCH event, so those events never
            // reach playCB.
            if (handleAutoSwitch(vodtypeEnum, errorCode)) {
                return
            }
            HmLogUtils.i(
                TAG,
                "onMediaStreamState onError errorCode:$errorCode vodType = $vodtypeEnum streamId = $streamID"
            )
            if (streamID == AudioDevice.getInstance().revStreamId && (ErrorEnum.ERR_SPEAK_LIMIT.intValue() == errorCode || ErrorEnum.ERR_FULL.intValue() == errorCode)) {
                playCB?.onPlayState(streamID, vodtypeEnum, errorCode)
            } else {
                playCB?.onPlayState(streamID, vodtypeEnum, errorCode)
            }
        }

        override fun onError(errorCode: Int) {

        }

        override fun onSuccess(streamID: Int, vodtypeEnum: VODTypeEnum, code: Int) {
            if (handleAutoSwitch(vodtypeEnum, code)) {
                return
            }
            val revStreamId = AudioDevice.getInstance().revStreamId
            // AudioDevice's rev stream reports through this same callback, so it is kept out of
            // the video channel logic below.
            val isRevStream = streamID == revStreamId
            HmLogUtils.i(
                TAG,
                "onMediaStreamState onSuccess code:$code vodType = $vodtypeEnum mStreamId = $mStreamId currStreamId = $currStreamId streamID = $streamID revStreamId = $revStreamId isRevStream = $isRevStream"
            )

            // Only the first success for a new video stream id is handled; e.g. with currStreamId
            // 5, a CREATE for stream 7 sets it to 7 and starts readyDecode, while a second success
            // for 7 only reaches playCB.
            if (currStreamId != streamID && !isRevStream) {
                currStreamId = streamID
                when (vodtypeEnum) {
                    VODTypeEnum.CREATE -> {
                        // 已经建立链接了
                        streamCreateCB?.onStreamChannelCreated()
                        mediaCallBack?.onStreamChannelCreated()
                        // readyDecode only launches a coroutine that waits for the mutex, so this
                        // native callback returns at once.
                        readyDecode()
                    }

                    else -> {
                    }
                }
            }
            if (isRevStream && (ErrorEnum.ERR_SPEAK_LIMIT.intValue() == code || ErrorEnum.ERR_FULL.intValue() == code)) {
                playCB?.onPlayState(streamID, vodtypeEnum, code)
            } else {
                playCB?.onPlayState(streamID, vodtypeEnum, code)
            }
        }
    }

    /**
     * 启动云流或卡录像流
     * @param startTime 开始时间
     * @param callback 回放时候时间戳回调
     */
    fun startCloudOrCardStream(
        startTime: String,
        callback: TimeStampChangedCallback?,
        listener: OnCreateStreamListener?
    ) {
        // Passes an empty end time, leaving its conversion to handleTimeToStamp.
        startCloudOrCardStream(startTime, "", callback, listener)
    }

    /**
     * 启动云流
     * @param startTime 开始时间
     * @param callback 回放时候时间戳回调
     */
    fun startCloudStream(
        startTime: String,
        callback: TimeStampChangedCallback?,
        listener: OnCreateStreamListener?
    ) {
        startCloudStream(startTime, "", callback, listener)
    }

    /**
     * 启动录像流
     * @param startTime 开始时间
     * @param callback 回放时候时间戳回调
     */
    fun startRecordStream(
        startTime: String,
        callback: TimeStampChangedCallback?,
        listener: OnCreateStreamListener?
    ) {
        startRecordStream(startTime, "", callback, listener)
    }

    fun startCloudOrCardStream(
        startTime: String,
        endTime: String,
        callback: TimeStampChangedCallback?,
        listener: OnCreateStreamListener?
    ) {
        // Runs asynchronously, so mStreamId may still hold the previous stream's id when this call
        // returns.
        scope.launch {
            mutex.withLock {
                endTimeStamp = handleTimeToStamp(endTime)
                if (mStreamId > 0) {
                    HmLogUtils.i(
                        TAG,
                        "startCloudOrCardStream stopStream mStreamId = $mStreamId"
                    )
                    // The decode loop is cancelled and joined before the stream closes, so no
                    // decode pass runs against helpers whose stream is being closed.
                    val decodeJobToJoin = cancelDecodePolling()
                    awaitDecodePollingExit(decodeJobToJoin)
                    _asyncStopStream()
                }
                // After a stop above, cancelDecodePolling has cleared the timeout, so a fresh
                // deadline starts here; otherwise a timeout still running is kept.
                startTimeOut()
                pauseRecordStreamTag = false
                timeStampChangedCallback = callback
                streamType = STREAM_TYPE_RECORD
                // Camera flag 0 is passed here, while the cloud and record paths pass
                // getOpenCameraFlag.
                mStreamId =
                    HMViewerSdk.getInstance().streamInstance.openCloudOrCardStream(
                        deviceId,
                        0,
                        startTime
                    )
                // Helpers get the new id before the state task is registered, so readyDecode finds
                // them already pointed at this stream.
                decodeHelperSetStreamId()
                HmLogUtils.i(
                    TAG,
                    "startCloudOrCardStream deviceId = $deviceId mStreamId = $mStreamId startTime = $startTime endTimeStamp = $endTimeStamp"
                )
                val baseTask = BaseTask(
                    mStreamId,
                    BaseTask.TASK_TYPE_STREAM,
                    mediaStreamStateCallback
                )
                // Registering the task routes this stream's CREATE success to
                // mediaStreamStateCallback, which starts decoding.
                NativeInternal.getInstance().addCallback(mStreamId, baseTask)
                AudioDevice.getInstance().addStreamId(mStreamId)
                // A child coroutine on the main thread; it does not hold the mutex and may run
                // after the lock has been released.
                launch(Dispatchers.Main) {
                    MSStreamManagerStartCloudOrCardStream(listener, this@MSStreamManager).run()
                }
            }
        }
    }

    fun startCloudStream(
        startTime: String,
        endTime: String,
        callback: TimeStampChangedCallback?, listener: OnCreateStreamListener?
    ) {
        scope.launch {
            mutex.withLock {
                endTimeStamp = handleTimeToStamp(endTime)
                if (mStreamId > 0) {
                    HmLogUtils.i(
                        TAG,
                        "startCloudStream stopStream mStreamId = $mStreamId"
                    )
                    val decodeJobToJoin = cancelDecodePolling()
                    awaitDecodePollingExit(decodeJobToJoin)
                    _asyncStopStream()
                }
                startTimeOut()
                pauseRecordStreamTag = false
                timeStampChangedCallback = callback
                streamType = STREAM_TYPE_CLOUD
                mStreamId =
                    HMViewerSdk.getInstance().streamInstance.openCloudStream(
                        deviceId,
                        getOpenCameraFlag(),
                        startTime
                    )
                decodeHelperSetStreamId()
                HmLogUtils.i(
                    TAG,
                    "startCloudStream deviceId = $deviceId mStreamId = $mStreamId startTime = $startTime endTimeStamp = $endTimeStamp"
                )
                // Only the cloud path checks the encoding right after opening, using camera id 0;
                // the record paths leave it to readyDecode.
                val camID = 0
                checkEncType(mStreamId, camID)
                val baseTask = BaseTask(
                    mStreamId,
                    BaseTask.TASK_TYPE_STREAM,
                    mediaStreamStateCallback
                )
                NativeInternal.getInstance().addCallback(mStreamId, baseTask)
                AudioDevice.getInstance().addStreamId(mStreamId)
                launch(Dispatchers.Main) {
                    MSStreamManagerStartCloudStream(listener, this@MSStreamManager).run()
                }
            }
        }
    }

    fun startRecordStream(
        startTime: String,
        endTime: String,
        callback: TimeStampChangedCallback?,
        listener: OnCreateStreamListener?
    ) {
        scope.launch {
            mutex.withLock {
                endTimeStamp = handleTimeToStamp(endTime)
                if (mStreamId > 0) {
                    HmLogUtils.i(
                        TAG,
                        "startRecordStream stopStream mStreamId = $mStreamId"
                    )
                    val decodeJobToJoin = cancelDecodePolling()
                    awaitDecodePollingExit(decodeJobToJoin)
                    _asyncStopStream()
                }
                startTimeOut()
                pauseRecordStreamTag = false
                timeStampChangedCallback = callback
                streamType = STREAM_TYPE_RECORD
                mStreamId =
                    HMViewerSdk.getInstance().streamInstance.openRecordStream(
                        deviceId,
                        getOpenCameraFlag(),
                        startTime
                    )
                decodeHelperSetStreamId()
                HmLogUtils.i(
                    TAG,
                    "startRecordStream deviceId = $deviceId mStreamId = $mStreamId startTime = $startTime endTimeStamp = $endTimeStamp"
                )
                val baseTask = BaseTask(
                    mStreamId,
                    BaseTask.TASK_TYPE_STREAM,
                    mediaStreamStateCallback
                )
                NativeInternal.getInstance().addCallback(mStreamId, baseTask)
                AudioDevice.getInstance().addStreamId(mStreamId)
                launch(Dispatchers.Main) {
                    MSStreamManagerStartRecordStream(listener, this@MSStreamManager).run()
                }
            }
        }
    }

    /**
     * Caller holds the mutex and has already stopped decoding; this unregisters callbacks and the
     * P2P listener, releases audio, closes every helper's stream and marks no stream with 0,
     * returning at once when none is open.
     */
    private fun _asyncStopStream() {
        if (mStreamId <= 0) return
        stopVideoRateTimer()
        NativeInternal.getInstance().removeCallback(mStreamId)
        NativeInternal.getInstance().removeDeviceP2PStatusListener(deviceP2PListener)
        AudioDevice.getInstance().removeStreamId(mStreamId)
        AudioDevice.getInstance().releaseAudio()
        snapshotDecodeHelpers().forEach { (_, helper) -> helper.closeStreamAndDecode() }
        HmLogUtils.i(TAG, "_asyncStopStream mStreamId = $mStreamId")
        mStreamId = 0
    }

    /**
     * Joins the given job, or the pending one when none is given, then clears pendingDecodeStopJob
     * only if it still refers to that job, so a newer pending job recorded meanwhile is kept.
     */
    private suspend fun awaitDecodePollingExit(target: Job? = null) {
        val job = target ?: synchronized(decodeStateLock) { pendingDecodeStopJob }
        job?.cancelAndJoin()
        synchronized(decodeStateLock) {
            if (pendingDecodeStopJob === job) {
                pendingDecodeStopJob = null
            }
        }
    }

    /**
     * 停止定时解码及超时任务，返回需要等待退出的解码任务。
     */
    private fun cancelDecodePolling(): Job? {
        // decodeTimer is swapped out and recorded as pending under the lock, so a later
        // awaitDecodePollingExit without an argument can still find it; cancellation is only
        // requested here, not awaited.
        val running =
            synchronized(decodeStateLock) {
                val job = decodeTimer
                decodeTimer = null
                if (job != null) {
                    pendingDecodeStopJob = job
                }
                job
            }
        running?.cancel()
        openStreamTimeOut?.cancel()
        openStreamTimeOut = null
        return running
    }

    /**
     * 只停止定时解码，不取消超时任务。
     */
    private fun cancelDecodeTimerOnly(): Job? {
        // startDecode uses this so restarting the decode loop keeps the open-stream timeout
        // running.
        val running =
            synchronized(decodeStateLock) {
                val job = decodeTimer
                decodeTimer = null
                if (job != null) {
                    pendingDecodeStopJob = job
                }
                job
            }
        running?.cancel()
        return running
    }


    /**
     * 检查编码格式
     */
    private fun checkEncType(streamId: Int, camID: Int): Boolean {
        // 检查流类型
        if (videoEncType == VideoEncTypeEnum.UNKNOWN) {
            // 避免编码格式为空的情况
            val desc = StreamDescBean()
            // The native descriptor fills desc; if its encoding is still UNKNOWN, the device's
            // first configured streamer is used instead.
            NativeMediaPlayer.INSTANCE.getStreamDesc(camID, streamId, desc)
            videoEncType = desc.videoParam.encodeType
            // 如果查询不到，尝试读设备配置
            if (videoEncType == VideoEncTypeEnum.UNKNOWN) {
                videoEncType = getVideoEncType()
            }
        }
        return videoEncType != VideoEncTypeEnum.UNKNOWN
    }

    /**
     * Each helper prepares with the decode rate and stream type; with exactly one surface, a
     * returned angle is sent to angleChangedCallback on the main thread.
     */
    private fun createDecoder() {
        snapshotDecodeHelpers().forEach { (_, helper) ->
            val param = helper.readyDecode(threadSpeed, this.streamType)
            if (mSurfaceList.size == 1 && param != null) {
                CoroutineScope(Dispatchers.Main).launch {
                    angleChangedCallback?.onAngleChanged(param.angle)
                }
            }
        }
    }

    /**
     * 解码数据
     */
    private fun decodeData(): DecodeResult {
        // Polls every helper once and returns camera 0's result; SparseArray keeps keys ascending,
        // so when camera 1 is still caching, camera 0's result is returned with timeStamp -1 and
        // the first-frame event waits.
        var decodeResult = DecodeResult()
        var decodeSuccess = true
        snapshotDecodeHelpers().forEach { (id, helper) ->
            val result = helper.decodeData()
            // 解码第一路的数据戳返回
            if (id == 0) {
                decodeResult = result
            }
            // 如果有数据
            if (result.hasData) {
                // Summed for the rate timer started after the first frame.
                videoRate += result.frameLen
            }
            // 如果缓存解码未成功
            if (!helper.cacheDecodeSuccess) {
                decodeResult.timeStamp = -1
                decodeSuccess = false
            }
        }

        // Runs once per startDecode, which resets isFirstShow; with no helpers at all
        // decodeSuccess stays true, so the event still fires, and the open timeout is cancelled
        // either way.
        if (!isFirstShow && decodeSuccess) {
            isFirstShow = true
            CoroutineScope(Dispatchers.Main).launch {
                firstFrameShowCB?.onFirstVideoFrameShow()
                mediaCallBack?.onFirstVideoFrameShow()
                startVideoRateTimer()
                HmLogUtils.i(TAG, "onFirstVideoFrameShow \u8d85\u65f6Job\u5173\u95ed")
            }
            // 首次解码成功时，关闭超时定时器
            openStreamTimeOut?.cancel()
        }
        return decodeResult
    }


    fun startMute() {
        // Pauses AudioDevice playback only; the video stream keeps decoding.
        AudioDevice.getInstance().pauseAudioPlay()
    }

    /**
     * 停止视频播放
     */
    fun stopStream() {
        // Retry jobs are cancelled even with no stream open; the teardown then waits for the
        // decode job to exit and for the mutex, so the stream is still open when this returns.
        mJobs.forEach { it.cancel() }
        mJobs.clear()
        if (mStreamId <= 0) {
            return
        }
        val pollingJob = cancelDecodePolling()
        scope.launch {
            awaitDecodePollingExit(pollingJob)
            mutex.withLock {
                _asyncStopStream()
            }
        }
    }

    fun stopMute() {
        AudioDevice.getInstance().resumeAudioPlay()
    }

    /**
     * 启动实时视频流
     * @param realStreamIndex 码流编号，-1 代表自动切换
     * @param callback 说话强度回调
     */
    fun startRealTimeStream(
        realStreamIndex: Int,
        callback: TalkVolumeCallback?,
        listener: OnCreateStreamListener?
    ) {
        // Index -1 selects auto mode, which opens stream index 0 first.
        startRealTimeStreamInternal(
            realStreamIndex,
            callback,
            listener,
            realStreamIndex == AUTO_STREAM_INDEX
        )
    }

    /**
     * Also called by handleAutoSwitch with an explicit index and isAutoMode true, so auto mode
     * survives a switch.
     */
    private fun startRealTimeStreamInternal(
        realStreamIndex: Int,
        callback: TalkVolumeCallback?,
        listener: OnCreateStreamListener?,
        isAutoMode: Boolean
    ) {
        scope.launch {
            mutex.withLock {
                // Maps -1 to index 0; any other index passes through.
                val targetStreamIndex = getRealStreamIndex(realStreamIndex)
                endTimeStamp = -1
                if (mStreamId > 0) {
                    HmLogUtils.i(TAG, "stopStream in startRealTimeStream")
                    val decodeJobToJoin = cancelDecodePolling()
                    awaitDecodePollingExit(decodeJobToJoin)
                    _asyncStopStream()
                }
                startTimeOut()
                pauseRecordStreamTag = false
                streamIndex = targetStreamIndex
                isAutoStreamMode = isAutoMode
                // Stored so switchStream and auto-switching can restart with the same callback and
                // listener.
                talkVolumeCB = callback
                createStreamListener = listener
                AudioDevice.getInstance().setTalkVolumeCallback(deviceId, callback)
                HmLogUtils.i(
                    TAG,
                    "startRealTimeStream deviceId = $deviceId streamIndex = $targetStreamIndex isAutoMode = $isAutoMode"
                )
                streamType = STREAM_TYPE_REALTIME
                // Only live streams listen for P2P status; _asyncStopStream and release remove the
                // listener.
                NativeInternal.getInstance().addDeviceP2PStatusListener(deviceP2PListener)
                // hasVideo true allows openStream to schedule one delayed retry.
                openStream(targetStreamIndex, true)
                // Registers the state task for the id just opened, replacing any earlier live
                // task.
                setLiveStream()
                launch(Dispatchers.Main) {
                    MSStreamManagerStartRealTimeStreamInternal(listener, this@MSStreamManager).run()
                }
            }
        }
    }

    private fun getRealStreamIndex(index: Int): Int {
        return if (index == AUTO_STREAM_INDEX) AUTO_MODE_DEFAULT_STREAM_INDEX else index
    }

    /**
     * 开启超时定时器
     */
    private fun startTimeOut() {
        // A timeout still running is left alone, so repeated starts share one deadline; when it
        // fires it reports TIME_OUT with CREATE to playCB and calls stopStream, and it runs in its
        // own scope, so only the openStreamTimeOut reference can cancel it.
        if (openStreamTimeOut != null && openStreamTimeOut!!.isActive) {
            return
        }
        openStreamTimeOut?.cancel()
        openStreamTimeOut = CoroutineScope(Dispatchers.Default).launch {
            delay(timeoutMillSec)
            playCB?.onPlayState(
                mStreamId,
                VODTypeEnum.CREATE,
                ErrorEnum.TIME_OUT.intValue()
            )// 超时
            HmLogUtils.i(
                TAG,
                "TIME_OUT stopStream mStreamId = $mStreamId"
            )
            stopStream()
        }
    }

    /**
     * Replaced by setSurfaceList; createDecoder uses its size to decide whether to forward the
     * angle.
     */
    private var mSurfaceList = mutableListOf<SingleGLSurfaceViewV2>()
    /**
     * One helper per camera id; several surfaces with the same camera id share a helper as extra
     * renders.
     */
    private val decodeHelperMap = SparseArray<DecodeFrameHelper>()

    /**
     * Copies key/helper pairs under the lock so callers can call into helpers without holding it;
     * order follows SparseArray's ascending keys.
     */
    private fun snapshotDecodeHelpers(): List<Pair<Int, DecodeFrameHelper>> = synchronized(decodeHelperLock) {
        buildList {
            var index = 0
            while (index < decodeHelperMap.size()) {
                add(decodeHelperMap.keyAt(index) to decodeHelperMap.valueAt(index))
                index++
            }
        }
    }

    /**
     * Run after each open so every helper points at the current mStreamId.
     */
    private fun decodeHelperSetStreamId() {
        snapshotDecodeHelpers().forEach { (_, helper) -> helper.setStreamId(mStreamId) }
    }

    private fun detachDecodersFromSurfaces() {
        snapshotDecodeHelpers().forEach { (_, helper) -> helper.detachAllRenders() }
    }

    /**
     * For each view, reuses the helper for its camera id or creates one, attaches the view's
     * render and decode callback, and turns on human tracking and the drag-track callback when the
     * view asks; helpers for cameras missing from the list are kept.
     */
    fun setSurfaceList(surfaceList: MutableList<SingleGLSurfaceViewV2>) {
        mSurfaceList = surfaceList
        surfaceList.forEach { view ->
            val camId = view.currCamId
            val current = synchronized(decodeHelperLock) { decodeHelperMap.get(camId) }
            if (current == null) {
                val helper = DecodeFrameHelper(camId, view.sharedHardData)
                helper.addRender(view.mRender, view.decodeCallback)
                Log.i(TAG, "create DecodeFrameHelper camId = ${view.currCamId}")
                if (view.mHumanTrackFlag) {
                    helper.needReqHumanTrack = true
                }
                if (view.enableDragTrackBlock) {
                    // A view with enableDragTrackBlock must supply onXStartChanged, or the !!
                    // throws.
                    helper.setMergeHorCB(view.onXStartChanged!!)
                }
                synchronized(decodeHelperLock) { decodeHelperMap.put(camId, helper) }
            } else {
                current.addRender(view.mRender, view.decodeCallback)
                if (view.mHumanTrackFlag) {
                    current.needReqHumanTrack = true
                }
                if (view.enableDragTrackBlock) {
                    current.setMergeHorCB(view.onXStartChanged!!)
                }
                Log.i(TAG, "DecodeFrameHelper addRender = ${view.currCamId}")
            }
        }
    }

    @Suppress("EnumValuesSoftDeprecate")
    private fun getVideoEncType(): VideoEncTypeEnum {
        val config = HMViewerSdk.getInstance().newDeviceConfigInstance().getCameraInfo(deviceId)
        val streamerList = config.streamerList
        streamerList ?: return VideoEncTypeEnum.UNKNOWN
        if (streamerList.isEmpty()) return VideoEncTypeEnum.UNKNOWN
        val streamBean = streamerList[0] ?: return VideoEncTypeEnum.UNKNOWN

        return streamBean.videoParam.encodeType
    }


    /**
     * 开启解码
     */
    private fun startDecode() {
        // The previous loop is only cancelled here; the new job joins it first, so two loops do
        // not decode at the same time.
        val previousJob = cancelDecodeTimerOnly()

        // Cleared so the next successful decode fires the first-frame callbacks again.
        isFirstShow = false

        val repeatMillSec = (1000L / threadSpeed.toLong())
        HmLogUtils.i(TAG, "startDecode thread repeatMill = $repeatMillSec")
        // LAZY start lets decodeTimer be published under the lock before the body runs, so a
        // cancel arriving in between still reaches this job.
        val nextDecodeJob = scope.launch(start = CoroutineStart.LAZY) {
            // 等待上一条解码任务退出
            awaitDecodePollingExit(previousJob)
            // 解码主循环
            while (isActive) {
                val lastTime = System.currentTimeMillis()
                val decodeResult = decodeData()
                // Each result is posted to the main thread as its own coroutine, so the loop does
                // not wait for rendering.
                CoroutineScope(Dispatchers.Main).launch {
                    MSStreamManagerStartDecode(decodeResult, this@MSStreamManager).run()
                }
                val time = getSmoothModeSleepMS(decodeResult, lastTime)
                // A pacing time of 0 or less falls back to the fixed poll period.
                delay(if (time <= 0) repeatMillSec else time)
            }
        }
        synchronized(decodeStateLock) {
            decodeTimer = nextDecodeJob
        }
        nextDecodeJob.start()
    }

    /**
     * 计算平滑播放时的休眠时长
     */
    private fun getSmoothModeSleepMS(decodeResult: DecodeResult, lastTime: Long): Long {
        // 实时流&时间戳正常
        if (streamType != STREAM_TYPE_REALTIME || decodeResult.startSpeed || decodeResult.timeStamp == -1 || videoParam == null) {
            // Pacing applies only to a live stream with a valid timestamp, known video parameters
            // and no startSpeed flag; every other case uses the fixed poll period.
            return 0L
        }
        // Example at frameRate 16: time starts at 62, a 100 gap raises it to 100, 8 buffered
        // frames (at least 16 / 2) cut it to 45, and a 5 ms pass leaves a 40 ms sleep.
        var time = 1000 / frameRate.toLong()
        // 当前时间戳
        val timeStamp = decodeResult.timeStamp
        // 根据时间戳和帧率来升级时间
        val remainFrameCount = decodeResult.remainFrameCount
        val realTime = System.currentTimeMillis() - lastTime
        // The first frame has no predecessor, so its gap counts as 0; later gaps are capped at
        // 200.
        var stampInterval: Long = when (decodeLastTsp == 0L) {
            true -> 0
            else -> min(timeStamp - decodeLastTsp, 200L)
        }
        decodeLastTsp = timeStamp.toLong()
        // 取时间戳间隔
        if (time < stampInterval) {
            time = stampInterval
        }
        // 根据缓存帧数 * 时间戳来调整
        if (remainFrameCount >= frameRate) {
            time /= 4L
        } else if (remainFrameCount >= (frameRate / 2)) {
            time = (time * 0.45F).toLong()
        } else if (remainFrameCount >= (frameRate / 3)) {
            time = (time * 0.65F).toLong()
        }
        // 当前速度大于视频种类速度时，就休眠让他减速
        return if (time > realTime) time - realTime else 0
    }




    /**
     * Reinterprets the 32-bit pattern as unsigned, e.g. -1 becomes 4294967295.
     */
    internal fun getUnsignedInt(value: Int): Long {
        return value.toLong() and 0xFFFFFFFFL
    }

    /**
     * Streamers are sorted by descending streamId; e.g. ids [2, 1, 0] with current 1: code 1 moves
     * to id 2 and code 0 to id 0, while at either end the clamp returns the current id; null comes
     * back for fewer than two streamers, an unknown current index or another code.
     */
    private fun getAutoSwitchTargetStreamIndex(switchCode: Int): Int? {
        val streamers = HMViewerSdk.getInstance().newDeviceConfigInstance()
            .getCameraInfo(deviceId).streamerList
            .orEmpty()
            .sortedByDescending { it.streamId }
        if (streamers.size < 2) return null

        val currentIndex = streamers.indexOfFirst { it.streamId == streamIndex }
        if (currentIndex < 0) return null

        val targetIndex = when (switchCode) {
            AUTO_SWITCH_TO_HIGH -> (currentIndex - 1).coerceAtLeast(0)
            AUTO_SWITCH_TO_LOW -> (currentIndex + 1).coerceAtMost(streamers.lastIndex)
            else -> return null
        }
        return streamers[targetIndex].streamId
    }

    /**
     * Returns true for every AUTOSWITCH event so callers drop it; a switch happens only in auto
     * mode on a live stream with a target other than streamIndex, and restarts the live stream in
     * auto mode with the stored callback and listener.
     */
    private fun handleAutoSwitch(vodType: VODTypeEnum?, switchCode: Int): Boolean {
        if (vodType != VODTypeEnum.AUTOSWITCH) {
            return false
        }
        HmLogUtils.i(
            TAG,
            "handleAutoSwitch switchCode:$switchCode streamIndex:$streamIndex isAutoStreamMode:$isAutoStreamMode"
        )
        if (!isAutoStreamMode || streamType != STREAM_TYPE_REALTIME) {
            return true
        }
        val targetStreamIndex = getAutoSwitchTargetStreamIndex(switchCode) ?: return true
        if (targetStreamIndex == streamIndex) {
            return true
        }
        autoStreamSwitchCallback?.invoke(targetStreamIndex)
        startRealTimeStreamInternal(
            targetStreamIndex,
            talkVolumeCB,
            createStreamListener,
            true
        )
        return true
    }


    /**
     * Opens a live stream only when none is open, then settles the encoding; a -1 id or an
     * encoding still UNKNOWN schedules one retry after 1000 ms on the main thread with hasVideo
     * false, so retries do not chain.
     */
    internal fun openStream(index: Int, hasVideo: Boolean) {
        if (mStreamId <= 0) {
            val flag = getOpenCameraFlag()
            mStreamId =
                HMViewerSdk.getInstance().streamInstance.openLiveStream(
                    deviceId,
                    1,
                    flag,
                    index,
                    isAutoStreamMode
                )
            decodeHelperSetStreamId()
            HmLogUtils.i(
                TAG,
                "openStream streamId = $mStreamId openCameraFlag = $flag streamIndex = $index isAutoMode = $isAutoStreamMode"
            )
        }
        val camID = HMViewerSdk.getInstance().newDeviceConfigInstance().getCameraID(deviceId, true)
        // A real id with a known encoding needs no retry.
        if (mStreamId != -1 && checkEncType(mStreamId, camID)) {
            return
        }

        if (
            hasVideo &&
            (mStreamId == -1 ||
                videoEncType == VideoEncTypeEnum.UNKNOWN)
        ) {
            mJobs.add(CoroutineScope(Dispatchers.Default).launch {
                delay(1000L)
                launch(Dispatchers.Main) {
                    val previousStreamId = mStreamId
                    openStream(index, false)
                    // The state task is registered again only when the retry produced a different
                    // stream id.
                    if (mStreamId != previousStreamId) {
                        setLiveStream()
                    }
                }
            })
        }
    }

    private fun getOpenCameraFlag(): Int {
        // The result is the camera flag passed to openLiveStream, openCloudStream and
        // openRecordStream: 65535 with more than one camera and work type 0, otherwise 0.
        val cameraConfig = HMViewerSdk.getInstance().newDeviceConfigInstance().getCameraConfig(deviceId)
        return if (
            cameraConfig.cameraCount > 1 &&
            cameraConfig.cameraWorkType == 0
        ) {
            65535
        } else {
            0
        }
    }

    /**
     * 解码器准备
     */
    private fun readyDecode() {
        // Runs after channel creation under the mutex; it settles the encoding from the
        // descriptor, then the device config, and passes it to the SDK even when UNKNOWN; without
        // a descriptor no decoder starts and the open timeout is left to fire.
        scope.launch {
            mutex.withLock {
                val camID =
                    HMViewerSdk.getInstance().newDeviceConfigInstance().getCameraID(deviceId, true)
                val streamInstance = HMViewerSdk.getInstance().streamInstance
                val streamDesc = streamInstance
                    .getStreamDesc(mStreamId, camID)
                if (
                    videoEncType == VideoEncTypeEnum.UNKNOWN
                ) {
                    videoEncType = streamDesc?.videoParam?.encodeType ?: VideoEncTypeEnum.UNKNOWN
                    if (videoEncType == VideoEncTypeEnum.UNKNOWN) {
                        // 读取设备配置中的编码格式
                        videoEncType = getVideoEncType()
                    }
                }
                streamInstance.setVideoEncType(videoEncType)
                HmLogUtils.i(
                    TAG,
                    "readyDecode videoEncType:$videoEncType  streamDesc = $streamDesc  mStreamId = $mStreamId"
                )
                if (streamDesc != null) {
                    videoParam = streamDesc.videoParam
                    val rate =
                        if (videoParam != null) videoParam!!.frameRate else 15
                    // Example: a reported rate of 0 or 60 becomes 15, while 25 is kept.
                    frameRate =
                        if (rate != 0 && rate <= 50) rate else 15

                    smoothSleepMS = (1000L / frameRate).toInt()
                    createDecoder()
                    val audioParamBean = streamDesc.audioParam
                    AudioDevice.getInstance().setAudioParam(audioParamBean)
                    startDecode()
                }
            }
        }
    }

    /**
     * 切换直播流
     */
    fun switchStream(index: Int) {
        HmLogUtils.i(TAG, "switchStream streamIndex:$index")
        // Live only; restarting through startRealTimeStream means index -1 turns auto mode back on
        // and any other index turns it off.
        if (streamType != STREAM_TYPE_REALTIME) {
            HmLogUtils.e(TAG, "switchStream only support realtime streaming")
            return
        }
        startRealTimeStream(index, talkVolumeCB, createStreamListener)
    }



    private var liveStreamTask: BaseTask? = null

    /**
     * Cancels the previous live task and detaches its id from AudioDevice before registering a
     * fresh task for mStreamId, so only the latest live task is held here.
     */
    private fun setLiveStream() {
        liveStreamTask?.let {
            AudioDevice.getInstance().removeStreamId(it.taskId)
            it.cancelRequest()
        }
        val baseTask =
            BaseTask(mStreamId, BaseTask.TASK_TYPE_STREAM, mediaStreamStateCallback)
        liveStreamTask = baseTask
        NativeInternal.getInstance().addCallback(mStreamId, baseTask)
        AudioDevice.getInstance().addStreamId(mStreamId)
    }

    /**
     * 开始对讲
     */
    fun startTalk() {
        // 使用核心库本身带的音频对讲
        AudioDevice.getInstance().resumeAudioRecord(mediaStreamStateCallback)
    }

    /**
     * 停止对讲
     */
    fun stopTalk() {
        // Pauses AudioDevice recording; the stream and decoding stay open.
        AudioDevice.getInstance().pauseAudioRecord()
    }

    /**
     * 开始本地录制
     */
    fun startLocalRecord(
        filePath: String?,
        listener: IRecordMP4Listener?,
        callback: Runnable?
    ) {
        // Results arrive asynchronously through sdkRecordMp4Listener, which forwards to the
        // listener stored here; recording is bound to whatever mStreamId holds at call time.
        recordMP4Listener = listener
        HmLogUtils.i(TAG, "startRecord streamId:$mStreamId,filePath:$filePath")
        HMViewerSdk.getInstance().streamInstance.startRecordLiveStreamWithHandle(mStreamId, filePath)
    }

    /**
     * 停止本地录制
     */
    fun stopLocalRecord() {
        HmLogUtils.i(TAG, "stopRecord streamId:$mStreamId")
        HMViewerSdk.getInstance().streamInstance.stopRecordLiveStreamWithHandle(mStreamId)
    }

    /**
     * Re-posts itself to the main thread when called elsewhere; it then stops decoding and the
     * timeout, detaches renders, destroys each view while logging and skipping failures, and
     * clears the surface list, but leaves the stream open.
     */
    fun preparePlatformViewDispose(surfaceViews: List<SingleGLSurfaceViewV2>) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post {
                preparePlatformViewDispose(surfaceViews)
            }
            return
        }
        val decodeJobToJoin = cancelDecodePolling()
        detachDecodersFromSurfaces()
        surfaceViews.forEach { view ->
            try {
                view.destroy()
            } catch (e: Exception) {
                HmLogUtils.e(TAG, "preparePlatformViewDispose destroy: ${e.message}")
            }
        }
        mSurfaceList.clear()
        scope.launch {
            awaitDecodePollingExit(decodeJobToJoin)
        }
    }

    /**
     * 结束播放并释放资源
     */
    fun release() {
        // Decoding stops and renders detach at once; the rest runs under the mutex after the loop
        // exits, removing native listeners, destroying audio, cancelling retries, releasing
        // helpers and clearing every callback.
        val decodeJobToJoin = cancelDecodePolling()
        detachDecodersFromSurfaces()
        scope.launch {
            awaitDecodePollingExit(decodeJobToJoin)
            mutex.withLock {
                stopVideoRateTimer()
                NativeInternal.getInstance().removeRecordMP4Listener(sdkRecordMp4Listener)
                NativeInternal.getInstance().removeCallback(mStreamId)
                NativeInternal.getInstance().removeDeviceP2PStatusListener(deviceP2PListener)
                AudioDevice.getInstance().removeStreamId(mStreamId)
                AudioDevice.getInstance().releaseAudio()
                AudioDevice.getInstance().destroyAudio()
                val iterator = mJobs.listIterator()
                while (iterator.hasNext()) {
                    iterator.next().cancel()
                    iterator.remove()
                }
                // The map is copied and cleared in one hold of the lock; snapshotDecodeHelpers
                // takes the same lock again, which JVM monitors allow.
                val helpers = synchronized(decodeHelperLock) {
                    val snapshot = snapshotDecodeHelpers()
                    decodeHelperMap.clear()
                    snapshot
                }
                helpers.forEach { (_, helper) -> helper.release() }
                mStreamId = 0
                streamCreateCB = null
                firstFrameShowCB = null
                playCB = null
                mediaCallBack = null
                talkVolumeCB = null
                timeStampChangedCallback = null
                recordMP4Listener = null
                autoStreamSwitchCallback = null
                HmLogUtils.i(TAG, "release")
            }
        }
    }

    /**
     * 启动倍速播放
     *
     * @param forward    是否是顺序
     * @param videoSpeed 倍数
     */
    fun startStreamPlayScale(forward: Boolean, videoSpeed: Double) {
        if (streamType == STREAM_TYPE_REALTIME) {
            HmLogUtils.i(TAG, "startStreamPlayScale only support record streaming & cloud streaming")
            return
        }
        if (videoSpeed <= 0) {
            HmLogUtils.i(TAG, "startStreamPlayScale videoSpeed can not <= 0")
            return
        }
        if (mStreamId > 0) {
            // Forward maps to -1 and backward to 1; each helper then receives the same speed.
            HmSdk.sdkInstance.streamInstance.setStreamPlayScale(
                mStreamId,
                if (forward) -1 else 1,
                videoSpeed
            )
            snapshotDecodeHelpers().forEach { (_, helper) -> helper.startStreamPlayScale(videoSpeed) }
        }
    }

    fun activateVoice(application: Application) {
        // Binds audio to the current device and mStreamId, then hands the stored talk volume
        // callback to AudioDevice.
        AudioDevice.getInstance().activateVoice(
            application,
            deviceId,
            mStreamId
        )
        AudioDevice.getInstance().setTalkVolumeCallbackToFiled(talkVolumeCB)
    }

    fun pauseRecordStream() {
        if (streamType == STREAM_TYPE_REALTIME) {
            HmLogUtils.i(TAG, "pauseRecordStream only support record streaming & cloud streaming")
            return
        }
        HmLogUtils.i(TAG, "pauseRecordStream mStreamId:$mStreamId")
        // Ignored when no stream is open; the tag set here is cleared by resume and by every
        // start.
        if (mStreamId > 0) {
            pauseRecordStreamTag = true
            HMViewerSdk.getInstance().streamInstance.pauseStreamWithHandle(mStreamId)
        }
    }

    fun resumeRecordStream() {
        if (streamType == STREAM_TYPE_REALTIME) {
            HmLogUtils.i(TAG, "resumeRecordStream only support record streaming & cloud streaming")
            return
        }
        HmLogUtils.i(TAG, "resumeRecordStream mStreamId:$mStreamId")
        if (mStreamId > 0) {
            pauseRecordStreamTag = false
            HMViewerSdk.getInstance().streamInstance.resumeStreamWithHandle(mStreamId)
        }
    }

    private val deviceP2PListener = IDeviceP2PStatusListener { curDeviceId, status, code ->
        if (TextUtils.isEmpty(curDeviceId) || curDeviceId != deviceId) return@IDeviceP2PStatusListener
        if (code == 20001 || (code == 20020 && playCB != null)) {
            playCB?.onPlayState(mStreamId, VODTypeEnum.UNKNOWN, code)
        }
    }

    private fun startVideoRateTimer() {
        // Stopping first also zeroes videoRate, so each start counts from zero; startTimer is
        // given 1000 ms and its ticks post work to the main thread.
        stopVideoRateTimer()
        videoRateTimer = CoroutineScope(Dispatchers.Default).startTimer(1000L) {
            CoroutineScope(Dispatchers.Main).launch {
                MSStreamManagerStartVideoRateTimer(this@MSStreamManager).run()
            }
        }
    }

    private fun stopVideoRateTimer() {
        videoRate = 0L
        videoRateTimer?.cancel()
        videoRateTimer = null
    }

    /**
     * Must come before any start, since deviceId drives every SDK open and config lookup; a
     * threadSpeed above 60 is capped at 60, and a JPEG device throws IllegalArgumentException
     * after the fields are already set.
     */
    fun initStream(
        deviceId: String,
        timeoutMillSec: Long,
        threadSpeed: Int,
        streamCreateCB: StreamChannelCreatedCallback?,
        firstFrameShowCB: FirstVideoFrameShowCallback?,
        playCB: PlayCallback?
    ) {
        this.deviceId = deviceId
        this.timeoutMillSec = timeoutMillSec
        this.threadSpeed = threadSpeed
        this.streamCreateCB = streamCreateCB
        this.firstFrameShowCB = firstFrameShowCB
        this.playCB = playCB
        if (threadSpeed > 60) {
            this.threadSpeed = 60
        }
        // 检查流类型
        videoEncType = getVideoEncType()
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            throw IllegalArgumentException("此播放器现在不支持JPEG流")
        }
    }


    /**
     * STREAM_TYPE values fill streamType; AUTO_STREAM_INDEX -1 asks for auto mode, which opens
     * index AUTO_MODE_DEFAULT_STREAM_INDEX, and the AUTO_SWITCH codes are matched against
     * AUTOSWITCH event codes.
     */
    companion object {
        const val STREAM_TYPE_REALTIME = 0
        const val STREAM_TYPE_RECORD = 1
        const val STREAM_TYPE_CLOUD = 2

        private const val AUTO_STREAM_INDEX = -1
        private const val AUTO_SWITCH_TO_HIGH = 1
        private const val AUTO_SWITCH_TO_LOW = 0
        private const val AUTO_MODE_DEFAULT_STREAM_INDEX = 0
    }
}
