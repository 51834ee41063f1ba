/*
 * Stand-in for Huawei HMS push's com.huawei.hms.aaid.HmsInstanceId, written from this app's call
 * sites only (getInstance, getToken). getToken answers this install's push token.
 */
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {

    private static final HmsInstanceId instance = new HmsInstanceId();

    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static HmsInstanceId getInstance(Context context) {
        return instance;
    }

    public String getToken(String appId, String scope) throws ApiException {
        return token;
    }
}
