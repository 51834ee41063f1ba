/*
 * Downloads recorded video from one device, for a time range or a list of events, into
 * per-start-time folders under a temp tree. It then merges the MP4 pieces that the SDK reports and
 * hands the merged folder to the callback. The constructor checks its arguments, picks the camera
 * id, creates the temp root and registers for MP4 reports, so onDestroy must follow. Events start
 * in batches of up to three, and each DownloadProgressListener updates progressMap, starts the
 * next batch and calls onDownLoadCompleted once summed progress reaches 100. onRecordResult groups
 * reported files in videoMergeMap, and restore resets that shared state and the busy flag.
 */
package com.evlevio.smarthome.viewer.ui.timeline.helper

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.evlevio.smarthome.viewer.api.DeviceHelper
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.bean.config.MediaFileBean
import com.evlevio.smarthome.viewer.callback.IDownloadProgressCallback
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.tools.FileTools
import com.hm.bean.DownloadMergeBean
import com.evlevio.smarthome.viewer.util.ZJUtil
import y5.CareDirs
import java.io.File

/**
 * Implements IRecordMP4Listener so that finished MP4 files reach onRecordResult. callback may be
 * null, and then every report goes nowhere.
 */
class DownloadVideoHelper constructor(
        private val application: Application,
        private val deviceId: String? = "",
        private val timeLineMode: Int = 0,
        private val callback: DownloadTimeLineVideoCallback?
) : IRecordMP4Listener {

    companion object {
        const val TAG = "DownloadVideoHelper"
    }

    /**
     * Folder of the last download started. For event lists each event gets its own folder, so only
     * the last one is kept here.
     */
    private var downloadDir: String = ""
        private set

    private var mITask: ITask? = null
    /**
     * Holds the tasks of event batches only; a single range download is not added here.
     */
    private val mTaskList = mutableListOf<ITask>()

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Merge groups: each key holds a camera id and the target merged file, and each value holds
     * the downloaded pieces in report order.
     */
    private val videoMergeMap = mutableMapOf<DownloadMergeBean, MutableList<MediaFileBean>>()
    private var mergeCompleteVideoDir: String? = null

    /**
     * Keyed by each download's start time. Each value is the fraction (0 to 1) of that download
     * received so far.
     */
    private val progressMap = mutableMapOf<String, Float>()

    private val camId: Int

    /**
     * 1-based position of the next event to start, which also counts batches: after the first
     * batch of three it is 3.
     */
    private var downloadCount = 1
    /**
     * Number of progress reports that reached 100 percent; when it matches downloadCount, the
     * batch is done.
     */
    private var endDownloadCount = 0
    /**
     * Share of the total progress that one event stands for, 100 divided by the event count, or
     * 100 for a single range.
     */
    private var countNum = 100f
    private var mEventList = mutableListOf<EventBean>()

    private var isDownloading = false


    private val isJpegEncType:Boolean

    init {

        // require throws IllegalArgumentException for a null or empty deviceId, so later uses of
        // deviceId need no check.
        require(!deviceId.isNullOrEmpty()) {
            "deviceId 为空"
        }
        // Only 1003 and 1002 are accepted; elsewhere 1003 selects cloud downloads and any other
        // value selects local ones.
        if (timeLineMode != 1003 && timeLineMode != 1002) throw IllegalArgumentException("timeLineMode 参数 有误")
        val deviceCamCount = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceCamCount
        val deviceWorkMode = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceWorkType
        //多路设备
        if (deviceCamCount > 1 && deviceWorkMode == 0) {
            // With more than one camera and work type 0 the downloads use camId 0xffff; every
            // other device uses 0.
            camId = 0xffff
        } else {
            camId = 0
        }

        isJpegEncType = DeviceHelper.isJpegEncType(deviceId)

        val tempDir = getTempDir()
        CareDirs.ensureDir(tempDir)
        // From here on the SDK calls onRecordResult on this instance until onDestroy unregisters
        // it.
        ZJViewerSdk.getInstance().registerRecordMP4Listener(this)
    }

    private fun addRecordVideoPath(cameraId: Int, path: String) {
        val mediaFileBean = MediaFileBean()
        mediaFileBean.filePath = path

        // The target path includes the current time in milliseconds. The piece joins an existing
        // list only when an equal key is already in the map, and otherwise starts a new one.
        val mergeMediaFile = getMergeVideoPath(cameraId, path)
        val downloadMergeKey = DownloadMergeBean(cameraId, mergeMediaFile)
        val filePaths = if (videoMergeMap.containsKey(downloadMergeKey)) {
            val paths = videoMergeMap[downloadMergeKey] ?: mutableListOf()
            paths
        } else {
            mutableListOf()
        }
        filePaths.add(mediaFileBean)
        videoMergeMap[downloadMergeKey] = filePaths
        ZJLog.i(
                TAG, "camId = " + cameraId + " 添加到合并列表 = " + path + " 合并列表数量 = " + filePaths.size + "  合并之后的路径 = " +
                mergeMediaFile.filePath
        )
    }


    private fun checkFileValid() {
        // restore clears the busy flag first, so the callback may start a new download.
        // mergeCompleteVideoDir is not reset here; each merge clears it first.
        restore()
        val mergeDir = mergeCompleteVideoDir
        if (mergeDir.isNullOrEmpty()) {
            callback?.onDownloadFail(ErrorEnum.ERR.intValue(), "The merged folder is empty")
            return
        }
        // listFiles gives null when the path is not a readable folder, so both null and empty
        // report failure.
        val videoList = File(mergeCompleteVideoDir!!).listFiles()
        if (videoList.isNullOrEmpty()) {
            callback?.onDownloadFail(ErrorEnum.ERR.intValue(), "There are no files in the folder")
            return
        }
        ZJLog.i(
                TAG, "查询到的合并之后的视频数量 = " + videoList.size + " 查询的文件夹路径 = " + mergeCompleteVideoDir
        )
        callback?.onDownloadSuccess(mergeCompleteVideoDir!!, videoList)


    }

    private fun downloadVideoEventList() {
        // Starts events from index downloadCount - 1 and stops after the one whose count is a
        // multiple of 3. From 1 it starts events 0, 1 and 2 and leaves downloadCount at 3; a later
        // call with 4 starts events 3, 4 and 5.
        for (i in (downloadCount - 1) until mEventList.size) {
            val eventBean = mEventList[i]
            downloadDir = getDefaultDownloadPath(eventBean.createTime).absolutePath

            // duration() times 1000 is added to the start stamp, so a duration of 30 adds 30000
            // before the stamp is turned back into a date string.
            val endTime = ZJUtil.stampToDate(
                    ZJUtil.dateToStamp(eventBean.createTime) + (eventBean.duration() * 1000L)
            )

            mITask = if (timeLineMode == 1003) {
                ZJViewerSdk.getInstance().newRecordInstance(deviceId).downloadCloudRecord(
                        eventBean.createTime, endTime, camId, downloadDir,
                        DownloadProgressListener(eventBean.createTime)
                )
            } else {
                ZJViewerSdk.getInstance().newRecordInstance(deviceId).downloadLocalRecord(
                        eventBean.createTime, endTime, camId, downloadDir,
                        DownloadProgressListener(eventBean.createTime)
                )
            }
            mITask?.let { mTaskList.add(it) }
            if (downloadCount % 3 == 0) {
                break
            } else {
                downloadCount++
            }
        }
    }


    fun downloadVideo(startTime: String, endTime: String) {
        if (isDownloading) {
            callback?.onDownloadFail(ErrorEnum.ERR.intValue(), "The video is downloading, please wait for the download to complete")
            return
        }
        isDownloading = true
        val startTime1: String
        val endTime1: String
        // The two times are compared as text and swapped when reversed, so both must use one
        // format that sorts in time order.
        if (startTime.compareTo(endTime) > 0) {
            startTime1 = endTime
            endTime1 = startTime
        } else {
            startTime1 = startTime
            endTime1 = endTime
        }

        downloadDir = getDefaultDownloadPath(startTime1).absolutePath
        ZJLog.i(
                TAG, "startTime = " + startTime1 + " endTime = " + endTime1 + " downloadDir = " +
                downloadDir + " timeLineMode = " + timeLineMode
        )

        mITask = if (timeLineMode == 1003) {
            ZJViewerSdk.getInstance().newRecordInstance(deviceId).downloadCloudRecord(
                    startTime1,
                    endTime1,
                    camId,
                    downloadDir,
                    DownloadProgressListener(startTime1))
        } else {
            ZJViewerSdk.getInstance().newRecordInstance(deviceId).downloadLocalRecord(
                    startTime1,
                    endTime1,
                    camId,
                    downloadDir,
                    DownloadProgressListener(startTime1))
        }
    }

    fun downloadVideo(eventList: List<EventBean>) {
        // An empty list returns without any callback and leaves the busy flag unchanged.
        if (eventList.isEmpty()) return
        if (isDownloading) {
            callback?.onDownloadFail(ErrorEnum.ERR.intValue(), "The video is downloading, please wait for the download to complete")
            return
        }
        isDownloading = true
        // With 3 events, each event stands for 33.33 of the total.
        countNum = 100f / if (eventList.isEmpty()) 1 else eventList.size
        if (eventList.isNotEmpty()) {
            mEventList.clear()
            mEventList.addAll(eventList)
            downloadVideoEventList()
        }
    }


    private fun getDefaultDownloadPath(startTime: String): File {
        val loadPath = StringBuilder()
        if (timeLineMode == 1003) {
            loadPath.append("Care/app_cache/download/cloud/temp/")
        } else {
            loadPath.append("Care/app_cache/download/record/temp/")
        }
        // Example: start time S with JPEG encoding in local mode resolves
        // Care/app_cache/download/record/temp/S_jpeg.
        loadPath.append(startTime).append(if (isJpegEncType) "_jpeg" else "")
        return CareDirs.resolveDir(application
        , loadPath.toString())
    }


    override fun onRecordResult(result: Int, filePath: String?) {
        // Reports without a path, or whose path does not end in .mp4, are ignored.
        if (filePath.isNullOrEmpty()) {
            return
        }
        if (!filePath.endsWith(".mp4")) return

        if (filePath.contains("@")) {
            val fileDirs = filePath.split("@".toRegex()).toTypedArray()
            val cameraId: Int
            val split = fileDirs[1].substring(0, fileDirs[1].lastIndexOf("."))
            cameraId = if (split.contains("_")) {
                split.substring(0, split.indexOf("_")).toInt()
            } else {
                split.toInt()
            }
            addRecordVideoPath(cameraId, filePath)
        } else {
            addRecordVideoPath(0, filePath)
        }

    }

    fun onDestroy() {
        ZJViewerSdk.getInstance().unregisterRecordMP4Listener(this)
        // Only the last task is cancelled here; the batch tasks in mTaskList and the temp folders
        // are left as they are.
        mITask?.cancelRequest()
    }

    /**
     * Stops the current task and the batch's other tasks and deletes only the folder in downloadDir,
     * then resets state.
     */
    fun cancelDownloadVideo() {
        mITask?.cancelRequest()
        mTaskList.forEach { it.cancelRequest() }
        if (downloadDir.isNotEmpty()) {
            CareDirs.deleteDir(File(downloadDir))
        }
        restore()
    }

    private fun restore() {
        // Resets every per-download field, and clears mTaskList without cancelling its tasks, so
        // callers cancel them first when needed.
        downloadDir = ""
        videoMergeMap.clear()
        progressMap.clear()
        downloadCount = 1
        endDownloadCount = 0
        countNum = 100f
        mEventList.clear()
        mTaskList.clear()
        isDownloading = false
    }

    /**
     * One listener per download, keyed by the start time passed in, so each file keeps its own
     * progressMap entry.
     */
    inner class DownloadProgressListener(private val createTime: String) : IDownloadProgressCallback {

        override fun onDownloadProgress(downloadLen: Int, totalLen: Int) {
            ZJLog.i(TAG,
                    "onDownloadMedia downloadLen:$downloadLen,totalLen:$totalLen createTime:$createTime" +
                            "  progressMap = " + progressMap.toString()
            )
            // A zero total is skipped, which keeps the division below defined.
            if (totalLen == 0) return
            val percent = downloadLen.toFloat() / totalLen
            // With countNum 25 and half of a file received, this download's share is 12.5. The entry
            // keeps the fraction, and the overall percent is taken from the sum of the fractions.
            val numPercent = percent * countNum
            val needPercentNum = numPercent
            progressMap[createTime] = percent
            var numpercent = 0f
            val keys = progressMap.keys
            for (key in keys) {
                val value = progressMap[key]
                numpercent += value ?: 0f
            }
            // Example with 4 events: fractions 1, 1 and 0.5, with no entry yet for the fourth, sum
            // to 2.5, and 2.5 * 100 / 4 = 62.5 is reported as 62.
            numpercent = numpercent * 100 / if (mEventList.isEmpty()) 1 else mEventList.size

            val percent10 = (percent * 100)
            // percent10 is the percent of this one file, and each report at 100 or more counts as
            // a finished download.
            if (percent10 >= 100) {
                //下载完成的个数加一
                endDownloadCount++
            }
            //分批下载结束以及最后一个视频下载结束
            if (downloadCount == endDownloadCount
                    && percent10 >= 100
                    && mEventList.size > 0) {
                // The list-size check keeps range downloads out of batching. For event lists the
                // next batch starts once the count of finished reports equals the number of events
                // started.
                downloadCount++
                downloadVideoEventList()
            }
            ZJLog.i(TAG, "onDownloadMedia downloadLen11:  percent:$numPercent  numpercent = $numpercent")
            // Both branches report progress, and a total of 100 or more also runs
            // onDownLoadCompleted.
            if (numpercent < 100) {
                callback?.onProgress(numpercent.toInt())
            } else {
                callback?.onProgress(numpercent.toInt())
                ZJLog.i(
                        TAG,
                        " > 99  numpercent = " + numpercent + " countNum = " + countNum
                )
                onDownLoadCompleted()
            }
        }

        override fun onError(errorCode: Int) {
            ZJLog.i(TAG, "onDownloadMedia downloadLen123: createTime:$createTime")
            // A single failure cancels the batch tasks, resets state and reports the code with an
            // empty message.
            mTaskList.forEach { it.cancelRequest() }
            restore()
            callback?.onDownloadFail(errorCode, "")
        }


    }

    /**
     * 根据不同用途获取到不同的路径
     */
    private fun getTempDir(): File? {
        // The temp root for the mode is the parent of every folder that getDefaultDownloadPath
        // builds, so deleting it removes all downloaded pieces.
        val loadPath: String
        if (timeLineMode == 1003) {
            loadPath = "Care/app_cache/download/cloud/temp/"
        } else {
            loadPath = "Care/app_cache/download/record/temp/"
        }
        return CareDirs.resolveDir(application, loadPath)
    }

    private fun getMergeVideoPath(camId: Int, path: String): MediaFileBean {
        val replace = path.replace("temp/", "")
        val lastIndex = replace.lastIndexOf("/")
        val resolveDir = replace.substring(0, lastIndex)

        val mergeMediaFile = MediaFileBean()
        val downloadMergePath =
                resolveDir + "/" + System.currentTimeMillis() + "_" + camId + ".mp4"
        mergeMediaFile.filePath = downloadMergePath
        return mergeMediaFile
    }

    private fun onDownLoadCompleted() {
        Log.i(TAG, "onDownLoadCompleted")
        // No MP4 was reported, so nothing is merged and the failure is reported.
        if (videoMergeMap.isEmpty()) {
            restore()
            callback?.onDownloadFail(ErrorEnum.ERR.intValue(), "No video was downloaded")
            return
        }
        mergeCompleteVideoDir = null
        val sources = videoMergeMap.keys
        ZJLog.i(TAG, "videoMergeMap size = " + videoMergeMap.size)
        var mergeCount = 0
        val iterator: Iterator<DownloadMergeBean> = sources.iterator()
        while (iterator.hasNext()) {
            val downloadMergeBean = iterator.next()
            val recordVideoPaths = videoMergeMap[downloadMergeBean]
            val mergeMediaFile = downloadMergeBean.saveMediaFilePath
            // Groups without a list or a target are skipped, but they still count toward
            // sources.size.
            if (recordVideoPaths == null || mergeMediaFile == null) continue
            ZJLog.i(TAG, "合并 camId = " + downloadMergeBean.camId + " 合并之后路径 = " + mergeMediaFile.filePath + " 包含的视频数量 = " + recordVideoPaths.size)
            //创建目录，防止目录不存在，不能创建文件
            val mergeCompleteVideoIndex = mergeMediaFile.filePath.lastIndexOf("/")
            val saveMergeVideoDirPath = mergeMediaFile.filePath.substring(0, mergeCompleteVideoIndex)
            val completeFile: File = File(saveMergeVideoDirPath)
            if (!completeFile.exists()) {
                // mkdir creates only the last folder level, so its parent must already exist.
                completeFile.mkdir()
            }

            //防止多路第一个不是0通道，合并后文件夹出现异常
            if (downloadMergeBean.camId == 0 || TextUtils.isEmpty(mergeCompleteVideoDir)) {
                mergeCompleteVideoDir = saveMergeVideoDirPath
            }
            ZJLog.i(
                    TAG,
                    "mergeCompleteVideoIndex = " + mergeCompleteVideoIndex + " saveMergeVideoDirPath = "
                            + saveMergeVideoDirPath + " mergeCompleteVideoDir = " + mergeCompleteVideoDir
            )

            val integer = FileTools.mergeMediaFile(recordVideoPaths, mergeMediaFile)
            // A return value of 0 from mergeMediaFile counts as a successful merge.
            if (integer == 0) {
                ZJLog.i(TAG, "合并成功 camId = " + downloadMergeBean.camId + " 合并之后的文件夹 = " + mergeMediaFile.filePath)
                mergeCount++
            }
        }
        // Success is reported only if every group merged. After a 1 s delay, the temp tree is
        // deleted on the main thread and the result is checked. Otherwise the failure is reported.
        if (mergeCount == sources.size) {
            ZJLog.i(TAG, "所有的都已经合并成功了")
            handler.postDelayed(Runnable {
                CareDirs.deleteDir(getTempDir())
                checkFileValid()
            }, 1000)
        } else {
            restore()
            callback?.onDownloadFail(ErrorEnum.ERR.intValue(), "Video merge failed")
        }
    }
}
