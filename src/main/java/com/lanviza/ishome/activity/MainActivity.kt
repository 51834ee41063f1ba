/*
 * Main screen with bottom tabs. It switches among four fragments, opens call or video screens when
 * launched from a notification, checks for an app update, starts the MQTT service, and registers a
 * push token with the SDK that matches the phone's manufacturer. Tab listeners call companion
 * helpers that take the activity as an argument and work on its fragment fields. Each helper then
 * calls switchFragment, which keeps currentFragment so the next switch knows what to hide. Push
 * tokens reach PushTokenManager either at once or after a 3 s delay, depending on
 * DeviceEventNotifier's server status.
 */
package com.lanviza.ishome.activity

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.alarm.AlarmMessageFragment
import app.alarm.HomeFragment
import app.alarm.MeFragment
import app.alarm.ServiceFragment
import app.binding.MainActivityBinding
import app.device.DeviceManager
import app.network.CloudApi
import app.network.ResponseCallback
import app.res.ColorRes
import app.res.DrawableResources
import app.res.StringResources
import app.res.ViewIds
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.constant.PushPlatformEnum
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.hihonor.push.sdk.HonorPushCallback
import com.hihonor.push.sdk.HonorPushClient
import com.hm.saas.constant.ServerStatusEnum
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.vivo.push.IPushActionListener
import com.vivo.push.PushClient
import com.vivo.push.listener.IPushQueryActionListener
import com.xiaomi.mipush.sdk.MiPushClient
import com.lanviza.ishome.activity.play.DeviceCallActivity
import com.lanviza.ishome.activity.play.ZasdDoublePlayerVideoActivity
import com.lanviza.ishome.activity.play.ZasdPlayerVideoActivity
import com.lanviza.ishome.bean.AppUpdateBean
import com.lanviza.ishome.bean.Device
import com.lanviza.ishome.service.MyMqttService
import com.lanviza.ishome.util.AppUtils
import com.lanviza.ishome.util.DateUtils2
import com.lanviza.ishome.util.DeviceEventNotifier
import com.lanviza.ishome.util.DeviceHelper
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper
import com.lanviza.ishome.util.JsonUtils
import com.lanviza.ishome.util.PushTokenManager
import com.lanviza.ishome.util.RechargeTipDialog
import com.lanviza.ishome.util.ToastUtils
import app.network.CmdMessage2

class MainActivity : BaseActivity<MainActivityBinding>() {

    companion object {

        /** Vivo regId 获取监听 */
        private class VivoRegIdListener(private val activity: MainActivity) : IPushQueryActionListener {
            override fun onSuccess(regId: String) {
                if (!TextUtils.isEmpty(regId)) {
                    val serverStatus = DeviceEventNotifier.getInstance(activity).serverStatus
                    if (serverStatus == ServerStatusEnum.CONNECT) {
                        PushTokenManager.INSTANCE.setupPushToken(
                            activity, PushPlatformEnum.VIVO, regId,
                            PushClient.getInstance(activity).version, 10
                        )
                    } else {
                        // The retry is posted on the tab group view, so the upload runs on the UI
                        // thread of this activity.
                        activity.binding.tabRgMenu!!.postDelayed({
                            PushTokenManager.INSTANCE.setupPushToken(
                                activity, PushPlatformEnum.VIVO, regId,
                                PushClient.getInstance(activity).version, 10
                            )
                        }, 3000L)
                    }
                }
            }

            override fun onFail(errorCode: Int) {
                // ignore
            }
        }

        private fun requestVivoRegId(activity: MainActivity, state: Int) {
            // Called each time turnOnPush reports a state change, so every change starts a new
            // regId query with a new listener.
            PushClient.getInstance(activity).getRegId(VivoRegIdListener(activity))
        }

        private fun registerPushDelayed(activity: MainActivity) {
            // Wrapper so the runnable posted in initData2 can reach the private registerPush.
            activity.registerPush()
        }

        private fun onHomeTabClick(activity: MainActivity, v: View) {
            // messageBanner must be non-null here, or the tab click throws before the fragment
            // switch.
            activity.messageBanner!!.dismissLoading()
            if (activity.homeFragment == null) {
                activity.homeFragment = HomeFragment.getInstance()
            }
            activity.switchFragment("home", activity.homeFragment, null)
            // The number must match a case in updateBottomTabs: 1 home, 2 message, 3 service, 4
            // account.
            activity.updateBottomTabs(1)
            activity.setupTransparentStatusBar()
        }

        private fun onOssTabClick(activity: MainActivity, v: View) {
            activity.messageBanner!!.dismissLoading()
            if (activity.ossFragment == null) {
                activity.ossFragment = (ServiceFragment::Companion).get().create()
            }
            // Only this tab passes the activity's bundle, and switchFragment sets it as this
            // fragment's arguments.
            activity.switchFragment("oss", activity.ossFragment, activity.bundle)
            activity.updateBottomTabs(3)
            activity.setupTransparentStatusBar()
            activity.binding.mainLayout!!.setBackgroundColor(activity.resources.getColor(ColorRes.white))
        }

        private fun onAccountTabClick(activity: MainActivity, v: View) {
            activity.messageBanner!!.dismissLoading()
            if (activity.accountFragment == null) {
                activity.accountFragment = MeFragment.newInstance()
            }
            activity.switchFragment("account", activity.accountFragment, null)
            activity.updateBottomTabs(4)
            activity.setupTransparentStatusBar()
            activity.binding.mainLayout?.setBackgroundColor(activity.resources.getColor(ColorRes.white))
        }

        private fun onMessageTabClick(activity: MainActivity, v: View) {
            // Both the tabRb2 button and the tabMsgLly area open the message tab with no device
            // filter.
            activity.showMessageTab(null)
        }

        private fun onServeTabClick(activity: MainActivity, v: View) {
            activity.showMessageTab(null)
        }

        private fun refreshMessageDevice(activity: MainActivity, device: Device?) {
            // Does nothing if the message fragment was never created. The home fragment's device
            // list may be null if home is missing, and today's day comes from DateUtils2.getDay().
            // Device is null when called from a tab.
            activity.messageFragment?.onDaySelected(device, activity.homeFragment?.getDeviceList2(), DateUtils2.getDay())
        }
    }

    private var homeFragment: HomeFragment? = null
    private var messageFragment: AlarmMessageFragment? = null
    private var ossFragment: ServiceFragment? = null
    private var accountFragment: MeFragment? = null
    /**
     * The fragment that switchFragment last showed; the next switch hides it.
     */
    private var currentFragment: Fragment? = null
    private var fragmentManager: FragmentManager? = null
    /**
     * Value of the NOTICE_CLICK extra: 1 opens the call screen, 2 opens live video, and 0 (the
     * default when the extra is absent) opens nothing extra.
     */
    private var noticeClickType: Int = 0
    private var eventBean: EventBean? = null
    /**
     * Time of the last back press that showed the exit toast; 0 means no press yet.
     */
    private var lastBackPressTime = 0L

    override fun initViews() {
        noticeClickType = intent.getIntExtra("NOTICE_CLICK", 0)
        // The extra keys must match the strings the launching notification used, including their
        // spelling.
        device = intent.getSerializableExtra("DEVICE_INNFO") as Device?
        eventBean = intent.getParcelableExtra("EVNET_BEAN")
        if (noticeClickType == 1) {
            startActivity(Intent(this, DeviceCallActivity::class.java)
                .putExtra("DEVICE_INNFO", device)
                .putExtra("EVNET_BEAN", eventBean))
        } else if (2 == noticeClickType) {
            // For type 2 the DEVICE_INNFO extra must be present, because deviceId is read through
            // a non-null assertion. Devices with multi-camera control get the dual player, all
            // others the single player.
            if (DeviceSdkHelper.getInstance().hasMultiCameraControl(device!!.deviceId)) {
                startActivity(Intent(this, ZasdDoublePlayerVideoActivity::class.java)
                    .putExtra("DEVICE_INNFO", device))
            } else {
                startActivity(Intent(this, ZasdPlayerVideoActivity::class.java)
                    .putExtra("DEVICE_INNFO", device))
            }
        }
        // The fragments are still built after a call or video screen starts, so that screen
        // returns to the home tab.
        fragmentManager = supportFragmentManager
        showDefaultFragment()
        // IoT box status and sensor alarms come over MQTT while the user is logged in.
        startService(Intent(this, MyMqttService::class.java))
        hideActionBar()
        setupTransparentStatusBar()
        // Update check. The dialog shows only when the server version parses greater than "V" plus
        // the local version name, so both sides are compared in the same prefixed form. The first
        // updateinfo entry supplies the text, so an empty list shows no dialog.
        CloudApi(object : ResponseCallback {
            override fun onError() {
            }

            override fun onResult(tag: String, `object`: CmdMessage2) {
                // A parse result of null, or null data, skips the dialog. onError above does
                // nothing, so a failed request also shows nothing.
                val appUpdateBean = JsonUtils.fromJson(`object`.toString(), AppUpdateBean::class.java)
                if (appUpdateBean != null && appUpdateBean.data != null) {
                    if (null != appUpdateBean.data.version) {
                        if ("" != appUpdateBean.data.version && !appUpdateBean.data.updateinfo.isNullOrEmpty()) {
                            if (AppUtils.parseVersionNumber(appUpdateBean.data.version) > AppUtils.parseVersionNumber("V" + AppUtils.getAppVersionName(this@MainActivity))) {
                                RechargeTipDialog(
                                    this@MainActivity,
                                    "",
                                    (appUpdateBean.data.updateinfo.get(0) as AppUpdateBean.Updateinfo).content, 0
                                )
                                    .showRechargeTip(appUpdateBean.data.version)
                            }
                        }
                    }
                }
            }
        }).updateOrder("YOUR_UPDATE_APP_KEY")
        binding.mainLayout!!.setBackgroundColor(resources.getColor(ColorRes.white))
    }

    /**
     * 延迟注册推送并设置底部Tab点击事件
     */
    override fun initData2() {
        val self = this
        // Push registration is posted about 2 s later on the UI thread, not run inline during
        // setup.
        binding.tabRgMenu!!.postDelayed({ registerPushDelayed(self) }, 2000L)
        binding.tabRb1.setOnClickListener { v -> onHomeTabClick(self, v) }

        binding.tabRb3.setOnClickListener { v -> onOssTabClick(self, v) }

        binding.tabRb4.setOnClickListener { v -> onAccountTabClick(self, v) }

        binding.tabRb2.setOnClickListener { v -> onMessageTabClick(self, v) }

        binding.tabMsgLly.setOnClickListener { v -> onServeTabClick(self, v) }
    }

    fun setUnreadCount(unreadCount: Int) {
        // Example: 150 shows "99+" and 7 shows "7". Zero hides the badge, though its text becomes
        // "0".
        binding.tvMsgCont.text = if (unreadCount > 99) "99+" else unreadCount.toString()
        binding.tvMsgCont.visibility = if (unreadCount > 0) View.VISIBLE else View.GONE
    }

    fun clearUnreadCount() {
        // Nothing is cleared before the home fragment exists; otherwise the home list, the
        // DeviceManager counts and the badge are all reset together.
        if (homeFragment != null) {
            homeFragment!!.clearMessages()
            DeviceManager.getInstance().clearMsgCounts()
            binding.tvMsgCont.text = "0"
            binding.tvMsgCont.visibility = View.GONE
        }
    }

    /**
     * 显示默认的Fragement
     */
    private fun showDefaultFragment() {
        // All four fragments are taken from the manager or created up front, so the tab handlers' null checks matter only if
        // a field is later cleared.
        if (homeFragment == null) {
            // After the activity is recreated, the FragmentManager may already hold fragments
            // under these tags. Reusing them stops a second copy being added to the same
            // container.
            homeFragment = fragmentManager!!.findFragmentByTag("home") as HomeFragment? ?: HomeFragment.getInstance()
        }
        if (messageFragment == null) {
            messageFragment = fragmentManager!!.findFragmentByTag("message") as AlarmMessageFragment? ?: AlarmMessageFragment.create()
        }
        if (ossFragment == null) {
            ossFragment = fragmentManager!!.findFragmentByTag("oss") as ServiceFragment? ?: (ServiceFragment::Companion).get().create()
        }
        if (accountFragment == null) {
            accountFragment = fragmentManager!!.findFragmentByTag("account") as MeFragment? ?: MeFragment.newInstance()
        }
        // On the first call from initViews currentFragment is null, so the home tab is shown.
        if (currentFragment != null) {
            switchFragment(
                currentFragment!!.tag,
                currentFragment,
                bundle
            )
        } else {
            switchFragment("home", homeFragment, null)
        }
    }

    /**
     * 切换显示的Fragment
     */
    fun switchFragment(tag: String?, fragment: Fragment?, bundle: Bundle?) {
        val fm = fragmentManager!!
        // An existing fragment with this tag wins over the one passed in. The passed instance is
        // then used only to receive the bundle.
        var target = fm.findFragmentByTag(tag)
        val transaction = fm.beginTransaction()
        if (target == null) {
            //没有
            transaction.add(ViewIds.main_frameLayout, fragment!!, tag)
            target = fragment
        }
        //隐藏当前的Fragment
        if (currentFragment != null) {
            // Choosing the tab already shown hides and shows the same fragment in one transaction,
            // so it ends up visible.
            transaction.hide(currentFragment!!)
        }
        if (bundle != null) {
            // The arguments go to the passed fragment, not to target. These are the same object
            // only when the tag was new or the field already holds the managed instance.
            fragment!!.setArguments(bundle)
        }
        transaction.show(target)
        //提交
        transaction.commitAllowingStateLoss()
        // Set right away, before the transaction runs, so a switch made straight after still hides
        // the right fragment.
        currentFragment = target
    }

    override fun createBinding(inflater: LayoutInflater): MainActivityBinding {
        return MainActivityBinding.inflate(inflater)
    }

    private fun setTabStyle(tab: RadioButton?, textColor: Int, drawable: Int) {
        tab!!.setTextColor(resources.getColor(textColor))
        // Replaces only the top drawable, which is the tab icon above the label, at its intrinsic
        // size.
        tab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, resources.getDrawable(drawable), null, null)
    }

    private fun updateBottomTabs(type: Int) {
        // Each case colours one tab with main_color and its selected icon, and the other three
        // with color_33 and normal icons. A value outside 1..4 leaves all four unchanged.
        when (type) {
            1 -> {
                setTabStyle(binding.tabRb1, ColorRes.main_color, DrawableResources.bottom_icon_home)
                setTabStyle(binding.tabRb2, ColorRes.color_33, DrawableResources.bottom_icon_messages_n)
                setTabStyle(binding.tabRb3, ColorRes.color_33, DrawableResources.bottom_icon_serve_n)
                setTabStyle(binding.tabRb4, ColorRes.color_33, DrawableResources.bottom_icon_me_n)
            }
            2 -> {
                setTabStyle(binding.tabRb1, ColorRes.color_33, DrawableResources.bottom_icon_home_n)
                setTabStyle(binding.tabRb2, ColorRes.main_color, DrawableResources.bottom_icon_messages_sel)
                setTabStyle(binding.tabRb3, ColorRes.color_33, DrawableResources.bottom_icon_serve_n)
                setTabStyle(binding.tabRb4, ColorRes.color_33, DrawableResources.bottom_icon_me_n)
            }
            3 -> {
                setTabStyle(binding.tabRb1, ColorRes.color_33, DrawableResources.bottom_icon_home_n)
                setTabStyle(binding.tabRb2, ColorRes.color_33, DrawableResources.bottom_icon_messages_n)
                setTabStyle(binding.tabRb3, ColorRes.main_color, DrawableResources.bottom_icon_serve_sel)
                setTabStyle(binding.tabRb4, ColorRes.color_33, DrawableResources.bottom_icon_me_n)
            }
            4 -> {
                setTabStyle(binding.tabRb1, ColorRes.color_33, DrawableResources.bottom_icon_home_n)
                setTabStyle(binding.tabRb2, ColorRes.color_33, DrawableResources.bottom_icon_messages_n)
                setTabStyle(binding.tabRb3, ColorRes.color_33, DrawableResources.bottom_icon_serve_n)
                setTabStyle(binding.tabRb4, ColorRes.main_color, DrawableResources.bottom_icon_me_sel)
            }
        }
    }

    /**
     * 注册消息推送
     */
    private fun registerPush() {
        // The name is matched exactly, case included. Any other maker, or an empty name, registers
        // no push service.
        val model = DeviceHelper.getManufacturerName()
        if (TextUtils.isEmpty(model)) return
        if (model == "OPPO") {
            HeytapPushManager.register(
                this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET",
                object : ICallBackResultService {
                    override fun onRegister(code: Int, registerID: String?, registerStatus: String?, packageName: String?) {
                        Log.e("info", "===========$registerID s1 $registerStatus s2 $packageName")
                        // OPPO follows the same rule as vivo: upload now when connected, or else
                        // try once more after 3000 ms without checking again.
                        val serverStatus = DeviceEventNotifier.getInstance(this@MainActivity).serverStatus
                        if (serverStatus == ServerStatusEnum.CONNECT) {
                            PushTokenManager.INSTANCE.setupPushToken(
                                this@MainActivity, PushPlatformEnum.OPPO, registerID!!,
                                PushClient.getInstance(this@MainActivity).version, 10
                            )
                        } else {
                            binding.tabRgMenu!!.postDelayed({ uploadOppoToken(this@MainActivity, registerID) }, 3000L)
                        }
                    }

                    override fun onUnRegister(code: Int, registerStatus: String, packageName: String) {}
                    override fun onGetPushStatus(code: Int, status: Int) {}
                    override fun onSetPushTime(code: Int, time: String) {}
                    override fun onGetNotificationStatus(code: Int, status: Int) {}
                    override fun onError(code: Int, registerID: String, description: String, items: String) {}

                    private fun uploadOppoToken(activity: MainActivity, id: String?) {
                        PushTokenManager.INSTANCE.setupPushToken(
                            activity, PushPlatformEnum.OPPO, id!!,
                            PushClient.getInstance(activity).version, 10
                        )
                    }
                }
            )
        } else if (model == "Huawei") {
            fetchHuaweiToken()
        } else if (model == "HONOR") {
            // The Honor token is uploaded as soon as it arrives, with a fixed version string and
            // code 303 and no server-status check.
            HonorPushClient.getInstance().getPushToken(object : HonorPushCallback<String?> {
                override fun onSuccess(token: String?) {
                    PushTokenManager.INSTANCE.setupPushToken(
                        this@MainActivity, PushPlatformEnum.RONGYAO, token!!,
                        "hihonor.7.0.61.303", 303
                    )
                }

                override fun onFailure(errorCode: Int, errorString: String) {
                    Log.e("info", "================MyHonorMsgService main $errorCode $errorString")
                }
            })
        } else if (model == "VIVO") {
            val self = this@MainActivity
            // vivo registration has two steps. turnOnPush reports a state, and only then is the
            // regId queried in the companion listener.
            PushClient.getInstance(applicationContext).turnOnPush(object : IPushActionListener {
                override fun onStateChanged(state: Int) {
                    requestVivoRegId(self, state)
                }
            })
        } else if (model == "xiaomi") {
            //Xiaomi 推送
            if (isMainProcess) { //仅在主进程中初始化推送平台
                MiPushClient.registerPush(this, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY")
            }
        }
    }

    /**
     * 获取华为Token
     */
    private fun fetchHuaweiToken(): Any {
        // HmsInstanceId.getToken is a blocking call, so it runs on a new thread, and the upload
        // happens on that thread too.
        Thread {
            try {
                // The app id is read from the AGConnect config under the key client/app_id and
                // then passed to getToken with the HCM scope.
                val appId = AGConnectServicesConfig.fromContext(this@MainActivity).getString(
                    "client/app_id"
                )
                val token = HmsInstanceId.getInstance(this@MainActivity).getToken(appId, "HCM")
                if (!TextUtils.isEmpty(token)) {
                    PushTokenManager.INSTANCE.setupPushToken(this@MainActivity, PushPlatformEnum.HUAWEI, token!!, "6.9.0.300", 60900300)
                }
            } catch (e: ApiException) {
                // Only ApiException is caught. The stack trace is printed and no retry is made, so
                // this launch uploads no Huawei token.
                e.printStackTrace()
            }
        }.start()
        // The caller ignores the result; the token arrives later through the thread above.
        return Unit
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * 判断是否是主进程
     */
    private val isMainProcess: Boolean
        get() {
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningAppProcesses = activityManager.runningAppProcesses
            // The default process name equals the package name unless the manifest sets another
            // one. A process is the main one when both its pid and its name match.
            val pkgName = getApplicationInfo().processName
            val pid = android.os.Process.myPid()
            for (appProcess in runningAppProcesses) {
                if (appProcess.pid == pid && pkgName == appProcess.processName) {
                    return true
                }
            }
            // Reached when no running process entry matches, for example if the list does not
            // include this process.
            return false
        }

    override fun isStatusBarPaddingEnabled(): Boolean = false

    /**
     * 显示消息Tab（触发Fragment切换）
     */
    fun showMessageTab(device: Device?) {
        // Creates the fragment only if showDefaultFragment has not run yet or the field was
        // cleared.
        if (messageFragment == null) {
            messageFragment = AlarmMessageFragment.create()
        }
        switchFragment("message", messageFragment, null)
        updateBottomTabs(2)
        setupTransparentStatusBar()
        binding.mainLayout!!.setBackgroundColor(resources.getColor(ColorRes.white))
        // The refresh waits 200 ms because the transaction commits asynchronously. onDaySelected
        // then runs after the fragment has been added and shown.
        binding.mainLayout!!.postDelayed({ refreshMessageDevice(this@MainActivity, device) }, 200L)
        // Opening the message tab counts as reading every message, so the badge is cleared each
        // time.
        clearUnreadCount()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentTime = System.currentTimeMillis()
            // Example: a press at 10000 ms shows the toast. Another at 11500 ms is only 1500 ms
            // later and finishes the activity. A press at 12500 ms instead would be 2500 ms later,
            // so it shows the toast again and restarts the window.
            if (currentTime - lastBackPressTime > 2000) {
                lastBackPressTime = currentTime
                var format = getString(StringResources.click_back_again_exit)
                // The string resource is a format pattern that takes the app name as its argument.
                format = String.format(format, getString(StringResources.app_name))
                ToastUtils.showShortToast(this, format)
            } else {
                finish()
            }
            // Returning true consumes the back key, so the default handling never closes the
            // activity; only finish() above does.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


}
