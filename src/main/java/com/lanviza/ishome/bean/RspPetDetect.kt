/*
 * Holds one RspSubPetDetect under petDetect, the same shape as the fall and fire wrappers.
 */
package com.lanviza.ishome.bean

data class RspPetDetect(
    var petDetect: RspSubPetDetect,
)
