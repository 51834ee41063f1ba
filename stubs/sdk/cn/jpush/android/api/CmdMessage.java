/*
 * Stand-in for JPush's cn.jpush.android.api.CmdMessage, written from this app's call sites only: the
 * app only logs it.
 */
package cn.jpush.android.api;

public class CmdMessage {
}
