/*
 * Downloads a device's recorded video from the cloud or from local recording storage, merges the
 * MP4 pieces per camera channel, resamples the merged files and reports progress, success or
 * failure to a DownloadTimeLineVideoCallback. A downloadVideo or downloadVideoEx overload sets
 * isDownloading and starts SDK tasks, each with a DownloadCallback. onRecordResult files every
 * finished MP4 into videoMergeMap by channel. When combined progress reaches 100,
 * onDownLoadCompleted merges each group, and after a one-second delay checkFileValid resamples on
 * an IO coroutine and posts success. restore resets the shared state after every end, failure or
 * cancel, and onDestroy unregisters the listener.
 */
package com.hm.pass.utils

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import com.evlevio.smarthome.viewer.api.HMViewerSdk
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.bean.config.CameraBean
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.bean.config.MediaFileBean
import com.evlevio.smarthome.viewer.callback.IDownloadProgressCallback
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.HMRecordTypeEnum
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum
import com.evlevio.smarthome.viewer.tools.FileTools
import com.evlevio.smarthome.viewer.util.DateUtils
import com.hm.HmSdk
import com.hm.bean.DownloadMergeBean
import com.hm.pass.constant.CameraControlTypeEnum
import com.hm.utils.FileUtils
import com.hm.utils.HmLogUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File

/**
 *  下载视频
 */
class DownloadVideoHelper(
    private val application: Application,
    //设备id
    private val deviceId: String? = "",
    val callback: DownloadTimeLineVideoCallback?,
) :
    IRecordMP4Listener {
    //时间轴模式   1002 本地回放  1003 云视频回放
    private var timeLineMode: Int = TIME_LINE_MODE_CLOUD

    //当前视频下载回来的目录
    private var downloadDir: String = ""
    /**
     * Main-looper handler; the delayed temp cleanup with checkFileValid, and the final success
     * callback, are posted through it, so those steps run on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())

    // 存放合并视频
    private val videoMergeMap: MutableMap<DownloadMergeBean, MutableList<MediaFileBean>> =
        mutableMapOf()

    // 下载index
    private var downloadCount: Int = 1
    //  下载成功count
    private var endDownloadCount: Int = 0


    // 存放下载进度
    private val progressMap: MutableMap<String, Float> = mutableMapOf()


    // 通道ID
    private val camId: Int


    // 合成之后的文件在哪里
    var mergeCompleteVideoDir: String? = null


    //当前下载任务
    private var mITask: ITask? = null
    /**
     * Tasks started by the event-list path are kept here so a progress error, a zero total length
     * or a cancel can stop the whole batch; time-range downloads set only mITask.
     */
    private val mTaskList: MutableList<ITask> = mutableListOf()

    /**
     * Set once in init from the camera's first streamer; when true every per-time download
     * directory gets a "_jpeg" suffix.
     */
    private var isJpegEncType: Boolean = false

    //当前正在下载
    private var isDownloading = false

    /**
     * Events of the current list download; its size divides the summed progress, and when it is
     * empty (a time-range download) the divisor is 1 and no further batches start.
     */
    private var mEventList: MutableList<EventBean> = mutableListOf()
    /**
     * Must be called before a download starts, since the mode picks the temp directory, the record
     * type and whether resampling uses the cloud stream.
     */
    fun setTimeLineMode(timeLineMode: Int) {
        this.timeLineMode = timeLineMode
    }

    /**
     * One event's share of 100 percent, 100 / event count; only the logged percent uses it, and
     * restore sets it back to 100.
     */
    private var countNum: Float = 100f

    init {
        if (deviceId.isNullOrEmpty()) {
            throw IllegalArgumentException("deviceId 为空")
        }
        // The property initializer has already set the cloud mode when this runs, so this check
        // passes and the temp directory cleared below is the cloud one.
        if (timeLineMode != TIME_LINE_MODE_CLOUD && timeLineMode != TIME_LINE_MODE_RECORD) {
            throw IllegalArgumentException("timeLineMode 参数 有误")
        }
        val cameraInfo = HMViewerSdk.getInstance().newDeviceConfigInstance()
            .getCameraInfo(deviceId)
        val cameraCount =
            HMViewerSdk.getInstance().newDeviceConfigInstance()
                .getCameraCount(deviceId)
        val cameraControlType =
            HMViewerSdk.getInstance().newDeviceConfigInstance()
                .getCameraControlType(deviceId)
        // camId is 0xFFFF only when the device has more than one camera and its control type is
        // HM_VIEWER_CAMCONTROL_ALL, otherwise 0; only the time-range downloadRecord call passes
        // it.
        camId = if (cameraCount > 1
            && cameraControlType == CameraControlTypeEnum.HM_VIEWER_CAMCONTROL_ALL
        ) {
            0xFFFF
        } else {
            0
        }
        isJpegEncType = isJpegEncType(cameraInfo)
        // 初始化一下删除全部视频
        FileUtils.INSTANCE.deleteAllFiles(getTempDir())
        // After this, onRecordResult receives each MP4 the SDK finishes writing; onDestroy
        // unregisters it.
        HMViewerSdk.getInstance().registerRecordMP4Listener(this)
    }


    /**
     *  开始执行下载视频
     */
    fun downloadVideo(startTime: String, endTime: String) {
        // 判断一下当前是否在下载
        if (isDownloading){
            // A request while another download runs is rejected through the callback and leaves
            // the running download's state untouched.
            callback?.onDownloadFail(ErrorEnum.ERR.intValue(),"The video is downloading, please wait for the download to complete")
            return
        }else{
            isDownloading=true
        }

        var start =""
        var end =""
        // Plain string comparison orders the bounds, which matches time order only when both
        // strings use the same fixed-width format; swapped inputs end up as start = earlier, end =
        // later.
        if (startTime.compareTo(endTime)>0){
            start = endTime
            end = startTime
        }else{
            start = startTime
            end = endTime
        }
        this.downloadDir = getDefaultDownloadPath(start).absolutePath
        HmLogUtils.i(
            TAG,
            "startTime = $start endTime = $end downloadDir = $downloadDir timeLineMode = $timeLineMode"
        )
        // The task is kept only in mITask, so the cancel loops in DownloadCallback find nothing
        // for this path; cancelDownloadVideo still cancels it.
        mITask = if (timeLineMode == TIME_LINE_MODE_CLOUD) {
            HMViewerSdk.getInstance().newMessageInstance()
                .downloadRecord(
                    deviceId, camId,
                    start, end, this.downloadDir, HMRecordTypeEnum.CLOUD_RECORD_TYPE,
                    DownloadCallback(start, false)
                )
        } else {
            HMViewerSdk.getInstance().newMessageInstance()
                .downloadRecord(
                    deviceId, camId,
                    start, end, this.downloadDir, HMRecordTypeEnum.LOCAL_RECORD_TYPE,
                    DownloadCallback(start, false)
                )
        }
    }

    /**
     *  通过 downloadRecordEx 下载
     */
    fun downloadVideoEx(startTime: String, endTime: String) {
        // 判断一下当前是否在下载
        if (isDownloading){
            callback?.onDownloadFail(ErrorEnum.ERR.intValue(),"The video is downloading, please wait for the download to complete")
            return
        }else{
            isDownloading=true
        }

        var start =""
        var end =""
        if (startTime.compareTo(endTime)>0){
            start = endTime
            end = startTime
        }else{
            start = startTime
            end = endTime
        }
        this.downloadDir = getDefaultDownloadPath(start).absolutePath
        HmLogUtils.i(
            TAG,
            "startTime = $start endTime = $end downloadDir = $downloadDir timeLineMode = $timeLineMode"
        )
        // Uses the HmSdk stream instance with no channel id or record type; useEx only matters for
        // event batches, which this path never starts because mEventList stays empty.
        mITask=  HmSdk.sdkInstance.getStreamInstance().downloadRecordEx(deviceId,
            start, end, this.downloadDir, DownloadCallback(start, true))

    }

    /**
     * 通过 downloadRecordEx 按事件列表下载
     */
    fun downloadVideoEx(eventList: List<EventBean>) {
        if (isDownloading){
            callback?.onDownloadFail(ErrorEnum.ERR.intValue(),"The video is downloading, please wait for the download to complete")
            return
        }else{
            isDownloading=true
        }
        // The busy flag is already set here, so an empty list clears it again and returns without
        // a callback; e.g. 4 events give countNum 25.
        countNum = 100f / if (eventList.isEmpty()) 1 else eventList.size

        // 判断一下事件怕合法性
        if (eventList.isEmpty()) {
            isDownloading = false
            return
        }
        mEventList.clear()
        mEventList.addAll(eventList)
        // 从第一个事件开始下载
        downloadVideoEventList(true)
    }

    /**
     *  批量下载 回放  云回放
     *  根据事件列表进行下载
     */
    fun downloadVideo(eventList: List<EventBean>) {
        // 判断一下事件怕合法性
        if (eventList.isEmpty()) {
            // An empty list returns before the busy check, without a callback and without touching
            // any state.
            return
        }
        if (isDownloading){
            callback?.onDownloadFail(ErrorEnum.ERR.intValue(),"The video is downloading, please wait for the download to complete")
            return
        }else{
            isDownloading=true
        }
        countNum = 100f / if (eventList.isEmpty()) 1 else eventList.size

        mEventList.clear()
        mEventList.addAll(eventList)
        // 从第一个事件开始下载
        downloadVideoEventList(false)
    }

    /**
     *  添加录像路径
     */
    private fun addRecordVideoPath(camId: Int, path: String) {
        val mediaFileBean = MediaFileBean()
        mediaFileBean.filePath = path
        val mergeVideoPath = getMergeVideoPath(camId, path)
        
        // 判断一下，如果包含的话就直接添加，如果不包含的话，就创建一个List ，然后填充进去
        val downloadMergeBean = DownloadMergeBean(camId, mergeVideoPath)
        // A new list is used unless an equal DownloadMergeBean is already a key; because the merge
        // path holds the current time in milliseconds, whether two files share a list depends on
        // how DownloadMergeBean defines equality.
        val videoList = if (videoMergeMap.containsKey(downloadMergeBean)) {
            videoMergeMap[downloadMergeBean] ?: mutableListOf()
        } else {
            mutableListOf()
        }
        videoList.add(mediaFileBean)
        videoMergeMap[downloadMergeBean] = videoList
        HmLogUtils.i(
            TAG, "camId = $camId 添加到合并列表 = $path 合并列表数量 = ${videoList.size}  " +
                    "合并之后的路径 = ${mergeVideoPath.filePath}"
        )
    }

    /**
     *  检查文件是否有效
     */
    private fun checkFileValid() {
        // restore runs first, so isDownloading is already false and a new download may start while
        // the files below are being resampled; mergeCompleteVideoDir survives restore.
        restore()
        if (mergeCompleteVideoDir.isNullOrEmpty()) {
            callback?.onDownloadFail(
                ErrorEnum.ERR.intValue(),
                "The merged folder is empty"
            )
            isDownloading=false
            return
        }

        val file = File(mergeCompleteVideoDir)
        val listFiles = file.listFiles()
        // listFiles gives null when the path is not a readable directory; null and empty are both
        // reported as failures.
        if (listFiles.isNullOrEmpty()) {
            callback?.onDownloadFail(
                ErrorEnum.ERR.intValue(),
                "There are no files in the folder"
            )
            isDownloading=false
            return
        }
        HmLogUtils.i(
            TAG, "查询到的合并之后的视频数量 = ${listFiles.size} 查询的文件夹路径 = " +
                    "$mergeCompleteVideoDir"
        )

        val isCloud = timeLineMode == TIME_LINE_MODE_CLOUD
        // Resampling runs off the main thread; a negative stream id skips it, and an exception is
        // only printed, so success is still reported with the files listed before resampling.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val streamId =
                    MediaResampleUtils.getPlayBackStreamId(deviceId.orEmpty(), isCloud)
                if (streamId >= 0) {
                    for (value in listFiles) {
                        // 重采样
                        MediaResampleUtils.performVideoResample(
                            deviceId.orEmpty(),
                            value.absolutePath,
                            streamId
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            handler.post {
                callback?.onDownloadSuccess(mergeCompleteVideoDir!!, listFiles)
            }
        }
    }


    private fun downloadVideoEventList(isH5: Boolean) {

        // Downloads run in batches of three: downloadCount 1 covers indices 0 to 2, and after all
        // three finish DownloadCallback raises it to 4 so the next call covers 3 to 5.
        for (index in (downloadCount - 1) until mEventList.size) {
            val eventBean = mEventList[index]
            this.downloadDir = getDefaultDownloadPath(eventBean.createTime).absolutePath
            // End time is createTime plus duration() seconds in milliseconds, e.g. a duration of
            // 30 adds 30000 ms before DateUtils formats it back.
            val endTime = DateUtils.stampToDate(
                DateUtils.dateToStamp(eventBean.createTime)
                        + (eventBean.duration() * 1000L)
            )
            mITask = if (isH5) {
                HmSdk.sdkInstance.getStreamInstance().downloadRecordEx(
                    deviceId,
                    eventBean.createTime, endTime, downloadDir,
                    DownloadCallback(eventBean.createTime, isH5)
                )
            } else {
                if (timeLineMode == TIME_LINE_MODE_CLOUD) {
                    // Unlike the time-range download, these downloadRecord calls pass no channel
                    // id.
                    HMViewerSdk.getInstance().newMessageInstance()
                        .downloadRecord(
                            deviceId,
                            eventBean.createTime, endTime, downloadDir, HMRecordTypeEnum.CLOUD_RECORD_TYPE,
                            DownloadCallback(eventBean.createTime, isH5)
                        )
                } else {
                    HMViewerSdk.getInstance().newMessageInstance()
                        .downloadRecord(
                            deviceId,
                            eventBean.createTime, endTime, downloadDir, HMRecordTypeEnum.LOCAL_RECORD_TYPE,
                            DownloadCallback(eventBean.createTime, isH5)
                        )
                }
            }
            mITask?.let { mTaskList.add(it) }
            // 每批最多下载 3 个
            if (downloadCount % 3 == 0) {
                // Breaking before the increment leaves downloadCount at the batch's last 1-based
                // index (3, 6, …), which DownloadCallback compares with endDownloadCount; a
                // shorter list simply ends the loop with downloadCount one past its size.
                break
            }
            downloadCount += 1
        }
    }

    /**
     * 获取默认下载路径
     */
    private fun getDefaultDownloadPath(createTime: String): File {
        // Each start time gets its own subdirectory under the temp root, so the events of one
        // batch download into separate folders.
        return if (timeLineMode == TIME_LINE_MODE_CLOUD) {
            FileUtils.INSTANCE.createFile(
                application, "Care/app_cache/download/cloud/temp/$createTime" +
                        if (isJpegEncType) "_jpeg" else ""
            )
        } else {
            FileUtils.INSTANCE.createFile(
                application, "Care/app_cache/download/record/temp/$createTime" +
                        if (isJpegEncType) "_jpeg" else ""
            )
        }
    }


    /**
     * 获取合并时候的视频路径
     */
    private fun getMergeVideoPath(camId: Int, path: String): MediaFileBean {
        val savePath = path.replace("temp/", "")
        val saveMergeVideoDirPath = savePath.substring(0, savePath.lastIndexOf("/"))
        val mergePath = MediaFileBean()
        val mergeFilePath =
            "$saveMergeVideoDirPath/" + System.currentTimeMillis() + "_" + camId + ".mp4"
        mergePath.filePath = mergeFilePath
        return mergePath
    }

    /**
     * 获取临时目录
     */
    private fun getTempDir(): File {
        // Temp root for the current mode; init clears it and a fully successful merge clears it
        // again.
        return if (timeLineMode == TIME_LINE_MODE_CLOUD) {
            FileUtils.INSTANCE.createFile(application, "Care/app_cache/download/cloud/temp/")
        } else {
            FileUtils.INSTANCE.createFile(application, "Care/app_cache/download/record/temp/")
        }
    }

    /**
     *  下载完成之后回调
     */
    private fun onDownLoadCompleted() {
        Log.i(TAG, "onDownLoadCompleted")
        // No mp4 was reported by onRecordResult, so nothing is merged and the failure is reported.
        if (videoMergeMap.isNullOrEmpty()) {
            restore()
            callback?.onDownloadFail(ErrorEnum.ERR.intValue(), "No video was downloaded")
            return
        }
        // Cleared so the channel-0 preference below starts fresh for this merge.
        mergeCompleteVideoDir = null
        val keys = videoMergeMap.keys
        HmLogUtils.i(TAG, "videoMergeMap size = ${videoMergeMap.size}")

        var entryCount: Int = 0
        for (key in keys) {
            val videoList: MutableList<MediaFileBean>? = videoMergeMap[key]
            val mergeMediaFilePath = key.saveMediaFilePath

            if (videoList == null || mergeMediaFilePath == null) {
                continue
            }

            HmLogUtils.i(
                TAG, "合并 camId = ${key.camId} 合并之后路径 = ${mergeMediaFilePath.filePath} " +
                        "包含的视频数量 = ${videoList.size}"
            )

            // Directory part of the merge path; mkdir creates only this last level, so its parent
            // must already exist.
            val mergeCompleteVideoIndex = mergeMediaFilePath.filePath.lastIndexOf("/")
            val saveMergeVideoDirPath = mergeMediaFilePath.filePath.substring(
                0,
                mergeCompleteVideoIndex
            )
            val saveVideoDir = File(saveMergeVideoDirPath)
            if (!saveVideoDir.exists()) {
                saveVideoDir.mkdir()
            }

            // 如果当前这视频通道id 为 0  优先选他
            if (key.camId == 0) {
                // Channel 0's directory always wins; without it the first key processed sets the
                // folder that checkFileValid lists.
                mergeCompleteVideoDir = saveMergeVideoDirPath
            } else {
                if (TextUtils.isEmpty(mergeCompleteVideoDir)) {
                    mergeCompleteVideoDir = saveMergeVideoDirPath
                }
            }
            HmLogUtils.i(
                TAG, "mergeCompleteVideoIndex = $mergeCompleteVideoIndex" +
                        " saveMergeVideoDirPath = $saveMergeVideoDirPath " +
                        "mergeCompleteVideoDir = $mergeCompleteVideoDir"
            )

            // A result of 0 counts as merged; skipped keys or failed merges leave entryCount below
            // keys.size, and then the whole download is reported failed.
            val mergeMediaFile = FileTools.mergeMediaFile(videoList, mergeMediaFilePath)
            if (mergeMediaFile == 0) {
                HmLogUtils.i(
                    TAG,
                    "合并成功 camId = ${key.camId} 合并之后的文件夹 = ${mergeMediaFilePath.filePath}"
                )
                entryCount++
            }
        }
        if (entryCount == keys.size) {
            HmLogUtils.i(TAG, "所有的都已经合并成功了")
            // The temp files are deleted and the merged folder checked only after a one-second
            // delay on the main handler.
            handler.postDelayed({
                FileUtils.INSTANCE.deleteFiles(getTempDir())
                checkFileValid()
            }, 1000)
        } else {
            restore()
            callback?.onDownloadFail(ErrorEnum.ERR.intValue(), "Video merge failed")
        }
    }

    /**
     * 重置下载状态
     */
    private fun restore() {
        // Resets every per-download field and the busy flag; mergeCompleteVideoDir, timeLineMode
        // and mITask keep their values.
        downloadDir = ""
        videoMergeMap.clear()
        progressMap.clear()
        downloadCount = 1
        endDownloadCount = 0
        countNum = 100f
        mEventList.clear()
        mTaskList.clear()
        isDownloading=false
    }

    /**
     *  取消下载功能
     */
    fun cancelDownloadVideo() {
        mITask?.cancelRequest()
        mTaskList.forEach { it.cancelRequest() }
        // Only the directory of the most recently started task is deleted before the state is
        // reset.
        if (downloadDir.length > 0) {
            // 删除文件
            FileUtils.INSTANCE.deleteFiles(File(downloadDir))
        }
        restore()
    }


    /**
     * 判断一下当前是否时JPEG 格式视频
     */
    fun isJpegEncType(camInfo: CameraBean): Boolean {
        // Only the first streamer is examined; a null or empty list, or a null first entry, counts
        // as not JPEG.
        val streamerList = camInfo.streamerList
        if (streamerList.isNullOrEmpty()) {
            return false
        }
        val bean = streamerList[0] ?: return false
        return bean.videoParam.encodeType == VideoEncTypeEnum.JPEG
    }

    /**
     * Cancels only mITask and does not call restore; the helper should not be used after this.
     */
    fun onDestroy() {
        HMViewerSdk.getInstance().unregisterRecordMP4Listener(this)
        mITask?.cancelRequest()
    }

    /**
     * 录像文件回调，按通道 id 加入合并列表
     */
    override fun onRecordResult(reqId: Int, filePath: String?) {
        Log.i(TAG, "onRecordResult reqId = $reqId filePath = $filePath")
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        if (filePath?.endsWith(".mp4") != true) {
            return
        }
        if (filePath.contains("@")) {
            // "@" 之后、"." 之前为通道 id（可能带 "_" 后缀）
            val strings = filePath.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            val endTimeIndex = strings[1].lastIndexOf(".")
            val camId = strings[1].substring(0, endTimeIndex)
            val camIdInt: Int
            if (camId.contains("_")) {
                val camIdStr = camId.substring(0, camId.indexOf("_"))
                camIdInt = camIdStr.toInt()
            } else {
                camIdInt = camId.toInt()
            }

            addRecordVideoPath(camIdInt, filePath)
        } else {
            // MP4 files without "@" are merged as channel 0.
            addRecordVideoPath(0, filePath)
        }
    }

    /**
     * The two mode values are compared throughout to choose the record type, the directories and
     * the resample stream.
     */
    companion object {
        const val TAG: String = "DownloadVideoHelper"

        // 录像回放
        const val TIME_LINE_MODE_RECORD: Int = 1002

        // 云回放
        const val TIME_LINE_MODE_CLOUD: Int = 1003
    }


    /**
     * One instance per started task; createTime keys this task's fraction in progressMap, and
     * useEx picks downloadRecordEx or downloadRecord for the next batch.
     */
    inner class DownloadCallback(private val createTime: String, private val useEx: Boolean) :
        IDownloadProgressCallback {
        override fun onDownloadProgress(downloadLen: Int, totalLen: Int) {
            HmLogUtils.i(
                TAG, "onDownloadMedia downloadLen:" + downloadLen + ",totalLen:"
                        + totalLen + " createTime:" + createTime +
                        "  progressMap = $progressMap" + " timeLineMode $timeLineMode"
            )
            // A zero total ends the whole download: tracked tasks are cancelled, state is reset
            // and failure is reported, which also keeps the divisions below from dividing by zero.
            if (totalLen == 0) {
                mTaskList.forEach { it.cancelRequest() }
                restore()
                callback?.onDownloadFail(
                    ErrorEnum.ERR.intValue(),
                    "The total length is 0"
                )
                return
            }
            // Scales this event's fraction to its share, e.g. half of one of 4 events gives 0.5 ×
            // 25 = 12.5. The overall percent is taken from the sum of the stored fractions.
            val percent =
                ((downloadLen.toFloat() / totalLen) * countNum)
            progressMap[createTime] = downloadLen.toFloat() / totalLen

            var numpercent = 0F
            for (value in progressMap.keys) {
                val progress = progressMap[value] ?: 0F
                numpercent += progress
            }
            // E.g. 4 events with fractions 1, 1, 0.5 and 0 sum to 2.5, so 2.5 × 100 / 4 = 62.5 and
            // onProgress receives 62.
            numpercent = numpercent * 100 / if (mEventList.isEmpty()) 1 else mEventList.size


            val eventPercent = downloadLen.toFloat() / totalLen * 100
            // endDownloadCount is raised on every callback that reports its task at 100 percent.
            if (eventPercent >= 100) {
                endDownloadCount += 1
            }
            // Once finished tasks equal the batch's last index (e.g. 3 after the first batch),
            // downloadCount moves to the next event's 1-based index and the next batch starts.
            if (downloadCount == endDownloadCount && (eventPercent >= 100) && (mEventList.size > 0)) {
                downloadCount++
                downloadVideoEventList(useEx)
            }
            HmLogUtils.i(
                TAG,
                "onDownloadMedia downloadLen11: "
                        + " percent:" + percent + "  numpercent = " + numpercent
            )
            // Progress is reported in both branches; reaching 100 also runs onDownLoadCompleted,
            // so the combined total, not a single task, triggers the merge.
            if (numpercent < 100) {
                callback?.onProgress(
                    numpercent.toInt()
                )
            } else {
                callback?.onProgress(
                    numpercent.toInt()
                )
                HmLogUtils.i(
                    TAG, " > 99  " +
                            "numpercent = $numpercent countNum = $countNum"
                )
                if ((countNum == 100f) && (downloadLen == totalLen)) {
                    onDownLoadCompleted()
                } else {
                    onDownLoadCompleted()
                }
            }
        }

        override fun onError(errorCode: Int) {
            HmLogUtils.i(TAG , "onDownloadMedia downloadLen123: createTime:" + createTime )
            // Any task error cancels all tracked tasks, resets state and forwards the SDK error
            // code with an empty message.
            mTaskList.forEach { it.cancelRequest() }
            restore()
            callback?.onDownloadFail(errorCode,"")

        }



    }
}
