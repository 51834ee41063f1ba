/*
 * Outer layer that holds an RspBaseBeerSirenBean under the devFunctionSet property.
 */
package com.lanviza.ishome.bean

data class RspBaseBeerBeann(var devFunctionSet: RspBaseBeerSirenBean)
