/*
 * Stand-in for MobSDK SMSSDK's cn.smssdk.EventHandler, written from this app's call sites only: the
 * app subclasses it and SMSSDK calls afterEvent(event, result, data) on the main thread.
 */
package cn.smssdk;

public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
