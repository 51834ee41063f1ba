package com.hm.saas.activator.license;

/**
 * Defines callback interface for the progress and results of adding device via license process.
 * Used to handle status changes, error propagation, and notify on device/group add success.
 */
public interface ILicenseAddDeviceListener {

    /**
     * Called when the device has been successfully added to a family group.
     *
     * @param deviceId The identifier of the device that was added.
     * @param groupId  The identifier of the group the device was added to.
     */
    void addDeviceToGroupSuccess(String deviceId, String groupId);

    /**
     * Called when the device is added by the current user (self). This occurs if the device's owner
     * matches the current user's ID.
     *
     * @param deviceId The identifier of the device added by self.
     */
    void onAddedBySelf(String deviceId);

    /**
     * Called when the device has been added by another user. Provides owner details to present
     * relevant information to the current user.
     *
     * @param deviceId The identifier of the device added by another user.
     * @param ownerId  The Owner ID of the user who added the device.
     * @param nickName The nickname of the owner who added the device.
     */
    void onAddedByOther(String deviceId, String ownerId, String nickName);

    /**
     * Called when an error occurs during the add device process.
     *
     * @param errorCode The error code indicating the reason for failure.
     */
    void onError(int errorCode);
}
