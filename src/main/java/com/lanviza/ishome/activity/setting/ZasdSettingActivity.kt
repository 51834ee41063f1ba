/*
 * Shows the settings screen for one device, held in the inherited device property, and routes each
 * settings row to its own screen. initViews either wakes a sleeping low-power device first, or
 * fills in the title, version and rows; when the wake event (type 11) arrives it runs again and
 * takes the fill-in branch. Owners of devices not reported offline get a firmware check, whose
 * result is kept in needUpdate and newFirmVersion for the device info screen. Other users see a
 * reduced set of rows. 4G devices also fetch remaining data flow. Deleting runs a chain of
 * callbacks that ends with finishing every screen except MainActivity.
 */
package com.lanviza.ishome.activity.setting

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.SettingActivityBinding
import app.device.ResultCallback
import app.network.CloudApi
import app.network.ResponseCallback
import app.res.ColorRes
import app.res.DrawableResources
import app.res.StringResources
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean
import com.evlevio.smarthome.viewer.callback.IDeviceP2PStatusListener
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.PushTypeEnum
import com.hm.HmSdk
import com.hm.pass.bean.SubDeviceBean
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.activity.MainActivity
import com.lanviza.ishome.activity.service.ChargeStatusActivity
import com.lanviza.ishome.activity.service.CloudStatusActivity
import com.lanviza.ishome.bean.ChargeBuyBean
import com.lanviza.ishome.bean.ChargeStatuBean
import com.lanviza.ishome.bean.EventPropBean
import com.lanviza.ishome.util.ActivityStack
import com.lanviza.ishome.util.BigDecimalUtils
import com.lanviza.ishome.util.DensityUtil
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper
import com.lanviza.ishome.util.GsonUtils
import com.lanviza.ishome.util.JsonUtils
import com.lanviza.ishome.util.PreferenceHelper
import com.lanviza.ishome.util.ResourceUtils
import com.lanviza.ishome.util.ToastUtils
import com.lanviza.ishome.view.dialog.TipDialog
import event.EventMessage
import event.NameEvent
import app.network.CmdMessage2
class ZasdSettingActivity : BaseActivity<SettingActivityBinding>(), IDeviceP2PStatusListener {

    /**
     * Set only when the firmware check reports a version different from the installed one, and
     * cleared by event type 7. It is forwarded to the device info screen.
     */
    private var needUpdate = false
    private var newFirmVersion: String? = null
    /**
     * Only loadSystemPushFlag writes this. If a policy has no EVENT output, the previous value
     * stays, which starts as false.
     */
    private var systemPushEnabled = false

    /**
     * Only the first policy's output list is scanned. Every EVENT output overwrites the flag, so
     * the last one wins. Any push flag other than PushTypeEnum.CLOSE counts as enabled.
     */
    private fun loadSystemPushFlag(alarmPolicyBean: AlarmPolicyBean) {
        val policies = alarmPolicyBean.policyEventList
        if (policies != null && policies.size > 0) {
            for (output in policies[0].outputList.orEmpty()) {
                if (output.ioTType == AIIoTTypeEnum.EVENT.intValue()) {
                    val eventProp = GsonUtils.deSerialize(output.param, EventPropBean::class.java) as EventPropBean
                    systemPushEnabled = eventProp.systemPushFlag.toInt() != PushTypeEnum.CLOSE.intValue()
                }
            }
        }
    }

    /**
     * For a device that can be woken, the battery row is shown. The record row appears only when
     * the low-power switch is supported; otherwise the sdcard row gets the bottom-rounded
     * background. For other devices the battery row is hidden and the basic row gets the fully
     * rounded background.
     */
    private fun refreshChargeItems() {
        if (DeviceSdkHelper.getInstance().canWakeDevice(this, device?.deviceId)) {
            binding.nilBatter?.visibility = View.VISIBLE
            if (DeviceSdkHelper.getInstance().isLowPowerSwitchSupported(device?.deviceId)) {
                binding.nilRecord?.visibility = View.VISIBLE
            } else {
                binding.nilRecord?.visibility = View.GONE
                binding.nilSdcard?.setContentBg(resources.getDrawable(DrawableResources.selector_white_bottom_8))
            }
        } else {
            binding.nilBatter?.visibility = View.GONE
            binding.nilBasic?.setContentBg(resources.getDrawable(DrawableResources.selector_white_8))
        }
    }

    /**
     * Used for non-4G devices, where the charge row has no flow data to show.
     */
    private fun hideSecondaryItem() {
        binding.nilCharge?.visibility = View.GONE
    }

    /**
     * Hides the cloud row and gives the sdcard row a 10dp top margin and a top-rounded background,
     * then requests order status for the device's SIM info. The new WRAP_CONTENT params replace
     * the sdcard row's previous layout params entirely.
     */
    private fun loadFlowInfo() {
        binding.nilCloud?.visibility = View.GONE
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.topMargin = DensityUtil.dp2px(this, 10f)
        binding.nilSdcard?.layoutParams = params
        binding.nilSdcard?.setContentBg(resources.getDrawable(DrawableResources.selector_white_top_8))

        CloudApi(object : ResponseCallback {
            override fun onResult(requestTag: String?, msg: CmdMessage2?) {
                messageBanner?.dismissLoading()
                // A reply that fails to parse, or whose code is not "1000", leaves the charge
                // row's value unchanged.
                val statuBean = JsonUtils.fromJson(msg.toString(), ChargeStatuBean::class.java) as ChargeStatuBean?
                if (statuBean != null && statuBean.code == "1000") {
                    if (statuBean.data.result != null && statuBean.data.result.serviceInfos != null) {
                        // Only services with serviceStatus 1 are considered, and only the first of
                        // them is displayed. If none match, the method returns with the row
                        // untouched.
                        val startingBeans = statuBean.data.result.serviceInfos.filter { it.serviceStatus == 1 }
                        if (startingBeans.isEmpty()) return
                        // A first active service whose name contains either literal marker is
                        // shown as free flow instead of a number.
                        if (startingBeans[0].serviceName.contains("终身") || startingBeans[0].serviceName.contains("终生")) {
                            binding.nilCharge?.setTvValue(ResourceUtils.getStringOrEmpty(StringResources.flow_free))
                        } else {
                            // remaining flow is in MB; shown in GB above 1024
                            if (startingBeans[0].total - startingBeans[0].used.toDouble().toInt() > 1024) {
                                val flowStr = BigDecimalUtils.divideInt(startingBeans[0].total - startingBeans[0].used.toDouble().toInt(), 
                                    1024).toString()
                                binding.nilCharge?.setTvValue(String.format(getString(StringResources.setting_remind_flow_gb), flowStr))
                            } else {
                                val flowStr = (startingBeans[0].total - startingBeans[0].used.toDouble().toInt()).toString()
                                binding.nilCharge?.setTvValue(String.format(getString(StringResources.setting_remind_flow_mb), flowStr))
                            }
                        }
                    }
                }
            }

            // A failed order status request is ignored, so the charge row keeps whatever value it
            // had.
            override fun onError() {
            }
        }).getOrderStatus(device?.simCardInfo)
    }

    override fun createBinding(inflater: LayoutInflater): SettingActivityBinding {
        return SettingActivityBinding.inflate(inflater)
    }

    /**
     * Registers the P2P listener before anything else. For a device that needs waking, only the
     * loading banner is shown; a nonzero wake code dismisses it, while success leaves it up until
     * event 11 calls this method again. EventBus registration happens in both branches.
     */
    override fun initViews() {
        setTitle2(getString(StringResources.player_bottom_sz))
        HmSdk.sdkInstance.registerDeviceP2PStatusListener(this)
        if (DeviceSdkHelper.getInstance().canAwakeSleepingDevice(this, device?.deviceId)) {
            messageBanner?.showLoadingText(getString(StringResources.msg_wakeup_device))
            DeviceSdkHelper.getInstance().awakeLowPowerDevice(device?.deviceId) { code, _, _ ->
                if (code != 0) {
                    messageBanner?.dismissLoading()
                }
            }
        } else {
            binding.tvTtile?.text = device?.deviceName
            binding.tvSubTitle?.text = DeviceSdkHelper.getInstance().getDeviceVersion(device?.deviceId)
            refreshChargeItems()

            // The firmware check is limited to owners and devices not reported offline. A null net
            // status counts as not offline. isOwner!! throws if device or isOwner is null.
            if (device?.isOwner!! && (device?.net == null || device?.net!! != DeviceStatusEnum.OFFLINE.intValue())) {
                DeviceSdkHelper.getInstance().checkFirmwareVersion(device?.deviceId) { code, version, _ ->
                    if (code == 0) {
                        // Any version string that differs from the installed one counts as an
                        // update, not only a higher one. newFirmVersion then holds the reported
                        // version for startDeviceInfo.
                        if (!DeviceSdkHelper.getInstance().getDeviceVersion(device?.deviceId).equals(version)) {
                            needUpdate = true
                            binding.viewRed?.visibility = View.VISIBLE
                            newFirmVersion = version
                        }
                    }
                }
            } else {
                // This branch runs for non-owners and for devices reported offline. Only the
                // title, cloud, charge and delete controls stay available, and the cloud row gets
                // the fully rounded background.
                binding.nilBasic?.visibility = View.GONE
                binding.nilAlarmSetting?.visibility = View.GONE
                binding.nilSdcard?.visibility = View.GONE
                binding.nilRecord?.visibility = View.GONE
                binding.nilShare?.visibility = View.GONE
                binding.nilOther?.visibility = View.GONE
                binding.nilBatter?.visibility = View.GONE
                binding.nilNotice?.visibility = View.GONE
                binding.nilCloud?.setContentBg(resources.getDrawable(DrawableResources.selector_white_8))
            }

            if (DeviceSdkHelper.getInstance().is4GDevice(device?.deviceId)) {
                loadFlowInfo()
            } else {
                hideSecondaryItem()
            }

            refreshPushStatus()
        }
        EventBus.getDefault().register(this)
    }

    /**
     * Reads the device's alarm policy from the helper and shows open or close on the notice row.
     * This is public, so it can be called again after the policy changes.
     */
    fun refreshPushStatus() {
        val alarmPolicy = DeviceSdkHelper.getInstance().getDevicePolice(device?.deviceId)
        loadSystemPushFlag(alarmPolicy)
        binding.nilNotice?.setTvValue(resources.getString(
            if (systemPushEnabled) StringResources.setting_open else StringResources.setting_close
        ))
    }

    override fun initData2() {
        // The device is subscribed only when it has a deviceId; the click listeners are set either
        // way.
        device?.deviceId?.let {
            HmSdk.sdkInstance.addSubscribeOneDevice(SubDeviceBean(did = it))
        }
        binding.tvDeleteDevice.setOnClickListener { showDeleteDialog() }
        binding.nilCharge.setOnClickListener { startChargeBuy() }
        binding.nilBatter.setOnClickListener { startBattery() }
        binding.nilCloud.setOnClickListener { startCloudStatus() }
        binding.nilRecord.setOnClickListener { startRecordSetting() }
        binding.nilNotice.setOnClickListener { startNoticeSetting() }
        binding.nilSdcard.setOnClickListener { startSdcardSetting() }
        binding.nilBasic.setOnClickListener { startBasicSetting() }
        binding.nilShare.setOnClickListener { startShareSetting() }
        binding.nilOther.setOnClickListener { startOtherSetting() }
        binding.nilAlarmSetting.setOnClickListener { startAlarmSetting() }
        binding.reDeviceInfo.setOnClickListener { startDeviceInfo() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without an Intent leaves both rows unchanged, whatever the result code.
        if (data == null) return

        when (requestCode) {
            // Request code 28 comes from startNoticeSetting. The EventPropBean under NOTICE_BEAN
            // is dereferenced with !!, so a missing extra throws. Push flag 7 shows open, and any
            // other value shows close.
            28 -> {
                val eventProp = data.getSerializableExtra("NOTICE_BEAN") as EventPropBean?
                binding.nilNotice?.setTvValue(getString(
                    if (eventProp!!.pushFlag.intValue() == 7) 
                        StringResources.setting_open else StringResources.setting_close))
            }
            // Request code 29 comes from startRecordSetting. It reads a boolean under the same
            // NOTICE_BEAN key, and a missing extra defaults to false, which shows close.
            29 -> {
                binding.nilRecord?.setTvValue(getString(
                    if (data.getBooleanExtra("NOTICE_BEAN", false)) StringResources.setting_open else StringResources.setting_close))
            }
        }
    }

    /**
     * Undoes the EventBus and P2P listener registrations made in initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        HmSdk.sdkInstance.unregisterDeviceP2PStatusListener(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(messageEvent: EventMessage<*>?) {
        // Any exception raised while handling an event is caught and printed, including a failed
        // cast of data to NameEvent or a !! on a null deviceId. A bad event therefore only skips
        // its own handling.
        try {
            messageEvent?.let {
                when (it.type) {
                    // device renamed
                    1 -> {
                        if (it.data != null) {
                            val nameEvent = it.data as NameEvent
                            // The rename is applied to the device and the title only when the
                            // event's code is 0.
                            if (nameEvent.code == 0) {
                                device?.deviceName = nameEvent.name
                                binding.tvTtile!!.text = device?.deviceName
                            }
                        }
                    }
                    // clear the firmware update flag
                    7 -> {
                        needUpdate = false
                        binding.viewRed?.visibility = View.GONE
                    }
                    // device woke up
                    11 -> {
                        // Only a wake event for this screen's device rebuilds the views. Events
                        // for other device ids are ignored.
                        if (device?.deviceId!! == it.data) {
                            Log.e("info", "============WAKE_DEVICE")
                            if (messageBanner?.isLoading() == true) {
                                messageBanner?.dismissLoading()
                            }
                            initViews()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Confirming shows the deleting banner and picks one of two paths. When packageId is not 0 and
     * the user is the owner, all events are deleted first and CloudUnbindCallback continues with
     * removal. Otherwise removeDeviceOrExitGroup runs directly with DeviceDeleteCallback. Example:
     * packageId 0 takes the direct path even for an owner.
     */
    fun showDeleteDialog() {
        val dialog = TipDialog(this)
        dialog.setTitleText(getString(StringResources.setting_delete))
        dialog.setButtonTexts(getString(StringResources.btn_delete), getString(StringResources.btn_cancel))
        dialog.setCancelTextColor(resources.getColor(ColorRes.color_ef45))
        dialog.showConfirmDialog(getString(StringResources.delete_tip), { view ->
            if (dialog.isShowing) dialog.dismiss()
            messageBanner?.showLoadingText(getString(StringResources.deleteing))
            if (device?.packageId != 0 && device?.isOwner!!) {
                DeviceSdkHelper.getInstance().deleteAllEvents(
                    device?.deviceId, CloudUnbindCallback(this))
            } else {
                DeviceSdkHelper.getInstance().removeDeviceOrExitGroup(device?.isOwner!!, 
                    device?.deviceId, device?.groupId, DeviceDeleteCallback(this))
            }
        }) { view ->
            if (dialog.isShowing) dialog.dismiss()
        }
    }

    /**
     * Only logs; the P2P status values are not used.
     */
    override fun onP2PStatus(deviceId: String?, connectionMode: Boolean, connectionStatus: Int) {
        Log.e("info", "===============onP2PStatus")
    }

    /**
     * Second step of the owner-with-package delete path. Success goes on to
     * removeDeviceOrExitGroup, and the banner stays up until CloudDeleteCallback handles the
     * result. A failure stops the chain, dismisses the banner and shows the cloud error toast.
     */
    class CloudUnbindCallback(private val activity: ZasdSettingActivity) : ResultCallback {
        override fun onResult(errorCode: Int, msg: String?, extra: Any?) {
            if (errorCode == 0) {
                DeviceSdkHelper.getInstance().removeDeviceOrExitGroup(
                    activity.device?.isOwner!!, activity.device?.deviceId, 
                    activity.device?.groupId, CloudDeleteCallback(activity))
            } else {
                activity.messageBanner?.dismissLoading()
                ToastUtils.showDefaultToast(activity, activity.getString(StringResources.delete_cloud_msg_error))
            }
        }
    }

    /**
     * Final step after the cloud events were deleted. On success it removes the stored
     * "resolution" + deviceId preference, then closes every activity except MainActivity and this
     * one. On failure it only shows the failure toast, and the screen stays open.
     */
    class CloudDeleteCallback(private val activity: ZasdSettingActivity) : ResultCallback {
        override fun onResult(errorCode: Int, msg: String?, extra: Any?) {
            activity.messageBanner?.dismissLoading()
            if (errorCode == 0) {
                PreferenceHelper.remove2(activity, 
                    "resolution" + activity.device?.deviceId)
                ToastUtils.showDefaultToast(activity, 
                    activity.getString(StringResources.setting_delete_device_suc))
                ActivityStack.getInstance().finishOthers(MainActivity::class.java)
                activity.finish()
            } else {
                ToastUtils.showDefaultToast(activity, 
                    activity.getString(StringResources.setting_delete_device_faild))
            }
        }
    }

    /**
     * Result of the direct removal path. It handles the result the same way as
     * CloudDeleteCallback: on success it clears the resolution preference and finishes back to
     * MainActivity, and on failure it shows a toast.
     */
    class DeviceDeleteCallback(private val activity: ZasdSettingActivity) : ResultCallback {
        override fun onResult(errorCode: Int, msg: String?, extra: Any?) {
            activity.messageBanner?.dismissLoading()
            if (errorCode == 0) {
                PreferenceHelper.remove2(activity, 
                    "resolution" + activity.device?.deviceId)
                ToastUtils.showDefaultToast(activity, 
                    activity.getString(StringResources.setting_delete_device_suc))
                ActivityStack.getInstance().finishOthers(MainActivity::class.java)
                activity.finish()
            } else {
                ToastUtils.showDefaultToast(activity, 
                    activity.getString(StringResources.setting_delete_device_faild))
            }
        }
    }

    /**
     * Every start method passes the device under the DEVICE_INNFO key.
     */
    fun startAlarmSetting() {
        startActivity(Intent(this, ZasdAlarmSettiingActivity::class.java)
            .putExtra("DEVICE_INNFO", device))
    }

    fun startBasicSetting() {
        startActivity(Intent(this, SettingBasicActivity::class.java)
            .putExtra("DEVICE_INNFO", device))
    }

    fun startBattery() {
        startActivity(Intent(this, BatterActivity::class.java)
            .putExtra("DEVICE_INNFO", device))
    }

    fun startCloudStatus() {
        startActivity(Intent(this, CloudStatusActivity::class.java)
            .putExtra("DEVICE_INNFO", device))
    }

    /**
     * newFirmVersion is null here unless the firmware check found a different version.
     */
    fun startDeviceInfo() {
        startActivity(Intent(this, ZasdDeviceInfoActivity::class.java)
            .putExtra("DEVICE_INNFO", device)
            .putExtra("NEED_UPDATE", needUpdate)
            .putExtra("NEW_FIRMVERSION", newFirmVersion))
    }

    /**
     * Request code 28 must match the branch in onActivityResult that reads the notice bean.
     */
    fun startNoticeSetting() {
        startActivityForResult(Intent(this, SettingNoticeActivity::class.java)
            .putExtra("DEVICE_INNFO", device), 28)
    }

    fun startOtherSetting() {
        startActivity(Intent(this, OtherSettingActivity::class.java)
            .putExtra("DEVICE_INNFO", device))
    }

    /**
     * Request code 29 must match the branch in onActivityResult that reads the record boolean.
     */
    fun startRecordSetting() {
        startActivityForResult(Intent(this, SettingRecrodActivity::class.java)
            .putExtra("DEVICE_INNFO", device), 29)
    }

    fun startSdcardSetting() {
        startActivity(Intent(this, SettingSdcardActivity::class.java)
            .putExtra("DEVICE_INNFO", device))
    }

    fun startShareSetting() {
        startActivity(Intent(this, SettingShareActivity::class.java)
            .putExtra("DEVICE_INNFO", device))
    }

    /**
     * The request body is built with a string template: a simCardInfo of " 8986 " is trimmed into
     * {"phoneNo":"8986"}. A null simCardInfo or device puts the text null inside the quotes.
     */
    fun startChargeBuy() {
        // A nonzero card_type opens the charge status screen. card_type 0, a non-"1000" code or an
        // unparsable reply shows the charge_other toast. A failed request shows the bad_net toast.
        CloudApi(object : ResponseCallback {
            override fun onResult(requestTag: String?, msg: CmdMessage2?) {
                val chargeBean = JsonUtils.fromJson(msg.toString(), ChargeBuyBean::class.java) as ChargeBuyBean?
                if (chargeBean != null && chargeBean.code == "1000") {
                    if (chargeBean.data.card_type != 0) {
                        startActivity(Intent(this@ZasdSettingActivity, ChargeStatusActivity::class.java)
                            .putExtra("CHARGET_BEAN", chargeBean)
                            .putExtra("DEVICE_INNFO", device))
                    } else {
                        ToastUtils.showDefaultToast(this@ZasdSettingActivity, 
                            getString(StringResources.charge_other))
                    }
                } else {
                    ToastUtils.showDefaultToast(this@ZasdSettingActivity, 
                        getString(StringResources.charge_other))
                }
            }

            override fun onError() {
                ToastUtils.showDefaultToast(this@ZasdSettingActivity,
                    getString(StringResources.bad_net))
            }
        }).getOrderInfo("{\"phoneNo\":\"${device?.simCardInfo?.trim()}\"}")
    }
}
