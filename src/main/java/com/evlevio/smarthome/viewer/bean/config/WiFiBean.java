package com.evlevio.smarthome.viewer.bean.config;

/**
 * A Wi-Fi network as seen by the phone or reported by a device: SSID, signal strength and band.
 */
public class WiFiBean {
    private String wifiSSID = "";
    private int signalStrength;
    private boolean is5GHZ;

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public boolean is5GHZ() {
        return is5GHZ;
    }

    public void set5GHZ(boolean is5GHZ) {
        this.is5GHZ = is5GHZ;
    }

    @Override
    public String toString() {
        return "WiFiBean{" +
                "wifiSSID='" + wifiSSID + '\'' +
                ", signalStrength=" + signalStrength +
                ", is5GHZ=" + is5GHZ +
                '}';
    }
}
