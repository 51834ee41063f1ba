/*
 * Drives the login screen, which has two paths to the same HmSdk loginByAccount call. In the
 * account path, the username and password fields are checked by checkInput, and phone numbers get
 * the area-code prefix picked in RegionActivity. In the WeChat path, a SendAuth request comes back
 * as an EventBus event with code 201, then CloudApi calls getWxToken and then getWxUserInfo, and
 * each answer arrives in onResult. The wxToken field carries the token from the first of those
 * answers to the second. Successful logins store account state in PreferenceHelper, which
 * initViews reads on the next launch to prefill the fields.
 */
package com.lanviza.ishome.activity.login

import android.content.Intent
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView
import app.binding.LoginBinding
import app.network.CloudApi
import app.network.ResponseCallback
import app.res.StringResources
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.hm.HmSdk
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.activity.MainActivity
import com.lanviza.ishome.bean.CountryOrRegion
import com.lanviza.ishome.bean.WexinTokenBean
import com.lanviza.ishome.bean.WxUserInfoBean
import com.lanviza.ishome.util.AppUtils
import com.lanviza.ishome.util.JsonUtils
import com.lanviza.ishome.util.PreferenceHelper
import com.lanviza.ishome.util.StringUtils
import com.lanviza.ishome.util.ToastUtils
import com.lanviza.ishome.view.CustomEditView
import event.EventMessage
import java.util.Locale
import app.network.CmdMessage2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 登录界面：
 *      1、密码错误有提示
 */
class LoginActiivty:BaseActivity<LoginBinding>(),ResponseCallback {
    /**
     * Saved password read in initViews, used only to prefill the password field.
     */
    private var password: String? = null
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at zero,
     * so the first press always shows the toast.
     */
    private var lastBackPressTime: Long = 0

    //wechat
    private var wxApi: IWXAPI? = null

    /**
     * Set by the KEY_WX_TOKEN result and read by the KEY_WX_USER_INFO result, so the token step
     * must finish before the user-info step.
     */
    private var wxToken: WexinTokenBean? = null
    /**
     * Read before loadSavedPassword, which depends on it.
     */
    private var savedAccount:String ?= null
    override fun initViews() {
        var scrollView=binding.contentScroll
        var rootLayout=binding.rootLayout
        // The global layout listener fires on every layout pass, including when the soft keyboard
        // opens or closes, so the scroll position follows the keyboard.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            onKeyboardToggle(rootLayout,scrollView)
        })
        // Needed to receive the WeChat auth response event. It is unregistered in onDestroy.
        EventBus.getDefault().register(this)
        hideActionBar()
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        if (wxApi != null) {
            wxApi!!.registerApp("YOUR_WECHAT_APP_ID")
        }
        savedAccount = PreferenceHelper.getLoginAccount(this)
        val thirdLogin = PreferenceHelper.getBoolean2(this, "THRID_LOGIN")
        // After a WeChat login the stored account is the WeChat nickname, so the username field is
        // left empty in that case.
        if (!thirdLogin) {
            if (binding.usernameEdit != null) binding.usernameEdit.setContent(savedAccount)
        }
        // Must run after savedAccount is loaded, because loadSavedPassword checks it.
        password = loadSavedPassword()
        binding.passwordEdit.content=password
        if (binding.loginText != null) {
            // The login button is marked selected only when both the saved account and the saved
            // password are non-empty.
            binding.loginText!!.isSelected = !TextUtils.isEmpty(savedAccount) && !TextUtils.isEmpty(password)
        }
        //检查输入
        if(binding.usernameEdit!=null){
            // Each field's callback also checks the other field, so the button is selected only
            // while both are non-empty. For example, typing "a" with an empty password leaves it
            // unselected.
            binding.usernameEdit.setTextCallBack(object :CustomEditView.TextCallBack{
                override fun onTextChanged(s: CharSequence) {
                    if (s != null && s.length != 0 && binding.passwordEdit.content.length!=0) {
                        binding.loginText!!.isSelected=true
                    } else {
                        binding.loginText!!.isSelected=false
                    }
                }

                override fun onCodeClick() {

                }

            })
        }
        if(binding.passwordEdit!=null){
            binding.passwordEdit.setTextCallBack(object :CustomEditView.TextCallBack{
                override fun onTextChanged(s: CharSequence) {
                    if (s != null && s.length != 0 && binding.usernameEdit.content.length!=0) {
                        binding.loginText!!.isSelected=true
                    } else {
                        binding.loginText!!.isSelected=false
                    }
                }

                override fun onCodeClick() {

                }

            })
        }
        // The span offsets are fixed character positions in regist_tip1, so they must match the
        // wording of each translation. If the text gets shorter, setSpan throws
        // IndexOutOfBoundsException.
        val spannableString = SpannableStringBuilder(getString(StringResources.regist_tip1))
        // Chinese text uses one pair of offsets and every other language uses a second pair.
        if(Locale.getDefault().language=="zh"){
            spannableString.setSpan(BaseActivity.AgreementSpan(this, 1), 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(BaseActivity.AgreementSpan(this, 2), 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }else{
            spannableString.setSpan(BaseActivity.AgreementSpan(this, 1), 30, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(BaseActivity.AgreementSpan(this, 2), 49, 63, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // 设置点击事件
        if(binding.agreementText!=null)
            // LinkMovementMethod lets clickable spans in the text respond to taps.
            binding.agreementText!!.movementMethod = LinkMovementMethod.getInstance()
        if(binding.agreementText!=null)
            binding.agreementText!!.text = spannableString
    }

    override fun initData2() {

        binding.forgetPwdText.setOnClickListener { view -> startActivity(Intent(this@LoginActiivty,ForgetPwdActivity::class.java)) }
        binding.registerLayout.setOnClickListener { view -> startActivity(Intent(this@LoginActiivty,RegistActivity::class.java)) }
        binding.loginText.setOnClickListener { attemptLogin() }
        // Request code 14 must match the check in onActivityResult, which reads the chosen region.
        binding.contentLayout.setOnClickListener { view -> startActivityForResult(Intent(this@LoginActiivty,RegionActivity::class.java),14) }
        // The selected state of this image acts as the privacy agreement checkbox. Both checkInput
        // and the WeChat button check it.
        binding.privacyImage.setOnClickListener { view ->
            binding.privacyImage.isSelected=!binding.privacyImage.isSelected
        }
        binding.wechatImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if(!binding.privacyImage.isSelected){
                    ToastUtils.showDefaultToast(this@LoginActiivty, getString(StringResources.login_agree_privacy))
                    return
                }
                // If AppUtils.isAllowed fails, only the install_wechat toast is shown.
                if (AppUtils.isAllowed(this@LoginActiivty)) {
                    messageBanner!!.showLoadingText(this@LoginActiivty.getString(StringResources.getting))
                    // The reply does not come back here. It arrives as an EventBus event with code
                    // 201 in onEventMainThread, and the loading banner stays up until then.
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "wechat_sdk_init"
                    wxApi!!.sendReq(req)
                } else ToastUtils.showDefaultToast(this@LoginActiivty, getString(StringResources.install_wechat))
            }
        })
    }
    //检查输入非空且密码至少要6位
    private fun checkInput(): Boolean {
        // The checks run in order: agreement, empty account, account format, password length. The
        // first failure shows its toast and stops.
        if(!binding.privacyImage.isSelected){
            ToastUtils.showDefaultToast(this, getString(StringResources.login_agree_privacy))
            return false
        }
        if (TextUtils.isEmpty(binding.usernameEdit.content)) {
            ToastUtils.showCenterToast(this,getString(StringResources.account_err))
            return false
        }
        if (StringUtils.isDigitsOnly(binding.usernameEdit.content) || StringUtils.isValidEmail(
                binding.usernameEdit.content
            )
        ) {
        } else {
            ToastUtils.showCenterToast(this,getString(StringResources.account_err))
            return false
        }
        // A password such as "12345" (five characters) is rejected.
        if (TextUtils.isEmpty(binding.passwordEdit.content) || binding.passwordEdit.content.length < 6) {
            ToastUtils.showCenterToast(this,getString(StringResources.password_lessthan_six))
            return false
        }
        return true
    }

    private fun loadSavedPassword(): String? {
        // Returns an empty password when no account was saved, so a password is never prefilled
        // without its account.
        return if (TextUtils.isEmpty(savedAccount)) {
            ""
        } else PreferenceHelper.getPassword(this)
    }

    private fun attemptLogin() {
        if (checkInput()) login()
    }
    //登陆操作
    private fun login() {
        var zone = binding.usernameEdit.content
        // Non-email accounts get the area code from qhText with the "+" removed, joined by "-".
        // For example, "+86" and "12345" become "86-12345". Emails are sent unchanged.
        if (!StringUtils.isValidEmail(binding.usernameEdit.content)) {
            zone = binding.qhText.text.toString().replace("+", "") + "-" + zone
        }
        messageBanner!!.showLoadingText(getString(StringResources.getting))
        // The account type uses the same email test as the prefix step above.
        HmSdk.sdkInstance.newUserInfoManager().loginByAccount(
            zone,
            if (StringUtils.isValidEmail(binding.usernameEdit.content) ) AccountTypeEnum.EMAIL else AccountTypeEnum.PHONE,
            binding.passwordEdit.content,
            object : IResultCallback {
                override fun onSuccess() {
                    messageBanner!!.dismissLoading()
                    //账号写进轻量存储
                    PreferenceHelper.setLoginAccount(this@LoginActiivty,binding.usernameEdit.content)
                    PreferenceHelper.setPassword(this@LoginActiivty,binding.passwordEdit.content)
                    PreferenceHelper.setLogout(this@LoginActiivty,false)
                    PreferenceHelper.putBoolean2(this@LoginActiivty, "THRID_LOGIN", false)
                    startActivity(Intent(this@LoginActiivty, MainActivity::class.java))
                    // Finishing removes the login screen, so pressing back from MainActivity does
                    // not return to it.
                    finish()
                }

                override fun onError(error: Int) {
                    messageBanner!!.dismissLoading()
                    // Only these three error codes show a toast. Any other code just closes the
                    // loading banner.
                    if (error == ErrorEnum.ACCOUNT_NOT_EXIST.intValue()) ToastUtils.showDefaultToast(this@LoginActiivty,getString(StringResources.not_regist)) else if (error == ErrorEnum.USER_ACCOUNT_PWD_ERR.intValue()) ToastUtils.showDefaultToast(this@LoginActiivty,getString(StringResources.ret_elogin_error)) else if (error == ErrorEnum.ACCOUNT_FORBIDDEN.intValue()) ToastUtils.showDefaultToast(this@LoginActiivty,getString(StringResources.user_name_disable))
                }
            }
        )
    }

    override fun onResult(key: String?, message: CmdMessage2) {
        // The token answer triggers the user-info request. Its answer is handled by the second
        // branch below.
        if (key == "KEY_WX_TOKEN") {
            wxToken = JsonUtils.fromJson(message.toString(), WexinTokenBean::class.java)
            if (wxToken != null) {
                CloudApi(this).getWxUserInfo(wxToken!!.openid, wxToken!!.access_token)
            }
            return
        }
        if (key == "KEY_WX_USER_INFO") {
            val info = JsonUtils.fromJson(message.toString(), WxUserInfoBean::class.java)
            // The WeChat openid is sent as the account and the access token as the password, with
            // account type WEIXIN.
            HmSdk.sdkInstance.newUserInfoManager().loginByAccount(
                wxToken!!.openid,
                AccountTypeEnum.WEIXIN,
                wxToken!!.access_token,
                object : IResultCallback {
                    override fun onSuccess() {
                        //账号写进轻量存储
                        PreferenceHelper.setLoginAccount(this@LoginActiivty,info.nickname)
                        PreferenceHelper.putBoolean2(this@LoginActiivty, "THRID_LOGIN", true)
                        PreferenceHelper.setLogout(this@LoginActiivty,false)
                        startActivity(Intent(this@LoginActiivty, MainActivity::class.java))
                        // Result code 12 is handed to whichever activity started this one for a
                        // result.
                        setResult(12, Intent())
                        this@LoginActiivty.finish()
                    }

                    override fun onError(error: Int) {
                        messageBanner!!.dismissLoading()
                        Log.e("info","==================onResp onError"+error)
                        if (error == ErrorEnum.ACCOUNT_NOT_EXIST.intValue()) ToastUtils.showDefaultToast(this@LoginActiivty,getString(StringResources.not_regist)) else if (error == ErrorEnum.USER_ACCOUNT_PWD_ERR.intValue()) ToastUtils.showDefaultToast(this@LoginActiivty,getString(StringResources.ret_elogin_error)) else if (error == ErrorEnum.ACCOUNT_FORBIDDEN.intValue()) ToastUtils.showDefaultToast(this@LoginActiivty,getString(StringResources.user_name_disable))
                    }
                }
            )
        }
    }

    /**
     * The ResponseCallback failure path takes no action here.
     */
    override fun onError() {}

    override fun isStatusBarPaddingEnabled(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("info","==================onResp onActivityResult ")
        // Returns early when no data came back, for example when the picker closes without a
        // choice.
        if (data == null) return
        if (requestCode == 14) {
            val countryBean =
                data.getSerializableExtra("device_countrybean") as CountryOrRegion?
            if (countryBean != null) {
                val areaText = binding.areaText
                areaText?.setText(countryBean.name)
                val qhText = binding.qhText
                // The "+" added here is removed again in login when the phone account is built.
                qhText?.setText("+" + countryBean.zone)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the handler can update views and show toasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventMessage<*>) {
        // Only events with code 201 are handled. Their data is cast to BaseResp, and on ERR_OK to
        // SendAuth.Resp to read the auth code.
        if (event.getCode() == 201) {
            val resp = event.getData()
            val result = resp as BaseResp
            // The loading banner stays up on ERR_OK because the token and user-info requests are
            // still running.
            if (result.errCode != BaseResp.ErrCode.ERR_OK) messageBanner!!.dismissLoading()
            when (result.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    ToastUtils.showDefaultToast(this, getString(StringResources.errcode_success))
                    CloudApi(this).getWxToken((resp as SendAuth.Resp).code)
                }

                BaseResp.ErrCode.ERR_USER_CANCEL -> ToastUtils.showDefaultToast(this,getString(StringResources.errcode_cancel))
                BaseResp.ErrCode.ERR_AUTH_DENIED -> ToastUtils.showDefaultToast(this,getString(StringResources.errcode_deny))
                else -> ToastUtils.showDefaultToast(this,getString(StringResources.errcode_unknown))
            }
        }
    }
    /**
     * Pressing back twice exits. Presses at 0 ms and 1500 ms finish the activity, while a second
     * press at 2500 ms shows the toast again and restarts the window.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentTime = System.currentTimeMillis()
            val timeInterval = currentTime - lastBackPressTime
            if (timeInterval > 2000) {
                // Show a toast message
                lastBackPressTime = currentTime
                ToastUtils.showShortToast(this, String.format(getString(StringResources.click_back_again_exit), getString(StringResources.app_name)))
            } else {
                // Second press within 2 seconds
                finish()
            }
            // Returning true consumes the back key, so the default back handling never closes the
            // screen on the first press.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * The keyboard height is taken as root height minus the bottom of the visible frame. For
     * example, with a height of 2000 and a bottom of 1200, the result is 800, which is above 300
     * (15% of 2000), so the view scrolls to the bottom.
     */
    private fun onKeyboardToggle(rootLayout: View, scrollView: ScrollView) {
        // 检测输入法是否打开
        val rect = Rect()
        rootLayout.getWindowVisibleDisplayFrame(rect)
        val screenHeight = rootLayout.getRootView().getHeight()
        val keyboardHeight = screenHeight - rect.bottom

        // 如果输入法打开，则滚动到底部
        if (keyboardHeight > screenHeight * 0.15) {
            // Posting delays the scroll until after the current layout pass, so it uses the
            // updated sizes.
            scrollView.post { scrollToBottom(scrollView,rootLayout) }
        } else {
            scrollView.post { scrollToTop(scrollView) }
        }
    }

    private fun scrollToBottom(scrollView: ScrollView,rootLayout: View) {
        // 输入法打开时，滚动到根布局底部
        scrollView.scrollTo(0, rootLayout.getBottom())
    }

    private fun scrollToTop(scrollView: ScrollView) {
        // 当关闭输入法时，滚动到顶部
        scrollView.scrollTo(0, 0)
    }

    override fun createBinding(inflater: LayoutInflater): LoginBinding {
        return LoginBinding.inflate(inflater)
    }
}
