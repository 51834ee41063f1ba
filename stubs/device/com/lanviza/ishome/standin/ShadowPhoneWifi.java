package com.lanviza.ishome.standin;

import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

import java.nio.charset.StandardCharsets;

/**
 * Stands in for the phone's one Wi-Fi radio: the network it is joined to (name and gateway) and
 * whether Wi-Fi is on, reported alike by every WifiManager the app's contexts hand out, as
 * Android's single Wi-Fi service does (Robolectric's own shadow keeps a state per WifiManager
 * instance, so an activity would not see what the application context sees). A test joins the
 * phone to a network with {@link #join}, or to a camera's pairing hotspot with
 * {@link #joinHotspot} as the user does in the system Wi-Fi settings. Otherwise Robolectric's
 * WifiManager shadow as is. {@link CameraPlatformRule} resets it around each test.
 */
@Implements(WifiManager.class)
public class ShadowPhoneWifi extends ShadowWifiManager {

    private static String ssid;
    private static String gateway;
    private static boolean on = true;

    /** The phone joins this network, its router at gatewayAddress (dotted IPv4). */
    public static synchronized void join(String networkName, String gatewayAddress) {
        ssid = networkName;
        gateway = gatewayAddress;
        on = true;
    }

    /** The phone joins the pairing hotspot the camera serves (the camera is the gateway). */
    public static void joinHotspot(PlatformDevice camera) {
        join(camera.getHotspotSsid(), camera.getHotspotAddress());
    }

    /** Wi-Fi on, joined to no network. */
    public static synchronized void reset() {
        ssid = null;
        gateway = null;
        on = true;
    }

    @Implementation
    @Override
    protected WifiInfo getConnectionInfo() {
        String name;
        synchronized (ShadowPhoneWifi.class) {
            name = on ? ssid : null;
        }
        WifiInfo.Builder info = new WifiInfo.Builder();
        if (name != null) {
            info.setSsid(name.getBytes(StandardCharsets.UTF_8));
        }
        return info.build();
    }

    @Implementation
    @Override
    protected DhcpInfo getDhcpInfo() {
        DhcpInfo dhcp = new DhcpInfo();
        synchronized (ShadowPhoneWifi.class) {
            if (on && gateway != null) {
                // DhcpInfo holds addresses with the first byte lowest, as the platform does
                String[] parts = gateway.split("\\.");
                dhcp.gateway = Integer.parseInt(parts[0]) | Integer.parseInt(parts[1]) << 8
                        | Integer.parseInt(parts[2]) << 16 | Integer.parseInt(parts[3]) << 24;
            }
        }
        return dhcp;
    }

    @Implementation
    @Override
    protected boolean isWifiEnabled() {
        synchronized (ShadowPhoneWifi.class) {
            return on;
        }
    }

    @Implementation
    @Override
    protected boolean setWifiEnabled(boolean enabled) {
        synchronized (ShadowPhoneWifi.class) {
            on = enabled;
        }
        return true;
    }
}
