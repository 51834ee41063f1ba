/*
 * Stand-in for JPush's cn.jpush.android.api.CustomMessage (a pass-through "custom" message), written
 * from this app's call sites only: the app reads the extra field.
 */
package cn.jpush.android.api;

public class CustomMessage {
    public String extra;
}
