/*
 * Keeps one low-power device awake. It sends the device a wake request, then runs a repeating
 * timer on the IO dispatcher whose ticks query the device's current network info as a heartbeat.
 * All state is held in static fields shared by the single INSTANCE: the target device id, the
 * timer job, the latest network request and an optional listener that can veto the heartbeat.
 * Pausing cancels the timer but keeps the id, while stopping also clears the id.
 */
package com.evlevio.smarthome.viewer.util;

import com.evlevio.smarthome.viewer.api.HMViewerSdk;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.bean.config.NetworkBean;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.hm.utils.CoroutineScopeExKt;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * 低功耗设备保活管理，用来保持低功耗设备处于唤醒的状态
 *
 */
public final class LowPowerDeviceHeartManager {
    public static final LowPowerDeviceHeartManager INSTANCE = new LowPowerDeviceHeartManager();

    private LowPowerDeviceHeartManager() {
    }

    /**
     * The running heartbeat timer; each start path cancels the previous one through stopJob before
     * assigning a new one.
     */
    private static Job heartJob;

    /**
     * The most recent network-info request from a timer tick, kept so that stopJob can cancel it.
     */
    private static ITask netWorkTask;

    /**
     * Optional veto: when set and canHeartExt returns false, start and resume cancel the timer
     * instead of running it; null lets the heartbeat run.
     */
    private static OnDeviceHeartListener listener;
    /**
     * Empty means no device; resumeDeviceHeart and every timer tick check for this and stop.
     */
    private static String currLowPowerDeviceId = "";


    private void stopJob() {
        if (heartJob != null) {
            // A null cause makes the job cancel with the default cancellation exception.
            heartJob.cancel((CancellationException) null);
        }
        heartJob = null;
        if (netWorkTask != null) {
            netWorkTask.cancelRequest();
        }
        netWorkTask = null;
    }


    /*
     * 暂停定时器
     * */
    public final void pauseDeviceHeart() {
        stopJob();
    }


    /*
     * 监听是否需要保活的操作
     * */
    public final void registerOnDeviceHeartStatus(OnDeviceHeartListener listener) {
        LowPowerDeviceHeartManager.listener = listener;
    }

    /*
     * 唤醒低功耗设备
     * */
    public final void resumeDeviceHeart() {
        // Because && binds tighter than ||, this stops when the listener vetoes or when no device
        // id is stored, for example after stopDeviceHeart.
        if (listener != null && !listener.canHeartExt() || currLowPowerDeviceId.length() == 0) {
            stopJob();
            return;
        }

        HMViewerSdk.getInstance().newDeviceOperationInstance().awakeLowPowerDevice(currLowPowerDeviceId, new IResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errorCode) {
            }
        });
        // Cancel any earlier timer before replacing heartJob; otherwise the old job would keep
        // ticking with no reference left to cancel it.
        stopJob();

        // 每 3 秒查询一次设备网络信息作为心跳
        heartJob = CoroutineScopeExKt.startTimer(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), 3000L, () -> {
            // stopDeviceHeart can clear the id between ticks; the tick then stops and cancels its
            // own timer.
            if (currLowPowerDeviceId.length() == 0) {
                stopDeviceHeart();
                return Unit.INSTANCE;
            }
            netWorkTask = HMViewerSdk.getInstance().newDeviceOperationInstance().getCurNetworkInfo(currLowPowerDeviceId, new ICurNetWorkCallback() {
                @Override
                public void onSuccess(NetworkBean networkBean) {
                }

                @Override
                public void onError(int errorCode) {
                }
            });
            return Unit.INSTANCE;
        });
    }


    public final void startDeviceHeart(String lowPowerDeviceId) {
        // Null or empty ids are ignored, which leaves any current heartbeat untouched.
        if (lowPowerDeviceId == null || lowPowerDeviceId.length() == 0) {
            return;
        }
        synchronized (this) {
            if (!Intrinsics.areEqual(currLowPowerDeviceId, lowPowerDeviceId)) {
                // The id is stored even if the listener vetoes below, so a later resumeDeviceHeart
                // can still wake this device.
                currLowPowerDeviceId = lowPowerDeviceId;
            }
            if (listener != null && !listener.canHeartExt()) {
                stopJob();
                return;
            }
            stopJob();
            heartJob = CoroutineScopeExKt.startTimer(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), 3000L, () -> {
                if (currLowPowerDeviceId.length() == 0) {
                    stopDeviceHeart();
                    return Unit.INSTANCE;
                }
                netWorkTask = HMViewerSdk.getInstance().newDeviceOperationInstance().getCurNetworkInfo(currLowPowerDeviceId, new ICurNetWorkCallback() {
                    @Override
                    public void onSuccess(NetworkBean networkBean) {
                    }

                    @Override
                    public void onError(int errorCode) {
                    }
                });
                return Unit.INSTANCE;
            });
        }
    }

    /*
     * 停止定时器
     * */
    public final void stopDeviceHeart() {
        stopJob();
        // Clearing the id makes resumeDeviceHeart a no-op until startDeviceHeart sets a new one.
        currLowPowerDeviceId = "";
    }
}
