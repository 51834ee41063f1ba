/*
 * Records 16-bit mono microphone audio at 8000 Hz into one growing raw PCM file, then exports it
 * as a WAV copy or a G.711 file. initAudioDevice must run first: it creates the file and the
 * AudioRecord, and every other public method throws if no file exists. Each start–stop cycle
 * appends one AudioSlice to the file. deleteLastAudio can trim the last slice off again, but only
 * while recording is stopped. Progress and elapsed time reach the listener on the main dispatcher;
 * progress is counted in thousands of samples.
 */
package com.hm.utils

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.NoiseSuppressor
import android.os.Environment
import android.util.Log
import com.evlevio.smarthome.viewer.api.IHMAudioManager
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy
import com.evlevio.smarthome.viewer.constant.AudioEncTypeEnum
import com.hm.HmSdk
import com.hm.utils.RecordAudioHelperKt.createG711Header
import com.hm.utils.RecordAudioHelperKt.createWavHeader
import com.hm.utils.RecordAudioHelperKt.truncateFileEnd
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Only one instance exists, reached through the companion's lazily created instance. Its file,
 * slices, timer and AudioRecord are shared by every caller.
 */
class RecordAudioHelper private constructor() {

    /**
     * Receives progress and time updates; recordAudio posts them on Dispatchers.Main.
     */
    internal var callback: RecordProgressListener? = null

    private var audioDir = File("${ApplicationProxy.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES)?.path}/AudioRecord/") // directory for recorded files
    private val audioSampleRate = 8000                      // sample rate (Hz)
    private val audioChannelConfig = AudioFormat.CHANNEL_IN_MONO // mono input
    private val audioFormat = AudioFormat.ENCODING_PCM_16BIT     // 16-bit PCM encoding

    private val audioBufferSize = AudioRecord.getMinBufferSize(
        audioSampleRate, audioChannelConfig, audioFormat
    ) * 2 // twice the minimum buffer size

    private val TAG = "AudioRecorder"
    private var audioRecord: AudioRecord? = null
    /**
     * Set by startRecording and cleared by stopRecording. The record loop polls it, and the export
     * methods refuse to run while it is true.
     */
    private val isRecording = AtomicBoolean(false)
    /**
     * stopRecording cancels the children of this scope, which ends the running recordAudio
     * coroutine.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())
    /**
     * The limit in thousands of samples, for example 100 means 100,000 samples, which is 200,000
     * bytes or 12.5 s at 8000 Hz.
     */
    private var maxProgress = 100

    private var recordFile: File? = null
    /**
     * Each slice stores the byte range one recording cycle added to the file, plus the running
     * duration when that cycle ended.
     */
    private val audioSliceList = CopyOnWriteArrayList<AudioSlice>() // recorded slices

    /**
     * Grows by 10 on each timer tick and is rolled back to the previous slice's recordMillsTime by
     * deleteLastAudio.
     */
    private var currRecordDuration = 0L // accumulated recording time

    private var timerJob: Job? = null

    // Creates an empty PCM file that the recorded audio is written to
    private fun createAudioPath(): String {
        if (!audioDir.exists()) {
            audioDir.mkdirs()
        }

        // The millisecond timestamp makes each call produce a new file. If the name already
        // exists, it is deleted and created again empty.
        val file = File(audioDir, "rec_${System.currentTimeMillis()}.pcm")
        if (!file.exists()) {
            file.createNewFile()
        } else {
            file.delete()
            file.createNewFile()
        }
        recordFile = file
        return file.absolutePath
    }

    // Core recording loop: appends PCM data to the record file on the IO dispatcher
    @SuppressLint("MissingPermission")
    private suspend fun recordAudio(maxSize: Int) {
        withContext(Dispatchers.IO) {
            // If initAudioDevice never set a file, the block returns without recording.
            val raf = RandomAccessFile(recordFile ?: return@withContext, "rw")
            try {

            // Move to the end of the file so a new slice is appended after the existing data
            val startPosition = recordFile!!.length()
            raf.seek(startPosition)

            // The end position and duration stay 0 until the loop ends and fills them in.
            audioSliceList.add(AudioSlice(startPosition, 0, 0)) // start a new slice
            Log.i(TAG, "recordAudio audioBufferSize = $audioBufferSize startRecording")
            val buffer = ByteArray(audioBufferSize)
            audioRecord?.startRecording()
            while (isRecording.get()) {
                val currFile = recordFile ?: break
                // length/2 gives the sample count and /1000 gives the progress unit. For example,
                // 16,000 bytes (1 s) gives 8. Checking before the read means no chunk is written
                // once the limit is already reached.
                if ((currFile.length() / 2) / 1000 >= maxSize) {
                    Log.i(TAG, "recordAudio before check out Max")
                    launch(Dispatchers.Main) {
                        callback?.onRecordProgress(maxSize)
                    }
                    stopRecording()
                    break
                }

                // A null audioRecord gives -1, so nothing is written; the loop keeps spinning
                // until isRecording turns false.
                val read = audioRecord?.read(buffer, 0, buffer.size) ?: -1
                Log.i(TAG, "recordAudio audioRecord?.read = $read")

                // Only write the bytes actually read
                if (read > 0) {
                    raf.write(buffer, 0, read)
                }

                // The same check runs again after the write, so the listener gets exactly maxSize
                // rather than a value past it.
                val currProgress = ((recordFile ?: break).length() / 2 / 1000).toInt()
                if (currProgress >= maxSize) {
                    Log.i(TAG, "recordAudio after check out Max")
                    launch(Dispatchers.Main) {
                        callback?.onRecordProgress(maxSize)
                    }
                    stopRecording()
                    break
                }
                launch(Dispatchers.Main) {
                    callback?.onRecordProgress(currProgress)
                }
            }

            // Closes the slice opened above with the current file length and the timer's running
            // duration; deleteLastAudio relies on both.
            val currAudioSlice = audioSliceList[audioSliceList.size - 1]
            currAudioSlice.endPos = recordFile!!.length()
            currAudioSlice.recordMillsTime = currRecordDuration

            Log.i(TAG, "recordAudio currAudioSlice = $currAudioSlice")

            } finally {
                raf.close()
            }
            stopRecording()
        }
    }

    /**
     * Sets the limit and listener, creates a fresh record file and returns its path. It throws
     * IllegalStateException if the AudioRecord is not in STATE_INITIALIZED.
     */
    fun initAudioDevice(maxProgress: Int, callback: RecordProgressListener?): String {
        this.maxProgress = maxProgress
        this.callback = callback
        val recordPath = createAudioPath()
        Log.i(TAG, "init recordPath = ${recordFile?.absolutePath}")

        val record = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            audioSampleRate,
            audioChannelConfig,
            audioFormat,
            audioBufferSize
        ).takeIf { it.state == AudioRecord.STATE_INITIALIZED }
            ?: throw IllegalStateException("AudioRecord init failed")
        this.audioRecord = record

        val audioSessionId = record.audioSessionId

        // Enable the system noise suppressor when available
        if (NoiseSuppressor.isAvailable() && audioSessionId != 0) {
            // Attaches to the recorder's session; the suppressor object is not kept after being
            // enabled.
            val noiseSuppressor = NoiseSuppressor.create(audioSessionId)
            noiseSuppressor?.enabled = true
        }
        return recordPath
    }

    /**
     * Safe to call from inside recordAudio: clearing the flag ends the loop, and cancelChildren
     * plus the timer cancel stop any further updates.
     */
    fun stopRecording() {
        if (recordFile == null) throw RuntimeException("pls first initAudioDevice")
        isRecording.set(false)
        scope.coroutineContext.cancelChildren()
        timerJob?.cancel()
        Log.i(TAG, "stopRecording cancelAll")
    }

    fun startRecording() {
        if (recordFile == null) throw RuntimeException("pls first initAudioDevice")

        Log.i(TAG, "startRecording audioRecord.state = ${audioRecord?.state}")
        // A second call while a recording runs returns here, so only one loop and one timer exist
        // at a time.
        if (!isRecording.compareAndSet(false, true)) {
            return
        }

        scope.launch {
            try {
                isRecording.set(true)
                recordAudio(maxProgress)
            } catch (e: Exception) {
                Log.e(TAG, "Start failed", e)
            }
        }

        // Each tick posts to the main dispatcher, so currRecordDuration is only changed on the
        // main thread.
        timerJob = CoroutineScope(Dispatchers.IO).startTimer(10) {
            CoroutineScope(Dispatchers.Main).launch {
                currRecordDuration += 10
                callback?.onRecordTime(currRecordDuration)
            }
        }
    }

    fun deleteLastAudio() {
        if (recordFile == null) throw RuntimeException("pls first initAudioDevice")
        if (isRecording.get()) throw RuntimeException("\u4f60\u4e0d\u5148\u6682\u505c\u5f55\u5236 stopRecording() \u5c31\u5220\u9664\u7247\u6bb5?")

        // Cut the last slice off the end of the record file
        if (audioSliceList.isNotEmpty()) {
            val lastSlice = audioSliceList[audioSliceList.size - 1]
            Log.i(TAG, "deleteLastAudio lastAudioSlice = $lastSlice")
            // Removes the slice's length in bytes from the end of the file, which works only
            // because slices are always appended in order.
            truncateFileEnd(recordFile!!, lastSlice.endPos - lastSlice.startPos)
            audioSliceList.removeAt(audioSliceList.size - 1)
        }

        // Report the state of the remaining recording
        if (audioSliceList.isNotEmpty()) {
            val lastSlice = audioSliceList[audioSliceList.size - 1]
            val progress = (recordFile!!.length() / 2 / 1000).toInt()
            callback?.onRecordProgress(progress)
            callback?.onRecordTime(lastSlice.recordMillsTime)
            currRecordDuration = lastSlice.recordMillsTime
        } else {
            callback?.onRecordProgress(0)
            callback?.onRecordTime(0L)
            currRecordDuration = 0L
        }
    }

    /**
     * Writes createG711Header output followed by the encoded PCM. It returns false while
     * recording, for a non-G.711 type, or on any exception, and true only after the whole file is
     * encoded.
     */
    fun pcmToG711(audioDecodeType: AudioEncTypeEnum, outPutAudioPath: String): Boolean {
        var fis: FileInputStream? = null
        var fos: FileOutputStream? = null
        if (isRecording.get()) {
            Log.i(TAG, "pcmToG711 --- \u592a\u7334\u6025\u4e86\u5427\uff0c\u5148\u6682\u505c\u5f55\u5236\u97f3\u9891\u554a")
            return false
        } else {
            try {
                if (audioDecodeType == AudioEncTypeEnum.G711A || audioDecodeType == AudioEncTypeEnum.G711U) {
                    fis = FileInputStream(recordFile)
                    fos = FileOutputStream(outPutAudioPath)
                    val wavHeader: ByteArray = createG711Header(
                        audioSampleRate,
                        1,   // mono
                        audioFormat,  // 16-bit PCM encoding
                        audioDecodeType.intValue()
                    )
                    fos.write(wavHeader, 0, wavHeader.size)
                    val dataBufferSize: Int = audioBufferSize
                    val rawBuffer = ByteArray(dataBufferSize)
                    // G.711 encodes each 16-bit sample as one byte, so a chunk's output fits in a
                    // buffer the size of the PCM chunk.
                    val g711Buffer = ByteArray(dataBufferSize)
                    val iHMAudioManager: IHMAudioManager = HmSdk.sdkInstance.newAudioManager()
                    // Each chunk of up to audioBufferSize PCM bytes is encoded, and only the size
                    // the encoder reports is written. A shorter last chunk is encoded from the
                    // bytes read alone.
                    var read = 0
                    while (fis.read(rawBuffer).also { read = it } != -1) {
                        val pcm = if (read == rawBuffer.size) rawBuffer else rawBuffer.copyOf(read)
                        val size = if (audioDecodeType == AudioEncTypeEnum.G711A)
                            iHMAudioManager.encodeG711a(pcm, g711Buffer)
                        else
                            iHMAudioManager.encodeG711u(pcm, g711Buffer)
                        fos.write(g711Buffer, 0, size)
                    }
                    fis.close()
                    fos.close()
                    return true
                } else Log.i(TAG, "audioDecodeType \u4e0d\u662f G711\u7c7b\u578b\uff0c\u8f6c\u4e0d\u4e86\uff0c\u6ca1\u6551\u4e86")
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            } finally {
                fis?.close()
                fos?.close()
            }
        }
        return false
    }


    /**
     * Copies the raw PCM unchanged after a WAV header. It returns false while recording or on an
     * exception.
     */
    fun addWavHeaderCopyFile(outPutAudioPath: String): Boolean {
        var fis: FileInputStream? = null
        var fos: FileOutputStream? = null
        if (isRecording.get()) {
            Log.i(TAG, "wavHeader --- \u592a\u7334\u6025\u4e86\u5427\uff0c\u5148\u6682\u505c\u5f55\u5236\u97f3\u9891\u554a")
            return false
        } else {
            try {
                fis = FileInputStream(recordFile)
                fos = FileOutputStream(outPutAudioPath)
                // The header's data size must be known before the header is written, so it is
                // taken from the file size up front.
                val pcmSize = fis.channel.size().toInt() // size of the PCM data
                val wavHeader: ByteArray = createWavHeader(
                    audioSampleRate,
                    1,  // mono
                    16, // bits per sample
                    pcmSize
                )
                fos.write(wavHeader, 0, wavHeader.size)
                Log.i(TAG, "wavHeader = ${wavHeader.contentToString()}")
                val tempBuffer = ByteArray(audioBufferSize)
                while (true) {
                    val read = fis.read(tempBuffer)
                    if (read == -1) break else fos.write(tempBuffer, 0, read)
                }
                fis.close()
                fos.close()
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            } finally {
                fis?.close()
                fos?.close()
            }
            return true
        }
    }

    /**
     * If initAudioDevice was never called, stopRecording throws here and the catch swallows it.
     * Otherwise the recorder is stopped if it is active, released and set to null.
     */
    fun release() {
        try {
            stopRecording()
            audioRecord?.let { record ->
                if (record.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                    record.stop()
                }
                record.release()
                Log.i(TAG, "releaseResources audioRecord release")
            }
            audioRecord = null
            Log.i(TAG, "releaseResources file stream close")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * SYNCHRONIZED ensures that concurrent first calls create only one helper.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RecordAudioHelper()
        }
    }
}
