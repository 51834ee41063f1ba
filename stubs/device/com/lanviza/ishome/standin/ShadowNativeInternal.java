package com.lanviza.ishome.standin;

import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native init/destroy of NativeInternal, by which the vendor library registers
 * the Java object it calls back; the stand-in's {@link LibraryThread} always calls
 * NativeInternal.getInstance().
 */
@Implements(NativeInternal.class)
public class ShadowNativeInternal {

    @Implementation
    protected int init() {
        return ErrorEnum.SUCCESS.intValue();
    }

    @Implementation
    protected int destroy() {
        return ErrorEnum.SUCCESS.intValue();
    }
}
