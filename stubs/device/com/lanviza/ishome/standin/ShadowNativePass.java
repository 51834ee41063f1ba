package com.lanviza.ishome.standin;

import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.hm.pass.bean.SubDeviceBean;
import com.hm.pass.nativeimpl.NativePass;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the native side of com.hm.pass.nativeimpl.NativePass (the vendor library's P2P
 * links to cameras: subscriptions, the direct link over a camera's hotspot, LAN search): answered
 * by {@link CameraPlatform}.
 */
@Implements(NativePass.class)
public class ShadowNativePass {

    private static CameraPlatform p() {
        return CameraPlatform.get();
    }

    @Implementation
    protected int init() {
        return ErrorEnum.SUCCESS.intValue();
    }

    @Implementation
    protected int destroy() {
        return ErrorEnum.SUCCESS.intValue();
    }

    @Implementation
    protected int setApModeFlag(int apModeFlag, String distriParam) {
        return p().setApModeFlag(apModeFlag, distriParam);
    }

    @Implementation
    protected String getDeviceIdBySsid(String ssid) {
        return p().deviceIdByHotspot(ssid);
    }

    @Implementation
    protected int subDeviceList(List<SubDeviceBean> ids) {
        List<String> list = new ArrayList<>();
        if (ids != null) {
            for (SubDeviceBean bean : ids) {
                list.add(bean.getDid());
            }
        }
        return p().subscribe(list);
    }

    @Implementation
    protected int subOneDevice(String gwid, String devSubId, int action) {
        // HMViewerSdkImpl passes (device id, device token, DeviceStatusEnum value): 0 drops it
        return p().subscribeOne(gwid, action);
    }

    @Implementation
    protected int startLanSearch() {
        return p().lanSearch();
    }

    @Implementation
    protected int checkNetBoolApDevice() {
        return p().checkHotspotLink();
    }

    @Implementation
    protected int setDeviceOnlineStatus(String devId, int onlineStatus) {
        return ErrorEnum.SUCCESS.intValue();
    }
}
