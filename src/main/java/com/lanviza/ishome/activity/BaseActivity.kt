/*
 * Provides a base screen for the app's activities, built around a shared shell layout with a title
 * bar, a status-bar spacer view and an event-banner area; onCreate inflates this shell and then
 * places the subclass's ViewBinding root inside its content container. Subclasses supply their
 * binding through createBinding and their setup through initData2 and initViews, which run after
 * the loading dialog, the banner helper, the back listener and the broadcast receiver exist, so
 * the title-bar helpers can be called from them. Each instance registers its own receiver, which
 * turns two kinds of broadcast into in-app banners, a call screen or system notifications, using
 * the SDK helper and the device manager for device state. The activity stack records each instance
 * from onCreate until onDestroy, and its top entry decides which screen reacts to an event.
 */
package com.lanviza.ishome.activity

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity

import app.binding.BaseActivityBinding
import app.device.DeviceManager
import app.network.CloudApi
import app.network.ResponseCallback
import app.res.ColorRes
import app.res.DrawableResources
import app.res.LayoutRes
import app.res.StringResources
import app.res.ViewIds

import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.gyf.immersionbar.ImmersionBar
import com.lanviza.ishome.MyApp
import com.lanviza.ishome.activity.iot.IotDeviceActivity
import com.lanviza.ishome.activity.play.DeviceCallActivity
import com.lanviza.ishome.activity.play.ZasdDoublePlayerVideoActivity
import com.lanviza.ishome.activity.play.ZasdPlayerVideoActivity
import com.lanviza.ishome.activity.service.ChargeStatusActivity
import com.lanviza.ishome.activity.service.CloudStatusActivity
import com.lanviza.ishome.bean.Device
import com.lanviza.ishome.bean.boxiot.IotExtraBean
import com.lanviza.ishome.bean.saas.SaasLoginBean
import com.lanviza.ishome.util.ActivityStack
import com.lanviza.ishome.util.DensityUtil
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper
import com.lanviza.ishome.util.JsonUtils
import com.lanviza.ishome.util.NotificationHelper
import com.lanviza.ishome.util.ResourceUtils
import com.lanviza.ishome.util.VersionUtils
import com.lanviza.ishome.util.AlarmEventType
import com.lanviza.ishome.view.LoadingDialogHelper
import com.lanviza.ishome.view.dialog.TipDialog

import dialog.SendLoadingDialogFragment

import event.EventMessage

import com.lanviza.ishome.util.AppConstants

import java.util.Locale

import org.greenrobot.eventbus.EventBus

import app.network.CmdMessage2

/**
 * 统一状态栏/标题栏的基类，具体页面通过 ViewBinding 填充内容。
 */
abstract class BaseActivity<VB : androidx.viewbinding.ViewBinding> : FragmentActivity() {

    /**
     * Created and registered in initNotificationAndReceiver; onDestroy unregisters it when it is
     * non-null.
     */
    private var receiver: MyEventReceiver? = null

    /**
     * Created once in initNotificationAndReceiver and reused for every showLoading call, so
     * showLoading does nothing before onCreate has run.
     */
    private var loadingDialog: SendLoadingDialogFragment? = null
    /**
     * Holds the subclass layout returned by createBinding; it is assigned in onCreate after the
     * shell becomes the content view, and reading it before that throws.
     */
    lateinit var binding: VB
    /**
     * Shell layout shared by every subclass; all title-bar, spacer and banner helpers read it, so
     * none of them may run before onCreate inflates it.
     */
    protected lateinit var baseBinding: BaseActivityBinding
    /**
     * Created in initNotificationAndReceiver; subclasses can read it, but only this class assigns
     * it.
     */
    var messageBanner: LoadingDialogHelper? = null
        private set
    /**
     * Taken from the "DEVICE_INNFO" intent extra in onCreate, and left null when that extra is
     * missing or is not a Device; saveDeviceSetting and openSaasDevice require it to be non-null.
     */
    var device: Device? = null
    /**
     * Read-only view that returns the current value of device on every access rather than a copy
     * taken at some earlier point.
     */
    val device2: Device?
        get() = device
    /**
     * Holds onCreate's savedInstanceState for subclasses; it is null on a first launch.
     */
    protected var bundle: Bundle? = null;

    /**
     * 是否使用透明状态栏并为标题栏预留状态栏高度，默认 true
     */
    open fun isStatusBarPaddingEnabled(): Boolean = true


    /** 设置标题栏是否为深色模式 */
    fun applyNavigationTheme(darkMode: Boolean) {
        // Background, back icon and title colour are switched together, the back word taking the
        // title's colour, so the icon, word and title stay readable on the chosen bar colour.
        if(darkMode){
            baseBinding.reActionbar.setBackgroundColor(resources.getColor(ColorRes.black))
            baseBinding.ivBack.setImageDrawable(resources.getDrawable(DrawableResources.nav_icon_backw_n))
            baseBinding.tvTitle.setTextColor(resources.getColor(ColorRes.white))
        }else{
            baseBinding.reActionbar.setBackgroundColor(resources.getColor(ColorRes.white))
            baseBinding.ivBack.setImageDrawable(resources.getDrawable(DrawableResources.nav_icon_back_n))
            baseBinding.tvTitle.setTextColor(resources.getColor(ColorRes.main_1a))
        }
        baseBinding.tvBack.setTextColor(baseBinding.tvTitle.currentTextColor)

    }

    /** 隐藏标题栏 */
    protected fun hideActionBar() {
        // Hides only the bar itself; the status-bar spacer viewContent keeps its height, unlike
        // setActionBarVisible(false).
        baseBinding.reActionbar.visibility = View.GONE
    }

    /** 子类返回 true 时，initCommonViews 隐藏标题栏 */
    open fun hideToolbar(): Boolean = false

    /** 初始化公共控件：按 hideToolbar 隐藏标题栏 */
    protected fun initCommonViews() {
        // onCreate does not call this, so a subclass that overrides hideToolbar must call
        // initCommonViews itself for the bar to be hidden.
        if (hideToolbar()) {
            hideActionBar()
        }
    }

    /** 是否展示状态栏占位与标题栏 */
    protected fun setActionBarVisible(show: Boolean) {
        // The spacer and the bar are hidden together, so with show false the subclass content
        // moves up to the top of the window.
        baseBinding.viewContent.visibility = if (show) View.VISIBLE else View.GONE
        baseBinding.reActionbar.visibility = if (show) View.VISIBLE else View.GONE
    }


    /** 设置导航左侧点击事件 */
    fun setNavigationClickListener(listener: View.OnClickListener?) {
        // Replaces the default finish() listener set by initClick during onCreate; initClick runs
        // before initViews, so a listener set from a subclass's initViews wins.
        baseBinding.llBack.setOnClickListener(listener);
    }

    /** 设置标题 */
    fun setTitle2(title: String?) {
        // A null title leaves the current text in place, while an empty string clears it.
        if (title != null) {
            baseBinding.tvTitle.text = title;
        }
    }

    /** 设置标题：setTitle(String) 同 setTitle2 */
    fun setTitle(title: String?) = setTitle2(title)

    /** 是否展示右侧文本 */
    fun setRightTextVisible(show: Boolean) {
        baseBinding.tvRightTitle.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** 设置右侧文本按钮能力 */
    fun setRightTextButton(
        textId: Int,
        color: Int,
        listener: View.OnClickListener?,
        isShowed: Boolean
    ) {
        // The view is always made visible here; isShowed controls only whether it is enabled, and
        // color is an already resolved colour value, not a resource id.
        baseBinding.tvRightTitle.visibility = View.VISIBLE
        baseBinding.tvRightTitle.isEnabled = isShowed
        baseBinding.tvRightTitle.text = getString(textId)
        baseBinding.tvRightTitle.setOnClickListener(listener)
        baseBinding.tvRightTitle.setTextColor(color)
    }

    /** 设置右侧文本按钮 */
    protected fun setRightTextListener(listener: View.OnClickListener?) {
        baseBinding.tvRightTitle.setOnClickListener(listener);
    }


    /** 设置右侧图标 */
    protected fun setRightIconResource(resId: Int) {
        baseBinding.ivRightImage.setImageResource(resId)
    }

    /** 设置右侧图标 */
    protected fun setRightIconButton(resId: Int, listener: View.OnClickListener?) {
        baseBinding.ivRightImage.setImageResource(resId)
        baseBinding.ivRightImage.setOnClickListener(listener)
    }

    /** 设置右侧文本 */
    protected fun setRightText(text: String?) {
        baseBinding.tvRightTitle.setVisibility(View.VISIBLE)
        // The view becomes visible even when text is null or empty, and in that case it keeps
        // whatever text it showed before.
        if (!TextUtils.isEmpty(text)) {
            baseBinding.tvRightTitle.setText(text)
        }
    }

    /**
     * color is a resolved colour value; a disabled view stays visible but does not react to
     * clicks.
     */
    fun setRightTextColorAndEnabled(color: Int, enabled: Boolean) {
        baseBinding.tvRightTitle.setTextColor(color)
        baseBinding.tvRightTitle.setEnabled(enabled)
    }

    fun addCustomView(view: View, width: Int, height: Int, listener: View.OnClickListener?) {
        // Clearing the container first means only one custom view is shown on the right at a time;
        // width and height are passed through DensityUtil.dpToPx before they become layout sizes.
        baseBinding.flRight.removeAllViews()
        val lp = RelativeLayout.LayoutParams(
            DensityUtil.dpToPx(this, width),
            DensityUtil.dpToPx(this, height)
        )
        baseBinding.flRight.addView(view,lp)
        view.setOnClickListener(listener)
    }

    /** 设置右侧带颜色文本 */
    protected fun setRightTextWithColor(
        text: String?,
        colorResId: Int,
        listener: View.OnClickListener?
    ) {
        setRightText(text)
        // Unlike setRightTextButton, this takes a colour resource id and resolves it through
        // resources.
        baseBinding.tvRightTitle.setTextColor(resources.getColor(colorResId))
        setRightTextListener(listener)
    }

    protected fun hideRightIcon() {
        // setRightIconResource and setRightIconButton change only the image, so once this has
        // hidden the icon they do not show it again.
        baseBinding.ivRightImage.setVisibility(View.GONE)
    }

    /** 设置右侧文本和监听 */
    protected fun setRightTextAndListener(text: String?, listener: View.OnClickListener?) {
        setRightText(text)
        setRightTextListener(listener)
    }

    /** 设置状态栏颜色 */
    fun setStatusBarColor2(img: Int) {
        //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The value is applied directly as the status-bar colour; onCreate passes white here
        // before the status-bar strategy runs.
        window.statusBarColor = img
    }


    /** 统一实施透明状态栏策略 */
    fun setupTransparentStatusBar() {
        // Clearing the translucent flag and then requesting LAYOUT_FULLSCREEN with LAYOUT_STABLE
        // lets content draw under the status bar; the spacer sized in initNotificationAndReceiver
        // keeps the title bar below it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // This overrides the white colour that onCreate set just before, so the shell's own
        // background shows through the status bar.
        window.statusBarColor = Color.TRANSPARENT

        // Dark status-bar text and dark navigation-bar icons keep both bars readable over the
        // light title bar set up by default.
        ImmersionBar.with(this)
            .navigationBarDarkIcon(true)
            .keyboardEnable(true)
            .statusBarDarkFont(true)
            .init()
    }


    /** 显示发送中的 loading */
    protected fun showLoading(message: String?) {
        // showNow commits the fragment synchronously, so isAdded is already true on the next call
        // and a repeated showLoading only updates the message instead of adding the dialog a
        // second time.
        loadingDialog?.apply {
            this.setMessage(message)
            if (!this.isAdded) {
                this.showNow(supportFragmentManager, "sendloading")
            }
        }
    }

    /** 关闭发送中的 loading */
    protected fun dismissLoading() {
        loadingDialog?.dismiss()
    }


    /** 保存设备设置 */
    protected fun saveDeviceSetting(setting: Any?) {
        // The setting object is serialised to JSON and sent as a custom command addressed by the
        // current device's id.
        DeviceSdkHelper.getInstance().sendCustomCommand(device!!.deviceId, JsonUtils.toJson(setting))
    }

    /** 切换窗口全屏标志 */
    protected fun setFullScreen(enable: Boolean) {
        // The window attributes are read, changed and then assigned back, because changing the
        // copy alone has no effect; only the FLAG_FULLSCREEN bit changes and every other flag is
        // kept.
        val lp = window.attributes
        if (enable) {
            lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        } else {
            lp.flags = lp.flags and (WindowManager.LayoutParams.FLAG_FULLSCREEN).inv()
        }
        window.attributes = lp
    }

    /** 子类提供 ViewBinding */
    abstract fun createBinding(inflater: LayoutInflater): VB

    /** 子类 UI 扩展 */
    abstract fun initViews()

    /**
     * Created lazily by playSound, paused in onStop and when a banner times out, and released and
     * cleared in onDestroy.
     */
    protected var mediaPlayer: MediaPlayer? = null







    /** 播放提示音 */
    fun playSound(chineseSound: Int, otherSound: Int) {
        // The language is checked only while no player exists, so the first call fixes the clip;
        // for example, with a "zh" locale the first call loads chineseSound, and later calls
        // replay that clip whatever ids they pass.
        if (mediaPlayer == null) {
            val soundResId = if (Locale.getDefault().language == "zh") {
                chineseSound
            } else {
                otherSound
            }
            // MediaPlayer.create returns null when it fails; start is then skipped, and the next
            // call tries again because the field is still null.
            mediaPlayer = MediaPlayer.create(this, soundResId)
        }
        mediaPlayer?.start()
    }

    /** 数据加载入口 */
    abstract fun initData2()


    /** 是否已有存储权限 */
    protected fun hasStoragePermission(): Boolean {
        // On Android 11 or later this returns true without checking anything; earlier versions
        // report whether WRITE_EXTERNAL_STORAGE is granted.
        return VersionUtils.isAndroid11OrLater() || ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /** 请求存储权限 */
    fun requestStoragePermission(requestCode: Int) {
        // The outcome comes back through onRequestPermissionsResult with the same requestCode.
        ActivityCompat.requestPermissions(
            this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode
        )
    }

    /** 切换视频播放状态 */
    fun toggleVideoPlayback(ivVideo: ImageView) {
        // The selected state of the image means paused: selecting it pauses a playing clip, and
        // deselecting it restarts the clip from position 0.
        ivVideo.isSelected = !ivVideo.isSelected
        if (ivVideo.isSelected) {
            mediaPlayer?.let {
                if (it.isPlaying) {
                    it.pause()
                }
            }
        } else {
            mediaPlayer?.let {
                it.seekTo(0)
                it.start()
            }
        }
    }

    /** 显示支付提示弹窗 */
    fun showPaymentDialog(device: Device?, type: Int) {
        // Confirming opens cloud status for type 1 or charge status for type 2, passing the device
        // under the same "DEVICE_INNFO" key that onCreate reads, and then finishes this screen.
        val dialog = TipDialog(this)
        dialog.setButtonTextRes(StringResources.btn_ok, StringResources.btn_cancel)
        dialog.showConfirmDialogRes(StringResources.completed_payment_pop, {
            val intent = Intent()
            intent.putExtra("DEVICE_INNFO", device)
            when (type) {
                1 -> intent.setClass(this, CloudStatusActivity::class.java)
                2 -> intent.setClass(this, ChargeStatusActivity::class.java)
            }
            startActivity(intent)
            finish()
            dialog.dismiss()
        }, {
            dialog.dismiss()
        })
    }

    /**
     * Runs two requests in a chain: a plain login whose reply is parsed as a SaasLoginBean, then,
     * on code 200, loginWithHeader using this activity's device id, the deviceId argument and the
     * returned access token, with SaasOpenCallback handling the second reply.
     */
    fun openSaasDevice(device: Device?, type: Int, deviceId: String?) {
        CloudApi(object : ResponseCallback {
            override fun onResult(method: String?, msg: CmdMessage2) {
                // The reply message's string form is parsed as JSON; an unparseable reply or any
                // code other than 200 stops the chain without showing anything.
                val saasLoginBean = JsonUtils.fromJson(msg.toString(), SaasLoginBean::class.java)
                if (saasLoginBean != null && saasLoginBean.code == 200) {
                    CloudApi(SaasOpenCallback(this@BaseActivity, type)).loginWithHeader(
                        this@BaseActivity.device!!.deviceId,
                        deviceId,
                        saasLoginBean.data.access_token
                    )
                }
            }

            // A failed first request is dropped, and the user sees no feedback.
            override fun onError() {
            }
        }).login()
    }

    /** 显示确认对话框 */
    protected fun showConfirmDialog(
        title: String?,
        content: String?,
        confirmMsg: String?
    ) {
        val dialog = TipDialog(this)
        // With an empty left label and a single confirm button, both callbacks only close the
        // dialog; the dialog keeps its default title when title is null or empty.
        dialog.setButtonTexts("", confirmMsg)
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitleText(title)
        }
        dialog.showSingleConfirmButton()
        dialog.showConfirmDialog(content, {
            dialog.dismiss()
        }, {
            dialog.dismiss()
        })
    }

    /** Activity 入口，统一初始化逻辑 */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The order matters: the shell must be the content view before the subclass root can go
        // into fmActivity, and the receiver, dialogs and default back listener must exist before
        // initData2 and then initViews run.
        super.onCreate(savedInstanceState)
        bundle = savedInstanceState
        ActivityStack.getInstance().pushActivity(this)
        device = intent.getSerializableExtra("DEVICE_INNFO") as? Device
        baseBinding = BaseActivityBinding.inflate(layoutInflater)
        setContentView(baseBinding.root)
        binding = createBinding(layoutInflater)
        baseBinding.fmActivity.addView(binding.root)
        // This runs before initData2 and initViews, so subclasses can call showLoading or override
        // the back listener from inside them.
        initNotificationAndReceiver()
        initData2()
        initViews()
        // Sets white first; the transparent branch then replaces it with Color.TRANSPARENT, while
        // the legacy branch leaves this colour on the status bar.
        setStatusBarColor2(getColor(ColorRes.white))
        if (isStatusBarPaddingEnabled()) {
            setupTransparentStatusBar()
        } else {
            applyLegacyInsets()
        }


    }

    /** 获取系统状态栏高度，取不到时返回 0 */
    fun getStatusBarHeight(): Int {
        // Looks up the framework's status_bar_height dimension by name; when the identifier is
        // missing (0), the height is reported as 0.
        val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
    }

    /** 初始化通知与广播接收器 */
    private fun initNotificationAndReceiver() {
        loadingDialog = SendLoadingDialogFragment()
        // For example, with a 72 px status bar and padding enabled the spacer becomes 72 px tall;
        // when isStatusBarPaddingEnabled returns false it gets a height of 0.
        val statusBarHeight = if (isStatusBarPaddingEnabled()) getStatusBarHeight() else 0
        baseBinding.viewContent.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            statusBarHeight
        )
        initClick()
        messageBanner = LoadingDialogHelper(this)

        // The filter takes two action prefixes: one built from this app's package name and a fixed
        // "com.jiguang" action.
        receiver = MyEventReceiver()
        val intentFilter = IntentFilter().apply {
            addAction("${this@BaseActivity.packageName}.torrelia.action.BroadcastReceiver")
            addAction("com.jiguang.action.BroadcastReceiver")
        }
        // From API 33 the overload with an explicit RECEIVER_EXPORTED flag is used; both branches
        // require senders to hold the permission string built from the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                receiver,
                intentFilter,
                "${this@BaseActivity.packageName}.torrelia.BroadcastReceiver",
                null,
                RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(
                receiver,
                intentFilter,
                "${this@BaseActivity.packageName}.torrelia.BroadcastReceiver",
                null
            )
        }
    }

    /**
     * Declared inner so that it can reach the registering activity's baseBinding, device and
     * mediaPlayer. Every live BaseActivity registers its own instance, so each of them receives
     * every matching broadcast.
     */
    inner class MyEventReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // For the package-prefixed action, only the activity that the stack reports as top
            // goes on; the others return at once, so just one of them shows the banner.
            if (intent.action?.startsWith("${this@BaseActivity.packageName}.torrelia.action.BroadcastReceiver") == true) {
                if (!ActivityStack.getInstance()
                        .isTopActivity((context as BaseActivity<*>).localClassName)
                ) {
                    return
                }
                // A broadcast without an "eventbean" extra is ignored.
                val eventBean = intent.getParcelableExtra<EventBean>("eventbean")
                    ?: return
                val iv_msg_type: ImageView
                val tv_msg_type: TextView
                val tv_msg_content: TextView
                val iv_close: ImageView
                val notionView = LayoutInflater.from(context)
                    .inflate(LayoutRes.notion_layout, null)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                iv_msg_type = notionView.findViewById(ViewIds.iv_msg_type)
                tv_msg_type = notionView.findViewById(ViewIds.tv_msg_type)
                tv_msg_content = notionView.findViewById(ViewIds.tv_msg_content)
                iv_close = notionView.findViewById(ViewIds.iv_close)
                // Default content text built from the device's group name; the IoT branch below
                // replaces it.
                tv_msg_content.setText(Html.fromHtml( context.getString(StringResources.add_device_method_push_n,
                    DeviceSdkHelper.getInstance().getGroupDeviceName(eventBean.deviceId))))
                iv_close.setOnClickListener {
                    // The close button removes the banner's views but leaves the container visible
                    // until the 6000 ms timer hides it.
                    baseBinding.llEventLayout.removeAllViews()
                }
                val eventId = eventBean.eventId
                // The event id chooses the icon and label: 100000, 100001 and the AUIDO_ALARM
                // value each get their own pair, while an id that matches no branch keeps the
                // layout's default icon and label.
                if (eventId == 100000) {
                    iv_msg_type.setImageDrawable(context.resources.getDrawable(DrawableResources.pushalert_icon_move_n))
                    tv_msg_type.text = context.getString(StringResources.msg_move_alarm)
                } else if (eventId == 100001) {
                    iv_msg_type.setImageDrawable(context.resources.getDrawable(DrawableResources.pushalert_icon_humanoid_n))
                    tv_msg_type.text = context.getString(StringResources.msg_human_alarm)
                } else if (eventId == AlarmEventType.AUIDO_ALARM.value) {
                    iv_msg_type.setImageDrawable(context.resources.getDrawable(DrawableResources.pushalert_icon_sound_n))
                    tv_msg_type.text = context.getString(StringResources.audio_detection)
                } else if (eventId == 103700 || eventId == 1) {
                    // The Device is built from SDK helper lookups (name, status, ownership)
                    // instead of being taken from the device manager.
                    val device = Device()
                    device.deviceId = eventBean.deviceId
                    device.deviceName = DeviceSdkHelper.getInstance().getGroupDeviceName(device.deviceId)
                    device.net = DeviceSdkHelper.getDeviceStatus(device.deviceId)
                    device.setOwner(DeviceSdkHelper.getInstance().isGroupOwner(device.deviceId))
                    val callIntent = Intent(context, DeviceCallActivity::class.java)
                    callIntent.putExtra("DEVICE_INNFO", device)
                    callIntent.putExtra("EVNET_BEAN", eventBean)
                    context.startActivity(callIntent)
                    return
                } else if (AppConstants.isIotEvent(eventBean.eventId)) {
                    val group_device_name = DeviceSdkHelper.getInstance().getGroupDeviceName(eventBean.deviceId)
                    tv_msg_content.setText(Html.fromHtml( context.getString(StringResources.add_device_method_push_iot, group_device_name)))
                    iv_msg_type.setImageDrawable(context.resources.getDrawable(DrawableResources.pushalert_icon_iotl_n))
                    tv_msg_type.text = AppConstants.getEventMessage(eventBean.eventId)
                }
                val ll_content = notionView.findViewById<LinearLayout>(ViewIds.ll_content)
                // A banner tap picks the target: the double player for devices with multi-camera
                // control, otherwise the call screen for 103700 and the single player for
                // everything else.
                ll_content.setOnClickListener {
                    val device = Device()
                    device.deviceId = eventBean.deviceId
                    device.deviceName = DeviceSdkHelper.getInstance().getGroupDeviceName(device.deviceId)
                    device.net = DeviceSdkHelper.getDeviceStatus(device.deviceId)
                    device.setOwner(DeviceSdkHelper.getInstance().isGroupOwner(device.deviceId))
                    val intent: Intent
                    if (DeviceSdkHelper.getInstance().hasMultiCameraControl(eventBean.deviceId)) {
                        intent = Intent(
                            context,
                            ZasdDoublePlayerVideoActivity::class.java
                        )
                    } else {
                        if (eventBean.eventId == 103700) {
                            intent = Intent(context, DeviceCallActivity::class.java)
                        } else {
                            intent = Intent(context, ZasdPlayerVideoActivity::class.java)
                        }
                    }
                    intent.putExtra("DEVICE_INNFO", device)
                    if (eventBean.eventId == 103700) {
                        intent.putExtra("EVNET_BEAN", eventBean)
                        context.startActivity(intent)
                        return@setOnClickListener
                    }
                    // When a player screen is on top, nothing happens unless this activity has a
                    // device and the event comes from a different one; for example, an event for
                    // the device already playing is ignored.
                    if (ActivityStack.getInstance()
                            .isTopActivity(ZasdPlayerVideoActivity::class.java.name) || ActivityStack.getInstance()
                            .isTopActivity(ZasdDoublePlayerVideoActivity::class.java.name)
                    ) {
                        if (this@BaseActivity.device != null) {
                            if (eventBean.deviceId != this@BaseActivity.device!!.deviceId) {
                                baseBinding.llEventLayout.removeAllViews()
                                baseBinding.llEventLayout.setVisibility(View.GONE)
                                val device_need =
                                    DeviceManager.getInstance().getDevice(eventBean.deviceId)
                                // With the single player on top, a multi-camera device opens the
                                // double player while any other device is switched in place; with
                                // the double player on top the same logic applies the other way
                                // round.
                                if (ActivityStack.getInstance()
                                        .isTopActivity(ZasdPlayerVideoActivity::class.java.name)
                                ) {
                                    if (DeviceSdkHelper.getInstance()
                                            .hasMultiCameraControl(eventBean.deviceId)
                                    ) {
                                        this@BaseActivity.startActivity(intent)
                                    } else {
                                        if (ActivityStack.getInstance().topActivity != null) {
                                            (ActivityStack.getInstance().topActivity as ZasdPlayerVideoActivity?)!!.switchDevice(
                                                device_need
                                            )
                                        }
                                    }

                                } else {
                                    if (!DeviceSdkHelper.getInstance()
                                            .hasMultiCameraControl(eventBean.deviceId)
                                    ) {
                                        this@BaseActivity.startActivity(intent)
                                    } else {
                                        if (ActivityStack.getInstance().topActivity != null) {
                                            (ActivityStack.getInstance().topActivity as ZasdDoublePlayerVideoActivity?)!!.switchDevice(
                                                device_need
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
                // When the main screen is on top, the banner gets a 45 dp top margin; on any other
                // screen it sits at the top edge.
                if (ActivityStack.getInstance()
                        .isTopActivity(MainActivity::class.java.name)
                ) {
                    layoutParams.setMargins(
                        0,
                        DensityUtil.dpToPxFloat(45f).toInt(),
                        0,
                        0
                    )
                } else {
                    layoutParams.setMargins(0, 0, 0, 0)
                }
                // Clearing the container first keeps only one banner visible; the posted task
                // hides it after 6000 ms and also pauses any alert sound.
                baseBinding.llEventLayout.removeAllViews()
                baseBinding.llEventLayout.setVisibility(View.VISIBLE)
                baseBinding.llEventLayout.addView(notionView, layoutParams)
                baseBinding.llEventLayout.postDelayed({
                    baseBinding.llEventLayout.removeAllViews()
                    baseBinding.llEventLayout.setVisibility(View.GONE)
                    mediaPlayer?.pause()
                }, 6000)
            } else if (intent.action?.startsWith("com.jiguang.action.BroadcastReceiver") == true) {
                val extras = intent.getStringExtra("msg")
                if (extras == null || extras.isEmpty()) {
                    return;
                }

                val iotExtraBean: IotExtraBean = JsonUtils.fromJson<IotExtraBean>(
                    extras,
                    IotExtraBean::class.java
                ) ?: return;
                val device: Device? = DeviceManager.getInstance()
                    .findDevice(iotExtraBean.getSn())
                if (device == null) {
                    return;
                }
                // Raises the found device's message count by one and then posts EventMessage(20,
                // sn) on the default EventBus.
                device.setMsgCont(device.msgCount + 1)

                EventBus.getDefault().post(
                    EventMessage(
                        20,
                        iotExtraBean.getSn()
                    )
                )

                // While the app is in the background a system notification is shown; in the
                // foreground the in-app banner is used instead.
                if (!MyApp.isForeground()) {
                    showIotSystemNotification(iotExtraBean.getSn(),iotExtraBean.getAppCode());
                } else {
                    showIotInAppBanner(iotExtraBean.getSn(),iotExtraBean.getAppCode());
                }

            }
        }
    }


    private fun showIotSystemNotification(
        sn: String?,
        eventId: Int
    ) {
        // When no device is found, a blank Device is used. Its id and name are both set to the SN,
        // and net and owner are forced to 1 and true.
        var device = DeviceManager.getInstance().findDevice(sn);
        if (device == null){
            device = Device();
            device.deviceId = sn;
            device.deviceName = sn;
            device.net = 1;
            device.isOwner = true;
        }
        var title = getString(StringResources.add_device_method_push_iot)
        // The raw SN fills the format string here, whereas the in-app banner uses the group device
        // name.
        title = String.format(title,sn);

        // Parsing as HTML and taking the string form removes the markup so that plain text goes
        // into the notification.
        title = Html.fromHtml(title).toString()
        var intent : Intent = Intent(this@BaseActivity,IotDeviceActivity::class.java).putExtra("DEVICE_INNFO",device);
        // With CLEAR_TOP and SINGLE_TOP, an IotDeviceActivity already in the task is brought to
        // the front with the new intent instead of a second copy being stacked.
        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        NotificationHelper.showCallNotification(
            this@BaseActivity,
            11,
            DrawableResources.ic_launcher,
            AppConstants.getEventMessage(eventId),
            title,
            true,
            intent
        )

    }

    /**
     * Shows the same banner layout, margins and 6000 ms timeout as the package-prefixed branch,
     * filled with IoT text and opening IotDeviceActivity when tapped.
     */
    private fun showIotInAppBanner(
        sn: String?,
        eventId: Int
    ) {
        val notionView = LayoutInflater.from(this)
            .inflate(LayoutRes.notion_layout, null)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val  iv_msg_type = notionView.findViewById<ImageView>(ViewIds.iv_msg_type)
        val  tv_msg_type = notionView.findViewById<TextView>(ViewIds.tv_msg_type)
        val  tv_msg_content = notionView.findViewById<TextView>(ViewIds.tv_msg_content)
        val  iv_close = notionView.findViewById<ImageView>(ViewIds.iv_close)
        iv_close.setOnClickListener {
            baseBinding.llEventLayout.removeAllViews()
        }
        var content = getString(StringResources.add_device_method_push_iot)
        content = String.format(content, DeviceSdkHelper.getInstance().getGroupDeviceName(sn))

        tv_msg_content.text = Html.fromHtml(content)
        iv_msg_type.setImageDrawable(resources.getDrawable(DrawableResources.pushalert_icon_iotl_n))
        tv_msg_type.text = AppConstants.getEventMessage(eventId)
        notionView.findViewById<View>(ViewIds.ll_content).setOnClickListener {
            // If the SN is unknown when the banner is tapped, an empty Device is passed; unlike
            // the system-notification path, no field is filled from the SN.
            var device = DeviceManager.getInstance().findDevice(sn) ?: Device()
            val intent = Intent(this@BaseActivity, IotDeviceActivity::class.java)
            intent.putExtra("DEVICE_INNFO", device);
            startActivity(intent)
        }


        if (ActivityStack.getInstance().isTopActivity(MainActivity::class.java.name)) {
            layoutParams.setMargins(
                0,
                DensityUtil.dpToPxFloat(45f).toInt(),
                0,
                0
            )
        } else {
            layoutParams.setMargins(0, 0, 0, 0)
        }
        baseBinding.llEventLayout.removeAllViews()
        baseBinding.llEventLayout.setVisibility(View.VISIBLE)
        baseBinding.llEventLayout.addView(notionView, layoutParams)
        baseBinding.llEventLayout.postDelayed({
            baseBinding.llEventLayout.removeAllViews()
            baseBinding.llEventLayout.setVisibility(View.GONE)
            mediaPlayer?.pause()
        }, 6000)
    }

    /**
     * Default back action; setNavigationClickListener replaces it.
     */
    private fun initClick() {
        baseBinding.llBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Reverses what onCreate set up: stack membership, receiver registration and the sound player.
     */
    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.getInstance().removeActivity(this)
        receiver?.let {
            unregisterReceiver(it);
        }
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onStop() {
        super.onStop()
        // Going to the background pauses the sound and hides the banner container; its views stay
        // until the timer or the next banner removes them.
        mediaPlayer?.pause()
        baseBinding.llEventLayout.visibility = View.GONE
    }

    /** 不使用透明状态栏时，按系统栏高度为根布局设置底部内边距 */
    private fun applyLegacyInsets() {

        // Clears the translucent and layout-fullscreen flags and resets ImmersionBar, so the
        // window lays out below the system bars again.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE;
        ImmersionBar.with(this)
            .reset()
            .init();
        ViewCompat.setOnApplyWindowInsetsListener(baseBinding.root) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            baseBinding.root.setPadding(0, 0, 0, bars.bottom)
            // The insets are returned unconsumed, so child views still receive them after the
            // bottom padding is applied.
            insets
        }
    }

    /**
     * Clickable link span: type 1 opens the user agreement and type 2 the privacy policy, each
     * from a local asset chosen by the "zh" locale check, and any other type does nothing.
     */
    class AgreementSpan(private val context: Context, private val type: Int) : ClickableSpan() {

        override fun onClick(view: View) {
            if (type == 1) {
                ActivityStack.getInstance().openWebView(
                    context,
                    if (Locale.getDefault().language == "zh") "file:///android_asset/user.html" else "file:///android_asset/user_en.html",
                    ResourceUtils.getStringOrEmpty(StringResources.user_agreement)
                )
            } else if (type == 2) {
                ActivityStack.getInstance().openWebView(
                    context,
                    if (Locale.getDefault().language == "zh") "file:///android_asset/privace.html" else "file:///android_asset/privace_en.html",
                    ResourceUtils.getStringOrEmpty(StringResources.privacy_policy)
                )
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ResourceUtils.getColorOrDefault(ColorRes.main_color)
            // The link text is drawn at 14 sp in main_color, whatever the size of the surrounding
            // text.
            ds.textSize = DensityUtil.spToPx(context, 14f)
            ds.isUnderlineText = false //true:带划线 false: 不带划线
        }
    }
}
