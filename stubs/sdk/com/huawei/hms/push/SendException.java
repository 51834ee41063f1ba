/*
 * Stand-in for Huawei HMS push's com.huawei.hms.push.SendException (an upstream send failure),
 * written from this app's call sites only (getErrorCode, getMessage).
 */
package com.huawei.hms.push;

public class SendException extends Exception {

    private final int errorCode;

    public SendException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
