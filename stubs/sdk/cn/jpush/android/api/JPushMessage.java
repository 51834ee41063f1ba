/*
 * Stand-in for JPush's cn.jpush.android.api.JPushMessage (alias/tag/mobile-number results), written
 * from this app's call sites only: the app only hands it to the base receiver.
 */
package cn.jpush.android.api;

public class JPushMessage {
}
