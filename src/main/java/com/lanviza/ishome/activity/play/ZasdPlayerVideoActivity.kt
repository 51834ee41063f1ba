/*
 * Shows one camera's live picture and turns the screen's buttons into player, PTZ, preset and IoT
 * hub commands. initViews reads the device, builds the control pages, registers a custom-command
 * listener, asks for the IoT capability set and starts playback; startPlay may wake a sleeping
 * device before startStream builds the MSPlayerView. The first-frame callback sets
 * firstFrameShown, and voice, talk, snapshot and recording wait for it. Device replies come back
 * Base64-encoded and are routed by onDeviceReply, which can send further requests and update the
 * arm-mode rows. A main-looper handler runs the second counters and the capture tip, and onDestroy
 * clears it, unregisters the listener and destroys the player.
 */
package com.lanviza.ishome.activity.play

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.adapter.PlayerAdapter
import app.binding.PlayVideoBinding
import app.device.ResultCallback
import app.res.ColorRes
import app.res.StringResources
import butterknife.ButterKnife
import butterknife.Unbinder
import com.evlevio.smarthome.viewer.bean.config.PresetBean
import com.evlevio.smarthome.viewer.bean.prop.MotionProp
import com.evlevio.smarthome.viewer.callback.FirstVideoFrameShowCallback
import com.evlevio.smarthome.viewer.callback.IRecvCustomCmdListener
import com.evlevio.smarthome.viewer.constant.IRModeEnum
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum
import com.hm.HmSdk
import com.hm.video.player.MSPlayerView
import com.hm.video.player.renderer.MSScreenMode
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.activity.me.AlbumActivity
import com.lanviza.ishome.activity.setting.BeerAudioActivity
import com.lanviza.ishome.activity.setting.IotSettingActivity
import com.lanviza.ishome.activity.setting.SettingBasicActivity
import com.lanviza.ishome.activity.setting.ZasdAlarmSettiingActivity
import com.lanviza.ishome.activity.setting.ZasdSettingActivity
import com.lanviza.ishome.bean.Device
import com.lanviza.ishome.bean.iot.DevIOTCapabilitySet
import com.lanviza.ishome.bean.iot.IOTChildInfo
import com.lanviza.ishome.bean.iot.IotAlarmCtrl
import com.lanviza.ishome.bean.iot.IotCtrl
import com.lanviza.ishome.bean.iot.PtzQueryBean
import com.lanviza.ishome.bean.iot.ReqDevIOTStateGet
import com.lanviza.ishome.bean.iot.RspDevIOTCapabilitySet
import com.lanviza.ishome.bean.iot.RspDevIOTChildInfoGet
import com.lanviza.ishome.bean.iot.RspDevIOTStateGet
import com.lanviza.ishome.bean.iot.RspPtzBean
import com.lanviza.ishome.bean.iot.RspPtzQueryBean
import com.lanviza.ishome.bean.iot.RspdevIOTInfoSet
import com.lanviza.ishome.util.AppConstants
import com.lanviza.ishome.util.DateUtils2
import com.lanviza.ishome.util.DensityUtil
import com.lanviza.ishome.util.DeviceManager
import com.lanviza.ishome.util.GsonUtils
import com.lanviza.ishome.util.JsonUtils
import com.lanviza.ishome.util.MediaUtils
import com.lanviza.ishome.util.PathUtils
import com.lanviza.ishome.util.PreferenceHelper
import com.lanviza.ishome.util.ToastUtils
import com.lanviza.ishome.view.CustomAngleImageView
import com.lanviza.ishome.view.CustomImageView
import com.lanviza.ishome.view.MultiLayerView
import com.lanviza.ishome.view.PresetCallback
import com.lanviza.ishome.view.RockerControllerView
import com.lanviza.ishome.view.ZasdPtzView
import com.lanviza.ishome.view.ZasdVideoContainer
import com.lanviza.ishome.view.dialog.ChooseDIalog
import dialog.NightSightDialog
import dialog.PresetCollectDialog
import java.io.File

/**
 * Live view of one camera. The stream runs through an MSPlayerView placed in the video container
 * up to the first decoded frame; the portrait bar, the landscape panels of the container and the
 * two control pages drive sound, talk, snapshot, local recording, clarity, PTZ and presets. The
 * views and click handlers named in ZasdPlayerVideoActivity_ViewBinding are bound by ButterKnife
 * in initViews, after BaseActivity has set the content view.
 */
class ZasdPlayerVideoActivity : BaseActivity<PlayVideoBinding>(), ZasdPtzView.PtzCallback,
    PresetCallback, PlayerAdapter.Callback2 {

    /**
     * These lateinit views are assigned by ButterKnife.bind in initViews, so reading any of them
     * before that call throws UninitializedPropertyAccessException.
     */
    lateinit var zasdPlayerContainer: ZasdVideoContainer
    lateinit var vpContent: ViewPager2
    lateinit var ivImag1: ImageView
    lateinit var ivImag2: ImageView
    lateinit var viewRocket: View
    lateinit var rcvControl: RockerControllerView
    lateinit var zasdPtzView: ZasdPtzView
    lateinit var zasdPtzViewLand: ZasdPtzView
    lateinit var viewCapture: View
    lateinit var ivVideo: ImageView
    lateinit var customAngleImageView: CustomAngleImageView
    lateinit var viewPager: View
    lateinit var viewBottom: View
    lateinit var tvLandTitle: TextView
    lateinit var ivVoiceLand: ImageView
    lateinit var ivSpeekLand: ImageView
    lateinit var ivVideoLand: ImageView
    lateinit var tvClarityLand: TextView
    lateinit var ivPtzLand: ImageView
    lateinit var ivThreeGesture: ImageView
    lateinit var tvWakeup: TextView
    lateinit var flThreeCtrl: FrameLayout

    /**
     * Kept so onDestroy can release the ButterKnife binding.
     */
    private var unbinder: Unbinder? = null
    /**
     * Created by startStream and set to null by stopPlay; most controls return early while it is
     * null.
     */
    private var playerView: MSPlayerView? = null
    /**
     * Empty until initViews reads the device, and replaced by switchDevice.
     */
    private var deviceId: String = ""
    /**
     * Main-looper handler, so the ticks and the tip hiding run on the UI thread; onDestroy removes
     * everything posted to it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** true once the first frame was drawn; snapshot, record and talk wait for it. */
    private var firstFrameShown = false
    /**
     * Mute state kept across streams; onFirstFrame applies it again to each new player.
     */
    private var voiceOpen = false
    /**
     * Guard that makes startTalk and stopTalk each act once per press and release.
     */
    private var talking = false
    /**
     * Guard for startLocalRecord and stopLocalRecord, read by the record button to choose start or
     * stop.
     */
    private var recording = false
    /**
     * 3D drag-line state; startStream applies it to each new player, so it also holds while no
     * player exists.
     */
    private var threeGesture = false
    /**
     * Written only in onConfigurationChanged from the new orientation; enterFullScreen and
     * exitFullScreen just request a rotation.
     */
    private var fullScreen = false
    private var recordPath: String? = null
    /**
     * Reset to 0 when a recording starts and raised by recordTick, so after three ticks the
     * container shows 3.
     */
    private var recordSeconds = 0
    private var speakSeconds = 0

    /** The last file written by a snapshot or a recording; look() opens the album for it. */
    private var lastMediaPath: String? = null

    /**
     * Rebuilt for each device by showDeviceControls, with its rows set from that device's state.
     */
    private var playerAdapter: PlayerAdapter? = null
    /**
     * Two page ids for the adapter; the dots ivImag1 and ivImag2 follow positions 0 and 1.
     */
    private val pages: MutableList<Int> = mutableListOf(0, 1)

    /**
     * The internal fields from here are read and written by the top-level accessors at the end of
     * the file.
     */
    internal var chooseDialog: ChooseDIalog? = null
    internal var switchPending = false
    internal val childList: MutableList<IOTChildInfo> = ArrayList()
    internal var capabilitySet: RspDevIOTCapabilitySet? = null
    internal var presetDialog: PresetCollectDialog? = null
    /**
     * A new ArrayList built from DeviceManager's list, so onPresetDeleted removes entries only
     * from this copy.
     */
    private var presetList2: MutableList<PresetBean> = ArrayList()
    /**
     * Filled by the devIOTPresetGet reply; null before it arrives and after a device switch.
     */
    private var presetDids: List<RspPtzBean>? = null
    /** The arm mode last sent to the hub, shown once the hub answers that it took it; -1 none. */
    private var armModeSent = -1

    /**
     * Posts itself again every 1000 ms until stopRecord removes it, so the counter goes up once
     * per second.
     */
    private val recordTick = object : Runnable {
        override fun run() {
            recordSeconds++
            zasdPlayerContainer.setVideoTimeText(recordSeconds)
            handler.postDelayed(this, 1000L)
        }
    }

    /**
     * Same one-second loop as recordTick for the talk time; stopTalk removes it.
     */
    private val speakTick = object : Runnable {
        override fun run() {
            speakSeconds++
            zasdPlayerContainer.setSpeekTimeText(speakSeconds)
            handler.postDelayed(this, 1000L)
        }
    }

    /**
     * Posted 3000 ms after a snapshot or the end of a recording; both remove it before posting
     * again, so a second capture restarts the full 3 s.
     */
    private val hideCaptureTip = Runnable { zasdPlayerContainer.setCaputerView(View.GONE) }

    /** Device replies (Base64 JSON) to the IoT and preset requests sent by onReturnResult. */
    private val recvCmdListener = IRecvCustomCmdListener { _, data ->
        val response = String(Base64.decode(data, Base64.DEFAULT))
        // runOnUiThread puts onDeviceReply on the main thread, whatever thread delivers the
        // command, since it changes views and fields.
        runOnUiThread { onDeviceReply(response) }
    }

    override fun createBinding(inflater: LayoutInflater): PlayVideoBinding {
        return PlayVideoBinding.inflate(inflater)
    }

    /**
     * Wires the portrait buttons through the view binding; the talk button's press and release
     * callback goes to onTalkTouch, the same path the landscape talk button takes.
     */
    override fun initData2() {
        binding.ivPlayerVoice.setOnClickListener { clickVoiceLand() }
        binding.ivPlayerSpeek.setOnClickListener { speekLand() }
        binding.ivPlayerCapture.setOnClickListener { captureLand() }
        binding.ivPlayerVideo1.setOnClickListener { videLand() }
        binding.ivPlayerFullscreen.setOnClickListener { enterFullScreen() }
        binding.viewSpeek.ivSpeekClose.setOnClickListener { closeSpeak() }
        binding.viewSpeek.ivSpeakSingleHorizontal.setOnTouchEventBack(CustomImageView.TouchEventCallback { action -> onTalkTouch(action) })
    }

    override fun initViews() {
        // Must run first, because every lateinit view used below is assigned here.
        unbinder = ButterKnife.bind(this)
        setStatusBarColor2(resources.getColor(ColorRes.black))
        val current = device
        // Without a device the screen closes before any listener or player is set up; onDestroy
        // still unregisters the listener and calls stopPlay with a null player.
        if (current == null) {
            finish()
            return
        }
        deviceId = current.deviceId
        setTitle2(current.deviceName)
        tvLandTitle.text = current.deviceName
        zasdPlayerContainer.setLandTitle(current.deviceName)
        // portrait player: full width, 16:9 height
        val width = DensityUtil.getScreenWidth(this)
        // Worked example: a width of 1080 gives 1080 * 9 / 16 = 607 in integer division, used for
        // both height arguments.
        zasdPlayerContainer.resizeView(width, width * 9 / 16, width * 9 / 16)
        zasdPlayerContainer.setCoverImg(current.bitmap)
        zasdPlayerContainer.setPtzLand(this)
        zasdPlayerContainer.setLandVoiceEnable(true)
        zasdPlayerContainer.setLandSpeekCallBack(CustomImageView.TouchEventCallback { action -> onTalkTouch(action) })
        zasdPtzView.setClick(true)
        zasdPtzView.setCallBack(this)
        // The zoom buttons on the portrait pad and on the landscape pad all go to zoom.
        binding.viewRocket.ivZoomIn.setOnClickListener { zoom(true) }
        binding.viewRocket.ivZoomOut.setOnClickListener { zoom(false) }
        zasdPlayerContainer.landZoomInt.setOnClickListener { zoom(true) }
        zasdPlayerContainer.landZoomOut.setOnClickListener { zoom(false) }
        showClarity()
        showDeviceControls()
        // Keeps the two page dots in step with the page shown.
        vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                ivImag1.isSelected = position == 0
                ivImag2.isSelected = position == 1
            }
        })
        // Page 0 is shown first, so its dot is selected up front.
        ivImag1.isSelected = true
        presetList2 = ArrayList(DeviceManager.getInstance().getPresetList(deviceId) as List<PresetBean>)

        // Registered before the first request below so that its reply is caught.
        HmSdk.sdkInstance.registerRecvCustomCmdListener(recvCmdListener)
        // The empty capability request starts the reply chain in onDeviceReply, which may then
        // query presets and hub state.
        onReturnResult(DevIOTCapabilitySet(""))
        startPlay()
    }

    /** The landscape PTZ and 3D pictures and the control rows, from the shown device's state. */
    private fun showDeviceControls() {
        val manager = DeviceManager.getInstance()
        val ptzSupported = manager.isPtzSupported(deviceId)
        zasdPlayerContainer.setLandPtzVisi(if (ptzSupported) View.VISIBLE else View.GONE)
        zasdPlayerContainer.setLandThreeGestureVisi(if (manager.support3DPosition(deviceId)) View.VISIBLE else View.GONE)
        // The last flag passed is the negation of isPowerSupplied; the other flags come from the
        // device's PTZ and infrared support or are fixed.
        playerAdapter = PlayerAdapter(this, this, pages, ptzSupported, manager.isInfraredLampSupported(deviceId),
            false, true, false, !manager.isPowerSupplied(deviceId))
        playerAdapter!!.setNightVisible(manager.isInfraredLampSupported(deviceId))
        playerAdapter!!.setWhiteLightVisible(manager.isLamplightSupported(deviceId))
        // the rows start from the camera's state, read as the alarm and basic settings read it
        val motion = GsonUtils.deSerialize(manager.getMotionAlarmPolicy(deviceId).prop, MotionProp::class.java)
        playerAdapter!!.setMoveDetectionSelected(motion?.motion?.status == true)
        playerAdapter!!.setHumanSelected(motion?.human?.status == true)
        playerAdapter!!.setMoveFollowSelected(motion?.human?.trace == true)
        playerAdapter!!.setFlipSelected(manager.getInversionState(deviceId) != 0)
        // Selected only when a "Sensitive" value exists and is not "0": "20" selects the row,
        // while "0" or a missing key leaves it off.
        playerAdapter!!.setVoiceSelected(manager.getVoiceAlarmDetectBean(deviceId)?.propMap?.get("Sensitive").let { it != null && it != "0" })
        showNightMode()
        // Set last, after every row state above is in place.
        vpContent.adapter = playerAdapter
    }

    /**
     * Sleeping low-power devices are woken first; the stream starts AppConstants.TIMEOUT_SHORT
     * after the wake-up result, whatever its code.
     */
    private fun startPlay() {
        // Cleared so the gated controls wait for this stream's first frame.
        firstFrameShown = false
        zasdPlayerContainer.showLoadingView()
        if (DeviceManager.getInstance().canAwakeSleepingDevice(this, deviceId)) {
            tvWakeup.text = getString(StringResources.msg_wakeup_device)
            // The wake-up callback's three arguments are ignored; only the delay before
            // startStream follows.
            DeviceManager.getInstance().awakeLowPowerDevice(deviceId) { _, _, _ ->
                handler.postDelayed({ startStream() }, AppConstants.TIMEOUT_SHORT)
            }
        } else {
            startStream()
        }
    }

    private fun startStream() {
        // The delayed start after a wake-up can arrive after the user has left, so nothing is
        // built once the activity is finishing.
        if (isFinishing) return
        // An existing view is reused; stopPlay sets it to null, so a device switch builds a new
        // one for the new deviceId.
        if (playerView == null) {
            playerView = MSPlayerView(this, null, 0, deviceId)
            zasdPlayerContainer.setOverlayView(playerView)
        }
        val player = playerView!!
        // initStream sets the callbacks before startRealTimeStream below opens the stream.
        player.initStream(deviceId, StreamChannelReadyCallback(), FirstVideoFrameShowCallback { onFirstFrame() }, PlayStateLogger())
        player.setVideoMode(MSScreenMode.SINGLE_SCREEN)
        player.enableGesturePtz(DeviceManager.getInstance().isPtzSupported(deviceId))
        player.enableDrag3DPosLine(threeGesture)
        // The stream choice from queryDeviceStatus is the same value showClarity labels (0 HD,
        // otherwise SD) and changeClrityLand swaps.
        player.startRealTimeStream(DeviceManager.queryDeviceStatus(this, deviceId), TalkVolumeProgressCallback(this), CreateStreamEmptyListener())
    }

    private fun onFirstFrame() {
        // The first-frame callback may arrive off the main thread, so the flag and views are set
        // inside runOnUiThread.
        runOnUiThread {
            firstFrameShown = true
            zasdPlayerContainer.showPlayerView()
            zasdPlayerContainer.setTipHidden(true)
            // Voice is activated before the mute choice below is applied.
            playerView?.activateVoice(application)
            // sound starts muted unless it was left on; clickVoiceLand opens it
            if (voiceOpen) playerView?.stopMute() else playerView?.startMute()
            // an answered doorbell call opens the player with talk on
            if (intent.getBooleanExtra("DEVICE_SPEEK", false) && !talking) {
                showSpeak(true)
                startTalk()
            }
        }
    }

    private fun stopPlay() {
        // Recording and talk stop while the player still exists, because both call into it.
        stopRecord()
        stopTalk()
        playerView?.let {
            it.stopStream()
            it.destroy()
        }
        // Set to null after destroy so that later calls return early instead of using a destroyed
        // view.
        playerView = null
        firstFrameShown = false
    }

    /** Switches the screen to another device, as a tapped banner asks. */
    fun switchDevice(newDevice: Device?) {
        if (newDevice == null) return
        // The old stream is torn down before any per-device state is replaced.
        stopPlay()
        device = newDevice
        deviceId = newDevice.deviceId
        setTitle2(newDevice.deviceName)
        tvLandTitle.text = newDevice.deviceName
        zasdPlayerContainer.setLandTitle(newDevice.deviceName)
        presetList2 = ArrayList(DeviceManager.getInstance().getPresetList(deviceId) as List<PresetBean>)
        // Per-device hub data is cleared; the capability request below fetches it again for the
        // new device.
        presetDids = null
        capabilitySet = null
        childList.clear()
        switchPending = false
        showClarity()
        showDeviceControls()
        // Turns 3D positioning off when the new device lacks it; no player exists at this point,
        // so only the flags and icons change, and startStream then applies false.
        if (threeGesture && !DeviceManager.getInstance().support3DPosition(deviceId)) threeClick()
        onReturnResult(DevIOTCapabilitySet(""))
        startPlay()
    }

    // ---- handlers bound by ZasdPlayerVideoActivity_ViewBinding ----

    fun hidePtz() {
        // Leaves the PTZ pad and shows the control pages again, the reverse of onPtzClicked.
        viewRocket.visibility = View.GONE
        viewPager.visibility = View.VISIBLE
    }

    /** Opens the album, where the snapshot or recording just made is kept. */
    fun look() {
        // The pending tip-hide is cancelled because the tip is hidden right away.
        handler.removeCallbacks(hideCaptureTip)
        zasdPlayerContainer.setCaputerView(View.GONE)
        startActivity(Intent(this, AlbumActivity::class.java))
    }

    /** Sound on and off; the portrait and landscape icons stay in step. */
    fun clickVoiceLand() {
        // Does nothing without a player or before the first frame, so the icons never disagree
        // with the player's mute state.
        val player = playerView ?: return
        if (!firstFrameShown) return
        voiceOpen = !voiceOpen
        if (voiceOpen) player.stopMute() else player.startMute()
        binding.ivPlayerVoice.isSelected = voiceOpen
        ivVoiceLand.isSelected = voiceOpen
        zasdPlayerContainer.setLandVoiceCtrl(voiceOpen)
    }

    /** Opens or closes the talk panel of the current orientation. */
    fun speekLand() {
        if (!firstFrameShown) return
        // In landscape the container's talk state is read; in portrait the talk panel's visibility
        // tells whether it is open.
        val show = if (fullScreen) !zasdPlayerContainer.getLandSpeek() else binding.viewSpeek.root.visibility != View.VISIBLE
        showSpeak(show)
        // Closing the panel also ends any talk still running.
        if (!show) stopTalk()
    }

    private fun showSpeak(show: Boolean) {
        ivSpeekLand.isSelected = show
        binding.ivPlayerSpeek.isSelected = show
        zasdPlayerContainer.setLandSpeekCtrl(show)
        // Landscape uses the container's talk panel; portrait swaps the talk panel with the
        // control pages.
        if (fullScreen) {
            zasdPlayerContainer.setSpeekLand(show)
        } else {
            binding.viewSpeek.root.visibility = if (show) View.VISIBLE else View.GONE
            viewPager.visibility = if (show) View.GONE else View.VISIBLE
        }
    }

    private fun closeSpeak() {
        showSpeak(false)
        stopTalk()
    }

    /** Hold to talk: 0 is the press, 1 the release. */
    private fun onTalkTouch(action: Int) {
        // Any other action code is ignored.
        when (action) {
            0 -> startTalk()
            1 -> stopTalk()
        }
    }

    private fun startTalk() {
        val player = playerView ?: return
        if (talking) return
        talking = true
        // talk needs the device sound on
        if (!voiceOpen) clickVoiceLand()
        player.startTalk()
        binding.viewSpeek.tvSpeekTip.text = getString(StringResources.play_hold_voice_up)
        zasdPlayerContainer.setLandSpeekVisi(true)
        speakSeconds = 0
        zasdPlayerContainer.setSpeekTimeText(0)
        zasdPlayerContainer.setSpeekView(true)
        // The first tick comes 1 s after the press, so the time shows 1 after one second of
        // talking.
        handler.postDelayed(speakTick, 1000L)
    }

    private fun stopTalk() {
        // Returns at once when no talk is on, so onStop, stopPlay and closeSpeak can call it in
        // any state.
        if (!talking) return
        talking = false
        playerView?.stopTalk()
        binding.viewSpeek.tvSpeekTip.text = getString(StringResources.play_hold_voice)
        zasdPlayerContainer.setLandSpeekVisi(false)
        zasdPlayerContainer.setSpeekView(false)
        handler.removeCallbacks(speakTick)
    }

    /** Local recording to the video folder of the album; a second tap stops it. */
    fun videLand() {
        // Stopping needs neither the player check nor the first frame, so a recording can always
        // be ended.
        if (recording) {
            stopRecord()
            lastMediaPath = recordPath
            // The video icon shows on the tip for a recording, while onCaptured hides it for a
            // snapshot.
            zasdPlayerContainer.setVideoVisi(View.VISIBLE)
            zasdPlayerContainer.setCaputerView(View.VISIBLE)
            handler.removeCallbacks(hideCaptureTip)
            handler.postDelayed(hideCaptureTip, 3000L)
            ToastUtils.showDefaultToast(this, getString(StringResources.multi_video))
            return
        }
        val player = playerView ?: return
        if (!firstFrameShown) return
        recording = true
        // Path: the video folder, then the current timestamp joined directly to deviceId, with
        // ".mp4".
        recordPath = PathUtils.getVideoPath(this) + File.separator + DateUtils2.getCurrentTimestamp() + deviceId + ".mp4"
        player.startLocalRecord(recordPath, null, null)
        ivVideoLand.isSelected = true
        binding.ivPlayerVideo1.isSelected = true
        zasdPlayerContainer.setLandVideoCtrl(true)
        recordSeconds = 0
        zasdPlayerContainer.setVideoTimeText(0)
        zasdPlayerContainer.setVideoView(true)
        handler.postDelayed(recordTick, 1000L)
    }

    private fun stopRecord() {
        // Lets stopPlay and onStop call it whether or not a recording is running.
        if (!recording) return
        recording = false
        playerView?.stopLocalRecord()
        handler.removeCallbacks(recordTick)
        ivVideoLand.isSelected = false
        binding.ivPlayerVideo1.isSelected = false
        zasdPlayerContainer.setLandVideoCtrl(false)
        zasdPlayerContainer.setVideoView(false)
    }

    /** Landscape PTZ pad. */
    fun ptzLand() {
        // Toggles from the container's current pad state, so one tap opens and the next closes.
        val show = !zasdPlayerContainer.getLandPtz()
        ivPtzLand.isSelected = show
        zasdPlayerContainer.setLandPtzCtrl(show)
        zasdPlayerContainer.setRocketView(show)
    }

    /** Zoom in and out, on the PTZ pad and in full screen: the picture's soft zoom as multi-view steps it. */
    private fun zoom(isScaleUp: Boolean) {
        // The current soft zoom of view index 0 and the direction go to MultiLayerView.stepZoom;
        // without a player nothing happens.
        playerView?.let { MultiLayerView.stepZoom(it, it.getSoftZoomScale(0), isScaleUp) }
    }

    /** 3D positioning: drag a line on the picture to turn the camera there. */
    fun threeClick() {
        // Works before a player exists; startStream applies the state to the next player.
        threeGesture = !threeGesture
        ivThreeGesture.isSelected = threeGesture
        zasdPlayerContainer.setLandThreeGestureCtrl(threeGesture)
        playerView?.enableDrag3DPosLine(threeGesture)
    }

    /** HD and SD swap; the choice is kept per device and read when a stream starts. */
    fun changeClrityLand() {
        val player = playerView ?: return
        // Swaps the current choice: 1 becomes 0, and any other value becomes 1.
        val next = if (DeviceManager.queryDeviceStatus(this, deviceId) == 1) 0 else 1
        // Saved before the switch, so the next stream start and showClarity read the new value.
        PreferenceHelper.setResolution(this, deviceId, next)
        player.switchStream(next)
        showClarity()
    }

    private fun showClarity() {
        // Worked example: status 0 shows the HD label, and 1 or any other value shows SD.
        val label = getString(if (DeviceManager.queryDeviceStatus(this, deviceId) == 0) StringResources.player_hd else StringResources.player_sd)
        tvClarityLand.text = label
        zasdPlayerContainer.setLandClarity(label)
    }

    /** Snapshot to the photo folder of the album. */
    fun captureLand() {
        val player = playerView ?: return
        if (!firstFrameShown) return
        // The capture callback's data is cast to Bitmap and handled on the UI thread.
        DeviceManager.getInstance().captureVideoImages(player, deviceId) { code, _, data ->
            runOnUiThread { onCaptured(code, data as Bitmap?) }
        }
    }

    private fun onCaptured(code: Int, bitmap: Bitmap?) {
        // A failed capture or a null bitmap leaves no file and shows no tip.
        if (code != 0 || bitmap == null) return
        // Photo path: the photo folder, then the current timestamp with ".png".
        val path = PathUtils.getPhotoPath(this) + File.separator + DateUtils2.getCurrentTimestamp() + ".png"
        MediaUtils.savePng(this, bitmap, path)
        lastMediaPath = path
        zasdPlayerContainer.setCaputeViewImg(bitmap)
        zasdPlayerContainer.setVideoVisi(View.GONE)
        zasdPlayerContainer.setCaputerView(View.VISIBLE)
        handler.removeCallbacks(hideCaptureTip)
        handler.postDelayed(hideCaptureTip, 3000L)
        ToastUtils.showDefaultToast(this, getString(StringResources.multi_captuer))
    }

    fun onBack(view: View?) {
        // In landscape, back first rotates to portrait instead of closing the screen.
        if (fullScreen) {
            exitFullScreen()
        } else {
            finishWithCover()
        }
    }

    fun gotoSetting() {
        startActivity(Intent(this, ZasdSettingActivity::class.java).putExtra("DEVICE_INNFO", device))
    }

    fun gotoPlayback() {
        startActivity(Intent(this, ZasdPlayBackActivity::class.java).putExtra("DEVICE_ID", deviceId))
    }

    fun gotoALbum() {
        startActivity(Intent(this, AlbumActivity::class.java))
    }

    // ---- full screen ----

    private fun enterFullScreen() {
        // Only requests a rotation; fullScreen and the layout follow in onConfigurationChanged.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    private fun exitFullScreen() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        setFullScreen(fullScreen)
        setActionBarVisible(!fullScreen)
        val width = DensityUtil.getScreenWidth(this)
        val height = DensityUtil.getScreenHeight(this)
        if (fullScreen) {
            // Landscape fills the screen, with the height passed for both height arguments.
            zasdPlayerContainer.resizeView(width, height, height)
        } else {
            zasdPlayerContainer.resizeView(width, width * 9 / 16, width * 9 / 16)
        }
        val portrait = if (fullScreen) View.GONE else View.VISIBLE
        binding.llPlayerCtrl.visibility = portrait
        viewBottom.visibility = portrait
        viewPager.visibility = portrait
        // The PTZ pad and the portrait talk panel are hidden on every rotation; an ongoing talk
        // moves to the landscape panel on the next line.
        viewRocket.visibility = View.GONE
        binding.viewSpeek.root.visibility = View.GONE
        zasdPlayerContainer.setPanelsVisible(fullScreen)
        zasdPlayerContainer.setSpeekLand(fullScreen && talking)
        if (fullScreen) zasdPlayerContainer.showControlIfEnabled(this) else zasdPlayerContainer.hideControlBar()
        playerView?.let {
            // The player is told the new orientation and switched between the landscape and
            // portrait single-screen modes.
            it.orientationChanged(newConfig.orientation)
            it.setVideoMode(if (fullScreen) MSScreenMode.LAND_SINGLE_SCREEN else MSScreenMode.SINGLE_SCREEN)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The system back key takes the same path as the on-screen back button.
        onBack(null)
    }

    /**
     * A last frame is saved as the device's cover and handed back with request code 17 (DEVICE_ID,
     * DEVICE_PATH); without a frame the screen just closes.
     */
    private fun finishWithCover() {
        val player = playerView
        // Without a drawn frame there is no cover to save, so the screen closes with no result.
        if (player == null || !firstFrameShown) {
            finish()
            return
        }
        DeviceManager.getInstance().captureVideoImages(player, deviceId) { code, _, data ->
            runOnUiThread {
                val bitmap = data as Bitmap?
                if (code == 0 && bitmap != null) {
                    val path = PathUtils.getSavedImagePath(this, DateUtils2.getCurrentTimestamp(), deviceId)
                    MediaUtils.savePng(this, bitmap, path)
                    setResult(Activity.RESULT_OK, Intent().putExtra("DEVICE_ID", deviceId).putExtra("DEVICE_PATH", path))
                }
                finish()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Recording and talk end when the screen is no longer visible; the stream itself is torn
        // down in onDestroy.
        stopRecord()
        stopTalk()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending ticks and tip before stopPlay, so none runs after the views are
        // released.
        handler.removeCallbacksAndMessages(null)
        HmSdk.sdkInstance.unregisterRecvCustomCmdListener(recvCmdListener)
        stopPlay()
        unbinder?.unbind()
    }

    // ---- PTZ ----

    /** direction: 1 up, 3 right, 5 down, 7 left; any other code is sent as UNKNOWN. */
    override fun startMove(appType: Float, direction: Int) {
        // appType is not used; only the direction code chooses the move.
        val type = when (direction) {
            1 -> PTZCtrlTypeEnum.UP
            3 -> PTZCtrlTypeEnum.RIGHT
            5 -> PTZCtrlTypeEnum.DOWN
            7 -> PTZCtrlTypeEnum.LEFT
            else -> PTZCtrlTypeEnum.UNKNOWN
        }
        // Movement continues until stopMove; continueMove below sends nothing in between.
        DeviceManager.getInstance().startPtzControl(deviceId, type)
    }

    override fun continueMove(appType: Float, direction: Int) {
    }

    override fun stopMove() {
        DeviceManager.getInstance().stopPtzControl(deviceId)
    }

    // ---- presets (PresetCollectDialog) ----

    private fun showPresetDialog() {
        presetDialog = PresetCollectDialog(deviceId, false, this, presetList2, this)
        presetDialog!!.showFullWidth(this)
    }

    /** The dialog's "delete all": every preset is deleted in turn. */
    override fun onRefresh() {
        // Iterates over a copy, because each successful delete removes its entry from presetList2.
        for (bean in ArrayList(presetList2)) {
            onPresetDeleted(bean)
        }
    }

    /** A new preset starts from a frame of the live picture; AddPresetCallback asks for its name. */
    override fun onAddRequested() {
        // Without a player there is nothing to capture, so no preset is started.
        val player = playerView ?: return
        DeviceManager.getInstance().captureVideoImages(player, deviceId, AddPresetCallback(this))
    }

    override fun onPresetSet(data: PresetBean) {
        // The preset's stored picture is downloaded first, and EditPresetCallback continues with
        // it and the preset.
        DeviceManager.getInstance().downloadPresetImage(deviceId, data.picId, EditPresetCallback(this, data))
    }

    override fun onPresetDeleted(data: PresetBean) {
        // The entry is removed and the dialog refreshed only on code 0; a failed delete leaves the
        // list unchanged.
        DeviceManager.getInstance().deletePtzPreset(deviceId, data.presetId, data.picId) { code, _, _ ->
            runOnUiThread {
                if (code == 0) {
                    presetList2.remove(data)
                    presetDialog?.refresh()
                }
            }
        }
    }

    override fun onPresetSelected(position: Int) {
        // Out-of-range positions are ignored, so the index below is always valid.
        if (position < 0 || position >= presetList2.size) return
        DeviceManager.getInstance().ctrlPtzToPreset(deviceId, presetList2[position].presetId, null)
    }

    fun getPresetList2(): MutableList<PresetBean>? = presetList2

    /** did of the child devices ticked in the choose dialog. */
    fun getSelectedChildIds(): MutableList<String>? {
        // Returns a new list of the ticked children's did values as strings; with no children it
        // is empty.
        val ids = ArrayList<String>()
        for (info in childList) {
            if (info.hasSelecxt) ids.add(info.did.toString())
        }
        return ids
    }

    internal fun resetChildSelection() {
        for (info in childList) {
            info.hasSelecxt = false
        }
    }

    internal fun nextPresetId(): Int {
        // Worked example: presetIds 1, 2 and 5 give 6; an empty list gives 1.
        var max = 0
        for (bean in presetList2) {
            if (bean.presetId > max) max = bean.presetId
        }
        return max + 1
    }

    internal fun presetDidOf(presetId: Int): List<String>? {
        // Null until the devIOTPresetGet reply arrives; the entry whose index equals presetId
        // supplies its did list.
        val list = presetDids ?: return null
        for (bean in list) {
            if (bean.index == presetId) return bean.did
        }
        return null
    }

    /** Sends a request object to the device as JSON; the reply comes to recvCmdListener. */
    internal fun onReturnResult(request: Any) {
        // Hands the request to saveDeviceSetting; replies do not return here but to
        // recvCmdListener.
        saveDeviceSetting(request)
    }

    private fun onDeviceReply(response: String) {
        // The branches test substrings in order and the first match wins, so a reply holding
        // several markers is handled only by the earliest one.
        if (response.contains(AppConstants.RSP_IOTCapability)) {
            capabilitySet = JsonUtils.fromJson(response, RspDevIOTCapabilitySet::class.java) as RspDevIOTCapabilitySet?
            // only a box with sub-devices keeps presets linked to them
            if (capabilitySet?.devIOTCapabilitySet?.iotCapability == 1) {
                // Two follow-up requests: the presets linked to sub-devices and the hub's state,
                // whose replies come back through this same method.
                onReturnResult(PtzQueryBean(""))
                onReturnResult(ReqDevIOTStateGet(""))
            }
        } else if (response.contains(AppConstants.RSP_IOTCHILDNUM)) {
            // An unparsable reply or one without child info leaves childList untouched.
            val rsp = JsonUtils.fromJson(response, RspDevIOTChildInfoGet::class.java) as RspDevIOTChildInfoGet? ?: return
            val info = rsp.devIOTChildInfoGet ?: return
            childList.clear()
            // childList is replaced in place, and an open choose dialog gets the new items.
            if (info.iotChildInfo != null) childList.addAll(info.iotChildInfo)
            chooseDialog?.setItems(childList)
        } else if (response.contains("devIOTPresetGet")) {
            presetDids = (JsonUtils.fromJson(response, RspPtzQueryBean::class.java) as RspPtzQueryBean?)?.devIOTPresetGet
        } else if (response.contains("devIOTStateGet")) {
            val state = (JsonUtils.fromJson(response, RspDevIOTStateGet::class.java) as RspDevIOTStateGet?)?.devIOTStateGet ?: return
            // The hub's reported arm mode selects its row.
            showArmMode(state.ioTarmMode)
        } else if (response.contains(AppConstants.IOT_devIOTInfoSet)) {
            val rsp = JsonUtils.fromJson(response, RspdevIOTInfoSet::class.java) as RspdevIOTInfoSet?
            if (rsp?.devIOTInfoSet?.result == 1 && armModeSent >= 0) showArmMode(armModeSent)
            armModeSent = -1
        }
    }

    /**
     * The hub's rows on the first page with its arm mode (0 disarmed, 1 home, 2 away) selected;
     * the adapter's sub-device types are 0 Disarmed, 1 Away mode, 2 Home mode.
     */
    private fun showArmMode(armMode: Int) {
        playerAdapter?.setMode(1)
        // Worked example: armMode 0 gives (3 - 0) % 3 = 0 Disarmed, 1 gives 2 Home mode, and 2
        // gives 1 Away mode.
        playerAdapter?.setSubDeviceType((3 - armMode) % 3)
    }

    /** Sets the hub's arm mode; the rows show it when the hub answers. */
    private fun setArmMode(armMode: Int) {
        // Remembered until the devIOTInfoSet reply, which decides whether the row changes.
        armModeSent = armMode
        onReturnResult(IotAlarmCtrl(IotCtrl(armMode)))
    }

    // ---- control pages (PlayerAdapter) ----

    override fun onPtzClicked() {
        // Swaps the control pages for the PTZ pad; hidePtz swaps them back.
        viewPager.visibility = View.GONE
        viewRocket.visibility = View.VISIBLE
    }

    override fun onCollectClicked() {
        showPresetDialog()
    }

    override fun onIotSettingClicked() {
        startActivity(Intent(this, IotSettingActivity::class.java).putExtra("DEVICE_INNFO", device))
    }

    override fun onIotManagerClicked() {
        startActivity(Intent(this, IotManagerActivity::class.java).putExtra("DEVICE_INNFO", device))
    }

    override fun onIotHistoryClicked() {
        startActivity(Intent(this, IotHistoryActivity::class.java).putExtra("DEVICE_INNFO", device))
    }

    /**
     * Adding a sub-device opens the same IoT manager screen.
     */
    override fun onAddSubdeviceClicked() {
        onIotManagerClicked()
    }

    override fun onCfClicked() {
        // Disarmed, arm mode 0.
        setArmMode(0)
    }

    override fun onWcbfClicked() {
        // Away, arm mode 2.
        setArmMode(2)
    }

    override fun onZjbfClicked() {
        // Home, arm mode 1.
        setArmMode(1)
    }

    override fun onBeerClicked() {
        startActivity(Intent(this, BeerAudioActivity::class.java).putExtra("DEVICE_INNFO", device))
    }

    override fun onMoveAlarmClicked() {
        openAlarmSettings()
    }

    override fun onHumanAlarmClicked() {
        openAlarmSettings()
    }

    override fun onMoveFollowClicked() {
        openAlarmSettings()
    }

    /**
     * Sound detection is switched on the camera's voice module: "Sensitive" "0" is off, and on
     * starts at 20, as the alarm settings save it.
     */
    override fun onVoiceToggled(toggled: Boolean) {
        // With no voice module the alarm settings open instead of toggling anything.
        val voice = DeviceManager.getInstance().getVoiceAlarmDetectBean(deviceId) ?: return openAlarmSettings()
        // The whole prop is replaced, so switching on writes {"Sensitive":"20"} and switching off
        // writes {"Sensitive":"0"}.
        voice.prop = "{\"Sensitive\":\"${if (toggled) 20 else 0}\"}"
        // The row changes only after the device accepts, on code 0.
        DeviceManager.getInstance().setInnerIotBuss(deviceId, voice) { code, _, _ ->
            if (code == 0) runOnUiThread { playerAdapter?.setVoiceSelected(toggled) }
        }
    }

    override fun onWhiteLightToggled(toggled: Boolean) {
        // The toggle does not switch the light here; it opens the basic settings.
        openBasicSettings()
    }

    /**
     * The dialog opens at the camera's mode: its options in the order NightSightDialog.applyMode
     * maps them.
     */
    override fun onNightClicked() {
        val manager = DeviceManager.getInstance()
        val modes = if (manager.isLamplightSupported(deviceId)) listOf(IRModeEnum.AUTO_NOLAMP, IRModeEnum.FULLCOLOR, IRModeEnum.AUTO)
            else listOf(IRModeEnum.AUTO, IRModeEnum.IR, IRModeEnum.FULLCOLOR)
        // Worked example: a lamplight device in FULLCOLOR opens at index 1; a mode not in the list
        // gives indexOf -1, which maxOf raises to 0.
        val dialog = NightSightDialog(this, maxOf(modes.indexOf(manager.getIrMode(deviceId)), 0), deviceId)
        // After a change in the dialog the night row is read from the device again.
        dialog.setOnModeChangeListener { showNightMode() }
        dialog.showDialog(this)
    }

    /** The night vision row is selected while the camera keeps a mode other than the automatic one. */
    private fun showNightMode() {
        playerAdapter?.setNightSelected(DeviceManager.getInstance().getIrMode(deviceId) != IRModeEnum.AUTO)
    }

    override fun onFlipToggled(flipped: Boolean) {
        // Flipped is sent as 1 and upright as 0; the row follows only on code 0.
        DeviceManager.getInstance().setCameraRotate(this, deviceId, if (flipped) 1 else 0) { code, _, _ ->
            if (code == 0) runOnUiThread { playerAdapter?.setFlipSelected(flipped) }
        }
    }

    private fun openAlarmSettings() {
        startActivity(Intent(this, ZasdAlarmSettiingActivity::class.java).putExtra("DEVICE_INNFO", device))
    }

    private fun openBasicSettings() {
        startActivity(Intent(this, SettingBasicActivity::class.java).putExtra("DEVICE_INNFO", device))
    }
}

// Reached by AddPresetCallback, EditPresetCallback and TalkVolumeProgressCallback.

internal fun getChooseDialog(activity: ZasdPlayerVideoActivity): ChooseDIalog? = activity.chooseDialog

/**
 * Lets callers outside the class store the open choose dialog, which onDeviceReply fills with
 * children.
 */
internal fun setChooseDialog(activity: ZasdPlayerVideoActivity, dialog: ChooseDIalog?) {
    activity.chooseDialog = dialog
}

/**
 * The pending flag is only stored here; switchDevice clears it.
 */
internal fun isSwitchPending(activity: ZasdPlayerVideoActivity): Boolean = activity.switchPending

internal fun setSwitchPending(activity: ZasdPlayerVideoActivity, pending: Boolean) {
    activity.switchPending = pending
}

/**
 * Returns the live list, so it reflects later child replies and selections.
 */
internal fun getChildList(activity: ZasdPlayerVideoActivity): List<IOTChildInfo> = activity.childList

/**
 * Routes a request through the activity, and its reply arrives in onDeviceReply.
 */
internal fun onReturnResult(activity: ZasdPlayerVideoActivity, request: Any) {
    activity.onReturnResult(request)
}

internal fun getCapabilitySet(activity: ZasdPlayerVideoActivity): RspDevIOTCapabilitySet? = activity.capabilitySet

/**
 * The next free preset id, one above the current highest.
 */
internal fun nextPresetIdOf(activity: ZasdPlayerVideoActivity): Int = activity.nextPresetId()

internal fun getDevice(activity: ZasdPlayerVideoActivity): Device? = activity.device

internal fun getPresetDialog(activity: ZasdPlayerVideoActivity): PresetCollectDialog? = activity.presetDialog

internal fun resetChildAction(activity: ZasdPlayerVideoActivity) {
    activity.resetChildSelection()
}

/**
 * Null until the preset query reply has arrived.
 */
internal fun getPresetDidOf(activity: ZasdPlayerVideoActivity, presetId: Int): List<String>? = activity.presetDidOf(presetId)
