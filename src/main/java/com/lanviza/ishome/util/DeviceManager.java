/*
 * Wraps the smart-home SDK's device, policy, IoT, group, user, message, TF card and PTZ managers
 * behind one app-wide object, and many of its methods turn SDK callbacks into ResultCallback
 * replies. The private constructor runs once through getInstance and stores each manager in a
 * static field. The static getDeviceStatus and the package callback classes that read
 * policyManager and ptzManager therefore depend on getInstance having been called first. Most
 * asynchronous methods reply with code 0 on success and -1 on failure, plus an id string and a
 * data object whose type differs per method; the license-adding flow uses 1, 2, 4 and 6,
 * getTfCardInfo adds 2, and preset deletion passes the SDK error code as the code. Multi-step
 * operations, such as two-policy timers, preset add and delete, and waking before a log upload,
 * chain one SDK call inside another's success callback.
 */
package com.lanviza.ishome.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.evlevio.smarthome.viewer.api.HMViewerSdk;
import com.evlevio.smarthome.viewer.api.IHMDeviceConfigManager;
import com.evlevio.smarthome.viewer.api.IHMDeviceOperationManager;
import com.evlevio.smarthome.viewer.api.IHMIOTManager;
import com.evlevio.smarthome.viewer.api.IHMMessageEventManager;
import com.evlevio.smarthome.viewer.api.IHMPTZManager;
import com.evlevio.smarthome.viewer.api.IHMPolicyManager;
import com.evlevio.smarthome.viewer.api.IHMTFCardManager;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.policy.PolicyFactory;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.NetworkBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.config.PresetBean;
import com.evlevio.smarthome.viewer.bean.config.SimBean;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.bean.prop.RecordBuss;
import com.evlevio.smarthome.viewer.callback.ICheckVersionCallback;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import com.evlevio.smarthome.viewer.callback.IEventListCallback;
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback;
import com.evlevio.smarthome.viewer.callback.IImageCloudCallback;
import com.evlevio.smarthome.viewer.callback.IImageCloudDataCallback;
import com.evlevio.smarthome.viewer.callback.ILiveImageCallback;
import com.evlevio.smarthome.viewer.callback.IPTZStatusCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.HMRecordTypeEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.InversionTypeEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.evlevio.smarthome.viewer.constant.PictureTypeEnum;
import com.evlevio.smarthome.viewer.constant.PushTypeEnum;
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum;
import com.evlevio.smarthome.viewer.constant.UpdateModeEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.hm.HmSdk;
import com.hm.bean.UserCommonData;
import com.hm.pass.bean.CloudRecordInfo;
import com.hm.pass.bean.DevNetInfo;
import com.hm.pass.callback.IGetTFCardInfoCallback;
import com.hm.pass.constant.CameraControlTypeEnum;
import com.hm.pass.nativeimpl.NativePass;
import com.hm.saas.api.IHMGroupManager;
import com.hm.saas.api.IHMUserInfoManager;
import com.hm.saas.bean.GroupBean;
import com.hm.saas.callback.IBindAccountCallback;
import com.hm.saas.callback.ICreateGroupCallback;
import com.hm.saas.callback.IGetDidByLicenseCallback;
import com.hm.saas.constant.ModuleTypeEnum;
import com.hm.video.player.MSPlayerView;
import com.hm.video.player.renderer.OnCaptureBitmapListCallback;
import com.loopj.android.http.Base64;
import com.lanviza.ishome.MyApp;
import com.lanviza.ishome.activity.adddevice.WireInitActivity;
import com.lanviza.ishome.bean.EventPropBean;
import com.lanviza.ishome.bean.ZoneBean;

import app.device.ResultCallback;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class DeviceManager {
    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance, so
     * that thread needs a Looper. awakeAndCollectLog posts its delayed log upload here, so the
     * upload runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Requests the device's log collection into filePath through a newly obtained operation
     * manager. Both outcomes hand filePath back as data, success with 0 and failure with -1, and
     * the error code is only logged.
     */
    private void uploadDeviceLog(String deviceId, String filePath, ResultCallback callback) {
        HmSdk.Companion.getSdkInstance().newDeviceOperationInstance().collectLogFile(deviceId, filePath, new IResultCallback() {
            @Override
            public void onSuccess() {
                callback.onResult(0, "", filePath);
            }

            @Override
            public void onError(int errorCode) {
                Log.e("info", "==========sendDeviceLog onError" + errorCode);
                callback.onResult(-1, "", filePath);
            }
        });
    }

    /**
     * Package-visible so TimerPolicyCallback can send the second timer policy; it stays null until
     * the private constructor runs.
     */
    static IHMPolicyManager policyManager;

    /**
     * Sends bean now. TimerPolicyCallback sends otherBean only after bean succeeds, and
     * TimerPolicyRetryCallback gives the single reply, so callback hears 0 only when both policies
     * were accepted and -1 as soon as either is refused.
     */
    private void setTimerPolicyWithRetry(String deviceId, TimePolicyBean bean, TimePolicyBean otherBean, ResultCallback callback) {
        policyManager.setTimerPolicy(deviceId, bean, new TimerPolicyCallback(this, deviceId, otherBean, callback));
    }

    /**
     * Static, but it reads deviceConfigManager, which only the constructor sets, so getInstance
     * must have run first. The number is compared with DeviceStatusEnum values, for example SLEEP
     * in the two wake checks below.
     */
    public static int getDeviceStatus(String deviceId) {
        return deviceConfigManager.getCurrDeviceStatus(deviceId).intValue();
    }

    /**
     * Walks the list in order and takes the first COMMON entry whose buss parses as
     * UserCommonData, replaces its name with nickName and serialises it again, so the entry's
     * other fields are kept. Entries that fail to parse are skipped, and an empty string comes
     * back when none parses.
     */
    private String buildUserCommonBuss(List iotList, String nickName) {
        for (InnerIoTBean iotBean : (List<InnerIoTBean>) iotList) {
            if (iotBean.getIotType() == ModuleTypeEnum.COMMON.getType()) {
                UserCommonData data = JsonUtils.fromJson(iotBean.getBuss(), UserCommonData.class);
                if (data != null) {
                    data.setName(nickName);
                    return JsonUtils.toJson(data);
                }
            }
        }
        return "";
    }

    private static DeviceManager instance;
    /**
     * These static manager fields are shared by all methods and filled once by the constructor. A
     * few methods instead ask HmSdk for a new manager on each call, such as deleteAccount,
     * getBatteryLevel and the account getters.
     */
    private static IHMDeviceConfigManager deviceConfigManager;
    private static IHMDeviceOperationManager deviceOperationManager;
    private static IHMIOTManager iotManager;
    private static IHMGroupManager groupManager;
    private static IHMUserInfoManager userInfoManager;
    private static IHMMessageEventManager messageEventManager;
    private static IHMTFCardManager tfCardManager;
    /**
     * Package-visible so PresetDeleteCallback can delete a preset's picture after the preset
     * itself is removed.
     */
    static IHMPTZManager ptzManager;

    /**
     * The outer null test skips locking once the instance exists. The inner test under the class
     * lock stops two threads that both passed the outer test from each constructing an instance
     * and refilling the static managers.
     */
    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs once per instance and fills every static manager field from the HmSdk singleton; static
     * members and the callback classes in this package rely on these fields.
     */
    private DeviceManager() {
        deviceConfigManager = HmSdk.Companion.getSdkInstance().newDeviceConfigInstance();
        deviceOperationManager = HmSdk.Companion.getSdkInstance().newDeviceOperationInstance();
        policyManager = HmSdk.Companion.getSdkInstance().newPolicyInstance();
        groupManager = HmSdk.Companion.getSdkInstance().newGroupManager();
        iotManager = HmSdk.Companion.getSdkInstance().newIoTInstance();
        userInfoManager = HmSdk.Companion.getSdkInstance().newUserInfoManager();
        tfCardManager = HmSdk.Companion.getSdkInstance().newTFCardInstance();
        ptzManager = HmSdk.Companion.getSdkInstance().newPTZManager();
        messageEventManager = HmSdk.Companion.getSdkInstance().newMessageInstance();
    }

    /**
     * Final step of addDeviceByLicense. Here groupId carries the device id that
     * createGroupAndAddDevice received, and newGroupId carries the group just created, in the
     * order addDeviceInGroup takes them. Success replies 1 with that device id.
     */
    private void addDeviceToGroup(String groupId, String newGroupId, ResultCallback callback) {
        groupManager.addDeviceInGroup(newGroupId, groupId, "", new IResultCallback() {
            @Override
            public void onSuccess() {
                callback.onResult(1, groupId, "");
            }

            @Override
            public void onError(int errorCode) {
                // Errors reply 4 with the code as data; DEVICE_IS_IN_GROUP is the one code that is
                // not passed to the callback.
                if (errorCode != ErrorEnum.DEVICE_IS_IN_GROUP.intValue()) {
                    callback.onResult(4, "", errorCode);
                }
            }
        });
    }

    /**
     * Reads the value PreferenceHelper.getResolution stored locally for deviceId; no SDK request
     * is made.
     */
    public static int queryDeviceStatus(Context context, String deviceId) {
        return PreferenceHelper.getResolution(context, deviceId);
    }

    /**
     * Second step of addDeviceByLicense: creates a group named groupName, then adds the device
     * whose id arrives as groupId. A failed creation replies 4 with the code, and the returned
     * group type is not used.
     */
    private void createGroupAndAddDevice(String groupId, String groupName, ResultCallback callback) {
        groupManager.createNewGroup(groupName, "", new ICreateGroupCallback() {
            @Override
            public void onError(int errorCode) {
                callback.onResult(4, "", errorCode);
            }

            @Override
            public void onSuccess(String newGroupId, String groupType) {
                addDeviceToGroup(groupId, newGroupId, callback);
            }
        });
    }

    /**
     * Returns 0 when no COMMON entry exists. The id comes from the first COMMON entry.
     */
    private int getFirstIoTId(List innerIotList) {
        // Unlike buildUserCommonBuss, this stops at the first COMMON entry even if its buss does
        // not parse. With several COMMON entries, setUserNickname can therefore pair this id with
        // another entry's data.
        for (InnerIoTBean iotBean : (List<InnerIoTBean>) innerIotList) {
            if (iotBean.getIotType() == ModuleTypeEnum.COMMON.getType()) {
                return (int) iotBean.getIoTId();
            }
        }
        return 0;
    }

    /**
     * Returns the first inner IoT entry of type VOICE_ALARM_DETECT; null when the list is null,
     * empty or has no such entry.
     */
    public InnerIoTBean getVoiceAlarmDetectBean(String deviceId) {
        List<InnerIoTBean> iotList = iotManager.getInnerIotList(deviceId);
        if (iotList != null && !iotList.isEmpty()) {
            for (InnerIoTBean iotBean : iotList) {
                if (iotBean.getIoTType().intValue() == AIIoTTypeEnum.VOICE_ALARM_DETECT.intValue()) {
                    return iotBean;
                }
            }
        }
        return null;
    }

    /**
     * Only the value 1 counts as supported; 0 or any other value gives false.
     */
    public boolean isLowPowerSwitchSupported(String deviceId) {
        return deviceConfigManager.getLowPowerWorkModeInfo(deviceId).getUiSwitchAbility() == 1;
    }

    /**
     * Success passes the raw image bytes as data with deviceId as id. Failure gives -1 with empty
     * id and data, and the error code is dropped.
     */
    public void fetchLiveSnapshot(String deviceId, ResultCallback callback) {
        messageEventManager.getLiveStreamImage(deviceId, PictureTypeEnum.NORMAL, new ILiveImageCallback() {
            @Override
            public void onError(int errorCode) {
                callback.onResult(-1,"","");
            }

            @Override
            public void onSuccess(byte[] imgData) {
                callback.onResult(0,deviceId,imgData);
            }
        });
    }

    public boolean isPtzSupported(String deviceId) {
        return ptzManager.isSupportPTZ(deviceId);
    }

    public boolean isCameraOpen(String deviceId) {
        return deviceConfigManager.getCameraInfo(deviceId).isCameraOpenFlag();
    }

    public boolean isZoomCamera(String deviceId) {
        return deviceConfigManager.isZoomDevice(deviceId);
    }

    public CloudRecordInfo getCloudRecordInfo(String deviceId) {
        return deviceConfigManager.getCloudRecordInfo(deviceId);
    }

    /**
     * Works through a newly obtained user-info manager rather than the stored one; failure passes
     * the error code as data.
     */
    public void deleteAccount(ResultCallback callback) {
        HmSdk.Companion.getSdkInstance().newUserInfoManager().deleteAccount(new IResultCallback() {
            @Override
            public void onError(int errorCode) {
                callback.onResult(-1, "", errorCode);
            }

            @Override
            public void onSuccess() {
                callback.onResult(0, "", "");
            }
        });
    }

    /**
     * The image is looked up by the event's device id, picture file id and creation time. Success
     * passes the list of cloud images as data and drops uniqueId, and both outcomes use the
     * event's device id as id.
     */
    public void fetchCloudImage(EventBean event, ResultCallback callback) {
        messageEventManager.getCloudImage(event.getDeviceId(), event.getPicFileID(), event.getCreateTime(), new IImageCloudCallback() {
            @Override
            public void onError(int errorCode) {
                callback.onResult(-1, event.getDeviceId(), "");
            }

            @Override
            public void onSuccess(String uniqueId, List cloudImages) {
                callback.onResult(0, event.getDeviceId(), cloudImages);
            }
        });
    }

    /**
     * Failure passes the error code as data; success replies 0 with empty id and data.
     */
    public void renamePtzPreset(String deviceId, int index, String name, String jpgFile, ResultCallback callback) {
        ptzManager.setPtzPresetPointName(deviceId, index, name, jpgFile, new IResultCallback() {
            @Override
            public void onSuccess() {
                callback.onResult(0, "", "");
            }

            @Override
            public void onError(int errorCode) {
                callback.onResult(-1, "", errorCode);
            }
        });
    }

    public String getEmailAccount() {
        return HmSdk.Companion.getSdkInstance().newUserInfoManager().getAccountByType(AccountTypeEnum.EMAIL);
    }

    /**
     * Both outcomes carry deviceId as id; failure adds the error code as data.
     */
    public void startPtzSelfCheck(String deviceId, ResultCallback callback) {
        ptzManager.setPTZSelfCheck(deviceId, new IResultCallback() {
            @Override
            public void onSuccess() {
                callback.onResult(0, deviceId, "");
            }

            @Override
            public void onError(int errorCode) {
                callback.onResult(-1, deviceId, errorCode);
            }
        });
    }

    public String getPhoneAccount() {
        return HmSdk.Companion.getSdkInstance().newUserInfoManager().getAccountByType(AccountTypeEnum.PHONE);
    }

    /**
     * The reply only says whether the reboot request succeeded; the failure reply carries no error
     * code.
     */
    public void rebootDevice(String deviceId, ResultCallback callback) {
        deviceOperationManager.rebootDevice(deviceId, new IResultCallback() {
            @Override
            public void onSuccess() {
                Log.e("info", "==== reBootDevice onSuccess");
                callback.onResult(0, "", "");
            }

            @Override
            public void onError(int errorCode) {
                Log.e("info", "====reBootDevice onError ");
                callback.onResult(-1, "", "");
            }
        });
    }

    /**
     * Reads the user-level inner IoT list from the group manager, not a device's list, and returns
     * the nick name from the first COMMON entry whose buss parses. An empty list or no parsable
     * entry gives an empty string.
     */
    public String getUserNickName() {
        List<InnerIoTBean> iotList = groupManager.getUserInnerIotList();
        if (!iotList.isEmpty()) {
            for (InnerIoTBean iotBean : iotList) {
                if (iotBean.getIotType() == ModuleTypeEnum.COMMON.getType()) {
                    UserCommonData data = JsonUtils.fromJson(iotBean.getBuss(), UserCommonData.class);
                    if (data != null) {
                        return data.getNickName();
                    }
                }
            }
        }
        return "";
    }

    public void release() {
    }

    /**
     * Reads the IMEI from the network info the config manager returns for the device, the same
     * call that getDeviceNetInfo and getSimIccid make.
     */
    public String getDeviceImei(String deviceId) {
        DevNetInfo deviceNetInfo = deviceConfigManager.getDeviceNetWorkInfo(deviceId);

        return deviceNetInfo.getDevIMEI();
    }

    /**
     * Deletes the TIME_WHITE_LAMP_CTRL_1 timer policy first and only then sets bean, so the new
     * policy is sent after the old one is gone. callback, which may be null, is called only when
     * both steps succeed; a failure in either step sends no reply.
     */
    public void resetTimerPolicy(String deviceId, TimePolicyBean bean, ResultCallback callback) {
        policyManager.deleteTimerPolicy(deviceId, DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue(), new IResultCallback() {
            @Override
            public void onSuccess() {

                policyManager.setTimerPolicy(deviceId, bean, new IResultCallback() {

                    @Override
                    public void onSuccess() {
                        if (null != callback) {
                            callback.onResult(0, "", "");
                        }
                    }

                    @Override
                    public void onError(int errorCode) {

                    }
                });
            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    /**
     * Public entry for the two-policy chain in setTimerPolicyWithRetry: bean is set first,
     * otherBean second.
     */
    public void setTimerPolicy(String deviceId, TimePolicyBean bean, TimePolicyBean otherBean, ResultCallback callback) {
        setTimerPolicyWithRetry(deviceId, bean, otherBean, callback);
    }

    public String getDeviceModel(String deviceId) {
        return deviceConfigManager.getDeviceInfo(deviceId).getDeviceModel();
    }

    /**
     * A null bean returns at once without calling callback. Otherwise the entry's type, id and
     * prop are written, and both replies carry empty id and data.
     */
    public void setInnerIotBuss(String deviceId, InnerIoTBean bean, ResultCallback callback) {
        if (null == bean)
            return;
        iotManager.setInIoTBuss(deviceId, bean.getIoTType(), bean.getIoTId(), bean.getProp(), new IResultCallback() {
            @Override
            public void onError(int errorCode) {

                callback.onResult(-1, "", "");
            }

            @Override
            public void onSuccess() {
                callback.onResult(0, "", "");
            }
        });
    }

    public String getGroupDeviceName(String deviceId) {
        return groupManager.getGroupDeviceName(deviceId);
    }

    /**
     * Failure replies -1 without the error code.
     */
    public void setAlarmPolicy(String deviceId, AlarmPolicyBean alarmPolicyBean, ResultCallback callback) {
        policyManager.setAlarmPolicy(deviceId, alarmPolicyBean, new IResultCallback() {
            @Override
            public void onError(int errorCode) {
                callback.onResult(-1, "", "");
            }

            @Override
            public void onSuccess() {
                callback.onResult(0, "", "");
            }
        });

    }

    /**
     * Answers straight from the config manager, while getNetworkInfoAsync goes through the
     * operation manager and replies through a callback.
     */
    public DevNetInfo getDeviceNetInfo(String deviceId) {
        return deviceConfigManager.getDeviceNetWorkInfo(deviceId);
    }

    /**
     * Returns the ITask the SDK gives for the request; success passes the NetworkBean as data,
     * failure the error code.
     */
    public ITask getNetworkInfoAsync(String deviceId, ResultCallback callback) {
        return deviceOperationManager.getCurNetworkInfo(deviceId, new ICurNetWorkCallback() {
            @Override
            public void onSuccess(NetworkBean curNetworkInfo) {
                Log.e("info", "======getDeviceNetInfoNew suc " + curNetworkInfo);
                callback.onResult(0, "", curNetworkInfo);
            }

            @Override
            public void onError(int errorCode) {
                Log.e("info", "======getDeviceNetInfoNew error " + errorCode);
                callback.onResult(-1, "", errorCode);
            }
        });
    }

    /**
     * isCustom picks the SDK call: false sends timeArea through setZoneAndTime, true sends
     * dstTimeArea through setDstZone, and each branch ignores the other area string.
     */
    public void setZoneAndTime(String deviceId, boolean isCustom, String timeArea, String dstTimeArea, int timeZone, ResultCallback callback) {
        if (!isCustom) {
            // Sends false as the custom flag and the fixed value 28700 together with timeZone;
            // failure replies -1 without the code.
            deviceOperationManager.setZoneAndTime(deviceId, false, timeArea, 28700, timeZone, new IResultCallback() {
                @Override
                public void onSuccess() {
                    callback.onResult(0, "", "");
                }

                @Override
                public void onError(int errorCode) {
                    callback.onResult(-1, "", "");
                }
            });
        } else {
            // The custom branch sends only dstTimeArea and timeZone, and failure passes the error
            // code as data.
            deviceOperationManager.setDstZone(deviceId, dstTimeArea, timeZone, new IResultCallback() {
                @Override
                public void onSuccess() {
                    callback.onResult(0, "", "");
                }

                @Override
                public void onError(int errorCode) {
                    callback.onResult(-1, "", errorCode);
                }

            });
        }
    }

    /**
     * Scans the alarm policies, obtained from a newly created policy manager, for the first one of
     * MOTION type that also has the MOTION_ALARM policy id. For example, a MOTION policy with any
     * other id is passed over.
     */
    public AlarmPolicyBean getMotionAlarmPolicy(String deviceId) {
        List alarmPolicyList = HmSdk.Companion.getSdkInstance().newPolicyInstance().getAlarmPolicyList(deviceId);
        AlarmPolicyBean bean = null;
        if (alarmPolicyList != null && alarmPolicyList.size() > 0) {
            Iterator it = alarmPolicyList.iterator();
            while (it.hasNext()) {
                AlarmPolicyBean item = (AlarmPolicyBean) it.next();
                if (item.getIoTType() == AIIoTTypeEnum.MOTION.intValue() && item.getPolicyId() == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                    bean = item;
                    break;
                }
            }
        }
        // With no match, including a null or empty list, PolicyFactory builds a default motion
        // alarm policy for the device, and that is returned instead.
        if (bean == null) {
            bean = PolicyFactory.getInstance().createMotionAlarmPolicy(deviceId).getAlarmPolicyBean();
        }
        return bean;
    }

    /**
     * The listener is added before the LAN search starts, so results the search produces from its
     * start can reach it.
     */
    public void onWireInit(WireInitActivity.WireSearchListener wireSearchListener) {
        NativeInternal.getInstance().addLanSearchListener(wireSearchListener);
        NativePass.INSTANCE.startLanSearch();
    }

    /**
     * When the device sleeps and can be woken, it is woken first and the log is requested after a
     * delay. A failed wake replies -1 with filePath and sends no log request. Otherwise the log is
     * requested at once.
     */
    public void awakeAndCollectLog(String deviceId, String filePath, ResultCallback callback) {
        if (DeviceManager.getInstance().canAwakeSleepingDevice(MyApp.Companion.getInstance().getApplicationContext(), deviceId)) {

            deviceOperationManager.awakeLowPowerDevice(deviceId, new IResultCallback() {
                @Override
                public void onSuccess() {
                    // Waits AppConstants.TIMEOUT_SHORT after the wake reply before asking for the
                    // log; the upload then runs on the handler's thread.
                    handler.postDelayed(() -> uploadLog(deviceId, filePath,callback), AppConstants.TIMEOUT_SHORT);

                }

                private void uploadLog(String deviceId, String filePath, ResultCallback callback) {
                    uploadDeviceLog(deviceId, filePath, callback);
                }

                @Override
                public void onError(int errorCode) {
                    callback.onResult(-1, "", filePath);
                }
            });
        } else {
            uploadDeviceLog(deviceId, filePath, callback);
        }
    }

    /**
     * All five values from the SDK are packed into a ZoneBean passed as data; failure gives -1
     * with empty data.
     */
    public void getZoneAndTime(String deviceId, ResultCallback callback) {
        deviceOperationManager.getZoneAndTime(deviceId, new IGetTimeZoneCallback() {
            @Override
            public void onSuccess(boolean zoneType, String timeArea, int timeZone, String timeLong, String dstTime) {
                ZoneBean zoneBean = new ZoneBean(zoneType, timeArea, timeZone, timeLong, dstTime);
                callback.onResult(0, "", zoneBean);
            }

            @Override
            public void onError(int errorCode) {
                callback.onResult(-1, "", "");
            }
        });
    }

    /**
     * Fire and forget: neither outcome is reported back.
     */
    public void setCloudEventInfo(String deviceId, EventBean event) {
        messageEventManager.setCloudEventInfo(deviceId, event, new IResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    public int getLowPowerCurModelId(String deviceId) {
        return deviceConfigManager.getLowPowerWorkModeInfo(deviceId).getUiCurModelId();
    }

    /**
     * callback may be null; failure passes the error code as data.
     */
    public void setCameraOpenFlag(String deviceId, boolean open, ResultCallback callback) {
        deviceOperationManager.setCamOpenFlag(deviceId, open, 0, new IResultCallback() {
            @Override
            public void onSuccess() {
                Log.e("info", "===================setCameraOpenFlag onSuccess ");
                if (null != callback) {
                    callback.onResult(0, "", "");
                }
            }

            @Override
            public void onError(int errorCode) {
                Log.e("info", "===================setCameraOpenFlag onError ");
                if (null != callback) {
                    callback.onResult(-1, "", errorCode);
                }
            }
        });
    }

    /**
     * beginOrEndTime goes to the SDK unchanged, with the cloud record type. Success passes the
     * event list as data and drops isRefresh, and both outcomes use deviceId as id.
     */
    public void getCloudEventList(String deviceId, String beginOrEndTime, ResultCallback callback) {
        messageEventManager.getEventList(deviceId, beginOrEndTime, HMRecordTypeEnum.CLOUD_RECORD_TYPE, new IEventListCallback() {
            @Override
            public void onSuccess(boolean isRefresh, List eventList) {
                callback.onResult(0, deviceId, eventList);
            }

            @Override
            public void onError(int errorCode) {
                callback.onResult(-1, deviceId, "");
            }
        });
    }

    /**
     * rotateType 0 sends VERTICAL_UP combined with MIRROR_DISABLE; any other value, e.g. 1 or 2,
     * sends VERTICAL_DOWN combined with MIRROR_ENABLE. Each flag pair is joined by bitwise OR, and
     * getInversionState reads the vertical flag back as 0 or 1.
     */
    public void setCameraRotate(Context ctx, String deviceId, int rotateType, ResultCallback callback) {
        deviceOperationManager.setCamInversionRotateType(deviceId, rotateType == 0 ? InversionTypeEnum.VERTICAL_UP.intValue() | InversionTypeEnum.MIRROR_DISABLE.intValue() : InversionTypeEnum.VERTICAL_DOWN.intValue() | InversionTypeEnum.MIRROR_ENABLE.intValue(), 0, new IResultCallback() {
            @Override
            public void onSuccess() {
                if (null != callback) {
                    callback.onResult(0, "", "");
                }
            }

            @Override
            public void onError(int errorCode) {
                if (null != callback) {
                    callback.onResult(-1, "", "");
                }
                Log.e("info", "=====setCameraRotate onError" + errorCode);
            }
        });
    }

    public String getDeviceVersion(String deviceId) {
        return deviceConfigManager.getDeviceInfo(deviceId).getDeviceVersion();
    }

    /**
     * Writes the nick name into the user-level COMMON entry. The id comes from getFirstIoTId and
     * the data from buildUserCommonBuss, so with no COMMON entry, id 0 and an empty string are
     * sent.
     */
    public void setUserNickname(String nickName, ResultCallback callback) {
        List innerIotList = groupManager.getUserInnerIotList();
        userInfoManager.setUserInIotBuss(ModuleTypeEnum.COMMON, getFirstIoTId(innerIotList), buildUserCommonBuss(innerIotList, nickName), new IResultCallback() {
            @Override
            public void onSuccess() {
                callback.onResult(0, "", "");
            }

            @Override
            public void onError(int errorCode) {
                callback.onResult(-1, "", "");
            }
        });
    }

    /**
     * Null or empty commands are logged but not sent.
     */
    public void sendCustomCommand(String deviceId, String command) {
        Log.e("info", "===========setCustomCommond" + command);
        if (!TextUtils.isEmpty(command)) {
            // The command's bytes in the platform default charset are Base64-encoded with NO_WRAP,
            // so the result has no line breaks; e.g. a 2-byte command becomes 4 characters.
            HmSdk.Companion.getSdkInstance().newDeviceOperationInstance().sendCustomData(deviceId, Base64.encodeToString(command.getBytes(), Base64.NO_WRAP));
        }
    }

    public List getInnerIotList(String deviceId) {
        return iotManager.getInnerIotList(deviceId);
    }

    /**
     * devName and starName go to the group manager unchanged; failure passes the error code as
     * data.
     */
    public void setDeviceName(String deviceId, String devName, String starName, ResultCallback callback) {
        groupManager.setDeviceName(deviceId, devName, starName, new IResultCallback() {
            @Override
            public void onSuccess() {
                callback.onResult(0, "", "");
            }

            @Override
            public void onError(int errorCode) {
                callback.onResult(-1, "", errorCode);
            }
        });
    }

    public InnerIoTBean getInnerIotInfo(String deviceId, AIIoTTypeEnum type) {
        return iotManager.getInnerIotInfo(deviceId, type);
    }

    /**
     * The third SDK argument is fixed at 0; callback may be null, and failure passes the error
     * code.
     */
    public void setIrMode(String deviceId, IRModeEnum irModeEnum, ResultCallback callback) {
        deviceOperationManager.setCamIRMode(deviceId, irModeEnum, 0, new IResultCallback() {
            @Override
            public void onSuccess() {
                if (null != callback) {
                    callback.onResult(0, "", "");
                }
            }

            @Override
            public void onError(int errorCode) {
                if (null != callback) {
                    callback.onResult(-1, "", errorCode);
                }
            }
        });
    }

    /**
     * callback may be null; neither reply carries an error code.
     */
    public void setStateLampSwitch(String deviceId, boolean open, ResultCallback callback) {
        iotManager.setInnerStateLampSwitch(deviceId, open, new IResultCallback() {

            @Override
            public void onSuccess() {
                if (null != callback) {
                    callback.onResult(0, "", "");
                }
            }

            @Override
            public void onError(int errorCode) {
                if (null != callback) {
                    callback.onResult(-1, "", "");
                }
            }
        });
    }

    /**
     * Tests VERTICAL_UP first: when its bit is set the answer is 0, even if VERTICAL_DOWN's bit is
     * set too. Otherwise the answer is 1 when VERTICAL_DOWN's bit is set, and 0 when neither is.
     */
    public int getInversionState(String deviceId) {
        int curInversionType = deviceConfigManager.getCameraInfo(deviceId).getCurInversionType();
        if ((curInversionType & InversionTypeEnum.VERTICAL_UP.intValue()) > 0) {
            return 0;
        }
        return (curInversionType & InversionTypeEnum.VERTICAL_DOWN.intValue()) > 0 ? 1 : 0;
    }

    // 焦距调整
    public void adjustFocalLength(String deviceId, int focalLength, int lensId, double aperture) {
        Log.e("info", "===========direction " + lensId);
        // Only zoom cameras are changed. The current lens id is read from the camera info and sent
        // alongside the requested lensId, focalLength and aperture, and no result is reported.
        if (isZoomCamera(deviceId)) {
            deviceOperationManager.setFocalLenth(deviceId, 0, deviceConfigManager.getCameraInfo(deviceId).getCurLensId(), focalLength, lensId, aperture, null);
        }
    }

    public IRModeEnum getIrWorkMode(String deviceId) {
        return deviceConfigManager.getCameraInfo(deviceId).getCurIRWorkMode();
    }

    public void setMicStatus(String deviceId, boolean open, ResultCallback callback) {
        deviceOperationManager.setDeviceMicStatus(deviceId, open, 0, new IResultCallback() {
            @Override
            public void onSuccess() {
                if (null != callback) {
                    callback.onResult(0, "", "");
                }
            }

            @Override
            public void onError(int errorCode) {
                if (null != callback) {
                    callback.onResult(-1, "", errorCode);
                }
            }
        });
    }

    /**
     * The same LOCAL_RECORD_TIME_POLICY list that hasCardRecordPolicy inspects.
     */
    public List getLocalRecordTimerPolicies(String deviceId) {
        return policyManager.getTimerPolicyList(deviceId, RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY);
    }

    /**
     * Both replies carry empty id and data; the error code is not passed.
     */
    public void setRecordProp(String deviceId, RecordBuss buss, ResultCallback callback) {
        deviceOperationManager.setRecordProp(deviceId, buss, new IResultCallback() {
            @Override
            public void onSuccess() {
                callback.onResult(0, "", "");
            }

            @Override
            public void onError(int errorCode) {
                callback.onResult(-1, "", "");
            }
        });
    }

    public void reserved(String deviceId, ResultCallback callback) {
    }

    /**
     * Movement starts with the fixed arguments 360 and 10 and no result callback; stopPtzControl
     * sends the matching stop request.
     */
    public void startPtzControl(String deviceId, PTZCtrlTypeEnum ctrlType) {
        ptzManager.startCtrlPtz(deviceId, ctrlType, 360, 10, null);
    }

    /**
     * Only a mic flag of exactly 1 counts as open.
     */
    public boolean isMicOpen(String deviceId) {
        return deviceConfigManager.getDeviceAudioConfig(deviceId).getMicOpenFlag() == 1;
    }

    public void stopPtzControl(String deviceId) {
        ptzManager.stopCtrlPtz(deviceId, null);
    }

    /**
     * Asks a newly obtained config manager on each call rather than the stored one.
     */
    public int getBatteryLevel(String deviceId) {
        return HmSdk.Companion.getSdkInstance().newDeviceConfigInstance().getBatteryInfo(deviceId).getPowerLevel();
    }

    public boolean isInfraredLampSupported(String deviceId) {
        return deviceConfigManager.getInfraredLampInfo(deviceId).getUiSupportFlag() == 1;
    }

    public List getPresetList(String deviceId) {

        return ptzManager.getPresetList(deviceId);
    }

    public boolean isLamplightSupported(String deviceId) {
        return deviceConfigManager.getLamplightInfo(deviceId).getSupportFlag() == 1;
    }

    /**
     * Failure replies -1 with status 0 as data, so the code, not the status, tells failure apart;
     * callback may be null.
     */
    public void getPtzStatus(String deviceId, ResultCallback callback) {
        ptzManager.getPTZStatus(deviceId, new IPTZStatusCallback() {

            @Override
            public void onSuccess(int status) {
                if (null != callback) {
                    callback.onResult(0, "", status);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (null != callback) {
                    callback.onResult(-1, "", 0);
                }
            }
        });
    }

    /**
     * Both replies carry deviceId as id and empty data; callback may be null. The listener
     * overload, wakeUp and wakeUpDevice all end up here.
     */
    public void awakeLowPowerDevice(String deviceId, ResultCallback callback) {
        deviceOperationManager.awakeLowPowerDevice(deviceId, new IResultCallback() {
            @Override
            public void onSuccess() {
                if (null != callback) {
                    callback.onResult(0, deviceId, "");
                }
            }

            @Override
            public void onError(int errorCode) {
                if (null != callback) {
                    callback.onResult(-1, deviceId, "");
                }
            }
        });
    }

    /**
     * Integer.toHexString gives lowercase digits with no prefix or leading zeros, so an SDK
     * version of 4660 becomes "1234".
     */
    public String getSdkVersionHex(String deviceId) {

        return Integer.toHexString(deviceConfigManager.getDeviceInfo(deviceId).getSdkVersion());
    }

    /**
     * isEmail picks EMAIL or PHONE as the account type; failure passes the error code as data.
     */
    public void inviteUserToGroup(boolean isEmail, String groupId, String userAccount, ResultCallback callback) {
        groupManager.inviteUserToGroupByAccount(groupId, userAccount, isEmail ? AccountTypeEnum.EMAIL : AccountTypeEnum.PHONE, new IResultCallback() {
            @Override
            public void onError(int errorCode) {
                callback.onResult(-1, "", errorCode);
            }

            @Override
            public void onSuccess() {
                callback.onResult(0, "", "");
            }
        });
    }

    public List getGroupFriendList(String groupId) {
        return groupManager.getGroupFriendList(groupId);
    }

    /**
     * Resolves the license to a device id, then adds the device to a new group named groupName.
     * Replies use their own codes: 4 with the error code when the lookup, creation or add fails, 6
     * when no device id comes back, 2 when another user owns the device, and 1 from
     * addDeviceToGroup when the device was added.
     */
    public void addDeviceByLicense(String groupName, String license, ResultCallback callback) {
        userInfoManager.getDidByLicense(license, new IGetDidByLicenseCallback() {
            @Override
            public void onError(int errorCode) {
                callback.onResult(4, "", errorCode);
            }

            @Override
            public void onSuccess(String did, int productId, String owner, String noLimitValidityTime, String beginningBusinessTime) {
                if (TextUtils.isEmpty(did)) {
                    callback.onResult(6, "", "");
                    return;
                }

                // An empty owner, or one equal to the current user id, counts as free. Any other
                // owner stops the flow with 2 and that owner's account as data, or the raw owner
                // id when no account is found.
                if (!TextUtils.isEmpty(owner) && !owner.equals(getUserId())) {
                    String account = userInfoManager.getUserAccountByUserId(owner);
                    String result = !TextUtils.isEmpty(account) ? account : owner;
                    callback.onResult(2, "", result);
                } else {
                    createGroupAndAddDevice(did, groupName, callback);
                }
            }
        });
    }

    /**
     * Only the first SIM is read; a null or empty SIM list gives an empty string.
     */
    public String getSimIccid(String deviceId) {
        DevNetInfo info = deviceConfigManager.getDeviceNetWorkInfo(deviceId);
        List<SimBean> simList = info.getSimList();
        if (simList == null || simList.size() == 0)
            return "";
        return simList.get(0).getiCcid();
    }

    /**
     * Saves bitmap as a PNG and uploads it, and only after the upload succeeds adds preset
     * presetId with the returned file id. Success passes a PresetBean with id, name and picture
     * id; either failure replies -1 with no code.
     */
    public void addPtzPreset(Context ctx, String deviceId, int presetId, String presetName, Bitmap bitmap, ResultCallback callback) {

        // The picture path is the device's external subdirectory plus the preset id, e.g. preset 3
        // gives <subdir>/3.png, so there is one path per device and preset id.
        String file = PathUtils.getExternalSubDir(ctx, deviceId) + File.separator + presetId + ".png";

        MediaUtils.saveBitmap(ctx, bitmap, file);
        ptzManager.uploadPTZImageToCloud(deviceId, file, new IUploadFileCallback() {
            @Override
            public void onSuccess(String fileId) {
                ptzManager.addPtzPresetPointWithZ(deviceId, presetId, presetName, fileId, new IResultCallback() {
                    @Override
                    public void onError(int errorCode) {
                        callback.onResult(-1, "", "");
                    }

                    @Override
                    public void onSuccess() {
                        PresetBean bean = new PresetBean();
                        bean.setPresetId(presetId);
                        bean.setName(presetName);
                        bean.setPicId(fileId);
                        callback.onResult(0, "", bean);
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                callback.onResult(-1, "", "");
            }
        });
    }

    /**
     * Replies 2 when the device reports no card support or the SDK fails with code 2, -1 on other
     * errors, and 0 with "total:free" otherwise. For example, total 32000 and free 15000 give
     * "32000:15000", in the units the SDK reports.
     */
    public void getTfCardInfo(String deviceId, ResultCallback callback) {
        tfCardManager.getTFCardInfo(deviceId, new IGetTFCardInfoCallback() {
            @Override
            public void onError(int errorCode) {
                if (errorCode == 2)
                    callback.onResult(2, "", "");
                else
                    callback.onResult(-1, "", "");

            }

            @Override
            public void onSuccess(int supportFlag, int totalCapacity, int freeCapacity) {
                if (supportFlag == 0) {

                    callback.onResult(2, "", "");
                } else {
                    callback.onResult(0, "", totalCapacity + ":" + freeCapacity);
                }
            }
        });
    }

    /**
     * Sends the verify code and platform with the flag true through a newly obtained user-info
     * manager. Success replies 0 without opCode or userId; failure passes the error code.
     */
    public void bindAccount2(String currentAccount, String verifyCode, AccountTypeEnum type, VerifyCodePlatEnum platEnum, ResultCallback callback) {
        HmSdk.Companion.getSdkInstance().newUserInfoManager().bindAccount(currentAccount, type, true, verifyCode, platEnum, new IBindAccountCallback() {
            @Override
            public void onError(int errorCode) {
                callback.onResult(-1, "", errorCode);
            }

            @Override
            public void onSuccess(int opCode, String userId) {
                callback.onResult(0, "", "");
            }
        });
    }

    public void bindAccount(String currentAccount, String verifyCode, AccountTypeEnum type, VerifyCodePlatEnum platEnum, ResultCallback callback) {
        bindAccount2(currentAccount, verifyCode, type, platEnum, callback);
    }

    public List getTimeAlarmPolicies(String deviceId) {
        return policyManager.getTimeAlarmPolicyList(deviceId);
    }

    /**
     * The value named deviceId is passed to removeUser as its second argument, after groupId;
     * neither reply carries an error code.
     */
    public void removeUserFromGroup(String groupId, String deviceId, ResultCallback callback) {
        groupManager.removeUser(groupId, deviceId, new IResultCallback() {
            @Override
            public void onError(int errorCode) {
                callback.onResult(-1, "", "");
            }

            @Override
            public void onSuccess() {
                callback.onResult(0, "", "");
            }
        });
    }

    public String getCurrAccount() {
        return userInfoManager.getCurrAccount();
    }

    public String getUserId() {
        return userInfoManager.getUserId();
    }

    /**
     * SparseArray.get(0) looks up key 0, not the first stored entry, so a non-empty capture
     * without key 0 still replies 0 with null data; an empty capture replies -1.
     */
    public void captureVideoImages(MSPlayerView player, String deviceId, ResultCallback callback) {
        player.captureVideoImages(new OnCaptureBitmapListCallback() {
            @Override
            public void onCaptureBitmaps(SparseArray sparseArray) {
                if (sparseArray.size() != 0) {
                    callback.onResult(0, deviceId, sparseArray.get(0));
                } else {
                    callback.onResult(-1, deviceId, null);
                }
            }
        });
    }

    /**
     * x and y are sent with a fixed 0 argument; the result is not reported.
     */
    public void start3DPosition(String deviceId, int x, int y) {
        ptzManager.startPeer3DPosition(deviceId, 0, x, y, new IResultCallback() {
            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onSuccess() {

            }
        });

    }

    public String getUserToken() {
        return userInfoManager.getUserToken();
    }

    /**
     * callback may be null; the error code is only logged.
     */
    public void changeApWifi(String deviceId, String ssid, String pwd, ResultCallback callback) {
        deviceOperationManager.setDeviceWifi(deviceId, ssid, pwd, new IResultCallback() {
            @Override
            public void onSuccess() {
                Log.e("info", "==========changeApWifi");
                if (null != callback) {
                    callback.onResult(0, "", "");
                }
            }

            @Override
            public void onError(int errorCode) {
                Log.e("info", "==========changeApWifi onError " + errorCode);
                if (null != callback) {
                    callback.onResult(-1, "", "");
                }
            }
        });
    }

    public int getStatusLampLedStatus(String deviceId) {
        return deviceConfigManager.getStatusLampInfo(deviceId).getLedStatus();
    }

    /**
     * Replies only when an update is needed, with the new version as id and the update mode as
     * data; no reply comes when the firmware is current or the check fails.
     */
    public void checkFirmwareVersion(String deviceId, ResultCallback callback) {
        HmSdk.Companion.getSdkInstance().newDeviceOTAInstance().checkDevFirmwareVersion(deviceId, new ICheckVersionCallback() {
            @Override
            public void onSuccess(UpdateModeEnum updateMode, String version, String updateDesc) {
                if (updateMode == UpdateModeEnum.NEED_UPDATE) {
                    callback.onResult(0, version, updateMode);
                }
            }

            @Override
            public void onError(int errorCode) {
                Log.e("info", "============onError " + errorCode);
            }
        });
    }

    public boolean hasStatusLampAbility(String deviceId) {
        return deviceConfigManager.getStatusLampInfo(deviceId).getLedStatusAbility() == 1;
    }

    /**
     * Starts from true and reads only the first policy event of the motion alarm policy, then that
     * event's first EVENT output. Push counts as off only when that output's systemPushFlag parses
     * to PushTypeEnum.CLOSE's value, so no events or no EVENT output leaves it on.
     */
    public boolean isAlarmPushEnabled(String deviceId) {
        boolean flag = true;
        AlarmPolicyBean alarmPolicy = getMotionAlarmPolicy(deviceId);
        List policyEventList = alarmPolicy.getPolicyEventList();
        if (policyEventList != null && policyEventList.size() > 0) {
            PolicyEventBean eventBean = (PolicyEventBean) policyEventList.get(0);
            List<OutputBean> outputList = eventBean.getOutputList();
            Iterator it = outputList.iterator();
            while (it.hasNext()) {
                OutputBean outputBean = (OutputBean) it.next();
                if (outputBean.getIoTType() == AIIoTTypeEnum.EVENT.intValue()) {
                    EventPropBean eventProp = GsonUtils.fromJson(outputBean.getParam(), EventPropBean.class);
                    String alarmPushFlag = eventProp.getSystemPushFlag();
                    // Integer.parseInt throws NumberFormatException for a flag that is not a
                    // decimal integer.
                    flag = Integer.parseInt(alarmPushFlag) == PushTypeEnum.CLOSE.intValue() ? false : true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Success passes the new group id as data; failure gives -1 and logs the code.
     */
    public void createGroup(String groupName, ResultCallback callback) {
        groupManager.createNewGroup(groupName, "", new ICreateGroupCallback() {
            @Override
            public void onError(int errorCode) {
                Log.e("info", "========================createGroup onError" + errorCode);

                callback.onResult(-1, "", "");
            }

            @Override
            public void onSuccess(String groupId, String groupType) {
                Log.e("info", "========================createGroup onSuccess");
                callback.onResult(0, "", groupId);
            }
        });
    }

    /**
     * True only with more than one camera and control type HM_VIEWER_CAMCONTROL_ALL; e.g. two
     * cameras under another control type give false.
     */
    public boolean hasMultiCameraControl(String deviceId) {
        int count = HmSdk.Companion.getSdkInstance().newDeviceConfigInstance().getCameraConfig(deviceId).getCameraCount();
        CameraControlTypeEnum controlType = HMViewerSdk.getInstance().newDeviceConfigInstance().getCameraControlType(deviceId);
        return count > 1 && controlType == CameraControlTypeEnum.HM_VIEWER_CAMCONTROL_ALL;
    }

    /**
     * callback may be null; neither reply carries an error code.
     */
    public void ctrlPtzToPreset(String deviceId, int presetId, ResultCallback callback) {
        ptzManager.ctrlPtzToPresetPoint(deviceId, presetId, new IResultCallback() {
            @Override
            public void onSuccess() {
                if (null != callback) {
                    callback.onResult(0, "", "");
                }
            }

            @Override
            public void onError(int errorCode) {
                if (null != callback) {
                    callback.onResult(-1, "", "");
                }
            }
        });
    }

    // 是否可以唤醒设备
    public boolean canWakeDevice(Context context, String deviceId) {
        // Broader than canAwakeSleepingDevice: true when the device has the local or remote awake
        // ability, or when it is asleep even without either, and any exception from the lookups
        // gives false. For example, an online device with remote awake ability gives true here but
        // false there.
        try {
            IHMDeviceConfigManager manager = HmSdk.Companion.getSdkInstance().newDeviceConfigInstance();
            AwakeAbilityEnum awakeAbility = manager.getLowPowerWorkModeInfo(deviceId).getAwakeAbility();
            return (awakeAbility.intValue() & AwakeAbilityEnum.LOCAL_AWAKE.intValue()) > 0 ||
                    (awakeAbility.intValue() & AwakeAbilityEnum.REMOTE_AWAKE.intValue()) > 0
                    || getDeviceStatus(deviceId) == DeviceStatusEnum.SLEEP.intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 删除所有事件
    public void deleteAllEvents(String deviceId, ResultCallback callback) {
        // callback must be non-null. Both outcomes report empty id and data.
        messageEventManager.deleteCloudAllEvent(deviceId, new IResultCallback() {
            @Override
            public void onSuccess() {
                Log.e("info", "=================================deleteAllEvenet onSuccess");
                callback.onResult(0, "", "");
            }

            @Override
            public void onError(int errorCode) {
                Log.e("info", "=================================deleteAllEvenet onError" + errorCode);
                callback.onResult(-1, "", "");
            }
        });
    }

    /**
     * Needs both an awake ability, local or remote, and a current SLEEP status; e.g. a sleeping
     * device with neither ability bit gives false. Unlike canWakeDevice, exceptions from the
     * lookups are not caught here.
     */
    public boolean canAwakeSleepingDevice(Context context, String deviceId) {
        IHMDeviceConfigManager manager = HmSdk.Companion.getSdkInstance().newDeviceConfigInstance();
        AwakeAbilityEnum awakeAbility = manager.getLowPowerWorkModeInfo(deviceId).getAwakeAbility();
        return ((awakeAbility.intValue() & AwakeAbilityEnum.LOCAL_AWAKE.intValue()) > 0 ||
                (awakeAbility.intValue() & AwakeAbilityEnum.REMOTE_AWAKE.intValue()) > 0) &&
                        getDeviceStatus(deviceId) == DeviceStatusEnum.SLEEP.intValue();
    }

    /**
     * The owner removes the device from groupId; anyone else leaves the group groupId.
     */
    public void removeDeviceOrExitGroup(boolean isOwner, String deviceId, String groupId, ResultCallback callback) {
        // Both branches reply 0 or -1 with empty id and data; deviceId is used only in the owner
        // branch.
        if (isOwner) {
            groupManager.removeDevice(deviceId, groupId, new IResultCallback() {
                @Override
                public void onSuccess() {
                    callback.onResult(0, "", "");
                }

                @Override
                public void onError(int errorCode) {
                    callback.onResult(-1, "", "");
                }
            });
        } else {
            groupManager.userExitGroup(groupId, new IResultCallback() {
                @Override
                public void onError(int errorCode) {
                    callback.onResult(-1, "", "");
                }

                @Override
                public void onSuccess() {
                    callback.onResult(0, "", "");
                }
            });
        }
    }

    /**
     * Looks at the CARD_RECORD_1 and CARD_RECORD_2 entries of the local record timer policies; an
     * empty list gives false.
     */
    public boolean hasCardRecordPolicy(String deviceId) {
        List cardRecordPolicies = policyManager.getTimerPolicyList(deviceId, RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY);

        boolean result = false;

        if (!cardRecordPolicies.isEmpty()) {
            TimePolicyBean policy1 = null;
            TimePolicyBean policy2 = null;
            Iterator<TimePolicyBean> iterator = cardRecordPolicies.iterator();
            while (iterator.hasNext()) {
                TimePolicyBean bean = iterator.next();
                if (bean.getPolicyId() == DefaultPolicyIDEnum.CARD_RECORD_1.intValue()) {
                    policy1 = bean;
                } else if (bean.getPolicyId() == DefaultPolicyIDEnum.CARD_RECORD_2.intValue()) {
                    policy2 = bean;
                }
            }
            // True when either found policy is open, or when no CARD_RECORD_2 entry exists at all.
            // For example, CARD_RECORD_1 closed with CARD_RECORD_2 absent gives true, while both
            // present and closed gives false.
            if ((policy1 != null && policy1.isOpenFlag())
                    || (policy2 != null && policy2.isOpenFlag())) {
                result = true;
            } else if (policy2 == null) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Removes the preset point, then PresetDeleteCallback removes its picture picName. The reply
     * code is 0 or the SDK error code, not -1, with presetId as data.
     */
    public void deletePtzPreset(String deviceId, int presetId, String picName, ResultCallback callback) {
        PresetDeleteCallback cb = new PresetDeleteCallback(this, deviceId, picName, callback, presetId);
        ptzManager.deletePtzPresetPoint(deviceId, presetId, cb);
    }

    // 判断是否群主
    public boolean isGroupOwner(String deviceId) {
        // The group comes from the device's SaaS record. A null group gives false; otherwise the
        // current user id must equal the group's owner id.
        IHMGroupManager manager = groupManager;
        GroupBean groupInfo = manager.queryGroup(manager.querySaasDevice(deviceId).getGroupId());
        return groupInfo != null && getUserId().equals(groupInfo.getOwnerId());
    }

    /**
     * Success passes picUrl as id and the saved file name as data; failure gives -1 with empty id.
     */
    public void downloadPresetImage(String picUrl, String picName, ResultCallback callback) {
        ptzManager.downloadPtzJpg(picUrl, picName, new IImageCloudDataCallback() {
            @Override
            public void onSuccess(String fileName) {
                Log.e("info", "======downPresetImage " + fileName);
                callback.onResult(0, picUrl, fileName);
            }

            @Override
            public void onError(int errorCode) {
                Log.e("info", "======downPresetImage error " + errorCode);
                callback.onResult(-1, "", "");
            }
        });
    }

    public boolean isPowerSupplied(String deviceId) {
        return HmSdk.Companion.getSdkInstance().newDeviceConfigInstance().getBatteryInfo(deviceId).isPowerSupply();
    }

    public boolean support3DPosition(String deviceId) {
        return DeviceAbilityTools.INSTANCE.support3DPosition(deviceId, 0);
    }

    /**
     * Always formats the disk named sdCard_1; failure passes the error code as data.
     */
    public void formatSdCard(String deviceId, ResultCallback callback) {
        tfCardManager.formatDisk(deviceId, "sdCard_1", new IResultCallback() {
            @Override
            public void onSuccess() {
                callback.onResult(0, "", "");
            }

            @Override
            public void onError(int errorCode) {
                callback.onResult(-1, "", errorCode);
            }
        });
    }

    public boolean is4GDevice(String deviceId) {
        return DeviceAbilityTools.INSTANCE.is4GDevice(deviceId);
    }

    /**
     * Told once the wake-up request has ended: code 0 woke the device, -1 did not.
     */
    public interface OnAwakeLowPowerResultListener {
        void onFinished(int code, String msg);
    }

    /**
     * Adapts the ResultCallback form: the listener gets the code and, as msg, the device id the
     * callback received.
     */
    public void awakeLowPowerDevice(String deviceId, OnAwakeLowPowerResultListener listener) {
        awakeLowPowerDevice(deviceId, (code, id, data) -> {
            if (null != listener) {
                listener.onFinished(code, id);
            }
        });
    }

    /**
     * Same as awakeLowPowerDevice with a ResultCallback; wakeUpDevice below is identical.
     */
    public void wakeUp(String deviceId, ResultCallback callback) {
        awakeLowPowerDevice(deviceId, callback);
    }

    public void wakeUpDevice(String deviceId, ResultCallback callback) {
        awakeLowPowerDevice(deviceId, callback);
    }

    /**
     * True when the device sleeps now and can be woken, so it has to be woken before streaming.
     */
    public boolean needWakeUp(Context context, String deviceId) {
        return canAwakeSleepingDevice(context, deviceId);
    }

    public String getNickName() {
        return getUserNickName();
    }

    /**
     * The account of the user ownerId, as the group's user list knows it.
     */
    public String getOwnerName(String ownerId) {
        return userInfoManager.getUserAccountByUserId(ownerId);
    }

    /**
     * The owner removes the device, anyone else leaves its group; the group is looked up from the
     * device.
     */
    public void deleteDevice(boolean isOwner, String deviceId, ResultCallback callback) {
        removeDeviceOrExitGroup(isOwner, deviceId, groupManager.querySaasDevice(deviceId).getGroupId(), callback);
    }

    /**
     * The alarm policy whose EVENT output holds the device's push settings.
     */
    public AlarmPolicyBean getDevicePolice(String deviceId) {
        return getMotionAlarmPolicy(deviceId);
    }

    public InnerIoTBean getInnerIoT(String deviceId, AIIoTTypeEnum type) {
        return getInnerIotInfo(deviceId, type);
    }

    /**
     * Same list as getInnerIotList, with the element type stated.
     */
    public List<InnerIoTBean> getInnerIoTList(String deviceId) {
        return iotManager.getInnerIotList(deviceId);
    }

    public IRModeEnum getIrMode(String deviceId) {
        return getIrWorkMode(deviceId);
    }

    /**
     * True when the night vision works in the automatic mode that leaves the lamp off.
     */
    public boolean isNoLampAutoMode(Context context, String deviceId) {
        return getIrWorkMode(deviceId) == IRModeEnum.AUTO_NOLAMP;
    }

    /**
     * Same reply as getTfCardInfo: 0 with "total:free", 2 without a card, -1 on error.
     */
    public void getSdCardInfo(String deviceId, ResultCallback callback) {
        getTfCardInfo(deviceId, callback);
    }

    /**
     * The cloud events of the day given, as getCloudEventList.
     */
    public void loadEvents(String deviceId, String date, ResultCallback callback) {
        getCloudEventList(deviceId, date, callback);
    }

    /**
     * True when the device records to its card, as hasCardRecordPolicy.
     */
    public boolean isRecordOpen(String deviceId) {
        return hasCardRecordPolicy(deviceId);
    }

    /**
     * Same answer as hasMultiCameraControl.
     */
    public boolean isDoubleScreen(String deviceId) {
        return hasMultiCameraControl(deviceId);
    }

    /**
     * The cloud badge is not shown for 4G devices, which have data plans instead.
     */
    public boolean isCloudIconHidden(String deviceId) {
        return is4GDevice(deviceId);
    }

    /**
     * Same answer as is4GDevice.
     */
    public boolean isExist(String deviceId) {
        return is4GDevice(deviceId);
    }
}
