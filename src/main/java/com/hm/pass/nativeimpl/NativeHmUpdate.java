/*
 * Native entry points, reached through INSTANCE, for checking, downloading, cancelling and
 * applying version updates per device, each returning an int from native code.
 */
package com.hm.pass.nativeimpl;

public final class NativeHmUpdate {

    private NativeHmUpdate() {
    }

    public static final NativeHmUpdate INSTANCE = new NativeHmUpdate();

    native public final int init();

    native public final int destroy();

    native public final int checkVersion(String deviceId);

    native public final int downVersion(String deviceId);

    native public final int cancelDownVersion(String deviceId);

    native public final int updateVersion(String deviceId);

    native public final int getCanUpdateToHmDevList();
}
