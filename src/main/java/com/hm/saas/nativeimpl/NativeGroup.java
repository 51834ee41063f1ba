/*
 * Gives Java access to natively implemented group data through the single INSTANCE, and the
 * private constructor prevents other instances. Every method is a JNI native, so its name, package
 * and signature must stay in step with the native library.
 */
package com.hm.saas.nativeimpl;

import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.hm.saas.bean.GroupBean;
import com.hm.saas.bean.GroupDeviceBean;
import com.hm.saas.bean.GroupUserBean;

import java.util.List;

public final class NativeGroup {

    public static final NativeGroup INSTANCE = new NativeGroup();

    private NativeGroup() {
    }

    public final native int destroy();

    public final native List<GroupDeviceBean> getGroupDeviceList();

    public final native List<GroupBean> getGroupList();

    public final native List<GroupUserBean> getGroupUserList();

    public final native List<InnerIoTBean> getOwnerModuleList();

    public final native int init();

    public final native int refreshDeviceList();
}
