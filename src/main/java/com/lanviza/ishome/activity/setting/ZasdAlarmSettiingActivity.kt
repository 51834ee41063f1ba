/*
 * Alarm settings screen for one device. It loads the motion alarm policy and the voice-detection
 * inner IoT bean through DeviceSdkHelper, shows their values on the switches and rows, and edits
 * them in memory until the save action writes them back. Extra detection features are learned from
 * the device over custom commands: initViews sends a query, and onCapabilityReceived dispatches
 * each Base64 JSON reply by the keys it contains, showing rows and sending the next query in a
 * fixed chain (parcel, pet, vehicle, fall, fire, cry). Child screens are started with request
 * codes, and onActivityResult folds their results back into alarmPolicy, motionProp, sirenBean or
 * detectionZone. Saving writes the policy first and then the audio bean in its callback, and
 * separately sends the zone and siren settings after a short delay.
 */
package com.lanviza.ishome.activity.setting

import android.content.Intent
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean
import com.evlevio.smarthome.viewer.bean.output.OutputBean
import com.evlevio.smarthome.viewer.bean.prop.MotionProp
import com.evlevio.smarthome.viewer.callback.IRecvCustomCmdListener
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.Sensitivity
import com.hm.HmSdk
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.bean.AreaBean
import com.lanviza.ishome.bean.DetecationBean
import com.lanviza.ishome.bean.DetecationGetBean
import com.lanviza.ishome.bean.DetectionAeraGetBean
import com.lanviza.ishome.bean.DetectionAlarmBean
import com.lanviza.ishome.bean.DetectionAreaSaveBean
import com.lanviza.ishome.bean.DetectionZoneBean
import com.lanviza.ishome.bean.DetectionZoneGetBean
import com.lanviza.ishome.bean.ReQCryDetect
import com.lanviza.ishome.bean.ReQFireDetect
import com.lanviza.ishome.bean.ReqFallDetect
import com.lanviza.ishome.bean.ReqPetDetect
import com.lanviza.ishome.bean.ReqVehicleDetect
import com.lanviza.ishome.bean.RspBaseSirenBean
import com.lanviza.ishome.bean.RspCryDetect
import com.lanviza.ishome.bean.RspFallDetect
import com.lanviza.ishome.bean.RspFireDetect
import com.lanviza.ishome.bean.RspParcelDetect
import com.lanviza.ishome.bean.RspPetDetect
import com.lanviza.ishome.bean.RspSirenBean
import com.lanviza.ishome.bean.RspVehicleDetect
import com.lanviza.ishome.util.AppConstants
import com.lanviza.ishome.util.DateUtils2
import com.lanviza.ishome.util.DensityUtil
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper
import com.lanviza.ishome.util.GsonUtils
import com.lanviza.ishome.util.JsonUtils
import com.lanviza.ishome.util.ToastUtils
import app.binding.AlarmSettingBinding
import dialog.SensitivityDialog
import dialog.TimePickerDialog2
import event.EventMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.res.AttrRes
import app.res.DrawableResources
import app.res.StringResources
import app.res.StyleRes
import com.lanviza.ishome.view.whellview.NumericWheelAdapter
/**
 * Works on the device held by BaseActivity as device. Every lookup and command passes
 * device?.deviceId, so a null device sends null ids into DeviceSdkHelper rather than stopping
 * here.
 */
class ZasdAlarmSettiingActivity : BaseActivity<AlarmSettingBinding>() {
    /**
     * Filled by parseMotionProp from the deserialized prop and copied onto the switches in
     * initViews. motionEnabled becomes true only when the prop has a motion part, and it decides
     * whether the motion row is shown at all.
     */
    private var motionEnabled = false
    private var motionStatus = false
    private var hasHumanSupport = false
    private var humanStatus = false
    private var humanTrace = false

    // 动检灵敏度
    private var motionSensitive = 20
    /**
     * Voice-detection inner IoT bean. Its prop JSON holds a Sensitive string, where 0 means off;
     * saveData rewrites it, and finishOnSaveResult sends it to the device.
     */
    private var audioBean: InnerIoTBean? = null
    private var audioSupported = false //是否支持声音检测

    private var linkageVisible = false
    private var linkageChecked = false
    /**
     * Position of motionSensitive within sensitivityLabels. On the canWakeDevice branch there are
     * three levels (0 to 2), otherwise five (0 to 4).
     */
    private var sensitivityIndex = 0
    /**
     * Stays null until initViews picks an array, which happens after loadAlarmData has run. Any
     * safe-call read before that yields null text.
     */
    private var sensitivityLabels: Array<String>? = null
    /**
     * Assigned in loadAlarmData. The switch listeners, refreshScheduleText, the result handlers
     * and saveData all read it, so loadAlarmData must run before any of them.
     */
    private lateinit var alarmPolicy: AlarmPolicyBean
    private var soundName: String? = null

    /**
     * Last zone reply from the device. The request-12 result updates its area in place, and
     * saveDetectionArea reads it, using 0 for each coordinate when it is null.
     */
    private var detectionZone: DetectionZoneGetBean? = null
    /**
     * Makes the zone query go out at most once, even when several capability replies arrive.
     */
    private var areaLoaded = false

    private var audioSensitive = 0 // 0,20,40,60,80,100

    /**
     * Index of audioSensitive in the five-level label array: 20 maps to 0 and 100 maps to 4, and
     * any other value maps to 0.
     */
    private var audioSensitivityIndex = 0
    /**
     * Loop value for the siren. It is shown with the seconds format and copied into sirenBean when
     * chosen in the loop dialog.
     */
    private var sirenDuration = 0
    /**
     * Index into voiceNames and the sound number stored in sirenBean; it must lie within the
     * custom_voice array or the label lookup throws.
     */
    private var sirenSoundIndex = 0
    /**
     * Deserialized form of alarmPolicy's prop. Every edit to it is followed by serializing the
     * whole object back into alarmPolicy.setProp.
     */
    private lateinit var motionProp: MotionProp

    /**
     * Holds the most recently created sensitivity dialog for fall, fire or cry detection,
     * reachable through getDialog.
     */
    internal lateinit var dialog: SensitivityDialog

    /**
     * The fall, fire and cry sensitivity fields hold the value from the device reply (0 when the
     * reply lacks that part). That value serves both as the dialog's starting value and as the
     * index into the label array.
     */
    internal var cryDetectSensitivity = 0

    internal var fireDetectSensitivity = 0

    internal var fallDetectSensitivity = 0

    /**
     * Parsed from the siren reply and null until it arrives. While it is null, enable, duration
     * and sound changes are not recorded, and saveDetectionArea sends a null siren.
     */
    private var sirenBean: RspSirenBean? = null

    /**
     * Each detect bean is the parsed reply for its feature. When its switch changes, the whole
     * bean is serialized back to the device, so only its enable field is edited here.
     */
    private var parcelDetectBean: RspParcelDetect? = null

    internal var petDetectBean: RspPetDetect? = null

    internal var vehicleDetectBean: RspVehicleDetect? = null

    private var fallDetectBean: RspFallDetect? = null

    private var fireDetectBean: RspFireDetect? = null

    private var cryDetectBean: RspCryDetect? = null

    fun setCryDetectSensitivity(cryDetectSensitivity: Int) {
        this.cryDetectSensitivity = cryDetectSensitivity
    }

    fun setDialog(dialog: SensitivityDialog) {
        this.dialog = dialog
    }

    fun setFallDetectSensitivity(fallDetectSensitivity: Int) {
        this.fallDetectSensitivity = fallDetectSensitivity
    }

    fun setFireDetectSensitivity(fireDetectSensitivity: Int) {
        this.fireDetectSensitivity = fireDetectSensitivity
    }

    /**
     * Shows the sound and loop rows only while the siren is on. It picks one of four backgrounds
     * from the canWakeDevice result and the switch state. The new state goes into sirenBean, which
     * reaches the device only when saveDetectionArea runs.
     */
    fun updateSirenEnable(isChecked: Boolean) {
        binding.nilHumenBeerAudio.visibility = if (isChecked) View.VISIBLE else View.GONE
        binding.nilHumenBeerLoop.visibility = if (isChecked) View.VISIBLE else View.GONE
        if (DeviceSdkHelper.getInstance().canWakeDevice(this, device?.getDeviceId())) {
            if (isChecked) {
                binding.nilHumenBeer.setContentBg(resources.getDrawable(DrawableResources.selector_white_top_8))
            } else {
                binding.nilHumenBeer.setContentBg(resources.getDrawable(DrawableResources.selector_white_8))
            }
        } else {
            if (isChecked) {
                binding.nilHumenBeer.setContentBg(resources.getDrawable(DrawableResources.select_white_dark))
            } else {
                binding.nilHumenBeer.setContentBg(resources.getDrawable(DrawableResources.selector_white_bottom_8))
            }
        }
        sirenBean?.siren?.enable = if (isChecked) 1 else 0
    }

    fun setSirenDuration(sirenDuration: Int) {
        this.sirenDuration = sirenDuration
    }

    /**
     * 打开点位设置界面
     */
    fun openDetectionArea() {
        // Request code 12. The child screen gets the device, the current zone and the siren bean,
        // and its returned area is copied into detectionZone by onActivityResult.
        startActivityForResult(
            Intent(this, DetectionAreaActivity::class.java)
                .putExtra("DEVICE_INNFO", device)
                .putExtra("DETECTION_ZONE", detectionZone)
                .putExtra("DETECTION_BEER", sirenBean),
            12
        )
    }

    fun getCryDetectSensitivity(): Int {
        return cryDetectSensitivity
    }

    fun getDialog(): SensitivityDialog {
        return dialog
    }

    fun getFallDetectSensitivity(): Int {
        return fallDetectSensitivity
    }

    fun getFireDetectSensitivity(): Int {
        return fireDetectSensitivity
    }

    /**
     * Always reads the show_sensitive_low array, whatever the device branch. A position outside
     * that array throws, so a device reply with a sensitivity larger than the array fails here.
     */
    fun getSensitivityLabel(position: Int): String {
        val resources: Array<String> =
            getResources().getStringArray(AttrRes.show_sensitive_low)
        return resources[position]
    }

    fun getSirenDuration(): Int {
        return sirenDuration
    }

    fun getPetDetectBean(): RspPetDetect? {
        return this.petDetectBean
    }

    fun getVehicleDetectBean(): RspVehicleDetect? {
        return this.vehicleDetectBean
    }

    fun getSirenBean(): RspSirenBean? {
        return this.sirenBean
    }

    /**
     * 打开告警时间设置
     */
    fun openAlarmTime() {
        // Request code 31. The child screen receives the whole alarmPolicy, and its result
        // overwrites the schedule of every policy event.
        startActivityForResult(
            Intent(
                this,
                SettingAlarmTimeActivity::class.java
            ).putExtra("ALARM_INFO", alarmPolicy), 31
        )
    }

    /**
     * 打开声音灵敏度设置
     */
    fun openSensitivityPage() {
        // Request code 39. This passes the current voice-detection index; the result only changes
        // audioSensitive, which is written into audioBean at save time.
        startActivityForResult(
            Intent(this, SensitivityActivity::class.java)
                .putExtra("DEVICE_SENSITIVITY", audioSensitivityIndex)
                .putExtra("DEVICE_BASE_TYPE", ""),
            39
        )
    }

    /**
     * 打开灵敏度设置
     */
    fun openSensitivitySetting() {
        // Request code 23. The DEVICE_TYPE extra carries the canWakeDevice result, so the child
        // screen can offer the same three- or five-level scale used here.
        startActivityForResult(
            Intent(this, SensitivityActivity::class.java)
                .putExtra("DEVICE_SENSITIVITY", sensitivityIndex)
                .putExtra("DEVICE_BASE_TYPE", "")
                .putExtra("DEVICE_TYPE", DeviceSdkHelper.getInstance().canWakeDevice(this,
                    device?.getDeviceId()
                ))
            ,
            23
        )
    }

    /**
     * 打开铃声选择
     */
    fun openBeerAudio() {
        // Request code 40. The current sound index goes out, and the chosen index returns under
        // the same DEVICE_ID key.
        startActivityForResult(
            Intent(this, BeerAudioActivity::class.java)
                .putExtra("DEVICE_INNFO", device)
                .putExtra("DEVICE_ID", sirenSoundIndex),
            40
        )
    }

    /**
     * 铃声播放循环时间设置
     */
    fun openLoopDialog() {
        // Upper bound of the picker wheel: 300 by default, and 15 when canWakeDevice is true.
        var size = 30 * 10
        if (DeviceSdkHelper.getInstance().canWakeDevice(this, device?.getDeviceId())) {
            size = 15
        }
        val dialog = TimePickerDialog2(
            this, NumericWheelAdapter(this, 1, size),
            getString(StringResources.beer_loop),
            sirenDuration
        )
        dialog.setCallback(object : TimePickerDialog2.TimeSelectListener {
            override fun onSelected(index: Int) {
                // The picker reports a zero-based index, so index 4 becomes a duration of 5. The
                // new value is shown with the seconds format and, once the siren reply has
                // arrived, stored in sirenBean.
                setSirenDuration(index + 1)
                binding.nilHumenBeerLoop?.setTvValue(
                    String.format(
                        resources.getString(StringResources.msg_video_down_second),
                        getSirenDuration()
                    )
                )
                val sirenBean = getSirenBean()
                if (sirenBean != null) {
                    sirenBean.siren?.duration = getSirenDuration()
                }
            }
        })
        dialog.showFullWidth(this@ZasdAlarmSettiingActivity)
    }

    override fun createBinding(inflater: LayoutInflater): AlarmSettingBinding {
        return AlarmSettingBinding.inflate(inflater)
    }

    override fun initViews() {
        // Order matters here. Listeners are attached first, then loadAlarmData fills the lateinit
        // fields, then rows are set from the parsed values. Only after that is the device listener
        // registered and the query sent, so replies never run before alarmPolicy and motionProp
        // exist.
        setTitle2(getString(StringResources.setting_alarm_setting))
        setRightTextAndListener(
            getResources().getString(
                StringResources.btn_save
            )
        ) { view -> checkDeviceAndSave() }
        // Loaded before any device query goes out, because the siren reply indexes this array
        // directly.
        voiceNames = resources.getStringArray(AttrRes.custom_voice)
        binding.nilHumenBeer.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Replaces the buzzer output in every policy event with one carrying CtrlType 1 or
                // 0 and LoopCnt 1. It then updates the rows and sirenBean through
                // updateSirenEnable.
                addSoundOutput("CtrlType", if (isChecked) "1" else "0", "SoundName", soundName, "1")
                updateSirenEnable(isChecked)
            }
        })
        binding.nilLight.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Replaces the ALARM_LAMP output in every policy event with one whose param is
                // CtrlType 1 or 0.
                setOutputParam("CtrlType", AIIoTTypeEnum.ALARM_LAMP.intValue(), if (isChecked) "1" else "0")
            }
        })

        binding.nilHumenDetection.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(
                buttonView: CompoundButton?,
                isChecked: Boolean
            ) {
                // With canWakeDevice true, turning human detection on forces the motion switch on
                // as well; the reverse rule is in the motion listener below.
                if (DeviceSdkHelper.getInstance()
                        .canWakeDevice(this@ZasdAlarmSettiingActivity, device?.getDeviceId()) && isChecked
                ) {
                    binding.nilMoveDetection.updateChecked(true, true)
                }
                // The human part is optional, so a prop without it changes nothing. The whole
                // motionProp is re-serialized after each change so that alarmPolicy carries the
                // latest state at save time.
                motionProp.human?.setStatus(if (isChecked) "1" else "0")
                alarmPolicy.setProp(GsonUtils.toJson(motionProp))
            }
        })
        binding.nilHumenFollow.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(
                buttonView: CompoundButton?,
                isChecked: Boolean
            ) {
                // Same pattern as the human switch: the trace flag goes in as the string 1 or 0,
                // and then the full prop is rewritten.
                motionProp.human?.setTrace(if (isChecked) "1" else "0")

                alarmPolicy.setProp(GsonUtils.toJson(motionProp))
            }
        })
        binding.nilMoveDetection.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(
                buttonView: CompoundButton?,
                isChecked: Boolean
            ) {
                // With canWakeDevice true, turning motion detection off also turns human detection
                // off. Together with the human listener, this keeps human on only while motion is
                // on.
                if (DeviceSdkHelper.getInstance()
                        .canWakeDevice(this@ZasdAlarmSettiingActivity, device?.deviceId) && !isChecked
                ) {
                    binding.nilHumenDetection.updateChecked(false, true)
                }
                motionProp.motion?.setStatus(if (isChecked) "1" else "0")
                alarmPolicy.setProp(GsonUtils.toJson(motionProp))
            }
        })
        binding.nilDetecationnArea.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // The area settings row is visible only while the zone switch is on, and the
                // switch row changes background to match. The enable state itself is read from the
                // switch at save time.
                binding.nilDetecationnAreaSet.visibility = if (isChecked) View.VISIBLE else View.GONE
                if (isChecked) {
                    binding.nilDetecationnArea.setBackgroundDrawable(resources.getDrawable(DrawableResources.selector_white_top_8))
                } else {
                    binding.nilDetecationnArea.setBackgroundDrawable(resources.getDrawable(DrawableResources.selector_white_8))
                }
            }
        })


        binding.nilDetecationnAudio.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                binding.nilDetecationnAudioSet.visibility = if (isChecked) View.VISIBLE else View.GONE
                if (isChecked) {
                    binding.nilDetecationnAudio.setBackgroundDrawable(resources.getDrawable(DrawableResources.selector_white_top_8))
                    // A stored sensitivity of 0 means off. Switching on from that state therefore
                    // starts at 20, the lowest level in the five-level mapping.
                    if (audioSensitive == 0) {
                        audioSensitive = 20
                    }
                } else {
                    binding.nilDetecationnAudio.setBackgroundDrawable(resources.getDrawable(DrawableResources.selector_white_8))
                }
            }
        })

        // Must come before the lines below, which read the fields that parseMotionProp and
        // refreshSensitivity set.
        loadAlarmData()

        binding.nilMoveDetection.visibility = if (motionEnabled) View.VISIBLE else View.GONE
        binding.nilHumenDetection.visibility = if (hasHumanSupport) View.VISIBLE else View.GONE

        // With canWakeDevice true, the motion row is titled as PIR detection and the follow row is
        // hidden. Otherwise the follow row appears only when the device's motion IoT has a human
        // part.
        if (DeviceSdkHelper.getInstance()
                .canWakeDevice(this@ZasdAlarmSettiingActivity, device?.getDeviceId())
        ) {
            binding.nilMoveDetection.setTitleText(getString(StringResources.pir_detection))
            binding.nilHumenFollow.visibility = View.GONE
        } else {
            binding.nilHumenFollow.visibility = if (hasHumanSupport) View.VISIBLE else View.GONE
        }
        binding.nilDetecationnAudio.visibility = if (audioSupported) View.VISIBLE else View.GONE
        binding.nilMoveDetection.setChecked(motionStatus)
        binding.nilHumenDetection.setChecked(humanStatus)
        binding.nilHumenFollow.setChecked(humanTrace)
        binding.nilLight.setChecked(linkageChecked)
        binding.nilLight.visibility = if (linkageVisible) View.VISIBLE else View.GONE

        if (DeviceSdkHelper.getInstance()
                .canWakeDevice(this@ZasdAlarmSettiingActivity, device?.getDeviceId())
        ) {
            // On this branch the alarm-time row is hidden, and the siren row gets a new layout
            // with a 10 dp top margin and the full-corner background.
            binding.nilBjsd.visibility = View.GONE
            val layoutParams: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.topMargin = DensityUtil.dp2px(this, 10f)
            binding.nilHumenBeer.layoutParams = layoutParams
            binding.nilHumenBeer.setContentBg(this.getDrawable(DrawableResources.selector_white_8))
            sensitivityLabels = getResources().getStringArray(AttrRes.show_sensitive_low)
            // Three-level mapping. A motionSensitive equal to Sensitivity.MIDDLE gives index 1. A
            // value that matches none of the three leaves the index at its current value, which is
            // 0 on first load.
            if (motionSensitive == Sensitivity.HIGH.intValue()) sensitivityIndex = 2
            else if (motionSensitive == Sensitivity.MIDDLE.intValue()) sensitivityIndex = 1
            else if (motionSensitive == Sensitivity.LOW.intValue()) sensitivityIndex = 0
        } else {
            sensitivityLabels = getResources().getStringArray(AttrRes.show_sensitive)
            // Five-level mapping in steps of 20. For example, 60 gives index 2, and any value off
            // the scale, such as 50, falls back to index 0.
            if (motionSensitive == 20) sensitivityIndex = 0
            else if (motionSensitive == 40) sensitivityIndex = 1
            else if (motionSensitive == 60) sensitivityIndex = 2
            else if (motionSensitive == 80) sensitivityIndex = 3
            else if (motionSensitive == 100) sensitivityIndex = 4
            else sensitivityIndex = 0
        }
        binding.nilLmd?.setTvValue(sensitivityLabels?.get(sensitivityIndex))
        // refreshSensitivity ran inside loadAlarmData while sensitivityLabels was still null, so
        // the audio label is set again here. getOrNull yields null text for an index past the
        // array instead of throwing.
        if (audioBean != null) binding.nilDetecationnAudioSet?.setTvValue(sensitivityLabels?.getOrNull(audioSensitivityIndex))
        refreshScheduleText()

        // Registered before any query is sent so that no reply is missed. The same listener object
        // is unregistered in onDestroy.
        HmSdk.sdkInstance.registerRecvCustomCmdListener(recvCustomCmdListener)

        // 超低功耗设备先唤醒，否则直接获取侦测能力
        if (DeviceSdkHelper.getInstance().canAwakeSleepingDevice(this, device?.deviceId)) {
            // Wake path. A non-zero result code hides the loading banner. On success nothing is
            // sent here; the query goes out from onEventMainThread when a type 11 message for this
            // device arrives.
            messageBanner?.showLoadingRes(StringResources.msg_wakeup_device)
            DeviceSdkHelper.getInstance().awakeLowPowerDevice(device?.deviceId,
                object : DeviceSdkHelper.OnAwakeLowPowerResultListener {
                    override fun onFinished(code: Int, msg: String?) {
                        if (code != 0) {
                            messageBanner?.dismissLoading()
                        }
                    }
                })
        } else {
            // Starts the reply chain. Replies come back through recvCustomCmdListener into
            // onCapabilityReceived.
            DeviceSdkHelper.getInstance().sendCustomCommand(device?.deviceId, JsonUtils.toJson(DetecationBean("")))
        }
        // Needed for onEventMainThread; it is unregistered in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun initData2() {
        // Each row opens its editor. Results come back through onActivityResult by request code,
        // except that the loop dialog updates fields directly and the fence screen's result is not
        // handled here.
        binding.nilHumenBeerLoop.setOnClickListener { v: View? ->
            this.openLoopDialog()
        }
        binding.nilHumenBeerAudio.setOnClickListener { v: View? ->
            this.openBeerAudio()
        }
        binding.nilDetecationnAudioSet.setOnClickListener { v: View? ->
            this.openSensitivityPage()
        }
        binding.nilDetecationnAreaSet.setOnClickListener { v: View? ->
            this.openDetectionArea()
        }
        binding.nilBjsd.setOnClickListener { v: View? ->
            this.openAlarmTime()
        }
        binding.nilLmd.setOnClickListener { v: View? ->
            this.openSensitivitySetting()
        }
        binding.nilElectronicFence.setOnClickListener { v: View? ->
            this.startActivity(
                Intent(
                    this,
                    ElectronActivity::class.java
                ).putExtra("DEVICE_INNFO", device)
            )
        }
    }

    /**
     * Sound names indexed by the siren sound number. The array is empty until initViews loads it,
     * so indexing it earlier would throw.
     */
    private var voiceNames: Array<String> = emptyArray()

    /**
     * Builds the alarm-time row text from the first policy event only; an empty or missing event
     * list leaves the row unchanged.
     */
    private fun refreshScheduleText() {
        if (alarmPolicy.getPolicyEventList() == null || alarmPolicy.getPolicyEventList().size == 0) {
            return
        }
        val policyEventBean = alarmPolicy.getPolicyEventList()[0] ?: return


        if (!DeviceSdkHelper.getInstance().canWakeDevice(
                this, device?.getDeviceId()
            )
        ) {
            // When canWakeDevice is false, an endTime of 86400 is lowered by 60 to 86340. This
            // writes into the shared policy event, so a later save sends the lowered value.
            if (86400 == policyEventBean.endTime) policyEventBean.endTime = policyEventBean.endTime - 60
        }

        // weekFlag is a bitmask with bit 0 for Monday through bit 6 for Sunday. For example, 0x15
        // has bits 0, 2 and 4 set, which gives Monday, Wednesday and Friday in that order.
        var value = if ((policyEventBean.weekFlag and 0x1) != 0) getString(StringResources.setting_alarm_notifications_mon) else ""
        value += if ((policyEventBean.weekFlag and 0x2) != 0) getString(StringResources.setting_alarm_notifications_tue) else ""
        value += if ((policyEventBean.weekFlag and 0x4) != 0) getString(StringResources.setting_alarm_notifications_wed) else ""
        value += if ((policyEventBean.weekFlag and 0x8) != 0) getString(StringResources.setting_alarm_notifications_thu) else ""
        value += if ((policyEventBean.weekFlag and 0x10) != 0) getString(StringResources.setting_alarm_notifications_fri) else ""
        value += if ((policyEventBean.weekFlag and 0x20) != 0) getString(StringResources.setting_alarm_notifications_sat) else ""
        value += if ((policyEventBean.weekFlag and 0x40) != 0) getString(StringResources.setting_alarm_notifications_sun) else ""


        // If the last appended day string ends with a comma, that single trailing comma is
        // removed.
        if (value.endsWith(","))
            value = value.substring(0, value.length - 1)
        if (binding.nilBjsd != null)
            // Shows start-end, adds the next-day marker when startTime is greater than endTime,
            // and then on a new line shows either the day list or the every-day text once weekFlag
            // reaches 0x7f (all seven bits).
            binding.nilBjsd.setTvValue(DateUtils2.formatElapsedTime(policyEventBean.startTime) + "-" +
                    DateUtils2.formatElapsedTime(policyEventBean.endTime) +
                    (if (policyEventBean.startTime > policyEventBean.endTime) getString(StringResources.setting_alarm_notifications_next) else "") + '\n' +
                    (if (policyEventBean.weekFlag >= 0x7f) getString(StringResources.every_day) else value))
    }

    /**
     * Reads the voice-detection state from audioBean and mirrors it onto the audio switch and its
     * settings row; a null bean leaves everything untouched.
     */
    private fun refreshSensitivity() {
        if (null == audioBean)
            return
        // Runs after parseMotionProp inside loadAlarmData, so when audioBean exists its flag
        // replaces the one parseMotionProp set.
        audioSupported = audioBean!!.isSupportFlag()
        val prop = audioBean!!.getProp()
        // The prop must be JSON with a string value for Sensitive. Invalid JSON, a missing key or
        // a numeric value throws here rather than being skipped.
        val json = JSONObject(prop)

        (json.get("Sensitive") as String)?.let { sensitive ->

            binding.nilDetecationnAudio?.let {
                // The switch is on for any non-zero value, so a prop of {"Sensitive":"40"} turns
                // it on and maps to index 1.
                it.updateChecked(sensitive != "0", false)
            }
            audioSensitive = Integer.parseInt(sensitive)
            when (audioSensitive) {
                20 -> audioSensitivityIndex = 0
                40 -> audioSensitivityIndex = 1
                60 -> audioSensitivityIndex = 2
                80 -> audioSensitivityIndex = 3
                100 -> audioSensitivityIndex = 4
                else -> audioSensitivityIndex = 0
            }
            binding.nilDetecationnAudioSet?.setTvValue(sensitivityLabels?.get(audioSensitivityIndex))
            // The settings row and the top-rounded background follow the same non-zero test as the
            // switch.
            if (sensitive != "0") {
                binding.nilDetecationnAudio?.apply {
                    setBackgroundDrawable(this@ZasdAlarmSettiingActivity.resources.getDrawable(DrawableResources.selector_white_top_8))
                }
                binding.nilDetecationnAudioSet?.visibility = View.VISIBLE
            } else {
                binding.nilDetecationnAudio?.apply {
                    setBackgroundDrawable(this@ZasdAlarmSettiingActivity.resources.getDrawable(DrawableResources.selector_white_8))
                }
                binding.nilDetecationnAudioSet?.visibility = View.GONE

            }
        }
    }

    /**
     * Edits the policy outputs in place: the cast list is the event's own list, so the changes
     * reach alarmPolicy without a setter.
     */
    private fun addSoundOutput(key: String, value: Any?, key2: String?, value2: String?, interval:String) {
        val policyEventList = alarmPolicy.getPolicyEventList()
        if (policyEventList != null && !policyEventList.isEmpty()) {
            for (i in policyEventList.indices) {
                val policyEventBean: PolicyEventBean = policyEventList.get(i)
                val outputList: MutableList<OutputBean> = policyEventBean.outputList as MutableList<OutputBean>

                // 遍历列表，查找要删除的项目
                val iterator: MutableIterator<OutputBean> = outputList.iterator()
                while (iterator.hasNext()) {
                    val item: OutputBean = iterator.next()
                    // All existing buzzer outputs are removed first, so each event ends up with
                    // exactly one new buzzer entry.
                    if (item.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()) {
                        iterator.remove() // 移除项目
                    }
                }
                val alarmBean = OutputBean()
                alarmBean.setIoTType(AIIoTTypeEnum.BUZZER.intValue())

                try {
                    // With the siren switch on, the param becomes CtrlType 1, the SoundName entry,
                    // LoopCnt 1 and AlarmType 1000. If a put throws, the error is printed and the
                    // output is still added without a param.
                    val json = JSONObject()
                    json.put(key, value)
                    json.put(key2, value2)
                    json.put("LoopCnt", interval)
                    json.put("AlarmType", "1000")
                    alarmBean.setParam(json.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                outputList.add(alarmBean)
            }
        }
    }

    /**
     * Same replace-then-add pattern as addSoundOutput, but for any IoT type and with a single key.
     * Each event keeps one output of that type.
     */
    private fun setOutputParam(key: String, ioTType: Int, value: Any?) {
        val policyEventList = alarmPolicy.getPolicyEventList()
        if (policyEventList != null && policyEventList.size != 0) {
            for (policyEventBean in policyEventList) {
                val outputList: MutableList<OutputBean> = policyEventBean.outputList as MutableList<OutputBean>

                // 移除同类型的输出
                val iterator: MutableIterator<OutputBean> = outputList.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().getIoTType() == ioTType) {
                        iterator.remove()
                    }
                }
                val outputBean = OutputBean()
                // The new output is given IoT id 0 and a param holding only the given key.
                outputBean.setIoTId(0L)
                outputBean.setIoTType(ioTType)

                try {
                    val json = JSONObject()
                    json.put(key, value)
                    outputBean.setParam(json.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                outputList.add(outputBean)
            }
        }
    }


    /**
     * Pulls both beans from DeviceSdkHelper's stored data for this device; no device command is
     * sent here.
     */
    private fun loadAlarmData() {
        alarmPolicy = DeviceSdkHelper.getInstance().getMotionAlarmPolicy(device?.deviceId)

        audioBean = DeviceSdkHelper.getInstance().getVoiceAlarmDetectBean(device?.deviceId)

        // parseMotionProp must run first: it sets motionProp, which initViews and the listeners
        // need, and a first value for audioSupported, which refreshSensitivity may then replace.
        parseMotionProp()
        refreshSensitivity()
    }

    private fun parseMotionProp() {
        // motionProp is lateinit and non-null, so the later motionProp.motion and motionProp.human
        // checks are what guard against missing parts of the prop.
        motionProp = GsonUtils.deSerialize(alarmPolicy.getProp(), MotionProp::class.java)
        if (motionProp.motion != null) {
            motionEnabled = true
            motionStatus = motionProp.motion.getStatus()
            motionSensitive = motionProp.motion.getSensitive()
        }
        if (motionProp.human != null) {
            humanStatus = motionProp.human.getStatus()
            humanTrace = motionProp.human.getTrace()
        }
        // Takes audioSupported from the VOICE_ALARM_DETECT inner IoT when one exists; otherwise
        // the field keeps its earlier value.
        if (DeviceSdkHelper.getInstance().getInnerIoT(device?.deviceId, AIIoTTypeEnum.VOICE_ALARM_DETECT) != null) {
            audioSupported = DeviceSdkHelper.getInstance()
                .getInnerIoT(device?.deviceId, AIIoTTypeEnum.VOICE_ALARM_DETECT).isSupportFlag()
        }
        // Every MOTION entry overwrites hasHumanSupport, so with several entries the last one
        // decides.
        for (innerIoTBean in DeviceSdkHelper.getInstance().getInnerIoTList(device?.deviceId)) {
            if (innerIoTBean.getIoTType() == AIIoTTypeEnum.MOTION) {
                hasHumanSupport = GsonUtils.deSerialize(innerIoTBean.getBuss(), MotionProp::class.java).human != null
            }
        }
    }

    /**
     * Handles every custom-command reply. The branches are tested in order and only the first
     * match runs, so the capability check must come first, because a capability reply also
     * contains the feature keys tested later.
     */
    private fun onCapabilityReceived(command: String?, data: ByteArray?) {
        // The payload bytes are Base64 text; decoding them gives the JSON reply as a string.
        val text = String(Base64.decode(data, Base64.DEFAULT))
        if (text.contains("capability")) {
            val payload = JsonUtils.fromJson(text, DetecationGetBean::class.java)
            val detectionZoneBean = payload?.mdAlarmZone
            if (detectionZoneBean != null) {
                // For each feature, capability 1 shows its row and any other value hides it; a
                // feature missing from the reply leaves its row as it was.
                if (detectionZoneBean.capability == 1) {
                    binding.nilDetecationnArea?.visibility = View.VISIBLE
                    // The zone query is only worth sending when the device supports zones.
                    // areaLoaded stops a second capability reply from sending it again.
                    if (areaLoaded.not()) {
                        DeviceSdkHelper.getInstance().sendCustomCommand(device?.deviceId, JsonUtils.toJson(
                            DetectionAeraGetBean(DetectionZoneBean(0))))
                        areaLoaded = true
                    }
                } else {
                    binding.nilDetecationnAreaSet?.visibility = View.GONE
                    binding.nilDetecationnArea?.visibility = View.GONE
                }
            }
            // 声音告警: capability==1→显示，否则隐藏
            val sirenData = payload?.siren
            if (sirenData != null) {
                if (sirenData.capability == 1) {
                    // Schedules SirenResetTask 60 ms later on the siren row before showing it.
                    binding.nilHumenBeer?.postDelayed(SirenResetTask(this), 60L)
                    binding.nilHumenBeer?.visibility = View.VISIBLE
                } else binding.nilHumenBeer?.visibility = View.GONE
            }

            // 车辆检测: capability==1→显示，否则隐藏
            val vehicleDetect = payload?.vehicleDetect
            if (vehicleDetect != null) {
                if (vehicleDetect.capability == 1) {
                    binding.nilCatDetection?.visibility = View.VISIBLE
                } else binding.nilCatDetection?.visibility = View.GONE
            }

            // 宠物检测: capability==1→显示，否则隐藏
            val petDetect = payload?.petDetect
            if (petDetect != null) {
                if (petDetect.capability == 1) {
                    binding.nilPetDetection?.visibility = View.VISIBLE
                } else binding.nilPetDetection?.visibility = View.GONE
            }

            // 哭声检测: capability==1→显示，否则隐藏
            val cryDetect = payload?.cryDetect
            if (cryDetect != null) {
                if (cryDetect.capability == 1) {
                    binding.nilCryDetection?.visibility = View.VISIBLE
                } else binding.nilCryDetection?.visibility = View.GONE
            }

            // 包裹检测: capability==1→显示，否则隐藏
            val parcelDetect = payload?.parcelDetect
            if (parcelDetect != null) {
                if (parcelDetect.capability == 1) {
                    // Schedules ParcelDetectResetTask 100 ms later on the parcel row before
                    // showing it.
                    binding.nilBagDetection?.postDelayed(ParcelDetectResetTask(this), 100L)
                    binding.nilBagDetection?.visibility = View.VISIBLE
                } else binding.nilBagDetection?.visibility = View.GONE
            }

            // 火灾检测: capability==1→显示，否则隐藏
            val fireDetect = payload?.fireDetect
            if (fireDetect != null) {
                if (fireDetect.capability == 1) {
                    binding.nilPyrotechnicDetection?.visibility = View.VISIBLE
                } else binding.nilPyrotechnicDetection?.visibility = View.GONE
            }

            // 跌倒检测: capability==1→显示，否则隐藏
            val fallDetect = payload?.fallDetect
            if (fallDetect != null) {
                if (fallDetect.capability == 1) {
                    binding.nilFallDetection?.visibility = View.VISIBLE
                } else binding.nilFallDetection?.visibility = View.GONE
            }

            // 电子围栏: capability==1→显示，否则隐藏
            val eleFence = payload?.eleFence
            if (eleFence != null) {
                if (eleFence.capability == 1) {
                    binding.nilElectronicFence?.visibility = View.VISIBLE
                } else binding.nilElectronicFence?.visibility = View.GONE
            }
        } else if (text.contains("mdAlarmZone") && !text.contains("devFunctionSet")) {
            // Zone reply. Texts containing devFunctionSet, the wrapper key that
            // DetectionAreaSaveBean uses, are skipped by this branch and by every later branch.
            detectionZone = JsonUtils.fromJson<DetectionZoneGetBean?>(text, DetectionZoneGetBean::class.java)
            if (detectionZone != null) {
                // An enable value of 1 turns the zone switch on and shows its settings row; any
                // other value, including a missing area part, turns it off.
                if (detectionZone?.mdAlarmZone?.enable == 1) {
                    binding.nilDetecationnArea?.updateChecked(true, false)
                    binding.nilDetecationnAreaSet?.visibility = View.VISIBLE
                    binding.nilDetecationnArea?.setBackgroundDrawable(resources.getDrawable(DrawableResources.selector_white_top_8))
                } else {
                    binding.nilDetecationnAreaSet?.visibility = View.GONE
                    binding.nilDetecationnArea?.updateChecked(false, false)
                    binding.nilDetecationnArea?.setBackgroundDrawable(resources.getDrawable(DrawableResources.selector_white_8))
                }
            }
        } else if (text.contains("volume") && text.contains("sound") && !text.contains("devFunctionSet")) {
            // Siren reply, recognised by containing both volume and sound.
            sirenBean = JsonUtils.fromJson<RspSirenBean?>(text, RspSirenBean::class.java)
            if (sirenBean != null) {
                // A reply without a siren part or without sound or duration throws here, because
                // the non-null assertions come before any use.
                sirenSoundIndex = sirenBean?.siren?.sound!!
                binding.nilHumenBeerAudio?.setTvValue(voiceNames[sirenSoundIndex])
                sirenDuration = sirenBean?.siren?.duration!!
                binding.nilHumenBeerLoop?.setTvValue(
                    String.format(
                        resources.getString(StringResources.msg_video_down_second),
                        sirenDuration
                    )
                )
                // Only enable equal to 1 counts as on; the sound and loop rows follow that state.
                val isEnable =  sirenBean?.siren?.enable == 1
                binding.nilHumenBeer?.isChecked = isEnable
                binding.nilHumenBeerAudio?.visibility = if(isEnable) View.VISIBLE else View.GONE
                binding.nilHumenBeerLoop?.visibility = if(isEnable) View.VISIBLE else View.GONE
            }


        } else if (text.contains("parcelDetect") && !text.contains("devFunctionSet")) {
            // 接着查询宠物检测
            DeviceSdkHelper.getInstance().sendCustomCommand(
                device?.deviceId,
                JsonUtils.toJson(RspBaseSirenBean(ReqPetDetect(0)))
            )
            // The pet query is sent before this reply is parsed, so the chain moves on even when
            // parcelDetectBean comes out null.
            parcelDetectBean = JsonUtils.fromJson<RspParcelDetect?>(text, RspParcelDetect::class.java)
            binding.nilBagDetection?.updateChecked(parcelDetectBean?.parcelDetect?.enable == 1, false)
            binding.nilBagDetection?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(
                    buttonView: CompoundButton?,
                    isChecked: Boolean
                ) {
                    // Each toggle immediately sends the whole parcel bean to the device; this
                    // setting does not wait for the save button.
                    parcelDetectBean?.parcelDetect?.enable = if (isChecked) 1 else 0
                    DeviceSdkHelper.getInstance().sendCustomCommand(
                        device?.deviceId,
                        JsonUtils.toJson(parcelDetectBean)
                    )
                }
            })


        } else if (text.contains("petDetect") && !text.contains("devFunctionSet")) {
            // Pet reply. The chain continues with the vehicle query, and the pet switch sends its
            // bean at once on every change, like the parcel switch.
            DeviceSdkHelper.getInstance().sendCustomCommand(
                device?.deviceId,
                JsonUtils.toJson(RspBaseSirenBean(ReqVehicleDetect(0)))
            )
            petDetectBean = JsonUtils.fromJson<RspPetDetect?>(text, RspPetDetect::class.java)
            binding.nilPetDetection?.updateChecked(petDetectBean?.petDetect?.enable == 1, false)
            binding.nilPetDetection?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    petDetectBean?.petDetect?.enable = if (isChecked) 1 else 0
                    DeviceSdkHelper.getInstance().sendCustomCommand(
                        device?.deviceId,
                        JsonUtils.toJson(petDetectBean)
                    )
                }
            })

        } else if (text.contains("vehicleDetect") && !text.contains("devFunctionSet")) {
            // Vehicle reply. The chain continues with the fall query, and the vehicle switch also
            // sends its whole bean at once on each change.
            DeviceSdkHelper.getInstance().sendCustomCommand(
                device?.deviceId,
                JsonUtils.toJson(RspBaseSirenBean(ReqFallDetect(0)))
            )
            vehicleDetectBean = JsonUtils.fromJson<RspVehicleDetect?>(text, RspVehicleDetect::class.java)
            binding.nilCatDetection?.updateChecked(vehicleDetectBean?.vehicleDetect?.enable == 1, false)
            binding.nilCatDetection?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    vehicleDetectBean?.vehicleDetect?.enable = if (isChecked) 1 else 0
                    DeviceSdkHelper.getInstance().sendCustomCommand(
                        device?.deviceId,
                        JsonUtils.toJson(vehicleDetectBean)
                    )
                }
            })

        } else if (text.contains("fallDetect") && !text.contains("devFunctionSet")) {
            DeviceSdkHelper.getInstance().sendCustomCommand(
                device?.deviceId,
                JsonUtils.toJson(RspBaseSirenBean(ReQFireDetect(0)))
            )
            // Fall reply, sent after the fire query. Sensitivity becomes 0 when the reply or its
            // fallDetect part is missing, and the label is looked up with that value as the index.
            fallDetectBean = JsonUtils.fromJson<RspFallDetect?>(text, RspFallDetect::class.java)
            setFallDetectSensitivity(
                if (fallDetectBean != null && fallDetectBean!!.fallDetect != null)
                    fallDetectBean!!.fallDetect!!.sensitivity
                else 0
            )
            binding.nilFallDetection?.setTvValue(getSensitivityLabel(fallDetectSensitivity))

            binding.nilFallDetection?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A new dialog is built on each click from the current value, with
                    // FallDetectListener given this activity, and kept in the dialog field before
                    // it is shown.
                    setDialog(
                        SensitivityDialog(
                            this@ZasdAlarmSettiingActivity, null, fallDetectSensitivity, StyleRes.dialog,
                            FallDetectListener(this@ZasdAlarmSettiingActivity)
                        )
                    )
                    getDialog().showFullWidth(this@ZasdAlarmSettiingActivity)
                }
            })


        } else if (text.contains("fireDetect") && !text.contains("devFunctionSet")) {
            DeviceSdkHelper.getInstance().sendCustomCommand(
                device?.deviceId,
                JsonUtils.toJson(RspBaseSirenBean(ReQCryDetect(0)))
            )
            // Fire reply, handled like the fall reply, with the cry query sent next.
            fireDetectBean = JsonUtils.fromJson<RspFireDetect?>(text, RspFireDetect::class.java)
            setFireDetectSensitivity(
                if (fireDetectBean != null && fireDetectBean!!.fireDetect != null)
                    fireDetectBean!!.fireDetect!!.sensitivity
                else 0
            )
            binding.nilPyrotechnicDetection?.setTvValue(getSensitivityLabel(fireDetectSensitivity))
            binding.nilPyrotechnicDetection?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    setDialog(
                        SensitivityDialog(
                            this@ZasdAlarmSettiingActivity, null, fireDetectSensitivity, StyleRes.dialog,
                            FireDetectListener(this@ZasdAlarmSettiingActivity)
                        )
                    )
                    getDialog().showFullWidth(this@ZasdAlarmSettiingActivity)
                }
            })
        } else if (text.contains("cryDetect") && !text.contains("devFunctionSet")) {
            // Cry reply, the last link in the chain: no further query is sent. Sensitivity and
            // dialog handling match fall and fire.
            cryDetectBean = JsonUtils.fromJson<RspCryDetect>(text, RspCryDetect::class.java)
            setCryDetectSensitivity(
                if (cryDetectBean != null && cryDetectBean!!.cryDetect != null)
                    cryDetectBean!!.cryDetect!!.sensitivity
                else 0
            )
            binding.nilCryDetection?.setTvValue(getSensitivityLabel(cryDetectSensitivity))
            binding.nilCryDetection?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    setDialog(
                        SensitivityDialog(
                            this@ZasdAlarmSettiingActivity, null, cryDetectSensitivity, StyleRes.dialog,
                            CryDetectListener(this@ZasdAlarmSettiingActivity)
                        )
                    )
                    getDialog().showFullWidth(this@ZasdAlarmSettiingActivity)
                }
            })
        }
    }

    /**
     * Held as a single instance because unregistering needs the same object that was registered.
     */
    private val recvCustomCmdListener: IRecvCustomCmdListener =
        IRecvCustomCmdListener { command, data -> onCapabilityReceived(command, data) }

    /**
     * A result without data returns early. Besides cancellation, this covers any child screen that
     * finishes without sending extras.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        when (requestCode) {
            12 -> {
                // The cast throws if the extra is missing or of another type.
                val zoneBean = data.getSerializableExtra("DETECTION_AREA_POSITION") as DetectionAreaSaveBean


                // The area is copied only into an existing detectionZone. If no zone reply has
                // arrived, the returned area is not kept, and saveDetectionArea sends zeros.
                detectionZone?.mdAlarmZone?.area?.x =
                    zoneBean.devFunctionSet.mdAlarmZone.area.x
                detectionZone?.mdAlarmZone?.area?.y =
                    zoneBean.devFunctionSet.mdAlarmZone.area.y
                detectionZone?.mdAlarmZone?.area?.w =
                    zoneBean.devFunctionSet.mdAlarmZone.area.w
                detectionZone?.mdAlarmZone?.area?.h =
                    zoneBean.devFunctionSet.mdAlarmZone.area.h
            }

            // The reverse of the mapping in initViews. An index with no match leaves
            // motionSensitive unchanged. Human, when the camera has it, gets the same sensitivity
            // as motion.
            23 -> {
                // 灵敏度返回
                sensitivityIndex = data.getIntExtra("DEVICE_SENSITIVITY", 0)
                // The label is looked up in whichever array initViews chose, so the returned index
                // must fit that array's size.
                binding.nilLmd?.setTvValue(sensitivityLabels?.get(sensitivityIndex))
                if (DeviceSdkHelper.getInstance().canWakeDevice(this, device?.getDeviceId())) {
                    if (sensitivityIndex == 0) motionSensitive =
                        Sensitivity.LOW.intValue()
                    else if (1 == sensitivityIndex) motionSensitive =
                        Sensitivity.MIDDLE.intValue()
                    else if (2 == sensitivityIndex) motionSensitive =
                        Sensitivity.HIGH.intValue()
                } else {
                    if (sensitivityIndex == 0) motionSensitive = 20
                    else if (1 == sensitivityIndex) motionSensitive = 40
                    else if (2 == sensitivityIndex) motionSensitive = 60
                    else if (3 == sensitivityIndex) motionSensitive = 80
                    else if (4 == sensitivityIndex) motionSensitive = 100
                }
                // motion is accessed without a safe call, so this path needs a prop with a motion
                // part. Human is optional and gets the same value when present.
                motionProp.motion.setSensitive(motionSensitive)
                motionProp.human?.setSensitive(motionSensitive)

                alarmPolicy.setProp(GsonUtils.toJson(motionProp))
            }

            39 -> {
                // 声音灵敏度返回
                audioSensitivityIndex = data.getIntExtra("DEVICE_SENSITIVITY", 0)
                // Only the in-memory level changes here, for example index 3 gives 80. saveData
                // copies it into audioBean when the audio switch is on.
                binding.nilDetecationnAudioSet?.setTvValue(sensitivityLabels?.get(audioSensitivityIndex))
                if (0 == audioSensitivityIndex) audioSensitive = 20
                else if (1 == audioSensitivityIndex) audioSensitive = 40
                else if (2 == audioSensitivityIndex) audioSensitive = 60
                else if (3 == audioSensitivityIndex) audioSensitive = 80
                else if (4 == audioSensitivityIndex) audioSensitive = 100
            }

            40 -> {
                // 铃声选择返回
                sirenSoundIndex = data.getIntExtra("DEVICE_ID", 0)
                // The returned index is used both to look up the name in voiceNames and to set the
                // sound number in sirenBean.
                binding.nilHumenBeerAudio?.setTvValue(voiceNames[sirenSoundIndex])
                sirenBean?.siren?.sound = sirenSoundIndex
            }

            37 -> {
                // 播放循环时返回
                sirenDuration = data.getIntExtra("DEVICE_SENSITIVITY", 0) + 1
                binding.nilHumenBeerLoop?.setTvValue(
                    String.format(
                        getString(StringResources.beer_loop_time),
                        sirenDuration.toString()
                    )
                )
                sirenBean?.siren?.duration = sirenSoundIndex
            }

            31 -> {
                // 告警时间设置返回
                val retPolicy = data.getParcelableExtra<PolicyEventBean>("ALARM_POLICY_BEAN")
                for (policyEventBean in alarmPolicy.getPolicyEventList()) {
                    policyEventBean.weekFlag = retPolicy!!.weekFlag
                    policyEventBean.startTime = retPolicy.startTime
                    policyEventBean.endTime = retPolicy.endTime
                    policyEventBean.spanFlag = retPolicy.spanFlag
                }
                refreshScheduleText()
            }
        }
    }

    /**
     * Unregisters both listeners so that no device reply or bus event reaches this activity after
     * it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        HmSdk.sdkInstance.unregisterRecvCustomCmdListener(recvCustomCmdListener)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Hides the wake-up banner and sends the first query again, which restarts the reply chain.
     */
    private fun refreshDetection(){
        messageBanner?.dismissLoading()
        DeviceSdkHelper.getInstance().sendCustomCommand(
            device?.deviceId,
            JsonUtils.toJson(DetecationBean("")))
    }

    /**
     * Runs on the main thread because it posts to a view. Exceptions are caught and printed, so a
     * bad event cannot crash the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventMessage<*>?) {
        try {
            if (event == null) return
            val msgType = event.getMsgType()
            // Reacts only to type 11 messages for this device's id; the query is sent again after
            // AppConstants.Time_other_1s.
            if (msgType == 11) {
                val deviceId = device?.deviceId
                if (deviceId != null && deviceId == event.getDeviceId()) {
                    binding.nilLmd?.postDelayed( { refreshDetection() },
                        AppConstants.Time_other_1s.toLong()
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends one combined payload with the zone enable flag, the zone area and the siren settings.
     * It runs only when the zone row or the siren row is on screen.
     */
    private fun saveDetectionArea() {
        if (binding.nilDetecationnArea.isShown ||
            binding.nilHumenBeer?.isShown == true
        ) {
            // Runs 200 ms after the call, without waiting for the setAlarmPolicy result. A null
            // zone gives an area of all zeros, and a null sirenBean sends a null siren.
            binding.nilDetecationnArea?.postDelayed({
                DeviceSdkHelper.getInstance().sendCustomCommand(
                    device?.deviceId,
                    JsonUtils.toJson(DetectionAreaSaveBean(
                        DetectionZoneGetBean(
                            DetectionAlarmBean(
                                if (binding.nilDetecationnArea.isChecked) 1 else 0,
                                AreaBean(
                                    detectionZone?.mdAlarmZone?.area?.x ?: 0,
                                    detectionZone?.mdAlarmZone?.area?.y ?: 0,
                                    detectionZone?.mdAlarmZone?.area?.w ?: 0,
                                    detectionZone?.mdAlarmZone?.area?.h ?: 0
                                )
                            ), sirenBean?.siren
                        )
                    )))
            }, 200L)
        }

    }

    /**
     * Copies the switch states into the policy and the audio bean, then starts the device writes.
     * The activity finishes from the setAlarmPolicy callback, not from here.
     */
    private fun saveData() {
        for (policyEventBean in alarmPolicy.getPolicyEventList()) {
            // Only events with these three ids take their open flag from a switch; any other event
            // keeps its current flag.
            if (policyEventBean.eventId == 100000) {
                policyEventBean.setOpenFlag(binding.nilMoveDetection?.isChecked == true)
            } else if (policyEventBean.eventId == 100001) {
                policyEventBean.setOpenFlag(binding.nilHumenDetection?.isChecked == true)
            } else if (policyEventBean.eventId == 100002) {
                policyEventBean.setOpenFlag(binding.nilHumenFollow?.isChecked == true)
            }
        }
        // The policy as a whole is always marked open on save, whatever the individual switches
        // say.
        alarmPolicy.setOpenFlag(true)
        Log.e("info", "=============saveData$alarmPolicy")

        // 保存时更新声音检测的 InnerIoT
        if (audioSupported) {
            audioBean?.setOpenFlag(true)
            val json = JSONObject()
            // With the switch on and audioSensitive at 60, the prop becomes {"Sensitive":"60"}.
            // With it off, the prop becomes 0, which refreshSensitivity reads as off on the next
            // load.
            if (binding.nilDetecationnAudio?.isChecked == true) {
                json.put("Sensitive", audioSensitive.toString())
            } else {
                json.put("Sensitive", "0")
            }
            audioBean?.setProp(json.toString())
            Log.e("info", "=============audioPolicyBean $audioBean")
        }

        // The callback receives the save result and passes it on to finishOnSaveResult.
        DeviceSdkHelper.getInstance().setAlarmPolicy(
            device?.getDeviceId(),
            alarmPolicy
        ) { code, msg, data -> // 接着保存声音检测的属性
            finishOnSaveResult(code, msg, data)
        }

        // 再 保存点位信息
        saveDetectionArea()
    }

    /**
     * Ignores code and msg. If audio is supported and the bean exists, it writes the bean and
     * finishes when that call returns. If audio is supported but the bean is null, it shows a
     * toast and stays open. Otherwise it finishes at once.
     */
    private fun finishOnSaveResult(code: Int, msg: String?, data: Any?) {
        if (audioSupported) {
            if (null != audioBean) {
                DeviceSdkHelper.getInstance()
                    .setInnerIotBuss(
                        device?.getDeviceId(),
                        audioBean
                    ) { _, _, _ -> finish()
                    }
            } else ToastUtils.showDefaultToast(
                this@ZasdAlarmSettiingActivity,
                getString(StringResources.setting_save_auido_failed)
            )
        } else finish()
    }

    /**
     * Entry point for the save button.
     */
    private fun checkDeviceAndSave() {
        // 对超低功耗设备先唤醒
        if (DeviceSdkHelper.getInstance()
                .canAwakeSleepingDevice(this, device?.deviceId)
        ) {
            messageBanner?.showLoadingText(getString(StringResources.msg_wakeup_device))
            // After the wake attempt reports back, saving starts 2000 ms later whatever the result
            // code was, so a failed wake still leads to a save attempt.
            DeviceSdkHelper.getInstance().awakeLowPowerDevice(device?.deviceId,
                object : DeviceSdkHelper.OnAwakeLowPowerResultListener {
                    override fun onFinished(code: Int, msg: String?) {
                        binding?.nilMoveDetection?.postDelayed({
                            saveData()
                        }, 2000L)
                    }
                })
        } else {
            saveData()
        }
    }
}
