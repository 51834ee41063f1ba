/*
 * Glide data fetcher that turns a preset image reference into an InputStream. It asks the preset
 * manager to download the image for the model's device and file ids. It then opens the local file
 * it gets back and passes the stream to Glide's callback. The download task and the open stream
 * are kept in fields: cancel uses the task to stop the request, and cleanup also closes the stream
 * Glide received.
 */
package com.evlevio.smarthome.viewer.glide.presetimage

import android.text.TextUtils
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.impl.ZJViewerSdkImpl
import com.evlevio.smarthome.viewer.api.preset.impl.PresetManagerImpl
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback
import java.io.FileInputStream
import java.io.InputStream

class PresetDataFetcher(val model: PresetFileIdImageModel) : DataFetcher<InputStream> {
    private var task: ITask? = null
    private var inputStream: InputStream? = null
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val deviceId: String = model.deviceId
        val fileId: String = model.fileId
        // Both ids must be non-empty; otherwise the load fails at once, without calling the preset
        // manager.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(fileId)) {
            callback.onLoadFailed(java.lang.Exception("deviceId or fileId is null"))
            ZJLog.i("xxxxxx", "PresetDataFetcher deviceId or fileId is null")
            return
        }
        val presetManager =
            PresetManagerImpl.getInstance(ZJViewerSdkImpl.getInstance().context)
        // The returned task is kept so that cancel and cleanup can call cancelRequest on it.
        task = presetManager?.downloadPresetImage(deviceId, fileId,
            object : IImageLocalCallback {
                override fun onSuccess(filePath: String?) {
                    if (filePath.isNullOrEmpty()) {
                        ZJLog.i("xxxxxx", "PresetDataFetcher filename is Null")
                        callback.onLoadFailed(java.lang.RuntimeException("filename is Null"))
                        return
                    }
                    try {
                        val mInputStream = FileInputStream(filePath)
                        // Stored before it is handed to Glide, so cleanup can close this stream
                        // after Glide has read it.
                        inputStream = mInputStream
                        callback.onDataReady(mInputStream)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ZJLog.i("xxxxxx", "PresetDataFetcher e = " + e.message)
                        callback.onLoadFailed(e)
                    }
                }

                override fun onError(errorCode: Int) {
                    ZJLog.i(
                        "xxxxxx",
                        "PresetDataFetcher download image fail errorCode = $errorCode"
                    )
                    callback.onLoadFailed(java.lang.RuntimeException("download image fail"))
                }
            })
    }

    override fun cleanup() {
        if (task != null) task!!.cancelRequest()
        try {
            inputStream?.close()
        } catch (e: java.io.IOException) {
            ZJLog.i("xxxxxx", "PresetDataFetcher close e = " + e.message)
        }
        // Cleared so that a second cleanup does not try to close the same stream again.
        inputStream = null
    }

    override fun cancel() {
        if (task != null) task!!.cancelRequest()
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        // REMOTE marks the data as downloaded, and Glide's disk cache strategies use this to
        // decide what to store.
        return DataSource.REMOTE
    }

}
