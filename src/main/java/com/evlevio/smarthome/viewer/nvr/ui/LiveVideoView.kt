/*
 * A RelativeLayout tile that shows one NVR channel in one of three ways: as a live stream (mode
 * 1), as playback of one day's locally stored recordings (mode 2), or, for an "Add" bean on
 * channel -4, as an add placeholder. Construction inflates the bound layout, builds deviceId as
 * prefix_channel, reads device state and the last saved frame, then posts startVideo. In mode 2,
 * startVideo pages the record list into videoList and plays from the first record's start. In mode
 * 1, it starts the real-time stream unless the camera is flagged closed. Touches on the children
 * go through one GestureDetector, which selects the tile, toggles the playback control bar and
 * forwards gestures to the registered callbacks. The selected bean's isSelect flag decides which
 * tile reports play time and first-frame events.
 */
package com.evlevio.smarthome.viewer.nvr.ui

import databinding.MultiplexedLiveVideoBinding

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioManager
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.evlevio.smarthome.viewer.api.DeviceHelper
import com.evlevio.smarthome.viewer.api.IZJViewerDevice
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.impl.ZJViewerSdkImpl
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView
import com.evlevio.smarthome.viewer.bean.config.CameraBean
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.evlevio.smarthome.viewer.bean.config.RecordBean
import com.evlevio.smarthome.viewer.callback.IRecordListCallback
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.SubDeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.VRMode
import com.evlevio.smarthome.viewer.nvr.callback.INVRVideoLongPressedCallback
import com.evlevio.smarthome.viewer.nvr.callback.IResultCallback
import com.evlevio.smarthome.viewer.nvr.callback.LiveVideoFristFrameCallback
import com.evlevio.smarthome.viewer.nvr.callback.OnGestureCallback
import com.evlevio.smarthome.viewer.util.EasySP
import com.evlevio.smarthome.viewer.nvr.utils.LiveUtils
import com.evlevio.smarthome.viewer.util.BaseDateUtil
import com.evlevio.smarthome.viewer.util.ZJUtil

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import storage.CareStorage

import resources.R

/**
 * The render view reports the first frame through onFirstVideoFrameShow. Child views share this
 * one click listener and one touch listener, so onClick and onTouch tell them apart by view id.
 */
class LiveVideoView : RelativeLayout, ZJMediaRenderView.FirstVideoFrameShowCallback, View.OnClickListener,
    View.OnTouchListener {
    /**
     * Page size for getLocalRecordList. A page that comes back full triggers another request if
     * its last record ends on currentDate.
     */
    private val pageNum = 30
    /**
     * Records collected for currentDate. Each mode-2 startVideo clears it, and startVideo(time)
     * reads it to check whether a requested time is covered.
     */
    private val videoList = ArrayList<RecordBean>()
    /**
     * Playback position as currentDate plus a time of day. Playback progress updates it, and
     * palyTimeCallback receives it.
     */
    private var currenPlayTime: String = ""
    /**
     * With 2, playVideo and startVideo use the record list and the record stream. Any other value
     * takes the real-time path, but isPreviewOffline is only computed for 1.
     */
    private var currenMultiplePlayMode = 1

    private var onGesture: GestureDetector? = null
    internal var mediaRenderView: ZJMediaRenderView? = null
    /**
     * Toggled by the quality button. currentStreamIndex also sets it, to true whenever it picks
     * index 1.
     */
    private var isHD = false
    private var recordVideoCallback: IResultCallback<String>? = null
    private var isFishCamera = false
    private var talkVolumeCallback: ZJMediaRenderView.TalkVolumeCallback? = null

    private var gestureCallback: OnGestureCallback<LiveVideoView>? = null
    private var longPressedCallback: INVRVideoLongPressedCallback? = null
    private var cameraInfo: CameraBean? = null
    private var slide_up_alpha_in: Animation? = null
    private var slide_up_alpha_out: Animation? = null
    /**
     * Passed as the second argument of startStreamPlayScale in setPlaySpeed.
     */
    var speedType = 1

    internal var dataBinding: MultiplexedLiveVideoBinding? = null
    /**
     * A full-size overlay added after the inflated layout, so its border drawable is drawn on top
     * to mark selection.
     */
    private var selectedView: View? = null

    private var currentDate: String = ""
    /**
     * Set by deviceStatusManage only for mode 2, from the parent device state; startVideo then
     * shows offline text instead of playing.
     */
    private var isPlayBackOffline = false
    private var isPreviewOffline = false
    private var groupId: String? = null
    /**
     * Set true by onFirstVideoFrameShow and false by stopVideo or by a seek that misses every
     * record. While it is true, initRanderView's error callback returns early.
     */
    internal var isVideoPlay = false

    var nvrSudevBean: NvrSubDevInfoBean? = null

    private var deviceInstant: IZJViewerDevice? = null
    var streamIndex = 0
    var sharePath: String? = null
    /**
     * Retries left for a failed record-list request; each retry lowers it, and a successful
     * response resets it to 3.
     */
    private var requestLocalRecordlistCount = 3
    /**
     * Pause state of record playback, flipped by the pause icon. onSingleTapUp ignores the control
     * bar while it is true.
     */
    private var pauseVideo = false
    private var deviceId: String? = null

    private var firstVideoFrameCallback: LiveVideoFristFrameCallback? = null
    private var palyTimeCallback: IResultCallback<String>? = null
    private var addedSubdeviceCallback: IResultCallback<NvrSubDevInfoBean?>? = null

    /**
     * Builds the view without XML attributes; the bean is required here.
     */
    constructor(
        context: Context,
        deviceIdPrefix: String?,
        nvrSudevBean: NvrSubDevInfoBean,
        playMode: Int
    ) : this(
        context, deviceIdPrefix, null, nvrSudevBean, playMode
    ) {
    }

    /**
     * With a null bean, the constructor shows addLayout and startVideo returns immediately.
     */
    constructor(context: Context) : this(
        context, null, null, null, 1
    )

    @JvmOverloads
    constructor(
        context: Context,
        deviceIdPrefix: String?,
        attrs: AttributeSet?,
        nvrSudevBean: NvrSubDevInfoBean?,
        currenMultiplePlayMode: Int
    ) : this(
        context, deviceIdPrefix, attrs, 0, nvrSudevBean,
        currenMultiplePlayMode
    )

    /**
     * Main constructor that every other constructor reaches.
     */
    @JvmOverloads
    constructor(
        context: Context,
        deviceIdPrefix: String?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        nvrSudevBean: NvrSubDevInfoBean?,
        currenMultiplePlayMode: Int
    ) : super(context, attrs, defStyleAttr) {
        this.currenMultiplePlayMode = currenMultiplePlayMode
        // Today's day string; record end times are compared against it while paging.
        currentDate = BaseDateUtil.getDay()
        dataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.multiplexed_live_video_layout, this, true
        )
        // selectedView is added after inflation so that it sits above the inflated content.
        selectedView = View(context)
        selectedView?.layoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        addView(selectedView)
        this.nvrSudevBean = nvrSudevBean
        if (nvrSudevBean != null) {
            // An "Add" bean on channel -4 becomes a placeholder: no device, render view or gesture
            // detector is set up, so onTouch returns false for it.
            if (nvrSudevBean.subDevName == "Add" && nvrSudevBean.channelID == -4) {
                dataBinding?.addLayout?.visibility = View.VISIBLE
            } else {
                // For example, prefix "abc" and channel 2 give "abc_2"; deviceStatusManage later
                // takes the part before the first '_' as the parent device id.
                deviceId = deviceIdPrefix + "_" + nvrSudevBean.channelID
                mediaRenderView = dataBinding?.renderView
                mediaRenderView?.enableGestureZoom(false)
                val imageView = dataBinding?.lastFrameImage
                if (imageView != null) {
                    // Shows the last saved frame until onFirstVideoFrameShow hides it.
                    LiveUtils.getLastNewBitmap(context, deviceId ?: "", imageView)
                }
                // initObject must run before initView, because deviceStatusManage and
                // initRanderView read deviceInstant and isFishCamera.
                initObject()
                initView()
                onGesture = GestureDetector(context, MySimpleOnGestureListener())
            }
        } else {
            dataBinding?.addLayout?.visibility = View.VISIBLE
        }
        initEvent()
        // post defers startVideo until the view is attached, so the handler that
        // getLocalRecordList retries rely on is available.
        post { startVideo() }
    }

    /**
     * Marks the camera open both on the device's camInfo and on the cached cameraInfo, because
     * startVideo checks cameraInfo before playing.
     */
    internal fun cameraOpenSuccess() {
        deviceInstant?.camInfo?.isCameraOpenFlag = true
        dataBinding?.cameraClosedLayout?.visibility = View.GONE
        cameraInfo?.isCameraOpenFlag = true
        startVideo()
    }

    /**
     * Mode 2 is offline when the parent device (for "abc_2", the id "abc") is OFFLINE; mode 1 is
     * offline when the sub-device state is OFFLINE. When neither applies and the camera is closed,
     * a non-shared device gets a switch that selects this tile and opens the camera; shared
     * devices have the switch hidden.
     */
    private fun deviceStatusManage() {
        val isSharedDevice = DeviceHelper.isDeviceByShare(deviceId)
        isPlayBackOffline = if (currenMultiplePlayMode == 2) {
            val subDevId = if (deviceId != null) deviceId!!.substring(0, deviceId!!.indexOf('_')) else ""
            DeviceHelper.getDeviceState(subDevId) == DeviceStatusEnum.OFFLINE
        } else {
            false
        }
        isPreviewOffline = currenMultiplePlayMode == 1 && nvrSudevBean != null && nvrSudevBean!!.subDevState == SubDeviceStatusEnum.OFFLINE.intValue()
        if (!isPlayBackOffline && !isPreviewOffline) {
            dataBinding?.offlineText?.visibility = View.GONE
            if (isSharedDevice) {
                dataBinding?.shareSwitch?.visibility = View.GONE
            }
            val camera = deviceInstant?.camInfo
            if (camera?.isCameraOpenFlag == false) {
                dataBinding?.cameraClosedLayout?.visibility = View.VISIBLE
                if (!isSharedDevice) {
                    dataBinding?.shareSwitch?.setOnCheckedChangeListener { _: CompoundButton?, _: Boolean ->
                        selectLiveVideo()
                        openDevice()
                    }
                }
            } else {
                dataBinding?.cameraClosedLayout?.visibility = View.GONE
            }
        } else {
            dataBinding?.offlineText?.visibility = View.VISIBLE
        }
    }

    /**
     * Picks the stream index and sets isHD as a side effect. A single-stream camera uses 0.
     * Otherwise the index saved under subDevID + "one_video_stream" is used; when none is saved
     * (-1), it defaults to 1 for non-fisheye cameras and 0 for fisheye ones.
     */
    private val currentStreamIndex: Int
        get() {
            val camInfo = deviceInstant?.camInfo
            if (camInfo != null && camInfo.streamCount == 1) {
                return 0
            }
            val savedIndex = EasySP.init(context).getInt(
                nvrSudevBean!!.subDevID + "one_video_stream",
                -1
            )
            if (savedIndex != -1) {
                isHD = savedIndex == 1
                return savedIndex
            }
            val defaultIndex = if (!isFishCamera) 1 else 0
            if (defaultIndex == 1) isHD = true
            return defaultIndex
        }

    /**
     * 获取录像列表
     */
    private fun getLocalRecordList(time: String?) {
        // Pages through records starting at time. Every page is appended to videoList; a full page
        // of 30 whose last record ends on currentDate requests again from that end time. The first
        // shorter page, or a page ending on another day, stops the paging and plays from the first
        // record's start, or shows the no-record text if nothing came back. A null result changes
        // nothing.
        ZJViewerSdk.getInstance().newRecordInstance(deviceId).getLocalRecordList(time, pageNum, object : IRecordListCallback {
            override fun onSuccess(result: List<RecordBean>?) {
                if (result != null) {
                    videoList.addAll(result)
                    if (result.size >= pageNum) {
                        val endTime = result[result.size - 1]?.endTime
                        val split = endTime?.split(" ")?.toTypedArray()
                        val day = if ((split != null)) split[0] else ""
                        if (day == currentDate) {
                            getLocalRecordList(endTime)
                            return
                        }
                    }
                    requestLocalRecordlistCount = 3
                    if (videoList.isEmpty()) {
                        dataBinding?.noRecordText?.visibility = View.VISIBLE
                        dataBinding?.loadingProgress?.visibility = View.GONE
                    } else {
                        dataBinding?.noRecordText?.visibility = View.GONE
                        currenPlayTime = videoList[0].startTime
                        playVideo()
                    }
                }
            }

            // Retries the same time after 1 s, at most three times, then shows the error layout.
            // When the view has no handler, no retry is scheduled and nothing is shown.
            override fun onError(error: Int) {
                if (requestLocalRecordlistCount > 0) {
                    if (handler != null) {
                        handler.postDelayed({
                            requestLocalRecordlistCount--
                            getLocalRecordList(time)
                        }, 1000)
                    }
                } else {
                    dataBinding?.loadingProgress?.visibility = View.GONE
                    dataBinding?.errorLayout?.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Touch listeners route taps on the children into onGesture; click listeners handle the
     * quality button, the add layout and the pause icon.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initEvent() {
        dataBinding?.errorLayout?.setOnTouchListener(this)
        dataBinding?.loadingProgress?.setOnClickListener(this)
        mediaRenderView?.setOnTouchListener(this)
        dataBinding?.lastFrameImage?.setOnTouchListener(this)
        dataBinding?.qualityButtonLayout?.setOnClickListener(this)
        dataBinding?.loadingProgress?.setOnTouchListener(this)
        dataBinding?.cameraClosedLayout?.setOnTouchListener(this)
        dataBinding?.offlineText?.setOnTouchListener(this)
        dataBinding?.addLayout?.setOnClickListener(this)
        dataBinding?.pauseCheckBox?.setOnClickListener(this)
        setOnTouchListener(this)
    }

    private fun initObject() {
        deviceInstant = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        isFishCamera = DeviceHelper.isFishCamera(deviceId)
        cameraInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo
    }

    /**
     * Fisheye cameras render with SideHemisphereCamber, all others with no VR mode. Errors after
     * the first frame are ignored; a timeout before it shows the error layout and stops the stream
     * on the IO dispatcher.
     */
    private fun initRanderView() {
        val vrMode = if (isFishCamera) VRMode.SideHemisphereCamber else VRMode.None
        mediaRenderView?.initStream(deviceId, vrMode, false, null, this) { _, error: Int ->
            if (isVideoPlay) {
                return@initStream
            }
            if (error == ErrorEnum.TIME_OUT.intValue()) {
                dataBinding?.errorLayout?.visibility = View.VISIBLE
                dataBinding?.loadingProgress?.visibility = View.GONE
                CoroutineScope(Dispatchers.IO).launch {
                    mediaRenderView?.stopStream()
                }
            }
        }
    }

    /**
     * initView is only called from the constructor's non-placeholder branch, so the loading
     * spinner is what gets shown here.
     */
    private fun initView() {
        deviceStatusManage()
        initRanderView()
        if (nvrSudevBean?.subDevName != "Add" || nvrSudevBean?.channelID != -4) {
            dataBinding?.loadingProgress?.visibility = View.VISIBLE
        } else {
            dataBinding?.addLayout?.visibility = View.VISIBLE
        }
        // The quality button is hidden in playback mode.
        if (2 == currenMultiplePlayMode) {
            dataBinding?.qualityButtonLayout?.visibility = View.GONE
        }
        slide_up_alpha_in = AnimationUtils.loadAnimation(context, R.anim.slide_up_alpha_in)
        slide_up_alpha_out = AnimationUtils.loadAnimation(context, R.anim.slide_up_alpha_out)
    }

    /**
     * Requests transient music-stream audio focus so other players pause while device sound plays.
     * resumeMusic abandons the focus with the same listener instance, which is why both use
     * audioFocusListener.
     */
    private fun pauseMusic(context: Context, listener: AudioManager.OnAudioFocusChangeListener?) {
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            .requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
    }

    /**
     * Does nothing when focus changes; only the identity of the listener matters, because
     * resumeMusic abandons focus with it.
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { }

    private fun resumeMusic(context: Context) {
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            .abandonAudioFocus(audioFocusListener)
    }

    /**
     * 播放
     */
    private fun playVideo() {
        // Resets the overlays. The last-frame image stays visible until onFirstVideoFrameShow
        // hides it.
        dataBinding?.cameraClosedLayout?.visibility = View.GONE
        dataBinding?.loadingProgress?.visibility = View.VISIBLE
        dataBinding?.lastFrameImage?.visibility = View.VISIBLE
        mediaRenderView?.visibility = View.VISIBLE
        dataBinding?.offlineText?.visibility = View.GONE
        dataBinding?.errorLayout?.visibility = View.GONE
        // The index is recomputed on every play, so an earlier setQuality call is replaced by the
        // saved or default index.
        streamIndex = currentStreamIndex
        setQuality(streamIndex)
        if (currenMultiplePlayMode == 2) {
            // Progress arrives in milliseconds and is clamped to one day: 90,000,000 ms becomes
            // 86,400,000 ms before it is formatted. Only the selected tile forwards the time.
            mediaRenderView?.startRecordStream(currenPlayTime) { playTime: Long ->
                var playTime = playTime
                // 播放时间最多显示到当天结束
                if (playTime > 24 * 60 * 60 * 1000L) {
                    playTime = 24 * 60 * 60 * 1000L
                }
                val timer = currentDate + " " + ZJUtil.generateTime(playTime)
                currenPlayTime = timer
                Log.d("ksdjflksdjf", "klsdjflksdjf:$playTime")
                if (nvrSudevBean?.isSelect == true) {
                    palyTimeCallback?.onResult(currenPlayTime)
                }
            }
        } else {
            mediaRenderView?.startRealTimeStream(streamIndex, talkVolumeCallback)
        }
    }

    /**
     * Returns true only for the placeholder, which makes onSingleTapUp return false. A visible
     * error layout restarts playback. An unselected tile becomes selected, reports first-frame
     * state and play time, activates voice if playing, and fires onSingleTapUp; onSingleClick
     * fires on every non-placeholder call.
     */
    private fun selectLiveVideo(): Boolean {
        if (nvrSudevBean != null) {
            val isAddSubdevice = nvrSudevBean!!.subDevName == "Add"
            if (isAddSubdevice && nvrSudevBean!!.channelID == -4) {
                return true
            }
        }
        val error = dataBinding?.errorLayout
        if (error?.visibility == VISIBLE) {
            startVideo()
        }
        val subDevInfo = nvrSudevBean
        if (null != subDevInfo && !subDevInfo.isSelect) {
            isVideoSelecte(true)
            if (nvrSudevBean?.isSelect == true) {
                firstVideoFrameCallback?.onFirstVideoFrameShow(
                    isVideoPlay, streamIndex
                )
            }
            if (isVideoPlay) {
                mediaRenderView?.activateVoice()
            }
            palyTimeCallback?.onResult(currenPlayTime)
            gestureCallback?.onSingleTapUp(this)
        }
        gestureCallback?.onSingleClick(this)
        return false
    }

    /**
     * true gives the VGA label and stream 1; false gives the HD label and stream 0.
     */
    private fun setVideoStreamUI(showSD: Boolean) {
        dataBinding?.qualityText?.setText(
            if (showSD) R.string.streamer_qulity_label_vga else R.string.streamer_qulity_label_hd
        )
        mediaRenderView?.switchStream(if (showSD) 1 else 0)
    }

    /**
     * Stops the stream before destroying the render view, then releases audio focus.
     */
    fun destroy() {
        mediaRenderView?.stopStream()
        mediaRenderView?.destroy()
        resumeMusic(ZJViewerSdkImpl.getInstance().context)
    }

    /**
     * Checked mutes the device and gives audio focus back; unchecked unmutes and takes focus.
     */
    fun equipmentSoundSwitch(isChecked: Boolean) {
        if (isChecked) {
            mediaRenderView?.startMute()
            resumeMusic(ZJViewerSdkImpl.getInstance().context)
        } else {
            mediaRenderView?.stopMute()
            pauseMusic(ZJViewerSdkImpl.getInstance().context, audioFocusListener)
        }
    }

    fun intercomSwitch(isChecked: Boolean) {
        if (isChecked) {
            mediaRenderView?.startTalk()
        } else {
            mediaRenderView?.stopTalk()
        }
    }

    /**
     * Writes selection into the bean object held by this view, then swaps the border drawable on
     * the overlay.
     */
    fun isVideoSelecte(selectState: Boolean) {
        nvrSudevBean?.isSelect = selectState
        if (selectState) {
            selectedView?.setBackgroundResource(R.drawable.blue_border1)
        } else {
            selectedView?.setBackgroundResource(R.drawable.nomal_border1)
        }
    }

    /**
     * Pausing cancels the pending control-bar hide so the bar stays up; resuming schedules the
     * hide 5 s later.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.quality_btn_ll -> {
                isHD = !isHD
                setVideoStreamUI(isHD)
            }
            R.id.added_layout -> {
                if (nvrSudevBean != null) {
                    addedSubdeviceCallback?.onResult(nvrSudevBean)
                }
            }
            R.id.pause_and_play_icon -> {
                pauseVideo = !pauseVideo
                dataBinding?.pauseCheckBox?.isChecked = pauseVideo
                if (pauseVideo) {
                    handler?.removeCallbacks(pausePlayLayoutHindTask)
                    mediaRenderView?.pauseRecordStream()
                } else {
                    mediaRenderView?.resumeRecordStream()
                    handler?.postDelayed(pausePlayLayoutHindTask, 5000)
                }
            }
        }
    }

    /**
     * Hides loading, no-record and last-frame overlays once video is visible; only the selected
     * tile notifies firstVideoFrameCallback.
     */
    override fun onFirstVideoFrameShow() {
        isVideoPlay = true
        if (nvrSudevBean != null && nvrSudevBean!!.isSelect) {
            firstVideoFrameCallback?.onFirstVideoFrameShow(
                isVideoPlay, streamIndex
            )
        }
        dataBinding?.pauseCheckBox?.isChecked = false
        dataBinding?.loadingProgress?.visibility = View.GONE
        dataBinding?.noRecordText?.visibility = View.GONE
        dataBinding?.lastFrameImage?.visibility = View.GONE
    }

    /**
     * Touches on the quality button return false so its click still fires; all others go to the
     * gesture detector.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (v != null && v.id == R.id.quality_btn_ll) {
            return false
        }
        return onGesture?.onTouchEvent(event) ?: false;
    }

    /**
     * 停止播放物联设备声音
     */
    fun stopPlayDeviceSound() {
        mediaRenderView?.startMute()
    }

    /**
     * 播放物联设备声音
     */
    fun playDeviceSound() {
        mediaRenderView?.activateVoice()
        mediaRenderView?.stopMute()
    }

    /**
     * 停止对讲
     */
    fun stopIntercom() {
        mediaRenderView?.stopTalk()
    }

    /**
     * Switches the day and restarts from midnight; in mode 2, startVideo resets the time and
     * fetches that day's records.
     */
    fun setCurrentDate(date: String) {
        this.currentDate = date
        currenPlayTime = "$currentDate 00:00:00"
        startVideo()
    }

    fun getCurrentDate(): String {
        return currentDate
    }

    /**
     * 获取当前播放时间
     *
     * @return currenPlayTime
     */
    fun getCurrenPlayTime(): String {
        return currenPlayTime
    }

    /**
     * Appends the current bean's channel, so "abc" with channel 2 becomes "abc_2".
     */
    fun setDeviceId(groupId: String?, deviceId: String?) {
        this.groupId = groupId
        this.deviceId = deviceId + "_" + nvrSudevBean?.channelID
    }

    /**
     * Uses the channel of the new bean, then replaces the stored bean.
     */
    fun setDeviceId(
        groupId: String?,
        deviceId: String?,
        nvrSudevBean: NvrSubDevInfoBean?
    ) {
        this.groupId = groupId
        this.deviceId = deviceId + "_" + nvrSudevBean?.channelID
        this.nvrSudevBean = nvrSudevBean
    }

    /**
     * Sets the bound root's height, centers it vertically and reassigns the params so the layout
     * is updated.
     */
    fun setMedioLayoutHeight(height: Int) {
        if (dataBinding?.root?.layoutParams != null) {
            val layoutParams =
                dataBinding?.root?.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = height
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            dataBinding?.root?.layoutParams = layoutParams
        }
    }

    /**
     * If this tile is already selected when the callback arrives, it is told at once through
     * onFirstSelectVideo.
     */
    fun setOnGestureCallback(gestureCallback: OnGestureCallback<LiveVideoView>?) {
        this.gestureCallback = gestureCallback
        if (nvrSudevBean?.isSelect == true) {
            this.gestureCallback?.onFirstSelectVideo(this)
        }
    }

    fun setPlaySpeed(type: Int) {
        speedType = type
        dataBinding?.renderView?.startStreamPlayScale(1, speedType)
    }

    /**
     * Index 1 gets the VGA label; any other index gets the HD label.
     */
    fun setQuality(streamIndex: Int) {
        this.streamIndex = streamIndex
        dataBinding?.qualityText?.setText(
            if (streamIndex == 1) R.string.streamer_qulity_label_vga else R.string.streamer_qulity_label_hd
        )
        mediaRenderView?.switchStream(streamIndex)
    }

    /**
     * Has no effect in playback mode, where the quality button stays hidden.
     */
    fun setQualityBtnVisible(isShow: Boolean) {
        if (currenMultiplePlayMode != 2) {
            dataBinding?.qualityButtonLayout?.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    fun startIntercom() {
        mediaRenderView?.activateVoice()
        mediaRenderView?.startTalk()
    }

    /**
     * Shows the recording bar and writes to the video cache directory. An empty path from the
     * recorder stops the timer, hides the bar and runs error; a non-empty path goes through
     * stopRecordVideo, which reports sharePath. When storage is unavailable, error runs at once.
     */
    fun startRecordVideo(resultCallback: IResultCallback<String>, error: Runnable?) {
        recordVideoCallback = resultCallback
        if (CareStorage.isStorageAvailable()) {
            dataBinding?.recordLayout?.visibility = View.VISIBLE
            // The counter starts at 1 s and gains 1000 ms per tick, so the display reads 1 s, then
            // 2 s after one second, and so on. The tick stops when stopRecordVideo clears the
            // handler or the recorder reports failure.
            var recordTime = 1000L
            val timeText = BaseDateUtil.generateTime(1000)
            dataBinding?.recordTimeText?.text = timeText
            // 每秒刷新录制时长
            val recordTimeTask = object : Runnable {
                override fun run() {
                    recordTime += 1000
                    dataBinding?.recordTimeText?.text = BaseDateUtil.generateTime(recordTime)
                    handler?.postDelayed(this, 1000)
                }
            }
            handler.postDelayed(recordTimeTask, 1000)
            val subfix = if (DeviceHelper.isJpegEncType(deviceId)) "_jpeg" else ""
            // For example, a JPEG-encoded device gives dir/<time>_jpeg.mp4; other devices give
            // dir/<time>.mp4.
            sharePath = (CareStorage.resolveStorageDir(context, "Care/app_cache/local/video").toString() +
                    '/' +
                    BaseDateUtil.getTime() +
                    subfix +
                    ".mp4")
            mediaRenderView?.startLocalRecord(sharePath) { _, path ->
                if (TextUtils.isEmpty(path)) {
                    handler?.removeCallbacks(recordTimeTask)
                    dataBinding?.recordLayout?.visibility = View.GONE
                    error?.run()
                } else {
                    stopRecordVideo()
                }
            }
        } else {
            error?.run()
        }
    }

    /**
     * Null beans and the "Add"/-4 placeholder never start a stream.
     */
    fun startVideo() {
        if (nvrSudevBean == null) {
            return
        }
        val isAddSubdevice = nvrSudevBean!!.subDevName == "Add"
        if (isAddSubdevice && nvrSudevBean!!.channelID == -4) {
            return
        }
        if (isPlayBackOffline || isPreviewOffline) {
            dataBinding?.loadingProgress?.visibility = View.GONE
            dataBinding?.offlineText?.visibility = View.VISIBLE
            dataBinding?.cameraClosedLayout?.visibility = View.GONE
        } else {
            dataBinding?.cameraClosedLayout?.visibility = View.GONE
            if (currenMultiplePlayMode == 2) {
                dataBinding?.errorLayout?.visibility = View.GONE
                dataBinding?.loadingProgress?.visibility = View.VISIBLE
                currenPlayTime = "$currentDate 00:00:00"
                // Restores the channel suffix if deviceId was set without one.
                if (deviceId != null && !deviceId!!.contains("_")) {
                    deviceId += "_" + nvrSudevBean?.channelID
                }
                // The list is cleared before refetching so records from an earlier date don't mix
                // in.
                videoList.clear()
                getLocalRecordList(currenPlayTime)
            } else {
                if (cameraInfo?.isCameraOpenFlag == false) {
                    dataBinding?.loadingProgress?.visibility = View.GONE
                    dataBinding?.cameraClosedLayout?.visibility = View.VISIBLE
                    dataBinding?.offlineText?.visibility = View.GONE
                } else playVideo()
            }
        }
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending post on the view's handler, including
     * the recording timer and pausePlayLayoutHindTask.
     */
    fun stopRecordVideo() {
        dataBinding?.recordLayout?.visibility = View.GONE
        mediaRenderView?.stopLocalRecord()
        val path = sharePath
        if (path != null) {
            recordVideoCallback?.onResult(path)
        }
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * stopStream runs on the IO dispatcher; the spinner is hidden on the main dispatcher
     * afterwards.
     */
    fun stopVideo() {
        isVideoPlay = false
        GlobalScope.launch(Dispatchers.IO) {
            mediaRenderView?.stopStream()
            GlobalScope.launch(Dispatchers.Main) {
                dataBinding?.loadingProgress?.visibility = View.GONE
            }
        }

    }

    /**
     * Seeks playback within videoList. A time containing "00:00:00" jumps to the start of the last
     * record in the list. Any other time needs a record whose start and end enclose it: a record
     * from 10:00:00 to 10:30:00 covers 10:15:00. A miss stops the stream, and the selected tile
     * reports isVideoPlay false along with the time.
     */
    fun startVideo(time: String) {
        dataBinding?.loadingProgress?.visibility = View.VISIBLE
        currenPlayTime = time
        if (videoList.isEmpty()) {
            dataBinding?.noRecordText?.visibility = View.VISIBLE
            dataBinding?.loadingProgress?.visibility = View.GONE
        } else {
            var isContain = false
            try {
                if (!time.contains("00:00:00")) {
                    val iterator: Iterator<RecordBean> = videoList.iterator()
                    while (iterator.hasNext()) {
                        val recordBean = iterator.next()
                        val currenPlayTime = BaseDateUtil.dateToStamp(time)
                        val startTime = BaseDateUtil.dateToStamp(recordBean.startTime)
                        val endTime = BaseDateUtil.dateToStamp(recordBean.endTime)
                        isContain = startTime <= currenPlayTime && currenPlayTime <= endTime
                        if (isContain) {
                            break
                        }
                    }
                    if (isContain) {
                        currenPlayTime = time
                    }
                } else {
                    currenPlayTime = videoList[videoList.size - 1].startTime
                    isContain = true
                }
            } catch (e: Exception) {
                // A parse failure is only logged; isContain keeps whatever value it had, which
                // decides the branch below.
                ZJLog.d("LiveVideoView", "exception e:" + e.message)
            }
            if (isContain) {
                dataBinding?.noRecordText?.visibility = View.GONE
                playVideo()
            } else {
                mediaRenderView?.stopStream()
                dataBinding?.noRecordText?.visibility = View.VISIBLE
                dataBinding?.loadingProgress?.visibility = View.GONE
                isVideoPlay = false
                if (nvrSudevBean != null && nvrSudevBean!!.isSelect) {
                    firstVideoFrameCallback?.onFirstVideoFrameShow(
                        isVideoPlay, streamIndex
                    )
                    palyTimeCallback?.onResult(currenPlayTime)
                }
            }
        }
    }

    /**
     * Turns the camera on. On success, devices whose SDK version is below 50725120 and whose timer
     * policy status is set get that status set to true before cameraOpenSuccess; all others go
     * straight to cameraOpenSuccess.
     */
    private fun openDevice() {
        deviceInstant?.setCameraOpenFlag(
            true,
            object : com.evlevio.smarthome.viewer.callback.IResultCallback {
                override fun onSuccess() {
                    dataBinding?.cameraClosedLayout?.visibility = View.GONE
                    val protocol: Int =
                        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getSdkVersion()
                    if (protocol < 50725120) {
                        if (DeviceHelper.isTimerPolicyStatus(deviceId)) {
                            DeviceHelper.setTimerPolicyStatus(
                                deviceId,
                                true,
                                object : com.evlevio.smarthome.viewer.callback.IResultCallback {
                                    override fun onSuccess() {
                                        cameraOpenSuccess()
                                    }

                                    override fun onError(errorCode: Int) {}
                                }
                            )
                        } else {
                            cameraOpenSuccess()
                        }
                    } else {
                        cameraOpenSuccess()
                    }
                }

                override fun onError(errorCode: Int) {}
            })
    }

    /**
     * Captures frames on the IO dispatcher and saves each non-null bitmap as a quality-100 JPEG
     * named <time>_<index>.jpg; sharePath becomes the first file written. A write exception stops
     * the loop and runs onError on main. If every bitmap is null, onError runs; otherwise callback
     * receives the first bitmap.
     */
    fun captureImage(callback: IResultCallback<Bitmap?>?, onError: Runnable?) {
        CoroutineScope(Dispatchers.IO).launch {
            val bitmapList = mediaRenderView?.captureVideoImages()
            if (bitmapList == null || bitmapList.isEmpty()) {
                CoroutineScope(Dispatchers.Main).launch {
                    onError?.run()
                }
                return@launch
            } else {
                sharePath = ""
                var errorCount = 0
                for (i in bitmapList.indices) {
                    if (bitmapList[i] != null) {
                        var outputStream: FileOutputStream? = null
                        try {
                            val fileName: String =
                                (CareStorage
                                    .resolveStorageDir(context, "Care/app_cache/local/picture").absolutePath
                                        + "/" + BaseDateUtil.getTime() + "_" + i + ".jpg")
                            if (TextUtils.isEmpty(sharePath)) {
                                sharePath = fileName
                            }
                            outputStream = FileOutputStream(File(fileName))
                            bitmapList[i].compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        } catch (e: Exception) {
                            ZJLog.d("captureImage", "exception = $e")
                            if (onError != null) {
                                CoroutineScope(Dispatchers.Main).launch {
                                    onError.run()
                                }
                            }
                            return@launch
                        } finally {
                            // Flushes, then closes in an inner finally so the stream closes even
                            // when flush throws.
                            try {
                                if (outputStream != null) {
                                    try {
                                        outputStream.flush()
                                    } finally {
                                        outputStream.close()
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    } else {
                        ++errorCount
                    }
                }
                CoroutineScope(Dispatchers.Main).launch {
                    if (errorCount == bitmapList.size) {
                        onError?.run()
                    } else {
                        callback?.onResult(bitmapList[0])
                    }
                }
            }
        }
    }

    fun setAddedSubdeviceCallback(addedSubdeviceCallback: IResultCallback<NvrSubDevInfoBean?>?) {
        this.addedSubdeviceCallback = addedSubdeviceCallback
    }

    fun setFirstVideoFrameCallback(firstVideoFrameCallback: LiveVideoFristFrameCallback?) {
        this.firstVideoFrameCallback = firstVideoFrameCallback
    }

    fun setLongPressedCallback(longPressedCallback: INVRVideoLongPressedCallback?) {
        this.longPressedCallback = longPressedCallback
    }

    fun setPlayTimeCallback(palyTimeCallback: IResultCallback<String>?) {
        this.palyTimeCallback = palyTimeCallback
    }

    fun setTalkVolumeCallback(talkVolumeCallback: ZJMediaRenderView.TalkVolumeCallback?) {
        this.talkVolumeCallback = talkVolumeCallback
    }

    /**
     * Only stores the mode; the quality-button visibility set in initView is not recomputed.
     */
    fun setPlayMode(currenPlayMode : Int){
        this.currenMultiplePlayMode = currenPlayMode
    }

    /**
     * Turns raw touches from the tile and its children into selection, control-bar and callback
     * actions.
     */
    private inner class MySimpleOnGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * onDoubleTapEvent fires for each event of the second tap; acting only on ACTION_UP
         * reports one double tap per gesture.
         */
        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            if (nvrSudevBean != null) {
                val isAddSubdevice =
                    nvrSudevBean!!.subDevName == "Add"
                if (isAddSubdevice && nvrSudevBean!!.channelID == -4) {
                    return false
                }
            }
            if (e.action != MotionEvent.ACTION_UP) {
                return false
            }
            gestureCallback?.onDoubleTap(this@LiveVideoView)
            return true
        }

        /**
         * Returning true from onDown makes onTouch consume ACTION_DOWN, so the later events of the
         * gesture reach the detector.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onShowPress(e: MotionEvent) {
            super.onShowPress(e)
        }

        /**
         * In playback, while playing, selected and not paused, a tap toggles the control bar and
         * restarts its 5 s auto-hide. The tap then selects the tile and returns true unless the
         * tile is the placeholder.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (currenMultiplePlayMode == 2
                && isVideoPlay && nvrSudevBean != null
                && nvrSudevBean!!.isSelect && !pauseVideo
            ) {
                // controllerVisable is true when the bar is currently GONE, so this branch shows
                // it.
                val controllerVisable = dataBinding?.controlBar?.visibility == View.GONE
                if (controllerVisable) {
                    dataBinding?.controlBar?.animation = slide_up_alpha_in
                    dataBinding?.controlBar?.visibility = View.VISIBLE
                } else {
                    dataBinding?.controlBar?.animation = slide_up_alpha_out
                    dataBinding?.controlBar?.visibility = View.GONE
                }
                handler?.removeCallbacks(pausePlayLayoutHindTask)
                handler?.postDelayed(pausePlayLayoutHindTask, 5000)
            }
            val isSelect = selectLiveVideo()
            return !isSelect
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            return true
        }

        /**
         * Passes mode, group, device and bean to the long-press callback, then selects this tile.
         */
        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            if (longPressedCallback != null) {
                longPressedCallback!!.onLongPressed(
                    currenMultiplePlayMode,
                    groupId,
                    deviceId,
                    nvrSudevBean
                )
            }
            selectLiveVideo()
        }
    }

    /**
     * Hides the control bar with the slide-out animation; it is posted 5 s after a tap or resume
     * and removed on pause.
     */
    private val pausePlayLayoutHindTask = Runnable {
        dataBinding?.controlBar?.animation = slide_up_alpha_out
        dataBinding?.controlBar?.visibility = View.GONE
    }
}
