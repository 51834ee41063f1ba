/*
 * Answers each group query from CameraPlatform's shared state, while init and destroy only return
 * success.
 */
package com.lanviza.ishome.standin;

import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.hm.saas.bean.GroupBean;
import com.hm.saas.bean.GroupDeviceBean;
import com.hm.saas.bean.GroupUserBean;
import com.hm.saas.nativeimpl.NativeGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * Stands in for the native side of com.hm.saas.nativeimpl.NativeGroup (the vendor library's cache
 * of the logged-in user's groups, devices and members): read from {@link CameraPlatform}.
 */
@Implements(NativeGroup.class)
public class ShadowNativeGroup {

    @Implementation
    protected int init() {
        return ErrorEnum.SUCCESS.intValue();
    }

    @Implementation
    protected int destroy() {
        return ErrorEnum.SUCCESS.intValue();
    }

    @Implementation
    protected List<GroupDeviceBean> getGroupDeviceList() {
        return CameraPlatform.get().groupDeviceList();
    }

    @Implementation
    protected List<GroupBean> getGroupList() {
        return CameraPlatform.get().groupList();
    }

    @Implementation
    protected List<GroupUserBean> getGroupUserList() {
        return CameraPlatform.get().groupUserList();
    }

    @Implementation
    protected List<InnerIoTBean> getOwnerModuleList() {
        return CameraPlatform.get().ownerModules();
    }

    @Implementation
    protected int refreshDeviceList() {
        return CameraPlatform.get().refreshDeviceList();
    }
}
