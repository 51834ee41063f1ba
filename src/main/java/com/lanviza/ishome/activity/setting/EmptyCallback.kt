/*
 * A ResultCallback that discards every result code, message and data.
 */
package com.lanviza.ishome.activity.setting

import app.device.ResultCallback

/**
 * 空处理的回调
 */
class EmptyCallback : ResultCallback {
    override fun onResult(code: Int, message: String?, data: Any?) {
        // 不做处理
    }
}
