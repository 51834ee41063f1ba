/*
 * Extends the RspSubDetect fields with trace and an RspAreaBean area; the fall, fire and pet
 * wrappers share it.
 */
package com.lanviza.ishome.bean

data class RspSubPetDetect(
    var enable: Int,
    var sensitivity: Int,
    var trace: Int,
    var area: RspAreaBean,
)
