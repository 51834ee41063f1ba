/*
 * Coroutine timing helpers on CoroutineScope: startTimer runs an action once or repeatedly inside
 * async, and delay launches a child that waits and then posts the action to Dispatchers.Main. Both
 * stop once the scope or the returned job is cancelled.
 */
package com.hm.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

fun CoroutineScope.startTimer(
    repeatMillis: Long,
    action: () -> Unit
): Deferred<Unit> = startTimer(0, repeatMillis, action)

/**
 * 开启一个倒计时，不需要时请取消CoroutineScope
 */
fun CoroutineScope.startTimer(
    delayMillis: Long,
    repeatMillis: Long,
    action: () -> Unit
): Deferred<Unit> = async {
    delay(delayMillis)
    if (!isActive) return@async
    // A repeatMillis of zero or less means one run after delayMillis, e.g. startTimer(500, 0)
    // fires once at 500 ms.
    if (repeatMillis <= 0) {
        action()
        return@async
    }
    // The action runs before each wait, so startTimer(0, 1000) fires at about 0, 1000 and 2000 ms,
    // plus the action's own run time, on the scope's dispatcher.
    while (isActive) {
        action()
        delay(repeatMillis)
    }
}

/**
 * 延迟执行任务
 */
fun CoroutineScope.delay(millis: Long = 1000, action: () -> Unit): Job = launch {
    if (!isActive) return@launch
    delay(millis)
    // Only this helper switches to the main thread, so its action may touch UI.
    launch(Dispatchers.Main) {
        action()
    }
}
