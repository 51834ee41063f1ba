package com.lanviza.ishome.util;

import android.content.Context;
import android.text.TextUtils;

import com.lanviza.ishome.bean.Device;

import java.util.ArrayList;
import java.util.List;

public abstract class DeviceListCache {
    public static String readStringPref(String key, Context ctx) {
        FileCache cacheDir = FileCache.getInstance(ctx);
        return cacheDir.getAsString(key);
    }

    /**
     * Keyed per login account, e.g. account "u1" reads "u1ZASD_DEVICE_LIST". Returns an empty
     * list, never null, when nothing is stored.
     */
    public static List<Device> loadDeviceList(Context ctx){
        List<Device> deviceList = new ArrayList<>();
        String loginAccount = PreferenceHelper.getLoginAccount(ctx);
        String deviceListJsonStr = readStringPref(loginAccount + "ZASD_DEVICE_LIST", ctx);
        if (!TextUtils.isEmpty(deviceListJsonStr)) {
            deviceList.addAll(JsonUtils.fromJsonArray(deviceListJsonStr, Device.class));
        }
        return deviceList;
    }

    public static void writeStringPref(final String data, final String key, final Context ctx) {
        FileCache fileCache = FileCache.getInstance(ctx);
        fileCache.put(key, data);
    }

    public static void saveDeviceList(final Context ctx, List<Device> deviceList) {
        try {
            // An empty list is stored too, so a removed last device leaves the cache as well.
            if (deviceList == null) {
                return;
            }
            // Serialized on the calling thread; only the write runs on the pool.
            final String jsonStr = JsonUtils.toJson(deviceList);
            final String account = PreferenceHelper.getLoginAccount(ctx);
            ThreadPoolHelper.execute(new Runnable() {
                @Override
                public void run() {
                    // The account is read at call time, not when the task runs, so a login change
                    // in between still stores the list under the original account.
                    String deviceJsonStrKey = account + "ZASD_DEVICE_LIST";
                    writeStringPref(jsonStr, deviceJsonStrKey, ctx);
                }
            });
        } catch (Exception e) {
        }
    }
}
