/*
 * Stand-in for MobSDK SMSSDK's cn.smssdk.wrapper.TokenVerifyResult (the data of a token check, event
 * 9), written from this app's call sites only: the app only casts to it. The stand-in sends no such
 * event, since the app starts no token check.
 */
package cn.smssdk.wrapper;

public class TokenVerifyResult {
}
