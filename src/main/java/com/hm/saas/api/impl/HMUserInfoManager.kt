/*
 * Implements the user-account side of the SDK: login, registration, logout, verify codes, account
 * lookups, push registration, cloud sounds and fetching the PaaS access token. Most methods create
 * a BaseTask, pass startRequest a lambda that calls NativeUser, NativeDevice or NativeCmd, and
 * return the task. Some first wrap the caller's callback so they can report failures or update
 * local state before passing the result on. Login state lives in the "user_info" EasySP store
 * (userId, userToken, accountType), which isLogin, getUserId and the WeChat calls read and
 * clearLoginData wipes. Each successful login path ends in retrySetPaasToken, whose coroutine is
 * held in the file-level paasTokenJob so that a later login or clearLoginData can cancel it.
 */
package com.hm.saas.api.impl

import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy
import com.evlevio.smarthome.viewer.api.impl.BaseTask
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.bean.config.PushInfoBean
import com.evlevio.smarthome.viewer.callback.IGetPaasAccessTokenCallback
import com.evlevio.smarthome.viewer.callback.ILoginCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback
import com.evlevio.smarthome.viewer.callback.IWeChatCurStatusCallback
import com.evlevio.smarthome.viewer.callback.IWeChatQRCodeCallback
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.LanguageEnum
import com.evlevio.smarthome.viewer.constant.PushPlatformEnum
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum
import com.evlevio.smarthome.viewer.constant.WEBUrlTypeEnum
import com.evlevio.smarthome.viewer.util.EasySP
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.google.gson.Gson
import com.hm.HmSdk
import com.hm.bean.AccountBean
import com.hm.bean.UserCommonData
import com.hm.pass.bean.SoundFileId
import com.hm.pass.callback.IGetCloudSoundListCallBack
import com.hm.pass.nativeimpl.NativeCmd
import com.hm.pass.nativeimpl.NativeDevice
import com.hm.pass.net.PaasTokenReadyDispatcher
import com.hm.saas.api.IHMGroupManager
import com.hm.saas.api.IHMUserInfoManager
import com.hm.saas.bean.DomainHostInfo
import com.hm.saas.bean.NetUnitBean
import com.hm.saas.callback.IBindAccountCallback
import com.hm.saas.callback.IGetAccountTypeListCallback
import com.hm.saas.callback.IGetBindCodeCallback
import com.hm.saas.callback.IGetDeviceInstallGuideListener
import com.hm.saas.callback.IGetDidByLicenseCallback
import com.hm.saas.callback.IGetNetUnitListListener
import com.hm.saas.callback.IGetUserIdCallback
import com.hm.saas.callback.IMergeAccountCallback
import com.hm.saas.callback.IQueryDeviceStatusListener
import com.hm.saas.constant.IDTypeEnum
import com.hm.saas.constant.ModuleTypeEnum
import com.hm.saas.nativeimpl.NativeUser
import com.hm.utils.CLSLogManager
import com.hm.utils.HmLogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Holds the coroutine started by retrySetPaasToken. It is declared at file level, so it is shared
 * by every HMUserInfoManager instance. It is marked volatile because it is written from the
 * caller's thread and cancelled from whichever thread runs clearLoginData.
 */
@Volatile
private var paasTokenJob: Job? = null

/**
 * Most methods are thin wrappers that return the BaseTask they started. The methods that read or
 * change login state all go through the "user_info" preference store and the COMMON inner-IoT
 * module record.
 */
class HMUserInfoManager : IHMUserInfoManager {
    /**
     * Email registration is registerByAccount with an empty verify code and the NOUSE verify
     * platform, so it also inherits the automatic family-group creation on success.
     */
    override fun registerAccountWithEmail(email: String, password: String, callback: IResultCallback?): ITask = this.registerByAccount(email, AccountTypeEnum.EMAIL, "", password, VerifyCodePlatEnum.NOUSE, callback)

    /**
     * Rewrites the Name field of the COMMON module's JSON and saves the whole record back through
     * setOwnerModuleBuss, so all other fields in that JSON are kept.
     */
    override fun updateUserName(newName: String, callback: IResultCallback?): ITask {
        val infoList: List<InnerIoTBean> = HmSdk.sdkInstance.newGroupManager().getUserInnerIotList()
        var newBuss = ""
        var ownerIoTId = 0
        // The loop does not break, so if several COMMON entries exist, the last one sets both the
        // id and the new JSON. If there are none, the native call receives id 0 and an empty
        // string.
        for (innerIotBuss in infoList) {
            if (innerIotBuss.iotType == ModuleTypeEnum.COMMON.type) {
                ownerIoTId = innerIotBuss.ioTId.toInt()
                val commonDataStr = innerIotBuss.buss
                // Gson returns null for a null or empty buss string. In that case ownerIoTId is
                // still taken from this entry, but newBuss keeps its earlier value.
                val commonData: UserCommonData? = Gson().fromJson(commonDataStr, UserCommonData::class.java)
                if (commonData != null) {
                    commonData.Name = newName
                    val newDataStr = Gson().toJson(commonData)
                    newBuss = newDataStr
                }
            }
        }
        // The JSON is built on the calling thread before the request starts, so the task only
        // sends an already computed string.
        val task = BaseTask()
        task.startRequest({
            NativeUser.INSTANCE.setOwnerModuleBuss(ModuleTypeEnum.COMMON.type, ownerIoTId, newBuss)
        }, callback)
        return task
    }

    /**
     * Returns the nickname from the first COMMON entry whose JSON parses. An empty string means
     * there is no such entry.
     */
    override fun getNickName(): String {
        val infoList: List<InnerIoTBean> = HmSdk.sdkInstance.newGroupManager().getUserInnerIotList()
        for (innerIotBuss in infoList) {
            if (innerIotBuss.iotType == ModuleTypeEnum.COMMON.type) {
                val commonDataStr = innerIotBuss.buss
                val commonData: UserCommonData? = Gson().fromJson(commonDataStr, UserCommonData::class.java)
                if (commonData != null) {
                    return commonData.getNickName()
                }
            }
        }
        return ""
    }

    /**
     * The list returned belongs to a freshly parsed UserCommonData, so a caller that edits it
     * changes nothing stored. With no parsable COMMON entry, the result is a new empty list.
     */
    override fun getAccountList(): MutableList<AccountBean> {
        val infoList: List<InnerIoTBean> = HmSdk.sdkInstance.newGroupManager().getUserInnerIotList()
        for (innerIotBuss in infoList) {
            if (innerIotBuss.iotType == ModuleTypeEnum.COMMON.type) {
                val commonDataStr = innerIotBuss.buss
                val commonData: UserCommonData? = Gson().fromJson(commonDataStr, UserCommonData::class.java)
                if (commonData != null) {
                    return commonData.Accounts
                }
            }
        }
        return mutableListOf<AccountBean>()
    }

    /**
     * Returns the first account whose AccountType equals type.intValue(). For example, with a
     * phone account and an email account, asking for EMAIL returns the email string. An empty
     * string means no account of that type exists.
     */
    override fun getAccountByType(type: AccountTypeEnum): String {
        val accounts = getAccountList()
        accounts?.let {
            accounts.forEach {
                if (it.AccountType == type.intValue()) {
                    return it.Account
                }
            }
        }
        return ""
    }

    /**
     * Looks the user up in the group manager's member list, not in the login store. The loop does
     * not stop at a match, so the last matching member with a non-empty account list provides the
     * result, which is always its first account.
     */
    override fun getUserAccountByUserId(userId: String): String {
        val userList = HmSdk.sdkInstance.newGroupManager().getUserList()
        var account = ""
        if (userList.isNotEmpty()) {
            for (userMemberBean in userList) {
                if (userId == userMemberBean.userId) {
                    if (userMemberBean.accountList.isNotEmpty()) {
                        account = userMemberBean.accountList[0].account
                    }
                }
            }
        }
        return account
    }

    /**
     * The old and new passwords go to native as given; nothing is checked or stored locally.
     */
    override fun modifyPassword(oldPassword: String, newPassword: String, callback: IResultCallback?): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeUser.INSTANCE.modifyPassword(oldPassword, newPassword)
        }, callback)
        return task
    }

    /**
     * The language enum is reduced to its integer code before it reaches native.
     */
    override fun getDeviceInstallGuide(
        pId: String,
        language: LanguageEnum,
        listener: IGetDeviceInstallGuideListener?,
    ): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeDevice.INSTANCE.getDeviceInstallGuide(pId, language.intValue())
        }, listener)
        return task
    }

    /**
     * Uses the app's current language code mapped back to LanguageEnum through valueOfInt, then
     * delegates to the overload that takes an explicit language.
     */
    override fun getAppNetUnitList(listener: IGetNetUnitListListener?): ITask {
        val language = ZJUtil.getCurLanguage()
        val languageEnum = LanguageEnum.valueOfInt(language)
        return getAppNetUnitList(languageEnum, listener)
    }

    override fun getAppNetUnitList(
        language: LanguageEnum,
        listener: IGetNetUnitListListener?,
    ): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeUser.INSTANCE.getAppNetUnitList(language.intValue())
        }, listener)
        return task
    }

    /**
     * Runs on the caller's thread with no task. It copies the native result into a new mutable
     * list, so callers may change it freely.
     */
    override fun getAppNetUnitListSync(): MutableList<NetUnitBean> {
        val list: MutableList<NetUnitBean> = mutableListOf()
        val nativeList = NativeUser.INSTANCE.getAppNetUnitListSync()
        list.addAll(nativeList)
        return list
    }

    /**
     * Same as the app-wide list, but scoped to the device identified by the license string.
     */
    override fun getDeviceNetUnitList(
        license: String,
        language: LanguageEnum,
        listener: IGetNetUnitListListener?,
    ): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeUser.INSTANCE.getDeviceNetUnitList(license, language.intValue())
        }, listener)
        return task
    }

    /**
     * The license is sent to native as the CTEI value; the callback receives the resulting device
     * id.
     */
    override fun getDidByLicense(license: String, callback: IGetDidByLicenseCallback?): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeUser.INSTANCE.getDeviceIdByCTEI(license)
        }, callback)
        return task
    }

    /**
     * If there is no stored token, this fails at once with ErrorEnum.ERR and returns a task that
     * was never started, so the native logout is not attempted.
     */
    override fun logoutWithSuccess(callback: IResultCallback?): ITask {
        val task = BaseTask()
        if (!isLogin()) {
            HmLogUtils.i("HMUserInfoManager", "logoutWithSuccess is no login")
            callback?.onError(ErrorEnum.ERR.intValue())
        } else {
            HmLogUtils.i("HMUserInfoManager", "logoutWithSuccess is login token:***")
            // Local login data is cleared only after the server confirms logout. On error the
            // stored userId and token remain, so isLogin still reports true.
            task.startRequest({
                NativeUser.INSTANCE.logout()
            }, object : IResultCallback {
                override fun onError(errorCode: Int) {
                    // Marked as manual so these reports can be told apart from logouts triggered
                    // by a failed autoLogin.
                    CLSLogManager.instance.reportFailure(
                        event = "logout", stage = "logout", errorCode = errorCode,
                        errorSource = "sdk",
                        extra = mapOf("is_manual" to true)
                    )
                    HmLogUtils.i(
                        "HMUserInfoManager",
                        "logout onError errorCode:" + errorCode
                    )
                    if (null != callback) {
                        callback.onError(errorCode)
                    }
                }

                override fun onSuccess() {
                    HmLogUtils.i("HMUserInfoManager", "logout onSuccess")
                    // This runs before the caller's onSuccess, so the caller already sees
                    // isLogin() == false when it is notified.
                    clearLoginData()
                    if (null != callback) {
                        callback.onSuccess()
                    }
                }
            })
        }
        return task
    }

    /**
     * Returns the account types that the given country code supports, for example to decide
     * whether to offer phone or email sign-up.
     */
    override fun getSupportAccountType(countryCode: String, callback: IGetAccountTypeListCallback?): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeUser.INSTANCE.getSupportAccountTypeList(countryCode)
        }, callback)
        return task
    }

    /**
     * Synchronous and stored only in the native layer; later native requests such as verify-code
     * and registration run with whatever code was set last.
     */
    override fun setCountryCode(countryCode: String) {
        NativeUser.INSTANCE.setCountryCode(countryCode)
    }

    /**
     * Requests a verify code for registration, password reset or binding, depending on
     * verifyCodeType. The wrapper only adds failure reporting; success is passed through
     * unchanged.
     */
    override fun getAccountVerifyCode(
        account: String,
        accountType: AccountTypeEnum,
        verifyCodeType: VerifyCodeTypeEnum,
        verifyPlatType: VerifyCodePlatEnum,
        callback: IResultCallback?,
    ): ITask {
        val task = BaseTask()
        task.startRequest({
            // The native argument order is type, account, code type, platform, which differs from
            // the Kotlin parameter order.
            NativeUser.INSTANCE.getAccountVerifyCode(
                accountType.intValue(),
                account,
                verifyCodeType.intValue(),
                verifyPlatType.intValue()
            )
        }, object : IResultCallback {
            override fun onError(errorCode: Int) {
                // The account is masked before it is reported, and the duration is fixed at 0
                // because no start time is taken here.
                CLSLogManager.instance.reportFailure(
                    event = "verify_code_request", stage = "register", errorCode = errorCode,
                    errorSource = "sdk",
                    durationMs = 0L,
                    extra = mapOf(
                        "account" to CLSLogManager.instance.maskAccount(account), "account_type" to accountType.name,
                        "code_type" to verifyCodeType.name,
                        "verify_plat" to verifyPlatType.name
                    )
                )
                if (null != callback) {
                    callback.onError(errorCode)
                }
            }

            override fun onSuccess() {
                if (null != callback) {
                    callback.onSuccess()
                }
            }
        })
        return task
    }

    /**
     * The verify code may be empty, as it is when this is reached through
     * registerAccountWithEmail.
     */
    override fun registerByAccount(
        account: String, accountType: AccountTypeEnum, verifyCode: String,
        password: String, verifyPlatType: VerifyCodePlatEnum, callback: IResultCallback?,
    ): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeUser.INSTANCE.registerAccount(
                accountType.intValue(),
                account,
                password,
                verifyCode,
                verifyPlatType.intValue()
            )
        }, object : IResultCallback {
            override fun onError(errorCode: Int) {
                if (null != callback) {
                    callback.onError(errorCode)
                }
            }

            override fun onSuccess() {
                // Starts creating a default family group with no callback, so the caller's
                // onSuccess does not wait for it, and a failure there is not reported to the
                // caller.
                HmSdk.sdkInstance.newGroupManager().autoCreateFamilyGroup(null)
                if (null != callback) {
                    callback.onSuccess()
                }
            }
        })
        return task
    }

    /**
     * On success this stores the session locally, starts fetching the PaaS token and then notifies
     * the caller.
     */
    override fun loginByAccount(
        account: String, accountType: AccountTypeEnum,
        password: String, callback: IResultCallback?,
    ): ITask {
        // Captured before the request so that a failure report can include the elapsed time in
        // milliseconds.
        val startTime = System.currentTimeMillis()
        val task = BaseTask()
        task.startRequest({
            NativeUser.INSTANCE.loginByAccount(accountType.intValue(), account, password)
        }, object : ILoginCallback {
            override fun onSuccess(userId: String?, userToken: String?, firstLoginFlag: Int,
                                   json: String?) {
                HmLogUtils.i(
                    "HMUserInfoManager",
                    "loginByAccount onSuccess userId:" + userId + ",userToken:***" +
                        ",firstLoginFlag:" + firstLoginFlag + ",bindJson:" + json
                )
                // A success without both a userId and a token is turned into an ERR error, and
                // nothing is stored in that case.
                if (userId == null || userId.isEmpty() || userToken == null || userToken.isEmpty()) {
                    callback?.onError(ErrorEnum.ERR.intValue())
                    return
                }
                // 存入缓存
                EasySP.init(ApplicationProxy.getApplication(), "user_info").putString("userId", userId)
                EasySP.init(ApplicationProxy.getApplication(), "user_info").putString("userToken", userToken)
                // The account type is stored so that getCurrAccount can later choose which of the
                // user's accounts is the current one.
                EasySP.init(ApplicationProxy.getApplication(), "user_info")
                    .putInt("accountType", accountType.intValue())
                HmLogUtils.i(
                    "HMUserInfoManager",
                    "loginByAccount localData userId:" + getUserId() + ",userToken:***"
                )

                // Token fetching starts in the background, so the caller's onSuccess fires before
                // the PaaS token is ready. HmSdk.passTokenSetSuccess stays false until the fetch
                // succeeds.
                retrySetPaasToken()

                if (null != callback) {
                    callback.onSuccess()
                }
            }

            override fun onError(errorCode: Int) {
                CLSLogManager.instance.reportFailure(
                    event = "account_login", stage = "login", errorCode = errorCode,
                    errorSource = "sdk",
                    durationMs = System.currentTimeMillis() - startTime,
                    extra = mapOf("account" to CLSLogManager.instance.maskAccount(account), "account_type" to accountType.name)
                )
                HmLogUtils.i(
                    "HMUserInfoManager",
                    "loginByAccount onError:" + errorCode
                )
                if (null != callback) {
                    callback.onError(errorCode)
                }
            }
        })
        return task
    }

    /**
     * Resets the password of an account that is not logged in, using a verify code. The wrapper
     * forwards both outcomes unchanged and stores nothing.
     */
    override fun resetPasswordWithAccount(
        account: String, accountType: AccountTypeEnum, newPassword: String,
        verifyCode: String, verifyPlatType: VerifyCodePlatEnum, callback: IResultCallback?,
    ): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeUser.INSTANCE.retrieveAccountPassword(
                accountType.intValue(),
                account,
                newPassword,
                verifyCode,
                verifyPlatType.intValue()
            )
        }, object : IResultCallback {
            override fun onError(errorCode: Int) {
                if (null != callback) {
                    callback.onError(errorCode)
                }
            }

            override fun onSuccess() {
                if (null != callback) {
                    callback.onSuccess()
                }
            }
        })
        return task
    }

    /**
     * Login state is simply a non-empty stored token; the server is not asked.
     */
    override fun isLogin(): Boolean {
        return getUserToken().length > 0
    }

    /**
     * Uses the stored userId, so the call is only meaningful after a login has written it.
     */
    override fun getWechatQRCode(wechatId: String, callback: IWeChatQRCodeCallback?): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeUser.INSTANCE.getWeChatQRCode(getUserId(), wechatId)
        }, callback)
        return task
    }

    override fun getWechatCurrentStatus(callback: IWeChatCurStatusCallback?): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeUser.INSTANCE.getWeChatCurStatus(getUserId())
        }, callback)
        return task
    }

    /**
     * Logs in again with the userId and token left in "user_info" by an earlier login. On success
     * it restarts PaaS token fetching, just as an account login does.
     */
    override fun autoLogin(callback: IResultCallback?): ITask {
        val task = BaseTask()
        HmLogUtils.i("HMUserInfoManager", "autoLogin uid:" + getUserId() + ", token:***")
        task.startRequest({
            NativeUser.INSTANCE.loginByUserToken(getUserId(), getUserToken())
        }, object : IResultCallback {
            override fun onSuccess() {
                retrySetPaasToken()
                if (null != callback) callback.onSuccess()
            }

            override fun onError(errorCode: Int) {
                CLSLogManager.instance.reportFailure(
                    event = "auto_login", stage = "login", errorCode = errorCode,
                    errorSource = "sdk"
                )
                HmLogUtils.i(
                    "HMUserInfoManager",
                    "autoLogin onError errorCode:" + errorCode
                )

                // A rejected token is removed locally, and any running token job is cancelled,
                // before the caller hears about the error, so the next isLogin check reports
                // logged out.
                clearLoginData()
                logoutWithSuccess(null)

                if (null != callback) {
                    callback.onError(errorCode)
                }
            }
        })
        return task
    }

    /**
     * The userId and token supplied by the caller are only sent to native; this method does not
     * write them to "user_info". getUserId and isLogin therefore keep reflecting what was stored
     * before.
     */
    override fun loginByThirdWithUserId(
        userId: String, userToken: String, callback: IResultCallback?,
    ): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeUser.INSTANCE.loginByUserToken(userId, userToken)
        }, object : IResultCallback {
            override fun onSuccess() {
                retrySetPaasToken()
                if (null != callback) callback.onSuccess()
            }

            override fun onError(errorCode: Int) {
                HmLogUtils.i("HMUserInfoManager", "loginByThirdWithUserId onError errorCode:" + errorCode)
                // A failed third-party login also clears whatever session was stored before, not
                // just the rejected credentials.
                clearLoginData()
                if (null != callback) {
                    callback.onError(errorCode)
                }
            }
        })
        return task
    }

    /**
     * Resets everything tied to the session; it is used by logout, account deletion and failed
     * token logins.
     */
    override fun clearLoginData() {
        HmLogUtils.i("HMUserInfoManager", "clearLoginData")

        // Cancels any running token loop first, so it is stopped before the token, address and
        // success flag below are reset.
        paasTokenJob?.cancel()
        IHMUserInfoManager.Companion.paasToken = ""
        IHMUserInfoManager.Companion.paasAddress = ""

        IHMGroupManager.Companion.memoryDeviceList.clear()

        HmSdk.passTokenSetSuccess = false

        EasySP.init(ApplicationProxy.getApplication(), "user_info").clear()

        // Subscribing with an empty list replaces whatever device subscription the previous
        // session had.
        HmSdk.sdkInstance.subscribeDeviceWithDeviceList(ArrayList())
    }

    override fun getUserId(): String {
        return EasySP.init(ApplicationProxy.getApplication(), "user_info").getString("userId")
    }

    override fun getUserToken(): String {
        // Every read opens the store again, and the token itself is masked in the log.
        var string = EasySP.init(ApplicationProxy.getApplication(), "user_info").getString("userToken")
        HmLogUtils.i("HMUserInfoManager", "token:" + if (string.isNullOrEmpty()) "" else "***")
        return string
    }

    /**
     * Picks the account matching the type saved at login, for example EMAIL. If no account has
     * that type, including when nothing was saved and the default UNKNOWN is used, it falls back
     * to the first account. It returns an empty string only when no COMMON entry parses.
     */
    override fun getCurrAccount(): String {
        val appType = EasySP.init(ApplicationProxy.getApplication(), "user_info")
            .getInt("accountType", AccountTypeEnum.UNKNOWN.intValue())
        val infoList: List<InnerIoTBean> = HmSdk.sdkInstance.newGroupManager().getUserInnerIotList()
        for (innerIotBuss in infoList) {
            if (innerIotBuss.iotType == ModuleTypeEnum.COMMON.type) {
                val commonDataStr = innerIotBuss.buss
                val commonData: UserCommonData? = Gson().fromJson(commonDataStr, UserCommonData::class.java)
                if (commonData != null) {
                    for (account in commonData.Accounts) {
                        if (account.AccountType == appType) {
                            return account.Account
                        }
                    }
                    // no account of the stored type
                    return commonData.getFirstAccount()
                }
            }
        }
        return ""
    }

    /**
     * Looks up another user's id from an account string; local login state is neither needed nor
     * changed.
     */
    override fun getUserIdByAccount(
        account: String,
        accountType: AccountTypeEnum,
        callback: IGetUserIdCallback?,
    ): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeUser.INSTANCE.getUserInfoByAccount(accountType.intValue(), account)
        }, callback)
        return task
    }

    /**
     * The type integer is passed through unchecked; its meaning is defined by the native side.
     */
    override fun getDeviceBindCode(type: Int, groupId: String, callback: IGetBindCodeCallback?): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeUser.INSTANCE.getDeviceBindCode(type, groupId)
        }, callback)
        return task
    }

    /**
     * As with logout, there must be a stored token first; otherwise the call fails with ERR and no
     * request is made.
     */
    override fun deleteAccount(callback: IResultCallback?): ITask {
        val task = BaseTask()
        if (!isLogin()) {
            if (null != callback) {
                callback.onError(ErrorEnum.ERR.intValue())
            }
        } else {
            task.startRequest({
                NativeUser.INSTANCE.deleteAccount()
            }, object : IResultCallback {
                override fun onSuccess() {
                    HmLogUtils.i("HMUserInfoManager", "deleteAccount onSuccess")
                    // After the account is deleted on the server, the local session is wiped
                    // before the caller is told.
                    clearLoginData()
                    if (null != callback) {
                        callback.onSuccess()
                    }
                }

                override fun onError(errorCode: Int) {
                    if (null != callback) {
                        callback.onError(errorCode)
                    }
                }
            })
        }
        return task
    }

    /**
     * Explicit form of push registration; language, platform and versions all come from the
     * caller.
     */
    override fun setPushToken(
        pushToken: String,
        pushPlatForm: PushPlatformEnum,
        language: LanguageEnum,
        osVersion: String,
        pushSdkVersion: String,
        appVersion: String,
        callback: IResultCallback?,
    ): ITask {

        val task = BaseTask()
        task.startRequest({
            // The native order is language, platform name, token, push SDK version, OS version,
            // app version.
            NativeUser.INSTANCE.setPushToken(
                language.intValue(),
                pushPlatForm.typeName,
                pushToken,
                pushSdkVersion,
                osVersion,
                appVersion
            )
        }, callback)
        return task
    }

    /**
     * Runs on the caller's thread: it hands a new, empty DomainHostInfo to getDomainAddrs and
     * returns that same object.
     */
    override fun getDomainHostInfo(): DomainHostInfo {
        val info = DomainHostInfo()
        NativeUser.INSTANCE.getDomainAddrs(info)
        return info
    }

    /**
     * Form of push registration built from a PushInfoBean, using the app's current language code.
     */
    override fun setPushToken(
        pushInfoBean: PushInfoBean,
        callback: IResultCallback?,
    ): ITask {

        val task = BaseTask()
        task.startRequest({
            // The version text is the SDK version name plus "_" and the version code when a code
            // exists. For example, name "3.1" and code "45" give "3.1_45", and an empty code
            // leaves "3.1".
            val pushSdkVersionDes = StringBuilder(pushInfoBean.pushSDKVersionName)
            if (!TextUtils.isEmpty(pushInfoBean.pushSDKVersionCode)) {
                pushSdkVersionDes.append("_").append(pushInfoBean.pushSDKVersionCode)
            }
            NativeUser.INSTANCE.setPushToken(
                ZJUtil.getCurLanguage(),
                pushInfoBean.platform.typeName,
                pushInfoBean.pushToken,
                pushInfoBean.osVersion,
                pushSdkVersionDes.toString(),
                pushInfoBean.appVersion
            )
        }, callback)
        return task
    }

    /**
     * Deletes the listed cloud sound files in a single native request.
     */
    override fun deleteCustomSound(soundList: List<SoundFileId>,
                                   callback: IResultCallback,
    ): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeCmd.INSTANCE.delCloudSoundFile(soundList)
        }, callback)
        return task
    }

    /**
     * Uses the current app language, mapped to LanguageEnum, and delegates to the overload that
     * takes a language.
     */
    override fun getCloudSoundList(callBack: IGetCloudSoundListCallBack): ITask {
        val language = ZJUtil.getCurLanguage()
        val languageEnum = LanguageEnum.valueOfInt(language)
        return getCloudSoundList(languageEnum, callBack)
    }

    override fun getCloudSoundList(language: LanguageEnum, callBack: IGetCloudSoundListCallBack): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeCmd.INSTANCE.getCloudSoundList(language.intValue())
        }, callBack)
        return task
    }

    /**
     * Renames a single cloud sound file, which is identified by its file id.
     */
    override fun modifyCloudSoundInfo(
        fileId: String,
        newName: String,
        callback: IResultCallback,
    ): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeCmd.INSTANCE.modifyCloudSoundInfo(fileId, newName)
        }, callback)
        return task
    }

    /**
     * Uses the stored userId, like the other WeChat calls.
     */
    override fun setWechatPushFlag(flag: Int, callback: IResultCallback?): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeUser.INSTANCE.setWeChatPushFlag(getUserId(), flag)
        }, callback)
        return task
    }

    /**
     * The file type integer and description are passed through as given; upload progress or the
     * result is reported through IUploadFileCallback.
     */
    override fun uploadCustomSoundFile(
        fileType: Int, soundFileName: String,
        soundDescInfo: String, callback: IUploadFileCallback,
    ): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeCmd.INSTANCE.uploadSoundFile(fileType, soundFileName, soundDescInfo)
        }, callback)
        return task
    }

    /**
     * Makes one PaaS token request; retrySetPaasToken calls it repeatedly through
     * getPassTokenSuccessKT.
     */
    override fun getPassTokenSuccess(callback: IGetPaasAccessTokenCallback?): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeUser.INSTANCE.getPaasPlatAccessToken()
        }, callback)
        return task
    }

    /**
     * General form of updateUserName: it replaces the JSON of any module type and IoT id with the
     * string given.
     */
    override fun setUserInIotBuss(
        moduleType: ModuleTypeEnum,
        iotId: Int,
        buss: String,
        callback: IResultCallback?,
    ): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeUser.INSTANCE.setOwnerModuleBuss(moduleType.type, iotId, buss)
        }, callback)
        return task
    }

    /**
     * Synchronous lookup of a web page URL from the native layer, keyed by the enum's integer
     * code.
     */
    override fun getWebUrlByType(urlType: WEBUrlTypeEnum): String {
        return NativeUser.INSTANCE.getWebPageUrlByType(urlType.intValue())
    }

    /**
     * Synchronous; the native layer returns the advert info for this position id as a string.
     */
    override fun getAdvertInfoByPstId(pstId: Int): String {
        return NativeUser.INSTANCE.getAdvertInfoByID(pstId)
    }

    /**
     * Uploads the named log file with its description; the outcome is reported through
     * uploadFileCB.
     */
    override fun uploadLogToServer(fileName: String, fileDesc: String, uploadFileCB: IUploadFileCallback): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeUser.INSTANCE.upLoadLogToServer(fileName, fileDesc)
        }, uploadFileCB)
        return task
    }
    /**
     * Sends the merge token to native as a single request and reports the outcome through
     * IMergeAccountCallback.
     */
    override fun mergeAccount(mergeToken: String, callback: IMergeAccountCallback?): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeUser.INSTANCE.mergeAccount(mergeToken)
        }, callback)

        return task
    }

    /**
     * Binds another account to the logged-in user. The wrapper passes opCode and mergeToken to the
     * caller unchanged.
     */
    override fun bindAccount(
        account: String,
        accountType: AccountTypeEnum,
        createAccount: Boolean,
        verifyCode: String,
        verifyPlatType: VerifyCodePlatEnum,
        callback: IBindAccountCallback
    ): ITask {
        val task = BaseTask()
        task.startRequest({
            // The native call takes an integer flag, so true is sent as 1 and false as 0.
            val create = if(createAccount) 1 else 0
            NativeUser.INSTANCE.bindAccount(accountType.intValue(), account, verifyCode, verifyPlatType.intValue(), create)
        }, object : IBindAccountCallback{
            override fun onSuccess(opCode: Int, mergeToken: String) {
                callback.onSuccess(opCode, mergeToken)
            }

            override fun onError(errorCode: Int) {
                callback.onError(errorCode)
            }

        })

        return task
    }

    /**
     * The id is interpreted according to idType, which is reduced to its integer code before it is
     * sent.
     */
    override fun queryDeviceStatusById(idType: IDTypeEnum, id: String, listener: IQueryDeviceStatusListener?): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeUser.INSTANCE.queryDeviceIdStatus(idType.getType(), id)
        }, listener)
        return task
    }

    /**
     * Starts a background loop that keeps asking for the PaaS access token. Once a non-empty token
     * is returned and the companion paasAddress is non-empty, it installs the token, sets
     * passTokenSetSuccess and tells PaasTokenReadyDispatcher the token is ready.
     */
    override fun retrySetPaasToken() {
        // The domain info fetched here is only logged; the loop below does not use it.
        val info = HmSdk.sdkInstance.newUserInfoManager().getDomainHostInfo()
        HmLogUtils.i("DomainHost", "info = ${info}")

        // Cancelling the previous job first means a second login does not leave an older loop
        // running alongside, and possibly overwriting, the newer token.
        paasTokenJob?.cancel()
        // Runs on a new CoroutineScope on the IO dispatcher that is not tied to any lifecycle;
        // only paasTokenJob.cancel() stops it.
        paasTokenJob = CoroutineScope(Dispatchers.IO).launch {
            // Declared outside the flow so that it survives retries: successive attempts pass 0,
            // 1, 2 and so on to getPassTokenSuccessKT.
            var retryCount = 0
            // Each retry runs the whole block again, including the 2000 ms delay, so attempts are
            // about two seconds apart. For example, a token that first succeeds on the third
            // attempt is installed after roughly 6 s plus request time.
            val token: String  = flow {
                delay(2000)
                var token = getPassTokenSuccessKT(retryCount)
                retryCount++
                if (token.isNullOrEmpty() || IHMUserInfoManager.Companion.paasAddress.isEmpty()) {
                    // 抛出异常，触发 retry
                    throw IllegalAccessException("paasToken or paasAddress is NULL? go to retry")
                } else {
                    // 返回 token，流完成
                    emit(token)
                }
            }.retry(
                retries = Long.MAX_VALUE // 无限重试
            ) { cause: Throwable ->
                // 返回 true 表示继续重试
                true
            }.first()

            // Reached only after first() receives a token. Setting the flag before notifying means
            // anything woken by notifyReady already sees passTokenSetSuccess as true.
            HmLogUtils.i("InitPaas", "setAccessToken  token = ***")
            HmSdk.sdkInstance.setPaasToken(token)
            HmSdk.passTokenSetSuccess = true
            PaasTokenReadyDispatcher.INSTANCE.notifyReady()
        }
    }

    /**
     * Turns the callback-based getPassTokenSuccess into a suspending call. Any error becomes an
     * empty string, which the flow in retrySetPaasToken treats as a failed attempt.
     */
    suspend fun getPassTokenSuccessKT(retryCount: Int): String? {
        return suspendCancellableCoroutine { continuation ->
            getPassTokenSuccess(object : IGetPaasAccessTokenCallback {
                override fun onError(errorCode: Int) {
                    HmLogUtils.i("InitPaas", "paasToken error = ${errorCode}")
                    // Only attempts 0, 1 and 2 report a failure, so an endless retry loop produces
                    // at most three reports.
                    if (retryCount < 3) {
                        CLSLogManager.instance.reportFailure(
                            event = "paas_token_fetch", stage = "token",
                            errorCode = errorCode, errorSource = "sdk",
                            extra = mapOf("retry_count" to retryCount)
                        )
                    }
                    continuation.resume("")
                }

                override fun onTokenReturn(
                    accessToken: String?,
                    expireSeconds: Int,
                    paasAddress: String?
                ) {
                    HmLogUtils.i(
                        "InitPaas",
                        "paasToken success accessToken = *** expireSeconds = ${expireSeconds} paasAddress = ${paasAddress}"
                    )
                    // The address from the server is passed to the SDK before the token is
                    // returned to the coroutine. accessToken may be null, which the caller also
                    // treats as a failure.
                    HmSdk.sdkInstance.setPassEnvironmentAddress(paasAddress)
                    continuation.resume(accessToken)
                }
            })
        }
    }
}
