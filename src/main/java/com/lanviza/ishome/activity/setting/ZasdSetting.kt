/*
 * Builds the per-device settings screen: it fills in the device name and firmware version, then
 * shows or hides rows depending on ownership, online state, power type and 4G support. A firmware
 * check started from initView sets needUpdate and newFirmVersion, which gotoDeviceInfo later
 * forwards. Each row's click handler opens another screen carrying the device. Notice and record
 * results come back through onActivityResult with request codes 28 and 29. Incoming events can
 * rename the device, clear the update marker or rebuild the whole view.
 */
package com.lanviza.ishome.activity.setting

import a8.AccountUtils
import a8.AppConfig
import a8.DisplayUtils
import a8.JsonUtils
import a8.PrefUtils
import a8.ToastUtils
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean
import com.evlevio.smarthome.viewer.bean.output.OutputBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.PushTypeEnum
import com.lanviza.ishome.R
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.activity.MainActivity
import com.lanviza.ishome.activity.WebViewActivity
import com.lanviza.ishome.bean.EventPropBean
import com.lanviza.ishome.view.NewConfigItemLayout
import h8.CommonDialog
import sa.c_2
import sa.m_2
import y7.DeviceDeleteListener
import z7.DeviceNameEvent
import z7.MessageEvent

class ZasdSetting : BaseActivity() {

    @JvmField
    @BindView
    var baseView: NewConfigItemLayout? = null

    @JvmField
    @BindView
    var cilCloud: NewConfigItemLayout? = null

    @JvmField
    @BindView
    var cilSdcard: NewConfigItemLayout? = null

    @JvmField
    @BindView
    var ncilRecord: NewConfigItemLayout? = null

    @JvmField
    @BindView
    var ncilNotice: NewConfigItemLayout? = null

    @JvmField
    @BindView
    var cilFourView: NewConfigItemLayout? = null

    @JvmField
    @BindView
    var alarmSetting: NewConfigItemLayout? = null

    @JvmField
    @BindView
    var shareSetting: NewConfigItemLayout? = null

    @JvmField
    @BindView
    var otherSetting: NewConfigItemLayout? = null

    @JvmField
    @BindView
    var ncilBatter: NewConfigItemLayout? = null

    @JvmField
    @BindView
    var tvDeviceName: TextView? = null

    @JvmField
    @BindView
    var tvDeviceVersion: TextView? = null

    @JvmField
    @BindView
    var tvRed: View? = null

    /**
     * Written only by loadSystemPushFlag and read by refreshPolicyValues. It stays at its earlier
     * value, false at first, unless an EVENT-type output is found in the device policy.
     */
    private var systemPushEnabled = false

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initData() {

    }

    /**
     * Row visibility is set in layers: power type first, then the owner/online rule, then the 4G
     * rule. A later step can hide a row that an earlier step showed. The method also runs again
     * from event type 11, so every step in it is reapplied each time.
     */
    override fun initView() {
        setPageTitle(getString(R.string.player_bottom_sz))
        if (tvDeviceName != null) tvDeviceName!!.text = device.deviceName
        if (tvDeviceVersion != null) tvDeviceVersion!!.text = AppConfig.getInstance().getFirmwareVersion(device.deviceId)
        updateLayoutVisibility()
        // The firmware check runs only for an owned device that is not offline. Otherwise most
        // rows are hidden, and the cloud row gets the selector_white_8 background.
        if (device.isOwner && device.net != DeviceStatusEnum.OFFLINE.intValue()) {
            AppConfig.getInstance().checkFirmwareUpdate(device.deviceId) { code, version, extra -> onVersionCheckResult(code, version, extra) }
        } else {
            baseView?.visibility = View.GONE
            alarmSetting?.visibility = View.GONE
            cilSdcard?.visibility = View.GONE
            ncilRecord?.visibility = View.GONE
            shareSetting?.visibility = View.GONE
            otherSetting?.visibility = View.GONE
            ncilBatter?.visibility = View.GONE
            ncilNotice?.visibility = View.GONE
            cilCloud?.setContentBg(resources.getDrawable(R.drawable.selector_white_8))
        }
        // For a 4G device, applySdcardLayout hides the cloud row and restyles the SD-card row. For
        // any other device, the four-view row is hidden.
        if (AppConfig.getInstance().is4GDevice(device.deviceId)) {
            applySdcardLayout()
        } else hideCilFourView()

        c_2.c().o(this)
        // The notice and record labels come from cached policy values here. They are updated later
        // by onActivityResult.
        refreshPolicyValues()
    }

    /**
     * Only code 0 is acted on; any other code leaves needUpdate and newFirmVersion unchanged. For
     * example, with stored version "1.0" and reported "1.1", the strings differ, so the red dot
     * shows and newFirmVersion becomes "1.1".
     */
    private fun onVersionCheckResult(code: Int, version: String?, extra: Any?) {
        if (code == 0) {
            val lastReleaseVer = AppConfig.getInstance().getFirmwareVersion(device.deviceId)
            if (lastReleaseVer != version) {
                needUpdate = true
                tvRed?.visibility = View.VISIBLE
                newFirmVersion = version
            }
        }
    }

    @OnClick
    fun gotoBasic() {
        // Every screen opened from this activity receives the device under the same "DEVICE_INNFO"
        // key.
        startActivity(Intent(this, SettingBasicActivity::class.java).putExtra("DEVICE_INNFO", device))
    }

    @OnClick
    fun gotoAlarmSetting() {
        startActivity(Intent(this, ZasdAlarmSettiingActivity::class.java).putExtra("DEVICE_INNFO", device))
    }

    @OnClick
    fun gotoNotice() {
        // Request code 28 is matched in onActivityResult to refresh the notice label.
        startActivityForResult(Intent(this, SettingNoticeActivity::class.java).putExtra("DEVICE_INNFO", device), 28)
    }

    @OnClick
    fun gotoRecord() {
        // Request code 29 is matched in onActivityResult to refresh the record label.
        startActivityForResult(Intent(this, SettingRecrodActivity::class.java).putExtra("DEVICE_INNFO", device), 29)
    }

    @OnClick
    fun gotoSdcard() {
        startActivity(Intent(this, SettingSdcardActivity::class.java).putExtra("DEVICE_INNFO", device))
    }


    @OnClick
    fun gotoShare() {
        startActivity(Intent(this, SettingShareActivity::class.java).putExtra("DEVICE_INNFO", device))
    }

    @OnClick
    fun gotoOtherSetting() {
        startActivity(Intent(this, OtherSettingActivity::class.java).putExtra("DEVICE_INNFO", device))
    }

    @OnClick
    fun gotoCloud() {
        startActivity(
            Intent(this, WebViewActivity::class.java).putExtra("WEB_URL", AppConfig.getInstance().getCloudUrl(device.deviceId)).putExtra("DEVICE_INNFO", device)
        )
    }

    @OnClick
    fun gotoBatter() {
        startActivity(Intent(this, BatterActivity::class.java).putExtra("DEVICE_INNFO", device))
    }

    @OnClick
    fun gotoDeviceInfo() {
        // Forwards the result of onVersionCheckResult. The values stay false and null if the check
        // was skipped, has not answered yet, or found the same version.
        startActivity(
            Intent(this, ZasdDeviceInfoActivity::class.java).putExtra("DEVICE_INNFO", device).putExtra("NEED_UPDATE", needUpdate)
                .putExtra("NEW_FIRMVERSION", newFirmVersion)
        )
    }

    /**
     * Deletion needs confirmation in a dialog. Confirming dismisses the dialog, shows a loading
     * indicator and starts the delete with the device's owner flag. DeleteDeviceCallback then
     * hides the indicator and reports the outcome.
     */
    @OnClick
    fun deleteDevice() {
        val commonDialog = CommonDialog(this)
        commonDialog.setDialogTitle(getString(R.string.setting_delete))
        commonDialog.setButtons(getString(R.string.btn_delete), getString(R.string.btn_cancel))
        commonDialog.setConfirmColor(resources.getColor(R.color.color_ef45))
        commonDialog.showTip(getString(R.string.delete_tip), { v ->
            if (commonDialog.isShowing) commonDialog.dismiss()
            loadingDialog.showLoading(getString(R.string.deleteing))
            AppConfig.getInstance().deleteDevice(device.isOwner, device.deviceId, DeleteDeviceCallback(this))
        }) { v -> if (commonDialog.isShowing) commonDialog.dismiss() }
    }

    private var needUpdate = false
    private var newFirmVersion: String? = null

    /**
     * Holds a reference to the activity so the result can close the loading indicator, clear
     * stored data and finish the screen.
     */
    class DeleteDeviceCallback(private val setting: ZasdSetting) : DeviceDeleteListener {
        override fun onResult(code: Int, msg: String?, extra: Any?) {
            setting.loadingDialog.hideLoading()
            if (code == 0) {
                // The preference key is "resolution" followed by the device id; for id "abc" the
                // key is "resolutionabc". It is cleared only when the delete succeeds.
                PrefUtils.remove(setting, "resolution" + setting.device.deviceId)
                ToastUtils.show(setting, setting.getString(R.string.setting_delete_device_suc))
                // Every activity except MainActivity is finished, then this one, so after a
                // successful delete the user is back on the main screen.
                AccountUtils.getInstance().finishAllExcept(MainActivity::class.java)
                setting.finish()
            } else ToastUtils.show(setting, setting.getString(R.string.setting_delete_device_faild))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing result Intent leaves both labels unchanged.
        if (data == null) return
        // 28: notice settings, 29: record settings
        if (requestCode == 28) {
            val noticeBean = data.getSerializableExtra("NOTICE_BEAN") as EventPropBean?
            ncilNotice?.setTvValue(if (noticeBean!!.getPushFlag().toInt() == 7) getString(R.string.setting_open) else getString(R.string.setting_close))
        } else if (requestCode == 29) {
            // The record screen returns a boolean under the same "NOTICE_BEAN" key that the notice
            // screen uses for its bean.
            val opend = data.getBooleanExtra("NOTICE_BEAN", false)
            ncilRecord?.setTvValue(if (opend) getString(R.string.setting_open) else getString(R.string.setting_close))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        c_2.c().q(this)
    }

    /**
     * Handles three event types and ignores the rest. Any exception thrown inside, such as a
     * failed cast of event.data, is caught and printed instead of being raised.
     */
    @m_2
    fun onEventMainThread(event: MessageEvent<DeviceNameEvent>?) {
        if (event == null) return
        try {
            when (event.type) {
                1 -> {
                    if (event.data == null) return
                    val deviceNameEvent = event.data as DeviceNameEvent
                    // The new name is applied only when the event's status is 0; other statuses
                    // keep the current name.
                    if (deviceNameEvent.status == 0) {
                        device.deviceName = deviceNameEvent.deviceName
                        tvDeviceName!!.text = device.deviceName
                    }
                }

                7 -> {
                    needUpdate = false
                    tvRed?.visibility = View.GONE
                }

                // Reacts only when the event data equals this screen's device id. It closes any
                // open loading indicator and rebuilds the view from current config.
                11 -> if (device.deviceId.equals(event.data)) {
                    if (loadingDialog.isLoading()) loadingDialog.hideLoading()
                    initView()
                }

                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @OnClick
    fun chargeManager() {
    }

    /**
     * Recomputes the notice label from the stored alarm policy and the record label from the
     * record setting.
     */
    fun refreshPolicyValues() {
        val policyBean = AppConfig.getInstance().getDevicePolice(device.deviceId)
        loadSystemPushFlag(policyBean)
        ncilNotice?.setTvValue(if (systemPushEnabled) resources.getString(R.string.setting_open) else resources.getString(R.string.setting_close))
        ncilRecord?.setTvValue(if (AppConfig.getInstance().isRecordOpen(device.deviceId)) getString(R.string.setting_open) else getString(R.string.setting_close))
    }

    /**
     * Only the first policy's output list is examined. Each EVENT-type output overwrites
     * systemPushEnabled, so the last one in the list decides. Push is treated as enabled for any
     * flag other than the CLOSE value.
     */
    private fun loadSystemPushFlag(policyBean: AlarmPolicyBean) {
        val policies = policyBean.policyEventList
        if (policies != null && policies.isNotEmpty()) {
            val entries: List<OutputBean> = policies[0].getOutputList()
            for (output in entries) {
                if (output.getIoTType() == AIIoTTypeEnum.EVENT.intValue()) {
                    val eventBean = JsonUtils.deSerialize(output.getParam(), EventPropBean::class.java) as EventPropBean
                    val alarmFlag = eventBean.getSystemPushFlag()
                    systemPushEnabled = alarmFlag.toInt() != PushTypeEnum.CLOSE.intValue()
                }
            }
        }
    }

    /**
     * There are three cases. A low-power battery device shows the battery and record rows. A
     * low-power device not on battery hides both rows and restyles the SD-card and base rows. Any
     * other device hides only the battery row and restyles the base row.
     */
    private fun updateLayoutVisibility() {
        if (AppConfig.getInstance().isLowPowerDevice(this, device.deviceId)) {
            if (AppConfig.getInstance().isBatteryPowered(device.deviceId)) {
                ncilBatter?.visibility = View.VISIBLE
                ncilRecord?.visibility = View.VISIBLE
            } else {
                ncilBatter?.visibility = View.GONE
                ncilRecord?.visibility = View.GONE
                cilSdcard?.setContentBg(resources.getDrawable(R.drawable.selector_white_8))
                baseView?.setContentBg(resources.getDrawable(R.drawable.selector_white_8))
            }
        } else {
            ncilBatter?.visibility = View.GONE
            baseView?.setContentBg(resources.getDrawable(R.drawable.selector_white_8))
        }
    }

    private fun hideCilFourView() {
        cilFourView?.setVisibility(View.GONE)
    }

    /**
     * Replaces the SD-card row's layout params with WRAP_CONTENT in both directions and a 10dp top
     * margin. The margin is converted to pixels by DisplayUtils.dpToPx, and the row also gets the
     * selector_white_top_8 background.
     */
    private fun applySdcardLayout() {
        cilCloud?.setVisibility(View.GONE)
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        lp.topMargin = DisplayUtils.dpToPx(this, 10f)
        cilSdcard?.setLayoutParams(lp)
        cilSdcard?.setContentBg(resources.getDrawable(R.drawable.selector_white_top_8))
    }
}
