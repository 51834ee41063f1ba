/*
 * Account, group and bind calls pass straight to CameraPlatform and return its result, some with
 * arguments dropped: push type and app keys, device coordinates, group remarks and the net-unit
 * type. setWeChatPushFlag ignores its arguments and returns userCommand(true). The WeChat status
 * query, the WeChat QR code query and the log upload answer by themselves. Each takes the
 * platform's next request id, passes LibraryThread.answer a canned callback for it, and returns
 * that id. The callbacks are push closed, a link built from web page 0 plus the scene, or a new
 * log file name. init and destroy return success, and getAdvertInfoByID gives an empty string.
 */
package com.lanviza.ishome.standin;

import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.WeChatPushStatusEnum;
import com.hm.saas.bean.DomainHostInfo;
import com.hm.saas.bean.NetUnitBean;
import com.hm.saas.nativeimpl.NativeUser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * Stands in for the native side of com.hm.saas.nativeimpl.NativeUser (accounts, sessions, groups
 * and bind codes on the vendor's cloud): answered by {@link CameraPlatform}.
 */
@Implements(NativeUser.class)
public class ShadowNativeUser {

    private static CameraPlatform p() {
        return CameraPlatform.get();
    }

    @Implementation
    protected int init() {
        return ErrorEnum.SUCCESS.intValue();
    }

    @Implementation
    protected int destroy() {
        return ErrorEnum.SUCCESS.intValue();
    }

    // ---- accounts

    @Implementation
    protected int getAccountVerifyCode(int accountType, String account, int codeType, int languageType) {
        return p().getAccountVerifyCode(accountType, account, codeType, languageType);
    }

    @Implementation
    protected int registerAccount(int accountType, String account, String password, String verifyCode, int codeType) {
        return p().registerAccount(accountType, account, password, verifyCode, codeType);
    }

    @Implementation
    protected int loginByAccount(int accountType, String account, String password) {
        return p().loginByAccount(accountType, account, password);
    }

    @Implementation
    protected int loginByUserToken(String userId, String userToken) {
        return p().loginByUserToken(userId, userToken);
    }

    @Implementation
    protected int logout() {
        return p().logout();
    }

    @Implementation
    protected int retrieveAccountPassword(int accountType, String account, String newPassword, String verifyCode, int codeType) {
        return p().retrieveAccountPassword(accountType, account, newPassword, verifyCode, codeType);
    }

    @Implementation
    protected int modifyPassword(String oldPassword, String newPassword) {
        return p().modifyPassword(oldPassword, newPassword);
    }

    @Implementation
    protected int deleteAccount() {
        return p().deleteAccount();
    }

    @Implementation
    protected int bindAccount(int accountType, String account, String verifyCode, int codeType, int bindType) {
        return p().bindAccount(accountType, account, verifyCode, codeType, bindType);
    }

    @Implementation
    protected int mergeAccount(String account) {
        return p().mergeAccount(account);
    }

    @Implementation
    protected int getUserInfoByAccount(int accountType, String account) {
        return p().getUserInfoByAccount(accountType, account);
    }

    @Implementation
    protected int getPaasPlatAccessToken() {
        return p().getPaasPlatAccessToken();
    }

    @Implementation
    protected int getDomainAddrs(DomainHostInfo domainHostInfo) {
        return p().getDomainAddrs(domainHostInfo);
    }

    @Implementation
    protected int getSupportAccountTypeList(String countryCode) {
        return p().getSupportAccountTypeList(countryCode);
    }

    @Implementation
    protected int getAppNetUnitList(int type) {
        return p().getNetUnitList();
    }

    @Implementation
    protected List<NetUnitBean> getAppNetUnitListSync() {
        return p().netUnits();
    }

    @Implementation
    protected int getDeviceNetUnitList(String deviceId, int type) {
        return p().getNetUnitList();
    }

    @Implementation
    protected String getWebPageUrlByType(int type) {
        return p().webPageUrl(type);
    }

    @Implementation
    protected String getAdvertInfoByID(int advertId) {
        return "";
    }

    @Implementation
    protected int setCountryCode(String countryCode) {
        synchronized (p()) {
            p().countryCode = countryCode == null ? "" : countryCode;
        }
        return ErrorEnum.SUCCESS.intValue();
    }

    @Implementation
    protected int setPushToken(int pushType, String token, String appId, String appKey, String appSecret, String extInfo) {
        return p().setPushToken(token);
    }

    @Implementation
    protected int setOwnerModuleBuss(int moduleType, int status, String extInfo) {
        return p().setOwnerModuleBuss(moduleType, status, extInfo);
    }

    @Implementation
    protected int setWeChatPushFlag(String deviceId, int flag) {
        return p().userCommand(true);
    }

    @Implementation
    protected int getWeChatCurStatus(String deviceId) {
        int reqId = p().nextRequestId();
        LibraryThread.answer(reqId, "onGetWeChatStatus", reqId, deviceId, WeChatPushStatusEnum.CLOSE.intValue(), "",
                ErrorEnum.SUCCESS.intValue());
        return reqId;
    }

    @Implementation
    protected int getWeChatQRCode(String deviceId, String scene) {
        int reqId = p().nextRequestId();
        LibraryThread.answer(reqId, "onGetWeChatQRCode", reqId, deviceId, p().webPageUrl(0) + "?scene=" + scene, 300,
                ErrorEnum.SUCCESS.intValue());
        return reqId;
    }

    @Implementation
    protected int upLoadLogToServer(String filePath, String description) {
        int reqId = p().nextRequestId();
        LibraryThread.answer(reqId, "onUploadFile", reqId, p().newFileName("log", ""), ErrorEnum.SUCCESS.intValue());
        return reqId;
    }

    // ---- groups

    @Implementation
    protected int createGroup(String groupName, String groupDesc, String extInfo) {
        // HMGroupManager passes (parent group id, name, description)
        return p().createGroup(groupName, groupDesc, extInfo);
    }

    @Implementation
    protected int setGroupInfo(String groupId, String groupName, String groupDesc) {
        return p().setGroupInfo(groupId, groupName, groupDesc);
    }

    @Implementation
    protected int refreshGroupInfo(String groupId) {
        return p().refreshGroupInfo(groupId);
    }

    @Implementation
    protected int addDeviceToGroup(String groupId, String deviceId, String deviceName) {
        return p().addDeviceToGroup(groupId, deviceId, deviceName);
    }

    @Implementation
    protected int removeDevice(String groupId, String deviceId) {
        return p().removeDevice(groupId, deviceId);
    }

    @Implementation
    protected int setDeviceInfoInGroup(String groupId, String deviceId, String deviceName, double longitude, double latitude) {
        return p().setDeviceInfoInGroup(groupId, deviceId, deviceName);
    }

    @Implementation
    protected int addUserToGroupByAccount(String groupId, int accountType, String account, String remark) {
        return p().addUserToGroup(groupId, p().userIdOf(accountType, account));
    }

    @Implementation
    protected int addUserToGroupByUserId(String groupId, String userId, String remark) {
        return p().addUserToGroup(groupId, userId);
    }

    @Implementation
    protected int removeUserFromGroup(String groupId, String userId) {
        return p().removeUserFromGroup(groupId, userId);
    }

    @Implementation
    protected int exitGroup(String groupId) {
        return p().exitGroup(groupId);
    }

    // ---- binding cameras

    @Implementation
    protected int getDeviceBindCode(int idType, String deviceId) {
        return p().getDeviceBindCode(idType, deviceId);
    }

    @Implementation
    protected int queryDeviceIdStatus(int idType, String deviceId) {
        return p().queryDeviceIdStatus(idType, deviceId);
    }

    @Implementation
    protected int getDeviceIdByCTEI(String ctei) {
        return p().getDeviceIdByLicense(ctei);
    }
}
