/*
 * Holds one device entry as plain mutable fields plus a list of Info packages, and is marked
 * Serializable. No setter checks for null, so every reference field stays null until set. Info
 * defines equality and hashing by packageID alone. toString prints the device fields and the Info
 * list through Info.toString.
 */
package com.lanviza.ishome.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class CloudServiceDeviceBean implements Serializable {

    /**
     * Starts at 2 for every new instance until setChargeType replaces it; toString leaves this
     * field out.
     */
    private int chargeType=2;
    private String DID;
    private String deviceName;
    private String img;
    private String sareFrom;
    private String online;
    private String deviceType;
    private String sdkVersion;
    /**
     * Has no initial value, so it is null until setInfo runs, and toString then prints
     * "info=null".
     */
    private List<Info> info;

    public int getChargeType() {
        return chargeType;
    }

    public String getDID() {
        return DID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getImg() {
        return img;
    }

    public List<Info> getInfo() {
        return info;
    }

    public String getOnline() {
        return online;
    }

    public String getSareFrom() {
        return sareFrom;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public void setDID(String DID) {
        this.DID = DID;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setInfo(List<Info> info) {
        this.info = info;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public void setSareFrom(String sareFrom) {
        this.sareFrom = sareFrom;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    @Override
    public String toString() {
        return "CloudServiceDeviceBean{" +
                "DID='" + DID + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", img='" + img + '\'' +
                ", sareFrom='" + sareFrom + '\'' +
                ", online='" + online + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", info=" + info +
                '}';
    }

    /**
     * One package entry inside info. Because equals and hashCode use only packageID, two Infos
     * with the same packageID but different names or times are equal, and a HashSet keeps only the
     * first of them.
     */
    public static class Info {

        private String name, overtime, packageID;
        /**
         * Gson maps the JSON key "default" to this field, because default is a Java keyword and
         * cannot be a field name. When the key is absent, the initial "1" remains, since Info has
         * an implicit no-argument constructor that runs the initializer.
         */
        @SerializedName("default")
        private String default1 = "1";
        /**
         * Stays "0" unless a setter or the parsed data replaces it.
         */
        private String effectiveTime = "0";

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Info)) {
                return false;
            }
            Info that = (Info) obj;
            // Objects.equals treats two null packageIDs as equal, so Infos that never got one all
            // match each other.
            return Objects.equals(this.packageID, that.packageID);
        }

        public String getDefault() {
            return default1;
        }

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public String getName() {
            return name;
        }

        public String getOvertime() {
            return overtime;
        }

        public String getPackageID() {
            return packageID;
        }

        @Override
        public int hashCode() {
            // Hashes only packageID to stay consistent with equals; a null packageID hashes to 31,
            // since Objects.hash(null) is 31 * 1 + 0.
            return Objects.hash(packageID);
        }

        public void setDefault(String default1) {
            this.default1 = default1;
        }

        public void setEffectiveTime(String effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOvertime(String overtime) {
            this.overtime = overtime;
        }

        public void setPackageID(String packageID) {
            this.packageID = packageID;
        }

        @Override
        public String toString() {
            return "Info{" +
                    "name='" + name + '\'' +
                    ", overtime='" + overtime + '\'' +
                    ", packageID='" + packageID + '\'' +
                    ", default1='" + default1 + '\'' +
                    ", effectiveTime='" + effectiveTime + '\'' +
                    '}';
        }
    }
}
