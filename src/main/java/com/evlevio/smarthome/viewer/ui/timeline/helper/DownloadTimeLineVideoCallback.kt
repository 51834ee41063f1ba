/*
 * Receives a timeline download's outcome: the merged folder and its files, an error code and
 * message, or progress in percent.
 */
package com.evlevio.smarthome.viewer.ui.timeline.helper

import java.io.File

interface DownloadTimeLineVideoCallback {

    fun onDownloadSuccess(dir: String, files: Array<File>)

    fun onDownloadFail(errorCode: Int, errorMessage: String)

    fun onProgress(progress: Int)
}
