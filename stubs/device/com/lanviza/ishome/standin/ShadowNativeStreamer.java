/*
 * G.711 encoding and talk audio go to PlatformMedia, with the length and type arguments unused. A
 * pushed video frame is only checked for null, and every parameter setter returns success without
 * effect.
 */
package com.lanviza.ishome.standin;

import com.evlevio.smarthome.viewer.bean.config.VideoParamBean;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.hm.pass.nativeimpl.NativeStreamer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native side of com.hm.pass.nativeimpl.NativeStreamer: the vendor library's
 * push side (talk audio and phone video to the camera, G.711 encoding), played by
 * {@link PlatformMedia}.
 */
@Implements(NativeStreamer.class)
public class ShadowNativeStreamer {

    private static final int OK = ErrorEnum.SUCCESS.intValue();

    @Implementation
    protected int setStreamCnt(int streamCnt) {
        return OK;
    }

    @Implementation
    protected int encodeG711a(byte[] audio_in, byte[] outBuffer, int length, int AudioSize) {
        return PlatformMedia.encodeG711(audio_in, outBuffer, true);
    }

    @Implementation
    protected int encodeG711u(byte[] audio_in, byte[] outBuffer, int length, int AudioSize) {
        return PlatformMedia.encodeG711(audio_in, outBuffer, false);
    }

    @Implementation
    protected int setPushVideoParam(int isH265, VideoParamBean videoParamBean) {
        return OK;
    }

    @Implementation
    protected int setPushAudioParam(int pcmAudioFlag, int srcAudioType, int size, int check) {
        return OK;
    }

    @Implementation
    protected int writePushVideoFrame(int iFrame, byte[] vPtrData, int length, int encodeType) {
        return vPtrData == null ? ErrorEnum.ERR_PARAM.intValue() : OK;
    }

    @Implementation
    protected int writePushAudioFrame(short[] audioRealData, int readsize, int stamp, int audioStreamType) {
        return CameraPlatform.get().media.talkAudio(readsize);
    }
}
