/*
 * Declares the account and user operations: login and logout, registration, passwords,
 * verification codes, binding, merging and deleting accounts, push tokens, cloud sounds, device
 * lookups by id or license, and log upload. Methods that take a callback return an ITask and
 * report their outcome through that callback. Others, such as getUserId, getUserToken and isLogin,
 * return their value directly. The nested Companion keeps paasAddress and paasToken in public
 * static fields that every caller shares.
 */
package com.hm.saas.api;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.bean.config.PushInfoBean;
import com.evlevio.smarthome.viewer.callback.IGetPaasAccessTokenCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback;
import com.evlevio.smarthome.viewer.callback.IWeChatCurStatusCallback;
import com.evlevio.smarthome.viewer.callback.IWeChatQRCodeCallback;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.evlevio.smarthome.viewer.constant.LanguageEnum;
import com.evlevio.smarthome.viewer.constant.PushPlatformEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum;
import com.evlevio.smarthome.viewer.constant.WEBUrlTypeEnum;
import com.hm.bean.AccountBean;
import com.hm.pass.bean.SoundFileId;
import com.hm.pass.callback.IGetCloudSoundListCallBack;
import com.hm.saas.bean.DomainHostInfo;
import com.hm.saas.bean.NetUnitBean;
import com.hm.saas.callback.IBindAccountCallback;
import com.hm.saas.callback.IGetAccountTypeListCallback;
import com.hm.saas.callback.IGetBindCodeCallback;
import com.hm.saas.callback.IGetDeviceInstallGuideListener;
import com.hm.saas.callback.IGetDidByLicenseCallback;
import com.hm.saas.callback.IGetNetUnitListListener;
import com.hm.saas.callback.IGetUserIdCallback;
import com.hm.saas.callback.IMergeAccountCallback;
import com.hm.saas.callback.IQueryDeviceStatusListener;
import com.hm.saas.constant.IDTypeEnum;
import com.hm.saas.constant.ModuleTypeEnum;

import java.util.List;

public interface IHMUserInfoManager {
    // Qualified: a simple name here would refer to this field itself.
    public static final Companion Companion = IHMUserInfoManager.Companion.$$INSTANCE;

    ITask autoLogin(IResultCallback callback);

    ITask bindAccount(String account, AccountTypeEnum accountType, boolean equals, String code, VerifyCodePlatEnum verifyCodePlatEnum, IBindAccountCallback callback);

    /**
     * Returns nothing and takes no callback, unlike logoutWithSuccess, so a caller has no result
     * to wait on.
     */
    void clearLoginData();

    ITask deleteAccount(IResultCallback callback);

    ITask deleteCustomSound(List<SoundFileId> list, IResultCallback callback);

    String getAccountByType(AccountTypeEnum accountTypeEnum);

    List<AccountBean> getAccountList();

    ITask getAccountVerifyCode(String account, AccountTypeEnum accountType, VerifyCodeTypeEnum verifyCodeTypeEnum, VerifyCodePlatEnum verifyCodePlatEnum, IResultCallback callback);

    String getAdvertInfoByPstId(int id);

    /**
     * The two overloads differ only in the language: this one leaves LanguageEnum out, and the
     * next one takes it.
     */
    ITask getAppNetUnitList(IGetNetUnitListListener callback);

    ITask getAppNetUnitList(LanguageEnum lang, IGetNetUnitListListener callback);

    /**
     * Returns the list to the caller, where getAppNetUnitList reports it through an
     * IGetNetUnitListListener instead.
     */
    List<NetUnitBean> getAppNetUnitListSync();

    /**
     * Paired with the next overload, which also takes a LanguageEnum; both report through
     * IGetCloudSoundListCallBack.
     */
    ITask getCloudSoundList(IGetCloudSoundListCallBack callback);

    ITask getCloudSoundList(LanguageEnum languageType, IGetCloudSoundListCallBack callback);

    String getCurrAccount();

    ITask getDeviceBindCode(int deviceType, String deviceId, IGetBindCodeCallback callback);

    ITask getDeviceInstallGuide(String deviceType, LanguageEnum language, IGetDeviceInstallGuideListener callback);

    ITask getDeviceNetUnitList(String deviceType, LanguageEnum language, IGetNetUnitListListener callback);

    ITask getDidByLicense(String license, IGetDidByLicenseCallback callback);

    DomainHostInfo getDomainHostInfo();

    String getNickName();

    ITask getPassTokenSuccess(IGetPaasAccessTokenCallback callback);

    ITask getSupportAccountType(String country, IGetAccountTypeListCallback callback);

    String getUserAccountByUserId(String userId);

    String getUserId();

    ITask getUserIdByAccount(String account, AccountTypeEnum accountType, IGetUserIdCallback callback);

    String getUserToken();

    String getWebUrlByType(WEBUrlTypeEnum wEBUrlTypeEnum);

    ITask getWechatCurrentStatus(IWeChatCurStatusCallback callback);

    ITask getWechatQRCode(String deviceId, IWeChatQRCodeCallback callback);

    boolean isLogin();

    ITask loginByAccount(String account, AccountTypeEnum accountType, String password, IResultCallback callback);

    ITask loginByThirdWithUserId(String source, String userId, IResultCallback callback);

    ITask logoutWithSuccess(IResultCallback callback);

    ITask mergeAccount(String account, IMergeAccountCallback callback);

    ITask modifyCloudSoundInfo(String soundName, String soundId, IResultCallback callback);

    ITask modifyPassword(String oldPwd, String newPwd, IResultCallback callback);

    ITask queryDeviceStatusById(IDTypeEnum idType, String id, IQueryDeviceStatusListener callback);

    ITask registerAccountWithEmail(String email, String code, IResultCallback callback);

    ITask registerByAccount(String account, AccountTypeEnum accountType, String verifyCode, String password, VerifyCodePlatEnum verifyCodePlatEnum, IResultCallback callback);

    ITask resetPasswordWithAccount(String account, AccountTypeEnum accountType, String password, String verifyCode, VerifyCodePlatEnum verifyCodePlatEnum, IResultCallback callback);

    void retrySetPaasToken();

    void setCountryCode(String code);

    /**
     * One overload takes a PushInfoBean. The other takes the token, push platform, language,
     * package name, callback URL and access id as separate arguments.
     */
    ITask setPushToken(PushInfoBean pushInfoBean, IResultCallback callback);

    ITask setPushToken(String token, PushPlatformEnum pushPlatformEnum, LanguageEnum languageType, String packageName, String callbackUrl, String accessId, IResultCallback callback);

    ITask setUserInIotBuss(ModuleTypeEnum moduleTypeEnum, int code, String value, IResultCallback callback);

    ITask setWechatPushFlag(int isEnable, IResultCallback callback);

    ITask updateUserName(String nickname, IResultCallback callback);

    /**
     * Reports through IUploadFileCallback rather than IResultCallback, as uploadLogToServer does.
     */
    ITask uploadCustomSoundFile(int soundType, String soundName, String uploadFilePath, IUploadFileCallback callback);

    ITask uploadLogToServer(String fileName, String filePath, IUploadFileCallback callback);

    /**
     * The single instance lives in $$INSTANCE and the constructor is private. Every read and write
     * goes straight to the static fields.
     */
    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();
        /**
         * Both fields are public and static, so code can assign them directly or through the
         * setters, and every caller sees the same value.
         */
        public static String paasAddress;
        public static String paasToken;

        static {
            // Both fields start as the same empty string, so the getters return a non-null value
            // until a setter stores something else.
            String empty = "";
            paasToken = empty;
            paasAddress = empty;
        }

        private Companion() {
        }

        public final String getPaasAddress() {
            return paasAddress;
        }

        public final String getPaasToken() {
            return paasToken;
        }

        /**
         * Stores the argument as given, null included, with no check or trimming; the same holds
         * for setPaasToken.
         */
        public final void setPaasAddress(String address) {
            paasAddress = address;
        }

        public final void setPaasToken(String token) {
            paasToken = token;
        }
    }
}
