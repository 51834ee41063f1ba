/*
 * Adapts an IResultCallback for a suspending timer policy call. It resumes the continuation with
 * true on success, or with an IllegalArgumentException naming the error code on error.
 */
package com.hm.pass.utils

import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TimerPolicyCallback(private val continuation: CancellableContinuation<Boolean>) : IResultCallback {
    override fun onError(errorCode: Int) {
        continuation.resumeWithException(IllegalArgumentException("errorCode = $errorCode"))
    }

    override fun onSuccess() {
        continuation.resume(true)
    }
}
