/*
 * Turns a callback result into a coroutine resume: success resumes the waiting continuation with
 * true, and an error resumes it with an IllegalArgumentException naming the code.
 */
package com.hm.pass.utils

import com.evlevio.smarthome.viewer.callback.IResultCallback

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

class DeleteTimerPolicyCallback(private val continuation: CancellableContinuation<Boolean>) :
    IResultCallback {
    override fun onError(errorCode: Int) {
        continuation.resumeWithException(IllegalArgumentException("errorCode = $errorCode"))
    }

    override fun onSuccess() {
        continuation.resume(true)
    }
}
