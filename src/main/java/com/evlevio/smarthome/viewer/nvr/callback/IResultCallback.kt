/*
 * Generic single-method listener that delivers one result of type T.
 */
package com.evlevio.smarthome.viewer.nvr.callback

interface IResultCallback<T> {
    fun onResult(result: T)
}
