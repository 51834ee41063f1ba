/*
 * Holds one RspSubPetDetect under fallDetect; it has the same shape as the fire and pet wrappers.
 */
package com.lanviza.ishome.bean

data class RspFallDetect(
    var fallDetect: RspSubPetDetect,
)
