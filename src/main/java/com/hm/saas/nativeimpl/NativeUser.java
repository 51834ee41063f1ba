/*
 * Exposes natively implemented account, group, device, push and service calls through the single
 * INSTANCE, and a private constructor prevents other instances. Most methods return an int whose
 * meaning is set on the native side. getAdvertInfoByID and getWebPageUrlByType return strings, and
 * getAppNetUnitListSync returns a list directly. Every method is a JNI native, so renaming one,
 * moving the class or changing a parameter type breaks its link to the native implementation.
 */
package com.hm.saas.nativeimpl;

import com.hm.saas.bean.DomainHostInfo;
import com.hm.saas.bean.NetUnitBean;

import java.util.List;

public final class NativeUser {

    public static final NativeUser INSTANCE = new NativeUser();

    private NativeUser() {
    }

    /**
     * Parameter order is group, device, name. Many methods here take several Strings in a row, so
     * swapped arguments still compile.
     */
    public final native int addDeviceToGroup(String groupId, String deviceId, String deviceName);

    public final native int addUserToGroupByAccount(String groupId, int accountType, String account, String remark);

    public final native int addUserToGroupByUserId(String groupId, String userId, String remark);

    /**
     * accountType, codeType and bindType are all plain ints, so nothing at compile time stops them
     * being passed in the wrong order.
     */
    public final native int bindAccount(int accountType, String account, String verifyCode, int codeType, int bindType);

    public final native int createGroup(String groupName, String groupDesc, String extInfo);

    public final native int deleteAccount();

    public final native int destroy();

    public final native int exitGroup(String groupId);

    public final native int getAccountVerifyCode(int accountType, String account, int codeType, int languageType);

    public final native String getAdvertInfoByID(int advertId);

    public final native int getAppNetUnitList(int type);

    /**
     * Unlike getAppNetUnitList, which takes a type and returns an int, this takes no arguments and
     * returns the list itself.
     */
    public final native List<NetUnitBean> getAppNetUnitListSync();

    public final native int getDevPaasPlatAccessToken(List<String> deviceIds);

    public final native int getDeviceBindCode(int idType, String deviceId);

    public final native int getDeviceIdByCTEI(String ctei);

    public final native int getDeviceNetUnitList(String deviceId, int type);

    public final native int getDomainAddrs(DomainHostInfo domainHostInfo);

    public final native int getPaasPlatAccessToken();

    public final native int getSupportAccountTypeList(String countryCode);

    public final native int getUserInfoByAccount(int accountType, String account);

    public final native int getWeChatCurStatus(String deviceId);

    public final native int getWeChatQRCode(String deviceId, String scene);

    public final native String getWebPageUrlByType(int type);

    public final native int init();

    public final native int loginByAccount(int accountType, String account, String password);

    public final native int loginByUserToken(String userId, String userToken);

    public final native int logout();

    public final native int mergeAccount(String account);

    /**
     * The old password comes first. Both are Strings, so a reversed call still compiles.
     */
    public final native int modifyPassword(String oldPassword, String newPassword);

    public final native int queryDeviceIdStatus(int idType, String deviceId);

    public final native int refreshGroupInfo(String groupId);

    public final native int registerAccount(int accountType, String account, String password, String verifyCode, int codeType);

    /**
     * Takes groupId before deviceId, the same order as addDeviceToGroup.
     */
    public final native int removeDevice(String groupId, String deviceId);

    public final native int removeUserFromGroup(String groupId, String userId);

    public final native int retrieveAccountPassword(int accountType, String account, String newPassword, String verifyCode, int codeType);

    public final native int setCountryCode(String countryCode);

    /**
     * Longitude comes before latitude. Both are double, so a swapped pair compiles and passes the
     * wrong coordinates.
     */
    public final native int setDeviceInfoInGroup(String groupId, String deviceId, String deviceName, double longitude, double latitude);

    public final native int setGroupInfo(String groupId, String groupName, String groupDesc);

    public final native int setOwnerModuleBuss(int moduleType, int status, String extInfo);

    public final native int setPushToken(int pushType, String token, String appId, String appKey, String appSecret, String extInfo);

    public final native int setWeChatPushFlag(String deviceId, int flag);

    public final native int upLoadLogToServer(String filePath, String description);

    public final native int userPaidNewOrder(String orderId, String productId, String payInfo);
}
