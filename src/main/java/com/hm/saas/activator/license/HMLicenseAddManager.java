package com.hm.saas.activator.license;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.hm.HmSdk;
import com.hm.saas.callback.ICreateGroupCallback;
import com.hm.saas.callback.IQueryDeviceStatusListener;
import com.hm.saas.constant.IDTypeEnum;
import com.hm.utils.HmLogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * HMLicenseAddManager is responsible for managing the process of adding a device using a license
 * string. It queries device status, checks group status, and adds devices to groups if needed,
 * utilizing SDK interfaces and callbacks to propagate the process result or errors.
 */
public final class HMLicenseAddManager {
    /**
     * Tag for log output to identify log messages for this class.
     */
    private final String TAG = "HMLicenseAddManager";

    /**
     * Listener for process callbacks related to adding device via license.
     */
    private ILicenseAddDeviceListener addDeviceListener;

    /**
     * List of running SDK tasks for operations such as device querying, group creation, or device
     * addition. Tracked for cancellation on release.
     */
    private final List<ITask> taskList = new ArrayList<>();

    /**
     * Current application user ID for comparison. Determines if the device was added by the
     * current user or another.
     */
    private final String userId;

    /**
     * Default constructor. Initializes the userId from the current SDK session.
     */
    public HMLicenseAddManager() {
        // Get current logged-in user's Id
        userId = HmSdk.Companion.getSdkInstance().newUserInfoManager().getUserId();
    }

    /**
     * Automatically creates or fetches the family group. If successful, adds the device to the
     * group.
     *
     * @param deviceId The identifier of the device to process.
     */
    private void checkGroup(final String deviceId) {
        // Use SDK to auto create family group for the device, callback for result
        final ITask task = HmSdk.Companion.getSdkInstance().newGroupManager()
                .autoCreateFamilyGroup(new ICreateGroupCallback() {
                    @Override
                    public void onError(int errorCode) {
                        // Log error and propagate via addDeviceListener
                        HmLogUtils.INSTANCE.i(TAG,
                                "autoCreateFamilyGroup errorCode = " + errorCode);
                        // The listener is read when the callback fires, so it is whichever
                        // listener the latest addDevice() set.
                        if (addDeviceListener != null) {
                            addDeviceListener.onError(errorCode);
                        }
                    }

                    @Override
                    public void onSuccess(String parentGid, String parentGToken) {
                        // Log success and try to add device to the group
                        HmLogUtils.INSTANCE.i(TAG, "autoCreateFamilyGroup onSuccess parentGid = "
                                + parentGid + " parentGToken = " + parentGToken);
                        // A null or empty group id counts as failure. It is reported as
                        // GROUPNOTHERE and no add is attempted.
                        if (parentGid == null || parentGid.length() == 0) {
                            // Group not found or not created, propagate error
                            if (addDeviceListener != null) {
                                addDeviceListener.onError(ErrorEnum.GROUPNOTHERE.intValue());
                            }
                        } else {
                            // Second step of the chain. Its task joins taskList, so release()
                            // cancels it as well.
                            deviceAddToGroup(parentGid, deviceId);
                        }
                    }
                });
        // A null task is not tracked, so release() has nothing to cancel for it.
        if (task != null) {
            taskList.add(task);
        }
    }

    /**
     * Adds the device to the specified group via SDK.
     *
     * @param groupId  The target group ID to which device should be added.
     * @param deviceId The identifier of the device to add.
     */
    private void deviceAddToGroup(final String groupId, final String deviceId) {
        // Add the device to the group using SDK, callback for result
        final ITask task = HmSdk.Companion.getSdkInstance().newGroupManager()
                .addDeviceInGroup(groupId, deviceId, "", new IResultCallback() {
                    @Override
                    public void onError(int errorCode) {
                        // Log error and propagate via addDeviceListener
                        HmLogUtils.INSTANCE.i(TAG, "addDeviceInGroup errorCode = " + errorCode);
                        if (addDeviceListener != null) {
                            addDeviceListener.onError(errorCode);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        // Log success and notify callback
                        HmLogUtils.INSTANCE.i(TAG, "addDeviceInGroup Success");
                        if (addDeviceListener != null) {
                            addDeviceListener.addDeviceToGroupSuccess(deviceId, groupId);
                        }
                    }
                });
        // Tracked so that release() or a new addDevice() cancels this request too.
        taskList.add(task);
    }

    /**
     * Initiates adding a device using a license string. Releases any existing tasks before
     * starting. Handles remote query, adds device to group, and notifies via callback.
     *
     * @param license  The license string identifying the device.
     * @param callback Listener for add device process callbacks.
     */
    public final void addDevice(final String license,
            final ILicenseAddDeviceListener callback) {
        // Release previous tasks (if any)
        release();
        // Assigned after release(). Any old task whose callback still fires reports to this new
        // listener, since every callback reads the field.
        addDeviceListener = callback;

        // Query device status by license string via SDK
        final ITask task = HmSdk.Companion.getSdkInstance().newUserInfoManager()
                .queryDeviceStatusById(IDTypeEnum.LICENSE, license, new IQueryDeviceStatusListener() {
                    @Override
                    public void getDeviceStatusInfo(int errorCode,
                            String deviceId,
                            DeviceStatusEnum deviceStatus,
                            String ownerId, String nickName) {
                        // Log result and evaluate device ownership and group state
                        HmLogUtils.INSTANCE.i(TAG,
                                "getDeviceStatusInfo onSuccess errorCode = " + errorCode
                                        + " deviceId = " + deviceId + " deviceStatus = "
                                        + deviceStatus
                                        + " ownerId = " + ownerId + " nickName = " + nickName);

                        // A non-empty ownerId means the device is already bound; that branch
                        // reports ownership without looking at errorCode. Only an unbound device
                        // with errorCode 0 and a non-empty deviceId moves on to group creation.
                        if (ownerId.length() == 0) {
                            // Device not added to any account, proceed to check/add group
                            if (errorCode == 0 && deviceId.length() != 0) {
                                // Device valid, check group
                                checkGroup(deviceId);
                            } else {
                                // Query failed, propagate error
                                if (addDeviceListener != null) {
                                    // Covers both a nonzero errorCode and errorCode 0 with an
                                    // empty deviceId. In the latter case the listener receives 0
                                    // as the error code.
                                    addDeviceListener.onError(errorCode);
                                }
                            }
                        } else {
                            // Device already added to an account
                            if (Objects.equals(userId, ownerId)) {
                                // Added by current user
                                if (addDeviceListener != null) {
                                    // The owner matched the userId read once in the constructor. A
                                    // login change after this manager was created is not reflected
                                    // here.
                                    addDeviceListener.onAddedBySelf(deviceId);
                                }
                            } else {
                                // Added by another user
                                if (addDeviceListener != null) {
                                    // The owner's id and nickname are passed on so the caller can
                                    // show who holds the device.
                                    addDeviceListener.onAddedByOther(deviceId, ownerId, nickName);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        HmLogUtils.INSTANCE.i(TAG, "getDeviceStatusInfo onError errorCode = "
                                + errorCode);
                        if (addDeviceListener != null) {
                            addDeviceListener.onError(errorCode);
                        }
                    }
                });
        // Tracked so a later release() or addDevice() cancels this query.
        taskList.add(task);
    }

    /**
     * Cancels all running SDK tasks and clears the task list. Called before starting a new
     * addDevice process.
     */
    public final void release() {
        // Cancel all registered tasks and clear the list
        for (ITask task : taskList) {
            // Every tracked task is cancelled, including ones that already finished, because
            // finished tasks are never removed from the list.
            task.cancelRequest();
        }
        // Cleared so a repeated release() does not cancel the same tasks again. The listener is
        // left in place.
        taskList.clear();
    }
}
