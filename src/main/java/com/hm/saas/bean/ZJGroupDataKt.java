/*
 * Copies ten fields of a GroupDeviceBean onto a SaasDeviceBean in place, overwriting what the
 * target held; any other fields of the target keep their values.
 */
package com.hm.saas.bean;

public final class ZJGroupDataKt {
    /**
     * Neither argument may be null, or the first getter or setter call throws
     * NullPointerException.
     */
    public static final void copyFormGroupDevice(SaasDeviceBean saasDeviceBean, GroupDeviceBean groupDevice) {
        saasDeviceBean.setPresence(groupDevice.getPresence());
        saasDeviceBean.setDeviceType(groupDevice.getDeviceType());
        saasDeviceBean.setDeviceId(groupDevice.getDeviceId());
        saasDeviceBean.setDeviceName(groupDevice.getDeviceName());
        saasDeviceBean.setLicense(groupDevice.getLicense());
        saasDeviceBean.setGroupId(groupDevice.getGroupId());
        saasDeviceBean.setJoinTime(groupDevice.getJoinTime());
        saasDeviceBean.setOfflineTime(groupDevice.getOfflineTime());
        saasDeviceBean.setLat(groupDevice.getLat());
        saasDeviceBean.setLng(groupDevice.getLng());
    }
}
