/*
 * Holds one non-null, reassignable RspSubDetect under the property cryDetect.
 */
package com.lanviza.ishome.bean

data class RspCryDetect(
    var cryDetect: RspSubDetect
)
