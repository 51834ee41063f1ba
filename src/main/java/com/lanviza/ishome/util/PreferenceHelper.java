/*
 * Reads and writes app settings in the private config_pref SharedPreferences file through getPrefs
 * and getEditor, with each setter applying a single key. Per-device values append the did to a
 * fixed prefix. Several getters default to true, so those guide and message settings count as on
 * until set otherwise. getString2, getString and getDefaultString read the default
 * SharedPreferences instead, so values written by the setters here are not visible to them.
 */
package com.lanviza.ishome.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;

public abstract class PreferenceHelper {
    /**
     * Fetched on every call; the framework returns the same instance for a name within a process,
     * so repeated calls are cheap.
     */
    private static SharedPreferences getPrefs(Context context){
        return context.getSharedPreferences("config_pref", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context){
        return getPrefs(context).edit();
    }

    public static void clearAll(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        // commit writes synchronously and returns whether it succeeded, unlike the apply calls
        // elsewhere. It removes every key in config_pref, including the login account and
        // password.
        editor.clear().commit();
    }
    /**
     * The key is resolution followed directly by did with no separator, so did A1 reads
     * resolutionA1. Returns 1 when the key is unset; setResolution writes the same key.
     */
    public static int getResolution(Context context, String did) {
        SharedPreferences sharedPreferencesva = context.getSharedPreferences("config_pref", Context.MODE_PRIVATE);
        return sharedPreferencesva.getInt("resolution" + did, 1);
    }
    public static void setResolution(Context context, String did, int value) {
        SharedPreferences sharedPreferencesResolu = context.getSharedPreferences("config_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorResolu = sharedPreferencesResolu.edit();
        editorResolu.putInt("resolution" + did, value).apply();
    }


    /**
     * Stored per device under HAS_CLOSE_DEVICE followed by did, and false when unset.
     */
    public static boolean hasCloseDevice(Context context,String did){
        return getPrefs(context).getBoolean("HAS_CLOSE_DEVICE"+did,false);
    }


    public static void setHasCloseDevice(Context context,String did,boolean isClose){
        getEditor(context).putBoolean("HAS_CLOSE_DEVICE"+did,isClose).apply();
    }

    public static void setElectronGuide(Context context,boolean isOpen){
        getEditor(context).putBoolean("ELECTRON_GUIDE",isOpen).apply();
    }
    public static boolean isElectronGuideEnabled(Context context){
        return getPrefs(context).getBoolean("ELECTRON_GUIDE",true);
    }
    public static SimpleDateFormat DATE_FORMAT = new  SimpleDateFormat("yyyyMMdd");

    public static void setDoubleGuide(Context context,boolean isOpen){
        getEditor(context).putBoolean("DOUBLE_GUIDE",isOpen).apply();
    }
    public static boolean isDoubleGuideEnabled(Context context){
        return getPrefs(context).getBoolean("DOUBLE_GUIDE",true);
    }

    public static void setAlarmCall(Context context,boolean isOpen){
        getEditor(context).putBoolean("KEY_ALARM_CALLY",isOpen).apply();
    }

    public static boolean isAlarmCallEnabled(Context context){
        return getPrefs(context).getBoolean("KEY_ALARM_CALLY",false);
    }

    public static void setOutterMsg(Context context,boolean isOpen){
        getEditor(context).putBoolean("OUTTER_MSG",isOpen).apply();
    }

    public static boolean isOutterMsgEnabled(Context context){
        return getPrefs(context).getBoolean("OUTTER_MSG",true);
    }

    public static void setPassword(Context context,String password){
        getEditor(context).putString("ZASD_PWD",password).apply();
    }

    public static String getPassword(Context context){
        // Returns the empty string, not null, when no password was stored.
        return getPrefs(context).getString("ZASD_PWD","");
    }

    /**
     * Generic int setter into config_pref; getInt2 reads the value back, with 0 as the default.
     */
    public static void putInt2(Context context,String key,int value){
        getEditor(context).putInt(key,value).apply();
    }

    public static int getInt2(Context context,String key){
        return getPrefs(context).getInt(key,0);
    }

    public static void setPrivacyAccepted(Context context,boolean isAccept){
        getEditor(context).putBoolean("KEY_USER_PRIVACY",isAccept).apply();
    }

    public static boolean isPrivacyAccepted(Context context){
        return getPrefs(context).getBoolean("KEY_USER_PRIVACY",false);
    }

    public static void setGuide(Context context,boolean isOpen){
        getEditor(context).putBoolean("guide",isOpen).apply();
    }

    public static boolean isGuide(Context context){
        return getPrefs(context).getBoolean("guide",true);
    }

    public static void remove2(Context context,String key){
        getEditor(context).remove(key).apply();
    }

    public static void putBoolean2(Context context,String key,boolean value){
        getEditor(context).putBoolean(key,value).apply();
    }

    /**
     * A missing key reads as true, not the usual false.
     */
    public static boolean getBoolean2(Context context,String key){
        return getPrefs(context).getBoolean(key,true);
    }

    /**
     * Returns null when the key is absent.
     */
    public static String getString2(Context context,String key){
        return getDefaultString(context,key,null);
    }

    public static String getDefaultString(Context context,String key, String value) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, value);
    }

    /**
     * The Boolean is unboxed on the call, so a null value throws NullPointerException.
     */
    public static void setLogout(Context context,Boolean value) {
        getEditor(context).putBoolean("is_logout", value).apply();
    }

    /**
     * Stored under key_login_account; getLoginAccount and getAccount return the empty string when
     * it is unset.
     */
    public static void setLoginAccount(Context context, String account) {
        getEditor(context).putString("key_login_account", account).apply();
    }

    public static String getLoginAccount(Context context) {
        return getPrefs(context).getString("key_login_account", "");
    }

    /**
     * remove, getAccount and getString only forward to remove2, getLoginAccount and getString2.
     */
    public static void remove(Context context, String key) {
        remove2(context, key);
    }

    public static String getAccount(Context context) {
        return getLoginAccount(context);
    }

    public static String getString(Context context, String key) {
        return getString2(context, key);
    }
}
