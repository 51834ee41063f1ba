package com.evlevio.smarthome.viewer.util

import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Process-wide thread pool for long-running SDK tasks such as the audio send and receive loops.
 * Threads are created as needed and end after 60 s idle.
 */
class ThreadTools private constructor() {

    val executorPool: ThreadPoolExecutor = ThreadPoolExecutor(
        0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue()
    )

    companion object {
        val instance: ThreadTools by lazy { ThreadTools() }
    }
}
