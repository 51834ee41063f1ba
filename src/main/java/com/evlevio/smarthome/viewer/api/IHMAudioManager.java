/*
 * Device sound interface. Sound list, play, download-notice and delete requests run as ITask
 * requests that report through callbacks. It also offers synchronous G.711 A-law and µ-law
 * encoders and a query for a device's buzzer audio encoding.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AudioEncTypeEnum;

public interface IHMAudioManager {

    ITask getSoundList(String deviceId, IGetSoundListCallback callback);

    ITask getSoundList(String deviceId, int type, IGetSoundListCallback callback);

    ITask playSound(String deviceId, String englishName, IResultCallback callback);

    ITask noticeDevDownloadSoundFile(String deviceId, String code, String downloadURL, IResultCallback callback);

    ITask deleteSound(String deviceId, String soundId, IResultCallback callback);


    /**
     * Each encoder takes two byte arrays and returns an int. The longer overloads add an
     * end-of-stream flag and a channel.
     */
    int encodeG711a(byte[] data,byte[] size);
    int encodeG711a(byte[] data, byte[] size, boolean isEndStream,int channel);

    int encodeG711u(byte[] data,byte[] size);
    int encodeG711u(byte[] data, byte[] size, boolean isEndStream,int channel);


    /**
     * 音频编码格式
     */
    AudioEncTypeEnum getBuzzerAudioType(String deviceId);
}
