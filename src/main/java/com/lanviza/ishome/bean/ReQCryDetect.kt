/*
 * Wraps a single mutable Int under the property name cryDetect.
 */
package com.lanviza.ishome.bean

data class ReQCryDetect(var cryDetect: Int)
