/*
 * Stand-in for Honor push's com.hihonor.push.sdk.HonorPushDataMsg, written from this app's call sites
 * only: the app reads nothing from it.
 */
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
}
