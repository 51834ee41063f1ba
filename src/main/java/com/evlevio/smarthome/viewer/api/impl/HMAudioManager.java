/*
 * Covers a device's audio features: managing its stored sound files (list, delete, play, telling
 * the device to download one), encoding audio frames to G.711 A-law or μ-law, and reading the
 * device's buzzer encoding ability. Sound-file calls follow the BaseTask pattern. Each one returns
 * a task at once and delivers its result through the given callback. getSoundList wraps the
 * caller's callback so that only sounds of the asked ring type get through. The encoders and
 * getBuzzerAudioType create no task and return their result synchronously.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.IHMAudioManager;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.bean.config.RingFileBn;
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AudioEncTypeEnum;
import com.evlevio.smarthome.viewer.constant.RingTypeEm;
import com.hm.HmSdk;
import com.hm.pass.nativeimpl.NativeCmd;
import com.hm.pass.nativeimpl.NativeStreamer;

import java.util.ArrayList;
import java.util.List;

public final class HMAudioManager implements IHMAudioManager {
    @Override
    public ITask getSoundList(String deviceId, IGetSoundListCallback callback) {
        // Defaults to the prompt tone type.
        return getSoundList(deviceId, RingTypeEm.PROMPT_TONE.intValue(), callback);
    }

    @Override
    public ITask getSoundList(String deviceId, int type, IGetSoundListCallback callback) {
        BaseTask task = new BaseTask();
        // The device lists every sound; only those of the asked ring type are handed on.
        task.startRequest(() -> NativeCmd.INSTANCE.getSoundList(deviceId), new IGetSoundListCallback() {
            @Override
            public void onGetSoundList(int totalSpace, int freeSpace, List<RingFileBn> soundList) {
                // A null list from the device becomes an empty one, so the caller's callback
                // always receives a non-null list.
                List<RingFileBn> typed = new ArrayList<>();
                if (soundList != null) {
                    for (RingFileBn sound : soundList) {
                        // Enum identity comparison: with type set to the prompt tone value, only
                        // entries whose getRingType returns RingTypeEm.PROMPT_TONE are kept.
                        if (sound.getRingType() == RingTypeEm.valueOfInt(type)) {
                            typed.add(sound);
                        }
                    }
                }
                // totalSpace and freeSpace pass through unchanged, so they describe the whole
                // device store, not just the filtered sounds.
                callback.onGetSoundList(totalSpace, freeSpace, typed);
            }

            @Override
            public void onError(int errorCode) {
                // Errors pass through unchanged. This wrapper is the callback BaseTask holds, so a
                // negative request id also reaches the caller here.
                callback.onError(errorCode);
            }
        });
        return task;
    }

    @Override
    public ITask deleteSound(String deviceId, String soundName, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(() -> NativeCmd.INSTANCE.deleteSound(deviceId, soundName), callback);
        return task;
    }

    @Override
    public ITask playSound(String deviceId, String soundName, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(() -> NativeCmd.INSTANCE.playSound(deviceId, soundName), callback);
        return task;
    }

    @Override
    public ITask noticeDevDownloadSoundFile(String deviceId, String fileId, String fileName, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(() -> NativeCmd.INSTANCE.noticeDevDownloadSoundFile(deviceId, fileId, fileName), callback);
        return task;
    }

    @Override
    public int encodeG711a(byte[] inFrame, byte[] outFrame, boolean useNoiseFilter, int volumeGain) {
        // The native encoder takes the noise filter flag as an int, 1 for on and 0 for off; its
        // return value is handed back unchanged.
        return NativeStreamer.INSTANCE.encodeG711a(inFrame, outFrame, useNoiseFilter ? 1 : 0, volumeGain);
    }

    @Override
    public int encodeG711a(byte[] inFrame, byte[] outFrame) {
        // Default: no noise filter and a volume gain of 100.
        return encodeG711a(inFrame, outFrame, false, 100);
    }


    @Override
    public int encodeG711u(byte[] inFrame, byte[] outFrame, boolean useNoiseFilter, int volumeGain) {
        return NativeStreamer.INSTANCE.encodeG711u(inFrame, outFrame, useNoiseFilter ? 1 : 0, volumeGain);
    }

    @Override
    public int encodeG711u(byte[] inFrame, byte[] outFrame) {
        // Same defaults as the A-law form: no noise filter and a volume gain of 100.
        return encodeG711u(inFrame, outFrame, false, 100);
    }

    @Override
    public AudioEncTypeEnum getBuzzerAudioType(String deviceId) {
        // Builds a new device config instance on each call and maps the device's integer encoding
        // ability to an AudioEncTypeEnum.
        return AudioEncTypeEnum.valueOfInt(HmSdk.Companion.getSdkInstance().newDeviceConfigInstance().getDeviceAudioConfig(deviceId).getAudioEncAbility());
    }
}
