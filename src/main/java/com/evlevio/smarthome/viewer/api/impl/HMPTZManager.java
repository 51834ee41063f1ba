/*
 * Exposes pan-tilt-zoom camera control: presets, cruises, watch points, movement, self-check and
 * preset images. Most operations wrap one NativeCmd or NativeMedia call in a lambda, pass it to a
 * new BaseTask together with the caller's callback, and return that task to the caller. The
 * support checks and getPresetList instead read cached device configuration from HMViewerSdk's
 * device-config instance and return synchronously. The class holds no fields, so calls share no
 * state here, but getPresetList reorders and flags the preset beans held by the returned
 * PresetInfo.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.HMViewerSdk;
import com.evlevio.smarthome.viewer.api.IHMPTZManager;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.bean.config.CruiseBean;
import com.evlevio.smarthome.viewer.bean.config.PresetBean;
import com.evlevio.smarthome.viewer.bean.config.PresetInfo;
import com.evlevio.smarthome.viewer.callback.IImageCloudDataCallback;
import com.evlevio.smarthome.viewer.callback.IPTZStatusCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.hm.pass.nativeimpl.NativeCmd;
import com.hm.pass.nativeimpl.NativeMedia;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import kotlin.comparisons.ComparisonsKt;

public final class HMPTZManager implements IHMPTZManager {

    @Override
    public ITask addPtzPresetPointWithZ(String deviceId, final int presetId, String name, String remark, double z, IResultCallback callback) {
        // A new task is created per call. Null name and remark become empty strings, so the native
        // command never receives null for either.
        BaseTask baseTask = new BaseTask();
        final String finalName = name != null ? name : "";
        final String finalRemark = remark != null ? remark : "";
        // The lambda captures the caller's z depth, unlike the overload below.
        baseTask.startRequest(() -> NativeCmd.INSTANCE.addPtzPresetPointWithZ(deviceId, presetId, finalName, finalRemark, z), callback);
        return baseTask;
    }

    @Override
    public boolean isSupportPTZ(String deviceId) {
        // Reads the PTZ flag from the device-level camera bean, with no channel involved.
        return HMViewerSdk.getInstance().newDeviceConfigInstance().getCameraBean(deviceId, true).isSupportPtz();
    }

    @Override
    public boolean isSupportPTZ(String deviceId, int channel) {
        // This per-channel variant consults getCameraInfo for one channel instead of the
        // device-level camera bean.
        return HMViewerSdk.getInstance().newDeviceConfigInstance().getCameraInfo(deviceId, channel).isSupportPtz();
    }

    @Override
    public ITask addPtzPresetPointWithZ(String deviceId, final int presetId, String name, String remark, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        final String finalName = name != null ? name : "";
        final String finalRemark = remark != null ? remark : "";
        // This overload sends a z of 0.0, so it behaves like the other overload called with z = 0.
        baseTask.startRequest(() -> NativeCmd.INSTANCE.addPtzPresetPointWithZ(deviceId, presetId, finalName, finalRemark, 0.0), callback);
        return baseTask;
    }

    @Override
    public ITask addPtzCruise(String deviceId, CruiseBean cruiseNode, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> NativeCmd.INSTANCE.addPtzCruise(deviceId, cruiseNode), callback);
        return baseTask;
    }

    @Override
    public ITask ctrlPtzToCruise(String deviceId, final int cruisePositionId, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> NativeCmd.INSTANCE.ctrlPtzToCruise(deviceId, cruisePositionId), callback);
        return baseTask;
    }

    @Override
    public ITask ctrlPtzToPresetPoint(String deviceId, final int pointId, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> NativeCmd.INSTANCE.ctrlPtzToPresetPoint(deviceId, pointId), callback);
        return baseTask;
    }

    @Override
    public ITask deletePtzCruise(String deviceId, final int cruisePositionId, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> NativeCmd.INSTANCE.deletePtzCruise(deviceId, cruisePositionId), callback);
        return baseTask;
    }

    @Override
    public ITask deletePtzPresetJpg(String deviceId, String picName, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        // Preset images go through NativeMedia rather than NativeCmd, as do the download and
        // upload below.
        baseTask.startRequest(() -> NativeMedia.INSTANCE.deletePtzPresetJpg(deviceId, picName), callback);
        return baseTask;
    }

    @Override
    public ITask deletePtzPresetPoint(String deviceId, final int pointId, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> NativeCmd.INSTANCE.deletePtzPresetPoint(deviceId, pointId), callback);
        return baseTask;
    }

    @Override
    public ITask deletePtzWatchPoint(String deviceId, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> NativeCmd.INSTANCE.deletePtzWatchPoint(deviceId), callback);
        return baseTask;
    }

    @Override
    public ITask downloadPtzJpg(String deviceId, String picName, IImageCloudDataCallback callback) {
        BaseTask baseTask = new BaseTask();
        // The same startRequest pattern is used here with an image-data callback instead of a
        // plain result callback.
        baseTask.startRequest(() -> NativeMedia.INSTANCE.downloadPtzJpg(deviceId, picName), callback);
        return baseTask;
    }

    @Override
    public ITask getPTZStatus(String deviceId, IPTZStatusCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> NativeCmd.INSTANCE.getPTZStatus(deviceId), callback);
        return baseTask;
    }

    @Override
    public List<PresetBean> getPresetList(String deviceId) {
        // Preset data comes from the cached PresetInfo for the device, not from a request to the
        // camera.
        PresetInfo presetInfo = HMViewerSdk.getInstance().newDeviceConfigInstance().getPtzPresetInfo(deviceId);
        List<PresetBean> presetList = presetInfo.getPresetList();
        List<PresetBean> result;
        // A null or empty list yields a fresh empty ArrayList, so callers always get a non-null
        // list.
        if (presetList == null || presetList.isEmpty()) {
            result = new ArrayList<>();
        } else {
            // Sorting happens in place on PresetInfo's own list, so the cached order changes too.
            // For example, ids 5, 2, 9 become 2, 5, 9.
            if (presetList.size() > 1) {
                // Sort by preset id
                CollectionsKt.sortWith(presetList, new Comparator() {
                    public final int compare(Object first, Object second) {
                        return ComparisonsKt.compareValues(((PresetBean) first).getPresetId(), ((PresetBean) second).getPresetId());
                    }
                });
            }
            // Each preset is reset on every call. The one whose id matches the watch preset gets
            // watched set and the watch time; all others get false and 0. Flags left over from an
            // earlier watch point are therefore cleared.
            for (PresetBean presetBean : presetList) {
                if (presetBean.getPresetId() == presetInfo.getWatchPresetId()) {
                    presetBean.setWatched(true);
                    presetBean.setWatchPointPollTime(presetInfo.getWatchTime());
                } else {
                    presetBean.setWatched(false);
                    presetBean.setWatchPointPollTime(0);
                }
            }
            // The returned list is the same object held by PresetInfo, not a copy.
            result = presetList;
        }
        return result;
    }

    @Override
    public boolean isSupportIntelligentCruise(String deviceId) {
        // Intelligent cruise is reported only when the cruise ability value is exactly 1; any
        // other value gives false.
        return HMViewerSdk.getInstance().newDeviceConfigInstance().getPtzPresetInfo(deviceId).getCruiseAbility() == 1;
    }

    @Override
    public boolean isSupportPreset(String deviceId) {
        return HMViewerSdk.getInstance().newDeviceConfigInstance().getPtzPresetInfo(deviceId).isSupportPreset();
    }

    @Override
    public ITask setPTZSelfCheck(String deviceId, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> NativeCmd.INSTANCE.setPTZSelfCheck(deviceId), callback);
        return baseTask;
    }

    @Override
    public ITask setPtzPresetPointName(String deviceId, final int presetId, final String name, final String remark, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        // Here a null name or remark is not replaced. requireNonNull throws NullPointerException
        // when the request lambda runs, not when this method is entered.
        baseTask.startRequest(() -> NativeCmd.INSTANCE.setPtzPresetPointName(deviceId, presetId, Objects.requireNonNull(name), Objects.requireNonNull(remark)), callback);
        return baseTask;
    }

    @Override
    public ITask setPtzWatchPoint(String deviceId, final int watchPointId, final int pollTime, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> NativeCmd.INSTANCE.setPtzWatchPoint(deviceId, watchPointId, pollTime), callback);
        return baseTask;
    }

    @Override
    public ITask startCtrlPtz(String deviceId, PTZCtrlTypeEnum ptzCtrlType, final int value, final int speed, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        // Only the enum's int value and the value argument reach the native command.
        baseTask.startRequest(() -> NativeCmd.INSTANCE.startCtrlPtz(deviceId, ptzCtrlType.intValue(), value), callback);
        return baseTask;
    }

    @Override
    public ITask startPeer3DPosition(String deviceId, final int startX, final int startY, final int endX, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> NativeCmd.INSTANCE.startPeer3DPosition(deviceId, startX, startY, endX), callback);
        return baseTask;
    }

    @Override
    public ITask stopCtrlPtz(String deviceId, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> NativeCmd.INSTANCE.stopCtrlPtz(deviceId), callback);
        return baseTask;
    }

    @Override
    public ITask updatePreset(String deviceId, final int presetId, final String newName, final String newMarkUrl, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        final String finalNewName = newName != null ? newName : "";
        final String finalNewMarkUrl = newMarkUrl != null ? newMarkUrl : "";
        // Uses the same native command as setPtzPresetPointName, but null arguments become empty
        // strings instead of failing.
        baseTask.startRequest(() -> NativeCmd.INSTANCE.setPtzPresetPointName(deviceId, presetId, finalNewName, finalNewMarkUrl), callback);
        return baseTask;
    }

    @Override
    public ITask uploadPTZImageToCloud(String deviceId, String picPath, IUploadFileCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> NativeMedia.INSTANCE.uploadPTZImageToCloud(deviceId, picPath), callback);
        return baseTask;
    }
}
