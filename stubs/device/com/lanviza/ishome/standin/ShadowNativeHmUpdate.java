package com.lanviza.ishome.standin;

import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.hm.pass.nativeimpl.NativeHmUpdate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native side of com.hm.pass.nativeimpl.NativeHmUpdate (the vendor library's
 * older update module). Only init/destroy are called; firmware checks and upgrades go through
 * NativeCmd (ShadowNativeCmd).
 */
@Implements(NativeHmUpdate.class)
public class ShadowNativeHmUpdate {

    @Implementation
    protected int init() {
        return ErrorEnum.SUCCESS.intValue();
    }

    @Implementation
    protected int destroy() {
        return ErrorEnum.SUCCESS.intValue();
    }
}
