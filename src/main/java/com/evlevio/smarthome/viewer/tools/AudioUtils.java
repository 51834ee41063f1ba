/*
 * Routes Android call audio between earpiece, speakerphone, wired headset and Bluetooth SCO, and
 * saves and restores the audio mode around a session. The routing methods share one static
 * AudioManager, cached from the first non-null context, while the query and lifecycle methods look
 * up a fresh one on each call. A session is expected to run getModel to remember the mode, then
 * pauseMusic to take focus and enter communication mode, then choiceAudioModel to pick a route,
 * and finally dispose to undo it all.
 */
package com.evlevio.smarthome.viewer.tools;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.hm.utils.HmLogUtils;

public class AudioUtils {
    private static AudioManager mAudioManager;
    /**
     * -10 is a marker for "no mode saved yet", which dispose checks before restoring.
     */
    private static int lastModel = -10;

    public static void changeToReceiver(Context mContext) {
        // Returns only when both are null; once the cache is filled, a null context still works
        // through the cached manager.
        if (mContext == null && mAudioManager == null)
            return;
        if (mAudioManager == null)
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.setSpeakerphoneOn(false);
        // With speakerphone off in communication mode, the system sends voice to the earpiece, or
        // to a plugged-in wired headset.
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        Log.d("AudioUtils1","changeToReceiver");
    }

    public static void changeToNomal(Context mContext) {
        if (mContext == null)
            return;
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Uses a fresh manager rather than the cache, and leaves the speakerphone and SCO state
        // unchanged.
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    public static void changeToSpeaker(Context mContext) {
        if (mContext == null && mAudioManager == null)
            return;
        if (mAudioManager == null)
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // The mode is not changed here, so it depends on an earlier call such as pauseMusic having
        // set communication mode.
        mAudioManager.setSpeakerphoneOn(true);
        Log.d("AudioUtils1","changeToSpeaker");
    }

    public static void changeToHeadset(Context mContext) {
        if (mContext == null && mAudioManager == null)
            return;
        if (mAudioManager == null)
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        //可以尝试一下setBluetoothA2dpOn
        mAudioManager.setSpeakerphoneOn(false);
        mAudioManager.startBluetoothSco();
        mAudioManager.setBluetoothScoOn(true);
        Log.d("AudioUtils1","changeToHeadset");
    }


    public static void changeToBlueTooth(Context mContext) {
        // Same steps as changeToHeadset, but without the null guard on the context.
        if (mAudioManager == null)
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.setSpeakerphoneOn(false);
        mAudioManager.startBluetoothSco();
        mAudioManager.setBluetoothScoOn(true);
    }

    /**
     * 耳机是否链接
     */
    public static boolean isWiredHeadsetOn(Context mContext) {
        if (mContext == null)
            return false;
        AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
       Log.d("AudioUtils1","isWiredHeadsetOn");
        return mAudioManager.isWiredHeadsetOn();
    }

    /**
     * 蓝牙是否连接
     */
    public static boolean isBluetoothA2dpOn(Context mContext) {
        if (mContext == null)
            return false;
        AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        Log.d("AudioUtils1","isBluetoothA2dpOn");
        return mAudioManager.isBluetoothA2dpOn();
    }

    public static void choiceAudioModel(Context mContext) {
        // The order sets the priority: if a wired headset and a Bluetooth A2DP device are both
        // connected, the wired headset wins.
        if (isWiredHeadsetOn(mContext)) {
            changeToReceiver(mContext);//有线耳机优先用耳机听
        } else if (isBluetoothA2dpOn(mContext)) {
            changeToHeadset(mContext);//其次蓝牙耳机听
        } else {
            changeToSpeaker(mContext);//最后扬声器
        }
        Log.d("AudioUtils1","choiceAudioModel");
    }

    /**
     * 请求临时音频焦点并切换到通话模式
     */
    public static void pauseMusic(Context mContext, AudioManager.OnAudioFocusChangeListener afChangeListener) {
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Transient gain on the music stream asks other players to pause only for a while; dispose
        // abandons focus through this same listener.
        am.requestAudioFocus(afChangeListener
                , AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        Log.d("AudioUtils1","pauseMusic");
    }

    public static void getModel(Context mContext) {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Must run before pauseMusic, or it records communication mode instead of the mode in use
        // before the session.
        lastModel = audioManager.getMode();
    }

    public static void dispose(Context mContext, AudioManager.OnAudioFocusChangeListener afChangeListener) {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // For example, if getModel saw MODE_NORMAL, that mode is restored; if getModel never ran,
        // lastModel is still -10 and MODE_NORMAL is used.
        audioManager.setMode(lastModel != -10 ? lastModel : AudioManager.MODE_NORMAL);
        // SCO is torn down only when it is on, so a session without Bluetooth skips this step.
        if (audioManager.isBluetoothScoOn()) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
        audioManager.unloadSoundEffects();
        if (null != afChangeListener) {
            audioManager.abandonAudioFocus(afChangeListener);
        }
         Log.d("AudioUtils1","dispose");
    }

    public static void deviceChangeToHeadPhone(Context mContext) {
        try {
            if (mContext == null && mAudioManager == null)
                return;
            if (mAudioManager == null)
                mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            // Turning off SCO and speakerphone leaves the wired path; any exception is logged and
            // swallowed, not rethrown.
            mAudioManager.stopBluetoothSco();
            mAudioManager.setBluetoothScoOn(false);
            mAudioManager.setSpeakerphoneOn(false);
            Log.d("AudioUtils1","deviceChangeToHeadPhone");
        } catch (Exception e) {
            HmLogUtils.INSTANCE.d("Audioutils", "UndeclaredThrowableException e:" + e.getMessage());
        }
    }

}
