/*
 * Resets a forgotten password from an account that is an email or a phone number, a verification
 * code and a new password. Email accounts request codes through the HmSdk user-info manager
 * callback, while phone accounts go through SMSSDK, whose result arrives later in smsEventHandler.
 * Either successful request starts a CountdownTask on a Timer, which blocks the code button until
 * `countdown` runs out. The reset button runs validateAndSubmit, then submitResetPassword, which
 * saves the credentials and opens ForgetSucActivity. The region picked in RegionActivity (request
 * 14) sets the "+zone" text in tvQh that both requests read, and initViews registers the handler
 * and SMS receiver that onDestroy releases.
 */
package com.lanviza.ishome.activity.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.util.Log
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
import com.lanviza.ishome.util.PreferenceHelper
import com.lanviza.ishome.util.StringUtils
import com.lanviza.ishome.util.ToastUtils
import com.lanviza.ishome.util.ClickThrottle
import com.lanviza.ishome.view.CustomEditView

import app.res.StringResources
import app.binding.ForgetPwdBinding

import java.util.Timer
import java.util.TimerTask

class ForgetPwdActivity : BaseActivity<ForgetPwdBinding>() {

    // 定时器
    private var timer: Timer? = null

    // 接收到的广播
    private var smsReceiver: SMSBroadcastReceiver? = null

    // 时间
    private var countdown = 120

    /**
     * SMSSDK calls this handler for every registered event; UI work is wrapped in runOnUiThread so
     * view and banner calls happen on the main thread.
     */
    private val smsEventHandler: EventHandler = object : EventHandler() {
        override fun afterEvent(event: Int, result: Int, data: Any) {
            Log.e("info", "=============afterEvent $result")
            if (result == SMSSDK.RESULT_COMPLETE) {
                when (event) {
                    SMSSDK.EVENT_GET_VERIFICATION_CODE -> {
                        runOnUiThread {
                            messageBanner!!.dismissLoading()
                            // The Timer runs its task on a daemon thread; the first tick comes
                            // after one second and then every second, matching the email branch in
                            // requestVerificationCode.
                            timer = Timer(true)
                            timer!!.schedule(CountdownTask(), 1000, 1000)
                            binding.cevCode.setcodeClick(false)
                            ToastUtils.showDefaultToast(this@ForgetPwdActivity, getString(StringResources.send_vaildcode))
                        }
                    }
                    // Each returned country map is logged, then RegionActivity opens with request
                    // code 14, the same code onActivityResult reads and llRegion uses.
                    SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES -> {
                        for (map in data as List<HashMap<String, String>>) {
                            for (mutableEntry in map.entries) {
                                Log.e("info", "=========" + mutableEntry.key + " " + mutableEntry.value)
                            }
                        }
                        startActivityForResult(
                            Intent(
                                this@ForgetPwdActivity, RegionActivity::class.java
                            ), 14
                        )
                    }
                    9 -> {
                        val result = data as TokenVerifyResult
                    }
                    else -> {}
                }
            } else {
                // For any result other than complete, data is cast to Throwable only when result
                // is nonzero, and the failure toast is shown in both cases.
                if (result != 0) {
                    (data as Throwable).printStackTrace()
                }
                messageBanner!!.dismissLoading()
                runOnUiThread {
                    ToastUtils.showDefaultToast(
                        this@ForgetPwdActivity, getString(StringResources.get_code_fail)
                    )
                }
            }
        }
    }

    /**
     * 提交重置密码请求
     */
    private fun submitResetPassword() {
        messageBanner!!.showLoadingText(getString(StringResources.getting))
        messageBanner!!.showLoadingText(getString(StringResources.getting))
        // Phone accounts are prefixed with the zone digits and a dash, so tvQh "+86" and
        // "13800000000" become "86-13800000000"; email accounts are sent unchanged.
        var account = binding.cevUsername.content
        if (!StringUtils.isValidEmail(binding.cevUsername.content)) {
            account = binding.tvQh.text.toString().replace("+", "") + "-" + account
        }
        val userInfoManager = HmSdk.sdkInstance.newUserInfoManager()
        // The account type and verify-code platform follow the same email test as the prefix, so
        // an email always pairs with EMAIL and EMAILSDK and a phone number with PHONE and MOBSDK.
        userInfoManager.resetPasswordWithAccount(account,
            if (StringUtils.isValidEmail(binding.cevUsername.content)) {
                AccountTypeEnum.EMAIL
            } else {
                AccountTypeEnum.PHONE
            },
            binding.cevPwd.content,
            binding.cevCode.content,
            if (StringUtils.isValidEmail(binding.cevUsername.content)) {
                VerifyCodePlatEnum.EMAILSDK
            } else {
                VerifyCodePlatEnum.MOBSDK
            },
            object : IResultCallback {
                override fun onSuccess() {
                    messageBanner!!.dismissLoading()
                    // The preferences get the raw username, without the zone prefix, while
                    // ForgetSucActivity receives the prefixed account and the new password as
                    // extras.
                    PreferenceHelper.setLoginAccount(
                        this@ForgetPwdActivity, binding.cevUsername.content
                    )
                    PreferenceHelper.setPassword(
                        this@ForgetPwdActivity, binding.cevPwd.content
                    )
                    ToastUtils.showCenterToastRefreshed(
                        this@ForgetPwdActivity, getString(StringResources.pwd_ok_2)
                    )
                    startActivity(
                        Intent(
                            this@ForgetPwdActivity, ForgetSucActivity::class.java
                        ).putExtra("userName", account).putExtra("userPwd", binding.cevPwd.content)
                    )
                }

                override fun onError(errorCode: Int) {
                    messageBanner!!.dismissLoading()
                    // Error codes not listed here dismiss the loading banner without showing any
                    // toast; 2002 shows the same message as VERIFICATION_CODE_NOT_EXIST.
                    when (errorCode) {
                        ErrorEnum.SMS_CODE_FREQUENT.intValue() -> ToastUtils.showDefaultToast(
                            this@ForgetPwdActivity, getString(StringResources.getcode_frequentlytips)
                        )
                        2002 -> ToastUtils.showDefaultToast(
                            this@ForgetPwdActivity, getString(StringResources.ret_elogin_vcode_error)
                        )
                        ErrorEnum.ACCOUNT_FORMAT_ERR.intValue() -> ToastUtils.showDefaultToast(
                            this@ForgetPwdActivity, getString(StringResources.login_username_format_error)
                        )
                        ErrorEnum.VERIFICATION_CODE_NOT_EXIST.intValue() -> ToastUtils.showDefaultToast(
                            this@ForgetPwdActivity, getString(StringResources.ret_elogin_vcode_error)
                        )
                        ErrorEnum.ACCOUNT_NOT_EXIST.intValue() -> ToastUtils.showDefaultToast(
                            this@ForgetPwdActivity, getString(StringResources.username_not_regist)
                        )
                    }
                }
            })
    }

    /**
     * The receiver listens for incoming SMS at the highest priority and writes any extracted code
     * straight into the code field; it lives from initViews until onDestroy.
     */
    private fun registerSmsReceiver() {
        smsReceiver = SMSBroadcastReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED")
        intentFilter.priority = Integer.MAX_VALUE
        registerReceiver(smsReceiver, intentFilter)
        smsReceiver?.setOnReceivedMessageListener { code ->
            binding.cevCode.setContent(code)
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast, so submitResetPassword only
     * runs when all of them pass.
     */
    private fun validateAndSubmit(username: String, verifyCode: String) {
        if (!StringUtils.isDigitsOnly(username) && !StringUtils.isValidEmail(username)) {
            ToastUtils.showDefaultToast(this, getString(StringResources.account_err))
            return
        }
        // `matches` needs the whole string to be 4 to 20 digits, so "123" and "12a4" fail while
        // "1234" passes.
        if (StringUtils.isNullOrEmpty(verifyCode) || !Regex("\\d{4,20}$").matches(verifyCode)){
            ToastUtils.showDefaultToast(this, resources.getString(StringResources.code_err))
            return
        }
        // A password shorter than six characters is rejected here before the format check in
        // isValidIdFormat is applied.
        if (TextUtils.isEmpty(binding.cevPwd.content) || binding.cevPwd.content.length < 6) {
            ToastUtils.showCenterToast(
                this, getString(StringResources.password_lessthan_six)
            )
            return
        }
        if (!StringUtils.isValidIdFormat(binding.cevPwd.content)) {
            ToastUtils.showDefaultToast(this, getString(StringResources.login_pwd_format))
            return
        }
        submitResetPassword()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data ?: return
        // The picked region fills the name and sets tvQh to "+" plus the zone, which later feeds
        // the SMS zone and the account prefix.
        if (requestCode == 14) {
            val countryOrRegion =
                data.getSerializableExtra("device_countrybean") as CountryOrRegion?
            if (countryOrRegion != null) {
                binding.tvArea.text = countryOrRegion.name
                binding.tvQh.text = "+" + countryOrRegion.zone
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The keyboard is hidden using the username field's window token after the default back
        // handling.
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(binding.cevUsername.windowToken, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases everything initViews and the code requests set up: the receiver, any running
        // countdown timer and the SMSSDK handler.
        unregisterReceiver(smsReceiver)
        timer?.cancel()
        SMSSDK.unregisterEventHandler(smsEventHandler)
    }

    override fun initViews() {
        // The handler is registered before any code request can be made, so SMSSDK results for
        // this screen reach smsEventHandler.
        SMSSDK.registerEventHandler(smsEventHandler)
        setTitle2(getString(StringResources.forget_pwd))
        // The code button starts disabled and is enabled only once the username field has text.
        binding.cevCode.setcodeClick(false)
        registerSmsReceiver()
        binding.cevUsername.setTextCallBack(object : CustomEditView.TextCallBack {
            override fun onTextChanged(s: CharSequence) {
                if (s.isEmpty()) {
                    binding.cevCode.setcodeClick(false)
                    binding.tvResetPwd.isSelected = false
                } else {
                    // `countdown` equals 120 only when no countdown is running, so typing in the
                    // username does not re-enable the button during a countdown.
                    if (countdown == 120) {
                        binding.cevCode.setcodeClick(true)
                    }
                    // The reset button is marked selected only while username, code and password
                    // are all non-empty; the code and password callbacks repeat this same check.
                    if (binding.cevCode.content.isEmpty() || binding.cevPwd.content.isEmpty()) {
                        binding.tvResetPwd.isSelected = false
                    } else {
                        binding.tvResetPwd.isSelected = true
                    }
                }
            }

            override fun onCodeClick() {

            }
        })
        binding.cevCode.setTextCallBack(object : CustomEditView.TextCallBack {
            override fun onTextChanged(s: CharSequence) {
                if (s.isEmpty() || binding.cevUsername.content.isEmpty() || binding.cevPwd.content.isEmpty()) {
                    binding.tvResetPwd.isSelected = false
                } else {
                    binding.tvResetPwd.isSelected = true
                }
            }

            override fun onCodeClick() {
                val account = binding.cevUsername.content
                // Code requests need a digits-only phone number or a valid email, the same account
                // rule validateAndSubmit applies.
                if (!StringUtils.isDigitsOnly(account) && !StringUtils.isValidEmail(account)) {
                    ToastUtils.showCenterToast(
                        this@ForgetPwdActivity, getString(StringResources.account_err)
                    )
                    return
                }

                // 防止快速点击
                if (ClickThrottle.isRapidClick()) {
                    return
                }

                // 判断状态可用后才发送验证码
                if (binding.cevCode.isCodeSelected()) {
                    requestVerificationCode()
                }
            }
        })
        binding.cevPwd.setTextCallBack(object : CustomEditView.TextCallBack {
            override fun onTextChanged(s: CharSequence) {
                if (s.isEmpty() || binding.cevUsername.content.isEmpty() || binding.cevCode.content.isEmpty()) {
                    binding.tvResetPwd.isSelected = false
                } else {
                    binding.tvResetPwd.isSelected = true
                }
            }

            override fun onCodeClick() {

            }
        })
    }

    fun requestVerificationCode() {
        messageBanner!!.showLoadingText(getString(StringResources.getting))
        // An email address takes the HmSdk path with its own callback; anything else is treated as
        // a phone number and sent through SMSSDK.
        if (StringUtils.isValidEmail(binding.cevUsername.content)) {
            val userInfoManager = HmSdk.sdkInstance.newUserInfoManager()
            userInfoManager.getAccountVerifyCode(binding.cevUsername.content,
                AccountTypeEnum.EMAIL,
                VerifyCodeTypeEnum.RESETPSWD,
                VerifyCodePlatEnum.EMAILSDK,
                object : IResultCallback {
                    override fun onSuccess() {
                        messageBanner!!.dismissLoading()
                        // A successful email request starts the same one-second countdown as a
                        // successful SMS request.
                        timer = Timer(true)
                        timer!!.schedule(CountdownTask(), 1000, 1000)
                        binding.cevCode.setcodeClick(false)
                        ToastUtils.showDefaultToast(
                            this@ForgetPwdActivity, getString(StringResources.send_vaildcode)
                        )
                    }

                    override fun onError(errorCode: Int) {
                        messageBanner!!.dismissLoading()
                        when (errorCode) {
                            // Other error codes only dismiss the banner without any message.
                            ErrorEnum.SMS_CODE_FREQUENT.intValue() -> ToastUtils.showDefaultToast(
                                this@ForgetPwdActivity, getString(StringResources.getcode_frequentlytips)
                            )
                            ErrorEnum.ACCOUNT_NOT_EXIST.intValue() -> ToastUtils.showDefaultToast(
                                this@ForgetPwdActivity, getString(StringResources.user_name_not_exist)
                            )
                            ErrorEnum.SMS_SEND_FREQUENCY_LIMIT_ERR.intValue() -> ToastUtils.showDefaultToast(
                                this@ForgetPwdActivity, getString(StringResources.login_frequent)
                            )
                        }
                    }
                })
        } else {
            // The template is picked by whether tvQh is exactly "+86"; substring(1) drops the "+",
            // so "+44" gives zone "44". The loading banner is dismissed later in smsEventHandler.
            val templateCode = if (binding.tvQh.text.toString() == "+86") "14947991" else "10027403"
            val zone = binding.tvQh.text.toString().substring(1)
            SMSSDK.getVerificationCode(
                templateCode, zone, binding.cevUsername.content
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater): ForgetPwdBinding {
        return ForgetPwdBinding.inflate(inflater)
    }

    override fun initData2() {
        // Opening the region list uses request code 14, handled in onActivityResult.
        binding.llRegion.setOnClickListener {
            startActivityForResult(
                Intent(this@ForgetPwdActivity, RegionActivity::class.java), 14
            )
        }

        binding.tvLogin.setOnClickListener {
            finish()
        }

        // The click runs validation whether or not tvResetPwd is selected; isSelected only changes
        // its look.
        binding.tvResetPwd.setOnClickListener {
            val account = binding.cevUsername.content
            val verifyCode = binding.cevCode.content
            validateAndSubmit(account, verifyCode)
        }
    }

    // 设置定时器效果
    @SuppressLint("SetTextI18n")
    internal inner class CountdownTask : TimerTask() {
        /**
         * Each tick shows the current seconds and then decrements, so starting at 120 the texts
         * run 120 down to 0; on the tick that shows 0, countdown becomes -1, the timer stops, the
         * resend text and button return, and countdown resets to 120.
         */
        override fun run() {
            runOnUiThread {
                binding.cevCode.setCodeStr(getString(StringResources.second, countdown))
                binding.cevCode.setcodeClick(false)
                countdown--
                if (countdown < 0) {
                    // A cancelled Timer cannot be scheduled again, which is why each successful
                    // request creates a new one.
                    timer!!.cancel()
                    binding.cevCode.setCodeStr(resources.getString(StringResources.anew_send))
                    binding.cevCode.setcodeClick(true)
                    countdown = 120
                }
            }
        }
    }

    companion object

}
