/*
 * Generic SDK response that counts as successful when code equals ErrorEnum.SUCCESS; code and
 * message have defaults, and JvmOverloads gives Java callers overloads that omit them.
 */
package com.hm.bean

import androidx.annotation.Keep
import com.evlevio.smarthome.viewer.constant.ErrorEnum

@Keep
data class HmResponse<T> @JvmOverloads constructor(
    var code: Int = ErrorEnum.SUCCESS.intValue(),
    var data: T,
    var message: String = "",//返回消息描述
) {
    fun isSuccess(): Boolean = code == ErrorEnum.SUCCESS.intValue()

    override fun toString(): String {
        return "BaseResponse(code=$code, msg=$message, data=$data, isSuccess=${isSuccess()})"
    }
}
