/*
 * Routes results and pushed notifications from a request layer to app callbacks and listeners, all
 * through one shared instance. A caller registers a BaseTask under an integer request id with
 * addCallback. The matching private on* method later finds that task, casts its callback, reports
 * success or the error code, and removes the entry. Each non-empty on* method posts its work to a
 * main-looper Handler, so callbacks and listener loops run on the Android main thread. A
 * one-second Timer counts down task timeouts and reports TIME_OUT, and maps cache the latest
 * device, P2P and upgrade state for later queries; cloud image files are split and decoded into
 * bitmaps off the main thread.
 */
package com.evlevio.smarthome.viewer.business.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.evlevio.smarthome.viewer.api.HMViewerSdk;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.bean.UpGradeStatusBean;
import com.evlevio.smarthome.viewer.bean.config.AIAlbumPicBean;
import com.evlevio.smarthome.viewer.bean.config.AIAlbumVideoBean;
import com.evlevio.smarthome.viewer.bean.config.AIGroupBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;
import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean;
import com.evlevio.smarthome.viewer.bean.config.I4GChargePackageBean;
import com.evlevio.smarthome.viewer.bean.config.ImageBean;
import com.evlevio.smarthome.viewer.bean.config.IoTStatusBean;
import com.evlevio.smarthome.viewer.bean.config.NetworkBean;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.bean.config.RingFileBn;
import com.evlevio.smarthome.viewer.bean.config.WiFiBean;
import com.evlevio.smarthome.viewer.callback.I4GChargePackageCallback;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IAIIoTStatusCallback;
import com.evlevio.smarthome.viewer.callback.IAddFaceSampleCallback;
import com.evlevio.smarthome.viewer.callback.IBaseCallback;
import com.evlevio.smarthome.viewer.callback.IBaseListener;
import com.evlevio.smarthome.viewer.callback.ICacheSizeCallback;
import com.evlevio.smarthome.viewer.callback.ICalendarCallback;
import com.evlevio.smarthome.viewer.callback.ICheckBoolAPnetCallback;
import com.evlevio.smarthome.viewer.callback.ICheckVersionCallback;
import com.evlevio.smarthome.viewer.callback.IConnectWiFiListener;
import com.evlevio.smarthome.viewer.callback.ICreateAIGroupCallback;
import com.evlevio.smarthome.viewer.callback.ICreateFaceLabelCallback;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import com.evlevio.smarthome.viewer.callback.IDeployFaceSampleCallback;
import com.evlevio.smarthome.viewer.callback.IDeviceAlbumChangeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceChargeChangedListener;
import com.evlevio.smarthome.viewer.callback.IDeviceP2PStatusListener;
import com.evlevio.smarthome.viewer.callback.IDownloadProgressCallback;
import com.evlevio.smarthome.viewer.callback.IEventCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IEventCountListener;
import com.evlevio.smarthome.viewer.callback.IEventListCallback;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener;
import com.evlevio.smarthome.viewer.callback.IFaceImageCallback;
import com.evlevio.smarthome.viewer.callback.IFaceLabelCallback;
import com.evlevio.smarthome.viewer.callback.IFaceLabelInfoCallback;
import com.evlevio.smarthome.viewer.callback.IFaceSampleCallback;
import com.evlevio.smarthome.viewer.callback.IGetAIGroupListCallback;
import com.evlevio.smarthome.viewer.callback.IGetAlbumPicListCallback;
import com.evlevio.smarthome.viewer.callback.IGetAlbumVideoListCallback;
import com.evlevio.smarthome.viewer.callback.IGetHumanCountCallback;
import com.evlevio.smarthome.viewer.callback.IGetPaasAccessTokenCallback;
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback;
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback;
import com.evlevio.smarthome.viewer.callback.IGetWiFiListCallback;
import com.evlevio.smarthome.viewer.callback.IImageCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IImageCloudCallback;
import com.evlevio.smarthome.viewer.callback.IImageCloudDataCallback;
import com.evlevio.smarthome.viewer.callback.IImageListCallback;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;
import com.evlevio.smarthome.viewer.callback.ILiveImageCallback;
import com.evlevio.smarthome.viewer.callback.ILocalEventNoticeListener;
import com.evlevio.smarthome.viewer.callback.ILoginCallback;
import com.evlevio.smarthome.viewer.callback.IMediaStreamStateCallback;
import com.evlevio.smarthome.viewer.callback.IModifyfenceResult;
import com.evlevio.smarthome.viewer.callback.INVRBindSubDevCallback;
import com.evlevio.smarthome.viewer.callback.INVRSearchSubDevCallback;
import com.evlevio.smarthome.viewer.callback.INVRSubDevStatusChangedListener;
import com.evlevio.smarthome.viewer.callback.INatTypeListener;
import com.evlevio.smarthome.viewer.callback.IPTZStatusCallback;
import com.evlevio.smarthome.viewer.callback.IPaasTokenInvalidNoticeListener;
import com.evlevio.smarthome.viewer.callback.IRecordListCallback;
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener;
import com.evlevio.smarthome.viewer.callback.IRecvCustomCmdListener;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IUpgradeProgressListener;
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback;
import com.evlevio.smarthome.viewer.callback.IVoiceFileCallback;
import com.evlevio.smarthome.viewer.callback.IWeChatCurStatusCallback;
import com.evlevio.smarthome.viewer.callback.IWeChatQRCodeCallback;
import com.evlevio.smarthome.viewer.callback.IWeChatStatusChangeListener;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.I4GNoticeType;
import com.evlevio.smarthome.viewer.constant.OldUpdateModeEnum;
import com.evlevio.smarthome.viewer.constant.SubDeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.UpdateModeEnum;
import com.evlevio.smarthome.viewer.constant.UpdateStatusEnum;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.constant.WeChatPushStatusEnum;
import com.evlevio.smarthome.viewer.old.callback.IQRDeviceListener;
import com.evlevio.smarthome.viewer.old.constant.UpdateStatus;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.hm.HmSdk;
import com.hm.pass.callback.IGetCloudSoundListCallBack;
import com.hm.pass.callback.IGetTFCardInfoCallback;
import com.hm.pass.callback.ILanSearchListener;
import com.hm.pass.callback.IUpdateListener;
import com.hm.saas.bean.NetUnitBean;
import com.hm.saas.bean.RegisterAccountTypeId;
import com.hm.saas.callback.IBindAccountCallback;
import com.hm.saas.callback.IBindDeviceListener;
import com.hm.saas.callback.ICreateGroupCallback;
import com.hm.saas.callback.IGetAccountTypeListCallback;
import com.hm.saas.callback.IGetBindCodeCallback;
import com.hm.saas.callback.IGetDevPaasPlatInfoListener;
import com.hm.saas.callback.IGetDeviceInstallGuideListener;
import com.hm.saas.callback.IGetDidByLicenseCallback;
import com.hm.saas.callback.IGetNetUnitListListener;
import com.hm.saas.callback.IGetUserIdCallback;
import com.hm.saas.callback.IGroupItemChangedListener;
import com.hm.saas.callback.IMergeAccountCallback;
import com.hm.saas.callback.IQueryDeviceStatusListener;
import com.hm.saas.callback.ISaasDeviceStatusListener;
import com.hm.saas.callback.IServerStatusListener;
import com.hm.saas.callback.IUploadLocalLogNoticeListener;
import com.hm.saas.constant.GroupConfigType;
import com.hm.saas.constant.ServerStatusEnum;
import com.hm.utils.HmLogUtils;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NativeInternal {
    /**
     * Returns the single instance held by NativeInternalFactory; every map, list, flag and the
     * timer below live on that one object.
     */
    public static NativeInternal getInstance() {
        return NativeInternal.NativeInternalFactory.instance;
    }

    private final String TAG = "Internal";

    /**
     * Bound to the main looper, so every Runnable posted by the on* methods and by the timeout
     * sweep runs on the main thread in the order it was posted.
     */
    private final Handler handler = new NativeInternal.MyHandler(Looper.getMainLooper());

    /**
     * Latest DeviceStatusEnum int per device id, written by onP2PStatus, onSaasDeviceStatusChanged
     * and putDeviceStatus and handed out as the live map by getDeviceStatusMap.
     */
    private Map<String, Integer> deviceStatusMap = new HashMap<>();
    /**
     * Holds true only when the most recent onP2PStatus for that device carried status 1.
     */
    private Map<String, Boolean> deviceP2PStatusMap = new HashMap<>();
    /**
     * Pending requests keyed by request id. A ConcurrentHashMap because the timer thread iterates
     * it while the main thread and callers add and remove entries.
     */
    private Map<Integer, BaseTask> callbackMap = new ConcurrentHashMap<>();
    /**
     * The listener lists are CopyOnWriteArrayLists, so each dispatch loop walks a snapshot, and a
     * listener may add or remove itself during a callback without a
     * ConcurrentModificationException.
     */
    private List<IPaasTokenInvalidNoticeListener> paasTokenInvalidNoticeListeners = new CopyOnWriteArrayList<>();
    private List<INVRSubDevStatusChangedListener> subDevStatusChangedListeners = new CopyOnWriteArrayList<>();
    private List<IDeviceCfgUpdateListener> deviceCfgUpdateListeners = new CopyOnWriteArrayList<>();
    private List<IBindDeviceListener> bindDeviceListeners = new CopyOnWriteArrayList<>();
    private List<IRecvCustomCmdListener> customCmdListeners = new CopyOnWriteArrayList<>();
    private List<IEventCountListener> eventCountListeners = new CopyOnWriteArrayList<>();
    private List<IEventNoticeListener> eventNoticeListener = new CopyOnWriteArrayList<>();
    private List<ILocalEventNoticeListener> localEventNoticeListeners = new CopyOnWriteArrayList<>();
    private List<ILanSearchListener> lanSearchListeners = new CopyOnWriteArrayList<>();
    private List<IUpgradeProgressListener> upgradeStatusListenerList = new CopyOnWriteArrayList<>();
    private List<IGroupItemChangedListener> groupItemChangedListenerList = new CopyOnWriteArrayList<>();
    private List<ISaasDeviceStatusListener> saasDeviceStatusListenerList = new CopyOnWriteArrayList<>();
    private List<IDeviceP2PStatusListener> p2PStatusListeners = new CopyOnWriteArrayList<>();
    private List<IConnectWiFiListener> connectWiFiListeners = new CopyOnWriteArrayList<>();
    private List<IRecordMP4Listener> recordMP4Listeners = new CopyOnWriteArrayList<>();
    private List<I4GPackageNoticeListener> i4GPackageNoticeListeners = new CopyOnWriteArrayList<>();
    private List<IQRDeviceListener> qrDeviceListeners = new CopyOnWriteArrayList<>();
    private List<IUpdateListener> updateListeners = new CopyOnWriteArrayList<>();
    private List<INatTypeListener> natTypeListeners = new CopyOnWriteArrayList<>();
    private List<IWeChatStatusChangeListener> weChatStatusChangeListeners = new CopyOnWriteArrayList<>();
    private List<IDeviceAlbumChangeListener> deviceAlbumUpdateListeners = new CopyOnWriteArrayList<>();
    private List<IDeviceChargeChangedListener> deviceChargeChangedListenerList = new CopyOnWriteArrayList<>();
    private List<IUploadLocalLogNoticeListener> upLoadLocalLogNoticeListeners = new CopyOnWriteArrayList<>();
    private List<IServerStatusListener> serverStatusListeners = new CopyOnWriteArrayList<>();
    private HashMap<String, UpGradeStatusBean> upGradeStatusMap = new HashMap<>();//设备的版本更新状态
    /**
     * Written only by updateUpGradeVersion and returned as the live map by getUpGradeVersionMap.
     */
    private HashMap<String, String> upGradeVersionMap = new HashMap<>(); //设备的升级版本

    /**
     * A java.util.Timer runs its tasks on one background thread; here it carries only the timeout
     * sweep started by startTimer.
     */
    private Timer timer = new Timer();
    /**
     * Set by the first addCallback so the one-second sweep is scheduled once for the life of the
     * instance.
     */
    private boolean scheduled;
    /**
     * Null until the first onServerStatusChange runs, then holds the status from the most recent
     * notification.
     */
    private ServerStatusEnum currServerStatus;
    private NativeInternal() {
    }

    public native int init();

    public native int destroy();

    /**
     * Returns a constant string equal to the name of the onGetPaasPlatToken method below.
     */
    private static String getOnGetPaasPlatToken() {
        return "onGetPaasPlatToken";
    }

    /**
     * Looks up the task for requestId and casts its callback to cls. A successful cast returns the
     * callback and leaves the entry in place, so each caller calls removeCallback after
     * dispatching. A missing task returns null with nothing removed, and a task whose callback is
     * null also yields null and stays. If the cast throws, the failure is logged, the entry is
     * removed unless it is a stream or video-download task, and null is returned. With
     * Object.class the cast cannot fail, so onDownloadImage always gets the raw callback when one
     * is registered.
     */
    private <T> T getCallback(int requestId, Class<T> cls) {
        BaseTask task = null;
        try {
            task = callbackMap.get(requestId);
            if (task != null) {
                return cls.cast(task.getBaseCallback());
            }
        } catch (Exception e) {
            HmLogUtils.INSTANCE.e(TAG, "err requestId:" + requestId + ",class:" + cls.getSimpleName());
            e.printStackTrace();
        }
        // Reached only after a failed cast or a missing task. Stream and video-download tasks
        // survive a mismatched lookup because onMediaStreamState and onDownloadProgress keep
        // arriving under the same id.
        if (task != null && (task.getTaskType() != BaseTask.TASK_TYPE_STREAM && task.getTaskType() != BaseTask.TASK_TYPE_DOWNLOAD_VIDEO)) {
            removeCallback(requestId);
        }

        return null;
    }

    /**
     * Same lookup, cast and removal rules as getCallback.
     */
    private <T> T getCallbackNew(int requestId, Class<T> cls) {
        BaseTask task = null;
        try {
            task = callbackMap.get(requestId);
            if (task != null) {
                return cls.cast(task.getBaseCallback());
            }
        } catch (Exception e) {
            HmLogUtils.INSTANCE.e(TAG, "err requestId:" + requestId + ",class:" + cls.getSimpleName());
            e.printStackTrace();
        }
        if (task != null && (task.getTaskType() != BaseTask.TASK_TYPE_STREAM && task.getTaskType() != BaseTask.TASK_TYPE_DOWNLOAD_VIDEO)) {
            removeCallback(requestId);
        }
        return null;
    }

    /**
     * Completes a login request for either of two callback kinds. An ILoginCallback receives the
     * user id, access token, expiry and nick name; a plain IResultCallback only learns success or
     * failure; any other type is told nothing. The entry is removed on every path: when the task
     * or its callback is missing, after normal dispatch, and after an exception thrown by the
     * callback, which is caught and logged.
     */
    private void onLoginResult(int requestId, int error, String userId, String accessToken, int expireTime, String nickName) {
        handler.post(() -> {
            try {
                BaseTask baseTask = callbackMap.get(requestId);
                if (null == baseTask || null == baseTask.getBaseCallback()) {
                    removeCallback(requestId);
                    return;
                }
                IBaseCallback cb = baseTask.getBaseCallback();
                if (cb instanceof ILoginCallback) {
                    if (error == ErrorEnum.SUCCESS.intValue()) {
                        ((ILoginCallback) cb).onSuccess(userId, accessToken, expireTime, nickName);
                    } else {
                        cb.onError(error);
                    }
                } else if (cb instanceof IResultCallback) {
                    if (error == ErrorEnum.SUCCESS.intValue()) {
                        ((IResultCallback) cb).onSuccess();
                    } else {
                        cb.onError(error);
                    }
                }
            } catch (Exception e) {
                HmLogUtils.INSTANCE.e(TAG, "onLoginResult err: " + e.toString());
                e.printStackTrace();
            }
            removeCallback(requestId);
        });
    }

    /**
     * Pushed event for one device; each IEventNoticeListener receives the same EventBean object.
     * The log line calls eventBean.getEventId() before any listener runs, so a null bean stops the
     * dispatch.
     */
    private void onEventNotice(String deviceId, EventBean eventBean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                HmLogUtils.INSTANCE.d(TAG, "onEventNotice deviceId = " + deviceId + " event = " + eventBean.getEventId());
                for (IBaseListener listener : eventNoticeListener) {
                    ((IEventNoticeListener) listener).onNewEventNotify(deviceId, eventBean);
                }
            }
        });
    }

    private void onAudioSwitch(int accountId) {
    }

    private void onVideoSwitch(int accountId, int remoteVideoAbility) {
    }

    private void onVideoNeedIFrame(int accountId, int reason) {
    }

    /**
     * Generic completion for requests with no payload. The debug log runs on the calling thread
     * before the post. A missing callback, or one that is not an IResultCallback, ends the
     * runnable with no output.
     */
    private void onCommonResult(int requestId, int error) {
        Log.d(TAG, "onCommonResult---requestId = " + requestId + "   error = " + error);
        handler.post(new Runnable() {
            @Override
            public void run() {
                IResultCallback cb = getCallback(requestId, IResultCallback.class);
                if (cb == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess();
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * totalSpace and freeSpace are forwarded unchanged together with the list, and only on
     * success.
     */
    private void onGetSoundList(int requestId, int totalSpace, int freeSpace, List<RingFileBn> list, int error) {
        HmLogUtils.INSTANCE.d(TAG, "onGetSoundLis ==" + "requestId:" + requestId + " totalSpace:" + totalSpace + "  freeSpace:" + freeSpace + " soundList:" + list + " errorCode:" + error);
        handler.post(new Runnable() {
            @Override
            public void run() {
                IGetSoundListCallback cb = getCallback(requestId, IGetSoundListCallback.class);
                if (cb == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onGetSoundList(totalSpace, freeSpace, list);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * Finishes an image or file download and picks the handler by the callback's type. The order
     * of the instanceof checks matters: an object implementing several of these interfaces is
     * served by the first match, for example IImageCloudDataCallback before IImageCloudCallback.
     * Only IVoiceFileCallback and IImageCloudCallback receive the device id.
     */
    private void onDownloadImage(int requestId, String filename, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Object callback = getCallback(requestId, Object.class);
                if (callback == null) {
                    return;
                }
                // The device id has to be read from the task before removeCallback below discards
                // it. When the task has no non-empty device id, the callback gets this initial
                // value.
                String deviceId = "";
                if (callbackMap.containsKey(requestId)) {
                    BaseTask baseTask = callbackMap.get(requestId);
                    if (null != baseTask && !TextUtils.isEmpty(baseTask.getDeviceId())) {
                        deviceId = baseTask.getDeviceId();
                    }
                }
                // Removed before dispatch, so the entry is already gone while a cloud image is
                // still being parsed asynchronously below.
                removeCallback(requestId);
                if (callback instanceof IVoiceFileCallback) {
                    if (error == ErrorEnum.SUCCESS.intValue()) {
                        ((IVoiceFileCallback) callback).onSuccess(deviceId, filename);
                    } else {
                        ((IVoiceFileCallback) callback).onError(error);
                    }
                } else if (callback instanceof IImageLocalCallback) {
                    if (error == ErrorEnum.SUCCESS.intValue()) {
                        ((IImageLocalCallback) callback).onSuccess(filename);
                    } else {
                        ((IImageLocalCallback) callback).onError(error);
                    }
                } else if (callback instanceof IImageCloudDataCallback) {
                    if (error == ErrorEnum.SUCCESS.intValue()) {
                        ((IImageCloudDataCallback) callback).onSuccess(filename);
                    } else {
                        ((IImageCloudDataCallback) callback).onError(error);
                    }
                } else if (callback instanceof IImageCloudCallback) {
                    // On success the downloaded file is decoded by parseCloudImage on an io
                    // thread. A parse failure is reported as -1 rather than a request error code;
                    // success delivers the device id and the decoded bitmaps on the main thread.
                    if (error == ErrorEnum.SUCCESS.intValue()) {
                        // Copied into an effectively final local because the anonymous callback
                        // class below captures it.
                        String finalDeviceId = deviceId;
                        parseCloudImage(filename, new IParseCloudImageCallback() {
                            @Override
                            public void onError() {
                                ((IImageCloudCallback) callback).onError(-1);
                            }

                            @Override
                            public void onParseSuccess(List<Bitmap> bitmapList) {
                                ((IImageCloudCallback) callback).onSuccess(finalDeviceId, bitmapList);
                            }
                        });
                    } else {
                        ((IImageCloudCallback) callback).onError(error);
                    }
                } else if (callback instanceof IFaceImageCallback) {
                    if (error == ErrorEnum.SUCCESS.intValue()) {
                        ((IFaceImageCallback) callback).onSuccess(filename);
                    } else {
                        ((IFaceImageCallback) callback).onError(error);
                    }
                }
            }
        });
    }

    /**
     * Progress for a download stream; intermediate reports leave the task registered so later ones
     * still find it. When currentSize reaches totalSize the download counts as finished. For
     * example, 2048 of 2048 clears the static downloading flag, removes the task and closes the
     * stream whose handle equals the request id. An overshoot such as 2100 of 2048 also finishes.
     */
    private void onDownloadProgress(int requestId, int currentSize, int totalSize) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IDownloadProgressCallback cb = getCallback(requestId, IDownloadProgressCallback.class);
                if (cb == null) return;
                cb.onDownloadProgress(currentSize, totalSize);
                if (currentSize >= totalSize) {
                    downloading = false;
                    getInstance().removeCallback(requestId);
                    HMViewerSdk.getInstance().getStreamInstance().closeStreamWithHandle(requestId);
                }
            }
        });
    }

    /**
     * Config change pushed for a device. CHARGE is tested on the raw int: those updates go only to
     * charge listeners and return early, so IDeviceCfgUpdateListener never sees CHARGE. Every
     * other item reaches the config listeners as the mapped enum. iotType and iotId are only
     * logged.
     */
    private void onDeviceConfigUpdate(String deviceId, int iotType, int iotId, int deviceCfgItem) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DeviceCfgItemEnum cfgItem = DeviceCfgItemEnum.valueOfInt(deviceCfgItem);
                Log.i(TAG, "onDeviceConfigUpdate deviceId: " + deviceId + " iotType: " + iotType + " iotId: " + iotId + " rawCfgItem: " + deviceCfgItem + " mappedItem: " + cfgItem);
                if (deviceCfgItem == DeviceCfgItemEnum.CHARGE.intValue()) {
                    for (IDeviceChargeChangedListener listener : deviceChargeChangedListenerList) {
                        listener.onChargeChanged(deviceId);
                    }
                    return;
                }
                for (IDeviceCfgUpdateListener listener : deviceCfgUpdateListeners) {
                    ((IDeviceCfgUpdateListener) listener).onDeviceConfigUpdate(deviceId, cfgItem);
                }
            }
        });
    }

    /**
     * Every listener receives the same byte array instance, so a listener that modifies it changes
     * what later listeners see.
     */
    private void onRecvCustomData(String deviceId, byte[] msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IBaseListener listener : customCmdListeners) {
                    ((IRecvCustomCmdListener) listener).onRecvCustomData(deviceId, msg);
                }
            }
        });
    }

    /**
     * syncFlag becomes a boolean that is true only for 1; for example, 0 and 2 both report false.
     */
    private void onGetTimeZone(int requestId, String time, int timeZone, int syncFlag, String dstArea, String dstZone, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IGetTimeZoneCallback cb = getCallback(requestId, IGetTimeZoneCallback.class);
                if (cb == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(syncFlag == 1, time, timeZone, dstArea, dstZone);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onGetWiFiList(int requestId, List<WiFiBean> list, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IGetWiFiListCallback cb = getCallback(requestId, IGetWiFiListCallback.class);
                if (cb == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(list);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * Carries no request id, so every registered IConnectWiFiListener receives each notification.
     */
    private void onConnectWiFi(String deviceId, String license) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IConnectWiFiListener listener : connectWiFiListeners) {
                    ((IConnectWiFiListener) listener).onConnectWiFi(deviceId, license);
                }
            }
        });
    }

    /**
     * Request-based version check; type is mapped with UpdateModeEnum, while the pushed
     * onCheckVersionNotice uses OldUpdateModeEnum.
     */
    private void onCheckVersion(int requestId, int type, String version, String url, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ICheckVersionCallback cb = getCallback(requestId, ICheckVersionCallback.class);
                if (cb == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(UpdateModeEnum.valueOfInt(type), version, url);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * Pushed upgrade status for the IUpdateListener set. status is mapped through the UpdateStatus
     * constants from the old package; progress and code pass through unchanged.
     */
    private void onUpdateVersionStatus(String deviceId, int status, int progress, int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IUpdateListener listener : updateListeners) {
                    listener.onUpdateStatus(deviceId, UpdateStatus.valueOfInt(status), progress, code);
                }
            }
        });
    }

    /**
     * All four values reach each IQRDeviceListener unchanged; no request id is involved.
     */
    private void onSearchQRDevice(int magicNum, String deviceId, String groupId, int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IQRDeviceListener listener : qrDeviceListeners) {
                    listener.onSearchQRDevice(magicNum, deviceId, groupId, code);
                }
            }
        });
    }

    /**
     * Package download progress goes to the same IUpdateListener set as onUpdateVersionStatus and
     * onCheckVersionNotice.
     */
    private void onDownloadVersionStatus(String deviceId, int value, int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IUpdateListener listener : updateListeners) {
                    listener.onDownloadStatus(deviceId, value, code);
                }
            }
        });
    }

    /**
     * Pushed version notice. updateType goes through OldUpdateModeEnum, and packageSize is
     * forwarded as received.
     */
    private void onCheckVersionNotice(String deviceId, int updateType, String version, int packageSize, int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IUpdateListener listener : updateListeners) {
                    listener.onCheckVersion(deviceId, OldUpdateModeEnum.valueOfInt(updateType), version, packageSize, code);
                }
            }
        });
    }

    /**
     * accountType and accountName are passed back as received only on success.
     */
    private void onBindAccountEx(int requestId, int error, int accountType, String accountName) {
        handler.post(() -> {
            IBindAccountCallback cb = getCallback(requestId, IBindAccountCallback.class);
            if (cb == null) {
                return;
            }
            if (error == ErrorEnum.SUCCESS.intValue()) {
                cb.onSuccess(accountType, accountName);
            } else {
                cb.onError(error);
            }
            removeCallback(requestId);
        });
    }

    private void onCreateGroup(int requestId, String groupName, String name, int error) {
        handler
                .post(() -> {
                    ICreateGroupCallback cb = getCallback(requestId, ICreateGroupCallback.class);
                    if (cb == null) {
                        return;
                    }
                    if (error == ErrorEnum.SUCCESS.intValue()) {
                        cb.onSuccess(groupName, name);
                    } else {
                        cb.onError(error);
                    }
                    removeCallback(requestId);
                });
    }

    private void onMergeAccount(int requestId, int error, String groupName, String deviceId) {
        handler
                .post(() -> {
                    IMergeAccountCallback cb = getCallback(requestId, IMergeAccountCallback.class);
                    if (cb == null) {
                        return;
                    }
                    if (error == ErrorEnum.SUCCESS.intValue()) {
                        cb.onSuccess(groupName, deviceId);
                    } else {
                        cb.onError(error);
                    }
                    removeCallback(requestId);
                });
    }

    /**
     * The 4G package bean is built only on success. Two flags become booleans under different
     * rules: platCard is true only for 1, while firstBuy is true only for buyFlag 0. For example,
     * platCard 2 with buyFlag 1 gives platCard false and firstBuy false. pendFlag is copied as an
     * int.
     */
    private void onGet4GPackage(int requestId, int status, int total, int remain, String expireTime, int platCard, int buyFlag, int pendFlag, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                I4GChargePackageCallback cb = getCallback(requestId, I4GChargePackageCallback.class);
                if (cb == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    I4GChargePackageBean itemPackage = new I4GChargePackageBean();
                    itemPackage.setStatus(status);
                    itemPackage.setTotal(total);
                    itemPackage.setRemain(remain);
                    itemPackage.setExpireTime(expireTime);
                    itemPackage.setPlatCard(platCard == 1);
                    itemPackage.setFirstBuy(buyFlag == 0);
                    itemPackage.setPendFlag(pendFlag);
                    cb.onGet4GChargePackage(itemPackage);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onGetNetUnitList(int requestId, List<NetUnitBean> list, int error) {
        handler.post(() -> {
            IGetNetUnitListListener cb = getCallback(requestId, IGetNetUnitListListener.class);
            if (cb == null) {
                return;
            }
            if (error == ErrorEnum.SUCCESS.intValue()) {
                cb.onSuccess(list);
            } else {
                cb.onError(error);
            }
            removeCallback(requestId);
        });
    }

    /**
     * The enum list is built from the first list before the error code is checked. Each
     * RegisterAccountTypeId type int becomes an AccountTypeEnum, keeping the same order.
     */
    private void onGetAccountTypeList(int requestId, List<RegisterAccountTypeId> list, List<RegisterAccountTypeId> list2, int error) {
        handler.post(() -> {
            IGetAccountTypeListCallback cb = getCallback(requestId, IGetAccountTypeListCallback.class);
            if (cb == null) {
                return;
            }
            ArrayList<AccountTypeEnum> typeList = new ArrayList<>();
            for (RegisterAccountTypeId item : list) {
                typeList.add(AccountTypeEnum.valueOfInt(item.getType()));
            }
            if (error == ErrorEnum.SUCCESS.intValue()) {
                cb.getAccountTypeList(typeList);
            } else {
                cb.onError(error);
            }
            removeCallback(requestId);
        });
    }

    /**
     * The platform info string is forwarded unchanged on success.
     */
    private void onGetDevPaasPlatInfo(int requestId, String data, int error) {
        handler.post(() -> {
            IGetDevPaasPlatInfoListener cb = getCallback(requestId, IGetDevPaasPlatInfoListener.class);
            if (cb == null) {
                return;
            }
            if (error == ErrorEnum.SUCCESS.intValue()) {
                cb.onSuccess(data);
            } else {
                cb.onError(error);
            }
            removeCallback(requestId);
        });
    }

    private void onGetCurNetWorkInfo(int requestId, NetworkBean networkBean, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ICurNetWorkCallback cb = getCallback(requestId, ICurNetWorkCallback.class);
                if (cb == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(networkBean);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onGetFaceLabel(int requestId, List<FaceLabelBean> list, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IFaceLabelCallback cb = getCallback(requestId, IFaceLabelCallback.class);
                if (cb == null) return;
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(list);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * ERR_TRYAGAIN counts as a partial success: the list is delivered with the first argument
     * true. SUCCESS delivers it with false, and any other code goes to onError.
     */
    private void onGetEventList(int requestId, List<EventBean> list, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IEventListCallback cb = getCallback(requestId, IEventListCallback.class);
                if (cb == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue() || error == ErrorEnum.ERR_TRYAGAIN.intValue()) {
                    cb.onSuccess(error == ErrorEnum.ERR_TRYAGAIN.intValue(), list);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onGetEventCalendar(int requestId, List<String> list, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IEventCalendarCallback cb = getCallback(requestId, IEventCalendarCallback.class);
                if (cb == null) return;
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(list);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * routerType 2 goes to IEventCountListener. Every other value goes to
     * ILocalEventNoticeListener with the same count and day.
     */
    private void onNewEventNotify(String deviceId, int totalCount, String day, int routerType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                HmLogUtils.INSTANCE.d(TAG, "onNewEventNotify deviceId = " + deviceId + " count = " + totalCount + " day = " + day + " routerType = " + routerType);
                if (routerType == 2) {
                    for (IBaseListener listener : eventCountListeners) {
                        ((IEventCountListener) listener).onEventCountChanged(deviceId, totalCount, day);
                    }
                } else {
                    for (ILocalEventNoticeListener listener : localEventNoticeListeners) {
                        listener.onLocalNewEventNotify(deviceId, totalCount, day);
                    }
                }
            }
        });
    }

    private void onGetFaceLabelInfo(int requestId, FaceLabelBean faceLabelBean, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IFaceLabelInfoCallback cb = getCallback(requestId, IFaceLabelInfoCallback.class);
                if (cb == null) return;
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(faceLabelBean);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });

    }

    private void onCreateFaceLabel(int requestId, String labelId, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ICreateFaceLabelCallback cb = getCallback(requestId, ICreateFaceLabelCallback.class);
                if (cb == null) return;
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(labelId);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });

    }

    private void onCreateAIGroup(int requestId, String groupId, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ICreateAIGroupCallback cb = getCallback(requestId, ICreateAIGroupCallback.class);
                if (cb == null) return;
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(groupId);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onGetAIGroupList(int requestId, List<AIGroupBean> list, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IGetAIGroupListCallback cb = getCallback(requestId, IGetAIGroupListCallback.class);
                if (cb == null) return;
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(list);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });

    }

    private void onAddFaceSample(int requestId, String sampleId, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IAddFaceSampleCallback cb = getCallback(requestId, IAddFaceSampleCallback.class);
                if (cb == null) return;
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(sampleId);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onGetFaceSample(int requestId, List<FaceSampleBean> list, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IFaceSampleCallback cb = getCallback(requestId, IFaceSampleCallback.class);
                if (cb == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(list);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }


    private void onDeployFaceSample(int requestId, List<FaceSampleBean> list, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IDeployFaceSampleCallback cb = getCallback(requestId, IDeployFaceSampleCallback.class);
                if (cb == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(list);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }


    private void onGetIoTStatus(int requestId, List<IoTStatusBean> list, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IAIIoTStatusCallback cb = getCallback(requestId, IAIIoTStatusCallback.class);
                if (cb == null) return;
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onGetIoTStatus(list);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });

    }

    /**
     * absenteeismResult is forwarded as an int without interpretation.
     */
    private void onGetHumanCountResult(int requestId, int absenteeismResult, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IGetHumanCountCallback cb = getCallback(requestId, IGetHumanCountCallback.class);
                if (cb == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(absenteeismResult);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * The image arrives as raw bytes and is handed to the callback without decoding.
     */
    private void onGetLiveImage(int requestId, byte[] data, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ILiveImageCallback cb = getCallback(requestId, ILiveImageCallback.class);
                if (cb == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(data);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onGetCloudSoundList(int requestId, List<RingFileBn> list, int error) {
        handler.post(() -> {
            IGetCloudSoundListCallBack cb = getCallback(requestId, IGetCloudSoundListCallBack.class);
            if (cb == null) {
                return;
            }
            if (error == ErrorEnum.SUCCESS.intValue()) {
                cb.onGetCloudSoundList(list);
            } else {
                cb.onError(error);
            }
            removeCallback(requestId);
        });
    }

    private void onGetTFCardInfo(int requestId, int storageAbility, int totalSize, int remainSize, int cardStatus, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IGetTFCardInfoCallback cb = getCallback(requestId, IGetTFCardInfoCallback.class);
                if (cb == null) {
                    return;
                }
                // On failure the callback receives the request error code, or cardStatus when the
                // request itself succeeded.
                if (error == ErrorEnum.SUCCESS.intValue() && cardStatus == 0) {
                    cb.onSuccess(storageAbility, totalSize, remainSize);
                } else {
                    // For example, a successful request with cardStatus 3 reports 3, while a
                    // failed request reports its own code whatever cardStatus holds.
                    cb.onError(error != ErrorEnum.SUCCESS.intValue() ? error : cardStatus);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onGetPTZStatus(int requestId, int status, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IPTZStatusCallback cb = getCallback(requestId, IPTZStatusCallback.class);
                if (cb == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(status);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * The status int is mapped once before the loop, so every listener receives the same
     * SubDeviceStatusEnum.
     */
    private void onNVRSubDevStatusChanged(String deviceId, int iNvrChannel, int iStatus) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                SubDeviceStatusEnum subDeviceStatus = SubDeviceStatusEnum.valueOfInt(iStatus);
                HmLogUtils.INSTANCE.d(TAG, "deviceID:" + deviceId + "//iChannelID:" + iNvrChannel + "//status:" + iStatus);
                for (IBaseListener listener : subDevStatusChangedListeners) {
                    ((INVRSubDevStatusChangedListener) listener).onNVRSubDevStatusChanged(deviceId, iNvrChannel, subDeviceStatus);
                }
            }
        });

    }

    private void onNVRBindSubDevResult(int requestId, List<NvrChannelPairBean> list, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                INVRBindSubDevCallback cb = getCallback(requestId, INVRBindSubDevCallback.class);
                if (cb == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(list);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });

    }

    private void onNVRSearchSubDevResult(int requestId, List<NvrSubDevInfoBean> list, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                INVRSearchSubDevCallback cb = getCallback(requestId, INVRSearchSubDevCallback.class);
                if (cb == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(list);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });

    }

    /**
     * regionId from the result is forwarded on success.
     */
    private void onModifyfenceResult(int requestId, int regionId, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IModifyfenceResult cb = getCallback(requestId, IModifyfenceResult.class);
                if (cb == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(regionId);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });

    }

    private void onRecordCalendar(int requestId, List<String> list, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ICalendarCallback cb = getCallback(requestId, ICalendarCallback.class);
                if (cb == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(list);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });

    }

    private void onRecordList(int requestId, List<RecordBean> recordList, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IRecordListCallback cb = getCallback(requestId, IRecordListCallback.class);
                if (cb == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(recordList);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });

    }

    private void onImageCalendar(int requestId, List<String> list, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IImageCalendarCallback cb = getCallback(requestId, IImageCalendarCallback.class);
                if (cb == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(list);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });

    }

    private void onImageList(int requestId, List<ImageBean> imageList, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IImageListCallback cb = getCallback(requestId, IImageListCallback.class);
                if (cb == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(imageList);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });

    }

    private void onGetUserIdRsp(int requestId, String userId, int error) {
        handler.post(() -> {
            IGetUserIdCallback cb = getCallback(requestId, IGetUserIdCallback.class);
            if (cb == null) {
                return;
            }
            if (error == ErrorEnum.SUCCESS.intValue()) {
                cb.onSuccess(userId);
            } else {
                cb.onError(error);
            }
            removeCallback(requestId);
        });
    }

    private void onGetBindCode(int requestId, String data, int error) {
        handler.post(() -> {
            IGetBindCodeCallback cb = getCallback(requestId, IGetBindCodeCallback.class);
            if (cb == null) {
                return;
            }
            if (error == ErrorEnum.SUCCESS.intValue()) {
                cb.onSuccess(data);
            } else {
                cb.onError(error);
            }
            removeCallback(requestId);
        });
    }

    /**
     * Unlike most results, the error code goes straight to the single callback method with the
     * mapped status, so the listener decides what a non-zero code means.
     */
    private void onQueryDeviceStatus(int requestId, String deviceId, int status, String deviceName, String deviceModel, int error) {
        handler.post(() -> {
            IQueryDeviceStatusListener cb = getCallback(requestId, IQueryDeviceStatusListener.class);
            if (cb == null) {
                return;
            }
            cb.getDeviceStatusInfo(error, deviceId, DeviceStatusEnum.valueOfInt(status), deviceName, deviceModel);
            removeCallback(requestId);
        });
    }

    /**
     * State change for a media stream; the request id doubles as the stream id. The entry is not
     * removed here, so later state changes for the same stream still find it. While the static
     * downloading flag is set, a teardown or close state also raises ERR_CLOSE on the task's
     * progress callback.
     */
    private void onMediaStreamState(int requestId, int state, int errorCode) {
        HmLogUtils.INSTANCE.d(TAG, "onMediaStreamState==mediaStreamId = " + requestId + " vodType = " + state + "  errorCode = " + errorCode);
        handler.post(new Runnable() {
            @Override
            public void run() {
                IMediaStreamStateCallback cb = getCallback(requestId, IMediaStreamStateCallback.class);
                if (cb == null) {
                    return;
                }
                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(requestId, VODTypeEnum.valueOfInt(state), errorCode);
                } else {
                    cb.onError(requestId, VODTypeEnum.valueOfInt(state), errorCode);
                }
                // Ordinary playback stops here; the progress check below applies only while
                // downloading is true.
                if (!downloading) {
                    return;
                }
                // Second lookup on the same entry, this time as a progress callback.
                IDownloadProgressCallback progressCallback = getCallback(requestId, IDownloadProgressCallback.class);
                if (progressCallback == null) {
                    return;
                }
                if (state == VODTypeEnum.TEARDOWN.intValue() || state == VODTypeEnum.CLOSE.intValue()) {
                    progressCallback.onError(ErrorEnum.ERR_CLOSE.intValue());
                }
            }
        });
    }

    /**
     * No error code is given, so the AP network check always reaches the callback, with the
     * arguments reordered to peerIp, ssid, flag.
     */
    private void onCheckBoolAPnetResult(int requestId, int flag, String ssid, String peerIp) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ICheckBoolAPnetCallback cb = getCallback(requestId, ICheckBoolAPnetCallback.class);
                if (cb == null) {
                    return;
                }
                cb.onCheckBoolAPnetResult(peerIp, ssid, flag);
                removeCallback(requestId);
            }
        });
    }

    private void onUploadFile(int requestId, String fileId, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IUploadFileCallback cb = getCallback(requestId, IUploadFileCallback.class);
                if (cb == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    cb.onSuccess(fileId);
                } else {
                    cb.onError(error);
                }
                removeCallback(requestId);
            }
        });

    }

    /**
     * The status int is mapped to WeChatPushStatusEnum; the device and account ids pass through.
     */
    private void onGetWeChatStatus(int requestId, String deviceId, int status, String accountId, int error) {
        handler.post(() -> {
            IWeChatCurStatusCallback cb = getCallback(requestId, IWeChatCurStatusCallback.class);
            if (cb == null) {
                return;
            }
            if (error == ErrorEnum.SUCCESS.intValue()) {
                cb.onSuccess(deviceId, WeChatPushStatusEnum.valueOfInt(status), accountId);
            } else {
                cb.onError(error);
            }
            removeCallback(requestId);
        });
    }

    /**
     * overDueTime is forwarded unchanged with the QR code url.
     */
    private void onGetWeChatQRCode(int requestId, String deviceId, String url, int overDueTime, int error) {
        handler.post(() -> {
            IWeChatQRCodeCallback cb = getCallback(requestId, IWeChatQRCodeCallback.class);
            if (cb == null) {
                return;
            }
            if (error == ErrorEnum.SUCCESS.intValue()) {
                cb.onSuccess(deviceId, url, overDueTime);
            } else {
                cb.onError(error);
            }
            removeCallback(requestId);
        });
    }

    /**
     * Carries no payload; each listener is only told that a change happened.
     */
    private void onWeChatStatusChange() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IWeChatStatusChangeListener listener : weChatStatusChangeListeners) {
                    listener.onWeChatStatusChange();
                }
            }
        });
    }

    private void onGetDeviceInstallGuide(int requestId, String data, int error) {
        handler.post(() -> {
            IGetDeviceInstallGuideListener cb = getCallback(requestId, IGetDeviceInstallGuideListener.class);
            if (cb == null) {
                return;
            }
            if (error == ErrorEnum.SUCCESS.intValue()) {
                cb.onSuccess(data);
            } else {
                cb.onError(error);
            }
            removeCallback(requestId);
        });
    }

    /**
     * On success the callback gets the device id, its source, the CTEI number and name, and the
     * group id.
     */
    private void onGetDIDByCTEI(int requestId, String deviceId, int from, String cteiNum, String cteiName, String groupId, int error) {
        handler.post(() -> {
            IGetDidByLicenseCallback cb = getCallback(requestId, IGetDidByLicenseCallback.class);
            if (cb == null) {
                return;
            }
            if (error == ErrorEnum.SUCCESS.intValue()) {
                cb.onSuccess(deviceId, from, cteiNum, cteiName, groupId);
            } else {
                cb.onError(error);
            }
            removeCallback(requestId);
        });
    }

    /**
     * Bind results are pushed rather than tied to a request, so every registered
     * IBindDeviceListener gets each result, and failures arrive through the error argument instead
     * of a separate method.
     */
    private void onBindDeviceResult(String deviceId, String deviceKeyCode, String from, String cteiNum, int error) {
        handler.post(() -> {
            for (IBaseListener listener : bindDeviceListeners) {
                ((IBindDeviceListener) listener).onBindDeviceResult(deviceId, deviceKeyCode, from, cteiNum, error);
            }
        });
    }

    /**
     * Only the device id is passed; listeners fetch any album content themselves.
     */
    private void onDeviceAlbumChanged(String deviceId) {
        handler.post(() -> {
            for (IDeviceAlbumChangeListener listener : deviceAlbumUpdateListeners) {
                listener.update(deviceId);
            }
        });
    }

    private void onAIAlbumPicListResult(int requestId, int error, List<AIAlbumPicBean> list) {
        handler.post(() -> {
            IGetAlbumPicListCallback cb = getCallback(requestId, IGetAlbumPicListCallback.class);
            if (cb == null) {
                return;
            }
            if (error == ErrorEnum.SUCCESS.intValue()) {
                cb.getAlbumPicList(list);
            } else {
                cb.onError(error);
            }
            removeCallback(requestId);
        });
    }

    private void onAIAlbumVideoListResult(int requestId, int error, List<AIAlbumVideoBean> list) {
        handler.post(() -> {
            IGetAlbumVideoListCallback cb = getCallback(requestId, IGetAlbumVideoListCallback.class);
            if (cb == null) {
                return;
            }
            if (error == ErrorEnum.SUCCESS.intValue()) {
                cb.getAlbumVideoList(list);
            } else {
                cb.onError(error);
            }
            removeCallback(requestId);
        });
    }

    /**
     * The log prints *** in place of a non-null token. A null token or URL becomes an empty string
     * before onTokenReturn, so callbacks never receive null there; validSeconds passes through
     * unchanged.
     */
    private void onGetPaasPlatToken(int requestId, int errorCode, String token, int validSeconds, String paasUrl) {
        handler.post(() -> {
            HmLogUtils.INSTANCE.i(TAG, "onGetPaasPlatToken reqId = " + requestId + " errCode = " + errorCode + " accessToken = " + (token == null ? null : "***") + " paasHost = " + paasUrl + " expireSeconds = " + validSeconds);
            IGetPaasAccessTokenCallback cb = getCallback(requestId, IGetPaasAccessTokenCallback.class);
            if (cb == null) {
                return;
            }
            String accessToken = token;
            if (null == accessToken) {
                accessToken = "";
            }
            String paasHost = paasUrl;
            if (null == paasHost) {
                paasHost = "";
            }
            if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                cb.onTokenReturn(accessToken, validSeconds, paasHost);
            } else {
                cb.onError(errorCode);
            }
            removeCallback(requestId);
        });
    }

    /**
     * Per-device NAT type, sent to the same listener set that also receives the local type.
     */
    private void onDeviceNatType(String deviceId, int nNatType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (final INatTypeListener listener : natTypeListeners) {
                    listener.onDeviceNatTypeListener(deviceId, nNatType);
                }
            }
        });
    }

    private void onLocalNatType(int nNatType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (final INatTypeListener listener : natTypeListeners) {
                    listener.onLocalNatTypeListener(nNatType);
                }
            }
        });
    }

    /**
     * noticeType is mapped to I4GNoticeType; groupId and deviceId pass through.
     */
    private void on4GPackageNotice(String groupId, String deviceId, int noticeType) {
        handler
                .post(new Runnable() {
                    @Override
                    public void run() {
                        for (final I4GPackageNoticeListener listener : i4GPackageNoticeListeners) {
                            listener.on4GPackageNotice(groupId, deviceId, I4GNoticeType.valueOfInt(noticeType));
                        }
                    }
                });
    }

    /**
     * deviceType is mapped to DeviceTypeEnum; license, id and IP pass through.
     */
    private void onLanSearchResult(String license, String deviceId, String deviceIp, int deviceType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ILanSearchListener listener : lanSearchListeners) {
                    ((ILanSearchListener) listener).onLanSearchResult(license, deviceId, deviceIp, DeviceTypeEnum.valueOfInt(deviceType));
                }
            }
        });
    }

    /**
     * Cache size has no error path: any registered ICacheSizeCallback receives the size.
     */
    private void onGetDiskCacheSize(int requestId, int size) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ICacheSizeCallback cb = getCallback(requestId, ICacheSizeCallback.class);
                if (cb == null) {
                    return;
                }
                cb.onGetDiskCacheSize(size);
                removeCallback(requestId);
            }
        });

    }

    /**
     * status 1 means connected and any other value disconnected. The device status is derived in
     * order: online gives CANUSE, offline with low-power info that supports awake gives SLEEP, and
     * otherwise OFFLINE. For example, status 0 on such a low-power device stores SLEEP. Both maps
     * are updated before the listeners run, so a listener reading them sees the new values.
     */
    private void onP2PStatus(String deviceId, int status, int error) {
        HmLogUtils.INSTANCE.d(TAG, "onP2PStatus deviceId:" + deviceId + " status:" + status + " errorCode = " + error);
        handler.post(() -> {
            boolean isOnline = status == 1;
            deviceP2PStatusMap.put(deviceId, isOnline);
            // Queried on every report, though the value only matters when the device is offline.
            boolean isLowPower = HmSdk.Companion.getSdkInstance().newDeviceConfigInstance().getLowPowerWorkModeInfo(deviceId).supportAwake();
            if (isOnline) {
                deviceStatusMap.put(deviceId, DeviceStatusEnum.CANUSE.intValue());
            } else if (isLowPower) {
                deviceStatusMap.put(deviceId, DeviceStatusEnum.SLEEP.intValue());
            } else {
                deviceStatusMap.put(deviceId, DeviceStatusEnum.OFFLINE.intValue());
            }
            for (IDeviceP2PStatusListener listener : p2PStatusListeners) {
                listener.onP2PStatus(deviceId, isOnline, error);
            }
        });
    }

    /**
     * Logged under a separate tag on the calling thread; listeners get the request id and the
     * resulting file path.
     */
    private void onRecordMp4Result(int requestId, String filePath) {
        Log.i("DownloadVideoHelper", "inter - onRecordMp4Result requestId = "+requestId+" filePath = "+filePath);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IRecordMP4Listener listener : recordMP4Listeners) {
                    listener.onRecordResult(requestId, filePath);
                }
            }
        });
    }

    /**
     * When a user is logged in, a token retry starts first through retrySetPaasToken, and then
     * every listener gets the error code. Without a login the listeners are still notified.
     */
    private void onPaasTokenInvalidNotice(int errorCode) {
        HmLogUtils.INSTANCE.d(TAG, "onPaasTokenInvalidNotice errorCode = " + errorCode);
        handler.post(() -> {
            if (HmSdk.Companion.getSdkInstance().newUserInfoManager().isLogin()) {
                //自动重新设置token
                HmSdk.Companion.getSdkInstance().newUserInfoManager().retrySetPaasToken();
            }
            for (IPaasTokenInvalidNoticeListener listener : paasTokenInvalidNoticeListeners) {
                listener.onPaasTokenInvalidNotice(errorCode);
            }
        });
    }

    /**
     * The description string is forwarded unchanged to each upload log listener.
     */
    private void onUpLoadLocalLogNotice(String describe) {
        Log.d(TAG, "onUpLoadLocalLogNotice---describe = " + describe);
        handler.post(() -> {
            for (IUploadLocalLogNoticeListener listener : upLoadLocalLogNoticeListeners) {
                listener.onUploadNotice(describe);
            }
        });
    }

    /**
     * Stores the latest status and progress per device before notifying, so getUpGradeStatusMap
     * already reflects this report during listener calls. A later report for the same device
     * replaces the earlier bean.
     */
    private void onUpgrateStatus(String deviceId, int status, int progress) {
        handler.post(() -> {
            UpdateStatusEnum use = UpdateStatusEnum.valueOfInt(status);
            //更新设备升级状态
            upGradeStatusMap.put(deviceId, new UpGradeStatusBean(deviceId, use, progress));
            for (IUpgradeProgressListener listener : upgradeStatusListenerList) {
                listener.onUpgrateProgress(deviceId, use, progress);
            }
        });

    }

    /**
     * type is mapped through GroupConfigType before each listener call.
     */
    private void onGroupItemChanged(String groupGuid, int type) {
        handler
                .post(() -> {
                    for (IGroupItemChangedListener listener : groupItemChangedListenerList) {
                        listener.onGroupItemChanged(groupGuid, GroupConfigType.Companion.valueOfInt(type));
                    }
                });
    }

    /**
     * The raw int goes into deviceStatusMap while listeners get the mapped enum. It overwrites
     * whatever onP2PStatus last derived for the same device.
     */
    private void onSaasDeviceStatusChanged(String deviceId, int status) {
        HmLogUtils.INSTANCE.d(TAG, "onSaasDeviceStatusChanged deviceId:" + deviceId + " status:" + status);
        handler
                .post(() -> {
                    DeviceStatusEnum deviceStatus = DeviceStatusEnum.valueOfInt(status);
                    deviceStatusMap.put(deviceId, status);
                    for (ISaasDeviceStatusListener listener : saasDeviceStatusListenerList) {
                        listener.onSaasDeviceStatusChanged(deviceId, deviceStatus);
                    }
                });
    }

    /**
     * An expired or missing user token logs the user out with a no-op callback and clears login
     * data before the listeners run. currServerStatus is assigned only after the loop, so a
     * listener calling getCurrServerStatus during dispatch still sees the previous status.
     */
    private void onServerStatusChange(int nServiceStatus, int error) {
        HmLogUtils.INSTANCE.i(TAG, "onServerStatus serverStatus = " + nServiceStatus + " err = " + error);
        handler
                .post(() -> {
                    if (error == ErrorEnum.ERR_UTOKEN_OVERDUE.intValue() || error== ErrorEnum.UTOKEN_NOT_EXIST.intValue()) {
                        HmSdk.Companion.getSdkInstance().newUserInfoManager().logoutWithSuccess(new IResultCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(int error) {
                            }
                        });
                        HmSdk.Companion.getSdkInstance().newUserInfoManager().clearLoginData();
                    }
                    for (IServerStatusListener listener : serverStatusListeners) {
                        listener.onServerStatusChange(ServerStatusEnum.valueOfInt(nServiceStatus), error);
                    }
                    currServerStatus = ServerStatusEnum.valueOfInt(nServiceStatus);
                });
    }

    /**
     * Overwrites the cached status directly. The same map is written by onP2PStatus and
     * onSaasDeviceStatusChanged, so the last writer wins.
     */
    public void putDeviceStatus(String deviceId, int status) {
        deviceStatusMap.put(deviceId, status);
    }

    /**
     * Returns the map itself, so changes made by the caller show up here.
     */
    public HashMap<String, String> getUpGradeVersionMap() {
        return upGradeVersionMap;
    }

    public HashMap<String, UpGradeStatusBean> getUpGradeStatusMap() {
        return upGradeStatusMap;
    }

    /**
     * Entries come back only through new onUpgrateStatus reports.
     */
    public void clearUpGradeStatus() {
        upGradeStatusMap.clear();
    }

    /**
     * A listener already present, by equals, is not added again, so each one is notified at most
     * once per album change.
     */
    public void addAlbumListener(IDeviceAlbumChangeListener listener) {
        if (deviceAlbumUpdateListeners.contains(listener)) {
            return;
        }
        deviceAlbumUpdateListeners.add(listener);
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public void removeAlbumListener(IDeviceAlbumChangeListener listener) {
        if (!deviceAlbumUpdateListeners.contains(listener)) {
            return;
        }
        deviceAlbumUpdateListeners.remove(listener);
    }

    public void updateUpGradeVersion(String deviceId, String version) {
        upGradeVersionMap.put(deviceId, version);
    }

    /**
     * Live map of DeviceStatusEnum ints; a device never reported has no key, so get returns null.
     */
    public Map<String, Integer> getDeviceStatusMap() {
        return deviceStatusMap;
    }

    /**
     * 获取设备P2P连接状态
     *
     * @return return false:表示未连接  true:表示已连接
     */
    public Map<String, Boolean> getDeviceP2PStatusMap() {
        // Filled only by onP2PStatus; a device with no report yet yields null rather than false.
        return deviceP2PStatusMap;
    }

    /**
     * Listeners are called after upGradeStatusMap has been updated for the same report.
     */
    public void addUpgradeStatusListener(IUpgradeProgressListener listener) {
        if (upgradeStatusListenerList.contains(listener)) {
            return;
        }
        upgradeStatusListenerList.add(listener);
    }

    public void removeUpgradeStatusListener(IUpgradeProgressListener listener) {
        if (!upgradeStatusListenerList.contains(listener)) {
            return;
        }
        upgradeStatusListenerList.remove(listener);
    }

    public void addBindDeviceListener(IBindDeviceListener bindDeviceListener) {
        if (bindDeviceListeners.contains(bindDeviceListener)) {
            return;
        }
        this.bindDeviceListeners.add(bindDeviceListener);
    }

    public void removeBindDeviceListener(IBindDeviceListener bindDeviceListener) {
        if (!bindDeviceListeners.contains(bindDeviceListener)) {
            return;
        }
        this.bindDeviceListeners.remove(bindDeviceListener);
    }

    /**
     * Clears every bind listener at once, including ones registered by other callers.
     */
    public void removeAllBindDeviceListener() {
        this.bindDeviceListeners.clear();
    }

    /**
     * Listeners run after the token retry has been started for a logged-in user.
     */
    public void addPaasTokenInvalidNoticeListener(IPaasTokenInvalidNoticeListener paasTokenInvalidNoticeListener) {
        if (paasTokenInvalidNoticeListeners.contains(paasTokenInvalidNoticeListener)) {
            return;
        }
        this.paasTokenInvalidNoticeListeners.add(paasTokenInvalidNoticeListener);
    }

    public void removePaasTokenInvalidNoticeListener(IPaasTokenInvalidNoticeListener paasTokenInvalidNoticeListener) {
        if (!paasTokenInvalidNoticeListeners.contains(paasTokenInvalidNoticeListener)) {
            return;
        }
        this.paasTokenInvalidNoticeListeners.remove(paasTokenInvalidNoticeListener);
    }

    public void addNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener nVRSubDevStatusChangedListener) {
        if (subDevStatusChangedListeners.contains(nVRSubDevStatusChangedListener)) {
            return;
        }
        this.subDevStatusChangedListeners.add(nVRSubDevStatusChangedListener);
    }

    public void removeNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener nVRSubDevStatusChangedListener) {
        if (!subDevStatusChangedListeners.contains(nVRSubDevStatusChangedListener)) {
            return;
        }
        this.subDevStatusChangedListeners.remove(nVRSubDevStatusChangedListener);
    }

    /**
     * Config listeners never receive CHARGE items; those go only to listeners added through
     * addDeviceChargeChangedListener.
     */
    public void addDeviceCfgUpdateListener(IDeviceCfgUpdateListener deviceCfgUpdateListener) {
        if (deviceCfgUpdateListeners.contains(deviceCfgUpdateListener)) {
            return;
        }
        this.deviceCfgUpdateListeners.add(deviceCfgUpdateListener);
    }

    public void removeDeviceCfgUpdateListener(IDeviceCfgUpdateListener deviceCfgUpdateListener) {
        if (!deviceCfgUpdateListeners.contains(deviceCfgUpdateListener)) {
            return;
        }
        this.deviceCfgUpdateListeners.remove(deviceCfgUpdateListener);
    }

    /**
     * Receives only the device id, and only for CHARGE config updates.
     */
    public void addDeviceChargeChangedListener(IDeviceChargeChangedListener listener) {
        if (deviceChargeChangedListenerList.contains(listener)) {
            return;
        }
        this.deviceChargeChangedListenerList.add(listener);
    }

    public void removeDeviceChargeChangedListener(IDeviceChargeChangedListener listener) {
        if (!deviceChargeChangedListenerList.contains(listener)) {
            return;
        }
        this.deviceChargeChangedListenerList.remove(listener);
    }

    public void addRecvCustomCmdListener(IRecvCustomCmdListener recvCustomCmdListener) {
        if (customCmdListeners.contains(recvCustomCmdListener)) {
            return;
        }
        this.customCmdListeners.add(recvCustomCmdListener);
    }

    public void removeRecvCustomCmdListener(IRecvCustomCmdListener recvCustomCmdListener) {
        if (!customCmdListeners.contains(recvCustomCmdListener)) {
            return;
        }
        this.customCmdListeners.remove(recvCustomCmdListener);
    }

    /**
     * Receives new-event counts for every routerType other than 2.
     */
    public void addLocalEventNoticeListener(ILocalEventNoticeListener listener) {
        if (localEventNoticeListeners.contains(listener)) {
            return;
        }
        localEventNoticeListeners.add(listener);
    }

    public void removeLocalEventNoticeListener(ILocalEventNoticeListener listener) {
        if (!localEventNoticeListeners.contains(listener)) {
            return;
        }
        localEventNoticeListeners.remove(listener);
    }

    public void addEventNoticeListener(IEventNoticeListener listener) {
        if (eventNoticeListener.contains(listener)) {
            return;
        }
        eventNoticeListener.add(listener);
    }

    public void removeEventNoticeListener(IEventNoticeListener listener) {
        if (!eventNoticeListener.contains(listener)) {
            return;
        }
        eventNoticeListener.remove(listener);
    }

    /**
     * Receives new-event counts only when routerType is 2.
     */
    public void addEventCountChangedListener(IEventCountListener eventCountListener) {
        if (eventCountListeners.contains(eventCountListener)) {
            return;
        }
        this.eventCountListeners.add(eventCountListener);
    }

    public void removeEventCountChangedListener(IEventCountListener eventCountListener) {
        if (!eventCountListeners.contains(eventCountListener)) {
            return;
        }
        this.eventCountListeners.remove(eventCountListener);
    }

    public void addLanSearchListener(ILanSearchListener lanSearchListener) {
        if (lanSearchListeners.contains(lanSearchListener)) {
            return;
        }
        this.lanSearchListeners.add(lanSearchListener);
    }

    public void removeLanSearchListener(ILanSearchListener lanSearchListener) {
        if (!lanSearchListeners.contains(lanSearchListener)) {
            return;
        }
        this.lanSearchListeners.remove(lanSearchListener);
    }

    public void addGroupItemChangedListener(IGroupItemChangedListener groupItemChangedListener) {
        if (groupItemChangedListenerList.contains(groupItemChangedListener)) {
            return;
        }
        this.groupItemChangedListenerList.add(groupItemChangedListener);
    }

    public void removeGroupItemChangedListener(IGroupItemChangedListener groupItemChangedListener) {
        if (!groupItemChangedListenerList.contains(groupItemChangedListener)) {
            return;
        }
        this.groupItemChangedListenerList.remove(groupItemChangedListener);
    }

    /**
     * Receives the mapped enum after the raw status has been stored in deviceStatusMap.
     */
    public void addSaasDeviceStatusListener(ISaasDeviceStatusListener saasDeviceStatusListener) {
        if (saasDeviceStatusListenerList.contains(saasDeviceStatusListener)) {
            return;
        }
        this.saasDeviceStatusListenerList.add(saasDeviceStatusListener);
    }

    public void removeSaasDeviceStatusListener(ISaasDeviceStatusListener saasDeviceStatusListener) {
        if (!saasDeviceStatusListenerList.contains(saasDeviceStatusListener)) {
            return;
        }
        this.saasDeviceStatusListenerList.remove(saasDeviceStatusListener);
    }

    /**
     * Notified after both the P2P map and the derived device status map have been updated.
     */
    public void addDeviceP2PStatusListener(IDeviceP2PStatusListener deviceP2PStatusListener) {
        if (p2PStatusListeners.contains(deviceP2PStatusListener)) {
            return;
        }
        this.p2PStatusListeners.add(deviceP2PStatusListener);
    }

    public void removeDeviceP2PStatusListener(IDeviceP2PStatusListener deviceP2PStatusListener) {
        if (!p2PStatusListeners.contains(deviceP2PStatusListener)) {
            return;
        }
        this.p2PStatusListeners.remove(deviceP2PStatusListener);
    }

    public void addConnectWiFiListener(IConnectWiFiListener connectWiFiListener) {
        if (connectWiFiListeners.contains(connectWiFiListener)) {
            return;
        }
        this.connectWiFiListeners.add(connectWiFiListener);
    }

    public void removeConnectWiFiListener(IConnectWiFiListener connectWiFiListener) {
        if (!connectWiFiListeners.contains(connectWiFiListener)) {
            return;
        }
        this.connectWiFiListeners.remove(connectWiFiListener);
    }

    public void addRecordMP4Listener(IRecordMP4Listener recordMP4Listener) {
        if (recordMP4Listeners.contains(recordMP4Listener)) {
            return;
        }
        this.recordMP4Listeners.add(recordMP4Listener);
    }

    public void removeRecordMP4Listener(IRecordMP4Listener recordMP4Listener) {
        if (!recordMP4Listeners.contains(recordMP4Listener)) {
            return;
        }
        this.recordMP4Listeners.remove(recordMP4Listener);
    }

    public void add4GPackageNoticeListener(I4GPackageNoticeListener listener) {
        if (i4GPackageNoticeListeners.contains(listener)) {
            return;
        }
        this.i4GPackageNoticeListeners.add(listener);
    }

    public void remove4GPackageNoticeListener(I4GPackageNoticeListener listener) {
        if (!i4GPackageNoticeListeners.contains(listener)) {
            return;
        }
        this.i4GPackageNoticeListeners.remove(listener);
    }

    public void addQRDeviceListener(IQRDeviceListener qrDeviceListener) {
        if (qrDeviceListeners.contains(qrDeviceListener)) {
            return;
        }
        this.qrDeviceListeners.add(qrDeviceListener);
    }

    public void removeQRDeviceListener(IQRDeviceListener qrDeviceListener) {
        if (!qrDeviceListeners.contains(qrDeviceListener)) {
            return;
        }
        this.qrDeviceListeners.remove(qrDeviceListener);
    }

    /**
     * One listener receives upgrade status, package download status and pushed version-check
     * notices.
     */
    public void addUpdateListener(IUpdateListener updateListener) {
        if (updateListeners.contains(updateListener)) {
            return;
        }
        this.updateListeners.add(updateListener);
    }

    public void removeUpdateListener(IUpdateListener updateListener) {
        if (!updateListeners.contains(updateListener)) {
            return;
        }
        this.updateListeners.remove(updateListener);
    }

    /**
     * Receives both per-device and local NAT types through two methods.
     */
    public void addNatTypeListener(INatTypeListener natTypeListener) {
        if (natTypeListeners.contains(natTypeListener)) {
            return;
        }
        this.natTypeListeners.add(natTypeListener);
    }

    public void removeNatTypeListener(INatTypeListener natTypeListener) {
        if (!natTypeListeners.contains(natTypeListener)) {
            return;
        }
        this.natTypeListeners.remove(natTypeListener);
    }

    public void addWeChatStatusChangeListener(IWeChatStatusChangeListener listener) {
        if (weChatStatusChangeListeners.contains(listener)) {
            return;
        }
        this.weChatStatusChangeListeners.add(listener);
    }

    public void removeWeChatStatusChangeListener(IWeChatStatusChangeListener listener) {
        if (!weChatStatusChangeListeners.contains(listener)) {
            return;
        }
        this.weChatStatusChangeListeners.remove(listener);
    }

    public void addUpLoadLocalLogNoticeListener(IUploadLocalLogNoticeListener listener) {
        if (upLoadLocalLogNoticeListeners.contains(listener)) {
            return;
        }
        this.upLoadLocalLogNoticeListeners.add(listener);
    }

    public void removeUpLoadLocalLogNoticeListener(IUploadLocalLogNoticeListener listener) {
        if (!upLoadLocalLogNoticeListeners.contains(listener)) {
            return;
        }
        this.upLoadLocalLogNoticeListeners.remove(listener);
    }

    /**
     * Notified after the logout for token errors and before currServerStatus changes.
     */
    public void addServerStatusListener(IServerStatusListener listener) {
        if (serverStatusListeners.contains(listener)) {
            return;
        }
        this.serverStatusListeners.add(listener);
    }

    public void removeServerStatusListener(IServerStatusListener listener) {
        if (!serverStatusListeners.contains(listener)) {
            return;
        }
        this.serverStatusListeners.remove(listener);
    }

    /**
     * Drops every pending request without calling any callback, so their owners receive neither a
     * result nor a timeout.
     */
    public void removeAllCallback() {
        if (callbackMap != null) {
            callbackMap.clear();
        }
    }

    /**
     * Removing an id that is not present does nothing, so callers may call this more than once for
     * the same id.
     */
    public void removeCallback(int requestId) {
        if (!callbackMap.containsKey(requestId)) {
            return;
        }
        callbackMap.remove(requestId);
    }

    /**
     * Null until the first server status notification has been handled.
     */
    public ServerStatusEnum getCurrServerStatus() {
        return currServerStatus;
    }


    /**
     * Only posted Runnables are used; handleMessage defers to the default Handler, so no Message
     * codes are handled.
     */
    private static class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * A null task is ignored. Registering an id that is already present replaces the earlier task,
     * whose callback then receives no result. The first registration also starts the timeout
     * sweep.
     */
    public void addCallback(int requestId, BaseTask task) {
        if (task == null) return;
        callbackMap.put(requestId, task);
        startTimer();
    }

    /**
     * Schedules a sweep on the Timer thread with no initial delay and a one-second period. Each
     * tick lowers timeout by one for every task except stream and video-download tasks. For
     * example, a task registered with timeout 10 reaches 0 after ten ticks, about ten seconds. It
     * is then cancelled and its callback gets TIME_OUT.
     */
    private void startTimer() {
        if (scheduled) return;
        scheduled = true;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                for (Map.Entry<Integer, BaseTask> entry : callbackMap.entrySet()) {
                    BaseTask task = entry.getValue();
                    // Stream and video-download tasks are long-lived and carry no countdown.
                    if (task == null || task.getTaskType() == BaseTask.TASK_TYPE_DOWNLOAD_VIDEO || task.getTaskType() == BaseTask.TASK_TYPE_STREAM) {
                        continue;
                    }
                    task.timeout = task.timeout - 1;
                    if (task.timeout <= 0) {
                        // cancelRequest runs on the timer thread; only the error callback is moved
                        // to the main thread.
                        task.cancelRequest();
                        IBaseCallback callback = task.getBaseCallback();
                        if (callback != null) {
                            // Posting keeps the timeout error on the main thread, like the normal
                            // result path.
                            handler.post(() -> {
                                callback.onError(ErrorEnum.TIME_OUT.intValue());
                            });
                        }
                    }
                }
            }
        }, 0, 1000);
    }

    /**
     * Holder class: the JVM initialises it, and so creates the instance, once, on the first
     * getInstance call.
     */
    private static class NativeInternalFactory {
        private static NativeInternal instance = new NativeInternal();
    }

    /**
     * Static flag shared by all callers. onDownloadProgress clears it on completion, and
     * onMediaStreamState reads it to decide whether a teardown or close counts as a failed
     * download.
     */
    public static boolean downloading = false;


    /**
     * Tests for the JPEG start-of-image bytes FF D8 FF, written as the signed bytes -1, -40, -1.
     * Needs at least three bytes; parseCloudImage calls it only after checking for eight.
     */
    private boolean isJPG(byte[] data) {
        if (data[0] == -1 && data[1] == -40 && data[2] == -1) {
            return true;
        }
        return false;
    }


    /**
     * Reads a cloud image file and decodes it into bitmaps. An empty file name fails at once on
     * the calling thread, and a null callback makes the call return without doing anything.
     * Otherwise the read and decode run on an io scheduler, and the result or error is delivered
     * on the main thread.
     */
    public void parseCloudImage(String fileName, IParseCloudImageCallback callback) {
        if (TextUtils.isEmpty(fileName) || callback == null) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        try {
            Observable.create(new ObservableOnSubscribe() {
                @Override
                public void subscribe(ObservableEmitter emitter) {
                    byte[] allData = ZJUtil.readFile(fileName);
                    // Fewer than eight bytes cannot hold the four-byte header and one four-byte
                    // length, so such files fail.
                    if (allData == null || allData.length < 8) {
                        emitter.onError(new Throwable());
                        return;
                    }
                    List<Bitmap> picList = new ArrayList<>();
                    byte status = allData[0];
                    byte version = allData[1];
                    // The whole file, header bytes included, is checked for the JPEG signature and
                    // decoded as a single image.
                    if (status != 0) {   //单张图片的图片格式
                        if (!isJPG(allData)) {
                            emitter.onError(new IllegalArgumentException("返回的图片格式不对"));
                            return;
                        }
                        // decodeByteArray returns null for data it cannot decode, so the list can
                        // hold a null entry.
                        picList.add(BitmapFactory.decodeByteArray(allData, 0, allData.length));
                        emitter.onNext(picList);
                        emitter.onComplete();
                        return;
                    }
                    // Multi-image layout: bytes 2 and 3 are skipped and records start at offset 4.
                    // Each record is a four-byte length, extra data when version is above 1, then
                    // that many JPEG bytes. With version 1, a length of 100 at offsets 4 to 7 puts
                    // the image at 8 to 107 and the next record at 108.
                    int start = 4;
                    int pointLen = 0;
                    while (start < allData.length) {
                        // A trailing fragment of one to three bytes cannot hold a length, so the
                        // whole parse fails rather than returning the images read so far.
                        if (allData.length - start < 4) {
                            emitter.onError(new IllegalArgumentException("图片数据长度不对"));
                            return;
                        }
                        byte[] lens = new byte[4];
                        System.arraycopy(allData, start, lens, 0, 4);
                        int len = ZJUtil.byteArrayToInt(lens);
                        start += 4;
                        // A zero or negative length ends the list early, and the images decoded so
                        // far are returned.
                        if (len <= 0) {
                            break;
                        }
                        //协议版本>1时每张图片前带有附加数据
                        if (version > 1) {
                            // The extra data grows by four bytes per version step: version 2 skips
                            // 4 bytes, version 3 skips 8. The block is copied and then stepped
                            // over.
                            pointLen = (version - 1) * 4;
                            if (pointLen > allData.length - start) {
                                emitter.onError(new IllegalArgumentException("图片数据长度不对"));
                                return;
                            }
                            byte[] pointBuffer = new byte[pointLen];
                            System.arraycopy(allData, start, pointBuffer, 0, pointBuffer.length);
                            byte touch = pointBuffer[0]; //触摸标志
                            start = start + pointLen;
                        }
                        // Checked against the bytes left, so an oversized length fails here
                        // instead of throwing from arraycopy.
                        if (len > allData.length - start) {
                            emitter.onError(new IllegalArgumentException("图片数据长度不对"));
                            return;
                        }
                        byte[] jpg = new byte[len];
                        System.arraycopy(allData, start, jpg, 0, jpg.length);
                        picList.add(BitmapFactory.decodeByteArray(jpg, 0, jpg.length));
                        start = start + len;
                    }
                    // Emitted even when empty, for example when the first length is zero, so
                    // onParseSuccess can receive an empty list.
                    emitter.onNext(picList);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<Bitmap>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(List<Bitmap> bitmap) {
                    // Runs on the main thread because of observeOn.
                    callback.onParseSuccess(bitmap);
                }

                @Override
                public void onError(Throwable e) {
                    // Every failure, including a short file, a bad signature and length errors,
                    // reaches the caller as a parameterless onError, so the cause is not passed
                    // on.
                    callback.onError();
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e) {
            // Only failures while building the chain land here; errors inside subscribe go to
            // onError above.
            e.printStackTrace();
        }
    }

    /**
     * Result of parseCloudImage: onParseSuccess gets the decoded bitmaps in file order, and
     * onError carries no detail.
     */
    public interface IParseCloudImageCallback {
        void onParseSuccess(List<Bitmap> bitmap);

        void onError();
    }
}
