/*
 * Stand-in for Huawei HMS push's com.huawei.hms.push.RemoteMessage, written from this app's call
 * sites only: the app reads nothing from it.
 */
package com.huawei.hms.push;

public class RemoteMessage {
}
