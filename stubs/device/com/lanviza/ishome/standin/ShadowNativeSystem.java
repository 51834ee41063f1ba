/*
 * Start-up and network type go to CameraPlatform; sdkDebugFlag is ignored. The other setters store
 * their value in the platform's fields under a lock on that object, with null strings kept as
 * empty. destroy returns success without acting.
 */
package com.lanviza.ishome.standin;

import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.hm.pass.nativeimpl.NativeSystem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native side of com.hm.pass.nativeimpl.NativeSystem (SDK start-up and settings
 * of the vendor camera library): answered by {@link CameraPlatform}.
 */
@Implements(NativeSystem.class)
public class ShadowNativeSystem {

    private static CameraPlatform p() {
        return CameraPlatform.get();
    }

    @Implementation
    protected int init(String acAddress, String maAddress) {
        return p().systemInit(acAddress, maAddress);
    }

    @Implementation
    protected int destroy() {
        return ErrorEnum.SUCCESS.intValue();
    }

    @Implementation
    protected int start(boolean sdkDebugFlag) {
        return p().systemStart();
    }

    @Implementation
    protected int setNetWorkType(int state) {
        return p().setNetworkType(state);
    }

    @Implementation
    protected int setLanguage(int language) {
        synchronized (p()) {
            p().language = language;
        }
        return ErrorEnum.SUCCESS.intValue();
    }

    @Implementation
    protected int setAuthInfo(String openId, String authInfo) {
        synchronized (p()) {
            p().companyId = openId == null ? "" : openId;
            p().appId = authInfo == null ? "" : authInfo;
        }
        return ErrorEnum.SUCCESS.intValue();
    }

    @Implementation
    protected int setAccessToken(String token) {
        synchronized (p()) {
            p().accessToken = token == null ? "" : token;
        }
        return ErrorEnum.SUCCESS.intValue();
    }

    @Implementation
    protected int setPaasTokenType(int state) {
        synchronized (p()) {
            p().paasTokenType = state;
        }
        return ErrorEnum.SUCCESS.intValue();
    }

    @Implementation
    protected String getSaasSignAddress() {
        synchronized (p()) {
            return p().saasAddress;
        }
    }

    @Implementation
    protected int setPassSignAddress(String passSignAddress) {
        synchronized (p()) {
            p().paasAddress = passSignAddress == null ? "" : passSignAddress;
        }
        return ErrorEnum.SUCCESS.intValue();
    }

    @Implementation
    protected int setSassSignAddress(String sassSignAddress) {
        synchronized (p()) {
            p().saasAddress = sassSignAddress == null ? "" : sassSignAddress;
        }
        return ErrorEnum.SUCCESS.intValue();
    }
}
