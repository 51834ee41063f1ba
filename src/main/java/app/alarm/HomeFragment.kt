/*
 * Shows the user's devices in a list on the home screen, keeps that list in step with
 * DeviceManager, and sends taps on list items to the live, playback, settings, cloud status, IoT
 * and delete flows. setupViews registers the fragment with EventBus and as a DeviceManager
 * listener, builds the adapter over the shared devices list, loads cached devices and starts a
 * refresh; onDestroy undoes both registrations and drops pending handler posts. onDevicesChanged
 * refills the lists, then updates the unread badge and the empty-state views. Main-thread EventBus
 * messages rename devices, add to unread counts, register push tokens or force a logout, and the
 * camera and location checks show a tip dialog before the system permission request.
 */
package app.alarm

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.DeviceListAdapter
import app.binding.HomeFragmentBinding
import app.device.DeviceManager
import app.device.RecordCalendarCache
import app.network.CloudApi
import app.network.ResponseCallback
import app.res.ColorRes
import app.res.StringResources
import app.network.CmdMessage2
import cn.jpush.android.api.JPushInterface
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.PushPlatformEnum
import com.lanviza.ishome.MyApp
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.activity.MainActivity
import com.lanviza.ishome.activity.adddevice.AddDeviceTypeActivity
import com.lanviza.ishome.activity.adddevice.CaptureActivity
import com.lanviza.ishome.activity.iot.IotDeviceActivity
import com.lanviza.ishome.activity.iot.IotSetActivity
import com.lanviza.ishome.activity.me.ContactUsActivity
import com.lanviza.ishome.activity.play.ZasdDoublePlayerVideoActivity
import com.lanviza.ishome.activity.play.ZasdMultiLayerActivity
import com.lanviza.ishome.activity.play.ZasdPlayBackActivity
import com.lanviza.ishome.activity.play.ZasdPlayerVideoActivity
import com.lanviza.ishome.activity.service.CloudStatusActivity
import com.lanviza.ishome.activity.setting.ZasdSettingActivity
import com.lanviza.ishome.bean.Device
import com.lanviza.ishome.bean.DeviceTypeBean
import com.lanviza.ishome.util.ActivityStack
import com.lanviza.ishome.util.AppConstants
import com.lanviza.ishome.util.AppUtils
import com.lanviza.ishome.util.ClickThrottle
import com.lanviza.ishome.util.DeviceHelper
import com.lanviza.ishome.util.DeviceListCache
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper
import com.lanviza.ishome.util.NotificationUtils
import com.lanviza.ishome.util.PreferenceHelper
import com.lanviza.ishome.util.PushTokenManager
import com.lanviza.ishome.util.ToastUtils
import com.lanviza.ishome.view.dialog.TipDialog
import dialog.OfflineDialog
import event.EventMessage
import event.NameEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseOrderFragment<HomeFragmentBinding>(), DeviceManager.DeviceListListener {
    
    /**
     * The list handed to the adapter when it is built; onDevicesChanged clears and refills it
     * instead of reassigning it, and each method that changes its entries then notifies the
     * adapter.
     */
    private val devices = mutableListOf<Device>()
    private var adapter: DeviceListAdapter? = null
    /**
     * Built on first use with the no-argument constructor; it runs the delayed refresh finish and
     * the delayed push setup, and onDestroy removes every callback it holds.
     */
    private val handler: Handler by lazy { Handler() }
    /**
     * A copy that leaves out devices whose addType is 2; it only feeds getDeviceList2 and is never
     * shown by the adapter.
     */
    private val deviceList: MutableList<Device> = ArrayList()

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): HomeFragmentBinding {
        return HomeFragmentBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {

        binding.container.apply {
            // The top margin equals the status bar height, so
            // the content starts below the status bar.
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
                // The host must be a BaseActivity, or this cast throws ClassCastException.
                setMargins(0, (hostActivity as BaseActivity<*>).getStatusBarHeight(), 0, 0)
            }
        }

        // Paired with unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice, so setupViews must not run twice without a matching onDestroy.
        EventBus.getDefault().register(this)
        DeviceManager.getInstance().addListener(this)

        // hostActivity!! throws if the fragment is not attached when views are set up.
        adapter = DeviceListAdapter(
            hostActivity!!,
            devices,
            object : DeviceListAdapter.OnDeviceActionListener {
                override fun onAction(device: Device, actionType: Int, position: Int) {
                    handleItemAction(device, actionType, position)
                }
            })

        binding.videoList.layoutManager = LinearLayoutManager(hostActivity)
        binding.videoList.adapter = adapter

        // Cached devices are requested only after the adapter is attached, so any listener update
        // they cause can reach a non-null adapter.
        DeviceManager.getInstance().loadCachedDevices()

        // After a 2000 ms delay the spinner stops first, and only then are the push token
        // registration and the device sync started, so the sync runs after the indicator is gone.
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            handler.postDelayed({
                refreshLayout.finishRefresh()
                registerPushToken()
            }, 2000)
        }
        // Starts a refresh as soon as the views are set up, which runs the listener above without
        // a pull gesture.
        binding.refreshLayout.autoRefresh()
    }

    override fun setupListeners() {
        binding.addView.llScan.setOnClickListener { checkCameraPermission() }

        // The text and the overlay item share this listener, so both routes to adding a device
        // pass the location check.
        val addDeviceClick = View.OnClickListener {
            checkLocationPermission()
        }

        binding.addDeviceText.setOnClickListener(addDeviceClick)
        binding.addView.llAdd.setOnClickListener(addDeviceClick)
        binding.addIcon.setOnClickListener { showHeader() }
        binding.contactIcon.setOnClickListener { openContactUs() }
        binding.gridIcon.setOnClickListener { openMultiLayer() }
        binding.addView.viewHomeEmpty.setOnClickListener { hideHeader() }

        binding.systemNotice.root.setOnClickListener {
            openSystemSettings()
        }
    }

    /**
     * Action codes come from the adapter: 1 live, 2 close toggle, 3 settings, 4 playback, 8 cloud
     * status, 16 offline dialog, 17 delete, 18 IoT page; any other code does nothing.
     */
    private fun handleItemAction(device: Device, actionType: Int, position: Int) {
        when (actionType) {
            1 -> openLivePlayer(device)
            3 -> {
                startActivity(
                    Intent(hostActivity, ZasdSettingActivity::class.java).putExtra(
                        "DEVICE_INNFO", device
                    )
                )
            }
            4 -> openPlayback(device)
            8 -> {
                startActivity(
                    Intent(hostActivity, CloudStatusActivity::class.java).putExtra(
                        "DEVICE_INNFO", device
                    )
                )
            }
            2 -> toggleClose(device, position)
            16 -> showNetworkTip()
            18 -> openIotPage(device)
            17 -> showDeleteDialog(device)
        }
    }

    /**
     * A device that fails isPlatCard gets a toast and nothing else, and rapid repeat taps are
     * dropped. The player opens only for the net values below; any other status returns without a
     * message. Request code 17 is the one onActivityResult uses to read back the snapshot path.
     */
    private fun openLivePlayer(device: Device) {
        if (!device.isPlatCard) {
            ToastUtils.showDefaultToast(
                hostActivity, getString(StringResources.imei_invalid)
            )
            return
        }

        if (ClickThrottle.isRapidClick()) {
            return
        }

        // For example a device whose net is 0 still opens the player, while a status outside these
        // four is ignored.
        if (device.net == DeviceStatusEnum.ONLINE.intValue() || device.net == DeviceStatusEnum.CANUSE.intValue() || device.net == 0 || DeviceStatusEnum.SLEEP.intValue() == device.net) {
            // Devices that report multi-camera control get the double player; all others get the
            // single player.
            val intent = if (DeviceSdkHelper.getInstance().hasMultiCameraControl(device.deviceId)) {
                Intent(hostActivity, ZasdDoublePlayerVideoActivity::class.java)
            } else {
                Intent(hostActivity, ZasdPlayerVideoActivity::class.java)
            }
            startActivityForResult(
                intent.putExtra("DEVICE_INNFO", device), 17
            )
        }
    }

    /**
     * Uses the same card and rapid-click checks as openLivePlayer, but passes only the device id
     * under "DEVICE_ID" instead of the whole device.
     */
    private fun openPlayback(device: Device) {
        if (!device.isPlatCard) {
            ToastUtils.showDefaultToast(
                hostActivity, getString(StringResources.invalid_iccidcard)
            )
            return
        }

        if (ClickThrottle.isRapidClick()) {
            return
        }

        startActivity(
            Intent(hostActivity, ZasdPlayBackActivity::class.java).putExtra(
                "DEVICE_ID", device.deviceId
            )
        )
    }

    private fun showNetworkTip() {
        OfflineDialog(hostActivity!!).showFullWidth()
    }

    private fun openIotPage(device: Device) {
        // A device with net 1 opens the device page; any other value opens the set page with the
        // int 1 under "DEVICE_ID". Both pages also receive the device under "DEVICE_INNFO".
        val intent = if (device.net == 1) {
            Intent(hostActivity, IotDeviceActivity::class.java)
        } else {
            Intent(hostActivity, IotSetActivity::class.java).putExtra("DEVICE_ID", 1)
        }
        startActivity(intent.putExtra("DEVICE_INNFO", device))
    }

    /**
     * Reopening a closed device happens at once, while closing an open one first needs
     * confirmation. In both paths the stored preference is flipped from its own stored value, not
     * copied from device.isClose.
     */
    private fun toggleClose(device: Device, position: Int) {
        if (device.isClose) {
            device.isClose = !device.isClose
            adapter?.notifyItemChanged(position)
            PreferenceHelper.setHasCloseDevice(
                hostActivity, device.deviceId, !PreferenceHelper.hasCloseDevice(
                    hostActivity, device.deviceId
                )
            )
        } else {
            confirmToggleClose(device, position)
        }
    }

    private fun confirmToggleClose(device: Device, position: Int) {
        // With the texts (cancel, ok), the first lambda below pairs with cancel and only
        // dismisses, and the second does the same flip as toggleClose.
        val dialog = TipDialog(hostActivity)
        dialog.setButtonTexts(
            getString(StringResources.btn_cancel), getString(StringResources.btn_ok)
        )
        dialog.showConfirmDialog(getString(StringResources.live_tip), { v ->
            dialog.dismiss()
        }, { v ->
            dialog.dismiss()
            device.isClose = !device.isClose
            adapter?.notifyItemChanged(position)
            PreferenceHelper.setHasCloseDevice(
                hostActivity, device.deviceId, !PreferenceHelper.hasCloseDevice(
                    hostActivity, device.deviceId
                )
            )
        })
    }

    /**
     * Here the texts are (delete, cancel), so the first lambda is the delete action; this is the
     * reverse of the order in confirmToggleClose.
     */
    private fun showDeleteDialog(device: Device) {
        val dialog = TipDialog(hostActivity)
        dialog.setTitleText(getString(StringResources.setting_delete))
        dialog.setButtonTexts(
            getString(StringResources.btn_delete), getString(StringResources.btn_cancel)
        )
        dialog.setCancelTextColor(hostActivity!!.resources.getColor(ColorRes.color_ef45))
        dialog.setConfirmTextColor(hostActivity!!.resources.getColor(ColorRes.main_color))
        dialog.showConfirmDialog(getString(StringResources.device_iot_delete), { v ->
            dialog.dismiss()
            // The delete result reloads the list.
            CloudApi(DeleteCallback()).deleteDevice(
                device.deviceId, DeviceSdkHelper.getInstance().userId
            )
        }, { v ->
            dialog.dismiss()
        })
    }

    /**
     * Reads the JPush registration id and sends it with the user and account data. PushCallback
     * ignores the result, and syncDevices is called right away without waiting for it.
     */
    private fun registerPushToken() {
        val mobId = JPushInterface.getRegistrationID(hostActivity)
        CloudApi(PushCallback()).registerUser(
            mobId,
            DeviceSdkHelper.getInstance().userId,
            PreferenceHelper.getLoginAccount(hostActivity),
            DeviceSdkHelper.getInstance().getPhoneAccount()
        )
        DeviceManager.getInstance().syncDevices()
    }

    private fun openCaptureScreen() {
        startActivity(
            Intent(hostActivity, CaptureActivity::class.java).putExtra(
                "BIND_TYPE", DeviceTypeBean(-1, -1, -1)
            )
        )
    }

    /**
     * The add overlay is closed before navigating, so it is not still open when the user comes
     * back.
     */
    private fun showAddDevice() {
        binding.addView.root?.let { if (it.isShown) it.visibility = View.GONE }
        startActivity(Intent(hostActivity, AddDeviceTypeActivity::class.java))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Codes 13 and 15 are the ones showPermissionTip requests with.
        when (requestCode) {
            13 -> {
                // The camera branch goes on only when exactly one result comes back and it is
                // granted.
                if (1 == grantResults.size && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCaptureScreen()
                } else {
                    ToastUtils.showDefaultToast(
                        hostActivity, getString(StringResources.open_camera_permisson)
                    )
                }
            }

            15 -> {
                // The location branch looks only at the first result, so when several location
                // permissions are requested the first one alone decides.
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showAddDevice()
                } else {
                    ToastUtils.showDefaultToast(
                        hostActivity, getString(StringResources.open_setting_location)
                    )
                }
            }
        }
    }

    /**
     * When adapter is null, isEmpty is null and counts as not empty: the list and grid icon stay
     * visible and the empty layout is hidden.
     */
    private fun updateTabVisibility() {
        val isEmpty = adapter?.isEmpty()
        binding.refreshLayout.visibility =
            if (isEmpty == true) View.GONE else View.VISIBLE
        binding.noVideoLayout.visibility =
            if (isEmpty == true) View.VISIBLE else View.GONE
        binding.gridIcon.visibility =
            if (isEmpty == true) View.GONE else View.VISIBLE
    }

    fun showHeader() {
        if (binding.addView.root != null && !binding.addView.root.isShown) {
            binding.addView.root.visibility = View.VISIBLE
        }
    }

    /**
     * Closes the add overlay first, then either asks through the tip dialog (code 13) or opens the
     * scanner at once when the camera permission is already granted.
     */
    fun checkCameraPermission() {
        binding.addView.root?.let { if (it.isShown) it.visibility = View.GONE }
        if (ContextCompat.checkSelfPermission(
                hostActivity!!, Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            showPermissionTip(
                context!!.getString(StringResources.camere_permisson),
                13
            )
        } else {
            openCaptureScreen()
        }
    }

    /**
     * Unlike the camera path this does not close the overlay itself; showAddDevice does that once
     * permission is present.
     */
    fun checkLocationPermission() {
        if (!AppUtils.hasPermissions(
                hostActivity, AppConstants.LOCATION_PERMISSIONS
            )
        ) {
            showPermissionTip(
                context!!.getString(StringResources.local_permisson),
                15
            )
        } else {
            showAddDevice()
        }
    }

    /**
     * Sets every device's count to zero, redraws, and saves the list to the cache so the zeros
     * outlive the fragment. The main badge is not refreshed here.
     */
    fun clearMessages() {
        for (device in devices) {
            device.setMsgCont(0)
        }
        adapter?.notifyDataSetChanged()
        DeviceListCache.saveDeviceList(hostActivity, devices)
    }

    fun hideHeader() {
        if (binding.addView != null && binding.addView.root.isShown) {
            binding.addView.root.visibility = View.GONE
        }
    }

    fun openContactUs() {
        startActivity(
            Intent(
                context, ContactUsActivity::class.java
            )
        )
    }

    /**
     * Checks DeviceManager's own device list, not this fragment's list, and does nothing when it
     * is empty.
     */
    fun openMultiLayer() {
        if (!DeviceManager.getInstance().devices.isEmpty()) {
            startActivity(
                Intent(
                    context, ZasdMultiLayerActivity::class.java
                )
            )
        }
    }

    fun getDeviceList2(): List<Device>? {
        return deviceList
    }

    /**
     * Sums msgCount over every device; for counts 2, 0 and 5 the total is 7. refreshMainBadge
     * shows this total.
     */
    fun getTotalMsgCount(): Int {
        var total = 0
        for (device in devices) {
            total += device.msgCount
        }
        return total
    }

    /**
     * For incoming devices with addType 1, 2 and 0, devices gets all three and deviceList gets
     * two. The lists are filled before the adapter is notified, and updateTabVisibility runs last
     * so the empty state matches the new list.
     */
    override fun onDevicesChanged(newDevices: List<Device>) {
        deviceList.clear()
        deviceList.addAll(newDevices.filter { it.addType != 2 })
        devices.clear()
        devices.addAll(newDevices)
        adapter?.notifyDataSetChanged()
        refreshMainBadge()
        EventBus.getDefault().post(EventMessage(19, ""))
        updateTabVisibility()
    }

    /**
     * Agree requests the permission set that matches the code, and the result comes back to this
     * fragment's onRequestPermissionsResult; disagree only dismisses. Codes other than 13 and 15
     * request nothing.
     */
    private fun showPermissionTip(msg: String, requestCode: Int) {
        val dialog = TipDialog(context)
        dialog.setButtonTexts(
            getString(StringResources.btn_disagree), resources.getString(StringResources.btn_agree)
        )
        dialog.showConfirmDialog(msg, { v ->
            if (dialog.isShowing) dialog.dismiss()
        }, { v ->
            if (13 == requestCode) {
                requestPermissions(
                    AppConstants.CAMERA_PERMISSIONS, requestCode
                )
            } else if (15 == requestCode) {
                requestPermissions(
                    AppConstants.LOCATION_PERMISSIONS, requestCode
                )
            }
            if (dialog.isShowing) dialog.dismiss()
        })
    }

    /**
     * The cast throws ClassCastException if the host is any activity other than MainActivity.
     */
    private fun refreshMainBadge() {
        if (hostActivity != null) {
            val unreadCount = getTotalMsgCount()
            val mainActivity = hostActivity as MainActivity
            if (mainActivity != null) {
                mainActivity.setUnreadCount(unreadCount)
            }
        }
    }

    /**
     * The player sends back DEVICE_ID and DEVICE_PATH. A missing intent, an empty path or an empty
     * id changes nothing; otherwise the first item with that id gets the path in its bitmap field
     * and only that row is redrawn.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 17) {
            if (data == null) {
                return
            }
            val deviceId = data.getStringExtra("DEVICE_ID")
            val devicePath = data.getStringExtra("DEVICE_PATH")
            if (TextUtils.isEmpty(devicePath)) {
                return
            }
            if (adapter != null && !TextUtils.isEmpty(deviceId)) {
                // adapter?.list!! throws if the adapter returns a null list.
                val devices = adapter?.list!!
                for (i in devices.indices) {
                    if (devices[i].deviceId == deviceId) {
                        devices[i].bitmap = devicePath
                        adapter?.notifyItemChanged(i)
                        return
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending refresh-finish and push-setup posts so they cannot run after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
        DeviceManager.getInstance().removeListener(this)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread. Types: 1 rename, 9 Huawei push setup, 20 badge and save, 3 forced
     * logout, 4 push registration, 5 alarm count; others are ignored. An exception, such as a
     * failed cast of event data, is printed and not rethrown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventMessage<*>?) {
        if (event == null) return
        try {
            when (event.type) {
                1 -> handleNameEvent(event)
                9 -> {
                    // Only when the manufacturer name is exactly "Huawei". With stored text
                    // present, setup runs at once; otherwise it is tried again after 4000 ms
                    // through initPush, which reads the stored text again at that time.
                    if (DeviceHelper.getManufacturerName() == "Huawei") {
                        if (!TextUtils.isEmpty(MyApp.getStoredText())) {
                            PushTokenManager.INSTANCE.setupPushToken(context!!, PushPlatformEnum.HUAWEI, MyApp.getStoredText(), "6.9.0.300", 60900300)
                        } else {
                            handler.postDelayed({
                                initPush()
                            }, 4000)
                        }
                    }
                }
                20 -> handleMessageRefresh()
                3 -> showOtherLoginDialog()
                4 -> registerPushToken()
                5 -> handleAlarmMessage(event)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The data must be a NameEvent, and only its type 1 is applied. Every device with the matching
     * id is renamed, then the whole list is redrawn.
     */
    private fun handleNameEvent(event: EventMessage<*>) {
        if (event.data == null) return
        val nameEvent = event.data as NameEvent
        if (nameEvent.type != 1) return
        if (devices.size == 0) return

            for (d in devices) {
                if (d.deviceId == nameEvent.deviceId) {
                    d.deviceName = nameEvent.name
                }
            }
            adapter?.notifyDataSetChanged()
    }

    private fun handleMessageRefresh() {
        refreshMainBadge()
        DeviceListCache.saveDeviceList(hostActivity, devices)
    }

    /**
     * The data must be a String id. A count of 0 adds 1: a device at 3 becomes 4, while a count of
     * 2 makes it 5. Only the first matching device changes. The badge is refreshed and the list
     * saved even when the id is empty.
     */
    private fun handleAlarmMessage(event: EventMessage<*>) {
        val deviceID = event.data as String
        val count = event.count
        var position = 0

        if (!TextUtils.isEmpty(deviceID)) {
            for (i in 0 until devices.size) {
                if (devices[i].deviceId == deviceID) {
                    position = i
                    devices[i].setMsgCont(devices[i].msgCount + (if (count != 0) count else 1))
                    break
                }
            }

            adapter?.notifyItemChanged(position)
        }
        refreshMainBadge()
        DeviceListCache.saveDeviceList(hostActivity, devices)
    }

    /**
     * context ?: return skips the setup when the fragment has detached before the delayed post
     * fires.
     */
    private fun initPush() {
        PushTokenManager.INSTANCE.setupPushToken(
            context ?: return,
            PushPlatformEnum.HUAWEI,
            MyApp.getStoredText(),
            "6.9.0.300",
            60900300
        )
    }

    /**
     * Checked on every start, so coming back from the system notification settings updates the
     * banner.
     */
    override fun onStart() {
        super.onStart()
        binding.systemNotice.root.visibility =
            if (!NotificationUtils.isNotificationEnabled(context!!)) {
                View.VISIBLE
            } else View.GONE
    }

    fun openSystemSettings() {
        NotificationUtils.openNotificationSettings(context!!)
    }

    /**
     * Shows a single button with no cancel action. Confirming removes the stored "ZASD_PWD" value,
     * sets the logout flag, clears the calendar cache and restarts at login.
     */
    private fun showOtherLoginDialog() {
        val dialog = TipDialog(hostActivity)
        dialog.showSingleConfirmButton()
        dialog.setButtonTexts("", getString(StringResources.btn_ok))
        dialog.showConfirmDialog(getString(StringResources.other_login, getString(StringResources.app_name)), null, { v ->
            PreferenceHelper.remove2(hostActivity, "ZASD_PWD")
            PreferenceHelper.setLogout(hostActivity, true)
            RecordCalendarCache.getInstance().clearCache()
            ActivityStack.restartToLogin(hostActivity)
        })
    }

    /**
     * Both the error and the result of push registration are ignored.
     */
    private class PushCallback : ResponseCallback {
        override fun onError() {}
        override fun onResult(key: String?, result: CmdMessage2?) {}
    }

    /**
     * An error is ignored, so a failed delete leaves the list as it is.
     */
    private class DeleteCallback : ResponseCallback {
        override fun onError() {}
        override fun onResult(key: String, result: CmdMessage2) {
            DeviceManager.getInstance().syncDevices()
        }
    }

    companion object {
        /**
         * Returns a new fragment on every call, not a shared instance.
         */
        fun getInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
