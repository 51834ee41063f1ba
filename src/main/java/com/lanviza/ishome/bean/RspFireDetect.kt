/*
 * Holds one RspSubPetDetect under fireDetect, the same nested type that the fall and pet wrappers
 * use.
 */
package com.lanviza.ishome.bean

data class RspFireDetect(
    var fireDetect: RspSubPetDetect,
)
