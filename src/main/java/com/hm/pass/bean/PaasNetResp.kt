/*
 * Wraps a network reply; isSuccess is true only when Code is exactly the string "0".
 */
package com.hm.pass.bean

data class PaasNetResp(var Data: String = "" , var Message: String = "", var Code: String = "") {

    fun isSuccess(): Boolean {
        return Code == "0"
    }
}
