/*
 * Runs two-way voice audio for a device session on top of native audio code, an Android AudioTrack
 * for playback and an AudioRecord for capture. activateVoice builds the recorder, track and push
 * parameters, then submits two looping tasks to a shared executor: one pulls frames from the live
 * stream and plays them, and one reads microphone samples, pushes them upstream and reports a
 * loudness level. The static isWorking flag keeps both loops alive, while isPlayAudio and
 * isRecordAudio gate each direction, so the flags must be set before the loops start and cleared
 * to end them. Most public pause, resume and release calls post their work to a main-looper
 * Handler, while destroyAudio and activateVoice act on the caller's thread.
 */
package com.evlevio.smarthome.viewer.business.impl;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.NoiseSuppressor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.privotia.audio.JNISoundTouch;
import com.evlevio.smarthome.viewer.api.HMViewerSdk;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.bean.config.AudioParamBean;
import com.evlevio.smarthome.viewer.callback.IMediaStreamStateCallback;
import com.evlevio.smarthome.viewer.callback.TalkVolumeCallback;
import com.evlevio.smarthome.viewer.constant.AudioEncTypeEnum;
import com.evlevio.smarthome.viewer.util.PhoneUtils;
import com.evlevio.smarthome.viewer.util.ThreadTools;
import com.hm.HmSdk;
import com.hm.utils.HmLogUtils;

import java.io.DataOutputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AudioDevice {
    private final String TAG;

    private static volatile AudioDevice instance;
    /**
     * Used as a byte count for the capture buffers, but as a sample count in the send loop, where
     * 640 bytes hold 320 samples (40 ms at 8000 Hz).
     */
    private final int recAudioShortSize = 320;

    /**
     * Samples written to the track that the playback head has not yet passed; raised by each write
     * in playAudio and lowered by head movement.
     */
    private int _bufferedRecSamples = 0;
    private int _bufferedPlaySamples = 0;
    /**
     * Playback head position seen by the previous playAudio call, so that only the movement since
     * then is subtracted.
     */
    private int _playPosition = 0;
    private DataOutputStream playOutStream;
    private DataOutputStream revOutStream;
    private NoiseSuppressor noiseSuppressor;

    private boolean isPlayAudio;
    private boolean isRecordAudio;
    private boolean isRvsVideoDevice;
    /**
     * Handle of the stream whose audio is played; 0 means no session, and activateVoice compares
     * against it to decide whether to rebuild.
     */
    private int liveStreamId;
    private String deviceId;
    private AudioRecord audioRecord = null;
    private AudioTrack audioPlay = null;
    private int audioRecordSampleRate = 8000;
    private int audioRecordMinBufSize;
    private final Handler handler;
    private long audioLen = 0;
    /**
     * Other open streams whose audio frames the receive loop reads and drops; the live stream is
     * skipped when it appears here.
     */
    private List<Integer> streamList = new CopyOnWriteArrayList<>();
    /**
     * Handle of the upstream push-audio stream; 0 means none is open, and every path that closes
     * it resets it to 0.
     */
    private int revStreamId;
    /**
     * Volume callbacks keyed by device id, looked up with the current deviceId when recording
     * resumes.
     */
    private Map<String, TalkVolumeCallback> talkVolumeCallbackMap = new ConcurrentHashMap<>();
    private boolean isStartRecvTask;
    private boolean isStartSendTask;
    private Context context;
    private TalkVolumeCallback talkVolumeCallback;
    /**
     * PCM16 switches the receive loop to writing raw bytes straight to the track and makes
     * playAudio refuse with -2; other types go through the decoded-sample path.
     */
    private AudioEncTypeEnum audioEncType = AudioEncTypeEnum.G711U;
    /**
     * When set, initAudio pushes these parameters instead of those derived from the device's
     * ringtone decode ability; release and destroy clear it.
     */
    private AudioParamBean forceAudioParam;
    private boolean openVideoSpeed;
    @Keep
    private ByteBuffer _playBuffer;
    @Keep
    private ByteBuffer _recBuffer;
    private byte[] _tempBufPlay;
    private byte[] _tempBufRec;
    private int playSampleRate = 8000;

    JNISoundTouch soundTouch;

    boolean changeSound;

    /**
     * Splits each sample into little-endian bytes, low byte first: 0x1234 becomes {0x34, 0x12}.
     */
    public static byte[] ShortArray2byteArray(short[] shortArray) {
        byte[] byteArray = new byte[shortArray.length * 2];
        for (int i = 0; i < shortArray.length; i++) {
            int addr = i * 2;
            int[] ll = {0, 8};
            byteArray[addr] = (byte) (shortArray[i] >>> ll[0] & 0xFF);
            byteArray[addr + 1] = (byte) (shortArray[i] >>> ll[1] & 0xFF);
        }
        return byteArray;
    }

    /**
     * Inverse of ShortArray2byteArray; an odd trailing byte is dropped, and {0xFF, 0xFF} yields -1
     * because the assembled value is narrowed to short.
     */
    public static short[] byteArray2ShortArray(byte[] byteArray) {
        int len = byteArray.length / 2;
        short[] shortArray = new short[len];
        for (int i = 0; i < len; i++) {

            shortArray[i] = (short) (((int) byteArray[i * 2] & 0xFF) | (((int) byteArray[i * 2 + 1] & 0xFF) << 8));

        }
        return shortArray;
    }

    private native int startRecord();

    private native int stopRecord();

    private native int startPlay();

    private native int stopPlay();

    private native int destroy();

    /**
     * Static and volatile so both worker loops, on executor threads, see the stop request from any
     * thread; cleared by releaseAudio and destroyAudio.
     */
    private static volatile boolean isWorking = false;

    private native int init();

    private native int start(boolean isPlay, boolean isRecord);

    private native int stop();

    private native int putPlayData(byte[] bytes, int i);

    private native int putPlayData2(short[] bytes, int i);

    private native int getAecData(byte[] bytes, int i);

    private native int getAecData2(short[] shorts, int i);

    /**
     * Private so that only getInstance creates the object; the native init runs once here and
     * again on each initAudio.
     */
    private AudioDevice() {
        TAG = "AudioDevice";
        // Tied to the main looper, so every Runnable posted through it runs on the main thread, in
        // posting order.
        handler = new MyHandler(Looper.getMainLooper());
        audioRecordMinBufSize = 0;
        isStartRecvTask = false;
        isStartSendTask = false;
        _playBuffer = ByteBuffer.allocateDirect(2048);
        _recBuffer = ByteBuffer.allocateDirect(recAudioShortSize);
        _tempBufPlay = new byte[2048];
        _tempBufRec = new byte[recAudioShortSize];

        init();
    }

    private static class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Starts the receive loop only when its flag says none is running; the flag is raised inside
     * startRecvTask and lowered in its finally block.
     */
    private Runnable recvTask = new Runnable() {
        @Override
        public void run() {
            Log.d("initThread", "isStartRecvTask = " + isStartRecvTask);
            if (!isStartRecvTask) {
                startRecvTask();
            }
        }
    };

    private Runnable sendTask = new Runnable() {
        @Override
        public void run() {
            Log.d("initThread", "isStartSendTask = " + isStartSendTask);
            if (!isStartSendTask) {
                startSendTask();
            }
        }
    };

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists, and the second check stops two racing threads from each creating one.
     */
    public static AudioDevice getInstance() {
        if (instance == null) {
            synchronized (AudioDevice.class) {
                if (instance == null) {
                    instance = new AudioDevice();
                }
            }
        }
        return instance;
    }

    @Keep
    private int playAudio(int nSize) {
        int nRet = 0;
        try {
            if (!isPlayAudio || audioEncType == AudioEncTypeEnum.PCM16) {
                return -2;
            }

            if (_playBuffer.remaining() > _tempBufPlay.length) {
                _playBuffer.clear();
            }

            // Copies the whole 2048-byte direct buffer out; if fewer bytes remain, the underflow
            // is caught below and 0 is returned.
            _playBuffer.get(_tempBufPlay);
            int res = this.audioPlay.write(_tempBufPlay, 0, nSize);

            // Moves the position back to 0 so the next call reads the buffer from the start again.
            _playBuffer.rewind();
            // Converts bytes to 16-bit mono samples: a 320-byte write adds 160.
            _bufferedPlaySamples += res >> 1;
            int nPos = this.audioPlay.getPlaybackHeadPosition();
            // A head position lower than the last one means the count restarted, so movement is
            // measured from 0 instead of going negative.
            if (nPos < _playPosition) {
                _playPosition = 0;
            }
            // Example: 160 samples written and the head moving from 1000 to 1100 leaves the
            // buffered count 60 higher than before.
            _bufferedPlaySamples -= (nPos - _playPosition);
            _playPosition = nPos;

            if (!this.isRecordAudio) {
                nRet = _bufferedPlaySamples;
            } else {
                nRet = 0;
            }
            if (res != nSize) {
                nRet = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nRet;
    }

    @Keep
    private int recordAudio(int nSize) {
        try {
            if (!isRecordAudio) {
                return -2;
            }
            _recBuffer.rewind();
            int res = this.audioRecord.read(_tempBufRec, 0, nSize);
            _recBuffer.put(_tempBufRec);
            if (res != nSize) {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this._bufferedPlaySamples;
    }

    /**
     * Clears the byte counter and stores the context, then rebuilds audio only when the stream
     * handle changes; repeating a call with the same handle changes nothing else. For a normal
     * device, switching from handle 5 to 7 first releases the session on 5; a device flagged by
     * resumeAudioRecordRevStream skips that release.
     */
    public void activateVoice(Context ctx, String deviceId, int streamHandleId) {
        clearAudioLen();
        context = ctx;
        if (isRvsVideoDevice) {
            if (liveStreamId != streamHandleId) {
                this.deviceId = deviceId;
                liveStreamId = streamHandleId;
                _activate();
            }
            return;
        }
        HmLogUtils.INSTANCE.i(TAG, "activateVoice liveStreamId:" + liveStreamId + ",streamId:" + streamHandleId + ",deviceId:" + deviceId);
        if (liveStreamId != streamHandleId) {
            if (liveStreamId != 0) {
                releaseAudioInCall();
            }
            this.deviceId = deviceId;
            liveStreamId = streamHandleId;
            _activate();
        }
    }

    /**
     * Rebuilds the audio objects, then applies the play and record flags left over from before;
     * initAudio may already have started the track, in which case resumeAudioPlayInCall returns
     * early.
     */
    private void _activate() {
        initAudio();
        Log.d(TAG, "isPlayAudio = " + isPlayAudio + "   isRecordAudio = " + isRecordAudio);
        if (isPlayAudio) {
            resumeAudioPlayInCall();
        } else {
            pauseAudioPlayInCall();
        }

        if (isRecordAudio) {
            resumeAudioRecordInCall();
        } else {
            pauseAudioRecordInCall();
        }
    }

    /**
     * Does nothing without a context. Example of the rounding: a minimum of 3528 becomes 4096,
     * 5000 becomes 8192, an exact 4096 is kept, and the error codes -1 and -2 fall back to 4096.
     */
    @SuppressWarnings("deprecated")
    private void createAudioRecord() {
        if (context != null) {
            int minBufSize = AudioRecord.getMinBufferSize(audioRecordSampleRate,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            HmLogUtils.INSTANCE.i(TAG, "createAudioRecord getMinBufferSize: " + minBufSize);
            if ((minBufSize != AudioRecord.ERROR_BAD_VALUE)
                    && (minBufSize != AudioRecord.ERROR) && (minBufSize % 4096 != 0)) {
                // Round the buffer size up to a multiple of 4096
                minBufSize = (minBufSize / 4096 + 1) * 4096;
            } else if ((minBufSize == AudioRecord.ERROR_BAD_VALUE) || (minBufSize == -1)) {
                minBufSize = 4096;
            }
            audioRecordMinBufSize = minBufSize;
            HmLogUtils.INSTANCE.i(TAG, "createAudioRecord use minBufSize: " + minBufSize);

            try {
                // Samsung phones record from the plain microphone source; all other phones use the
                // voice-communication source.
                if (PhoneUtils.getInstance().isSamsung()) {

                    audioRecord = new AudioRecord(
                            MediaRecorder.AudioSource.MIC,
                            audioRecordSampleRate,
                            AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT,
                            minBufSize);
                } else {


                    audioRecord = new AudioRecord(
                            MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                            audioRecordSampleRate,
                            AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT,
                            minBufSize);

                }


            } catch (Exception e) {
                HmLogUtils.INSTANCE.e(TAG, "init audio record fail:" + e.getMessage());
                // Returning here leaves audioRecord as it was before the call.
                return;
            }
            // A recorder that failed to initialize is released and nulled, so later code only
            // needs a null check.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                audioRecord = null;
                HmLogUtils.INSTANCE.e(TAG, "init audio record state = AudioRecord.STATE_INITIALIZED");
            }
        }
    }

    /**
     * Uses the same 4096-multiple rounding as createAudioRecord, for a mono 16-bit streaming track
     * on the music stream at playSampleRate. Unlike the recorder, it does not need a context.
     */
    private void createTracker() {
        int minBufSize = AudioTrack.getMinBufferSize(playSampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        HmLogUtils.INSTANCE.e(TAG, "createTracker getMinBufferSize: " + minBufSize);
        if ((minBufSize != AudioTrack.ERROR_BAD_VALUE)
                && (minBufSize != AudioTrack.ERROR) && (minBufSize % 4096 != 0)) {
            // Round the buffer size up to a multiple of 4096
            minBufSize = (minBufSize / 4096 + 1) * 4096;
        } else if ((minBufSize == AudioTrack.ERROR_BAD_VALUE) || (minBufSize == -1)) {
            minBufSize = 4096;
        }
        HmLogUtils.INSTANCE.i(TAG, "createTracker use minBufSize: " + minBufSize);
        try {
            audioPlay = new AudioTrack.Builder().setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                                    .build())
                    .setAudioFormat(new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(playSampleRate).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                    .setTransferMode(AudioTrack.MODE_STREAM).setBufferSizeInBytes(minBufSize).build();
        } catch (Exception e) {
            HmLogUtils.INSTANCE.e(TAG, "init audio play fail:" + e.getMessage());
            return;
        }
        if (audioPlay.getState() != AudioTrack.STATE_INITIALIZED) {
            audioPlay.release();
            audioPlay = null;
            HmLogUtils.INSTANCE.e(TAG, "init audio play state = AudioTrack.STATE_INITIALIZED");
        }
    }

    /**
     * Order matters: native init, recorder, track, volume, push parameters, then isWorking is set
     * before initThread so the new loops do not exit at once. initThread runs even if a step
     * throws; if that happens before isWorking is set, the loops end on their first check.
     */
    private void initAudio() {
        try {
            init();
            HmLogUtils.INSTANCE.i(TAG, "initAudio");
            createAudioRecord();
            createTracker();
            initAudioVolume();
            if (forceAudioParam == null) {
                int ringToneDecAbility = HmSdk.Companion.getSdkInstance().newDeviceConfigInstance().getBuzzerModule(this.deviceId).getRingToneDecAbility();
                // Builds mono, 16-bit parameters at the recorder's sample rate, with the encoding
                // mapped from the device's decode ability.
                AudioParamBean audioParamBean = new AudioParamBean(AudioEncTypeEnum.valueOfInt(ringToneDecAbility).intValue(), this.audioRecordSampleRate, 1, 16);
                Log.d(TAG, "audioParamBean = " + audioParamBean);
                HMViewerSdk.getInstance().getStreamInstance().setPushAudioParam(audioParamBean);
            } else {
                HMViewerSdk.getInstance().getStreamInstance().setPushAudioParam(forceAudioParam);
            }
            isWorking = true;
            start(true, false);
            // Restarts the track only when playback was already on; otherwise _activate leaves it
            // paused.
            if (isPlayAudio) {
                audioPlay.play();
                startPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initThread();
    }

    /**
     * Only lowers the music volume when the reported current value exceeds the maximum; flag 0
     * asks for no volume UI.
     */
    private void initAudioVolume() {
        // Clamp the music stream volume to its maximum
        if (context != null) {
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int maxVol = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVol = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            HmLogUtils.INSTANCE.i(TAG, "vol cur:" + currentVol + ",max:" + maxVol);
            if (currentVol > maxVol) {
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, maxVol, 0);
            }
        }
    }

    /**
     * Drops pending copies of both tasks before submitting them again; a loop that is still
     * running is handled by the flag check inside each Runnable.
     */
    private void initThread() {
        ThreadTools.Companion.getInstance().getExecutorPool().remove(recvTask);
        ThreadTools.Companion.getInstance().getExecutorPool().remove(sendTask);
        ThreadTools.Companion.getInstance().getExecutorPool().execute(recvTask);
        ThreadTools.Companion.getInstance().getExecutorPool().execute(sendTask);
    }

    /**
     * Holds the lock of the interned "voice" literal, which any other code locking the same
     * literal shares. isWorking is cleared first so both loops stop, then all flags, stream
     * handles, audio objects, native state and callbacks are reset.
     */
    public void destroyAudio() {
        synchronized ("voice") {
            forceAudioParam = null;
            isWorking = false;
            HmLogUtils.INSTANCE.i(TAG, "destroyAudio talkVolumeCallbackMap = " + this.talkVolumeCallbackMap.size());
            isPlayAudio = false;
            isRecordAudio = false;
            isRvsVideoDevice = false;
            streamList.clear();
            releaseAudioInCall();
            destroy();
            talkVolumeCallbackMap.clear();
            ThreadTools.Companion.getInstance().getExecutorPool().remove(recvTask);
            ThreadTools.Companion.getInstance().getExecutorPool().remove(sendTask);
        }
    }

    /**
     * Runs on the caller's thread and swallows exceptions; it stops native audio, then releases
     * the track, recorder and noise suppressor, and closes the push stream, nulling or zeroing
     * each one.
     */
    private void releaseAudioInCall() {
        try {
            HmLogUtils.INSTANCE.i(TAG, "releaseAudioInCall enter threadName = " + Thread.currentThread().getId());
            this.stop();
            if (this.audioPlay != null) {
                this.audioPlay.release();
                this.audioPlay = null;
            }
            if (this.audioRecord != null) {
                this.audioRecord.release();
                this.audioRecord = null;
            }
            if (this.noiseSuppressor != null) {
                this.noiseSuppressor.release();
                this.noiseSuppressor = null;
            }
            if (revStreamId != 0) {
                HMViewerSdk.getInstance().getStreamInstance().closeStreamWithHandle(revStreamId);
                revStreamId = 0;
            }
            clearAudioLen();
            forceAudioParam = null;
            HmLogUtils.INSTANCE.i(TAG, "releaseAudioInCall return threadName = " + Thread.currentThread().getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null argument is ignored; only the encoding is kept, and it picks the receive loop's path.
     */
    public void setAudioParam(AudioParamBean param) {
        if (param == null) {
            return;
        }
        audioEncType = param.getEncType();
    }

    //暂停音频
    private void pauseAudioPlayInCall() {
        HmLogUtils.INSTANCE.i(TAG, "pauseAudioPlayInCall");
        if (!isPlayAudio) {
            return;
        }
        if (audioPlay != null) {
            isPlayAudio = false;
            stopPlay();
            audioPlay.pause();
            audioPlay.flush();
        }
    }

    //暂停录音
    private void pauseAudioRecordInCall() {
        HmLogUtils.INSTANCE.i(TAG, "pauseAudioRecordInCall");
        isRecordAudio = false;
        if (talkVolumeCallback != null) {
            talkVolumeCallback.onProgressChange(-2);
            talkVolumeCallback = null;
        }
        if (this.audioRecord != null) {
            try {
                this.audioRecord.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (revStreamId != 0 && !isRvsVideoDevice) {
            HMViewerSdk.getInstance().getStreamInstance().closeStreamWithHandle(revStreamId);
            revStreamId = 0;
        }
    }

    //继续音频播放
    private void resumeAudioPlayInCall() {
        HmLogUtils.INSTANCE.i(TAG, "resumeAudioPlayInCall");
        if (isPlayAudio) {
            return;
        }
        _bufferedPlaySamples = 0;
        if (this.audioPlay != null) {
            this.audioPlay.play();
            isPlayAudio = true;
            startPlay();
        }
    }

    //继续录音
    private void resumeAudioRecordInCall() {
        HmLogUtils.INSTANCE.i(TAG, "resumeAudioRecordInCall");
        if (this.audioRecord == null) {
            createAudioRecord();
        }
        if (this.audioRecord != null) {
            this.audioRecord.startRecording();
        }

        if (talkVolumeCallback == null && !TextUtils.isEmpty(deviceId)) {
            talkVolumeCallback = talkVolumeCallbackMap.get(deviceId);
        }
        isRecordAudio = true;
        if (!isRvsVideoDevice) {
            revStreamId = HMViewerSdk.getInstance().getStreamInstance().startPushAudioStream(deviceId);
        }
    }

    /**
     * Stored so that later initAudio calls use these parameters instead of the device's ability,
     * until a release or destroy clears them.
     */
    public void forceSetPushAudioParam(AudioEncTypeEnum audioEncTypeEnum) {
        forceAudioParam = new AudioParamBean(audioEncTypeEnum.intValue(), audioRecordSampleRate, 1, 16);
        HMViewerSdk.getInstance().getStreamInstance().setPushAudioParam(forceAudioParam);
    }

    /**
     * Posted to the main thread so that it runs in order with the other posted state changes.
     */
    public void resumeAudioPlay() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                HmLogUtils.INSTANCE.i(TAG, "resumeAudioPlay audioPlay:" + audioPlay + ",isPlayAudio:" + isPlayAudio);
                if (isPlayAudio) {
                    return;
                }
                if (audioPlay != null) {
                    audioPlay.play();
                    isPlayAudio = true;
                    startPlay();
                }
            }
        });
    }

    /**
     * Besides stopping and flushing the track, resets both direct buffers to their full capacity.
     */
    public void pauseAudioPlay() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                HmLogUtils.INSTANCE.i(TAG, "pauseAudioPlay threadName = " + Thread.currentThread().getId());
                if (isPlayAudio) {
                    if (audioPlay != null) {
                        isPlayAudio = false;
                        stopPlay();
                        audioPlay.pause();
                        audioPlay.flush();
                    }
                    _playBuffer.clear();
                    _recBuffer.clear();
                }
            }
        });
    }

    /**
     * Ignored for a device flagged by resumeAudioRecordRevStream. Otherwise, on the main thread,
     * it ends capture, closes the push stream and removes the callback that resumeAudioRecord
     * registered under the same handle.
     */
    public void pauseAudioRecord() {
        if (isRvsVideoDevice) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                HmLogUtils.INSTANCE.i(TAG, "pauseAudioRecord threadName = " + Thread.currentThread().getId());
                isRecordAudio = false;
                if (talkVolumeCallback != null) {
                    talkVolumeCallback.onProgressChange(-2);
                    talkVolumeCallback = null;
                }
                if (audioRecord != null) {
                    try {
                        audioRecord.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (revStreamId != 0) {
                    HMViewerSdk.getInstance().getStreamInstance().closeStreamWithHandle(revStreamId);
                    NativeInternal.getInstance().removeCallback(revStreamId);
                    revStreamId = 0;
                }
            }
        });
    }

    /**
     * Stops capture but keeps revStreamId open, because that handle was handed in by
     * resumeAudioRecordRevStream.
     */
    public void pauseAudioRecordRevStream() {
        handler.post(() -> {
            HmLogUtils.INSTANCE.i(TAG, "pauseAudioRecordRevStream threadName = " + Thread.currentThread().getId());
            isRecordAudio = false;
            if (talkVolumeCallback != null) {
                talkVolumeCallback.onProgressChange(-2);
                talkVolumeCallback = null;
            }
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * isWorking is cleared at once on the calling thread, so both loops stop even for a device
     * flagged by resumeAudioRecordRevStream, whose objects are then left in place. For other
     * devices the release runs on the main thread and also removes the stream callback.
     */
    public void releaseAudio() {
        isWorking = false;
        if (isRvsVideoDevice) {
            return;
        }
        handler.post(() -> {
            try {
                HmLogUtils.INSTANCE.i(TAG, "releaseAudio enter threadName = " + Thread.currentThread().getId());
                this.stop();
                if (this.audioPlay != null) {
                    this.audioPlay.release();
                    this.audioPlay = null;
                }
                if (this.audioRecord != null) {
                    this.audioRecord.release();
                    this.audioRecord = null;
                }
                if (revStreamId != 0) {
                    HMViewerSdk.getInstance().getStreamInstance().closeStreamWithHandle(revStreamId);
                    NativeInternal.getInstance().removeCallback(revStreamId);
                    revStreamId = 0;
                }
                clearAudioLen();
                forceAudioParam = null;
                HmLogUtils.INSTANCE.i(TAG, "releaseAudio return threadName = " + Thread.currentThread().getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


    }

    /**
     * Loops while isWorking, reading frames from each other registered stream and dropping them,
     * then playing the live stream's frames. When no frame is ready it sleeps 10 ms. The finally
     * block lowers the flag so that recvTask can start the loop again.
     */
    private void startRecvTask() {
        isStartRecvTask = true;
        short[] dataShort = new short[2048];
        byte[] dataBytes = new byte[2048];
        int[] pRtpTimestamp = new int[3];
        int dataLen = 0;
        try {
            while (isWorking) {
                if (Thread.currentThread().isInterrupted()) {
                    HmLogUtils.INSTANCE.e(TAG, "--------------------------");
                    break;
                }
                for (int tempStreamId : streamList) {
                    if (!isWorking) {
                        continue;
                    }
                    if (liveStreamId == tempStreamId) {
                        continue;
                    }
                    HMViewerSdk.getInstance().getStreamInstance().getAudioFrameWithHandle(tempStreamId, dataBytes, pRtpTimestamp);
                }
                // With no live stream, the loop goes straight back to the top.
                if (liveStreamId == 0 || !isWorking) {
                    continue;
                }
                if (audioEncType == AudioEncTypeEnum.PCM16) {
                    // On this path a return of 0 with a positive size in slot 1 means a frame was
                    // filled; the bytes go straight to the track.
                    dataLen = HMViewerSdk.getInstance().getStreamInstance().getAudioFrameWithHandle(liveStreamId, dataBytes, pRtpTimestamp);
                    int dataSize = pRtpTimestamp[1];

                    if (dataLen == 0 && dataSize > 0) {
                        if (isPlayAudio) {
                            audioPlay.write(dataBytes, 0, dataSize);
                            // Counts PCM bytes written; at 8000 Hz 16-bit mono that is 16000 bytes
                            // per second of audio.
                            audioLen += dataSize;
                        }
                    } else {
                        Thread.sleep(10);
                    }
                } else {
                    // Non-PCM16 path: decoded samples are handed to native code instead of the
                    // track.
                    int len = HMViewerSdk.getInstance().getStreamInstance().getAudioDecodedFrame(liveStreamId, dataShort);
                    if (len > 0) {
                        if (isPlayAudio) {
                            putPlayData2(dataShort, len);
                        }
                    } else {
                        Thread.sleep(10);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            HmLogUtils.INSTANCE.i(TAG, e.toString());
        } finally {
            isStartRecvTask = false;
            HmLogUtils.INSTANCE.i(TAG, "stop buffer thread");
        }
    }

    /**
     * Loops while isWorking, reading 640-byte blocks while recording is on and sleeping 500 ms
     * otherwise. Each full block is pushed upstream, optionally through soundTouch, and its level
     * is posted to the volume callback. The finally block lowers the flag so that sendTask can
     * start it again.
     */
    private void startSendTask() {
        isStartSendTask = true;
        try {
            byte[] bytes = new byte[recAudioShortSize * 2];
            while (isWorking) {
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
                if (isRecordAudio && this.audioRecord != null) {
                    int len = this.audioRecord.read(bytes, 0, bytes.length);
                    // Partial reads are dropped so that every pushed frame holds exactly 320
                    // samples.
                    if (len != bytes.length) {
                        continue;
                    }
                    short[] shortArray = byteArray2ShortArray(bytes);
                    if (changeSound) {
                        soundTouch.PutData(shortArray, recAudioShortSize);
                        // The output length comes from the processor's ready sample count, which
                        // can differ from the 320 samples put in.
                        short[] changedSamples = new short[soundTouch.NumOfSamples()];
                        soundTouch.ReceiveData(changedSamples);
                        HMViewerSdk.getInstance().getStreamInstance().writePushAudioFrame(changedSamples, changedSamples.length, 70);
                    } else {
                        HMViewerSdk.getInstance().getStreamInstance().writePushAudioFrame(shortArray, recAudioShortSize, 70);
                    }
                    long sum = 0;
                    for (short radio : shortArray) {
                        // Each square fits in an int (32768 squared is 2^30), and a long holds the
                        // sum of 320 of them.
                        sum += radio * radio;
                    }
                    // Divides by len, the byte count 640, not by the sample count. Example: all
                    // samples at 100 give 3,200,000 / 640 = 5000, log10 ≈ 3.70, so the level is
                    // 36. Silence gives log10(0) = -Infinity, which casts to Integer.MIN_VALUE and
                    // is not reported.
                    int db = (int) ((Math.log10(sum / (double) len)) * 10);
                    if (db >= 0 && this.talkVolumeCallback != null) {
                        int finalDb = db;
                        handler.post(() -> {
                            // Checked again on the main thread because a pause may have cleared
                            // the callback after this was posted.
                            if (talkVolumeCallback != null) {
                                talkVolumeCallback.onProgressChange(finalDb);
                            }
                        });
                    }
                } else {
                    Thread.sleep(500);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            HmLogUtils.INSTANCE.e(TAG, "audio send thread error:" + e.getMessage());
        } finally {
            isStartSendTask = false;
            HmLogUtils.INSTANCE.i(TAG, "stop send thread");
        }
    }

    /**
     * Ignores an empty key or null callback; a later call with the same key replaces the earlier
     * callback.
     */
    public void setTalkVolumeCallback(String keyId, TalkVolumeCallback callback) {
        if (TextUtils.isEmpty(keyId) || callback == null) {
            return;
        }
        if (!TextUtils.isEmpty(keyId)) {
            this.talkVolumeCallbackMap.put(keyId, callback);
        }
    }

    /**
     * Ignored for a device flagged by resumeAudioRecordRevStream. On the main thread it starts
     * capture, opens a push stream and registers a BaseTask for the given callback under the new
     * handle, which pauseAudioRecord and releaseAudio later remove.
     */
    public void resumeAudioRecord(IMediaStreamStateCallback callback) {
        if (isRvsVideoDevice) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                HmLogUtils.INSTANCE.i(TAG, "resumeAudioRecord threadName = " + Thread.currentThread().getId() + "  deviceId = " + deviceId);
                if (audioRecord == null) {
                    createAudioRecord();
                }
                if (audioRecord != null) {
                    audioRecord.startRecording();
                }

                if (talkVolumeCallback == null && !TextUtils.isEmpty(deviceId)) {
                    talkVolumeCallback = talkVolumeCallbackMap.get(deviceId);
                }
                isRecordAudio = true;
                revStreamId = HMViewerSdk.getInstance().getStreamInstance().startPushAudioStream(deviceId);
                BaseTask baseTask = new BaseTask(revStreamId, BaseTask.TASK_TYPE_STREAM, callback);
                NativeInternal.getInstance().addCallback(revStreamId, baseTask);
            }
        });
    }

    /**
     * Marks the session as one whose push stream is supplied from outside: no stream is opened,
     * and later pauses and releases leave this handle alone. Unlike resumeAudioRecord, no volume
     * callback is taken from the map.
     */
    public void resumeAudioRecordRevStream(int revStreamId) {
        handler.post(() -> {
            HmLogUtils.INSTANCE.i(TAG, "resumeAudioRecordRevStream threadName = " + Thread.currentThread().getId() + "  deviceId = " + deviceId);
            if (audioRecord == null) {
                createAudioRecord();
            }
            if (audioRecord != null) {
                audioRecord.startRecording();
            }

            isRecordAudio = true;
            isRvsVideoDevice = true;
            this.revStreamId = revStreamId;
        });
    }

    public int getRevStreamId() {
        return revStreamId;
    }

    /**
     * Sets the active volume callback directly, bypassing the map; the next record pause sends it
     * -2 and clears it.
     */
    public void setTalkVolumeCallbackToFiled(TalkVolumeCallback callback) {
        this.talkVolumeCallback = callback;
    }

    public void removeStreamId(int streamId) {
        try {
            if (streamList != null && streamList.contains(streamId)) {
                // The cast selects remove(Object); passing the plain int would call remove(int
                // index) instead.
                streamList.remove((Integer) streamId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addStreamId(int streamId) {
        try {
            // Duplicate handles are skipped, so the receive loop reads each stream once per pass.
            if (!streamList.contains(streamId)) {
                streamList.add(streamId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearAudioLen() {
        audioLen = 0;
    }

    /**
     * Turning it on pauses both recording and playback; turning it off only stores the flag and
     * resumes nothing.
     */
    public void setOpenVideoSpeed(boolean open) {
        this.openVideoSpeed = open;
        if (open) {
            pauseAudioRecord();
            pauseAudioPlay();
        }
    }

    public long getAudioLen() {
        return audioLen;
    }

    /**
     * Only raises the flag; while it is set, the send loop routes samples through the soundTouch
     * field.
     */
    public void startChangeSound(JNISoundTouch soundTouch) {
        changeSound = true;
    }

    /**
     * The send loop goes back to pushing the raw captured samples.
     */
    public void stopChangeSound() {
        changeSound = false;
    }
}
