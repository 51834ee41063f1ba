/*
 * Shows the info screen for device2, filling its rows from DeviceSdkHelper queries, and lets
 * owners rename the device or start a firmware upgrade. The NEED_UPDATE and NEW_FIRMVERSION extras
 * read in initViews decide whether the upgrade entry is active and which version it passes on.
 * initViews registers with EventBus and onDestroy unregisters, so onEventMainThread receives
 * events only in between: type 1 carries a rename result, and type 7 marks the upgrade as done.
 */
package com.lanviza.ishome.activity.setting

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper
import app.binding.DeviceInfoBinding
import event.EventMessage
import event.NameEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.res.ColorRes
import app.res.DrawableResources
import app.res.StringResources

class ZasdDeviceInfoActivity : BaseActivity<DeviceInfoBinding>() {
    /**
     * Target version from the intent; forwarded to the upgrade screen and shown as the current
     * version once a type 7 event arrives.
     */
    private var newFirmVersion: String? = null
    /**
     * Gates openUpgrade and the red dot; cleared by a type 7 event, after which taps on the update
     * row do nothing.
     */
    private var needUpdate = false
    override fun createBinding(inflater: LayoutInflater): DeviceInfoBinding {
        return DeviceInfoBinding.inflate(inflater)
    }

    override fun initViews() {
        needUpdate = intent.getBooleanExtra("NEED_UPDATE", false)
        newFirmVersion = intent.getStringExtra("NEW_FIRMVERSION")
        setTitle2(getString(StringResources.setting_deviceinfo))
        binding.nilDeviceName?.setTvValue(device2?.deviceName)
        // Falls back to the unknown label when the SDK returns no model.
        binding.nilModel?.setTvValue(DeviceSdkHelper.getInstance().getDeviceModel(device2?.deviceId)
            ?: getString(StringResources.unknown_device_name))
        binding.nilImei?.setTvValue(DeviceSdkHelper.getInstance().getDeviceImei(device2?.deviceId))
        // The IMEI row is visible only for 4G devices.
        binding.nilImei!!.visibility =
            if (DeviceSdkHelper.getInstance().is4GDevice(device2?.deviceId)) View.VISIBLE else View.GONE
        binding.nilDevieid?.setTvValue(device2?.deviceId)
        // The MAC row is set only when net info exists; an empty or null MAC shows the unknown
        // label.
        DeviceSdkHelper.getInstance().getDeviceNetInfo(device2?.deviceId)?.let {
            binding.nilMac?.setTvValue(
                if (TextUtils.isEmpty(it.macAddress)) getString(StringResources.unknown_device_name) else it.macAddress
            )
        }
        binding.itemInfoSysVersion?.text = DeviceSdkHelper.getInstance().getDeviceVersion(device2?.deviceId)
        binding.nilEmbedded?.setTvValue(DeviceSdkHelper.getInstance().getSdkVersionHex(device2?.deviceId))
        EventBus.getDefault().register(this)
        val isOwner = device2?.isOwner!!
        // Non-owners get the name and update rows disabled; for owners the red dot, arrow and
        // pressable background all follow needUpdate.
        if (!isOwner) {
            binding.nilDeviceName?.isEnabled = false
            binding.nilDeviceName?.setArrowVisi(false)
            binding.llUpdate?.setBackgroundColor(resources.getColor(ColorRes.white))
            binding.llUpdate?.isEnabled = false
        } else {
            binding.ivRed?.visibility = if (needUpdate) View.VISIBLE else View.GONE
            binding.itemInfoSysVersion?.setCompoundDrawablesWithIntrinsicBounds(null, null,
                if (needUpdate) resources.getDrawable(DrawableResources.common_setting_rightarrow_n)
                else null, null)
            binding.llUpdate?.setBackgroundDrawable(resources.getDrawable(if (needUpdate) DrawableResources.selector_white_top_8 else DrawableResources.bg_white_top_8))
        }
    }

    override fun initData2() {
        binding.llUpdate.setOnClickListener { view -> onUpgradeClick(this, view) }
        binding.nilDeviceName.setOnClickListener { view -> onModifyNameClick(this, view) }
    }

    fun openUpgrade() {
        // With no update pending the tap does nothing; otherwise the upgrade screen opens with
        // request code 30, receiving the displayed version and newFirmVersion.
        if (needUpdate) {
            startActivityForResult(Intent(this, SettingUpgradeActivity::class.java).putExtra("DEVICE_INNFO", device2)
                .putExtra("FIRMWAREVERSION", binding.itemInfoSysVersion?.text.toString())
                .putExtra("NEW_FIRMVERSION", newFirmVersion), 30)
        }
    }

    fun openModifyName() {
        // The new name is not returned here; the name row changes only when a type 1 event with
        // code 0 arrives.
        startActivity(Intent(this, ZasdModifyNameActivity::class.java).putExtra("DEVICE_INNFO", device2))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventMessage<*>?) {
        try {
            when (event?.getType()) {
                // The data is cast to NameEvent; any other type throws and is caught below,
                // leaving the name unchanged.
                1 -> if (event?.getData() != null) {
                    event?.getData()?.let {
                        if ((it as NameEvent).code == 0) {
                            device2?.deviceName = it.name
                            binding.nilDeviceName?.setTvValue(it.name)
                        }
                    }
                }
                7 -> {
                    needUpdate = false
                    binding.ivRed?.visibility = View.GONE
                    binding.itemInfoSysVersion?.text = newFirmVersion
                    binding.itemInfoSysVersion?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
                else -> {
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun onModifyNameClick(
        activity: ZasdDeviceInfoActivity, view: View
    ) {
        activity.openModifyName()
    }

    private fun onUpgradeClick(
        activity: ZasdDeviceInfoActivity, view: View
    ) {
        activity.openUpgrade()
    }
}
