/*
 * Wraps a single mutable Int under the property name eleFence.
 */
package com.lanviza.ishome.bean

data class ReqEleDetect(var eleFence: Int)
