/*
 * Registration screen that signs a user up with either an email address or a phone number plus
 * region code, a verification code and a password. Text callbacks on the three edit views keep the
 * sign-up button and the code button selected or not, and a code-button tap checks the account
 * format before calling submitRequest(2). Email codes go through HmSdk, while phone codes go
 * through SMSSDK, whose async outcome returns through eventHandler. Both success paths start
 * countdownTimer with CountdownTask, which shares the second field with the text callbacks.
 * Sign-up runs validateInput and then submitRequest(1), and onDestroy releases the receiver, the
 * timer and the SMSSDK handler set up in initViews.
 */
package com.lanviza.ishome.activity.login

import android.content.Intent
import android.content.IntentFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import cn.smssdk.wrapper.TokenVerifyResult
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum
import com.hm.HmSdk
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.bean.CountryOrRegion
import com.lanviza.ishome.receiver.SMSBroadcastReceiver
import com.lanviza.ishome.util.ClickThrottle
import com.lanviza.ishome.util.PreferenceHelper
import com.lanviza.ishome.util.ResourceUtils
import com.lanviza.ishome.util.StringUtils
import com.lanviza.ishome.util.ToastUtils
import com.lanviza.ishome.view.CustomEditView
import app.res.StringResources
import app.binding.RegistBinding
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * 注册页面
 *
 * 该页面用于用户注册，通过输入邮箱或手机号码进行注册。
 */
class RegistActivity : BaseActivity<RegistBinding>() {

    // 定义一个Timer对象，用于计时"获取验证码"的时间
    private var countdownTimer: Timer? = null
    //短信广播对象
    private var smsReceiver: SMSBroadcastReceiver? = null
    //验证码倒计时
    private var second = 120

    /**
     * 绑定布局文件，通过ViewBinding方式
     */
    override fun createBinding(inflater: LayoutInflater): RegistBinding {
        return RegistBinding.inflate(layoutInflater)
    }

    /**
     * 初始化视图，注册短信回调、设置页面标题、注册广播接收器、输入框监听以及协议文字
     */
    override fun initViews() {
        // Registered once per activity instance and removed again in onDestroy, so eventHandler
        // only receives SMSSDK events while this screen exists.
        SMSSDK.registerEventHandler(eventHandler)
        setTitle2(ResourceUtils.getStringOrEmpty(StringResources.login_sign_up))
        // The receiver is created and registered here and unregistered in onDestroy, so it is only
        // live while this screen exists.
        registerSmsReceiver()
        //账号
        binding.cevUsername.setTextCallBack(object: CustomEditView.TextCallBack {
            override fun onTextChanged(s: CharSequence) {//内容发生改变
                // An empty account disables the code button and clears the sign-up highlight,
                // whatever the other fields hold.
                if (s.isEmpty()) {
                    binding.cevCode.setcodeClick(false)
                    binding.tvSignUp.isSelected = false
                } else {
                    // second is back at 120 only when no countdown is running (CountdownTask
                    // resets it after reaching zero), so typing cannot re-enable the code button
                    // during a countdown.
                    if (second == 120) {
                        binding.cevCode.setcodeClick(true)
                    }
                    binding.tvSignUp.isSelected = binding.cevCode.content.isNotEmpty()
                            && binding.cevPwd.content.isNotEmpty()
                }
            }

            override fun onCodeClick() {

            }
        })
        //验证码
        binding.cevCode.setTextCallBack(object: CustomEditView.TextCallBack {
            // Each of the three callbacks recomputes the sign-up highlight from its own new text
            // plus the other two fields, so the button is selected only when all three are
            // non-empty.
            override fun onTextChanged(char: CharSequence) {
                binding.tvSignUp.isSelected = char.isNotEmpty()
                        && binding.cevUsername.content.isNotEmpty()
                        && binding.cevPwd.content.isNotEmpty()
            }
            override fun onCodeClick() {
                // Requests a code only outside a rapid click and only while cevCode reports its
                // code button as selected.
                if (!ClickThrottle.isRapidClick()) {
                    if (binding.cevCode.isCodeSelected()) {
                        checkAccountAndSendCode()
                    }
                }
            }
        })
        //密码
        binding.cevPwd.setTextCallBack(object: CustomEditView.TextCallBack {
            override fun onTextChanged(char: CharSequence) {
                binding.tvSignUp.isSelected = char.isNotEmpty()
                        && binding.cevUsername.content.isNotEmpty()
                        && binding.cevCode.content.isNotEmpty()
            }
            override fun onCodeClick() {

            }
        })
        // The two links are fixed character ranges inside regist_tip1, for example 5 to 11
        // covering six characters in Chinese, so they must match the translated text exactly;
        // ranges past the string's end make setSpan throw.
        val ss = SpannableStringBuilder(getString(StringResources.regist_tip1))

        //判断语言
        val localLanguage = Locale.getDefault().language
        // Only a "zh" default language gets the first offsets; every other language uses the
        // second pair.
        if (localLanguage == "zh") {
            ss.setSpan(AgreementSpan(this, 1), 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(AgreementSpan(this, 2), 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            ss.setSpan(AgreementSpan(this, 1), 30, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(AgreementSpan(this, 2), 49, 63, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()//这句必须添加,否则没有点击效果
        binding.tvAgreement.text = ss
    }

    /**
     * 初始化数据，设置点击事件监听器（如：地区选择、注册按钮点击等）
     */
    override fun initData2() {
        //地区-国家
        binding.rlContent.setOnClickListener {
            val intent = Intent(this, RegionActivity::class.java)
            // Request code 14 is the one onActivityResult checks before reading the chosen region.
            startActivityForResult(intent, 14)
        }
        //注册
        binding.tvSignUp.setOnClickListener {
            if (validateInput()) {
                // Any value other than 2 selects the registration branch of submitRequest.
                submitRequest(1)
            }
        }
        //隐私协议
        binding.ivPrivacy.setOnClickListener {
            // The icon's selected state is the privacy-agreement flag that validateInput requires.
            binding.ivPrivacy.isSelected = !binding.ivPrivacy.isSelected
        }
        //登录
        binding.tvLogin.setOnClickListener {
            finish()
        }
    }

    /**
     * 验证码倒计时任务，每秒更新一次获取验证码按钮
     */
    inner class CountdownTask : TimerTask() {
        /**
         * 重写TimerTask的run()方法，在定时器到时后执行该方法
         */
        override fun run() {
            // 切换到UI线程
            runOnUiThread {
                // 显示剩余秒数，倒计时期间按钮不可点击
                binding.cevCode.setCodeStr(getString(StringResources.second, second))
                // Runs once a second. The first tick shows 120 and leaves second at 119, and the
                // tick that shows 0 drops it to -1, so the label counts 120 down to 0 over about
                // 121 seconds before the button is restored.
                binding.cevCode.setcodeClick(false)
                second--
                // 如果时间小于零，那么就恢复原样，让用户重新点击获取验证码
                if (second < 0) {
                    // 停止定时器
                    countdownTimer!!.cancel()
                    // 重置按钮文字
                    binding.cevCode.setCodeStr(resources.getString(StringResources.anew_send))
                    binding.cevCode.setcodeClick(true)
                    // 重置倒计时
                    second = 120
                }
            }
        }
    }

    /**
     * 校验账号格式，合法时获取验证码
     */
    private fun checkAccountAndSendCode() {
        // Only a digits-only phone number or a valid email passes; anything else shows account_err
        // and sends no request.
        if (!StringUtils.isDigitsOnly(binding.cevUsername.content)
            && !StringUtils.isValidEmail(binding.cevUsername.content)
        ) {
            ToastUtils.showCenterToast(this, getString(StringResources.account_err))
            return
        }
        submitRequest(2)
    }

    /**
     * 发送请求到服务器或第三方服务以进行账号验证码获取或注册
     *
     * @param requestVal 表示操作类型：验证码获取（2），其他值为注册
     */
    private fun submitRequest(requestVal: Int) {
        when (requestVal) {
            2 -> {//获取验证码
                // The loading banner is dismissed in onSuccess and onError here, or in
                // eventHandler for the SMS path.
                messageBanner!!.showLoadingText(getString(StringResources.getting))
                // Email accounts get their code from HmSdk with the email platform; every other
                // account falls through to SMSSDK below.
                if (StringUtils.isValidEmail(binding.cevUsername.content)) {
                    HmSdk.sdkInstance.newUserInfoManager().getAccountVerifyCode(
                        binding.cevUsername.content,
                        AccountTypeEnum.EMAIL,
                        VerifyCodeTypeEnum.REGIST,
                        VerifyCodePlatEnum.EMAILSDK,
                        object : IResultCallback {

                            override fun onSuccess() {
                                messageBanner!!.dismissLoading()
                                // Timer(true) runs on a daemon thread, and the task first fires
                                // after one second, then every second, posting its UI work back
                                // through runOnUiThread.
                                countdownTimer = Timer(true)           // 倒计时计时器
                                countdownTimer!!.schedule(CountdownTask(), 1000, 1000) // 1秒后开始，每隔1秒执行一次
                                binding.cevCode.setcodeClick(false)
                                ToastUtils.showDefaultToast(this@RegistActivity, getString(StringResources.send_vaildcode))
                            }

                            override fun onError(errCode: Int) {
                                messageBanner!!.dismissLoading()
                                // Only the listed codes show a message; any other code just
                                // dismisses the banner.
                                if (errCode == ErrorEnum.SMS_CODE_FREQUENT.intValue()) {
                                    ToastUtils.showDefaultToast(this@RegistActivity, getString(StringResources.getcode_frequentlytips))
                                } else if (errCode == 2002) {
                                    ToastUtils.showDefaultToast(this@RegistActivity, getString(StringResources.ret_elogin_vcode_error))
                                } else if (errCode == ErrorEnum.ACCOUNT_FORMAT_ERR.intValue()) {
                                    ToastUtils.showDefaultToast(this@RegistActivity, getString(StringResources.login_username_format_error))
                                } else if (errCode == ErrorEnum.VERIFICATION_CODE_NOT_EXIST.intValue()) {
                                    ToastUtils.showDefaultToast(this@RegistActivity, getString(StringResources.login_verfication_code_not_exist))
                                } else if (errCode == ErrorEnum.ACCOUNT_IS_EXIST.intValue()) {
                                    ToastUtils.showDefaultToast(this@RegistActivity, getString(StringResources.login_has_regist_email))
                                } else if (errCode == ErrorEnum.SMS_SEND_FREQUENCY_LIMIT_ERR.intValue()) {
                                    ToastUtils.showDefaultToast(this@RegistActivity, getString(StringResources.login_frequent))
                                }
                            }

                        })
                } else {
                    // The app key passed to SMSSDK depends only on whether the region code text is
                    // exactly "+86".
                    val appKey = if (binding.tvQh.text.toString() == "+86") "1710609" else "8744420"
                    // substring(1) drops the leading "+", so "+86" becomes "86"; an empty tvQh
                    // text would throw here. The result arrives later in eventHandler, not as a
                    // return value.
                    SMSSDK.getVerificationCode(
                        appKey,
                        binding.tvQh.text.toString().substring(1),
                        binding.cevUsername.content
                    )
                }
            }
            else -> {//注册

                // Reuses the loading banner; both callbacks below dismiss it.
                messageBanner!!.showLoadingText(getString(StringResources.getting))
                var accountName = binding.cevUsername.content
                // Phone accounts are sent as zone, dash and number, for example "+86" with "12345"
                // becomes "86-12345", while emails are sent unchanged.
                if (!StringUtils.isValidEmail(binding.cevUsername.content)) {
                    accountName =
                        binding.tvQh.text.toString().replace("+", "") + "-" + accountName
                }

                // The account type and the code platform follow the same email check, giving EMAIL
                // with EMAILSDK or PHONE with MOBSDK.
                HmSdk.sdkInstance.newUserInfoManager().registerByAccount(
                    accountName,
                    if (StringUtils.isValidEmail(binding.cevUsername.content)) AccountTypeEnum.EMAIL else AccountTypeEnum.PHONE,
                    binding.cevCode.content,
                    binding.cevPwd.content,
                    if (StringUtils.isValidEmail(binding.cevUsername.content)) VerifyCodePlatEnum.EMAILSDK else VerifyCodePlatEnum.MOBSDK,
                    object : IResultCallback {
                        override fun onSuccess() {
                            messageBanner!!.dismissLoading()
                            // Stores the raw typed account, not the zone-prefixed accountName sent
                            // to the server.
                            PreferenceHelper.setLoginAccount(
                                this@RegistActivity,
                                binding.cevUsername.content
                            )
                            PreferenceHelper.setPassword(this@RegistActivity, binding.cevPwd.content)

                            // The success screen receives the prefixed accountName together with
                            // the plain password.
                            val intent = Intent(this@RegistActivity, RegistSucActivity::class.java)
                            intent.putExtra("userName", accountName)
                            intent.putExtra("userPwd", binding.cevPwd.content)
                            startActivity(intent)
                        }

                        override fun onError(errCode: Int) {
                            messageBanner!!.dismissLoading()
                            // Each known code gets its own message; any unmatched code falls to
                            // the generic regist_error toast.
                            if (errCode == ErrorEnum.ACCOUNT_IS_EXIST.intValue()) {
                                ToastUtils.showDefaultToast(
                                    this@RegistActivity,
                                    getString(StringResources.login_username_exist)
                                )
                            } else if (errCode == 2002) {
                                ToastUtils.showDefaultToast(this@RegistActivity, getString(StringResources.ret_elogin_vcode_error))
                            } else if (errCode == ErrorEnum.ACCOUNT_IS_EXIST.intValue()) {
                                ToastUtils.showDefaultToast(
                                    this@RegistActivity,
                                    getString(StringResources.login_has_regist_email)
                                )
                            } else if (errCode == ErrorEnum.VERIFICATION_CODE_NOT_EXIST.intValue()) {
                                ToastUtils.showDefaultToast(
                                    this@RegistActivity,
                                    getString(StringResources.ret_elogin_vcode_error)
                                )
                            } else {
                                ToastUtils.showDefaultToast(
                                    this@RegistActivity,
                                    getString(StringResources.regist_error)
                                )
                            }
                        }

                    })
            }
        }
    }

    /**
     * 初始化广播接收器，用于接收SMS消息
     */
    private fun registerSmsReceiver() {
        smsReceiver = SMSBroadcastReceiver()

        // 创建IntentFilter并添加action
        val intentFilter = IntentFilter("android.provider.Telephony.SMS_RECEIVED")

        // 设置优先级
        intentFilter.priority = Int.MAX_VALUE

        // 注册广播接收器
        registerReceiver(smsReceiver, intentFilter)

        // Whatever text the receiver hands to the listener replaces the verification-code field,
        // which then triggers cevCode's text callback.
        smsReceiver?.setOnReceivedMessageListener {
            //收到短信把内容赋给验证码
            binding.cevCode.content = it
        }
    }

    /**
     * 验证输入的数据是否合法，如账号、验证码、密码等
     *
     * @return 返回true表示数据合法，false表示数据不合法
     */
    fun validateInput(): Boolean {
        // Checks run in order (account, code, privacy, password length, password format), and the
        // first failure shows its toast and returns false, so only one message appears per tap.
        return when {
            StringUtils.isNullOrEmpty(binding.cevUsername.content) ||
                    (!StringUtils.isDigitsOnly(binding.cevUsername.content) &&
                            !StringUtils.isValidEmail(binding.cevUsername.content)) -> {
                ToastUtils.showDefaultToast(this, resources.getString(StringResources.account_err))
                false
            }
            // matches needs the whole string to fit, so the code must be 4 to 20 digits: "1234"
            // passes, "123" and "12a4" fail.
            TextUtils.isEmpty(binding.cevCode.content) ||
                    !Regex("\\d{4,20}$").matches(binding.cevCode.content) -> {
                ToastUtils.showDefaultToast(this, resources.getString(StringResources.code_err))
                false
            }
            !binding.ivPrivacy.isSelected -> {
                ToastUtils.showDefaultToast(this, getString(StringResources.login_agree_privacy))
                false
            }
            // A password of five characters or fewer is rejected before the format check runs.
            TextUtils.isEmpty(binding.cevPwd.content) || binding.cevPwd.content.length < 6 -> {
                ToastUtils.showCenterToast(this, getString(StringResources.password_lessthan_six))
                false
            }
            // Only reached for passwords of at least six characters; its format rule lives in
            // StringUtils.
            !StringUtils.isValidIdFormat(binding.cevPwd.content) -> {
                ToastUtils.showDefaultToast(this, getString(StringResources.login_pwd_format))
                false
            }
            else -> true
        }
    }

    /**
     * 短信回调（获取短信验证码是异步的）
     */
    private var eventHandler: EventHandler = object : EventHandler() {

        // UI updates in this handler are posted through runOnUiThread before touching views or
        // toasts.
        override fun afterEvent(event: Int, result: Int, data: Any) {
            when (result) {
                SMSSDK.RESULT_COMPLETE -> {
                    when (event) {
                        // Mirrors the email onSuccess path by starting the one-second countdown,
                        // but here it clears the sign-up highlight instead of disabling the code
                        // button.
                        SMSSDK.EVENT_GET_VERIFICATION_CODE -> runOnUiThread {//获取验证码成功
                            messageBanner!!.dismissLoading()
                            countdownTimer = Timer(true)           // 倒计时计时器
                            countdownTimer!!.schedule(CountdownTask(), 1000, 1000) // 1秒后开始，每隔1秒执行一次
                            binding.tvSignUp.isSelected = false
                            ToastUtils.showDefaultToast(this@RegistActivity, getString(StringResources.send_vaildcode))
                        }
                        9 -> {
                            val result = data as TokenVerifyResult
                        }
                    }
                }
                // Any SMSSDK error result shows the same get_code_fail message, whatever the
                // event.
                SMSSDK.RESULT_ERROR -> {
                    messageBanner!!.dismissLoading()
                    runOnUiThread {
                        ToastUtils.showDefaultToast(
                            this@RegistActivity,
                            getString(StringResources.get_code_fail)
                        )
                    }
                }
                else -> {
                    (data as Throwable).printStackTrace()
                    messageBanner!!.dismissLoading()
                    runOnUiThread {
                        ToastUtils.showDefaultToast(
                            this@RegistActivity,
                            getString(StringResources.get_code_fail)
                        )
                    }
                }
            }
        }
    }

    /**
     * 当Activity的结果发生变化时，如地区选择，处理地区相关的数据
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result Intent returns early, so the region fields keep their current values.
        data ?: return
        if (requestCode == 14) {
            // The chosen region's name goes to tvArea and its zone, prefixed with "+", to tvQh,
            // which submitRequest later reads for the app key choice and the account prefix.
            val countryRegion =
                data.getSerializableExtra("device_countrybean") as CountryOrRegion?
            countryRegion?.let {
                binding.tvArea.text = countryRegion.name
                binding.tvQh.text = "+" + countryRegion.zone
            }
        }
    }

    /**
     * 当用户点击返回按钮时，处理返回逻辑，如隐藏软键盘
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // Any exception, including a null currentFocus, is caught and ignored, so hiding the
        // keyboard never blocks leaving the screen.
        try {
            val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (e: Exception) {
        }
    }

    /**
     * 当Activity将被销毁时，取消注册广播接收器和Timer任务
     */
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerSmsReceiver and the registration in initViews. Cancelling the timer
        // keeps CountdownTask from updating views after destruction.
        unregisterReceiver(smsReceiver)
        countdownTimer?.cancel()
        SMSSDK.unregisterEventHandler(eventHandler)
    }

    companion object {

    }
}
