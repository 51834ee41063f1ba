package com.hm.pass.nativeimpl;

import com.hm.pass.bean.SubDeviceBean;

import java.util.List;

/**
 * Singleton of native entry points. The constructor is private, so every call goes through
 * INSTANCE.
 */
public final class NativePass {

    public static final NativePass INSTANCE = new NativePass();

    private NativePass() {
    }

    public final native int init();

    public final native int setApModeFlag(int apModeFlag, String distriParam);

    public final native String getDeviceIdBySsid(String ssid);

    /**
     * 批量删除子设备
     * @param ids 子设备ID列表
     */
    public final native int subDeviceList(List<SubDeviceBean> ids);

    /**
     * 单个删除子设备
     * @param devSubId 子设备ID
     * @param gwid 子设备所在GWID
     * @param action 状态（0删除子设备 1添加子设备）
     */
    public final native int subOneDevice(String gwid, String devSubId, int action);

    /**
     * 销毁
     *
     */
    public final native int destroy();


    /**
     * 局域网搜索
     *
     * @return 错误码
     */
    public final native int startLanSearch();

    public final native int checkNetBoolApDevice();

    /**
     * 设置设备在线状态
     *
     * @param devId 设备ID
     * @param onlineStatus 设备在线状态
     */
    public final native int setDeviceOnlineStatus(String devId, int onlineStatus);
}
