/*
 * Stand-in for Huawei HMS Core's com.huawei.hms.common.ApiException, written from this app's call
 * sites only: the app catches it around HmsInstanceId.getToken.
 */
package com.huawei.hms.common;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
