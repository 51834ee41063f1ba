/*
 * Holds one device's event-notification settings and syncs them with the SDK's inner IoT record of
 * type EVENT. initData reads that record and decodes its JSON business string into openFlag and
 * pushInternal, and callers then change those fields through the setters. saveNotice first wakes
 * the device, then writes the fields back as JSON; on success it calls initData again, so the
 * fields match the stored record before the caller's callback runs. initData should run before
 * saveNotice, because the write uses the IoT id from the record that initData loaded.
 */
package com.hm.pass.utils;

import com.evlevio.smarthome.viewer.api.IHMIOTManager;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.PushTypeEnum;
import com.evlevio.smarthome.viewer.util.DeviceLowPowerAwakeHelper;
import com.google.gson.Gson;
import com.hm.HmSdk;

public final class DeviceNoticeHelper {
    private final String deviceId;
    private boolean openFlag;
    private int pushInternal;
    private boolean supportNotice;
    private InnerIoTBean eventIotInfo;
    private final DeviceLowPowerAwakeHelper awakeHelper;

    public final boolean getOpenFlag() {
        return this.openFlag;
    }

    public final void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public final int getPushInternal() {
        return this.pushInternal;
    }

    public final void setPushInternal(int pushInternal) {
        this.pushInternal = pushInternal;
    }

    public final boolean getSupportNotice() {
        return this.supportNotice;
    }

    public final void setSupportNotice(boolean supportNotice) {
        this.supportNotice = supportNotice;
    }

    public DeviceNoticeHelper(String deviceId) {
        this.deviceId = deviceId;
        // Default interval, kept when initData finds no record or an interval that is not a
        // number.
        this.pushInternal = 1;
        this.awakeHelper = new DeviceLowPowerAwakeHelper(deviceId);
    }

    public DeviceNoticeHelper() {
        this("");
    }

    public final void initData() {
        IHMIOTManager manager = HmSdk.Companion.getSdkInstance().newIoTInstance();
        this.eventIotInfo = manager.getInnerIotInfo(this.deviceId, AIIoTTypeEnum.EVENT);
        // No EVENT record means notices are unsupported, and the other fields are left as they
        // were.
        if (this.eventIotInfo == null) {
            this.supportNotice = false;
        }

        InnerIoTBean iotInfo = this.eventIotInfo;
        if (iotInfo != null) {
            this.supportNotice = iotInfo.isSupportFlag();
            NotifyBusInfo notifyBusInfo;

            try {
                // Malformed JSON is logged and replaced by an empty NotifyBusInfo, so the parsing
                // below still runs.
                notifyBusInfo = new Gson().fromJson(iotInfo.getBuss(), NotifyBusInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                notifyBusInfo = new NotifyBusInfo();
            }

            PushTypeEnum pushType;

            try {
                // A pushFlag that fails to parse or map counts as CLOSE, which turns openFlag off.
                pushType = PushTypeEnum.vauleOfInt(Integer.parseInt(notifyBusInfo.getPushFlag()));
            } catch (Exception e) {
                e.printStackTrace();
                pushType = PushTypeEnum.CLOSE;
            }

            // Any push type other than CLOSE counts as on.
            this.openFlag = pushType != PushTypeEnum.CLOSE;
            // A missing or non-numeric interval is logged and pushInternal keeps its current value.
            try {
                this.pushInternal = Integer.parseInt(notifyBusInfo.getInterval());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public final void saveNotice(final IResultCallback callback) {
        // Only two states are ever written: PUSH_OPEN when openFlag is set, and CLOSE otherwise.
        final PushTypeEnum pushType = this.openFlag ? PushTypeEnum.PUSH_OPEN : PushTypeEnum.CLOSE;
        // wake a low-power device before writing the push settings
        this.awakeHelper.awakeDevice(true, new IResultCallback() {
            @Override
            public void onSuccess() {
                IHMIOTManager manager = HmSdk.Companion.getSdkInstance().newIoTInstance();
                InnerIoTBean iotInfo = DeviceNoticeHelper.this.eventIotInfo;
                // If no record is loaded, the write is sent with id 0.
                long iotId = iotInfo != null ? iotInfo.getIoTId() : 0L;
                NotifyBusInfo notifyBusInfo = new NotifyBusInfo();
                notifyBusInfo.setInterval(String.valueOf(DeviceNoticeHelper.this.getPushInternal()));
                notifyBusInfo.setPushFlag(String.valueOf(pushType.intValue()));
                String buss = new Gson().toJson(notifyBusInfo);
                IResultCallback saveCallback = new IResultCallback() {
                    @Override
                    public void onError(int errorCode) {
                        callback.onError(errorCode);
                    }

                    @Override
                    public void onSuccess() {
                        // Reloads after the write so that openFlag and pushInternal match what was
                        // stored.
                        DeviceNoticeHelper.this.initData();
                        callback.onSuccess();
                    }
                };
                manager.setInIoTBuss(DeviceNoticeHelper.this.deviceId, AIIoTTypeEnum.EVENT, iotId, buss, saveCallback);
            }

            @Override
            public void onError(int errorCode) {
                // A failed wake-up skips the write and passes the error code to the caller.
                callback.onError(errorCode);
            }
        });
    }
}
