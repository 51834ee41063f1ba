/*
 * Result callback that runs startRequest once the earlier call succeeds; onError does nothing.
 */
package com.evlevio.smarthome.viewer.callback

abstract class StartRequestCallback : IResultCallback {
    override fun onSuccess() {
        startRequest()
    }

    override fun onError(errorCode: Int) {
    }

    abstract fun startRequest()
}
