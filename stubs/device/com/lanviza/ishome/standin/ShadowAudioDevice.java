package com.lanviza.ishome.standin;

import com.evlevio.smarthome.viewer.business.impl.AudioDevice;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native audio engine behind AudioDevice (the vendor library's echo
 * cancellation and playout): it accepts decoded audio for playout and has no echo-cancelled
 * microphone data of its own to hand back.
 */
@Implements(AudioDevice.class)
public class ShadowAudioDevice {

    private static final int OK = ErrorEnum.SUCCESS.intValue();

    @Implementation
    protected int init() {
        return OK;
    }

    @Implementation
    protected int destroy() {
        return OK;
    }

    @Implementation
    protected int start(boolean isPlay, boolean isRecord) {
        return OK;
    }

    @Implementation
    protected int stop() {
        return OK;
    }

    @Implementation
    protected int startRecord() {
        return OK;
    }

    @Implementation
    protected int stopRecord() {
        return OK;
    }

    @Implementation
    protected int startPlay() {
        return OK;
    }

    @Implementation
    protected int stopPlay() {
        return OK;
    }

    @Implementation
    protected int putPlayData(byte[] bytes, int i) {
        return bytes == null ? 0 : Math.min(i, bytes.length);
    }

    @Implementation
    protected int putPlayData2(short[] bytes, int i) {
        return bytes == null ? 0 : Math.min(i, bytes.length);
    }

    @Implementation
    protected int getAecData(byte[] bytes, int i) {
        return 0;
    }

    @Implementation
    protected int getAecData2(short[] shorts, int i) {
        return 0;
    }
}
