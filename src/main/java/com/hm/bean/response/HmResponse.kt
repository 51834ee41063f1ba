/*
 * Wraps a server reply of code, typed data and message behind the BaseResponse accessors, and
 * treats code 200 as success. Equality and hashing cover only those three constructor fields, so
 * the isRefreshUI and isTry flags never affect equality.
 */
package com.hm.bean.response

import androidx.annotation.Keep
import java.io.Serializable
import base.BaseResponse

@Keep
data class HmResponse<T>(
    var respCode: Int,
    var respData: T,
    var message: String = ""
) : BaseResponse<T>(), Serializable {

    @Keep
    var isRefreshUI = true
    var isTry = false
    override fun getCode(): Int {
        return respCode
    }

    override fun isSucces(): Boolean {
        return respCode == 200
    }

    override fun getData(): T {
        return respData
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HmResponse<*>) return false

        if (respCode != other.respCode) return false
        if (respData != other.respData) return false
        if (message != other.message) return false

        return true
    }

    override fun getMsg(): String {
        return message
    }

    /**
     * Null data hashes as 0 through Kotlin's nullable hashCode extension, which matches the
     * null-safe != comparison in equals.
     */
    override fun hashCode(): Int =
        (respCode.hashCode() * 31 + respData.hashCode()) * 31 + message.hashCode()


    override fun toString(): String {
        return "BaseResponse(code=${getCode()}, msg=${getMsg()}, data=$respData, isSuccess=${isSucces()})"
    }
}
