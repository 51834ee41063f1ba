/*
 * Gathers logs into one zip under the app's files directory and hands that zip to a share or email
 * chooser. startCollectLog either wakes the device and asks it to write its log files into
 * deviceLogPath before zipping, or zips straight away when device log collection is not supported.
 * startZipLog runs on an IO coroutine, packs appLogPath plus the config and Saas folders when they
 * exist, and reports the zip path or a failure on the main thread. startSystemShareOrEmail reads
 * destZipPath, so it belongs after a successful collect, and release cancels the wake helper, the
 * zip job and any pending device request.
 */
package com.hm.pass.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.core.content.FileProvider
import androidx.core.util.Consumer

import com.evlevio.smarthome.viewer.api.HMViewerSdk
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.util.DeviceLowPowerAwakeHelper
import com.hm.HmSdk

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import net.lingala.zip4j.core.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.util.Zip4jConstants

class CollectLogManager(
    private val application: Application = ApplicationProxy.application,
    private val deviceId: String = "",
    private val zipPwd: String = DEFAULT_ZIP_PWD
) {
    companion object {
        val TAG = "CollectLogManager"
        const val DEFAULT_ZIP_PWD = "ZIP_PASSWORD_PLACEHOLDER"
    }

    val logPath = application.filesDir.absolutePath + "/Care"
    val configPath = logPath + "/config/" + deviceId
    /**
     * With an empty deviceId device logs share appLogPath; otherwise they go to a per-device
     * subfolder, which still lies inside appLogPath and is therefore zipped with it.
     */
    val deviceLogPath = if(deviceId.isEmpty()) "$logPath/log" else "$logPath/log/$deviceId"
    val appLogPath = "$logPath/log"
    val saasPath = logPath + "/Saas"
    /**
     * The archive sits beside the log folder, for example filesDir/Care/log.zip, and is rebuilt on
     * each zip run.
     */
    val destZipPath = "$appLogPath.zip"
    private var zipJob: Job? = null
    private var collectLogFileTask: ITask? = null
    /**
     * Both lookups run once, at construction, even when deviceId is empty.
     */
    private val deviceInfo = HMViewerSdk.getInstance().newDeviceConfigInstance().getDeviceInfo(deviceId)
    private val logModule = HMViewerSdk.getInstance()
        .newDeviceConfigInstance().getLogConfigInfo(deviceId)

    private val deviceLowPowerAwakeHelper = DeviceLowPowerAwakeHelper(deviceId)

    private fun startZipLog(onSuccess: Consumer<String>, onError: Runnable) {
        zipJob = CoroutineScope(Dispatchers.IO).launch{
            try {
                val logFile = File(appLogPath)
                val zipFile = File(destZipPath)
                // The old archive is removed first so the folders below go into a new archive
                // rather than being added to the previous one.
                if(zipFile.exists()) {
                    zipFile.delete()
                }
                val zipParameters = ZipParameters()
                zipParameters.compressionMethod = Zip4jConstants.COMP_DEFLATE
                zipParameters.compressionLevel = Zip4jConstants.DEFLATE_LEVEL_NORMAL
                // An empty password leaves the archive unencrypted.
                if(!TextUtils.isEmpty(zipPwd)) {
                    //设置加密
                    zipParameters.isEncryptFiles = true
                    zipParameters.encryptionMethod = Zip4jConstants.ENC_METHOD_STANDARD
                    zipParameters.password = zipPwd.toCharArray()
                }
                val zipFileNose = ZipFile(destZipPath)
                if(logFile.isDirectory) {
                    zipFileNose.addFolder(logFile, zipParameters)
                }else {
                    zipFileNose.addFile(logFile, zipParameters)
                }
                val configFile = File(configPath)
                if(configFile.exists() && configFile.isDirectory){
                    zipFileNose.addFolder(configPath, zipParameters)//设备配置文件
                }
                val saasFile = File(saasPath)
                if(saasFile.exists() && saasFile.isDirectory){
                    zipFileNose.addFolder(saasPath, zipParameters)
                }
                // The callback is launched as a child of the IO job, so it runs on the main thread
                // and a cancelled zipJob can drop it before it runs.
                launch(Dispatchers.Main){
                    onSuccess.accept(destZipPath)
                }
            } catch (e: Exception) {
                launch(Dispatchers.Main){
                    onError.run()
                }
            }
        }
    }

    fun isSupportDeviceLog() : Boolean {
        // All three must hold: a non-empty deviceId, a device sdkVersion of at least 16843014, and
        // a log module that reports support for log collection.
        return deviceId.isNotEmpty() && deviceInfo.sdkVersion >= 16843014 && logModule.isSupportLogCollect()
    }

    fun release() {
        deviceLowPowerAwakeHelper.release()
        zipJob?.cancel()
        collectLogFileTask?.cancelRequest()
    }

    fun startCollectLog(onSuccess: Consumer<String>, onError: Runnable) {
        if(isSupportDeviceLog()) {
            val deviceLogDir = File(deviceLogPath)
            // The device writes into this folder, so it has to exist before the request is sent.
            if(!deviceLogDir.exists()) {
                deviceLogDir.mkdirs()
            }
            // Cancels an earlier request so only the latest one reaches the zip step.
            collectLogFileTask?.cancelRequest()
            // The device is woken before the request; if waking fails, onError runs and no zip is
            // made.
            deviceLowPowerAwakeHelper.awakeDevice(true, object : IResultCallback {
                override fun onSuccess() {
                    collectLogFileTask = HmSdk.sdkInstance.newDeviceOperationInstance()
                        .collectLogFile(deviceId, deviceLogDir.absolutePath, object : IResultCallback {
                            override fun onSuccess() {
                                startZipLog(onSuccess, onError)
                            }

                            // A failed device collect still zips whatever logs are already on
                            // disk, so the caller gets a zip in either case.
                            override fun onError(code: Int) {
                                startZipLog(onSuccess, onError)
                            }
                        })
                }

                override fun onError(code: Int) {
                    onError.run()
                }
            })
        }else {
            startZipLog(onSuccess, onError)
        }
    }

    fun startSystemShareOrEmail(
        context: Context,
        requestCode: Int,
        feedBackEmail: String, content: String,
        tip: String
    ) {
        val email = arrayOf(feedBackEmail)
        val intent = Intent(Intent.ACTION_SEND)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_TEXT, content)
        intent.putExtra(Intent.EXTRA_EMAIL, email)
        val zipFile = File(destZipPath)
        // The authority is the package name plus .fileprovider, and the zip path has to be covered
        // by that provider or getUriForFile throws.
        val uri : Uri = FileProvider.getUriForFile(
            context,
            ApplicationProxy.application.packageName + ".fileprovider",
            zipFile
        )
        context.grantUriPermission(
            context.packageName,
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.setType("application/x-zip-compressed")
        val chooser = Intent.createChooser(intent, tip)
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start the chooser, and only an
        // Activity can receive a result for requestCode.
        if(context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if(context is Activity) {
            context.startActivityForResult(chooser, requestCode)
        }else {
            context.startActivity(chooser)
        }
    }
}
