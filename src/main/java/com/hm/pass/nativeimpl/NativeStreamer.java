/*
 * JNI bindings for encoding and pushing media, reached through one shared instance.
 * setPushVideoParam and setPushAudioParam set up the push, writePushVideoFrame and
 * writePushAudioFrame feed it frames, and encodeG711a and encodeG711u convert audio into a
 * caller-supplied output array.
 */
package com.hm.pass.nativeimpl;

import com.evlevio.smarthome.viewer.bean.config.VideoParamBean;

public final class NativeStreamer {

    public final static NativeStreamer INSTANCE = new NativeStreamer();

    private NativeStreamer() {}

    public final native int setStreamCnt(int streamCnt);

    public final native int encodeG711a(byte[] audio_in, byte[] outBuffer, int length, int AudioSize);

    public final native int encodeG711u(byte[] audio_in, byte[] outBuffer, int length, int AudioSize);

    public final native int setPushVideoParam(int isH265, VideoParamBean videoParamBean);

    public final native int setPushAudioParam(int pcmAudioFlag, int srcAudioType, int size, int check);

    public final native int writePushVideoFrame(int iFrame, byte[] vPtrData, int length, int encodeType);

    public final native int writePushAudioFrame(short[] audioRealData, int readsize, int stamp, int audioStreamType);
}
