package com.lanviza.ishome.util;

import android.Manifest;

import java.util.regex.Pattern;

/**
 * 常量类，硬编码常量
 */
public abstract class AppConstants {

    public static final Long TIMEOUT_SHORT = 8000L;

    public static final Long TIMEOUT_LONG = 10000L;

    public static final Long RETRY_INTERVAL = 1000L;

    /**
     * Matches only a bare 11-digit number starting with 1: a listed two-digit prefix, then 8 more
     * digits. A country code, spaces or dashes fail.
     */
    public static final Pattern PHONE_PATTERN = Pattern.compile("^((13[0-9])|(14[0,1,4-9])|(15[0-3,5-9])|(16[2,5,6,7])|(17[0-8])|(18[0-9])|(19[0-3,5-9]))\\d{8}$");
    public static final Pattern PASSWORD_PATTERN = Pattern.compile("^(?![\\d]+$)(?![a-z]+$)(?![A-Z]+$)(?![~!@#$%^&*.]+$)[\\da-zA-z~!@#$%^&*.]{6,16}${6,}$");
    /**
     * Matches resultStatus= followed by one brace block. The block may not itself contain a
     * closing brace.
     */
    public static final Pattern RESULT_STATUS_PATTERN = Pattern.compile("resultStatus=\\{([^}])*\\}");
    /**
     * Fields must come in exactly this order: f, d (a single digit), w and u (digits), p, then s
     * with at least ten letters or digits. Any other order or character fails.
     */
    public static final Pattern PAY_PARAMS_PATTERN = Pattern.compile("^(f)=([0-9a-zA-Z])+&(d)=(\\d)&(w)=([0-9])+&(u)=([0-9])+&(p)=([0-9a-zA-Z])+&(s)=([0-9a-zA-Z]){10,}$");
    /**
     * Same layout as PAY_PARAMS_PATTERN, with b in the place of p.
     */
    public static final Pattern BIND_PARAMS_PATTERN = Pattern.compile("^(f)=([0-9a-zA-Z])+&(d)=(\\d)&(w)=([0-9])+&(u)=([0-9])+&(b)=([0-9a-zA-Z])+&(s)=([0-9a-zA-Z]){10,}$");

    /**
     * EventBean KEY
     */
    public static String eventBeanKey = "eventBean";

    /**
     * 设备名称
     */
    public static String deviceNameKey = "devicename";

    /**
     * 设备图片
     */
    public static String deviceImageNameKey = "deviceimagename";

    /**
     * 相机权限
     */
    public static String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    /**
     * 定位权限
     */
    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * The location set plus the two Bluetooth runtime permissions. These two constants exist only
     * from Android 12 (API 31).
     */
    public static final String[] LOCATION_BLUETOOTH_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN
    };

    /**
     * 定位权限
     */
    public static final String[] LOCATION_SCAN_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * 录音权限
     */
    public static final String[] AUDIO_PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * 存储权限
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 通讯录
     */
    public static final String[] CONTACTS_PERMISSIONS = new String[]{
            Manifest.permission.READ_CONTACTS
    };
}
