/*
 * Holds one purchased charge package, as fields set one by one through setters. Time strings are
 * turned into epoch stamps by reading them in the GMT+0 zone. Stored int codes for type, pay mode
 * and status are mapped to enums each time a getter is called. `getLeftDay` computes its result
 * from the current time and the expiry stamp, and writes it to the log on every call.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.ChargePackageTypeEnum;
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum;
import com.evlevio.smarthome.viewer.constant.EnumUtils;
import com.evlevio.smarthome.viewer.constant.PayModeTypeEnum;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.hm.utils.HmLogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class ChargePackageBean implements Cloneable {
    private String activeTime;//开通时间
    private int autoPayFlag;//是否自动续费
    private String buyTime;//购买时间
    private List<String> deviceList;//设备列表
    private int duration;//购买时长
    private List<EventIdBean> eventIdList;//事件类型列表
    private String expireTime;//到期时间
    private int leftDay = 0;//剩余时间(天)
    private String orderId;//订单号
    private String packageName;//套餐名称
    private int pckType;//套餐类型
    private int status;//状态
    private int packageId;//套餐ID
    private String packageBuyUID;
    private String packageBuyAccout;
    private int dayExpireFlag;//天套餐是否已过期
    private int eventExpireFlag;//事件套餐是否已过期
    private int defaultOpenFlag;   //是否默认开通
    private String history;
    // 通用字段
    private int poId;
    private int payMode;

    /**
     * `super.clone` shares every reference field with the original. Only `deviceList` gets its own
     * copy, so adding or removing devices on the copy leaves the original untouched, while
     * `eventIdList` stays shared.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        ChargePackageBean cp = (ChargePackageBean) super.clone();
        // `deviceList` must be set before cloning, since `new ArrayList<>(null)` throws
        // NullPointerException.
        cp.setDeviceList(new ArrayList<>(this.deviceList));
        return cp;
    }

    public String getActiveTime() {
        return activeTime;
    }

    /**
     * The stored string is read as a GMT+0 time by `ZJUtil.dateToStamp`; the buy and expire stamps
     * below use the same zone.
     */
    public long getActiveTimeStamp() {
     return ZJUtil.dateToStamp(activeTime, TimeZone.getTimeZone("GMT+0"));
    }

    public int getAutoPayFlag() {
        return autoPayFlag;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public long getBuyTimeStamp() {
        return ZJUtil.dateToStamp(buyTime, TimeZone.getTimeZone("GMT+0"));
    }

    public int getDayExpireFlag() {
        return dayExpireFlag;
    }

    public int getDefaultOpenFlag() {
        return defaultOpenFlag;
    }

    public List<String> getDeviceList() {
        return deviceList;
    }

    public int getDuration() {
        return duration;
    }

    public int getEventExpireFlag() {
        return eventExpireFlag;
    }

    public List<EventIdBean> getEventIdList() {
        return eventIdList;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public long getExpireTimeStamp() {
        return ZJUtil.dateToStamp(expireTime, TimeZone.getTimeZone("GMT+0"));
    }

    public String getHistory() {
        return history;
    }

    /**
     * The difference is the current GMT+0 stamp minus the expiry stamp. The result is -1 unless
     * that difference is positive.
     */
    public long getLeftDay() {
        // `diff` is a double, so the division below keeps its fraction and `ceil` can round it up,
        // instead of working on a value already cut off by long division.
        double diff = ZJUtil.getCurStamp(TimeZone.getTimeZone("GMT+0")) - getExpireTimeStamp();
        long leftDay = -1;
        if (diff > 0) {
            // The divisor 24*60*60*1000 is 86,400,000, one day in milliseconds, and any part of a
            // day counts as a whole day. For example, a difference of 90,000,000 gives about 1.04,
            // which `ceil` rounds to 2.
            leftDay = (long) Math.ceil(diff / (24*60*60*1000));
        }
        // Logs on every call, so calling this in a loop or a list adapter writes one log line each
        // time.
        HmLogUtils.INSTANCE.d("HmTest", "leftDay:" + leftDay);
        return leftDay;
    }

    public String getOrderId() {
        return orderId;
    }


    public String getPackageBuyAccout() {
        return packageBuyAccout;
    }

    public String getPackageBuyUID() {
        return packageBuyUID;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * The mapping is done by `EnumUtils` on every call; only the raw `pckType` int is stored.
     */
    public ChargePackageTypeEnum getPackageType() {
        return EnumUtils.INSTANCE.chargePckTypeOfInt(pckType);
    }

    public int getPayMode() {
        return payMode;
    }

    public PayModeTypeEnum getPayModeType() {
        return EnumUtils.INSTANCE.payModeOfInt(payMode);
    }

    public int getPckType() {
        return pckType;
    }

    public int getPoId() {
        return poId;
    }

    /**
     * `setStatus` stores any int, and `setStatusEnum` stores an enum's int value. This getter
     * turns that int back through `ChargeStatusEnum.valueOfInt`.
     */
    public ChargeStatusEnum getStatus() {
        return ChargeStatusEnum.valueOfInt(status);
    }

    /**
     * Any non-zero `autoPayFlag` counts as auto-renewal, not just 1.
     */
    public boolean isAutoPayFlag() {
        return autoPayFlag != 0;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public void setAutoPayFlag(int autoPayFlag) {
        this.autoPayFlag = autoPayFlag;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public void setDeviceList(List<String> deviceList) {
        this.deviceList = deviceList;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEventIdList(List<EventIdBean> eventIdList) {
        this.eventIdList = eventIdList;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public void setPckType(int pckType) {
        this.pckType = pckType;
    }

    public void setPoId(int poId) {
        this.poId = poId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    /**
     * Stores the enum's int code, so `getStatus` reads it back through `valueOfInt`. A null
     * argument throws NullPointerException.
     */
    public void setStatusEnum(ChargeStatusEnum status) {
        this.status = status.intValue();
    }
    @Override
    public String toString() {
        return "ChargePackageBean{" +
                "status=" + status +
                ", duration=" + duration +
                ", packageId=" + packageId +
                ", poId=" + poId +
                ", payMode=" + payMode +
                ", autoPayFlag=" + autoPayFlag +
                ", buyTime='" + buyTime + '\'' +
                ", activeTime='" + activeTime + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", orderId='" + orderId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", pckType=" + pckType +
                ", packageBuyUID='" + packageBuyUID + '\'' +
                ", packageBuyAccout='" + packageBuyAccout + '\'' +
                ", eventIdList=" + eventIdList +
                '}';
    }

}
