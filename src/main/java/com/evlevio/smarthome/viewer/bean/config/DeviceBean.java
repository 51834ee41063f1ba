/*
 * Describes a device for the viewer, covering OS and device type, language, protocol version,
 * session limit, reboot and time-sync settings, identity and licence strings, config checksums,
 * wake ability and SIM cards. Fields are private and have no setters, so the parcel constructor is
 * the only way to fill them. A bean from the no-arg constructor keeps zeros and nulls. Type-like
 * fields are kept as raw int codes and mapped to enums on each getter call. writeToParcel and the
 * parcel constructor must list every field in the same order for data to survive a Parcel round
 * trip.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.OSTypeEnum;

import java.util.List;

public class DeviceBean implements Parcelable, Cloneable {

    /**
     * Kept as the raw int code so it parcels as a plain int. getOsType maps it through OSTypeEnum
     * on each call, and deviceType works the same way through DeviceTypeEnum.
     */
    private int osType; // 系统类型   OSTypeEnum
    private int deviceType;  // 设备类型   DeviceTypeEnum
    private int language; // 语言类型
    private int sdkVersion; // 协议版本号
    private int maxSessionCount; //  最大会话数
    /**
     * Only the value 1 counts as supported in getSupportCloudFlag. The values 0, 2 and -1 all read
     * as false.
     */
    private int supportCloudFlag;// 是否支持云存储, 1-支持
    private int rebootFlag;// 重起标识
    private String rebootTime;// 重启时间
    private int dstUseFlag;// 夏时令
    private int autoSyncGmFlag;// 自动同步标识
    private int timeMode;// 校时模式
    private String dstArea;// 时区描述
    private String dst;// 时区
    private String deviceVersion;// 版本号
    /**
     * Deprecated, but still written and read in the parcel at its fixed position. Removing it from
     * only one side would shift every field after it.
     */
    @Deprecated
    private String deviceName;// 设备名称
    private String companyId; // 公司id
    private String appId; // app id
    private String license;// 授权码
    private String thirdSn; // 第三方序列号
    private String deviceId; // 设备id
    private String deviceModel; // 模型id
    private int chanId;
    private String orderId;// 订单号
    private String configMd5;// 设备软件配置参数md5
    private String hardConfigMd5;// 硬件录像配置参数md5
    private int humanFrameSwitch; // 人体框显示开关
    /**
     * Raw code for getAwakeAbility, parceled as an int like the other enum-backed fields.
     */
    private int awakeAbility; // 唤醒能力   AwakeAbilityEnum
    private String simCard; // SIM卡号
    /**
     * May be null. writeTypedList and createTypedArrayList carry a null list through the parcel as
     * null.
     */
    private List<SimBean> simList; // SIM卡列表
    private int workSimSlotId; // 当前工作卡槽

    public String getAppId() {
        return appId;
    }

    public int getAutoSyncGmFlag() {
        return autoSyncGmFlag;
    }

    public int getChanId() {
        return chanId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getConfigMd5() {
        return configMd5;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * Converts on every call, so the stored int is never changed. How codes outside the enum map
     * is decided by DeviceTypeEnum.valueOfInt.
     */
    public DeviceTypeEnum getDeviceType() {
        return DeviceTypeEnum.valueOfInt(deviceType);
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getDst() {
        return dst;
    }

    public String getDstArea() {
        return dstArea;
    }

    public String getHardConfigMd5() {
        return hardConfigMd5;
    }

    public int getHumanFrameSwitch() {
        return humanFrameSwitch;
    }

    /**
     * Converted from the stored int each call; unknown codes give NOT_SUPPORT.
     */
    public AwakeAbilityEnum getAwakeAbility() {
        return AwakeAbilityEnum.valueOfInt(awakeAbility);
    }

    public String getSimCard() {
        return simCard;
    }

    public List<SimBean> getSimList() {
        return simList;
    }

    public int getLanguage() {
        return language;
    }

    public String getLicense() {
        return license;
    }

    public int getMaxSessionCount() {
        return maxSessionCount;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Same on-demand conversion as getDeviceType, using OSTypeEnum.valueOfInt.
     */
    public OSTypeEnum getOsType() {
        return OSTypeEnum.valueOfInt(osType);
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    /**
     * Converts the stored code to a boolean. For example, 1 gives true and 0 gives false, and so
     * does any other value.
     */
    public boolean getSupportCloudFlag() {
        return supportCloudFlag == 1;
    }

    public String getThirdSn() {
        return thirdSn;
    }

    public int getTimeMode() {
        return timeMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all fields in one fixed sequence that the parcel constructor mirrors line for line.
     * When adding a field, put it at the same position in both methods, or later reads will take
     * an int where a string was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.osType);
        dest.writeInt(this.deviceType);
        dest.writeInt(this.language);
        dest.writeInt(this.sdkVersion);
        dest.writeInt(this.maxSessionCount);
        dest.writeInt(this.supportCloudFlag);
        dest.writeInt(this.rebootFlag);
        dest.writeString(this.rebootTime);
        dest.writeInt(this.dstUseFlag);
        dest.writeInt(this.autoSyncGmFlag);
        dest.writeInt(this.timeMode);
        dest.writeString(this.dstArea);
        dest.writeString(this.dst);
        dest.writeString(this.deviceVersion);
        dest.writeString(this.deviceName);
        dest.writeString(this.companyId);
        dest.writeString(this.appId);
        dest.writeString(this.license);
        dest.writeString(this.thirdSn);
        dest.writeString(this.deviceId);
        dest.writeString(this.deviceModel);
        dest.writeInt(this.chanId);
        dest.writeString(this.orderId);
        dest.writeString(this.configMd5);
        dest.writeString(this.hardConfigMd5);
        dest.writeInt(this.humanFrameSwitch);
        dest.writeInt(this.awakeAbility);
        dest.writeString(this.simCard);
        // SimBean elements are written through their own writeToParcel. A null list is written
        // with a -1 length so it can be read back as null.
        dest.writeTypedList(this.simList);
        dest.writeInt(this.workSimSlotId);
    }

    /**
     * Leaves all ints at 0 and all strings and the SIM list null. Any getter for an enum therefore
     * maps code 0.
     */
    public DeviceBean() {
    }

    /**
     * Reads in exactly writeToParcel's order. This is the only place that fills the fields of a
     * parcelled device.
     */
    protected DeviceBean(Parcel in) {
        this.osType = in.readInt();
        this.deviceType = in.readInt();
        this.language = in.readInt();
        this.sdkVersion = in.readInt();
        this.maxSessionCount = in.readInt();
        this.supportCloudFlag = in.readInt();
        this.rebootFlag = in.readInt();
        this.rebootTime = in.readString();
        this.dstUseFlag = in.readInt();
        this.autoSyncGmFlag = in.readInt();
        this.timeMode = in.readInt();
        this.dstArea = in.readString();
        this.dst = in.readString();
        this.deviceVersion = in.readString();
        this.deviceName = in.readString();
        this.companyId = in.readString();
        this.appId = in.readString();
        this.license = in.readString();
        this.thirdSn = in.readString();
        this.deviceId = in.readString();
        this.deviceModel = in.readString();
        this.chanId = in.readInt();
        this.orderId = in.readString();
        this.configMd5 = in.readString();
        this.hardConfigMd5 = in.readString();
        this.humanFrameSwitch = in.readInt();
        this.awakeAbility = in.readInt();
        this.simCard = in.readString();
        this.simList = in.createTypedArrayList(SimBean.CREATOR);
        this.workSimSlotId = in.readInt();
    }

    /**
     * Android unparcels through this public static field named CREATOR, so it must keep that name
     * and type.
     */
    public static final Parcelable.Creator<DeviceBean> CREATOR = new Parcelable.Creator<DeviceBean>() {
        @Override
        public DeviceBean createFromParcel(Parcel source) {
            return new DeviceBean(source);
        }

        @Override
        public DeviceBean[] newArray(int size) {
            return new DeviceBean[size];
        }
    };
}
